/*
 * Shows an update prompt with the release notes from the Intent, and can close itself after a
 * countdown. When the extra disappearTime is above zero, setDatas posts the first Handler message.
 * Each message then posts the next one second later until the count runs out. Download starts
 * AppUpgradeService with a "tch" file name built from the version code and the tchUpdate flag.
 */
package cn.dortanor.ybt.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.setting.service.AppUpgradeService;

public class TCHVersionUpdateActivity extends BaseActivity implements
		View.OnClickListener {

	private Button cancelBtn, doneBtn;
	private TextView titleTv, contentTv, dismissTimeTv;
	LinearLayout titleLayout;

	int versionCode, forceUpdate;// 版本号
	String versionName, content, downUrl;

	int dismissTime;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_tch_versionupdate);
	}

	@Override
	public void bindController() {

		titleTv = (TextView) findViewById(R.id.normal_dialog_title);
		contentTv = (TextView) findViewById(R.id.normal_dialog_content);
		doneBtn = (Button) findViewById(R.id.normal_dialog_done);
		cancelBtn = (Button) findViewById(R.id.normal_dialog_cancel);
		titleLayout = (LinearLayout) findViewById(R.id.normal_dialog_title_layout);
		dismissTimeTv = (TextView) findViewById(R.id.dismissTime);
	}

	@Override
	public void setListener() {
		doneBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		versionName = intent.getStringExtra("versionName");
		content = intent.getStringExtra("content");
		downUrl = intent.getStringExtra("downUrl");
		versionCode = intent.getIntExtra("versionCode", 0);
		forceUpdate = intent.getIntExtra("forceUpdate", 0);
		// disappearTime is the number of seconds before the prompt closes itself. A value of 0 or
		// a missing extra turns the countdown off.
		dismissTime = intent.getIntExtra("disappearTime", 0);
	}

	@Override
	public void setDatas() {
		// When forceUpdate is 1, the cancel button is hidden, leaving download or back.
		if (forceUpdate != 1) {
			cancelBtn.setVisibility(View.VISIBLE);
		} else {
			cancelBtn.setVisibility(View.GONE);
		}
		titleTv.setText("提示");
		contentTv.setText(content);
		cancelBtn.setText("取消");
		doneBtn.setText("立即下载");
		if (dismissTime > 0) {
			this.dismissTimeTv.setVisibility(View.VISIBLE);
			Message m = new Message();
			Bundle b = new Bundle();
			b.putInt("data", dismissTime);
			m.setData(b);
			m.what = 1;
			// The first message is sent at once with the full time. The handler shows that time
			// minus one.
			this.mHandler.sendMessage(m);
		}
	}

	/**
	 * With dismissTime set to 3, the label reads 2 at once and 1 a second later, and the screen
	 * finishes a second after that. A value of 1 closes it at once.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				int time = msg.getData().getInt("data", 0);
				if (time > 1) {
					dismissTimeTv.setText((time - 1) + "秒后，弹框自动退出");
					Message m = new Message();
					Bundle b = new Bundle();
					b.putInt("data", time - 1);
					m.setData(b);
					m.what = 1;
					mHandler.sendMessageDelayed(m, 1000);
				} else {
					finish();
				}
			}
		}

	};

	@Override
	public void onClick(android.view.View v) {

		switch (v.getId()) {
		case R.id.normal_dialog_done:

			Intent intent = new Intent(activity, AppUpgradeService.class);
			intent.putExtra("downloadUrl", downUrl);
			// The file name is "tch" plus the version code plus ".apk", for example "tch25.apk".
			intent.putExtra("versionName", "tch"+versionCode + ".apk");
			intent.putExtra("tchUpdate", true);
			startService(intent);
			finish();
			break;
		case R.id.normal_dialog_cancel:
			finish();
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Back closes the prompt even when forceUpdate has hidden the cancel button.
		finish();
	}
}
