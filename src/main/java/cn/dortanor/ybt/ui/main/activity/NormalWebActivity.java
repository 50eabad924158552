/*
 * Opens a URL from the intent in the base web view screen under the given title, or a default one,
 * and routes back presses through the page history before closing.
 */
package cn.dortanor.ybt.ui.main.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.dortanor.ybt.base.BaseWebViewActivity;

/**
 * Describe:通用网页
 */

public class NormalWebActivity extends BaseWebViewActivity {
    Handler mHandler;
    String url, titleName;

    @Override
    public void setContentView() {
        // The url and title extras are read before the base setup runs.
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        titleName = intent.getStringExtra("title");
        super.setContentView();
    }

    @Override
    public void bindController() {
        super.bindController();
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }

    @Override
    public void setDatas() {
        super.setDatas();
        // Loading starts here and relies on titleView and webview being bound by the base setup.
        initViews(url);
    }

    private void initViews(String url) {
        titleView.setTitleText(TextUtils.isEmpty(titleName) ? "网页" : titleName);
        mHandler = new Handler();
        webview.loadUrl(url);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tapping the error image retries: it reloads the page and swaps the error view back for
        // the web view.
        nullIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.reload();
                webview.setVisibility(View.VISIBLE);
                rootViewError.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history and closes only when there is none, consuming the key
        // either way; other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();// 返回前一个页面
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();// 返回前一个页面
        } else {
            finish();
        }
    }
}
