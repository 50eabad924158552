/*
 * Runs the group chat settings screen. On start it posts a member query tagged GETQUN_INFO, and
 * only that reply sets the manager id and member data, builds the grid adapter and wires the top
 * and mute check boxes. Later actions each send a request through SendRequets with one of the
 * call-id constants: rename, quit, dismiss, remove a member, refresh members and open management.
 * onSuccessResult and onFailResult branch on that id to update views, MessageMainpageTable rows
 * and shared preferences. qunId, quntype, qunManagerId and member_datas are shared state that most
 * handlers read.
 */
package cn.dortanor.ybt.activity.qunchat;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewEditDialog;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.chat.ChatUtil;
import cn.dortanor.ybt.activity.qunchat.network.YBT_DelQunMemberRequest;
import cn.dortanor.ybt.activity.qunchat.network.YBT_DelQunMemberResult;
import cn.dortanor.ybt.activity.qunchat.network.YBT_DismissQunRequest;
import cn.dortanor.ybt.activity.qunchat.network.YBT_DismissQunResult;
import cn.dortanor.ybt.activity.qunchat.network.YBT_GetQunMemberRequest;
import cn.dortanor.ybt.activity.qunchat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.activity.qunchat.network.YBT_GetQunMemberResult.memberstruct;
import cn.dortanor.ybt.activity.qunchat.network.YBT_QuitQunRequest;
import cn.dortanor.ybt.activity.qunchat.network.YBT_QuitQunResult;
import cn.dortanor.ybt.activity.qunchat.network.YBT_UpdateQunRequest;
import cn.dortanor.ybt.activity.qunchat.network.YBT_UpdateQunResult;
import cn.dortanor.ybt.activity.qunchat.network.YBT_pushSetAddRequest;
import cn.dortanor.ybt.activity.qunchat.network.YBT_pushSetDelRequest;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.db.QunChatMessageTable;
import cn.dortanor.ybt.db.Reminder_table;
import cn.dortanor.ybt.fragment.phonebook.MemberInfoActivityVersion2;
import cn.dortanor.ybt.fragment.phonebook.PhoneBookViewerActivity;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.push.igetui.AloneReminderUtil;
import cn.dortanor.ybt.search.SearchChatUtil;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.util.DbUtils;
import cn.evrovik.framework.util.SharePrefUtil;

import java.util.Iterator;
import java.util.List;

public class QunChatSettingActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Call ids handed to each request and read back with getCallid() in the result callbacks.
	 * GETQUNMEMBERID, QUNMEMBERMANAGER and GETQUN_INFO all send the same member query, but their
	 * replies are handled differently. REQUESTCEODE is used only as a startActivityForResult
	 * request code.
	 */
	public static final int GETQUNMEMBERID = 0;
	public static final int DISMISSQUN = 1;
	public static final int UPDATEQUN = 2;
	public static final int QUITQUN = 3;
	public static final int DELMEMBER = 4;
	public static final int QUNMEMBERMANAGER = 5;
	public static final int REQUESTCEODE = 6;
	public static final int GETQUN_INFO = 7;

	public RelativeLayout ly_back;
	public Button bt_back;
	public GridViewPlus gd_members;
	public LinearLayout ly_members;
	public TextView tv_qunName;
	public Button bt_quit;
	public LinearLayout rl_changeName;
	public RelativeLayout rl_ontop;
	public RelativeLayout rl_find;
	public RelativeLayout rl_clear;
	
	private RelativeLayout rl_allMember;
	private TextView tv_allMember;
	
	public RelativeLayout rl_closenotify;
	private RelativeLayout rl_onGroupManger;
	private RelativeLayout changeNiceName;//修改昵称,班级群没有这一项
	private View changeNiceNamedivide;
	public CheckBox cb_onTop;
	public CheckBox cb_closeNotify;
	/**
	 * Null until the GETQUN_INFO success branch runs intiValue, so grid-related handlers depend on
	 * that reply having arrived.
	 */
	public SettingGridViewAdp membersAdp;
	public String qunId;// 群聊id
	/**
	 * Replaced whole on each successful member query. Its data list is what onPressItem indexes by
	 * grid position and what OnDelReturn removes entries from.
	 */
	public YBT_GetQunMemberResult.QunMemberResultStruct member_datas = new YBT_GetQunMemberResult.QunMemberResultStruct();//群成员数据
	private ImageView jiantouIv;

	/**
	 * 0 makes the exit button quit the group and 1 makes it dismiss the group; intiValue picks it
	 * by comparing the manager id with the login account.
	 */
	public int quitBtn_method = 0;// 退出或解散群聊功能
	private Intent intent;
	public String qunManagerId;
	public String qunName;
	public String changename;
	public ImageButton bt_logo;
	/**
	 * Only onDelete sets 1, and a tap on the blank sentinel entry sets it back to 0; onPressItem
	 * branches on this value.
	 */
	public int gd_mode;// 0 查看资料 1 删除模式
	Dialog dialog = null;
	/**
	 * Replaced in intiValue by flag_all for the manager or flag_add for anyone else, then passed
	 * to the adapter.
	 */
	public int flag = SettingGridViewAdp.flag_normal;
	private TextView nickname;//显示群昵称地方
	/**
	 * Read from the "quntype" extra and compared with "2" in several handlers to hide or block
	 * ordinary-group features.
	 */
	private String quntype; // 群类型，2为班级群
	
	ScrollView rootView;
	LinearLayout rootViewError;
	ProgressBar mProgressBar;
	ImageView errorIv;

	private View rl_allMember_divide;
	private View vi_onGroupManger;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qunchat_setting);
	}

	@Override
	public void bindController() {
		bt_back = (Button) findViewById(R.id.btn_back);
		gd_members = (GridViewPlus) findViewById(R.id.gd_members);
		tv_qunName = (TextView) findViewById(R.id.qunName);
		bt_quit = (Button) findViewById(R.id.bt_exit);
		bt_logo = (ImageButton) findViewById(R.id.btn_logo);
		ly_back = (RelativeLayout) findViewById(R.id.back_area);
		rl_ontop = (RelativeLayout) findViewById(R.id.onTopLy);

		rl_closenotify = (RelativeLayout) findViewById(R.id.closeNotifyLy);
		rl_find = (RelativeLayout) findViewById(R.id.findly);
		rl_clear = (RelativeLayout) findViewById(R.id.clearly);
		rl_changeName = (LinearLayout) findViewById(R.id.changeNamely);

		cb_onTop = (CheckBox) findViewById(R.id.ck_top);
		cb_closeNotify = (CheckBox) findViewById(R.id.ck_closeNotify);
		rl_onGroupManger = (RelativeLayout) findViewById(R.id.rl_onGroupManger);
		vi_onGroupManger = findViewById(R.id.vi_onGroupManger);
		changeNiceName = (RelativeLayout) findViewById(R.id.changeNiceName);
		changeNiceNamedivide = findViewById(R.id.changeNiceNamedivide);
		nickname = (TextView) findViewById(R.id.nickname);
		jiantouIv = (ImageView) findViewById(R.id.qun_chatname_jiantou);
		
		this.rootView = (ScrollView) findViewById(R.id.qun_chat_setting_rootview);
		this.mProgressBar = (ProgressBar) findViewById(R.id.qun_chat_setting_progressbar);
		this.rootViewError = (LinearLayout) findViewById(R.id.qun_chat_setting_rootview_error);
		this.errorIv = (ImageView) findViewById(R.id.qun_chat_setting_null_iv);
		
		this.rl_allMember = (RelativeLayout) findViewById(R.id.rl_allMember);
		this.rl_allMember_divide = findViewById(R.id.rl_allMember_divide);
		this.tv_allMember = (TextView) findViewById(R.id.tv_allMember);
	}

	@Override
	public void setListener() {
		bt_back.setOnClickListener(this);
		bt_quit.setOnClickListener(this);
		rl_ontop.setOnClickListener(this);
		rl_find.setOnClickListener(this);
		rl_clear.setOnClickListener(this);
		rl_changeName.setOnClickListener(this);
		rl_onGroupManger.setOnClickListener(this);

		gd_members.setOnItemClickListener(this);
		changeNiceName.setOnClickListener(this);//修改群昵称监听
		
		errorIv.setOnClickListener(this);//重新加载数据
		rl_allMember.setOnClickListener(this);//全部成员
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		qunId = intent.getStringExtra("qunid");
		qunName = intent.getStringExtra("qunname");
		quntype = intent.getStringExtra("quntype");
		bt_back.setText("聊天信息");
		
		// The screen's content is filled only when the reply to this request reaches the
		// GETQUN_INFO branch of onSuccessResult.
		getQunDatas_Init();
	}

	@Override
	public void setDatas() {
		
	}
	
	//初始化操作
	private void intiValue(){
		// Runs from the GETQUN_INFO success branch after qunManagerId and member_datas have been
		// set, since both are read here.
		if(qunManagerId.equals(UserMethod.getLoginUser().account_id)){
			quitBtn_method = 1;
			bt_quit.setText("解散该群");
			flag = SettingGridViewAdp.flag_all;
		}else{//不是群主
			flag = SettingGridViewAdp.flag_add;
			quitBtn_method = 0;
			bt_quit.setText("退出");
		}
		//设置groupadapter
		membersAdp = new SettingGridViewAdp(this, member_datas,qunManagerId, flag, false, 4,quntype);
		gd_members.setAdapter(membersAdp);
		
		tv_qunName.setText(qunName);
		MessageMainpageTable tb = new MessageMainpageTable(this);
		// If no conversation row exists for this group, the top box keeps whatever state the
		// layout gave it.
		Cursor c = tb.QueryBy(MessageMainpageTable.MESSAGE_ID, qunId);
		if (c.getCount() > 0) {
			c.moveToFirst();
			// MESSAGE_TOP holds "1" for pinned; the listener installed by onClickTop writes "0" or
			// "1" into the same column.
			if (c.getString(c.getColumnIndex(MessageMainpageTable.MESSAGE_TOP))
					.equals("1"))// 已经置顶了
				cb_onTop.setChecked(true);
			else
				cb_onTop.setChecked(false);
		}
		c.close();
		tb.closeDb();
		// The mute box mirrors whatever AloneReminderUtil.reminderAloneSetInDB reports for this
		// group.
		if (AloneReminderUtil.reminderAloneSetInDB(QunChatSettingActivity.this,
				qunId))
			cb_closeNotify.setChecked(true);
		else
			cb_closeNotify.setChecked(false);
		// The listeners are attached only after the boxes have been set from stored state.
		// Otherwise the setChecked calls above would fire them and rewrite the top column or
		// resend the push-setting request on every load.
		onClickTop();
		onClickCloseNotify();
		
		//初始化群昵称
		if(quntype.equals("2")){
			//班级群
			TextView qunchatname = (TextView)findViewById(R.id.qunchatname);
			// In class groups (quntype "2"), quit and dismiss cannot be reached from this screen,
			// and the nickname row and its divider are hidden.
			bt_quit.setVisibility(View.GONE);
			qunchatname.setText("班级群名称");
			changeNiceName.setVisibility(View.GONE);
			changeNiceNamedivide.setVisibility(View.GONE);
		}else{//普通群
			bt_quit.setVisibility(View.VISIBLE);
			// Only ordinary groups hide the manager console row here; class groups leave it as the
			// layout defines it.
			rl_onGroupManger.setVisibility(View.GONE);//群主管理后台 默认为不显示
			initQunNikeName();
		}
		
		// The content is shown and the error layout hidden only after a successful load has filled
		// every view above.
		rootView.setVisibility(View.VISIBLE);
		rootViewError.setVisibility(View.GONE);
	}
	
	//初始化群昵称
	private void initQunNikeName(){
		// Scans linearly for the login user's account and shows the first match's nickname. If the
		// user is not in the list, the text view keeps its previous text.
		List<memberstruct> memberDatas = member_datas.data;
		for(int i=0;i<memberDatas.size();i++)
		{
			if(memberDatas.get(i).accountId.equals(UserMethod.getLoginUser().account_id))
			{
				nickname.setText(memberDatas.get(i).nickName);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Single dispatcher for the views registered in setListener, switched on the clicked
		// view's id.
		switch (v.getId()) {
		case R.id.btn_back:// 返回按键
			finish();
			break;
		case R.id.closeNotifyLy:
			onClickCloseNotify();
			break;
		case R.id.findly:
			onClickFind();
			break;
		case R.id.clearly:
			onClickClear();
			break;
		case R.id.bt_exit:
			if (quitBtn_method == 0) {// 退出即显示的字眼是退出 群接不是群主身份
				exitQun();
			} else {//是群主
				dismissQun();// 群主身份 即显示的字眼是解散该群
			}
			break;
		case R.id.qun_chat_setting_null_iv:
			// Retry path: hides the error layout and resends the initial query, so a successful
			// reply runs intiValue again.
			this.rootViewError.setVisibility(View.GONE);
			getQunDatas_Init();
			break;
		case R.id.gd_members:
			onClickGridView();
			break;
		case R.id.rl_allMember://全部成员
			// Opens the full member list with the current member data; no result is expected back.
			Intent intento = new Intent(QunChatSettingActivity.this,QunMemberListActivity.class);
			intento.putExtra("member_datas", member_datas);
			intento.putExtra("quntype",quntype);
			startActivity(intento);
			break;
		case R.id.changeNamely:
			// Class groups cannot be renamed here, so the tap is ignored.
			if(quntype.equals("2"))
			{
				//班级群
			}
			else
			{
				onChangeName();
			}
			break;
		case R.id.rl_onGroupManger: //群管理后台
			onGroupManger();
			break;
			
		case R.id.changeNiceName: //修改群昵称
			Intent intento2 = new Intent();
			intento2.putExtra("qunId", qunId);
			intento2.putExtra("nickName", nickname.getText());
			intento2.setClass(this, UpdateGroupNickNameActivity.class);
			// The new nickname comes back through onActivityResult under REQUESTCEODE as the
			// "nickName" extra.
			startActivityForResult(intento2, REQUESTCEODE);
			break;
		default:
			break;
		}
	}

	public void onClickGridView() {
		membersAdp.setShowDelFlag(false);
	}

	// 置顶
	public void onClickTop() {
		// Each toggle writes "0" or "1" into MESSAGE_TOP for this group's conversation row; no
		// server request is sent. For example, checking writes "1", which intiValue reads on the
		// next load to check the box again.
		cb_onTop.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == false) {// 取消置顶 设置 0

					MessageMainpageTable tb = new MessageMainpageTable(
							QunChatSettingActivity.this);
					tb.updateBy(MessageMainpageTable.MESSAGE_TOP, "0",
							MessageMainpageTable.MESSAGE_ID, qunId);

				} else {
					MessageMainpageTable tb = new MessageMainpageTable(
							QunChatSettingActivity.this);
					tb.updateBy(MessageMainpageTable.MESSAGE_TOP, "1",
							MessageMainpageTable.MESSAGE_ID, qunId);

				}
			}
		});
	}

	public void onClickClear() {
		showClearChatRecordDialog();
	}
	
	//群管理后台
	private void onGroupManger() {
		qunMemberManager();//跳转到群管理后台信息
	}

	public void onClickFind() {

		// Hands searching this group's messages to SearchChatUtil, passing the group id.
		new SearchChatUtil(QunChatSettingActivity.this, "2", qunId)
				.searchChatMessage(QunChatSettingActivity.this);

	}

	public void onClickCloseNotify() {
		cb_closeNotify.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking inserts a row for this group into Reminder_table and posts an add
				// request. Unchecking deletes that row and posts a delete request. The local row and
				// the server setting are changed together on every toggle.
				if (isChecked) {// 设置单个不提醒
					ContentValues contentValues = new ContentValues();
					// The group id is stored in the ACCOUNT_ID column, which is the same column
					// the uncheck branch deletes by.
					contentValues.put(Reminder_table.ACCOUNT_ID, qunId);
					DbUtils.insert(Reminder_table.T_NAME, contentValues);
					// 服务器方面也要进行设置
					
					YBT_pushSetAddRequest request = new YBT_pushSetAddRequest(1001, "3", qunId);
					SendRequets(request,"post",false);
				} else {// 设置单个提醒
					Reminder_table tb = new Reminder_table(
							QunChatSettingActivity.this);
					tb.deleteBy(Reminder_table.ACCOUNT_ID, qunId);
					tb.closeDb();
					// 服务器方面也要进行设置
					
					YBT_pushSetDelRequest request = new YBT_pushSetDelRequest(1002,"3", qunId);
					SendRequets(request,"post",false);

				}
			}
		});
	}

	public void onChangeName() {
		// Opens an edit dialog prefilled with the current name. Confirm takes the trimmed text and
		// must be 1 to 10 characters. For example, "  abc  " becomes "abc" and passes, while an
		// empty or 11-character entry shows a message and leaves the dialog open.
		final NewEditDialog dialog = new NewEditDialog(this,
				R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setTitleText("群聊名称");
		dialog.setContentText(qunName);
		
		dialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.widget_edit_dialog_new_cancel_layout:// 取消
					dialog.dismiss();
					break;
				case R.id.widget_edit_dialog_new_confirm_layout:// 提交
					//判断输入群名字是否为空
					String text = dialog.getEdContent().trim();
					if (text.length() <= 0) {
						alertFailText("请输入新的群名字");
						break;
					} else if (text.length() > 10) {
						alertFailText("群名字长度不能大于10");
						break;
					}
					// Kept in a field because the UPDATEQUN reply branch copies it into qunName.
					// The literal 2 passed below equals UPDATEQUN, so the reply lands in that
					// branch.
					changename = text;
					YBT_UpdateQunRequest request = new YBT_UpdateQunRequest(
							2, qunId, qunManagerId, changename, null, null);
					SendRequets(request, "post", false);
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
	}

	public void exitQun() {
		showLogoutQunChatDialog();
	}

	public void dismissQun() {
		showDissolveQunDialog();
	}

	/**
	 * Refresh path used after the add or delete screens return RESULT_OK. Its reply updates the
	 * grid in place instead of rerunning intiValue.
	 */
	public void GetQunMember() {
		YBT_GetQunMemberRequest request = new YBT_GetQunMemberRequest(
				GETQUNMEMBERID, qunId);
		SendRequets(request, "post", false);
	}
	
	//群主管理后台
	public void qunMemberManager() {
		// Same query as the refresh, but its reply opens the management screen with the fresh
		// member data.
		YBT_GetQunMemberRequest request = new YBT_GetQunMemberRequest(QUNMEMBERMANAGER, qunId);
		SendRequets(request, "post", false);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == GETQUNMEMBERID) {
			YBT_GetQunMemberResult re = (YBT_GetQunMemberResult) result;
			// resultCode 1 means success; any other code is ignored here without a message.
			if (re.datas.resultCode == 1) {
				member_datas = re.datas;
				initTopViewState();
				// 记录人数
				MessageMainpageTable db = new MessageMainpageTable(this);
				ContentValues contentValues = new ContentValues();
				// The stored member count is the size of the returned list, for example 25 entries
				// gives MEMBERCOUNT 25.
				contentValues.put(MessageMainpageTable.MEMBERCOUNT,
						re.datas.getData().size());
				db.updateBy(contentValues, "MESSAGE_ID", qunId);
				// 更新后的成员的数据填写
				membersAdp.setDatas(re.datas);
				// Only the adapter's managerId is refreshed here; qunManagerId, flag and
				// quitBtn_method keep the values set during the initial load.
				membersAdp.managerId = re.getManagerId();
				membersAdp.notifyDataSetChanged();
			}
		} else if(result.getCallid() == QUNMEMBERMANAGER){
			YBT_GetQunMemberResult re = (YBT_GetQunMemberResult) result;
			if(re.datas.resultCode == 1){
				member_datas = re.datas;
				Intent intento = new Intent();
				intento.setClass(this, QunSetMemberMangerActivity.class);
				intento.putExtra("qunId", qunId);
				intento.putExtra("dataj", member_datas);
				intento.putExtra("quntype", quntype);
				startActivity(intento);
			}
		} else if (result.getCallid() == DISMISSQUN) {
			YBT_DismissQunResult re = (YBT_DismissQunResult) result;
			if (re.datas.resultCode == 1) {
				MessageMainpageTable tb = new MessageMainpageTable(this);
				// A dismissed group's conversation row is deleted, and result 1 is handed back to
				// the calling screen before this one closes.
				tb.deleteBy(MessageMainpageTable.MESSAGE_ID, qunId);
				setResult(1);// 设置群聊列表更新的状态值
				alertCommonText("群解散成功");
				finish();
			} else {
				alertFailText(re.content);
			}
		} else if (result.getCallid() == UPDATEQUN) {
			YBT_UpdateQunResult re = (YBT_UpdateQunResult) result;
			if (re.datas.resultCode == 1) {
				// qunName changes only after the server accepts the new name, so a failed rename
				// leaves the displayed name untouched.
				qunName = changename;
				tv_qunName.setText(qunName);
				bt_back.setText(qunName);

				// 更新本地数据库
				MessageMainpageTable tb = new MessageMainpageTable(this);
				tb.updateBy(MessageMainpageTable.MESSAGE_NAME, qunName,
						MessageMainpageTable.MESSAGE_ID, qunId);
				tb.closeDb();
				// The rename is also recorded locally: the phone book cache is cleared, and two
				// preference keys hold a "1" flag and the new name.
				UserMethod.clearPhoneBookList();
				SharePrefUtil.saveString(QunChatSettingActivity.this,
						"updatequnname", "1");
				SharePrefUtil.saveString(QunChatSettingActivity.this,
						"updatequnnamevalue", qunName);
			} else {
				alertFailText(re.datas.resultMsg);
			}
		} else if (result.getCallid() == QUITQUN) {
			YBT_QuitQunResult re = (YBT_QuitQunResult) result;
			if (re.datas.resultCode == 1) {
				MessageMainpageTable tb = new MessageMainpageTable(this);
				tb.deleteBy(MessageMainpageTable.MESSAGE_ID, qunId);
				tb.closeDb();
				setResult(1);// 设置群聊列表更新的状态值
				finish();
			} else {
				alertFailText(re.datas.resultMsg);
			}
		} else if (result.getCallid() == DELMEMBER) {
			OnDelReturn((YBT_DelQunMemberResult) result);
		} else if (result.getCallid() == GETQUN_INFO) {
			YBT_GetQunMemberResult re = (YBT_GetQunMemberResult) result;
			if (re.datas.resultCode == 1) {
				// qunManagerId must be set before intiValue compares it with the login account.
				// member_datas must be assigned before initTopViewState reads its size.
				qunManagerId = re.getManagerId();
				member_datas = re.datas;
				initTopViewState();
				intiValue();// 初始化判别
			}else{
				alertCommonText("获取群资料失败" + re.datas.resultMsg);
				rootView.setVisibility(View.GONE);
				rootViewError.setVisibility(View.VISIBLE);
			}
		}
		// The base class handler runs after the branch for every call id, including ones not
		// matched above.
		super.onSuccessResult(result);
	}
	
	/**
	 * 根据成员列表数量，决定是否显示全部成员选项条
	 */
	private void initTopViewState(){
		// The all-members row appears only when the member count is above 18 for ordinary groups
		// or above 20 for class groups. For example, 19 members shows the row in an ordinary group
		// but hides it in a class group.
		int maxMember = 18;
		if("2".equals(quntype)){
			maxMember = 20;
		}
		if(member_datas.data.size() > maxMember){
			rl_allMember_divide.setVisibility(View.VISIBLE);
			rl_allMember.setVisibility(View.VISIBLE);
		}else{
			rl_allMember_divide.setVisibility(View.GONE);
			rl_allMember.setVisibility(View.GONE);
		}
		// The label shows the count even when the row is hidden, so it stays correct if a later
		// refresh makes the row visible.
		tv_allMember.setText("全部群成员（"+(member_datas.data.size())+")");
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// Only these three call ids get their own failure handling here; failures of the other
		// requests reach only the base class handler.
		if (result.getCallid() == DELMEMBER) {
			alertFailText("删除成员失败");
		} else if (result.getCallid() == GETQUNMEMBERID) {
			alertFailText("获取群成员列表失败");
		} else if (result.getCallid() == GETQUN_INFO) {
			rootView.setVisibility(View.GONE);
			rootViewError.setVisibility(View.VISIBLE);
		}
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		// The progress bar is shown when any request starts and hidden when it stops, whatever the
		// call id.
		this.mProgressBar.setVisibility(View.VISIBLE);
		super.onStartResult(callid, tag);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		this.DismissLoadDialog();
		this.mProgressBar.setVisibility(View.GONE);
		super.onStopResult(callid, tag);
	}

	// 条目点击事件绑定
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

		// The adapter's items include sentinel entries whose accountId equals addFlag, deleFlag or
		// blankFlag; any other entry is treated as a real member.
		YBT_GetQunMemberResult.memberstruct item = (YBT_GetQunMemberResult.memberstruct) arg0
				.getItemAtPosition(position);
		if (item.accountId.equals(SettingGridViewAdp.addFlag)) {// 通讯录
			// Request code 0 means a RESULT_OK return from the phone book triggers GetQunMember to
			// reload the grid.
			Intent intent = new Intent(QunChatSettingActivity.this,
					PhoneBookViewerActivity.class);
			intent.putExtra("status", 2);
			intent.putExtra("qunid", qunId);
			intent.putExtra("contentdatas", member_datas);
			startActivityForResult(intent, 0);
		} else if (item.accountId.equals(SettingGridViewAdp.deleFlag)){

			// Model 1 is passed to the member list, and it also uses request code 0, so a
			// RESULT_OK return refreshes the members the same way.
			Intent intento = new Intent();
			intento.setClass(this, QunMemberListActivity.class);
			intento.putExtra("member_datas", member_datas);
			intento.putExtra("model", 1);
			intento.putExtra("qunId", qunId);
			intento.putExtra("quntype", quntype);
			startActivityForResult(intento, 0);

		} else if (item.accountId
				.equals(SettingGridViewAdp.blankFlag)) {
			gd_mode = 0;
			membersAdp.setShowDelFlag(false);
		} else
			onPressItem(position);
	}

	/**
	 * The removed account id comes from the tag set in delMember. The stored count uses the
	 * server's memberCount rather than the local list size.
	 */
	public void OnDelReturn(YBT_DelQunMemberResult result) {
		if (result.datas.resultCode == 1) {
			MessageMainpageTable db = new MessageMainpageTable(this);
			ContentValues contentValues = new ContentValues();
			contentValues.put(MessageMainpageTable.MEMBERCOUNT,
					result.datas.memberCount);
			db.updateBy(contentValues, "MESSAGE_ID", qunId);
			// 先删除再刷新
			String accountId = (String) result.getTag();
			Iterator<YBT_GetQunMemberResult.memberstruct> iter = member_datas.data
					.iterator();
			// Every entry with the removed id is dropped through the iterator, which allows
			// removal while iterating without a ConcurrentModificationException.
			while (iter.hasNext()) {
				YBT_GetQunMemberResult.memberstruct item = iter.next();
				if (item.accountId.equals(accountId)) {// 如果存在这个成员则删除
					iter.remove();
				}
			}
			membersAdp.notifyDataSetChanged();
		} else {
			alertFailText(result.datas.resultMsg);
		}
	}

	public void getQunDatas_Init() {
		YBT_GetQunMemberRequest request = new YBT_GetQunMemberRequest(
				GETQUN_INFO, qunId);
		SendRequets(request, "post", false);
	}

	public void onPressItem(int position) {// 点击成员条目

		// In delete mode the login user's own entry is refused, and nothing happens if there is no
		// login user.
		if (gd_mode == 1) {// 删除模式
			// 判断点击的这个条目是否为自己
			memberstruct item = member_datas.data.get(position);
			UserBean user = UserMethod.getLoginUser();
			if (user != null) {
				if (user.account_id.equals(item.accountId)) {
					alertFailText("不能删除自己");
				} else {
					delMember(item.accountId);
				}
			}
		} else if (gd_mode == 0) {
			YBTLog.d("ybt", "展示资料");
			Intent intent = new Intent(this, MemberInfoActivityVersion2.class);
			PhoneBookItemBean item = new PhoneBookItemBean();
			item.setAccountId(member_datas.data.get(position).getAccountId());

			// user_type is parsed into the teacher flag only when it is neither null nor the
			// string "null".
			if (member_datas.data.get(position).user_type != null
					&& !"null".equals(member_datas.data.get(position).user_type)) {
				item.setTeacheFlag(Integer
						.parseInt(member_datas.data.get(position).user_type));
			}

			// When the teacher flag is 0, the name is the nickname with "老师" removed, for example
			// "X老师" becomes "X"; for any other flag no name is set.
			if (item.getTeacheFlag() == 0) {
				item.setName(member_datas.data.get(position).getNickName()
						.replace("老师", ""));
			}

			intent.putExtra("dataj", item);
			startActivity(intent);
		}
	}

	// 删除成员
	public void delMember(String mid) {
		YBT_DelQunMemberRequest request = new YBT_DelQunMemberRequest(DELMEMBER,
				qunId, mid);
		// The tag carries the member id to OnDelReturn, which needs it to remove the right entry
		// from the local list.
		request.setTag(mid);
		SendRequets(request, "post", false);
	}

	/**
	 * Switches member taps from opening profiles to removing members, and redraws the grid with
	 * delete marks shown.
	 */
	public void onDelete() {
		gd_mode = 1;// 进入删除模式
		membersAdp.setShowDelFlag(true);
		membersAdp.notifyDataSetChanged();
	}

	// 刷新成员id列表
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK returns are handled. Code 0 from the add or delete screens reloads
		// members, and REQUESTCEODE copies the returned "nickName" extra into the nickname view.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				GetQunMember();
				break;
			case REQUESTCEODE:
				nickname.setText(data.getStringExtra("nickName"));
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// 清空聊天记录
	private void showClearChatRecordDialog() {
		
		// The three confirm dialogs are built the same way: centered, not closable by an outside
		// touch, and shown before their texts are set.
		final NewNormalDialog dialog = new NewNormalDialog(
				QunChatSettingActivity.this, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager,null, null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定删除群的聊天记录吗？");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_cancel_layout:// 取消
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_confirm_layout:// 确认
					
					// clearChatMessageRecord returns how many messages were deleted. The
					// "clearmessage" flag is saved even when that count is zero.
					int i = ChatUtil.clearChatMessageRecord(qunId, QunChatMessageTable.T_NAME);
					SharePrefUtil.saveString(QunChatSettingActivity.this,
							"clearmessage", "1");
					if (i > 0) {
						alertSucccessText("成功删除了" + i + "条聊天记录");
					} else {
						alertCommonText("没有更多聊天记录");
					}
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
	}
	
	// 退出群聊
	private void showLogoutQunChatDialog() {
		
		final NewNormalDialog dialog = new NewNormalDialog(
				QunChatSettingActivity.this, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager,null, null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定退出该群吗？");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_cancel_layout:// 取消
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_confirm_layout:// 确认
					
					// Only the confirm button sends the request; the QUITQUN reply then deletes
					// the conversation row and closes the screen with result 1.
					YBT_QuitQunRequest request = new YBT_QuitQunRequest(QUITQUN, qunId);
					SendRequets(request, "post", false);
					dialog.dismiss();
					break;
					
				default:
					break;
				}
			}
		});
	}
	
	// 解散群聊
	private void showDissolveQunDialog() {
		
		final NewNormalDialog dialog = new NewNormalDialog(
				QunChatSettingActivity.this, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager,null, null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定解散该群吗？");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_cancel_layout:// 取消
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_confirm_layout:// 确认
					
					// Only the confirm button sends the request; a successful DISMISSQUN reply
					// deletes the conversation row, returns result 1 and closes the screen.
					YBT_DismissQunRequest request = new YBT_DismissQunRequest(DISMISSQUN, qunId);
					SendRequets(request, "post", false);
					dialog.dismiss();
					break;
					
				default:
					break;
				}
			}
		});
	}
}
