/*
 * Lets the user change their own gender, "1" male or "0" female, with two check images set from
 * the "sex" extra. Tapping the current choice closes the screen. Tapping the other choice records
 * pendingSex and sends YBT_UpdateMyInfoRequest with the new code and the "nickName" extra. Success
 * with resultCode "1" posts an empty message to mHandler, which updates sex and the images,
 * returns sex under "sex" with RESULT_OK and finishes. Other result codes and network failures
 * show a message and keep the screen.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.network.YBT_UpdateMyInfoRequest;
import cn.dortanor.ybt.activity.me.network.YBT_UpdateMyInfoResult;

/**
 * 修改性别
 * @className：UpdateSexActivity
 */
public class UpdateSexActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout back_area;
	private TextView tv_title;
	private RelativeLayout rl_man;
	private RelativeLayout rl_woman;
	private ImageView img_man;
	private ImageView img_woman;
	/**
	 * Sent back unchanged, because this request takes the name together with the gender.
	 */
	private String nickName;
	private String sex;
	/**
	 * Set right before each request; it is read only when sex was neither "1" nor "0".
	 */
	private String pendingSex;
	private static final int UPDATEMYINFO = 1;
	/**
	 * Built on the main thread with the no-argument constructor, so its view updates run on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A request goes out only when the choice differs from sex, which makes the flip below
			// valid; any value other than "1" or "0", null included, is replaced by the gender just sent.
			case UPDATEMYINFO:
				// the saved gender is the opposite of the previous one
				if("1".equals(sex)){
					sex = "0";
					img_man.setVisibility(View.GONE);
					img_woman.setVisibility(View.VISIBLE);
				}else if("0".equals(sex)){
					sex = "1";
					img_man.setVisibility(View.VISIBLE);
					img_woman.setVisibility(View.GONE);
				}else{
					sex = pendingSex;
				}
				Intent data = new Intent();
				data.putExtra("sex", sex);
				setResult(RESULT_OK,data);
				finish();
				break;

			default:
				break;
			}
		};
	};
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_update_sex);
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		rl_man = (RelativeLayout) findViewById(R.id.rl_man);
		rl_woman = (RelativeLayout) findViewById(R.id.rl_woman);	
		img_man = (ImageView) findViewById(R.id.img_man);	
		img_woman = (ImageView) findViewById(R.id.img_woman);
		tv_title = (TextView) findViewById(R.id.tv_title);
		
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);
		rl_man.setOnClickListener(this);
		rl_woman.setOnClickListener(this);
		
	}

	@Override
	public void initDatas() {
		sex = getIntent().getStringExtra("sex");
		nickName = getIntent().getStringExtra("nickName");
		// With any other value both images keep the visibility set in the layout.
		if("1".equals(sex)){
			img_man.setVisibility(View.VISIBLE);
			img_woman.setVisibility(View.GONE);
		}else if("0".equals(sex)){
			img_man.setVisibility(View.GONE);
			img_woman.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setDatas() {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){ 
		case R.id.back_area:
			finish();
			break;
		case R.id.rl_man:
			 if("1".equals(sex)){
				 finish();
			}else{
				// Example: sex is null and rl_man is tapped, so pendingSex becomes "1", and after
				// success the handler sets sex to "1".
				pendingSex = "1";
				YBT_UpdateMyInfoRequest request = new YBT_UpdateMyInfoRequest(UPDATEMYINFO, "1", nickName);

				SendRequets(request, "post", false);
			}
			break;
		case R.id.rl_woman:
			if("0".equals(sex)){
				finish();
			}else{
				pendingSex = "0";
				YBT_UpdateMyInfoRequest request = new YBT_UpdateMyInfoRequest(UPDATEMYINFO, "0",nickName);

				SendRequets(request, "post", false);
			}
			break;
		}
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if(result.getCallid() == UPDATEMYINFO){
			YBT_UpdateMyInfoResult response = (YBT_UpdateMyInfoResult) result;
			// Dismissed before the code check, so the dialog closes whether or not the server
			// accepted the change.
			DismissLoadDialog();
			if("1".equals(response.messageresult.resultCode)){
				mHandler.sendEmptyMessage(UPDATEMYINFO);
			}else{
				alertCommonText(response.messageresult.resultMsg);
			}
		}
	}
	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		if(callid == UPDATEMYINFO){
			// Shown only for this call id; it is closed by onSuccessResult or onFailResult.
			showLoadDialog("修改中...");
		}
	}
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		if(result.getCallid() == UPDATEMYINFO){
			DismissLoadDialog();
			alertCommonText("修改失败");
			
		}
	}
}
