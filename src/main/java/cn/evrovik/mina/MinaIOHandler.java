/*
 * Passes each MINA session event to every registered receiver in list order, then to the adapter's
 * default handling. On creation it tags the session with a "uuid" attribute and logs the managed
 * session count; on close it removes the tag. The list is MinaClient's own, so registration
 * changes apply from the next event.
 */
package cn.evrovik.mina;

import cn.evrovik.mina.receiver.IMessageReceiver;
import cn.evrovik.mina.util.Logger;
import cn.evrovik.mina.util.UUIDUtil;

import java.util.List;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * socket 读写、连接等事件处理
 *
 */
public class MinaIOHandler extends IoHandlerAdapter
{

	private final static String TAG = MinaIOHandler.class.getSimpleName();

	/**
	 * This list is shared with MinaClient and not copied.
	 */
	private List<IMessageReceiver> receiverList;

	public MinaIOHandler(List<IMessageReceiver> receiverList)
	{
		this.receiverList = receiverList;
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception
	{
		// With a null or empty list, only the adapter's default handling runs.
		if (null != receiverList && receiverList.size() > 0)
		{
			for (IMessageReceiver receiver : receiverList)
			{
				// A receiver that throws ends the loop, so later receivers miss this event and the
				// exception goes back to MINA.
				receiver.messageReceived(session, message);
			}
		}
		super.messageReceived(session, message);
	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception
	{
		if (null != receiverList && receiverList.size() > 0)
		{
			for (IMessageReceiver receiver : receiverList)
			{
				receiver.messageSent(session, message);
			}
		}
		super.messageSent(session, message);
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception
	{
		if (null != receiverList && receiverList.size() > 0)
		{
			for (IMessageReceiver receiver : receiverList)
			{
				receiver.sessionClosed(session);
			}
		}
		super.sessionClosed(session);
		// The uuid is removed only after the receivers ran, so they can still read it in
		// sessionClosed.
		session.removeAttribute("uuid");
		Logger.info(TAG, session.toString() + "关闭，当前管理会话：" + session.getService().getManagedSessionCount() + "个！");
	}

	@Override
	public void sessionCreated(IoSession session) throws Exception
	{
		if (null != receiverList && receiverList.size() > 0)
		{
			for (IMessageReceiver receiver : receiverList)
			{
				receiver.sessionCreated(session);
			}
		}
		super.sessionCreated(session);
		// The uuid is set after the receivers' sessionCreated calls, so they don't see it there.
		session.setAttribute("uuid", UUIDUtil.absNumUUID());
		Logger.info(TAG, session.toString() + "创建，当前管理会话：" + session.getService().getManagedSessionCount() + "个！");
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception
	{
		if (null != receiverList && receiverList.size() > 0)
		{
			for (IMessageReceiver receiver : receiverList)
			{
				receiver.exceptionCaught(session, cause);
			}
		}
		super.exceptionCaught(session, cause);
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception
	{
		if (null != receiverList && receiverList.size() > 0)
		{
			for (IMessageReceiver receiver : receiverList)
			{
				// UploadFileTask starts its token request from this callback.
				receiver.sessionOpened(session);
			}
		}
		super.sessionOpened(session);
	}

}
