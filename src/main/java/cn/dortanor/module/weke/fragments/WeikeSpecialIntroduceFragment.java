/*
 * Shows a special's introduction page in a WebView. newInstance stores the page address in the
 * arguments bundle under "content", and init reads it back before calling initWebView. initWebView
 * turns on JavaScript, allows mixed content, disables caching, appends the app type, user id,
 * token and app version as query parameters, and loads the result. The inner client cancels any
 * load whose certificate check fails, and it claims every in-page navigation, so the WebView stays
 * on the first page.
 */
package cn.dortanor.module.weke.fragments;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.weke.databinding.WekeFragmentIntroduceBinding;

/**
 * 微课专题详情-介绍
 */
public class WeikeSpecialIntroduceFragment extends BaseBingingFragment<WekeFragmentIntroduceBinding> {
    /**
     * Holds the page address from the arguments; initWebView replaces it with the address plus the
     * query parameters before loading it.
     */
    String content = null;

    /**
     * Putting the address in the arguments bundle rather than a field lets Android restore it when
     * it recreates the fragment.
     */
    public static WeikeSpecialIntroduceFragment newInstance(String mContent) {
        WeikeSpecialIntroduceFragment fragment = new WeikeSpecialIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", mContent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        content = getArguments().getString("content");
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings webSettings = mBinding.webView.getSettings();
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.webView.setWebViewClient(new Myclient());

        // The appended text starts with "&", so the address given to newInstance is expected to
        // already carry a "?" query part.
        content = content + "&app_type=2&uid=" + UserMethod.getInstance().getUserId() + "&token=" + UserMethod.getInstance().getToken() + "&appVersion=" + SystemUtils.getVersion(getActivity());

        mBinding.webView.loadUrl(content);
    }

    private class Myclient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 页面内跳转一律拦截，不在此WebView中加载
            return true;
        }
    }
}
