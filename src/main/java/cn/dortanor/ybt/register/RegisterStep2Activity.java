/*
 * Sign-up step that collects the class teacher's phone number and the student's name, checks their
 * lengths, and asks the server for the classes linked to that teacher number. On success it
 * forwards the received Intent, with the inputs and the returned headmaster list added, to
 * RegisterStep3Activity.
 */
package cn.dortanor.ybt.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.evrovik.framework.net.HttpResultBase;

public class RegisterStep2Activity extends BaseActivity {
	private EditText et_teachernum, et_stuname;// 教师电话,学生姓名
	private Button btn_register_step2;
	private RelativeLayout back_area;
	private TextView tv_title;
	private int callid = 1;// 请求教师学校班级数据
	private String teachernum, stuname;
	private Intent intent;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_registerstep2);
	}

	@Override
	public void bindController() {
		et_teachernum = (EditText) findViewById(R.id.et_teachernum);
		et_stuname = (EditText) findViewById(R.id.et_stuname);
		btn_register_step2 = (Button) findViewById(R.id.btn_register_step2);
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
	}

	@Override
	public void setListener() {
		btn_register_step2.setOnClickListener(oncl);
		back_area.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		// The incoming Intent is kept and later reused to start the next step, so extras from the
		// previous screen, such as phonenumContent, travel on with it.
		intent = getIntent();
	}

	@Override
	public void setDatas() {
		tv_title.setText("输入信息");
	}

	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(btn_register_step2)) {
				teachernum = et_teachernum.getText().toString().trim();
				stuname = et_stuname.getText().toString().trim();
				// The checks are length only: after trimming, the teacher number needs at least 11
				// characters and the name at least 2.
				if (teachernum.length() < 11) {
					alertCommonText("请输入正确格式的老师手机号码");
				} else if (stuname.length() < 2) {
					alertCommonText("请输入正确格式的学生姓名");
				} else {
					XXT_GetClassListByTeacherNumRequest request = new XXT_GetClassListByTeacherNumRequest(
							RegisterStep2Activity.this, callid, teachernum);
					SendRequets(request, "post", false);
				}
			} else if (v.equals(back_area)) {
				finish();
			}
		}
	};// onclick end

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if (callid == result.getCallid()) {
			XXT_GetClassListByTeacherNumResponse response = (XXT_GetClassListByTeacherNumResponse) result;
			if ("success".equals(response.datas._rc)) {
				intent.putExtra("teachernum", teachernum);
				intent.putExtra("stuname", stuname);
				// The list goes in as an extra that RegisterStep3Activity reads back with
				// getSerializableExtra.
				intent.putExtra("headmasterList", response.datas.headmasterList);
				intent.setClass(this, RegisterStep3Activity.class);
				startActivity(intent);
			} else {
				alertCommonText(response.datas.resultMsg);
			}
		}
	}
}
