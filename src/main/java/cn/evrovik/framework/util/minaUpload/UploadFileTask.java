/*
 * Uploads one file at a time over a MINA socket in resumable steps. The constructor connects on a
 * worker thread, and when the session opens a token request is sent with the file's MD5, size,
 * name and any extra params. The reply either reports the file as already stored, which counts as
 * success, or returns a token and a byte offset. The bytes from that offset are then streamed,
 * followed by a finish request. Every outcome goes through dealOnError or dealOnsuccess, which
 * free the state and close the session. upload() must set the path and listener before the session
 * opens, because getToken reads them then.
 */
package cn.evrovik.framework.util.minaUpload;

import android.util.Log;

import cn.evrovik.mina.MinaClient;
import cn.evrovik.mina.model.Request;
import cn.evrovik.mina.model.Response;
import cn.evrovik.mina.model.YBTMessage;
import cn.evrovik.mina.receiver.def.SimpleMessageReceiver;
import cn.evrovik.mina.util.JSONUtil;
import cn.evrovik.mina.util.MD5Util;
import cn.evrovik.mina.util.ThreadExecutorUtil;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.mina.core.session.IoSession;

/**
 * 上传文件的Task
 *
 */
public class UploadFileTask extends SimpleMessageReceiver
{

	/**
	 * 获取上传token
	 */
	public static final String GET_TOKEN = "1";

	/**
	 * 结束上传
	 */
	public static final String FINISH = "2";

	/**
	 * These are the only two values ever assigned to state.
	 */
	public static final Integer STATE_FREE = 0; // 空闲状态
	public static final Integer STATE_BUSY = 1; // 上传状态

	private String token; // 上传token

	/**
	 * This is the number of bytes the server already holds for this token, and sendFile skips that
	 * many before streaming.
	 */
	private long offset; // token对应的上传到服务器的文件大小

	private MinaClient minaClient; // socket client

	private IFileUploadListener listener; // 回调

	private String curFilePath; // 当前文件路径

	private Map<String, String> params; // 附加参数

	// 当前状态
	private Integer state;

	/**
	 * The state is set free before destroy() so that the sessionClosed callback that follows sees
	 * a free state and reports no second error.
	 */
	private void dealOnError(String msg)
	{
		if (null != listener)
		{
			listener.onError(msg);
		}

		state = STATE_FREE;
		destroy();
	}

	private void dealOnsuccess(Map<String, String> msg)
	{
		if (null != listener)
		{
			listener.onSuccess(msg);
		}

		state = STATE_FREE;
		destroy();
	}

	public static UploadFileTask newInstance(String host, int port)
	{
		return new UploadFileTask(host, port);
	}

	private UploadFileTask(String host, int port)
	{
		initSocket(host, port);
	}

	private void initSocket(final String host, final int port)
	{
		state = STATE_FREE;
		// MinaClient.create() blocks until the session closes, so it runs on a worker; a failed
		// connect throws out of create() and becomes onError.
		ThreadExecutorUtil.runTask(new Runnable()
		{
			public void run()
			{
				try
				{
					minaClient = new MinaClient(host, port);
					minaClient.registerMessageReceiver(UploadFileTask.this);
					minaClient.create();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// 连接服务器失败
					dealOnError("Connect to server is failed.");
				}
			}
		});
	}

	@Override
	public void messageReceived(IoSession session, Object o)
	{
		if (o instanceof YBTMessage)
		{
			YBTMessage message = (YBTMessage) o;

			// The TypeToken keeps the generic type, so the parsed data is a Map<String, String>
			// and not a raw map.
			Type type = new TypeToken<Response<Map<String, String>>>() {}.getType();

			Response<Map<String, String>> response = (Response<Map<String, String>>) JSONUtil.parseJSON(message.getDataStr(), type);
			Log.i("appdebug", "message.getDataStr()=" + message.getDataStr());

			if ((null != response) && (null != response.getRequest()))
			{
				// The server echoes the request ID, so "1" marks a reply to the token request and
				// "2" a reply to the finish request.
				if (GET_TOKEN.equals(response.getRequest().getRequestID()))
				{
					// 获取token结果
					if (Response.FILE_FINISHED.equals(response.getCode()))
					{
						// 服务器已存在该文件，不用上传
						dealOnsuccess(response.getData());
					}
					else if (Response.SUCCESS.equals(response.getCode()))
					{
						// 开始上传
						this.token = response.getData().get("token");
						// For example, an offset of "1000" makes sendFile skip the first 1000
						// bytes of the file.
						this.offset = Long.parseLong(response.getData().get("offset"));
						// Streaming runs off the I/O thread so messageReceived returns while
						// chunks are written; any failure in sendFile or sendFinish ends the
						// upload with an error.
						ThreadExecutorUtil2.runTask(new Runnable()
						{
							public void run()
							{
								try
								{
									sendFile();
									sendFinish(); // 结束上传
								}
								catch (Exception e)
								{
									Log.i("appdebug", "messageReceived error");
									e.printStackTrace();
									dealOnError("upload file failed.");
								}
							}
						});
					}
					else
					{
						// Any code other than FILE_FINISHED or SUCCESS counts as a failed token
						// request.
						dealOnError("messageReceived upload file failed.");
					}
				}
				else if (FINISH.equals(response.getRequest().getRequestID()))
				{
					// 结束上传结果
					if (Integer.valueOf(1).equals(response.getCode()))
					{
						// 上传成功
						state = STATE_FREE;
						dealOnsuccess(response.getData());
					}
					else
					{
						String errorMsg = (null == response) ? "unknown error." : response.getMsg();
						dealOnError(errorMsg);
					}
				}
			}
			else
			{
				Log.i("appdebug", "messageReceived response == null");
			}
		}
		else
		{
			Log.i("appdebug", "o not instanceof YBTMessage");
		}
	}

	/** 获取上传Token */
	private void getToken() throws IOException
	{
		File file = new File(curFilePath);

		// The extra params are added last, so a caller key such as "fileName" overwrites the
		// computed value.
		Request request = new Request(GET_TOKEN, "fileUpload", "token", new HashMap<String, String>());
		request.getParams().put("fileMD5", MD5Util.getFileMD5(file));
		request.getParams().put("fileSize", "" + file.length());
		request.getParams().put("fileName", file.getName());
		if (null != params)
		{
			request.getParams().putAll(params);
		}
		// Type byte 0 carries JSON control requests, and type byte 1 carries raw file chunks.
		minaClient.write(YBTMessage.newMessage(Byte.valueOf((byte) 0), JSONUtil.toJSON(request)));
	}

	/** 发送上传流 */
	private void sendFile() throws Exception
	{
		File file = new File(curFilePath);

		FileInputStream raf = new FileInputStream(file);
		try
		{
			Log.i("appdebug", "之前已经上传了" + offset + "个字节,现在跳过这些字节开始上传");
			raf.skip(offset);

			byte[] buffer = new byte[2048];

			int len;
			while ((len = raf.read(buffer)) != -1)
			{
				// Example: 5000 bytes from offset 0 read as 2048, 2048 and 904, so the last chunk
				// is cut to 904 bytes and the next read returns -1.
				if (len != 2048)
				{
					buffer = Arrays.copyOf(buffer, len);
				}

				minaClient.write(YBTMessage.newMessage(Byte.valueOf((byte) 1), buffer));
			}
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			if (null != raf)
			{
				raf.close();
			}
		}
	}

	/** 结束上传 */
	private void sendFinish() throws IOException
	{
		Request request = new Request(FINISH, "fileUpload", "finish", new HashMap<String, String>());
		// The token ties this finish request to the upload the server opened in reply to the token
		// request.
		request.getParams().put("token", token);
		if (null != params)
		{
			request.getParams().putAll(params);
		}
		minaClient.write(YBTMessage.newMessage(Byte.valueOf((byte) 0), JSONUtil.toJSON(request)));
	}

	/** 开始上传 */
	public void upload(String filePath, IFileUploadListener listener)
	{
		upload(filePath, null, listener);
	}

	/** 开始上传 */
	public void upload(String filePath, Map<String, String> params, IFileUploadListener listener)
	{
		// The error goes to the new caller's listener; the upload in progress continues.
		if (STATE_BUSY.equals(state))
		{
			if (null != listener)
			{
				listener.onError("file is uploading.");
			}
		}
		else
		{
			// Nothing is sent here; the token request is sent from sessionOpened, which reads
			// these fields.
			state = STATE_BUSY;
			this.curFilePath = filePath;
			this.params = params;
			this.listener = listener;
		}
	}

	/** socket是否已连接 */
	public boolean isConnected()
	{
		return minaClient != null && minaClient.isConnected();
	}

	/** 销毁socket连接 */
	public void destroy()
	{
		minaClient.destroy();
	}

	/** 重新连接 */
	public void reconnect()
	{
		// minaClient.reconnect() closes the session and then blocks in create(), so it runs on a
		// worker; the new session's sessionOpened sends a fresh token request.
		state = STATE_FREE;
		ThreadExecutorUtil.runTask(new Runnable()
		{
			public void run()
			{
				minaClient.reconnect();
			}
		});
	}

	public boolean canUpload()
	{
		return state == STATE_FREE;
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception
	{
		// Hashing the whole file for the token request can take a while, so it runs on a worker
		// and not on the I/O thread.
		ThreadExecutorUtil2.runTask(new Runnable()
		{
			public void run()
			{
				try
				{
					getToken();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					dealOnError("sessionOpened upload file failed.");
				}
			}
		});
		super.sessionOpened(session);
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable throwable) throws Exception
	{
		dealOnError("exceptionCaught upload file failed.");
		super.exceptionCaught(session, throwable);
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception
	{
		// A close while busy counts as a failure; after success or an error the state is already
		// free, so nothing is reported twice.
		if (state != STATE_FREE)
		{
			dealOnError("sessionClosed upload file failed.");
		}
		super.sessionClosed(session);
	}

}
