/*
 * Lets the user write a new evaluation of an order or edit an existing one, with a star rating,
 * text, an anonymity box and up to nine images. setDatas sets up the image grid and requests the
 * stored evaluation, and the reply fills the views through initEvaluateDatas. On submit, every
 * image path in imgFileList becomes an UploadFile, and images that are not yet on the server are
 * uploaded one at a time. Each upload reply marks its file and calls startUpload again, and the
 * evaluation is sent once every file is marked. All network replies are posted to mHandler with
 * their call id as Message.what, so the call ids and the local codes DISMISS and SUBMIT_ERROR must
 * stay distinct.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.adapter.FileGridRvAdapter;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.UploadFile;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.module.order.bean.EvaluateInfo;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitEvaluateInfoRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitEvaluateInfoResult;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitEvaluateRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_SubmitEvaluateResult;
import cn.dortanor.module.weke.activity.WekeCourseDetailActivity;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.dortanor.ybt.view.TitleBarView;

import com.galtalin.lky.galtalin.main.MediaLibUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SendEvaluateActivity extends BaseActivity implements OnClickListener, ResultInterface, FileGridRvAdapter.IFileHandlerListener {

	/**
	 * Call id of the evaluation submit request, and the Message.what under which its reply reaches
	 * mHandler.
	 */
	private static final int CALLID = 1;
	private static final int CALLID_FILE_UPLOAD = 0;//文件上传
	private static final int CALLID_EVALUATE_INFO = 2;//获取评价信息

	/**
	 * Local handler codes that never come from a request: one dismisses the loading dialog, the
	 * other shows the submit error.
	 */
	private static final int DISMISS = 5;
	private static final int SUBMIT_ERROR = 6;

	private TitleBarView titleView;
	private LoadImageView headiv;
	private TextView titletv;
	private TextView numtv;
	private RatingBar room_ratingbar;
	private EditText et_evaluate_content;
	private Button btn_commit_evaluate;
	private LinearLayout qx_order_detail_layout;
	EvaluateInfo info;
	OrderDetail datas;

	private CheckBox checkbox_niming;

	private FileGridRvAdapter adapter;
	/**
	 * Cap on attached images, shared by the adapter, onAdd and onSelectPic.
	 */
	private static final int IMAGE_COUNT = 9;
	RecyclerView picGv;


	/**
	 * Set by onCamera and read back in onActivityResult under request code 1.
	 */
	public String currentFile;//当前拍摄的照片
	/**
	 * Mixes local file paths with server URLs ending in "&imgsize=m" that initEvaluateDatas adds.
	 * The adapter displays this list and submit rebuilds the upload list from it.
	 */
	public ArrayList<String> imgFileList;//需要上传的图片文件列表
	/**
	 * Rebuilt on each submit that has images. startUpload walks it and addEvaluate reads the file
	 * ids from it.
	 */
	public List<UploadFile> imageUploadList;//需要上传的图片文件列表
	public final int request_selectPic = 8;

	/**
	 * Maps each server URL built in initEvaluateDatas back to its file id, so stored images are
	 * reused and not uploaded again.
	 */
	HashMap<String, String> fileIdMap = new HashMap<>();

	private int type = 0;//0：新增评价；1：修改评价


	@Override
	public void setContentView() {
		imgFileList = new ArrayList<String>();
		imageUploadList = new ArrayList<UploadFile>();
		setContentView(R.layout.activity_send_evaluate);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		headiv = (LoadImageView) findViewById(R.id.qx_order_detail_head_iv);
		titletv = (TextView) findViewById(R.id.qx_order_detail_title_tv);
		numtv = (TextView) findViewById(R.id.qx_order_detail_num_tv);

		room_ratingbar = (RatingBar) findViewById(R.id.room_ratingbar);

		et_evaluate_content = (EditText) findViewById(R.id.et_evaluate_content);
		btn_commit_evaluate = (Button) findViewById(R.id.btn_commit_evaluate);
		qx_order_detail_layout = (LinearLayout) findViewById(R.id.qx_order_detail_layout);
		checkbox_niming = (CheckBox) findViewById(R.id.checkbox_niming);

		picGv = (RecyclerView) findViewById(R.id.et_evaluate_pics);
	}

	@Override
	public void setListener() {
		btn_commit_evaluate.setOnClickListener(this);
		qx_order_detail_layout.setOnClickListener(this);

		titleView.setLeftClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		Intent i = getIntent();
		// The caller must pass the order here. Its ordersn, buyAmount, dataType, activityId and
		// courseId are read later without null checks.
		datas = (OrderDetail) i.getSerializableExtra("datas");
		type = i.getIntExtra("type", 0);

		if (type == 1){
			btn_commit_evaluate.setText("修改评价");
		}
	}


	/**
	 * Dispatches on msg.what. That value is either a request call id forwarded by onSuccessResult
	 * or a local code sent by the stop and fail callbacks.
	 */
	Handler mHandler =new Handler(){

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == CALLID){
				QZ_SubmitEvaluateResult result = (QZ_SubmitEvaluateResult) msg.obj;
				// Only result code 1 closes the screen. Other codes leave it open, and the DISMISS
				// sent from onStopResult hides the dialog.
				if (result.datas.resultCode == 1){//成功
					alertCommonText(result.datas.resultMsg);
					finish();
				}
			}else if (msg.what == CALLID_FILE_UPLOAD) {
				YBT_UpLoadFileResult result =(YBT_UpLoadFileResult) msg.obj;
				if (1 == result.datas.resultCode) {
					// The tag is the file path set in upLoadPic. Every entry with that path
					// receives the returned file id.
					String id =(String) result.getTag();

					for (UploadFile f : imageUploadList) {
						if (f.path.equals(id)) {
							f.fileId = result.datas.data.fileId;
							f.isUpload = true;
						}
					}

					// Continues the chain: either the next unmarked file is uploaded or, when none
					// is left, the evaluation is submitted.
					startUpload();
				}else{
					// A non-success upload code stops the chain, so no evaluation is sent.
					DismissLoadDialog();
					alertCommonText("提交评价失败!");
				}
			}else if (msg.what == DISMISS) {
				DismissLoadDialog();
			}
			else if (msg.what == SUBMIT_ERROR) {
				alertCommonText("提交评价失败!");
			}else if (msg.what == CALLID_EVALUATE_INFO){
				QZ_SubmitEvaluateInfoResult result = (QZ_SubmitEvaluateInfoResult) msg.obj;
				// The views are filled only for result code 1 with data. Otherwise they stay empty
				// and info stays null, which disables navigation in onClick.
				if ((result.datas.getResultCode() == 1)
						&& (result.datas.data != null)){
					EvaluateInfo evaluateInfo = result.datas.data;
					initEvaluateDatas(evaluateInfo);
				}

			}
		}
	};


	/**
	 * Keeps the loaded evaluation in info, which onClick uses for navigation, and copies its
	 * fields into the views.
	 */
	private void initEvaluateDatas(EvaluateInfo info){
		this.info = info;

		headiv.setImageUrl(info.getImgurl());
		titletv.setText(info.getName());

		// A positive score locks the rating bar as an indicator, so a scored evaluation keeps its
		// rating. For example, "4" shows four stars read-only, while an empty score or "0" leaves
		// the bar editable.
		if ((!TextUtils.isEmpty(info.getScore())) && (Float.parseFloat(info.getScore()) > 0)) {
			room_ratingbar.setIsIndicator(true);
			room_ratingbar.setRating(Float.parseFloat(info.getScore()));
		} else {
			room_ratingbar.setIsIndicator(false);
		}

		if (info.getIsAnonymity() == 1){
			checkbox_niming.setChecked(true);
		}
		else {
			checkbox_niming.setChecked(false);
		}
		et_evaluate_content.setText(info.getContent());
		SpannableStringBuilder style = new SpannableStringBuilder();
		style.append("数量：");
		// The quantity comes from the order passed in the intent, not from the evaluation, and is
		// styled apart from its label.
		SpannableString sp = new SpannableString(datas.buyAmount);
		sp.setSpan(new TextAppearanceSpan(this, R.style.qx_order_detil_num), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.append(sp);
		numtv.setText(style);

		// Only in edit mode: ids "a,b" become two display URLs. Each URL is mapped back to its id,
		// so submit treats it as already uploaded.
		if (type == 1 && !TextUtils.isEmpty(info.getFileIds())){
			String[] fileIdArr = info.getFileIds().split(",");
			for (int i=0; i< fileIdArr.length; i++){
				String fileUrl = ImageUtil.fileIdImageToPath(fileIdArr[i]) + "&imgsize=m";
				imgFileList.add(fileUrl);
				fileIdMap.put(fileUrl, fileIdArr[i]);
			}

			adapter.setData(imgFileList);
		}
	}

	private void getEvaluateInfoRequest(){
		QZ_SubmitEvaluateInfoRequest request = new QZ_SubmitEvaluateInfoRequest(CALLID_EVALUATE_INFO);
		request.setOrdersn(datas.ordersn);

		// The call id CALLID_EVALUATE_INFO makes the reply land in the handler branch that calls
		// initEvaluateDatas.
		SendRequets(request, "post", false);
	}

	@Override
	public void setDatas() {
		// The adapter shares the same imgFileList instance and is created before the info request,
		// because initEvaluateDatas calls adapter.setData.
		adapter = new FileGridRvAdapter(activity, IMAGE_COUNT);
		adapter.setData(imgFileList);
		picGv.setAdapter(adapter);
		picGv.setLayoutManager(new GridLayoutManager(activity, 4));

		getEvaluateInfoRequest();
	}

	@Override
	public void onClick(View v) {
		if(v.equals(btn_commit_evaluate)){
			doEvaluate();
		}
		else if (v.equals(qx_order_detail_layout)){
			// Order type 3 opens the program detail by activityId. Other types need the loaded
			// info: info type "1" opens the course detail, and any other value opens the player
			// with the order's courseId.
			if (datas.dataType == 3){
				Intent intent = new Intent(activity, QuXueProgramDetailActivity.class);
				intent.putExtra("activityId", datas.activityId);

				startActivity(intent);
			}
			else {
				if (info == null) return;

				if ("1".equals(info.getDataType())){
					Intent intent = new Intent(activity, WekeCourseDetailActivity.class);
					intent.putExtra("specialId", info.getDataId());

					startActivity(intent);
				}
				else {
					Intent intent = new Intent(activity, WekePlayActivity.class);
					intent.putExtra("specialId", info.getDataId());
					intent.putExtra("courseId", datas.courseId);

					startActivity(intent);
				}
			}
		}
	}

	public void onAdd() {
		// The count includes stored server images, so old and new images together cannot exceed
		// nine.
		if (getFileCount() >= IMAGE_COUNT) {
			alertFailText("最多添加"+IMAGE_COUNT+"个附件");
			return;
		} else {
			takephotoDialog();
		}
	}

	private void doEvaluate(){
		String content = et_evaluate_content.getText().toString();

		// Empty text and text shorter than five characters are rejected before any upload. For
		// example, a four-character text stops here.
		if (TextUtils.isEmpty(content)) {
			alertCommonText("请输入评价内容");
			return;
		}
		else{
			if (content.length() < 5){
				alertCommonText("评价内容小于五个字");
				return;
			}
		}

		boolean isAnony = checkbox_niming.isChecked();

		showLoadDialog("提交中...");//开启进度条
		submit();
	}

	private void submit(){
		// A path counts as stored only if it contains both "http" and "&imgsize=m", which holds
		// for URLs from initEvaluateDatas. Any other path, including an http URL without that
		// suffix, is uploaded.
		if (imgFileList != null && imgFileList.size() > 0) {
			imageUploadList.clear();
			for (String filePath : imgFileList) {
				UploadFile f = new UploadFile();
				if (!filePath.contains("http") || !filePath.contains("&imgsize=m")){
					f.path = filePath;
					f.isUpload = false;
				}
				else {
					f.path = filePath;
					f.fileId = fileIdMap.get(filePath);
					f.isUpload = true;
				}
				imageUploadList.add(f);
			}
			startUpload();
		}
		else {
			// Without images, the evaluation is submitted at once.
			addEvaluate();
		}
	}

	private void startUpload(){
		// Uploads the first unmarked file and breaks to wait for its reply. The submit happens
		// only when the scan reaches the last index with every file marked. For example, with
		// [marked, marked, unmarked] the third file is uploaded, and the next scan submits.
		for (int i = 0; i < imageUploadList.size(); i++) {
			UploadFile f = imageUploadList.get(i);
			if (!f.isUpload) {
				upLoadPic(f);
				break;
			}else if (i == imageUploadList.size()-1){
				addEvaluate();
			}
		}
	}


	private void addEvaluate(){
		Log.e("提交评论","提交文本");
		String content = et_evaluate_content.getText().toString();
		// The anonymity checkbox is sent as "1" when checked and "0" otherwise.
		int isShare = (checkbox_niming.isChecked() ? 1 : 0);

		// File ids are joined with commas and the trailing comma is trimmed, so ids 7 and 9 give
		// "7,9".
		String fileidsString = "";
		for (UploadFile f: imageUploadList){
			fileidsString += f.fileId + ",";
		}
		if (fileidsString.length() > 0){
			fileidsString = fileidsString.substring(0,fileidsString.length() -1);
		}

		// The rating is truncated to an int, so 3.5 stars is sent as "3". Call id 1 routes the
		// reply to the CALLID branch.
		QZ_SubmitEvaluateRequest request = new QZ_SubmitEvaluateRequest(1, datas.ordersn, String.valueOf((int)(room_ratingbar.getRating())), fileidsString, content, String.valueOf(isShare));
		request.setIcallback(this);
		request.sendRequest("post", false);
	}

	private void takephotoDialog() {
		final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
		Window window = photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle3);

		View view = getLayoutInflater().inflate(R.layout.photo_notice_select, null);
		Button takePictureBtn = (Button) view.findViewById(R.id.btn_takePicture);
		Button selectPictureBtn = (Button) view.findViewById(R.id.btn_selectPicture);
		Button selectFileBtn = (Button) view.findViewById(R.id.btn_selectFile);
		Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);

		//去掉选择文档的选项
		selectFileBtn.setVisibility(View.GONE);

		takePictureBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each choice closes the sheet unless the activity is finishing. It then asks for
				// the matching permission and acts only when the permission is granted.
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
				PermissionsUtil.openCameraPermissions(activity, granted -> {
					if(granted){
						onCamera();
					}
				});
			}
		});

		selectPictureBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
				PermissionsUtil.openSDPermissions(activity, granted -> {
					if(granted){
						onSelectPic();
					}
				});
			}
		});

		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
			}
		});
		photoDialog.setContentView(view);
		photoDialog.setCanceledOnTouchOutside(false);
		photoDialog.show();
		Display d = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = photoDialog.getWindow().getAttributes();
		// Stretches the bottom sheet to the full display width.
		p.width = d.getWidth();
		photoDialog.getWindow().setAttributes(p);
	}

	public void onCamera() {
		currentFile = PhotoUtils.takePicture(this);
	}

	public void onSelectPic() {
		// The picker may return only the free slots, so three attached images leave six.
		int count = IMAGE_COUNT - getFileCount();
		MediaLibUtil.multipleImage(activity, count, request_selectPic);
	}

	public int getFileCount() {
		return getImgFileListSize();
	}

	public int getImgFileListSize() {
		int size = 0;
		if (imgFileList == null) {

		} else {
			size = imgFileList.size();
		}
		return size;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// Request code 1 is handled as the camera result and uses the path saved by onCamera.
			if (requestCode == 1) {
				if (!TextUtils.isEmpty(currentFile)) {
					List<String> fileList = new ArrayList<>();
					fileList.add(currentFile);
					showFile(fileList);
				}
			} else if ((requestCode == request_selectPic) && (resultCode == RESULT_OK) && (data != null)) {
				List<String> files = MediaLibUtil.matisseImageByIntent(data);
				showFile(files);
			}

		}

	}

	/**
	 * Non-local paths are added as they are. Local files are added only if they are pictures, as
	 * the path that ImageUtil.getimage returns, and other local files are dropped.
	 */
	public void showFile(List<String> files) {
		if (imgFileList == null) {
			imgFileList = new ArrayList<>();
		}

		for (String filePath : files) {
			if (!FileUtils.isLoaclFile(filePath)) {
				imgFileList.add(filePath);
			} else if (FileUtils.isPic(filePath)) {
				String filename = ImageUtil.getimage(filePath);
				String path = new String(filename);
				imgFileList.add(path);
			}
		}

		adapter.setData(imgFileList);
	}

	private void upLoadPic(UploadFile f) {
		if (f != null){
			// A picture whose rotation degree is not zero is rotated and saved over the same path
			// before upload, and both bitmaps are then recycled.
			int digree = ImageUtil.readPictureDegree(f.path);
			if (digree != 0){
				Bitmap bitmap = ImageUtil.getLoacalBitmap(f.path);
				Bitmap rotated = ImageUtil.rotaingImageView(digree, bitmap);
				ImageUtil.saveImage(rotated, f.path);
				bitmap.recycle();
				rotated.recycle();
			}
		}
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(CALLID_FILE_UPLOAD, f.path, "1", FileUtils.getFileName(f.path), "11", "");
		// The path is the tag, which the handler uses to find the file in imageUploadList when the
		// reply arrives.
		request.setTag(f.path);
		request.setIcallback(this);
		request.sendRequest("post", false);
	}

	@Override
	public void onStartResult(int callId, Object s) {
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// The call id becomes Message.what, so the handler tells the submit, upload and info
		// replies apart.
		Message msg = new Message();
		msg.what = result.getCallid();
		msg.obj = result;
		mHandler.sendMessage(msg);
	}

	@Override
	public void onStopResult(int callId, Object s) {
		super.onStopResult(callId, s);
		// Only the end of the submit request dismisses the dialog. Upload ends do not, so the
		// loading dialog stays up across the whole upload chain.
		if(callId == CALLID){
			mHandler.sendEmptyMessage(DISMISS);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		// A failed upload also shows the submit error, and every failure dismisses the loading
		// dialog.
		if(result.getCallid() == CALLID_FILE_UPLOAD){
			mHandler.sendEmptyMessage(SUBMIT_ERROR);
		}
		mHandler.sendEmptyMessage(DISMISS);
	}

	@Override
	public void deleteFile(int position, String path) {

		// Removes only the first entry equal to path and ignores position. Its fileIdMap entry is
		// kept.
		for (Iterator<String> iterator = imgFileList.iterator();iterator.hasNext();) {
			String s = iterator.next();
			if (s.equals(path)) {
				iterator.remove();
				break;
			}
		}
		adapter.setData(imgFileList);
	}

	@Override
	public void addFile() {
		// Requests from the adapter go through onAdd, so the nine-image limit applies to them too.
		onAdd();
	}
}
