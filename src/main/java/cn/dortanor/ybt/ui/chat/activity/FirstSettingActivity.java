/*
 * Shows a settings page for one public account and keeps that account's reminder switch in step
 * with the reminder table. setContentView reads the PhoneBookItemBean passed under "dataj", and
 * the later hooks depend on that bean. initDatas sets the checkbox from the database and only then
 * attaches its listener. setDatas requests the account's details, and onSuccessResult copies the
 * logo, name and intro into fields that initView writes to the header views.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.push.igetui.AloneReminderUtil;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMpInfoRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_GetMpInfoResult;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.setting.db.Reminder_table;
import cn.dortanor.ybt.util.DbUtils;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.gson.Gson;

public class FirstSettingActivity extends BaseActivity{
	private TitleBarView titleView;
	public CheckBox swbtn_reminder_confirm;
	private RelativeLayout back_area;
	
	private LoadImageView first_setting_top_headimg;
	private TextView tv_niagt;
	private TextView first_setting_digest;
	protected PhoneBookItemBean phoneBookItemBean;
	//公众号id
	private String mp_account_id = null;
	private String mp_name = null;
	private String mp_type = null;
	private String mp_img = null;
	private String mp_into = null;

	private YBT_GetMpInfoResult.MpResultClass mp;
	private YBT_GetMpInfoResult.MpInfo mpInfo;

	
	/**
	 * Call id for the account info request; onSuccessResult compares result.getCallid() against it
	 * to tell success from anything else.
	 */
	private int GET_MP_INFO =1;
	
	private RelativeLayout first_setting_historymsg;
	
	/**
	 * Message 1 dismisses the loading dialog; onSuccessResult posts it here instead of dismissing
	 * directly.
	 */
	private Handler handler  = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				DismissLoadDialog();
			}
		};
	};
	
	@Override
	public void setContentView() {
		// The intent must carry a PhoneBookItemBean under "dataj"; the next lines dereference it
		// without a check.
		phoneBookItemBean = (PhoneBookItemBean) getIntent().getSerializableExtra("dataj");
		mp_account_id =phoneBookItemBean.getAccountId();
		mp_name = phoneBookItemBean.getName();
		mp_type = String.valueOf(phoneBookItemBean.getMpType());
		setContentView(R.layout.firstparent_setting);
	}
	@Override
	public void bindController() {
		titleView=(TitleBarView) findViewById(R.id.title_view);
		swbtn_reminder_confirm=(CheckBox) findViewById(R.id.swbtn_reminder_confirm);
		
		first_setting_top_headimg=(LoadImageView) findViewById(R.id.first_setting_top_headimg);
		tv_niagt=(TextView) findViewById(R.id.tv_niagt);
		first_setting_digest=(TextView) findViewById(R.id.first_setting_digest);
		
		first_setting_historymsg=(RelativeLayout) findViewById(R.id.first_setting_historymsg);
		
	}
	@Override
	public void setListener() {
		first_setting_historymsg.setOnClickListener(oncl);
		
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FirstSettingActivity.this.finish();
			}
		});
	}
	
	private View.OnClickListener oncl = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.first_setting_historymsg){//历史消息
				Intent intent = new Intent(activity,FirstHisMsgActivity.class);
				intent.putExtra("dataj", phoneBookItemBean);
				startActivity(intent);
			}
		}
	};

	@Override
	public void initDatas() {
		
		// The checked state is set before onClickCloseNotify attaches the listener, so this
		// initial setChecked does not insert or delete a row.
		if (AloneReminderUtil.reminderAloneSetInDB(this, mp_account_id)){
			swbtn_reminder_confirm.setChecked(true);
		} else {
			swbtn_reminder_confirm.setChecked(false);
		}
		onClickCloseNotify();
	
	
	}
	
	@Override
	public void setDatas() {
		// Sends the account id without its first character, with this activity's call id.
		SendRequets(new YBT_GetMpInfoRequest(GET_MP_INFO, phoneBookItemBean.getAccountId().substring(1)), "get", false);
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		handler.sendEmptyMessage(1);
		// Any other call id is treated as failure: an alert is shown and the intro becomes an
		// error text, while mp_img and mp_name keep their earlier values.
		if(result.getCallid() == GET_MP_INFO){
			log("result.content="+result.content);
			// Parses the raw JSON body into MpResultClass, then copies its logo, name and intro
			// into the fields initView reads.
			mp = new Gson().fromJson(result.content, YBT_GetMpInfoResult.MpResultClass.class);
			
			mpInfo = mp.mpInfo;
			mp_img  = mpInfo.logo;
			mp_name = mpInfo.mpName;
			mp_into = mpInfo.intro;
		}else{
			alertFailText("获取信息失败");
			mp_into = "获取介绍信息失败";
		}
		// Runs on both branches, so the header always shows the latest field values, including the
		// name taken from the bean when the request failed.
		initView();
		handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onStartResult(int callid, Object content) {
		super.onStartResult(callid, content);
	}
	
	private void initView() {
		first_setting_top_headimg.setImageUrl(mp_img);
		tv_niagt.setText(mp_name);
		first_setting_digest.setText(mp_into);
	}

	// 消息提醒中提示开关
	public void onClickCloseNotify() {
		// Attached only after initDatas has set the initial state, so each later toggle writes
		// straight to the database.
		swbtn_reminder_confirm
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking adds a row for this account to the reminder table. Unchecking
						// removes the rows that match the account id.
						if (isChecked) {
							ContentValues values = new ContentValues();

							values.put(Reminder_table.ACCOUNT_ID, mp_account_id);
							DbUtils.insert(Reminder_table.T_NAME, values);

						} else {
							// A new table object is opened for each uncheck and closed right after
							// the delete.
							Reminder_table reminder_table = new Reminder_table(
									FirstSettingActivity.this);// 对表对象进行初始化
							reminder_table.deleteBy(Reminder_table.ACCOUNT_ID, mp_account_id);
							reminder_table.closeDb();

						}

					}
				});

	}

}
