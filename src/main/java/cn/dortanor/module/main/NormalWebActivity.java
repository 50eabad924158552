/*
 * Loads a URL passed in the intent into the base web view. Before loading, it appends an optional
 * ad suffix and then the app type, user id and token as query parameters. When backHome is set,
 * going back routes to the main screen instead of the previous one.
 */
package cn.dortanor.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dortanor.commonlib.base.BaseWebViewActivity;
import cn.dortanor.commonlib.util.user.UserMethod;

public class NormalWebActivity extends BaseWebViewActivity {

    /**
     * Filled from the "backHome" extra and read only by onBackPressed.
     */
    private boolean    backHome = false; //是否返回主页

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        String adStr = intent.getStringExtra("adstr");
        backHome = intent.getBooleanExtra("backHome", false);
        // With no URL there is nothing to load, so the page leaves at once through onBackPressed,
        // which still honours backHome.
        if (TextUtils.isEmpty(url)) {
            onBackPressed();
            return;
        }
        mBinding.titleView.setTitleText(TextUtils.isEmpty(title) ? "网页" : title);
        if (!TextUtils.isEmpty(adStr))
            url += adStr;
        // Chooses the separator: "a?b=1" gets "&app_type=2...", while "a" gets "?app_type=2...".
        // The check runs after adStr is appended, so a "?" inside adStr also counts.
        if (url.contains("?")) {
            url = url + "&app_type=2&uid=" + UserMethod.getInstance().getUserId() + "&token=" + UserMethod.getInstance().getToken();
        } else {
            url = url + "?app_type=2&uid=" + UserMethod.getInstance().getUserId() + "&token=" + UserMethod.getInstance().getToken();
        }
        mBinding.webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (backHome) {
            gotoRouterMain();
        } else {
            super.onBackPressed();
        }
    }
}
