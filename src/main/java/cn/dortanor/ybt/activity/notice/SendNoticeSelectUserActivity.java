/*
 * Lets the user pick notice recipients from the phone book and returns the picks to the calling
 * screen as an activity result. When status is normal and noticeTypeStatus is not "5", it fetches
 * send permissions through AuthFromYBTMethod and then reads the phone book on a worker thread,
 * whose begin and end messages come back through handle. showPhoneBook rebuilds tmpPhoneBook, the
 * list that the adapter, the search screen and the result all share. It keeps permitted class
 * groups and all unit groups, drops plain users without an account and teachers, and narrows the
 * list to one school. With any other status it shows the group list passed in the intent instead;
 * search picks are merged back by connector id, and the confirm button returns tmpPhoneBook, the
 * count and orgId.
 */
package cn.dortanor.ybt.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.ui.phonebook.utils.AuthFromYBTListener;
import cn.dortanor.ybt.ui.phonebook.utils.AuthFromYBTMethod;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetAuthFromYBTResponse;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.PhoneBookSchoolBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.fragment.phonebook.PBShowSchoolChoosePopup;
import cn.dortanor.ybt.fragment.phonebook.ReadPhoneBookThread;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SendNoticeSelectUserActivity extends BaseActivity implements OnClickListener, ISelectItem,AuthFromYBTListener {
	/**
	 * Call id compared with result.getCallid() in the HTTP callbacks to pick out the permission
	 * request.
	 */
	public static int MCHOOSE = 2;

	/**
	 * Values of the "status" extra; anything other than STATUS_NORMAL, add and reply included,
	 * takes the initDatas branch that uses the intent's group list.
	 */
	public static String STATUS_NORMAL = "normal";

	public static String STATUS_ADD = "addGroup";
	public static String STATUS_REPLY = "reply";
	public RelativeLayout ly_back;
	public TextView bt_select;// right button
	private ImageButton btc_search;// search button
	public ImageButton bt_logo;// btn_logo

	private TextView schoolname;
	private RelativeLayout rl_schoolchoose;
	public ImageButton back_btn;// btn_back
	private XListView lv_address_list;
	public TextView title;

	/**
	 * Adapter rebuilt by initAdp whenever tmpPhoneBook changes; it reports the selection count
	 * back through notifyItemCount.
	 */
	public SendNoticeAdp2 elvAdp;

	/**
	 * Selected-member count last reported by the adapter; it is returned as "selectcount" and
	 * decides the confirm button's colour.
	 */
	private int selectcount;
	public String status;
	public String noticeTypeStatus;
	private String sendtype;
	/**
	 * Send permissions: isInAuthDatas looks up class unit ids in sendToParentUnits and unit ids in
	 * managerUnits. Set from the intent, from onAuthReturn or from onSuccessResult.
	 */
	public YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct datas;

	/**
	 * Message codes passed to ReadPhoneBookThread and handled by handle; the _db pair marks a
	 * database read and the plain pair a network read.
	 */
	public final int what_readbegin_db = 9;
	public final  int what_readend_db = 10;
	public final int what_readbegin = 11;
	public final int what_readend = 12;
	public final int what_changCount=13;
	/**
	 * Working group list shared by the adapter, the search screen and the result intent;
	 * filterPhonebookGroup clears and refills it, and filterData removes other schools' groups in
	 * place.
	 */
	public  ArrayList<PhoneBookGroupBean> tmpPhoneBook = new ArrayList<PhoneBookGroupBean>();

	/**
	 * Group whose members beginSendNotice copies into a class group when their student id matches
	 * a selected member.
	 */
	PhoneBookGroupBean groupDIER = new PhoneBookGroupBean();
	/**
	 * Request code for the search screen, handled under case 10 in onActivityResult.
	 */
	private int requestCode = 10;
	/**
	 * Index into the school list built by filterData; notifyHandler changes it when another school
	 * is picked.
	 */
	private int loadPosition = 0;
	private List<String> studentIdList = new LinkedList<String>();
	/**
	 * orgId of the school currently shown; set by filterData and returned as "orgId".
	 */
	String orgId;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_sendnotice_phonebookviewer3);

	}

	@Override
	public void bindController() {
		lv_address_list = (XListView) findViewById(R.id.phonebook_list_lv);
		title = (TextView) findViewById(R.id.tv_title);
		bt_select = (TextView) findViewById(R.id.btn_right);
		bt_logo = (ImageButton) findViewById(R.id.btn_logo);
		back_btn = (ImageButton) findViewById(R.id.btn_back);
		ly_back = (RelativeLayout) findViewById(R.id.back_area);
		// Pull-to-refresh and load-more are both off, so the list shows only what initAdp
		// supplies.
		lv_address_list.setPullRefreshEnable(false);
		lv_address_list.setPullLoadEnable(false);
		rl_schoolchoose = (RelativeLayout) this.findViewById(R.id.rl_schoolchoose);
		schoolname = (TextView) this.findViewById(R.id.schoolname);
		btc_search = (ImageButton) this.findViewById(R.id.btc_search);

	}

	@Override
	public void setListener() {
		ly_back.setOnClickListener(this);

		bt_select.setOnClickListener(this);
		bt_select.setText("确定");
		// Light green means at least one member is selected and dark gray means none; handle's
		// what_changCount case applies the same rule.
		if(selectcount>0){
		bt_select.setTextColor(getResources().getColor(R.color.btn_light_green));
		}else{
		bt_select.setTextColor(getResources().getColor(R.color.btn_dark_gray));
		}
		btc_search.setOnClickListener(this);
			

	}
	

	@Override
	public void initDatas() {

		Intent intent = this.getIntent();
		status = intent.getStringExtra("status");
		noticeTypeStatus = intent.getStringExtra("noticeTypeStatus");
		sendtype = intent.getStringExtra("sendtype");

		// A missing "status" extra counts as normal, so setDatas takes the permission fetch path.
		if (status == null) {
			status = STATUS_NORMAL;
		}
		if (status.equals(STATUS_NORMAL)) {

			datas = (YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct) intent.getSerializableExtra("datas");

		} else {

			// 初始化以前选择号的联系人
			// 读取已添加到该班级的成员列表
			datas = (YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct) intent.getSerializableExtra("datas");
			if (intent.getSerializableExtra("data") != null) {
				tmpPhoneBook.addAll((ArrayList<PhoneBookGroupBean>) intent.getSerializableExtra("data"));
			}
			// sendtype "1" hides the school chooser and keeps every group passed in; any other
			// value narrows the list to the school at loadPosition, which is 0 at start.
			if("1".equals(sendtype)){
				rl_schoolchoose.setVisibility(View.GONE);
			}else{
				filterData(loadPosition);
			}
			
			// If no groups came in, status falls back to normal, so a later setDatas call fetches
			// permissions and loads the phone book instead.
			if (tmpPhoneBook != null && tmpPhoneBook.size() > 0) {

				initAdp();
			} else {
				status = STATUS_NORMAL;
			}

		}

		title.setText("选择联系人");

	}
	/**
	 * Builds the school list from tmpPhoneBook, leaving out groups named "群组" and skipping entries
	 * already present through contains, which relies on PhoneBookSchoolBean's equals. It then
	 * shows the school at position, wires the chooser popup and removes every group whose orgId
	 * differs. position must be less than the school count, and with no schools it returns before
	 * changing anything. Example: with schools X then Y and position 1, the label shows Y and only
	 * groups with Y's orgId stay.
	 */
	private void filterData(int position){

		int usetype = UserMethod.getLoginUser().UserType;
		final List<PhoneBookSchoolBean> schoolList = new ArrayList<PhoneBookSchoolBean>();
		rl_schoolchoose.setVisibility(View.VISIBLE);
		for (PhoneBookGroupBean group : tmpPhoneBook) {
			if(!"群组".equals(group.getOrgName())){ //排除群组
				PhoneBookSchoolBean item = new PhoneBookSchoolBean();
				item.orgId = group.getOrgId();
				item.orgName = group.getOrgName();

				if (!schoolList.contains(item)) {
					schoolList.add(item);
				}
			}

		}

		if(schoolList == null || schoolList.size() == 0){
			return;
		}
		schoolname.setText(schoolList.get(position).orgName);
		orgId = schoolList.get(position).orgId;

		rl_schoolchoose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup gets notifyHandler and the current orgId; a pick comes back as message
				// 1 carrying the chosen position.
				if(schoolList != null && schoolList.size() > 0){
					PBShowSchoolChoosePopup schoolpopuWinow = new PBShowSchoolChoosePopup(
							SendNoticeSelectUserActivity.this, schoolList, notifyHandler, schoolList.get(position).orgId);
					schoolpopuWinow.showPopup(rl_schoolchoose);
				}
			}
		});

		// Iterator.remove drops groups during the walk without a ConcurrentModificationException.
		for (Iterator<PhoneBookGroupBean> filterGroup = tmpPhoneBook.iterator(); filterGroup.hasNext();) {
			PhoneBookGroupBean item = filterGroup.next();
			if (!item.getOrgId().equals(schoolList.get(position).orgId)) {
				filterGroup.remove();
			}
		}
	}

	@Override
	public void setDatas() {

		// Only the normal status fetches permissions, and noticeTypeStatus "5" skips the fetch as
		// well.
		if (status.equals(STATUS_NORMAL)&&!"5".equals(noticeTypeStatus)) {
			AuthFromYBTMethod auththread = new AuthFromYBTMethod(this, this, 120);

			// The loading text goes out as uihandle message 0; onAuthReturn sends message 1 to
			// dismiss it.
			Message msg = uihandle.obtainMessage(0);
			msg.obj = "权限获取中";
			uihandle.sendMessage(msg);
			auththread.start();
		}
		

	}

	/**
	 * Receives ReadPhoneBookThread progress and adapter count changes; dispatchMessage is
	 * overridden, so this switch runs before the usual handleMessage dispatch.
	 */
	public Handler handle = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			case what_readbegin_db:
				showLoadDialog("加载通讯录...");
				break;
			case what_readend_db:
				// After a database read, a missing or empty cached phone book starts a network
				// read; the dialog stays open until its what_readend arrives.
				if (UserMethod.getPhoneBookPtr() != null && UserMethod.getPhoneBookPtr().size() > 0) {
					showPhoneBook(0);
					DismissLoadDialog();
				} else {
					loadPhoneBookFromNet();
				}
				break;
			case what_readend:
				showPhoneBook(0);
				DismissLoadDialog();
				break;
			case what_changCount:
				selectcount = msg.arg1;
				// For example, a count of 3 shows "确定(3)" in light green, and 0 shows "确定(0)" in
				// dark gray.
				bt_select.setText("确定("+selectcount+")");
				if(selectcount>0){
					bt_select.setTextColor(getResources().getColor(R.color.btn_light_green));
					}else{
					bt_select.setTextColor(getResources().getColor(R.color.btn_dark_gray));
					}
				break;
			}
			super.dispatchMessage(msg);
		};

	};

	public void loadPhoneBookFromDb() {
		// false selects a database read; loadPhoneBookFromNet passes true together with the
		// network message pair.
		ReadPhoneBookThread thread = new ReadPhoneBookThread(handle, false, what_readbegin_db, what_readend_db,null);
		thread.start();
	}

	public void loadPhoneBookFromNet() {
		ReadPhoneBookThread thread = new ReadPhoneBookThread(handle, true, what_readbegin, what_readend,null);
		thread.start();
	}

	/**
	 * Replaces the list's adapter with a new one over the current tmpPhoneBook; called after each
	 * rebuild or merge of the list.
	 */
	public void initAdp() {

		elvAdp = new SendNoticeAdp2(this, null, tmpPhoneBook, this);
		lv_address_list.setAdapter(elvAdp);
	}

	/**
	 * Rebuilds tmpPhoneBook in a fixed order: permitted groups, then plain users without an
	 * account and empty groups removed, then teachers removed, then narrowed to the school at
	 * position. filterData has to come last because it builds the school choices from the already
	 * filtered list. An empty result shows an alert and leaves the previous adapter in place.
	 */
	public void showPhoneBook(int position) {
		filterPhonebookGroup();
		filterNoflagUser();
		filterTeacher();
		filterData(position);
		if (tmpPhoneBook.size() <= 0) {
			alertFailText("没有可供发送公告的班级权限");
		} else {		
			initAdp();
		}

	}


	


	/**
	 * True only when datas exists, unitid is non-empty, and unitid is found in sendToParentUnits
	 * for GROUP_CLASS or in managerUnits for GROUP_UNIT; any other group_type gives false.
	 */
	public boolean isInAuthDatas(int group_type, String unitid) {
		boolean ret = false;
		if (datas == null) {
			return ret;
		}
		if (unitid == null || unitid.length() == 0) {
			return ret;
		}
		if (group_type == PhoneBookGroup_table.GROUP_CLASS) {
			if (datas.sendToParentUnits != null && datas.sendToParentUnits.size() >= 1)
				for (YBT_GetAuthFromYBTResponse.SendToParentUnits pu : datas.sendToParentUnits) {
					if (unitid.equals(pu.unitid)) {
						ret = true;
						break;
					}
				}

		} else if (group_type == PhoneBookGroup_table.GROUP_UNIT) {
			if (datas.managerUnits != null && datas.managerUnits.size() >= 1)
				for (YBT_GetAuthFromYBTResponse.ManagerUnits mu : datas.managerUnits) {
					if (unitid.equals(mu.unitid)) {
						ret = true;
						break;
					}
				}

		}
		return ret;
	}

	/**
	 * Clears tmpPhoneBook and refills it from UserMethod.getPhoneBookClone: first class groups
	 * whose unit id is in sendToParentUnits, then unit groups. Without datas or sendToParentUnits,
	 * only unit groups are added.
	 */
	public void filterPhonebookGroup() {
		List<PhoneBookGroupBean> phonegroup = UserMethod.getPhoneBookClone();

		if (tmpPhoneBook == null) {
			tmpPhoneBook = new ArrayList<PhoneBookGroupBean>();
		}
		tmpPhoneBook.clear();
		if(datas != null){
			if(datas.sendToParentUnits != null && datas.sendToParentUnits.size() > 0){
				for (PhoneBookGroupBean group : phonegroup) {
					if (group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS
							&& isInAuthDatas(PhoneBookGroup_table.GROUP_CLASS, group.getunitId())) {
						tmpPhoneBook.add(group.clone());
					}   
				}

			}
		}

			
		// Unit groups are added with no permission check.
		for (PhoneBookGroupBean group : phonegroup) {
			if (group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) {
				tmpPhoneBook.add(group.clone());
			}   
		}
	}

	/**
	 * 筛选掉未开通账号的普通用户及空的分组
	 */
	public void filterNoflagUser() {
		// Only class groups are trimmed here: a FLAG_USER member whose account id is empty or "0"
		// is removed.
		for (PhoneBookGroupBean group : tmpPhoneBook) {
			if (group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {
				for (Iterator<PhoneBookItemBean> iter = group.getMember_list().iterator(); iter.hasNext();) {
					PhoneBookItemBean item = iter.next();
					if (item.getTeacheFlag().intValue() == PhoneBookItemBean.FLAG_USER
							&& (TextUtils.isEmpty(item.getAccountId()) || "0".equals(item.getAccountId()))) {
						// 普通用户
						iter.remove();
					}
				}
			}
		}

		// The second pass drops any group, class or unit, whose member count is zero or less.
		for (Iterator<PhoneBookGroupBean> g_iter = tmpPhoneBook.iterator(); g_iter.hasNext();) {
			PhoneBookGroupBean group = g_iter.next();
			if (group.getMember_count() <= 0) {
				g_iter.remove();
			}
		}

	};

	/**
	 * 筛选注册状态为老师
	 */
	public void filterTeacher() {
		// Removes FLAG_TEACHER members from class groups only; unit groups keep their teachers.
		for (PhoneBookGroupBean group : tmpPhoneBook) {
			if (group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {
				for (Iterator<PhoneBookItemBean> iter = group.getMember_list().iterator(); iter.hasNext();) {
					PhoneBookItemBean item = iter.next();
					if (item.getTeacheFlag().intValue() == PhoneBookItemBean.FLAG_TEACHER) {
						iter.remove();
					}
				}
			}
		}

	};

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			onPressRight();
			break;
		case R.id.btn_logo:
		case R.id.btn_back:
		case R.id.back_area:
			onBackPressed();
			break;
		case R.id.btc_search:

			// Search does nothing while there are no groups.
			if(tmpPhoneBook == null || tmpPhoneBook.size() == 0){
				return;
			}
			Intent intento = new Intent();
			intento.setClass(this, SendNoticeSelectUserSearchActivity.class);
			// The whole working list goes to the search screen; its picks return under requestCode
			// in onActivityResult.
			intento.putExtra("noticeDatas", tmpPhoneBook);
			startActivityForResult(intento, requestCode);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The caller receives RESULT_CANCELED with "msg" set to "cancel".
		Intent intent = new Intent();
		intent.putExtra("msg", "cancel");
		setResult(RESULT_CANCELED, intent);
		this.finish();
		super.onBackPressed();
	}

	public void onPressRight() {
		beginSendNotice();
	}

	public void beginSendNotice() {
		// Results are returned only if at least one group has selectFlag 1 or 2; with no
		// selection, pressing confirm does nothing.
		boolean flag = false;
		int i;
		if (tmpPhoneBook == null) {
			alertFailText("没有可供选择的联系人");
			return;
		}
		for (i = 0; i < tmpPhoneBook.size(); i++) {
			if (tmpPhoneBook.get(i).selectFlag == 1 || tmpPhoneBook.get(i).selectFlag == 2) {
				flag = true;
				break;
			}
		}
		if (flag) {
			Iterator<PhoneBookGroupBean> filterClass = tmpPhoneBook.iterator();
			while (filterClass.hasNext()) {
				PhoneBookGroupBean group = filterClass.next();
				// In class groups, each selected member whose student id matches a groupDIER
				// member marks that member selected and adds it to memberlist. The list is
				// appended after the walk so it is not changed while it is being iterated.
				if (group.getGroup_type() == PhoneBookGroup_table.GROUP_CLASS) {

					Iterator<PhoneBookItemBean> itemitr = group.getMember_list().iterator();
					List<PhoneBookItemBean> memberlist = new ArrayList<PhoneBookItemBean>();
					while (itemitr.hasNext()) {
						PhoneBookItemBean item = itemitr.next();
						for (i = 0; i < groupDIER.getMember_list().size(); i++) {
							if (item.selectFlag == 1 && item.getStudentId() != null && item.getStudentId().equals(groupDIER.getMember_list().get(i).getStudentId())) {
								groupDIER.getMember_list().get(i).selectFlag = 1;
								memberlist.add(groupDIER.getMember_list().get(i));
							}
						}

					}
					group.getMember_list().addAll(memberlist);
				}

			}

			// The intent serves only as result data for the caller: tmpPhoneBook under "data", the
			// count and orgId.
			Intent intent = new Intent(this, SendNoticeActivity.class);
			intent.putExtra("data", tmpPhoneBook);
			intent.putExtra("selectcount", selectcount);
			intent.putExtra("orgId", orgId);
			setResult(RESULT_OK, intent);
			this.finish();
		}

	}

	/**
	 * Maps server codes "-1" to "-9" to messages and returns any other code unchanged, so "-10"
	 * yields "-10". code must not be null, because equals is called on it.
	 */
	public String getErrorMsg(String code) {
		String user_msg = code;
		if (code.equals("-1")) {
			user_msg = "参数不正确";
		} else if (code.equals("-2")) {
			user_msg = "用户名或密码不正确";
		} else if (code.equals("-3")) {
			user_msg = "您还没有开通河南家校联系业务";
		} else if (code.equals("-4")) {
			user_msg = "贵校目前为禁用状态，不能使用该软件";

		} else if (code.equals("-5")) {
			user_msg = "您的帐号处于禁用状态，暂不能使用该软件";
		} else if (code.equals("-6")) {
			user_msg = "程序异常，请稍候再试";
		} else if (code.equals("-7")) {
			user_msg = "贵单位为教委学校，不能使用该软件";
		} else if (code.equals("-8")) {
			user_msg = "毕业升级期间，不能登录家校互动";
		} else if (code.equals("-9")) {
			user_msg = "仅限教师试用该软件";
		}

		return user_msg;
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == MCHOOSE) {
			YBT_GetAuthFromYBTResponse reponse = (YBT_GetAuthFromYBTResponse) result;

			// resultCode 1 stores the permissions and starts the database read; any other code
			// shows an alert and closes the screen.
			if (reponse.datas.resultCode == 1) {
				datas = reponse.datas;
				loadPhoneBookFromDb();
			} else {
				alertFailText("获取权限失败");
				this.finish();
			}
		}
		super.onSuccessResult(result);
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == MCHOOSE) {
			alertFailText("获取权限失败");
			this.finish();
		}
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		if (callid == MCHOOSE) {
			showLoadDialog("权限获取中");
		}
		super.onStartResult(callid, tag);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		// Dismisses the dialog for every call id, not only MCHOOSE.
		DismissLoadDialog();
		super.onStopResult(callid, tag);
	}
	/**
	 * Receives the school popup's choice and reloads only when the position changed, so picking
	 * the same school does not rebuild the list.
	 */
	private Handler notifyHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 校区选择
				Bundle b = msg.getData();
				int position = b.getInt("position");
				if (loadPosition != position) {
					loadPosition = position;
					showPhoneBook(loadPosition);
				}
				break;

			}
		};
	};
	@Override
	public void notifyItemCount(int count) {
		// Count updates are posted to handle, so the button is changed on that handler's thread
		// whatever thread the adapter calls from.
		Message msg=handle.obtainMessage(what_changCount);
		msg.arg1=count;
		handle.sendMessage(msg);		
		
	}
	/**
	 * Codes: 0 shows a loading dialog with msg.obj as text, 1 dismisses it, 2 shows msg.obj as an
	 * alert, and 4 finishes the activity.
	 */
	public  Handler uihandle=new Handler(){
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {				
				case 0:
					showLoadDialog(msg.obj.toString());
					break;
				case 1:
					DismissLoadDialog();
					break;

				case 2:
					// 做提示
					 alertCommonText(msg.obj.toString());
					break;
				
				case 4:
					finish();
					break;
				
					
				}

				super.handleMessage(msg);
			};
		};

		@Override
		public void onAuthReturn(
				cn.dortanor.ybt.ui.phonebook.network.YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct auth) {
			// The permission dialog opened in setDatas is dismissed first, whatever the outcome.
			Message msg = uihandle.obtainMessage(1);
			uihandle.sendMessage(msg);
			if (auth != null) {
				// Broadcasts the new permissions under the "auth" extra to receivers of this
				// action.
				String name = "cn.dortanor.ybt.mainactivity.MenuChangeReceiver";
				Intent intent = new Intent();
				intent.setAction(name);
				intent.putExtra("auth", auth);
				sendBroadcast(intent);
				
			
				this.datas = auth;
				// A user of type 2 with no class permission sees a notice, but the phone book
				// still loads, and filterPhonebookGroup still adds unit groups.
				if ((auth.sendToParentUnits == null||auth.sendToParentUnits.size()<1) && UserMethod.getLoginUser().UserType==2) {

					if(UserMethod.getLoginUser().UserType==9){
					 Message msg3 = uihandle.obtainMessage(3);
					 uihandle.sendMessage(msg3);
					 return;
					}
					Message msg2 = uihandle.obtainMessage(2);
					msg2.obj = "没有发送公告的权限";
					uihandle.sendMessage(msg2);
				}
				loadPhoneBookFromDb();

			} else {
				// A null auth only shows an alert; no phone book load starts.
				Message msg2 = uihandle.obtainMessage(2);
				msg2.obj = "获取权限失败";
				uihandle.sendMessage(msg2);
			}
		}


		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Merges the search screen's picks. For each returned group whose unit id matches,
			// every returned member with selectFlag 1 marks the local member with the same
			// connector id as 1 and the group as 2; selections are only added, never cleared.
			// Example: returned group "A" with c1 selected, and local "A" holding c1 and c2,
			// leaves c1 at 1, c2 unchanged and "A" at 2, which beginSendNotice counts as a
			// selection.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case 10:
					ArrayList<PhoneBookGroupBean> tmpPhoneBookData = (ArrayList<PhoneBookGroupBean>) data.getSerializableExtra("data");
					if(tmpPhoneBookData != null){
						for (PhoneBookGroupBean group : tmpPhoneBookData) {
							for (PhoneBookGroupBean group1 : tmpPhoneBook) {
								if (group1.getunitId().equals(group.getunitId())) {
									for (int i = 0; i < group.getMember_list().size(); i++) {
										for (int j = 0; j < group1.getMember_list().size(); j++) {
											if (group.getMember_list().get(i).selectFlag == 1
													&& group.getMember_list().get(i).getConnectorId().equals(group1.getMember_list().get(j).getConnectorId())) {
												Log.i("noticetag", "group1.getMember_list().get(j).getAccountId()");
												group1.selectFlag = 2;
												group1.getMember_list().get(j).selectFlag = 1;
											}
										}
									}
								}
							}
						}
						// A new adapter is built so the list shows the merged flags.
						initAdp();
					}


					break;

				default:
					break;
				}
		
			}
		}
		
		

}
