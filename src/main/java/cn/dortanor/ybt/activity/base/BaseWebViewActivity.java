/*
 * Hosts a JavaScript-enabled WebView screen that subclasses fill with content. It binds the shared
 * layout and sets up the WebView, a progress listener and a bridge object named "xxt". When a page
 * finishes without the "ybtuser=1" cookie, contains Constansss.HOST_FIRST and is on one of four
 * domains, it posts a token request. onSuccessResult hands the token to mHandler, which reloads
 * the current URL with the token appended. Bridge calls open native screens or fetch a story, and
 * a successful fetch replaces the player's list and starts playback. Timeout, lookup and connect
 * errors swap the WebView for a retry view.
 */
package cn.dortanor.ybt.activity.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.classzone.activity.ClasszoneMsgNewActivity;
import cn.dortanor.ybt.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.firstparent.activity.YBT_QinziTokenRequest;
import cn.dortanor.ybt.firstparent.activity.YBT_QinziTokenResult;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.module.square.MySquareActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.ybt.story.activity.GllPlayActivity;
import cn.dortanor.ybt.story.activity.StoryTopicActivity;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.network.YBT_StoryInfoRequest;
import cn.dortanor.ybt.story.network.YBT_StoryInfoResult;
import cn.dortanor.ybt.story.service.GllPlayService;
import cn.dortanor.ybt.story.util.ToolUtils;
import cn.dortanor.module.story.util.XlogUtils;

import java.util.List;
import java.util.Locale;

public abstract class BaseWebViewActivity extends BaseActivity {
	protected RelativeLayout back_area;
	protected TextView tv_title, btn_right;
	protected AdvancedWebView webview;
	protected ProgressBar myProgressBar;
    protected LinearLayout rootViewError;
    protected ImageView nullIv;

	/**
	 * Call ids that onStartResult, onSuccessResult and onFailResult use to tell the token request
	 * from the story request.
	 */
	private static int REQUESTID = 1;
	private static int REQUEST_STORY_INFO = 2;
	/**
	 * Counts token requests for this activity and is never reset. Requests go out while it is 1 to
	 * 5, so at most five are sent.
	 */
	private int time = 1;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_base_webview);
	}

	@Override
	public void bindController() {
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_right = (TextView) findViewById(R.id.btn_right);
        webview = (AdvancedWebView) findViewById(R.id.webview);
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        rootViewError = (LinearLayout) findViewById(R.id.first_new_rootview_error);
        nullIv = (ImageView) findViewById(R.id.first_new_null_iv);
	}

	@Override
	public void setListener() {
        // The retry view appears only after onReceivedError. Tapping reloads the page and brings
        // the WebView back.
        nullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.reload();
                webview.setVisibility(View.VISIBLE);
                rootViewError.setVisibility(View.GONE);
            }
        });
	}

	@Override
	public void initDatas() {
		// Pages are always fetched from the network and never from the cache.
		webview.getSettings().setCacheMode(
				WebSettings.LOAD_NO_CACHE);
		// Mixed content modes exist only from API 21, so older devices keep their default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webview.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webview.setWebViewClient(new Myclient());

		webview.setWebChromeClient(mWebChromeClient);
		webview.getSettings().setJavaScriptEnabled(true);
		// Page script calls the JsObject methods as window.xxt. These calls arrive on a WebView
		// background thread, not the main thread.
		webview.addJavascriptInterface(new JsObject(), "xxt");
	}

	@Override
	public void setDatas() {
	}
	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is set GONE. Below 100, only an INVISIBLE bar is made visible again,
			// so a bar that is GONE stays hidden.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Every result goes to the WebView first and then to the base class.
		webview.onActivityResult(requestCode, resultCode, intent);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@SuppressLint("HandlerLeak")
	public Handler mWebHande = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {

			// What 1 carries the token from onSuccessResult in its Bundle under "data". What 4
			// carries alert text from onFailResult in obj.
			switch (msg.what) {

			case 1:
                String mainurl = webview.getUrl();
                // A URL that is missing or not on one of the listed domains is left alone, so the
                // token is never appended for other sites.
                if(mainurl == null || !isXXTWeb(mainurl)){
                    break;
                }
                if(mainurl.contains("?")){
                    webview.loadUrl(mainurl + "&token="
                            + msg.getData().getString("data"));
                }else{
                    webview.loadUrl(mainurl + "?token="
                            + msg.getData().getString("data"));
                }

				break;
            case 4:
                ShowMsg.alertCommonText(activity, (String) msg.obj);
                break;
			default:

				break;
			}
		}
	};

    protected boolean isXXTWeb(String url){
        boolean isXXTWeb;
        if(url.isEmpty()){
            isXXTWeb = false;
        }else{
            String host = Uri.parse(url).getHost();
            if(host != null && (isHostOf(host, "10086.cn") || isHostOf(host, "youbeitong.cn") || isHostOf(host, "xxt.cn") || isHostOf(host, "nmgxxt.cn"))){
                isXXTWeb = true;
            }else{
                isXXTWeb = false;
            }
        }
        return isXXTWeb;
    }

    /**
     * Lowercases the host, then accepts an exact match or a dot-prefixed suffix. "a.youbeitong.cn"
     * matches "youbeitong.cn", but "xyoubeitong.cn" does not.
     */
    private boolean isHostOf(String host, String domain){
        String h = host.toLowerCase(Locale.US);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    /**
     * A plain substring test on the whole URL, so the query or path can also match.
     */
    private boolean isDYFMWeb(String url){
        if(url.isEmpty()){
            return false;
        }
        if(url.contains(Constansss.HOST_FIRST)){
            return true;
        }else{
            return false;
        }
    }

	private class Myclient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only http and https links are loaded here. Because true is always returned, links
			// with any other scheme go nowhere.
			if (url.startsWith("http:") || url.startsWith("https:")) {
				// 下载远程apk
				if(url.contains("wx.jzh.cn/appdl.do")){
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				webview.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			// Also closes the loading dialog that onStartResult shows for a story request.
			DismissLoadDialog();
			// Only these three codes switch to the retry view. Other errors leave the WebView on
			// screen.
			if(errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT){
                webview.setVisibility(View.GONE);
                rootViewError.setVisibility(View.VISIBLE);
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			DismissLoadDialog();
			CookieManager cookieManager = CookieManager.getInstance();
			String CookieStr = cookieManager.getCookie(url);
			// The token is requested only when the cookie lacks "ybtuser=1" and the URL passes
			// both the HOST_FIRST and domain checks, up to the five-request cap.
			if (CookieStr == null || !CookieStr.contains("ybtuser=1")) {
				if(isDYFMWeb(url)){
					if(!isXXTWeb(url)||time>5){
						return;
					}
					time ++;
					YBT_QinziTokenRequest request = new YBT_QinziTokenRequest(
							REQUESTID);
					// The reply comes back through onSuccessResult with call id REQUESTID.
					SendRequets(request, "post", false);
				}
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
									   SslError error) {
			// 证书错误时按默认处理，取消加载
			super.onReceivedSslError(view, handler, error);
		}

	}

	final class JsObject {
		@Override
		public String toString() {
			return "injectedObject";
		}

		@JavascriptInterface
		public void closeActivity() {
			// finish must run on the main thread, so the bridge call is posted rather than run
			// directly.
			mWebHande.post(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		}

		/**
		 * 查看活动详情
		 * @param activityId 活动id
		 */
		@JavascriptInterface
		public void resultQinziDetail(String activityId) {
			if (TextUtils.isEmpty(activityId)) {
				Toast.makeText(BaseWebViewActivity.this, "缺少活动相关信息, 无法跳转详情页", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(BaseWebViewActivity.this, QuXueProgramDetailActivity.class);
				intent.putExtra("activityId", activityId);
				startActivity(intent);
			}
		}

        @JavascriptInterface
        public void toSendClasszone() {

            List<YBT_UnitListResponse.UnitList_Unit> list=ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
            // The composer opens only when the local database holds at least one class unit.
            // Otherwise an alert is shown.
            if(list!=null&&list.size()>0){
                Intent intento = new Intent(BaseWebViewActivity.this,ClasszoneMsgNewActivity.class);
                int maxid = Integer.MAX_VALUE-1;
                intento.putExtra("maxid",maxid);
                startActivity(intento);
            }else{
                ShowMsg.alertCommonText(BaseWebViewActivity.this,"没有可以发送的班级信息");
            }
        }

		@JavascriptInterface
		public void toSquareTopicMain() {//跳转话题广场
			Intent intent=new Intent();
			intent.setClass(BaseWebViewActivity.this, MySquareActivity.class);
			BaseWebViewActivity.this.startActivity(intent);

		}

		@JavascriptInterface
		public void toSquareTopicDetail(String topicId,String topicName) {//跳转话题详情
			if (TextUtils.isEmpty(topicId)) {
				Toast.makeText(BaseWebViewActivity.this, "缺少话题相关信息, 无法跳转详情页", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent=new Intent();
				intent.setClass(BaseWebViewActivity.this, TopicDetailActivity.class);
				intent.putExtra("topicId",topicId);
				intent.putExtra("topicName",topicName);
				BaseWebViewActivity.this.startActivity(intent);
			}

		}

		@JavascriptInterface
		public void resultStoryTopic(String topicId){
			if(TextUtils.isEmpty(topicId)){
				Toast.makeText(activity, "缺少故事专题相关信息, 无法跳专题页", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent(activity, StoryTopicActivity.class);
				intent.putExtra("id", topicId);
				intent.putExtra("name", "topic");
				startActivity(intent);

			}
		}

		@JavascriptInterface
		public void resultStoryDetail(String storyId){
			if(TextUtils.isEmpty(storyId)){
				Toast.makeText(activity, "缺少故事相关信息, 无法跳转播放页", Toast.LENGTH_SHORT).show();
			}else{
				// Nothing opens yet. Playback starts only when onSuccessResult gets the story
				// info.
				doStoryInfoRequest(storyId);
			}
		}

	}

	private void doStoryInfoRequest(String storyId){

		YBT_StoryInfoRequest request = new YBT_StoryInfoRequest(
				REQUEST_STORY_INFO);
		request.setStoryId(storyId);
		SendRequets(request, "post", false);

	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		// The cast relies on the call id matching the request type that was sent.
		if (result.getCallid() == REQUESTID) {
			YBT_QinziTokenResult info = (YBT_QinziTokenResult) result;

			// 取到token后拼接到当前页面地址重新加载
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("data", info.datas.userToken);
			message.setData(bundle);
			message.what = 1;
			// mHandler's case 1 appends this token to the current page URL and reloads it.
			mHandler.sendMessage(message);
		} else if (result.getCallid() == REQUEST_STORY_INFO) {
			YBT_StoryInfoResult re = (YBT_StoryInfoResult) result;
			// resultCode 1 means success. Any other value shows resultMsg instead.
			if (1 == re.datas.resultCode) {
				// The playing story is read before the list is cleared, so it can still be logged
				// as ended.
				Story nowStory = GllPlayService.getPlayingStory();
				GllPlayService.playList.clear();
				GllPlayService.playList.add(re.datas.data);
				if(nowStory != null){
					XlogUtils.getInstance().storyNewEnd(this, nowStory.getId());
				}
				Intent intent = new Intent();
				intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
				// Position 0 is the only entry, the story just added.
				intent.putExtra("listPosition", 0);
				intent.putExtra("MSG", ToolUtils.PLAY_MSG);
				intent.setPackage(getPackageName());
				startService(intent);

				Intent intent11 = new Intent(activity, GllPlayActivity.class);
				startActivity(intent11);
                // Tells listeners that entry 0 is now current.
                Intent sendIntent = new Intent("com.app.gululu.app.UPDATE_ACTION");
                sendIntent.putExtra("current", 0);
                sendBroadcast(sendIntent);
			} else {
				alertCommonText(re.datas.resultMsg);
			}
		}
	}
	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		// Closes any loading dialog when a request stops.
		DismissLoadDialog();
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		// Only a failed story request shows an alert, through mHandler case 4. A failed token
		// request stays silent.
		if(result.getCallid()==REQUEST_STORY_INFO){
			mHandler.obtainMessage(4,"故事详情获取失败")
					.sendToTarget();
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		// Only the story request shows a loading dialog. The token request runs in the background.
		if(callid==REQUEST_STORY_INFO){
			showLoadDialog("加载中...");
		}
	}
}
