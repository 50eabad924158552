/*
 * Drives a four-angle photo capture. Each shutter press asks RecordPictureControl for a picture,
 * and the bytes come back through onTakePhoto(byte[]). That method rotates the image, saves it as
 * a JPEG under external storage, and opens PicturePlayActivity for preview. When the preview
 * returns RESULT_OK, onActivityResult stores the path in the slot for the current step and
 * advances step. Once step passes 4, the commit button is enabled, and doSave writes one database
 * row per path, starts the upload service and closes the activity. The camera id saved in
 * SharePrefUtil decides the rotation angle and whether the framing marks are shown.
 */
package cn.dortanor.ybt.activity.me.camera.photo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.me.bean.BasePictureEntity;
import cn.dortanor.ybt.activity.me.db.BasePictureDBUtils;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.service.BasePictureOfficeService;
import cn.dortanor.ybt.view.VerticalSeekBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordPictureFragment extends BaseFragment implements RecordPictureInterface,
View.OnClickListener {

	private final String TAG = "RecordVideoFragment";

	private SizeSurfaceView mRecordView;
	private ImageButton mCancel;
	private ImageButton mFlash;
	private ImageButton mFacing;
	private ImageView btn_record;
	private RelativeLayout mBaseLayout;
	private RecordPictureControl mRecordControl;
	/**
	 * Values 1 to 4 mean the photo for that angle is still pending. Value 5 means all four were
	 * accepted, and initByStep's default branch then enables commit.
	 */
	private int step = 1;
	ImageView img_record_front, img_record_left, img_record_right, img_record_down;
	private TextView tv_rotate_desc;
	private TextView tv_commit;
	ImageView baserecord_top_left;
	ImageView baserecord_top_right;
	ImageView baserecord_down_left;
	ImageView baserecord_down_right;
	TextView tv_frame;

	private String videoPath;
	private long maxSize;
	private int maxTime;
	private String userId;
	/**
	 * Paths accepted for steps 1 to 4. Each stays null until its preview returns RESULT_OK.
	 */
	private String filePath1;
	private String filePath2;
	private String filePath3;
	private String filePath4;
	VerticalSeekBar vertical_Seekbar;
	/**
	 * Path of the photo just written, waiting for the preview result that decides which step slot
	 * receives it.
	 */
	private String filePath;
	private final int requestCode_preview = 2;

	public RecordPictureFragment() {
		super();
	}

	/**
	 * The arguments are handed to RecordPictureControl in initDatas, and userId is copied onto
	 * every row in doSave. The no-argument constructor leaves them null or 0.
	 */
	@SuppressLint("ValidFragment")
	public RecordPictureFragment(String videoPath, long maxSize, int maxTime, String userId ) {
		super();
		this.videoPath = videoPath;
		this.maxSize = maxSize;
		this.maxTime = maxTime;
		this.userId = userId;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_record_picture, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// bindController must run first, because initDatas and setListener use the views it looks
		// up.
		bindController();
		initDatas();
		setListener();
	}

	public void bindController() {
		View v = getView();
		img_record_front = (ImageView) v.findViewById(R.id.img_record_front);
		img_record_left = (ImageView) v.findViewById(R.id.img_record_left);
		img_record_right = (ImageView) v.findViewById(R.id.img_record_right);
		img_record_down = (ImageView) v.findViewById(R.id.img_record_down);
		baserecord_top_left = (ImageView) v.findViewById(R.id.baserecord_top_left);
		baserecord_top_right = (ImageView) v.findViewById(R.id.baserecord_top_right);
		baserecord_down_left = (ImageView) v.findViewById(R.id.baserecord_down_left);
		baserecord_down_right = (ImageView) v.findViewById(R.id.baserecord_down_right);
		tv_frame = (TextView) v.findViewById(R.id.tv_frame);
		tv_rotate_desc = (TextView) v.findViewById(R.id.tv_rotate_desc);
		tv_commit = (TextView) v.findViewById(R.id.tv_commit);
		mRecordView = (SizeSurfaceView) v.findViewById(R.id.recorder_view);
		mBaseLayout = (RelativeLayout) v.findViewById(R.id.activity_recorder_video);
		mFacing = (ImageButton) v.findViewById(R.id.recorder_facing);
		mFlash = (ImageButton) v.findViewById(R.id.recorder_flash);
		mCancel = (ImageButton) v.findViewById(R.id.recorder_cancel);
		btn_record = (ImageView) v.findViewById(R.id.btn_record);
		vertical_Seekbar = (VerticalSeekBar) v.findViewById( R.id.vertical_Seekbar);
	}

	/**
	 * maxZoom starts at 100 until the camera reports its real limit through onMaxZoom.
	 */
	public int zoom = 1, maxZoom = 100;

	public void initDatas() {
		vertical_Seekbar.setProgress(zoom);
		// Passing this as the RecordPictureInterface routes photo bytes and the maximum zoom back
		// to this fragment.
		mRecordControl = new RecordPictureControl(getActivity(), videoPath, mRecordView, this);
		mRecordControl.setMaxSize(maxSize);
		mRecordControl.setMaxTime(maxTime);
		setupFlashMode();
		initByStep();
		initTakeFrame();
	}

	public void setListener() {
		tv_commit.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		mFlash.setOnClickListener(this);
		mFacing.setOnClickListener(this);
		btn_record.setOnClickListener(this);
		vertical_Seekbar.setOnSeekBarChangeListener(obcl);
	}

	private void initTakeFrame(){
		// With no saved value, the front camera is assumed. The corner marks and frame text are
		// shown only for a camera other than the front one.
		int mCameraId = SharePrefUtil.getInt(getActivity( ), "mCameraId", Camera.CameraInfo.CAMERA_FACING_FRONT);
		if(mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT){
			baserecord_top_left.setVisibility(View.GONE);
			baserecord_top_right.setVisibility(View.GONE);
			baserecord_down_left.setVisibility(View.GONE);
			baserecord_down_right.setVisibility(View.GONE);
			tv_frame.setVisibility(View.GONE);
		}else{
			baserecord_top_left.setVisibility(View.VISIBLE);
			baserecord_top_right.setVisibility(View.VISIBLE);
			baserecord_down_left.setVisibility(View.VISIBLE);
			baserecord_down_right.setVisibility(View.VISIBLE);
			tv_frame.setVisibility(View.VISIBLE);
		}
	}
	//拖动缩放条时调整相机缩放
	private SeekBar.OnSeekBarChangeListener obcl = new SeekBar.OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Progress outside 0 to maxZoom is ignored. For example, if the camera reported 30 and
			// the bar reaches 50, zoom stays at its last value.
			if(progress <= maxZoom && progress >= 0){
				zoom = progress;
				mRecordControl.zoomCamera(zoom);
			}
		}
	};

	@Override
	public void startRecord() {
	}

	@Override
	public void onRecording(long recordTime) {
	}

	@Override
	public void onRecordFinish(String videoPath) {
	}

	@Override
	public void onRecordError() {
	}

	@Override
	public void onMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}

	public void onTakePhoto() {
		// The captured image arrives later through onTakePhoto(byte[]).
		mRecordControl.takePhoto();
	}

	@Override
	public void onTakePhoto(byte[] data) {
		Log.v(TAG, "onTakePhoto");
		try {
			Log.v(TAG, "onTakePhoto" + System.currentTimeMillis());

			Bitmap crudeBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			Log.v(TAG, "onTakePhoto" + System.currentTimeMillis());
			int mCameraId = SharePrefUtil.getInt(getActivity(), "mCameraId", 0);
			// If no display orientation has been saved, 90 is used.
			int displayOrientation = SharePrefUtil.getInt(getActivity(), "displayOrientation", 90);

			int angle;
			if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				// 前置摄像头时，旋转270度
				angle = 360 - 90;
			} else {
				// 后置摄像头时，旋转90度
				angle = 90;
			}

			// A front camera shown at 270 degrees turns the angle (270+180)%360 into 90. A back
			// camera always keeps 90.
			if(mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
					&& displayOrientation == 270){
				angle = (angle +180)%360;
			}
			Matrix m = new Matrix();
			// createBitmap sizes the output to the rotated bounds, so a 640x480 frame rotated by
			// 90 degrees comes out 480x640.
			m.setRotate(angle, (float) crudeBitmap.getWidth(),
					(float) crudeBitmap.getHeight());
			crudeBitmap = Bitmap.createBitmap(crudeBitmap, 0, 0,
					crudeBitmap.getWidth(), crudeBitmap.getHeight(), m, true);
			Log.v(TAG, "onTakePhoto" + System.currentTimeMillis());

			ByteArrayOutputStream outstr = new ByteArrayOutputStream();

			// 设置写入文件的格式为 JPEG
			crudeBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outstr);

			// The folder name comes from a string resource under the external storage root, and it
			// is created if missing.
			File pictureFile = new File(Environment.getExternalStorageDirectory(), this.getActivity().getString(R.string.camera_photo_path));

			if (!pictureFile.exists()) {
				pictureFile.mkdirs();
			}

			// The name carries the date and time down to the second, for example
			// IMG_20240101_093015.jpg.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String date = dateFormat.format(new Date());

			String photoFile = pictureFile.getPath() + File.separator + "IMG_" + date
					+ ".jpg";

			File mediafilr = new File(photoFile);

			FileOutputStream outputStream = new FileOutputStream(mediafilr);
			outputStream.write(outstr.toByteArray());
			outputStream.close();
			// This path is kept so onActivityResult can assign it to the current step's slot.
			filePath = mediafilr.getAbsolutePath();

			Log.v(TAG, "onTakePhoto" + System.currentTimeMillis());
			Intent intento = new Intent(getActivity(), PicturePlayActivity.class);
			intento.putExtra("filePath", mediafilr.getAbsolutePath());
			startActivityForResult(intento, requestCode_preview);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// The flash toggles between 1 and 0, and only on the back camera. The icon is refreshed
		// either way.
		int flashOn = 1;
		switch (v.getId()) {
		case R.id.recorder_cancel:
			getActivity().finish();
			break;
		case R.id.img_record_front:
			step = 1;
			initByStep();
			break;
		case R.id.img_record_left:
			step = 2;
			initByStep();
			break;
		case R.id.img_record_right:
			step = 3;
			initByStep();
			break;
		case R.id.img_record_down:
			step = 4;
			initByStep();
			break;
		case R.id.tv_commit:
			doSave();
			break;
		case R.id.recorder_flash:
			if (mRecordControl.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
				mRecordControl.setFlashMode(RecordPictureControl.flashType == flashOn ? 0 : flashOn);
			}
			setupFlashMode();
			break;
		case R.id.btn_record:
			onTakePhoto();
			break;
		case R.id.recorder_facing:
			// Flash visibility and the framing marks both depend on which camera faces, so both
			// are refreshed after switching.
			mRecordControl.changeCamera(mFacing);
			setupFlashMode();
			initTakeFrame();
			break;
		}
	}

	/**
	 * Stores one row per captured path, then starts the upload service and closes the activity.
	 * Until all four photos are taken a prompt is shown and nothing is saved.
	 */
	private void doSave() {
		if(step <= 4){
			Toast.makeText(getContext(), "请继续添加照片", Toast.LENGTH_SHORT).show();
			return;
		}
		BasePictureEntity offVideo = new BasePictureEntity();
		// State 2 is used when a network is available and -1 otherwise. The same state goes on
		// every row inserted below.
		if (NetworkProber.isNetworkAvailable(getActivity())) {
			BasePictureDBUtils.updateOffVideoStareFailToSending(2);
			offVideo.state = 2;
		} else{
			offVideo.state = -1;
		}

		offVideo.userId = userId;
		// One entity is reused, and each non-null path sets a fresh timestamp and its own filePath
		// before being inserted.
		if(filePath1 != null){
			offVideo.timeStamp = String.valueOf(System.currentTimeMillis());
			offVideo.filePath = filePath1;
			BasePictureDBUtils.insertOffVideo(offVideo);
		}
		if(filePath2 != null){
			offVideo.timeStamp = String.valueOf(System.currentTimeMillis());
			offVideo.filePath = filePath2;
			BasePictureDBUtils.insertOffVideo(offVideo);
		}
		if(filePath3 != null){
			offVideo.timeStamp = String.valueOf(System.currentTimeMillis());
			offVideo.filePath = filePath3;
			BasePictureDBUtils.insertOffVideo(offVideo);
		}
		if(filePath4 != null){
			offVideo.timeStamp = String.valueOf(System.currentTimeMillis());
			offVideo.filePath = filePath4;
			BasePictureDBUtils.insertOffVideo(offVideo);
		}
		// The service starts only after all rows are inserted, then the activity closes.
		Intent intent = new Intent(getActivity(), BasePictureOfficeService.class);
		getActivity().startService(intent);
		getActivity().finish();
	}

	/**
	 * For steps 1 to 4, the thumbnails up to and including the current step use the normal image
	 * and the rest use the pressed one. For example, step 3 shows 1 to 3 as normal and 4 as
	 * pressed. Any other step falls to the default branch, which enables commit and stops the
	 * shutter from taking clicks.
	 */
	private void initByStep() {
		switch (step) {
		case 1:
			tv_rotate_desc.setText("正面拍摄");
			img_record_front.setImageResource(R.drawable.record_pic_1_normal);
			img_record_left.setImageResource(R.drawable.record_pic_2_pressed);
			img_record_right.setImageResource(R.drawable.record_pic_3_pressed);
			img_record_down.setImageResource(R.drawable.record_pic_4_pressed);
			break;
		case 2:
			tv_rotate_desc.setText("正面偏左");
			img_record_front.setImageResource(R.drawable.record_pic_1_normal);
			img_record_left.setImageResource(R.drawable.record_pic_2_normal);
			img_record_right.setImageResource(R.drawable.record_pic_3_pressed);
			img_record_down.setImageResource(R.drawable.record_pic_4_pressed);
			break;
		case 3:
			tv_rotate_desc.setText("正面偏右");
			img_record_front.setImageResource(R.drawable.record_pic_1_normal);
			img_record_left.setImageResource(R.drawable.record_pic_2_normal);
			img_record_right.setImageResource(R.drawable.record_pic_3_normal);
			img_record_down.setImageResource(R.drawable.record_pic_4_pressed);
			break;
		case 4:
			tv_rotate_desc.setText("俯视角度");
			img_record_front.setImageResource(R.drawable.record_pic_1_normal);
			img_record_left.setImageResource(R.drawable.record_pic_2_normal);
			img_record_right.setImageResource(R.drawable.record_pic_3_normal);
			img_record_down.setImageResource(R.drawable.record_pic_4_normal);
			break;
		default:
			tv_commit.setEnabled(true);
			btn_record.setClickable(false);
			break;
		}
	}

	private void setupFlashMode() {
		// The flash button is hidden for the front camera. For the back camera, pdh is shown when
		// flashType is 1 and pdg otherwise.
		if (mRecordControl.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			mFlash.setVisibility(View.GONE);
		} else {
			mFlash.setVisibility(View.VISIBLE);
			int res = R.drawable.pdg;
			switch (RecordPictureControl.flashType) {
			case 1:
				res = R.drawable.pdh;
				break;
			}
			mFlash.setBackgroundResource(res);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case requestCode_preview:
			// Only an accepted preview advances. A cancelled one leaves step unchanged, so the
			// same angle is retaken and filePath is overwritten by the next capture. Accepting at
			// step 2, for example, sets filePath2 and moves to step 3.
			if (resultCode == getActivity().RESULT_OK) {
				switch (step) {
				case 1:
					filePath1 = filePath;
					step ++;
					initByStep();
					break;
				case 2:
					filePath2 = filePath;
					step ++;
					initByStep();
					break;
				case 3:
					filePath3 = filePath;
					step ++;
					initByStep();
					break;
				case 4:
					filePath4 = filePath;
					step ++;
					initByStep();
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The network result callbacks are left empty.
	 */
	@Override
	public void onSuccessResult(HttpResultBase result) {
	}

	@Override
	public void onFailResult(HttpResultBase result) {
	}

	@Override
	public void onStartResult(int callid, Object tag) {
	}

	@Override
	public void onStopResult(int callid, Object tag) {
	}
}
