/*
 * Presents the privacy consent screen: a sentence with three tappable document titles, an agree
 * button and a cancel path. The choice goes back to the caller as an activity result. initData
 * builds the spanned text, and each span opens NormalWebActivity with its own title and URL.
 * Agreeing, or confirming in the exit dialog, goes through result, which saves the consent flag
 * and time, returns the state and finishes. The back key and the cancel button only open that
 * dialog.
 */
package cn.dortanor.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import cn.dortanor.commonlib.base.BaseActivity;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.main.databinding.ActivityPrivacyAgreementBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 隐私协议页
 */
public class PrivacyAgreementActivity extends BaseActivity {

    private ActivityPrivacyAgreementBinding mBinding;

    @Override
    public View getLayoutView() {
        int layoutId = R.layout.activity_privacy_agreement;
        // The binding is created inside this layout callback, so mBinding stays null until the
        // base class calls getLayoutView.
        mBinding = ActivityPrivacyAgreementBinding.bind(initContentView(layoutId));
        return mBinding.getRoot();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    @Override
    public void initImmersionBar() {
        // 沉浸式状态栏
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
    }

    private void initData() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("同时，请您认真阅读并充分理解");
        SpannableString one_ss = new SpannableString("《用户协议》");
        // Each span covers its whole bracketed title, from 0 to length, and is exclusive at both
        // ends. Text appended right next to it therefore does not become clickable.
        one_ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Paints the link in the shared blue colour and turns off the underline that
                // ClickableSpan draws by default.
                ds.setColor(getResources().getColor(R.color.blue_2e95ff));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                gotoWeb(0);
            }
        }, 0, one_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(one_ss);
        builder.append("、");
        SpannableString two_ss = new SpannableString("《隐私政策》");
        two_ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_2e95ff));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                gotoWeb(1);
            }
        }, 0, two_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(two_ss);
        builder.append("、");
        SpannableString three_ss = new SpannableString("《儿童隐私政策》");
        three_ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_2e95ff));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                gotoWeb2();
            }
        }, 0, three_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(three_ss);
        builder.append("的相关说明：");
        mBinding.privacyText.setText(builder);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        mBinding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initEvent() {
        mBinding.cancelBtn.setOnClickListener(view -> showCancelDialog());
        // Agreeing passes state 1. Refusal only happens through the dialog, which passes 0.
        mBinding.confimBtn.setOnClickListener(view -> result(1));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over to show the exit dialog, and the page stays open. All other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void gotoWeb(int type) {
        // Type 1 opens the privacy policy. Any other value, including the 0 used by the first
        // span, opens the user agreement.
        String title = type == 1 ? "隐私政策" : "用户协议";
        String url = type == 1 ? "https://m.host.example/help/detail.do?appType=2&helpId=42"
                : "https://m.host.example/help/detail.do?appType=2&helpId=41";
        Intent intent = new Intent(activity, NormalWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * The children's privacy policy has its own method because gotoWeb's type tells apart only two
     * documents.
     */
    private void gotoWeb2() {
        Intent intent = new Intent(activity, NormalWebActivity.class);
        intent.putExtra("title", "儿童隐私政策");
        intent.putExtra("url", "https://m.host.example/help/detail.do?appType=2&helpId=60");
        startActivity(intent);
    }

    /**
     * State 1 stores consent as true with the current time in milliseconds. State 0 stores false
     * with a time of 0, which PrivacyManagerActivity shows as unknown. The state goes back in the
     * "state" extra, and the result code is RESULT_OK in both cases.
     */
    private void result(int state) { //1确定 0取消
        SharePrefUtil.getInstance().saveUserPrivacy(state == 1);
        SharePrefUtil.getInstance().saveUserPrivacyDate(state == 1 ?System.currentTimeMillis():0);

        Intent intent = new Intent();
        intent.putExtra("state", state);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showCancelDialog() {// 取消授权弹窗提示框
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定要退出App吗?");
        dialog.setRightText("确定退出");
        dialog.setLeftText("再想想");
        // The dialog is dismissed before result(0) finishes this activity.
        dialog.setOnClickListener(view -> {
            dialog.dismiss();
            result(0);
        });
        dialog.show(getSupportFragmentManager(), "exit_app");
    }
}
