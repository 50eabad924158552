/*
 * Changes a child's gender: the current code arrives in the "sex" extra ("1" or "2" marks one row,
 * anything else marks neither), and tapping the other row posts an update carrying the new code
 * both as gender and as request tag. The success callback copies that tag into sex and hands off
 * to mHandler, which dismisses the loading dialog, returns the new code to the caller with
 * RESULT_OK and finishes. A failure keeps the screen open with an error toast.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.attendance.network.YBT_UpdateMyChildInfoRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_UpdateMyChildInfoResponse;
import cn.dortanor.ybt.view.TitleBarView;

/*
 * 修改孩子性别的Activity
 */
public class UpdateChildSexActivity extends BaseActivity  implements View.OnClickListener{
	private String sex;
	private String stuid;
	
	private RelativeLayout rl_man;
	private ImageView img_man;
	private RelativeLayout rl_woman;
	private ImageView img_woman;
	
	private RelativeLayout back_area;
	
	private final static int UPDATEMYINFO = 1;
	
	private TitleBarView titleView;

	/**
	 * Built without a Looper argument, so it delivers messages on the thread that creates the
	 * activity, the main thread, where the view changes below must run.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == UPDATEMYINFO) {
				DismissLoadDialog();
				if ("2".equals(sex)) {//女
					img_man.setVisibility(View.GONE);
					img_woman.setVisibility(View.VISIBLE);
				}else if ("0".equals(sex)) {//男
					img_man.setVisibility(View.VISIBLE);
					img_woman.setVisibility(View.GONE);
				}
				Intent intent = new Intent();
				intent.putExtra("sex", sex);
				// The caller receives the new gender code in the "sex" extra.
				setResult(RESULT_OK, intent);
				finish();
			}
		};
	};

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_update_child_sex);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView)findViewById(R.id.title_view);
		rl_man = (RelativeLayout) findViewById(R.id.rl_man);
		rl_woman = (RelativeLayout) findViewById(R.id.rl_woman);
		img_man = (ImageView) findViewById(R.id.img_man);
		img_woman = (ImageView) findViewById(R.id.img_woman);
		
	}

	@Override
	public void setListener() {
		rl_man.setOnClickListener(this);
		rl_woman.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		sex = getIntent().getStringExtra("sex");
		stuid = getIntent().getStringExtra("stuid");
		if ("1".equals(sex)) {//男
			img_man.setVisibility(View.VISIBLE);
			img_woman.setVisibility(View.GONE);
		}else if ("2".equals(sex)) {//女
			img_man.setVisibility(View.GONE);
			img_woman.setVisibility(View.VISIBLE);
		}else{
			img_man.setVisibility(View.GONE);
			img_woman.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void setDatas() {
		
	}

	@Override
	public void onClick(View v) {
		YBT_UpdateMyChildInfoRequest request = null;
		switch (v.getId()) {
		case R.id.rl_man:
			// Choosing the gender that is already set closes the screen without sending a request.
			if ("1".equals(sex)) {//已经是男的情况下，不做任何操作
				finish();
				return;
			}
			request = new YBT_UpdateMyChildInfoRequest(UPDATEMYINFO, stuid);
			// The tag repeats the gender code so the success callback can recover which value was
			// sent.
			request.setGender("1");
			request.setTag("1");
			SendRequets(request, "post", false);
			break;
		case R.id.rl_woman:
			if ("2".equals(sex)) {//已经是女的情况下，不做任何操作
				finish();
				return;
			}
			request = new YBT_UpdateMyChildInfoRequest(UPDATEMYINFO, stuid);
			request.setGender("2");
			request.setTag("2");
			SendRequets(request, "post", false);
			break;
		case R.id.back_area:
			finish();
			break;
			
		}
	}
	
	@Override
	public void onSuccessResult(HttpResultBase resultbase) {
		super.onSuccessResult(resultbase);
		if (resultbase.getCallid() == UPDATEMYINFO) {
			YBT_UpdateMyChildInfoResponse result = (YBT_UpdateMyChildInfoResponse) resultbase;
			// The tag comes back on the result object, so sex now holds the newly saved code
			// rather than the original one.
			sex = (String) resultbase.getTag();
			Message msg =Message.obtain();
			msg.obj = result.datas;
			msg.what = UPDATEMYINFO;
			mHandler.sendMessage(msg);
		}
	}
	
	@Override
	public void onStartResult(int callId, Object resultobj) {
		super.onStartResult(callId, resultobj);
		// The loading dialog opened here is closed either by mHandler on success or in
		// onFailResult.
		if (callId == UPDATEMYINFO) {
			showLoadDialog("修改中...");
		}
	}
	
	@Override
	public void onFailResult(HttpResultBase resultObject) {
		super.onFailResult(resultObject);
		// sex is left unchanged on failure, so the checkmarks still match the stored value and the
		// user can tap again.
		if (resultObject.getCallid() == UPDATEMYINFO) {
			DismissLoadDialog();
			alertCommonText("修改失败");
		}
	}

}
