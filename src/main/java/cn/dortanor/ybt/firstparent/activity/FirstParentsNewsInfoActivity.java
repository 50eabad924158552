/*
 * Shows a pushed news article in an embedded WebView and lets the user act on it. initDatas reads
 * the pushed item from the launching intent and adds login parameters to its URL when the host
 * belongs to the HOST_FIRST site. It then copies the shared session cookie into the WebView and
 * loads the page, and the page's JavaScript can call back through the JsObject bridge. The
 * top-right menu forwards, favours, posts to the class zone or shares the article. The network
 * requests it sends report back through onSuccessResult and onFailResult, which hand their data to
 * mHandler by what-code. A fast rightward swipe, the back area or the back key closes the page or
 * steps back through it.
 */
package cn.dortanor.ybt.firstparent.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.okHttp.PersistentCookieStore;
import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.classzone.activity.ClasszoneActivity;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneGetShareUnitListRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneGetShareUnitListResponse;
import cn.dortanor.ybt.classzone.util.ClassZoneTransmitUtil;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.favor.YBT_SendFavorRequest;
import cn.dortanor.ybt.favor.YBT_SendFavorResult;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.share.Share;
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
import cn.dortanor.ybt.transmit.TransmitOrginalChatListActivity;
import cn.dortanor.ybt.ui.Right_Menu;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.module.story.util.XlogUtils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Cookie;

public class FirstParentsNewsInfoActivity extends BaseActivity {
	/**
	 * Call IDs 1, 100, 101 and 102 keep results apart in onSuccessResult and onFailResult, so any
	 * new request needs an ID distinct from all four.
	 */
	private static int REQUESTID = 1;
	private static int REQUEST_STORY_INFO = 102;
	private AdvancedWebView webview;
	private TextView btn_right;
	private TextView tv_title;
	/**
	 * Starts as the pushed item's URL, may get login parameters appended in initDatas, and is
	 * reused by mHandler for later reloads.
	 */
	private String mainurl = null;
	private Intent intent;
	/**
	 * Each menu action returns without doing anything while this is null; forward, class-zone and
	 * share first write the article JSON into it.
	 */
	private ChatMessageBean transmitdata;
	private RelativeLayout back_area;
	private ProgressBar myProgressBar;// 页面加载进度
	private PushXmlHandler.ItemStruct itemStruct;
	private int time = 1;
	private RelativeLayout ly_back;
	/** 网络出错时,显示界面 */
	private LinearLayout rootViewError;
	/**
	 * Tapping this image retries the failed load, see setListener.
	 */
	private ImageView nullIv;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_firstparent_newsinfo);
	}

	@Override
	public void bindController() {
		webview = (AdvancedWebView) findViewById(R.id.webview);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		btn_right = (TextView) findViewById(R.id.btn_right);
		tv_title = (TextView) findViewById(R.id.tv_title);
		myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		rootViewError = (LinearLayout) findViewById(R.id.first_new_rootview_error);
		nullIv = (ImageView) findViewById(R.id.first_new_null_iv);
	}

	@Override
	public void setListener() {
		btn_right.setOnClickListener(oncl);
		webview.setOnTouchListener(otclback);
		back_area.setOnClickListener(oncl);
		nullIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reverses the swap done in onReceivedError: the page reloads and the web view
				// replaces the error layout.
				webview.reload();
				webview.setVisibility(View.VISIBLE);
				rootViewError.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Returns false without hiding anything when no view has focus, because getCurrentFocus() then
	 * returns null and the NullPointerException is caught.
	 */
	private boolean hideKeyBoard() {
		boolean rlt = false;
		try {
			// hide keyboard
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			rlt = true;
		} catch (NullPointerException ignored) {
		}
		return rlt;

	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void initDatas() {
		intent = getIntent();
		// itemStruct.Url is read right after this without a null check, so the launching intent is
		// expected to carry a PushXmlHandler.ItemStruct under "dataj".
		itemStruct = (cn.dortanor.ybt.push.igetui.PushXmlHandler.ItemStruct) intent
				.getSerializableExtra("dataj");
		mainurl = itemStruct.Url;
		if (isDYFMWeb(mainurl)) {
			if (mainurl.contains("?")) {
				mainurl += ("&app_type=2&uid="
						+ UserMethod.getLoginUser().account_id + "&token=" + UserMethod
						.getLoginUser().token);
			} else {
				mainurl += ("?app_type=2&uid="
						+ UserMethod.getLoginUser().account_id + "&token=" + UserMethod
						.getLoginUser().token);
			}
		}
		transmitdata = (ChatMessageBean) intent.getSerializableExtra("transmitdata");
		WebSettings webSetting = webview.getSettings();
		// With LOAD_NO_CACHE every load, including reloads from the menu and mHandler, fetches the
		// page from the network.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setWebViewClient(new Myclient());
		webview.setWebChromeClient(mWebChromeClient);
		webSetting.setJavaScriptEnabled(true);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode lets an HTTPS page load some HTTP subresources instead of
			// blocking all of them.
			webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		SharePrefUtil.getString(FirstParentsNewsInfoActivity.this, "ybtuser", "0");
		// Before Lollipop CookieSyncManager must be created before getInstance(), which the sync
		// call further down needs.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CookieSyncManager.createInstance(this);
		}

		CookieManager cookieManager = CookieManager.getInstance();
		// Copies the app's session cookie for the shared portal domain so the page request carries
		// the same login session as the app's own HTTP calls; it is set before loadUrl so the
		// first request already includes it.
		Cookie cookie = getSession("portal.schoolapp.example");
		if (cookie != null) {
			// Builds a "name=value; domain=host" header string, the format CookieManager.setCookie
			// accepts.
			String cookieString = cookie.name() + "=" + cookie.value() + "; domain="
					+ cookie.domain();

			cookieManager.setAcceptCookie(true);
			cookieManager.setCookie(mainurl, cookieString);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// flush writes the cookie store to persistent storage on Lollipop and later; older
				// versions use CookieSyncManager.sync instead.
				cookieManager.flush();
			} else {
				CookieSyncManager.getInstance().sync();
			}
		}

		webview.loadUrl(mainurl);
		// Exposes JsObject to page scripts as the global "xxt"; only its @JavascriptInterface
		// methods can be called from JavaScript.
		webview.addJavascriptInterface(new JsObject(), "xxt");
	}

	@Override
	public void setDatas() {
		// Empty text so the button shows only its "more" icon background.
		btn_right.setText("");
		btn_right.setBackgroundResource(R.drawable.tab_more);
		tv_title.setText(itemStruct.FromUserName);
		// nameList and iconList are parallel, the label at index i drawn with icon i; menuHandler
		// matches these labels by exact text, so a label changed here must change there too.
		nameList.add("转发到聊天");
		nameList.add("收藏");
		nameList.add("转发到班级圈");
		nameList.add("分享");
		iconList.add(R.drawable.send_friend_icon);
		iconList.add(R.drawable.send_to_favor);
		iconList.add(R.drawable.send_classzone_icon);
		iconList.add(R.drawable.send_share_icon);
	}

	private VelocityTracker mVelocityTracker;
	private float xMove;// x轴偏移量
	private float xDown;// x轴按下的位置
	/**
	 * Example: dragging 350 px right at 500 px/s closes the page; 250 px at any speed does not.
	 */
	private static final int XDISTANCE_MIN = 300;// x轴滑动的距离
	private static final int XSPEED_MIN = 200;// x轴的移动速度（像素/秒）
	protected final int CallId_Favor = 100;
	protected final int CallId_ClassUnitList = 101;

	/**
	 * Every event is fed to the velocity tracker first; returning false leaves the touch to the
	 * WebView, so scrolling and taps still work.
	 */
	protected View.OnTouchListener otclback = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			createVelocityTracker(event);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates are used so the distance is not affected by the WebView
				// scrolling under the finger.
				xDown = event.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				// 向右滑动的距离和速度都足够时关闭页面
				xMove = event.getRawX();
				int distanceX = (int) (xMove - xDown);
				int xSpeed = getScrollVelocity();
				// A leftward drag gives a negative distance, so it never closes the page even
				// though getScrollVelocity returns an absolute speed.
				if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);
				}
				break;
			case MotionEvent.ACTION_UP:
				// The tracker is released on UP; the next event obtains a fresh one through
				// createVelocityTracker.
				recycleVelocityTracker();
				break;
			default:
				break;
			}

			return false;
		}
	};
	List<String> nameList = new ArrayList<String>();
	List<Integer> iconList = new ArrayList<Integer>();
	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.equals(back_area)) {
				hideKeyBoard();
				// When this activity is the root of its task, finishing would leave no screen
				// behind it, so MainActivity is started with NEW_TASK|CLEAR_TOP instead and this
				// one is not finished.
				if (isTaskRoot()) {
					Intent intento = new Intent();
					intento.setClass(FirstParentsNewsInfoActivity.this, MainActivity.class);
					intento.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intento);
				} else {
					finish();
				}
			} else if (v.equals(btn_right)) {
				showRightPopupWindow();
			}
		}
	};

	private void showRightPopupWindow() {
		// Right_Menu is given menuHandler, which receives the label the user picks.
		Right_Menu menu = new Right_Menu(this, menuHandler);
		menu.showMenu(btn_right, nameList, iconList);
	}

	/**
	 * Created during activity construction, so it runs on the main thread; JsObject uses it to
	 * move work off the JavaScript bridge thread.
	 */
	public Handler mWebHande = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	public Handler menuHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			// The chosen menu label arrives under the key "data" and is compared with the strings
			// added in setDatas.
			String name = data.getString("data");
			if ("转发到聊天".equals(name)) {
				if (itemStruct.ArticleId == null) {
					ShowMsg.alertCommonText(FirstParentsNewsInfoActivity.this,
							"ArticleId为空，此操作不能执行。");
					return;
				}
				webview.reload();
				if (transmitdata == null) {
					return;
				}
				// The pushed item is serialized to JSON as the forwarded content, and transmitdata
				// travels on under "dataj".
				Gson gson = new Gson();
				transmitdata.setTransmitContent(gson.toJson(itemStruct));
				Intent intento = new Intent();
				intento.setClass(FirstParentsNewsInfoActivity.this,
						TransmitOrginalChatListActivity.class);
				intento.putExtra("dataj", transmitdata);
				startActivity(intento);
			} else if ("转发到公告".equals(name)) {
				if (itemStruct.ArticleId == null) {
					ShowMsg.alertCommonText(FirstParentsNewsInfoActivity.this,
							"ArticleId为空，此操作不能执行。");
					return;
				}
				webview.reload();
				Gson gson = new Gson();
				Intent intento = new Intent();
				intento.setClass(FirstParentsNewsInfoActivity.this,
						SendNoticeActivity.class);
				if (transmitdata == null) {
					return;
				}
				transmitdata.setTransmitContent(gson.toJson(itemStruct));
				intento.putExtra("dataj", transmitdata);
				startActivity(intento);
			} else if ("收藏".equals(name)) {
				// Favouring needs ArticleId as the resource id and transmitdata's message id, both
				// read by dealFavor.
				if (itemStruct.ArticleId == null) {
					ShowMsg.alertCommonText(FirstParentsNewsInfoActivity.this,
							"ArticleId为空，此操作不能执行。");
					return;
				}
				if (transmitdata == null) {
					return;
				}
				dealFavor();
			} else if ("转发到班级圈".equals(name)) {
				if (transmitdata == null) {
					return;
				}
				// No ArticleId check here; the content is set now and used later, when the class
				// unit list arrives as mHandler what 2.
				Gson gson = new Gson();
				transmitdata.setTransmitContent(gson.toJson(itemStruct));
				dealtransmitToClassZone();
			} else if ("分享".equals(name)) {
				if (transmitdata == null) {
					return;
				}
				Gson gson = new Gson();
				transmitdata.setTransmitContent(gson.toJson(itemStruct));
				// Share receives transmitdata with the article JSON already set.
				Share share = new Share(FirstParentsNewsInfoActivity.this, transmitdata);
				share.share();
			}
			super.handleMessage(msg);
		}
	};
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Codes: 1 loads with a fetched token, 2 forwards to class zone, 3 loads the plain
			// URL, 4 and 5 show msg.obj as an alert.
			switch (msg.what) {
			case 1:
				if (mainurl.contains("?")) {
					webview.loadUrl(mainurl + "&token=" + msg.getData().getString("data"));
				} else
					webview.loadUrl(mainurl + "?token=" + msg.getData().getString("data"));
				break;
			case 2:
				// Filled by the class-unit branch of onSuccessResult only when the server returned
				// resultCode 1.
				YBT_ClasszoneGetShareUnitListResponse.YBT_ClasszoneGetShareUnitResponse_struct shareUnitList = (YBT_ClasszoneGetShareUnitListResponse.YBT_ClasszoneGetShareUnitResponse_struct) msg
						.getData().getSerializable("data");
				if (shareUnitList.data == null || shareUnitList.data.size() < 1) {
					ShowMsg.alertFailText(FirstParentsNewsInfoActivity.this, "没有可转发的班级圈");
				}
				new ClassZoneTransmitUtil(FirstParentsNewsInfoActivity.this, transmitdata)
						.dealTransToClassZone(shareUnitList);
				break;
			case 3:
				// Sent by onFailResult when the token request fails, so the page still loads, only
				// without a token.
				webview.loadUrl(mainurl);
				break;
			case 4:
				ShowMsg.alertCommonText(FirstParentsNewsInfoActivity.this,
						(String) msg.obj);
				break;
			case 5:
				ShowMsg.alertSucccessText(FirstParentsNewsInfoActivity.this,
						(String) msg.obj);
			default:
				break;
			}
		}
	};
	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is set GONE; only an INVISIBLE bar is reshown below, so once GONE it
			// stays hidden for later loads in this activity.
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

	/**
	 * 获取到公用的 session
	 * 
	 * @param domain
	 *            域名
	 * @return Cookie
	 */
	private Cookie getSession(String domain) {
		// Reads the persisted cookies and returns the first JSESSIONID whose domain equals the
		// argument exactly; a cookie stored for a subdomain does not match, and an empty store
		// gives null.
		PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
		List<Cookie> cookies = myCookieStore.getCookies();
		for (Cookie cookie : cookies) {
			if ("JSESSIONID".equals(cookie.name()) && domain.equals(cookie.domain())) {
				return cookie;
			}
		}

		return null;
	}

	/**
	 * 请求(故事请求)
	 * 
	 * @param storyId
	 */
	private void doStoryInfoRequest(String storyId) {
		// The result returns under REQUEST_STORY_INFO, for which onStartResult also shows a
		// loading dialog.
		YBT_StoryInfoRequest request = new YBT_StoryInfoRequest(REQUEST_STORY_INFO);
		request.setStoryId(storyId);
		SendRequets(request, "post", false);
	}

	/**
	 * 判断链接是否属于指定的几个站点
	 */
	private boolean isXXTWeb(String url) {
		// True only for a non-empty URL whose host is one of the listed domains or a subdomain of
		// one, using isHostOf.
		return !url.isEmpty()
				&& (isHostOf(url, "10086.cn") || isHostOf(url, "schoolapp.example")
						|| isHostOf(url, "xxt.cn") || isHostOf(url, "nmgxxt.cn"));
	}

	/**
	 * 判断链接是否属于 HOST_FIRST 站点
	 */
	private boolean isDYFMWeb(String url) {
		if (url.isEmpty()) {
			return false;
		}
		// HOST_FIRST may be a full URL or a bare host name; a bare name such as "example.org" has
		// no scheme, so getHost() returns null and the raw constant is used as the domain.
		String domain = Uri.parse(Constansss.HOST_FIRST).getHost();
		if (domain == null) {
			domain = Constansss.HOST_FIRST;
		}
		return isHostOf(url, domain);
	}

	/**
	 * 判断链接的主机名是否为指定域名或其子域名
	 */
	private boolean isHostOf(String url, String domain) {
		String host = Uri.parse(url).getHost();
		if (host == null || TextUtils.isEmpty(domain)) {
			return false;
		}
		// Locale.US keeps the lowercasing free of locale-specific rules such as the Turkish
		// dotless i.
		host = host.toLowerCase(Locale.US);
		String d = domain.toLowerCase(Locale.US);
		return host.equals(d) || host.endsWith("." + d);
	}

	private class Myclient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true for every URL, so the WebView never navigates on its own: http and
			// https links load in this same view and any other scheme is ignored. A link to the
			// download path also opens an ACTION_VIEW intent and still loads here.
			if (url.startsWith("http:") || url.startsWith("https:")) {
				if (url.contains("wx.jzh.cn/appdl.do")) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
				webview.loadUrl(url);
				return true;
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			// The loading dialog is closed on both error and finish, whichever comes first.
			DismissLoadDialog();
			// Only these connection-level failures swap in the error layout; other errors leave
			// the web view showing.
			if (errorCode == WebViewClient.ERROR_HOST_LOOKUP
					|| errorCode == WebViewClient.ERROR_TIMEOUT
					|| errorCode == WebViewClient.ERROR_CONNECT) {
				webview.setVisibility(View.GONE);
				rootViewError.setVisibility(View.VISIBLE);
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			DismissLoadDialog();
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书校验失败时使用默认处理，取消加载
			super.onReceivedSslError(view, handler, error);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Every result goes to AdvancedWebView before the base class handles it.
		webview.onActivityResult(requestCode, resultCode, intent);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first walks back through the page history and only leaves the activity when
		// there is none.
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == REQUESTID) {
			YBT_QinziTokenResult info = (YBT_QinziTokenResult) result;
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("data", info.datas.userToken);
			message.setData(bundle);
			message.what = 1;
			mHandler.sendMessage(message);
		} else if (result.getCallid() == CallId_Favor) {
			YBT_SendFavorResult item = (YBT_SendFavorResult) result;
			// what 4 shows the server's favour message whether it reports success or not.
			mHandler.obtainMessage(4, item.messageresult.resultMsg).sendToTarget();
		} else if (result.getCallid() == CallId_ClassUnitList) {
			YBT_ClasszoneGetShareUnitListResponse reponse = (YBT_ClasszoneGetShareUnitListResponse) result;
			// resultCode 1 means success; the unit list is passed on as a Serializable in the
			// message bundle.
			if (reponse.datas.resultCode == 1) {
				Message message = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", reponse.datas);
				message.setData(bundle);
				message.what = 2;
				mHandler.sendMessage(message);
			} else {
				mHandler.obtainMessage(5, reponse.datas.resultMsg).sendToTarget();
			}
		} else if (result.getCallid() == REQUEST_STORY_INFO) {
			// 故事学习之故事详情返回
			YBT_StoryInfoResult re = (YBT_StoryInfoResult) result;

			if (1 == re.datas.resultCode) {

				// Taken before the play list is cleared so the previous story can be logged as
				// ended.
				Story nowStory = GllPlayService.getPlayingStory();
				// The list is replaced with just the fetched story before the service starts, so
				// listPosition 0 refers to it.
				GllPlayService.playList.clear();
				GllPlayService.playList.add(re.datas.data);

				//统计结束播放上一首
				if (nowStory != null) {
					XlogUtils.getInstance().storyNewEnd(this, nowStory.getId());
				}

				Intent intent = new Intent();
				intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
				intent.putExtra("listPosition", 0);
				intent.putExtra("MSG", ToolUtils.PLAY_MSG);
				// setPackage limits the action-based service intent to this app; since Lollipop
				// startService rejects an implicit service intent.
				intent.setPackage(getPackageName());
				startService(intent);

				Intent intent11 = new Intent(activity, GllPlayActivity.class);
				startActivity(intent11);

				Intent sendIntent = new Intent("com.app.gululu.app.UPDATE_ACTION");
				// Tells listeners that index 0 of the new list is current.
				sendIntent.putExtra("current", 0);
				sendBroadcast(sendIntent);
				
			} else {
				alertCommonText(re.datas.resultMsg);
			}

		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == REQUESTID) {
			// A failed token request falls back to loading the page without a token.
			mHandler.sendEmptyMessage(3);
		} else if (result.getCallid() == CallId_Favor) {
			mHandler.obtainMessage(4, "收藏失败").sendToTarget();
		} else if (result.getCallid() == REQUEST_STORY_INFO) {
			mHandler.obtainMessage(4, "故事详情获取失败").sendToTarget();
		}
	}

	@Override
	public void onStartResult(int callid, Object tag){
		// Only the story request shows a loading dialog; onStopResult dismisses it for any call.
		if (callid == REQUEST_STORY_INFO) {
			showLoadDialog("加载中...");
		}
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		webview.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		UserMethod.delActivity(this);
		// Loading a blank page stops the article's scripts and media before the activity is
		// destroyed.
		webview.loadUrl("about:blank");
		webview.onPause();
		super.onDestroy();
	}

	private void createVelocityTracker(MotionEvent event) {
		// Obtained lazily, so the tracker exists again for the gesture after it was recycled on
		// UP.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}

		mVelocityTracker.addMovement(event);
	}

	private void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	private int getScrollVelocity() {
		// Units of 1000 give pixels per second, the unit of XSPEED_MIN; the absolute value drops
		// the direction.
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) mVelocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

	/**
	 * Page scripts reach this object as "xxt"; its methods run on the WebView's JavaScript bridge
	 * thread, not on the main thread.
	 */
	final class JsObject {

		@Override
		public String toString() {
			return "injectedObject";
		}

		/**
		 * 关闭Activity
		 */
		@JavascriptInterface
		public void closeActivity() {
			// finish is posted to the main-thread handler rather than called from the bridge
			// thread.
			mWebHande.post(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			});
		}

		/**
		 * js跳Android的 跳活动详情
		 * 
		 * @param activityId
		 */
		@JavascriptInterface
		public void resultQinziDetail(final String activityId) {
			if (TextUtils.isEmpty(activityId)) {
				Toast.makeText(FirstParentsNewsInfoActivity.this,
						"缺少活动相关信息, 无法跳转详情页", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(FirstParentsNewsInfoActivity.this,
						QuXueProgramDetailActivity.class);
				intent.putExtra("activityId", activityId);
				startActivity(intent);
			}
		}

		@JavascriptInterface
		public void toSendClasszone() {
			// 班级圈跳转
			ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
			Intent intento = new Intent(FirstParentsNewsInfoActivity.this,
					ClasszoneActivity.class);
			// Passes maxid as 2147483646.
			int maxid = Integer.MAX_VALUE - 1;
			intento.putExtra("maxid", maxid);
			startActivity(intento);
		}

		/**
		 * 跳转话题广场
		 */
		@JavascriptInterface
		public void toSquareTopicMain() {
			Intent intent = new Intent();
			intent.setClass(FirstParentsNewsInfoActivity.this, MySquareActivity.class);
			startActivity(intent);
		}

		@JavascriptInterface
		public void toSquareTopicDetail(String topicId, String topicName) {
			if (TextUtils.isEmpty(topicId)) {
				Toast.makeText(FirstParentsNewsInfoActivity.this, "缺少话题相关信息, 无法跳转详情页",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.setClass(FirstParentsNewsInfoActivity.this, TopicDetailActivity.class);
				intent.putExtra("topicId", topicId);
				intent.putExtra("topicName", topicName);
				intent.putExtra("from", "wz");
				startActivity(intent);
			}
		}

		@JavascriptInterface
		public void resultStoryTopic(String topicId) {
			if (TextUtils.isEmpty(topicId)) {
				Toast.makeText(FirstParentsNewsInfoActivity.this,
						"缺少故事专题相关信息, 无法跳专题页", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(activity, StoryTopicActivity.class);
				intent.putExtra("id", topicId);
				intent.putExtra("name", "topic");
				startActivity(intent);
			}
		}

		@JavascriptInterface
		public void resultStoryDetail(String storyId) {
			if (TextUtils.isEmpty(storyId)) {
				Toast.makeText(FirstParentsNewsInfoActivity.this, "缺少故事相关信息, 无法跳转播放页",
						Toast.LENGTH_SHORT).show();
			} else {
				// The player screen opens only after the story details arrive in onSuccessResult.
				doStoryInfoRequest(storyId);
			}
		}
	}

	/**
	 * 收藏资讯
	 */
	private void dealFavor() {
		String msgType = "6";
		// The article id is the resource being favoured, so menuHandler checks it before calling
		// this method.
		String msgResourceId = itemStruct.ArticleId;
		String msgContent = null;
		String msgSrcAccountId = "0";
		String msgSrcAccountType = "3";
		String msgParam = "0";

		if (transmitdata.getGROUPMEMBER_ID() != null) {
			// A group member id, when present, overwrites messageId on transmitdata itself, so the
			// change persists after this call.
			transmitdata.messageId = transmitdata.getGROUPMEMBER_ID();
		}

		// messageId 含 "-" 时去掉 "-" 作为 mp_id，否则按类型 1 以 messageId 作为来源帐号
		String mp_id = transmitdata.messageId;
		// Example: "ab-12" gives mp_id "ab12" with source account "0" and type "3"; "12345" gives
		// mp_id "12345", source account "12345" and type "1".
		if (transmitdata.messageId.contains("-")) {
			mp_id = transmitdata.messageId.replace("-", "");
		} else {
			msgSrcAccountType = "1";
			msgSrcAccountId = mp_id;
		}
		YBT_SendFavorRequest request = new YBT_SendFavorRequest(CallId_Favor, msgType,
				msgResourceId, msgContent, msgSrcAccountId, mp_id, msgSrcAccountType,
				null, msgParam);
		SendRequets(request, "post", false);

	}

	/**
	 * 班级圈分享
	 */
	private void dealtransmitToClassZone() {

		// The unit list returns under CallId_ClassUnitList and reaches ClassZoneTransmitUtil
		// through mHandler what 2.
		YBT_ClasszoneGetShareUnitListRequest request = new YBT_ClasszoneGetShareUnitListRequest(
				CallId_ClassUnitList);
		SendRequets(request, "post", false);

	}
}
