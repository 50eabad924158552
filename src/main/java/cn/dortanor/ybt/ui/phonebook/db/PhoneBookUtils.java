package cn.dortanor.ybt.ui.phonebook.db;

import android.content.Context;
import android.database.Cursor;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.ui.chat.network.YBT_GetUserGroupRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetUserGroupResult;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookStuBean;
import cn.dortanor.ybt.util.DesUtils;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录本地库: 组表、老师表、学生表、家长表读成 PhoneBookGroupBean 列表
 */
public class PhoneBookUtils {

    private static final int GETUSERGROUP = 0x3101;

    /**
     * 从本地库读通讯录, 放到 UserMethod.phonebookList
     */
    public static void ReadPhonebookFromDb(Context ctx) {
        UserMethod.phonebookList = getPhonebookFromDbOld(ctx);
    }

    /**
     * 从本地库读通讯录, 放到 UserMethod.phonebookList, 并返回一份列表
     */
    public static List<PhoneBookGroupBean> ReadPhonebookFromDbAndReturn(Context ctx) {
        ReadPhonebookFromDb(ctx);
        return new ArrayList<PhoneBookGroupBean>(UserMethod.phonebookList);
    }

    /**
     * 从服务器取用户的群列表, 存到本地(UserMethod.setQun2Db)
     */
    public static void ReadQun(Context ctx) {
        UserBean user = UserMethod.getLoginUser();
        if (user == null || user.account_id == null) {
            return;
        }
        YBT_GetUserGroupRequest req = new YBT_GetUserGroupRequest(GETUSERGROUP, user.account_id);
        req.setIcallback(new ResultInterface() {
            @Override
            public void onStartResult(int callid, Object tag) {
            }

            @Override
            public void onSuccessResult(HttpResultBase result) {
                YBT_GetUserGroupResult qun = (YBT_GetUserGroupResult) result;
                if (qun.qunlist != null && qun.qunlist.resultCode == 1) {
                    UserMethod.setQun2Db(qun);
                }
            }

            @Override
            public void onFailResult(HttpResultBase result) {
            }

            @Override
            public void onStopResult(int callid, Object tag) {
            }
        });
        req.sendRequest("post", false);
    }

    /**
     * 从本地库读通讯录, 返回新的列表(不改 UserMethod.phonebookList)
     */
    public static List<PhoneBookGroupBean> getPhonebookFromDbOld(Context ctx) {
        Map<String, PhoneBookGroupBean> groups = new LinkedHashMap<String, PhoneBookGroupBean>();

        // 组
        PhoneBookGroup_table group_table = new PhoneBookGroup_table(ctx);
        Cursor cursor = group_table.Query();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PhoneBookGroupBean group = new PhoneBookGroupBean();
                group.setunitId(getString(cursor, PhoneBookGroup_table.UNIT_ID));
                group.setunitName(getString(cursor, PhoneBookGroup_table.UNIT_NAME));
                group.setUnitVersion(getInt(cursor, PhoneBookGroup_table.UNIT_VERSION));
                group.setOrgId(getString(cursor, PhoneBookGroup_table.ORG_ID));
                group.setOrgName(getString(cursor, PhoneBookGroup_table.ORG_NAME));
                group.setManagerId(getString(cursor, PhoneBookGroup_table.MANAGER_ID));
                group.setGroup_type(getInt(cursor, PhoneBookGroup_table.TYPE));
                if (group.getunitId() != null && !groups.containsKey(group.getunitId())) {
                    groups.put(group.getunitId(), group);
                }
            }
            cursor.close();
        }
        group_table.closeDb();

        // 老师(单位的手机号是加密存的)
        DesUtils des = null;
        try {
            des = new DesUtils();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PhoneBookTeacher_Table teacher_table = new PhoneBookTeacher_Table(ctx);
        cursor = teacher_table.Query();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PhoneBookGroupBean group = groups.get(getString(cursor, PhoneBookTeacher_Table.GROUP_ID));
                if (group == null) {
                    continue;
                }
                PhoneBookItemBean item = new PhoneBookItemBean();
                item.setConnectorId(getString(cursor, PhoneBookTeacher_Table.TEACHER_ID));
                item.setName(getString(cursor, PhoneBookTeacher_Table.NAME));
                String mobile = getString(cursor, PhoneBookTeacher_Table.MOBILE);
                if (des != null && mobile != null && group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) {
                    try {
                        mobile = des.decrypt(mobile);
                    } catch (Exception e) {
                        // 没有加密的手机号原样用
                    }
                }
                item.setMobile(mobile);
                item.setAccountId(getString(cursor, PhoneBookTeacher_Table.ACCOUNT_ID));
                item.setFace_url(getString(cursor, PhoneBookTeacher_Table.FACE_URL));
                item.setIsAppUser(getInt(cursor, PhoneBookTeacher_Table.ISAPPUSER));
                item.setVersion(getInt(cursor, PhoneBookTeacher_Table.VERSION));
                item.setTeacheFlag(PhoneBookItemBean.FLAG_TEACHER);
                item.setGroupId(group.getunitId());
                item.selectFlag = 0;
                group.addMember(item);
            }
            cursor.close();
        }
        teacher_table.closeDb();

        // 学生
        Map<String, PhoneBookStuBean> students = new LinkedHashMap<String, PhoneBookStuBean>();
        PhoneBookStu_Table stu_table = new PhoneBookStu_Table(ctx);
        cursor = stu_table.Query();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String groupId = getString(cursor, PhoneBookStu_Table.GROUP_ID);
                PhoneBookGroupBean group = groups.get(groupId);
                if (group == null) {
                    continue;
                }
                PhoneBookStuBean stu = new PhoneBookStuBean();
                stu.studentId = getString(cursor, PhoneBookStu_Table.STUDENT_ID);
                stu.studentName = getString(cursor, PhoneBookStu_Table.STUDENT_NAME);
                students.put(groupId + "/" + stu.studentId, stu);
                group.member_list_stu.add(stu);
            }
            cursor.close();
        }
        stu_table.closeDb();

        // 学生的联系人(家长)
        PhoneBookUser_Table user_table = new PhoneBookUser_Table(ctx);
        cursor = user_table.Query();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String groupId = getString(cursor, PhoneBookUser_Table.GROUP_ID);
                PhoneBookStuBean stu = students.get(groupId + "/" + getString(cursor, PhoneBookUser_Table.STUDENT_ID));
                if (stu == null) {
                    continue;
                }
                PhoneBookItemBean item = new PhoneBookItemBean();
                item.setConnectorId(getString(cursor, PhoneBookUser_Table.CONNECTOR_ID));
                item.setName(getString(cursor, PhoneBookUser_Table.NAME));
                item.setMobile(getString(cursor, PhoneBookUser_Table.MOBILE));
                item.setAccountId(getString(cursor, PhoneBookUser_Table.ACCOUNT_ID));
                item.setFace_url(getString(cursor, PhoneBookUser_Table.FACE_URL));
                item.setStudentId(stu.studentId);
                item.setStudentName(stu.studentName);
                item.setConnectorFlag(getString(cursor, PhoneBookUser_Table.CONNECTOR_FLAG));
                item.setLxrOrder(getInt(cursor, PhoneBookUser_Table.LXY_ORDER));
                item.setVersion(getInt(cursor, PhoneBookUser_Table.VERSION));
                item.setRelationship(getString(cursor, PhoneBookUser_Table.RELATIONSHIP));
                item.setRelationname(getString(cursor, PhoneBookUser_Table.RELATIONNAME));
                item.setRelationno(getString(cursor, PhoneBookUser_Table.RELATIONNO));
                item.setTeacheFlag(PhoneBookItemBean.FLAG_USER);
                item.setGroupId(groupId);
                item.selectFlag = 0;
                stu.connectorList.add(item);
            }
            cursor.close();
        }
        user_table.closeDb();

        return new ArrayList<PhoneBookGroupBean>(groups.values());
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static int getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getInt(index);
    }
}
