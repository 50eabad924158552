/*
 * Screen for adding a student to one class unit. It reads the unit id from the launching intent,
 * checks the user's rights with a multi-identity request on load, and on save sends the student
 * and up to two contacts to the server. Both requests report back through the inherited callbacks
 * and are told apart by call id. Start and stop show and close a loading dialog, and a successful
 * save closes the screen.
 */
package cn.dortanor.ybt.fragment.phonebook;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.notice.XXT_MultiIdentityChooseRequest;
import cn.evrovik.relogin.network.XXT_MultildentityChooseResult;

public class AddStudentActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	public RelativeLayout ly_back;
	public ImageButton bt_back;
	public ImageButton bt_logo;
	public TextView tv_title;
	public TextView save;
	public Button bt_right;
	public TextView tv_class;
	public ImageButton back;
	public TextView title;
	public EditText et_studentName;
	public EditText et_firstName;
	public EditText et_firstPhone;
	public EditText et_secondName;
	public EditText et_secondPhone;
	public EditText verifyEd;
	/**
	 * Verification text, read from its field on each click.
	 */
	String verifyStr;
	public String unit_id;
	public StudentAdp adp;
	public RelativeLayout ly_second;
	/**
	 * Call id of the save request; MCHOOSE is the call id of the rights check.
	 */
	public final int ADDSUTDENT=1;
	public String stuname;
	public String con_name,con_mobile,con2_name,con2_mobile;
	public boolean bFirstFlag=true,bSecondFlag=true;
	public Spinner sp_class;
	public String unitId;
	public CheckBox statusCh;
	/**
	 * Sent with the save request: 1 while the status box is checked, 0 when it is unchecked. It
	 * starts at 1 until the box changes.
	 */
	public  int flag=1;
	public static int MCHOOSE = 2;			//多身份验证
	public XXT_MultildentityChooseResult.ResultBody datas;
	
	
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_add_student);
		Intent intent = getIntent();
		// Expects the launching intent to carry extras with a unit_id string, which is sent with
		// every save.
		unit_id=intent.getExtras().getString("unit_id");
	}

	@Override
	public void bindController() {
		save = (TextView) findViewById(R.id.delete_student);
		back = (ImageButton) findViewById(R.id.Sback);
		title = (TextView) findViewById(R.id.Stitle);
		et_studentName = (EditText) findViewById(R.id.studentName);
		et_firstName = (EditText) findViewById(R.id.firstPerson);
		et_firstPhone = (EditText) findViewById(R.id.firstPhone);
		et_secondName = (EditText) findViewById(R.id.secondName);
		et_secondPhone = (EditText) findViewById(R.id.secondPhone);
		verifyEd=(EditText) findViewById(R.id.verify_phone);
		statusCh=(CheckBox) findViewById(R.id.status_checkbox);
		// initDatas later replaces this label with "添加".
		save.setText("保存");
	}

	@Override
	public void setListener() {
		save.setOnClickListener(oncl);
		back.setOnClickListener(oncl);
		title.setOnClickListener(oncl);
		statusCh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					flag=1;
				}else{
					flag=0;
				}
			}
		});
		// Save starts gray. The watcher below turns it green and clickable once the student name
		// has text, and back to gray and unclickable when the name is emptied.
		save.setTextColor(getResources().getColor(R.color.btn_dark_gray));
		et_studentName.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s.toString().length()>0){
					save.setTextColor(getResources().getColor(R.color.btn_light_green));
					save.setClickable(true);
				}else{
					save.setTextColor(getResources().getColor(R.color.btn_dark_gray));
					save.setClickable(false);
				}
				
			}
		});
	}

	@Override
	public void initDatas() {
		save.setText("添加");
	}

	@Override
	public void setDatas() {
		// Uses the logged-in user's web id, mobile and password; the reply is handled under
		// MCHOOSE.
		XXT_MultiIdentityChooseRequest request = new XXT_MultiIdentityChooseRequest(
				this, MCHOOSE, UserMethod.getLoginUser(this).Web_id, UserMethod.getLoginUser(this).mobile, UserMethod.getLoginUser(this).password);
		SendRequets(request, "get", false);
	}

	@Override
	public void onClick(View v) {
		
	}

	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// All fields are read on every click, including back and title clicks, before the view
			// is checked.
			stuname=et_studentName.getText().toString();
			con_name=et_firstName.getText().toString();
			con_mobile=et_firstPhone.getText().toString();
			con2_name=et_secondName.getText().toString();
			con2_mobile=et_secondPhone.getText().toString();
			verifyStr=verifyEd.getText().toString();
			if (v.equals(save)) {
				// Only the student name is required; contact names, phones and verification text
				// are sent as typed, possibly empty.
				if(stuname.equals("")){
					alertFailText("学生姓名不能为空！！！");
					return;
				}
				XXT_EditStudentRequest request = new XXT_EditStudentRequest(
						AddStudentActivity.this,
						ADDSUTDENT,
						stuname,
						unit_id,
						con_name,
						con_mobile,
						con2_name,
						con2_mobile,
						verifyStr,
						flag);
				SendRequets(request, "get", false);
			}else if (v.equals(back)||v.equals(title)) {
				// Back and title both return result code 1 to the caller before closing.
				Intent intent=new Intent(AddStudentActivity.this,ManageClassMessageActivity.class);
				setResult(1, intent);
				finish();
			}

		}
	};

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == ADDSUTDENT) {
			XXT_EditStudentResult re = (XXT_EditStudentResult) result;
			// The server marks failure with _rc "error"; any other value counts as saved and the
			// screen closes.
			if(re.datas._rc.equals("error")){
				// The "exsitStuAndMobile" code is replaced by a readable message about a student
				// with the same name and parent number in another class. An empty error text falls
				// back to a generic failure message.
				if(re.datas.errorMsg!=null&&re.datas.errorMsg.contains("exsitStuAndMobile")){
					re.datas.errorMsg="学生已在其他班级存在，学生姓名和家长号码完全相同，请核对信息。";
				}
				alertFailText(TextUtils.isEmpty(re.datas.errorMsg)?"学生信息保存失败":re.datas.errorMsg);
			}else{
				finish();
			}
			
		}else if (result.getCallid() == MCHOOSE) {
			XXT_MultildentityChooseResult re = (XXT_MultildentityChooseResult) result;
			if(re.data.json.code.equals("1")){
				datas=re.data;
				
				// A successful rights check with no master units still triggers the no-permission
				// warning.
				if(datas.json.account.masterUnits==null||datas.json.account.masterUnits.size()<=0){
					alertFailText("您没有该操作的权限");
				}
			}else{
				alertFailText("获取权限失败");
			}
		}
		// The base class handling runs after this screen's own handling, for every result.
		super.onSuccessResult(result);
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == ADDSUTDENT) {
			alertFailText("学生资料增加失败！！");
		}else if (result.getCallid() == MCHOOSE) {
			alertFailText("权限获取失败！！");
		}
		super.onFailResult(result);
	}

	
	@Override
	public void onStartResult(int callid, Object tag) {
		if (callid == ADDSUTDENT) {
			showLoadDialog("学生资料增加中...");
		}else if (callid == MCHOOSE) {
			showLoadDialog("权限获取中...");
		}
		super.onStartResult(callid, tag);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		if (callid == ADDSUTDENT) {
			DismissLoadDialog();
		}else if (callid == MCHOOSE) {
			DismissLoadDialog();
		}
		super.onStopResult(callid, tag);
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		
	}
	
}
