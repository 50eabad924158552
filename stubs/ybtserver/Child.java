// Part of the server replacement (see YbtServer) for the children (cn.dortanor.module.child): the signed-in
// user's children with their class and school, a child's detail, changing its sex, the user's relation to it
// and its photo (a file uploaded before), and leaving a child whose school service is not open. A child's
// detail carries what its QR code holds for the school gate: the school, the user, and the child's key (one a
// child while the server runs; the gate decrypts the code with it), and its photos for the school's face gate:
// the basic photo and the parents' pictures (seq 1, 2), files uploaded before, which the user may withdraw.
// Opening the school SMS service for a child: a China Mobile number applies (Notify's rule), the carrier opens it.
package ybtserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Child implements YbtServer.Module {

    /** the app's base address (HttpChild.BASE_URL) */
    static final String API = "api.schoolapp.example";

    /** the relations as the detail screen lists them; the app sends the index */
    static final String[] RELATIONS = {"家长", "爸爸", "妈妈", "姥姥", "姥爷", "奶奶", "爷爷", "阿姨"};

    /** each child's QR key */
    final Map<String, String> keys = new java.util.HashMap<>();

    /** each child's face photos: seq 0 the basic photo, 1 and 2 the parents' pictures */
    final Map<String, Map<Integer, Map<String, Object>>> photos = new java.util.HashMap<>();

    /** the children whose service a parent applied for ("user:child") */
    final java.util.Set<String> applied = new java.util.HashSet<>();

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        YbtServer.Handler myChildren = call -> {
            List<Map<String, Object>> children = new ArrayList<>();
            for (Platform.Child child : data.childrenOf(call.user())) {
                children.add(data.stuInfo(child));
            }
            return YbtServer.ok(children);
        };
        server.on(API, "/ajax/mystulist.do", myChildren);
        // closing the account (settings) asks for them at its own host
        server.on(Setting.API, "/ajax/mystulist.do", myChildren);
        server.on(API, "/ajax/mystuinfo.do", call -> {
            Platform.User user = call.user();
            Platform.Child child = mine(data, user, call.need("stuid", "参数错误"));
            Map<String, Object> stu = data.stuInfo(child);
            stu.put("hid", data.schoolClass(child.classId).schoolId);
            stu.put("uid", user.id);
            stu.put("ut", "2");
            stu.put("key", keys.computeIfAbsent(child.id, id -> UUID.randomUUID().toString().replace("-", "").substring(0, 16)));
            stu.put("xxtFlag", child.xxtFlag == 1 ? 1 : applied.contains(user.id + ":" + child.id) ? 2 : 0);
            Map<Integer, Map<String, Object>> mine = photos.getOrDefault(child.id, new java.util.TreeMap<>());
            Map<String, Object> basic = new java.util.LinkedHashMap<>();
            // picFlag: 3 a photo is on file, 2 none yet; faceFlag 1: the school's gate takes faces
            basic.put("picFlag", mine.isEmpty() ? 2 : 3);
            basic.put("faceFlag", 1);
            if (mine.containsKey(0)) {
                basic.put("picUrl", Files.address(mine.get(0).get("picFileId")));
                basic.put("createtime", mine.get(0).get("createtime"));
            }
            stu.put("basicPicInfo", basic);
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map.Entry<Integer, Map<String, Object>> photo : mine.entrySet()) {
                if (photo.getKey() > 0) {
                    others.add(photo.getValue());
                }
            }
            stu.put("conPicList", others);
            return YbtServer.ok(stu);
        });
        server.on(API, "/attend/basicPicUpload.do", call -> photo(data, call, 0));
        server.on(API, "/attend/conPicUpload.do", call -> photo(data, call, Integer.parseInt(call.need("seq", "参数错误"))));
        server.on(API, "/attend/stuPicRemove.do", call -> {
            Platform.Child child = mine(data, call.user(), call.need("stuId", "参数错误"));
            if (photos.remove(child.id) == null) {
                throw YbtServer.refuse("没有可撤销的照片");
            }
            return YbtServer.ok("撤销成功", null);
        });
        server.on(API, "/ajax/kaitongFromRelation.do", call -> {
            Platform.User user = call.user();
            Platform.Child child = mine(data, user, call.need("stuId", "参数错误"));
            if (!Notify.chinaMobile(user.mobile)) {
                throw YbtServer.refuse("请用移动号码开通查看/开通");
            }
            if (child.xxtFlag == 1 || !applied.add(user.id + ":" + child.id)) {
                throw YbtServer.refuse("该宝贝已开通或正在开通业务");
            }
            return YbtServer.ok("开通申请已提交, 开通成功后将短信通知您", null);
        });
        server.on(API, "/ajax/modybtstu.do", call -> {
            Platform.Child child = mine(data, call.user(), call.need("stuid", "参数错误"));
            String gender = call.param("gender");
            String relation = call.param("relationship");
            if (gender != null && !gender.matches("[12]")) {
                throw YbtServer.refuse("性别不正确");
            }
            if (relation != null && !relation.matches("[0-7]")) {
                throw YbtServer.refuse("关系不正确");
            }
            String avatar = call.param("avatarid");
            if (avatar != null && !data.files.containsKey(avatar)) {
                throw YbtServer.refuse("头像文件不存在");
            }
            child.gender = gender == null ? child.gender : gender;
            child.relation = relation == null ? child.relation : RELATIONS[Integer.parseInt(relation)];
            return YbtServer.ok("修改成功", null);
        });
        server.on(API, "/ajax/delybtstu.do", call -> {
            Platform.User user = call.user();
            Platform.Child child = mine(data, user, call.need("stuid", "参数错误"));
            if (child.xxtFlag == 1) {
                throw YbtServer.refuse("已开通业务的宝贝不能退出班级");
            }
            child.parentIds.remove(user.id);
            return YbtServer.ok("退出成功", null);
        });
    }

    /** Keeps an uploaded picture as the child's photo of that seq (0 the basic photo, 1 and 2 the parents'). */
    private Object photo(Platform data, YbtServer.Call call, int seq) {
        Platform.Child child = mine(data, call.user(), call.need("stuId", "参数错误"));
        String fileId = call.need("imgFileId", "请先上传照片");
        Platform.StoredFile file = data.files.get(fileId);
        if (file == null || seq < 0 || seq > 2) {
            throw YbtServer.refuse(file == null ? "照片文件不存在" : "参数错误");
        }
        Map<String, Object> photo = new java.util.LinkedHashMap<>();
        photo.put("seq", seq);
        photo.put("picFileId", fileId);
        photo.put("picFlag", 3);
        photo.put("createtime", System.currentTimeMillis());
        photos.computeIfAbsent(child.id, id -> new java.util.TreeMap<>()).put(seq, photo);
        return YbtServer.ok("上传成功", null);
    }

    /** The user's child by its id; refused if the child is not the user's. */
    static Platform.Child mine(Platform data, Platform.User user, String stuId) {
        for (Platform.Child child : data.childrenOf(user)) {
            if (child.id.equals(stuId)) {
                return child;
            }
        }
        throw YbtServer.refuse("宝贝不存在");
    }
}
