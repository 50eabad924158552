/*
 * Shows a topic's external web page in a WebView and lets that page open native screens. onCreate
 * reads a serialized Topic from the intent, then initViews copies the stored HTTP session cookie
 * into the WebView cookie store, adds the login uid, token and app version to the topic URL, and
 * loads it. MyWebViewClient keeps http and https navigation inside the WebView, adding uid and
 * token to links on the topic URL's host, and swaps in an error layout on connection failures.
 * Page scripts call JsObject methods under the name "xxt" to open other screens. One of those
 * methods starts a story-info request whose response is handled in onSuccessResult.
 */
package cn.dortanor.ybt.ui.square.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.HttpUtil;
import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneMsgNewActivity;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.square.entity.Topic;
import cn.dortanor.ybt.ui.story.activity.StorySeriesInfoActivity;
import cn.dortanor.ybt.ui.story.activity.StoryTopicDetailActivity;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.StoryTopic;
import cn.dortanor.ybt.ui.story.network.YBT_StoryInfoRequest;
import cn.dortanor.ybt.ui.story.network.YBT_StoryInfoResult;
import cn.dortanor.ybt.ui.story.util.StoryUtil;
import cn.dortanor.ybt.ui.weke.activity.WekePlayActivity;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.ybt.share.TopicShare;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class TopicWebActivity extends BaseActivity {
	AdvancedWebView webView;
	LinearLayout rootViewError;
	private ImageView first_new_null_iv;
	TitleBarView titleView;
	private ProgressBar myProgressBar;
	
	
	
	/**
	 * Created in initViews, so it is null until initViews has run; onFailResult sends messages to
	 * it.
	 */
	Handler mHandler;
	/**接收的URL*/
	String url;
	/**接收的标题*/
	String titleName;
	
	/**
	 * Call id given to the story-info request; onSuccessResult and onFailResult compare against it
	 * to pick out that request's responses.
	 */
	private static int REQUEST_STORY_INFO = 102;
	
	
	
	/**
	 * The BaseActivity hooks are left empty here; all setup is done directly in onCreate through
	 * initViews and initEvent.
	 */
	@Override
	public void setContentView() {
	}
	
	@Override
	public void initDatas() {
		
	}

	@Override
	public void bindController() {
		
	}

	@Override
	public void setDatas() {
		
	}
	@Override
	public void setListener() {
		
	}
	/**
	 * Set in onCreate from the "topic" extra; supplies the page URL and the data for the share
	 * dialog.
	 */
	Topic topic;
	/**
	 * Holds this activity; several bridge methods use it as the Context.
	 */
	TopicWebActivity activity;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=  this;
		setContentView(R.layout.activity_normal_web);
		
		// The caller must put a Serializable Topic under "topic"; the next line dereferences it
		// straight away.
		topic = (Topic) getIntent().getSerializableExtra("topic");
	    url = topic.getExtUrl();
	    // initViews reads titleName for the title bar, so it must be assigned before initViews is
	    // called.
	    titleName= "话题";
	    
	    // initViews must run before initEvent, because initEvent uses titleView, which initViews
	    // looks up.
	    initViews(url);
	    initEvent();
	}

	private void initEvent() {
		titleView.setLeftClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		titleView.setRightClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The share dialog opens only when a topic was received; otherwise the share icon
				// does nothing.
				if (topic!=null) {
					ShareDialog shareDialog = new ShareDialog();
					TopicShare topicShare = new TopicShare();
					shareDialog.setData(topicShare.shareTopic(TopicWebActivity.this, topic));
					shareDialog.show(getSupportFragmentManager(), "share_dialog");
				}
			}
		});
		
	}

	@SuppressLint("NewApi")
	private void initViews(String url) {
		myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		titleView = (TitleBarView) findViewById(R.id.title_view);
		// Falls back to a generic title when titleName is empty; onCreate always sets it, so the
		// topic title is what appears.
		titleView.setTitleText(TextUtils.isEmpty(titleName) ? "网页" : titleName);
		webView = (AdvancedWebView) findViewById(R.id.normal_webview);
		
		titleView.setRightIcon(R.drawable.ic_title_share_icon);
		
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, compatibility mode lets an https page load some http
            // subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
		
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			// Before API 21, the CookieSyncManager instance must exist before sync() is called
			// further down.
			CookieSyncManager.createInstance(this);//低版本需先创建CookieSyncManager
		}
		CookieManager cookieManager = CookieManager.getInstance();
		// If no session cookie is stored under this key, the page loads without one and the cookie
		// block is skipped.
		Cookie mCookie=HttpUtil.getSession("session.school.example");
		if (mCookie != null) {
			// Builds a header-style string such as "name=value; domain=d" and stores it for the
			// topic URL.
			String cookie_string= mCookie.name() + "=" + mCookie.value() + "; domain=" + mCookie.domain();
			cookieManager.setAcceptCookie(true);
			cookieManager.setCookie(url, cookie_string);
			// Persists the cookie before loadUrl, so the first request carries it: flush on API 21
			// and later, sync on older versions.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				cookieManager.flush();
			} else {
				CookieSyncManager.getInstance().sync();
			}
		}
		final String cjurl;
		if (url.contains("?")) {
			cjurl=url+"&app_type=2&uid="+UserMethod.getLoginUser().account_id+"&token="+UserMethod.getLoginUser().token+"&appVersion="+SystemUtils.getVersion(this);
		} else {
			cjurl=url+"?app_type=2&uid="+UserMethod.getLoginUser().account_id+"&token="+UserMethod.getLoginUser().token+"&appVersion="+SystemUtils.getVersion(this);
		}
		
		webView.setWebViewClient(new MyWebViewClient());
		
		webView.setWebChromeClient(mWebChromeClient);
		mHandler = new Handler();
		webView.loadUrl(cjurl);
		
		rootViewError =(LinearLayout) findViewById(R.id.first_new_rootview_error);
		first_new_null_iv = (ImageView) findViewById(R.id.first_new_null_iv);
	    
		first_new_null_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry undoes what onReceivedError did: it reloads the page, shows the WebView
				// again and hides the error layout.
				webView.reload();
				webView.setVisibility(View.VISIBLE);
				rootViewError.setVisibility(View.GONE);
			}
		});
		
		//java通知js对应的java对象的方法
		webView.addJavascriptInterface(new JsObject(), "xxt");
	}
	

	
	
	/**
	 * Compares the hosts of the topic URL and the target, ignoring case. The result is false when
	 * the topic URL has no host, and also when the target has none, because equalsIgnoreCase(null)
	 * returns false.
	 */
	private boolean isTopicHost(String target) {
		String baseHost = Uri.parse(url).getHost();
		String targetHost = Uri.parse(target).getHost();
		return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
	}
	
	/**
	 * At 100 the bar is set GONE. Otherwise it shows the current percentage, and it is switched to
	 * VISIBLE only when its current state is INVISIBLE.
	 */
	private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                myProgressBar.setVisibility(View.GONE);
            } else {
                if (View.INVISIBLE == myProgressBar.getVisibility()) {
                    myProgressBar.setVisibility(View.VISIBLE);
                }
                myProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    };
	
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// http and https links are loaded in this same WebView. Every other scheme also
			// returns true, so the WebView does not load it and nothing else is started.
			if (url.startsWith("http:") || url.startsWith("https:")) {
				// A link matching this download path is opened with an external ACTION_VIEW
				// intent, then execution continues and the WebView loads it as well.
				if (url.contains("wx.download.example/appdl.do")) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				if (!url.contains("&token") && isTopicHost(url)) {
					if (url.contains("?")) {
						url+="&uid="+UserMethod.getLoginUser().account_id+"&token="+UserMethod.getLoginUser().token;
					} else {
						url+="?uid="+UserMethod.getLoginUser().account_id+"&token="+UserMethod.getLoginUser().token;
					}
				}
				webView.loadUrl(url);
				return true;
			}
			return true;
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
		public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
			// Only connect, timeout and host-lookup errors replace the page with the error layout;
			// other error codes leave the WebView showing.
			if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT||errorCode==ERROR_HOST_LOOKUP) {
				webView.setVisibility(View.GONE);
				rootViewError.setVisibility(View.VISIBLE);
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Every SSL error is answered with cancel(), so the page that raised it does not load.
			handler.cancel();
			super.onReceivedSslError(view, handler, error);
		};
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps back through the WebView history first and finishes only when there
		// is none left. Other keys return false without calling super.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
	
	/**
	 * Created on the main thread when the activity is constructed. Bridge methods run on a WebView
	 * background thread, so closeActivity posts finish() here.
	 */
	public Handler mWebHande = new Handler();
	final class JsObject {
        @JavascriptInterface
        public void toSendClasszone() {
        	// Reads the class-zone unit list from the database before opening
        	// ClasszoneMsgNewActivity.
        	ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
        	Intent intent = new Intent(TopicWebActivity.this, ClasszoneMsgNewActivity.class);
    		intent.putExtra("maxid", Integer.MAX_VALUE-1);
    		startActivity(intent);
        }
        
        @JavascriptInterface
        public void toSquareTopicMain() {
        	Intent intent = new Intent();  
    		intent.setClass(TopicWebActivity.this,SquareMainActivity.class);  
    		startActivity(intent);
        }
        
        @JavascriptInterface
        public void toSquareTopicDetail(String topicId, String topicName) {
        	// An empty or null topicId shows a toast and skips navigation; each bridge method
        	// below uses the same guard.
        	if (TextUtils.isEmpty(topicId)) {
        		Toast.makeText(TopicWebActivity.this, "缺少话题相关信息, 无法跳转详情页", Toast.LENGTH_SHORT).show();
        		return;
        	}
        	Intent intent = new Intent();  
    		intent.setClass(TopicWebActivity.this,TopicDetailActivity.class);
    		intent.putExtra("topicId", topicId);
    		intent.putExtra("topicName", topicName);
    		intent.putExtra("from", "wz");
    		startActivity(intent);
    		// The topic detail screen replaces this one, so Back from it does not return to this
    		// page.
    		finish();
        }
        
        @JavascriptInterface
        public void createNewTopicMsg(String topicId, String topicName) {
        	if (TextUtils.isEmpty(topicId)) {
        		Toast.makeText(TopicWebActivity.this, "缺少话题相关信息, 无法参与", Toast.LENGTH_SHORT).show();
        		return;
        	}
        	Intent intent = new Intent(TopicWebActivity.this, SquareMsgNewActivity.class);
        	intent.putExtra("topicName", topicName);
        	intent.putExtra("topicId", topicId);
        	startActivity(intent);
        }
        
        @JavascriptInterface
        public void closeActivity() {
        	// finish() runs on the main thread through mWebHande rather than on the bridge thread.
        	mWebHande.post(new Runnable() {
				
				@Override
				public void run() {
					TopicWebActivity.this.finish();
				}
			});
        }
        
        @JavascriptInterface
    	public void resultStoryTopic2(String topicId) {
        	if (TextUtils.isEmpty(topicId)) {
        		Toast.makeText(activity, "缺少故事专题相关信息, 无法跳专题页", Toast.LENGTH_SHORT).show();
        		return;
        	}
    		Intent intent = new Intent(activity, StoryTopicDetailActivity.class);
    		// Only the id is set on the StoryTopic passed as "bean"; StoryTopicDetailActivity
    		// receives no other fields.
    		StoryTopic topic = new StoryTopic();
    		topic.setId(topicId);
    		intent.putExtra("bean", topic);
    		startActivity(intent);
    	}
        
        @JavascriptInterface
    	public void resultStoryDetail(String storyId) {
        	if (TextUtils.isEmpty(storyId)) {
        		Toast.makeText(TopicWebActivity.this, "缺少故事相关信息, 无法跳转播放页", Toast.LENGTH_SHORT).show();
        		return;
        	}
        	// A story is not opened directly. Its info is fetched first, and onSuccessResult
        	// starts playback once the response arrives.
        	doStoryInfoRequest(storyId);
    	}
        
        @JavascriptInterface
        public void resultStorySeriesInfo(String seriesId) {
        	if (TextUtils.isEmpty(seriesId)) {
        		Toast.makeText(activity, "缺少系列故事相关信息, 无法跳转播放页", Toast.LENGTH_SHORT).show();
        		return;
        	}
    		Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
    		intent.putExtra("id", seriesId);
    		startActivity(intent);
        }
        
        /**js调用微课专栏*/
        @JavascriptInterface
        public void toWekeSpecailDetail(String specialId) {
        	// The one-argument form forwards an empty courseId to the two-argument form.
        	toWekeSpecailDetail(specialId, "");
        }
        
        /**js调用微课专栏(带有播放课时课程id)*/
        @JavascriptInterface
        public void toWekeSpecailDetail(String specialId, String courseId) {
        	if (TextUtils.isEmpty(specialId)) {
        		Toast.makeText(activity, "缺少微课专栏相关信息, 无法跳转播放页", Toast.LENGTH_SHORT).show();
        		return;
        	}
        	Intent intent = new Intent(activity, WekePlayActivity.class);
			intent.putExtra("specialId", specialId);
			intent.putExtra("courseId", courseId);
			// NEW_TASK together with CLEAR_TOP means an existing WekePlayActivity in the task is
			// brought forward, and activities above it are cleared.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  
	                Intent.FLAG_ACTIVITY_CLEAR_TOP);  
			startActivity(intent);
        }
        
        @JavascriptInterface
        public void resultQinziDetail(String activityId) {
        	if (TextUtils.isEmpty(activityId)) {
        		Toast.makeText(TopicWebActivity.this, "缺少活动相关信息, 无法跳转详情页", Toast.LENGTH_SHORT).show();
        		return;
        	}
        	Intent intent = new Intent(TopicWebActivity.this, QuXueProgramDetailActivity.class);
        	intent.putExtra("activityId", activityId);
    		startActivity(intent);
        }
        
        /**
         * A fixed toString, so the bridge object never reports its class or hash to callers.
         */
        @Override
        public String toString() {
        	return "injectedObject";
        }
    }
	
	
	
	
	private void doStoryInfoRequest(String storyId) {
		// The request is tagged with REQUEST_STORY_INFO so its result can be recognized in the
		// callbacks.
		YBT_StoryInfoRequest req = new YBT_StoryInfoRequest(REQUEST_STORY_INFO);
		req.setStoryId(storyId);
		SendRequets(req, "post", false);
	}
	
	
	@Override
	public void onSuccessResult(final HttpResultBase base) {
		// On resultCode 1 the single returned story is wrapped in a one-element list and played as
		// the current item. Any other code shows resultMsg in an alert.
		if (base.getCallid() == REQUEST_STORY_INFO) {
			YBT_StoryInfoResult result = (YBT_StoryInfoResult) base;
			if (result.datas.resultCode == 1) {
				List<AllStory> stList = new ArrayList<AllStory>();
				stList.add(result.datas.data);
				StoryUtil.playStroy(activity, stList, stList.get(0));
			} else {
				alertCommonText(result.datas.resultMsg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase base) {
		if (base.getCallid() == REQUEST_STORY_INFO) {
			// Sends a message with what 4 and a failure text to mHandler, created in initViews.
			mHandler.obtainMessage(4, "故事详情获取失败").sendToTarget();
		}
	}
	
	
	@Override
	public void onStartResult(int callid, Object caller) {
		
		// The loading dialog appears at the start of every request, whatever its callid;
		// onStopResult dismisses it.
		showLoadDialog("加载中...");
	}

	@Override
	public void onStopResult(int callid, Object caller) {
		DismissLoadDialog();
	}
}
