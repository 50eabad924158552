/*
 * Drives a login screen that signs in either with an SMS code (loginWay 1) or a password (any
 * other loginWay), and remembers the chosen mode under the "loginWay" preference. setListener and
 * initDatas dereference view fields that are assigned in bindController, so bindController must
 * run before them. Input watchers keep the login button enabled only while the input is valid; the
 * two login methods and doAuthCode send requests tagged with call ids. The framework callbacks
 * onStartResult, onStopResult, onSuccessResult and onFailResult use those ids to drive dialogs
 * through uiHandler. A successful login is posted as message 3 to mHandler, which saves the user
 * and picks the next screen.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.okHttp.OkHttpFinal;
import cn.evrovik.framework.net.okHttp.PersistentCookieStore;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.ui.login.adapter.KeyboardChangeListener;
import cn.dortanor.ybt.ui.login.bean.LoginResponse_struct;
import cn.dortanor.ybt.ui.login.network.YBT_AppLoginResponse;
import cn.dortanor.ybt.ui.login.network.YBT_LoginByCodeRequest;
import cn.dortanor.ybt.ui.login.network.YBT_LoginByCodeResponse;
import cn.dortanor.ybt.ui.login.network.YBT_LoginGetCodeByMobileRequest;
import cn.dortanor.ybt.ui.login.network.YBT_LoginGetCodeByMobileResponse;
import cn.dortanor.ybt.ui.login.network.YBT_LoginRequest;
import cn.dortanor.ybt.ui.login.util.LoginUtils;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.setting.activity.HelpListNewActivity;
import cn.dortanor.ybt.util.InputFilterEmoji;
import cn.dortanor.commonlib.util.SystemUtils;

import com.gyf.immersionbar.ImmersionBar;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes for uiHandler: show the loading dialog with msg.obj as its text, dismiss it,
     * or show msg.obj as an alert. Value 4 has no case in uiHandler, so such a message would be
     * ignored.
     */
    private static final int uiId_showLoadDialog = 1;
    private static final int uiId_DismissLoadDialog = 2;
    private static final int uiId_showAlert = 3;
    private static final int uiId_hideAutoLoginImage = 4;
    /**
     * user_name holds the space-stripped mobile number from the latest login attempt. saveUserInfo
     * passes it to LoginUtils.saveLoginInfo, so it must be set before the success message is
     * handled.
     */
    private String user_name, user_password;

    private EditText usermobile;
    private EditText userpassword;
    private Button btn_get_code;
    private Button login_button;
    private Button register_button;
    private Button help_button;
    private Button getpassword;
    /**
     * Set from getIntent() in setContentView, and set back to null by setDatas once the help
     * screen has been launched.
     */
    public Intent intent = null;
    private ScrollView sc_content;
    private LinearLayout mLayout;
    /**
     * Gates only the uiId_showLoadDialog path. The auth-code request calls showLoadDialog
     * directly, so this flag does not suppress that dialog.
     */
    public boolean bShowLoadDialog = true;
    private CheckBox show_password;
    private ImageButton del_mobile, del_password;
    /**
     * Each request carries one of these ids, and the result callbacks compare against it to choose
     * the response cast and the message shown. This id is handled only in onFailResult, where it
     * produces the auto-login failure alert.
     */
    private int Callid_LoginByCmccssoToken = 1001;
    private int CALLID_PRELOGIN = 111;
    private int CALLID_YBTAPPLOGIN = 112;
    private int CALLID_AUTH_CODE = 113;
    private int CALLID_LOGIN_CHOOSE = 114;
    private int CALLID_PWD_LOGIN = 115;
    private TextView tv_pwd_login_text,tv_code_login_text;
    private EditText code_et;
    /**
     * 1 selects code login; tapping the password tab sets 2. Any value other than 1 is treated as
     * password login by judgeLoginButton, initLoginTypeUi and onClick.
     */
    private int loginWay = 1;
    private RelativeLayout coderl,passwordrl;
    private LinearLayout ll_xieyi;
    /**
     * Despite its name, this watcher is attached to the password field. It shows the show-password
     * checkbox only while the password is non-empty, then re-evaluates the login button.
     */
    private TextWatcher del_mobile_tw = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                show_password.setVisibility(View.VISIBLE);
            } else {
                show_password.setVisibility(View.GONE);
            }
            judgeLoginButton(loginWay);
        }
    };
    private ImageView img_pwd_login_icon,img_code_login_icon;

    /**
     * Strips the spaces that PhoneNumberTextWatcher inserts before checking the length; for
     * example "138 0013 8000" becomes 11 digits. Code mode needs a code of at least 4 characters,
     * and password mode needs a password of at least 6. Any other input disables the button, so
     * the weaker checks in loginByCode and login are reached only with input that passes these
     * rules.
     */
    private void judgeLoginButton(int way){
        String name = usermobile.getText().toString();
        if (name.length() > 0) {
            name = name.replace(" ", "");
        }
        String code = code_et.getText().toString();
        String password = userpassword.getText().toString();
        if(way == 1){
            if(TextUtils.isEmpty(name) || name.length() != 11 || TextUtils.isEmpty(code) || code.length() < 4){
                login_button.setEnabled(false);
            }else {
                login_button.setEnabled(true);
            }
        }else {
            if(TextUtils.isEmpty(name) || name.length() != 11 || TextUtils.isEmpty(password) || password.length() < 6){
                login_button.setEnabled(false);
            }else {
                login_button.setEnabled(true);
            }
        }

    }

    @Override
    protected void onStart() {
        // Closes this screen when UserMethod's lookup finds a registered MainActivity, so the
        // login page does not stay above an active main screen.
        if (UserMethod.getActivityByName("MainActivity") != null) {
            finish();
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // mScrollToBottom reposts itself every 300 ms. Without removing it, the loop would keep
        // running against this activity's views after it is destroyed.
        DismissLoadDialog();
        mHandler.removeCallbacks(mScrollToBottom);
        super.onDestroy();
    }

    private void initNotifition() {
        // The dialog appears only when checkMsgNoticeSwitch reports notifications as off. This
        // method is reached from the permission callback whatever the grant result is.
        if (!SystemUtils.checkMsgNoticeSwitch(activity)) {
            showNotifitionNoticeDialog();
        }
    }

    private void showNotifitionNoticeDialog() {
        // The dialog is centred and can be dismissed by touching outside it. Its cancel button is
        // hidden, so in practice only the confirm button (open app settings) or an outside touch
        // closes it.
        NewNormalDialog normalDialog = new NewNormalDialog(activity, R.style.popup_dialog_style);
        Window dialogWindow = normalDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        dialogWindow.setWindowManager(m1, null, null);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.show();

        normalDialog.setTitleLayoutGoneOrText();
        normalDialog.setCancelBtnVisible(View.GONE);
        normalDialog.setContentText("请打开消息通知权限, 否则可能会遗漏消息提醒!");
        normalDialog.setConfirmButtonText("去设置");
        normalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        normalDialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        SystemUtils.gotoAppSetting(activity);
                        normalDialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login2);
        // When the launching intent has "hiden" set to true, the task is sent to the background
        // straight after the layout is set, so this screen is created without coming to the front.
        intent = getIntent();
        if (intent != null) {
            if (intent.getBooleanExtra("hiden", false)) {
                moveTaskToBack(true);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        // Uses dark status-bar icons, blended at 0.2, so they stay readable on the light login
        // layout.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void bindController() {
        login_button = (Button) findViewById(R.id.btn_login);
        register_button = (Button) findViewById(R.id.register_button);
        help_button = (Button) findViewById(R.id.help_button);
        getpassword = (Button) findViewById(R.id.getpassword);
        usermobile = (EditText) findViewById(R.id.account);
        // The watcher's constructor also installs an OnKeyListener on this field, which replaces
        // any key listener set earlier.
        usermobile.addTextChangedListener(new PhoneNumberTextWatcher(usermobile));
        userpassword = (EditText) findViewById(R.id.password);
        // setFilters replaces the whole filter array, so InputFilterEmoji becomes the only filter
        // on the password field, and any length filter from the layout no longer applies.
        userpassword.setFilters(new InputFilter[]{
                new InputFilterEmoji(activity)
        });
        sc_content = (ScrollView) findViewById(R.id.scrollContent);
        mLayout = (LinearLayout) findViewById(R.id.sinnerly);
        sc_content.setVerticalScrollBarEnabled(false); // 隐藏滚动条
        sc_content.setHorizontalScrollBarEnabled(false);
        del_mobile = findViewById(R.id.del_mobile);
        del_password = findViewById(R.id.del_password);
        show_password = findViewById(R.id.show_password);
        tv_pwd_login_text = findViewById(R.id.tv_pwd_login_text);
        tv_code_login_text = findViewById(R.id.tv_pwd_code_text);
        img_pwd_login_icon = findViewById(R.id.img_pwd_login_icon);
        img_code_login_icon = findViewById(R.id.img_code_login_icon);

        code_et = findViewById(R.id.code_et);
        btn_get_code = findViewById(R.id.btn_get_code);
        coderl = findViewById(R.id.coderl);
        passwordrl = findViewById(R.id.passwordrl);
        ll_xieyi = findViewById(R.id.ll_xieyi);


    }

    @Override
    public void setListener() {
        login_button.setOnClickListener(this);
        register_button.setOnClickListener(this);
        help_button.setOnClickListener(this);
        getpassword.setOnClickListener(this);
        del_mobile.setOnClickListener(this);
        del_password.setOnClickListener(this);
        // Starts the self-repeating scroll loop, which first runs 300 ms from now.
        mHandler.postDelayed(mScrollToBottom, 300);
        userpassword.addTextChangedListener(this.del_mobile_tw);
        show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Changing the input type can move the cursor, so its position is captured here
                // and restored after the switch. The visible mode sets only the visible-password
                // variation, while the hidden mode combines the password variation with the text
                // class.
                int index = userpassword.getSelectionStart();
                if (isChecked) {
                    userpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    userpassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                userpassword.setSelection(index);
            }
        });
        tv_pwd_login_text.setOnClickListener(this);
        tv_code_login_text.setOnClickListener(this);
        btn_get_code.setOnClickListener(this);
        ll_xieyi.setOnClickListener(this);
        code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                judgeLoginButton(loginWay);
            }
        });

        // A keyboard taller than 200 px hides the agreement link so it does not crowd the fields.
        // Any smaller height, or a hidden keyboard, shows it again.
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener(){

            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if(isShow && keyboardHeight > 200){
                    ll_xieyi.setVisibility(View.GONE);
                }else {
                    ll_xieyi.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        // Restores the last saved login name. Because bindController attached
        // PhoneNumberTextWatcher earlier, this setText is reformatted into groups like "138 0013
        // 8000".
        String name = SharePrefUtil.getString(this, "login_name", "");
        // 60-second countdown that ticks once per second. It must exist before an auth-code
        // success arrives, because onSuccessResult starts it.
        downTimer = new CodeCountDownTimer(60*1000,1000);
        usermobile.setText(name);
        // Any stored value of 1 or less is forced to 1 and written back, so code login is the
        // default. Larger values are kept and shown as password login.
        loginWay = cn.evrovik.framework.util.SharePrefUtil.getShareIntData("loginWay");
        if(loginWay <= 1){
            loginWay = 1;
            cn.evrovik.framework.util.SharePrefUtil.setShareIntData("loginWay",loginWay);
        }
        initLoginTypeUi(loginWay);
        requestPermission();

    }

    @Override
    public void setDatas() {
        // The preference key appends the app version name, so ShowHelpActivity opens once for each
        // version name. The flag defaults to true and is saved as false right after launch.
        if (SharePrefUtil.getBoolean(this, "versoinfirstHelp"
                + SysUtils.getVersionName(this), true)) {
            Intent intent = new Intent();
            intent.setClass(this, ShowHelpActivity.class);
            startActivity(intent);
            SharePrefUtil.saveBoolean(this, "versoinfirstHelp"
                    + SysUtils.getVersionName(this), false);
            this.intent = null;
        }
    }

    private void requestPermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        // The callback ignores hasPermission, so the notification check runs whether or not the
        // four permissions are granted.
        PermissionsUtil.openPermissions(activity, permissions, hasPermission -> initNotifition());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The same button starts either flow, depending on the current mode.
                if(loginWay == 1){
                    loginByCode();
                }else {
                    login();
                }
                break;
            case R.id.register_button:
                Jump(RegisterActivity.class);
                break;
            case R.id.del_mobile:
                usermobile.setText("");
                break;
            case R.id.help_button:
                Jump(HelpListNewActivity.class);
                break;
            case R.id.getpassword:
                Jump(FindPasswordCheckPhoneActivity.class);
                break;
            case R.id.tv_pwd_login_text:
                // Switching tabs saves the new mode and redraws the form. initLoginTypeUi also
                // re-checks the button against the field the new mode requires.
                loginWay = 2;
                cn.evrovik.framework.util.SharePrefUtil.setShareIntData("loginWay",loginWay);
                initLoginTypeUi(loginWay);
                break;
            case R.id.tv_pwd_code_text:
                loginWay = 1;
                cn.evrovik.framework.util.SharePrefUtil.setShareIntData("loginWay",loginWay);
                initLoginTypeUi(loginWay);
                break;
            case R.id.btn_get_code:
                doAuthCode();
                break;
            case R.id.ll_xieyi:
                Jump(YBTXieyiActivity.class);
                break;
            default:
                break;
        }
    }
    CodeCountDownTimer downTimer;
    /**
     * Drives the resend button. Each tick disables the button, greys it and shows the remaining
     * whole seconds; for example 59,400 ms left gives 59400/1000 = 59, shown as "重发 (59)". When
     * the countdown finishes, the button is re-enabled in green with the plain resend label.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            btn_get_code.setEnabled(false);
            btn_get_code.setTextColor(ContextCompat.getColor(LoginActivity.this,R.color.gray_B1B1B1));
            btn_get_code.setText("重发"+" ("+l/1000+")");
        }

        @Override
        public void onFinish() {
            btn_get_code.setEnabled(true);
            btn_get_code.setTextColor(ContextCompat.getColor(LoginActivity.this,R.color.green_30D5B0));
            btn_get_code.setText("重发");
        }
    }
    /**
     * Shows either the code row or the password row, along with the forgot-password button only in
     * password mode. It marks the active tab with the green colour and its icon. It finishes with
     * judgeLoginButton because the required field changes with the mode.
     */
    private void initLoginTypeUi(int loginWay) {
        if(loginWay == 1){
            img_pwd_login_icon.setVisibility(View.GONE);
            img_code_login_icon.setVisibility(View.VISIBLE);
            tv_pwd_login_text.setTextColor(Color.parseColor("#898989"));
            tv_code_login_text.setTextColor(Color.parseColor("#30D5B0"));
            coderl.setVisibility(View.VISIBLE);
            getpassword.setVisibility(View.GONE);
            passwordrl.setVisibility(View.GONE);
        }else {
            img_pwd_login_icon.setVisibility(View.VISIBLE);
            img_code_login_icon.setVisibility(View.GONE);
            tv_pwd_login_text.setTextColor(Color.parseColor("#30D5B0"));
            tv_code_login_text.setTextColor(Color.parseColor("#898989"));
            coderl.setVisibility(View.GONE);
            getpassword.setVisibility(View.VISIBLE);
            passwordrl.setVisibility(View.VISIBLE);
        }
        judgeLoginButton(loginWay);
    }

    /**
     * Requires exactly 11 digits after removing spaces, for example "138 0013 800" with 10 digits
     * is rejected with an alert. It also requires a network connection before sending anything.
     */
    private void doAuthCode(){
        String name = usermobile.getText().toString();
        if (name.length() > 0) {
            name = name.replace(" ", "");
        }
        if(TextUtils.isEmpty(name) || name.length() != 11){
            alertCommonText("请输入11位手机号码");
            return;
        }

        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText("网络连接不可用，请检查您的网络设置");
            return;
        }
        // The dialog is shown here and shown again by onStartResult for this call id, and
        // onStopResult dismisses it.
        showLoadDialog("验证码获取中");
        // Like both login paths, it empties the persisted cookie store and calls
        // OkHttpFinal.reSetOkHttpFinal before sending, so stored cookies from an earlier session
        // are cleared first.
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        cookieStore.removeAll();
        OkHttpFinal.reSetOkHttpFinal();

        YBT_LoginGetCodeByMobileRequest request = new YBT_LoginGetCodeByMobileRequest(CALLID_AUTH_CODE,name);
        SendRequets(request,"post",false);
    }

    /**
     * 登录
     */
    public void loginByCode() {
        // The stored login user and the error flag are cleared before validation, so they are
        // already cleared even when the checks below stop the attempt.
        UserMethod.clearLoginUser(this);
        UserMethod.setLoginError(false);
        user_name = usermobile.getText().toString().trim();
        String authCode = code_et.getText().toString().trim();
        if (user_name.length() > 0) {
            user_name = user_name.replace(" ", "");
        }
        // Only emptiness is checked here. The 11-digit and minimum-length rules come from
        // judgeLoginButton keeping the button disabled.
        if (user_name.length() <= 0) {
            alertCommonText(getResources().getString(R.string.noName));
            return;
        } else if (authCode.length() <= 0) {
            alertCommonText(getResources().getString(R.string.noCode));
            return;
        }
        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText("网络连接不可用，请检查您的网络设置");
            return;
        }
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        cookieStore.removeAll();
        OkHttpFinal.reSetOkHttpFinal();

        // 发送登录请求
        YBT_LoginByCodeRequest authCodeLoginRequest = new YBT_LoginByCodeRequest(CALLID_YBTAPPLOGIN,
                user_name, authCode);
        // The response comes back in onSuccessResult under CALLID_YBTAPPLOGIN.
        SendRequets(authCodeLoginRequest, "post", false);
    }

    /**
     * Password counterpart of loginByCode, with the same clearing, validation and cookie reset. It
     * sends YBT_LoginRequest under CALLID_PWD_LOGIN.
     */
    public void login() {
        UserMethod.clearLoginUser(this);
        UserMethod.setLoginError(false);
        user_name = usermobile.getText().toString().trim();
        String password = userpassword.getText().toString().trim();
        if (user_name.length() > 0) {
            user_name = user_name.replace(" ", "");
        }
        if (user_name.length() <= 0) {
            alertCommonText(getResources().getString(R.string.noName));
            return;
        } else if (password.length() <= 0) {
            alertCommonText(getResources().getString(R.string.noPwd));
            return;
        }
        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText("网络连接不可用，请检查您的网络设置");
            return;
        }
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        cookieStore.removeAll();
        OkHttpFinal.reSetOkHttpFinal();

        // 发送登录请求
        YBT_LoginRequest loginRequest = new YBT_LoginRequest(CALLID_PWD_LOGIN,
                user_name, password);
        SendRequets(loginRequest, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // resultCode 1 means success for all three requests; any other code shows the server's
        // resultMsg as an alert. The success results are cast to a response type chosen by call
        // id, so each id must only ever be paired with its own request class.
        if (result.getCallid() == CALLID_AUTH_CODE) {
            YBT_LoginGetCodeByMobileResponse response = (YBT_LoginGetCodeByMobileResponse) result;
            if (response.datas.resultCode == 1) {
                alertCommonText("获取成功");
                // The countdown starts only after the server confirms the code was sent, so a
                // failed request leaves the button usable.
                downTimer.start();//发送验证码后启动倒计时
            } else {
                String ylogin_error = response.datas.resultMsg;
                alertCommonText(ylogin_error);
            }
        } else if (result.getCallid() == CALLID_PWD_LOGIN) {
            YBT_AppLoginResponse ybtAppLoginResponse = (YBT_AppLoginResponse) result;
            if (ybtAppLoginResponse.datas.resultCode == 1) {
                Bundle data = new Bundle();
                // The response data is moved into a Bundle as Serializable and handled in
                // mHandler's case 3. That case casts it to LoginResponse_struct, so both login
                // responses' datas must be of that type.
                data.putSerializable("datas", ybtAppLoginResponse.datas);
                Message msg = Message.obtain();
                msg.setData(data);
                msg.what = 3;
                mHandler.sendMessage(msg);
            } else {
                String ylogin_error = ybtAppLoginResponse.datas.resultMsg;
                alertCommonText(ylogin_error);
            }
        } else if (result.getCallid() == CALLID_YBTAPPLOGIN) {
            YBT_LoginByCodeResponse response = (YBT_LoginByCodeResponse) result;
            if (response.datas.resultCode == 1) {
                Bundle data = new Bundle();
                data.putSerializable("datas", response.datas);
                Message msg = Message.obtain();
                msg.setData(data);
                msg.what = 3;
                mHandler.sendMessage(msg);
            } else {
                String ylogin_error = response.datas.resultMsg;
                alertCommonText(ylogin_error);
            }
        } else if (result.getCallid() == CALLID_LOGIN_CHOOSE) {

        }
    }

    /**
     * Handles case 3: it stores the login data in the field, saves the user, then routes.
     * isnewaccount "1" opens JoinClassEnterTeacherPhoneActivity with NEW_TASK|CLEAR_TOP.
     * Otherwise, a non-empty stulist or xxtstulist goes to MainActivity, and anything else opens
     * JoinClassEnterTeacherPhoneActivity with extra type 1. Only the MainActivity path finishes
     * this activity. The same handler also runs mScrollToBottom.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 3:
                    datas = (LoginResponse_struct)msg.getData().getSerializable("datas");
                    saveUserInfo(datas);
                    if("1".equals(datas.data.isnewaccount)){
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, JoinClassEnterTeacherPhoneActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }else {
                        if ((datas.data.stulist != null && datas.data.stulist.size() > 0) || (datas.data.xxtstulist != null && datas.data.xxtstulist.size() > 0)) {
                            jumpToMain();
                        } else {
                            Intent intent = new Intent(LoginActivity.this,JoinClassEnterTeacherPhoneActivity.class);
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }
                    }

                    break;
            }
        }
    };

    // 延迟滚动到脚部
    private Runnable mScrollToBottom = new Runnable() {
        @Override
        public void run() {
            // The scroll offset is the content height minus the visible height; for example 1800 −
            // 1500 scrolls to y = 300. Content that fits, with an offset of 0 or less, is left
            // unscrolled.
            final int off = mLayout.getMeasuredHeight()
                    - sc_content.getHeight();
            if (off > 0) {
                sc_content.scrollTo(0, off);
            }
            // Reposting makes this a loop that runs every 300 ms until onDestroy removes it.
            mHandler.postDelayed(this, 300);
        }
    };

    /**
     * Assigned by mHandler before jumpToMain reads the token from it. jumpToMain expects
     * data.userToken to be present.
     */
    LoginResponse_struct datas;

    private void jumpToMain() {
        // The same token is written to two stores under "TOKEN": the table-backed
        // SharePreTableUtil and plain SharePrefUtil.
        SharePreTableUtil.insertSharePre(this, "TOKEN", datas.data.userToken.token);
        SharePrefUtil.saveString(this,"TOKEN",datas.data.userToken.token);
        Intent intent1 = new Intent();
        intent1.setClass(LoginActivity.this,
                MainActivity.class);
        // NEW_TASK|CLEAR_TOP removes activities above an existing MainActivity, and finish() then
        // drops the login screen.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        LoginActivity.this.finish();
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(LoginResponse_struct datas) {
        LoginUtils.saveLoginInfo(datas, user_name, LoginActivity.this);
    }


    @Override
    public void onFailResult(HttpResultBase result) {
        // Assumes the framework always delivers an HttpFailResult here; the statusCode check below
        // depends on that cast.
        HttpFailResult error = (HttpFailResult) result;
        if (result.getCallid() == CALLID_PWD_LOGIN || result.getCallid() == CALLID_YBTAPPLOGIN || result.getCallid() == CALLID_AUTH_CODE){
            // Failures of the two logins and the code request show a retry message. Status 1004
            // gets the unstable-network text; every other status gets the connection-failed text.
            Message msg = uiHandler.obtainMessage(uiId_showAlert);
            if (1004 == error.statusCode) {
                msg.obj = "网络不稳定，请稍后重试";
            } else {
                msg.obj = "连接失败，请稍后重试";
            }
            uiHandler.sendMessage(msg);
        }  else if (result.getCallid() == Callid_LoginByCmccssoToken) {
            Message msg = uiHandler.obtainMessage(uiId_showAlert);
            msg.obj = "自动登录失败";
            uiHandler.sendMessage(msg);
        }

    }

    @Override
    public void onStartResult(int callid, Object obj) {
        // A show message is obtained for every call id but sent only for the two logins, with
        // "登录中..." as its text. The code request shows its dialog directly, and other ids show
        // nothing.
        Message msg = uiHandler.obtainMessage(uiId_showLoadDialog);
        if (callid == CALLID_PWD_LOGIN || callid == CALLID_YBTAPPLOGIN) {
            msg.obj = "登录中...";
            uiHandler.sendMessage(msg);
        } else if (callid == CALLID_AUTH_CODE) {
            showLoadDialog("验证码获取中");
        }
    }

    @Override
    public void onStopResult(int callid, Object obj) {
        // The dialog is dismissed for every call id once a request ends, whether it succeeded or
        // failed.
        uiHandler.sendEmptyMessage(uiId_DismissLoadDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes every activity recorded in UserMethod.g_acList and consumes the key, so the
        // default back behaviour never runs. This screen closes only if it is in that list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键关闭所有已记录的页面
            for (Activity act : UserMethod.g_acList) {
                act.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private int chooseUserTRetryTimes = 1;
    /**
     * 显示ProgressDialog
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case uiId_showLoadDialog:// 显示progressbar
                    if (bShowLoadDialog) {
                        showLoadDialog(msg.obj.toString());
                    }
                    break;
                case uiId_DismissLoadDialog:// 关闭progressbar
                    DismissLoadDialog();
                    break;
                case uiId_showAlert:
                    alertCommonText(msg.obj.toString());
                    break;
            }
        }
    };


    /**
     * 发送客户端ID
     */
    public void sendClientId() {
        // Delegates to YBTAppliction.SendClientId with this activity as context.
        YBTAppliction.SendClientId(this);
    }

    /**
     * Formats the mobile field as digit groups of 3, 4 and the rest, separated by spaces. isDelete
     * is set by a DEL key event and makes the next afterTextChanged skip formatting once, so
     * backspacing is not immediately undone by spaces being re-added.
     */
    public class PhoneNumberTextWatcher implements TextWatcher {
        private EditText edTxt;
        private boolean isDelete;

        public PhoneNumberTextWatcher(EditText edTxt){
            this.edTxt = edTxt;
            this.edTxt.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if(keyCode == KeyEvent.KEYCODE_DEL){
                        isDelete = true;
                    }
                    return false;
                }
            });
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button's visibility is updated before the delete early return, so it
            // tracks every change, including deletions.
            if (s.length() > 0) {
                del_mobile.setVisibility(View.VISIBLE);
            } else {
                del_mobile.setVisibility(View.GONE);
            }
            try {
                if(isDelete){
                    isDelete = false;
                    return;
                }

                String curContent = s.toString();
                String contntXing = "";
                String firstStr = "";
                String secondStr = "";
                // An empty field is reset with the watcher detached, so the setText does not
                // re-enter this method.
                if (curContent == null || curContent.length() <= 0) {
                    edTxt.removeTextChangedListener(this);
                    edTxt.setText("");
                    edTxt.addTextChangedListener(this);
                } else {
                    // After the spaces are removed, the digits are split into the first 3, the
                    // next 4 and the remainder. For example "13800138000" gives "138 0013 8000",
                    // "1380" gives "138 0", and "1380013" gives "138 0013 " with a trailing space
                    // because the second group is complete.
                    curContent = curContent.replace(" ", "");
                    if (curContent.length() >= 3) {
                        firstStr = curContent.substring(0, 3);
                    } else if (curContent.length() < 3) {
                        firstStr = curContent.substring(0, curContent.length());
                    }
                    if (curContent.length() >= 7) {
                        secondStr = curContent.substring(3, 7);
                        contntXing = curContent.substring(7, curContent.length());
                    } else if (curContent.length() > 3
                            && curContent.length() < 7) {
                        secondStr = curContent.substring(3, curContent.length());
                    }
                    StringBuffer sb = new StringBuffer();
                    if (firstStr != null && firstStr.length() > 0) {
                        sb.append(firstStr);
                        if (firstStr.length() == 3) {
                            sb.append(" ");
                        }
                    }
                    if (secondStr != null && secondStr.length() > 0) {
                        sb.append(secondStr);
                        if (secondStr.length() == 4) {
                            sb.append(" ");
                        }
                    }
                    if (contntXing != null && contntXing.length() > 0) {
                        sb.append(contntXing);
                    }
                    // The watcher is detached around setText to avoid recursive formatting. The
                    // cursor is then moved to the end, so a mid-number edit also leaves the cursor
                    // at the end.
                    edTxt.removeTextChangedListener(this);
                    edTxt.setText(sb.toString());
                    edTxt.setSelection(edTxt.getText().toString().length());
                    edTxt.addTextChangedListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
