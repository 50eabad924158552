/*
 * Screen for looking up a teacher's classes by the teacher's 11-digit phone number during
 * registration. initDatas reads type, stuname and stuid from the launching intent, and setDatas
 * changes the skip button's label when type is 1. The search button sends one lookup request
 * tagged with callid. onSuccessResult either forwards the response and the carried extras to
 * RegisterChooseClassActivity, or shows a dialog whose message 1 reaches mHandler. The skip button
 * and that message share one branch: with type 1 they open RegisterSupplyInfoActivity, otherwise
 * they close this screen.
 */
package cn.dortanor.ybt.login.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.view.dialog.AlertDialogForSure;
import cn.dortanor.ybt.login.network.YBT_GetClassListByTeacherNumRequest;
import cn.dortanor.ybt.login.network.YBT_GetClassListByTeacherNumResponse;

/**
 * 查询班级界面
 */
public class JoinClassEnterTeacherPhoneActivity extends BaseActivity {
	
	/**控件*/
    private EditText et_teachernum;
	private Button btn_supply_info;
	private Button btn_select_class;
	private TextView tv_title;
	private RelativeLayout back_area;
	
	/**数据*/
	private int callid = 1;
	private Intent intent;
	/**
	 * RegisterActivity passes 1 when registration returned no student list; a missing extra leaves
	 * 0, so the skip paths just finish.
	 */
	private int type = 0;
	private String stuname = null;
	private String stuid = null;
	/**
	 * Holds the trimmed number that last passed the length check and was sent.
	 */
	private String teachernum;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_joinclass_enter_teacherphone);
	}

	@Override
	public void bindController() {
		et_teachernum = (EditText) findViewById(R.id.et_teachernum);
		
		btn_supply_info = (Button) findViewById(R.id.btn_supply_info);
		btn_select_class = (Button) findViewById(R.id.btn_select_class);
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
	}

	@Override
	public void setListener() {
		btn_supply_info.setOnClickListener(oncl);
		btn_select_class.setOnClickListener(oncl);
		back_area.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		intent = this.getIntent();
		type = intent.getIntExtra("type", 0);
		stuname = intent.getStringExtra("stuname");
		stuid = intent.getStringExtra("stuid");
	}

	@Override
	public void setDatas() {
		tv_title.setText("查询班级");
		// Relies on type having already been read from the intent by initDatas.
		if(type==1){
			btn_supply_info.setText("不了，先用用");
		}
	}
	
	/**事件监听*/
	private View.OnClickListener oncl = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if(v.equals(btn_select_class)){
				teachernum = et_teachernum.getText().toString().trim();
				// Only the length is checked, after trimming surrounding whitespace, so any 11
				// characters are accepted and sent.
				if(teachernum.length()!=11){
					alertCommonText("请输入11位手机号码");
					return;
				}

				YBT_GetClassListByTeacherNumRequest request = new YBT_GetClassListByTeacherNumRequest(callid, teachernum);
				// The answer comes back through onSuccessResult, matched on callid.
				SendRequets(request, "post", false);
			}else if(v.equals(btn_supply_info)){
				if(type==1){
					Intent intent = new Intent(JoinClassEnterTeacherPhoneActivity.this, RegisterSupplyInfoActivity.class);
					intent.putExtra("type", type);
					JoinClassEnterTeacherPhoneActivity.this.startActivity(intent);
				}else{
					finish();
				}
			}else if (v.equals(back_area)) {
				finish();
			}
		}
    };
	
	/**回调处理*/
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		/**查询结果*/
		if(isFinishing()){
			return;
		}
		if(callid == result.getCallid()){
			YBT_GetClassListByTeacherNumResponse response = (YBT_GetClassListByTeacherNumResponse) result;
			// Success needs both resultMsg "success" and resultCode 1; any other combination shows
			// the same dialog as an empty class list.
			if("success".equals(response.datas.resultMsg)&&response.datas.resultCode == 1){
				if (response.datas.data.unitlist!=null && response.datas.data.unitlist.size()>0) {
					Intent intent = new Intent();
					intent.setClass(JoinClassEnterTeacherPhoneActivity.this, RegisterChooseClassActivity.class);
					intent.putExtra("datas", response.datas);
					// Reads the field again instead of using teachernum, so an edit made while the
					// request was pending would be forwarded.
					intent.putExtra("teachernum", et_teachernum.getText().toString().trim());
					intent.putExtra("type", type);
					intent.putExtra("stuname", stuname);
					intent.putExtra("stuid", stuid);
					startActivity(intent);
				}else{
					// The dialog is given mHandler, whose handleMessage acts only on what == 1.
					new AlertDialogForSure(mHandler, "没有查询到该手机对应的班级", null, "跳过此步", "重新输入")
					.showDialog(JoinClassEnterTeacherPhoneActivity.this);
				}
			}else{
				new AlertDialogForSure(mHandler, "没有查询到该手机对应的班级", null, "跳过此步", "重新输入")
				.showDialog(JoinClassEnterTeacherPhoneActivity.this);
			}
			
		}
	}
	
	/**主线程处理*/
    private Handler mHandler = new Handler(){
    	public void handleMessage(android.os.Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {
			case 1:
				// Same branch as the skip button: with type 1 the user goes to supply their info,
				// otherwise the screen closes.
				if(type==1){
					Intent intent = new Intent(JoinClassEnterTeacherPhoneActivity.this, RegisterSupplyInfoActivity.class);
					intent.putExtra("type", type);
					JoinClassEnterTeacherPhoneActivity.this.startActivity(intent);
				}else{
					finish();
				}
				break;

			default:
				break;
			}
    	};
    };
}
