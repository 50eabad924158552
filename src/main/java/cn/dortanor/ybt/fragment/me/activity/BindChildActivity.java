/*
 * Lets the user link a card (its number, school id and school name come from intent extras) to one
 * of the account's students and send the link to the server. On start it fetches the account's
 * student list. If exactly one student belongs to the card's school, that student is preselected.
 * Otherwise the user picks one in CardChooseChildActivity, which returns it through
 * onActivityResult. Both the list reply and the bind reply arrive in onSuccessResult and are told
 * apart by call id, and stuId is the shared state that the commit button finally sends.
 */
package cn.dortanor.ybt.fragment.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.activity.me.network.YBT_GeyLeaveStuListRequest;
import cn.dortanor.ybt.activity.me.network.YBT_GeyMyStuLisResult;
import cn.dortanor.ybt.activity.me.network.YBT_TimeCardBindRequest;
import cn.dortanor.ybt.activity.me.network.YBT_TimeCardBindResult;
import cn.evrovik.framework.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

public class BindChildActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Call ids passed with each request and read back through result.getCallid(), so
     * onSuccessResult can tell which of the two replies it is handling.
     */
    private static final int CALLID_BIND_CARD = 1;
    private static final int CALLID_BIND_CHILD = 2;
    private RelativeLayout back_area;
    private TextView tv_title, childName, childSchool;
    private Button bindCard;
    private TextView card_num, card_school;
    private String  card_no, org_id, org_name;
    private LinearLayout chooseChild;
    /**
     * stuId stays "0" until the single-student preselection or the picker sets it, and whatever it
     * holds is what bindChildRequest sends.
     */
    String stuId = "0", stuName, stuSchool;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bind_child);
    }

    @Override
    public void bindController() {
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        tv_title = (TextView) findViewById(R.id.tv_title);
        chooseChild = (LinearLayout) findViewById(R.id.ll_bind_child);
        card_num = (TextView) findViewById(R.id.time_card_number);
        card_school = (TextView) findViewById(R.id.time_card_school);
        childName = (TextView) findViewById(R.id.time_card_edit_children_name);
        childSchool = (TextView) findViewById(R.id.time_card_edit_children_school);
        bindCard = (Button) findViewById(R.id.btn_commit_card);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        chooseChild.setOnClickListener(this);
        bindCard.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        Intent intent =  getIntent();
        card_no = intent.getStringExtra("card_no");
        org_id = intent.getStringExtra("org_id");
        org_name = intent.getStringExtra("org_name");
        card_num.setText("考勤卡号："+card_no);
        card_school.setText("所属学校："+org_name);
        // The logged-in account id is read from shared preferences, falling back to "0" when none
        // is stored.
        String account_id = SharePrefUtil.getString(getApplicationContext(),
                UserMethod.Key_accountId, "0");
        // The list request is tagged CALLID_BIND_CHILD, so its reply is handled by the second
        // branch of onSuccessResult and then by bindChild.
        YBT_GeyLeaveStuListRequest request = new YBT_GeyLeaveStuListRequest(CALLID_BIND_CHILD, account_id);
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {
        tv_title.setText("绑定孩子");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_bind_child :
            Intent intent = new Intent(getApplicationContext(), CardChooseChildActivity.class);
            intent.putExtra("org_id", org_id);
            // Request code 100 is matched in onActivityResult, together with result code 200,
            // which the picker's handler sets before finishing.
            startActivityForResult(intent, 100);
            break;
        case R.id.btn_commit_card :
            bindChildRequest();
            break;
        case R.id.back_area :
            finish();
            break;
        }

    }

    /**
     *  绑定家长和孩子到考勤机
     */
    private void bindChildRequest() {
        // The card number comes from the launching intent, and stuId comes from either bindChild
        // or onActivityResult, whichever ran last.
        YBT_TimeCardBindRequest request = new YBT_TimeCardBindRequest(CALLID_BIND_CARD, card_no, stuId);
        SendRequets(request, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == CALLID_BIND_CARD) {
            YBT_TimeCardBindResult response = (YBT_TimeCardBindResult) result;
            // A resultCode of 1 counts as success; any other code shows the server's resultMsg and
            // keeps this screen open so the user can retry.
            if (response.datas.resultCode == 1) {
                alertCommonText("绑定成功");
                Intent intent = new Intent(this, MyTimeCardActivity.class);
                // With CLEAR_TOP, an existing MyTimeCardActivity in the task has the activities
                // above it removed, and finish() then drops this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }else {
                alertFailText(response.datas.resultMsg);
            }
        }else if (result.getCallid() == CALLID_BIND_CHILD) {
            YBT_GeyMyStuLisResult response = (YBT_GeyMyStuLisResult) result;
            // A failed or empty list leaves the labels and stuId unchanged, so the user must
            // choose through the picker.
            if (response.datas.resultCode == 1 && response.datas.data.size() > 0) {
                list.clear();
                list.addAll(response.datas.data);
                bindChild(list);
            }
        }
    }

    /**
     * Holds the last fetched student list; it is cleared and refilled on each successful list
     * reply.
     */
    private List<STU> list = new ArrayList<>();
    /**
     *  绑定孩子
     */
    private void bindChild(List<STU> list) {
        // Preselection happens only when there is exactly one student and their org_id equals the
        // card's. For example, two students in the same school leave nothing chosen, and one
        // student in another school is ignored.
        if (list.size() == 1) {
            if (list.get(0).org_id.equals(org_id)) {
                stuId = list.get(0).stuid;
                childName.setText("学生姓名："+ list.get(0).stuname);
                childSchool.setText("学校信息："+list.get(0).orgname);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's reply is accepted: request 100 with result 200. Backing out of the
        // picker leaves the current choice unchanged.
        if (requestCode == 100 && resultCode == 200) {
            if (null != data) {
                // The bundle is the Message data that CardChooseChildActivity's handler forwards,
                // so the keys read here must match the ones stored in that message.
                Bundle bundle = data.getBundleExtra("bundle");
                stuId = bundle.getString("stuId");
                stuName = bundle.getString("stuName");
                stuSchool = bundle.getString("stuSchool");
                childName.setText("学生姓名："+stuName);
                childSchool.setText("学校信息："+stuSchool);
            }
        }
    }
}
