/*
 * Lets the user type a question about one activity and post it to the server. The activity's id
 * comes from the "activityId" intent extra in initDatas. The submit button checks that the text is
 * not blank and that the id is present, then sends a request tagged with SUBMIT_CONSULT. The
 * shared network callbacks match that call id to show a loading dialog, report the server's
 * answer, and close the screen when the submission is accepted.
 */
package cn.dortanor.ybt.quxue;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NormalDailog2;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxCreateConsultRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxCreateConsultResult;

/**
 * 创建咨询
 */
public class QxCreateConsultActivity extends BaseActivity {

    /**
     * Holds a reference to the screen itself so anonymous listeners and the dialog builder can use
     * it as a Context.
     */
    QxCreateConsultActivity activity = this;
    TextView backbtn;
    TextView rightsubmit;
    EditText contented;
    /**
     * Stays null when the launching intent has no "activityId" extra, and the submit listener then
     * refuses to send.
     */
    String activityId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qx_create_consult);
    }

    @Override
    public void bindController() {
        initView();
    }

    @Override
    public void setListener() {
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contented.getText().toString();
                // Only whitespace is rejected here, but the untrimmed text is what gets sent, so
                // leading and trailing spaces reach the server.
                if(TextUtils.isEmpty(content.trim())){
                    alertCommonText("请输入您的问题");
                }else if(TextUtils.isEmpty(activityId)){
                    alertCommonText("提交参数异常");
                }else{
                    doSubmitConsult(content);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        activityId = getIntent().getStringExtra("activityId");
    }

    @Override
    public void setDatas() {

    }

    private void initView(){
        backbtn = (TextView) findViewById(R.id.qx_create_consult_backbtn);
        rightsubmit = (TextView) findViewById(R.id.qx_create_consult_right_submit);
        contented = (EditText) findViewById(R.id.qx_create_consult_content_ed);
    }

    /**
     * Call id that ties the submit request to its callbacks; each callback below compares against
     * it before acting.
     */
    public static final int SUBMIT_CONSULT = 0;
    private void doSubmitConsult(String content){
        YBT_QxCreateConsultRequest request = new YBT_QxCreateConsultRequest(SUBMIT_CONSULT,activityId,content);
        // The outcome arrives later through onStartResult, onSuccessResult or onFailResult, and
        // onStopResult.
        SendRequets(request, "post",false);
    }

    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == SUBMIT_CONSULT) {
            YBT_QxCreateConsultResult re = (YBT_QxCreateConsultResult)result;
            // Both checks must pass: for example, _rc "success" with resultCode 0 shows the
            // server's resultMsg and keeps the screen open for another try.
            if(TextUtils.equals("success",re.datas._rc) && 1==re.datas.resultCode){
                alertCommonText("提交成功，客服小二会尽快回复哦！");
                finish();
            }else{
                alertCommonText(re.datas.resultMsg);
            }
        }
    }

    public void onFailResult(HttpResultBase result) {
        if(result.getCallid() == SUBMIT_CONSULT){
            alertCommonText("咨询提交失败");
        }
    }

    public void onStartResult(int callid,Object tag) {
         // The loading dialog is shown only for the submit call, while onStopResult dismisses it
         // for any call id.
         if(callid == SUBMIT_CONSULT){
             showLoadDialog("加载中");
         }
    }

    public void onStopResult(int callid,Object tag) {
        DismissLoadDialog();
    }


    /**
     * 提示语
     * @param text
     */
    private void showNormalDialog(String text) {
        // Builds a centred dialog that closes on an outside touch; its button both dismisses the
        // dialog and finishes this screen.
        final NormalDailog2 normalDialog = new NormalDailog2(activity, R.style.popup_dialog_style);
        Window win = normalDialog.getWindow();
        win.setGravity(Gravity.CENTER_HORIZONTAL);//这里可以设置dialog显示的位置
        WindowManager mWindowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.show();
        normalDialog.setContentText(text);
        normalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.widget_dialog_normal2_btn:
                        normalDialog.dismiss();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
