/*
 * Activity that searches the phone book by school and by name. Loading is message-driven:
 * DataHandler receives hId_loadData requests from initDatas, pull-to-refresh, reReFreshUser or
 * onActivityResult, starts a ReadPhoneBookThread that reads from the database or the network, and
 * calls loadData when that thread reports its end. loadData keeps the groups of the school at the
 * given index, filters members by the search text, splits class groups into teacher and student
 * groups and hands a sectioned list to the adapter. The school popup and the text watcher both
 * rerun loadData and share loadPosition as the current school index. Member taps go through
 * memberOnClick, which may fetch authorisation before opening a detail or invite screen.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.PersonalInfoActivity;
import cn.evrovik.relogin.network.XXT_MultildentityChooseResult;
import cn.dortanor.ybt.ui.phonebook.utils.AuthListener;
import cn.dortanor.ybt.ui.phonebook.utils.AuthMethod;
import cn.dortanor.ybt.ui.phonebook.utils.AuthFromYBTListener;
import cn.dortanor.ybt.ui.phonebook.utils.AuthFromYBTMethod;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetAuthFromYBTResponse;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.PhoneBookJZBean;
import cn.dortanor.ybt.bean.PhoneBookSchoolBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.service.INotifyUserSetChange;
import cn.dortanor.ybt.view.listViews.XExpendListView;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.log.YBTLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhoneBookSearchActivitybak extends BaseActivity implements startActivityInterface,INotifyUserSetChange {
	/**
	 * Static holder written by newInstance; it holds a PhoneBookFragment_JZ, not an instance of
	 * this activity.
	 */
	public static PhoneBookFragment_JZ phonebookFragment;
	static String TAG = "PhoneBookFragment";
	ArrayList<PhoneBookGroupBean> datas;

	public static final int ActivityResultCode_onInfo = 3;
	public boolean showLoadDialog = true;
	public String freshTime;
	public boolean binit = false;
	public String shareTag;

	public static final int hId_init = 1;
	public static final int hId_loadData = 2;
	public static final int what_readbegin_db = 9;
	public static final int what_readend_db = 10;
	public static final int what_readbegin = 11;
	public static final int what_readend = 12;
	private PhonebookFragmentAdp_JZ pb_adp;
	public List<PhoneBookGroupBean> phonebook;
	public XExpendListView listview;

	private RelativeLayout rl_class_manager;
	private RelativeLayout rl_schoolchoose;
	private RelativeLayout rl_classmanager_schoolchoose;
	
	private TextView schoolname;
	private EditText edit_search;
	private ImageButton cancle;
	/**
	 * Index into the school list that loadData builds. It starts at 0, is set when a school is
	 * picked in the popup, and is reused by the text watcher so a search stays within the chosen
	 * school.
	 */
	private int loadPosition = 0;

	/**
	 * Creates a PhoneBookFragment_JZ, stores it in phonebookFragment, reads LoginType from shared
	 * preferences (0 if unset) and, when a user is logged in, gives the fragment a preference key
	 * built from the user's mobile plus a fixed suffix.
	 */
	public static PhoneBookFragment_JZ newInstance(Context ctx) {
		PhoneBookSearchActivitybak.phonebookFragment = new PhoneBookFragment_JZ();
		
		UserBean u = UserMethod.getLoginUser(ctx);
		
		LoginType =  SharePrefUtil.getInt(ctx, "LoginType", 0);
		
		if (u != null) {
			PhoneBookSearchActivitybak.phonebookFragment.shareTag = u.mobile + "fleshPhonebookTime";
		}
		return PhoneBookSearchActivitybak.phonebookFragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLoadDialog = true;
	}
	
	private static int LoginType;
	/**
	 * Handles messages on the main thread: what 1 comes from the school-choice popup with a
	 * "position" extra, and what 2 comes from the AuthFromYBTMethod callback in loadData.
	 */
	private Handler notifyHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int position = msg.getData().getInt("position");
				loadData(position,null);
				// loadPosition is set before the search field is cleared, so a reload triggered by
				// the text watcher targets the newly chosen school rather than the old one.
				loadPosition = position;
				edit_search.setText("");
				break;
			case 2:
				// containFlag is true when the selected school's orgId is among the units the
				// server lists as managed. Only then is the class-manager entry shown and made to
				// open ManageClassMessageActivity.
				boolean containFlag = msg.getData().getBoolean("containFlag");
				if(containFlag){
					rl_class_manager.setVisibility(View.VISIBLE);
					rl_class_manager.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intento = new Intent(PhoneBookSearchActivitybak.this, ManageClassMessageActivity.class);
							startActivity(intento);
						}
					});
				}else{
					rl_class_manager.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		};
	};

	// 0: show loading dialog, 1: dismiss it, 2: show an alert text
	private Handler uihandle = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showLoadDialog(msg.obj.toString());
				break;
			case 1:
				DismissLoadDialog();
				break;
			case 2:
				alertCommonText(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Rebuilds the adapter's list for the school at position, optionally filtering members by
	 * content. If UserMethod.getPhoneBookPtr() is null, datas is replaced by an empty list, but
	 * the adapter is neither given it nor refreshed.
	 */
	public void loadData(int position,String content) {
		if (datas != null) {
			datas.clear();
			datas = null;
		}
		datas = new ArrayList<PhoneBookGroupBean>();
		
		if(UserMethod.getPhoneBookPtr()!=null){
		
			if (phonebook != null) {
				phonebook.clear();
			}
			// Every filtering step below removes entries from this list, so the next call starts
			// again from a fresh getPhoneBookClone result.
			phonebook = UserMethod.getPhoneBookClone();
			List<PhoneBookGroupBean> teacherList = new ArrayList<>();
			List<PhoneBookGroupBean> classList = new ArrayList<>();
			List<PhoneBookGroupBean> unitList = new ArrayList<PhoneBookGroupBean>();
			List<PhoneBookGroupBean> qunList = new ArrayList<PhoneBookGroupBean>();
			List<PhoneBookSchoolBean> schoolList = new ArrayList<PhoneBookSchoolBean>();
			int userType = UserMethod.getLoginUser(this).UserType;
			boolean isTeachetFlag = false;
			rl_classmanager_schoolchoose.setVisibility(View.GONE);
			// Builds the school list from every group except the one named "群组". Duplicates are
			// dropped through contains, so two groups count as one school when
			// PhoneBookSchoolBean.equals treats them as equal.
			for (PhoneBookGroupBean group : phonebook) {
					if(!"群组".equals(group.getOrgName())){
						PhoneBookSchoolBean item = new PhoneBookSchoolBean();
						item.orgId = group.getOrgId();
						item.orgName = group.getOrgName();
						if(!schoolList.contains(item)){
							schoolList.add(item);
						}
					}
			}
				// The listener is replaced on each call and captures this call's schoolList, so
				// the popup always offers the schools from the latest load.
				rl_schoolchoose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PBShowSchoolChoosePopup pop = new PBShowSchoolChoosePopup(PhoneBookSearchActivitybak.this, schoolList, notifyHandler);
						pop.showPopup(rl_schoolchoose);
					}
				});
			// With no schools, the adapter is given the empty datas list and the method returns
			// before any index into schoolList is used.
			if (schoolList.isEmpty()) {
				pb_adp.setDatas(datas);
				pb_adp.notifyDataSetChanged();
				return;
			}
			schoolname.setText(schoolList.get(position).orgName);
			// Keeps only the groups whose orgId equals the selected school's, so every step below
			// works on one school.
			Iterator<PhoneBookGroupBean> filterGroup = phonebook.iterator();
			while(filterGroup.hasNext()){
				PhoneBookGroupBean group = filterGroup.next();
				if(!group.getOrgId().equals(schoolList.get(position).orgId)){
					filterGroup.remove();
				}
			}
			// Runs asynchronously. Its result is posted to notifyHandler as what 2, so the view
			// change happens through that handler rather than inside the callback.
			new AuthFromYBTMethod(this, new AuthFromYBTListener() {
				@Override
				public void onAuthReturn(YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct body) {
					List<YBT_GetAuthFromYBTResponse.ManagerUnits> managerUnits = body.managerUnits;
					boolean containFlag = false;
					for(YBT_GetAuthFromYBTResponse.ManagerUnits item:managerUnits){
						if(item.orgid.equals(schoolList.get(position).orgId)){
							containFlag = true;
						}
					}
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putBoolean("containFlag", containFlag);
					msg.setData(bundle);
					msg.what = 2;
					notifyHandler.sendMessage(msg);
				}
			}, 120).start();
			// Sets isTeachetFlag when the logged-in account appears in this school as a member
			// whose teacher flag is not 2. Used below to decide whether the teacher section is
			// dropped.
			for (PhoneBookGroupBean bean : phonebook) {
				Iterator<PhoneBookItemBean> itemitr = bean.getMember_list().iterator();
				while (itemitr.hasNext()) {
					PhoneBookItemBean item = (PhoneBookItemBean) itemitr.next();
					String mAccountid = UserMethod.getLoginUser(this).account_id;
					if (mAccountid.equals(item.getAccountId()) && item.getTeacheFlag()!=2) {
						isTeachetFlag = true;
					}
				}
			}
			// 处理班级通讯录 把老师和学生分开
			for (PhoneBookGroupBean group : phonebook) {
				// With a search text, a member survives only if its name or its student name
				// contains the text. For example, "Li" keeps a member whose student name contains
				// "Li" even when the member name does not. With content null, no member is
				// removed.
				if(content != null){
					Iterator<PhoneBookItemBean> groupSearch = group.getMember_list().iterator();
					while(groupSearch.hasNext()){
						PhoneBookItemBean item  = groupSearch.next();
						if((item.getName()!=null&&item.getName().contains(content))||(item.getStudentName() != null&&item.getStudentName().contains(content))){
							
						}else{
							groupSearch.remove();
						}
					}
				}
				group.type = group.getGroup_type();
				group.Expand = true;
				// A class group is cloned twice. groupTeacher keeps the members whose flag is not
				// 2, and groupStudent keeps those whose flag is exactly 2, so each member lands in
				// exactly one of the two.
				if (group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {
					PhoneBookGroupBean groupTeacher = (PhoneBookGroupBean) group.clone();
					groupTeacher.type = PhoneBookGroup_table.GROUP_TEACHER;
					PhoneBookGroupBean groupStudent = (PhoneBookGroupBean) group.clone();

					Iterator<PhoneBookItemBean> groupTeacheritr = groupTeacher.getMember_list().iterator();
					while (groupTeacheritr.hasNext()) {
						PhoneBookItemBean item = (PhoneBookItemBean) groupTeacheritr.next();
						if (item.getTeacheFlag() == 2) {
							groupTeacheritr.remove();
						}
					}
					Iterator<PhoneBookItemBean> groupStudentitr = groupStudent.getMember_list().iterator();
					while (groupStudentitr.hasNext()) {
						PhoneBookItemBean item = (PhoneBookItemBean) groupStudentitr.next();
						if (item.getTeacheFlag() != 2) {
							groupStudentitr.remove();
						}
					}
				
					// Pairs student-side members by studentId into PhoneBookJZBean entries. The
					// indexOf lookup uses a probe bean that carries only studentId, so matching
					// depends on PhoneBookJZBean.equals. For example, two members with the same
					// studentId and orders 1 and 2 end up as one entry with lx1 and lx2 filled.
					// Any order other than 1 goes to lx2.
					for (int i = 0; i < groupStudent.getMember_list().size(); i++) {
						final PhoneBookJZBean itemJZ = new PhoneBookJZBean();
						itemJZ.studentId = groupStudent.getMember_list().get(i).getStudentId();
						int j = groupStudent.getMember_list_jz().indexOf(itemJZ);
						if (j >= 0) {
							if (groupStudent.getMember_list().get(i).getLxrOrder() == 1) {
								groupStudent.getMember_list_jz().get(j).lx1 = groupStudent.getMember_list().get(i);
							} else {
								groupStudent.getMember_list_jz().get(j).lx2 = groupStudent.getMember_list().get(i);
							}
						} else {
							PhoneBookJZBean item = new PhoneBookJZBean();
							item.studentId = groupStudent.getMember_list().get(i).getStudentId();
							if (groupStudent.getMember_list().get(i).getLxrOrder() == 1) {
								item.lx1 = groupStudent.getMember_list().get(i);
							} else {
								item.lx2 = groupStudent.getMember_list().get(i);
							}
							groupStudent.getMember_list_jz().add(item);
						}
					}
					groupStudent.itemType = PhoneBookGroupBean.GroupItemType.GROUP;
					// The student group's scale is the "contacts with order 1 / all non-teacher
					// contacts" string from doGroupScale; the teacher group's scale is just its
					// member count.
					groupStudent.scale = doGroupScale(groupStudent);
					groupTeacher.itemType = PhoneBookGroupBean.GroupItemType.TEACHER;
					groupTeacher.scale = String.valueOf(groupTeacher.getMember_list().size());
					// Groups left empty, for example after a search removed all their members, are
					// not added, so no empty group appears under a section.
					if (groupStudent.getMember_list() != null && groupStudent.getMember_list().size() > 0) {
						classList.add(groupStudent);
					}
					if (groupTeacher.getMember_list() != null && groupTeacher.getMember_list().size() > 0) {
						teacherList.add(groupTeacher);
					}
				} else {
					if (group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) {
						group.itemType = PhoneBookGroupBean.GroupItemType.MATE;
						unitList.add(group);
					}
				}
			}
			// For a login user whose UserType is not 2 and who is themself a teacher-side member
			// of this school, the teacher section is left out.
			if (userType != 2 && isTeachetFlag) {
				teacherList.clear();
			}
			// Builds the final list in a fixed order: a teacher SECTION header with its groups, a
			// class SECTION header with its groups, then a header-only SECTION followed by one
			// MATE entry labelled "同事" that wraps all unit groups through setMate_list.
			if (teacherList.size() > 0) {
				PhoneBookGroupBean teacherSection = new PhoneBookGroupBean();
				teacherSection.itemType = PhoneBookGroupBean.GroupItemType.SECTION;
				teacherSection.setunitName("教师通讯录");
				datas.add(teacherSection);
				datas.addAll(teacherList);
			}
			if (classList.size() > 0) {
				PhoneBookGroupBean classSection = new PhoneBookGroupBean();
				classSection.itemType = PhoneBookGroupBean.GroupItemType.SECTION;
				classSection.setunitName("班级通讯录");
				datas.add(classSection);
				datas.addAll(classList);
			}
			if (unitList.size() > 0) {
				PhoneBookGroupBean classSection = new PhoneBookGroupBean();
				classSection.itemType = PhoneBookGroupBean.GroupItemType.SECTION;
				datas.add(classSection);
				PhoneBookGroupBean item = new PhoneBookGroupBean();
				item.itemType = PhoneBookGroupBean.GroupItemType.MATE;
				item.setMate_list(unitList);
				item.setunitName("同事");
				item.scale = "";
				datas.add(item);
			}
			
			pb_adp.setDatas(datas);
			pb_adp.notifyDataSetChanged();
			}
	}

	/**
	 * Counts members that are not FLAG_TEACHER, split by contact order, and returns "first/total".
	 * For example, three members with order 1 and two with any other order give "3/5".
	 */
	private String doGroupScale(PhoneBookGroupBean group) {
		
		int oneCon = 0;
		int twoCon = 0;
		
		// Loops up to getMember_count() but reads by index from getMember_list(), so the two
		// values must agree for every index read to exist.
		for (int i = 0; i < group.getMember_count(); i++) {
			if(group.getMember_list().get(i).getTeacheFlag() != PhoneBookItemBean.FLAG_TEACHER){
				if (group.getMember_list().get(i).getLxrOrder() == 1) {
					oneCon++;
				} else {
					twoCon++;
				}
			}
			

		}

		return String.valueOf(oneCon) + "/" + String.valueOf(oneCon + twoCon);
	}

	/**
	 * Reads the phone book from the database without flushing. bshow is passed on to the thread,
	 * and DataHandler uses it in what_readbegin_db to decide whether to show the loading dialog.
	 */
	public void loadPhoneBookFromDb(boolean bshow) {
		YBTLog.d(TAG, "loadPhoneBookFromDb");
		ReadPhoneBookThread iaThread = new ReadPhoneBookThread(this, false, dataHandler, false, what_readbegin_db, what_readend_db, bshow);
		iaThread.start();
	}

	/**
	 * Same as the single-argument form but passes bflush to the thread; DataHandler uses it with
	 * true when hId_loadData carries arg1 3.
	 */
	public void loadPhoneBookFromDb(boolean bflush, boolean bshow) {
		YBTLog.d(TAG, "loadPhoneBookFromDb");
		ReadPhoneBookThread iaThread = new ReadPhoneBookThread(this, bflush, dataHandler, false, what_readbegin_db, what_readend_db, bshow);
		iaThread.start();
	}

	/**
	 * Fetches the phone book from the network. The thread reports through what_readbegin and
	 * what_readend instead of the database codes.
	 */
	public void loadPhoneBookFromNet(boolean bshow) {
		YBTLog.d(TAG, "loadPhoneBookFromNet");
		ReadPhoneBookThread iaThread = new ReadPhoneBookThread(this, dataHandler, true, what_readbegin, what_readend, bshow);
		iaThread.start();
	}

	public DataHandler dataHandler = new DataHandler(this);

	/**
	 * Holds the activity through a WeakReference, so delayed messages do not keep it alive. Once
	 * the activity is collected, every message is ignored.
	 */
	public static class DataHandler extends Handler {
		WeakReference<PhoneBookSearchActivitybak> mFragment;

		public DataHandler(PhoneBookSearchActivitybak activity) {
			mFragment = new WeakReference<PhoneBookSearchActivitybak>(activity);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			PhoneBookSearchActivitybak fr = mFragment.get();
			if (fr != null) {
				switch (msg.what) {
				case hId_loadData:
					// For hId_loadData, arg1 0 reads from the database, 3 reads from the database
					// with flush, and any other value reads from the network. obj must be a
					// Boolean, the show-dialog flag.
					if (msg.arg1 == 0) {
						fr.loadPhoneBookFromDb((Boolean) msg.obj);
					} else {
						if (msg.arg1 == 3) {
							fr.loadPhoneBookFromDb(true,(Boolean) msg.obj);
						} else {
							fr.loadPhoneBookFromNet((Boolean) msg.obj);
						}
					}
					break;
				case what_readbegin_db:
					YBTLog.d(TAG, "PhoneBookFragment.what_readbegin_db");
					if ((Boolean) msg.obj) {
						YBTLog.d(TAG, "PhoneBookFragment.what_readbegin_db = true");
						fr.showLoadDialog("加载通讯录...");
					}
					break;
				case what_readend_db:
					// The database result counts as usable only with more than one group.
					// Otherwise, for example with zero or one group, the phone book is fetched
					// from the network instead.
					if (UserMethod.getPhoneBookPtr() != null && UserMethod.getPhoneBookPtr().size() > 1) {
						fr.loadData(0,null);
					} else {
						fr.loadPhoneBookFromNet((Boolean) msg.obj);
					}
					fr.DismissLoadDialog();
					break;

				case what_readbegin:
					if ((Boolean) msg.obj) {
						fr.showLoadDialog("加载通讯录...");
					}
					break;
				case what_readend:
					fr.DismissLoadDialog();
					fr.loadData(0,null);

					// After a network load, the current time is saved under shareTag and shown as
					// the list's refresh time, and the pull-to-refresh animation is stopped.
					fr.freshTime = TimeUtil.Now();
					SharePrefUtil.saveString(fr, fr.shareTag, fr.freshTime);
					if(fr!=null&&fr.listview!=null){
						fr.listview.setRefreshTime(TimeUtil.noticeShowDate(fr.freshTime));
						fr.listview.stopRefresh();
					}
					if ((Boolean) msg.obj) {
						fr.showLoadDialog = true;
					}
					break;
				}
			}
		}
	}

	/**
	 * Results from MemberInfoActivityVersion2, opened with ActivityResultCode_onInfo: result 1
	 * reloads from the database and result 2 from the network, each after 500 ms and without a
	 * dialog. Other result codes cause no reload.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ActivityResultCode_onInfo) {
			if (resultCode == 1) {
				Message msg = dataHandler.obtainMessage(hId_loadData);
				msg.arg1 = 0;
				msg.obj = false;
				dataHandler.sendMessageDelayed(msg, 500);
			} else if (resultCode == 2) {
				Message msg = dataHandler.obtainMessage(hId_loadData);
				msg.arg1 = 1;
				msg.obj = false;
				dataHandler.sendMessageDelayed(msg, 500);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void startAct(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void startActForResult(Intent intent, int RequestCode) {
		startActivityForResult(intent, RequestCode);
	}

	@Override
	public void reReFreshUser(String userid) {
		if ("0".equals(userid)) {
			showLoadDialog = false;
			Message msg = dataHandler.obtainMessage(hId_loadData);
			msg.arg1 = 1;
			msg.obj = false;
			dataHandler.sendMessageDelayed(msg, 500);
		} else if ("DB".equals(userid)) {
			showLoadDialog = false;
			Message msg = dataHandler.obtainMessage(hId_loadData);
			msg.arg1 = 0;
			msg.obj = false;
			dataHandler.sendMessageDelayed(msg, 500);
		}

	}

	/**
	 * Routes a tapped member. A member with no account (null, empty or "0") goes to InviteActivity
	 * after an authorisation lookup. The logged-in user goes to PersonalInfoActivity. Class-group
	 * members need an authorisation result before their detail screen opens. Everyone else opens
	 * the detail screen directly.
	 */
	private void memberOnClick(int type, final PhoneBookItemBean item) {
		if (item.getAccountId()==null||item.getAccountId().length() <= 0||item.getAccountId().equals("0")) {
			final Intent intent = new Intent(PhoneBookSearchActivitybak.this, InviteActivity.class);
			intent.putExtra("user", item);
			AuthMethod auththread = new AuthMethod(this, new AuthListener() {
				@Override
				public void onAuthReturn(XXT_MultildentityChooseResult.ResultBody body) {
					// Sends what 1 to uihandle, which dismisses the loading dialog. The invite
					// screen opens whether or not authorisation came back; the result is attached
					// only when present.
					Message msg = uihandle.obtainMessage(1);
					uihandle.sendMessage(msg);
					if (body != null) {
						intent.putExtra("auth", body);
					}
					startActivity(intent);
				}
			}, 1);
			auththread.start();
		} else {
			if(item.getAccountId().equals(UserMethod.getLoginUser(PhoneBookSearchActivitybak.this).account_id)){
				Intent intent = new Intent(PhoneBookSearchActivitybak.this, PersonalInfoActivity.class);
				startActivity(intent);
			}else if(type == PhoneBookGroup_table.GROUP_CLASS){
				// Shows the loading dialog through uihandle while the authorisation request runs.
				// If the result is null, the detail screen is not opened and an alert text is
				// shown instead.
				Message msg = uihandle.obtainMessage(0);
				msg.obj = "权限获取中";
				uihandle.sendMessage(msg);
				AuthMethod auththread = new AuthMethod(this, new AuthListener() {
					@Override
					public void onAuthReturn(XXT_MultildentityChooseResult.ResultBody body) {
						Message msg = uihandle.obtainMessage(1);
						uihandle.sendMessage(msg);
						if (body != null) {
							Intent intent = new Intent(PhoneBookSearchActivitybak.this, MemberInfoActivityVersion2.class);
							intent.putExtra("dataj", item);
							intent.putExtra("auth", body);
							startActForResult(intent, ActivityResultCode_onInfo);
						} else {
							msg = uihandle.obtainMessage(2);
							msg.obj = "权限获取失败";
							uihandle.sendMessage(msg);
						}
					}
				}, 1);
				auththread.start();
			}else{
				Intent intent = new Intent(PhoneBookSearchActivitybak.this, MemberInfoActivityVersion2.class);
				intent.putExtra("dataj", item);
				startActForResult(intent, ActivityResultCode_onInfo);
			}
		}
	}
	
	/**
	 * Both the back button and the logo button close the activity.
	 */
	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.equals(btn_back)||v.equals(btn_logo)){
				finish();
			}
		}
	};
	private ImageButton btn_back;
	private ImageButton btn_logo;

	@Override
	public void setContentView() {
		setContentView(R.layout.pb_search_main);
	}

	@Override
	public void bindController() {
		rl_classmanager_schoolchoose = (RelativeLayout)findViewById(R.id.rl_classmanager_schoolchoose);
		rl_class_manager = (RelativeLayout)findViewById(R.id.rl_class_manager);
		rl_schoolchoose = (RelativeLayout)findViewById(R.id.rl_schoolchoose);
		schoolname = (TextView)findViewById(R.id.schoolname);
		
		listview = (XExpendListView) findViewById(R.id.phonebook_list_lv);
		// The adapter receives uihandle, so it can show and dismiss dialogs through the same what
		// codes 0, 1 and 2.
		pb_adp = new PhonebookFragmentAdp_JZ(PhoneBookSearchActivitybak.this, PhoneBookSearchActivitybak.this, uihandle);
		listview.setAdapter(pb_adp);
		listview.removeFootView();
		listview.setPullLoadEnable(false);
		
		edit_search = (EditText)this.findViewById(R.id.edit_search);
		edit_search.addTextChangedListener(tw);
		
		cancle = (ImageButton)this.findViewById(R.id.cancle);
		cancle.setVisibility(View.GONE);
		
		btn_back = (ImageButton)this.findViewById(R.id.btn_back);
		btn_logo = (ImageButton)this.findViewById(R.id.btn_logo);
		btn_back.setOnClickListener(oncl);
		btn_logo.setOnClickListener(oncl);
	}
	/**
	 * Every edit rebuilds the whole list through loadData for the current school, so filtering
	 * cost grows with the school's member count.
	 */
	TextWatcher tw = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Empty text hides the cancel button and reloads the current school unfiltered. Non-empty
			// text reruns loadData on the current school with the text as filter.
			if(edit_search.getText().length()==0){
				cancle.setVisibility(View.GONE);
				loadData(loadPosition, null);
			}else{
				cancle.setVisibility(View.VISIBLE);
				// The cancel button only clears the field, and the clear passes back through this
				// watcher's empty-text branch to restore the unfiltered list.
				cancle.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						edit_search.setText("");
					}
				});
				
				String edit_content = edit_search.getText().toString();
				
				loadData(loadPosition ,edit_content );
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void afterTextChanged(Editable s) {}
	};
	@Override
	public void setListener() {
		listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				boolean b = false;
				PhoneBookGroupBean group = (PhoneBookGroupBean) parent.getExpandableListAdapter().getGroup(groupPosition);
				// A QUN group opens QunListActivity and consumes the click, so it does not expand.
				// Other groups return false and keep the default expand and collapse behaviour.
				if (group != null && group.itemType == PhoneBookGroupBean.GroupItemType.QUN) {
					Jump(QunListActivity.class);
					b = true;
				}

				return b;
			}
		});
		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				PhoneBookGroupBean group = (PhoneBookGroupBean) parent.getExpandableListAdapter().getGroup(groupPosition);
				PhoneBookGroupBean.GroupItemType gtype = group.itemType;
				int type = group.getGroup_type();
				// Only child rows of groups that are neither MATE nor GROUP are treated as
				// members. The group's raw group type is passed on so memberOnClick can recognise
				// class groups.
				if (gtype != PhoneBookGroupBean.GroupItemType.MATE && gtype != PhoneBookGroupBean.GroupItemType.GROUP) {
					PhoneBookItemBean item = group.getMemberItem(childPosition);
					memberOnClick(type, item);
				}
				return false;
			}
		});
		listview.setXExpendListViewListener(new XExpendListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh schedules a network reload 500 ms later without a dialog and
				// sets the UserMethod.g_brefreshMainPager flag.
				showLoadDialog = false;
				Message msg = dataHandler.obtainMessage(hId_loadData);
				msg.arg1 = 1;
				msg.obj = false;
				dataHandler.sendMessageDelayed(msg, 500);
				UserMethod.g_brefreshMainPager = true;
			}

			@Override
			public void onLoadMore() {
			}
		});
	}

	@Override
	public void initDatas() {
		// Shows the stored refresh time, or the default text as it stands when nothing was saved
		// under shareTag. The raw default is not passed through the date formatter.
		freshTime = SharePrefUtil.getString(this, shareTag, "未刷新");
		if (freshTime.equals("未刷新")) {
			listview.setRefreshTime(freshTime);
		} else {
			listview.setRefreshTime(TimeUtil.noticeShowDate(freshTime));
		}
		Message msg = dataHandler.obtainMessage(hId_loadData);
		msg.arg1 = 0;
		// The first call asks for the loading dialog through msg.obj true. binit then stays true,
		// so later calls load from the database silently.
		if (!binit) {
			msg.obj = true;
		} else {
			msg.obj = false;
		}
		dataHandler.sendMessage(msg);
		YBTLog.d(TAG, "show = " + (Boolean) msg.obj);
		binit = true;
	}

	@Override
	public void setDatas() {
		
	}

}
