/*
 * Collects a child's name, sex, optional grade, required relationship and optional avatar, then
 * posts them as one add-child request. Grade and relationship come back from two picker activities
 * through onActivityResult. The avatar comes from the camera or the gallery, is rotated upright if
 * needed and uploaded first, and the returned file id is kept for the later commit. Both network
 * replies arrive in onSuccessResult and are told apart by call id. The "type" extra decides
 * whether a successful commit opens the teacher-phone join step or returns to HomeActivity.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.login.network.YBT_AddChildInfoRequest;
import cn.dortanor.ybt.ui.login.network.YBT_AddChildInfoResponse;
import cn.dortanor.ybt.ui.login.network.YBT_GetGradeInfoResponse;
import cn.dortanor.ybt.ui.login.network.YBT_GetRelationshipInfoResponse;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.ybt.util.InputFilterEmoji;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;

import com.galtalin.lky.galtalin.main.MediaLibUtil;

import java.util.ArrayList;
import java.util.List;

public class RegisterSupplyInfoActivity extends BaseActivity {
	
	private TitleBarView titleView;
	private EditText et_childname_value;
	private TextView tv_grade_value;
	private TextView tv_relation_value;
	private ImageView child_sex_boy;
	private ImageView child_sex_girl;
	private Button btn_commit;

	private RelativeLayout rl_grade;
	private RelativeLayout rl_relation;

	List<YBT_GetRelationshipInfoResponse.RelationshipBean> relationlist = new ArrayList<YBT_GetRelationshipInfoResponse.RelationshipBean>();

	public static final int REQUEST_SELECT_LOCAL_PIC = 8;

	/**
	 * 1 for boy and 2 for girl, set by the two sex icons; it is sent as a string in the add-child
	 * request.
	 */
	private int sex = 1;
	/**
	 * Always overwritten in initDatas, so this initial 1 is never what onSuccessResult reads.
	 */
	private int type = 1;

	private String stuname = null;
	private String relationshipId = null;
	public static final int requestCode_grade = 10001;
	public static final int requestCode_relationship = 10002;
	private String gradeid = null;
	private String avatarid = null;

	private CircleImageView upload_head_logo;

	YBT_GetRelationshipInfoResponse.RelationshipBean relationshipBean = null;

	YBT_GetGradeInfoResponse.GradeBean gradeBean = null;

	/**
	 * These call ids let onSuccessResult and onFailResult tell an add-child reply from an
	 * avatar-upload reply; they must stay distinct.
	 */
	private static int callid_addchild = 3;
	private static int callid_imgupload = 4;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_register_supply_info);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		et_childname_value = (EditText) findViewById(R.id.et_childname_value);
		tv_grade_value = (TextView) findViewById(R.id.tv_grade_value);
		tv_relation_value = (TextView) findViewById(R.id.tv_relation_value);
		child_sex_boy = (ImageView) findViewById(R.id.child_sex_boy);
		child_sex_girl = (ImageView) findViewById(R.id.child_sex_girl);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		upload_head_logo = (CircleImageView) findViewById(R.id.upload_head_logo);

		rl_grade = (RelativeLayout) findViewById(R.id.rl_grade);
		rl_relation = (RelativeLayout) findViewById(R.id.rl_relation);

		// Replaces any filters already on the name field with the emoji filter alone.
		et_childname_value.setFilters(new InputFilter[]{new InputFilterEmoji(RegisterSupplyInfoActivity.this)});

	}

	@Override
	public void setListener() {
		rl_grade.setOnClickListener(oncl);
		rl_relation.setOnClickListener(oncl);

		child_sex_boy.setOnClickListener(oncl);
		child_sex_girl.setOnClickListener(oncl);

		btn_commit.setOnClickListener(oncl);
		upload_head_logo.setOnClickListener(oncl);

		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		// A missing extra gives 0, which selects the join-class flow in onSuccessResult.
		type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			btn_commit.setText("下一步");
		}
	}

	/**
	 * One shared listener for every clickable view in setListener, dispatching on which view was
	 * clicked.
	 */
	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(upload_head_logo)) {
				takephotoDialog();
			} else if (v.equals(rl_grade)) {
				Intent intent = new Intent(RegisterSupplyInfoActivity.this,
						ChooseGradeInfoActivity.class);
				startActivityForResult(intent, requestCode_grade);
			} else if (v.equals(rl_relation)) {
				Intent intent = new Intent(RegisterSupplyInfoActivity.this,
						ChooseRelationShipInfoActivity.class);
				startActivityForResult(intent, requestCode_relationship);
			} else if (v.equals(child_sex_boy)) {
				sex = 1;
				child_sex_boy.setBackgroundResource(R.drawable.boy_icon_selected);
				child_sex_girl.setBackgroundResource(R.drawable.girl_icon_unselected);
			} else if (v.equals(child_sex_girl)) {
				sex = 2;
				child_sex_boy.setBackgroundResource(R.drawable.boy_icon_unselected);
				child_sex_girl.setBackgroundResource(R.drawable.girl_icon_selected);
			} else if (v.equals(btn_commit)) {
				btnCommit();
			}
		}
	};

	/**
	 * Only the name and the relationship are checked, so gradeid and avatarid go out as null when
	 * no grade was picked or no avatar was uploaded.
	 */
	private void btnCommit() {
		stuname = et_childname_value.getText().toString();
		if (TextUtils.isEmpty(stuname)) {
			alertCommonText("请输入孩子姓名");
			return;
		}

		if (relationshipBean == null) {
			alertCommonText("请选择孩子关系");
			return;
		}

		// The button stays disabled until onStopResult re-enables it, which blocks a second submit
		// while the first is in flight.
		btn_commit.setEnabled(false);
		// The relationship id is read from the chosen bean rather than from the relationshipId
		// field.
		YBT_AddChildInfoRequest request = new YBT_AddChildInfoRequest(
				callid_addchild, stuname, gradeid, relationshipBean.id,
				String.valueOf(sex), avatarid);
		SendRequets(request, "post", false);
	}

	@Override
	public void onSuccessResult(HttpResultBase resultBase) {
		super.onSuccessResult(resultBase);
		DismissLoadDialog();
		if (resultBase.getCallid() == callid_addchild) {
			YBT_AddChildInfoResponse response = (YBT_AddChildInfoResponse) resultBase;
			// A resultCode of 1 counts as success; any other value shows the server's resultMsg.
			if (response.datas.resultCode == 1) {

				if (type == 0) {
					Intent intent21 = new Intent(
							RegisterSupplyInfoActivity.this,
							JoinClassEnterTeacherPhoneActivity.class);
					// The name is re-read from the field rather than from stuname, so edits made
					// after commit are passed on.
					intent21.putExtra("stuname", et_childname_value.getText().toString());
					intent21.putExtra("stuid", response.datas.data.stuid);
					intent21.putExtra("type", 0);
					startActivity(intent21);
					finish();
				} else {
					// Clears the needSupplyInfo flag so later code that checks it knows this info
					// has been supplied.
					SharePrefUtil.saveBoolean(RegisterSupplyInfoActivity.this, "needSupplyInfo", false);
					Intent intent = new Intent();
					intent.setClass(RegisterSupplyInfoActivity.this,
							HomeActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
					// HomeActivity in the task instead of stacking a new one on top of them.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			} else {
				alertCommonText(response.datas.resultMsg);
			}
		} else if (resultBase.getCallid() == callid_imgupload) {
			YBT_UpLoadFileResult response = (YBT_UpLoadFileResult) resultBase;
			if (1 == response.datas.resultCode) {
				// Kept for the next btnCommit; an upload that finishes after commit is not
				// included in that request.
				avatarid = response.datas.data.fileId;

				// The URL is passed through mHandler with what = 1, and the avatar view loads it
				// there.
				Message mess = new Message();
				mess.what = 1;
				mess.obj = response.datas.data.fileUrl;
				mHandler.sendMessage(mess);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase resultBase) {
		// Only add-child failures show an alert; an upload failure falls through to the base
		// handling alone.
		if (resultBase.getCallid() == callid_addchild) {
			alertCommonText("孩子信息添加失败, 请稍后尝试");
		}
		super.onFailResult(resultBase);
	}

	@Override
	public void onStopResult(int callID, Object errorMessage) {
		// Undoes the disable from btnCommit and closes the loading dialog.
		btn_commit.setEnabled(true);
		DismissLoadDialog();
		super.onStopResult(callID, errorMessage);
	}

	@Override
	public void setDatas() {

	}

	/**
	 * 服务器图片显示
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 1 is handled, and it loads the URL into the avatar with the face
			// drawable as both placeholder and error image.
			if (msg.what == 1) {
				String picPath = (String) msg.obj;
				upload_head_logo.setImageUrl(picPath, R.drawable.face,
						R.drawable.face);
			}
		}
	};
	private ArrayList<String> imgSrcFileList = new ArrayList<String>();

	/**
	 * Set by onCamera and read back when the request-code-1 result arrives.
	 */
	public String currentFile;

	/**
	 * 处理拍照、选图以及年级、关系选择的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 1 is handled as the camera result; any non-zero result code goes on,
			// because RESULT_CANCELED is 0.
			case 1:
				if (resultCode != 0) {
					if (currentFile != null) {
						// Swaps currentFile for the path ImageUtil.getimage returns, and that path
						// is what gets uploaded.
						currentFile = ImageUtil.getimage(currentFile);
						upLoadPic(currentFile);
					}
				}
				break;
			case REQUEST_SELECT_LOCAL_PIC: {// 单选图片
				// Returns rather than breaks, which has the same effect because nothing follows
				// the switch.
				if (resultCode != RESULT_OK) {
					return;
				}
				if (data != null) {
					List<String> paths = MediaLibUtil
							.matisseImageByIntent(data);
					// Only the first selected path is uploaded.
					if (paths != null && paths.size() > 0) {
						upLoadPic(paths.get(0));
					}
				}
			}
			break;
			case requestCode_grade: {
				if (resultCode == RESULT_OK) {
					// Assumes data is non-null whenever the result is RESULT_OK, and the chosen
					// bean arrives under the "datas" key.
					gradeBean = (YBT_GetGradeInfoResponse.GradeBean) data.getSerializableExtra("datas");
					gradeid = gradeBean.id;
					tv_grade_value.setText(gradeBean.name + "  ");
				}
				break;
			}
			case requestCode_relationship: {
				if (resultCode == RESULT_OK) {
					// Setting relationshipBean is what lets btnCommit pass its relationship check.
					relationshipBean = (YBT_GetRelationshipInfoResponse.RelationshipBean) data.getSerializableExtra("datas");
					tv_relation_value.setText(relationshipBean.name + "  ");
				}
				break;
			}

		}
	}

	// 选择头像图片的对话框
	private void takephotoDialog() {
		// Builds a bottom-anchored sheet with take-picture, select-picture and cancel buttons,
		// stretched to the full display width.
		final Dialog photoDialog = new Dialog(RegisterSupplyInfoActivity.this,
				R.style.MyDialog2);
		Window window = photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.mystyle3); // 添加动画

		View view = getLayoutInflater().inflate(R.layout.photoselect, null);
		Button btn_takePicture = (Button) view
				.findViewById(R.id.btn_takePicture);
		Button btn_selectPicture = (Button) view
				.findViewById(R.id.btn_selectPicture);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_takePicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each button dismisses the dialog only while the activity is not finishing.
				if (isFinishing() == false) {
					photoDialog.dismiss();
				}
				// The camera callback runs onCamera without looking at its argument, while the
				// gallery callback below runs onSelectPic only when result is true.
				PermissionsUtil.openCameraPermissions(activity, s -> onCamera());
			}
		});
		btn_selectPicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isFinishing() == false) {
					photoDialog.dismiss();
				}
				PermissionsUtil.openVideoPermissions(activity, result -> {
					if (result) {
						onSelectPic();
					}
				});
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isFinishing() == false) {
					photoDialog.dismiss();
				}
			}
		});

		photoDialog.setContentView(view);
		// The sheet can only be closed by one of its three buttons, not by touching outside it.
		photoDialog.setCanceledOnTouchOutside(false);
		photoDialog.show();

		// The width is set on the window attributes after show() and then written back, so the
		// sheet spans the whole display in pixels.
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		int displayWidth = defaultDisplay.getWidth();

		WindowManager.LayoutParams attributes = photoDialog.getWindow()
				.getAttributes();
		attributes.width = displayWidth;

		photoDialog.getWindow().setAttributes(attributes);
	}

	protected void onCamera() {
		currentFile = PhotoUtils.takePicture(RegisterSupplyInfoActivity.this);
	}

	protected void onSelectPic() {
		// Opens the single-image crop picker, whose result returns under REQUEST_SELECT_LOCAL_PIC.
		MediaLibUtil.singleCropImage(activity, false, REQUEST_SELECT_LOCAL_PIC);
	}

	private void upLoadPic(String currentFile) {
		if (currentFile != null) {
			// When the picture reports a non-zero rotation, for example 90, the bitmap is rotated
			// by that amount and saved over the same file before upload; both bitmaps are recycled
			// afterwards.
			int degress = ImageUtil.readPictureDegree(currentFile);
			if (degress != 0) {
				Bitmap bm = ImageUtil.getLoacalBitmap(currentFile);
				Bitmap resultBitmap = ImageUtil.rotaingImageView(degress, bm);
				ImageUtil.saveImage(resultBitmap, currentFile);

				bm.recycle();
				resultBitmap.recycle();
			}
		}
		// The file name is taken from the path, and the reply comes back under callid_imgupload.
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(callid_imgupload,
				currentFile, "1", FileUtils.getFileName(currentFile),
				"12", "");
		SendRequets(request, "post", false);
	}

}
