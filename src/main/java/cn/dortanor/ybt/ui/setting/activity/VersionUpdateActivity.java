package cn.dortanor.ybt.ui.setting.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.setting.service.AppUpgradeService;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.commonlib.util.Md5;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class VersionUpdateActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView contentTv;
	private Button version_update_button;
	private ImageView version_update_up_delete; // x
	int versionCode, forceUpdate;// 版本号
	String versionName, content, downUrl, md5Code;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_versionupdate_dialog);
	}

	@Override
	public void bindController() {
		contentTv = (TextView) findViewById(R.id.content);
		version_update_button = (Button) findViewById(R.id.version_update_button);
		version_update_up_delete = (ImageView) findViewById(R.id.version_update_up_delete);
	}

	@Override
	public void setListener() {
		version_update_button.setOnClickListener(this);
		version_update_up_delete.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		versionName = intent.getStringExtra("versionName");
		content = intent.getStringExtra("content");
		downUrl = intent.getStringExtra("downUrl");
		versionCode = intent.getIntExtra("versionCode", 0);
		forceUpdate = intent.getIntExtra("forceUpdate", 0);
		md5Code = intent.getStringExtra("md5Code");
	}

	@Override
	public void setDatas() {
		if (forceUpdate != 1) {
			version_update_up_delete.setVisibility(View.VISIBLE);
		} else {
			version_update_up_delete.setVisibility(View.GONE);
		}

		if (isAutoInstall()) {
			version_update_button.setText("已下载, 点击安装");
			contentTv.setText(content + "\n " + autoUpdateStr);
		} else {
			version_update_button.setText("更新");
			contentTv.setText(content);
		}
	}
	String autoUpdateStr = "已经在WIFI环境下为您下载好了，点击安装吧!";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.version_update_button:
			if ("更新".equals(version_update_button.getText().toString().trim())) {
				Intent intent = new Intent(this, AppUpgradeService.class);
				intent.putExtra("downloadUrl", downUrl);
				intent.putExtra("versionName", "ybt" + versionName + ".apk");
				intent.putExtra("md5Code", md5Code);
				startService(intent);
			} else {
				SysUtils.installApk(this, apkFile());
			}
			finish();
			break;
		case R.id.version_update_up_delete:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private boolean isAutoInstall() {
		File file = apkFile();
		return file != null && file.exists() && Md5.checkFileMD5(file, md5Code);
	}

	private File apkFile() {
		try {
			return new File(CommonUtil.getTempPath() + "/"
					+ URLEncoder.encode("ybt" + versionName + ".apk"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
