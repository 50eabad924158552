/*
 * Shows the logged-in user's phone book as an expandable list grouped by school or org. Every load
 * request is posted to dataHandler as hId_loadData, and arg1 chooses a database read, a database
 * read with the flush flag, or a network read. ReadPhoneBookThread then posts begin and end codes
 * back to dataHandler. A finished read ends in loadData, which filters the cloned phone book to
 * the chosen org, splits each class group into teacher and student halves, and hands a flat row
 * list to the adapter. Separately, an auth request decides through notifyHandler whether the
 * class-manager entry is visible.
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
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.me.PersonalInfoActivity;
import cn.dortanor.ybt.ui.phonebook.utils.AuthFromYBTListener;
import cn.dortanor.ybt.ui.phonebook.utils.AuthFromYBTMethod;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetAuthFromYBTResponse.ManagerUnits;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookGroupBean.GroupItemType;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.PhoneBookJZBean;
import cn.dortanor.ybt.bean.PhoneBookSchoolBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.base.BaseFragment;
import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.service.INotifyUserSetChange;
import cn.dortanor.ybt.view.listViews.XExpendListView;
import cn.dortanor.ybt.view.listViews.XExpendListView.IXListViewListener;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.log.YBTLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as startActivityInterface for the adapter and as INotifyUserSetChange for user-set
 * refreshes. Reloads from the receiver, the refresh header, activity results and reReFreshUser are
 * all funneled through dataHandler.
 */
public class PhoneBookFragment_JZ extends BaseFragment implements
		startActivityInterface, INotifyUserSetChange {
	static String TAG = "PhoneBookFragment";
	/**
	 * Request code memberOnClick uses when it opens another member's info screen. onActivityResult
	 * reloads only when this code comes back.
	 */
	public final static int ActivityResultCode_onInfo = 3;
	public static final int hId_init = 1;
	/**
	 * The value 2 is used both as the load request in DataHandler and, in onAuthReturn, as the
	 * auth-result code that notifyHandler handles in its case 2.
	 */
	public static final int hId_loadData = 2;
	public boolean showLoadDialog = true;
	private PhonebookFragmentAdp_JZ pb_adp;
	public XExpendListView listview;
	/**
	 * Last refresh timestamp, persisted in shared preferences under shareTag. The default literal
	 * marks that no refresh has been stored yet.
	 */
	public String freshTime;
    private TextView schoolname;
	/**
	 * Working list from getPhoneBookClone. loadData removes groups for other orgs from it in
	 * place.
	 */
	public List<PhoneBookGroupBean> phonebook;
	private static int LoginType;
	private RelativeLayout rl_classmanager_schoolchoose;
	private RelativeLayout rl_class_manager;
	private RelativeLayout rl_schoolchoose;
	private MemberChangeReceiver receiver;
	/**
	 * Preferences key for the refresh time, built as login mobile + "fleshPhonebookTime". It stays
	 * null if no user was logged in when newInstance ran.
	 */
	public String shareTag;
	/**
	 * False until the first onCreateView, so only the first view creation asks for the loading
	 * dialog.
	 */
	public boolean binit = false;
	/**
	 * Receives both load requests and the read thread's progress codes, so every rebuild runs on
	 * this handler's thread.
	 */
	public DataHandler dataHandler = new DataHandler(this);

	/**
	 * Begin and end codes handed to ReadPhoneBookThread: 9 and 10 for database reads, 11 and 12
	 * for network reads.
	 */
	public static final int what_readbegin_db = 9;
	public static final int what_readend_db = 10;
	public static final int what_readbegin = 11;
	public static final int what_readend = 12;
	/**
	 * Rows given to the adapter. loadData replaces this list with a new one on every call.
	 */
	ArrayList<PhoneBookGroupBean> datas;
	public static PhoneBookFragment_JZ phonebookFragment;
	/**
	 * Creates the fragment, keeps it in the static field and reads LoginType from preferences.
	 * Login-dependent setup happens here, before any lifecycle call.
	 */
	public static PhoneBookFragment_JZ newInstance(Context ctx) {
		phonebookFragment = new PhoneBookFragment_JZ();
		UserBean loginUser = UserMethod.getLoginUser(ctx);
		LoginType = SharePrefUtil.getInt(ctx, "LoginType", 0);
		if (loginUser != null) {
			phonebookFragment.shareTag = loginUser.mobile + "fleshPhonebookTime";
		}
		return phonebookFragment;
	}


	/**
	 * The adapter is created here so onActivityCreated can attach it. The receiver registered for
	 * pbdb_change broadcasts is unregistered in onDestroy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		initAdp();
		showLoadDialog = true;
		receiver = new MemberChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.pbdb_change");
		getActivity().registerReceiver(receiver, filter);
	}

	public void initAdp() {
		// The adapter gets uihandle so it can ask this fragment to show or dismiss the dialog or
		// to raise an alert.
		pb_adp = new PhonebookFragmentAdp_JZ(getActivity(),this,uihandle);
	}

	/**
	 * what 1 comes from the school chooser popup with the picked index. It reloads the list and
	 * saves the index under account_id + "loadposition", so later reads restore that school. what
	 * 2 carries the auth result.
	 */
	private Handler notifyHandler = new Handler(){
				public void handleMessage(android.os.Message msg) {
					switch (msg.what) {
						case 1:
							int position = msg.getData().getInt("position");
							loadData(position);
							SharePrefUtil.saveInt(getActivity(),UserMethod.getLoginUser(getActivity()).account_id+"loadposition",position);
							break;
						case 2:
							boolean containFlag = msg.getData().getBoolean("containFlag");
							if (containFlag){
								// The class-manager entry is shown only when the selected org is
								// among the user's manager units.
								rl_class_manager.setVisibility(View.VISIBLE);
								rl_class_manager.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intento = new Intent(getActivity(),ManageClassMessageActivity.class);
										getActivity().startActivity(intento);
									}
								});
							}else{
								rl_class_manager.setVisibility(View.GONE);
							}
							break;
					}
				};
	};
	/**
	 * Rebuilds the adapter rows for the school at the given index into the school list. Steps:
	 * pick the school, drop other orgs, split class groups, pair contacts per student, then
	 * assemble the sections.
	 */
	public void loadData(int position) {
		if(datas!=null){
			datas.clear();
			datas = null;
		}
		 datas = new ArrayList<PhoneBookGroupBean>();
		// With no phone book loaded, nothing is rebuilt and the adapter keeps whatever rows it
		// already had.
		if (UserMethod.getPhoneBookPtr() == null) {

		} else {
			if (phonebook != null) {
				phonebook.clear();
			}
			phonebook = UserMethod.getPhoneBookClone();
				List<PhoneBookGroupBean> teacherList = new ArrayList<PhoneBookGroupBean>();
				List<PhoneBookGroupBean> classList = new ArrayList<PhoneBookGroupBean>();
				List<PhoneBookGroupBean> unitList = new ArrayList<PhoneBookGroupBean>();
				List<PhoneBookGroupBean> qunList = new ArrayList<PhoneBookGroupBean>();
				final List<PhoneBookSchoolBean> schoolList = new ArrayList<PhoneBookSchoolBean>();
			int userType = UserMethod.getLoginUser(getActivity()).UserType;
			boolean isTeachetFlag = false;
			rl_classmanager_schoolchoose.setVisibility(View.VISIBLE);
			// Builds one chooser entry per org, skipping the fixed group-org name. The contains
			// check skips any entry equal to one already added.
			for (PhoneBookGroupBean group:phonebook){
				if(!"群组".equals(group.getOrgName())){
					PhoneBookSchoolBean item = new PhoneBookSchoolBean();
					item.orgId = group.getOrgId();
					item.orgName = group.getOrgName();
					if(!schoolList.contains(item)){
						schoolList.add(item);
					}
				}
			}
			// The popup reports its choice to notifyHandler as what 1, which calls loadData again.
			rl_schoolchoose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 new PBShowSchoolChoosePopup(getActivity(),schoolList,notifyHandler)
							.showPopup(rl_schoolchoose);
				}
			});
			// A stale saved index is reset to the first school. Example: 3 schools with a saved
			// index of 5 loads index 0.
			if (position >= schoolList.size()){
				position = 0;
			}
			// An empty school list gives a null org id. equals(null) is false, so the filter below
			// then removes every group.
			final String selectedOrgId = schoolList.isEmpty() ? null : schoolList.get(position).orgId;
			schoolname.setText(schoolList.isEmpty() ? "" : schoolList.get(position).orgName);
			// Keeps only the groups that belong to the selected org.
			for(Iterator<PhoneBookGroupBean> filterGroup = phonebook.iterator();filterGroup.hasNext();){
				if (!filterGroup.next().getOrgId().equals(selectedOrgId)){
					filterGroup.remove();
				}
			}
			// The callback does not touch views itself. It posts its result to notifyHandler,
			// which toggles the class-manager entry.
			new AuthFromYBTMethod(getActivity(), new AuthFromYBTListener() {
				@Override
				public void onAuthReturn(YBT_GetAuthFromYBTResponse_struct auth) {
					List<ManagerUnits> managerUnits = auth.managerUnits;
					boolean containFlag = false;
					// The loop does not stop at a match; the flag ends up true if any manager
					// unit's org id equals the selected one.
					for(ManagerUnits item:managerUnits){
						if(item.orgid.equals(selectedOrgId)){
							containFlag = true;
						}
					}
					Message msg = new Message();
					Bundle bundle = new Bundle();
					bundle.putBoolean("containFlag",containFlag);
					msg.setData(bundle);
					msg.what = hId_loadData;
					notifyHandler.sendMessage(msg);
				}

			},120).start();
				// Sets isTeachetFlag when the logged-in account appears in any remaining group
				// with a teache flag other than 2.
				for (PhoneBookGroupBean bean : phonebook) {
					Iterator<PhoneBookItemBean> itemitr = bean.getMember_list()
							.iterator();
					while (itemitr.hasNext()) {
						PhoneBookItemBean item = itemitr.next();
						String mAccountid = UserMethod.getLoginUser(getActivity()).account_id;
						if (mAccountid.equals(item.getAccountId())
								&& item.getTeacheFlag() != 2) {
							isTeachetFlag = true;
						}
					}

				}

				if (phonebook != null) {
					for (PhoneBookGroupBean group : phonebook) {
						// 过滤
						group.type = group.getGroup_type();
						// A class group becomes two clones. groupTeacher keeps members whose flag
						// is not 2, and groupStudent keeps members whose flag is 2.
						if (group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {// 班级
							PhoneBookGroupBean groupTeacher = group.clone();
							groupTeacher.type = PhoneBookGroup_table.GROUP_TEACHER;
							PhoneBookGroupBean groupStudent = group.clone();
							for (Iterator<PhoneBookItemBean> groupTeacheritr = groupTeacher
									.getMember_list().iterator(); groupTeacheritr
									.hasNext();) {
								if (groupTeacheritr.next().getTeacheFlag() == 2)
									groupTeacheritr.remove();

							}
							for (Iterator<PhoneBookItemBean> groupStudentitr = groupStudent
									.getMember_list().iterator(); groupStudentitr
									.hasNext();) {
								if (groupStudentitr.next().getTeacheFlag() != 2)
									groupStudentitr.remove();
							}
							// Pairs contacts by student. For each member, a probe bean with its
							// studentId is looked up in member_list_jz with indexOf. An lxrOrder
							// of 1 fills lx1 and any other order fills lx2, and a new entry is
							// appended when none matches. Example: contacts of one student with
							// orders 1 and 2 produce a single entry with both slots set. A second
							// order-1 contact overwrites lx1.
							for (int i = 0; i < groupStudent.getMember_list()
									.size(); i++) {
								PhoneBookJZBean itemJZ = new PhoneBookJZBean();
								itemJZ.studentId = groupStudent.getMember_list()
										.get(i).getStudentId();
								int j = groupStudent.getMember_list_jz()
										.indexOf(itemJZ);
								if (j >= 0) {
									if (groupStudent.getMember_list().get(i)
											.getLxrOrder() == 1) {
										groupStudent.getMember_list_jz().get(j).lx1 = groupStudent
												.getMember_list().get(i);
									} else {
										groupStudent.getMember_list_jz().get(j).lx2 = groupStudent
												.getMember_list().get(i);
									}
								} else {
									PhoneBookJZBean item = new PhoneBookJZBean();
									item.studentId = groupStudent
											.getMember_list().get(i)
											.getStudentId();
									if (groupStudent.getMember_list().get(i)
											.getLxrOrder() == 1) {
										item.lx1 = groupStudent.getMember_list()
												.get(i);
									} else {
										item.lx2 = groupStudent.getMember_list()
												.get(i);
									}
									groupStudent.getMember_list_jz().add(item);
								}

							}
							groupStudent.itemType = GroupItemType.GROUP;
							// The class row's scale is a ratio of contacts, computed by
							// doGroupScale.
							groupStudent.scale = doGroupScale(groupStudent);

							groupTeacher.itemType = GroupItemType.TEACHER;
							// The teacher row's scale is just its member count.
							groupTeacher.scale = String.valueOf(groupTeacher
									.getMember_list().size());

							// A half that ends up empty is not shown.
							if (groupStudent.getMember_list() != null
									&& groupStudent.getMember_list().size() > 0)
								classList.add(groupStudent);
							if (groupTeacher.getMember_list() != null
									&& groupTeacher.getMember_list().size() > 0)
								teacherList.add(groupTeacher);

						} else if (group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) {
							group.itemType = GroupItemType.MATE;
							unitList.add(group);
						} else if (group.getGroup_type() == PhoneBookGroup_table.GROUP_OTHER) {
						}
					}

					// A user whose UserType is not 2 but who is listed as a non-2 member gets no
					// teacher section.
					if (userType != 2 && isTeachetFlag){
						teacherList.clear();
					}
					// Row order: teacher header and its groups, class header and its groups, then
					// an untitled header with one MATE row wrapping every unit group. A blank
					// header and the QUN row are always appended last.
					PhoneBookGroupBean one = null;
					PhoneBookGroupBean two = null;
					if (teacherList.size() > 0) {
						one = new PhoneBookGroupBean();
						one.itemType = GroupItemType.SECTION;
						one.setunitName("教师通讯录");
						datas.add(one);
						datas.addAll(teacherList);
					}
					if (classList.size() > 0) {
						one = new PhoneBookGroupBean();
						one.itemType = GroupItemType.SECTION;
						one.setunitName("班级通讯录");
						datas.add(one);
						datas.addAll(classList);
					}
					if (unitList.size() > 0) {
						one = new PhoneBookGroupBean();
						one.itemType = GroupItemType.SECTION;
						datas.add(one);
						two = new PhoneBookGroupBean();
						two.itemType = GroupItemType.MATE;
						two.setMate_list(unitList);
						two.setunitName("同事");
						two.scale = "";
						datas.add(two);

					}
					one = new PhoneBookGroupBean();
					one.itemType = GroupItemType.SECTION;
					datas.add(one);
					one = new PhoneBookGroupBean();
					one.itemType = GroupItemType.QUN;
					one.setunitName("群聊");
					datas.add(one);
					pb_adp.setDatas(datas);
					pb_adp.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Counts the members whose flag is not FLAG_TEACHER, split by lxrOrder, and returns
	 * first-contacts over all counted. Example: 3 members with order 1 and 2 with other orders
	 * gives "3/5". The loop bound comes from getMember_count.
	 */
	private String doGroupScale(PhoneBookGroupBean group) {
		int oneCon = 0;
		int twoCon = 0;
		for (int i = 0; i < group.getMember_count(); i++) {
			if (group.getMember_list().get(i).getTeacheFlag() == PhoneBookItemBean.FLAG_TEACHER)
				continue;
			if (group.getMember_list().get(i).getLxrOrder() == 1) {
				oneCon++;
			} else {
				twoCon++;
			}

		}
		return String.valueOf(oneCon) + "/" + String.valueOf(oneCon + twoCon);

	}
	/**
	 * Requests from the adapter: 0 shows the dialog with msg.obj as text, 1 dismisses it, and 2
	 * shows msg.obj as an alert.
	 */
	private Handler uihandle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
				case 0:
					showLoadDialog(msg.obj.toString());
					break;
				case 1:
					DismissLoadDialog();
					break;
				case 2:
					alertCommonText(msg.obj.toString());
					break;
			}
		}
	};
	@SuppressWarnings("unchecked")
	public void loadPhoneBookFromDb(boolean bshow){
		YBTLog.d(TAG, "loadPhoneBookFromDb");
		ReadPhoneBookThread thread = new ReadPhoneBookThread(getActivity(),false, dataHandler,false,what_readbegin_db ,what_readend_db,bshow);
		thread.start();
	}
	@SuppressWarnings("unchecked")
	public void loadPhoneBookFromDb(boolean bflush,boolean bshow){
		YBTLog.d(TAG, "loadPhoneBookFromDb");
		ReadPhoneBookThread thread = new ReadPhoneBookThread(getActivity(),bflush, dataHandler,false,what_readbegin_db ,what_readend_db,bshow);
		thread.start();
	}
	@SuppressWarnings("unchecked")
	public void loadPhoneBookFromNet(boolean bshow) {
		YBTLog.d(TAG, "loadPhoneBookFromNet");
		ReadPhoneBookThread thread = new ReadPhoneBookThread(getActivity(),dataHandler,true,what_readbegin ,what_readend,bshow);
		thread.start();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listview.setAdapter(pb_adp);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_phonebook4, null);
		rl_classmanager_schoolchoose = ((RelativeLayout) v.findViewById(R.id.rl_classmanager_schoolchoose));
		rl_class_manager = ((RelativeLayout) v.findViewById(R.id.rl_class_manager));
		rl_schoolchoose =((RelativeLayout) v.findViewById(R.id.rl_schoolchoose));
		schoolname = ((TextView) v.findViewById(R.id.schoolname));
		listview = (XExpendListView) v.findViewById(R.id.phonebook_list_lv);
		listview.removeFootView();

		listview.setPullLoadEnable(false);
		// The QUN row opens the group-chat list and consumes the click. Every other row gets the
		// default expand behavior.
		listview.setOnGroupClickListener(new OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				YBTLog.d(TAG, "groupPosition=" + groupPosition + " id=" + id);
				PhoneBookGroupBean group = (PhoneBookGroupBean) parent
						.getExpandableListAdapter().getGroup(groupPosition);
				
				if(group!=null){
					if(group.itemType == GroupItemType.QUN){
						Jump(QunListActivity.class);
						return true;
					}
				}
				return false;
			}
		});

		// MATE and GROUP rows are left to default handling. Other rows resolve the child member
		// and open its screen.
		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				PhoneBookGroupBean group = (PhoneBookGroupBean) parent
						.getExpandableListAdapter().getGroup(groupPosition);

				GroupItemType gtype = group.itemType;
				int type = group.getGroup_type();
				if (gtype == GroupItemType.MATE
						|| gtype == GroupItemType.GROUP) {
					return false;
				} else {
					PhoneBookItemBean item = group.getMemberItem(childPosition);
					memberOnClick(type, item);
				}
				return false;
			}
		});

		listview.setXExpendListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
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

		// A stored timestamp is formatted for display; the default literal is shown as it is.
		freshTime = SharePrefUtil.getString(getActivity(), shareTag, "未刷新");
		if (freshTime.equals("未刷新")) {
			listview.setRefreshTime(freshTime);
		} else {
			listview.setRefreshTime(TimeUtil.noticeShowDate(freshTime));
		}
		
		YBTLog.d(TAG, "onCreateView hId_loadData");
		// arg1 0 requests a database read. msg.obj is true only on the first view creation, so a
		// recreated view reloads quietly.
		Message msg = dataHandler.obtainMessage(hId_loadData);
		msg.arg1 = 0;
		if(!binit){
			msg.obj = true;
		}
		else{
			msg.obj = false;
		}
		dataHandler.sendMessage(msg);
		YBTLog.d(TAG, "show = "+(Boolean) msg.obj);
		binit = true;

		return v;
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

	/**
	 * Holds the fragment only weakly, so delayed messages do not keep it alive. Messages that
	 * arrive after it is collected are dropped.
	 */
	public static class DataHandler extends Handler {

		WeakReference<PhoneBookFragment_JZ> mFragment;

		public DataHandler(PhoneBookFragment_JZ fragment) {
			mFragment = new WeakReference<PhoneBookFragment_JZ>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);


			PhoneBookFragment_JZ fr = mFragment.get();

			if (fr != null) {
				switch (msg.what) {
					case what_readbegin_db:
					YBTLog.d(TAG, "PhoneBookFragment.what_readbegin_db");
						if (((Boolean) msg.obj)) {
							YBTLog.d(TAG, "PhoneBookFragment.what_readbegin_db = true");
							fr.showLoadDialog("加载通讯录...");
						}
						break;
						case what_readend_db:
							// Falls back to a network read when no phone book exists or it holds
							// at most one group. Example: a single-group phone book triggers a
							// fetch; two or more groups are shown from the database.
							if (UserMethod.getPhoneBookPtr() == null || (UserMethod.getPhoneBookPtr().size()<=1)){
								fr.loadPhoneBookFromNet((Boolean) msg.obj);
							}else{
								// Restores the school the user last picked, defaulting to the
								// first.
								int loadposition = SharePrefUtil.getInt(fr.getActivity(),UserMethod.getLoginUser(fr.getActivity()).account_id+"loadposition",0);
								fr.loadData(loadposition);
							}
							fr.DismissLoadDialog();
						break;
					case what_readbegin:
						if (((Boolean) msg.obj)) {
							fr.showLoadDialog("加载通讯录...");
						}
						break;
						// A finished network read rebuilds the rows and stores the current time as
						// the refresh time under shareTag. It then updates and stops the
						// pull-to-refresh header.
						case what_readend:
							fr.DismissLoadDialog();
							int loadposition = SharePrefUtil.getInt(fr.getActivity(),UserMethod.getLoginUser(fr.getActivity()).account_id+"loadposition",0);
							fr.loadData(loadposition);
							fr.freshTime = TimeUtil.Now();
							SharePrefUtil.saveString(fr.getActivity(),
									fr.shareTag, fr.freshTime);
							if (fr != null && fr.listview != null) {
								fr.listview.setRefreshTime(TimeUtil.noticeShowDate(fr.freshTime));
								fr.listview.stopRefresh();
							}
							if ((Boolean) msg.obj) {
								fr.showLoadDialog = true;
							}
						break;
					// arg1 mapping: 0 is a database read, 3 is a database read with flush true,
					// and any other value is a network read. msg.obj is the dialog flag.
					case hId_loadData:
						if (msg.arg1 == 0) {
							fr.loadPhoneBookFromDb((Boolean) msg.obj);
						} else if (msg.arg1 == 3) {
							fr.loadPhoneBookFromDb(true,(Boolean) msg.obj);
						} else {
							fr.loadPhoneBookFromNet((Boolean) msg.obj);
						}
						break;
				}
			}
		}

	}

	@Override
	public void startAct(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		if (receiver != null)
			getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		YBTLog.d(TAG, "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void startActForResult(Intent intent, int RequestCode) {
		startActivityForResult(intent, RequestCode);
	}

	@Override
	public void reReFreshUser(String id) {
		if ("0".equals(id)) {
		
			showLoadDialog = false;
			Message msg = dataHandler.obtainMessage(hId_loadData);
			msg.arg1 = 1;
			msg.obj = false;
			dataHandler.sendMessageDelayed(msg, 500);
		} else if ("DB".equals(id)) {
			showLoadDialog = false;
			Message msg = dataHandler.obtainMessage(hId_loadData);
			msg.arg1 = 0;
			msg.obj = false;
			dataHandler.sendMessageDelayed(msg, 500);
		}
	}

	/**
	 * A non-empty account id other than "0" opens the user's own profile or the member's info
	 * screen (for a result). Otherwise the invite screen receives the item.
	 */
	private void memberOnClick(int type, PhoneBookItemBean item) {
		if (item.getAccountId() != null && item.getAccountId().length() > 0&&!item.getAccountId().equals("0")) {
			if (item.getAccountId().equals(
					UserMethod.getLoginUser(getActivity()).account_id)) {
				Intent intent = new Intent(getActivity(),
						PersonalInfoActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						MemberInfoActivityVersion2.class);
				intent.putExtra("dataj", item);
				startActForResult(intent, ActivityResultCode_onInfo);
			}
		} else {
			Intent intent = new Intent(getActivity(), InviteActivity.class);
			intent.putExtra("user", item);
			startActivity(intent);
		}
	}

	/**
	 * A "DB" broadcast requests a flushed database read (arg1 3), and "NET" requests a network
	 * read. Any other type is ignored.
	 */
	private class MemberChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String type = intent.getStringExtra("type");
			if ("DB".equals(type)) {
				showLoadDialog = false;
				Message msg = dataHandler.obtainMessage(hId_loadData);
				msg.arg1 = 3;
				msg.obj = false;
				dataHandler.sendMessageDelayed(msg, 500);
			} else if ("NET".equals(type)) {
				showLoadDialog = false;
				Message msg = dataHandler.obtainMessage(hId_loadData);
				msg.arg1 = 1;
				msg.obj = false;
				dataHandler.sendMessageDelayed(msg, 500);
			}

		}
	}

}
