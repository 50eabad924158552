/*
 * Runs the settings screen for one group chat, keyed by the account id of the PhoneBookItemBean
 * passed under "dataj". initDatas reads the pinned flag from MessageMainpageTable and the muted
 * state from Reminder_table into the two checkboxes. Only after that does it attach the listeners
 * that write every later toggle back to those tables. Row clicks clear or search this group's chat
 * records. The network callbacks pick their handling by call id: they update the main-page table
 * and shared preferences, or show loading and error text.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.push.igetui.AloneReminderUtil;
import cn.dortanor.ybt.ui.chat.adapter.SettingGridViewAdp;
import cn.dortanor.ybt.ui.chat.db.ChatMessageTable;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.chat.network.YBT_DelQunMemberRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_DismissQunResult;
import cn.dortanor.ybt.ui.chat.network.YBT_QuitQunResult;
import cn.dortanor.ybt.ui.chat.utils.SearchChatUtil;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.setting.db.Reminder_table;
import cn.dortanor.ybt.util.DbUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;

/**
 * 群聊设置
 */
public class ChatSettingActivity extends BaseActivity implements OnClickListener, OnItemClickListener {
	
	/**
	 * Call ids for matching network callbacks to requests. In this class only DELMEMBER is sent,
	 * by delMember; the other ids are only matched in the callbacks.
	 */
	public static final int GETQUNMEMBERID = 0;
	public static final int DISMISSQUN = 1;
	public static final int QUITQUN = 3;
	public static final int DELMEMBER = 4;
	
	public TitleBarView titleView;
	
	public TextView tv_qunName;
	public RelativeLayout rl_ontop,rl_closenotify,rl_find,rl_clear;
	public Button bt_quit;
	
	/**
	 * Group key used for MessageMainpageTable rows, Reminder_table rows, chat record clearing and
	 * search.
	 */
	public String accountId;
	public String name;
	public CheckBox cb_onTop,cb_closeNotify;
	
	/**成员界面化模式*/
	public int flag = SettingGridViewAdp.flag_normal;
	private CircleImageView headlogo;
	/**
	 * Bean read from the intent in initDatas; it supplies accountId and name and is passed on
	 * unchanged to the member info screen.
	 */
	private PhoneBookItemBean item;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_chat_setting);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		tv_qunName = (TextView) findViewById(R.id.name);
		bt_quit = (Button) findViewById(R.id.bt_exit);
		rl_ontop = (RelativeLayout) findViewById(R.id.onTopLy);
		rl_closenotify = (RelativeLayout) findViewById(R.id.closeNotifyLy);
		rl_find = (RelativeLayout) findViewById(R.id.findly);
		rl_clear = (RelativeLayout) findViewById(R.id.clearly);
		cb_onTop = (CheckBox) findViewById(R.id.ck_top);
		cb_closeNotify = (CheckBox) findViewById(R.id.ck_closeNotify);
		
		headlogo=(CircleImageView) findViewById(R.id.headlogo);
	}

	@Override
	public void setListener() {
		// The notify row is not registered; muting is changed only through its checkbox listener.
		bt_quit.setOnClickListener(this);
		rl_ontop.setOnClickListener(this);
		rl_find.setOnClickListener(this);
		rl_clear.setOnClickListener(this);
		
		headlogo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			Intent	intent=new Intent(ChatSettingActivity.this, MemberInfoActivityVersion2.class);
			intent.putExtra("dataj", item);
				startActivity(intent);
			}
		});
		
		titleView.setLeftClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		// Precondition: the starting intent must carry a PhoneBookItemBean under "dataj", or the
		// next line throws a NullPointerException.
		item=(PhoneBookItemBean) getIntent().getSerializableExtra("dataj");
		accountId = item.getAccountId();
		name = item.getName();
		tv_qunName.setText(name);
		
		MessageMainpageTable mTable = new MessageMainpageTable(this);
		// Only the first matching row is read; with no row the pin checkbox keeps its layout
		// default.
		Cursor cursor = mTable.QueryBy(MessageMainpageTable.MESSAGE_ID, accountId);
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			String top = 
					cursor.getString(cursor.getColumnIndex(MessageMainpageTable.MESSAGE_TOP));
			// "1" means pinned; any other stored value leaves the box unchecked.
			if(top.equals("1")){
				cb_onTop.setChecked(true);
			}else{
				cb_onTop.setChecked(false);
			}
		}
		cursor.close();
        mTable.closeDb();
		// A Reminder_table row for this account means notifications are off.
		if(AloneReminderUtil.reminderAloneSetInDB(this, accountId)){
			cb_closeNotify.setChecked(true);
		}else{
			cb_closeNotify.setChecked(false);
		}
		
		// The listeners are attached after the restored setChecked calls, so restoring state
		// writes nothing. In the reverse order, opening a muted group would insert another
		// Reminder_table row each time.
		onClickTop();
		onClickCloseNotify();
	}

	@Override
	public void setDatas() {
		// Requires more than one character, so a null, empty or one-character URL keeps the
		// default image.
		if(item.getFace_url()!=null&&item.getFace_url().length()>1){
			headlogo.setImageUrl(item.getFace_url());
		}
		
	}

	@Override
	public void onClick(View v) {
		// Ids without a case, including onTopLy, reach default and do nothing; pinning changes
		// only through the checkbox listener.
		switch (v.getId()) {
		case R.id.clearly:
			onClickClear();
			break;
		case R.id.closeNotifyLy:
			
			break;
		case R.id.findly:
			onClickFind();
			break;
		default:
			break;
		}
	}

	public void onClickTop(){
		cb_onTop.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean checked) {
				// Writes the same "0"/"1" values that initDatas reads back, on the row whose
				// MESSAGE_ID is accountId.
				if(!checked){
					// 更新对应聊天页面项
					new MessageMainpageTable(ChatSettingActivity.this).updateBy(
							MessageMainpageTable.MESSAGE_TOP,"0",
							MessageMainpageTable.MESSAGE_ID, accountId);
				}else{
					// 更新对应聊天页面项
					new MessageMainpageTable(ChatSettingActivity.this).updateBy(
							MessageMainpageTable.MESSAGE_TOP,"1",
							MessageMainpageTable.MESSAGE_ID, accountId);
				}
			}
		});
	}
	
	public void onClickClear(){
		new AlertDialog.Builder(this)
		.setMessage("确定删除群的聊天记录吗？")
		.setPositiveButton("清空", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Returns the number of deleted records. For example, 12 deleted saves the flag
				// and reports 12; 0 saves nothing and shows the empty message.
				int clearChatMessageRecord = ChatUtil.clearChatMessageRecord(accountId, ChatMessageTable.T_NAME);
				
				if (clearChatMessageRecord > 0) {
					// "clearmessage" is set to "1" only when at least one record was removed.
					SharePrefUtil.saveString(ChatSettingActivity.this, "clearmessage", "1");
					alertSucccessText("成功删除了"+clearChatMessageRecord+"条聊天记录");
				}else {
					alertCommonText("没有更多聊天记录");
				}	
			}
		})
		.setNegativeButton("取消", null)
		.show();
	}
	
	public void onClickFind(){
		//查找聊天记录
		SearchChatUtil sCUtil = new SearchChatUtil(this,"1",accountId);
		sCUtil.searchChatMessage(this);
	}
	
	/**
	 * Checking inserts a Reminder_table row for this account, and unchecking deletes it.
	 */
	public void onClickCloseNotify(){
		cb_closeNotify.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean checked) {
				if(checked){
					ContentValues cv = new ContentValues();
					cv.put(Reminder_table.ACCOUNT_ID, accountId);
					DbUtils.insert(Reminder_table.T_NAME, cv);
				}else{
					Reminder_table dbHelper = new Reminder_table(ChatSettingActivity.this);
					dbHelper.deleteBy(Reminder_table.ACCOUNT_ID, accountId);
					dbHelper.closeDb();
				}
			}
		});
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Each branch casts the result to the type matching its call id; a resultCode of 1 counts
		// as success.
		if (result.getCallid() == DISMISSQUN) {
			YBT_DismissQunResult dismissQunResult = (YBT_DismissQunResult)result;
			if (dismissQunResult.datas.resultCode == 1) {
				
				// On a successful dismiss, the conversation row is removed, "reGetGroupList" is
				// set to true and the screen closes.
				new MessageMainpageTable(this).deleteBy(MessageMainpageTable.MESSAGE_ID, accountId);
				
				SharePrefUtil.setShareBooleanData("reGetGroupList", true);
				finish();
			}else{
				alertFailText(dismissQunResult.content);
			}
		}else if (result.getCallid() == QUITQUN) {
			YBT_QuitQunResult quitQunResult = (YBT_QuitQunResult)result;
			// A successful quit removes the row and sets the same flag but, unlike dismiss, does
			// not finish the activity. Its failure text comes from datas.resultMsg rather than
			// content.
			if (quitQunResult.datas.resultCode == 1) {
				//更新数据库
				MessageMainpageTable mTable = new MessageMainpageTable(this);
				mTable.deleteBy(MessageMainpageTable.MESSAGE_ID, accountId);	
				mTable.closeDb();
						
				SharePrefUtil.setShareBooleanData("reGetGroupList", true);
			}else{
				alertFailText(quitQunResult.datas.resultMsg);
			}
		}
		// super runs after the local handling for every call id.
		super.onSuccessResult(result);
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// Only DELMEMBER and GETQUNMEMBERID get a failure message; other ids reach only super.
		if (result.getCallid() == DELMEMBER) {
			alertFailText("删除成员失败");
		}else if (result.getCallid() == GETQUNMEMBERID) {
			alertFailText("获取群成员列表失败");
		}
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int callid, Object arg1) {
		// Three ids show a loading dialog; QUITQUN shows none.
		if (callid == GETQUNMEMBERID) {
			showLoadDialog("获取群成员...");
		}else if (callid == DISMISSQUN) {
			showLoadDialog("解散中...");
		}else if (callid == DELMEMBER) {
			showLoadDialog("删除成员中...");
		}
		super.onStartResult(callid, arg1);
	}

	@Override
	public void onStopResult(int arg0, Object arg1) {
		// Runs for every call id, including ones that never showed a dialog.
		DismissLoadDialog();
		super.onStopResult(arg0, arg1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	
	/**
	 * 删除成员
	 * @param memberID
	 */
	public void delMember(String memberID) {
		// The request carries both the group id and the member id; the member id is also set as
		// its tag before it is posted.
		YBT_DelQunMemberRequest delQunMemberRequest = new YBT_DelQunMemberRequest(DELMEMBER,accountId, memberID);
		delQunMemberRequest.setTag(memberID);
		SendRequets(delQunMemberRequest, "post", false);
	}
	
}
