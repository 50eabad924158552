/*
 * Shows an activity's detail page in a WebView, loading the content URL from the serialized "bean"
 * argument. onViewCreated runs initView only after onCreateView has created the binding. initView
 * configures the WebView, starts the load and wires a retry tap. The inner WebViewClient and the
 * retry listener share mBinding to switch between the WebView and an empty-state layout.
 */
package cn.dortanor.module.quwan.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.databinding.QuwanFragmentDetailWebBinding;

/**
 * 详情页 - 详情
 */
public class QzDetailWebFragment extends Fragment {

    /**
     * Set in onCreateView and read by initView and the WebViewClient callback, so both rely on the
     * view having been created first.
     */
    private QuwanFragmentDetailWebBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = QuwanFragmentDetailWebBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Without a "bean" argument nothing is set up.
        QxActivityDetail info = getArguments() == null ? null : (QxActivityDetail) getArguments().getSerializable("bean");

        if(info == null){
            return;
        }

        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // With a WebViewClient set, links followed inside the page load in this WebView rather
        // than being handed to another app, and load errors reach onReceivedError below.
        mBinding.webView.setWebViewClient(new MyWebViewClient());

        mBinding.webView.loadUrl(info.getContenturl());
        // setMixedContentMode exists only from API 21 onward. This setting lets https pages load
        // http images, as browsers do, but not http scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Retry reloads the page and shows it again at once; if the reload fails with a handled
        // code, onReceivedError hides it again.
        mBinding.nullIv.setOnClickListener(v -> {
            //重新加载
            mBinding.webView.reload();
            mBinding.webView.setVisibility(View.VISIBLE);
            mBinding.nullLayout.setVisibility(View.GONE);
        });
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only these three codes swap in the empty layout; any other error code leaves the
            // WebView visible.
            if( errorCode == -6 || errorCode == -8 || errorCode == -2){ //服务器连接异常
                mBinding.webView.setVisibility(View.GONE);
                mBinding.nullLayout.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
