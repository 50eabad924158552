/*
 * Shows a banner link in the base class's WebView, with the "name" extra as the title. Before
 * loading t_link, it copies a stored HTTP session cookie into the WebView CookieManager so the
 * page opens with that session. The back area and the hardware back key both close the activity.
 */
package cn.dortanor.ybt.story.activity;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.evrovik.framework.net.HttpUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseWebViewActivity;

import okhttp3.Cookie;

public class StoryBannerWebActivity extends BaseWebViewActivity {

	private String name;
	
	private String t_link;
	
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
		
		back_area.setOnClickListener(oncl);
		btn_right.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		super.initDatas();
		
		Intent intent = getIntent();
		// The share button is styled but kept hidden.
		btn_right.setVisibility(View.GONE);
		btn_right.setBackgroundResource(R.drawable.ic_qx_activity_detail_share_btn);
		btn_right.setText("");
		name = intent.getStringExtra("name");
		t_link = intent.getStringExtra("t_link");

		tv_title.setText(name);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) CookieSyncManager.createInstance(this);
		// 拿到CookieManager实例
		CookieManager cookieManager = CookieManager.getInstance();
		Cookie cookie = HttpUtil.getSession("jxlx.youbeitong.cn");
		if (cookie != null) {
			// Only the name, value and domain are carried over; other cookie attributes are
			// dropped.
			String value = cookie.name() + "=" + cookie.value() + "; domain=" + cookie.domain();
			cookieManager.setAcceptCookie(true);
			// The cookie is set for t_link before loadUrl, so the first request already carries
			// it.
			cookieManager.setCookie(t_link, value);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) cookieManager.flush(); else CookieSyncManager.getInstance().sync();
		}

		webview.loadUrl(t_link);
	}

	@Override
	public void setDatas() {
		super.setDatas();
	}


	private View.OnClickListener oncl = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if (v.equals(back_area)) {
				
				finish();
				
			} 
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity even when the WebView has pages to go back through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
