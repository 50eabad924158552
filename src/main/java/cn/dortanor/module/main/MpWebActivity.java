/*
 * Shows an official account article in the base web view, titled from MpInfo, or leaves at once
 * when no MpInfo or URL is given.
 */
package cn.dortanor.module.main;

import android.os.Bundle;
import android.text.TextUtils;

import cn.dortanor.commonlib.base.BaseWebViewActivity;
import cn.dortanor.commonlib.bean.MpInfo;

/**
 * 公众号文章页, 参数 mpInfo
 */
public class MpWebActivity extends BaseWebViewActivity {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        MpInfo mpInfo = (MpInfo) getIntent().getSerializableExtra("mpInfo");
        // The early return keeps the title and loadUrl from running when there is no page to show.
        if (mpInfo == null || TextUtils.isEmpty(mpInfo.getUrl())) {
            onBackPressed();
            return;
        }
        mBinding.titleView.setTitleText(TextUtils.isEmpty(mpInfo.getTitle()) ? "公众号" : mpInfo.getTitle());
        mBinding.webview.loadUrl(mpInfo.getUrl());
    }
}
