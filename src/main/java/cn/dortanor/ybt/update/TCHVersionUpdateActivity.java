/*
 * Shows an update prompt screen built from Intent extras and, on confirm, hands the download to
 * AppUpgradeService and closes. initDatas copies the extras into fields. setDatas reads those
 * fields and the views found in bindController, so it relies on both having run first. forceUpdate
 * set to 1 hides the cancel button. A positive disappearTime starts a countdown that mHandler
 * drives one second at a time until it closes the screen.
 */
package cn.dortanor.ybt.update;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;

public class TCHVersionUpdateActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleTv, contentTv;
	private Button doneBtn, cancelBtn;
	
	LinearLayout titleLayout;
	private TextView dismissTimeTv;
	
	int versionCode;  // 版本号
	String versionName;  // 版本
	String content;  // 升级信息
	int forceUpdate; // 是否强制更新
	String downUrl;  // 下载地址
	/**
	 * Seconds before the screen closes itself, read from the "disappearTime" extra; 0 or less
	 * means no countdown.
	 */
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
		dismissTime = intent.getIntExtra("disappearTime", 0);
	}

	@Override
	public void setDatas() {
		// Only the value 1 forces the update; any other value, including the default 0, keeps
		// cancel visible.
		if (forceUpdate != 1) {
			cancelBtn.setVisibility(View.VISIBLE);
		}else{
			cancelBtn.setVisibility(View.GONE);
		}
		titleTv.setText("提示");
		contentTv.setText(content);
		cancelBtn.setText("取消");
		doneBtn.setText("立即下载");
		
		if (dismissTime > 0) {
			dismissTimeTv.setVisibility(View.VISIBLE);
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("data", dismissTime);
			msg.setData(bundle);
			msg.what = 1;
			// The first message goes out with no delay, so the label is filled at once.
			mHandler.sendMessage(msg);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.normal_dialog_cancel:
			this.finish();
			break;
		case R.id.normal_dialog_done:
			// 下载安装
			Intent intent = new Intent(getApplicationContext(),
					AppUpgradeService.class);
			intent.putExtra("downloadUrl", downUrl);
			// The service gets a file name built from versionCode under the key "versionName":
			// 1000 gives "tch1000.apk".
			intent.putExtra("versionName", "tch" + versionCode + ".apk");
			intent.putExtra("tchUpdate", true);
			startService(intent);
			
			finish();
			
			break;
		default:
			break;
		}
	}
	
	
	/*
	 * mHandler启动定时器执行，倒计时结束后关闭弹框
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// With a start of 3, the label shows 2 at once and 1 a second later, and the
				// screen closes a second after that. The screen therefore lasts dismissTime minus
				// one seconds, and a start of 1 closes it at once.
				int data = msg.getData().getInt("data", 0);
				
				if (data > 1) {
					data--;
					dismissTimeTv.setText(data + "秒后，弹框自动退出");
					
					Message msgg = new Message();
					Bundle bundle = new Bundle();
					bundle.putInt("data", data);
					msgg.setData(bundle);
					msgg.what = 1;
					mHandler.sendMessageDelayed(msgg, 1000);
				}else{
					TCHVersionUpdateActivity.this.finish();
				}
				
				break;
			}
		};
	};

	@Override
	public void onBackPressed() {
		// Closes the screen even when forceUpdate hides the cancel button.
		this.finish();
	}
}
