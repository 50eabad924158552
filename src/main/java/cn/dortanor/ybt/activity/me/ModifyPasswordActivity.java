/*
 * Hosts a fixed password-recovery web page in a WebView and lets the page close the screen itself
 * through a JavaScript bridge named mActivity that exposes closeActivity. Link clicks load in the
 * same view, the back key steps through page history before leaving, and the title-bar buttons
 * finish at once. The class is annotated @Deprecated.
 */
package cn.dortanor.ybt.activity.me;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;

@Deprecated
public class ModifyPasswordActivity extends BaseActivity{

	private ImageButton btn_back;
	private ImageButton btn_logo;
	private TextView tv_title;
	private WebView webview;
	private RelativeLayout back_area;
	/**
	 * All three title-bar views simply finish the screen, without consulting the page history as
	 * the back key does.
	 */
	private View.OnClickListener oncl=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.equals(btn_back)||v.equals(btn_logo)){
				ModifyPasswordActivity.this.finish();
			}else if(v.equals(back_area)){
				finish();
			}
		}
	};
	public void setContentView() {
		// The layout must provide the webview, title, button and back-area ids looked up in
		// bindController.
		setContentView(R.layout.activity_findpassword);
	}

	@SuppressLint("JavascriptInterface")
	public void bindController() {
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("https://www.edu-service.example/android/reg/findpwd.jsp");
		webview.setWebViewClient(new MyWebViewClient());
		// The name given here is what page scripts use, e.g. mActivity.closeActivity() closes this
		// screen.
		webview.addJavascriptInterface(new MyJavaScriptInterface(), "mActivity");
		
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
		tv_title.setText("更改密码");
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
	final class MyJavaScriptInterface {
		@JavascriptInterface
		public void closeActivity(){
			// Bridge methods are invoked on the WebView's JavaScript thread rather than the UI
			// thread, and finish() is called from there.
			ModifyPasswordActivity.this.finish();
		}

	}
}
