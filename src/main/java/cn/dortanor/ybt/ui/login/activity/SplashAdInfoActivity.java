/*
 * Opens a splash ad's link in the inherited web view, titled with the ad's name. The URL is
 * linkurl plus an optional "adstr" suffix; uid and token are added only when isXXTWeb accepts it.
 * The title-left button and the back key both open HomeActivity with clear-top and finish this
 * page, and the right icon shares the ad's name, link and image.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseWebViewActivity;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.ybt.ui.login.bean.SplashAd;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.share.Share;

public class SplashAdInfoActivity extends BaseWebViewActivity {
	SplashAd bean = null;

	@Override
	public void setContentView() {
		super.setContentView();
	}

	@Override
	public void bindController() {
		super.bindController();
	}

	@Override
	public void setListener() {
		super.setListener();
		// Replaces whatever left-click handler super.setListener installed.
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SplashAdInfoActivity.this,
						HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		titleView.setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareDialog shareDialog = new ShareDialog();
				Share share = new Share(SplashAdInfoActivity.this);
				// The ad's name is passed twice, in the first and third arguments, along with its
				// link and image URL.
				shareDialog.setData(share.share(bean.name, bean.linkurl,
						bean.name, bean.imgurl));
				shareDialog.show(getSupportFragmentManager(),
						"share_dialog");
			}
		});
	}

	@Override
	public void initDatas() {
		super.initDatas();
		titleView.setRightIcon(R.drawable.ic_title_share_icon);
		// The "datas" extra must hold a SplashAd, because bean.name is read on the next lines
		// without a null check.
		bean = (SplashAd) getIntent().getSerializableExtra("datas");
		String str = getIntent().getStringExtra("adstr");
		titleView.setTitleText(bean.name);
		String url;
		if (TextUtils.isEmpty(str)) {
			url = bean.linkurl;
		} else {
			// The suffix is joined as-is, so "adstr" must carry its own separator.
			url = bean.linkurl + str;
		}
		// 只有平台自己的页面带上 uid 和 token, 其他站点的链接原样打开
		if (isXXTWeb(url)) {
			// The query separator depends on the URL: a link already containing "?", such as one
			// ending in "ad?id=5", gets "&app_type=2…" appended, and one without gets
			// "?app_type=2…".
			if (url.contains("?")) {
				url += "&app_type=2&uid="
						+ UserMethod.getLoginUser().account_id + "&token="
						+ UserMethod.getLoginUser().token;
			} else {
				url += "?app_type=2&uid="
						+ UserMethod.getLoginUser().account_id + "&token="
						+ UserMethod.getLoginUser().token;
			}
		}
		webview.loadUrl(url);
	}

	@Override
	public void setDatas() {
		super.setDatas();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes to HomeActivity instead of stepping back through the web view's
		// history; other keys go to the base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(SplashAdInfoActivity.this,
					HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
