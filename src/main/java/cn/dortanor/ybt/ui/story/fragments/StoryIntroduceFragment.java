package cn.dortanor.ybt.ui.story.fragments;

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
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.util.SystemUtils;

/**
 * 故事专辑列表 的 专辑简介
 */

public class StoryIntroduceFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.webview)
    AdvancedWebView webview;

    /**
     * Base page address; onCreateView adds seriesId as the first query parameter with "?", and
     * initWebView appends the rest with "&", so that order must hold.
     */
    String content = Constansss.STORY_SERIES_DIGEST_WEB;
    String seriesId;

    public static StoryIntroduceFragment newInstance(String seriesId) {
        StoryIntroduceFragment fragment = new StoryIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", seriesId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        seriesId = getArguments().getString("seriesId");
        View view = inflater.inflate(R.layout.fragment_story_topic_introduce,container,false);
        // For example, seriesId "12" gives the base address followed by "?seriesId=12".
        content = content + "?seriesId=" + seriesId;
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // JavaScript is on and caching is off, so the page is fetched fresh on every load.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new Myclient());
        // Adds app_type, uid, token and appVersion after seriesId, read from the logged-in user
        // when the view is created.
        content = content + "&app_type=2&uid=" + UserMethod.getLoginUser().account_id + "&token=" + UserMethod.getLoginUser().token + "&appVersion=" + SystemUtils.getVersion(getActivity());
        webview.loadUrl(content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessResult(HttpResultBase baseResult) {
    }

    @Override
    public void onFailResult(HttpResultBase baseResult) {
    }

    @Override
    public void onStartResult(int type, Object obj) {
    }

    @Override
    public void onStopResult(int type, Object obj) {
    }


    private class Myclient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from following links inside the page; only the
            // first loadUrl page is shown.
            return true;
        }
    }
}
