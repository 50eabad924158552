/*
 * Shows and edits the settings of one group chat: its members, name, your nickname in it,
 * pin-to-top, notification muting, search and clearing history. initDatas reads the group id, name
 * and type from the launching intent and sends a member request tagged GETQUN_INFO. Every response
 * comes back through onSuccessResult or onFailResult, which branch on the call id the request was
 * built with. A successful GETQUN_INFO stores the manager id and member list, then
 * initTopViewState and intiValue build the grid, the checkboxes and the layout for the group type.
 * Later server changes are mirrored into MessageMainpageTable, Reminder_table and shared
 * preferences.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewEditDialog;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.push.igetui.AloneReminderUtil;
import cn.dortanor.ybt.ui.chat.adapter.SettingGridViewAdp;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.chat.db.QunChatMessageTable;
import cn.dortanor.ybt.ui.chat.network.YBT_DelQunMemberRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_DelQunMemberResult;
import cn.dortanor.ybt.ui.chat.network.YBT_DismissQunRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_DismissQunResult;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.ui.chat.network.YBT_QuitQunRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_QuitQunResult;
import cn.dortanor.ybt.ui.chat.network.YBT_UpdateQunRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_UpdateQunResult;
import cn.dortanor.ybt.ui.chat.network.YBT_pushSetAddRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_pushSetDelRequest;
import cn.dortanor.ybt.ui.chat.utils.SearchChatUtil;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.setting.db.Reminder_table;
import cn.dortanor.ybt.util.DbUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.commonlib.view.GridViewPlus;

import java.util.Iterator;
import java.util.List;

public class QunChatSettingActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	/**
	 * These values double as the call ids passed to each request and matched in onSuccessResult
	 * and onFailResult; REQUESTCEODE is instead the activity request code for the nickname editor.
	 */
	public static final int QUNMEMBERMANAGER = 5;
	public static final int GETQUN_INFO = 7;
	public static final int REQUESTCEODE = 6;
	public static final int UPDATEQUN = 2;
	public static final int DISMISSQUN = 1;
	public static final int QUITQUN = 3;
	public static final int GETQUNMEMBERID = 0;
	public static final int DELMEMBER = 4;
	public GridViewPlus gd_members;
	/**
	 * Replaced as a whole by each successful member-list response; OnDelReturn removes entries
	 * from its data list in place.
	 */
	public YBT_GetQunMemberResult.QunMemberResultStruct member_datas = new YBT_GetQunMemberResult.QunMemberResultStruct();
	public String qunId;
	public String qunName;
	public String qunManagerId;
	public LinearLayout ly_members;
	/**
	 * Decides what tapping a real member does in onPressItem: 1 deletes that member, 0 opens their
	 * profile. onDelete sets 1 and the blank sentinel resets it to 0.
	 */
	public int gd_mode;
	public TitleBarView titleView;
	public TextView tv_qunName;
	public Button bt_quit;
	public int quitBtn_method = 0; //0代表普通的退出群， 1代表解散群
	public CheckBox cb_onTop;
	public CheckBox cb_closeNotify;
	private RelativeLayout changeNiceName;
	public RelativeLayout rl_ontop;
	public RelativeLayout rl_closenotify;
	public RelativeLayout rl_find;
	public RelativeLayout rl_clear;
	public LinearLayout rl_changeName;
	public ImageButton bt_logo;
	public String changename;
	Dialog dialog = null;
	public SettingGridViewAdp membersAdp;
    /**
     * Set in intiValue to flag_all when the login user is the manager and to flag_add otherwise,
     * then passed to the grid adapter.
     */
    public int flag = SettingGridViewAdp.flag_normal;
	private Intent intent;
	private TextView nickname;
	private ImageView jiantouIv;
	/**
	 * The value "2" marks a class group; intiValue and onClick call equals on it, so the launching
	 * intent must supply it.
	 */
	private String quntype;
	private RelativeLayout rl_onGroupManger;
	ScrollView rootView;
	LinearLayout rootViewError;
	ImageView errorIv;
    private TextView tv_classMember;
    private RelativeLayout rl_allMember;
    private View rl_allMember_divide;
    private TextView tv_allMember;

	@Override
	public void setContentView() {
		// Runs before bindController, which looks the views up in this layout.
		setContentView(R.layout.activity_qunchat_setting);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		gd_members = (GridViewPlus) findViewById(R.id.gd_members);
		tv_qunName = (TextView) findViewById(R.id.qunName);
		bt_quit = (Button) findViewById(R.id.bt_exit);
		rl_ontop = (RelativeLayout) findViewById(R.id.onTopLy);
		rl_closenotify = (RelativeLayout) findViewById(R.id.closeNotifyLy);
		rl_find = (RelativeLayout) findViewById(R.id.findly);
		rl_clear = (RelativeLayout) findViewById(R.id.clearly);
		rl_changeName = (LinearLayout) findViewById(R.id.changeNamely);
		cb_onTop = (CheckBox) findViewById(R.id.ck_top);
		cb_closeNotify = (CheckBox) findViewById(R.id.ck_closeNotify);
        rl_onGroupManger = (RelativeLayout)findViewById(R.id.rl_onGroupManger);
        changeNiceName = (RelativeLayout)findViewById(R.id.changeNiceName);
        nickname = (TextView) findViewById(R.id.nickname);
        jiantouIv = (ImageView) findViewById(R.id.qun_chatname_jiantou);
    	rootView = (ScrollView)findViewById(R.id.qun_chat_setting_rootview);
        rootViewError = (LinearLayout)findViewById(R.id.qun_chat_setting_rootview_error);
        errorIv = (ImageView)findViewById(R.id.qun_chat_setting_null_iv);
        tv_classMember = (TextView)findViewById(R.id.tv_class_Member);
        rl_allMember = (RelativeLayout) findViewById(R.id.rl_allMember);
        rl_allMember_divide = findViewById(R.id.rl_allMember_divide);
        tv_allMember = (TextView) findViewById(R.id.tv_allMember);
	}

	@Override
	public void setListener() {
		bt_quit.setOnClickListener(this);
		rl_ontop.setOnClickListener(this);
		rl_find.setOnClickListener(this);
		rl_clear.setOnClickListener(this);
		rl_changeName.setOnClickListener(this);
		rl_onGroupManger.setOnClickListener(this);
		gd_members.setOnItemClickListener(this);
		changeNiceName.setOnClickListener(this);
		errorIv.setOnClickListener(this);

        rl_allMember.setOnClickListener(this);
		// The title bar's left button closes the screen without setting a result.
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void initDatas() {
		// Only the id, name and type come from the intent; the manager id and members arrive later
		// in the GETQUN_INFO response, which fills the screen.
		intent = getIntent();
		qunId = intent.getStringExtra("qunid");
		qunName = intent.getStringExtra("qunname");
		quntype = intent.getStringExtra("quntype");
		getQunDatas_Init();
	}
	
	/**
	 * Called only from the successful GETQUN_INFO branch, after qunManagerId and member_datas have
	 * been set, because the first comparison needs the manager id.
	 */
	private void intiValue() {
	    //初始化数据
	    //初始化第一管理成员类型和退出 解散群
	    if(qunManagerId.equals(UserMethod.getLoginUser().account_id)){
	        // The manager's bottom button dismisses the whole group; anyone else's button only
	        // leaves it. onClick reads quitBtn_method to choose.
	        quitBtn_method = 1;
	        bt_quit.setText("解散该群");
            // 初始化添加删除操作
            flag = SettingGridViewAdp.flag_all;
	    }else{
	        flag = SettingGridViewAdp.flag_add;
	        quitBtn_method = 0;
	        bt_quit.setText("退出");
	    }
	    // A new adapter is built on every successful GETQUN_INFO, so a retry from the error image
	    // replaces the old grid contents.
	    membersAdp = new SettingGridViewAdp(this, member_datas, qunManagerId, flag,false,4,quntype);
        gd_members.setAdapter(membersAdp);
	    //初始化群名称
	    tv_qunName.setText(qunName);
	    //初始化窗口置顶
	    MessageMainpageTable chatDb = new MessageMainpageTable(this);
	    // The pinned flag lives in the group's row of the main page table; only "1" checks the
	    // box, and with no row the box keeps its layout default.
	    Cursor c = chatDb.QueryBy(MessageMainpageTable.MESSAGE_ID, qunId);
	    if (c.getCount() > 0) {
	        c.moveToFirst();
	        String top = c.getString(c.getColumnIndex(MessageMainpageTable.MESSAGE_TOP));
	        if (top.equals("1")) {
	            cb_onTop.setChecked(true);
	        } else {
	            cb_onTop.setChecked(false);
	        }
	    }
	    c.close();
	    chatDb.closeDb();
	    //关闭提醒
	    if(AloneReminderUtil.reminderAloneSetInDB(this, qunId)){
	        cb_closeNotify.setChecked(true);
	    }else{
	        cb_closeNotify.setChecked(false);
	        
	    }
	    // On the first pass the listeners are attached after the boxes get their starting states,
	    // so those setChecked calls write nothing and send no push request.
	    onClickTop();
	    onClickCloseNotify();
	    //设置群 还是班级群
	    if(quntype.equals("2")){
	        TextView tv_qunname = (TextView)findViewById(R.id.qunchatname);
	        bt_quit.setVisibility(View.GONE);
	        tv_qunname.setText("班级群名称");
	        tv_classMember.setVisibility(View.VISIBLE);
	        changeNiceName.setVisibility(View.GONE);
	    }else{
	        tv_classMember.setVisibility(View.GONE);
	        bt_quit.setVisibility(View.VISIBLE);
	        rl_onGroupManger.setVisibility(View.GONE);
            initQunNikeName();
	    }
	    // Swaps the error layout back out for the settings once data has loaded.
	    rootView.setVisibility(View.VISIBLE);
	    rootViewError.setVisibility(View.GONE);
	}

    private void initQunNikeName() {
        // Shows the nickName of the first member whose accountId matches the login user; if none
        // matches, the text stays as it was.
        List<YBT_GetQunMemberResult.memberstruct> data = member_datas.data;
        for(int i =0 ;i<data.size();i++){
            if(data.get(i).accountId.equals(UserMethod.getLoginUser().account_id)){
                nickname.setText(data.get(i).nickName);
                break;
            }
        }
        
    }

	@Override
	public void setDatas() {
		
	}

	@Override
	public void onClick(View v) {
		// Both the exit button and the error image are dispatched here; the error image retries
		// the initial GETQUN_INFO load.
		switch (v.getId()) {
		case R.id.bt_exit:
			// 0 asks to leave the group and 1 asks to dismiss it; both only open a confirm dialog
			// first.
			if(quitBtn_method == 0){
				exitQun();
			}else{
				dismissQun();
			}
			break;
		case R.id.qun_chat_setting_null_iv:
			rootViewError.setVisibility(View.GONE);
			getQunDatas_Init();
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
		case R.id.gd_members:
			onClickGridView();
			break;
		case R.id.changeNamely:
		    // Class group names cannot be edited from this screen, so the tap is ignored.
		    if(quntype.equals("2")){
		        return;
	        }
		    onChangeName();
		    break;
		 case R.id.rl_onGroupManger:
             onGroupManger();
             break;
            case R.id.changeNiceName:
                // The editor gets the current nickname and must return the new one under
                // "nickName" for onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("qunId", qunId);
                intent.putExtra("nickName", nickname.getText());
                intent.setClass(this, UpdateGroupNickNameActivity.class);
                startActivityForResult(intent, REQUESTCEODE);
                break;
			case R.id.rl_allMember:
				// Opens the full member list without a "model" extra, unlike the delete sentinel,
				// which passes model 1.
				Intent intent1 = new Intent(this,QunMemberListActivity.class);
				intent1.putExtra("member_datas", member_datas);
				intent1.putExtra("quntype",quntype);
				startActivity(intent1);
				break;
		default:

			break;
		}
	}
	/**
	 * Hides the delete markers but leaves gd_mode unchanged; the blank sentinel resets both.
	 */
	public void onClickGridView(){
		//隐藏删除标志
		membersAdp.setShowDelFlag(false);
	}
	public void onClickTop(){
		// Pinning is local only: it writes "1" or "0" to MESSAGE_TOP in the group's main page row
		// and sends no request.
		cb_onTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked){
					new MessageMainpageTable(QunChatSettingActivity.this).updateBy(MessageMainpageTable.MESSAGE_TOP, "0", MessageMainpageTable.MESSAGE_ID, qunId);
				}else{
					new MessageMainpageTable(QunChatSettingActivity.this).updateBy(MessageMainpageTable.MESSAGE_TOP, "1", MessageMainpageTable.MESSAGE_ID, qunId);
				}
			}
		});
	}
	public void onClickClear(){
		showClearChatRecordDialog();
	}
    private void onGroupManger() {
        qunMemberManager();
    }
	public void onClickFind(){
		// Passes "2" and the group id to the chat search helper, which starts the search from this
		// activity.
		new SearchChatUtil(this, "2", qunId).searchChatMessage(this);
	}
	public void onClickCloseNotify(){
		cb_closeNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking inserts a Reminder_table row keyed by qunId and sends push request
				// 1001. Unchecking deletes that row and sends request 1002. Both use type "3".
				if(isChecked){//已选中
					ContentValues values = new ContentValues();
					values.put(Reminder_table.ACCOUNT_ID, qunId);
					DbUtils.insert(Reminder_table.T_NAME, values);
					YBT_pushSetAddRequest request = new YBT_pushSetAddRequest(1001, "3",qunId);
					SendRequets(request, "post", false);
				}else{//未选中
					// A table instance is opened just for this delete and closed right after it.
					Reminder_table reminderTable = new Reminder_table(QunChatSettingActivity.this);
					reminderTable.deleteBy(Reminder_table.ACCOUNT_ID,qunId);
					reminderTable.closeDb();
					YBT_pushSetDelRequest request = new YBT_pushSetDelRequest(1002, "3",qunId);
					SendRequets(request, "post", false);
				}
			}
		});
	}
	public void onChangeName(){
		// Prefilled with the current group name; touching outside does not close it, so only the
		// confirm and cancel buttons do.
		final NewEditDialog dialog = new NewEditDialog(this, R.style.popup_dialog_style);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		dialogWindow.setWindowManager(m, null, null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setTitleText("群聊名称");
		dialog.setContentText(qunName);
		dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.widget_edit_dialog_new_confirm_layout:
						// Checks the trimmed text: empty asks for a name, more than 10 characters
						// is rejected and the dialog stays open. For example "  Study Group  "
						// trims to 12 characters and is rejected, while "  Math  " becomes "Math"
						// and is sent.
						String newChangeName = dialog.getEdContent().trim();
						if(newChangeName.length() <= 0 ){
							alertFailText("请输入新的群名字");
							return;
						}else if(newChangeName.length() > 10){
							alertFailText("群名字长度不能大于10");
							return;
						}else{
							// The new name is kept in changename so the UPDATEQUN success branch
							// can apply it; qunName only changes once the server accepts it.
							changename = newChangeName;
							YBT_UpdateQunRequest update_requeset = new YBT_UpdateQunRequest(UPDATEQUN, qunId, qunManagerId, changename, null, null);
							SendRequets(update_requeset, "post", false);
							dialog.dismiss();
						}
						break;
					case R.id.widget_edit_dialog_new_cancel_layout:
						dialog.dismiss();
						break;
				}
			}
		});
	}
	public void exitQun(){
		showLogoutQunChatDialog();
	}
	public void dismissQun(){
		showDissolveQunDialog();
	}
	/**
	 * Used after the member list screen returns OK; its GETQUNMEMBERID response refreshes the
	 * existing adapter instead of rebuilding it.
	 */
	public void GetQunMember(){
		YBT_GetQunMemberRequest request = new YBT_GetQunMemberRequest(GETQUNMEMBERID, qunId);
		SendRequets(request, "post", false);
	}
	public void qunMemberManager(){
	    // Fetches a fresh member list under QUNMEMBERMANAGER; the response, not this call, opens
	    // the member manager screen with that list.
	    YBT_GetQunMemberRequest request = new YBT_GetQunMemberRequest(QUNMEMBERMANAGER, qunId);
        SendRequets(request, "post", false);
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Each branch casts to the result type its request produces; a resultCode of 1 means
		// success.
		if(result.getCallid() == GETQUNMEMBERID){
			YBT_GetQunMemberResult resultData = (YBT_GetQunMemberResult)result;
			if(resultData.datas.resultCode == 1){
                // Refreshes the all-members row and caches the member count in the main page row
                // before handing the new list and manager id to the adapter.
                member_datas = resultData.datas;
                initTopViewState();
				MessageMainpageTable table = new MessageMainpageTable(this);
				ContentValues values = new ContentValues();
				values.put(MessageMainpageTable.MEMBERCOUNT, resultData.datas.getData().size());
				table.updateBy(values, "MESSAGE_ID", this.qunId);
				membersAdp.setDatas(resultData.datas);
				membersAdp.managerId = resultData.getManagerId();
				membersAdp.notifyDataSetChanged();
			}
			
		}else if(result.getCallid() == QUNMEMBERMANAGER){
		    YBT_GetQunMemberResult resultData = (YBT_GetQunMemberResult)result;
			if(resultData.datas.resultCode == 1){
				member_datas = resultData.datas;
				Intent intent = new Intent();
				intent.setClass(this, QunSetMemberMangerActivity.class);
				intent.putExtra("qunId", qunId);
				intent.putExtra("dataj", member_datas);
				intent.putExtra("quntype",quntype);
				startActivity(intent);
			}
		}else if(result.getCallid() == DISMISSQUN){
			// On success the group's main page row is deleted and result 1 tells the caller the
			// group is gone before the screen closes.
			YBT_DismissQunResult resultData = (YBT_DismissQunResult)result;
			if(resultData.datas.resultCode == 1){
				new MessageMainpageTable(this).deleteBy(MessageMainpageTable.MESSAGE_ID, qunId);
				setResult(1);
				alertCommonText("群解散成功");
				finish();
			}else{
				alertFailText(resultData.content);
			}
		}else if(result.getCallid() == UPDATEQUN){
			YBT_UpdateQunResult resultData = (YBT_UpdateQunResult)result;
			if(resultData.datas.resultCode == 1){
				// Applies the accepted name to the labels, the title and the main page row, clears
				// the cached phone book list, and leaves a flag and the new name in shared
				// preferences.
				qunName = changename;
				tv_qunName.setText(qunName);
				titleView.setTitleText(qunName);
				MessageMainpageTable table = new MessageMainpageTable(this);
				table.updateBy(MessageMainpageTable.MESSAGE_NAME, qunName, MessageMainpageTable.MESSAGE_ID, qunId);
				table.closeDb();
				UserMethod.clearPhoneBookList();
				SharePrefUtil.saveString(this, "updatequnname", "1");
				SharePrefUtil.saveString(this, "updatequnnamevalue", qunName);
			}else{
                alertFailText(resultData.datas.resultMsg);
			}
		}else if(result.getCallid() == QUITQUN){
			YBT_QuitQunResult resultData  = (YBT_QuitQunResult)result;
			// Leaving works like dismissal: delete the main page row, return result 1 and close,
			// but without a toast.
			if(resultData.datas.resultCode == 1){
				MessageMainpageTable table = new MessageMainpageTable(this);
				table.deleteBy(MessageMainpageTable.MESSAGE_ID, qunId);
				table.closeDb();
				setResult(1);
				finish();
			}else{
                alertFailText(resultData.datas.resultMsg);
			}
		}else if(result.getCallid() == DELMEMBER){
			YBT_DelQunMemberResult resultData = (YBT_DelQunMemberResult)result;
			OnDelReturn(resultData);
		}else if(result.getCallid() == GETQUN_INFO){
			YBT_GetQunMemberResult resultData = (YBT_GetQunMemberResult)result;
			if(resultData.datas.resultCode == 1){
			    // The manager id must be stored before intiValue, which compares it with the login
			    // user to pick the button mode and adapter flag.
			    qunManagerId = resultData.getManagerId();
			    member_datas = resultData.datas;
			    initTopViewState();
			    //成功后，对数据进行初始化 
			    intiValue();
			}else{
			    // The failure message is shown and the settings are swapped for the error layout,
			    // whose image retries the load.
			    alertCommonText("获取群资料失败" + resultData.datas.resultMsg);
			    rootView.setVisibility(View.GONE);
				rootViewError.setVisibility(View.VISIBLE);
			}
			
		}
		super.onSuccessResult(result);
	}
	/**
	 * 初始化顶部视图的组件状态
	 */
	private void initTopViewState() {
	    // The all-members row appears only when the list is longer than the grid limit: 18 for
	    // ordinary groups and 20 for class groups. With 19 members it shows in an ordinary group
	    // but not in a class group.
	    int maxCount = 18;
		if("2".equals(quntype)){
			maxCount = 20;
		}
        if(member_datas.data.size() > maxCount ){
            // 显示查看全部成员的布局
            rl_allMember_divide.setVisibility(View.VISIBLE);
            rl_allMember.setVisibility(View.VISIBLE);
        }else{
            // 不显示查看全部成员的布局
            rl_allMember_divide.setVisibility(View.GONE);
            rl_allMember.setVisibility(View.GONE);
        }

		// The label names teachers for class groups and all members otherwise, with the current
		// count in brackets.
		if(quntype.equals("2")) {//班级群
			tv_allMember.setText("群内全部老师（"+member_datas.data.size()+")");
		}else{
			tv_allMember.setText("全部群成员（" + member_datas.data.size() + ")");
		}

    }

    @Override
	public void onFailResult(HttpResultBase result) {
		// Member deletion and the member reload get a specific failure message here; a failed
		// first load shows the error layout. Other failures rely on the base class.
		if(result.getCallid() == DELMEMBER){
			alertFailText("删除成员失败");
		}else if(result.getCallid() == GETQUNMEMBERID){
			alertFailText("获取群成员列表失败");
		}else if(result.getCallid() == GETQUN_INFO){
			rootView.setVisibility(View.GONE);
			rootViewError.setVisibility(View.VISIBLE);
		}
		super.onFailResult(result);
	}
	@Override
	public void onStartResult(int reuqetcode, Object tag) {
		// Shows the title bar spinner while any request runs.
		titleView.setProgressBarVisiaility(View.VISIBLE);
		super.onStartResult(reuqetcode, tag);
	}
	
	@Override
	public void onStopResult(int reuqetcode, Object tag) {
		// Runs for every request whether it succeeded or failed, hiding both the load dialog and
		// the spinner.
		DismissLoadDialog();
		titleView.setProgressBarVisiaility(View.GONE);
		super.onStopResult(reuqetcode, tag);
	}
	/**
	 * 事件监听
	 * gridview点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> root, View v, int pos, long id) {
		// Grid items may be sentinel entries whose accountId equals addFlag, deleFlag or
		// blankFlag. Real members go to onPressItem, which indexes member_datas.data with the same
		// pos, so members must sit at the grid positions matching their list index.
		YBT_GetQunMemberResult.memberstruct item = (YBT_GetQunMemberResult.memberstruct) root.getItemAtPosition(pos);
		//点击的是添加按钮，不做处理
		if (item.accountId.equals(SettingGridViewAdp.addFlag)) {
		} else if (item.accountId.equals(SettingGridViewAdp.deleFlag)) {//删除功能
			// Opens the member list in model 1 under request code 0; an OK result reloads the
			// members through GetQunMember.
			Intent intent = new Intent(this, QunMemberListActivity.class);
			intent.putExtra("member_datas", member_datas);
			intent.putExtra("model", 1);
			intent.putExtra("qunId",qunId);
			intent.putExtra("quntype",quntype);
			startActivityForResult(intent, 0);
		} else if(item.accountId.equals(SettingGridViewAdp.blankFlag)){
			gd_mode = 0;
			membersAdp.setShowDelFlag(false);
		}else{
			onPressItem(pos);
		}
	}
	/**
	 * 处理删除成员
	 * @param result 删除结果
	 */
	public void OnDelReturn(YBT_DelQunMemberResult result) {
		// On success the server's memberCount is cached, then every entry whose accountId equals
		// the request tag is removed. The iterator's remove lets entries go during the loop
		// without a concurrent modification error.
		if (result.datas.resultCode == 1) {
			MessageMainpageTable table = new MessageMainpageTable(this);
			ContentValues values = new ContentValues();
			values.put(MessageMainpageTable.MEMBERCOUNT, result.datas.memberCount);
			table.updateBy(values, "MESSAGE_ID", this.qunId);
			String delid = (String)result.getTag();
			for(Iterator<YBT_GetQunMemberResult.memberstruct> itr = this.member_datas.data.iterator();itr.hasNext();)
			{
				if(itr.next().accountId.equals(delid))
				{
					itr.remove();
				}
			}
			membersAdp.notifyDataSetChanged();
		}else{
            alertFailText(result.datas.resultMsg);
			
		}
	}

	public void getQunDatas_Init(){
		// Sends the initial load, which the error image's retry sends again.
		YBT_GetQunMemberRequest requeset = new YBT_GetQunMemberRequest(GETQUN_INFO, qunId);
		SendRequets(requeset, "post", false);
	}
	/**
	 * 处理按钮点击事件 
	 * @param pos 位置索引
	 */
	public void onPressItem(int pos) {
		// In delete mode a null login user stops silently, and picking your own entry shows an
		// error instead of sending a request.
		if (gd_mode == 1) {
			YBT_GetQunMemberResult.memberstruct item = this.member_datas.data.get(pos);
			UserBean loginUser = UserMethod.getLoginUser();
			if(loginUser == null) return;
			if(loginUser.account_id.equals(item.accountId))
			{
                alertFailText("不能删除自己");
				return;
			}
			delMember(item.accountId);
			//通用查看资料
		}else if(gd_mode == 0){
			YBTLog.d("ybt", "展示资料");
			Intent intent = new Intent(this, MemberInfoActivityVersion2.class);
			PhoneBookItemBean bean = new PhoneBookItemBean();
			
			bean.setAccountId(this.member_datas.data.get(pos).getAccountId());
			// user_type is parsed only when it is neither null nor the text "null"; a teacher flag
			// of 0 then drops every "老师" from the nickname, so "数学老师" becomes "数学".
			if(this.member_datas.data.get(pos).user_type!=null && !"null".equals(this.member_datas.data.get(pos).user_type)){
				bean.setTeacheFlag(Integer.parseInt(this.member_datas.data.get(pos).user_type));
			}
			if(bean.getTeacheFlag()==0){
				bean.setName(this.member_datas.data.get(pos).getNickName().replace("老师", ""));
			}
			intent.putExtra("dataj", bean);
			startActivity(intent);
		}
	}
	/**
	 * 从群聊中删除
	 * @param accountId
	 */
	public void delMember(String accountId) {
		YBT_DelQunMemberRequest req = new YBT_DelQunMemberRequest(DELMEMBER, qunId, accountId);
		// The tag carries the account id so OnDelReturn knows which entry to remove once the
		// server confirms.
		req.setTag(accountId);
		SendRequets(req, "post", false);
	}
	/**
	 * 该定方法为删除策略
	 */
	public void onDelete(){
		// Turns on delete mode: later taps on members send delete requests and the grid shows
		// delete markers.
		gd_mode = 1;
		membersAdp.setShowDelFlag(true);
		membersAdp.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 comes from the delete sentinel in the grid, and
		// REQUESTCEODE comes from the nickname editor, which must return a "nickName" extra.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 0:
				//如果添加或者删除成功，刷新数据
				GetQunMember();
				break;
			case REQUESTCEODE:
				// The new nickname is only shown here; this screen sends no request for it.
				nickname.setText(data.getStringExtra("nickName"));
				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);

	}
	private void showClearChatRecordDialog(){
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		dialogWindow.setWindowManager(m, null, null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定删除群的聊天记录吗？");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_confirm_layout:
					// Removes the group's messages from the chat message table and gets back how
					// many were deleted. The "clearmessage" flag is saved even when nothing was
					// removed; 12 deleted rows show "成功删除了12条聊天记录", while 0 shows the
					// no-more-records message.
					int count = ChatUtil.clearChatMessageRecord(qunId,QunChatMessageTable.T_NAME);
					SharePrefUtil.saveString(QunChatSettingActivity.this, "clearmessage", "1");
					if(count>0){
						alertSucccessText("成功删除了"+count+"条聊天记录");
					}else{
						alertCommonText("没有更多聊天记录");
					}
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_cancel_layout:
					dialog.dismiss();
					break;
				}
			}
		});
	}
	private void showLogoutQunChatDialog(){
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		dialogWindow.setWindowManager(m, null, null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定退出该群吗？");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_confirm_layout:
					// The leave request goes out only on confirm and the dialog closes at once;
					// the QUITQUN branch handles the outcome.
					YBT_QuitQunRequest request = new YBT_QuitQunRequest(QUITQUN, qunId);
					SendRequets(request, "post", false);
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_cancel_layout:
					dialog.dismiss();
					break;
				}
			}
		});
	}
	private void showDissolveQunDialog(){
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		dialogWindow.setWindowManager(m, null, null);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定解散该群吗？");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_confirm_layout:
					// The dismiss request goes out only on confirm; the DISMISSQUN branch removes
					// the local row and closes the screen, or shows the server's message on
					// failure.
					YBT_DismissQunRequest request = new YBT_DismissQunRequest(DISMISSQUN, qunId);
					SendRequets(request, "post", false);
					dialog.dismiss();
					break;
				case R.id.widget_normal_dialog_new_cancel_layout:
					dialog.dismiss();
					break;
				}
			}
		});
	}
}
