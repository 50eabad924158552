package cn.evrovik.framework.util.minaUpload;

import cn.evrovik.mina.MinaClient;
import cn.evrovik.mina.receiver.IMessageReceiver;

public class MinaClientFactory {

	/**
	 * 获取默认socket
	 *
	 * @param receiver 消息接收者
	 */
	public static MinaClient getDefaultMinaClient(IMessageReceiver receiver) {
		// Always null here, so every call builds, registers and connects a new client; create()
		// blocks until that session closes.
		MinaClient minaClient = null;

		if (null == minaClient) {
			minaClient = new MinaClient("files.example", 9999);
			minaClient.registerMessageReceiver(receiver);
			minaClient.create();
		}

		if (!minaClient.isConnected()) {
			minaClient.reconnect();
		}
		return minaClient;
	}
}
