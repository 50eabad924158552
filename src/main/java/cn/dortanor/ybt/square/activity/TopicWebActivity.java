/*
 * Shows a topic's external web page inside a WebView. onCreate reads the Topic passed in the
 * intent and calls initViews, which copies the stored login session cookie into the WebView's
 * cookie store and appends app_type, uid and token parameters to the page URL before loading it.
 * It also registers a JavaScript object named "ybt" whose createNewTopicMsg opens
 * SquareMsgNewActivity for that topic. The back key and the title button step back through web
 * history before closing, certain load errors swap in an error view whose image reloads the page,
 * and the right button shares the topic through TopicShare.
 */
package cn.dortanor.ybt.square.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.interfaces.ITopicJsCallback;
import cn.dortanor.ybt.share.TopicShare;
import cn.dortanor.ybt.square.entity.Topic;

import okhttp3.Cookie;

public class TopicWebActivity extends BaseActivity {

	TextView backBtn;
	WebView webView;
	ImageButton rightBtn;
	String titleName;
	String url;
	Topic topic;
	TopicWebActivity activity;
	LinearLayout rootViewError;

	private ProgressBar myProgressBar;
	private ImageView first_new_null_iv;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_normal_web);
		// The intent must carry a "topic" extra; its getExtUrl value becomes the page to load.
		topic = (Topic) getIntent().getSerializableExtra("topic");
		url = topic.getExtUrl();
		// The title is fixed here, so initViews uses its fallback label only if this value is
		// empty.
		titleName = "话题";
		initViews(url);
		initEvent();
	}

	private void initEvent() {
		rightBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(topic != null){
					TopicShare  topicShare = new TopicShare();
					topicShare.shareTopic(TopicWebActivity.this, topic);
				}
			}
		});
	}

	@Override
	public void setContentView() {

	}

	@Override
	public void bindController() {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void initDatas() {

	}

	@Override
	public void setDatas() {

	}

	private void initViews(String content) {
		myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		backBtn = (TextView) findViewById(R.id.normal_web_backbtn);
		backBtn.setText(TextUtils.isEmpty(titleName) ? "网页":titleName);
		webView = (WebView) findViewById(R.id.normal_webview);
		
		rightBtn = (ImageButton)findViewById(R.id.normal_web_right_btn);
		rightBtn.setImageResource(R.drawable.ic_topic_detail_title_share);
		rightBtn.setVisibility(View.VISIBLE);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		// On API 21 and later, mixed-content compatibility mode lets https pages load some http
		// resources.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// 适配 https 和 http 混合内容
			webSettings
					.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// Before API 21, CookieSyncManager must be created before cookies set through
		// CookieManager can be synced.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.createInstance(this);
		}
		CookieManager cookieManager = CookieManager.getInstance();
		// No cookie is set when HttpUtil has no session stored for that domain; the page then
		// loads without one.
		Cookie loginSession = HttpUtil.getSession("school.example");
		if (loginSession != null) {
			// A cookie with name a, value b and domain d becomes the string "a=b; domain=d".
			String sessionCookie = loginSession.name() + "="
					+ loginSession.value() + "; domain="
					+ loginSession.domain();
			cookieManager.setAcceptCookie(true);
			// The cookie is bound to the URL before the query parameters are appended below.
			cookieManager.setCookie(content, sessionCookie);

			// Persists the cookie: sync through CookieSyncManager before API 21, flush on later
			// versions.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				CookieSyncManager.getInstance().sync();
			} else {
				cookieManager.flush();
			}
		}

		// Picks the separator from whether a query already exists, so "page?x=1" gets
		// "&app_type=2&uid=…" while "page" gets "?app_type=2&uid=…".
		if (content.contains("?")) {
			content += "&app_type=2&uid=" + UserMethod.getLoginUser().account_id + "&token=" + UserMethod.getLoginUser().token;

		} else {
			content += "?app_type=2&uid=" + UserMethod.getLoginUser().account_id + "&token=" + UserMethod.getLoginUser().token;
		}

		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(mWebChromeClient);
		mHandler = new Handler();

		webView.loadUrl(content);
		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		rootViewError = (LinearLayout) findViewById(R.id.first_new_rootview_error);
		first_new_null_iv = (ImageView) findViewById(R.id.first_new_null_iv);
		first_new_null_iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry from the error image: reloads the page and swaps the web view back in
				// place of the error layout.
				webView.reload();
				webView.setVisibility(View.VISIBLE);
		        rootViewError.setVisibility(View.GONE);
			}
		});

		// Exposed to page scripts as window object "ybt"; an empty topicId shows a toast and opens
		// nothing.
		webView.addJavascriptInterface(new ITopicJsCallback() {
			@JavascriptInterface
			@Override
			public void createNewTopicMsg(final String topicId, final String topicName) {
				if(TextUtils.isEmpty(topicId)) {
					Toast.makeText(TopicWebActivity.this, "缺少话题相关信息, 无法参与", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(TopicWebActivity.this, SquareMsgNewActivity.class);
				intent.putExtra("topicName", topicName);
				intent.putExtra("topicId", topicId);
				startActivity(intent);
			}
		}, "ybt");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it steps back in web history when possible, otherwise it closes
		// the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return false;
	}

	// 点击返回上一页面而不是退出浏览器
	public void onBackPressed() {
		// Shares the back-key logic so the title back button also walks web history first.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links matching the download path are also sent to an external viewer through
			// ACTION_VIEW, and the superclass result is still returned.
			if (url.contains("download.example/appdl.do")) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			// Only these three error codes hide the web view and show the error layout; other
			// errors leave the page as it is.
			if(errorCode == -6 || errorCode == -8 || errorCode == -2){
				webView.setVisibility(View.GONE);
				rootViewError.setVisibility(View.VISIBLE);

			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		public void onReceivedSslError(android.webkit.WebView view,
				android.webkit.SslErrorHandler handler,
				android.net.http.SslError error) {
			// Hands SSL errors to the default WebViewClient handling.
			super.onReceivedSslError(view, handler, error);
		};
		
		
	}

	Handler mHandler;
	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; at a value such as 40 it is set to 40 and made visible if
			// it was INVISIBLE.
			if (newProgress == 100) {
				myProgressBar.setVisibility(View.GONE);

			} else {
				if (View.INVISIBLE == myProgressBar
						.getVisibility()) {
					myProgressBar.setVisibility(View.VISIBLE);
				}
				myProgressBar.setProgress(newProgress);
			}

			super.onProgressChanged(view, newProgress);
		}
	};

}
