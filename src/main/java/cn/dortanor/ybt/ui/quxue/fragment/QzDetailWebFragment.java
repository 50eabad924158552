package cn.dortanor.ybt.ui.quxue.fragment;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.quxue.bean.QxActivityDetail;

import com.lzy.widget.vertical.VerticalWebView;

/**
 * 详情页 - 详情
 */
public class QzDetailWebFragment extends Fragment {
    QuXueProgramDetailActivity  activity;

    private VerticalWebView webView;

    private LinearLayout rootViewError;
    private ImageView first_new_null_iv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qz_detail_web,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // Without a "bean" argument nothing is set up and webView and rootViewError stay null.
        QxActivityDetail info = (QxActivityDetail) getArguments().getSerializable("bean");

        if(info == null){
            return;
        }

        webView = (VerticalWebView) view.findViewById(R.id.qz_detail_web_webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and zoom controls are needed by the loaded content page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new MyWebViewClient());

        webView.loadUrl(info.getContenturl());
        // setMixedContentMode exists only from API 21 onward. This setting lets https pages load
        // http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        rootViewError = (LinearLayout) view.findViewById(R.id.qz_detail_web_null_layout);
        first_new_null_iv = (ImageView) view.findViewById(R.id.qz_detail_web_null_iv);
        // Retry: reload the page and swap the error layout back to the WebView.
        first_new_null_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新加载
                webView.reload();
                webView.setVisibility(View.VISIBLE);

                rootViewError.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the host is not a QuXueProgramDetailActivity.
        this.activity = (QuXueProgramDetailActivity) activity;
        super.onAttach(activity);
    }

    private class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // These are WebViewClient ERROR_CONNECT, ERROR_TIMEOUT and ERROR_HOST_LOOKUP. Any
            // other error code leaves the page visible.
            if( errorCode == -6 || errorCode == -8 || errorCode == -2){ //服务器连接异常
                webView.setVisibility(View.GONE);
                rootViewError.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时交给默认处理（取消加载）
            super.onReceivedSslError(view, handler, error);
        }
    }
}
