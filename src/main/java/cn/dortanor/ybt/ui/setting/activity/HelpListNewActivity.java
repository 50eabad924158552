/*
 * Shows a software help page in an AdvancedWebView under a title bar whose caption is set in
 * setDatas, while initDatas stays empty. The left title button and the back key share one rule: go
 * back in the web history if possible, otherwise finish the activity. A nested WebViewClient
 * subclass defines its own link and certificate handling. It only takes effect on a WebView it is
 * installed on.
 */
package cn.dortanor.ybt.ui.setting.activity;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.view.TitleBarView;

public class HelpListNewActivity extends BaseActivity {
	private AdvancedWebView webview;
	private TitleBarView titleView;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_webview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void bindController() {
		webview = (AdvancedWebView) findViewById(R.id.webview);

		webview.loadUrl("http://app.example/m/helplist.do");

		titleView = (TitleBarView) findViewById(R.id.title_view);
	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public void setDatas() {
		titleView.setTitleText("软件帮助");
	}

	/**
	 * Handling here applies only to a WebView this client is set on through setWebViewClient.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			handler.cancel();
			super.onReceivedSslError(view, handler, error);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode,
							 KeyEvent event) {
		// Consuming the back key while history exists keeps the user in the page. Only an empty
		// history lets the default handler close the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initDatas() {
		
	}
}
