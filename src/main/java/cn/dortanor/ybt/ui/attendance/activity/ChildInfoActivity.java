/*
 * Shows one child's profile, passed in as a serialized STU under the "datas" extra, and lets the
 * parent change relationship, grade, gender and avatar, open the child's QR code, view class
 * history and quit the class. Choices made in other screens come back through onActivityResult.
 * They update stu and the views at once, post an update request and broadcast ME_CHILD_PHOTO.
 * Network replies reach onSuccessResult keyed by call id and are passed to mHandler, which closes
 * the loading dialog and applies the UI changes. A receiver registered in setDatas and removed in
 * onDestroy reloads the base photos or the avatar when those broadcasts arrive.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.module.child.ChildQcodeActivity;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.attendance.bean.STU;
import cn.dortanor.ybt.ui.attendance.network.YBT_BasePhotoLisRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_BasePhotoLisResult;
import cn.dortanor.ybt.ui.attendance.network.YBT_QuitClassRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_QuitClassResult;
import cn.dortanor.ybt.ui.attendance.network.YBT_UpdateMyChildInfoRequest;
import cn.dortanor.ybt.ui.classzone.activity.HistoryClasszoneListActivity;
import cn.dortanor.ybt.ui.login.activity.ChooseGradeInfoActivity;
import cn.dortanor.ybt.ui.login.activity.ChooseRelationShipInfoActivity;
import cn.dortanor.ybt.ui.login.activity.JoinClassEnterTeacherPhoneActivity;
import cn.dortanor.ybt.ui.login.network.YBT_GetGradeInfoResponse;
import cn.dortanor.ybt.ui.login.network.YBT_GetRelationshipInfoResponse;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.AlertDialogForSure;

import com.galtalin.lky.galtalin.main.MediaLibUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑子女信息
 */
public class ChildInfoActivity extends BaseActivity implements OnClickListener {

	private TitleBarView titleView;					//标题类
	private CircleImageView img_head;
	private TextView tv_name;
	private TextView tv_grade;
	private TextView tv_sex;
	private TextView tv_relationship;
	private Button btn_addclass;
	private TextView tv_xxtinfo_school;
	private TextView tv_xxtinfo_class;
	private RelativeLayout rl_sex;
	private RelativeLayout rl_historyclasszone;
	private RelativeLayout rl_relationship;
	private RelativeLayout rl_grade;
	private TextView btn_exitclass;
	/**
	 * The child being shown; set from the intent in initDatas and changed in place as edits are
	 * picked or succeed, so later requests and broadcasts read the latest values.
	 */
	STU stu = null;
	private RelativeLayout rl_exitclass;
	
	YBT_GetRelationshipInfoResponse.RelationshipBean relationshipBean = null;
	YBT_GetGradeInfoResponse.GradeBean gradeBean =null;

	/**
	 * Call ids tag each request so onSuccessResult and onFailResult can tell the replies apart.
	 */
	public static final int callid_imgupload = 4;
	public static final int callid_relationship = 5;
	public static final int callid_grade = 6;
	public static final int callid_avatare = 7;
	public static final int callid_quitclass = 8;
	public static final int callid_basephoto = 9;
	/**
	 * Request code for the media picker; onActivityResult also handles request code 1 for the
	 * camera path.
	 */
	public static final int REQUEST_SELECT_LOCAL_PIC = 10;

	private RelativeLayout rl_qcode;
	private ImageView me_chlid_qcode_icon;
	private TextView tv_chlid_qcode_no;
	
	/**
	 * Request codes for the chooser screens, matched in onActivityResult.
	 */
	public static final int requestCode_grade = 10001;
	public static final int requestCode_relationship = 10002;
	public static final int requestCode_sex = 10003;
	public static final int requestCode_card = 10004;

	private RelativeLayout rl_jizhun;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_set_child_info);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView)findViewById(R.id.title_view);
		img_head = (CircleImageView)findViewById(R.id.img_head);
		tv_name = (TextView)findViewById(R.id.tv_name);
		tv_grade = (TextView)findViewById(R.id.tv_grade);
		tv_sex = (TextView)findViewById(R.id.tv_sex);
		tv_relationship = (TextView)findViewById(R.id.tv_relationship);
		tv_xxtinfo_school = (TextView)findViewById(R.id.tv_xxtinfo_school);
		tv_xxtinfo_class = (TextView)findViewById(R.id.tv_xxtinfo_class);
		btn_addclass = (Button)findViewById(R.id.btn_addclass);
		rl_relationship = (RelativeLayout)findViewById(R.id.rl_relationship);
		rl_sex = (RelativeLayout)findViewById(R.id.rl_sex);
		rl_grade = (RelativeLayout)findViewById(R.id.rl_grade);
		rl_historyclasszone = (RelativeLayout)findViewById(R.id.rl_historyclasszone);
		btn_exitclass = (TextView)findViewById(R.id.btn_exitclass);
		rl_exitclass = (RelativeLayout)findViewById(R.id.rl_exitclass);
		rl_qcode = (RelativeLayout)findViewById(R.id.rl_qcode);
		me_chlid_qcode_icon = (ImageView)findViewById(R.id.me_chlid_qcode_icon);
		tv_chlid_qcode_no = (TextView)findViewById(R.id.tv_chlid_qcode_no);
		rl_jizhun = (RelativeLayout)findViewById(R.id.rl_jizhun);
		img_jizhun1 = (CircleImageView)findViewById(R.id.img_jizhun1);
		img_jizhun2 = (CircleImageView)findViewById(R.id.img_jizhun2);
		img_jizhun3 = (CircleImageView)findViewById(R.id.img_jizhun3);
		img_jizhun4 = (CircleImageView)findViewById(R.id.img_jizhun4);
	}

	@Override
	public void setListener() {
		rl_relationship.setOnClickListener(this);
		rl_sex.setOnClickListener(this);
		rl_historyclasszone.setOnClickListener(this);
		rl_exitclass.setOnClickListener(this);
		rl_qcode.setOnClickListener(this);
		rl_jizhun.setOnClickListener(this);
		titleView.setLeftClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		// Without a child there is nothing to show, so the screen closes before any field is read.
		stu = (STU) getIntent().getSerializableExtra("datas");
		if(stu == null){
			finish();
			return;
		}

		// An empty avatar keeps the layout's image; otherwise the file id is appended to the
		// file-get base URL, with the default face as placeholder and error image.
		if(!TextUtils.isEmpty(stu.avatar)){
			img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET+stu.avatar,R.drawable.face_img,R.drawable.face_img);
		}

		tv_name.setText(stu.stuname);
		tv_grade.setText(stu.gradename);
		// Gender codes "1" and "2" select the two labels; any other value leaves the text view as
		// laid out.
		if("1".equals(stu.gender)){
			tv_sex.setText("男");
		}else if("2".equals(stu.gender)){
			tv_sex.setText("女");
		}
		tv_relationship.setText(stu.relationname);

		// An empty unit name means the child has no class: the join-class button shows, the grade
		// row becomes clickable and the bottom row reads as deleting the child. With a class,
		// school and class names show and the grade cannot be changed here, because rl_grade gets
		// no listener.
		if (TextUtils.isEmpty(stu.unitname)) {
			btn_addclass.setVisibility(View.VISIBLE);
			tv_xxtinfo_school.setVisibility(View.GONE);
			tv_xxtinfo_class.setVisibility(View.GONE);

			btn_addclass.setOnClickListener(this);
			rl_grade.setOnClickListener(this);

			btn_exitclass.setText("删除孩子");
		}else{
			btn_addclass.setVisibility(View.GONE);
			tv_xxtinfo_school.setVisibility(View.VISIBLE);
			tv_xxtinfo_class.setVisibility(View.VISIBLE);
			tv_xxtinfo_school.setText(stu.orgname);
			tv_xxtinfo_class.setText(stu.unitname);

			btn_exitclass.setText("退出班级");
		}

		// The QR icon shows only when the child has a key; otherwise a placeholder text shows
		// instead.
		if(TextUtils.isEmpty(stu.key)){
			me_chlid_qcode_icon.setVisibility(View.GONE);
			tv_chlid_qcode_no.setVisibility(View.VISIBLE);
		}else{
			me_chlid_qcode_icon.setVisibility(View.VISIBLE);
			tv_chlid_qcode_no.setVisibility(View.GONE);
		}
	}

	@Override
	public void setDatas() {
		// The base-photo request reads stu, so it must run after initDatas; the receiver
		// registered here is removed in onDestroy.
		onRefreshBasePhoto();
		regReceiver();
	}

	private void onRefreshBasePhoto() {
		// The reply comes back through onSuccessResult with callid_basephoto and is drawn by
		// mHandler message 4.
		YBT_BasePhotoLisRequest pRequest = new YBT_BasePhotoLisRequest(callid_basephoto, stu.stuid);
		SendRequets(pRequest, "post", false);
	}

	@Override
	public void onClick(View v) {
		// Views are matched one by one in this order; btn_addclass and rl_grade only reach here
		// when initDatas or a successful quit gave them this listener.
		if(v.equals(btn_addclass)){
			Intent enterTeacherPhoneIntent = new Intent(ChildInfoActivity.this,JoinClassEnterTeacherPhoneActivity.class);
			enterTeacherPhoneIntent.putExtra("stuname", stu.stuname);
			enterTeacherPhoneIntent.putExtra("stuid", stu.stuid);
			startActivity(enterTeacherPhoneIntent);
		}else if(v.equals(rl_relationship)){
			Intent i = new Intent(ChildInfoActivity.this,ChooseRelationShipInfoActivity.class);
			startActivityForResult(i,requestCode_relationship);
		}else if(v.equals(rl_grade)){
			Intent i = new Intent(ChildInfoActivity.this,ChooseGradeInfoActivity.class);
			startActivityForResult(i,requestCode_grade);
		}else if(v.equals(rl_sex)){
			Intent i = new Intent(ChildInfoActivity.this,UpdateChildSexActivity.class);
			// The sex screen gets the current code and the student id; its result is read back as
			// the "sex" extra.
			i.putExtra("sex", stu.gender);
			i.putExtra("stuid", stu.stuid);
			startActivityForResult(i,requestCode_sex);
		}else if(v.equals(rl_historyclasszone)){
			Jump(HistoryClasszoneListActivity.class);
		}else if(v.equals(rl_exitclass)){
			// The confirmation dialog is given dialogHandler, whose message 1 sends the quit
			// request.
			AlertDialogForSure alert = new AlertDialogForSure(dialogHandler, "删除后，该孩子将不在您的列表中，也收不到和他相关的信息", null, "删除", "取消");
			alert.showDialog(this);
		}else if(v.equals(rl_qcode)){
			Intent i = new Intent(ChildInfoActivity.this,ChildQcodeActivity.class);
			// The child is converted to the common module's STU type by serializing it to JSON
			// with Gson and parsing it back, which carries over fields whose names match.
			i.putExtra("stu", GsonUtil.getInstance().toObject(GsonUtil.getInstance().toJson(stu), cn.dortanor.common.service.classzone.bean.STU.class));
			startActivity(i);
		}else if(v.equals(rl_jizhun)){
			takephotoDialog();
		}
	}

	private void takephotoDialog() {
		// Bottom sheet offering camera, gallery or cancel; each choice first dismisses the dialog
		// unless the activity is finishing.
		final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
		Window dialogWindow = photoDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.mystyle3); // 添加动画

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.photoselect, null);

		Button btn_takePicture = (Button) layout
				.findViewById(R.id.btn_takePicture);
		Button btn_selectPicture = (Button) layout
				.findViewById(R.id.btn_selectPicture);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);

		btn_takePicture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}

				// The camera opens through onCamera from the permission callback, so currentFile
				// is only set once that callback runs.
				PermissionsUtil. openCameraPermissions(activity, granted -> onCamera());
			}
		});
		btn_selectPicture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}

				// Gallery picking goes through onSelectPic from this permission callback.
				PermissionsUtil. openVideoPermissions(activity, granted -> onSelectPic());
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
			}
		});

		photoDialog.setContentView(layout);
		photoDialog.setCanceledOnTouchOutside(false);
		photoDialog.show();

		// The width is stretched to the full display width after show(), when the dialog window's
		// attributes are in place.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = photoDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = display.getWidth(); // 宽度
		photoDialog.getWindow().setAttributes(p);
	}

	private void onCamera(){
		// Path of the photo file the camera will write; read back in onActivityResult under
		// request code 1.
		currentFile = PhotoUtils.takePicture(this);
	}

	private void onSelectPic(){
		// Opens a single-image picker; the chosen path returns under REQUEST_SELECT_LOCAL_PIC.
		MediaLibUtil.singleCropImage(activity, false, REQUEST_SELECT_LOCAL_PIC);
	}

	public String currentFile;

	@Override
	public void onSuccessResult(HttpResultBase base) {
		super.onSuccessResult(base);

		// Message 2 closes the loading dialog opened in onStartResult, for every reply and before
		// any call-specific handling.
		mHandler.sendEmptyMessage(2);

		if(base.getCallid() == callid_imgupload){
			YBT_UpLoadFileResult avatarFileResult = (YBT_UpLoadFileResult) base;
			// A successful upload chains a second request that stores the new file id as the
			// avatar. stu.avatar is set right away so that message 1, sent when that update
			// succeeds, loads the new image.
			if(1 == avatarFileResult.datas.resultCode){
				YBT_UpdateMyChildInfoRequest yRequest = new YBT_UpdateMyChildInfoRequest(callid_avatare, stu.stuid);
				yRequest.setAvatarid(avatarFileResult.datas.data.fileId);
				SendRequets(yRequest, "post",false);
				stu.avatar = avatarFileResult.datas.data.fileId;
			}

		}else if(base.getCallid() == callid_avatare){
			mHandler.sendEmptyMessage(1);
		}else if(base.getCallid() == callid_quitclass){
			YBT_QuitClassResult avatarFileResult = (YBT_QuitClassResult) base;
			// Class-zone screens are told to refresh their unit list before the result code is
			// checked in message 3.
			BroadcastUtils.sendBroadcast(activity, "classzone_refresh_unit_recviver", null);
			mHandler.obtainMessage(3, avatarFileResult.datas).sendToTarget();
		}else if(base.getCallid() == callid_basephoto){
			YBT_BasePhotoLisResult avatarFileResult = (YBT_BasePhotoLisResult) base;
			mHandler.obtainMessage(4, avatarFileResult.datas).sendToTarget();
		}
	}

	private void upLoadPic(String selectFile) {
		String fileName = "";
		String fileSort = "1";
		// The file name becomes the upload's foreign key, sent with an empty file name and fixed
		// sort and table codes.
		String foreignKey = FileUtils.getFileName(selectFile);
		String foreignTable = "12";

		if(selectFile != null){
			// When the image carries a non-zero rotation, e.g. 90, it is decoded, rotated by 90
			// and saved over the same file, so the upload sends an upright picture; both bitmaps
			// are recycled after saving.
			int degree = ImageUtil.readPictureDegree(selectFile);
			if(degree != 0){
				Bitmap bitmap = 	ImageUtil.getLoacalBitmap(selectFile);
				Bitmap bitmapp = 	ImageUtil.rotaingImageView(degree, bitmap);
				ImageUtil.saveImage(bitmapp, selectFile);
				bitmap.recycle();
				bitmapp.recycle();
			}
		}

		YBT_UpLoadFileRequest upLoadImgRequest = new YBT_UpLoadFileRequest(callid_imgupload, selectFile,fileSort, foreignKey,foreignTable,fileName);
		SendRequets(upLoadImgRequest, "post", false);
	}

	@Override
	public void onFailResult(HttpResultBase base) {
		super.onFailResult(base);
		// Failures also close the loading dialog; only a failed avatar upload shows a message.
		mHandler.sendEmptyMessage(2);
		if(base.getCallid() == callid_imgupload){
			alertCommonText("头像上传失败");
		}
	}

	@Override
	public void onStartResult(int callId, Object obj) {
		super.onStartResult(callId, obj);
		// Every request, including the background base-photo one, shows this dialog until a
		// success or fail reply sends message 2.
		showLoadDialog("请稍候");
	}


	/**
	 * Tells other screens, and this activity's own receiver, that the child changed. The avatar
	 * extra carries the current stu.avatar.
	 */
	private void sendChildChanged() {
		Intent i = new Intent();
		i.setAction("ME_CHILD_PHOTO");
		i.putExtra("avatar", stu.avatar);
		sendBroadcast(i);
	}

	/**
	 * Applies reply results on the thread this handler was created on; message 2 only closes the
	 * loading dialog.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// The avatar update succeeded: reload the head image and broadcast, which also
				// reaches this activity's own receiver.
				img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET+stu.avatar,R.drawable.face_img,R.drawable.face_img);

				sendChildChanged();
				break;
			case 2:
				DismissLoadDialog();
				break;
			case 3:
				YBT_QuitClassResult.YBT_QuitClassDatas datas = (YBT_QuitClassResult.YBT_QuitClassDatas) msg.obj;
				// On a successful quit the local state is reset to the no-class layout and the
				// screen closes; any other code shows the server's message.
				if(datas.resultCode == 1){
					stu.unitname = null;
					btn_addclass.setVisibility(View.VISIBLE);
					tv_xxtinfo_school.setVisibility(View.GONE);
					tv_xxtinfo_class.setVisibility(View.GONE);

					btn_addclass.setOnClickListener(ChildInfoActivity.this);
					rl_grade.setOnClickListener(ChildInfoActivity.this);

					finish();
				}else{
					alertCommonText(datas.resultMsg);
				}
				break;
			case 4://基础头像列表返回

				YBT_BasePhotoLisResult.YBT_BasePhotoListDatas basePhotoLisDatas = (YBT_BasePhotoLisResult.YBT_BasePhotoListDatas) msg.obj;
				// Up to four base photos fill the slots in list order. A shorter list leaves the
				// later slots unchanged and extra items are ignored; for example, three items set
				// slots 1 to 3.
				if(basePhotoLisDatas.resultCode ==1 && basePhotoLisDatas.data != null && basePhotoLisDatas.data.size()>0){
					img_jizhun1.setImageUrl(basePhotoLisDatas.data.get(0).filePath);
					if(basePhotoLisDatas.data.size()>1){
						img_jizhun2.setImageUrl(basePhotoLisDatas.data.get(1).filePath);
					}
					if(basePhotoLisDatas.data.size()>2){
						img_jizhun3.setImageUrl(basePhotoLisDatas.data.get(2).filePath);
					}
					if(basePhotoLisDatas.data.size()>3){
						img_jizhun4.setImageUrl(basePhotoLisDatas.data.get(3).filePath);
					}
				}

				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case requestCode_relationship:
				// The choice is applied to stu and the view at once and the update is posted; its
				// reply only closes the loading dialog, and a failed reply leaves the local change
				// in place.
				if(resultCode==RESULT_OK){
					relationshipBean = (YBT_GetRelationshipInfoResponse.RelationshipBean) data.getSerializableExtra("datas");
					stu.relationship = relationshipBean.id;
					stu.relationname = relationshipBean.name;

					YBT_UpdateMyChildInfoRequest yRequest = new YBT_UpdateMyChildInfoRequest(callid_relationship, stu.stuid);
					yRequest.setRelationship(stu.relationship);
					SendRequets(yRequest, "post",false);
					tv_relationship.setText(stu.relationname);

					sendChildChanged();
				}
				break;
			case requestCode_grade:
				if(resultCode==RESULT_OK){
					gradeBean = (YBT_GetGradeInfoResponse.GradeBean) data.getSerializableExtra("datas");
					stu.gradeid = gradeBean.id;
					stu.gradename = gradeBean.name;

					YBT_UpdateMyChildInfoRequest yRequest = new YBT_UpdateMyChildInfoRequest(callid_grade, stu.stuid);
					yRequest.setGradeid(stu.gradeid);
					SendRequets(yRequest, "post",false);
					tv_grade.setText(stu.gradename);

					sendChildChanged();
				}
				break;
			case requestCode_sex:
				if (resultCode == RESULT_OK) {
					// The sex screen returns the code under the "sex" extra; unlike relationship
					// and grade, no update request is sent from this screen.
					stu.gender = (String) data.getSerializableExtra("sex");

					if("1".equals(stu.gender)){
						tv_sex.setText("男");
					}else if("2".equals(stu.gender)){
						tv_sex.setText("女");
					}

					sendChildChanged();
				}
				break;
			case requestCode_card:
				if(resultCode == RESULT_OK && data != null){
					stu = (STU) data.getSerializableExtra("datas");
				}
				break;
			case 1://拍照返回
				// Any result other than cancel counts; the captured file goes through
				// ImageUtil.getimage and the path it returns is uploaded.
				if(resultCode != RESULT_CANCELED){
					if(currentFile!=null){
						currentFile = ImageUtil.getimage(currentFile);
						upLoadPic(currentFile);
					}
				}
				break;
			case REQUEST_SELECT_LOCAL_PIC:
				if (resultCode == RESULT_OK && data != null) {
					// Only the first picked image is uploaded; a null or empty list does nothing.
					List<String> file = MediaLibUtil.matisseImageByIntent(data);
					if(file != null && file.size() > 0){
						upLoadPic(file.get(0));
					}
				}
				break;
			default:
				break;
		}
	};

	/**
	 * Message 1 sends the quit-class request, whose reply is handled under callid_quitclass.
	 */
	private Handler dialogHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				YBT_QuitClassRequest yRequest = new YBT_QuitClassRequest(callid_quitclass, stu.stuid);
				SendRequets(yRequest, "post",false);
				break;
			default:
				break;
			}
		};
	};

	private CircleImageView img_jizhun1;
	private CircleImageView img_jizhun2;
	private CircleImageView img_jizhun3;
	private CircleImageView img_jizhun4;
	private ArrayList<String> imgSrcFileList = new ArrayList<>();

	/**
	 * ME_BASE_PHOTO refetches the base photo list. ME_CHILD_PHOTO copies the avatar extra into stu
	 * and reloads the head only when that value is non-empty.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("ME_BASE_PHOTO".equals(action)){
				onRefreshBasePhoto();
			}else if("ME_CHILD_PHOTO".equals(action)) {
				stu.avatar = intent.getStringExtra("avatar");
				if (!TextUtils.isEmpty(stu.avatar)){
					img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET+stu.avatar,R.drawable.face_img,R.drawable.face_img);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with regReceiver, called from setDatas.
		unRegRecviver();
	}

	private void regReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ME_BASE_PHOTO");
		filter.addAction("ME_CHILD_PHOTO");

		this.registerReceiver(receiver, filter);
	}

	private void unRegRecviver() {
		if (receiver != null){
			unregisterReceiver(receiver);
		}
	}
}
