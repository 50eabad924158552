/*
 * Declares one callback per session event: creation, opening, closing, inbound messages, sent
 * messages and errors; every method receives the session and may throw any exception.
 */
package cn.evrovik.mina.receiver;

import org.apache.mina.core.session.IoSession;

/**
 * socket事件的接收者
 */
public interface IMessageReceiver {

	void sessionCreated(IoSession session) throws Exception;

	void sessionOpened(IoSession session) throws Exception;

	void sessionClosed(IoSession session) throws Exception;

	void messageReceived(IoSession session, Object message) throws Exception;

	void messageSent(IoSession session, Object message) throws Exception;

	void exceptionCaught(IoSession session, Throwable cause) throws Exception;
}
