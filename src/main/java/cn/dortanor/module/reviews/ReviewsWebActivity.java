/*
 * Web page screen that loads the "url" intent extra in a WebView with JavaScript on, caching off
 * and a native object exposed to page scripts as "android". Its chrome client drives a progress
 * bar, and its page client keeps http(s) navigation inside the view, toggles the share icon as
 * each page starts and swaps in an error layout for selected load errors. The share button builds
 * a ShareBean from the injected mpInfo and the start url. onCreateActivity sets up the view before
 * initData, so the clients and settings are in place before the first loadUrl.
 */
package cn.dortanor.module.reviews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.bean.ShareBean;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.module.reviews.databinding.ReviewsActivityWebBinding;

import com.umeng.analytics.MobclickAgent;

public class ReviewsWebActivity extends BaseBindingActivity<ReviewsActivityWebBinding> {

    private Handler mWebHande = new Handler();
    /**
     * Package-visible so the ARouter injector can assign it from the "mpInfo" extra;
     * showShareDialog reads it.
     */
    MpInfo mpInfo;

    /**
     * The start url from the intent; sharing uses this value, not the page shown at the moment.
     */
    private String url;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mBinding.titleView.setRightIcon(R.mipmap.title_share_white_icon);

        mBinding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.webview.setWebViewClient(new MpClient());
        mBinding.webview.setWebChromeClient(mWebChromeClient);
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        mBinding.webview.getSettings().setSavePassword(false);
        // Mixed content mode exists only from API 21; compatibility mode lets some http resources
        // load inside https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 给js注入一个 弹出Toast的提示的对象
        mBinding.webview.addJavascriptInterface(new JsObject(), "android");
        // These names are removed so they cannot be reached from page scripts; "android" is the
        // only interface this screen adds.
        mBinding.webview.removeJavascriptInterface("searchBoxJavaBridge_");
        mBinding.webview.removeJavascriptInterface("accessibility");
        mBinding.webview.removeJavascriptInterface("accessibilityTraversal");

    }

    private void initEvent() {

        // When this screen is the root of its task the main route is opened first; onBackPressed
        // runs in both cases.
        mBinding.titleView.setLeftClick(v -> {
            KeyboardUtils.closeKeybord(activity);
            if (isTaskRoot()) {
                gotoRouterMain();
            }
            onBackPressed();
        });
        mBinding.titleView.setRightClick(v -> {
            showShareDialog();
        });


        // Retry: reloads the page and shows the WebView again in place of the error layout that
        // onReceivedError put up.
        mBinding.errorIv.setOnClickListener(v -> {
            mBinding.webview.reload();
            mBinding.webview.setVisibility(View.VISIBLE);
            mBinding.errorLayout.setVisibility(View.GONE);
        });
    }

    private void initData() {
        url = getIntent().getStringExtra("url");
        mBinding.webview.loadUrl(url);
    }

    /**
     * 仅在音频站点的文章页显示分享按钮
     */
    private boolean isDYFMWeb(String url) {
        // The icon shows only for an audio-site url that also contains "articleId="; an audio-site
        // url without it hides the icon but still returns true, and an empty or any other url
        // hides it and returns false.
        if (TextUtils.isEmpty(url)) {
            mBinding.titleView.setRightIconVisiaility(View.GONE);
            return false;
        } else {
            if (url.contains("audio.service.example")) {
                mBinding.titleView.setRightIconVisiaility(url.contains("articleId=") ? View.VISIBLE : View.GONE);
                return true;
            } else {
                mBinding.titleView.setRightIconVisiaility(View.GONE);
                return false;
            }
        }
    }


    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is set GONE; for other values it is made visible only when it is
            // INVISIBLE, so a bar already GONE from an earlier finished load stays hidden while
            // its progress value keeps updating.
            if (newProgress == 100) {
                mBinding.progressBar.setVisibility(View.GONE);
            } else {
                if (View.INVISIBLE == mBinding.progressBar.getVisibility()) {
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                }
                mBinding.progressBar.setProgress(newProgress);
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
            // The custom view, such as fullscreen video, is closed as soon as it is offered: the
            // callback is told it was hidden and the base hide runs right away.
            super.onShowCustomView(view, callback);

            callback.onCustomViewHidden();
            // 隐藏自定义的视图
            super.onHideCustomView();

        }

        @Override
        public void onHideCustomView() {
            // Leaves fullscreen by clearing the window flag and turns on the built-in zoom
            // controls.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mBinding.webview.getSettings()
                    .setBuiltInZoomControls(true);
        }

        // 视频播放的时候需要显示的View
        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }
    };


    private class MpClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-http(s) schemes are swallowed: returning true stops the WebView from handling
            // them and nothing else is done with them.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                return true;
            }
            // Links to the download page are also handed to an external ACTION_VIEW activity;
            // after that the url is loaded in the WebView like any other.
            if (url.contains("download.portal.example/appdl.do")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            // Loading the url here and returning true keeps http(s) navigation inside this
            // WebView.
            mBinding.webview.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Re-evaluates the share icon for each page that starts loading.
            isDYFMWeb(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // hideLoading runs for every error, but the WebView is replaced by the error layout
            // only for these three codes; the errorIv click undoes the swap.
            hideLoading();
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {//显示自定义错误页面
                mBinding.webview.setVisibility(View.GONE);
                mBinding.errorLayout.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the load instead of proceeding to the page.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * webview中调用app的方法入口类
     */
    final class JsObject {

        /**
         * Reachable from page scripts as android.recordEvaluator(content); it only shows the
         * passed string as a toast.
         */
        @JavascriptInterface
        public void recordEvaluator(String content) {
            showToastMsg(content);
        }

        public void recordEvaluator() {
            showToastMsg("\u8c03\u7528android");
        }


        @Override
        public String toString() {
            return "injectedObject";
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each activity result to the web view first, then runs the default handling.
        mBinding.webview.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示分享dialog
     */
    private void showShareDialog() {
        // Shares the start url with the title, picture and description from mpInfo, so mpInfo must
        // have been injected from the "mpInfo" extra before the share button is tapped.
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(mpInfo.getTitle());
        shareBean.setUrl(url);
        shareBean.setImgUrl(mpInfo.getPicUrl());
        shareBean.setDescription(mpInfo.getDescription());

        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setActivity(activity);
        shareDialog.setShareBean(shareBean);
        shareDialog.show(getSupportFragmentManager(), "show_share_dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView together with the activity, then reports the resume to the analytics
        // agent.
        mBinding.webview.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Blanks the page and pauses the WebView before the base teardown runs.
        mBinding.webview.loadUrl("about:blank");
        mBinding.webview.onPause();
        super.onDestroy();
    }

}
