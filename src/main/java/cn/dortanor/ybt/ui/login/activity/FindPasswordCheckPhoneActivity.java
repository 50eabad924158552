/*
 * First step of password recovery: the user enters a phone number and taps commit, which checks it
 * and asks the server to send a verification code. onStartResult shows a loading dialog when the
 * request starts. The success and failure callbacks post messages to mHandler, which dismisses the
 * dialog. On a resultCode of 1 the handler opens FindPasswordActivity with the number in the
 * "mobile" extra; otherwise it shows the server message or a network error text.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.login.network.YBT_FindPasswordGetCodeGetResponse;
import cn.dortanor.ybt.ui.login.network.YBT_FindPasswordGetCodeRequest;
import cn.dortanor.ybt.view.TitleBarView;

public class FindPasswordCheckPhoneActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_commit;
    private EditText phone_value;
    private TitleBarView titleView;
    /**
     * Captured when commit is tapped and read again in handler case 2, so the next screen gets the
     * number that was actually sent, even if the field is edited while the request is running.
     */
    private String mobile;
    private int CALLID_GETCODE = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_find_password_check_phone);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        phone_value = (EditText) findViewById(R.id.phone_value);
        btn_commit = (Button) findViewById(R.id.btn_commit);
    }

    @Override
    public void setListener() {
        btn_commit.setOnClickListener(this);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onClick(View view) {
        if (view.equals(btn_commit)) {
            mobile = phone_value.getText().toString();
            // Only emptiness and length are checked: any 11-character text passes, while a
            // 10-digit number is rejected with the prompt.
            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                alertFailText("请输入11位手机号码");
                return;
            }
            YBT_FindPasswordGetCodeRequest request = new YBT_FindPasswordGetCodeRequest(
                    CALLID_GETCODE, mobile);
            SendRequets(request, "post", false);
        }
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Network failure: closes the loading dialog and shows the text supplied by
                // onFailResult.
                case 1:
                    DismissLoadDialog();
                    String msgs = (String) msg.obj;
                    alertCommonText(msgs);
                    break;
                // Server reply: moves on only when resultCode is 1; any other code shows the
                // server's resultMsg and keeps the user on this screen.
                case 2:
                    DismissLoadDialog();
                    YBT_FindPasswordGetCodeGetResponse.YBT_RegisterGetCodeByMobileResponse_struct response = (YBT_FindPasswordGetCodeGetResponse.YBT_RegisterGetCodeByMobileResponse_struct) msg.obj;
                    if (response.resultCode == 1) {
                        Intent intent = new Intent(FindPasswordCheckPhoneActivity.this,
                                FindPasswordActivity.class);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                    } else {
                        alertCommonText(response.resultMsg);
                    }
                    break;

            }
        }
    };

    @Override
    public void onStartResult(int what, Object obj) {
        // The dialog opened here is closed by handler case 1 or case 2, whichever outcome comes
        // back.
        super.onStartResult(what, obj);
        if (what == CALLID_GETCODE) {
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
            // The whole reply struct is passed, so the handler can decide between moving on and
            // showing resultMsg.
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
