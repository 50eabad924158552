/*
 * Shows a help screen with a single button. The BaseActivity hooks inflate the layout, find the
 * button and register this activity as its listener. A tap on the button opens the notice screen
 * through Jump.
 */
package cn.dortanor.ybt.activity.notice;

import android.view.View;
import android.widget.Button;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.module.notify.NoticeActivity;

public class NoticeHelpActivity extends BaseActivity implements View.OnClickListener{

	public Button bt_viewNotice;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_noticehelp);
	}

	@Override
	public void bindController() {
		bt_viewNotice = (Button) findViewById(R.id.bt_viewNotice);
	}

	@Override
	public void setListener() {
		bt_viewNotice.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		
	}

	@Override
	public void setDatas() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.bt_viewNotice:
			Jump(NoticeActivity.class);
			break;
		}
	}

}
