/*
 * Implements every receiver callback as a no-op, so a subclass overrides just the events it needs
 * and the rest are silently dropped.
 */
package cn.evrovik.mina.receiver.def;

import cn.evrovik.mina.receiver.IMessageReceiver;

import org.apache.mina.core.session.IoSession;

/**
 * 空实现，子类只覆盖需要的事件
 */
public class SimpleMessageReceiver implements IMessageReceiver {

	@Override
	public void sessionCreated(IoSession session) throws Exception {
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception {
	}

	/**
	 * Errors are swallowed here unless a subclass overrides this method.
	 */
	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
	}
}
