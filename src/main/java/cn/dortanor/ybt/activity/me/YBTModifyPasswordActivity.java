/*
 * Lets the user set a new password typed twice, checking both fields locally before sending a
 * single request. doCommit requires each entry to be 6 to 20 ASCII letters and digits and both
 * entries to match, then sends the password under CALLEDID_MODIFYPWDE. Replies and failures are
 * posted to mHandler. On resultCode 1 it shows a success message and closes the screen; otherwise
 * it shows the returned or fixed text. Each field has a checkbox that toggles plain-text display
 * and is visible only while that field has text.
 */
package cn.dortanor.ybt.activity.me;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.network.YBT_ModifyPasswordRequest;
import cn.dortanor.ybt.activity.me.network.YBT_ModifyPasswordResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */
public class YBTModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private RelativeLayout back_area;

    private EditText password,repassword;
    private Button btn_commit;
    CheckBox  show_password,reshow_password;

    /**
     * Call id matched in both result callbacks.
     */
    private static final int CALLEDID_MODIFYPWDE = 0x02;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ybtmodify_password);
    }

    @Override
    public void bindController() {
        tv_title = (TextView)  findViewById(R.id.tv_title);
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        password = (EditText) findViewById(R.id.password);
        repassword = (EditText) findViewById(R.id.repassword);
        show_password = (CheckBox) findViewById(R.id.show_password);
        reshow_password = (CheckBox) findViewById(R.id.reshow_password);
        btn_commit = (Button) findViewById(R.id.btn_commit);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        password.addTextChangedListener(del_mobile_tw);
        show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setInputType moves the cursor, so its position is saved first and restored
                // afterwards.
                int start = password.getSelectionStart();

                if (isChecked) {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                password.setSelection(start);
            }
        });
        repassword.addTextChangedListener(redel_mobile_tw);
        reshow_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int start = repassword.getSelectionStart();

                if (isChecked) {
                    repassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    repassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                repassword.setSelection(start);
            }
        });
    }

    @Override
    public void initDatas() {
        tv_title.setText("修改密码");

    }

    @Override
    public void setDatas() {
    }

    @Override
    public void onClick(View v) {
        if (v.equals(back_area)) {
            finish();
        }
        else if (v.equals(btn_commit)) {
            doCommit();
        }
    }

    /**
     * 请求服务器,更新密码
     */
    private void doCommit() {
        String mobile = password.getText().toString();
        // Each entry must be non-empty, contain only 0-9, a-z and A-Z, and be 6 to 20 characters
        // long. For example, abc123 passes, abc12 is too short, and abc_123 fails CheckPWD.
        if (TextUtils.isEmpty(mobile) || !CheckPWD(mobile) || mobile.length() < 6||mobile.length()>20) {
            alertFailText("请输入6-20位英文和数字组合密码");
            return;
        }

        String remobile = repassword.getText().toString();
        if (TextUtils.isEmpty(remobile) || !CheckPWD(remobile) || remobile.length() < 6||remobile.length()>20) {
            alertFailText("请输入6-20位英文和数字组合密码");
            return;
        }
        // Both entries must match exactly, and only the first value is sent.
        if(!mobile.equals(remobile)){
            alertFailText("两次输入的密码不一致");
            return;
        }

        YBT_ModifyPasswordRequest myinfo_request = new YBT_ModifyPasswordRequest(CALLEDID_MODIFYPWDE,mobile);
        SendRequets(myinfo_request, "post", false);

    }

    /*
     * 公用处理成功操作
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);

        // The loading dialog is dismissed before the reply is handled.
        DismissLoadDialog();

        if (result.getCallid() == CALLEDID_MODIFYPWDE) {
            YBT_ModifyPasswordResponse modifypasswordresponse = (YBT_ModifyPasswordResponse) result;
            Message message = Message.obtain();
            message.what = 2;
            message.obj = modifypasswordresponse.datas;
            mHandler.sendMessage(message);
        }
    }

    /*
     * 公用处理失败操作
     */
    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        DismissLoadDialog();

        if (result.getCallid() == CALLEDID_MODIFYPWDE) {

            // Failure posts message 5 with a fixed text, which the handler shows.
            mHandler.obtainMessage(5, "修改密码失败").sendToTarget();
        }

    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    String content = (String) msg.obj;
                    alertCommonText(content);
                    break;
                case 5:
                    String c = (String) msg.obj;
                    alertCommonText(c);
                    break;

                case 2:
                    YBT_ModifyPasswordResponse.YBT_ModifyPasswordResponse_struct datas = (YBT_ModifyPasswordResponse.YBT_ModifyPasswordResponse_struct) msg.obj;
                    // resultCode 1 means the change was accepted, and the screen then closes. Any
                    // other code shows the server's resultMsg and keeps the screen open.
                    if (datas.resultCode == 1) {
                        alertCommonText("修改成功");

                        finish();
                    } else {//提示
                        alertCommonText(datas.resultMsg);
                    }
                    break;
            }
        }
    };

    /**
     * 输入密码后显示"显示密码"选项
     */
    private TextWatcher del_mobile_tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String mobile = editable.toString();
            // The show-password box appears only while the field has text and hides again once it
            // is cleared.
            if (mobile.length() > 0) {
                show_password.setVisibility(View.VISIBLE);
            } else {
                show_password.setVisibility(View.GONE);
            }
        }
    };

    private TextWatcher redel_mobile_tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String mobile = editable.toString();
            if (mobile.length() > 0) {
                reshow_password.setVisibility(View.VISIBLE);
            } else {
                reshow_password.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 密码是否只包含英文和数字
     *
     * @param input_str
     * @return
     */
    private boolean CheckPWD(String input_str) {
        boolean flage = false;
        try {
            // The pattern ends in *, so the empty string also matches; emptiness and length are
            // left to doCommit. Because matches() needs the whole string to fit, a single other
            // character anywhere returns false.
            String check_str = "[0-9a-zA-Z]*";
            Pattern pzm = Pattern.compile(check_str);

            Matcher mat = pzm.matcher(input_str);

            flage = mat.matches();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return flage;

    }
}
