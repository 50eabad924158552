/*
 * Runs the login screen, which offers login by mobile number plus SMS code or by mobile number
 * plus password, chosen with a radio group. Text watchers format the number as 3-4-4 and enable
 * the send-code and login buttons, and both actions first require the privacy checkbox to be
 * ticked. Code requests and code login go straight to LoginPresenter, which reads input through
 * the ILoginView getters and answers through codeSucces or loginSuccess. Password login first
 * loads a local captcha page in the WebView, and that page's JavaScript callback passes the
 * captcha result to the presenter. On success the user data and the chosen login type are stored,
 * and initData restores that type the next time the screen opens.
 */
package cn.dortanor.module.login;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.InputFilterUtil;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.SysUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.handle.LogoutTask;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.form.R;
import cn.dortanor.module.login.bean.Login;
import cn.dortanor.module.login.bean.Token;
import cn.dortanor.module.login.databinding.LoginActivityBinding;
import cn.dortanor.module.login.mvp.ILoginView;
import cn.dortanor.module.login.mvp.LoginPresenter;

import com.gyf.immersionbar.ImmersionBar;

@CreatePresenter(presenter ={LoginPresenter.class})
public class LoginActivity extends BaseBindingActivity<LoginActivityBinding> implements ILoginView {

    /**
     * 验证码登录
     */
    private final int TYPE_CODE = 1;

    /**
     * 密码登录
     */
    private final int TYPE_PASSWORD = 2;

    /**
     * 验证码重发倒计时, ms
     */
    private final int COUTDOWN_INTERVAL = 60000;

    /**
     * 登录类型，默认验证码登录
     */
    private int LOGIN_TYPE = TYPE_CODE;

    /**
     * 验证码重发倒计时
     */
    private CodeCountDown codeCountDown;

    @PresenterVariable
    LoginPresenter mPresenter;

    // Built with the no-argument constructor while the activity is constructed, so handleMessage
    // runs on the main thread. JsObject sends message 1 here because JavaScript interface calls
    // arrive on a WebView background thread, where views must not be touched.
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                mBinding.webview.setVisibility(View.GONE);
            }
        }
    };


    // The order matters: initEvent attaches the listeners before initData fills in the number and
    // checks a tab. Those programmatic changes therefore already run the watchers and the tab
    // listener that set up the matching layout.
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        initNotifition();

        initView();

        initEvent();

        initData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initView() {
        userXiyi();
    }

    private void initData() {
        //预填充上次登录手机号
        String mobile = UserMethod.getInstance().getMobile();
        // The stored number is shown with spaces, so 13812345678 becomes 138 1234 5678; mobile()
        // strips the spaces again.
        mBinding.accountEd.setText(phone344(mobile));

        // This is the login type of the last successful login, written in loginSuccess, with code
        // login as the default. Checking a button fires the tabRg listener, which calls initCode
        // or initPassword.
        LOGIN_TYPE = SharePrefUtil.getInstance().get("appLoginId_", Integer.valueOf(TYPE_CODE)).intValue();
        if (TYPE_CODE == LOGIN_TYPE)
            mBinding.codeRt.setChecked(true);
        else
            mBinding.pwdRt.setChecked(true);

    }


    private void initNotifition() {
        // When the system reports notifications switched off, a dialog offers to open the app
        // settings.
        if (!SysUtils.checkMsgNoticeSwitch(activity))
            showNotifitionNoticeDialog();
    }


    private void initEvent() {
        mBinding.webview.setBackgroundColor(Color.TRANSPARENT);

        mBinding.codeBtn.setOnClickListener(view -> getLoginCode());

        mBinding.findPwdLayout.setOnClickListener(view -> gotoSetPassword());

        mBinding.regBtn.setOnClickListener(view -> gotoRegAccount());

        mBinding.loginBtn.setOnClickListener(view -> login());

        mBinding.accountDel.setOnClickListener(view -> mBinding.accountEd.setText(""));

        // Password input goes through a count filter created with 20 and an emoji filter.
        mBinding.passwordEd.setFilters(new InputFilter[]{InputFilterUtil.getInputFilterCount(20), InputFilterUtil.getEmojiInputFilter()});

        mBinding.tabRg.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.code_rt)
                initCode();
            else if (i == R.id.pwd_rt)
                initPassword();
        });


        mBinding.showPwdCh.setOnCheckedChangeListener((compoundButton, b) -> {
            // Changing the input type moves the cursor, so its position is saved here and restored
            // afterwards.
            int cursoLocation = mBinding.passwordEd.getSelectionStart();
            if (b)
                mBinding.passwordEd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            else
                mBinding.passwordEd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mBinding.passwordEd.setSelection(cursoLocation);
        });


        mBinding.accountEd.addTextChangedListener(mobileTextChangeListener);
        mBinding.codeEd.addTextChangedListener(codeTextChangeListener);
        mBinding.passwordEd.addTextChangedListener(passwordTextChangeListener);

    }


    private void userXiyi() {
        // Builds the text 《用户协议》和《隐私政策》, in which each bracketed title is a blue, non-underlined
        // link. The first link calls gotoUserLicense(0) and the second calls gotoUserLicense(1).
        SpannableStringBuilder ybtPrivacyText = new SpannableStringBuilder();
        SpannableString userLicense = new SpannableString("《用户协议》");
        userLicense.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_2e95ff));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                gotoUserLicense(0);
            }
        }, 0, userLicense.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ybtPrivacyText.append(userLicense);
        ybtPrivacyText.append("和");
        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_2e95ff));
                //去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                gotoUserLicense(1);
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ybtPrivacyText.append(privacyPolicy);
        mBinding.ybtPrivacyBtn.setText(ybtPrivacyText);
        // Without LinkMovementMethod, the ClickableSpan onClick handlers would never receive taps.
        mBinding.ybtPrivacyBtn.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 按 3-4-4 格式给手机号插入空格，并调整光标位置
     */
    private void phone344(CharSequence s, int start, int before, int count) {
        // The text is rebuilt from scratch on every change, and the field is rewritten only when
        // the result differs from what was typed.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Spaces are dropped except at indexes 3 and 8, where formatted text already holds
            // them. As a result, formatting an already formatted number returns it unchanged.
            if (i == 3 || i == 8 || ' ' != s.charAt(i)) {
                builder.append(s.charAt(i));
                // When the builder reaches 4 or 9 characters and the last one is a digit, a space
                // is put before that digit. For example, 1381 becomes 138 1, and 138 12345 becomes
                // 138 1234 5.
                if ((builder.length() == 4 || builder.length() == 9) && builder.charAt(builder.length() - 1) != ' ') {
                    builder.insert(builder.length() - 1, ' ');
                }
            }
        }
        // 判断当前光标所在位置
        if (!builder.toString().equals(s.toString())) {
            // 若在空格后插入字符，光标后移一位，若在空格前插入字符，光标前移一位
            int index = start + 1;
            // If start lies past the end of the rebuilt text, the field is left as typed.
            if (builder.length() <= start) {
                return;
            }
            // The index begins just after the changed character. Typing 4 at start 3 after 138
            // gives 138 4; the character at 3 is a space and before is 0, so the index becomes 5,
            // right after the 4. A one-character deletion onto a digit sets the index back to
            // start.
            if (builder.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            // This setText fires the watcher again, but on that pass the text already matches, so
            // the recursion stops.
            mBinding.accountEd.setText(builder.toString());
            mBinding.accountEd.setSelection(index);
        }
    }

    // Applies the same 3-4-4 rule as the watcher version, for prefilling the field where no cursor
    // needs adjusting.
    private String phone344(String mobile) {

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mobile.length(); i++) {
            if (i == 3 || i == 8 || ' ' != mobile.charAt(i)) {
                builder.append(mobile.charAt(i));
                if ((builder.length() == 4 || builder.length() == 9) && builder.charAt(builder.length() - 1) != ' ') {
                    builder.insert(builder.length() - 1, ' ');
                }
            }
        }
        return builder.toString();
    }


    private void gotoSetPassword() {
        Bundle bundle = new Bundle();
        // Both this link and the register button open the same route; only the type value differs,
        // 1 here and 3 for registration.
        bundle.putInt("type", 1);
        gotoRouter("/login/LoginPasswordActivity", bundle);
    }


    private void gotoRegAccount() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        gotoRouter("/login/LoginPasswordActivity", bundle);
    }

    private void gotoUserLicense(int index) {
        // An index of 1 opens the privacy policy page, and any other value opens the user
        // agreement.
        gotoRouterWeb(index == 1 ? "隐私政策" : "用户协议", index == 1 ? "https://m.example/help/detail.do?appType=2&helpId=42" : "https://m.example/help/detail.do?appType=2&helpId=41");
    }

    /**
     * 选择登录类型，初始化验证码登录视图
     */
    private void initCode() {
        LOGIN_TYPE = TYPE_CODE;
        mBinding.codeLayout.setVisibility(View.VISIBLE);
        mBinding.passwordLayout.setVisibility(View.GONE);
        mBinding.codeBtn.setVisibility(View.VISIBLE);
        mBinding.findPwdLayout.setVisibility(View.GONE);
        // Sending a code is enabled only once the number without spaces has at least 11
        // characters.
        mBinding.codeBtn.setEnabled(mobile().length() >= 11);

        // Both inputs are cleared on every switch so that input from the other mode is not carried
        // over. Clearing also runs their watchers, which leave the login button disabled.
        mBinding.passwordEd.setText("");
        mBinding.codeEd.setText("");
    }

    /**
     * 选择登录类型，初始化密码登录视图
     */
    private void initPassword() {
        LOGIN_TYPE = TYPE_PASSWORD;
        mBinding.codeLayout.setVisibility(View.GONE);
        mBinding.passwordLayout.setVisibility(View.VISIBLE);
        mBinding.codeBtn.setVisibility(View.GONE);
        mBinding.findPwdLayout.setVisibility(View.VISIBLE);

        mBinding.passwordEd.setText("");
        mBinding.codeEd.setText("");
    }

    /**
     * 登录验证码
     */
    private void getLoginCode() {
        KeyboardUtils.hideKeyboard(mBinding.accountEd);
        // Without the privacy checkbox ticked, no code request is made.
        if (!mBinding.ybtPrivacyCh.isChecked()) {
            showToastMsg("请点击同意用户隐私协议");
            return;
        }
        mPresenter.loginGetCode();
    }


    /**
     * @Name 执行登录请求
     */
    private void login() {
        KeyboardUtils.hideKeyboard(mBinding.accountEd);
        if (!mBinding.ybtPrivacyCh.isChecked()) {
            showToastMsg("请点击同意用户隐私协议");
            return;
        }
        // Code login leaves all validation to the presenter, while password login is checked
        // locally first.
        if (LOGIN_TYPE == TYPE_CODE)
            mPresenter.loginByCode();
        else
            loginByPwd();
    }


    /**
     * 密码登录，前置处理
     */
    private void loginByPwd() {
        String account = mobile();
        String pwd = password();
        if (TextUtils.isEmpty(account)) {
            showToastMsg("请输入手机号码");
            return;
        }
        // Only a minimum length is checked, on the number with its spaces removed.
        if (account.length() < 11) {
            showToastMsg("请输入11位手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToastMsg("请输入密码");
            return;
        }
        // No request is sent at this point; the password login waits for the captcha callback in
        // JsObject.
        showCaptcha();
    }

    /**
     * 密码登录，显示验证码页面
     */
    private void showCaptcha() {
        // The loading indicator stays up until page progress reaches 100 or a load error arrives.
        showLoading("加载中");
        mBinding.webview.setWebViewClient(new MyClient());
        WebSettings webSettings = mBinding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mBinding.webview.getSettings().setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mBinding.webview.loadUrl("file:///android_asset/captcha.html");
        // The captcha page reaches JsObject under the name ybt.
        mBinding.webview.addJavascriptInterface(new JsObject(), "ybt");
        mBinding.webview.removeJavascriptInterface("searchBoxJavaBridge_");
        mBinding.webview.removeJavascriptInterface("accessibility");
        mBinding.webview.removeJavascriptInterface("accessibilityTraversal");
        mBinding.webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The WebView becomes visible only once the page has fully loaded. JsObject hides
                // it again after the captcha answers.
                if (newProgress == 100) {
                    hideLoading();
                    mBinding.webview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public String mobile() {
        // These getters are the ILoginView inputs. The mobile number has all its spaces removed,
        // and the code and password are trimmed.
        return mBinding.accountEd.getText().toString().replaceAll(" ", "");
    }

    @Override
    public String loginCode() {
        return mBinding.codeEd.getText().toString().trim();
    }

    @Override
    public String password() {
        return mBinding.passwordEd.getText().toString().trim();
    }


    @Override
    public void codeSucces() {
        // Starts a 60-second countdown that ticks every second. It is kept in codeCountDown so
        // that onDestroy can cancel it.
        codeCountDown = new CodeCountDown(COUTDOWN_INTERVAL, 1000);
        codeCountDown.start();
    }

    @Override
    public void loginSuccess(Login login) {
        Token token = login.getUserToken();

        // The login info is stored under the number currently in the field, together with the user
        // id and token from the response.
        UserMethod.getInstance().setLoginInfo(mobile(), token.getUserId(), token.getToken());
        UserMethod.getInstance().setUser(login.getBaseInfo());
        SharePrefUtil.getInstance().put("appLoginIsCmcc_",login.getIshacmcc());
        SharePrefUtil.getInstance().put("appLoginProvince_",login.getProvince());
        // The login type is stored so that initData can preselect the same tab next time.
        SharePrefUtil.getInstance().put("appLoginId_",Integer.valueOf(LOGIN_TYPE));
        toMain();
    }

    @Override
    public void toMain() {
        // LogoutTask is initialised before leaving for the home route.
        LogoutTask.getInstance().init();
        gotoRouter("/main/home");
    }

    /**
     * @param codeCount
     * @Name 验证码重发倒计时
     */
    private void codeCountDownText(long codeCount) {

        // A count of 0 means the countdown has finished, which lets the user request a code again.
        if (codeCount == 0) {
            mBinding.codeBtn.setText("重新获取");
            mBinding.codeBtn.setEnabled(true);
        } else {
            // Seconds are truncated, so 59999 ms shows as 59s后重发.
            String txt = (codeCount / 1000) + "s后重发";
            mBinding.codeBtn.setText(txt);
            mBinding.codeBtn.setEnabled(false);
        }
    }

    /**
     * 提示通知提醒权限没有开启
     */
    private void showNotifitionNoticeDialog() {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("通知权限用于接受学校通知、作业、成绩、填表通知提醒和聊天消息推送");
        normalDialog.setRightText("去设置");
        normalDialog.setLeftVisible(false);
        normalDialog.setOnClickListener(clickListener -> {
            try {
                // The dialog is dismissed in finally, so it closes even when opening the settings
                // fails.
                SysUtils.gotoAppSetting(activity);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                normalDialog.dismiss();
            }
        });
        normalDialog.show(getSupportFragmentManager(), "notifitiaon_dialog");
    }

    private TextWatcher mobileTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Reformats the field first; the checks below work on the number without spaces.
            phone344(s, start, before, count);

            String account = s.toString().replaceAll(" ", "");
            // The delete button appears only while the field holds at least one non-space
            // character.
            mBinding.accountDel.setVisibility(account.length() > 0 ? View.VISIBLE : View.GONE);
            // Here any non-empty code enables login in code mode, whereas codeTextChangeListener
            // requires exactly 6 characters. Password mode needs at least 6 characters.
            if (account.length() >= 11) {
                if (LOGIN_TYPE == TYPE_CODE) {
                    mBinding.codeBtn.setEnabled(true);
                    //已输入验证码时启用登录按钮
                    if (mBinding.codeEd.getText().toString().trim().length() > 0)
                        mBinding.loginBtn.setEnabled(true);
                } else {
                    if (mBinding.passwordEd.getText().toString().trim().length() >= 6)
                        mBinding.loginBtn.setEnabled(true);
                }
            } else {
                mBinding.codeBtn.setEnabled(false);
                mBinding.loginBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher passwordTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String password = s.toString().trim();
            String mobile = mobile();
            // Login is enabled for a trimmed password of at least 6 characters together with a
            // number of at least 11.
            if (password.length() >= 6 && mobile.length() >= 11)
                mBinding.loginBtn.setEnabled(true);
            else
                mBinding.loginBtn.setEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private TextWatcher codeTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String code = s.toString().trim();
            String mobile = mobile();
            // Login is enabled only for a trimmed code of exactly 6 characters together with a
            // number of at least 11.
            if (code.length() == 6 && mobile.length() >= 11)
                mBinding.loginBtn.setEnabled(true);
            else
                mBinding.loginBtn.setEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 验证码重发倒计时
     */
    private class CodeCountDown extends CountDownTimer {

        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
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
        // Cancelling the timer stops its ticks from updating views after the activity is gone.
        if (codeCountDown != null)
            codeCountDown.cancel();
        super.onDestroy();
    }


    /**
     * @Name 处理验证码页面的加载结果
     */
    private class MyClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the request instead of continuing the load.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The WebView stays hidden after a load error; only the loading indicator is removed
            // and a toast shown.
            hideLoading();
            showToastMsg("加载失败");
            super.onReceivedError(view, request, error);
        }

    }

    // Called by the captcha page as ybt.getVerificationData. Every call hides the WebView through
    // mHandler, but only an id of 0 sends the password login with the captcha's code and randStr.
    final class JsObject {
        @JavascriptInterface
        public void getVerificationData(int id, String code, String randStr) {
            mHandler.sendEmptyMessage(1);
            if (id == 0) {
                mPresenter.loginByPwd(code, randStr);
            }
        }
    }
}
