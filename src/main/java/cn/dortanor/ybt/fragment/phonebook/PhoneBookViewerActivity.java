/*
 * Shows the phone book as an expandable list, lets the user tick contacts, and turns the picks
 * into an action chosen by the "status" intent extra: create a group chat, add members to an
 * existing group, forward a message, or hand the picks to the notice screen. ReadPhoneBookThread
 * loads the data and posts begin and end codes to handle. The end code leads to initAdp, which
 * reads groups from the local database and filters them. It then keeps one school's groups in
 * tmpPhoneBook and parks the rest in tmpPhoneBookRemoved. Choosing another school in the popup
 * posts to notifyHandler, which rebuilds the adapter for that school. Confirm goes through
 * PressOk; creating a group takes two requests, create and then add members, and their replies
 * arrive in onSuccessResult keyed by call id.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.chat.ChatActivity;
import cn.dortanor.ybt.activity.chat.ChatUtil;
import cn.dortanor.ybt.activity.chat.GroupChatActivity;
import cn.dortanor.ybt.activity.network.YBT_AddQunMemberRequest;
import cn.dortanor.ybt.activity.network.YBT_AddQunMemberResult;
import cn.dortanor.ybt.activity.network.YBT_CreateQunRequest;
import cn.dortanor.ybt.activity.network.YBT_CreateQunResult;
import cn.dortanor.ybt.ui.notice.adapter.ISelectItem;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.activity.qunchat.QunChatSettingActivity;
import cn.dortanor.ybt.activity.qunchat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.PhoneBookSchoolBean;
import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 好友通讯录
 * **/
public class PhoneBookViewerActivity extends BaseActivity implements View.OnClickListener, ISelectItem {

	/**
	 * Mode read from the "status" extra in initDatas; it picks the title, the filters in initAdp
	 * and the confirm action: 0, 3 and 4 create a group, 1 opens the notice screen, 2 adds members
	 * to qunid, and 5 sends the picked teachers on.
	 */
	public int Status = 0;

	/**
	 * 需要转发的消息
	 */
	private ChatMessageBean mMsg;

	private XListView lv_address_list;
	public PhoneBookViewerAdp elvAdp;
	public TextView bt_select;
	public TextView title;
	public RelativeLayout rl_back;

	private RelativeLayout rl_schoolchoose;
	private TextView schoolname;
	private  ImageButton btc_search;

	/**
	 * Id of the existing group in mode 2, taken from the intent; it is sent with the add request
	 * and keys the member count update.
	 */
	public String qunid;
	public String jzhId;
	/**
	 * Call ids passed with each request and matched again in onSuccessResult and onStartResult;
	 * CREATEQUN and ADDQUNMEMBER form the create chain, and ADDQUNMEMBER2 marks adding to an
	 * existing group.
	 */
	public static int CREATEQUN = 1;
	public static int ADDQUNMEMBER = 2;
	public static int ADDQUNMEMBER2 = 3;
	public static int CHOOSEJZHMEMBER = 4;
	public static int ADDJZHMEMBER = 5;
	/**
	 * Message codes posted by ReadPhoneBookThread to handle; the _db pair belongs to the local
	 * read, the other pair to the network read.
	 */
	public final int what_readbegin_db = 9;
	public final int what_readend_db = 10;
	public final int what_readbegin = 11;
	public final int what_readend = 12;

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_phonebookviewer);
	}

	@Override
	public void bindController() {
		lv_address_list = (XListView) findViewById(R.id.phonebook_list_lv);
		title = (TextView) findViewById(R.id.tv_title);
		bt_select = (TextView) findViewById(R.id.btn_right);
		rl_back = (RelativeLayout) findViewById(R.id.back_area);
		// Starts with zero picks in dark gray; notifyItemCount and the recount paths switch to
		// light gray once any pick exists.
		bt_select.setText("确定" + "(0)");

		bt_select.setTextColor(getResources().getColor(R.color.btn_dark_gray));
		rl_schoolchoose = (RelativeLayout) findViewById(R.id.rl_schoolchoose);
		schoolname = (TextView) findViewById(R.id.schoolname);
		btc_search = (ImageButton) findViewById(R.id.btc_search);

	}

	@Override
	public void setListener() {
		bt_select.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		// Pull to refresh and load more are off, so the list changes only through the load thread,
		// the school popup and the search result.
		lv_address_list.setPullRefreshEnable(false);
		lv_address_list.setPullLoadEnable(false);
		btc_search.setOnClickListener(this);

	}

	@Override
	public void initDatas() {
		Intent it = getIntent();
		// A missing "status" extra gives mode 0. mMsg is the message to forward in mode 4 and is
		// carried into whichever chat screen that mode opens.
		Status = it.getIntExtra("status", 0);
		mMsg = (ChatMessageBean)it.getSerializableExtra("transmitdata");
		// Only modes 2 and 3 receive the current group's member list: mode 2 uses it to skip
		// people already in the group, and mode 3 adds its first member to the new group. In other
		// modes contentdatas stays null.
		if(Status==2){
			contentdatas = (YBT_GetQunMemberResult.QunMemberResultStruct) it.getSerializableExtra("contentdatas");
			qunid = it.getStringExtra("qunid");
		}else if(Status==3){
			contentdatas = (YBT_GetQunMemberResult.QunMemberResultStruct) it.getSerializableExtra("contentdatas");
		}
		initRightText();

	}

	@Override
	public void setDatas() {
		
		switch (Status) {
		case 0:
			title.setText("发起群聊");
			break;
		case 1:
			title.setText("选择人员");
			break;
		case 2:
			title.setText("增加人员");
			break;

		case 3:
			title.setText("发起群聊");
			break;
		case 4:
			title.setText("选择人员");
			break;
		case 5:
			title.setText("联系老师");
			break;

		default:
			break;
		}

		// The title is set before loading starts; the list itself appears only after the load
		// thread posts its end code.
		loadPhoneBookFromDb();
	}

	public void initRightText() {
		// Resets the running pick total that notifyItemCount adds to, so the label reads 确定(0).
		selectCount = 0;
		bt_select.setText("确定" + "(" + selectCount + ")");
	}

	public void loadPhoneBookFromDb() {
		// Reads the local copy first; the false flag and the _db codes tell the thread and handle
		// that this is the database pass.
		ReadPhoneBookThread thread = new ReadPhoneBookThread(handle, false,
				what_readbegin_db, what_readend_db, null);
		thread.start();
	}

	public void loadPhoneBookFromNet() {
		// Network pass, used only when the local read left UserMethod.getPhoneBookPtr() null or
		// empty; its end code goes straight to showPhoneBook.
		ReadPhoneBookThread thread = new ReadPhoneBookThread(handle, true,
				what_readbegin, what_readend, null);
		thread.start();
	}

	/**
	 * Runs on the thread that created the activity, so the loader thread posts here instead of
	 * touching views. No case handles what_readbegin, so the dialog shown for the database pass
	 * stays up through a network fetch until what_readend.
	 */
	public Handler handle = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case what_readbegin_db:

				showLoadDialog("加载通讯录...");
				break;
			case what_readend_db:

				// 本地通讯录为空时从网络加载，否则直接显示
				if (UserMethod.getPhoneBookPtr() == null
						|| UserMethod.getPhoneBookPtr().size() <= 0) {
					loadPhoneBookFromNet();
				} else {
					DismissLoadDialog();
					// 显示通信录
					showPhoneBook();
				}

				break;
			case what_readend:
				DismissLoadDialog();
				showPhoneBook();
				break;
			}
			// Passing the message on to super lets the default handleMessage run after the switch.
			super.dispatchMessage(msg);
		}
	};

	/**
	 * The first call builds the adapter for school 0; later calls only refresh the rows already
	 * bound.
	 */
	public void showPhoneBook() {
		if (elvAdp == null) {
			initAdp(0);
		} else {
			elvAdp.notifyDataSetChanged();
		}

	}

	/** 初始化adapter 学校position */
	public void initAdp(int position) {

		int width = CommonUtil.getScreenWidth(this);
		// These modes keep picks across school switches, so the working list is read from the
		// database only once. Later calls put back the groups that the last school filter set
		// aside, then filter again. Modes 1 and 5 reread the database on every call.
		if (Status == 2
				|| Status == 0
				|| Status == 3
				|| Status == 4) {
			if (tmpPhoneBook == null || tmpPhoneBook.size() == 0) {
				initPhoneBook();
			} else {
				tmpPhoneBook.addAll(tmpPhoneBookRemoved);
			}
			// Own entries and duplicates are removed first, then groups and members without an
			// account, so the school filter below only sees members who can be added to a chat.
			filterSameData();
			filterPhoneBook();
		} else {
			initPhoneBook();
		}
		// Mode 5 keeps only teacher groups, applied on top of the fresh read above.
		if(Status==5){
			filterTeacherPhoneBook();
		}
		// Splits tmpPhoneBook in place: groups of the chosen school stay, and all others move to
		// tmpPhoneBookRemoved.
		filterData( tmpPhoneBook,position);
		// A new adapter is bound each time over the filtered tmpPhoneBook, and it reports pick
		// changes back through notifyItemCount.
		elvAdp = new PhoneBookViewerAdp(this, width, contentdatas,
				tmpPhoneBook);
		elvAdp.setSelectListener(PhoneBookViewerActivity.this);
		lv_address_list.setAdapter(elvAdp);
	}

	/**
	 * Groups of the school on screen; shared with the adapter, the action methods and
	 * onActivityResult, which all read selectFlag on its members.
	 */
	public List<PhoneBookGroupBean> tmpPhoneBook;
	/**
	 * Groups of the other schools, held so their picks are not lost; initAdp and createQun merge
	 * them back.
	 */
	private List<PhoneBookGroupBean> tmpPhoneBookRemoved = new ArrayList<PhoneBookGroupBean>();
	private int loadPosition = 0;
	/**
	 * 初始化通讯录
	 */
	public void initPhoneBook() {
		// A null result is shown as a read failure and replaced by an empty list, so callers can
		// iterate without null checks; with an empty list filterData finds no schools and filters
		// nothing.
		tmpPhoneBook = PhoneBookUtils.getPhonebookFromDbOld(this);
		if (tmpPhoneBook == null) {
			alertFailText("通讯录读取失败");
			tmpPhoneBook = new ArrayList<PhoneBookGroupBean>();
			return;
		}
	}

	/**
	 * Filled once, on the first filterData call, from the unfiltered group list; later calls reuse
	 * it, so popup positions stay stable across switches.
	 */
	final List<PhoneBookSchoolBean> schoolList = new ArrayList<PhoneBookSchoolBean>();
	/** 设置学校的选择栏、筛选该学校的数据 */
	private void filterData(final List<PhoneBookGroupBean> datas, final int position) {
		rl_schoolchoose.setVisibility(View.VISIBLE);
		if (schoolList.size() == 0) {
			for (PhoneBookGroupBean bean : datas) {
				PhoneBookSchoolBean item = new PhoneBookSchoolBean();
				item.orgId = bean.getOrgId();
				item.orgName = bean.getOrgName();
				// contains uses PhoneBookSchoolBean's equals, so whether several groups of one
				// school collapse into one entry depends on how that bean compares.
				if (!schoolList.contains(item)) {
					schoolList.add(item);
				}
			}
		}
		if (schoolList.size() != 0) {
			// position must be a valid index into schoolList; it is 0 on the first show and
			// otherwise comes from the popup.
			schoolname.setText(schoolList.get(position).orgName);
			// The popup gets the current orgId to mark the current choice, and reports a new
			// choice through notifyHandler with what 1 and a position.
			rl_schoolchoose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (schoolList != null && schoolList.size() > 0) {
						new PBShowSchoolChoosePopup( PhoneBookViewerActivity.this,
								schoolList, notifyHandler,schoolList.get(position).orgId)
								.showPopup(rl_schoolchoose);
					}

				}
			});
			Iterator<PhoneBookGroupBean> filterGroup = datas.iterator();
			// Cleared first: in the modes that merge, initAdp has already put the previous removed
			// groups back into datas, so keeping them would list those groups twice after the next
			// merge.
			tmpPhoneBookRemoved.clear();
			while (filterGroup.hasNext()) {
				PhoneBookGroupBean item = filterGroup.next();
				// Example: with schools A and B and position 1 pointing at B, every group whose
				// orgId is A's moves to the removed list, and only B's groups stay on screen.
				if (!item.getOrgId().equals(schoolList.get(position).orgId)) {
					tmpPhoneBookRemoved.add(item);
					filterGroup.remove();
				}
			}
		}
	}
	
	/** 过滤无账号的成员及空分组 */
	public void filterPhoneBook() {
		Iterator<PhoneBookGroupBean> g_iter = tmpPhoneBook.iterator();
		while (g_iter.hasNext()) {
			PhoneBookGroupBean group = g_iter.next();
			// Groups with unit id "-1" are dropped whole, before their members are checked.
			if (group.getunitId().equals("-1")) {
				g_iter.remove();
				continue;
			}
			Iterator<PhoneBookItemBean> i_iter = group.getMember_list()
					.iterator();
			while (i_iter.hasNext()) {
				PhoneBookItemBean item = i_iter.next();
				// A member has no usable account when the id is null, "0", the text "null" or
				// empty; such people cannot be put into a group.
				if (item.getAccountId() == null
						|| item.getAccountId().equals("0")
						|| item.getAccountId().equals("null")
						|| item.getAccountId().length() <= 0) {
					i_iter.remove();
					continue;
				}
			}
			// The count check runs after the member pass, so it sees the group after those
			// removals.
			if (group.getMember_count() <= 0) {
				g_iter.remove();
				continue;
			}
		}

	}

	/** 只保留老师分组，并过滤空分组 */
	private void filterTeacherPhoneBook() {
		Iterator<PhoneBookGroupBean> g_iter = tmpPhoneBook.iterator();
		while (g_iter.hasNext()) {
			PhoneBookGroupBean group = g_iter.next();
			if (group.getunitId().equals("-1")) {
				g_iter.remove();
				continue;
			}
			// Only group type 0 is kept; members are not checked for accounts in this mode.
			if(group.getGroup_type()!=0){
				g_iter.remove();
				continue;
			}
			if (group.getMember_count() <= 0) {
				g_iter.remove();
				continue;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
		case R.id.back_area:
		case R.id.btn_logo:
			finish();
			break;
		case R.id.btn_right:

			PressOk();
			break;
			case R.id.btc_search:
				// Reuses this activity's own intent, so the search screen gets the same extras
				// (status, qunid, contentdatas, transmitdata); its picks come back in
				// onActivityResult under requestCode.
				Intent intento = getIntent();
				intento.setClass(PhoneBookViewerActivity.this,PhoneBookViewerSearchActivity.class);
				startActivityForResult(intento,requestCode);
			break;
		default:
			break;
		}
	}

	public void PressOk() {
		// Modes 3 and 4 share createQun with mode 0; createQun itself branches on Status for the
		// extra member and the single-pick forward.
		switch (Status) {
		case 0:
			createQun();
			break;
		case 1:
			makeNotice();
			break;
		case 2:
			addMember();
			break;

		case 3:
			createQun();
			break;

		case 4:
			createQun();
			break;
			case 5:
				sendToTeacher();
				break;
		default:
			break;
		}

	}

	/**
	 * 跳转到新通知发通知界面
	 *
	 */
	private void sendToTeacher() {
		if (tmpPhoneBook == null) {
			alertFailText("通讯录读取失败");
			return;
		}
		// flag becomes 1 once any member is picked; each group holding a pick gets selectFlag 2,
		// which marks it for the receiver.
		int flag = 0;
		// Only the school on screen is sent, because groups in tmpPhoneBookRemoved are not walked.
		// Every on-screen group is added, picked or not.
		ArrayList<PhoneBookGroupBean> items = new ArrayList<>();
		for (PhoneBookGroupBean g_bean : tmpPhoneBook) {
			for(int i = 0;i<g_bean.getMember_list().size();i++){
				if (g_bean.getMember_list().get(i).selectFlag == 1) {

					flag = 1;

					g_bean.selectFlag=2;

				}
			}
			items.add(g_bean);
		}
		if (flag == 0) {
			alertFailText("请选择新加人员");
			return;
		} else {

			Intent it = new Intent(PhoneBookViewerActivity.this,
					SendNoticeActivity.class);
			// The mode is sent as the string "5" under "Status", while makeNotice puts the int
			// Status under the same key.
			it.putExtra("Status", "5");
			it.putExtra("data", items);
			startActivity(it);
			finish();
		}

	}


	/** 添加群成员 */
	public void addMember() {
		if (tmpPhoneBook == null) {
			alertFailText("通讯录读取失败");
			return;
		}
		// Collects picks from the groups on screen only; groups of other schools parked in
		// tmpPhoneBookRemoved are not read.
		List<PhoneBookItemBean> items = new ArrayList<PhoneBookItemBean>();
		for (PhoneBookGroupBean g_bean : tmpPhoneBook) {

			for (PhoneBookItemBean item : g_bean.getMember_list()) {

				if (item.selectFlag == 1) {
					items.add(item);
				}
			}
		}
		// Drops picks who are already in the group by matching account ids against contentdatas,
		// which mode 2 receives in the intent.
		Iterator<PhoneBookItemBean> iter = items.iterator();
		while (iter.hasNext()) {
			PhoneBookItemBean item = iter.next();
			for (YBT_GetQunMemberResult.memberstruct one : contentdatas.data) {
				if (item.getAccountId().equals(one.accountId)) {
					iter.remove();
					break;
				}
			}
		}
		// An empty list here means nothing new was picked, including the case where every pick was
		// already a member.
		if (items.size() <= 0) {
			alertFailText("请选择新加人员");
			return;
		} else {
			// Builds a comma list and cuts the last comma: ids a and b give "a,b," and then "a,b".
			String memberAccountIds = "";
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getAccountId() == null
						|| items.get(i).getAccountId().equals("0")
						|| items.get(i).getAccountId().equals("null")) {

				} else
				{
				memberAccountIds += items.get(i).getAccountId();
				memberAccountIds += ",";
				}

			}
			memberAccountIds = memberAccountIds.substring(0,
					memberAccountIds.length() - 1);
			// Sent as ADDQUNMEMBER2, so onSuccessResult takes the add-to-existing branch and keys
			// the count update on qunid.
			YBT_AddQunMemberRequest request = new YBT_AddQunMemberRequest(
					ADDQUNMEMBER2, qunid, memberAccountIds);
			SendRequets(request, "post", false);
		}
	}

	/**
	 * 创建群
	 * 
	 */
	public void createQun() {
		if (tmpPhoneBook == null) {
			alertFailText("通讯录读取失败");
			return;
		}
		// Cleared so that a second press does not add the same people twice.
		select_list.removeAll(select_list);
		String qunName = "";
		// Picks in every school count, so parked groups are merged back and the removed list is
		// emptied before scanning.
		tmpPhoneBook.addAll(tmpPhoneBookRemoved);
		tmpPhoneBookRemoved.clear();
		for (int i = 0; i < tmpPhoneBook.size(); i++) {
			// The loop bound comes from getMember_count while entries come from getMember_list, so
			// the two must agree.
			for (int j = 0; j < tmpPhoneBook.get(i).getMember_count(); j++) {
				PhoneBookItemBean item = tmpPhoneBook.get(i).getMember_list().get(j);
				SelectMember memberitem = new SelectMember();
				if (item.selectFlag == 1) {
					String accountId = item.getAccountId();
					memberitem.setId(accountId);
					// Display name: parent entries (teacher flag 2) read as the student name plus
					// the relation, or 家长 when no relation is set; every other flag reads as the
					// name plus 老师.
					String name = item.getTeacheFlag() == 2 ?
							item.getStudentName() + (TextUtils.isEmpty(item.getRelationname()) ? "家长" : item.getRelationname())
							: item.getName() + "老师";
					memberitem.setName(name);
					memberitem.setFace_url(item.getFace_url());
					// The group name splits differently: only flag 0 reads as a teacher, and any
					// other flag uses the student name and relation. Each part ends with 、.
					if (item.getTeacheFlag() == 0) {
						qunName = qunName + item.getName() + "老师、";
					} else {
						qunName = qunName + item.getStudentName() + (TextUtils.isEmpty(item.getRelationname())?"家长":item.getRelationname()) + "、";
					}
					select_list.add(memberitem);
				}
			}
		}
		if (select_list.size() > 0) {
			// Mode 3 adds the first person of contentdatas to the name, matching addQunMember,
			// which adds that person's account to the group.
			if (Status == 3) {
				qunName = qunName + contentdatas.getData().get(0).getNickName()
						+ "、";
			} else if(Status == 4){
				// With exactly one pick, mode 4 forwards mMsg in a one-to-one chat instead of
				// creating a group: the main message list gets a row for that person, and the chat
				// screen opens with transmitFlag set.
				if(select_list.size() == 1) {


					ChatUtil.updateMessageMain(select_list.get(0).getId(),"4",select_list.get(0).getName(),"","1",String.valueOf(System.currentTimeMillis()),"0","",select_list.get(0).face_url,"1","");

					Intent it2 = new Intent();
					it2.setClass(PhoneBookViewerActivity.this, ChatActivity.class);
					PhoneBookItemBean item = new PhoneBookItemBean();
					item.setAccountId(select_list.get(0).getId());
					item.setName(select_list.get(0).getName());
					item.setFace_url(select_list.get(0).face_url);
					it2.putExtra("dataj",item);
					it2.putExtra("transmitFlag",true);
					it2.putExtra("transmitdata",mMsg);
					startActivity(it2);
					finish();

					return;

				}
			}
			// Cuts the trailing 、 and then caps the name at 10 characters. Example: "A老师、B家长、"
			// becomes "A老师、B家长", 7 characters, so it is kept whole.
			qunName = qunName.substring(0, qunName.length() - 1);
			if (qunName.length() > 10) {
				qunName = qunName.substring(0, 10);
			}
			// Kept for the success handler, which uses it to name the chat row and the group chat
			// screen.
			groupName = qunName;
			// Creates the group with the login user's account id; members are added only after the
			// reply, in addQunMember.
			YBT_CreateQunRequest request = new YBT_CreateQunRequest(
					CREATEQUN, UserMethod.getLoginUser().account_id, qunName);
			SendRequets(request, "post", false);
		}
	}
	/**
	 * 跳转到新通知发通知界面
	 * 
	 */
	public void makeNotice() {
		Intent it = new Intent(PhoneBookViewerActivity.this,
				SendNoticeActivity.class);
		// Passes the int mode only; no picks are sent with it.
		it.putExtra("Status", Status);
		startActivity(it);
		finish();
	}
	/**
	 * 删除自己的accountid
	 */
	public void filterSameData() {
		// Runs per group, so the same account found in two different groups stays in both.
		for (PhoneBookGroupBean group : tmpPhoneBook) {
			filtergroup(group);
		}
	}
	/** 除去自己的accountid */
	public void filtergroup(PhoneBookGroupBean group) {
		List<PhoneBookItemBean> itemNeedToRemoves = new ArrayList<PhoneBookItemBean>();
		for (PhoneBookItemBean item : group.getMember_list()) {
			// The user's own entries are collected first and removed after the loop, because
			// removing inside the for-each could break the iteration.
			if (UserMethod.getLoginUser().account_id.equals(item.getAccountId())) {
				itemNeedToRemoves.add(item);
			}
		}
		for (PhoneBookItemBean item : itemNeedToRemoves) {
			group.getMember_list().remove(item);
		}
		itemNeedToRemoves.removeAll(itemNeedToRemoves);
		// 清除重复的人员
		PhoneBookGroupBean tmpgroup = new PhoneBookGroupBean();
		Iterator<PhoneBookItemBean> iter = group.getMember_list().iterator();
		while (iter.hasNext()) {
			PhoneBookItemBean tmp = iter.next();
			if (tmpgroup.isHasAccountId(tmp.getAccountId())) {
				iter.remove();
				continue;
			}
			tmpgroup.addMember(tmp);
		}

	}

	/**
	 * One picked person as sent into a group: account id, display name and avatar url, filled in
	 * createQun.
	 */
	private class SelectMember {
		String id;
		String name;
		String face_url;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getFace_url() {
			return face_url;
		}

		public void setFace_url(String face_url) {
			this.face_url = face_url;
		}
	}

	/**
	 * Picks from the last createQun call, read again by addQunMember after the create reply
	 * arrives.
	 */
	public List<SelectMember> select_list = new ArrayList<SelectMember>();

	/**
	 * 进行添加群成员
	 */
	public void addQunMember(YBT_CreateQunResult result) {
		// The local qunid hides the field of the same name, so the mode 2 group id is untouched;
		// the new id goes to groupId for the success handler.
		String qunid = result.result.data.qunId;
		groupId = qunid;
		String memberAccountIds = "";
		// select_list is non-empty here, because createQun only sends the create request when it
		// has picks, so the final cut removes a real comma.
		for (int i = 0; i < select_list.size(); i++) {
			memberAccountIds += select_list.get(i).getId();
			memberAccountIds += ",";
		}

		// Mode 3 adds the first person of contentdatas to the new group.
		if (Status == 3) {
			memberAccountIds += contentdatas.getData().get(0).getAccountId()+ ",";
		}
		memberAccountIds = memberAccountIds.substring(0, memberAccountIds.length() - 1);
		YBT_AddQunMemberRequest request = new YBT_AddQunMemberRequest(
				ADDQUNMEMBER, qunid, memberAccountIds);
		SendRequets(request, "post", false);
	}


	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Replies are routed by the call id given when the request was made.
		if (result.getCallid() == CREATEQUN) {
			YBT_CreateQunResult re = (YBT_CreateQunResult) result;
			// A result code of 0 is shown as a failure with the server's message; any other code
			// goes on to add the members.
			if (re.result.resultCode == 0) {
				alertFailText(re.result.resultMsg);
			} else {
				addQunMember(re);
			}

		} else if (result.getCallid() == ADDQUNMEMBER) {
			YBT_AddQunMemberResult re = (YBT_AddQunMemberResult) result;
			// Only code 1 counts as success; any other code leaves the screen open without a
			// message.
			if (re.result.resultCode == 1) {
				if (Status == 3) {
					// Flags that the group list must be reloaded; mode 0 does not set this flag on
					// this path.
					SharePrefUtil.saveBoolean(this, "reGetGroupList",true);
				}
				if(Status == 3 || Status == 0) {
					ChatUtil.updateQunMessageMain(groupId, "3", groupName, "", "1", "", "0", "", "", "1", UserMethod.getLoginUser().account_id);

					Intent it2 = new Intent();
					it2.setClass(PhoneBookViewerActivity.this, GroupChatActivity.class);
					PhoneBookItemBean item = new PhoneBookItemBean();
					item.setAccountId(groupId);
					item.setName(groupName);
					it2.putExtra("dataj", item);
					it2.putExtra("quntype", "3");
					startActivity(it2);
				}else if (Status == 4) {


					// Same as the branch above, but the group chat also gets the message to
					// forward.
					ChatUtil.updateQunMessageMain(groupId, "3", groupName, "", "1", "", "0", "", "", "1", UserMethod.getLoginUser().account_id);

					Intent it2 = new Intent();
					it2.setClass(PhoneBookViewerActivity.this, GroupChatActivity.class);
					PhoneBookItemBean item = new PhoneBookItemBean();
					item.setAccountId(groupId);
					item.setName(groupName);
					it2.putExtra("dataj", item);
					it2.putExtra("quntype", "3");
					it2.putExtra("transmitFlag",true);
					it2.putExtra("transmitdata",mMsg);
					startActivity(it2);
				}
				if (Status == 0
						|| Status == 2
						|| Status == 3
						|| Status == 4) {
					// Stores the member count returned by the server on the chat row keyed by
					// groupId; skipped when the reply has no count.
					MessageMainpageTable db = new MessageMainpageTable(this);
					ContentValues contentValues = new ContentValues();
					if (re.result.memberCount != null) {
						contentValues.put(MessageMainpageTable.MEMBERCOUNT,
								re.result.memberCount);
						db.updateBy(contentValues, "MESSAGE_ID", groupId);
					}
				}

				// finish runs after startActivity, so going back from the group chat does not
				// return here.
				finish();
			}

		} else if (result.getCallid() == ADDQUNMEMBER2) {
			YBT_AddQunMemberResult re = (YBT_AddQunMemberResult) result;
			// Reply to addMember, which PressOk calls in mode 2; on this path the group list is
			// always flagged for reload.
			if (re.result.resultCode == 1) {
				SharePrefUtil.saveBoolean(this, "reGetGroupList",true);
				if(Status == 3 || Status == 0) {
					ChatUtil.updateQunMessageMain(groupId, "3", groupName, "", "1", "", "0", "", "", "1", UserMethod.getLoginUser().account_id);

					Intent it2 = new Intent();
					it2.setClass(PhoneBookViewerActivity.this, GroupChatActivity.class);
					PhoneBookItemBean item = new PhoneBookItemBean();
					item.setAccountId(groupId);
					item.setName(groupName);
					it2.putExtra("dataj", item);
					it2.putExtra("quntype", "3");
					startActivity(it2);
				}

				if (Status == 0
						|| Status == 2
						|| Status == 3
						|| Status == 4) {
					MessageMainpageTable db = new MessageMainpageTable(this);
					ContentValues contentValues = new ContentValues();
					if (re.result.memberCount != null) {
						contentValues.put(MessageMainpageTable.MEMBERCOUNT,
								re.result.memberCount);
						// Mode 2 uses the qunid from the intent, since groupId is only set by
						// addQunMember.
						db.updateBy(contentValues, "MESSAGE_ID", Status == 2 ? qunid : groupId);
					}
				}
				// Tells the caller the add went through; the intent carries no extras.
				if (Status == 2) {
					Intent intent = new Intent(this, QunChatSettingActivity.class);
					setResult(RESULT_OK, intent);
				}
				finish();
			}

		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// Shows the failure text, then lets the base class do its own handling.
		HttpFailResult re = (HttpFailResult) result;
		alertFailText(re.getError());
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		// The dialog is shown for the create chain only, while onStopResult dismisses it after
		// every call.
		if (callid == CREATEQUN || callid == ADDQUNMEMBER) {
			showLoadDialog("创建群...");
		}
		super.onStartResult(callid, tag);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
		super.onStopResult(callid, tag);
	}

	public int selectCount = 0;
	/**
	 * Receives the school chosen in the popup: what 1 with a "position" in the data bundle.
	 */
	private Handler notifyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int position = msg.getData().getInt("position");
				initAdp(position);
				// Mode 5 rereads the database in initAdp, so the counter is rebuilt from the new
				// list; other modes keep their picks across schools, so their count stands.
				if (Status == 5) {
					selectCount = 0;
					for (PhoneBookGroupBean g_bean : tmpPhoneBook) {
						for (int i=0;i<g_bean.getMember_list().size();i++){
							if (g_bean.getMember_list().get(i).selectFlag == 1) {
								selectCount = selectCount + 1;
							}
						}
					}
					bt_select.setText("确定" + "(" + selectCount + ")");
					if (selectCount > 0) {
						bt_select.setTextColor(getResources().getColor(
								R.color.btn_light_gray));
					} else {
						bt_select.setTextColor(getResources().getColor(
								R.color.btn_dark_gray));
					}
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void notifyItemCount(int count) {
		// count is added to the running total, so the adapter reports changes rather than totals.
		selectCount = selectCount + count;
		if (selectCount > 0) {
			bt_select.setTextColor(getResources().getColor(
					R.color.btn_light_gray));
		} else {
			bt_select.setTextColor(getResources().getColor(
					R.color.btn_dark_gray));
		}
		bt_select.setText("确定" + "(" + selectCount + ")");
	}
	/**
	 * Name and id of the group being created; set by createQun and addQunMember and read by
	 * onSuccessResult.
	 */
	private String groupName = "";

	private  String groupId = "";

	/**
	 * Request code for the search screen; results carrying any other code are ignored.
	 */
	private int requestCode = 10;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK && requestCode == this.requestCode){


			// Groups returned by search are matched to the local lists by unit id, then by account
			// id. Only picks (selectFlag 1) are copied over, so nothing gets unticked here.
			ArrayList<PhoneBookGroupBean> tmpPhoneBookData = (ArrayList<PhoneBookGroupBean>) data.getSerializableExtra("data");
			if (tmpPhoneBookData != null) {
				for(PhoneBookGroupBean group : tmpPhoneBookData){
					for(PhoneBookGroupBean group1 : tmpPhoneBook){
						if(group1.getunitId().equals(group.getunitId())) {
							for(int i = 0;i<group.getMember_list().size();i++ ){
								for(int j = 0;j<group1.getMember_list().size();j++){
									if(group.getMember_list().get(i).selectFlag ==1&&group.getMember_list().get(i).getAccountId().equals(group1.getMember_list().get(j).getAccountId())){
										group1.selectFlag=2;
										group1.getMember_list().get(j).selectFlag=1;
									}
								}
							}
						}
					}
				}
				// Same copy, this time into the parked groups of other schools.
				for(PhoneBookGroupBean group : tmpPhoneBookData){
					for(PhoneBookGroupBean group1 : tmpPhoneBookRemoved){
						if(group1.getunitId().equals(group.getunitId())) {
							for(int i = 0;i<group.getMember_list().size();i++ ){
								for(int j = 0;j<group1.getMember_list().size();j++){
									if(group.getMember_list().get(i).selectFlag ==1&&group.getMember_list().get(i).getAccountId().equals(group1.getMember_list().get(j).getAccountId())){
										group1.selectFlag=2;
										group1.getMember_list().get(j).selectFlag=1;
									}
								}
							}
						}
					}
				}
				for(PhoneBookGroupBean group : tmpPhoneBookData){
					for(PhoneBookGroupBean group1 : tmpPhoneBookRemoved){
						if(group1.getunitId().equals(group.getunitId())) {
							for(int i = 0;i<group.getMember_list().size();i++ ){
								for(int j = 0;j<group1.getMember_list().size();j++){
									if(group.getMember_list().get(i).selectFlag ==1&&group.getMember_list().get(i).getAccountId().equals(group1.getMember_list().get(j).getAccountId())){
										group1.selectFlag=2;
										group1.getMember_list().get(j).selectFlag=1;
									}
								}
							}
						}
					}
				}
				// The counter is rebuilt from scratch: on-screen groups, plus parked ones except
				// in mode 5, where sendToTeacher also reads only the on-screen list.
				selectCount=0;
				for (PhoneBookGroupBean g_bean : tmpPhoneBook) {
					for(int i =0;i<g_bean.getMember_list().size();i++){
						if(g_bean.getMember_list().get(i).selectFlag==1){
							selectCount++;
						}
					}
				}
				if(Status != 5) {
					for (PhoneBookGroupBean g_bean : tmpPhoneBookRemoved) {
						for(int i =0;i<g_bean.getMember_list().size();i++){
							if(g_bean.getMember_list().get(i).selectFlag==1){
								selectCount++;
							}
						}
					}
				}

				bt_select.setText("确定" + "(" + selectCount + ")");
				if (selectCount > 0) {
					bt_select.setTextColor(getResources().getColor(
							R.color.btn_light_gray));
				} else {
					bt_select.setTextColor(getResources().getColor(
							R.color.btn_dark_gray));
				}
				// A new adapter over the same filtered list shows the copied picks; no filter is
				// run again.
				int width = CommonUtil.getScreenWidth(this);
				elvAdp = new PhoneBookViewerAdp(this, width, contentdatas,
						tmpPhoneBook);
				elvAdp.setSelectListener(PhoneBookViewerActivity.this);
				lv_address_list.setAdapter(elvAdp);
			}
		}

	}


	/**
	 * Toggles a member's tick, turning 0 into 1 and any other value into 0, then refreshes the
	 * rows; it does not call notifyItemCount, so the counter is not updated here.
	 */
	private class OnchildClickListener implements ExpandableListView.OnChildClickListener {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			PhoneBookItemBean item = tmpPhoneBook.get(groupPosition)
					.getMemberItem(childPosition);
			if (item.selectFlag == 0) {
				item.selectFlag = 1;
			} else {
				item.selectFlag = 0;
			}
			elvAdp.notifyDataSetChanged();
			return true;
		}

	}

	/**
	 * Members of the current group taken from the intent in modes 2 and 3, and null otherwise; it
	 * is also passed to every adapter built here.
	 */
	public YBT_GetQunMemberResult.QunMemberResultStruct contentdatas = null;

}
