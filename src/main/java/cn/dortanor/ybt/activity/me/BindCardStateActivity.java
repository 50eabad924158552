/*
 * Shows whether the student passed in the "datas" extra has an attendance card bound, and lets the
 * user bind one or change it. initDatas reads the STU object, and initByStu switches between the
 * no-card layout and the card layout and sets the button label. The button opens BindCardActivity
 * for a result, and an OK reply replaces stu and redraws the screen. Leaving through the back area
 * or the back key returns the current stu with RESULT_OK, so the caller receives any card change.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.attendance.activity.BindCardActivity;
import cn.dortanor.ybt.ui.attendance.activity.ChildInfoActivity;
import cn.dortanor.ybt.ui.attendance.bean.STU;

public class BindCardStateActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_nocard,ll_card;//无绑定视图和已绑定视图
	private Button btn_commit;
	private TextView tv_card_num,tv_title;
	private STU stu = null;
	private RelativeLayout back_area;
	
	/**
	 * Tags the BindCardActivity launch so onActivityResult can match its reply.
	 */
	private static final int requestCodeBind = 1001;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_bind_card_state);
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_nocard = (LinearLayout) findViewById(R.id.ll_nocard);
		ll_card = (LinearLayout) findViewById(R.id.ll_card);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		tv_card_num = (TextView) findViewById(R.id.tv_card_num);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);	
		btn_commit.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		// If the extra is missing, stu stays null and the layouts keep their XML defaults.
		stu = (STU)getIntent().getSerializableExtra("datas");
		if(null!=stu){
			initByStu();
		}
	}
	
	private void initByStu(){
		// A card_num of "0" counts as no card, the same as empty. For example, "0" shows ll_nocard
		// and the button reads "绑定考勤卡", while "12345" shows ll_card with that number.
		if(!TextUtils.isEmpty(stu.card_num) && !"0".equals(stu.card_num)){
			ll_nocard.setVisibility(View.GONE);
			ll_card.setVisibility(View.VISIBLE);
			btn_commit.setText("更换考勤卡");
			tv_card_num.setText(stu.card_num);
		}else{
			ll_nocard.setVisibility(View.VISIBLE);
			ll_card.setVisibility(View.GONE);
			btn_commit.setText("绑定考勤卡");
		}
	}

	@Override
	public void setDatas() {
		tv_title.setText("绑定考勤卡");
	}
	
	@Override
	public void onClick(View v) {
		// Returns stu, which may have been replaced by a bind result, so the caller can refresh
		// its copy.
		if(v.equals(back_area)){
			Intent intento = new Intent(this, ChildInfoActivity.class);
			intento.putExtra("datas", stu);
			setResult(RESULT_OK, intento);
			finish();
		}else if(v.equals(btn_commit)){
			Intent intento = new Intent(this, BindCardActivity.class);
			intento.putExtra("datas", stu);
			startActivityForResult(intento, requestCodeBind);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case requestCodeBind:
			if(resultCode==RESULT_OK){
				if(null!=data){
					// The returned STU replaces the local one before the redraw; a null intent
					// keeps the old state.
					stu= (STU)data.getSerializableExtra("datas");
					initByStu();
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first event of a held key; it returns the same
		// result as the back area.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intento = new Intent(this, ChildInfoActivity.class);
			intento.putExtra("datas", stu);
			setResult(RESULT_OK, intento);
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
