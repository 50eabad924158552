/*
 * Links a card to a student. It shows the card number and school received from BindCardActivity,
 * then requests the account's student list. If that list holds exactly one student from the same
 * org, the student is preselected. Otherwise the user picks one through CardChooseChildActivity,
 * which answers request code 100 with result code 200 and a bundle. stuId is the shared selection,
 * and the commit button sends it together with card_no. On success the user goes to
 * MyTimeCardActivity.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.attendance.bean.STU;
import cn.dortanor.ybt.ui.attendance.network.YBT_GeyLeaveStuListRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_GeyMyStuLisResult;
import cn.dortanor.ybt.ui.attendance.network.YBT_TimeCardBindRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_TimeCardBindResult;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定学生姓名
 */
public class BindChildActivity extends BaseActivity implements View.OnClickListener {
	private static final int CALLID_BIND_CARD = 1;
	private static final int CALLID_BIND_CHILD = 2;
	private TitleBarView titleView;
	private LinearLayout chooseChild;
	private Button bindCard;
	/**
	 * card_num and card_school show the card's data, while childName and childSchool show the
	 * currently selected student.
	 */
	private TextView card_num,card_school,childName,childSchool;
	// 考勤卡号，机构id，机构名称
	private String card_no, org_id, org_name;
	/**
	 * Stays "0" until bindChild or onActivityResult replaces it. The bind request always sends the
	 * current value.
	 */
	String stuId = "0";
	String stuName;
	String stuSchool;
	/**
	 * Holds the last non-empty student list from the server, which bindChild then checks.
	 */
	private List<STU> list = new ArrayList<STU>();
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_bind_child);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		chooseChild = (LinearLayout) findViewById(R.id.ll_bind_child);
		card_num = (TextView) findViewById(R.id.time_card_number);
		card_school = (TextView) findViewById(R.id.time_card_school);
		childName = (TextView) findViewById(R.id.time_card_edit_children_name);
		childSchool = (TextView) findViewById(R.id.time_card_edit_children_school);
		bindCard = (Button) findViewById(R.id.btn_commit_card);
	}

	@Override
	public void setListener() {
		chooseChild.setOnClickListener(this);
		bindCard.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				BindChildActivity.this.finish();
			}
		});
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		card_no = intent.getStringExtra("card_no");
		
		org_id = intent.getStringExtra("org_id");
		org_name = intent.getStringExtra("org_name");
		card_num.setText("考勤卡号："+card_no);
		card_school.setText("所属学校："+org_name);
		//请求当前的学生列表
		String at_id = SharePrefUtil.getString(getApplicationContext(), UserMethod.Key_accountId, "0");
		SendRequets(new YBT_GeyLeaveStuListRequest(CALLID_BIND_CHILD, at_id), "post", false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_bind_child:
			Intent intent = new Intent(getApplicationContext(), CardChooseChildActivity.class);
			intent.putExtra("org_id", org_id);
			// Request code 100 must match the check in onActivityResult.
			startActivityForResult(intent, 100);
			break;
		case R.id.btn_commit_card:
			bindChildRequest();
			break;
		}
	}

	/**
	 * 请求绑定考勤卡和学生
	 */
	private void bindChildRequest() {
		SendRequets(new YBT_TimeCardBindRequest(CALLID_BIND_CARD, card_no, stuId), "post", false);
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if(result.getCallid() == CALLID_BIND_CARD){
			YBT_TimeCardBindResult object = (YBT_TimeCardBindResult) result;
			if(object.datas.resultCode == 1){
				alertCommonText("绑定成功");
				Intent intent = new Intent(BindChildActivity.this,MyTimeCardActivity.class);
				// With CLEAR_TOP, any activities above an existing MyTimeCardActivity are removed
				// from the back stack; finish() also closes this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}else{
				// On failure the screen stays open with the same selection, so the user can retry
				// or pick another student.
				alertFailText(object.datas.resultMsg);
			}
		}else if(result.getCallid() == CALLID_BIND_CHILD){
			YBT_GeyMyStuLisResult object = (YBT_GeyMyStuLisResult)result;
			if(object.datas.resultCode == 1){
				// An empty list or a resultCode other than 1 leaves the list and the current
				// selection untouched.
				if(object.datas.data.size()>0){
					list.clear();
					list.addAll(object.datas.data);
					bindChild(list);
				}
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		DismissLoadDialog();
	}

	@Override
	public void onStartResult(int callId, Object object) {
		super.onStartResult(callId, object);
		// The same "binding" dialog text appears for both the student-list request and the bind
		// request.
		showLoadDialog("绑定中...");
	}

	@Override
	public void onStopResult(int callId, Object object) {
		super.onStopResult(callId, object);
		// The dialog is dismissed both here and in onFailResult.
		DismissLoadDialog();
	}
	
	/**
	 * 如果当前学生列表只有一个学生并且和当前机构相同，显示给控件
	 */
	private void bindChild(List<STU> list)
	{
		// For example, one student whose org_id equals this card's org is filled in automatically.
		// Two students, or one from another org, leave the selection to the chooser screen.
		if(list.size() == 1&&list.get(0).org_id.equals(org_id))
		{
			stuId = list.get(0).stuid;
			childName.setText("学生姓名："+list.get(0).stuname);
			childSchool.setText("学校信息："+list.get(0).orgname);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// Result code 200 is what CardChooseChildActivity sets once a student is picked. A back
		// press cancels instead and keeps the old selection.
		if(requestCode == 100&&resultCode==200){
				if(data!=null)
				{
					// The stuId, stuName and stuSchool keys must match the Message data that
					// CardChooseChildActivity forwards unchanged under "bundle".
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
