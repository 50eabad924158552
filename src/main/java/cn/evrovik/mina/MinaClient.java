/*
 * Wraps a MINA NIO connector for one host and port. create() sets up the codec filter, buffer,
 * idle and write timeouts, then connects and blocks for the session's lifetime. write, isConnected
 * and destroy act on the session held by the last connect future. reconnect closes the current
 * session and runs create() again, so it blocks as well.
 */
package cn.evrovik.mina;

import cn.evrovik.mina.filter.codec.YBTCodecFactory;
import cn.evrovik.mina.receiver.IMessageReceiver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class MinaClient
{

	private String host; // socket host

	private int port; // socket port

	private ConnectFuture future;

	/**
	 * This list is handed by reference to MinaIOHandler, so receivers registered later still get
	 * the current session's events.
	 */
	private List<IMessageReceiver> receiverList = new ArrayList<IMessageReceiver>();

	/**
	 * @param host socket host
	 * @param port socket port
	 */
	public MinaClient(String host, int port)
	{
		super();
		this.host = host;
		this.port = port;
	}

	/**
	 * Blocks until the connect attempt completes and then until the session closes, then disposes
	 * the connector; a failed connect throws, and disposes it as well. Call it off the UI thread.
	 */
	public void create()
	{
		IoConnector connector = new NioSocketConnector();
		// 设置连接超时检查时间
		connector.setConnectTimeoutMillis(30000);
		// Every read and write passes through this codec filter, so receivers get decoded objects
		// such as YBTMessage.
		connector.getFilterChain().addLast("ybtcodec", new ProtocolCodecFilter(new YBTCodecFactory()));

		connector.getSessionConfig().setReadBufferSize(2048);
		// MINA counts idle time in seconds, so the session is marked idle after 10 seconds without
		// reads or writes.
		connector.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE, 10);
		connector.getSessionConfig().setWriteTimeout(10);
		connector.setHandler(new MinaIOHandler(receiverList));

		future = connector.connect(cn.priraren.framework.http.ServerInterceptor.socketAddress(host, port));
		// 等待连接创建完成
		future.awaitUninterruptibly();
		try
		{
			// 等待连接断开
			getSession().getCloseFuture().awaitUninterruptibly();
		}
		finally
		{
			connector.dispose();
		}
	}

	public void destroy()
	{
		if (isConnected())
		{
			// Passing true closes the session at once without waiting for pending writes to flush.
			future.getSession().close(true);
		}
	}

	public void write(Object message) throws IOException
	{
		if (isConnected())
		{
			future.getSession().write(message);
		}
		else
		{
			// UploadFileTask turns this exception into an onError report.
			throw new IOException("Session is broken.");
		}
	}

	public void registerMessageReceiver(IMessageReceiver receiver)
	{
		receiverList.add(receiver);
	}

	public void unregisterMessageReceiver(IMessageReceiver receiver)
	{
		receiverList.remove(receiver);
	}

	public boolean isConnected()
	{
		return getSession() != null && getSession().isConnected();
	}

	public void reconnect()
	{
		destroy();
		create();
	}

	private IoSession getSession()
	{
		// This returns null before the first create() or when the last connect attempt failed.
		return future == null ? null : (future.isConnected() ? future.getSession() : null);
	}

}
