/*
 * Shows an edit screen prefilled with one child's name, read from a serialized children-info
 * result passed in the intent at the position given by "index". The BaseActivity hooks run in
 * turn: they set the layout, bind the views, attach one shared click listener to the back area and
 * the right button, and load the data. The right button rejects empty text with a prompt. When a
 * success callback arrives for call id UPDATEMYINFO, the screen shows a toast, returns the edited
 * text under "nickName" with RESULT_OK and closes; a failure for that id shows an error instead.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.network.YBT_GetChildrenInfoResult;

/**
 * 修改名字
 * @className：UpdateChildNameActivity
 */
public class UpdateChildNameActivity extends BaseActivity{
	private ImageButton btn_back;
	private TextView tv_title;
	private EditText name_et;
	private Intent intent;
	/**
	 * Call id compared with getCallid() in both result callbacks; results carrying any other id
	 * are ignored by this screen.
	 */
	private static final int UPDATEMYINFO = 0;
	private RelativeLayout ly_back;	
	private ImageButton btn_right;
	private YBT_GetChildrenInfoResult.MessageResultClass item;
	private int index = 0;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_updatechildname);
	}

	@Override
	public void bindController() {
		name_et = (EditText) findViewById(R.id.name_et);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_right = (ImageButton) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.VISIBLE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ly_back = (RelativeLayout) findViewById(R.id.back_area);
	}

	@Override
	public void setListener() {		
		btn_right.setOnClickListener(oncl);
		ly_back.setOnClickListener(oncl);
	}

	@Override
	public void initDatas() {
		intent = getIntent();
		// The intent must carry a MessageResultClass under "dataj" and an index inside
		// item.childrens; a missing extra or an out-of-range index makes the next lines throw.
		item = (YBT_GetChildrenInfoResult.MessageResultClass) intent.getSerializableExtra("dataj");
		// Defaults to 0, the first child, when no "index" extra is present.
		index = intent.getIntExtra("index",0);
		name_et.setText(item.childrens.get(index).childName);
		tv_title.setText("修改名字");
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		DismissLoadDialog();
		if(result.getCallid() == UPDATEMYINFO) {			
			alertSucccessText("修改成功");
			Intent data = new Intent();
			data.putExtra("nickName", name_et.getText().toString());
			setResult(RESULT_OK,data);
			finish();
		}
	}
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		DismissLoadDialog();
		if(result.getCallid() == UPDATEMYINFO) {
			alertFailText("修改失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		showLoadDialog("请稍等");
	}

	/**
	 * One listener serves several views and tells them apart by comparing the clicked view with
	 * the stored fields.
	 */
	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.equals(btn_back) || v.equals(ly_back)){
				finish();
			}else if(v.equals(btn_right)){
				
				// Length counts characters as typed, so a name made only of spaces passes this
				// check.
				boolean isGetNick = (name_et.getText().length() > 0);
				
				if(!isGetNick){
					alertFailText("请输入名字");
					return;
				}
			}
		}
	};
}
