/*
 * Edits the nickname passed in by the caller and posts it to the server together with the
 * unchanged sex extra. The save button is enabled only while the field has text. Only a server
 * resultCode of "1" closes the screen with RESULT_OK and the new nickName extra, which
 * PersonalInfoActivity reads under its own request code.
 */
package cn.dortanor.ybt.ui.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.dortanor.ybt.ui.user.network.YBT_UpdateMyInfoRequest;
import cn.dortanor.ybt.ui.user.network.YBT_UpdateMyInfoResult;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;

public class UpdateNameActivity extends BaseActivity {
    /**
     * A request id local to this screen; onSuccessResult and onFailResult match it to tell this
     * update apart from other calls.
     */
    private static final int UPDATEMYINFO = 0;
    private String nickName;
    /**
     * The sex received from the caller, sent back unchanged so the update request carries both
     * fields.
     */
    private String sex;
    private EditText name_et;
    private TitleBarView titleView;
    private Intent intent;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_updatename);
    }

    @Override
    public void bindController() {
        name_et = (EditText) findViewById(R.id.name_et);
        titleView = (TitleBarView) findViewById(R.id.title_view);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }

        });
    }

    @Override
    public void initDatas() {
        intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        sex = intent.getStringExtra("sex");
        name_et.setText(nickName);
        name_et.requestFocus();
        // The save button starts disabled and the watcher then toggles it on text length, so an
        // empty field cannot be submitted from the title bar.
        titleView.setRightEnabled(false);
        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    titleView.setRightEnabled(true);
                } else {
                    titleView.setRightEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    @Override
    public void setDatas() {

    }

    /**
     * Rejects an empty name, and rejects more than 10 characters counted by the field's length.
     * For example, an 11-letter name is refused, while a 10-character Chinese name is accepted.
     */
    private void save() {
        if (name_et.getText().length() == 0) {
            alertFailText("请输入昵称");
            return;
        }
        if (name_et.getText().length() > 10) {
            ShowMsg.alertCommonText(UpdateNameActivity.this, "最多只能输入10字符");
            return;
        }
        YBT_UpdateMyInfoRequest request = new YBT_UpdateMyInfoRequest(UPDATEMYINFO, sex, name_et.getText().toString());
        SendRequets(request, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase resultbase) {
        super.onSuccessResult(resultbase);
        DismissLoadDialog();
        if (resultbase.getCallid() == UPDATEMYINFO) {
            YBT_UpdateMyInfoResult result = (YBT_UpdateMyInfoResult) resultbase;
            // The pref is written only after the server confirms with resultCode "1". Otherwise the
            // server message is shown and the screen stays open with the edit intact.
            if (!"1".equals(result.messageresult.resultCode)) {
                alertCommonText(result.messageresult.resultMsg);
                return;
            }
            SharePrefUtil.saveString(UpdateNameActivity.this,
                    SetConst.USER_NAME(UpdateNameActivity.this),
                    name_et.getText().toString());
            alertSucccessText("修改成功");
            Intent intent = new Intent();
            intent.putExtra("nickName", name_et.getText().toString());
            // The caller reads the nickName extra only when the result is RESULT_OK; closing with
            // the left button returns no result.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onFailResult(HttpResultBase resultbase) {
        super.onFailResult(resultbase);
        DismissLoadDialog();
        if (resultbase.getCallid() == UPDATEMYINFO) {
            alertFailText("修改失败");
        }
    }

    @Override
    public void onStartResult(int callid, Object view) {
        super.onStartResult(callid, view);
        // Every request from this screen shows the loading dialog; onStopResult, onSuccessResult
        // and onFailResult each dismiss it.
        showLoadDialog("加载中...");
    }


    @Override
    public void onStopResult(int callid, Object view) {
        super.onStopResult(callid, view);
        DismissLoadDialog();
    }
}
