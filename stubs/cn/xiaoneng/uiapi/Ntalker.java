// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng): no customer-service server is
// reached, so no chat opens and there is no session to end.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {
    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getBaseInstance() {
        return INSTANCE;
    }

    public void startChat(Context context, String settingId, String groupName, ChatParamsBody params) {
    }

    public void logout() {
    }
}
