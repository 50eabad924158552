// Part of the server replacement (see YbtServer) for the settings module (cn.dortanor.module.setting): the
// version check (the version the platform publishes), signing out (the session ends) and closing the account
// in its steps: the user's children (Child answers them here too), a code sent to the user's mobile, leaving
// the children's schools (the user is no longer their parent), then closing the account (its sessions end;
// signing in with it is refused).
package ybtserver;

public class Setting implements YbtServer.Module {

    static final String API = "api.campus-app.example";

    private static final String FOR_EXIT = "exit";

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(API, "/ajax/getNewVersionInfo.do", call -> YbtServer.ok(data.version));
        server.on(API, "/ajax/logout.do", call -> {
            call.user();
            data.signOut(call.token());
            return YbtServer.ok("已退出登录", null);
        });
        server.on(API, "/ajax/exitGetCode.do", call -> {
            data.sendCode(call.user().mobile, FOR_EXIT);
            return YbtServer.ok("验证码已发送", null);
        });
        server.on(API, "/ajax/exitIdentity.do", call -> {
            Platform.User user = call.user();
            if (!data.useCode(user.mobile, FOR_EXIT, call.param("code"))) {
                throw YbtServer.refuse("验证码错误或已失效");
            }
            for (Platform.Child child : data.childrenOf(user)) {
                child.parentIds.remove(user.id);
            }
            return YbtServer.ok("身份已注销", null);
        });
        server.on(API, "/ajax/exitAccount.do", call -> {
            call.user().closed = true;
            data.signOut(call.token());
            return YbtServer.ok("账号已注销", null);
        });
    }
}
