// Part of the server replacement (see YbtServer) for contacts (cn.dortanor.module.contacts): the teachers of
// the signed-in user's classes, a person's card (a teacher, or a parent of a child in one of the user's
// classes; related when they share a class), and the user's own card with changing its name, sex and photo.
package ybtserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Contacts implements YbtServer.Module {

    static final String API = "api.campus-app.example";

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(API, "/ajax/classlists.do", call -> {
            Platform.User user = call.user();
            List<Map<String, Object>> teachers = new ArrayList<>();
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                Platform.Teacher teacher = data.teacher(schoolClass.teacherId);
                if (teacher == null) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orgId", schoolClass.schoolId);
                row.put("orgName", data.school(schoolClass.schoolId).name);
                row.put("unitId", schoolClass.id);
                row.put("unitName", schoolClass.name);
                row.put("managerTeacherId", teacher.id);
                row.put("managerTeacherName", teacher.name);
                row.put("managerTeacherMob", teacher.mobile);
                row.put("managerAccountId", teacher.id);
                teachers.add(row);
            }
            return YbtServer.ok(teachers);
        });
        server.on(API, "/ajax/getUserBaseInfo.do", call -> {
            Platform.User user = call.user();
            String account = call.need("memberAccountId", "参数错误");
            Map<String, Object> card = new LinkedHashMap<>();
            Map<String, Object> basic = new LinkedHashMap<>();
            Platform.SchoolClass shared = null;
            Platform.Teacher teacher = data.teacher(account);
            Platform.User parent = data.user(account);
            for (Platform.SchoolClass schoolClass : data.classesOf(user)) {
                boolean teaches = teacher != null && teacher.classIds.contains(schoolClass.id);
                boolean parentThere = parent != null && data.classesOf(parent).contains(schoolClass);
                shared = shared == null && (teaches || parentThere) ? schoolClass : shared;
            }
            if (teacher != null) {
                basic.put("userName", teacher.name);
                basic.put("userMobile", teacher.mobile);
                basic.put("teaId", teacher.id);
            } else if (parent != null) {
                basic.put("userName", parent.nickName);
                basic.put("userMobile", shared == null ? null : parent.mobile);
                basic.put("teaId", parent.id);
            } else {
                throw YbtServer.refuse("用户不存在");
            }
            basic.put("accountId", account);
            basic.put("orgId", shared == null ? null : shared.schoolId);
            basic.put("unitId", shared == null ? null : shared.id);
            card.put("basicData", basic);
            card.put("userRelation", shared == null ? 0 : 1);
            card.put("chatPower", 1);
            card.put("msgPower", teacher != null && shared != null ? 1 : 0);
            return YbtServer.ok(card);
        });
        server.on(API, "/ajax/getMyBaseInfo.do", call -> YbtServer.ok(myInfo(call.user())));
        server.on(API, "/ajax/updateUserBaseInfo.do", call -> {
            Platform.User user = call.user();
            String sex = call.param("sex");
            String nickName = call.param("nickName");
            if (sex == null && nickName == null) {
                throw YbtServer.refuse("没有要修改的信息");
            }
            if (sex != null && !sex.matches("[01]")) {
                throw YbtServer.refuse("性别不正确");
            }
            if (nickName != null && (nickName.trim().isEmpty() || nickName.length() > 20)) {
                throw YbtServer.refuse("昵称须为1到20个字");
            }
            user.sex = sex == null ? user.sex : sex;
            user.nickName = nickName == null ? user.nickName : nickName.trim();
            return YbtServer.ok("修改成功", myInfo(user));
        });
        server.on(API, "/ajax/updateUserHeadportrait.do", call -> {
            Platform.User user = call.user();
            String fileId = call.need("imageFileId", "请选择头像");
            if (!data.files.containsKey(fileId)) {
                throw YbtServer.refuse("头像文件不存在");
            }
            user.imageUrl = Files.address(fileId);
            return YbtServer.ok("上传头像成功", myInfo(user));
        });
    }

    private static Map<String, Object> myInfo(Platform.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nickName", user.nickName);
        info.put("imageUrl", user.imageUrl);
        info.put("sex", user.sex);
        return info;
    }
}
