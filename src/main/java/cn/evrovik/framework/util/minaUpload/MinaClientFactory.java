package cn.evrovik.framework.util.minaUpload;

import cn.evrovik.mina.MinaClient;
import cn.evrovik.mina.receiver.IMessageReceiver;
import cn.evrovik.mina.util.ThreadExecutorUtil;

public class MinaClientFactory {

	/**
	 * 获取默认socket
	 *
	 * @param receiver 消息接收者
	 */
	public static MinaClient getDefaultMinaClient(IMessageReceiver receiver) {
		// Always null here, so every call builds, registers and connects a new client; create()
		// and reconnect() block until that session closes, so they run on a worker thread (as in
		// UploadFileTask) and the client is returned at once, still connecting.
		MinaClient minaClient = null;

		if (null == minaClient) {
			minaClient = new MinaClient("files.example", 9999);
			minaClient.registerMessageReceiver(receiver);
		}

		final MinaClient client = minaClient;
		ThreadExecutorUtil.runTask(new Runnable() {
			public void run() {
				client.create();
				if (!client.isConnected()) {
					client.reconnect();
				}
			}
		});
		return minaClient;
	}
}
