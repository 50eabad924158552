/*
 * Shows the logged-in user's phone book for one school at a time, as a flat list of section
 * headers, teacher groups, class groups and a closing group-chat entry. Reads run on a
 * ReadPhoneBookThread, from the local database or the network, and report back through
 * dataHandler, which then calls loadData to rebuild the list. Pull-to-refresh, activity results,
 * reReFreshUser and the pbdb_change broadcast all post an hId_loadData message to dataHandler. In
 * that message arg1 picks the source and obj carries a Boolean show flag. The chosen school index
 * is kept in shared preferences under the account id plus "loadposition".
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.me.PersonalInfoActivity;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookGroupBean.GroupItemType;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.PhoneBookSchoolBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.service.INotifyUserSetChange;
import cn.dortanor.ybt.view.listViews.XExpendListView;
import cn.dortanor.ybt.view.listViews.XExpendListView.IXListViewListener;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 小易通通讯录
 *
 */
public class PhoneBookFragment extends BaseFragment implements startActivityInterface,INotifyUserSetChange{

	private XExpendListView listview;
	private PhonebookFragmentAdp_JZ pb_adp;
	private TextView schoolname;
	private RelativeLayout rl_schoolchoose,rl_noclass_bg,rl_classmanager_schoolchoose;
	private MemberChangeReceiver receiver;
	static String TAG = "PhoneBookFragment";
	private String freshTime;
	/**
	 * Message codes handed to ReadPhoneBookThread: the _db pair is used for local database reads
	 * and the other pair for network reads, and dataHandler switches on them.
	 */
	private static final int what_readbegin_db = 9,what_readend_db = 10,what_readbegin = 11,what_readend = 12;
	/**
	 * hId_loadData is the request message posted to dataHandler; its arg1 selects the source (0
	 * database, 3 database with the flush flag, any other value network).
	 */
	private static final int hId_init = 0x1,hId_loadData = 0x2;
	/**
	 * Request code for MemberInfoActivityVersion2; onActivityResult acts only on result codes 1
	 * and 2 for it.
	 */
	private static final int ActivityResultCode_onInfo = 3;
	private static int LoginType;
	private boolean showLoadDialog = true;
	/**
	 * Preference key for the last refresh time, built from the user's mobile number; it stays null
	 * if no user was logged in when newInstance ran.
	 */
	private String shareTag;
	/**
	 * Static reference to the instance most recently made by newInstance.
	 */
	private static PhoneBookFragment phonebookFragment;
	
	/**
	 * False until the first onCreateView, which sends its first load with obj true; later view
	 * creations send false.
	 */
	private boolean binit = false;
	
	/**
	 * Builds the fragment, stores it in the static field, and reads LoginType and the refresh-time
	 * key before any view exists.
	 */
	public static PhoneBookFragment newInstance(Context ctx) {
		
		phonebookFragment = new PhoneBookFragment();
		
		UserBean user = UserMethod.getLoginUser();
		LoginType = SharePrefUtil.getInt(ctx, "LoginType", 0);
		
		if(user != null) {
			phonebookFragment.shareTag = user.mobile + "fleshPhonebookTime";
		}
		return phonebookFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		initAdp();
		showLoadDialog = true;
		
		// The receiver registered here is unregistered in onDestroy, so both calls must stay
		// paired with the same receiver field.
		receiver = new MemberChangeReceiver();
		IntentFilter intentFilter = new IntentFilter();  
        intentFilter.addAction("android.intent.action.pbdb_change");  
        getActivity().registerReceiver(receiver, intentFilter);
	}

	/**
	 * The adapter gets uihandle so it can ask the fragment to show or dismiss the loading dialog
	 * or show an alert.
	 */
	public void initAdp() {
		pb_adp = new PhonebookFragmentAdp_JZ(getActivity(),this,uihandle);
	}
	
	/**
	 * Flat list handed to the adapter; each loadData call replaces it with a new list.
	 */
	ArrayList<PhoneBookGroupBean> datas;
	/**
	 * Rebuilds the list for the school at index aposition into the distinct school list. An index
	 * past the end falls back to 0: with 3 schools, a saved position of 5 shows school 0.
	 */
	public void loadData(int aposition) {
		
		if(datas!=null) {
			datas.clear();
			datas=null;
		}
		
		datas = new ArrayList<PhoneBookGroupBean>();
		
		// When getPhoneBookPtr() is null nothing else runs, and the adapter keeps its previous
		// data.
		if(UserMethod.getPhoneBookPtr() != null){
			if(phonebook != null){
				phonebook.clear();
			}
			// The groups are read again from the database on every call, because the filtering
			// loop below removes the other schools' groups from phonebook.
			phonebook.addAll(PhoneBookUtils.ReadPhonebookFromDbAndReturn(YBTAppliction.getInstance()));
			
			if(phonebook!=null&&phonebook.size()>0) {
				rl_noclass_bg.setVisibility(View.GONE);
				rl_classmanager_schoolchoose.setVisibility(View.VISIBLE);
			} else {
				rl_noclass_bg.setVisibility(View.VISIBLE);
				rl_classmanager_schoolchoose.setVisibility(View.GONE);
			}
			List<PhoneBookGroupBean> teacherList = new ArrayList<PhoneBookGroupBean>();
			List<PhoneBookGroupBean> classList = new ArrayList<PhoneBookGroupBean>();
			
			final ArrayList<PhoneBookSchoolBean> schoolList = new ArrayList<PhoneBookSchoolBean>();
			
			// Collects schools from the groups, skipping those named "群组". Duplicates are detected
			// with PhoneBookSchoolBean.equals.
			for (PhoneBookGroupBean group : phonebook) {
				if ("群组".equals(group.getOrgName())) {
					continue;
				}
						
				PhoneBookSchoolBean item = new PhoneBookSchoolBean();
						
				item.orgId = group.getOrgId();
				item.orgName = group.getOrgName();
				if(!schoolList.contains(item)){
					schoolList.add(item);
				}
			}
			// With no schools the method returns before the adapter is updated, so the old list
			// stays on screen.
			if(schoolList.size() == 0){
				return;
			}
			if(aposition >= schoolList.size()) {
				aposition = 0;
			}
			// Copied into a final local for the listener. The popup gets the current school's
			// orgId and notifyHandler, which receives the picked position.
			final int i = aposition;
			rl_schoolchoose.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(schoolList != null && schoolList.size() > 0) {
						new PBShowSchoolChoosePopup(getActivity(), schoolList, notifyHandler, schoolList.get(i).orgId).showPopup(rl_schoolchoose);
					}
				}
			});
			
			schoolname.setText(schoolList.get(aposition).orgName);
			
			// Removal goes through the iterator, so the list can shrink during the loop without a
			// ConcurrentModificationException; only groups with the selected orgId remain.
			for(Iterator< PhoneBookGroupBean> it=phonebook.iterator();it.hasNext();){
				PhoneBookGroupBean group=it.next();
				if(!group.getOrgId().equals(schoolList.get(aposition).orgId)){
					it.remove();
				}
			}
			
			// Each class group is cloned twice. The student clone becomes a GROUP entry whose
			// scale is the student count (30 students gives "30"); the teacher clone becomes a
			// TEACHER entry.
			for (PhoneBookGroupBean group : phonebook) {
				group.type = group.getGroup_type();
				if (group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {
					PhoneBookGroupBean clonet = group.clone();//clone 一个老师
					clonet.type = PhoneBookGroup_table.GROUP_TEACHER;
					
					
					PhoneBookGroupBean clones = group.clone();//clone 一个同学
					clones.itemType = GroupItemType.GROUP;
					clones.scale=clones.member_list_stu != null ? doGroupScale(clones) : clones.scale;
					clonet.itemType = GroupItemType.TEACHER;
					clonet.scale=clonet.member_list_js+"";
					
					// The student entry is added whenever member_list_stu is non-null, even if
					// empty; the teacher entry needs at least one teacher.
					if (clones.member_list_stu != null) {
						classList.add(clones);
					}
					if(clonet.member_list_js !=null &&clonet.member_list_js.size() > 0) {
						teacherList.add(clonet);
					}
					
				} else if (group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) {
					
					// Unit groups are marked MATE here but are not put into teacherList or
					// classList, so they do not reach datas.
					group.itemType = GroupItemType.MATE;
					
				}
			}
			// List order is the teacher header and teachers, then the class header and classes,
			// then an untitled header and the group-chat entry.
			if(teacherList.size()>0){
				PhoneBookGroupBean section=new PhoneBookGroupBean();
				section.itemType=GroupItemType.SECTION;
				section.setunitName("教师通讯录");
				datas.add(section);
				datas.addAll(teacherList);
				
			}
			
			// Sorts each class's students with ChineseSortJZBean before the classes are appended.
			for (int i1 = 0; i1 < classList.size(); i1++) {
				ChineseSortJZBean comp = new ChineseSortJZBean();
				// 对同学进行排序
				if (classList.get(i1).itemType == GroupItemType.GROUP) {
					Collections.sort(classList.get(i1).getMember_list_stu(), comp);
				}
			}
			
			if(classList.size()>0){
				PhoneBookGroupBean section=new PhoneBookGroupBean();
				section.itemType=GroupItemType.SECTION;
				section.setunitName("班级通讯录");
				datas.add(section);
				datas.addAll(classList);
			}
			
			//add qun ;
			PhoneBookGroupBean section=new PhoneBookGroupBean();
			section.itemType=GroupItemType.SECTION;
			datas.add(section);
			
			PhoneBookGroupBean qun=new PhoneBookGroupBean();
			qun.itemType=GroupItemType.QUN;
			qun.setunitName("群聊");
			datas.add(qun);
			
			pb_adp.setDatas(datas);
			pb_adp.notifyDataSetChanged();
			
			
		}
	}

	private String doGroupScale(PhoneBookGroupBean clones) {
		return clones.member_list_stu.size()+"";
	}

	/**
	 * Working buffer for the groups read from the database; loadData clears and refills it and
	 * then filters it.
	 */
	private List<PhoneBookGroupBean> phonebook = new ArrayList<PhoneBookGroupBean>();

	/**
	 * Starts a database read with the flush flag false. The handler reads the Boolean in msg.obj
	 * of the resulting messages as the show flag.
	 */
	public void loadPhoneBookFromDb(boolean bshow) {
		YBTLog.d(TAG, "loadPhoneBookFromDb");
		ReadPhoneBookThread thread = new ReadPhoneBookThread(false,
				dataHandler,false, what_readbegin_db, what_readend_db,bshow);
		thread.start();
	}
	
	/**
	 * Same database read, with the caller choosing bflush; hId_loadData with arg1 3 uses this with
	 * true.
	 */
	public void loadPhoneBookFromDb(boolean bflush,boolean bshow) {
		YBTLog.d(TAG, "loadPhoneBookFromDb");
		ReadPhoneBookThread thread = new ReadPhoneBookThread(bflush,
				dataHandler,false, what_readbegin_db, what_readend_db,bshow);
		thread.start();
	}
	
	/**
	 * Starts a network read that reports with what_readbegin and what_readend.
	 */
	public void loadPhoneBookFromNet(boolean bshow) {
		YBTLog.d(TAG, "loadPhoneBookFromNet");
		ReadPhoneBookThread thread = new ReadPhoneBookThread(
				dataHandler,true, what_readbegin, what_readend,bshow);
		thread.start();
	}
	
	/**
	 * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
	 * that creates the fragment.
	 */
	public Handler dataHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case what_readbegin_db://从数据库
				YBTLog.d(TAG, "PhoneBookFragment.what_readbegin_db");
				if((Boolean)msg.obj){
					YBTLog.d(TAG, "PhoneBookFragment.what_readbegin_db = true");
				}
				break;
			case what_readend_db:
				YBTLog.d(TAG, "PhoneBookFragment.what_readend_db");
				// The database counts as filled only with more than one group. A database holding
				// a single group falls through to a network load.
				if(UserMethod.getPhoneBookPtr() != null &&UserMethod.getPhoneBookPtr().size() > 1){
							
					int loadposition = SharePrefUtil.getInt(
							getActivity(), UserMethod.getLoginUser().account_id + "loadposition", 0);
					
					YBTLog.d(TAG, String.valueOf(System.currentTimeMillis()));
					loadData(loadposition);
					YBTLog.d(TAG, "PhoneBookFragment.what_readend_db");
					YBTLog.d(TAG, String.valueOf(System.currentTimeMillis()));
				}else{//本地数据库为空 从网络获取数据
					loadPhoneBookFromNet((Boolean)msg.obj);
				}
				
				DismissLoadDialog();
				break;
			// With obj true this only breaks. With false there is no break, so control falls into
			// the what_readend case and rebuilds the list at once.
			case what_readbegin:
				if((Boolean)msg.obj){
					break;
				}
			case what_readend: //从网络
				
				DismissLoadDialog();
				
				int loadposition = SharePrefUtil.getInt(
						getActivity(), UserMethod.getLoginUser().account_id + "loadposition", 0);
				loadData(loadposition);
				
				// Stores the current time under shareTag and shows it on the list, then ends the
				// pull-to-refresh state.
				freshTime = TimeUtil.Now();
				SharePrefUtil.saveString(getActivity(), shareTag, freshTime);
				listview.setRefreshTime(TimeUtil.noticeShowDate(freshTime));
				listview.stopRefresh();
				
				if((Boolean)msg.obj){
					showLoadDialog = true;
				}
				break;
			// arg1 0 reads the database, 3 reads it with bflush true, and any other value, such as
			// the 1 used by callers, reads the network.
			case hId_loadData:
				if(msg.arg1 == 0) {
					loadPhoneBookFromDb((Boolean)msg.obj);
				}else if(msg.arg1 == 3) {
					loadPhoneBookFromDb(true,(Boolean)msg.obj);
				}else {
					loadPhoneBookFromNet((Boolean)msg.obj);
				}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Gets message 0x1 with a "position" extra for the chosen school, rebuilds the list for it and
	 * saves the index for later loads.
	 */
	private Handler notifyHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0x1:
				int len = msg.getData().getInt("position");
				loadData(len);
				SharePrefUtil.saveInt(getActivity(), UserMethod.getLoginUser().account_id + "loadposition", len);
				
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is attached here, after onCreateView has found the list view.
		listview.setAdapter(pb_adp);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_phonebook4, null);

		rl_classmanager_schoolchoose = (RelativeLayout) v.findViewById(R.id.rl_classmanager_schoolchoose);
		
		rl_schoolchoose = (RelativeLayout) v.findViewById(R.id.rl_schoolchoose);
		rl_noclass_bg=(RelativeLayout) v.findViewById(R.id.rl_noclass_bg);
		schoolname = (TextView) v.findViewById(R.id.schoolname);
		listview = (XExpendListView) v.findViewById(R.id.phonebook_list_lv);
		// The footer is removed and load-more disabled, so only pull-to-refresh fetches data.
		listview.removeFootView();
		listview.setPullLoadEnable(false);
		
		
		// A tap on the group-chat header opens QunListActivity and returns true, so the list does
		// not expand it; other groups use the default handling.
		listview.setOnGroupClickListener(new OnGroupClickListener() {
			

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				YBTLog.d(TAG, "groupPosition="+groupPosition+" id="+id);
				PhoneBookGroupBean group=(PhoneBookGroupBean) parent.getExpandableListAdapter().getGroup(groupPosition);
				if(null==group){
					return false;
				}
				if(group.itemType==GroupItemType.QUN){
					Jump(QunListActivity.class);
					return true;
				}
				return false;
			}
		});
		
		// Taps inside MATE and GROUP groups are ignored here. In other groups the tapped member is
		// fetched by position and opened, and the click is still returned as not consumed.
		listview.setOnChildClickListener(new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				PhoneBookGroupBean group=(PhoneBookGroupBean) parent.getExpandableListAdapter().getGroup(groupPosition);
				GroupItemType gtype=group.itemType;
				
				int type=group.getGroup_type();
				
				if(gtype==GroupItemType.MATE||gtype==GroupItemType.GROUP){
					return false;
				}

				PhoneBookItemBean item=group.getMemberItem(childPosition);
				
				memberOnClick(type, item);
				return false;
			}
		});
		
		// Pull-to-refresh posts a network load after 500 ms, with the show flag false.
		listview.setXExpendListViewListener(new IXListViewListener() {
			
			@Override
			public void onRefresh() {
				showLoadDialog = false;
				Message msgm = dataHandler.obtainMessage(hId_loadData);
				msgm.arg1 = 1;
				msgm.obj = false;
				dataHandler.sendMessageDelayed(msgm, 500);
			}
			
			@Override
			public void onLoadMore() {
				
			}
		});

		

		// "未刷新" is the fallback when no time is stored, and it is shown as is rather than
		// formatted.
		freshTime = SharePrefUtil.getString(getActivity(), shareTag,"未刷新");
		if (freshTime.equals("未刷新")) {
			listview.setRefreshTime("未刷新");
		}else {
			listview.setRefreshTime(TimeUtil.noticeShowDate(freshTime));
		}
		
		YBTLog.d(TAG, "onCreateView hId_loadData");
		
		// The first view creation reads the database with obj true; recreations send false.
		Message msgm = dataHandler.obtainMessage(hId_loadData);
		msgm.arg1 = 0;
		
		if(!binit) {
			msgm.obj = true;
		}else {
			msgm.obj = false;
		}
		dataHandler.sendMessage(msgm);
		
		YBTLog.d(TAG, "show = "+(Boolean)msgm.obj);
		
		binit = true;
		return v;
	}
	
	/**
	 * Opens PersonalInfoActivity when the member is the logged-in user. Otherwise it opens
	 * MemberInfoActivityVersion2 with the member in "dataj" for a result.
	 */
	private void memberOnClick(int type,PhoneBookItemBean item){
		
		if (item.getAccountId().equals(UserMethod.getLoginUser().account_id)) {
			
			Intent intent = new Intent(
					getActivity(),
					PersonalInfoActivity.class);
			
			startActivity(intent);
			
			return;
		}
		
		Intent intent = new Intent(getActivity(),
								MemberInfoActivityVersion2.class);
		intent.putExtra("dataj", item);
		startActForResult(intent,ActivityResultCode_onInfo);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {

	}

	@Override
	public void onFailResult(HttpResultBase result) {

	}

	@Override
	public void onStartResult(int callid, Object tag) {

	}

	@Override
	public void onStopResult(int callid, Object tag) {

	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 reloads from the database and 2 from the network, each after 500 ms; other
		// codes cause no reload.
		if(requestCode == ActivityResultCode_onInfo) {
			if(resultCode == 0x1) {//从本地数据库读数据
				Message msgm = dataHandler.obtainMessage(hId_loadData);
				msgm.arg1 = 0;
				msgm.obj = false;
				dataHandler.sendMessageDelayed(msgm, 500);
			}else if (resultCode == 0x2) {//从网络读取数据
				Message msgm = dataHandler.obtainMessage(hId_loadData);
				msgm.arg1 = 1;
				msgm.obj = false;
				dataHandler.sendMessageDelayed(msgm, 500);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void startAct(Intent intent) {
		startActivity(intent);
	}
	
	@Override
	public void onDestroy() {
		if(receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
	}

	@Override
	public void startActForResult(Intent intent, int RequestCode) {
		startActivityForResult(intent, RequestCode);
	}

	/**
	 * "0" reloads from the network and "DB" from the database, each after 500 ms; any other id is
	 * ignored.
	 */
	@Override
	public void reReFreshUser(String id) {
		if("0".equals(id)) { //网络更新通讯录
			showLoadDialog = false;
			Message msgm = dataHandler.obtainMessage(hId_loadData);
			msgm.arg1 = 1;
			msgm.obj = false;
			dataHandler.sendMessageDelayed(msgm, 500);
		}else if("DB".equals(id)) {
			showLoadDialog = false;
			Message msgm = dataHandler.obtainMessage(hId_loadData);
			msgm.arg1 = 0;
			msgm.obj = false;
			dataHandler.sendMessageDelayed(msgm, 500);
		}
	}
	
	/**
	 * Handles the pbdb_change broadcast: "DB" reloads from the database with the flush flag (arg1
	 * 3), and "NET" reloads from the network.
	 */
	private class MemberChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String type = intent.getStringExtra("type");
			if("DB".equals(type)) {
				showLoadDialog = false;
				Message msgm = dataHandler.obtainMessage(hId_loadData);
				msgm.arg1 = 3;
				msgm.obj = false;
				dataHandler.sendMessageDelayed(msgm, 500);
			}else if("NET".equals(type)) {
				showLoadDialog = false;
				Message msgm = dataHandler.obtainMessage(hId_loadData);
				msgm.arg1 = 1;
				msgm.obj = false;
				dataHandler.sendMessageDelayed(msgm, 500);
			}
		}
		
	}

	/**
	 * Serves the adapter: 0 shows the loading dialog with msg.obj as text, 1 dismisses it, 2 shows
	 * msg.obj as an alert. Cases 0 and 2 need a non-null obj.
	 */
	private Handler uihandle=new Handler(){
		public void handleMessage(android.os.Message msg) {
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
		};
	};
	
}
