/*
 * Shows a fixed web page in a WebView under a fixed title. The back button, the logo, the back
 * area and the hardware Back key step back through the page history, and the activity closes once
 * there is no history left. bindController must run before setListener and initDatas, because
 * those two use the views it looks up.
 */
package cn.dortanor.ybt;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.activity.base.BaseActivity;

public class Conceal_Activity extends BaseActivity {
	private WebView webview;
	private ImageButton btn_back, btn_logo;
	private TextView tv_title;

	private RelativeLayout back_area;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_webview2);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void bindController() {
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("http://app.example/intro/license/help-license.html");
		webview.setWebViewClient(new MyWebViewClient());
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_logo = (ImageButton) findViewById(R.id.btn_logo);
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
	}

	@Override
	public void setListener() {
		btn_back.setOnClickListener(oncl);
		btn_logo.setOnClickListener(oncl);
		back_area.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		tv_title.setText("隐私协议");
	}

	@Override
	public void setDatas() {
	}
	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// All three views share this listener and act the same way, and clicks from any other
			// view are ignored.
			if (v.equals(btn_back) || v.equals(btn_logo) || v.equals(back_area)) {
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					Conceal_Activity.this.finish();
				}
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
	    // Back is consumed here only when the WebView has history. Any other key, or Back on the
	    // first page, goes to the superclass handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) { 
	        webview.goBack();
	        flag = true;
	    }else{
	    	flag = super.onKeyDown(keyCode, event);
	    }
	    return flag;
	}
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every followed link inside this
			// WebView, so the goBack calls above walk through those pages.
			view.loadUrl(url);
			return true;
		}
	}
}
