/*
 * First step of password recovery: it takes the mobile number, asks the server to send an SMS code
 * to it, and opens FindPasswordActivity once the server accepts. A click checks the number and
 * sends the request tagged CALLID_GETCODE. onStartResult shows a loading dialog, and the success
 * and failure callbacks post handler messages that dismiss the dialog and either move on or show a
 * message. The mobile field keeps the number read at click time, which is forwarded to the next
 * screen.
 */
package cn.dortanor.ybt.login.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.login.network.YBT_FindPasswordGetCodeGetResponse;
import cn.dortanor.ybt.login.network.YBT_FindPasswordGetCodeGetResponse.YBT_RegisterGetCodeByMobileResponse_struct;
import cn.dortanor.ybt.login.network.YBT_FindPasswordGetCodeRequest;

/**
 * 找回密码，第一步。输入收取短信验证码的手机号码
 *
 */
public class FindPasswordCheckPhoneActivity extends BaseActivity implements OnClickListener{
    private RelativeLayout back_area;
    private TextView tv_title;
    private EditText phone_value;
    private Button btn_commit;
    
    /**
     * Tag for the code request, checked in the start, success and failure callbacks.
     */
    private int CALLID_GETCODE = 1; //获取验证码
    
    /**
     * Number read from the input on each commit click and forwarded as the "mobile" extra when the
     * server accepts it.
     */
    private String mobile;
    
    /**
     * Both cases dismiss the loading dialog first, since onStartResult shows it for every code
     * request.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            
            // Network failure: msg.obj holds the fixed text set in onFailResult.
            case 1:
                DismissLoadDialog();
                alertCommonText((String)msg.obj);
                break;
            case 2:
                DismissLoadDialog();
                YBT_RegisterGetCodeByMobileResponse_struct datas = (YBT_RegisterGetCodeByMobileResponse_struct) msg.obj;
                // Only resultCode 1 opens the next screen; any other code shows the server's
                // resultMsg and the user stays here to try again.
                if (datas.resultCode == 1) {
                    Intent intento = new Intent(FindPasswordCheckPhoneActivity.this,FindPasswordActivity.class);
                    intento.putExtra("mobile", mobile);
                    // This screen is not finished, so going back from the next step returns here
                    // with the number still filled in.
                    startActivity(intento);
                }else {
                    alertCommonText(datas.resultMsg);
                }
                break;
            default:
                break;
            }
        };
    };
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_find_password_check_phone);
    }

    @Override
    public void bindController() {
        back_area = (RelativeLayout)findViewById(R.id.back_area);
        tv_title = (TextView)findViewById(R.id.tv_title);
        phone_value = (EditText)findViewById(R.id.phone_value);
        btn_commit = (Button)findViewById(R.id.btn_commit);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        tv_title.setText("忘记密码");
    }

    @Override
    public void setDatas() {
    
    }
    
    @Override
    public void onClick(View v) {
        if (v.equals(back_area)) {
            finish();
        }else if (v.equals(btn_commit)) {
            mobile = phone_value.getText().toString();
            // Only checks that the entry is non-empty and exactly 11 characters long, so a
            // 10-character entry is rejected while its characters are never checked to be digits.
            if (TextUtils.isEmpty(mobile) || mobile.length()!=11) {
                alertFailText("请输入11位手机号码");
            }else {
                YBT_FindPasswordGetCodeRequest request = new YBT_FindPasswordGetCodeRequest(CALLID_GETCODE, mobile);
                SendRequets(request, "post", false);
            }
        }
    }
    
    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        if (callid == CALLID_GETCODE) {
            showLoadDialog("请稍候");
        }
    }
    
    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == CALLID_GETCODE) {
            YBT_FindPasswordGetCodeGetResponse response = (YBT_FindPasswordGetCodeGetResponse) result;
            Message msg = Message.obtain();
            msg.what = 2;
            // The raw response struct is passed on, and the resultCode check happens in the
            // handler.
            msg.obj = response.datas;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        if (result.getCallid() == CALLID_GETCODE) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = "网络请求失败";
            mHandler.sendMessage(msg);
        }
    }
}
