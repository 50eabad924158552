/*
 * Lets a parent enter a teacher's 11-digit mobile number, looks up the classes linked to it and
 * forwards them to the class chooser. The select-class button checks the number and posts the
 * lookup; the base-class callbacks wrap the request with a loading dialog, and onSuccessResult
 * either opens RegisterChooseClassActivity with the response and the student extras or shows a
 * dialog offering to skip or re-enter. The type extra read in initDatas decides what skipping
 * means: with 1 it opens RegisterSupplyInfoActivity, otherwise it closes this screen. The
 * supply-info button and the dialog's handler share that skip behaviour.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.login.network.YBT_GetClassListByTeacherNumRequest;
import cn.dortanor.ybt.ui.login.network.YBT_GetClassListByTeacherNumResponse;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.AlertDialogForSure;

public class JoinClassEnterTeacherPhoneActivity extends BaseActivity {

	/**
	 * Only one request kind is sent from this screen, so onSuccessResult matches responses against
	 * this single id.
	 */
	private int callid = 1;// 通过老师手机号获取班级列表请求
	private EditText et_teachernum;
	private Button btn_supply_info;
	private Button btn_select_class;
	private TitleBarView titleView;// 标题
	private Intent intent;
	/**
	 * RegisterActivity passes 1 when a newly registered account has no children; any other caller
	 * gets the default 0.
	 */
	private int type = 0;// 界面来源标识
	private String stuname = null;
	private String stuid = null;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_joinclass_enter_teacherphone);
	}

	@Override
	public void bindController() {
		et_teachernum = (EditText) findViewById(R.id.et_teachernum);
		btn_supply_info = (Button) findViewById(R.id.btn_supply_info);
		btn_select_class = (Button) findViewById(R.id.btn_select_class);
		titleView = (TitleBarView) findViewById(R.id.title_view);
	}

	@Override
	public void setListener() {
		btn_supply_info.setOnClickListener(oncl);
		btn_select_class.setOnClickListener(oncl);
		titleView.setLeftClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				JoinClassEnterTeacherPhoneActivity.this.finish();
			}
		});
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		type = intent.getIntExtra("type", 0);
		stuname = intent.getStringExtra("stuname");
		stuid = intent.getStringExtra("stuid");
	}

	@Override
	public void setDatas() {
		// With type 1 the supply-info button works as a skip, so its label is changed to match.
		if (type == 1) {
			btn_supply_info.setText("不了，先用用");
		}
	}

	private String teachernum;
	private OnClickListener oncl = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(btn_select_class)) {// 选择班级
				teachernum = et_teachernum.getText().toString().trim();
				// The trimmed text must be exactly 11 characters; for example, a 10-digit entry
				// only shows the prompt and no request is sent.
				if (teachernum.length() != 11) {
					alertCommonText("请输入11位手机号码");
				} else {
					YBT_GetClassListByTeacherNumRequest request = new YBT_GetClassListByTeacherNumRequest(callid,
							teachernum);
					SendRequets(request, "post",false);
				}

			} else if (v.equals(btn_supply_info)) {// 完善家长信息
				// Type 1 skips forward to fill in parent details, and any other type just closes
				// this screen.
				if (type == 1) {
					Intent intent = new Intent(JoinClassEnterTeacherPhoneActivity.this,
							RegisterSupplyInfoActivity.class);
					intent.putExtra("type", type);
					startActivity(intent);
				} else {
					finish();
				}
			}
		}
	};

	@Override
	public void onStartResult(int callid, Object obj) {
		super.onStartResult(callid, obj);
		showLoadDialog("请稍等...");
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// A response can arrive after the activity has begun finishing, and starting screens or
		// dialogs then would act on a closing activity.
		if (isFinishing()) {
			return;
		}
		if (callid == result.getCallid()) {
			YBT_GetClassListByTeacherNumResponse response = (YBT_GetClassListByTeacherNumResponse) result;
			// Both the message text and the code must report success; anything else is handled
			// like an empty result.
			if ("success".equals(response.datas.resultMsg) && response.datas.resultCode == 1) {
				// A successful call with a null or empty unit list still counts as no class found.
				if (response.datas.data.unitlist != null && response.datas.data.unitlist.size() > 0) {
					Intent intent = new Intent();
					intent.setClass(this, RegisterChooseClassActivity.class);
					// The whole response object is passed so RegisterChooseClassActivity can group
					// its unit list and show the teacher name.
					intent.putExtra("datas", response.datas);
					intent.putExtra("teachernum", et_teachernum.getText().toString().trim());
					intent.putExtra("type", type);
					intent.putExtra("stuname", stuname);
					intent.putExtra("stuid", stuid);
					startActivity(intent);
					// Closing here keeps this screen off the back stack after moving to class
					// selection.
					finish();
				} else {
					new AlertDialogForSure(mHandler, "没有查询到该手机对应的班级", null, "跳过此步", "重新输入").showDialog(this);
				}
			} else {
				new AlertDialogForSure(mHandler, "没有查询到该手机对应的班级", null, "跳过此步", "重新输入").showDialog(this);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}

	@Override
	public void onStopResult(int callid, Object obj) {
		super.onStopResult(callid, obj);
		// Dismissing in the stop callback closes the dialog opened in onStartResult whether the
		// request succeeded or failed.
		DismissLoadDialog();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// The dialog sends what 1 through this handler; it repeats the supply-info
				// button's skip logic so both paths act alike.
				case 1:
					if (type == 1) {
						Intent intent = new Intent(JoinClassEnterTeacherPhoneActivity.this,
								RegisterSupplyInfoActivity.class);
						intent.putExtra("type", type);
						startActivity(intent);
					} else {
						finish();
					}
					break;
			}
		}
	};
}
