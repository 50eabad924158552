// Part of the server replacement (see YbtServer) for the home screen (cn.dortanor.module.main): what it asks
// when it opens (splash ads, business modules, the platform's settings, the latest version) and the
// signed-in user's base info for the "me" tab.
package ybtserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Main implements YbtServer.Module {

    static final String API = "api.school-portal.example";

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(API, "/ajax/splashlist.do", call -> YbtServer.ok(data.ads));
        server.on(API, "/ajax/sysConfig.do", call -> YbtServer.ok(data.config));
        server.on(API, "/ajax/getNewVersionInfo.do", call -> YbtServer.ok(data.version));
        server.on(API, "/ajax/bizModule.do", call -> {
            call.user();
            return YbtServer.ok(data.bizModules);
        });
        server.on(API, "/ajax/getMyBaseInfo.do", call -> {
            Platform.User user = call.user();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nickName", user.nickName);
            info.put("imageUrl", user.imageUrl);
            info.put("sex", user.sex);
            return YbtServer.ok(info);
        });
    }
}
