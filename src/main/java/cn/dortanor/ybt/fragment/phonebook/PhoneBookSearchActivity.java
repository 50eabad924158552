/*
 * Drives a searchable view of the phone book held in UserMethod. Each keystroke in the search box
 * calls loadData. loadData rebuilds datas from a fresh clone of the phone book, one organization
 * at a time through doFilterDataBySchool, then hands the list to the adapter and expands every
 * group. DataHandler turns hId_loadData messages into ReadPhoneBookThread reads from the database
 * or the network, and handles the begin and end codes that show or dismiss the loading dialog.
 * uihandle carries dialog and alert requests from the adapter and from the permission check on
 * member clicks.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.PersonalInfoActivity;
import cn.evrovik.relogin.network.XXT_MultildentityChooseResult;
import cn.dortanor.ybt.ui.phonebook.utils.AuthListener;
import cn.dortanor.ybt.ui.phonebook.utils.AuthMethod;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.PhoneBookSchoolBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.service.INotifyUserSetChange;
import cn.dortanor.ybt.view.listViews.XExpendListView;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhoneBookSearchActivity extends BaseActivity implements startActivityInterface,INotifyUserSetChange{
	static String TAG="PhoneBookFragment";

	private static int LoginType;
	public static final int ActivityResultCode_onInfo = 3;

	/**
	 * Flat result list: for each matching organization, a SECTION header, then teacher groups,
	 * class groups and at most one colleague wrapper. loadData replaces it on each non-empty
	 * search.
	 */
	ArrayList<PhoneBookGroupBean> datas;
	
	/**
	 * The hId_ codes are what DataHandler receives to start a load. The what_read* codes are
	 * handed to ReadPhoneBookThread as its begin and end message codes.
	 */
	public static final int hId_init=1;
	public static final int hId_loadData=2;
	
	public static final int what_readbegin_db=9;
	public static final int what_readend_db=10;
	public static final int what_readbegin=11;
	public static final int what_readend=12;
	
	public static PhoneBookFragment phonebookFragment;
	
	public XExpendListView listview;
	LinearLayout nullData;
	/**
	 * Overwritten by doFilterDataBySchool with a clone cut down to one organization, so after a
	 * search it holds only the last organization processed.
	 */
	public List<PhoneBookGroupBean> phonebook;
	private PhonebookFragmentAdp_JZ pb_adp;

	public String freshTime;
	public String shareTag;
	public boolean showLoadDialog=true;
	public boolean binit=false;
	
	private TextView btn_back;
	private ImageButton btn_logo;
	
	private ImageButton cancle;
	
	private EditText edit_search;//搜索编辑框
	private int loadPosition=0;
	/**
	 * Number of organizations that produced a section in the last search. loadData resets it to 0.
	 */
	private int searchschoolnum=0;
	
	/**
	 * what 0 shows a loading dialog with msg.obj as text, 1 dismisses it, and 2 shows msg.obj as
	 * an alert. For codes 0 and 2, msg.obj must be non-null because toString is called on it.
	 */
	private Handler uihandle=new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 0:{
				showLoadDialog(msg.obj.toString());
			}
			break;
			case 1:{
				DismissLoadDialog();
			}
			break;
			case 2:{
				alertCommonText(msg.obj.toString());
			}
			break;
			default:
				break;
			};
		}};
		
	
	public DataHandler dataHandler=new DataHandler(PhoneBookSearchActivity.this);//获取数据
	
	/**
	 * Holds the activity only through a WeakReference, so messages posted with a 500 ms delay do
	 * not keep a finished activity reachable. Messages that arrive after it is collected are
	 * dropped by the null check.
	 */
	public static class DataHandler extends Handler{
		WeakReference<PhoneBookSearchActivity> mFragment;
		
		public DataHandler(PhoneBookSearchActivity fragment){
			mFragment=new WeakReference<PhoneBookSearchActivity>(fragment);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PhoneBookSearchActivity fr=mFragment.get();
			if(fr != null){
				switch(msg.what){
				case hId_loadData:{  // msg.arg1==0，加载本地通信录；msg.arg1==3，刷新加载本地通信录；其他，加载网络通信录
					// msg.obj must be a Boolean, because it is cast and unboxed; a null obj would
					// throw here.
					if(msg.arg1 == 0){
						fr.loadPhoneBookFromDb((Boolean)msg.obj);
					}
					else if(msg.arg1 == 3){
						// arg1 3 is the only path that passes bflush true to the thread.
						fr.loadPhoneBookFromDb(true,(Boolean)msg.obj);
					}
					else
						fr.loadPhoneBookFromNet((Boolean)msg.obj);
					
				}
				break;
				case what_readbegin_db:{
					YBTLog.d(TAG, "PhoneBookFragment.what_readbegin_db");
					if((Boolean)msg.obj == true){
						YBTLog.d(TAG, "PhoneBookFragment.what_readbegin_db = true");
						fr.showLoadDialog("加载通讯录...");
					}
				}
				break;
				case what_readbegin:{
					if((Boolean)msg.obj == true){
						fr.showLoadDialog("加载通讯录...");
					}
				}
				break;
				case what_readend_db:{
					// Loads from the network when fewer than two groups are in memory, for example
					// a null list or a single group. Otherwise it uses what the database read
					// produced.
					if(UserMethod.getPhoneBookPtr() != null && UserMethod.getPhoneBookPtr().size()>1){
						fr.loadData(0,null);
					}
					else{
						fr.loadPhoneBookFromNet((Boolean)msg.obj);
					}
					// The dialog is dismissed in both branches, even while a network read has just
					// been started.
					fr.DismissLoadDialog();
				}
				break;
				case what_readend:{
					fr.DismissLoadDialog();
					fr.loadData(0,null);
					fr.freshTime = TimeUtil.Now();
		   			//将刷新时间存入手机
		   			SharePrefUtil.saveString(fr, fr.shareTag, fr.freshTime);
		   			if(fr!=null && fr.listview!=null){
		   				fr.listview.setRefreshTime(TimeUtil.noticeShowDate( fr.freshTime));
		   				fr.listview.stopRefresh();
		   			}
		   			// A true obj restores showLoadDialog; a false obj leaves it as the caller set
		   			// it.
		   			if((Boolean)msg.obj == true){
		   				fr.showLoadDialog = true;
		   			}
				}
				break;
				default:break;
				}
			}
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLoadDialog=true;
	}
	
	
	/**加载搜索后的数据，内容为空时不处理
	 * 
	 * */
	public void loadData(int position, String content){
		// Null or empty content leaves datas, the adapter and the views unchanged.
		if(content != null && content.length() != 0){
			if(datas!=null){
				datas.clear();
				datas = null;
			}
			datas = new ArrayList<PhoneBookGroupBean>();
			// Without a phone book in memory, datas is already an empty list, but the adapter is
			// not given it, so the previous results stay on screen.
			if(UserMethod.getPhoneBookPtr() != null){
					if(phonebook != null){
						phonebook.clear();
					}
					phonebook = UserMethod.getPhoneBookClone();
					List<PhoneBookSchoolBean> schoolList = new ArrayList<PhoneBookSchoolBean>();
					int userType = UserMethod.getLoginUser().UserType;
					// Passed by value, so every doFilterDataBySchool call starts from false.
					// Assignments inside a call do not carry over to the next organization.
					boolean isTeachetFlag=false;
					
					for(PhoneBookGroupBean group : phonebook){
						// Skips the group named "群组" when collecting organizations, so that group
						// only enters results if another group shares its orgId.
						if(!"群组".equals(group.getOrgName())){
							PhoneBookSchoolBean item = new PhoneBookSchoolBean();
							item.orgId = group.getOrgId();
							item.orgName = group.getOrgName();
							// contains uses PhoneBookSchoolBean.equals to drop repeated
							// organizations. With identity equality, every group would add its own
							// entry and its section would be built twice.
							if(!schoolList.contains(item)){
								schoolList.add(item);
							}
						}
					}
					
					searchschoolnum=0;
					for(int i=0;i<schoolList.size();i++){
						doFilterDataBySchool(i,content,schoolList,userType,isTeachetFlag);
					}
					pb_adp.setDatas(datas);
					pb_adp.notifyDataSetChanged();
					int groupCount = pb_adp.getGroupCount();
					// Every group is expanded so matching members show without a tap.
					for(int i=0; i<groupCount;i++){
						listview.expandGroup(i);
					}
					
					if(datas!=null && datas.size()>0){
						nullData.setVisibility(View.GONE);
						this.listview.setVisibility(View.VISIBLE);
					}else{
						nullData.setVisibility(View.VISIBLE);
						this.listview.setVisibility(View.GONE);
					}
			}
		}
	}

	/**
	 * Builds the results for schoolList[position] and appends them to datas. datas must already be
	 * non-null, so only loadData should call it.
	 */
	private void doFilterDataBySchool(int position,String content,List<PhoneBookSchoolBean> schoolList,int userType,boolean isTeachetFlag ){
		List<PhoneBookGroupBean> teacherList = new ArrayList<PhoneBookGroupBean>();
		List<PhoneBookGroupBean> classList = new ArrayList<PhoneBookGroupBean>();
		List<PhoneBookGroupBean> unitList = new ArrayList<PhoneBookGroupBean>();
		
		
		 // A fresh clone is taken on every call because the removals below modify it. Filtering
		 // for one organization must not affect the next.
		 phonebook = UserMethod.getPhoneBookClone();
		Iterator<PhoneBookGroupBean> itr = phonebook.iterator();// 只保留当前学校的分组
		while(itr.hasNext()){
			PhoneBookGroupBean item = itr.next();
			// getOrgId must be non-null, because equals is called on it.
			if(!item.getOrgId().equals(schoolList.get(position).orgId)){
				itr.remove();;
			}
		}
		
		for(PhoneBookGroupBean group : phonebook){
			Iterator<PhoneBookItemBean> itemitr = group.getMember_list().iterator();
			while(itemitr.hasNext()){
				PhoneBookItemBean ilt = itemitr.next();
				String mAccountid = UserMethod.getLoginUser().account_id;
				// This runs before the text filter, so it checks every member of the organization,
				// not only search hits. isTeachetFlag becomes true when the logged-in account
				// appears with a flag other than 2.
				if(mAccountid.equals(ilt.getAccountId())){
					if(ilt.getTeacheFlag() != 2){
						isTeachetFlag = true;
					}
				}
			}
		}
		
		
		for(PhoneBookGroupBean group : phonebook){
			if(content != null){
				Iterator<PhoneBookItemBean> groupSearch = group.getMember_list().iterator();
				while(groupSearch.hasNext()){
					PhoneBookItemBean item = groupSearch.next();
					// Case-sensitive substring match on the name or the student name. For example,
					// "张" keeps a member named "张三". A member whose two names are both null is
					// removed.
					if(!((item.getName() != null && item.getName().contains(content)) || (item.getStudentName() != null && item.getStudentName().contains(content)))){
						groupSearch.remove();
					}
				}
			}
			group.type = group.getGroup_type();
			group.Expand = true;
			if(group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS){
				// The removals below need the two clones to have separate member lists. Members
				// with flag 2 go only to the student copy, and the rest only to the teacher copy.
				PhoneBookGroupBean groupTeacher = group.clone();
				groupTeacher.type = PhoneBookGroup_table.GROUP_TEACHER;
				PhoneBookGroupBean groupStudent = group.clone();
				Iterator<PhoneBookItemBean> groupTeacheritr = groupTeacher.getMember_list().iterator();
				while(groupTeacheritr.hasNext()){
					PhoneBookItemBean item = groupTeacheritr.next();
					if(item.getTeacheFlag() == 2){
						groupTeacheritr.remove();
					}
				}
				Iterator<PhoneBookItemBean> groupStudentitr = groupStudent.getMember_list().iterator();
				while(groupStudentitr.hasNext()){
					PhoneBookItemBean item = groupStudentitr.next();
					if(item.getTeacheFlag() != 2){
						groupStudentitr.remove();
					}
				}
				groupStudent.itemType = PhoneBookGroupBean.GroupItemType.GROUP;
				// The student copy's scale is the ratio from doGroupScale. The teacher copy's
				// scale is just its member count.
				groupStudent.scale = doGroupScale(groupStudent);
				groupTeacher.itemType = PhoneBookGroupBean.GroupItemType.TEACHER;
				groupTeacher.scale = String.valueOf(groupTeacher.getMember_list().size());
				// A copy left empty by the search is not added, so a class with only teacher
				// matches adds a teacher group alone.
				if(groupStudent.getMember_list() != null && groupStudent.getMember_list().size()>0)
					classList.add(groupStudent);
				if(groupTeacher.getMember_list()!=null  && groupTeacher.getMember_list().size()>0)
					teacherList.add(groupTeacher);
			} 
			else if(group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT){
				group.itemType = PhoneBookGroupBean.GroupItemType.MATE;
					unitList.add(group);
			}
		}
		
		Iterator<PhoneBookGroupBean> itruni = unitList.iterator();
		while(itruni.hasNext()){
			PhoneBookGroupBean item = itruni.next();
			if(item.getMember_list().size() <= 0){
				itruni.remove();
			}
		}
		
		// For example, userType 1 with the account found at flag 0 clears the teacher groups.
		// userType 2 always keeps them.
		if(userType != 2){
			if(isTeachetFlag){
				teacherList.clear();
			}
		}
		
		// An organization with nothing left adds no section header.
		if( teacherList.size()>0 ||classList.size()>0 ||unitList.size()>0 ){
			searchschoolnum++;
			PhoneBookGroupBean schoolSection;
			schoolSection = new PhoneBookGroupBean();
			schoolSection.itemType = PhoneBookGroupBean.GroupItemType.SECTION;
			schoolSection.setunitName(schoolList.get(position).orgName);
			datas.add(schoolSection);
			
			if(teacherList.size()>0)			
				datas.addAll(teacherList);
			if(classList.size()>0)
				datas.addAll(classList);
			if(unitList.size()>0){
				// All unit groups are wrapped into one MATE entry titled "同事" with an empty scale.
				PhoneBookGroupBean item = new PhoneBookGroupBean();
				item.itemType = PhoneBookGroupBean.GroupItemType.MATE;
				item.setMate_list(unitList);
				item.setunitName("同事");
				item.scale = "";
				datas.add(item);
			}
		}
	}
	
	
	/**
	 * Counts members whose flag is not FLAG_TEACHER, split by whether LxrOrder is 1, and returns
	 * "ones/total". For example, LxrOrder values 1, 1 and 2 give "2/3". getMember_count must not
	 * exceed the list size, because get(i) is indexed up to it.
	 */
	private String doGroupScale(PhoneBookGroupBean group){
		int oneCon = 0;
		int twoCon = 0;
		for(int i = 0; i<group.getMember_count(); i++){
			if(group.getMember_list().get(i).getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER){
			}else{
				if(group.getMember_list().get(i).getLxrOrder() == 1){
					oneCon++;
				}else{
					twoCon++;
				}
			}
			
		}
		return String.valueOf(oneCon) + '/' + String.valueOf(oneCon + twoCon);
	}
	
	
	/*** 从数据库中加载通讯录信息*/
	public void loadPhoneBookFromDb(boolean bshow){
		YBTLog.d(TAG, "loadPhoneBookFromDb");
		ReadPhoneBookThread thread = new ReadPhoneBookThread(false,dataHandler,false,what_readbegin_db,what_readend_db,bshow);
		thread.start();
	}
	
	/**
	 * Same as above with a caller-chosen bflush; only the arg1 3 message passes true.
	 */
	public void loadPhoneBookFromDb(boolean bflush,boolean bshow){
		YBTLog.d(TAG, "loadPhoneBookFromDb");
		ReadPhoneBookThread thread = new ReadPhoneBookThread(bflush,dataHandler,false,what_readbegin_db,what_readend_db,bshow);
		thread.start();
	}
	
	
	/*** 从网络中加载通讯录信息*/
	public void loadPhoneBookFromNet(boolean bshow){
		YBTLog.d(TAG, "loadPhoneBookFromNet");
		ReadPhoneBookThread thread = new ReadPhoneBookThread(dataHandler,true,what_readbegin,what_readend,bshow);
		thread.start();

	}

	
	/**
	 * 接收Activity返回值
	 * 为刷新
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//成员信息页面返回，刷新数据
		if(requestCode == ActivityResultCode_onInfo){
			// resultCode 1 reloads from the database and 2 from the network, both after 500 ms and
			// without a dialog. Other codes change nothing.
			if(resultCode == 1){
				Message msg = dataHandler.obtainMessage(hId_loadData);
				msg.arg1 = 0;
				msg.obj = false;
				dataHandler.sendMessageDelayed(msg, 500);
			}else if(resultCode == 2){
				Message msg = dataHandler.obtainMessage(hId_loadData);
				msg.arg1 = 1;
				msg.obj = false;
				dataHandler.sendMessageDelayed(msg, 500);
			}
		 
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
	/**ActivityInterface,方法*/
	@Override
	public void startAct(Intent intent) {
		this.startActivity(intent);
	}

	@Override
	public void startActForResult(Intent intent,int RequestCode) {
		this.startActivityForResult(intent, RequestCode);
	}


	@Override
	public void reReFreshUser(String id){
		if("0".equals(id)){
			showLoadDialog = false;
			Message msg = dataHandler.obtainMessage(hId_loadData);  
			msg.arg1 = 1;
			msg.obj = false;
			dataHandler.sendMessageDelayed(msg, 500);
		}else if ("DB".equals(id)){
			showLoadDialog = false;
			Message msg = dataHandler.obtainMessage(hId_loadData);
			msg.arg1 = 0;//0为取数据库，1为取网络
			msg.obj = false;
			dataHandler.sendMessageDelayed(msg, 500);
		}
	}
	/**
	 * 成员点击事件
	 * */
	private void memberOnClick(int type,PhoneBookItemBean item){
		// getAccountId must be non-null, because equals is called on it.
		if(item.getAccountId().equals(UserMethod.getLoginUser().account_id)){
			Intent intent = new Intent(PhoneBookSearchActivity.this,PersonalInfoActivity.class);
			startActivity(intent);
		}else{
			if(type == PhoneBookGroup_table.GROUP_CLASS){
				Message msg = uihandle.obtainMessage(0);
				msg.obj = "权限获取中";
				uihandle.sendMessage(msg);
				AuthMethod auththread =  new AuthMethod(PhoneBookSearchActivity.this,new AuthListener(){ 
					@Override
					public void onAuthReturn(XXT_MultildentityChooseResult.ResultBody auth){
						// Dialog and alert requests go through uihandle, so they run on the looper
						// uihandle was created on, whatever thread calls onAuthReturn.
						Message msg = uihandle.obtainMessage(1);
						uihandle.sendMessage(msg);
						if(auth != null){							
							Intent intent = new Intent(PhoneBookSearchActivity.this,MemberInfoActivityVersion2.class);
							intent.putExtra("dataj", item);
							intent.putExtra("auth", auth);
							startActForResult(intent, ActivityResultCode_onInfo);
						}else{
							Message msg2 = uihandle.obtainMessage(2);
							msg2.obj = "权限获取失败";
							uihandle.sendMessage(msg2);
						}
					}}
				  ,1);
				 auththread.start();
			}
			else{
				Intent intent = new Intent(this,MemberInfoActivityVersion2.class);
				intent.putExtra("dataj", item);
				startActForResult(intent, ActivityResultCode_onInfo);
			}
		}		
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.pb_search_main);
	}

	@Override
	public void bindController() {
		listview = (XExpendListView) findViewById(R.id.phonebook_list_lv);
		nullData = (LinearLayout) findViewById(R.id.phonebook_search_null_data);
		pb_adp=new PhonebookFragmentAdp_JZ(PhoneBookSearchActivity.this,PhoneBookSearchActivity.this,uihandle);
		listview.setAdapter(pb_adp);
		// Results are not paged, so the footer and pull-to-load are turned off. Pull-to-refresh
		// remains.
		listview.removeFootView();
		listview.setPullLoadEnable(false);
		
		//搜索框监听
		edit_search = (EditText)findViewById(R.id.edit_search);
		edit_search.addTextChangedListener(tw);
		
		cancle = (ImageButton)findViewById(R.id.cancle);
		cancle.setVisibility(View.GONE);
		btn_back=(TextView) findViewById(R.id.btn_back);
		btn_logo=(ImageButton) findViewById(R.id.btn_logo);
		
		btn_back.setOnClickListener(oncl);
		btn_logo.setOnClickListener(oncl);
	}

	@Override
	public void setListener() {
		listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {				
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
					PhoneBookGroupBean group = (PhoneBookGroupBean) parent.getExpandableListAdapter().getGroup(groupPosition);
					// QUN groups open QunListActivity, and returning true stops the group from
					// toggling.
					if(group != null && group.itemType == PhoneBookGroupBean.GroupItemType.QUN){
						Jump(QunListActivity.class);
						return true;
					}
					
				return false;
			}
		});
		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
						PhoneBookGroupBean group = (PhoneBookGroupBean) parent.getExpandableListAdapter().getGroup(groupPosition);
						PhoneBookGroupBean.GroupItemType gtype = group.itemType;
						int type = group.getGroup_type();
						// In search results, clicking a student (GROUP) or colleague (MATE) member
						// does nothing. A teacher entry keeps group type GROUP_CLASS, so it goes
						// through the permission check in memberOnClick.
						if(gtype == PhoneBookGroupBean.GroupItemType.MATE || gtype ==PhoneBookGroupBean.GroupItemType.GROUP){
							return false;
						}
						PhoneBookItemBean item = group.getMemberItem(childPosition);
						memberOnClick(type,item);
						return false;			
			}
		});
		
		listview.setXExpendListViewListener(new XExpendListView.IXListViewListener(){
			//更新数据
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads from the network after 500 ms without the loading
				// dialog.
				showLoadDialog = false;
				Message msg = dataHandler.obtainMessage(hId_loadData);
				msg.arg1 = 1;
				msg.obj = false;
				dataHandler.sendMessageDelayed(msg, 500);
				UserMethod.g_brefreshMainPager=true; //设置全局刷新有好友变动
			
			}

			@Override
			public void onLoadMore() {
				
			}
			
		});
	}

	@Override
	public void initDatas() {
		freshTime = SharePrefUtil.getString(PhoneBookSearchActivity.this, shareTag
				, "未刷新");
		if(freshTime.equals("未刷新")){
			listview.setRefreshTime(freshTime);
		}else{
			listview.setRefreshTime(TimeUtil.noticeShowDate(freshTime));
		}
		
		Message msg = dataHandler.obtainMessage(hId_loadData);
		msg.arg1 = 0;
		if(binit == false){
			msg.obj = true;
		}
		else{
			msg.obj = false;
		}
		dataHandler.sendMessage(msg);
		YBTLog.d(TAG,"show = " + (Boolean)msg.obj);
		binit = true;
	}
	
	private View.OnClickListener oncl=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.equals(btn_back)||v.equals(btn_logo)){
				finish();
			}
		}
	};

	/**
	 * 搜索框监听事件
	 * */

	  TextWatcher tw=new TextWatcher(){  
          
     public void afterTextChanged(Editable s) {}  
      
     public void beforeTextChanged(CharSequence s, int start,int count, int after) {  }  
      
          
     public void onTextChanged(CharSequence s, int start, int before,int count) { 
    	 // An empty box only hides the cancel button. loadData is not called, so the last results
    	 // stay listed.
    	 if(edit_search.getText().length() == 0){
    		 cancle.setVisibility(View.GONE);
    	 }else{
    		 //顯示刪除按鈕
    		 cancle.setVisibility(View.VISIBLE);
    		 
    		 // A new listener is set on every change and replaces the previous one.
    		 cancle.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				edit_search.setText(""); //清除編輯框內容
    			}
    		});
    		 String edit_content=edit_search.getText().toString();
    		//加載
    		loadData(loadPosition, edit_content);
    		
    	 }
     }  
 };

	@Override
	public void setDatas() {
		
	}


		
}
