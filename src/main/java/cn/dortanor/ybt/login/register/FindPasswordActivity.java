/*
 * Second step of password recovery: the user types the SMS code and a new password for the mobile
 * passed in the intent. initDatas shows a notice and starts the resend countdown, because the code
 * was already requested before this screen opened. A single handler runs the UI steps by message
 * code: 1 starts the countdown, 2 ticks it, 3 stores the login returned after a reset and
 * navigates on, 4 shows a server message, and 5 shows the sent-code notice. Network callbacks only
 * post messages to it, except the failed code request, which alerts directly. Requests are told
 * apart by CALLID_GETCODE and CALLID_REGISTER.
 */
package cn.dortanor.ybt.login.register;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.okHttp.OkHttpFinal;
import cn.evrovik.framework.net.okHttp.PersistentCookieStore;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.login.bean.LoginResponse_struct;
import cn.dortanor.ybt.login.network.YBT_FindPasswordGetCodeGetResponse;
import cn.dortanor.ybt.login.network.YBT_FindPasswordGetCodeRequest;
import cn.dortanor.ybt.login.network.YBT_FindPasswordRequest;
import cn.dortanor.ybt.login.network.YBT_FindPasswordResponse;
import cn.dortanor.ybt.login.util.LoginUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 找回密码
 *
 */
public class FindPasswordActivity extends BaseActivity implements OnClickListener{
    
    private RelativeLayout back_area;
    private TextView tv_title;
    private EditText code,password;
    private CheckBox show_password;
    private Button btn_getcode,btn_commit;
    
    /**
     * Mobile number received from the previous screen; it is used for both requests, the sent-code
     * notice and when saving the login.
     */
    private String mobile = null;
    
    private int CALLID_GETCODE = 1;
    private int CALLID_REGISTER = 2;
    
    private String textafter = "秒后重新获取";
    private String textbefore = "重新获取";
    /**
     * Seconds left before the code can be requested again; message 1 resets it to 60 and message 2
     * counts it down.
     */
    private int delay = 60;
    
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            
            // Locks the resend button and starts ticking; it runs when the screen opens and again
            // after each successful code request.
            case 1:
                delay = 60;
                btn_getcode.setClickable(false);
                btn_getcode.setBackgroundResource(R.drawable.btn_bg_gray);
                mHandler.sendEmptyMessage(2);
                break;
            // One tick per second: starting from 60 the button shows 59, 58 … 0, then one more
            // tick re-enables it and restores its text, about 61 seconds in all.
            case 2:
                if (delay>0) {
                    delay -= 1;
                    btn_getcode.setText("重发（"+delay+"）");
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                }else{
                    btn_getcode.setClickable(true);
                    btn_getcode.setBackgroundResource(R.drawable.login_button_selector);
                    btn_getcode.setText(textbefore);
                }
                break;
            // Successful reset: the returned login is saved and its token is written both to the
            // table store and to shared preferences.
            case 3:
                LoginResponse_struct datas = (LoginResponse_struct)msg.getData().getSerializable("datas");
                saveUserInfo(datas);
                SharePreTableUtil.insertSharePre(FindPasswordActivity.this, "TOKEN", datas.data.userToken.token);
                SharePrefUtil.saveString(FindPasswordActivity.this, "TOKEN", datas.data.userToken.token);
                // The user counts as having students if either list exists and is non-empty; then
                // MainActivity is opened on a fresh, cleared task and needSupplyInfo is set to
                // false.
                if ((datas.data.xxtstulist != null && datas.data.xxtstulist.size() > 0 ) || (datas.data.stulist != null && datas.data.stulist.size() > 0)) {
                    cn.evrovik.framework.util.SharePrefUtil.saveBoolean(FindPasswordActivity.this, "needSupplyInfo", false);
                    Intent intento = new Intent();
                    intento.setClass(FindPasswordActivity.this, MainActivity.class);
                    intento.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intento);
                }else{
                    //走无班级流程
                    Intent intento = new Intent(FindPasswordActivity.this,JoinClassEnterTeacherPhoneActivity.class);
                    // With no students, the join-class flow opens with type 1 and this screen
                    // stays on the back stack.
                    intento.putExtra("type", 1);
                    startActivity(intento);
                }
                break;
            case 4:
                // Carries resultMsg from a failed code or reset response, set in onSuccessResult.
                String content = (String)msg.obj;
                alertCommonText(content);
                break;
            
            case 5:
                alertCommonText("已向"+mobile+"发送验证码");
                break;
            }
        };
    };
    
        /**
     * 密码输入框输入后，根据其内容来决定是否显示清除按钮
     */
    private TextWatcher del_mobile_tw = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {}

        // Shows the show-password checkbox only while the password field has text.
        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            if (text.length() > 0) {
                show_password.setVisibility(View.VISIBLE);
            } else {
                show_password.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_find_password);
    }

    @Override
    public void bindController() {
        tv_title = (TextView)findViewById(R.id.tv_title);
        back_area = (RelativeLayout)findViewById(R.id.back_area);
        code = (EditText)findViewById(R.id.code);
        password = (EditText)findViewById(R.id.password);
        show_password = (CheckBox)findViewById(R.id.show_password);
        btn_getcode = (Button)findViewById(R.id.btn_getcode);
        btn_commit = (Button)findViewById(R.id.btn_commit);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_getcode.setOnClickListener(this);
        
        password.addTextChangedListener(del_mobile_tw);
        show_password.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 记住输入框原来光标所在位置
                int start = password.getSelectionStart();
                // Changing the input type moves the cursor, so the position saved above is put
                // back afterwards.
                if(isChecked) {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                password.setSelection(start);
            }
        });
    }

    @Override
    public void initDatas() {
        tv_title.setText("忘记密码");
        mobile = getIntent().getStringExtra("mobile");
        // The notice is delayed one second while the countdown starts at once, both relying on the
        // code requested by the previous screen.
        mHandler.sendEmptyMessageDelayed(5, 1000);
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void setDatas() {
    
    }
    
    @Override
    public void onClick(View v) {
        if (v.equals(btn_getcode)) {
            YBT_FindPasswordGetCodeRequest request = new YBT_FindPasswordGetCodeRequest(CALLID_GETCODE, mobile);
            SendRequets(request, "post", false);
        }else if(v.equals(back_area)){
            finish();
        }else if (v.equals(btn_commit)) {
            doCommit();
        }
    }
    
    /**
     * Checks the password first, then the SMS code, and sends the reset only when both pass; each
     * failure shows its own message and sends nothing.
     */
    private void doCommit(){
        String pwd = password.getText().toString();
        
        // Accepts 6 to 20 characters made only of ASCII letters and digits, so "abc123" passes
        // while "abc_12" or "abc12" fail.
        if (TextUtils.isEmpty(pwd) || !CheckPWD(pwd) || pwd.length()<6 || pwd.length()>20) {
            alertFailText("请输入6-20位英文和数字组合密码");
        }else {
            String smscode = code.getText().toString();
            if (TextUtils.isEmpty(smscode)) {
                alertFailText("请输入收到的手机验证码");
            }else{
                // Stored cookies are cleared and the HTTP client is re-initialised before the
                // reset request is sent.
                PersistentCookieStore pcs = new PersistentCookieStore(FindPasswordActivity.this);
                pcs.removeAll();
                OkHttpFinal.getOkHttpFinal().init();
                YBT_FindPasswordRequest request = new YBT_FindPasswordRequest(CALLID_REGISTER,mobile,pwd,smscode);
                SendRequets(request, "post", false);
            }
        }
    }
    
    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == CALLID_GETCODE) {
            YBT_FindPasswordGetCodeGetResponse response = (YBT_FindPasswordGetCodeGetResponse) result;
            if (response.datas.resultCode == 1) {
                // Only a resultCode of 1 restarts the countdown; any other code shows the server's
                // message and the button stays as it was.
                mHandler.sendEmptyMessage(1);
            }else {
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = response.datas.resultMsg;
                mHandler.sendMessage(msg);
            }
        }else if(result.getCallid() == CALLID_REGISTER){
            YBT_FindPasswordResponse response = (YBT_FindPasswordResponse) result;
            if (response.datas.resultCode == 1) {
                // The whole response struct is passed to message 3 in a Bundle, so it must be
                // Serializable.
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("datas", response.datas);
                Message msg = Message.obtain();
                msg.setData(mBundle);
                msg.what = 3;
                mHandler.sendMessage(msg);
            }else {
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
            // A failed code request alerts directly instead of through the handler; a failed reset
            // request gets no handling here.
            alertCommonText("验证码获取失败");
        }else if(result.getCallid() == CALLID_REGISTER){
            
        }
    }
    
    private void saveUserInfo(LoginResponse_struct datas){
        LoginUtils.saveLoginInfo(datas, mobile, FindPasswordActivity.this);
    }
    
    /**
     * Returns true when every character is an ASCII letter or digit, including for an empty
     * string, so the caller checks length separately; any exception while matching yields false.
     */
    private boolean CheckPWD(String password) {
        boolean flage;
        try {
            String check = "[0-9a-zA-Z]*";
            Pattern zs = Pattern.compile(check); 
            Matcher mat = zs.matcher(password);
            flage = mat.matches();
        } catch (Exception e) {
            e.printStackTrace();
            flage = false;
        }
        return flage;
    }
}
