/*
 * Shows web content in a WebView under a title bar with a progress bar, and lets page scripts open
 * native screens through a bridge object registered as "xxt". getLayoutView inflates the view
 * binding that every later step reads, and onCreateActivity then configures the WebView, wires the
 * title bar and runs initData, in that order. Most bridge methods check their id argument; when it
 * is empty they show a toast and stop, and otherwise they pack extras into a Bundle and navigate
 * by a RouterPage path. The title bar's left button and the back key both step back through web
 * history before leaving the screen.
 */
package cn.dortanor.commonlib.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import cn.dortanor.commonlib.constans.RouterPage;
import cn.dortanor.commonlib.databinding.WebviewBaseActivityBinding;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseWebViewActivity extends BaseActivity {
    /**
     * Set in getLayoutView and null until then, so nothing may read it earlier; public so
     * subclasses can reach the web view, title bar and progress bar.
     */
    public WebviewBaseActivityBinding mBinding;

    @Override
    public View getLayoutView() {
        mBinding = WebviewBaseActivityBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onCreateActivity(Bundle bundle) {
        // Configures the WebView first, so its settings, chrome client and bridge are in place
        // before anything loads a page into it.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        WebSettings webSettings = mBinding.webview.getSettings();
        // LOAD_NO_CACHE fetches resources from the network instead of reading the WebView cache,
        // so each load reflects current server content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21; compatibility mode lets an https page load
        // some http content as the WebView decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mBinding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // mWebChromeClient is declared further down, but field initializers run before the
        // constructor body, so it is already set when this runs.
        mBinding.webview.setWebChromeClient(mWebChromeClient);
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.getSettings().setSavePassword(false);
        // Drops bridge names that some older platform WebViews add on their own, so pages reach
        // only the "xxt" object added below.
        mBinding.webview.removeJavascriptInterface("searchBoxJavaBridge_");
        mBinding.webview.removeJavascriptInterface("accessibility");
        mBinding.webview.removeJavascriptInterface("accessibilityTraversal");
        // Scripts call the JsObject methods as xxt.methodName(...); from API 17 only methods
        // marked @JavascriptInterface are visible, and calls arrive on a WebView background
        // thread, not the UI thread.
        mBinding.webview.addJavascriptInterface(new JsObject(), "xxt");
    }

    private void initEvent() {
        // Same rule as onKeyDown: go back one page while there is web history, otherwise fall
        // through to the normal back action.
        mBinding.titleView.setLeftClick(view -> {
            if (mBinding.webview.canGoBack()) {
                mBinding.webview.goBack();
            } else {
                onBackPressed();
            }
        });
    }

    /**
     * Built during field initialization with no Looper argument, so it binds to the looper of the
     * thread constructing the activity, the main thread; bridge calls use it only to post work
     * there.
     */
    public Handler mWebHande = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Non-static so its methods can call the activity's finish, showToastMsg and gotoRouter
     * directly.
     */
    final class JsObject {

        /**
         * 跳转到客服消息
         */
        @JavascriptInterface
        public void toGH(int msgId) {
            // msgId is not used; the call only shows a toast.
            showToastMsg("跳转到晴川客服消息");
        }

        /**
         * 关闭当前界面
         */
        @JavascriptInterface
        public void closeActivity() {
            // Bridge calls run off the UI thread, so finish is posted to the main-thread handler
            // rather than called here.
            mWebHande.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });


        }

        /**
         * 去参与新话题消息
         */
        @JavascriptInterface
        public void createNewTopicMsg(String topicId,String topicName ) {
            // TextUtils.isEmpty is true for both null and "", so either stops here with a toast;
            // topicName is not checked and may be put into the Bundle as null.
            if(TextUtils.isEmpty(topicId)){
                Toast.makeText(BaseWebViewActivity.this,"缺少话题相关信息, 无法参与",Toast.LENGTH_SHORT).show();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("topicId", topicId);
            bundle.putString("topicName", topicName);
            gotoRouter(RouterPage.Square.SQUARE_MSG_NEW,bundle);
        }

        /**
         * 跳转到趣玩活动详情
         */
        @JavascriptInterface
        public void resultQinziDetail(String activityId) {
            if(TextUtils.isEmpty(activityId)){
                showToastMsg("缺少活动相关信息, 无法跳转详情页");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("activityId",activityId);
            gotoRouter(RouterPage.Quwan.ACTIVITY_DETAIL,bundle);
        }

        /**
         * 去参与学圈动态
         */
        @JavascriptInterface
        public void toSendClasszone() {
            gotoRouter(RouterPage.Classzone.MSG_RELEASE);
        }

        /**
         * 跳转到话题广场页
         */
        @JavascriptInterface
        public void toSquareTopicMain() {
            Bundle bundle = new Bundle();
            // Home screen extras: position 1 with childPosition 2; what these indexes select is
            // decided by the home screen.
            bundle.putInt("position",1);
            bundle.putInt("childPosition",2);
            // navigation() with no argument starts from a non-activity context, which needs
            // NEW_TASK; CLEAR_TOP finishes the activities above an existing home instance, this
            // one included, and delivers the intent to it.
            ARouter.getInstance().build(RouterPage.Main.HOME).with(bundle).withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
        }

        /**
         * 跳转到详情页
         */
        @JavascriptInterface
        public void toSquareTopicDetail(String topicId ,String topicName) {
            if(TextUtils.isEmpty(topicId)){
                showToastMsg("缺少话题相关信息, 无法跳转详情页");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("topicId",topicId);
            bundle.putString("topicName",topicName);
            gotoRouter(RouterPage.Square.TOPIC_DETAIL,bundle);
        }

        /**
         * Opens the story topic page with a "topicId" extra; unlike the square topic methods it
         * sends no name.
         */
        @JavascriptInterface
        public void resultStoryTopic2(String topicId) {
            if(TextUtils.isEmpty(topicId)){
                showToastMsg("缺少故事专题相关信息, 无法跳专题页");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("topicId",topicId);
            gotoRouter(RouterPage.Story.TOPIC_DETAIL,bundle);
        }

        /**
         * 跳转到听故事播放页
         */
        @JavascriptInterface
        public void resultStoryDetail(String storyId) {
            if(TextUtils.isEmpty(storyId)){
                showToastMsg("缺少故事相关信息, 无法跳转播放页");
                return;
            }
            Bundle bundle = new Bundle();
            // The extra goes under the key "stroyId"; bundle lookups match the exact string.
            bundle.putString("stroyId",storyId);
            gotoRouter(RouterPage.Story.STORY_INTERFACE_SKIP_INFO,bundle);
        }

        /**
         * 跳转到系列故事详情页
         */
        @JavascriptInterface
        public void resultStorySeriesInfo(String id) {
            if(TextUtils.isEmpty(id)){
                showToastMsg("缺少系列故事相关信息, 无法详情页");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id",id);
            gotoRouter(RouterPage.Story.SERIES_INFO,bundle);
        }
        /**
         * 跳转到故事首页
         */
        @JavascriptInterface
        public void toStoryHome() {
            Bundle bundle=new Bundle();
            // Only position, 2, is set; unlike toSquareTopicMain no childPosition extra is sent.
            bundle.putInt("position",2);
            ARouter.getInstance().build(RouterPage.Main.HOME).with(bundle).withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
        }


        /**
         * 跳转到微课专栏播放页
         */
        @JavascriptInterface
        public void toWekeSpecailDetail(String specialId) {
            // Delegates with courseId "" so both overloads share one check and one route; the
            // empty courseId is still put in the Bundle.
            toWekeSpecailDetail(specialId, "");
        }
        /**
         * 跳转到微课专栏播放页
         */
        @JavascriptInterface
        public void toWekeSpecailDetail(String specialId,String courseId) {
            // Only specialId is required; courseId is passed through as given, empty or null
            // included.
            if(TextUtils.isEmpty(specialId)) {
                showToastMsg("缺少微课专栏相关信息, 无法跳转播放页");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("specialId", specialId);
            bundle.putString("courseId", courseId);
            gotoRouter(RouterPage.Weke.PLAY,bundle);
        }

        @Override
        public String toString() {
            // Returns a fixed label instead of the default class name and hash.
            return "injectedObject";
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while web history exists, returning true so the activity stays;
        // with no history the base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBinding.webview.canGoBack()) {
                mBinding.webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Calls the superclass first, then hands the same request code, result code and data to
        // the web view.
        mBinding.webview.onActivityResult(requestCode, resultCode, data);
    }
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {   //载入页面进度条
            // At 100 the bar is hidden; any other value, say 40, shows the bar if it was hidden
            // and sets it to 40.
            if (newProgress == 100) {
                mBinding.progressBar.setVisibility(View.GONE);
            } else {
                if (View.VISIBLE != mBinding.progressBar.getVisibility()) {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                }
                mBinding.progressBar.setProgress(newProgress);

            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is only logged; the title bar is not updated from it.
            Log.i(TAG, "title:" + title);
        }


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Right after the base call, tells the callback the view is hidden and calls the base
            // onHideCustomView directly, skipping the override below, so a fullscreen custom view
            // is dismissed at once and the window flag and zoom setting are left unchanged.
            super.onShowCustomView(view, callback);
            callback.onCustomViewHidden();
            super.onHideCustomView();
        }

        @Override
        public void onHideCustomView() {
            // Runs when the WebView itself hides a custom view: clears the fullscreen window flag
            // and turns built-in zoom controls on.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mBinding.webview.getSettings().setBuiltInZoomControls(true);
        }

        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }
    };


    private void initData() {


    }
}
