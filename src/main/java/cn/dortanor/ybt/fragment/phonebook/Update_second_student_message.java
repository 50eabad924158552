/*
 * Edits, adds or deletes a student's second contact: a name, an 11-character mobile and a flag
 * toggled by a checkbox, all seeded from the launching Intent's extras. The extras are copied into
 * fields when the layout is set and shown by setDatas. save then picks an add request or a modify
 * request by whether the incoming name and mobile were both empty. Each request carries its own
 * call id, and the network callbacks switch on that id to parse the matching result type, report
 * errors, or return a result Intent and finish. Deletion first goes through a confirmation dialog.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.phonebook.network.XXT_ModifyParent2_request;
import cn.dortanor.ybt.ui.phonebook.network.XXT_ModifyParent2_result;

public class Update_second_student_message extends BaseActivity implements
        OnClickListener {
    private String stu_id;
    private String con_name;
    private String con_id;
    /**
     * Flag string sent with add and modify requests; the checkbox rewrites it to "1" or "0", and
     * an empty value on entry is displayed as checked.
     */
    private String con_xxtflag;
    private String unit_id;
    /**
     * Mobile passed in under the key con_mobile; when it and con_name are both empty, no second
     * contact exists yet.
     */
    private String pcon_mobile;
    public EditText name;
    public EditText mobile;
    public TextView save;
    public TextView back;
    public ImageButton del_name;
    public ImageButton del_mobile;
    public ImageButton back_image;
    Button deteleBtn;
    /**
     * Call ids handed to each request and matched in the result callbacks; the three values must
     * stay distinct so each callback picks the right branch.
     */
    public static int UPDATEFIRST = 1;
    public static int ADDFIRST = 2;
    public static int DELETE_PARENT = 3;
    /**
     * Values read from the inputs at save time, kept so the success handler returns exactly what
     * was sent.
     */
    String tname;
    String tmobile;
    CheckBox flagCh;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_second_message_update);

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is dereferenced directly, so the Intent must carry a bundle; a missing key
        // just leaves that field null.
        stu_id = bundle.getString("stu_id");
        con_name = bundle.getString("con_name");
        pcon_mobile = bundle.getString("con_mobile");
        con_id = bundle.getString("con_id");
        unit_id = bundle.getString("unit_id");
        con_xxtflag = bundle.getString("con_xxtflag");

    }

    @Override
    public void bindController() {
        name = (EditText) findViewById(R.id.update_secondstuname);
        mobile = (EditText) findViewById(R.id.update_secondstumobile);
        save = (TextView) findViewById(R.id.second_save);
        back = (TextView) findViewById(R.id.second_back);
        back.setText("第二联系人");
        del_name = (ImageButton) findViewById(R.id.del_secondstuname);
        del_mobile = (ImageButton) findViewById(R.id.del_secondstumobile);
        back_image = (ImageButton) findViewById(R.id.Kback);
        flagCh = (CheckBox) findViewById(R.id.update_second_stu_ch);
        deteleBtn = (Button) findViewById(R.id.update_second_detele_btn);

    }

    @Override
    public void setListener() {
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        del_name.setOnClickListener(this);
        del_mobile.setOnClickListener(this);
        deteleBtn.setOnClickListener(this);
        // After entry, only this listener changes con_xxtflag, so save sends the state of the last
        // toggle.
        flagCh.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if (isChecked) {
                    con_xxtflag = "1";
                } else {
                    con_xxtflag = "0";
                }
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setDatas() {
        name.setText(con_name);
        mobile.setText(pcon_mobile);
        // An absent flag counts as checked: null or "1" gives checked, while "0" or any other
        // value such as "2" gives unchecked.
        if (TextUtils.isEmpty(con_xxtflag) || "1".equals(con_xxtflag)) {
            flagCh.setChecked(true);
        } else {
            flagCh.setChecked(false);
        }
        // With no existing name and no mobile there is nothing to delete, so the button is hidden.
        // Otherwise it is shown but enabled only for flag "1" or "0"; a flag of "3" leaves it
        // visible but disabled.
        if (TextUtils.isEmpty(con_name) && TextUtils.isEmpty(pcon_mobile)) {
            deteleBtn.setVisibility(View.GONE);
        } else {
            deteleBtn.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(con_xxtflag)
                    && ("1".equals(con_xxtflag) || "0".equals(con_xxtflag))) {
                deteleBtn.setEnabled(true);
            } else {
                deteleBtn.setEnabled(false);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Both the title text and the image button close the screen without setting a result.
        if (v.equals(back) || v.equals(back_image)) {
            finish();
        } else if (v.equals(save)) {
            save();
        } else if (v.equals(del_name)) {
            name.setText("");
        } else if (v.equals(del_mobile)) {
            mobile.setText("");
        } else if (v.equals(deteleBtn)) {
            showDeteleDialog();
        }
    }

    void save() {
        tname = name.getText().toString();
        tmobile = mobile.getText().toString();
        if (TextUtils.isEmpty(tname)) {
            alertFailText("姓名不能为空");
        } else if (TextUtils.isEmpty(tmobile)) {
            alertFailText("手机号不能为空");
        } else if (!(tmobile.length() < 11 || tmobile.length() > 11)) {
            // Both incoming values empty means the contact is new, so the add request goes out
            // without con_id; otherwise the modify request targets con_id.
            if (TextUtils.isEmpty(con_name) && TextUtils.isEmpty(pcon_mobile)) {
                XXT_SaveParent2Request request = new XXT_SaveParent2Request(
                        Update_second_student_message.this, ADDFIRST, unit_id,
                        stu_id, tname, tmobile, con_xxtflag);
                SendRequets(request, "get", false);
            } else {
                XXT_ModifyParent2_request request = new XXT_ModifyParent2_request(
                        Update_second_student_message.this, UPDATEFIRST,
                        unit_id, stu_id, con_id, tname, tmobile, con_xxtflag);
                SendRequets(request, "get", false);
            }
        } else {
            alertFailText("手机号码应为11位");
        }
    }

    /**
     * Reached only from the dialog's confirm branch; it identifies the contact by stu_id, unit_id
     * and con_id.
     */
    private void doDeleteParent() {
        XXT_DelParentRequest request = new XXT_DelParentRequest(
                Update_second_student_message.this, DELETE_PARENT, stu_id,
                unit_id, con_id);
        SendRequets(request, "get", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase baseResult) {
        // Each branch casts to the result type of the request sent under that call id, so sending
        // a request under the wrong id would fail at the cast.
        if (baseResult.getCallid() == UPDATEFIRST) {
            XXT_ModifyParent2_result re = (XXT_ModifyParent2_result) baseResult;
            // Modify success is judged by _rc. On failure the duplicate-student code gets a fixed
            // explanation, other server messages are shown as-is, and an empty message falls back
            // to a default text.
            if (re.data._rc.equals("success")) {
                Intent intent = new Intent(this, Show_Student_Message.class);
                intent.putExtra("msg", "第二联系人资料修改成功");
                intent.putExtra("con_name", tname);
                intent.putExtra("con_mobile", tmobile);
                // The returned flag is "3" whatever the checkbox state, and result code 3 tells
                // the caller this was an add or edit rather than a delete.
                intent.putExtra("con_xxtflag", "3");

                setResult(3, intent);
                finish();
            } else {
                if ("exsitStuAndMobile".equals(re.data.resultMsg)) {
                    alertFailText("其他班级有同名学生，且姓名和家长号码完全相同，请核对信息。");
                } else {
                    alertFailText(TextUtils.isEmpty(re.data.resultMsg) ? "第二联系人资料修改失败"
                            : re.data.resultMsg);
                }
            }
        } else if (baseResult.getCallid() == ADDFIRST) {
            XXT_SaveParent2Result re = (XXT_SaveParent2Result) baseResult;
            // The add path reads datas.resultMsg instead. Both "ok" and "disable" count as saved,
            // and "disable" swaps the success text for a warning about the first contact's state.
            if ("ok".equals(re.datas.resultMsg)
                    || "disable".equals(re.datas.resultMsg)) {
                Intent intent = new Intent(this, Show_Student_Message.class);
                intent.putExtra(
                        "msg",
                        "disable".equals(re.datas.resultMsg) ? "该学生第一联系人为禁用状态，如要正常使用，请开通第一联系人！"
                                : "第二联系人资料添加成功");
                intent.putExtra("con_name", tname);
                intent.putExtra("con_mobile", tmobile);
                intent.putExtra("con_xxtflag", "3");

                setResult(3, intent);
                finish();
            } else {
                if ("exsitStuAndMobile".equals(re.datas.resultMsg)) {
                    alertFailText("其他班级有同名学生，且姓名和家长号码完全相同，请核对信息。");
                } else {
                    alertFailText(TextUtils.isEmpty(re.datas.resultMsg) ? "第二联系人资料添加失败"
                            : re.datas.resultMsg);
                }
            }
        } else if (baseResult.getCallid() == DELETE_PARENT) {
            // The delete response body is not inspected; the caller gets RESULT_OK with delFlag
            // "1", which sets it apart from the code-3 add/edit result.
            alertCommonText("第二联系人删除成功");
            Intent intent = new Intent();
            intent.putExtra("delFlag", "1");
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        if (callid == UPDATEFIRST) {
        } else if (callid == ADDFIRST) {
        } else if (callid == DELETE_PARENT) {
        }
        super.onStartResult(callid, tag);
    }

    @Override
    public void onStopResult(final int callid, Object tag) {
        // Dismisses the loading dialog for any of the three call ids; other ids only reach the
        // superclass.
        if (callid == UPDATEFIRST) {
            DismissLoadDialog();
        } else if (callid == ADDFIRST) {
            DismissLoadDialog();
        } else if (callid == DELETE_PARENT) {
            DismissLoadDialog();
        }
        super.onStopResult(callid, tag);
    }

    @Override
    public void onFailResult(HttpResultBase baseResult) {
        // The failure text depends only on which operation was in flight; the superclass handler
        // still runs afterwards.
        if (baseResult.getCallid() == UPDATEFIRST) {
            alertFailText("第二联系人修改失败！！");

        } else if (baseResult.getCallid() == ADDFIRST) {
            alertFailText("第二联系人增加失败！！");
        } else if (baseResult.getCallid() == DELETE_PARENT) {
            alertFailText("第二联系人删除失败！！");
        }
        super.onFailResult(baseResult);
    }

    private void showDeteleDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(this,
                R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its title and content are set, so these setters update a
        // dialog that is already visible.
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("删除联系人信息不能恢复, 确定删除?");
        dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.widget_normal_dialog_new_cancel_layout:
                    dialog.dismiss();
                    break;
                // Confirm starts the delete request and then closes the dialog; the outcome
                // arrives later through the callbacks under DELETE_PARENT.
                case R.id.widget_normal_dialog_new_confirm_layout:
                    doDeleteParent();
                    dialog.dismiss();
                    break;
                }
            }
        });

    }

}
