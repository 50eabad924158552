/*
 * Loads the phonebook on a background thread, either from the server or from the local database,
 * and sends the caller's Handler the endMsg message with tag as its obj when done. run() compares
 * a per-user refresh time kept in SharedPreferences. If a network refresh is due or forced, it
 * starts a Looper on this thread and sends the class-list request. For UserType 0 or 9 the
 * callbacks then chain to the unit-list request, rewrite UserMethod.phonebookList and the four
 * phonebook tables, and finally notify, release the shared semaphore and quit the Looper.
 * Otherwise run() loads from the database and notifies at once.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.PhoneBookStuBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.db.PhoneBookStu_Table;
import cn.dortanor.ybt.db.PhoneBookTeacher_Table;
import cn.dortanor.ybt.db.PhoneBookUser_Table;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.util.DesUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/** 通讯录读取线程  */
public class ReadPhoneBookThread extends Thread implements ResultInterface{
	
	/** 析构取整个通讯录*/
	public final int GETCLASSLIST			= 1;	
	/** 析构校级通讯录*/
	public final int GETUNITLIST			= 2;	
	/** 析构好友通讯录*/
	public final int GETFRIENDLIST			= 3;	

	//全局上下文ctx
	private Context ctx							= null;
	//显示UI的handler
	private Handler hander						= null;	
	//是否强制重新拉取全部信息
	private boolean bNetFlush					= false;
	//是否强制刷新数据库
	private boolean bDbFlush					= false;
	
	/**
	 * When true, run() takes the single permit of semp before loading, and whichever path finishes
	 * the load gives it back. Only the constructor that takes bLock can set it to false.
	 */
	private boolean bLock						= true;
	/** 读取通讯录前发送开始通知 */
	public int beginMsg 						= 9;
	/** 读取通讯录后发送结束通知 */
	public int endMsg 							= 10;
	
	/**
	 * Static, so it is shared by every instance. With one permit, only one locking reader at a
	 * time gets past acquire(); any others block in run() until the permit is released.
	 */
	private static final Semaphore semp			= new Semaphore(1);
	
	/** 网络刷新时本线程的Looper */
	private volatile Looper netLooper			= null;
	
	/** 检测是否需要从网络刷新数据的标签 */
	public String lastNetTimeTag				= "pbNetTag";
	
	/**
	 * Passed back unchanged as Message.obj with endMsg, so the receiver can tell which request
	 * finished.
	 */
	public Object tag 							= null;
	
	/**
	 * Leaves bLock at true and also sets bDbFlush, which makes the database path reload even when
	 * UserMethod.phonebookList is already filled.
	 */
	public ReadPhoneBookThread(boolean bDbFlush,Handler hander, boolean bFlush, int beginMsg, int endMsg, Object tag) {
		ctx = YBTAppliction.getInstance();
		this.hander  = hander;
		this.bNetFlush   = bFlush;
		this.beginMsg = beginMsg;
		this.endMsg = endMsg;
		this.bDbFlush = bDbFlush;
		this.tag = tag;
		// Must run after ctx is set, since the refresh-time helpers use ctx with the key chosen
		// here.
		initFlushNetTag();
	}
			
	/** 读取通讯录 */
	public ReadPhoneBookThread(Handler hander, boolean bLock, boolean bFlush, int beginMsg, int endMsg, Object tag) {
		// The only constructor that can turn off locking. With bLock false, this thread neither
		// waits on nor releases semp.
		this.bLock = bLock;
		ctx = YBTAppliction.getInstance();
		this.hander  = hander;
		this.bNetFlush   = bFlush;
		this.beginMsg = beginMsg;
		this.endMsg = endMsg;
		this.tag = tag;
		initFlushNetTag();
	}
	
	/** 读取通讯录 */
	public ReadPhoneBookThread(Handler hander, boolean bFlush, int beginMsg, int endMsg, Object tag) {
		// Leaves both bLock (true) and bDbFlush (false) at their defaults.
		ctx = YBTAppliction.getInstance();
		this.hander  = hander;
		this.bNetFlush   = bFlush;
		this.beginMsg = beginMsg;
		this.endMsg = endMsg;
		this.tag = tag;
		initFlushNetTag();
	}
	
	/**初始化数据刷新的Tag */
	public void initFlushNetTag(){
		// Keys the refresh time by the logged-in user's mobile, so one account's refresh does not
		// hold back another account's. With no logged-in user, the default "pbNetTag" key stays in
		// use.
		UserBean loginUser = UserMethod.getLoginUser();
		if(loginUser != null)
			lastNetTimeTag = loginUser.mobile + "fleshPhonebookTime";
	}
	
	/** 记录刷新时间点 */
	public void setNetFlushTime(){
		// Called only after a reply has been written to the tables. It starts a new refresh
		// window, which bGetFromNet checks.
		String now = TimeUtil.Now();
		SharePrefUtil.saveString(ctx, lastNetTimeTag, now);
	}
	
	/** 获取刷新时间点 */
	public String getNetFlushTime(){
		// Gives "" when nothing has been saved yet, which bGetFromNet treats as "fetch now".
		return SharePrefUtil.getString(ctx, lastNetTimeTag, "");
	}	
	
	
	/** 是否需要从网络读取数据 */
	public boolean bGetFromNet(){
		// Defaults to true, so a missing time, or one shorter than 14 characters, always sends the
		// thread to the network.
		boolean ret	= true;
		String last = getNetFlushTime();
		if(last != null && last.length() >= 14){
			// Uses the first ten characters as the day and characters 11–12 as the hour. The hour
			// is folded into bucket "1" (before 06) or bucket "2" (06 and later).
			String lastday 	= last.substring(0, 10);
			String lasthour 	= last.substring(11,13);
			if(Integer.parseInt(lasthour) < 6)
				lasthour = "1";
			else
				lasthour = "2";
			
			String now 		= TimeUtil.Now();
			String day 	= now.substring(0, 10);
			String hour 	= now.substring(11,13);
			if(Integer.valueOf(hour) < 6)
				hour = "1";
			else
				hour = "2";
			
			// Example: last saved on day D at hour 05 gives D1, and now on day D at 14 gives D2.
			// These differ, so the answer is true. A second check later on D2 gives false. So
			// without bFlush, the network is used at most once per bucket.
			last = lastday + lasthour;
			now  = day + hour;
			if(last.equals(now)) 
				ret	= false;
		}
		return ret;	
	}
	
	
	/** 加载班级列表 从数据库 */
	public void ReadClistListFromDb(){
		//有数据,不用查数据库
		if(UserMethod.phonebookList != null){
			// Returns early once any group of class type is already loaded. Otherwise it only
			// makes sure the shared list exists, as an empty list; it does not read the database
			// here.
			for(PhoneBookGroupBean group : UserMethod.phonebookList){
				if(group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS)
					return;
			}
		}
		//初始化列表
		if(UserMethod.phonebookList == null){
			UserMethod.phonebookList = new ArrayList<PhoneBookGroupBean>();
		}
		return;
	}
	
	/** 加载班级通讯录列表 从网络 */
	public void ReadClistListFromNet(){
		// The answer comes back through onSuccessResult or onFailResult with GETCLASSLIST. In
		// run(), Looper.loop() keeps the thread alive until one of those paths calls
		// quitNetLooper.
		YBT_GetClassListRequest request = new YBT_GetClassListRequest(GETCLASSLIST);
		request.setIcallback(this);
		request.sendRequest("get", false);
	}

	/** 加载校级通讯录列表 从数据库 */
	public void ReadUnitListFromDb(){
		if(UserMethod.phonebookList != null){
		}
	}
	
	/** 加载校级通讯录列表 从网络 */
	public void ReadUnitListFromNet(){
		// Needs a logged-in user, because its account_id and Web_id go straight into the request.
		// The reply comes back under GETUNITLIST.
		UserBean loginUser = UserMethod.getLoginUser();
		YBT_GetUnitListRequest request = new YBT_GetUnitListRequest(GETUNITLIST, loginUser.account_id, loginUser.Web_id);
		request.setIcallback(this);
		request.sendRequest("post", false);
	}
	
	/** 删除数据库中所有通讯录数据 */
	public void DeletePhoneBook(){
		// Clears the in-memory list first, then opens, empties and closes each of the four tables
		// in turn. This is done before a class reply is written, so the new rows replace the old
		// ones instead of adding to them.
		UserMethod.superClearPhoneBookList();
		PhoneBookGroup_table g_tb 	= new PhoneBookGroup_table(ctx);
		g_tb.removeAll();
		g_tb.closeDb();
			
		PhoneBookTeacher_Table teacher_tb = new PhoneBookTeacher_Table(ctx);
		teacher_tb.removeAll();
		teacher_tb.closeDb();
			
		PhoneBookUser_Table user_tb = new PhoneBookUser_Table(ctx);
		user_tb.removeAll();
		user_tb.closeDb();
			
		PhoneBookStu_Table stu_tb = new PhoneBookStu_Table(ctx);
		stu_tb.removeAll();
		stu_tb.closeDb();
	}
	
	@Override
	public void run() {
		try {
			// Blocks here while another locking instance holds the permit.
			if(bLock){
				semp.acquire();
				YBTLog.d("ybt-lock", "加锁");
			}
		} catch (InterruptedException e) {
			YBTLog.d("ybt-lock", "解锁");
			semp.release();
			e.printStackTrace();
		}

		//时间允许刷新则从网络刷新数据
		if(bGetFromNet())
			bNetFlush = true;
			
		if(bNetFlush){
			// The Looper must be prepared before the request is sent. loop() then blocks this
			// thread until quitNetLooper(), so the code after this branch runs only after the
			// callbacks finish.
			Looper.prepare();
			netLooper = Looper.myLooper();
			ReadClistListFromNet();
			Looper.loop();
		}else{
			YBTLog.d("ybt-lock", "ReadPhonebookFromDb2");
			// Reads the tables only if nothing is loaded yet or bDbFlush was given. Otherwise the
			// cached list is kept, and the handler is still told the load finished.
			if(UserMethod.phonebookList == null || bDbFlush)
				PhoneBookUtils.ReadPhonebookFromDb(ctx);
			YBTLog.d("ybt-lock", "ReadPhonebookFromDb");
			if(hander != null){
				Message msg 	= new Message();
				msg.what		= endMsg;
				msg.obj 		= tag;
				hander.sendMessage(msg);
			}
			if(bLock){
				semp.release();
				YBTLog.d("ybt-lock", "解锁");
			}
		}
		
		// No Runnable was passed to this Thread, so this call has no work to do.
		super.run();
	}
	
	//中断线程运行，不推荐
	public void destroy(){
		YBTLog.d("ybt-lock", "解锁");
		// Gives the permit back only when this instance uses the lock, then hands off to
		// Thread.destroy().
		if(bLock){
			semp.release();
		}
		super.destroy();
	}
	
	//反序列化-NetClass
	public void WriteClassListResult2Db(YBT_GetClassListResult result){	
			// The broadcast is sent before any parsing, so receivers hear of a group change even
			// when the reply holds no classes.
			String action = "cn.dortanor.ybt.fragment.message.MessageFragment.QunChangeReciver";
			Intent intent = new Intent();
			intent.setAction(action);
			if(ctx == null)
				ctx = YBTAppliction.getInstance();
			ctx.sendBroadcast(intent);
			String type								= String.valueOf(PhoneBookGroup_table.GROUP_CLASS);
			// Teacher, student and parent rows are gathered here and inserted in batches after the
			// loop. Group rows, in contrast, are inserted one at a time as each class is read.
			List<ContentValues> teacher_item_values	= new ArrayList<ContentValues>();	
			List<ContentValues> stu_item_values		= new ArrayList<ContentValues>();	
			List<ContentValues> user_item_values 	= new ArrayList<ContentValues>();
			PhoneBookGroup_table group_table 	= new PhoneBookGroup_table(ctx);
			
			if(UserMethod.phonebookList == null)
				UserMethod.phonebookList = new ArrayList<PhoneBookGroupBean>();
									
			// A missing or empty class list writes no rows and adds no groups, but still sets the
			// refresh time at the end.
			if(result.classlist != null && result.classlist.data != null && result.classlist.data.size() > 0){
				for(YBT_GetClassListResult.ClassInfo oneclass : result.classlist.data){
					PhoneBookGroupBean group = new PhoneBookGroupBean();
					
					// Null entries are skipped. Each remaining class becomes a GROUP_CLASS group
					// whose unitId is used as the group id of every member row below.
					if(oneclass != null){
						group.setunitId(oneclass.unitId);						
						group.setunitName(oneclass.unitName);						
						group.setOrgId(oneclass.orgId);						
						group.setOrgName(oneclass.orgName);		
						group.setGroup_type(PhoneBookGroup_table.GROUP_CLASS);
						group.setManagerId(oneclass.managerTeacherId);
						//***********************数据库********************************//
						ContentValues group_value = new ContentValues();
						group_value.put(PhoneBookGroup_table.UNIT_ID, group.getunitId());
						group_value.put(PhoneBookGroup_table.UNIT_NAME, group.getunitName());
						group_value.put(PhoneBookGroup_table.ORG_ID, group.getOrgId());
						group_value.put(PhoneBookGroup_table.ORG_NAME, group.getOrgName());
						group_value.put(PhoneBookGroup_table.TYPE, type);
						group_value.put(PhoneBookGroup_table.MANAGER_ID, group.getManagerId());
						group_table.insert(group_value);
						//***********************数据库********************************//
					
						PhoneBookItemBean manager = new PhoneBookItemBean();
						// The head teacher is the group's first member and the first teacher row
						// for the class.
						manager.setName(oneclass.managerTeacherName);
						manager.setMobile(oneclass.managerTeacherMob);
						manager.setConnectorId(oneclass.managerTeacherId);
						manager.setAccountId(oneclass.managerAccountId);
						manager.setTeacheFlag(PhoneBookItemBean.FLAG_TEACHER);
						manager.setGroupId(group.getunitId());
						manager.setFace_url(oneclass.managerImageUrl);
						group.addMember(manager);
						//*********************数据库********************************//
						ContentValues manager_value = new ContentValues();
						manager_value.put(PhoneBookTeacher_Table.ACCOUNT_ID, manager.getAccountId());
						manager_value.put(PhoneBookTeacher_Table.GROUP_ID, group.getunitId());
						manager_value.put(PhoneBookTeacher_Table.FACE_URL, manager.getFace_url());
						manager_value.put(PhoneBookTeacher_Table.MOBILE, manager.getMobile());
						manager_value.put(PhoneBookTeacher_Table.NAME, manager.getName());
						manager_value.put(PhoneBookTeacher_Table.VERSION, manager.getVersion());
						manager_value.put(PhoneBookTeacher_Table.TEACHER_ID, manager.getConnectorId());
						teacher_item_values.add(manager_value);
						//*********************数据库********************************//

						if(oneclass.unitTeachers != null)
							for(YBT_GetClassListResult.TeacherInfo t : oneclass.unitTeachers){
								PhoneBookItemBean info3 = new PhoneBookItemBean();
								info3.setConnectorId(t.teacherId);
								info3.setName(t.teacherName);
								info3.setTeacheFlag(PhoneBookItemBean.FLAG_TEACHER);
								info3.setAccountId(t.teacherAccountId);
								info3.setFace_url(t.teacherImageUrl);
								info3.setGroupId(group.getunitId());
								info3.selectFlag = 0;
								group.addMember(info3);
								//*********************数据库********************************//
								ContentValues item_value = new ContentValues();
								item_value.put(PhoneBookTeacher_Table.ACCOUNT_ID, t.teacherAccountId);
								item_value.put(PhoneBookTeacher_Table.GROUP_ID, group.getunitId());
								item_value.put(PhoneBookTeacher_Table.FACE_URL, t.teacherImageUrl);
								item_value.put(PhoneBookTeacher_Table.NAME, t.teacherName);
								item_value.put(PhoneBookTeacher_Table.TEACHER_ID, t.teacherId);
								
								// Every listed teacher is added to the in-memory group, but no
								// second row is made for the head teacher. Example: manager T1
								// with teachers T1 and T2 gives teacher rows T1 and T2 only, while
								// addMember is called for T1, T1 and T2.
								if(!t.teacherId.equals(manager_value.get(PhoneBookTeacher_Table.TEACHER_ID)))
									teacher_item_values.add(item_value);
								//*********************数据库********************************//
							}
						
						if(oneclass.unitPersons != null)
							for(YBT_GetClassListResult.StudentInfo s : oneclass.unitPersons){
								PhoneBookStuBean stuBean = new PhoneBookStuBean();
								stuBean.studentId = s.studentId;
								stuBean.studentName = s.studentName;
								// The student row and the group.member_list_stu entry are built
								// inside this check. So a student with no connectors, or a null
								// list of them, appears in neither place.
								if(s.connectors != null && s.connectors.size() > 0){
									for(YBT_GetClassListResult.Connector c : s.connectors){
										// One item and one PhoneBookUser_Table row per connector
										// of the student. Each carries the student id and name, so
										// rows can be grouped by student when read back.
										PhoneBookItemBean info1 = new PhoneBookItemBean();
										info1.setConnectorId(c.connectorId);
										info1.setMobile(c.connectorMobile);
										info1.setName(c.connectorName);
										info1.setConnectorFlag(c.connectorFlag);
										info1.setStudentId(s.studentId);
										info1.setStudentName(s.studentName);
										info1.setGroupId(group.getunitId());
										info1.setTeacheFlag(PhoneBookItemBean.FLAG_USER);
										info1.setAccountId(c.connectorAccountId);
										info1.setFace_url(c.connectorImageUrl);
										info1.setConnectorFlag(c.connectorFlag);
										info1.setGroupId(group.getunitId());
										info1.setRelationname(c.relationName);
										info1.setRelationno(c.relationno);
										info1.setRelationship(c.relationship);
										info1.selectFlag= 0;
										stuBean.connectorList.add(info1);
										//*********************数据库********************************//
										ContentValues item_value = new ContentValues();				
										item_value.put(PhoneBookUser_Table.ACCOUNT_ID, c.connectorAccountId);
										item_value.put(PhoneBookUser_Table.GROUP_ID, group.getunitId());
										item_value.put(PhoneBookUser_Table.FACE_URL, c.connectorImageUrl);
										item_value.put(PhoneBookUser_Table.MOBILE, c.connectorMobile);
										item_value.put(PhoneBookUser_Table.NAME, c.connectorName);
										item_value.put(PhoneBookUser_Table.CONNECTOR_ID, c.connectorId);
										item_value.put(PhoneBookUser_Table.CONNECTOR_FLAG, c.connectorFlag);
										item_value.put(PhoneBookUser_Table.STUDENT_ID, s.studentId);
										item_value.put(PhoneBookUser_Table.STUDENT_NAME, s.studentName);
										item_value.put(PhoneBookUser_Table.RELATIONNAME, c.relationName);
										item_value.put(PhoneBookUser_Table.RELATIONNO, c.relationno);
										item_value.put(PhoneBookUser_Table.RELATIONSHIP, c.relationship);
										user_item_values.add(item_value);
										//*********************数据库********************************//										
									}
	//*********************数据库********************************/
	ContentValues stu_item_value = new ContentValues();
	stu_item_value.put(PhoneBookStu_Table.STUDENT_ID, s.studentId);
	stu_item_value.put(PhoneBookStu_Table.STUDENT_NAME, s.studentName);
	stu_item_value.put(PhoneBookStu_Table.GROUP_ID, group.getunitId());
	stu_item_values.add(stu_item_value);
	//*********************数据库********************************//									
									group.member_list_stu.add(stuBean);
								}
                            }						
						// The group is appended to the shared list, so callers that want a full
						// replacement must clear the list first, as onSuccessResult does through
						// DeletePhoneBook.
						UserMethod.phonebookList.add(group);
					}
				}
			}
			
			//********************数据库********************//	
			PhoneBookUser_Table u_t = new PhoneBookUser_Table(ctx);
			// The three batches are written only after every class has been read, and each table
			// is closed after its insert.
			u_t.muliteInsert(user_item_values);
			PhoneBookTeacher_Table t_t = new PhoneBookTeacher_Table(ctx);
			t_t.muliteInsert(teacher_item_values);
			PhoneBookStu_Table s_t = new PhoneBookStu_Table(ctx);
			s_t.muliteInsert(stu_item_values);
			
			u_t.closeDb();
			t_t.closeDb();
			s_t.closeDb();
			//******************数据库****************//
			setNetFlushTime();
	}
			
	//反序列化-NetUnit
	public void WriteUnitListResult2Db(YBT_GetUnitListResult result){
		// Does anything only when the unit list has data and its resultCode is "1". Otherwise no
		// rows are written and the refresh time is left unchanged, so the next run may try the
		// network again.
		if(result.units != null && result.units.data != null && result.units.data.size() != 0 && result.units.resultCode.equals("1")){
			DesUtils des = null;
			try {
				// If DesUtils cannot be built, des stays null and mobiles are stored as given.
				des = new DesUtils();
			} catch (Exception e) {
				e.printStackTrace();
			}
			List<ContentValues> teacher_item_values	= new ArrayList<ContentValues>();	
			String type								= String.valueOf(PhoneBookGroup_table.GROUP_UNIT);
			PhoneBookGroup_table group_table 	= new PhoneBookGroup_table(ctx);
			
			if(UserMethod.phonebookList == null)
				UserMethod.phonebookList = new ArrayList<PhoneBookGroupBean>();
			
			// Each unit becomes a GROUP_UNIT group. Unlike class groups, its row also stores
			// unitVersion.
			for(YBT_GetUnitListResult.School_unit unit : result.units.data){
				
				PhoneBookGroupBean group = new PhoneBookGroupBean();
						
						group.setunitId(unit.unitId);	
						
						group.setunitName(unit.unitName);	
						
						group.setUnitVersion(unit.unitVersion);	
						
						group.setOrgId(unit.orgId);	
						
						group.setOrgName(unit.orgName);		
						
						group.setGroup_type(PhoneBookGroup_table.GROUP_UNIT);
						//*****************数据库*****************//
						ContentValues group_value = new ContentValues();
						group_value.put(PhoneBookGroup_table.UNIT_ID, group.getunitId());
						group_value.put(PhoneBookGroup_table.UNIT_NAME, group.getunitName());
						group_value.put(PhoneBookGroup_table.UNIT_VERSION, unit.unitVersion);
						group_value.put(PhoneBookGroup_table.ORG_ID, group.getOrgId());
						group_value.put(PhoneBookGroup_table.ORG_NAME, group.getOrgName());
						group_value.put(PhoneBookGroup_table.TYPE, type);
						group_table.insert(group_value);
						//***********************数据库********************************//						
	
						for(YBT_GetUnitListResult.Teacher t : unit.unitPersons){
							PhoneBookItemBean item = new PhoneBookItemBean();
							item.setConnectorId(t.teacherId);
							item.setMobile(t.teacherMob);
							item.setName(t.teacherName);
							item.setVersion(t.teacherVersion);
							item.setTeacheFlag(PhoneBookItemBean.FLAG_TEACHER);
							item.setFace_url(t.teacherImageUrl);
							item.setAccountId(t.teacherAccountId);
							item.setGroupId(group.getunitId());
							item.selectFlag = 0;
							group.addMember(item);
							//*********************数据库********************************//
							ContentValues item_value = new ContentValues();
							item_value.put(PhoneBookTeacher_Table.ACCOUNT_ID, t.teacherAccountId);
							item_value.put(PhoneBookTeacher_Table.GROUP_ID, group.getunitId());
							item_value.put(PhoneBookTeacher_Table.FACE_URL, t.teacherImageUrl);
							// Only the database row gets the result of des.encrypt; the in-memory
							// item keeps the mobile as received. If encrypt throws, the plain
							// mobile is stored for that row.
							if(des != null)
								try {
									item_value.put(PhoneBookTeacher_Table.MOBILE, des.encrypt(t.teacherMob));
								} catch (Exception e) {
									item_value.put(PhoneBookTeacher_Table.MOBILE, t.teacherMob);
									e.printStackTrace();
								}
							else
								item_value.put(PhoneBookTeacher_Table.MOBILE, t.teacherMob);
							item_value.put(PhoneBookTeacher_Table.NAME, t.teacherName);
							item_value.put(PhoneBookTeacher_Table.VERSION, t.teacherVersion);
							item_value.put(PhoneBookTeacher_Table.TEACHER_ID, t.teacherId);
							teacher_item_values.add(item_value);
							//*********************数据库********************************//
						}
				UserMethod.phonebookList.add(group);
			}
		
			//*****************数据库*****************//
			PhoneBookTeacher_Table t_t = new PhoneBookTeacher_Table(ctx);
			// All unit teacher rows are written in one batch after every unit has been read.
			t_t.muliteInsert(teacher_item_values);
			t_t.closeDb();
			//*****************数据库*****************//
			setNetFlushTime();
		}
	}
	
	@Override
	public void onStartResult(int callid, Object tag) {}

	@Override
	public void onStopResult(int callid, Object tag) {}

	/**
	 * Reads the volatile field once into a local, so a looper set in run() is seen here. Does
	 * nothing if run() never prepared one.
	 */
	private void quitNetLooper(){
		Looper l = netLooper;
		if(l != null)
			l.quit();
	}

	/** 刷新失败：通知接收方、释放锁并结束网络刷新的Looper */
	private void endFailedNetFlush(){
		// Used by every failure path that ends the network load: it notifies with endMsg, returns
		// the permit and lets Looper.loop() in run() return.
		if(hander != null){
			Message msg 	= new Message();
			msg.what		= endMsg;
			msg.obj = tag;
			hander.sendMessage(msg);
		}
		YBTLog.d("ybt-lock", "解锁");
		if(bLock)
			 semp.release();
		quitNetLooper();
	}

	
	@Override
	public void onSuccessResult(final HttpResultBase result) {
		// The logged-in user is needed only for the class branch, where UserType decides whether a
		// unit request follows.
		UserBean loginUser = UserMethod.getLoginUser();
		int callid = result.getCallid();
		if(callid == GETCLASSLIST){
			YBT_GetClassListResult reponse = (YBT_GetClassListResult)result;
			// On a class reply with resultCode 1, the order matters: DeletePhoneBook empties
			// memory and tables, ReadQun runs, and then the reply is written. Writing before
			// deleting would wipe the new data.
			if(reponse.classlist.resultCode == 1){//获取班级成功	
			//********************数据库*******************//
			DeletePhoneBook();
			PhoneBookUtils.ReadQun(ctx);
			WriteClassListResult2Db(reponse);
			//********************数据库******************//
				if(loginUser.UserType == 0 || loginUser.UserType == 9){//获取所属学校通讯录
					ReadUnitListFromNet();
				}else{	
					// For other users the class data is final, so the tables are read back into
					// memory and the load is finished here.
					PhoneBookUtils.ReadPhonebookFromDb(ctx);
					YBTLog.d("ybt-lock", "解锁");
					if(bLock)
						 semp.release();
					if(hander != null){
						Message msg = new Message();
						msg.obj 	= tag;
						msg.what	=  endMsg;
						hander.sendMessage(msg);
					}
					quitNetLooper();
				}
			}else{
				// 获取班级数据失败
				endFailedNetFlush();
			}
			
		}else if(callid == GETUNITLIST){
			// The permit is given back here before the unit data is written. Unlike
			// endFailedNetFlush, this branch does not log before releasing.
			if(bLock)
				 semp.release();
			YBT_GetUnitListResult unitRsult = (YBT_GetUnitListResult)result;
			WriteUnitListResult2Db(unitRsult);
			// Rebuilds the in-memory list from the tables, so what the handler sees matches what
			// was just stored.
			PhoneBookUtils.ReadPhonebookFromDb(ctx);
			YBTLog.d("ybt-lock", "解锁1");
			if(hander != null){
				Message msg 	= new Message();
				msg.obj 		= tag;
				msg.what		= endMsg;
				hander.sendMessage(msg);
			}
			quitNetLooper();
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		int callid = result.getCallid();
		if(callid == GETCLASSLIST){
			UserBean loginUser = UserMethod.getLoginUser();
			// For UserType 0 or 9 a failed class request still goes on to the unit request, and
			// that reply then finishes the load. For any other user it ends here.
			if(loginUser.UserType == 0 || loginUser.UserType == 9){//获取所属学校通讯录
				ReadUnitListFromNet();
			}else{	
				//刷新失败
				endFailedNetFlush();
			}
		}else if(callid == GETUNITLIST || callid == GETFRIENDLIST){
			//刷新失败
			endFailedNetFlush();
		}
	}
	

	
}
