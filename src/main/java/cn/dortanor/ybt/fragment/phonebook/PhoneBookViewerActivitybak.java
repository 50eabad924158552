/*
 * Lets the user pick people from a locally cached phone book and then, depending on a mode read
 * from the intent, start a group chat, add members to an existing group, open the notice screen,
 * forward a message, or contact teachers. setDatas sets the title and starts a background
 * phone-book read. The Handler receives that read's begin and end messages, falls back to a
 * network read when the cache is empty, and builds the adapter over a filtered list. Items carry
 * selectFlag, the adapter reports count changes through notifyItemCount, and the confirm button
 * dispatches on Status. Creating a group takes two requests in order: create, then add members
 * using the returned group id, with results routed by call id in onSuccessResult.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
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
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetAuthFromYBTResponse;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhoneBookViewerActivitybak extends BaseActivity implements View.OnClickListener,ISelectItem{

	/**
	 * Mode from the "status" extra, 0 when absent. 0 starts a group chat, 1 picks for a notice, 2
	 * adds to an existing group, 3 starts a group that also includes a member of an existing
	 * group, 4 forwards a message, and 5 contacts teachers.
	 */
	public int Status = 0;
	private XListView lv_address_list;
	public PhoneBookViewerAdp elvAdp;
	/**
	 * Call ids that onSuccessResult and onStartResult compare against the result's call id, so
	 * these values must stay distinct from each other.
	 */
	public static int CREATEQUN = 1;
	public static int ADDQUNMEMBER = 2;
	public static int ADDQUNMEMBER2 = 3;
	public static int CHOOSEJZHMEMBER = 4;
	public static int ADDJZHMEMBER = 5;

	public RelativeLayout rl_back;
	public TextView title;
	public TextView bt_select;
	/**
	 * Message codes passed to ReadPhoneBookThread and switched on in handle; the _db pair belongs
	 * to the local read and the other pair to the network read.
	 */
	public final int what_readbegin_db = 9;
	public final int what_readend_db = 10;

	public final int what_readbegin = 11;
	public final int what_readend = 12;

	public String jzhId;

	/**
	 * Members of an existing group, set only in modes 2 and 3. Mode 2 uses it to skip people
	 * already in the group, and mode 3 adds its first entry to the new group.
	 */
	public YBT_GetQunMemberResult.QunMemberResultStruct contentdatas = null;
	/**
	 * Working list from UserMethod.getPhoneBookClone(). The filters and sendToTeacher remove
	 * groups and members from it in place, and the selection handlers read selectFlag from it.
	 */
	public List<PhoneBookGroupBean> tmpPhoneBook;
	/**
	 * Filled by createQun and read later by addQunMember once the create response arrives, so it
	 * must not be cleared between the two requests.
	 */
	public List<SelectMember> select_list = new ArrayList<SelectMember>();
	public int selectCount = 0;

	/**
	 * Set by createQun (name) and addQunMember (id), then used after the add-member response to
	 * label the chat entry and open the group chat.
	 */
	private String groupName = "";
	private String groupId = "";
	/**
	 * Read only in mode 5, where isContain matches members against its teacher lists.
	 */
	YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct auth = null;
	/**
	 * Message to forward, passed on to the chat screens in mode 4.
	 */
	private ChatMessageBean mMsg;
	public String qunid;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_phonebookviewer);
	}

	@Override
	public void bindController() {
		lv_address_list = (XListView) findViewById(R.id.phonebook_list_lv);
		title = (TextView) findViewById(R.id.tv_title);
		bt_select = (TextView) findViewById(R.id.btn_right);
		rl_back = (RelativeLayout) findViewById(R.id.back_area);
		bt_select.setText("确定(0)");
	}

	@Override
	public void setListener() {
		bt_select.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		lv_address_list.setPullRefreshEnable(false);
		lv_address_list.setPullLoadEnable(false);
	}

	@Override
	public void initDatas() {
		Intent it = getIntent();
		Status = it.getIntExtra("status",0);
		mMsg = (ChatMessageBean) it.getSerializableExtra("transmitdata");
		if(Status == 2)
		{
			contentdatas = (YBT_GetQunMemberResult.QunMemberResultStruct)it.getSerializableExtra("contentdatas");
			qunid = it.getStringExtra("qunid");
		}
		else if(Status == 3)
		{
			contentdatas = (YBT_GetQunMemberResult.QunMemberResultStruct)it.getSerializableExtra("contentdatas");
		}
		// Uses bt_select, so bindController must already have run.
		initRightText();
	}

	@Override
	public void setDatas() {
		switch(Status)
		{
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
			// Loaded before loadPhoneBookFromDb starts, so it is set by the time the read finishes
			// and initAdp runs filterTeacherPhoneBook.
			auth = (YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct) getIntent().getSerializableExtra("auth");
			title.setText("联系老师");
			break;
		}
	    // Asynchronous; the list is shown only when the handler receives the end message.
	    loadPhoneBookFromDb();
	}
	public void	initRightText()
	{
		selectCount = 0;
		bt_select.setText("确定(" + selectCount + ")");
	}
	public void loadPhoneBookFromDb()
	{
		ReadPhoneBookThread thread = new ReadPhoneBookThread(
				handle, false, what_readbegin_db,
				what_readend_db, null);
		thread.start();
	}

	public void loadPhoneBookFromNet()
	{

		ReadPhoneBookThread thread = new ReadPhoneBookThread(
				handle, true, what_readbegin,
				what_readend, null);
		thread.start();
	}
	
	/**
	 * Created during activity construction on the main thread, so these messages run on the UI
	 * thread, where dialogs and the list can be touched.
	 */
	public Handler handle = new Handler()
	{
		public void dispatchMessage(android.os.Message msg) {
			switch(msg.what)
			{
			case what_readbegin_db:
				showLoadDialog("加载通讯录...");
				break;
			// The load dialog stays visible through the network fallback and is dismissed only on
			// what_readend.
			case what_readend_db:
				// 本地通讯录为空时从网络加载
				if(UserMethod.getPhoneBookPtr() == null||UserMethod.getPhoneBookPtr().size() <= 0)
				{
					loadPhoneBookFromNet();
				}
				else
				{
					DismissLoadDialog();
					showPhoneBook();	
				}
				break;
			case what_readend:
				DismissLoadDialog();
				showPhoneBook();
				break;
			}
			// Still passes the message to the normal Handler dispatch after the switch.
			super.dispatchMessage(msg);
		};
	};
	public void showPhoneBook()
	{
		// The first call builds and filters the adapter; later calls only refresh it and do not
		// filter again.
		if (elvAdp == null) {
			initAdp();
		} else {
			elvAdp.notifyDataSetChanged();
		}
	}
	public void initAdp()
	{
		int width = CommonUtil.getScreenWidth(this);
		initPhoneBook();
		if(tmpPhoneBook == null)
			return;
		
		// Self and duplicate removal runs before the account-id filter, so members with a null
		// account id are already gone by then. Mode 1 shows the book unfiltered.
		if(Status == 2 ||Status == 0||Status == 3||Status == 4)
		{
			filterSameData();
			filterPhoneBook();
		}
		if(Status == 5)//联系老师
		{
			filterTeacherPhoneBook();
		}
		elvAdp = new PhoneBookViewerAdp(this,width,contentdatas, tmpPhoneBook);
		elvAdp.setSelectListener(this);
		lv_address_list.setAdapter(elvAdp);
	}
	/**
	 * If the clone is null, only an alert is shown, and initAdp then stops before the
	 * filters.
	 */
	public void initPhoneBook() {
		tmpPhoneBook = UserMethod.getPhoneBookClone();
		if(tmpPhoneBook == null)
			alertFailText("通讯录读取失败");
	}
	/**
	 * 过滤通讯录数据，去掉unitId为-1的分组和没有有效账号的成员
	 */
	public void filterPhoneBook() {
		// Drops whole groups with unitId "-1", and drops members whose account id is null, "0",
		// "null" or empty. After that, any group whose getMember_count is zero or less is dropped,
		// so the list only shows people who have an account.
		Iterator<PhoneBookGroupBean> g_iter = tmpPhoneBook.iterator();
		while(g_iter.hasNext())
		{
			PhoneBookGroupBean group = g_iter.next();
			if(group.getunitId().equals("-1"))
			{
				g_iter.remove();
				continue;
			}
			Iterator<PhoneBookItemBean> i_iter = group.getMember_list().iterator();
			while(i_iter.hasNext())
			{
				PhoneBookItemBean item = i_iter.next();
				
				if( !(item.getAccountId()!=null && !item.getAccountId().equals("0") && !item.getAccountId().equals("null") && item.getAccountId().length()>0) )
				{
					i_iter.remove();
				}
			}
			if(group.getMember_count()<=0)
				g_iter.remove();
		}
	}
	/**
	 * 过滤通讯录数据，只保留授权信息中的老师
	 */
	private void filterTeacherPhoneBook() {
		// Keeps only groups of type 0 where the logged-in user appears with TeacheFlag 2. Inside
		// those groups it keeps only members that isContain matches against auth, then drops any
		// group left with no members.
		Iterator<PhoneBookGroupBean> g_iter = tmpPhoneBook.iterator();
		while(g_iter.hasNext())
		{
			PhoneBookGroupBean group = g_iter.next();
			if(group.getunitId().equals("-1"))
			{
				g_iter.remove();
				continue;
			}
			if(group.getGroup_type() !=0){
				g_iter.remove();
				continue;
			}
			Iterator<PhoneBookItemBean> i_iter1 = group.getMember_list().iterator();
			boolean isJZFlag = false;
			while(i_iter1.hasNext())// 检查当前用户是否以TeacheFlag为2的身份在该分组中
			{
				PhoneBookItemBean item = i_iter1.next();
				if(item.getTeacheFlag() == 2 && UserMethod.getLoginUser().account_id.equals(item.getAccountId())){
					isJZFlag = true;
				}
			}
			if(!isJZFlag){
				g_iter.remove();
				continue;
			}
			Iterator<PhoneBookItemBean> i_iter = group.getMember_list().iterator();
			while(i_iter.hasNext())// 删除不是我的孩子的老师
			{
				PhoneBookItemBean item = i_iter.next();
				if(!isContain(item)){
					i_iter.remove();
				}
			}
			if(group.getMember_count()<=0)// 老师为0时则删除该班级
				g_iter.remove();
		}
	}
	/**
	 * Scans every teacher under every parentPowers entry and returns true if any jxlxid equals the
	 * item's connector id. It does not stop at the first match.
	 */
	private boolean isContain(PhoneBookItemBean item) {
		
		
		boolean flag = false;
		List<YBT_GetAuthFromYBTResponse.ParentPowers> parentPowers = auth.parentPowers;
		for (int i = 0; i < parentPowers.size(); i++) {
			List<YBT_GetAuthFromYBTResponse.Teacher> teacher = parentPowers.get(i).teacher;
			for (int j = 0; j < teacher.size(); j++) {
				Log.i("phonebook","teacher.get(j).jxlxid="+teacher.get(j).jxlxid);
				if(item.getConnectorId().equals(teacher.get(j).jxlxid ))
				{
					flag = true;
				}
			}
		}
		return flag;
	
	}
	@Override
	public void onClick(View v) {
		// Either of the three back controls closes the screen without sending anything.
		switch (v.getId()) {
		case R.id.btn_back:
		case R.id.back_area:
		case R.id.btn_logo:
			finish();
			break;
		case R.id.btn_right:// 点击确定的事件
			PressOk();
			break;
		default:
			break;
		}

	}
	/**
	 * 点击“确定”按钮的事件
	 */
	public void PressOk()
	{
		// Modes 0, 3 and 4 share createQun. Mode 4 turns aside to a one-to-one chat when exactly
		// one person is picked.
		switch(Status)
		{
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
		case 5:// 联系老师
			sendToTeacher();
			break;
		}
	}
	/**
	 * 联系老师
	 */
	private void sendToTeacher() {
		// First removes every member whose selectFlag is not 1 from tmpPhoneBook. After that,
		// every remaining member is a selected one.
		if(tmpPhoneBook == null)
			alertFailText("通讯录读取失败");
		else
		{
			
			Iterator<PhoneBookGroupBean> iters = tmpPhoneBook.iterator();
			while(iters.hasNext())
			{
				List<PhoneBookItemBean> items = iters.next().getMember_list();
				Iterator<PhoneBookItemBean> iter = items.iterator();
				while(iter.hasNext())
				{
					PhoneBookItemBean item = iter.next();
					if(item.selectFlag!=1)
					{
						iter.remove();
						continue;
					}
				}
			}
			// Groups with at least one selected member get selectFlag 2. Every group is passed on,
			// including those left empty, and flag stays 0 only if nothing was selected anywhere.
			int flag = 0;
			ArrayList<PhoneBookGroupBean> items = new ArrayList<PhoneBookGroupBean>();
			for (PhoneBookGroupBean group : tmpPhoneBook) {
				
				for (int i = 0; i < group.getMember_list().size(); i++) {
					if(group.getMember_list().get(i).selectFlag == 1){
						flag = 1;
						group.selectFlag = 2;
					}
				}
				items.add(group);
			}
			if(flag == 0)
				alertFailText("请选择新加人员");
				else 
				{
					Intent it = new Intent(this,SendNoticeActivity.class);
					it.putExtra("Status", "5");
					it.putExtra("data", items);
					startActivity(it);
					finish();
				}
		}
	}

	public void addMember()
	{

		if(tmpPhoneBook == null)
		{
			alertFailText("通讯录读取失败");

		}
		else
		{
			// Gathers selected members, then removes any whose account id already appears in
			// contentdatas.data. This way only new people are sent.
			List<PhoneBookItemBean> items = new ArrayList<PhoneBookItemBean>();
			for(PhoneBookGroupBean group:tmpPhoneBook)
			{
				for(PhoneBookItemBean item:group.getMember_list())
				{
					if(item.selectFlag == 1) 
			
						items.add(item);
				}
			}
			Iterator<PhoneBookItemBean> iter = items.iterator();
			while(iter.hasNext())
			{
				PhoneBookItemBean item = iter.next();
				for(YBT_GetQunMemberResult.memberstruct one:contentdatas.data)
				{
					if(item.getAccountId().equals(one.accountId))
					{
						iter.remove();
						break;
					}
				}
			}
			if(items.size() <= 0)
				alertFailText("请选择新加人员");
			else
			{
			
			
			// Joins ids with commas and trims the last one; for example, ids "11" and "12" give
			// "11,12". The request uses ADDQUNMEMBER2 and the qunid from the intent.
			String memberAccountIds = "";
			for(int i=0;i<items.size();i++)
			{
				if(items.get(i).getAccountId()!=null && !items.get(i).getAccountId().equals("0") && !items.get(i).getAccountId().equals("null") )
				{
					memberAccountIds += items.get(i).getAccountId();
					memberAccountIds += ",";
				}
			}
			memberAccountIds = memberAccountIds.substring(0, memberAccountIds.length()-1);
			YBT_AddQunMemberRequest request = new YBT_AddQunMemberRequest(ADDQUNMEMBER2,qunid,memberAccountIds);
			SendRequets(request, "post", false);
			}

		}
		
	}

	public void createQun()
	{
	
		if(tmpPhoneBook == null)
			alertFailText("通讯录读取失败");
		else
		{
			// Empties the list so that pressing confirm again does not add the same people twice.
			select_list.removeAll(select_list);
			String qunName="";
			for(int i=0;i<tmpPhoneBook.size();i++)
			{
				// Bounded by getMember_count while indexing getMember_list, so the two are
				// expected to agree.
				for(int j=0;j<tmpPhoneBook.get(i).getMember_count();j++)
				{
					PhoneBookItemBean item = tmpPhoneBook.get(i).getMember_list().get(j);
					SelectMember memberitem = new SelectMember();
					if(item.selectFlag == 1)
					{
						String accountId = item.getAccountId();
						memberitem.setId(accountId);
						memberitem.setName(item.getName());
						memberitem.setFace_url(item.getFace_url());
						// Names are joined with "、" to form the default group name.
						qunName += item.getName();
						qunName += "、";
						select_list.add(memberitem);
					}

				}
			}
			if(select_list.size()<=0)
				alertFailText("请选择人员");
			else
			{
				if(Status == 3) 
				{
					// Mode 3 adds the nickname of the existing group's first member to the name.
					qunName +=(( YBT_GetQunMemberResult.memberstruct)contentdatas.getData().get(0)).getNickName();
					qunName +="、";
				}
				else if(Status == 4)
				{
					// 只选了一个人时直接进入单聊
					if(select_list.size() == 1)
					{
						// With one person picked in mode 4, this records a one-to-one chat entry
						// and opens ChatActivity with the forwarded message. It then returns, so
						// no group is created.
						ChatUtil.updateMessageMain(
								select_list.get(0).getId(),
								"4",
								select_list.get(0).getName(),
								"",
								"1",
								String.valueOf(System.currentTimeMillis()),
								"0",
								"",
								select_list.get(0).face_url,
								"1",
								"");
						Intent intento = new Intent();
						intento.setClass(this, ChatActivity.class);
						PhoneBookItemBean item = new PhoneBookItemBean();
						item.setAccountId(select_list.get(0).getId());
						item.setName(select_list.get(0).getName());
						item.setFace_url(select_list.get(0).face_url);
						intento.putExtra("dataj", item);
						intento.putExtra("transmitFlag", true);
						intento.putExtra("transmitdata", mMsg);
						startActivity(intento);
						finish();
						return;
					}
						
				}
				// Drops the trailing "、" and keeps at most 10 characters. For example,
				// "Alice、Bob、Carol、" becomes "Alice、Bob、Carol" (15 characters) and then
				// "Alice、Bob、".
				qunName = qunName.substring(0, qunName.length() - 1);
				if(qunName.length()>10)
				{
					qunName = qunName.substring(0,10);
				}
				groupName = qunName;
				// First of the two requests. The CREATEQUN branch of onSuccessResult follows up
				// with addQunMember.
				YBT_CreateQunRequest request = new YBT_CreateQunRequest(CREATEQUN,UserMethod.getLoginUser().account_id,qunName);
				SendRequets(request, "post", false);
			}
		}

	}
	public void makeNotice()
	{
		// Hands off without collecting any selection, passing Status as an int extra.
		Intent it = new Intent(this,SendNoticeActivity.class);
		it.putExtra("Status", Status);
		
		startActivity(it);
		finish();
	}
	public void filterSameData()
	{
		for(PhoneBookGroupBean group:tmpPhoneBook)
		{
			filtergroup(group);
		}
	}
	/**
	 * 去掉分组中的当前用户以及重复账号的成员
	 */
	public void filtergroup(PhoneBookGroupBean group)
	{
		// Collects first and removes afterwards, because removing inside the for-each would throw
		// ConcurrentModificationException. Members with a null account id or the logged-in user's
		// id are removed.
		List<PhoneBookItemBean> itemNeedToRemoves = new ArrayList<PhoneBookItemBean>();
		for(PhoneBookItemBean item:group.getMember_list())
		{
			if(item.getAccountId() == null || item.getAccountId().equals(UserMethod.getLoginUser().account_id))
				itemNeedToRemoves.add(item);
		}
		for(PhoneBookItemBean item:itemNeedToRemoves)
		{
			group.getMember_list().remove(item);
		}
		itemNeedToRemoves.removeAll(itemNeedToRemoves);
		// tmpgroup acts as a seen-set, so the first member with a given account id is kept and
		// later ones are removed. For example, ids 5, 7, 5 become 5, 7.
		PhoneBookGroupBean tmpgroup = new PhoneBookGroupBean();
		Iterator<PhoneBookItemBean> iter = group.getMember_list().iterator();
		while(iter.hasNext())
		{
			PhoneBookItemBean tmp = iter.next();
			if(tmpgroup.isHasAccountId(tmp.getAccountId()))
			{
				iter.remove();
			}
			else
			{
				tmpgroup.addMember(tmp);
			}
		}
	}
	private class OnchildClickListener implements ExpandableListView.OnChildClickListener{

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			PhoneBookItemBean item = tmpPhoneBook.get(groupPosition).getMemberItem(childPosition);
			if(item.selectFlag == 0)
			{
				item.selectFlag = 1;
			}
			else
			{
				item.selectFlag = 0;
			}
			elvAdp.notifyDataSetChanged();
			return true;
		}
		
	}
	/**
	 * Holds the id, name and avatar of one picked person between createQun and addQunMember or the
	 * one-to-one chat.
	 */
	private class SelectMember
	{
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
	 * Stores the new group id in groupId and joins the picked ids with commas. In mode 3 it also
	 * adds the existing member's account id. The trailing comma is trimmed before the ADDQUNMEMBER
	 * request.
	 */
	public void addQunMember(YBT_CreateQunResult result)
	{
		String qunid = result.result.data.qunId;
		groupId = qunid;
		String memberAccountIds = "";
		for(int i=0;i<select_list.size();i++)
		{
			memberAccountIds += select_list.get(i).getId();
			memberAccountIds += ",";
		}
		if(Status == 3){
			memberAccountIds += (( YBT_GetQunMemberResult.memberstruct)contentdatas.getData().get(0)).getAccountId();
			memberAccountIds += ",";
		}
		memberAccountIds = memberAccountIds.substring(0, memberAccountIds.length()-1);
		YBT_AddQunMemberRequest request = new YBT_AddQunMemberRequest(ADDQUNMEMBER,qunid,memberAccountIds);
		SendRequets(request, "post", false);
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		// For CREATEQUN, resultCode 0 is shown as a failure message; any other code goes on to add
		// the members.
		if(result.getCallid() == CREATEQUN)
		{
			YBT_CreateQunResult re = (YBT_CreateQunResult)result;
			if(re.result.resultCode == 0)
				alertFailText(re.result.resultMsg);
			else
			{
				addQunMember(re);
			}
		}
		else if(result.getCallid() == ADDQUNMEMBER)
		{
			YBT_AddQunMemberResult re = (YBT_AddQunMemberResult)result;
			// Only resultCode 1 counts as success. On any other code the screen stays open with no
			// message.
			if(re.result.resultCode ==1)
			{
				String Msg = "创建群成功,"+re.result.resultMsg;
				alertCommonText(Msg);
				// Sets a preference flag that marks the group list for reloading.
				if(Status == 3){
					SharePrefUtil.saveBoolean(this, "reGetGroupList",true);
				}
				if(Status == 3 || Status == 0)
				{
					ChatUtil.updateQunMessageMain(
							groupId,
							"3",
							groupName,
							"",
							"1",
							"",
							"0",
							"",
							"",
							"1",
							UserMethod.getLoginUser().account_id);
					Intent intento = new Intent();
					intento.setClass(this, GroupChatActivity.class);
					PhoneBookItemBean item = new PhoneBookItemBean();
					item.setAccountId(groupId);
					item.setName(groupName);
					intento.putExtra("dataj", item);
					intento.putExtra("quntype", "3");
					startActivity(intento);
				}
				else if(Status == 4)
				{
					ChatUtil.updateQunMessageMain(
							groupId,
							"3",
							groupName,
							"",
							"1",
							"",
							"0",
							"",
							"",
							"1",
							UserMethod.getLoginUser().account_id);
					Intent intento = new Intent();
					intento.setClass(this, GroupChatActivity.class);
					PhoneBookItemBean item = new PhoneBookItemBean();
					item.setAccountId(groupId);
					item.setName(groupName);
					intento.putExtra("dataj", item);
					intento.putExtra("transmitFlag", true);
					intento.putExtra("transmitdata", mMsg);
					intento.putExtra("quntype", "3");
					startActivity(intento);
				}
				if(Status == 0 || Status == 2||Status ==3||Status ==4)
				{
					// Stores the server's member count on the message-list row whose MESSAGE_ID is
					// the new group id. Nothing is stored when the count is null.
					MessageMainpageTable db = new MessageMainpageTable(this);
					ContentValues contentValues = new ContentValues();
					if(re.result.memberCount!=null){
						contentValues.put(MessageMainpageTable.MEMBERCOUNT,re.result.memberCount);
						db.updateBy(contentValues, "MESSAGE_ID", groupId);
					}
				}
				finish();
			}
		}
		else if(result.getCallid() == ADDQUNMEMBER2)
		{
			YBT_AddQunMemberResult re = (YBT_AddQunMemberResult)result;
			if(re.result.resultCode ==1)
			{
				String Msg = "添加成员成功,"+re.result.resultMsg;
				
				
					alertSucccessText(Msg);
					SharePrefUtil.saveBoolean(this, "reGetGroupList",true);
				if(Status == 3 || Status == 0)
				{
					ChatUtil.updateQunMessageMain(
							groupId,
							"3",
							groupName,
							"",
							"1",
							"",
							"0",
							"",
							"",
							"1",
							UserMethod.getLoginUser().account_id);
					Intent intento = new Intent();
					intento.setClass(this, GroupChatActivity.class);
					PhoneBookItemBean item = new PhoneBookItemBean();
					item.setAccountId(groupId);
					item.setName(groupName);
					intento.putExtra("dataj", item);
					intento.putExtra("quntype", "3");
					startActivity(intento);
				}
				if(Status == 0 || Status == 2||Status ==3||Status ==4)
				{
					MessageMainpageTable db = new MessageMainpageTable(this);
					ContentValues contentValues = new ContentValues();
					if(re.result.memberCount!=null)
					{
						contentValues.put(MessageMainpageTable.MEMBERCOUNT,re.result.memberCount);
						// Mode 2 never runs createQun, so groupId is unset there and the row is
						// keyed by the intent's qunid instead.
						db.updateBy(contentValues, "MESSAGE_ID", Status == 2 ? qunid : groupId);
					}
				}
				if(Status == 2){
					// Returns RESULT_OK to the caller so it can react to the added members.
					Intent intent = new Intent(PhoneBookViewerActivitybak.this,QunChatSettingActivity.class);;
					setResult(RESULT_OK,intent);
				}
					
				
				finish();
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// Assumes every failure result is an HttpFailResult and shows its error text.
		HttpFailResult re = (HttpFailResult)result;
		alertFailText(re.getError());
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		// Shows the dialog only for the two create-flow calls, while onStopResult dismisses it
		// after any call.
		if(callid == CREATEQUN || callid == ADDQUNMEMBER)
			showLoadDialog("创建群...");
		super.onStartResult(callid, tag);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
		super.onStopResult(callid, tag);
	}

	@Override
	public void notifyItemCount(int count) {
		// count is a change, not a total, and may be negative when items are deselected.
		selectCount += count;
		bt_select.setText("确定(" + selectCount + ")");
	}
}
