/*
 * Loads the phonebook on a worker thread, either from the local database or from the network, and
 * reports completion to a Handler. run() first takes a static one-permit semaphore so only one
 * locking loader works at a time. It then checks a stored refresh time to choose a path. On the
 * network path it runs a Looper and requests the class list; the callbacks store the results in
 * the database and the shared UserMethod.phonebookList, may also fetch the unit list, then release
 * the permit, send endMsg and quit the Looper.
 */
package cn.dortanor.ybt.ui.phonebook.utils;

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
import cn.dortanor.ybt.bean.UserBean;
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
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetUnitListRequest;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetUnitListResult;
import cn.dortanor.ybt.util.DesUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.log.YBTLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * Acts as the callback for its own requests, routing replies by call id (GETCLASSLIST,
 * GETUNITLIST, GETFRIENDLIST) in onSuccessResult and onFailResult.
 */
public class ReadPhoneBookThread extends Thread implements ResultInterface{

	/**
	 * Receives a message whose what is endMsg and whose obj is tag when loading finishes on any
	 * path; a null handler means no notification is sent.
	 */
	private Handler hander = null;
	/**
	 * Forces the network path; run() also sets it when bGetFromNet() reports that the stored
	 * refresh time is stale.
	 */
	private boolean bNetFlush;
	public final int GETCLASSLIST = 1;
	public final int GETUNITLIST = 2;
	public final int GETFRIENDLIST = 3;
	private Context ctx;
	/**
	 * When true, the database path reloads from the database even if the in-memory list already
	 * exists.
	 */
	private boolean bDbFlush = false;
	/**
	 * Static, so one permit is shared by every instance: a second locking loader blocks in run()
	 * until the first releases it in a callback, on the database path, or in destroy().
	 */
	private static final Semaphore semp = new Semaphore(1);
	
	/**
	 * Defaults to true; only the second constructor can turn off the shared semaphore.
	 */
	private boolean bLock = true;
	/** 网络刷新时本线程的Looper */
	private volatile Looper netLooper = null;
	
	public int beginMsg = 9;
	public int endMsg = 10;
	
    /**
     * SharedPreferences key for the last network refresh time; initFlushNetTag replaces it with a
     * per-user key when a user is logged in.
     */
    public String lastNetTimeTag = "pbNetTag";

	public Object tag = null;
	
	/**
	 * Locks by default and does not force a database reload.
	 */
	public ReadPhoneBookThread(Handler hander,boolean bNetFlush,int beginMsg,int endMsg,Object tag){
		ctx = YBTAppliction.getInstance();
		this.hander = hander;
		this.bNetFlush = bNetFlush;
		this.beginMsg = beginMsg;
		this.endMsg = endMsg;
		this.tag = tag;
		initFlushNetTag();
	}
	
	/**
	 * Same as the first constructor, but lets the caller skip the shared semaphore.
	 */
	public ReadPhoneBookThread(Handler hander, boolean bLock, boolean bNetFlush, int beginMsg, int endMsg, Object tag){
		this.bLock = bLock;
		ctx = YBTAppliction.getInstance();
		this.hander = hander;
		this.bNetFlush = bNetFlush;
		this.beginMsg = beginMsg;
		this.endMsg = endMsg;
		this.tag = tag;
		initFlushNetTag();
	}
	
	/**
	 * Same as the first constructor, plus bDbFlush to force a database reload on the non-network
	 * path.
	 */
	public ReadPhoneBookThread(boolean bDbFlush, Handler hander, boolean bNetFlush, int beginMsg, int endMsg, Object tag){
		ctx = YBTAppliction.getInstance();
		this.hander = hander;
		this.bNetFlush = bNetFlush;
		this.beginMsg = beginMsg;
		this.endMsg = endMsg;
		this.bDbFlush = bDbFlush;
		this.tag = tag;
		initFlushNetTag();
	}
	
    /**
     * 初始化刷新通讯录访问网络的时间标签
     */
    public void initFlushNetTag(){
    	// Prefixes the key with the user's mobile so each account keeps its own refresh time; with
    	// no login user the default key stays.
    	UserBean user = UserMethod.getLoginUser();
    	if (user != null) {
			lastNetTimeTag = user.mobile + "fleshPhonebookTime";
		}
    }
    
    /**
     * 设置刷新通讯录网络的时间
     */
    public void setNetFlushTime(){
        // Called only after results are written, so a failed fetch leaves the old time and the
        // next run tries the network again.
        String date = TimeUtil.Now();
        SharePrefUtil.saveString(ctx, lastNetTimeTag, date); 
    }
    
    /**
     * 获取刷新通讯录网络的时间
     */
    public String getNetFlushTime(){
    	// Returns an empty string when nothing has been saved, which bGetFromNet treats as needing
    	// a refresh.
    	return SharePrefUtil.getString(ctx, lastNetTimeTag, "");
    }
    
    /**
     * 判断时候需要从网络获得通讯录数据
     */
    public boolean bGetFromNet(){

    	// Splits each day into two windows at hour 6 and returns true when the stored time and now
    	// fall in different windows. Example: stored hour 05 and now hour 07 on the same day give
    	// keys "1" and "2", so it refreshes; stored hour 07 and now hour 22 on the same day both
    	// give "2", so it does not.
    	String last = getNetFlushTime();
    	
    	// Fewer than 14 characters cannot hold the hour read at positions 11–12, so a missing or
    	// short value forces a refresh.
    	if(last==null||last.length()<14){
    		return true;
    	}

    	String lastday = last.substring(0, 10);
 
    	String lastkey = "1";
    	// Characters 11–12 are parsed as the hour; a non-numeric value there throws
    	// NumberFormatException.
    	if(Integer.parseInt(last.substring(11, 13))<6){
    		lastkey = "1";
    	}else{
    		lastkey = "2";
    	}    	

    	String nowDay = TimeUtil.Now();
    	String nowday = nowDay.substring(0, 10);	

    	String key = "1";   	
		if(Integer.valueOf(nowDay.substring(11, 13))<6){
			key = "1";
    	}else{
    		key = "2";
    	}
		
		if((lastday+lastkey).equals(nowday+key)){
			return false;
		}
    	
    	return true;
    }
    
	public void ReadClistListFromDb(){

		// Returns early once any class-type group is already in memory; otherwise it only makes
		// sure the shared list exists.
		if(UserMethod.phonebookList != null){
			PhoneBookGroupBean i;
			Iterator<PhoneBookGroupBean> it = UserMethod.phonebookList.iterator();
			while(it.hasNext()){
				i = it.next();
				if(i.getGroup_type()==PhoneBookGroup_table.GROUP_CLASS){
					return;
				}
			}
		}
		
		if(UserMethod.phonebookList == null){
			UserMethod.phonebookList = new ArrayList<PhoneBookGroupBean>();
		}
	}

	public void ReadClistListFromNet(){

		// The result arrives in onSuccessResult or onFailResult with call id GETCLASSLIST.
		YBT_GetClassListRequest clist = new YBT_GetClassListRequest(GETCLASSLIST);
		clist.setIcallback(this);
		clist.sendRequest("get",false);
		
	}

	public void ReadUnitListFromDb(){

		if(UserMethod.phonebookList!=null){
		}
		
	}

	public void ReadUnitListFromNet(){

		// Requires a logged-in user, because its account and web ids are passed to the request.
		UserBean user = UserMethod.getLoginUser();
		
		YBT_GetUnitListRequest req = 
				new YBT_GetUnitListRequest(GETUNITLIST,user.account_id,user.Web_id);
		req.setIcallback(this);
		req.sendRequest("post",false);
		
	}

	
	public void DeletePhoneBook(){
		
		// Clears the in-memory list, then empties the group, teacher, user and student tables,
		// closing each one after use.
		UserMethod.superClearPhoneBookList();
		
		PhoneBookGroup_table group_table = new PhoneBookGroup_table(ctx);
		group_table.removeAll();
		group_table.closeDb();
		
		PhoneBookTeacher_Table teacher_table = new PhoneBookTeacher_Table(ctx);
		teacher_table.removeAll();
		teacher_table.closeDb();
		
		PhoneBookUser_Table user_table = new PhoneBookUser_Table(ctx);
		user_table.removeAll();
		user_table.closeDb();
		
		PhoneBookStu_Table stu_table = new PhoneBookStu_Table(ctx);
		stu_table.removeAll();
		stu_table.closeDb();
		
	}
	
	public void run(){

		try {
			// The wait happens before any work, so concurrent locking loaders run one after
			// another.
			if(bLock){
				semp.acquire();
				YBTLog.d("ybt-lock", "加锁");
			}
		} catch (InterruptedException e) {
			YBTLog.d("ybt-lock", "解锁");
			semp.release();
			e.printStackTrace();
		}
		
		if(bGetFromNet()){
			bNetFlush = true;
		}
		
		// On this path the permit is not released here: Looper.loop() blocks until a callback
		// calls quitNetLooper, and those callbacks release the permit.
		if(bNetFlush){

			Looper.prepare();
			// Stored before the request is sent so that a callback can quit this loop.
			netLooper = Looper.myLooper();
			ReadClistListFromNet();
			Looper.loop();
			
		}else{
			YBTLog.d("ybt-lock", "ReadPhonebookFromDb2");
			// Reads the database only when nothing is in memory yet or a reload was requested;
			// otherwise the existing list is reported as-is.
			if(UserMethod.phonebookList==null||bDbFlush){
				PhoneBookUtils.ReadPhonebookFromDb(ctx);
			}
			YBTLog.d("ybt-lock", "ReadPhonebookFromDb");
			if (hander != null) {
				Message msg = new Message();
				msg.what = endMsg;
				msg.obj = tag;
				hander.sendMessage(msg);
			}
			
			if(bLock){
				semp.release();
				YBTLog.d("ybt-lock", "解锁");
			}
		}
		
		super.run();
	}

	/**
	 * Releases the shared permit from outside the normal callback flow when locking is on.
	 */
	public void destroy(){
		YBTLog.d("ybt-lock", "解锁");
		if(bLock){
			semp.release();
		}
	}

	private void quitNetLooper(){
		// Copies the volatile field once so the null check and quit() use the same Looper.
		Looper l = netLooper;
		if(l != null){
			l.quit();
		}
	}
	
	public void WriteClassListResult2Db(YBT_GetClassListResult result){
		Intent intent = new Intent();
		// Sends the broadcast before any data is written, so its receivers run while the tables
		// are still being filled.
		intent.setAction("cn.dortanor.ybt.fragment_home.message.MessageFragment.QunChangeReciver");
		if(ctx==null){
			ctx = YBTAppliction.getInstance();
		}
		ctx.sendBroadcast(intent);
		
		String grouptype =  String.valueOf(PhoneBookGroup_table.GROUP_CLASS);	
		
		List<ContentValues> t_ContentValuesList = new ArrayList<ContentValues>();
		List<ContentValues> s_ContentValuesList = new ArrayList<ContentValues>();
		List<ContentValues> u_ContentValuesList = new ArrayList<ContentValues>();
		 
		// Group rows are inserted one by one inside the loop, while teacher, student and connector
		// rows are collected and bulk-inserted after the loop.
		PhoneBookGroup_table group_table = new PhoneBookGroup_table(ctx);
		ContentValues group_contentValues = null;
		PhoneBookGroupBean group = null;
		
		if(UserMethod.phonebookList == null){
			UserMethod.phonebookList = new ArrayList<PhoneBookGroupBean>();
		}
		
		// 班级信息插到数据库
		if(result.classlist!=null
				&&result.classlist.data!=null
				&&result.classlist.data.size()>0){
			
			ContentValues user_contentValues = null;
			ContentValues teacher_contentValues = null;
			ContentValues stu_contentValues = null;
			
			Iterator<YBT_GetClassListResult.ClassInfo> it = result.classlist.data.iterator();
			YBT_GetClassListResult.ClassInfo classinfo = null;// 班级类
			while (it.hasNext()) {
				group = new PhoneBookGroupBean();
				classinfo = it.next();
				// A null class entry is skipped, so no group or rows are made for it.
				if(classinfo==null)continue;
				group.setunitId(classinfo.unitId);
				group.setunitName(classinfo.unitName);
				group.setOrgId(classinfo.orgId);
				group.setOrgName(classinfo.orgName);
				group.setGroup_type(PhoneBookGroup_table.GROUP_CLASS);
				group.setManagerId(classinfo.managerTeacherId);
				
				group_contentValues = new ContentValues();
				group_contentValues.put(PhoneBookGroup_table.UNIT_ID, group.getunitId());
				group_contentValues.put(PhoneBookGroup_table.UNIT_NAME, group.getunitName());
				group_contentValues.put(PhoneBookGroup_table.ORG_ID, group.getOrgId());
				group_contentValues.put(PhoneBookGroup_table.ORG_NAME, group.getOrgName());
				group_contentValues.put(PhoneBookGroup_table.TYPE, grouptype);
				group_contentValues.put(PhoneBookGroup_table.MANAGER_ID, group.getManagerId());
				group_table.insert(group_contentValues);
				
				// The class manager is added first as a teacher member and as the first teacher
				// row for the class.
				PhoneBookItemBean jl = new PhoneBookItemBean();

				jl.setName(classinfo.managerTeacherName);
				jl.setMobile(classinfo.managerTeacherMob);
				jl.setConnectorId(classinfo.managerTeacherId);
				jl.setAccountId(classinfo.managerAccountId);
				jl.setTeacheFlag(PhoneBookItemBean.FLAG_TEACHER);
				jl.setGroupId(group.getunitId());
				jl.setFace_url(classinfo.managerImageUrl);
				group.addMember(jl);
				
				teacher_contentValues = new ContentValues();
				teacher_contentValues.put(PhoneBookTeacher_Table.ACCOUNT_ID,jl.getAccountId());
				teacher_contentValues.put(PhoneBookTeacher_Table.GROUP_ID,group.getunitId());
				teacher_contentValues.put(PhoneBookTeacher_Table.FACE_URL,jl.getFace_url());
				teacher_contentValues.put(PhoneBookTeacher_Table.MOBILE, jl.getMobile());
				teacher_contentValues.put(PhoneBookTeacher_Table.NAME, jl.getName());
				teacher_contentValues.put(PhoneBookTeacher_Table.VERSION, jl.getVersion());
				teacher_contentValues.put(PhoneBookTeacher_Table.TEACHER_ID, jl.getConnectorId());
				t_ContentValuesList.add(teacher_contentValues);
				
				// 班级信息
				if (classinfo.unitTeachers != null) { // 老师列表

					Iterator<YBT_GetClassListResult.TeacherInfo> it2 = classinfo.unitTeachers.iterator();
					YBT_GetClassListResult.TeacherInfo teacherinfo = null;
					while (it2.hasNext()) {

						PhoneBookItemBean item = new PhoneBookItemBean();
						teacherinfo = it2.next();
						item.setConnectorId(teacherinfo.teacherId);
						item.setName(teacherinfo.teacherName);
						item.setTeacheFlag(PhoneBookItemBean.FLAG_TEACHER);
						item.setAccountId(teacherinfo.teacherAccountId);
						item.setFace_url(teacherinfo.teacherImageUrl);
						item.setGroupId(group.getunitId());
						item.selectFlag = 0;
						group.addMember(item);
						//把teacher写入数据库
						ContentValues item_contentValues = new ContentValues();
						item_contentValues.put(PhoneBookTeacher_Table.ACCOUNT_ID,teacherinfo.teacherAccountId);
						item_contentValues.put(PhoneBookTeacher_Table.GROUP_ID, group.getunitId());
						item_contentValues.put(PhoneBookTeacher_Table.FACE_URL, teacherinfo.teacherImageUrl);
						item_contentValues.put(PhoneBookTeacher_Table.NAME, teacherinfo.teacherName);
						item_contentValues.put(PhoneBookTeacher_Table.TEACHER_ID, teacherinfo.teacherId);
						// A teacher whose id matches the manager's is still added to the group's
						// members but gets no second teacher row, so the manager is stored only
						// once in the table.
						if(teacherinfo.teacherId.equals(teacher_contentValues.get(PhoneBookTeacher_Table.TEACHER_ID))){//去掉老师组里面老班
							continue;
						}
						t_ContentValuesList.add(item_contentValues);
						
						
					}
				}

				// 学生列表
				if (classinfo.unitPersons != null) { // 班级的所有学生
					
					PhoneBookStuBean stu_item = null;
					Iterator<YBT_GetClassListResult.StudentInfo> it1 = classinfo.unitPersons.iterator(); 
					YBT_GetClassListResult.StudentInfo studentinfo = null;
					YBT_GetClassListResult.Connector connector = null;
					while (it1.hasNext()) {
						stu_item = new PhoneBookStuBean();
						studentinfo = it1.next();
						stu_item.studentId = studentinfo.studentId;
						stu_item.studentName = studentinfo.studentName;
						
						// A student is stored in the student table and in member_list_stu only if
						// it has at least one connector; students without connectors are dropped.
						if(studentinfo.connectors!=null
								&&studentinfo.connectors.size()>0){
							
							Iterator<YBT_GetClassListResult.Connector> it2 =  studentinfo.connectors.iterator();
							while (it2.hasNext()) {

								PhoneBookItemBean item = new PhoneBookItemBean();
								connector = it2.next();

								item.setConnectorId(connector.connectorId);
								item.setMobile(connector.connectorMobile);
								item.setName(connector.connectorName);
								item.setConnectorFlag(connector.connectorFlag);
								item.setStudentId(studentinfo.studentId);
								item.setStudentName(studentinfo.studentName);
								item.setGroupId(group.getunitId());
								item.setTeacheFlag(PhoneBookItemBean.FLAG_USER);
								item.setAccountId(connector.connectorAccountId);
								item.setFace_url(connector.connectorImageUrl);
								item.setConnectorFlag(connector.connectorFlag);
								item.setGroupId(group.getunitId());
								// 设置关系
								item.setRelationname(connector.relationName);
								item.setRelationno(connector.relationno);
								item.setRelationship(connector.relationship);
								
								item.selectFlag = 0;
								stu_item.connectorList.add(item);
								//检测到的连接者写入数据库
								user_contentValues = new ContentValues();
								user_contentValues.put(PhoneBookUser_Table.ACCOUNT_ID, connector.connectorAccountId);
								user_contentValues.put(PhoneBookUser_Table.GROUP_ID, group.getunitId());
								user_contentValues.put(PhoneBookUser_Table.FACE_URL, connector.connectorImageUrl);
								user_contentValues.put(PhoneBookUser_Table.MOBILE, connector.connectorMobile);
								user_contentValues.put(PhoneBookUser_Table.NAME, connector.connectorName);
								user_contentValues.put(PhoneBookUser_Table.CONNECTOR_ID, connector.connectorId);
								user_contentValues.put(PhoneBookUser_Table.CONNECTOR_FLAG, connector.connectorFlag);
								user_contentValues.put(PhoneBookUser_Table.STUDENT_ID, studentinfo.studentId);
								user_contentValues.put(PhoneBookUser_Table.STUDENT_NAME, studentinfo.studentName);
								user_contentValues.put(PhoneBookUser_Table.RELATIONNAME, connector.relationName);
								user_contentValues.put(PhoneBookUser_Table.RELATIONNO, connector.relationno);
								user_contentValues.put(PhoneBookUser_Table.RELATIONSHIP, connector.relationship);
								u_ContentValuesList.add(user_contentValues);
							}
							stu_contentValues = new ContentValues();
							stu_contentValues.put(PhoneBookStu_Table.STUDENT_ID, studentinfo.studentId);
							stu_contentValues.put(PhoneBookStu_Table.STUDENT_NAME, studentinfo.studentName);
							stu_contentValues.put(PhoneBookStu_Table.GROUP_ID, group.getunitId());
							s_ContentValuesList.add(stu_contentValues);
							
							group.member_list_stu.add(stu_item);
							
						}
						
					}
				}
				
				// Each class is appended to the shared list; this runs after DeletePhoneBook in
				// onSuccessResult, so earlier groups are gone.
				UserMethod.phonebookList.add(group);
			}
		}
		// Bulk inserts run even when the class list was empty, in which case the lists are empty.
		PhoneBookUser_Table user_table = new PhoneBookUser_Table(ctx);
		user_table.muliteInsert(u_ContentValuesList);
		PhoneBookTeacher_Table teacher_table = new PhoneBookTeacher_Table(ctx);
		teacher_table.muliteInsert(t_ContentValuesList);
		PhoneBookStu_Table stu_table = new PhoneBookStu_Table(ctx);
		stu_table.muliteInsert(s_ContentValuesList);
		user_table.closeDb();
		teacher_table.closeDb();
		stu_table.closeDb();
		
		setNetFlushTime();
	}

	public void WriteUnitListResult2Db(YBT_GetUnitListResult result){
		
		// Nothing is written and the refresh time is not saved unless the unit data is non-empty
		// and its resultCode is the string "1".
		if(result.units!=null
				&&result.units.data!=null
				&&result.units.data.size()!=0){
			if(!result.units.resultCode.equals("1")){
				return ;
			}
			
			// If the cipher cannot be built, mobiles are stored unencrypted; the in-memory member
			// always keeps the plain mobile.
			DesUtils mDes = null;
			try {
				mDes = new DesUtils();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			
			List<ContentValues> teacherList = new ArrayList<ContentValues>();
			
			// 插入到数据库
			String grouptype =  String.valueOf(PhoneBookGroup_table.GROUP_UNIT);
			PhoneBookGroup_table group_table = new PhoneBookGroup_table(ctx);
			ContentValues group_contentValues = null;
			ContentValues teacher_contentValues = null;
			PhoneBookGroupBean group = null;
			
			if(UserMethod.phonebookList == null){
				UserMethod.phonebookList = new ArrayList<PhoneBookGroupBean>();
			}
			
			YBT_GetUnitListResult.School_unit school_unit = null;
			Iterator<YBT_GetUnitListResult.School_unit> it = result.units.data.iterator();
			while (it.hasNext()) {
				group = new PhoneBookGroupBean();
				
				school_unit = it.next();
				group.setunitId(school_unit.unitId);
				group.setunitName(school_unit.unitName);
				group.setUnitVersion(school_unit.unitVersion);
				group.setOrgId(school_unit.orgId);
				group.setOrgName(school_unit.orgName);
				group.setGroup_type(PhoneBookGroup_table.GROUP_UNIT);
				
				group_contentValues = new ContentValues();
				group_contentValues.put(PhoneBookGroup_table.UNIT_ID, group.getunitId());
				group_contentValues.put(PhoneBookGroup_table.UNIT_NAME, group.getunitName());
				group_contentValues.put(PhoneBookGroup_table.UNIT_VERSION, school_unit.unitVersion);// 单位版本号
				group_contentValues.put(PhoneBookGroup_table.ORG_ID, group.getOrgId());
				group_contentValues.put(PhoneBookGroup_table.ORG_NAME, group.getOrgName());
				group_contentValues.put(PhoneBookGroup_table.TYPE, grouptype);				
				group_table.insert(group_contentValues);
				
				// Iterates unitPersons with no null check, unlike the class-list teacher and
				// student loops.
				Iterator<YBT_GetUnitListResult.Teacher> it3 = school_unit.unitPersons.iterator();
				YBT_GetUnitListResult.Teacher teacher_info = null;
				
				while(it3.hasNext()){
					PhoneBookItemBean jl = new PhoneBookItemBean();
					teacher_info = it3.next();
					
					jl.setConnectorId(teacher_info.teacherId);
					jl.setMobile(teacher_info.teacherMob);
					jl.setName(teacher_info.teacherName);
					jl.setVersion(teacher_info.teacherVersion);
					jl.setTeacheFlag(PhoneBookItemBean.FLAG_TEACHER);
					jl.setFace_url(teacher_info.teacherImageUrl);
					jl.setAccountId(teacher_info.teacherAccountId);
					jl.setGroupId(group.getunitId());
					
					jl.selectFlag = 0;
					group.addMember(jl);
					//把老师写入数据库
					teacher_contentValues = new ContentValues();
					teacher_contentValues.put(PhoneBookTeacher_Table.ACCOUNT_ID, teacher_info.teacherAccountId);
					teacher_contentValues.put(PhoneBookTeacher_Table.GROUP_ID, group.getunitId());
					teacher_contentValues.put(PhoneBookTeacher_Table.FACE_URL, teacher_info.teacherImageUrl);
					if(mDes!=null){
						// If encryption fails for one teacher, that row falls back to the plain
						// mobile and the loop continues.
						try {
							teacher_contentValues.put(PhoneBookTeacher_Table.MOBILE, mDes.encrypt(teacher_info.teacherMob));
						} catch (Exception e) {
							teacher_contentValues.put(PhoneBookTeacher_Table.MOBILE, teacher_info.teacherMob);
							e.printStackTrace();
						}
					}else{
						teacher_contentValues.put(PhoneBookTeacher_Table.MOBILE, teacher_info.teacherMob);
					}
					
					teacher_contentValues.put(PhoneBookTeacher_Table.NAME, teacher_info.teacherName);
					teacher_contentValues.put(PhoneBookTeacher_Table.VERSION, teacher_info.teacherVersion);
					teacher_contentValues.put(PhoneBookTeacher_Table.TEACHER_ID, teacher_info.teacherId);
					teacherList.add(teacher_contentValues);
					
				}
				UserMethod.phonebookList.add(group);
			}
			
			PhoneBookTeacher_Table teacher_table = new PhoneBookTeacher_Table(ctx);
			teacher_table.muliteInsert(teacherList);
			teacher_table.closeDb();
			
			
			setNetFlushTime();
			
		}

	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Success comes in two stages for users whose type is 0 or 9: class list, then unit list.
		// All other users finish after the class list.
		UserBean user = UserMethod.getLoginUser();
		
		int callId = result.getCallid();
		if(callId == GETCLASSLIST){
			
			YBT_GetClassListResult clist_result = (YBT_GetClassListResult)result;
			// Only code 1 clears the stored phonebook, so a rejected reply leaves the old data in
			// place.
			if(clist_result.classlist.resultCode == 1){
				
				DeletePhoneBook();
				// Runs after the tables are cleared and before the class groups are added.
				PhoneBookUtils.ReadQun(ctx);
				WriteClassListResult2Db(clist_result);
				
				if(user.UserType != 0 && user.UserType != 9){
					
					// Rebuilds the in-memory phonebook from the tables just written, then releases
					// the permit, notifies the handler and stops the loop.
					PhoneBookUtils.ReadPhonebookFromDb(ctx);
					YBTLog.d("ybt-lock", "解锁");
					if(bLock){
						semp.release();
					}
					if (hander != null) {
						Message msg = new Message();
						msg.obj = tag;
						msg.what = endMsg;
						hander.sendMessage(msg);
					}
					quitNetLooper();
					
				}else{
					// Keeps the permit and the Looper alive; the unit-list callback finishes the
					// run.
					ReadUnitListFromNet();
				}
			}else{
				// With any other code the permit is released and endMsg is sent; nothing is
				// deleted.
				if (hander != null) {
					Message msg = new Message();
					msg.what = endMsg;
					msg.obj = tag;
					hander.sendMessage(msg);
				}
				if(bLock){
					semp.release();
				}
				quitNetLooper();
			}
		}else if(callId == GETUNITLIST){

			// Releases the permit before the unit results are written and reloaded, so another
			// locking loader can start while this one is still writing.
			if(bLock){
				semp.release();
			}
			
			YBT_GetUnitListResult unit_result = (YBT_GetUnitListResult)result;
			WriteUnitListResult2Db(unit_result);
			
			PhoneBookUtils.ReadPhonebookFromDb(ctx);
			YBTLog.d("ybt-lock", "解锁1");
			if (hander != null) {
				Message msg = new Message();
				msg.obj = tag;
				msg.what = endMsg;
				hander.sendMessage(msg);
			}
			quitNetLooper();
		}
		
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		int callId = result.getCallid();
		if(callId == GETCLASSLIST){
			
			UserBean user = UserMethod.getLoginUser();
			// A failed class list still leads users of type 0 or 9 on to the unit list; others
			// finish right away with no data changes.
			if(user.UserType != 0 && user.UserType != 9){
				
				if (hander != null) {
					Message msg = new Message();
					msg.what = endMsg;
					msg.obj = tag;
					hander.sendMessage(msg);
				}
				
				YBTLog.d("ybt-lock", "解锁");
				if(bLock){
					semp.release();
				}
				quitNetLooper();
				
			}else{
				ReadUnitListFromNet();
			}
			
		}else if(callId == GETUNITLIST){
			
			if (hander != null) {
				Message msg = new Message();
				msg.what = endMsg;
				msg.obj = tag;
				hander.sendMessage(msg);
			}
			YBTLog.d("ybt-lock", "解锁");
			if(bLock){
				semp.release();
			}
			quitNetLooper();
			
		}else if(callId == GETFRIENDLIST){
			
			if (hander != null) {
				Message msg = new Message();
				msg.what = endMsg;
				msg.obj = tag;
				hander.sendMessage(msg);
			}
			YBTLog.d("ybt-lock", "解锁");
			if(bLock){
				semp.release();
			}
			quitNetLooper();
			
		}
		
	}

	@Override
	public void onStartResult(int callId, Object result) {
		
	}

	@Override
	public void onStopResult(int callId, Object result) {
		
	}
	
	
}
