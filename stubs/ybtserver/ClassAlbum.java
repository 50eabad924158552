// Part of the server replacement (see YbtServer) for the class albums (cn.dortanor.module.classalbum): an
// album's pictures (the pictures of the posts published into it, see Classzone), newest first and paged by
// picture id, for the parents of its class; the user's own pictures ("my album") and deleting them; the
// wonderful videos of the children's classes (platform.json "classalbum"), newest first, and their views.
package ybtserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClassAlbum implements YbtServer.Module {

    /** the app's base address: the album module names these paths without a host */
    static final String API = "api.schoolapp.example";

    /** What platform.json holds under "classalbum": the videos the cameras made of a class. */
    static class Videos {
        List<Map<String, Object>> videos = new ArrayList<>();
    }

    final List<String> viewLog = new ArrayList<>();

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        Videos given = data.section("classalbum", Videos.class);
        Videos videos = given == null ? new Videos() : given;
        server.on(API, "/videoWonderful/getVideoList.do", call -> {
            Platform.User user = call.user();
            String ref = call.param("refId", "0");
            boolean passed = "0".equals(ref);
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = videos.videos.size() - 1; i >= 0; i--) {
                Map<String, Object> video = videos.videos.get(i);
                if (passed && mine(data, user, video) && page.size() < Integer.parseInt(call.param("pageSize", "20"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("videoId", video.get("videoId"));
                    row.put("videoUrl", video.get("videoUrl"));
                    row.put("videoPic", video.get("videoPic"));
                    row.put("createdate", Notify.millis(String.valueOf(video.get("time"))));
                    page.add(row);
                }
                passed |= String.valueOf(video.get("videoId")).equals(ref);
            }
            return YbtServer.ok(page);
        });
        server.on(API, "/videoWonderful/saveViewLog.do", call -> {
            Platform.User user = call.user();
            String videoId = call.need("videoId", "参数错误");
            for (Map<String, Object> video : videos.videos) {
                if (videoId.equals(video.get("videoId")) && mine(data, user, video)) {
                    viewLog.add(user.id + ":" + videoId);
                    return YbtServer.ok(null);
                }
            }
            throw YbtServer.refuse("视频不存在");
        });
        Classzone.Published section = data.section("classzone", Classzone.Published.class);
        Classzone.Published published = section == null ? new Classzone.Published() : section;
        server.on(API, "/ajax/q/quanalubmpiclistget.do", call -> {
            Platform.User user = call.user();
            String albumId = call.need("albumId", "请选择相册");
            Map<String, Object> album = Classzone.album(published, albumId);
            boolean member = false;
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                member |= album != null && schoolClass.qid.equals(String.valueOf(album.get("q_id")));
            }
            if (!member) {
                throw YbtServer.refuse("相册不存在");
            }
            int ref = Integer.parseInt(call.param("refPicId", "0"));
            List<Map<String, Object>> pictures = new ArrayList<>();
            for (Platform.StoredFile file : newestFirst(data)) {
                boolean older = ref == 0 || !"-1".equals(call.param("direction")) || Integer.parseInt(file.id) < ref;
                if (albumId.equals(file.albumId) && older && pictures.size() < Integer.parseInt(call.param("pageSize", "20"))) {
                    Map<String, Object> picture = new LinkedHashMap<>();
                    picture.put("id", file.id);
                    picture.put("albumId", Integer.parseInt(albumId));
                    picture.put("qId", Integer.parseInt(file.qId));
                    picture.put("creatorId", Integer.parseInt(file.ownerId));
                    picture.put("fileId", file.id);
                    picture.put("status", 1);
                    picture.put("createdate", Notify.now());
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("fileId", file.id);
                    bean.put("fileType", file.type);
                    bean.put("fileName", file.name);
                    bean.put("fileSize", file.bytes.length);
                    bean.put("fileUrl", Files.address(file.id));
                    picture.put("file", bean);
                    pictures.add(picture);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageSize", pictures.size());
            page.put("resultList", pictures);
            return YbtServer.ok(page);
        });
        server.on(API, "/ajax/userPhotoList.do", call -> {
            Platform.User user = call.user();
            int ref = Integer.parseInt(call.param("refFileId", "0"));
            List<Map<String, Object>> pictures = new ArrayList<>();
            for (Platform.StoredFile file : newestFirst(data)) {
                if (user.id.equals(file.ownerId) && (ref == 0 || Integer.parseInt(file.id) < ref)
                        && pictures.size() < Integer.parseInt(call.param("pageSize", "20"))) {
                    Map<String, Object> picture = new LinkedHashMap<>();
                    picture.put("fileId", file.id);
                    picture.put("fileParam", file.param);
                    picture.put("fileType", file.type);
                    picture.put("fileUrl", Files.address(file.id));
                    picture.put("createdate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(file.createdate)));
                    picture.put("sourceType", file.albumId == null ? 0 : 1);
                    pictures.add(picture);
                }
            }
            return YbtServer.ok(pictures);
        });
        server.on(API, "/ajax/userPhotoDelete.do", call -> {
            Platform.User user = call.user();
            for (String fileId : call.need("fileIds", "请选择图片").split(",")) {
                Platform.StoredFile file = data.files.get(fileId.trim());
                if (file == null || !user.id.equals(file.ownerId)) {
                    throw YbtServer.refuse("只能删除自己的图片");
                }
                file.ownerId = null;
                file.albumId = null;
            }
            return YbtServer.ok("删除成功", null);
        });
    }

    /** Whether the video is of a class of the user's children. */
    private static boolean mine(Platform data, Platform.User user, Map<String, Object> video) {
        for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
            if (schoolClass.id.equals(video.get("classId"))) {
                return true;
            }
        }
        return false;
    }

    private static List<Platform.StoredFile> newestFirst(Platform data) {
        List<Platform.StoredFile> files = new ArrayList<>(data.files.values());
        java.util.Collections.reverse(files);
        return files;
    }
}
