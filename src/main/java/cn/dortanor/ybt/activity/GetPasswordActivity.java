/*
 * Shows the password recovery web page in a WebView with JavaScript on. The page can close the
 * screen through the mActivity bridge. The header's back button, logo and back area also close it,
 * and the hardware back key walks back through page history before leaving.
 */
package cn.dortanor.ybt.activity;

import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.util.YbtWebChromeClient;

public class GetPasswordActivity extends BaseActivity {
	private WebView webview;
	private ImageButton btn_back, btn_logo;
	private TextView tv_title;
	private RelativeLayout back_area;
	private OnClickListener oncl = new OnClickListener() {

		public void onClick(View v) {
			// A click on any of the three header views closes the screen.
			if (v.equals(btn_back) || v.equals(btn_logo) | v.equals(back_area)) {
				GetPasswordActivity.this.finish();
			}
		}
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_findpassword);
	}

	@Override
	public void bindController() {
		webview = (WebView) findViewById(R.id.webview);
		// JavaScript must be on, both for the page itself and for the mActivity bridge added
		// below.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("https://www.findpwd-host.example/android/ybt_zc/findpwd.jsp");
		webview.setWebViewClient(new MyWebViewClient());
		webview.setWebChromeClient(new YbtWebChromeClient());
		webview.addJavascriptInterface(new MyJavaScriptInterface(), "mActivity");

		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_logo = (ImageButton) findViewById(R.id.btn_logo);
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);

	}

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Loads each followed link in this same WebView rather than an outside browser. Returning
		 * true marks the load as handled here.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		public void onReceivedSslError(WebView view, SslErrorHandler handler,
									   SslError error) {
			// The default WebViewClient handling cancels the load, so a page with a certificate
			// error does not display.
			super.onReceivedSslError(view, handler, error);
		}

	}

	final class MyJavaScriptInterface {
		MyJavaScriptInterface() {
		}

		/**
		 * Page script calls this as mActivity.closeActivity() to close the screen.
		 */
		@JavascriptInterface
		public void closeActivity() {
			finish();
		}
	}
	@Override
	public void setListener() {
		btn_back.setOnClickListener(oncl);
		btn_logo.setOnClickListener(oncl);
		back_area.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		tv_title.setText("找回密码");
	}

	@Override
	public void setDatas() {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through web history first and only leaves the screen when there is no page to
		// go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
