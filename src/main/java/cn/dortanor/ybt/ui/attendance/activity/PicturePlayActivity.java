/*
 * Previews a captured photo and enables "use" only when a face is found. initDatas reads filePath,
 * shows a loading dialog and posts message 1 after 100 ms. The handler decodes the file, wraps it
 * in a FaceImageView inside ll_photo_play and enables or disables the use button based on the
 * detected face count. Use returns RESULT_OK with the launching intent, and cancel returns
 * RESULT_CANCELED.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.view.imageView.FaceImageView;

public class PicturePlayActivity extends BaseActivity implements View
          .OnClickListener{
	TextView videoCancel;
	TextView videoUse;
	TextView tv_top_botice;
	private String filePath;
	FaceImageView faceImageView;
	private LinearLayout ll_photo_play;
	private int fileType;
	private Intent intent;

	@Override
	public void setContentView() {
		setContentView(R.layout.fragment_picture_play);
	}

	@Override
	public void bindController() {
		videoCancel = (TextView) findViewById(R.id.video_cancel);
		videoUse = (TextView) findViewById(R.id.video_use);
		tv_top_botice = (TextView) findViewById(R.id.tv_top_botice);
		ll_photo_play = (LinearLayout)findViewById(R.id.ll_photo_play);
	}

	@Override
	public void setListener() {
		videoCancel.setOnClickListener(this);
		videoUse.setOnClickListener(this);
	}
	/**
	 * 人脸识别提示语
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
				try{
					// The full file is decoded; an OutOfMemoryError is caught and swallowed,
					// leaving faceImageView null so the photo counts as having no face.
					Bitmap bitmap = BitmapFactory.decodeFile(filePath);
					faceImageView = new FaceImageView(PicturePlayActivity.this,
							   bitmap);
					LinearLayout.LayoutParams params = new LinearLayout
					          .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					ll_photo_play.addView(faceImageView, params);
				}catch(OutOfMemoryError e){
				}
				// A null view or a face count of zero disables the use button and shows the retake
				// prompt; one or more faces enables it and clears the prompt.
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
				// The loading dialog is dismissed in both branches.
				DismissLoadDialog();
			}
		}
	};
	@Override
	public void initDatas() {
		intent = getIntent();
		filePath = intent.getStringExtra("filePath");
		showLoadDialog("人脸识别中");
		// Decoding and face detection run on the handler 100 ms after the loading dialog is
		// requested.
		mHandler.sendEmptyMessageDelayed(1, 100);
	}

	@Override
	public void setDatas() {
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.video_use:  //选择上传
				useVideo();
				break;
			case R.id.video_cancel: //重拍
				onCancel();
				break;
			default:
				break;
		}
	}

	public void onCancel() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	public void useVideo() {
		// Returns the intent this activity was started with, so the caller gets its own "filePath"
		// extra back.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
