/*
 * Shows the first screen of account deletion: the user's phone number in spaced groups, and a
 * notice whose bracketed title opens the deletion statement in a web page. Tapping the continue
 * button opens the detail screen through the router and closes this one, so going back from there
 * does not return here.
 */
package cn.dortanor.module.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.setting.databinding.LogoutActivityBinding;

public class LogoutActivity extends BaseBindingActivity<LogoutActivityBinding> {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.getTv.setOnClickListener(v -> {
            gotoRouter("/setting/LogoutDetailActivity");
            finish();
        });
        mBinding.titleView.setLeftClick(v -> finish());
    }

    private void initData() {
        String mobile = UserMethod.getInstance().getMobile();
        // Any run of eleven digits is regrouped as 3-4-4, e.g. 12345678901 becomes 123 4567 8901;
        // strings without such a run are left unchanged.
        mobile = mobile.replaceAll("(\\d{3})(\\d{4})(\\d{4})", "$1 $2 $3");
        mBinding.mobileTv.setText(String.format("您正在申请注销\n个人账号：%s", mobile));

        SpannableString spanText = new SpannableString("进行下一步则表示您阅读并了解《用户注销声明》");
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                gotoNormalWeb("用户注销声明", "http://m.app.example/help/detail.do?helpId=69");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the default link underline; the colour comes from the separate span set
                // next.
                ds.setUnderlineText(false);
            }
        }, spanText.length() - 8, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#2E95FF")),
                spanText.length() - 8, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mBinding.tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tipTv.setText(spanText);
    }

    private void gotoNormalWeb(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        gotoRouter("/main/normalWeb", bundle);
    }
}
