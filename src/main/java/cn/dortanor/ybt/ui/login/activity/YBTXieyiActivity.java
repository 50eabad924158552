/*
 * Shows an agreement page in the web view provided by BaseWebViewActivity: initDatas sets the
 * title and loads a fixed page, and the title bar's left button acts as the back key.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.view.View;

import cn.dortanor.ybt.base.BaseWebViewActivity;

public class YBTXieyiActivity extends BaseWebViewActivity{
	@Override
	public void bindController() {
		super.bindController();
	}

	@Override
	public void initDatas() {
		super.initDatas();
		titleView.setTitleText("协议");
		webview.loadUrl("http://help.example/intro/license/help-license.html");
	}

	@Override
	public void setListener() {
		super.setListener();
		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}

	@Override
	public void setDatas() {
		super.setDatas();
	}
}
