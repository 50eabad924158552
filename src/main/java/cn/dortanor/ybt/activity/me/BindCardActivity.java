/*
 * Takes an attendance card number typed by the user and checks it with the server. If the server
 * accepts it, the screen moves on to binding the card to a child. The text watcher turns the
 * submit button and the clear icon on and off as the field becomes empty or filled. Submitting
 * requires a trimmed number of exactly 14 characters, and only then is an add-card request sent. A
 * loading dialog covers the request until the success or failure callback. The success path passes
 * the card number and the returned organization name and id to BindChildActivity. A resultCode of
 * 0 shows the server's message in a dialog.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.activity.me.network.YBT_TimeCardAddRequest;
import cn.dortanor.ybt.activity.me.network.YBT_TimeCardAddResult;
import cn.dortanor.ybt.view.dialog.AlertDialogForSure;
import cn.dortanor.ybt.fragment.me.activity.BindChildActivity;

/**
 * 绑定考勤卡页面
 */
public class BindCardActivity extends BaseActivity implements View.OnClickListener{

    private static final int CALLID_ADD_CARD = 0;
    private static final int CALLID_BIND_CARD = 1;
    private static final int CALLID_CHANGE_CARD = 2;


    private RelativeLayout back_area;

    private ImageView delete_num;

    private TextView tv_title;

    private EditText et_num;

    private Button btn_commit;

    private View view_jiange;

    private STU stu;


    /**
     * Messages with what 0 or 1 empty the card field. Case 0 has no break, so it runs on into case
     * 1.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    et_num.setText("");
                case 1: //清空输入框 里面的数据
                    et_num.setText("");
                    break;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bind_time_card);
    }

    @Override
    public void bindController() {
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        et_num = (EditText) findViewById(R.id.et_num);
        tv_title = (TextView) findViewById(R.id.tv_title);
        delete_num = (ImageView) findViewById(R.id.delete_num);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        view_jiange = findViewById(R.id.view_jiange);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        delete_num.setOnClickListener(this);
    }

    @Override
    public void initDatas() {

        tv_title.setText("添加考勤卡");
        // The button starts grey. Its look and clickability change only once the text changes.
        btn_commit.setBackgroundResource(R.drawable.btn_gray_bg);
        //edittext监听
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    btn_commit.setClickable(false);
                    delete_num.setVisibility(View.GONE);
                    btn_commit.setBackgroundResource(R.drawable.btn_gray_bg);
                } else {
                    btn_commit.setClickable(true);
                    delete_num.setVisibility(View.VISIBLE);
                    btn_commit.setBackgroundResource(R.drawable.login_button_selector);
                }
            }
        });
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onClick(View v) {
        if (v.equals(back_area)) {
            finish();
        } else if (v.equals(delete_num)) {
            et_num.setText("");
        } else if (v.equals(btn_commit)) {
            String num = et_num.getText().toString().trim();
            if (TextUtils.isEmpty(num)) {
                alertCommonText("请输入卡号");
            } else {
                // Checks the length after trimming, so surrounding spaces do not count. A 13- or
                // 15-character number gets the "wrong card number" alert, and no request is sent.
                if (num.length() == 14) {
                    YBT_TimeCardAddRequest request = new YBT_TimeCardAddRequest(CALLID_ADD_CARD, num);
                    SendRequets(request, "post", false);
                } else {
                    alertCommonText("请输入正确的考勤卡号");
                }

            }
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        // Each request callback shows the loading dialog. onSuccessResult and onFailResult both
        // dismiss it first.
        showLoadDialog("请稍等");
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        DismissLoadDialog();
        if (result.getCallid() == CALLID_ADD_CARD) {
            YBT_TimeCardAddResult imei = (YBT_TimeCardAddResult) result;
            // resultCode 1 means the card was accepted. The card number is read again from the
            // field at reply time, not saved from the moment it was submitted.
            if (imei.datas.resultCode ==1) {
                Intent intento = new Intent(this, BindChildActivity.class);
                String card_num = et_num.getText().toString().trim();

                intento.putExtra("card_no", card_num);
                intento.putExtra("org_name", imei.datas.data.getOrg_name());
                intento.putExtra("org_id", imei.datas.data.getOrg_id());
                startActivity(intento);
            } else if (imei.datas.resultCode == 0) {
                // mHandler is handed to the confirmation dialog along with the server's resultMsg.
                // The handler's cases 0 and 1 are the ones that empty the card field.
                AlertDialogForSure dialog = new AlertDialogForSure(mHandler, imei.datas.resultMsg, "提示", 1, "确定");
                dialog.showDialog(this);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        DismissLoadDialog();
        // For every call id, a failure only dismisses the loading dialog. Nothing else happens.
        if (result.getCallid() == CALLID_ADD_CARD) {

        } else if (result.getCallid() == CALLID_BIND_CARD) {

        } else if (result.getCallid() == CALLID_CHANGE_CARD) {

        }
    }
}
