/*
 * Shows a photo whose path arrives in the "filePath" extra and lets the user keep or reject it.
 * After a short delay, a handler decodes the file into a FaceImageView, adds it to the layout, and
 * enables the use button only if that view reports at least one detected face. Both buttons finish
 * the activity with a result code.
 */
package cn.dortanor.ybt.activity.me.camera.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.view.imageView.FaceImageView;

public class PicturePlayActivity extends BaseActivity implements View.OnClickListener { 
	
	TextView videoCancel;
	TextView videoUse;
	TextView tv_top_botice;
	FaceImageView faceImageView;
	private LinearLayout ll_photo_play;
	private String filePath;
	private Intent intent;
	private int fileType;

	@Override
	public void setContentView() {
		setContentView(R.layout.fragment_picture_play);
	}

	@Override
	public void bindController() {
		videoCancel = (TextView) findViewById(R.id.video_cancel);
		videoUse = (TextView) findViewById(R.id.video_use);
		tv_top_botice=(TextView) findViewById(R.id.tv_top_botice);
		ll_photo_play=(LinearLayout) findViewById(R.id.ll_photo_play);
	}

	@Override
	public void setListener() {
		videoCancel.setOnClickListener(this);
		videoUse.setOnClickListener(this);
	}

	/**
	 * Created without an explicit Looper, so it runs on the thread that builds the activity.
	 * Message 1 is the only case: it decodes the file and adds the view filling ll_photo_play.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:

				try{
					Bitmap bitmap = BitmapFactory.decodeFile(filePath);  
					faceImageView = new FaceImageView(PicturePlayActivity.this, bitmap);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(  
							LinearLayout.LayoutParams.MATCH_PARENT, 
							LinearLayout.LayoutParams.MATCH_PARENT);  
					ll_photo_play.addView(faceImageView, layoutParams);

				}catch(OutOfMemoryError e){

				}
				// If decoding or view construction runs out of memory, the error is swallowed and
				// faceImageView stays null. The null check then treats that the same as finding no
				// face, showing the retake prompt and disabling the button.
				if(faceImageView == null || faceImageView.getNumberOfFaceDetected() <= 0){
					videoUse.setClickable(false);
					videoUse.setTextColor(Color.parseColor("#4dffffff"));
					tv_top_botice.setText(Html.fromHtml("抱歉，拍摄角度不对!<br>请重拍"));
					videoUse.setTextColor(Color.parseColor("#4d333333"));
					videoUse.setClickable(false);
				}else{
					videoUse.setClickable(true);
					tv_top_botice.setText("");
					videoUse.setTextColor(Color.parseColor("#333333"));
					videoUse.setClickable(true);
				}
				// The loading dialog shown in initDatas is dismissed in both branches.
				DismissLoadDialog();
				break;
			}
		}
	};

	@Override
	public void initDatas() {
		intent= getIntent();
		filePath = intent.getStringExtra("filePath");

		showLoadDialog("人脸识别中");
		// The work is queued 100 ms later rather than run here, so it runs after initDatas
		// returns. The what value 1 matches the handler's only case.
		mHandler.sendEmptyMessageDelayed(1, 100);
	}

	@Override
	public void setDatas() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_use:
			useVideo();
			break;
		case R.id.video_cancel:
			onCancel();
			break;
		}
	}

	public void onCancel(){
		setResult(RESULT_CANCELED);
		finish();
	}

	public void useVideo(){
		// Sends back the launching intent, which still carries the filePath extra.
		setResult(RESULT_OK, intent);
		finish();
	}
}
