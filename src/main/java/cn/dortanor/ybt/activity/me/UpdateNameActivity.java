/*
 * Edits the user's own nickname, prefilled from the "nickName" extra, and keeps the "sex" extra to
 * send back with it. A TextWatcher turns the "保存" text button grey and unclickable while the field
 * is empty, and green and clickable otherwise. Saving accepts 1 to 10 characters and then sends
 * YBT_UpdateMyInfoRequest with the original sex and the new name. Success with resultCode "1"
 * stores the name in shared preferences, returns it under "nickName" with RESULT_OK and closes.
 * Other result codes and failures show a message and leave the screen open.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.network.YBT_UpdateMyInfoRequest;
import cn.dortanor.ybt.activity.me.network.YBT_UpdateMyInfoResult;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.evrovik.framework.util.SharePrefUtil;

/**
 * 修改名字
 * @className：UpdateNameActivity
 */
public class UpdateNameActivity extends BaseActivity{
	private ImageButton btn_back;
	private TextView tv_title;
	private EditText name_et;
	private Intent intent;
	private String nickName;
	/**
	 * Sent back unchanged, because the update request carries gender together with the name.
	 */
	private String sex;
	private static final int UPDATEMYINFO = 0;
	private RelativeLayout ly_back;	
	/**
	 * A TextView used as the save button; its color and clickability follow the field's contents.
	 */
	TextView btn_right;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_updatename);
	}

	@Override
	public void bindController() {
		name_et = (EditText) findViewById(R.id.name_et);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_right = (TextView) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("保存");
		tv_title = (TextView) findViewById(R.id.tv_title);
		ly_back = (RelativeLayout) findViewById(R.id.back_area);
	}

	@Override
	public void setListener() {		
		btn_right.setOnClickListener(oncl);
		ly_back.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		
		intent = getIntent();
		nickName =	intent.getStringExtra("nickName");
		sex =	intent.getStringExtra("sex");
		name_et.setText(nickName);
		name_et.requestFocus();
		tv_title.setText("昵称");
		
		// The text is set before the watcher is added, so the prefill triggers no callback and the
		// button stays grey until the first edit.
		btn_right.setTextColor(getResources().getColor(R.color.btn_dark_gray));
		name_et.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable editable) {
					// Any non-empty text counts, so deleting the last character returns the button
					// to grey and unclickable.
					if(editable.toString().length() > 0){
						btn_right.setTextColor(getResources().getColor(R.color.btn_light_green));
						btn_right.setClickable(true);
					}else{
						btn_right.setTextColor(getResources().getColor(R.color.btn_dark_gray));
						btn_right.setClickable(false);
					}
				}
			});
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		DismissLoadDialog();
		if(result.getCallid() == UPDATEMYINFO) {			
			YBT_UpdateMyInfoResult response = (YBT_UpdateMyInfoResult) result;
			// The name is stored locally under the per-user key only after the server call
			// succeeds with resultCode "1"; any other code shows the server message.
			if(!"1".equals(response.messageresult.resultCode)){
				alertCommonText(response.messageresult.resultMsg);
				return;
			}
			SharePrefUtil.saveString(this, SetConst.USER_NAME(this), name_et.getText().toString());
			alertSucccessText("修改成功");
			Intent data = new Intent();
			data.putExtra("nickName", name_et.getText().toString());
			setResult(RESULT_OK,data);
			finish();
		}
	}
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		DismissLoadDialog();
		if(result.getCallid() == UPDATEMYINFO) {
			alertFailText("修改失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
	}

	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.equals(ly_back)){
				finish();
			}else if(v.equals(btn_right)){
				// Lengths count UTF-16 chars: a 10-character Chinese name passes, and an 11th
				// character shows the limit message.
				if(name_et.getText().length() == 0){
					alertFailText("请输入昵称");
				}else if((name_et.getText().length() > 10)){
					ShowMsg.alertCommonText(UpdateNameActivity.this, "最多只能输入10字符");
				}else{
					// The gender sent is exactly the "sex" extra, or null when it was absent.
					YBT_UpdateMyInfoRequest request = new YBT_UpdateMyInfoRequest(UPDATEMYINFO, sex, name_et.getText().toString());
					SendRequets(request, "post", false); 
				}
			}
		}
	};
}
