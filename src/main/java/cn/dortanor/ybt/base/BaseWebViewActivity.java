/*
 * Hosts a web page in an AdvancedWebView and links it to native screens. Page links are sorted by
 * host: pages on the two recognised site groups stay in the view, other http(s) links go to an
 * outside viewer, and other schemes are dropped. When a finished page lacks the ybtuser=1 cookie
 * and passes both host checks, a token request is sent; its reply goes through mHandler, which
 * reloads the current address with a token parameter. The injected JsObject lets page script open
 * native screens or fetch a story, whose reply onSuccessResult turns into playback.
 */
package cn.dortanor.ybt.base;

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
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.chat.network.YBT_QinziTokenRequest;
import cn.evrovik.relogin.network.YBT_QinziTokenResult;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneMsgNewActivity;
import cn.dortanor.ybt.ui.classzone.network.YBT_UnitListResponse;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.square.activity.SquareMainActivity;
import cn.dortanor.module.square.TopicDetailActivity;
import cn.dortanor.ybt.ui.story.activity.StorySeriesInfoActivity;
import cn.dortanor.ybt.ui.story.activity.StoryTopicDetailActivity;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.StoryTopic;
import cn.dortanor.ybt.ui.story.network.YBT_StoryInfoRequest;
import cn.dortanor.ybt.ui.story.network.YBT_StoryInfoResult;
import cn.dortanor.ybt.ui.story.util.StoryUtil;
import cn.dortanor.ybt.ui.weke.activity.WekePlayActivity;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWebViewActivity extends BaseActivity {
    protected TitleBarView titleView;
    protected AdvancedWebView webview;
    protected ProgressBar myProgressBar;//网页加载进度
    protected LinearLayout rootViewError;
    protected ImageView nullIv;


    /**
     * Call ids passed to SendRequets and compared in the result callbacks to tell the token reply
     * (1) from the story reply (2).
     */
    private static int REQUESTID = 1;
    private static int REQUEST_STORY_INFO = 2;
    /**
     * Counts token attempts made from onPageFinished; it starts at 1 and only increases, so at
     * most five requests are sent per activity instance.
     */
    private int time = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_base_webview);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        webview = (AdvancedWebView) findViewById(R.id.webview);

        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        rootViewError = (LinearLayout) findViewById(R.id.first_new_rootview_error);
        nullIv = (ImageView) findViewById(R.id.first_new_null_iv);
    }

    @Override
    public void setListener() {
        // Needs nullIv, so it must run after bindController; a tap reloads the page and swaps the
        // error panel back for the web view.
        nullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webview.reload();
                webview.setVisibility(View.VISIBLE);
                rootViewError.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void initDatas() {
        // Pages are always fetched fresh and not served from cache, and on Lollipop and later http
        // content is allowed inside https pages.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setWebViewClient(new Myclient());
        webview.setWebChromeClient(mWebChromeClient);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes the JsObject methods to page script under the name xxt, which only works because
        // JavaScript is enabled on the line above.
        webview.addJavascriptInterface(new JsObject(), "xxt");

    }
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is set GONE; the visibility check below only re-shows it from
            // INVISIBLE, so after the first full load it stays hidden while its value keeps
            // updating.
            if (newProgress == 100) {
                myProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                if (View.INVISIBLE == myProgressBar.getVisibility()) {
                    myProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                }
                myProgressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }
    };
    // WebViewClient重写
    private class Myclient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Schemes other than http and https return true without loading, so the view ignores
            // them.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // Only links failing both host checks leave the app, e.g. a link to example.com
                // opens in an outside viewer while m.xxt.cn stays here.
                if (!isXXTWeb(url) && !isDYFMWeb(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // This address is handed to an outside viewer and then, with no return, is also
                // loaded in the web view below.
                if (url.contains("wx.jzh.cn/appdl.do")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
                webview.loadUrl(url);
                return true;
            } else {
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DismissLoadDialog();
            // These are WebViewClient.ERROR_CONNECT (-6), ERROR_TIMEOUT (-8) and ERROR_HOST_LOOKUP
            // (-2); only they swap the page for the error panel, other errors leave the view
            // shown.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                webview.setVisibility(View.GONE);
                rootViewError.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DismissLoadDialog();
            String cookie = CookieManager.getInstance().getCookie(url);
            // A request is sent only when the cookie is missing or lacks ybtuser=1 and the address
            // contains Constansss.HOST_FIRST and also has an XXT host; the cookie check is
            // repeated after every finished load.
            if ((cookie == null || !cookie.contains("ybtuser=1")) && isDYFMWeb(url)) {
                if (!isXXTWeb(url)) {
                    return;
                }
                // With time starting at 1, loads seeing 1 through 5 each send a request and raise
                // it to 6, after which every load returns early.
                if (time <= 5) {
                    time++;
                } else {
                    return;
                }
                // 请求令牌，拿到后拼接到当前地址重新加载
                YBT_QinziTokenRequest request = new YBT_QinziTokenRequest(REQUESTID);
                SendRequets(request, "post", false);
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Cancelling refuses the certificate, so pages with an SSL error do not load.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }
    }
    // 注入给网页 JavaScript 调用的对象
    final class JsObject {
        public String toString() {
            return "injectedObject";
        }

        @JavascriptInterface
        public void closeActivity() {
            // finish is posted to mWebHande, which was created with the activity on the main
            // thread, so it runs there.
            mWebHande.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * 跳转到趣味学堂详情
         * @param activityId 活动id
         */
        @JavascriptInterface
        public void resultQinziDetail(String activityId) {
            if (TextUtils.isEmpty(activityId)) {
                Toast.makeText(BaseWebViewActivity.this, "缺少活动相关信息, 无法跳转详情页", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(BaseWebViewActivity.this, QuXueProgramDetailActivity.class);
            intent.putExtra("activityId", activityId);
            startActivity(intent);
        }

        /**
         * 有班级信息时进入发送页面
         */
        @JavascriptInterface
        public void toSendClasszone() {
            List<YBT_UnitListResponse.UnitList_Unit> list = ClasszoneDbUtil.getAllClasszoneUnitListFromDb();
            if (list == null || list.size() <= 0) {
                ShowMsg.alertCommonText(BaseWebViewActivity.this, "没有可以发送的班级信息");
                return;
            }
            Intent intent = new Intent(BaseWebViewActivity.this, ClasszoneMsgNewActivity.class);
            // The extra is fixed at Integer.MAX_VALUE - 1 on every call from the page.
            intent.putExtra("maxid", Integer.MAX_VALUE - 1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toSquareTopicMain(){
            Intent intent = new Intent();
            intent.setClass(BaseWebViewActivity.this, SquareMainActivity.class);
            startActivity(intent);
        }

        /**
         * 广场话题的详情
         * @param topicId 话题ID
         */
        @JavascriptInterface
        public void toSquareTopicDetail(String topicId, String topicName) {
            if (TextUtils.isEmpty(topicId)) {
                Toast.makeText(BaseWebViewActivity.this, "缺少话题相关信息, 无法跳转详情页", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            intent.setClass(BaseWebViewActivity.this, TopicDetailActivity.class);
            intent.putExtra("topicId", topicId);
            intent.putExtra("topicName", topicName);
            startActivity(intent);
        }

        /**
         * 故事专题的详情
         * @param specialId 专题ID
         */
        @JavascriptInterface
        public void resultStoryTopic2(String specialId) {
            if (TextUtils.isEmpty(specialId)) {
                Toast.makeText(activity, "缺少故事专题相关信息, 无法跳专题页", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(activity, StoryTopicDetailActivity.class);
            StoryTopic bean = new StoryTopic();
            bean.setId(specialId);
            intent.putExtra("bean", bean);
            startActivity(intent);
        }

        /**
         * 系列故事
         * @param seriesId 系列ID
         */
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

        /**
         * 故事的详情
         * @param storyId 故事ID
         */
        @JavascriptInterface
        public void resultStoryDetail(String storyId) {
            if (TextUtils.isEmpty(storyId)) {
                Toast.makeText(activity, "缺少故事相关信息, 无法跳转播放页", Toast.LENGTH_SHORT).show();
                return;
            }
            // Nothing opens here; the player starts only once the reply reaches onSuccessResult
            // with resultCode 1.
            doStoryInfoRequest(storyId);
        }

        @JavascriptInterface
        public void toStoryHome(){
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("type", "storyHome");
            // CLEAR_TOP closes any screens above an existing MainActivity, and the type extra
            // tells it which section to show.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toWekeSpecailDetail(String specialId){
            // The one-argument form from the page delegates with an empty courseId.
            toWekeSpecailDetail(specialId, "");
        }

        @JavascriptInterface
        public void toWekeSpecailDetail(String specialId, String courseId){
            if (TextUtils.isEmpty(specialId)) {
                Toast.makeText(activity, "缺少微课专栏相关信息, 无法跳转播放页", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(activity, WekePlayActivity.class);
            intent.putExtra("specialId", specialId);
            intent.putExtra("courseId", courseId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Built on the main thread, so the token reload and alerts reached from network callbacks run
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    String url = webview.getUrl();
                    if (url == null || !isXXTWeb(url)) {
                        break;
                    }
                    if (url.contains("?")) {
                        webview.loadUrl(url + "&token=" + msg.getData().getString("data"));
                    } else {
                        webview.loadUrl(url + "?token=" + msg.getData().getString("data"));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed to the web view first and then to the base class.
        webview.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Has no messages of its own; it only serves for posting runnables onto the main thread.
     */
    public Handler mWebHande = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Compares the lower-cased host of the parsed address against four domains; an empty string or
     * an address without a host returns false.
     */
    protected boolean isXXTWeb(String url) {
        if (url.isEmpty())
            return false;
        String host = Uri.parse(url).getHost();
        if (host == null)
            return false;
        host = host.toLowerCase();
        if (isHostOf(host, "10086.cn") || isHostOf(host, "youbeitong.cn") || isHostOf(host, "xxt.cn")
                || isHostOf(host, "nmgxxt.cn")) {
            return true;
        }
        return false;
    }

    private static boolean isHostOf(String host, String domain) {
        // The dot before the domain means sub.xxt.cn matches xxt.cn but myxxt.cn does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private boolean isDYFMWeb(String url) {
        if (url.isEmpty())
            return false;
        // Unlike isXXTWeb, this searches the whole address text, so a match in the path or query
        // also counts.
        if (url.contains(Constansss.HOST_FIRST)) {
            return true;
        }
        return false;
    }

    private void doStoryInfoRequest(String storyId) {
        YBT_StoryInfoRequest request = new YBT_StoryInfoRequest(REQUEST_STORY_INFO);
        request.setStoryId(storyId);
        SendRequets(request, "post", false);
    }


    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Replies are told apart by call id; the token is put in a Bundle under the key data,
        // because case 1 of mHandler reads it from there.
        if (result.getCallid() == REQUESTID) {
            YBT_QinziTokenResult requestResult = (YBT_QinziTokenResult) result;
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("data", requestResult.datas.userToken);
            msg.setData(data);
            msg.what = 1;
            mHandler.sendMessage(msg);
        }else if (result.getCallid() == REQUEST_STORY_INFO) { //故事详细
            YBT_StoryInfoResult storyInfoResult = (YBT_StoryInfoResult) result;
            // Only resultCode 1 plays: the single story becomes a one-item list, and the same
            // story is passed as the starting item; other codes show the server message.
            if (1 == storyInfoResult.datas.resultCode) {
                List<AllStory> mStorys = new ArrayList<AllStory>();
                mStorys.add(storyInfoResult.datas.data);
                StoryUtil.playStroy(activity, mStorys, mStorys.get(0));
            } else {
                alertCommonText(storyInfoResult.datas.resultMsg);
            }
        }
    }

    @Override
    public void onStopResult(int requestCode, Object message) {
        super.onStopResult(requestCode, message);
        DismissLoadDialog();
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // Only a failed story request shows an alert, sent as message 4 with the text in obj; a
        // failed token request shows nothing here.
        if (result.getCallid() == REQUEST_STORY_INFO) {
            mHandler.obtainMessage(4, "故事详情获取失败").sendToTarget();
        }
    }


    @Override
    public void onStartResult(int requestCode, Object message) {
        super.onStartResult(requestCode, message);
        // The loading dialog appears only for story requests; onStopResult, onPageFinished and
        // onReceivedError close it.
        if (requestCode == REQUEST_STORY_INFO) {
            showLoadDialog("加载中...");
        }
    }

}
