/*
 * Rebuilds the phone book from local tables. getPhonebookFromDbOld reads every group row, then
 * fills each group with its teachers and with its students and their contacts. ReadQun appends
 * group chats from the message table as groups without members. ReadPhonebookFromDb stores the
 * result in the shared static UserMethod.phonebookList, replacing the old list before ReadQun
 * appends to it, so repeated calls do not duplicate groups. Table objects are opened per query and
 * closed once their cursor has been read.
 */
package cn.dortanor.ybt.ui.phonebook.db;

import android.content.Context;
import android.database.Cursor;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookStuBean;
import cn.dortanor.ybt.util.DesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录的读库: 组表、老师表、学生表、家长表(ReadPhoneBookThread 写入)还原成 PhoneBookGroupBean 列表
 */
public class PhoneBookUtils {

	/**
	 * 从库里读出通讯录(含群), 放到 UserMethod.phonebookList
	 */
	public static void ReadPhonebookFromDb(Context ctx) {
		// Assigning a fresh list first matters: ReadQun only appends, so without this reset each
		// call would add the chat groups again.
		UserMethod.phonebookList = getPhonebookFromDbOld(ctx);
		ReadQun(ctx);
	}

	/**
	 * 同 ReadPhonebookFromDb, 并返回一份新的列表
	 */
	public static List<PhoneBookGroupBean> ReadPhonebookFromDbAndReturn(Context ctx) {
		ReadPhonebookFromDb(ctx);
		// The copy is shallow: the returned list can be reordered or cleared without touching
		// UserMethod.phonebookList, but the group objects in it are the same instances.
		return new ArrayList<PhoneBookGroupBean>(UserMethod.phonebookList);
	}

	/**
	 * 把群(消息首页里带群标记的)作为群组加到 UserMethod.phonebookList
	 */
	public static void ReadQun(Context ctx) {
		// Lets ReadQun run on its own before any full read; called alone twice, it appends the
		// same chat groups twice.
		if (UserMethod.phonebookList == null) {
			UserMethod.phonebookList = new ArrayList<PhoneBookGroupBean>();
		}
		MessageMainpageTable table = new MessageMainpageTable(ctx);
		// Queries message rows by the chat flag value "1"; each becomes a GROUP_QUN group with id,
		// name and manager but no members.
		Cursor cursor = table.QueryBy(MessageMainpageTable.MESSAGE_QUN_FLAG, "1");
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			PhoneBookGroupBean group = new PhoneBookGroupBean();
			group.setunitId(getString(cursor, MessageMainpageTable.MESSAGE_ID));
			group.setunitName(getString(cursor, MessageMainpageTable.MESSAGE_NAME));
			group.setManagerId(getString(cursor, MessageMainpageTable.MESSAGE_QUN_MANAGEID));
			group.setGroup_type(PhoneBookGroup_table.GROUP_QUN);
			UserMethod.phonebookList.add(group);
		}
		cursor.close();
		table.closeDb();
	}

	/**
	 * 从库里读出班级/单位通讯录, 每次返回新的列表(调用者可以清空它)
	 */
	public static List<PhoneBookGroupBean> getPhonebookFromDbOld(Context ctx) {
		List<PhoneBookGroupBean> list = new ArrayList<PhoneBookGroupBean>();
		PhoneBookGroup_table groupTable = new PhoneBookGroup_table(ctx);
		Cursor cursor = groupTable.Query();
		if (cursor == null) {
			return list;
		}
		while (cursor.moveToNext()) {
			PhoneBookGroupBean group = new PhoneBookGroupBean();
			group.setunitId(getString(cursor, PhoneBookGroup_table.UNIT_ID));
			group.setunitName(getString(cursor, PhoneBookGroup_table.UNIT_NAME));
			group.setUnitVersion(cursor.getInt(cursor.getColumnIndex(PhoneBookGroup_table.UNIT_VERSION)));
			group.setOrgId(getString(cursor, PhoneBookGroup_table.ORG_ID));
			group.setOrgName(getString(cursor, PhoneBookGroup_table.ORG_NAME));
			group.setManagerId(getString(cursor, PhoneBookGroup_table.MANAGER_ID));
			group.setGroup_type(cursor.getInt(cursor.getColumnIndex(PhoneBookGroup_table.TYPE)));
			list.add(group);
		}
		cursor.close();
		groupTable.closeDb();

		// Members are read after the group cursor is closed, so only one cursor is open at a time;
		// teachers are added to each group before students.
		for (PhoneBookGroupBean group : list) {
			readTeachers(ctx, group);
			readStudents(ctx, group);
		}
		return list;
	}

	private static void readTeachers(Context ctx, PhoneBookGroupBean group) {
		// 单位通讯录的老师手机号是加密存的(见 ReadPhoneBookThread)
		DesUtils des = null;
		// Only unit groups get a decoder, and other group types keep the stored mobile as read. If
		// the DesUtils constructor throws, des stays null and unit mobiles are also left as
		// stored.
		if (group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) {
			try {
				des = new DesUtils();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		PhoneBookTeacher_Table table = new PhoneBookTeacher_Table(ctx);
		Cursor cursor = table.QueryBy(PhoneBookTeacher_Table.GROUP_ID, group.getunitId());
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			PhoneBookItemBean item = new PhoneBookItemBean();
			item.setConnectorId(getString(cursor, PhoneBookTeacher_Table.TEACHER_ID));
			item.setName(getString(cursor, PhoneBookTeacher_Table.NAME));
			String mobile = getString(cursor, PhoneBookTeacher_Table.MOBILE);
			if (des != null && mobile != null) {
				try {
					mobile = des.decrypt(mobile);
				} catch (Exception e) {
					// 加密失败时存的是原文
				}
			}
			item.setMobile(mobile);
			item.setAccountId(getString(cursor, PhoneBookTeacher_Table.ACCOUNT_ID));
			item.setFace_url(getString(cursor, PhoneBookTeacher_Table.FACE_URL));
			item.setVersion(cursor.getInt(cursor.getColumnIndex(PhoneBookTeacher_Table.VERSION)));
			// Teacher rows get FLAG_TEACHER and no student fields, unlike the contact rows built
			// in readStudents.
			item.setTeacheFlag(PhoneBookItemBean.FLAG_TEACHER);
			item.setGroupId(group.getunitId());
			item.selectFlag = 0;
			group.addMember(item);
		}
		cursor.close();
		table.closeDb();
	}

	/**
	 * Works in two passes: first all student rows of the group are collected, then each student's
	 * contacts are queried by both group id and student id, so a student in two groups gets a
	 * separate contact list in each.
	 */
	private static void readStudents(Context ctx, PhoneBookGroupBean group) {
		PhoneBookStu_Table stuTable = new PhoneBookStu_Table(ctx);
		Cursor cursor = stuTable.QueryBy(PhoneBookStu_Table.GROUP_ID, group.getunitId());
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			PhoneBookStuBean stu = new PhoneBookStuBean();
			stu.studentId = getString(cursor, PhoneBookStu_Table.STUDENT_ID);
			stu.studentName = getString(cursor, PhoneBookStu_Table.STUDENT_NAME);
			group.member_list_stu.add(stu);
		}
		cursor.close();
		stuTable.closeDb();

		for (PhoneBookStuBean stu : group.member_list_stu) {
			// A new user table is opened and closed per student; a null cursor skips that student
			// and leaves its connectorList as it was.
			PhoneBookUser_Table userTable = new PhoneBookUser_Table(ctx);
			Cursor c = userTable.QueryBy(PhoneBookUser_Table.GROUP_ID, group.getunitId(),
					PhoneBookUser_Table.STUDENT_ID, stu.studentId, null);
			if (c == null) {
				continue;
			}
			while (c.moveToNext()) {
				PhoneBookItemBean item = new PhoneBookItemBean();
				item.setConnectorId(getString(c, PhoneBookUser_Table.CONNECTOR_ID));
				item.setMobile(getString(c, PhoneBookUser_Table.MOBILE));
				item.setName(getString(c, PhoneBookUser_Table.NAME));
				item.setConnectorFlag(getString(c, PhoneBookUser_Table.CONNECTOR_FLAG));
				// Each contact copies the student's id and name and the group id, so the item
				// still carries that context once taken out of the group tree.
				item.setStudentId(stu.studentId);
				item.setStudentName(stu.studentName);
				item.setGroupId(group.getunitId());
				item.setTeacheFlag(PhoneBookItemBean.FLAG_USER);
				item.setAccountId(getString(c, PhoneBookUser_Table.ACCOUNT_ID));
				item.setFace_url(getString(c, PhoneBookUser_Table.FACE_URL));
				item.setRelationname(getString(c, PhoneBookUser_Table.RELATIONNAME));
				item.setRelationno(getString(c, PhoneBookUser_Table.RELATIONNO));
				item.setRelationship(getString(c, PhoneBookUser_Table.RELATIONSHIP));
				item.selectFlag = 0;
				stu.connectorList.add(item);
			}
			c.close();
			userTable.closeDb();
		}
	}

	/**
	 * Returns null instead of reading when the column is missing, since getColumnIndex gives -1
	 * for an unknown name; for example, a table without the FACE_URL column leaves face_url null.
	 */
	private static String getString(Cursor cursor, String column) {
		int index = cursor.getColumnIndex(column);
		return index < 0 ? null : cursor.getString(index);
	}
}
