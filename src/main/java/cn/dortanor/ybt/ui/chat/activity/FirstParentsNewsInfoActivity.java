/*
 * Shows an article page in a WebView, loaded from a serialized item passed in the launching
 * intent, with a title-bar menu to forward the item to chat or class zone, add it to favorites, or
 * share it. Setup runs through the base activity hooks in order: bindController finds the views,
 * setListener wires touch and click handlers, initDatas builds the URL, copies a saved session
 * cookie into the WebView and loads the page, and setDatas fills the title and menu. Network
 * replies arrive in onSuccessResult and onFailResult, which route them by call id and pass UI work
 * to mHandler. Page scripts can open native screens through the JsObject bridge, and a fast
 * rightward swipe closes the screen.
 */
package cn.dortanor.ybt.ui.chat.activity;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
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
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.okHttp.PersistentCookieStore;
import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.evrovik.relogin.network.YBT_QinziTokenResult;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneMsgNewActivity;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneGetShareUnitListRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneGetShareUnitListResponse;
import cn.dortanor.ybt.ui.classzone.util.ClassZoneTransmitUtil;
import cn.dortanor.common.service.classzone.db.ClasszoneUnitDbUtil;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.ui.main.activity.TransmitOrginalChatListActivity;
import cn.dortanor.ybt.ui.notice.activity.SendNoticeActivity;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.square.activity.SquareMainActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.module.story.StorySeriesInfoActivity;
import cn.dortanor.module.story.StoryTopicDetailActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryTopic;
import cn.dortanor.ybt.ui.story.network.YBT_StoryInfoRequest;
import cn.dortanor.ybt.ui.story.network.YBT_StoryInfoResult;
import cn.dortanor.module.story.util.StoryUtil;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorRequest;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorResult;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.share.Share;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.menus.Right_Menu;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class FirstParentsNewsInfoActivity extends BaseActivity {
    /**
     * Call id whose success result carries a user token that is added to the page URL; a failure
     * loads the URL without a token.
     */
    private static int REQUESTID = 1;

    /**
     * Call id for the story-detail lookup started from the page bridge; it is the only id for
     * which onStartResult shows a loading dialog.
     */
    private static int REQUEST_STORY_INFO = 102;

    /**
     * Minimum horizontal speed for the close swipe, in pixels per second as returned by
     * getScrollVelocity.
     */
    private static final int XSPEED_MIN = 200;
    /**
     * Minimum rightward travel, in raw screen pixels from the touch-down point, before a swipe can
     * close the screen.
     */
    private static final int XDISTANCE_MIN = 300;

    private LinearLayout rootViewError;
    private ImageView nullIv;

    /**
     * itemStruct is the item passed in the intent under dataj; its Url, Title, Description,
     * PicUrl, FromUserName and ArticleId are read across this screen.
     */
    private TitleBarView titleView;    private PushXmlHandler.ItemStruct itemStruct;
    /**
     * Starts as the item's Url and may gain login parameters in initDatas; mHandler also uses it
     * as the base for the token URL and the fallback load.
     */
    private String mainurl = null;
    /**
     * Chat message passed in under transmitdata; when it is null, the forward, favorite and
     * class-zone actions return early and their labels are not added to the menu.
     */
    private ChatMessageBean transmitdata;
    private int time = 1;
    /**
     * Call ids 100 and 101 must stay distinct from REQUESTID and REQUEST_STORY_INFO, because
     * results are routed by comparing ids in turn.
     */
    protected final int CallId_Favor = 100;
    protected final int CallId_ClassUnitList = 101;
    /**
     * Menu labels and icons handed to Right_Menu; setDatas fills them once, so calling it again
     * would add duplicate entries.
     */
    List<String> nameList = new ArrayList<String>();
    List<Integer> iconList = new ArrayList<Integer>();

    /**
     * Created lazily on the first touch event; ACTION_UP recycles it and sets the field back to
     * null.
     */
    private VelocityTracker mVelocityTracker;
    private float xDown;
    private float xMove;
    private Intent intent;

    /**
     * Handles no messages itself; JsObject.closeActivity uses it only to post finish onto the
     * thread that created the handler, because bridge calls do not arrive on the UI thread.
     */
    public Handler mWebHande = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }
        ;

    };

    /**
     * Receives the label chosen in Right_Menu under the data key and runs the matching action;
     * these label strings must match the ones added to nameList.
     */
    public Handler menuHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Bundle b = msg.getData();
            String from = b.getString("data");
            if ("转发到聊天".equals(from)) {
                // Forwarding needs an article id, and itemStruct must be non-null here because its
                // field is read directly.
                if (itemStruct.ArticleId == null) {
                    ShowMsg.alertCommonText(FirstParentsNewsInfoActivity.this, "ArticleId为空，此操作不能执行。");
                    return;
                }
                webview.reload();
                if(transmitdata == null)
                    return ;
                // The item is serialized to JSON and stored as transmit content on transmitdata,
                // which then goes to the chat list screen under dataj.
                Gson g = new Gson();
                transmitdata.setTransmitContent(g.toJson(itemStruct));
                Intent intent = new Intent();
                intent.setClass(FirstParentsNewsInfoActivity.this,TransmitOrginalChatListActivity.class);
                intent.putExtra("dataj",transmitdata);
                startActivity(intent);
            } else if ("转发到公告".equals(from)) {
                if (itemStruct.ArticleId == null) {
                    ShowMsg.alertCommonText(FirstParentsNewsInfoActivity.this, "ArticleId为空，此操作不能执行。");
                    return;
                }
                webview.reload();
                Gson g = new Gson();
                Intent intent = new Intent();
                intent.setClass(FirstParentsNewsInfoActivity.this, SendNoticeActivity.class);
                if(transmitdata == null)
                    return ;
                transmitdata.setTransmitContent(g.toJson(itemStruct));
                intent.putExtra("dataj",transmitdata);
                startActivity(intent);
            } else if ("收藏".equals(from)) {
                if (itemStruct.ArticleId == null) {
                    ShowMsg.alertCommonText(FirstParentsNewsInfoActivity.this, "ArticleId为空，此操作不能执行。");
                    return;
                }
                // Favoriting needs both an article id and transmitdata, because dealFavor reads
                // the sender id from transmitdata.
                if(transmitdata == null)
                    return ;
                dealFavor();
            } else if ("转发到班级圈".equals(from)) {
                // Class-zone forwarding first stores the item JSON on transmitdata and then asks
                // the server for share units; the flow continues in onSuccessResult and mHandler
                // case 2.
                if(transmitdata == null)
                    return ;
                Gson g = new Gson();
                transmitdata.setTransmitContent(g.toJson(itemStruct));
                dealtransmitToClassZone();
            } else if ("分享".equals(from)) {
                // Sharing needs only itemStruct and not transmitdata, which is why its label is
                // always added to the menu.
                if (null == itemStruct) {
                    return;
                }
                Share share = new Share(FirstParentsNewsInfoActivity.this);
                share.share(itemStruct.Title,itemStruct.Url,itemStruct.Description,itemStruct.PicUrl);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds a favor request from the article id and the sender id in transmitdata. An id
     * containing a dash is sent as type 3: its dashes are removed to form teacherId, and messageId
     * is sent as 0. Any other id is sent as type 1, with messageId and teacherId both set to that
     * id. Example: 12-34 gives teacherId 1234, messageId 0 and type 3.
     */
    private void dealFavor() {
        String ArticleId = itemStruct.ArticleId;
        // This overwrites transmitdata.messageId itself, so a group member id stays in place for
        // later actions on the same object.
        if(transmitdata.getGROUPMEMBER_ID()!=null){
            transmitdata.messageId = transmitdata.getGROUPMEMBER_ID();
        }
        String messageId = transmitdata.messageId;
        String teacherId = transmitdata.messageId;
        String type = "1";
        if (transmitdata.messageId.contains("-")) {
            teacherId = transmitdata.messageId.replace("-", "");
            type = "3";
            messageId = "0";
        }

        // The reply returns under CallId_Favor, and both onSuccessResult and onFailResult show a
        // plain text alert for it.
        YBT_SendFavorRequest request = new YBT_SendFavorRequest(CallId_Favor, "6", ArticleId, null, messageId, teacherId, type, null, "0");
        SendRequets(request, "post", false);
    }

    /**
     * Only fetches the share-unit list; the forwarding itself happens after the reply, in mHandler
     * case 2 through ClassZoneTransmitUtil.
     */
    private void dealtransmitToClassZone() {
        YBT_ClasszoneGetShareUnitListRequest getShareUnitListRequest = new YBT_ClasszoneGetShareUnitListRequest(
                CallId_ClassUnitList);
        SendRequets(getShareUnitListRequest,"post",false);
    }

    private AdvancedWebView webview;
    private ProgressBar myProgressBar;
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is set to GONE. Only an INVISIBLE bar is made visible again, so a bar
            // hidden this way stays hidden on later loads while its progress value is still
            // updated.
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

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "title:" + title);

        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The custom view is reported hidden right after it is shown, and the default hide
            // then runs, so full-screen content such as video closes at once.
            super.onShowCustomView(view, callback);
            callback.onCustomViewHidden();
            super.onHideCustomView();
        }

        @Override
        public void onHideCustomView() {
            // Leaves full-screen window mode and turns the WebView zoom controls back on.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            webview.getSettings().setBuiltInZoomControls(true);
        }

        @Override
        public View getVideoLoadingProgressView() {

            return super.getVideoLoadingProgressView();
        }

    };

    /**
     * Runs UI work for network results on the thread that created the activity. A what of 1 loads
     * the URL with a token, 2 forwards to class zone, 3 loads the bare URL, 4 shows a plain alert
     * and 5 a success-style alert; the alert text comes from obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 1:
                    // Adds the token with & if the URL already has a query, otherwise with ?.
                    // Example: a.html?id=7 with token T loads a.html?id=7&token=T.
                    if (mainurl.contains("?")) {
                        webview.loadUrl(mainurl + "&" + "token=" + msg.getData().getString("data"));
                    } else {
                        webview.loadUrl(mainurl + "?" + "token=" + msg.getData().getString("data"));
                    }
                    break;
                case 2:
                    // Reads the share-unit struct that onSuccessResult put in the bundle under
                    // data; that message is sent only when resultCode was 1.
                    YBT_ClasszoneGetShareUnitListResponse.YBT_ClasszoneGetShareUnitResponse_struct getShareUnitResponse_struct =
                            (YBT_ClasszoneGetShareUnitListResponse.YBT_ClasszoneGetShareUnitResponse_struct) msg.getData()
                                    .getSerializable("data");
                    if(getShareUnitResponse_struct.data==null || getShareUnitResponse_struct.data.size()<1){
                        ShowMsg.alertFailText(FirstParentsNewsInfoActivity.this,"没有可转发的班级圈");
                    }
                    // transmitdata already holds the item JSON set in menuHandler before the unit
                    // list was requested.
                    ClassZoneTransmitUtil transmitUtil = new ClassZoneTransmitUtil(FirstParentsNewsInfoActivity.this, transmitdata);
                    transmitUtil.dealTransToClassZone(getShareUnitResponse_struct);
                    break;
                case 3:
                    // Fallback after the token request fails: the page loads without a token.
                    webview.loadUrl(mainurl);
                    break;
                case 4:
                    ShowMsg.alertCommonText(FirstParentsNewsInfoActivity.this, (String) msg.obj);
                    break;
                case 5://成功的
                    ShowMsg.alertSucccessText(FirstParentsNewsInfoActivity.this, (String) msg.obj);
                    break;
            }
        }

        ;

    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_firstparent_newsinfo);

    }

    @Override
    public void bindController() {
        // These ids must exist in activity_firstparent_newsinfo, so setContentView has to run
        // before this method.
        webview = (AdvancedWebView) findViewById(R.id.webview);
        titleView = (TitleBarView) findViewById(R.id.title_view);
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        // Error panel that Myclient.onReceivedError shows in place of the WebView.
        rootViewError = (LinearLayout) findViewById(R.id.first_new_rootview_error);
        nullIv = (ImageView) findViewById(R.id.first_new_null_iv);
    }

    @Override
    public void setListener() {
        webview.setOnTouchListener(otclback);
        // Tapping the error image retries: the page reloads and the WebView is shown again in
        // place of the error panel.
        nullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.reload();
                webview.setVisibility(View.VISIBLE);
                rootViewError.setVisibility(View.GONE);
            }
        });
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                // When this screen is the only activity in its task, the home screen is started on
                // a cleared top instead of finishing, so the user stays in the app; otherwise the
                // screen just closes.
                if (isTaskRoot()) {
                    Intent intent = new Intent();
                    intent.setClass(FirstParentsNewsInfoActivity.this,
                            HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return;
                } else {
                    finish();
                }
            }
        });

        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightPopupWindow();
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private boolean hideKeyBoard() {
        // Returns false when nothing has focus, because getCurrentFocus then returns null and
        // reading its window token throws.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        } catch (NullPointerException e) {
            return false;

        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initDatas() {
        // Removes notification 24 when this screen opens.
        NotificationUtils.getInstance(activity).cancelNotification(24);
        intent = getIntent();
        // The item under dataj is required, because its Url is read here without a null check.
        itemStruct = (PushXmlHandler.ItemStruct) intent.getSerializableExtra("dataj");
        mainurl = itemStruct.Url;

        // For pages on Constansss.HOST_FIRST, the logged-in user's app type, account id and token
        // are added, joined with & or ? depending on whether the URL already has a query.
        if (isDYFMWeb(mainurl)) {
            if (mainurl.contains("?")) {
                mainurl = mainurl + "&app_type=2&uid="
                        + UserMethod.getLoginUser().account_id +
                        "&token=" + UserMethod.getLoginUser().token;
            } else {
                mainurl = mainurl + "?app_type=2&uid="
                        + UserMethod.getLoginUser().account_id + "&token="
                        + UserMethod.getLoginUser().token;
            }
        }
        transmitdata = (ChatMessageBean) intent.getSerializableExtra("transmitdata");
        // Pages are always fetched fresh, and JavaScript is enabled for the page scripts and the
        // xxt bridge.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new Myclient());
        webview.setWebChromeClient(mWebChromeClient);
        webview.getSettings().setJavaScriptEnabled(true);

        //解决image混合模式的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        SharePrefUtil.getString(this, "ybtuser", "0");
        // On versions before Lollipop, CookieSyncManager must exist before CookieManager is used
        // and synced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Copies the app's stored session cookie for the portal host into the WebView cookie store
        // before the first load, so the page request carries the same session as the app's HTTP
        // client. The cookie string has the form JSESSIONID=abc; domain=host.
        Cookie cookie = getSession("portal.school-app.example");
        if (cookie != null) {
            String session = cookie.name() + "=" + cookie.value() + "; domain=" + cookie.domain();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(mainurl, session);
            // Writes the cookie out at once: flush on Lollipop and newer, and sync on older
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }

        webview.loadUrl(mainurl);
        // Makes JsObject available to page scripts under the name xxt.
        webview.addJavascriptInterface(new JsObject(), "xxt");
    }

    @Override
    public void setDatas() {
        // The title shows the item's sender name. Forward, favorite and class-zone labels are
        // added only when transmitdata exists, while the share label and all four icons are always
        // added.
        titleView.setRightIcon(R.drawable.tab_more);
        titleView.setTitleText(itemStruct.FromUserName);
        if (transmitdata != null) {
            nameList.add("转发到聊天");
            nameList.add("收藏");
            nameList.add("转发到班级圈");
        }
        nameList.add("分享");
        iconList.add(R.drawable.send_friend_icon);
        iconList.add(R.drawable.send_to_favor);
        iconList.add(R.drawable.send_classzone_icon);
        iconList.add(R.drawable.send_share_icon);
    }

    private void showRightPopupWindow() {
        // Right_Menu reports the chosen label to menuHandler through a message bundle.
        Right_Menu menu = new Right_Menu(FirstParentsNewsInfoActivity.this, menuHandler);
        menu.showMenu(titleView, nameList, iconList);
    }

    /**
     * Scans the cookies saved by the app's OkHttp cookie store for a JSESSIONID whose domain
     * equals host exactly. It returns the first match or null, so a cookie stored under a
     * different domain string is not matched.
     */
    private Cookie getSession(String host) {
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        List<Cookie> cookies = cookieStore.getCookies();
        for (Cookie cookie : cookies) {
            if ("JSESSIONID".equals(cookie.name()) && host.equals(cookie.domain())) return cookie;
        }
        return null;
    }

    /**
     * The reply returns under REQUEST_STORY_INFO: onStartResult shows a loading dialog while it
     * runs, and onSuccessResult starts playback.
     */
    private void doStoryInfoRequest(String storyId) {
        YBT_StoryInfoRequest request = new YBT_StoryInfoRequest(REQUEST_STORY_INFO);
        request.setStoryId(storyId);
        SendRequets(request, "post", false);
    }

    private boolean isXXTWeb(String url) {
        if (url.isEmpty()) return false;
        if (url.contains("10086.cn")
                || url.contains("school-app.example")
                || url.contains("xxt.cn")
                || url.contains("nmgxxt.cn")) return true;
        return false;
    }

    /**
     * The url must be non-null; an empty url is never treated as a first-host page.
     */
    private boolean isDYFMWeb(String url) {
        if (url.isEmpty()) return false;
        if (url.contains(Constansss.HOST_FIRST)) return true;
        return false;
    }

    private class Myclient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links whose scheme is not http or https are consumed and never loaded.
            if (!url.startsWith("http:") && !url.startsWith("https:")) return true;

            // The download link is handed to an outside viewer with ACTION_VIEW, and it is still
            // loaded in the WebView below.
            if (url.contains("wx.partner-app.example/appdl.do")) {
                Uri uri = Uri.parse(url); //Url 就是你要打开的网址
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            // Every http or https link is loaded in this WebView itself, which is why true is
            // returned.
            webview.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error closes the loading dialog, but only host-lookup, timeout and connect
            // failures replace the page with the error panel, whose image retries the load.
            FirstParentsNewsInfoActivity.this.DismissLoadDialog();
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT) {
                webview.setVisibility(View.GONE);
                rootViewError.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            FirstParentsNewsInfoActivity.this.DismissLoadDialog();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时由默认实现取消加载
            super.onReceivedSslError(view, handler, error);
        }
    }

    ;

    /**
     * Methods that page scripts call through the xxt name. Each method that takes an id shows a
     * toast and returns when the id is empty.
     */
    final class JsObject {
        public String toString() {
            return "injectedObject";
        }

        @JavascriptInterface
        public void closeActivity() {
            // finish is posted through mWebHande so it runs on that handler's thread and not on
            // the bridge thread.
            mWebHande.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void resultQinziDetail(String activityId) {
            if (TextUtils.isEmpty(activityId)) {
                Toast.makeText(FirstParentsNewsInfoActivity.this, "缺少活动相关信息, 无法跳转详情页", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(FirstParentsNewsInfoActivity.this, QuXueProgramDetailActivity.class);
            intent.putExtra("activityId", activityId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toSendClasszone() {
            ClasszoneUnitDbUtil.getInstance().queryAllUnit();
            Intent intent = new Intent(FirstParentsNewsInfoActivity.this, ClasszoneMsgNewActivity.class);
            intent.putExtra("maxid", Integer.MAX_VALUE - 1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toSquareTopicMain() {
            Intent intent = new Intent();
            intent.setClass(FirstParentsNewsInfoActivity.this, SquareMainActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toSquareTopicDetail(String topicId, String topicName) {
            if (TextUtils.isEmpty(topicId)) {
                Toast.makeText(FirstParentsNewsInfoActivity.this, "缺少话题相关信息, 无法跳转详情页", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(FirstParentsNewsInfoActivity.this, TopicDetailActivity.class);
            intent.putExtra("topicId", topicId);
            intent.putExtra("topicName", topicName);
            intent.putExtra("from", "wz");
            startActivity(intent);
        }

        @JavascriptInterface
        public void resultStoryTopic2(String topicId) {
            if (TextUtils.isEmpty(topicId)) {
                Toast.makeText(FirstParentsNewsInfoActivity.this, "缺少故事专题相关信息, 无法跳专题页", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(activity, StoryTopicDetailActivity.class);
            StoryTopic topic = new StoryTopic();
            topic.setId(topicId);
            intent.putExtra("topicId", topic.getId());
            startActivity(intent);
        }

        @JavascriptInterface
        public void resultStoryDetail(String storyId) {
            if (TextUtils.isEmpty(storyId)) {
                Toast.makeText(FirstParentsNewsInfoActivity.this, "缺少故事相关信息, 无法跳转播放页", Toast.LENGTH_SHORT).show();
                return;
            }
            // The story details are fetched first; playback starts in onSuccessResult once they
            // arrive.
            doStoryInfoRequest(storyId);
        }

        @JavascriptInterface
        public void resultStorySeriesInfo(String seriesId) {
            if (TextUtils.isEmpty(seriesId)) {
                Toast.makeText(FirstParentsNewsInfoActivity.this, "缺少系列故事相关信息, 无法跳转播放页", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
            intent.putExtra("id", seriesId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toStoryHome() {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("position", 2); // HomeActivity: the story tab
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // This screen closes after switching to the home screen.
            finish();
        }

        @JavascriptInterface
        public void toWekeSpecailDetail(String specialId) {
            // One-argument form for pages without a course id; it passes an empty course id.
            toWekeSpecailDetail(specialId, "");
        }

        @JavascriptInterface
        public void toWekeSpecailDetail(String specialId, String courseId) {
            if (TextUtils.isEmpty(specialId)) {
                Toast.makeText(FirstParentsNewsInfoActivity.this, "缺少微课专栏相关信息, 无法跳转播放页", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(activity, WekePlayActivity.class);
            intent.putExtra("specialId", specialId);
            intent.putExtra("courseId", courseId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go first to AdvancedWebView, which may be waiting for one, and then to the base
        // class.
        webview.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first; the key is passed to the base handling only when
        // there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 向右快速滑动时关闭页面
    protected View.OnTouchListener otclback = new View.OnTouchListener() {

        // Each event goes to the tracker before its action is read, so the speed measured on
        // ACTION_MOVE includes the current point.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            createVelocityTracker(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    xDown = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    xMove = event.getRawX();
                    int distanceX = (int) (xMove - xDown);
                    int xSpeed = getScrollVelocity();
                    // Both tests must pass. Example: touch down at x 100 and move to 450 gives a
                    // distance of 350, which is above 300; with a speed of 250 px/s, above 200,
                    // the screen closes with a slide-out-right animation. A leftward move gives a
                    // negative distance and never closes the screen.
                    if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
                        finish();
                        overridePendingTransition(0, android.R.anim.slide_out_right);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    recycleVelocityTracker();
                    break;
            }
            // Returns false so the WebView still scrolls and handles taps.
            return false;
        }
    };

    @Override
    public void onSuccessResult(HttpResultBase baseResult) {
        // Routes each result by call id and passes its UI work to mHandler, using the what codes
        // that its switch expects.
        if (baseResult.getCallid() == REQUESTID) {
            YBT_QinziTokenResult result = ((YBT_QinziTokenResult) baseResult);
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString("data", result.datas.userToken);
            msg.setData(b);
            msg.what = 1;
            mHandler.sendMessage(msg);
        } else if (baseResult.getCallid() == CallId_Favor) {
            YBT_SendFavorResult favorresult = (YBT_SendFavorResult) baseResult;
            mHandler.obtainMessage(4, favorresult.messageresult.resultMsg).sendToTarget();

        } else if (baseResult.getCallid() == CallId_ClassUnitList) {
            YBT_ClasszoneGetShareUnitListResponse shareUnitListResponse = (YBT_ClasszoneGetShareUnitListResponse) baseResult;
            // A resultCode of 1 sends the unit list on for forwarding; any other code shows the
            // server's message.
            if (shareUnitListResponse.datas.resultCode == 1) {
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putSerializable("data", shareUnitListResponse.datas);
                msg.setData(b);
                msg.what = 2;
                mHandler.sendMessage(msg);
            } else {
                mHandler.obtainMessage(5, shareUnitListResponse.datas.resultMsg).sendToTarget();
            }
        } else if (baseResult.getCallid() == REQUEST_STORY_INFO) {
            YBT_StoryInfoResult result = (YBT_StoryInfoResult) baseResult;
            // On success the single story is wrapped in a list and played from its first entry.
            if (1 == result.datas.resultCode) {
                List<StoryData> storys = new ArrayList<StoryData>();
                storys.add(result.datas.data);
                StoryUtil.playStroy(activity, storys, storys.get(0));
            } else {
                alertCommonText(result.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase baseResult) {
        // A token failure falls back to loading the bare URL; favor and story failures show fixed
        // text alerts.
        if (baseResult.getCallid() == REQUESTID) {
            mHandler.sendEmptyMessage(3);
        } else if (baseResult.getCallid() == CallId_Favor) {
            mHandler.obtainMessage(4, "收藏失败").sendToTarget();
        } else if (baseResult.getCallid() == REQUEST_STORY_INFO) {
            mHandler.obtainMessage(4, "故事详情获取失败").sendToTarget();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(FirstParentsNewsInfoActivity.this);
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
        // A blank page is loaded to stop the current page before the WebView pauses and the
        // activity is destroyed.
        webview.loadUrl("about:blank");
        webview.onPause();
        super.onDestroy();
    }

    @Override
    public void onStartResult(int callid, Object object) {
        // Only the story lookup shows a loading dialog, while onStopResult dismisses the dialog
        // for every call id.
        if (callid == REQUEST_STORY_INFO){
            showLoadDialog("加载中...");
        }
    }

    @Override
    public void onStopResult(int callid, Object object) {
        DismissLoadDialog();
    }

    /**
     * 创建VelocityTracker
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker
     */
    private void recycleVelocityTracker() {
        // Must run after createVelocityTracker; it clears the field so the next touch creates a
        // new tracker.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * 获取横向滑动速度
     */
    private int getScrollVelocity() {
        // A unit of 1000 gives pixels per second. The absolute value is returned, so direction is
        // judged only by the distance check in onTouch.
        mVelocityTracker.computeCurrentVelocity(1000);
        int xVelocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(xVelocity);
    }
}
