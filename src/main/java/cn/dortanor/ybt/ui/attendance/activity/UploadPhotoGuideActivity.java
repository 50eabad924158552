package cn.dortanor.ybt.ui.attendance.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.attendance.adapter.BasePhotoListAdapter;
import cn.dortanor.ybt.ui.attendance.bean.BasePicNetEntity;
import cn.dortanor.ybt.ui.attendance.network.YBT_BasePhotoDelRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_BasePhotoDelResult;
import cn.dortanor.ybt.ui.attendance.network.YBT_BasePhotoLisRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_BasePhotoLisResult;
import cn.dortanor.ybt.ui.attendance.network.YBT_UpdateMyChildInfoRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_UpdateMyChildInfoResponse;
import cn.dortanor.ybt.ui.classzone.activity.PhoneAlbumPreviewActivity;
import cn.dortanor.ybt.ui.classzone.entity.AlbumPicture;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.gridView.FullyGridLayoutManager;

import com.galtalin.lky.galtalin.main.MediaLibUtil;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoGuideActivity extends BaseActivity implements View.OnClickListener,
		BasePhotoListAdapter.BasePhotoListener {
	/**
	 * Call ids must stay distinct from REQUEST_CALLID (11) and REQUEST_DEL_CALLID (12), because
	 * onSuccessResult picks its branch by id alone.
	 */
	private static final int callid_imgupload = 13;
	private static final int callid_avatare = 14;
	Button btn_upload;
	RecyclerView gv_video_list;
	CircleImageView img_head;
	ImageView img_add;
	TitleBarView titleView;
	List<BasePicNetEntity> list = new ArrayList<>();
	BasePhotoListAdapter adapter;
	private int screenWidth;
	public String stuId;//学生id
	public String currentFile;
	public static final int REQUEST_SELECT_LOCAL_PIC = 8;
	private String avatar;
	TextView tv_upload_head;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_upload_photo_guide);
	}

	@Override
	public void bindController() {
		btn_upload = (Button) findViewById(R.id.btn_upload);
		titleView = (TitleBarView) findViewById(R.id.title_view);
		gv_video_list = (RecyclerView) findViewById(R.id.gv_video_list);
		img_head = (CircleImageView) findViewById(R.id.img_head);
		img_add = (ImageView) findViewById(R.id.img_add);
		tv_upload_head = (TextView) findViewById(R.id.tv_upload_head);
		FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 3);
		fullyGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		fullyGridLayoutManager.setSmoothScrollbarEnabled(true);
		gv_video_list.setLayoutManager(fullyGridLayoutManager);
	}

	@Override
	public void setListener() {
		btn_upload.setOnClickListener(this);
		img_head.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private static final int REQUEST_CALLID = 11;

	@Override
	public void initDatas() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		// stuId keys the listing request, the recording screen and the avatar update.
		stuId = getIntent().getStringExtra("stuId");
		avatar = getIntent().getStringExtra("avatar");

		// Without an avatar the hint is shown and img_add keeps its layout visibility; with one,
		// both are hidden.
		if (!TextUtils.isEmpty(avatar)) {
			img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET + avatar,
					R.drawable.face_img, R.drawable.face_img);
			img_add.setVisibility(View.GONE);
			tv_upload_head.setVisibility(View.GONE);
		} else {
			tv_upload_head.setVisibility(View.VISIBLE);
		}

		// The adapter holds the same list instance the handler refills, so a refresh only needs
		// notifyDataSetChanged.
		adapter = new BasePhotoListAdapter(list, this, screenWidth, this);
		gv_video_list.setAdapter(adapter);
		onRefreshBasePhoto();

		regReceiver();

	}

	@Override
	public void setDatas() {

	}

	@Override
	public void onClick(View v) {
		if (v.equals(btn_upload)) {
			onTakeBasePhoto();
		} else if (v.equals(img_head)) {
			takephotoDialog();
		}
	}

	private void onRefreshBasePhoto() {
		YBT_BasePhotoLisRequest request = new YBT_BasePhotoLisRequest(REQUEST_CALLID, stuId);
		SendRequets(request, "post", false);
	}


	/**
	 * Opens RecordPictureActivity for this student. The list here reloads when a "ME_BASE_PHOTO"
	 * broadcast arrives.
	 */
	private void onTakeBasePhoto() {
		Intent intent = new Intent(this, RecordPictureActivity.class);
		intent.putExtra("stuId", stuId);
		startActivity(intent);
	}


	/**
	 * 拍照弹框
	 */
	private void takephotoDialog() {
		final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
		Window window = photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle3);
		View view = getLayoutInflater().inflate(R.layout.photoselect, null);
		Button btn_takePicture = (Button) view
				.findViewById(R.id.btn_takePicture);
		Button btn_selectPicture = (Button) view
				.findViewById(R.id.btn_selectPicture);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

		btn_takePicture.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismissal is skipped while the activity is finishing, but the permission request
				// still runs; the action follows only if permission is granted.
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
				PermissionsUtil.openCameraPermissions(activity, granted -> {
					if (granted) {
						onCamera();
					}
				});

			}
		});
		btn_selectPicture.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
				PermissionsUtil.openVideoPermissions(activity, granted -> {
					if (granted) {
						onSelectPic();
					}
				});

			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
			}
		});
		photoDialog.setContentView(view);
		photoDialog.setCanceledOnTouchOutside(false);
		photoDialog.show();
		// The width is applied after show() so that the bottom dialog spans the full display
		// width.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp1 = photoDialog.getWindow()
				.getAttributes();
		lp1.width = display.getWidth(); //设置宽度
		photoDialog.getWindow().setAttributes(lp1);
	}

	/**
	 * 拍照
	 */
	protected void onCamera() {
		currentFile = PhotoUtils.takePicture(this);
	}

	/**
	 * The result comes back in onActivityResult under REQUEST_SELECT_LOCAL_PIC.
	 */
	protected void onSelectPic() {
		MediaLibUtil.singleCropImage(activity, false, REQUEST_SELECT_LOCAL_PIC);
	}


	/**
	 * If the file reports a nonzero degree, it is rewritten in place, rotated by that degree,
	 * before the upload request is built. Both bitmaps are recycled after saving.
	 */
	private void upLoadPic(String imagePath) {
		if (imagePath != null) {
			int degree = ImageUtil.readPictureDegree(imagePath);
			if (degree != 0) {
				Bitmap bitmap = ImageUtil.getLoacalBitmap(imagePath);
				Bitmap newBitMap = ImageUtil.rotaingImageView(degree, bitmap);
				ImageUtil.saveImage(newBitMap, imagePath);
				bitmap.recycle();
				newBitMap.recycle();
			}
		}

		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(callid_imgupload, imagePath, "1", FileUtils.getFileName(imagePath), "12", "");
		SendRequets(request, "post", false);

	}

	private static final int REQUEST_DEL_CALLID = 12;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent datas) {
		super.onActivityResult(requestCode, resultCode, datas);

		switch (requestCode) {
			// Request code 1 is handled as the camera result. Any result other than
			// RESULT_CANCELED counts as taken. currentFile, set in onCamera, is replaced by the
			// path ImageUtil.getimage returns before upload.
			case 1:// 相机时
				if (resultCode != RESULT_CANCELED) {// 判断是否点击回退键 和 取消按钮
					if (currentFile != null) {
						//更文件路径为bitmap路径
						currentFile = ImageUtil.getimage(currentFile);
						upLoadPic(currentFile);
					}
				}
				break;

			case REQUEST_SELECT_LOCAL_PIC:// 选择本地图片时
				if (resultCode == RESULT_OK && datas != null) {
					List<String> selectedPhotos = MediaLibUtil.matisseImageByIntent(datas);
					// Only the first selected path is uploaded; an empty selection does nothing.
					if (selectedPhotos != null && selectedPhotos.size() > 0) {
						String path = selectedPhotos.get(0);
						upLoadPic(path);
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onItemLongClick(BasePicNetEntity bean) {
		onLongClick(bean);
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(getApplicationContext(), PhoneAlbumPreviewActivity.class);
		intent.putExtra(PhoneAlbumPreviewActivity.POSITION, position);
		ArrayList<AlbumPicture> pictures = new ArrayList<>();
		// Built in the same order as list so that position points at the same picture in the
		// preview.
		for (BasePicNetEntity entity : list) {
			AlbumPicture albumPicture = new AlbumPicture();
			albumPicture.fileUrl = entity.filePath;
			albumPicture.fileId = entity.fileId;
			pictures.add(albumPicture);
		}
		intent.putExtra(PhoneAlbumPreviewActivity.IMAGE_LIST, pictures);
		startActivity(intent);
	}

	/**
	 * Dispatches on the call id given to each request, and every branch acts only when resultCode
	 * is 1. An upload success leads to the child-info update. Only that update's success shows the
	 * new avatar here and broadcasts it as "ME_CHILD_PHOTO".
	 */
	@Override
	public void onSuccessResult(HttpResultBase resultBase) {
		super.onSuccessResult(resultBase);
		if (resultBase.getCallid() == REQUEST_CALLID) {
			YBT_BasePhotoLisResult result = (YBT_BasePhotoLisResult) resultBase;
			if (result.datas.resultCode == 1) {
				mHandler.obtainMessage(1, result.datas).sendToTarget();
			}
		} else if (resultBase.getCallid() == REQUEST_DEL_CALLID) {
			YBT_BasePhotoDelResult result = (YBT_BasePhotoDelResult) resultBase;
			if (result.datas.resultCode == 1) {
				onRefreshBasePhoto();
			} else {
				alertCommonText(result.datas.resultMsg);
			}
		} else if (resultBase.getCallid() == callid_imgupload) {
			//图片上传成功后更新头像
			YBT_UpLoadFileResult res = (YBT_UpLoadFileResult) resultBase;
			if (1 == res.datas.resultCode) {
				YBT_UpdateMyChildInfoRequest request = new YBT_UpdateMyChildInfoRequest(callid_avatare, stuId);
				request.setAvatarid(res.datas.data.fileId);
				SendRequets(request, "post", false);
				// avatar is set as soon as the update request is sent, so the callid_avatare
				// branch displays and broadcasts this fileId.
				avatar = res.datas.data.fileId;
			}
		} else if (resultBase.getCallid() == callid_avatare) {
			YBT_UpdateMyChildInfoResponse response = (YBT_UpdateMyChildInfoResponse) resultBase;
			if (response.datas.resultCode == 1) {
				img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET + avatar,
						R.drawable.face_img, R.drawable.face_img);
				img_add.setVisibility(View.GONE);
				tv_upload_head.setVisibility(View.GONE);
				Intent intent = new Intent();
				intent.setAction("ME_CHILD_PHOTO");
				intent.putExtra("avatar", avatar);
				sendBroadcast(intent);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase resultBase) {
		super.onFailResult(resultBase);
	}

	/**
	 * Message 1 carries the list payload. A null data leaves the grid unchanged; an empty list
	 * clears it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					YBT_BasePhotoLisResult.YBT_BasePhotoListDatas datas = (YBT_BasePhotoLisResult.YBT_BasePhotoListDatas) msg.obj;
					if (datas.data != null) {
						list.clear();
						list.addAll(datas.data);
						adapter.notifyDataSetChanged();
					}
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		unRegRecviver();
		super.onDestroy();
	}

	/**
	 * Any "ME_BASE_PHOTO" broadcast reloads the photo list. It is registered once in initDatas and
	 * unregistered in onDestroy.
	 */
	private void regReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ME_BASE_PHOTO");
		registerReceiver(receiver, filter);
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onRefreshBasePhoto();
		}
	};

	private void unRegRecviver() {
		// receiver is assigned at construction and never cleared here, so this always unregisters.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}

	}

	/**
	 * Reuses the photo-select layout as a delete sheet: the take and video buttons are hidden and
	 * the select button is relabelled. Deleting sends item.fileId. onSuccessResult reloads the
	 * list on success or shows resultMsg otherwise.
	 */
	public void onLongClick(final BasePicNetEntity item) {
		/**
		 * 长按拍照删除照片
		 */
		final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
		Window window = photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle3);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.classzone_event_photo_select_dialog, null);
		Button btn_takePicture = (Button) view.findViewById(R.id.btn_takePicture);
		btn_takePicture.setVisibility(View.GONE);
		Button btn_selectPicture = (Button) view.findViewById(R.id.btn_selectPicture);
		btn_selectPicture.setText("删除");
		Button btn_videoPicture = (Button) view.findViewById(R.id.btn_videoPicture);
		btn_videoPicture.setVisibility(View.GONE);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_videoPicture.setEnabled(false);
		btn_selectPicture.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				photoDialog.dismiss();
				YBT_BasePhotoDelRequest request = new YBT_BasePhotoDelRequest(REQUEST_DEL_CALLID, item.fileId);
				SendRequets(request, "post", false);
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				photoDialog.dismiss();
			}
		});
		photoDialog.setContentView(view);
		photoDialog.setCanceledOnTouchOutside(false);
		photoDialog.show();
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp1 = photoDialog.getWindow().getAttributes();
		lp1.width = display.getWidth(); //设置宽度
		photoDialog.getWindow().setAttributes(lp1);
	}
}
