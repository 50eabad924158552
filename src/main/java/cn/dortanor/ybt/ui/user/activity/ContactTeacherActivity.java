package cn.dortanor.ybt.ui.user.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.base.YBTApplication;
import cn.dortanor.ybt.ui.attendance.activity.MyChildrenActivity;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookStuBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookStu_Table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookTeacher_Table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookUser_Table;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookUtils;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetClassListRequest;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetClassListResult;
import cn.dortanor.ybt.ui.user.adapter.ContactTeacherAdapter;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XExpendListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 联系老师Activity
 */
public class ContactTeacherActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

	SwipeRefreshLayout mSwipeRefreshLayout;
	
	private TitleBarView titleView;
	
	XExpendListView listview;
	ContactTeacherAdapter adapter;
	
	private Button btn_commit_addclass;
	
	private ArrayList<PhoneBookGroupBean> phonebook = new ArrayList<PhoneBookGroupBean>();
	private RelativeLayout back_area,rl_noclass_bg;
	public final int GET_CLASS_LIST = 1;
	

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_contact_teacher);
	}

	@Override
	public void bindController() {
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.phone_swiperefresh_layout);
		titleView = (TitleBarView) findViewById(R.id.title_view);
		listview = (XExpendListView) findViewById(R.id.phonebook_list_lv);
		rl_noclass_bg = (RelativeLayout) findViewById(R.id.rl_noclass_bg);
		btn_commit_addclass = (Button) findViewById(R.id.btn_commit_addclass);
	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Consuming every group click keeps groups from collapsing. All groups are
				// expanded after each load.
				return true;
			}
		});
		btn_commit_addclass.setOnClickListener(this);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602,
				R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
	}

	@Override
	public void initDatas() {
		listview.removeFootView();
		listview.setPullLoadEnable(false);
		listview.removeHeaderView();
		listview.setPullRefreshEnable(false);

		adapter = new ContactTeacherAdapter(this, phonebook);
		listview.setAdapter(adapter);
		initPhoneBook();
	}

	@Override
	public void setDatas() {
		
	}
	
	/**
	 * 加载phonebook信息
	 */
	private void initPhoneBook() {
		phonebook.clear();
		phonebook.addAll(PhoneBookUtils.ReadPhonebookFromDbAndReturn(cn.dortanor.ybt.base.YBTApplication
				.getInstance()));
		Iterator<PhoneBookGroupBean> it = phonebook.iterator();
		while (it.hasNext()) {
			PhoneBookGroupBean next = it.next();
			// Entries whose org name is "群组" are dropped on every reload, since the database read
			// returns them again.
			if ("群组".equals(next.getOrgName())) {
				it.remove();
			}
		}
		if (phonebook != null && phonebook.size() > 0) {
			rl_noclass_bg.setVisibility(View.GONE);
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			for (int i = 0; i < phonebook.size(); i++) {
				listview.expandGroup(i);
			}
		}else {
			// This branch is the only place a network reload is started automatically.
			// handlePhoneBook has no such call, so an empty server answer shows the no-class
			// background instead of requesting again in a loop.
			onRefresh();
			rl_noclass_bg.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 处理phonebook信息
	 */
	private void handlePhoneBook() {
		phonebook.clear();
		phonebook.addAll(PhoneBookUtils.ReadPhonebookFromDbAndReturn(cn.dortanor.ybt.base.YBTApplication
				.getInstance()));
		Iterator<PhoneBookGroupBean> it = phonebook.iterator();
		while (it.hasNext()) {
			PhoneBookGroupBean next = it.next();
			if ("群组".equals(next.getOrgName())) {
				it.remove();
			}
		}
		if (phonebook != null && phonebook.size() > 0) {
			rl_noclass_bg.setVisibility(View.GONE);
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			for (int i = 0; i < phonebook.size(); i++) {
				listview.expandGroup(i);
			}
		} else {
			rl_noclass_bg.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(btn_commit_addclass)) {// 去添加班级
			Jump(MyChildrenActivity.class);
			finish();
		}
	}

	@Override
	public void onRefresh() {
		YBT_GetClassListRequest msg = new YBT_GetClassListRequest(GET_CLASS_LIST);
		SendRequets(msg, "post", false);
	}

	@Override
	public void onStartResult(int callid, Object o) {
		super.onStartResult(callid, o);
		showLoadDialog("请稍等...");
	}

	@Override
	public void onSuccessResult(HttpResultBase baseresult) {
		super.onSuccessResult(baseresult);
		if (baseresult.getCallid() == GET_CLASS_LIST) {
			YBT_GetClassListResult classlistresult = (YBT_GetClassListResult) baseresult;
			// The result code is compared as the number 1 here, while the favourites screen
			// compares the string "1".
			if (classlistresult.classlist.resultCode == 1) {
				// Memory and all four tables are cleared before the new class list is written.
				// Each refresh therefore replaces the phonebook rather than appending to it.
				DeletePhoneBook();
				PhoneBookUtils.ReadQun(getApplication());

				WriteClassListResult2Db(classlistresult);
				// This runs after the write so the list is rebuilt from the rows just stored.
				handlePhoneBook();
			} else {
				alertFailText(classlistresult.classlist.resultMsg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase baseresult) {
		super.onFailResult(baseresult);
		alertFailText("");
	}

	@Override
	public void onStopResult(int callid, Object o) {
		super.onStopResult(callid, o);
		DismissLoadDialog();
		// This runs after both success and failure, so the pull spinner and loading dialog always
		// end.
		mSwipeRefreshLayout.setRefreshing(false);
	}
	

	/**
	 * Each table is opened, emptied and closed in turn, and the in-memory phonebook is cleared
	 * first.
	 */
	public void DeletePhoneBook() {
		// 清空内存中的通讯录
		UserMethod.superClearPhoneBookList();
		// 清空数据库
		PhoneBookGroup_table t = new PhoneBookGroup_table(activity);
		t.removeAll();
		t.closeDb();
		PhoneBookTeacher_Table te = new PhoneBookTeacher_Table(activity);
		te.removeAll();
		te.closeDb();
		PhoneBookUser_Table us = new PhoneBookUser_Table(activity);
		us.removeAll();
		us.closeDb();
		PhoneBookStu_Table st = new PhoneBookStu_Table(activity);
		st.removeAll();
		st.closeDb();

	}
	/**
	 * 获取班级列表成功后调用此方法,将数据写入数据库,以及记录到内存中
	 * @param d 班级列表结果
	 */
	public void WriteClassListResult2Db(YBT_GetClassListResult d) {

		/*更新群组列表*/
		Intent intent = new Intent();
		intent.setAction("cn.dortanor.ybt.fragment_home.message.MessageFragment.QunChangeReciver");
		sendBroadcast(intent);

		// The group type is stored as the string form of GROUP_CLASS.
		String classType = String.valueOf(PhoneBookGroup_table.GROUP_CLASS);
		List<ContentValues> teacherList = new ArrayList<ContentValues>();
		List<ContentValues> userList = new ArrayList<ContentValues>();
		List<ContentValues> stuList = new ArrayList<ContentValues>();
		PhoneBookGroup_table t = new PhoneBookGroup_table(activity);
		
		// Created on demand so the add at the end of each class never meets a null list.
		if (UserMethod.phonebookList == null) {
			UserMethod.phonebookList = new ArrayList<PhoneBookGroupBean>();
		}
		if (d.classlist != null && d.classlist.data != null) {
			if (d.classlist.data.size() > 0) {

				for (YBT_GetClassListResult.ClassInfo bean : d.classlist.data) {
					PhoneBookGroupBean group = new PhoneBookGroupBean();
					// A null class entry is skipped entirely. No group row, teacher row or memory
					// entry is made for it.
					if (bean != null) {
						group.setunitId(bean.unitId);
						group.setunitName(bean.unitName);
						group.setOrgId(bean.orgId);
						group.setOrgName(bean.orgName);
						group.setGroup_type(PhoneBookGroup_table.GROUP_CLASS);
						group.setManagerId(bean.managerTeacherId);
					} else {
						continue;
					}

					ContentValues cv = new ContentValues();
					cv.put(PhoneBookGroup_table.UNIT_ID, group.getunitId());
					cv.put(PhoneBookGroup_table.UNIT_NAME, group.getunitName());
					cv.put(PhoneBookGroup_table.ORG_ID, group.getOrgId());
					cv.put(PhoneBookGroup_table.ORG_NAME, group.getOrgName());
					cv.put(PhoneBookGroup_table.TYPE, classType);
					cv.put(PhoneBookGroup_table.MANAGER_ID,
							group.getManagerId());

					// 把组的信息先插进数据库,再插老师信息
					t.insert(cv);

					// 班主任信息
					PhoneBookItemBean managerTeacher = new PhoneBookItemBean();
					managerTeacher.setName(bean.managerTeacherName);
					managerTeacher.setMobile(bean.managerTeacherMob);
					managerTeacher.setConnectorId(bean.managerTeacherId);
					managerTeacher.setAccountId(bean.managerAccountId);
					managerTeacher
							.setTeacheFlag(PhoneBookItemBean.FLAG_TEACHER);
					managerTeacher.setGroupId(group.getunitId());
					managerTeacher.setFace_url(bean.managerImageUrl);
					group.addMember(managerTeacher);

					ContentValues tc = new ContentValues();
					tc.put(PhoneBookTeacher_Table.ACCOUNT_ID,
							managerTeacher.getAccountId());
					tc.put(PhoneBookTeacher_Table.GROUP_ID, group.getunitId());
					tc.put(PhoneBookTeacher_Table.FACE_URL,
							managerTeacher.getFace_url());
					tc.put(PhoneBookTeacher_Table.MOBILE,
							managerTeacher.getMobile());
					tc.put(PhoneBookTeacher_Table.NAME, managerTeacher.getName());
					// VERSION comes from a bean whose version is never set here. Rows for ordinary
					// teachers carry neither VERSION nor MOBILE.
					tc.put(PhoneBookTeacher_Table.VERSION, managerTeacher.getVersion());
					tc.put(PhoneBookTeacher_Table.TEACHER_ID,
							managerTeacher.getConnectorId());

					teacherList.add(tc);

					// 普通老师
					if (bean.unitTeachers != null) {
						for (YBT_GetClassListResult.TeacherInfo teacheritem : bean.unitTeachers) {
							PhoneBookItemBean teacher = new PhoneBookItemBean();
							teacher.setConnectorId(teacheritem.teacherId);
							teacher.setName(teacheritem.teacherName);
							teacher.setTeacheFlag(PhoneBookItemBean.FLAG_TEACHER);
							teacher.setAccountId(teacheritem.teacherAccountId);
							teacher.setFace_url(teacheritem.teacherImageUrl);
							teacher.setGroupId(group.getunitId());
							teacher.selectFlag = 0;
							group.addMember(teacher);

							ContentValues tec = new ContentValues();
							tec.put(PhoneBookTeacher_Table.ACCOUNT_ID,
									teacheritem.teacherAccountId);
							tec.put(PhoneBookTeacher_Table.GROUP_ID,
									group.getunitId());
							tec.put(PhoneBookTeacher_Table.FACE_URL,
									teacheritem.teacherImageUrl);
							tec.put(PhoneBookTeacher_Table.NAME,
									teacheritem.teacherName);
							tec.put(PhoneBookTeacher_Table.TEACHER_ID,
									teacheritem.teacherId);
							// 班主任已加入列表,不重复添加
							if (!teacheritem.teacherId.equals(tc
									.get(PhoneBookTeacher_Table.TEACHER_ID))) {
								teacherList.add(tec);
							}
						}
					}

					// 学生
					if (bean.unitPersons != null) {
						for (YBT_GetClassListResult.StudentInfo student : bean.unitPersons) {
							PhoneBookStuBean stub = new PhoneBookStuBean();
							stub.studentId = student.studentId;
							stub.studentName = student.studentName;

							// A student with no connectors gets no student row and is not added to
							// member_list_stu. Such a student is left out of both the tables and
							// the memory list.
							if (student.connectors != null
									&& student.connectors.size() > 0) {
								for (YBT_GetClassListResult.Connector connector : student.connectors) {
									PhoneBookItemBean item = new PhoneBookItemBean();
									item.setConnectorId(connector.connectorId);
									item.setMobile(connector.connectorMobile);
									item.setName(connector.connectorName);
									item.setConnectorFlag(connector.connectorFlag);
									item.setStudentId(student.studentId);
									item.setStudentName(student.studentName);
									item.setGroupId(group.getunitId());
									item.setTeacheFlag(PhoneBookItemBean.FLAG_USER);
									item.setAccountId(connector.connectorAccountId);
									item.setFace_url(connector.connectorImageUrl);
									item.setConnectorFlag(connector.connectorFlag);
									item.setGroupId(group.getunitId());
									
									//添加关系信息
									item.setRelationname(connector.relationName);
									item.setRelationno(connector.relationno);
									item.setRelationship(connector.relationship);
									
									item.selectFlag = 0;
									stub.connectorList.add(item);

									ContentValues cv2 = new ContentValues();
									cv2.put(PhoneBookUser_Table.ACCOUNT_ID,
											connector.connectorAccountId);
									cv2.put(PhoneBookUser_Table.GROUP_ID,
											group.getunitId());
									cv2.put(PhoneBookUser_Table.FACE_URL,
											connector.connectorImageUrl);
									cv2.put(PhoneBookUser_Table.MOBILE,
											connector.connectorMobile);
									cv2.put(PhoneBookUser_Table.NAME,
											connector.connectorName);
									cv2.put(PhoneBookUser_Table.CONNECTOR_ID,
											connector.connectorId);
									cv2.put(PhoneBookUser_Table.CONNECTOR_FLAG,
											connector.connectorFlag);
									cv2.put(PhoneBookUser_Table.STUDENT_ID,
											student.studentId);
									cv2.put(PhoneBookUser_Table.STUDENT_NAME,
											student.studentName);
									//写入关系信息
									cv2.put(PhoneBookUser_Table.RELATIONNAME,
											connector.relationName);
									cv2.put(PhoneBookUser_Table.RELATIONNO,
											connector.relationno);
									cv2.put(PhoneBookUser_Table.RELATIONSHIP,
											connector.relationship);
									userList.add(cv2);
								}

								ContentValues cv1 = new ContentValues();
								cv1.put(PhoneBookStu_Table.STUDENT_ID,
										student.studentId);
								cv1.put(PhoneBookStu_Table.STUDENT_NAME,
										student.studentName);
								cv1.put(PhoneBookStu_Table.GROUP_ID,
										group.getunitId());
								stuList.add(cv1);

								group.member_list_stu.add(stub);
							}
						}
					}
					UserMethod.phonebookList.add(group);
				}
			}
		}

		// All rows from all classes go in with three batch inserts. If no class data arrived, the
		// lists are empty and only the deletions remain.
		PhoneBookUser_Table pbu_t = new PhoneBookUser_Table(activity);
		pbu_t.muliteInsert(userList);
		PhoneBookTeacher_Table pbte_t = new PhoneBookTeacher_Table(activity);
		pbte_t.muliteInsert(teacherList);
		PhoneBookStu_Table st_t = new PhoneBookStu_Table(activity);
		st_t.muliteInsert(stuList);
		pbu_t.closeDb();
		pbte_t.closeDb();
		st_t.closeDb();
	}
}
