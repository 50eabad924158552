/*
 * Edits the current user's nickname within one group, prefilled from the "nickName" extra. The
 * title's right button submits the name after checking its length, sending it with the "qunId"
 * extra. On success the typed text goes back to the caller as the "nickName" result with RESULT_OK
 * and the screen closes. On failure an alert is shown and the screen stays open.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.chat.network.YBT_UpdateMemberGroupNickNameRequest;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;

public class UpdateGroupNickNameActivity extends BaseActivity {

	private EditText name_et;
	private TitleBarView titleView;
	private Intent intent;
	private String nickName,sex;
	/**
	 * Call id used to match this screen's request in both result callbacks.
	 */
	private final static int UPDATEMYINFO=0;

	private String qunId=null;

	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_update_groupnickname);
	}

	@Override
	public void bindController() {
		name_et=(EditText) findViewById(R.id.name_et);
		titleView=(TitleBarView) findViewById(R.id.title_view);
		// Only the text watcher added in initDatas turns this back on. That watcher is attached
		// after the prefill setText, so a prefilled name leaves the button disabled until the user
		// edits the field.
		titleView.setRightEnabled(false);
	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView.setRightClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(name_et.getText().length()==0){
					alertFailText("请输入昵称");
					return;
				}
				// Counts UTF-16 chars: a 10-char name is sent, an 11-char name is rejected with a
				// message.
				if(name_et.getText().length()>10){
					ShowMsg.alertCommonText(UpdateGroupNickNameActivity.this,"最多只能输入10字符");
					return;
				}
				YBT_UpdateMemberGroupNickNameRequest uMyInfoRequest=
						new YBT_UpdateMemberGroupNickNameRequest(UPDATEMYINFO,name_et.getText().toString(),qunId);
				SendRequets(uMyInfoRequest, "post", false);

			}
		});
	}

	@Override
	public void initDatas() {
		intent=getIntent();
		nickName=intent.getStringExtra("nickName");
		qunId=intent.getStringExtra("qunId");
		name_et.setText(nickName);
		name_et.requestFocus();
		name_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.toString().length()>0){
					titleView.setRightEnabled(true);
				}else{
					titleView.setRightEnabled(false);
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
		// Closes the loading dialog before handling the result, so it is gone on both the success
		// and the failure path.
		DismissLoadDialog();
		if(result.getCallid()==UPDATEMYINFO){

			Intent intent=new Intent();
			// Returns the field's current text, not a value from the server response.
			intent.putExtra("nickName",name_et.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		DismissLoadDialog();
		if(result.getCallid()==UPDATEMYINFO){
			alertFailText("修改失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object string) {
		super.onStartResult(callid, string);
	}




}
