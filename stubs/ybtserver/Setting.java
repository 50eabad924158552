// Part of the server replacement (see YbtServer) for the settings module (cn.dortanor.module.setting): the
// version check (the version the platform publishes) and signing out (the session ends).
package ybtserver;

public class Setting implements YbtServer.Module {

    static final String API = "api.campus-app.example";

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(API, "/ajax/getNewVersionInfo.do", call -> YbtServer.ok(data.version));
        server.on(API, "/ajax/logout.do", call -> {
            call.user();
            data.signOut(call.token());
            return YbtServer.ok("已退出登录", null);
        });
    }
}
