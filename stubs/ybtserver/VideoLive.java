// Part of the server replacement (see YbtServer) for the class cameras (cn.dortanor.module.videolive): the
// cameras of the schools of the signed-in user's children (platform.json "videolive"), an access token for
// the camera service (the player itself is a plain stand-in; the home menu asks for it too), the seconds left in a school's viewing hours
// today, and the viewing log (start, stop) of a camera the user may watch.
package ybtserver;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VideoLive implements YbtServer.Module {

    static final String API = "main.school-app.example";

    static class Published {
        List<Map<String, Object>> cameras = new ArrayList<>();
        /** each school's viewing hours, "HH:mm-HH:mm" */
        Map<String, String> hours = new LinkedHashMap<>();
    }

    final List<String> viewLog = new ArrayList<>();

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        Published section = data.section("videolive", Published.class);
        Published published = section == null ? new Published() : section;
        YbtServer.Handler accessToken = call -> {
            call.user();
            return YbtServer.ok(UUID.randomUUID().toString().replace("-", ""));
        };
        // the home menu asks for it at its own host
        server.on(API, "/video/getAccessToken.do", accessToken);
        server.on(Main.API, "/video/getAccessToken.do", accessToken);
        server.on(API, "/video/getCameraList.do", call -> YbtServer.ok(cameras(data, call.user(), published)));
        server.on(API, "/video/getVideoLastTime.do", call -> {
            Platform.User user = call.user();
            String orgId = call.need("orgId", "参数错误");
            boolean mine = false;
            for (Map<String, Object> camera : cameras(data, user, published)) {
                mine |= orgId.equals(camera.get("orgId"));
            }
            if (!mine) {
                throw YbtServer.refuse("没有观看权限");
            }
            String[] hours = published.hours.getOrDefault(orgId, "00:00-00:00").split("-");
            int now = LocalTime.now().toSecondOfDay();
            int from = LocalTime.parse(hours[0]).toSecondOfDay();
            int to = "24:00".equals(hours[1]) ? 24 * 3600 : LocalTime.parse(hours[1]).toSecondOfDay();
            return YbtServer.ok(now >= from && now < to ? to - now : 0);
        });
        server.on(API, "/video/cameraview.do", call -> {
            Platform.User user = call.user();
            String ipcSerial = call.need("ipcSerial", "参数错误");
            boolean mine = false;
            for (Map<String, Object> camera : cameras(data, user, published)) {
                mine |= ipcSerial.equals(camera.get("ipcSerial"));
            }
            if (!mine) {
                throw YbtServer.refuse("没有观看权限");
            }
            viewLog.add(user.id + ":" + ipcSerial + ":" + call.param("type"));
            return YbtServer.ok(null);
        });
    }

    /** The cameras of the schools of the user's children. */
    private static List<Map<String, Object>> cameras(Platform data, Platform.User user, Published published) {
        List<String> schools = new ArrayList<>();
        for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
            schools.add(schoolClass.schoolId);
        }
        List<Map<String, Object>> cameras = new ArrayList<>();
        for (Map<String, Object> camera : published.cameras) {
            if (schools.contains(String.valueOf(camera.get("orgId")))) {
                Map<String, Object> row = new LinkedHashMap<>(camera);
                row.put("orgName", data.school(String.valueOf(camera.get("orgId"))).name);
                cameras.add(row);
            }
        }
        return cameras;
    }
}
