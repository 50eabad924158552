/*
 * Lets the user pick a child's gender from two rows, with a check image on the current one taken
 * from the "sex" extra ("1" male, "2" female, anything else marks neither). Tapping the row that
 * is already marked just closes the screen. Tapping the other row sends a
 * YBT_UpdateMyChildInfoRequest for "stuid", tagged with the new gender. The success callback
 * copies that tag into sex and posts a message to mHandler, which dismisses the dialog, updates
 * the images, returns sex under "sex" with RESULT_OK and finishes. The start and failure callbacks
 * for the same call id show and dismiss the "修改中..." dialog.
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
import cn.dortanor.ybt.activity.me.network.YBT_UpdateMyChildInfoRequest;
import cn.dortanor.ybt.activity.me.network.YBT_UpdateMyChildInfoResponse;

/**
 * 修改孩子性别
 * @className：UpdateChildSexActivity
 */
public class UpdateChildSexActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout back_area;
	private TextView tv_title;
	private RelativeLayout rl_man;
	private RelativeLayout rl_woman;
	private ImageView img_man;
	private ImageView img_woman;
	private String sex;
	private String stuid;
	/**
	 * One id is shared by the request, all three callbacks and the handler's msg.what, so they
	 * must stay equal.
	 */
	private static final int UPDATEMYINFO = 1;
	/**
	 * Created by the no-argument constructor while the activity is built on the main thread, so
	 * handleMessage runs there and may touch views.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATEMYINFO:
				DismissLoadDialog();
				// Here sex holds the tag from the success callback, "1" or "2"; "2" moves the mark
				// to the female row.
				if("2".equals(sex)){
					img_man.setVisibility(View.GONE);
					img_woman.setVisibility(View.VISIBLE);
				}else if("0".equals(sex)){
					img_man.setVisibility(View.VISIBLE);
					img_woman.setVisibility(View.GONE);
				}
				// The caller gets the newly saved code, e.g. "2" after tapping rl_woman when the
				// extra was "1".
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
		setContentView(R.layout.activity_update_child_sex);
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
		tv_title.setText("修改孩子性别");
		// Null when the extra is absent; the "x".equals(sex) comparisons let null fall through to
		// hiding both marks.
		sex = getIntent().getStringExtra("sex");
		stuid = getIntent().getStringExtra("stuid");
		if("1".equals(sex)){
			img_man.setVisibility(View.VISIBLE);
			img_woman.setVisibility(View.GONE);
		}else if("2".equals(sex)){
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
		switch(v.getId()){ 
		case R.id.back_area:
			finish();
			break;
		case R.id.rl_man:
			 // A null or "2" sex lands in the else branch and sends a request.
			 if("1".equals(sex)){
				 finish();
			}else{
				YBT_UpdateMyChildInfoRequest request = new YBT_UpdateMyChildInfoRequest(UPDATEMYINFO, stuid);
				request.setGender("1");
				// The tag rides along with the request and comes back on the result, so the
				// success callback knows which gender was saved.
				request.setTag("1");
				SendRequets(request, "post", false);
			}
			break;
		case R.id.rl_woman:
			if("2".equals(sex)){
				finish();
			}else{
				YBT_UpdateMyChildInfoRequest request = new YBT_UpdateMyChildInfoRequest(UPDATEMYINFO, stuid);
				request.setGender("2");
				request.setTag("2");
				SendRequets(request, "post", false);
			}
			break;
		}
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if(result.getCallid() == UPDATEMYINFO){
			YBT_UpdateMyChildInfoResponse response = (YBT_UpdateMyChildInfoResponse) result;
			// the request tag carries the gender that was sent
			sex = (String) result.getTag();
			Message msg = Message.obtain();
			msg.obj = response.datas;
			msg.what = UPDATEMYINFO;
			mHandler.sendMessage(msg);
		}
	}
	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		// The dialog opened here closes in the handler on success or in onFailResult on failure.
		if(callid == UPDATEMYINFO){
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
