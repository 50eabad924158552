/*
 * Screen where the user enters a mobile number, an SMS code and a new password twice, then asks
 * PasswordPresenter to register an account or to change the password. The choice depends on the
 * int "type" extra read in initData. The mobile field spaces itself into groups while typing, and
 * mobile() strips those spaces before any presenter call. The presenter reports back through
 * resultCode, resultEditPasword and resultAccountReg. onCreateActivity runs initEven before
 * initData, so the text watcher already exists when initData pre-fills the number and sets the
 * code button's state.
 */
package cn.dortanor.module.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.InputFilterUtil;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.handle.LogoutTask;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.login.bean.Login;
import cn.dortanor.module.login.bean.Token;
import cn.dortanor.module.login.databinding.ActivityMeSetPasswordBinding;
import cn.dortanor.module.login.mvp.IPasswordView;
import cn.dortanor.module.login.mvp.PasswordPresenter;

import com.gyf.immersionbar.ImmersionBar;

@CreatePresenter(presenter = PasswordPresenter.class)
public class LoginPasswordActivity extends BaseBindingActivity<ActivityMeSetPasswordBinding> implements IPasswordView {


    /**
     * Null until the first successful code request; each resultCode creates a new timer, and
     * onDestroy cancels it.
     */
    private CodeCountDown codeCountDown;
    /**
     * Total countdown length in milliseconds (60 s), ticked every 1000 ms by resultCode.
     */
    private final int COUTDOWN_INTERVAL = 60 * 1000;

    @PresenterVariable
    private PasswordPresenter mPresenter;

    /**
     * 1找回密码, 2设置密码, 其他为新用户注册
     */
    private int type = 0;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEven();
        initData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(cn.dortanor.commonlib.R.color.colorPrimaryDark).keyboardEnable(false).init();
    }

    private void initData() {
        // A missing extra gives 0, which takes the registration branch for the title and agreement
        // row.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mBinding.titleView.setTitleText("找回密码");
        } else if (type == 2) {
            mBinding.titleView.setTitleText("设置密码");

            // Set-password mode shows the logged-in user's number already grouped and locks the
            // field, since it is not meant to change.
            String phone = UserMethod.getInstance().getMobile();
            mBinding.mobileEd.setText(formatPhone(phone));
            //输入框设置为不可编辑
            mBinding.mobileEd.setEnabled(false);
            mBinding.mobileLayout.setBackgroundColor(UiUtils.getColor(R.color.gray_f6f6f6));
        } else {
            mBinding.titleView.setTitleText("新用户注册");
            userXiyi();
        }

    }

    private void initEven() {
        mBinding.titleView.setLeftClick(v -> {
            onBackPressed();
        });

        // Both password fields get the same two InputFilterUtil filters; the submit handler
        // separately requires at least 8 characters.
        mBinding.newPassword.setFilters(new InputFilter[]{InputFilterUtil.getInputFilterCount(20), InputFilterUtil.getEmojiInputFilter()});
        mBinding.defineNewPassword.setFilters(new InputFilter[]{InputFilterUtil.getInputFilterCount(20), InputFilterUtil.getEmojiInputFilter()});


        mBinding.mobileEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // formatPhone may call setText, which re-enters this watcher; the second pass sees
                // already formatted text and changes nothing.
                formatPhone(s, start, before, count);
                // The length counts the inserted spaces, so "138 0013 80" (9 digits plus 2 spaces
                // = 11) already enables the code button.
                if (s.toString().trim().length() >= 11) {
                    mBinding.codeBtn.setEnabled(true);
                } else {
                    mBinding.codeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //获取验证码
        mBinding.codeBtn.setOnClickListener(v -> {
            // Spaces are already removed, so only emptiness is checked here, not digit count.
            String mobile = mobile();

            if (TextUtils.isEmpty(mobile)) {
                showToastMsg("请输入手机号码!");
                return;
            }

            getLoginCode(mobile);
        });

        //确认提交
        mBinding.loginBtn.setOnClickListener(v -> {
            String mobile = mobile();
            String pass = mBinding.newPassword.getText().toString();
            String defineNewPassword = mBinding.defineNewPassword.getText().toString();
            String code = mBinding.codeEd.getText().toString();

            if (TextUtils.isEmpty(mobile)) {
                showToastMsg("请输入手机号码");
                return;
            }

            if (TextUtils.isEmpty(code)) {
                showToastMsg("请输入验证码");
                return;
            }

            // Only the confirmation field is checked for emptiness and length; the equality check
            // that follows covers the first field.
            if (TextUtils.isEmpty(defineNewPassword)) {
                showToastMsg("请输入新密码");
                return;
            }

            if (defineNewPassword.length() < 8) {
                showToastMsg("新密码不能少于8位");
                return;
            }

            if (!defineNewPassword.equals(pass)) {
                showToastMsg("请输入新密码, 并且两次密码需一致");
                return;
            }

            // Only type 3 registers and needs the agreement checkbox; every other type goes to the
            // password-edit call.
            if (type == 3) {
                if (!mBinding.ybtPrivacyCh.isChecked()) {
                    showToastMsg("请点击同意用户隐私协议");
                    return;
                }

                mPresenter.userAccountReg(mobile, code, defineNewPassword);

            } else {

                mPresenter.userPasswordEdit(mobile, code, defineNewPassword);
            }

        });

    }

    /**
     * Builds the two-link agreement label; LinkMovementMethod is what lets taps reach the
     * ClickableSpans.
     */
    private void userXiyi() {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();

        SpannableString ss = new SpannableString("《用户协议》");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link look with a fixed blue and no underline.
                ds.setColor(getResources().getColor(R.color.blue_2e95ff));
                ds.setUnderlineText(false);
            }

            @Override

            public void onClick(View widget) {
                // 0 opens the user agreement; gotoUserLicense treats anything but 1 that way.
                gotoUserLicense(0);
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssBuilder.append(ss);
        ssBuilder.append("和");

        ss = new SpannableString("《隐私政策》");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_2e95ff));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                gotoUserLicense(1);
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssBuilder.append(ss);

        mBinding.ybtPrivacyBtn.setText(ssBuilder);
        mBinding.ybtPrivacyBtn.setMovementMethod(LinkMovementMethod.getInstance());

        mBinding.privacyLayout.setVisibility(View.VISIBLE);
    }

    private void getLoginCode(String mobile) {
        // Requesting a code for registration also needs the checkbox ticked, matching the submit
        // check.
        KeyboardUtils.hideKeyboard(mBinding.codeEd);

        if (type == 3) {
            if (!mBinding.ybtPrivacyCh.isChecked()) {
                showToastMsg("请点击同意用户隐私协议");
                return;
            }

            mPresenter.getCodeByReg(mobile);

        } else {

            mPresenter.getCodeByPasswordEdit(mobile);
        }
    }

    /**
     * 获取手机号码
     *
     * @return 手机号码
     */
    public String mobile() {
        // "138 0013 8000" becomes "13800138000".
        return mBinding.mobileEd.getText().toString().replaceAll(" ", "");
    }

    /**
     * 格式化手机号码格式
     */
    private void formatPhone(CharSequence s, int start, int before, int count) {
        // Keeps a space only at source index 3 or 8; when the rebuilt text reaches length 4 or 9
        // without ending in a space, a space is inserted before the last char. Typing "1380" gives
        // "138 0".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                stringBuilder.append(s.charAt(i));
                if ((stringBuilder.length() == 4 || stringBuilder.length() == 9)) {
                    if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                        stringBuilder.insert(stringBuilder.length() - 1, ' ');
                    }
                }
            }
        }

        // Cursor repair: typing the 4th digit gives start=3, before=0, so index goes 4 then 5
        // because a space now sits at 3, landing after the new digit.
        if (!stringBuilder.toString().equals(s.toString())) {
            int index = start + 1;
            // Leaves the field unformatted when start is past the rebuilt text, which also keeps
            // charAt(start) in range.
            if (stringBuilder.length() <= start) {
                return;
            }
            if (stringBuilder.charAt(start) == ' ') {
                if (before == 0) { // 添加操作
                    index++;
                } else { // 删除操作
                    index--;
                }
            } else { // 删除一位
                if (before == 1) {
                    index--;
                }
            }

            // This setText re-fires the watcher; the rebuilt text equals itself, so the recursion
            // stops after one pass.
            mBinding.mobileEd.setText(stringBuilder.toString());
            mBinding.mobileEd.setSelection(index);
        }
    }

    /**
     * 格式化手机号码
     */
    private String formatPhone(String text) {
        // Same grouping without cursor handling: "13800138000" becomes "138 0013 8000".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i != 3 && i != 8 && text.charAt(i) == ' ') {
                continue;
            } else {
                stringBuilder.append(text.charAt(i));
                if ((stringBuilder.length() == 4 || stringBuilder.length() == 9)) {
                    if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                        stringBuilder.insert(stringBuilder.length() - 1, ' ');
                    }
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * The parameter shadows the type field; 1 picks the privacy policy, anything else the user
     * agreement.
     */
    private void gotoUserLicense(int type) {
        String title = type == 1 ? "隐私政策" : "用户协议";
        String url = type == 1 ? "https://m.helpcenter.example/help/detail.do?appType=2&helpId=42" :
                "https://m.helpcenter.example/help/detail.do?appType=2&helpId=41";

        gotoRouterWeb(title, url);
    }

    //获取验证码成功时调用
    @Override
    public void resultCode(String result) {
        // With ticks of 1000 ms, the button text uses integer division, so 59,400 ms left shows
        // 59s.
        codeCountDown = new CodeCountDown(COUTDOWN_INTERVAL, 1000);
        codeCountDown.start();
    }

    //设置密码成功时调用
    @Override
    public void resultEditPasword() {
        showToastMsg("设置密码成功!");
        // Type 2 here goes to the main screen; type 1 only closes this page.
        toMain();
    }

    //注册成功时调用
    @Override
    public void resultAccountReg(Login login) {
        Token userToken = login.getUserToken();
        // Stores the number typed in the field with spaces stripped, together with the server's
        // user id and token.
        UserMethod.getInstance().setLoginInfo(mobile(), userToken.getUserId(), userToken.getToken());
        UserMethod.getInstance().setUser(login.getBaseInfo());

        SharePrefUtil.getInstance().put("appLoginIsCmcc_", login.getIshacmcc());
        SharePrefUtil.getInstance().put("appLoginProvince_", login.getProvince());
        // Written as the fixed value 1 on every successful registration.
        SharePrefUtil.getInstance().put("appLoginId_", 1);

        toMain();
    }

    // 设置密码或注册后跳转主页并关闭当前页
    public void toMain() {
        // Types 2 and 3 route to the main screen and init LogoutTask; types 0 and 1 only close
        // this screen.
        if (type > 1) {
            gotoRouterMain();

            LogoutTask.getInstance().init();
        }

        // Closes this screen in every mode, after any routing above.
        onBackPressed();
    }

    // 设置验证码的时间
    private void codeCountDownText(long millisUntilFinished) {
        // Zero is the value onFinish passes, restoring the button so the user can ask again.
        if (0 == millisUntilFinished) {
            mBinding.codeBtn.setText("重新获取");
            mBinding.codeBtn.setEnabled(true);

        } else {
            String value = millisUntilFinished / 1000 + "s后重发";
            mBinding.codeBtn.setText(value);
            mBinding.codeBtn.setEnabled(false);
        }

    }

    private class CodeCountDown extends CountDownTimer {

        public CodeCountDown(long millisInFuture,
                             long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks reporting 0 left are skipped, so only onFinish produces the retry label.
            if (millisUntilFinished > 0)
                codeCountDownText(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            codeCountDownText(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //取消倒计时刷新
        if (codeCountDown != null) {
            // Stops pending ticks from updating the binding after the activity is gone.
            codeCountDown.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super, so the keyboard is hidden as the screen closes.
        KeyboardUtils.hideKeyboard(mBinding.newPassword);
    }
}
