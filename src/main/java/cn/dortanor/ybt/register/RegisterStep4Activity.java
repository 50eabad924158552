/*
 * Last sign-up screen: it shows the resultMsg of the registration response passed by
 * RegisterStep3Activity and offers a button that opens LoginActivity. The back area only finishes
 * this activity.
 */
package cn.dortanor.ybt.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.module.login.LoginActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.register.XXT_RegisterResponse.XXT_RegisterResponse_struct;

public class RegisterStep4Activity extends BaseActivity {

	private RelativeLayout back_area;
	private TextView tv_title;
	private Button btn_register_step4;
	private TextView resisterresult;
	private XXT_RegisterResponse_struct datas;
	private Intent intent;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_registerstep4);
	}

	@Override
	public void bindController() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		btn_register_step4 = (Button) findViewById(R.id.btn_register_step4);
		resisterresult = (TextView) findViewById(R.id.resisterresult);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(oncl);
		btn_register_step4.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		datas = (XXT_RegisterResponse_struct) intent
				.getSerializableExtra("datas");
	}

	@Override
	public void setDatas() {
		tv_title.setText("短信确认");
		// Without a "datas" extra the result view keeps its layout text, and only the title and
		// button text are set.
		if (datas != null) {
			resisterresult.setText(datas.resultMsg);
		}
		btn_register_step4.setText("返回登录");
	}

	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(back_area)) {
				finish();
			} else if (v.equals(btn_register_step4)) {
				// 返回登录界面
				Intent intento = new Intent();
				// Starts LoginActivity without setting Intent flags and without finishing this
				// screen.
				intento.setClass(RegisterStep4Activity.this,LoginActivity.class);
				startActivity(intento);
			}
		}
	};
}
