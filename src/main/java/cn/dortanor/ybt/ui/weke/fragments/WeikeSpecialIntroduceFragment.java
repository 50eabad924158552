package cn.dortanor.ybt.ui.weke.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.webview.AdvancedWebView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.util.SystemUtils;

public class WeikeSpecialIntroduceFragment extends BaseFragment {
    Unbinder unbinder;
    String content = null;

    @BindView(R.id.webview)
    AdvancedWebView webview;

    public static WeikeSpecialIntroduceFragment newInstance(String mContent) {
        WeikeSpecialIntroduceFragment fragment = new WeikeSpecialIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", mContent);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onSuccessResult(HttpResultBase result) {

    }

    @Override
    public void onStartResult(int callId, Object obj) {

    }

    @Override
    public void onStopResult(int callId, Object obj) {

    }

    @Override
    public void onFailResult(HttpResultBase result) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        content = getArguments().getString("content");
        View view = inflater.inflate(R.layout.fragment_story_topic_introduce, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new Myclient());

        content = content + "&app_type=2&uid=" + UserMethod.getLoginUser().account_id + "&token=" + UserMethod.getLoginUser().token + "&appVersion=" + SystemUtils.getVersion(getActivity());

        webview.loadUrl(content);
    }

    private class Myclient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
