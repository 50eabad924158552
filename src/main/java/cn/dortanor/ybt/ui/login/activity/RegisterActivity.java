/*
 * Handles new-account sign-up: sending an SMS code to a mobile number, then submitting mobile,
 * password and code. Clicks go through one shared listener to doGetCode or doRegister, each of
 * which validates its fields before sending a request with its own call id. Responses come back
 * through onSuccessResult and onFailResult and are turned into handler messages, so all UI work
 * runs in mHandler: starting the 60-second resend countdown, showing server messages, and after
 * registration saving the login data and token and picking the next screen. onStartResult and
 * onStopResult disable and re-enable the commit button and show and hide the loading dialog around
 * each request.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.okHttp.OkHttpFinal;
import cn.evrovik.framework.net.okHttp.PersistentCookieStore;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.ui.login.bean.LoginResponse_struct;
import cn.dortanor.ybt.ui.login.network.YBT_RegisterGetCodeByMobileRequest;
import cn.dortanor.ybt.ui.login.network.YBT_RegisterGetCodeByMobileResponse;
import cn.dortanor.ybt.ui.login.network.YBT_RegisterRequest;
import cn.dortanor.ybt.ui.login.network.YBT_RegisterResponse;
import cn.dortanor.ybt.ui.login.util.LoginUtils;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册界面，输入手机号等
 */
public class RegisterActivity extends BaseActivity {
    /**
     * The two call ids let the shared result callbacks tell the code request from the register
     * request.
     */
    private int CALLID_GETCODE = 1;// 发送验证码请求
    private int CALLID_REGISTER = 2;// 注册提交请求
    private TitleBarView titleView;
    Button btn_getcode;// 获取验证码
    Button btn_commit;// 提交注册
    EditText account;// 手机号
    EditText password;// 密码
    EditText code;// 验证码
    CheckBox show_password;
    ImageButton del_mobile;
    String mobile;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        btn_getcode = (Button) findViewById(R.id.btn_getcode);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        account = (EditText) findViewById(R.id.account);
        password = (EditText) findViewById(R.id.password);
        code = (EditText) findViewById(R.id.code);
        show_password = (CheckBox) findViewById(R.id.show_password);
        del_mobile = (ImageButton) findViewById(R.id.del_mobile);
    }

    @Override
    public void setListener() {
        btn_commit.setOnClickListener(oncl);
        btn_getcode.setOnClickListener(oncl);
        del_mobile.setOnClickListener(oncl);
        account.addTextChangedListener(account_tw);
        // Watches the password field, showing the visibility checkbox only while the field has
        // text.
        password.addTextChangedListener(del_mobile_tw);
        titleView.setLeftClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        show_password.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The cursor position is saved first and restored after the input type changes, so
                // switching visibility keeps the caret where the user left it.
                int index = password.getSelectionStart();
                if (b) {
                    //设置EditText的密码可见
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //设置EditText的密码隐藏
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                password.setSelection(index);
            }
        });
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void setDatas() {
    }

    private OnClickListener oncl = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.equals(btn_getcode)) {// 获取验证码
                doGetCode();
            } else if (v.equals(btn_commit)) {// 提交注册
                doRegister();
            } else if (v.equals(del_mobile)) {
                account.setText("");
            }
        }
    };

    /**
     * Seconds left before the code button can be used again; mHandler counts it down and resets
     * it.
     */
    private int delay = 60;
    private String textafter = "秒后重新获取";
    private String textbefore = "重新获取";
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Starts the resend countdown: resets it to 60, disables the code button and gets
                // the first tick going at once.
                case 1:
                    delay = 60;
                    btn_getcode.setClickable(false);
                    btn_getcode.setBackgroundResource(R.drawable.btn_bg_gray);
                    mHandler.sendEmptyMessage(2);
                    break;
                case 2:
                    // Each tick lowers delay and reschedules itself one second later; from 60 the
                    // label shows 59 down to 0, and the tick after that re-enables the button and
                    // restores its text.
                    if (delay > 0) {
                        delay--;
                        btn_getcode.setText("重发（" + delay +"）");
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        btn_getcode.setClickable(true);
                        btn_getcode.setBackgroundResource(R.drawable.login_button_selector);
                        btn_getcode.setText(textbefore);
                    }
                    break;
                // Runs on the handler so saving and navigation take place from a handler message
                // rather than straight inside the result callback.
                case 3:// 注册成功后页面跳转
                    Bundle data = msg.getData();
                    LoginResponse_struct loginResponse_struct = (LoginResponse_struct) data.getSerializable("datas");
                    saveUserInfo(loginResponse_struct);
                    // The token is written to two separate stores under the same key TOKEN.
                    SharePreTableUtil.insertSharePre(RegisterActivity.this, "TOKEN", loginResponse_struct.data.userToken.token);
                    SharePrefUtil.saveString(RegisterActivity.this, "TOKEN", loginResponse_struct.data.userToken.token);
                    // Accounts that already have children go to the child-info screen; otherwise
                    // the user must join a class by teacher phone.
                    if (loginResponse_struct.data.stulist != null && loginResponse_struct.data.stulist.size() > 0) {
                        Intent intent = new Intent(RegisterActivity.this, RegisterShowChildInfoActivity.class);
                        intent.putExtra("datas", loginResponse_struct.data.stulist);
                        startActivity(intent);
                    } else {//没有孩子信息，进入输入老师手机号加入班级界面
                        // Marks that parent details still need completing, and type 1 tells
                        // JoinClassEnterTeacherPhoneActivity it was reached from registration.
                        cn.evrovik.framework.util.SharePrefUtil.setShareBooleanData("needSupplyInfo", true);
                        Intent intent = new Intent(RegisterActivity.this, JoinClassEnterTeacherPhoneActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                    break;
                // Shows whatever message text the server or the fail callback placed in msg.obj.
                case 4:
                    String message = (String) msg.obj;
                    alertCommonText(message);
                    break;
                default:
                    break;
            }
        }
    };

    /** 字符改变监听 */
    private TextWatcher del_mobile_tw = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Shows the show-password checkbox only while the password is non-empty.
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            if (str.length() > 0) {
                show_password.setVisibility(View.VISIBLE);
            } else {
                show_password.setVisibility(View.GONE);
            }
        }
    };

    private TextWatcher account_tw = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Shows the clear-mobile button only while the mobile field has text.
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            if (str.length() > 0) {
                del_mobile.setVisibility(View.VISIBLE);
            } else {
                del_mobile.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Validates the mobile number and sends the code request; the countdown starts only once the
     * server accepts it.
     */
    private void doGetCode() {
        String phone = account.getText().toString();
        // Only the length is checked here, so any 11 characters pass, digits or not.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            alertFailText("请输入11位手机号码");
            return;
        }
        showLoadDialog("验证码获取中");
        YBT_RegisterGetCodeByMobileRequest getcodeHttp = new YBT_RegisterGetCodeByMobileRequest(CALLID_GETCODE, phone);
        SendRequets(getcodeHttp, "post", false);
    }

    /**
     * Checks the three fields in order and stops at the first failure, so only one prompt is shown
     * per click.
     */
    private void doRegister() {
        mobile = account.getText().toString();
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            alertFailText("请输入11位手机号码");
            return;
        }
        String passWord = password.getText().toString();
        // The password must be 6 to 20 characters of ASCII letters and digits only: abc123 passes,
        // abc 12 fails on the space, and a 21-character entry fails on length.
        if (TextUtils.isEmpty(passWord) || !CheckPWD(passWord) || passWord.length() < 6 || passWord.length() > 20) {
            alertFailText("请输入6-20位英文和数字组合密码");
            return;
        }
        String yanz = code.getText().toString();
        if (TextUtils.isEmpty(yanz)) {
            alertFailText("请输入收到的手机验证码");
            return;
        }
        // Stored cookies are cleared and the HTTP client re-initialised before the register
        // request, so it does not reuse cookies from an earlier session.
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        cookieStore.removeAll();
        OkHttpFinal.getOkHttpFinal().init();
        YBT_RegisterRequest registerHttp = new YBT_RegisterRequest(CALLID_REGISTER, mobile, passWord, yanz);
        SendRequets(registerHttp, "post", false);
    }

    @Override
    public void onStartResult(int callid, Object obj) {
        super.onStartResult(callid, obj);
        if (callid == CALLID_GETCODE) {
            showLoadDialog("验证码获取中");
        } else if (callid == CALLID_REGISTER) {
            // Disabling commit while the register request runs stops repeat submissions;
            // onStopResult enables it again.
            btn_commit.setEnabled(false);
            showLoadDialog("注册中");
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        DismissLoadDialog();
        if (result.getCallid() == CALLID_GETCODE) {
            DismissLoadDialog();
            YBT_RegisterGetCodeByMobileResponse response = (YBT_RegisterGetCodeByMobileResponse) result;
            // Only a result code of 1 starts the countdown, but the server's message is shown in
            // every case.
            if (response.datas.resultCode == 1) {
                mHandler.sendEmptyMessage(1);
            }
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = response.datas.resultMsg;
            mHandler.sendMessage(msg);
        } else if (result.getCallid() == CALLID_REGISTER) {
            YBT_RegisterResponse response = (YBT_RegisterResponse) result;
            // A register result code of 1 means success; the whole response is sent to the handler
            // in a Bundle for saving and navigation.
            if (response.datas.resultCode == 1) {
                Bundle data = new Bundle();
                data.putSerializable("datas", response.datas);
                Message msg = Message.obtain();
                msg.setData(data);
                msg.what = 3;
                mHandler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = response.datas.resultMsg;
                mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        DismissLoadDialog();
        if (result.getCallid() == CALLID_GETCODE) {
            DismissLoadDialog();
            // A failed code request shows a fixed failure message; a failed register request adds
            // nothing beyond the base handling.
            mHandler.obtainMessage(4, "验证码获取失败").sendToTarget();
        } else if (result.getCallid() == CALLID_REGISTER) {

        }
    }

    @Override
    public void onStopResult(int callid, Object obj) {
        super.onStopResult(callid, obj);
        DismissLoadDialog();
        // Re-enables commit after a register attempt ends, matching the disable in onStartResult.
        if (callid == CALLID_REGISTER) {
            btn_commit.setEnabled(true);
        }
    }

    /**
     * 验证密码是否合法
     */
    private boolean CheckPWD(String pwd) {
        // Any exception while matching leaves the result false, so the password is treated as
        // invalid. The pattern also matches an empty string, which doRegister checks separately.
        boolean isCheck = false;
        try {
            String check = "[0-9a-zA-Z]*";// 正则表达式
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(pwd);
            isCheck = matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCheck;
    }

    /**
     * The mobile saved with the login data is the one captured in doRegister, so this must run
     * after a register request from this screen.
     */
    private void saveUserInfo(LoginResponse_struct loginResponse_struct) {
        LoginUtils.saveLoginInfo(loginResponse_struct, mobile, this);
    }
}
