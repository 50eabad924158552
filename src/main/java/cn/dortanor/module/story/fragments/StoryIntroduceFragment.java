/*
 * Shows a story album's introduction as a web page. newInstance stores seriesId in the fragment
 * arguments, and init reads it back and adds it to the base address. initWebView then appends the
 * app type, user id, token and app version, and loads the resulting address. Because the attached
 * client returns true for every URL request, taps on links inside the page leave the WebView on
 * its first page.
 */
package cn.dortanor.module.story.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.constans.HttpCommon;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.story.databinding.StoryFragmentSeriesIntroduceBinding;

/**
 * 故事专辑列表 的 专辑简介
 */
public class StoryIntroduceFragment extends BaseBingingFragment<StoryFragmentSeriesIntroduceBinding> {
    /**
     * Base page address; init adds seriesId as the first query parameter with "?", and
     * initWebView appends the rest with "&", so that order must hold.
     */
    String content = HttpCommon.Story.STORY_SERIES_DIGEST_WEB;
    String seriesId;

    public static StoryIntroduceFragment newInstance(String seriesId) {
        StoryIntroduceFragment fragment = new StoryIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("seriesId", seriesId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Assumes the fragment was made through newInstance; without arguments, getArguments
        // returns null and this call throws.
        seriesId = getArguments().getString("seriesId");
        // A missing seriesId is concatenated as the text "null", so the request still goes out.
        content = content + "?seriesId=" + seriesId;
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings settings = mBinding.webview.getSettings();
        // JavaScript must be enabled before the page loads, because settings are read when loadUrl
        // runs.
        settings.setJavaScriptEnabled(true);
        // setMixedContentMode only exists from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // LOAD_NO_CACHE makes every opening fetch the page again instead of showing a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.webview.setWebViewClient(new Myclient());
        // For example, seriesId 7 yields base +
        // "?seriesId=7&app_type=2&uid=…&token=…&appVersion=…", with the user id, token and version
        // read at this moment.
        content = content + "&app_type=2&uid=" + UserMethod.getInstance().getUserId() + "&token=" + UserMethod.getInstance().getToken() + "&appVersion=" + SystemUtils.getVersion(getActivity());
        mBinding.webview.loadUrl(content);
    }

    private class Myclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the request is handled, and nothing loads it, so
            // in-page navigation is swallowed.
            return true;
        }
    }
}
