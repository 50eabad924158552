/*
 * Second step of password recovery: takes the phone number from the launching intent, lets the
 * user ask for a new verification code, and submits a new password together with the code. Network
 * results arrive in onSuccessResult and onFailResult and are turned into messages for mHandler.
 * The handler runs the one-second resend countdown, shows server messages, and after a successful
 * reset stores the login data and token, then opens either the home screen or the join-class flow.
 * The countdown starts in initDatas because FindPasswordCheckPhoneActivity opens this screen only
 * after a code request has already succeeded.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.okHttp.OkHttpFinal;
import cn.evrovik.framework.net.okHttp.PersistentCookieStore;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.ui.login.bean.LoginResponse_struct;
import cn.dortanor.ybt.ui.login.network.YBT_FindPasswordGetCodeGetResponse;
import cn.dortanor.ybt.ui.login.network.YBT_FindPasswordGetCodeRequest;
import cn.dortanor.ybt.ui.login.network.YBT_FindPasswordRequest;
import cn.dortanor.ybt.ui.login.network.YBT_FindPasswordResponse;
import cn.dortanor.ybt.ui.login.util.LoginUtils;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {


    private Button btn_commit, btn_getcode;
    private EditText code, password;
    private CheckBox show_password;
    private String mobile = null;
    /**
     * Call ids tag each request so the result callbacks can tell a code request (1) from a
     * password reset (2).
     */
    private int CALLID_GETCODE = 1, CALLID_REGISTER = 2;
    private TitleBarView titleView;
    private String textafter = "秒后重新获取";
    /**
     * Label restored on the resend button once the countdown reaches zero.
     */
    private String textbefore = "重新获取";
    private final static int CALLEDID_GETCODE = 1;
    private final static int CALLEDID_MODIFYPWDE = 2;
    /**
     * Seconds left on the resend countdown; message 1 sets it to 60 and each message 2 lowers it
     * by one.
     */
    private int delay = 60;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_find_password);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        code = (EditText) findViewById(R.id.code);
        password = (EditText) findViewById(R.id.password);
        show_password = (CheckBox) findViewById(R.id.show_password);
        btn_getcode = (Button) findViewById(R.id.btn_getcode);
        btn_commit = (Button) findViewById(R.id.btn_commit);
    }

    @Override
    public void setListener() {
        btn_commit.setOnClickListener(this);
        btn_getcode.setOnClickListener(this);
        password.addTextChangedListener(del_mobile_tw);
        show_password
                .setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton,
                                                 boolean check) {
                        // setInputType can move the caret, so its position is saved here and
                        // restored after the input type changes.
                        int index = password.getSelectionStart();
                        if (check) {// 选中，设置明文显示
                            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else {// 不选中设置密文显示
                            password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        }
                        password.setSelection(index);
                    }
                });
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        mobile = getIntent().getStringExtra("mobile");
        // Message 5 shows a "code sent to this number" notice one second in, while message 1
        // starts the resend countdown at once.
        mHandler.sendEmptyMessageDelayed(5, 1000);
        mHandler.sendEmptyMessage(1);
    }


    /**
     * Shows the show-password checkbox only while the password field holds text.
     */
    private TextWatcher del_mobile_tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                show_password.setVisibility(View.VISIBLE);
            } else {
                show_password.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (view.equals(btn_getcode)) {
            // Reuses the mobile passed in by the previous screen; a resultCode of 1 in the reply
            // restarts the countdown through message 1.
            SendRequets(new YBT_FindPasswordGetCodeRequest(CALLID_GETCODE,
                    mobile), "post", false);
        }
        if (view.equals(btn_commit)) {
            doCommit();
        }
    }

    private void doCommit() {
        String pwd = password.getText().toString();
        // The password must be 6 to 20 characters of ASCII letters and digits only: "abc123"
        // passes, "abc12" fails on length and "abc_123" fails the pattern; an all-digit value such
        // as "123456" also passes.
        if (TextUtils.isEmpty(pwd) || !CheckPWD(pwd) || pwd.length() < 6 || pwd.length() > 20) {
            alertFailText("请输入6-20位英文和数字组合密码");
            return;
        }
        String code_value = code.getText().toString();
        if (TextUtils.isEmpty(code_value)) {
            alertFailText("请输入收到的手机验证码");
            return;
        }
        // Runs before the reset request is built, so the request goes out after the stored cookies
        // are removed and the HTTP client is re-initialised.
        new PersistentCookieStore(this).removeAll();
        OkHttpFinal.getOkHttpFinal().init();
        YBT_FindPasswordRequest YBT_RegisterRequest = new YBT_FindPasswordRequest(
                CALLID_REGISTER, mobile, pwd, code_value);
        SendRequets(YBT_RegisterRequest, "post", false);
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // One-off notice naming the number the code was sent to.
                case 5:
                    alertCommonText("已向" + mobile + "发送验证码");
                    break;
                // Resets the countdown, greys out and disables the resend button, then starts the
                // tick chain with message 2.
                case 1:
                    delay = 60;
                    btn_getcode.setClickable(false);
                    btn_getcode
                            .setBackgroundResource(R.drawable.btn_bg_gray);
                    mHandler.sendEmptyMessage(2);
                    break;

                case 2:
                    // Each tick lowers delay and re-posts itself one second later. Starting from
                    // 60, the first tick shows 重发（59） and the 60th shows 重发（0) about a minute
                    // later; the next tick finds delay at 0, so it re-enables the button, restores
                    // its background and shows textbefore.
                    if (delay > 0) {
                        delay--;
                        btn_getcode.setText("重发（" + delay
                                + "）");
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        btn_getcode.setClickable(true);
                        btn_getcode.setBackgroundResource(R.drawable.login_button_selector);
                        btn_getcode.setText(textbefore);
                    }
                    break;
                case 4:
                    // Server-side failure text taken from resultMsg.
                    String msgs = (String) msg.obj;
                    alertCommonText(msgs);
                    break;
                case 3:
                    // The bundle holds the reset response, which doubles as login data: the user
                    // info and token are saved in both the app's own table and shared preferences
                    // before navigating.
                    Bundle bundle = msg.getData();
                    //密码修改成功
                    LoginResponse_struct back = (LoginResponse_struct) bundle
                            .getSerializable("datas");
                    saveUserInfo(back);
                    SharePreTableUtil.insertSharePre(FindPasswordActivity.this, "TOKEN", back.data.userToken.token);
                    SharePrefUtil.saveString(FindPasswordActivity.this, "TOKEN", back.data.userToken.token);
                    // Having at least one student in either list counts as a normal login:
                    // needSupplyInfo is cleared and home opens with NEW_TASK and CLEAR_TOP. With
                    // both lists null or empty, the join-class flow opens with type 1 instead.
                    if ((back.data.xxtstulist != null && back.data.xxtstulist.size() > 0) || (back.data.stulist != null && back.data.stulist.size() > 0)) {//登陆流程正常
                        cn.evrovik.framework.util.SharePrefUtil.saveBoolean(FindPasswordActivity.this, "needSupplyInfo", false);
                        Intent intent = new Intent();
                        intent.setClass(FindPasswordActivity.this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {//未加入班级
                        Intent intent = new Intent(FindPasswordActivity.this, JoinClassEnterTeacherPhoneActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };


    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // A failed code request (resultCode not 1) does not restart the countdown; it only shows
        // the server's message through message 4.
        if (result.getCallid() == CALLID_GETCODE) {
            YBT_FindPasswordGetCodeGetResponse response = (YBT_FindPasswordGetCodeGetResponse) result;
            if (response.datas.resultCode == 1) {
                //获取到验证码
                mHandler.sendEmptyMessage(1);
            } else {
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = response.datas.resultMsg;
                mHandler.sendMessage(msg);
            }
        } else if (result.getCallid() == CALLID_REGISTER) {
            YBT_FindPasswordResponse response = (YBT_FindPasswordResponse) result;
            if (response.datas.resultCode == 1) {
                Bundle bundle = new Bundle();
                // response.datas must be a LoginResponse_struct, because case 3 casts the
                // serialized value back to that type.
                bundle.putSerializable("datas", response.datas);
                Message msg = Message.obtain();
                msg.setData(bundle);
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
        if (result.getCallid() == CALLID_GETCODE) {
            // Only a failed code request shows a message here; a failed reset shows nothing beyond
            // what the base class does.
            alertCommonText("验证码获取失败");
        } else if (result.getCallid() == CALLID_REGISTER) {
        }
    }

    private void saveUserInfo(LoginResponse_struct loginbean) {
        // The mobile from the intent is stored as the account name together with the login data.
        LoginUtils.saveLoginInfo(loginbean, mobile, this);
    }

    @Override
    public void setDatas() {

    }

    /**
     * 检查是否是密码格式
     */
    private boolean CheckPWD(String pWord) {
        // The pattern has to match the whole string, and because of * it also accepts "", so
        // doCommit relies on its own isEmpty and length checks to reject short input.
        boolean flag = false;
        try {
            String check = "[0-9a-zA-Z]*";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(pWord);
            flag = matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }
}
