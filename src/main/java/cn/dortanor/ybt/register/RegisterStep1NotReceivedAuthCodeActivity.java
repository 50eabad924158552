/*
 * Help screen shown when the verification SMS does not arrive: it sets the title, renders a fixed
 * HTML text into the content view, and the back area finishes the activity.
 */
package cn.dortanor.ybt.register;

import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;

public class RegisterStep1NotReceivedAuthCodeActivity extends BaseActivity {
	private RelativeLayout back_area;
	private TextView tv_title, content;
	/**
	 * Line breaks are written as <br /> tags because the text is rendered through Html.fromHtml
	 * rather than set as plain text.
	 */
	private String s = "1.请检查您的手机是否设置了短信拦截功能；<br /><br />2.如果您一直无法接收到确认短信，请编辑短信“班主任号码#学生姓名”，发送到1065700000，"
			+ "获取确认短信，根据短信提示开通；<br /><br />3.如需人工帮助，请咨询客服热线：12500000。<br /><br />";

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_register_notreceive_authcode);
	}

	@Override
	public void bindController() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		content = (TextView) findViewById(R.id.content);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setDatas() {
		tv_title.setText("帮助");
		content.setText(Html.fromHtml(s));
	}
}
