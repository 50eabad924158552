/*
 * Tracks which push client id is bound to the logged-in account. pushClientId builds a
 * userId_clientId key and compares it with the value saved under "appClientId_". When they differ,
 * it broadcasts the raw client id so a receiver can do the binding. saveClientId is what stores
 * the key.
 */
package cn.dortanor.commonlib.push;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;

/**
 * 设置账号对应的clientId
 *
 */
public class ClientIdPush {


    private static ClientIdPush instance;

    private ClientIdPush() {
    }

    public static ClientIdPush getInstance() {
        if (instance == null) {
            instance = new ClientIdPush();
        }
        return instance;
    }

    /**
     * 推送绑定ClientId
     */
    public void pushClientId(String clientId) {
        String newAppClientId = createClientId(clientId);

        // Example: user 42 with client abc gives "42_abc". After an account switch the stored
        // value is "7_abc", which differs, so a new bind is sent. Nothing here saves the key, so
        // the broadcast repeats until saveClientId is called.
        if (!newAppClientId.equals(SharePrefUtil.getInstance().get("appClientId_", ""))) {
            sendBindingClientId(clientId);
        }
    }

    /**
     * 保存设备id
     */
    public void saveClientId(String clientId) {
        String newAppClientId = createClientId(clientId);

        SharePrefUtil.getInstance().put("appClientId_", newAppClientId);
    }

    /**
     * 推送给服务端绑定 clientId
     */
    private void sendBindingClientId(String clientId) {
        BroadcastUtils.sendBroadcastValue(BaseApplication.getInstance(), ReceiverCommon.PUSH_BIND_CLIENT_ID, "clientId", clientId);
    }

    /**
     * 帐号userId 用下划线链接 clientId
     *
     * @param clientId 设备id
     */
    private String createClientId(String clientId) {
        String userId = UserMethod.getInstance().getUserId();
        return userId + "_" + clientId;
    }
}
