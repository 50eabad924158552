/*
 * Shows the user agreement page from a fixed URL in the shared web view screen, with the title set
 * to the agreement and the right button hidden.
 */
package cn.dortanor.ybt.login;

import android.view.View;

import cn.dortanor.ybt.activity.base.BaseWebViewActivity;

/**
 * 用户协议页面
 * 
 */
public class YBTXieyiActivity extends BaseWebViewActivity implements View.OnClickListener {

	@Override
	public void bindController() {
		super.bindController();
	}
	
	@Override
	public void setListener() {
		super.setListener();
		back_area.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		super.initDatas();
		tv_title.setText("协议");
		btn_right.setVisibility(View.GONE);
		webview.loadUrl("http://www.app.example/intro/license/help-license.html");
	}

	@Override
	public void setDatas() {
		super.setDatas();
	}

	@Override
	public void onClick(View v) {
		// Back only finishes this screen, returning to whatever opened it.
		if(v.equals(back_area)){
			finish();
		}
	}
	

}
