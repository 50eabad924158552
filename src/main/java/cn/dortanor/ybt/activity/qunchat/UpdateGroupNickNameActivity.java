/*
 * Edits the current user's nickname within one group. The old nickname and group id come from the
 * launching intent. The right-hand text button checks the length and posts the update with call id
 * 0. On success the new text returns to the caller as the "nickName" extra with RESULT_OK and the
 * screen closes. On failure a message shows and the screen stays open.
 */
package cn.dortanor.ybt.activity.qunchat;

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
import cn.dortanor.ybt.activity.qunchat.network.YBT_UpdateMemberGroupNickNameRequest;
import cn.dortanor.ybt.showmsg.ShowMsg;

/**
 * 群相关:修改我在本群的昵称
 */
public class UpdateGroupNickNameActivity extends BaseActivity
{
	private ImageButton btn_back;
	TextView btn_right;
	private RelativeLayout ly_back;

	private EditText name_et;

	private TextView tv_title;

	private Intent intent;

	private String sex;

	private String nickName;
	/**
	 * Call id of the update request, matched in both result callbacks.
	 */
	private final static int UPDATEMYINFO = 0;
	private String qunId = null;

	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_update_groupnickname);
	}

	@Override
	public void bindController()
	{
		name_et = (EditText) findViewById(R.id.name_et);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_right = (TextView) findViewById(R.id.btn_right);
		// Turns the title bar's right button into the submit action.
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("修改");
		tv_title = (TextView) findViewById(R.id.tv_title);
		ly_back = (RelativeLayout) findViewById(R.id.back_area);
	}

	@Override
	public void setListener()
	{
		btn_right.setOnClickListener(oncl);
		ly_back.setOnClickListener(oncl);
	}

	private View.OnClickListener oncl = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Only the back area and the submit button are registered with this listener.
			if (v.equals(ly_back))
			{
				finish();
			}
			else if (v.equals(btn_right))
			{
				// Length counts chars, so from 1 to 10 characters pass, for example up to 10
				// Chinese characters.
				if(name_et.getText().length() == 0){
					alertFailText("请输入昵称");
				}
				else if (name_et.getText().length() > 10)
				{

					ShowMsg.alertCommonText(UpdateGroupNickNameActivity.this, "最多只能输入10字符");
				}
				else{
					YBT_UpdateMemberGroupNickNameRequest request = new YBT_UpdateMemberGroupNickNameRequest(UPDATEMYINFO, name_et.getText().toString(), qunId);
					SendRequets(request, "post", false);
				}
			}
		}
	};

	@Override
	public void initDatas()
	{
		intent = getIntent();
		nickName = intent.getStringExtra("nickName");
		qunId = intent.getStringExtra("qunId");
		// Set before the watcher is attached, so the prefilled text does not fire it. The button
		// starts gray whatever the nickname is.
		name_et.setText(nickName);
		name_et.requestFocus();
		tv_title.setText("我在本群的昵称");
		btn_right.setTextColor(getResources().getColor(R.color.btn_dark_gray));
		name_et.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable bianma)
			{
				// 按钮亮度
				if (bianma.toString().length() > 0)
				{
					// Non-empty text makes the button green and clickable; empty text makes it
					// gray and unclickable.
					btn_right.setTextColor(getResources().getColor(R.color.btn_light_green));
					btn_right.setClickable(true);
				}
				else
				{
					btn_right.setTextColor(getResources().getColor(R.color.btn_dark_gray));
					btn_right.setClickable(false);
				}
			}
		});
	}

	@Override
	public void setDatas()
	{

	}

	@Override
	public void onSuccessResult(HttpResultBase result)
	{
		super.onSuccessResult(result);
		// The loading dialog is dismissed before the call id check, so any request result closes
		// it.
		DismissLoadDialog();
		if (result.getCallid() == UPDATEMYINFO)
		{
			Intent data = new Intent();
			// The caller receives the new nickname under the same key it used to pass the old one.
			data.putExtra("nickName",name_et.getText().toString());
			setResult(RESULT_OK,data);
			finish();
		}
	}

	@Override
	public void onFailResult(HttpResultBase result)
	{
		super.onFailResult(result);
		DismissLoadDialog();
		if (result.getCallid() == UPDATEMYINFO)
		{
			alertFailText("修改失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object tag)
	{
		super.onStartResult(callid, tag);
	}
}
