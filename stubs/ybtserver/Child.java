// Part of the server replacement (see YbtServer) for the children (cn.dortanor.module.child): the signed-in
// user's children with their class and school, a child's detail, changing its sex, the user's relation to it
// and its photo (a file uploaded before), and leaving a child whose school service is not open. A child's
// detail carries what its QR code holds for the school gate: the school, the user, and the child's key (one a
// child while the server runs; the gate decrypts the code with it).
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

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(API, "/ajax/mystulist.do", call -> {
            List<Map<String, Object>> children = new ArrayList<>();
            for (Platform.Child child : data.childrenOf(call.user())) {
                children.add(data.stuInfo(child));
            }
            return YbtServer.ok(children);
        });
        server.on(API, "/ajax/mystuinfo.do", call -> {
            Platform.User user = call.user();
            Platform.Child child = mine(data, user, call.need("stuid", "参数错误"));
            Map<String, Object> stu = data.stuInfo(child);
            stu.put("hid", data.schoolClass(child.classId).schoolId);
            stu.put("uid", user.id);
            stu.put("ut", "2");
            stu.put("key", keys.computeIfAbsent(child.id, id -> UUID.randomUUID().toString().replace("-", "").substring(0, 16)));
            return YbtServer.ok(stu);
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
