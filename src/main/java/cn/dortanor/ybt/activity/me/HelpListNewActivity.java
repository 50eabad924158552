/*
 * Shows a fixed help page in a WebView with JavaScript on and, from Lollipop up, mixed content
 * allowed, so http resources can load inside https pages. Link clicks stay in the view, and both
 * the back key and the title-bar buttons step back through page history before closing the screen.
 */
package cn.dortanor.ybt.activity.me;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;

public class HelpListNewActivity extends BaseActivity{

	private ImageButton btn_back;
	private ImageButton btn_logo;
	private TextView tv_title;
	private WebView webview;
	private RelativeLayout back_area;
	/**
	 * Unlike the about-us screen, these buttons behave like the back key: one history step per
	 * click, and finish only once the first page is reached.
	 */
	private View.OnClickListener oncl=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.equals(btn_back)||v.equals(btn_logo)||v.equals(back_area)){
				if (webview.canGoBack()) {
					webview.goBack();
				}else{
					finish();
				}
			}
		}
	};
	public void setContentView() {
		setContentView(R.layout.activity_webview);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void bindController() {
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// setMixedContentMode exists only from API 21, hence the version check; older versions
		// keep their default behaviour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { 
			webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); 
		} 
		webview.loadUrl("http://portal.campus-app.example/m/helplist.do");
		webview.setWebViewClient(new MyWebViewClient());
		
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_logo = (ImageButton) findViewById(R.id.btn_logo);
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area=(RelativeLayout) findViewById(R.id.back_area);
	}

	public void setListener() {
		btn_back.setOnClickListener(oncl);
		btn_logo.setOnClickListener(oncl);
		back_area.setOnClickListener(oncl);
	}

	public void initDatas() {
		tv_title.setText("软件帮助");
	}

	public void setDatas() {

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back with history goes one page back and consumes the key; otherwise the activity's
		// default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
	private class MyWebViewClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// 证书错误时取消加载
			super.onReceivedSslError(view, handler, error);
		}
		
	}
}
