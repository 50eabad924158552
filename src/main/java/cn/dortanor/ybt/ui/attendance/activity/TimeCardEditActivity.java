/*
 * Edits an attendance card: it shows the card number, school and bound student passed in by the
 * launching screen, lets the user pick a child from CardChooseChildActivity, and then binds the
 * card to that child or deletes the card after confirmation. The chosen child comes back through
 * onActivityResult, which sets stuId and enables the bind button. A bind click posts a request
 * whose response, matched by call id in onSuccessResult, returns the user to MyTimeCardActivity on
 * success.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.attendance.network.YBT_TimeCardBindRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_TimeCardBindResult;
import cn.dortanor.ybt.ui.attendance.network.YBT_TimeCardDeleteRequest;
import cn.dortanor.ybt.view.TitleBarView;

/**
 * 修改考勤卡信息
 */
public class TimeCardEditActivity extends BaseActivity implements View.OnClickListener {

	private TitleBarView titleView;
	private TextView tv_title;
	private TextView cardNum_tv;
	private TextView orgName_tv;
	
	private TextView childSchool_tv;
	private TextView childName_tv;
	private Button bindCard;
	private LinearLayout bindChild;
	private Button deletCard;

	/**
	 * Call id attached to the bind request so onSuccessResult can recognise its response.
	 */
	private static final int CALLID_BIND_CARD = 1;

	/**
	 * Card and student state read from the launching intent; stuId stays null until a child is
	 * picked in the chooser.
	 */
	String card_no;
	String org_id;
	String org_name;
	String stuId;
	String stu_name;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_time_card_edit);

	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		tv_title = (TextView) findViewById(R.id.tv_title);
		cardNum_tv = (TextView) findViewById(R.id.time_card_edit_number);
		orgName_tv = (TextView) findViewById(R.id.time_card_edit_school);
		childName_tv = (TextView) findViewById(R.id.time_card_edit_children_name);
		childSchool_tv = (TextView) findViewById(R.id.time_card_edit_children_school);
		bindCard = (Button) findViewById(R.id.btn_commit_card);
		deletCard = (Button) findViewById(R.id.btn_delete_card);
		bindChild = (LinearLayout) findViewById(R.id.ll_bind_child);
		
	}

	@Override
	public void setListener() {
		bindChild.setOnClickListener(this);
		bindCard.setOnClickListener(this);
		deletCard.setOnClickListener(this);		
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		 Intent intent = getIntent();
		 card_no = intent.getStringExtra("card_no");
		 org_name = intent.getStringExtra("org_name");
		 org_id = intent.getStringExtra("org_id");
		 stu_name = intent.getStringExtra("stu_name");
		 
		 // The text views filled here are looked up in bindController, which must have run before
		 // this method.
		 cardNum_tv.setText("考勤卡号  " + card_no);
		 orgName_tv.setText("所属学校  " + org_name);
		 // An empty stu_name means no student is bound yet, so both labels show without values;
		 // otherwise the card's school is also shown as the student's school.
		 if (stu_name.equals("")) {
			 childName_tv.setText("学生姓名  ");
			 childSchool_tv.setText("学校信息  ");
		 } else {
			 childName_tv.setText("学生姓名  " + stu_name);
			 childSchool_tv.setText("学校信息  " + org_name);
		 }

	}
	@Override
	public void setDatas() {
		// Binding stays greyed and unclickable until onActivityResult receives a non-empty student
		// id.
		bindCard.setClickable(false);
		bindCard.setBackgroundResource(R.drawable.btn_gray_bg);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_bind_child://选择绑定的孩子
				// Request code 100 is matched again in onActivityResult; org_id is passed along to
				// the chooser.
				Intent intent = new Intent(activity, CardChooseChildActivity.class);
				intent.putExtra("org_id", org_id);
				startActivityForResult(intent, 100);
				break;
			case R.id.btn_commit_card://绑定考勤卡
				// Guards a bind click before any child has been chosen, since stuId is only
				// assigned in onActivityResult.
				if (stuId == null) {
					return;
				}
				YBT_TimeCardBindRequest bindRequest = new YBT_TimeCardBindRequest(
						CALLID_BIND_CARD, card_no, stuId);
				SendRequets(bindRequest, "post", false);
				break;
			case R.id.btn_delete_card://删除考勤卡
				showDeleteCardDialog();
				break;
		}
	}
	
	private void showDeleteCardDialog() {
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		android.view.WindowManager wm = (android.view.WindowManager) getSystemService(WINDOW_SERVICE);
		window.setWindowManager(wm, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("删除后，此卡片将不能刷卡。确定吗？");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		// One listener receives clicks from both the dialog's cancel and confirm layouts, told
		// apart by view id.
		dialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.widget_normal_dialog_new_cancel_layout:
						dialog.dismiss();
						break;
					case R.id.widget_normal_dialog_new_confirm_layout:
						// Confirm sends the delete request for this card number and closes the
						// dialog without waiting for the response.
						YBT_TimeCardDeleteRequest deleteRequest = new YBT_TimeCardDeleteRequest(1, card_no);
						SendRequets(deleteRequest, "post", false);
						dialog.dismiss();
						break;
				}
			}
		});
	}

	@Override
	public void onSuccessResult(HttpResultBase base) {
		super.onSuccessResult(base);
		switch (base.getCallid()) {
			case CALLID_BIND_CARD: // 绑定考勤卡
				YBT_TimeCardBindResult timeCardBindResult = (YBT_TimeCardBindResult) base;
				// A resultCode of 1 means the bind succeeded; any other value shows the server's
				// resultMsg and keeps this screen open.
				if (timeCardBindResult.datas.resultCode == 1) {
					alertCommonText("操作成功");
					Intent intent = new Intent(this, MyTimeCardActivity.class);
					// CLEAR_TOP brings an existing MyTimeCardActivity forward and removes the
					// activities above it, so the user returns to that screen instead of stacking
					// a new copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					alertFailText(timeCardBindResult.datas.resultMsg);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			// 200 is a custom result code expected from the chooser, not RESULT_OK; the picked
			// child arrives in a Bundle under the "bundle" extra.
			if (resultCode == 200) {
				if (data != null) {
					Bundle getBundle = data.getBundleExtra("bundle");
					stuId = getBundle.getString("stuId");
					stu_name = getBundle.getString("stuName");
					// org_name is replaced by the child's school, which then fills the student
					// school label; the card's own school label keeps its original text.
					org_name = getBundle.getString("stuSchool");
					childName_tv.setText("学生姓名  " + stu_name);
					childSchool_tv.setText("学校信息  " + org_name);

					// Checked again on every pick, so choosing an entry without an id disables
					// binding again.
					if (TextUtils.isEmpty(stuId)) {
						bindCard.setClickable(false);
						bindCard.setBackgroundResource(R.drawable.btn_gray_bg);
					} else {
						bindCard.setClickable(true);
						bindCard.setBackgroundResource(R.drawable.login_button_selector);
					}
				}
			}
		}

	}


}
