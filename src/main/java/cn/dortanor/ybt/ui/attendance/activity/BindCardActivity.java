/*
 * Collects an attendance card number, checks it, and sends an add-card request before handing off
 * to student binding. The commit button is greyed and the clear icon hidden while the field is
 * empty, and both change back as soon as text appears. A tap on commit sends the request only when
 * the trimmed number is exactly 14 characters long. When the reply's resultCode is 1,
 * BindChildActivity opens with the card number, org name and org id. When it is 0, the server
 * message appears in a dialog that is given mHandler, and both messages that handler reacts to
 * clear the input.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.attendance.bean.STU;
import cn.dortanor.ybt.ui.attendance.network.YBT_TimeCardAddRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_TimeCardAddResult;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.AlertDialogForSure;

/**
 * 绑定考勤卡卡号
 */
public class BindCardActivity extends BaseActivity implements View.OnClickListener {
	private TitleBarView titleView;
	private EditText et_num;
	private Button btn_commit;
	private STU stu;
	private static final int CALLID_ADD_CARD = 0;
	private static final int CALLID_BIND_CARD = 1;
	private static final int CALLID_CHANGE_CARD = 2;
	private ImageView delete_num;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_bind_time_card);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		et_num = (EditText) findViewById(R.id.et_num);
		delete_num = (ImageView) findViewById(R.id.delete_num);
		btn_commit = (Button) findViewById(R.id.btn_commit);
	}

	@Override
	public void setListener() {
		btn_commit.setOnClickListener(this);
		delete_num.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	@Override
	public void setDatas() {

	}

	@Override
	public void initDatas() {
		// Only the background is greyed here, so the button stays clickable until the first text
		// change runs afterTextChanged.
		btn_commit.setBackgroundResource(R.drawable.btn_gray_bg);
		et_num.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {// 编辑框中改动时才会调用本方法
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
							
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Runs after every edit, including the programmatic setText("") calls, so clearing
				// the field also re-greys the button and hides the clear icon.
				if(TextUtils.isEmpty(arg0.toString())){
					btn_commit.setClickable(false);
					delete_num.setVisibility(View.GONE);
					btn_commit.setBackgroundResource(R.drawable.btn_gray_bg);
				}else{
					btn_commit.setClickable(true);
					delete_num.setVisibility(View.VISIBLE);
					btn_commit.setBackgroundResource(R.drawable.login_button_selector);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.equals(delete_num)){
			et_num.setText("");
		}
		else if (v.equals(btn_commit)) {
			String content = et_num.getText().toString().trim();
			// This check is still needed because the button starts out clickable before any
			// typing. Input made only of spaces also lands here, since it is empty after trim.
			if(TextUtils.isEmpty(content)){
				alertCommonText("请输入卡号");
				return;
			}
			// Length is counted after trim, so " 12345678901234 " is sent as 14 characters.
			// "1234567890123" has 13 characters and gets the format error.
			if(content.length() == 14){
				SendRequets(new YBT_TimeCardAddRequest(CALLID_ADD_CARD,content), "post", false);
			}else{
				alertCommonText("请输入正确的考勤卡号");
			}
			
		}
	}
	
	
	@Override
	public void onStartResult(int callId, Object object) {
		super.onStartResult(callId, object);
		// The loading dialog opens when each request starts and is dismissed in both
		// onSuccessResult and onFailResult.
		showLoadDialog("请稍等");
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		DismissLoadDialog();
		switch (result.getCallid()) {
		//添加考勤卡
		case CALLID_ADD_CARD:
			YBT_TimeCardAddResult object = (YBT_TimeCardAddResult)result;
			if(object.datas.resultCode == 1){ //进入绑定学生界面
				Intent intent = new Intent(BindCardActivity.this,BindChildActivity.class);
				// The number is read from the field again rather than from the value that was
				// sent; the two match as long as the field was not edited in the meantime.
				intent.putExtra("card_no", et_num.getText().toString().trim());
				intent.putExtra("org_name", object.datas.data.getOrg_name());
				intent.putExtra("org_id", object.datas.data.getOrg_id());
				startActivity(intent);		
			}else if(object.datas.resultCode == 0){
				// Any resultCode other than 1 or 0 only dismisses the loading dialog and shows
				// nothing.
				new AlertDialogForSure(mHandler, object.datas.resultMsg, "提示", 1, "确定")
				.showDialog(BindCardActivity.this);
			}
			break;
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		DismissLoadDialog();
		switch (result.getCallid()) {
		case CALLID_ADD_CARD:
			
			break;
		case CALLID_BIND_CARD:
			
			break;
		case CALLID_CHANGE_CARD:

			break;
		default:
			break;
		}
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Both message codes clear the typed number, so the user re-enters it after seeing the
			// server's message.
			switch (msg.what) {
			case 0:	//取消
				et_num.setText("");
				break;
			case 1:
				et_num.setText("");
				break;
			}
		};
	};

}
