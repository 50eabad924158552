/*
 * Runs a screen where the user writes a new review for an order, or edits an existing one, with a
 * star rating, text, an anonymity flag and up to nine pictures. Pictures come from the camera or
 * an album picker. Their paths are kept in imgFileList, which can also hold adapter marker
 * strings, and local pictures are mirrored into imageUploadList. On commit, submit uploads the
 * pending pictures one at a time. Each upload result comes back through onSuccessResult as a
 * Message to mHandler, which calls submit again until every picture has a file id, and then
 * addEvaluate posts the review. Network callbacks are handed to mHandler keyed by call id, so
 * their UI work runs in handleMessage.
 */
package cn.dortanor.ybt.quxue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.activity.notice.FilesGridViewAdp;
import cn.dortanor.ybt.bean.UploadFile;
import cn.dortanor.ybt.quxue.bean.OrderDetail;
import cn.dortanor.ybt.quxue.network.QZ_SubmitEvaluateRequest;
import cn.dortanor.ybt.quxue.network.QZ_SubmitEvaluateResult;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.album.AlbumMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表评价
 */
public class SendEvaluateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ResultInterface {
	
	/* 组件 */
	private RelativeLayout back_area;	///< 返回按钮
	private TextView tv_title;			///< 标题
	LoadImageView headiv;		///< 封面图
	TextView titletv;			///< 标题
	TextView numtv;				///< 数量
	private RatingBar room_ratingbar;	///< 评分
	private EditText et_evaluate_content;	///< 评价内容
	private Button btn_commit_evaluate;		///< 发表评价
	private LinearLayout qx_order_detail_layout; ///< 订单详情
	private CheckBox checkbox_niming;	///< 匿名
	
	/* 图片 */
	GridViewPlus picGv;
	Button addBtn;
	
	/**
	 * One entry per local picture path; isUpload and fileId are filled once the server accepts
	 * that file.
	 */
	public List<UploadFile> imageUploadList;
	FilesGridViewAdp imgFileAdapter;
	private static final int DISMISS = 5;
	public	final int request_selectPic = 8;
	/**
	 * Call ids come back in results and are reused as Message.what in mHandler, so they must stay
	 * distinct from DISMISS (5) and SUBMIT_ERROR (6).
	 */
	private static final int CALLID_FILE_UPLOAD = 0;
	private static final int CALLID = 1;
	/**
	 * 1 while delete mode is on, where tapping a picture removes it; 0 otherwise.
	 */
	public int gd_mode;
	
	@Override
	public void setContentView() {
		// Both lists are created here so that showFile, getFileCount and submit can rely on them
		// once pictures arrive.
		imgFileList =  new ArrayList<String>();
		imageUploadList = new ArrayList<UploadFile>();
		
		setContentView(R.layout.activity_send_evaluate);
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
		headiv = (LoadImageView) findViewById(R.id.qx_order_detail_head_iv);
		titletv = (TextView) findViewById(R.id.qx_order_detail_title_tv);
		numtv = (TextView) findViewById(R.id.qx_order_detail_num_tv);
		room_ratingbar = (RatingBar) findViewById(R.id.room_ratingbar);
		et_evaluate_content = (EditText) findViewById(R.id.et_evaluate_content);
		btn_commit_evaluate = (Button) findViewById(R.id.btn_commit_evaluate);
		qx_order_detail_layout = (LinearLayout) findViewById(R.id.qx_order_detail_layout);
		checkbox_niming = (CheckBox) findViewById(R.id.checkbox_niming);
		picGv = (GridViewPlus) findViewById(R.id.et_evaluate_pics);
		picGv.setOnItemClickListener(this);
		addBtn = (Button) findViewById(R.id.et_evaluate_bt_add);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);
		btn_commit_evaluate.setOnClickListener(this);
		qx_order_detail_layout.setOnClickListener(this);
		addBtn.setOnClickListener(this);
	}
	OrderDetail datas;
	private int type = 0; // 0代表是新增，1代表是修改
	@Override
	public void initDatas() {
		tv_title.setText("发表评价");
		
		// The caller must pass the order under "datas"; the code below and the later click and
		// submit paths dereference it without a check.
		datas = (OrderDetail)getIntent().getSerializableExtra("datas");
		type = getIntent().getIntExtra("type", 0);
		//修改评价内容
		if(type == 1){
			btn_commit_evaluate.setText("修改评价");
			// score is a string; a positive value such as "4.0" shows 4 stars read-only, while an
			// empty or zero score lets the user rate.
			if(!TextUtils.isEmpty(datas.score) && Float.parseFloat(datas.score) > 0){
				room_ratingbar.setIsIndicator(true); //评价完星级是不能修改的
				room_ratingbar.setRating(Float.parseFloat(datas.score));
			}else{
				room_ratingbar.setIsIndicator(false);
			}
			//是否匿名
			if(datas.isAnonymity == 1){
				checkbox_niming.setChecked(true);
			}else{
				checkbox_niming.setChecked(false);
			}
			//评价内容
			et_evaluate_content.setText(datas.content);
			
		}
		
		headiv.setImageUrl(datas.coverImgUrl);
		titletv.setText(datas.activityName);
		
		
		// Builds "数量：" followed by buyAmount; for buyAmount "2" only the "2" gets the
		// qx_order_detil_num text appearance.
		SpannableStringBuilder ssb=new SpannableStringBuilder(); 
		String numstr = "数量：";
		ssb.append(numstr);
		//改变文字内容写的方式--不同文字不同大小
		SpannableString ss1 = new SpannableString(datas.buyAmount);
		ss1.setSpan(new TextAppearanceSpan(this, R.style.qx_order_detil_num), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append(ss1);
		
		numtv.setText(ssb);
	}

	@Override
	public void setDatas() {
		imgFileAdapter = new FilesGridViewAdp(this, FilesGridViewAdp.flag_all, true, 4);
		picGv.setAdapter(imgFileAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_area)) {
			finish();
		}
		else if(v.equals(btn_commit_evaluate)){
			doEvaluate();
		}
		else if(v.equals(qx_order_detail_layout)){
			// Opens the program detail page for the activity this order belongs to.
			Intent intent = new  Intent(this,QuXueProgramDetailActivity.class);
			intent.putExtra("activityId", datas.activityId);
			startActivity(intent);
		}
		else if(v.equals(addBtn)){
			takephotoDialog();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		// The position is looked up in imgFileList, so adapter rows are taken to match its entries
		// one to one; marker strings trigger actions and any other entry is a picture.
		String item = imgFileList.get(position);
		if(item.equals(FilesGridViewAdp.addFlag)){
			onAdd();
		}
		else if(item.equals(FilesGridViewAdp.deleFlag)){
			onDelete();
		}
		else if(item.equals(FilesGridViewAdp.blankFlag)){
			// Tapping a blank cell leaves delete mode.
			imgFileAdapter.setShowDelFlag(false);
			gd_mode = 0;
		}
		else{
			onPressItem(position);
		}
	}
	
	public void onPressItem(int position){
		if(gd_mode == 1){
			imgFileList.remove(position);
			
			// When the last picture is removed, the list is cleared, dropping any markers, and the
			// add button comes back.
			if (getFileCount() > 0) {
				addBtn.setVisibility(View.GONE);
			}
			else{
				gd_mode = 0;
				imgFileList.clear();
				addBtn.setVisibility(View.VISIBLE);
			}
			imgFileAdapter.notifyDataSetChanged();
		}
	}
	
	public void onAdd(){
		int count = getFileCount();
		// The limit counts only real pictures, not marker entries.
		if(count >= 9){
			alertFailText("最多添加" + 9 + "个附件");
		}
		else{
			
			takephotoDialog();	
		}
	}
	
	public void onDelete(){
		gd_mode = 1;
		imgFileAdapter.setShowDelFlag(true);
	}
	private void doEvaluate() {
		String content = et_evaluate_content.getText().toString();
		// Text must be non-empty and at least five characters, so four characters are rejected
		// before anything is sent.
		if(TextUtils.isEmpty(content)){
			alertCommonText("请输入评价内容");
			return;
		}
		if(content.length() < 5){
			alertCommonText("评价内容小于五个字");
			return;
		}
		if(checkbox_niming.isChecked()){
			
		}else{
			
		}

		
		// The loading dialog stays up through the uploads and the final post.
		showLoadDialog("提交中...");
		submit();
	}
	
	private void submit(){
		if(imgFileList != null && imgFileList.size()>0){
			//数量不一致时从imgFileList重新生成imageUploadList
			if(imageUploadList == null || imageUploadList.size() != imgFileList.size()-2){
				imageUploadList.clear();
				for (String path : imgFileList) {
					if(!path.equals(FilesGridViewAdp.addFlag) 
							&& !path.equals(FilesGridViewAdp.blankFlag) 
							&& !path.equals(FilesGridViewAdp.deleFlag)){
						UploadFile uploadFile= new UploadFile();
						uploadFile.path=path;
						uploadFile.isUpload=false;
						imageUploadList.add(uploadFile);
					}
				}
			}
			// Starts the upload of the first picture not yet uploaded and returns; the upload
			// result calls submit again. With 2 pictures, the first uploaded and the second not,
			// the second is uploaded, and on the next pass the loop reaches i = 1 with both done
			// and calls addEvaluate.
			for(int i=0;i<imageUploadList.size();i++){
				UploadFile upload = imageUploadList.get(i);
				if(!upload.isUpload){
					upLoadPic(upload);
					return;
				}
				if (i == imageUploadList.size() - 1 ) {
					addEvaluate(); 
				}
			}
			
		}else{
			// No pictures, so the text goes out directly.
			addEvaluate(); 
		}
	}
	
	private void addEvaluate(){
		Log.e("提交评论", "提交文本");
		
		String content = et_evaluate_content.getText().toString();
		
		// 1 means anonymous and 0 means named, taken from the checkbox.
		int isAnonymity = 1;
		if(checkbox_niming.isChecked()){
			isAnonymity = 1;
		}else{
			isAnonymity = 0;
		}
		String pic_ids="";
		// Joins file ids with commas and drops the trailing comma, so ids 12 and 15 give "12,15"
		// and no pictures give "".
		for (UploadFile uploadFile : imageUploadList) {
			pic_ids = pic_ids+uploadFile.fileId+",";
		}
		if(pic_ids.length()>0){
			pic_ids = pic_ids.substring(0, pic_ids.length()-1);
		}

		// The rating is sent as a float string such as "4.0".
		QZ_SubmitEvaluateRequest request = new QZ_SubmitEvaluateRequest(CALLID, datas.orderId, String.valueOf(room_ratingbar.getRating()), pic_ids, content,  String.valueOf(isAnonymity));
		request.setIcallback(this);
		request.sendRequest("post",false);
	}
	public String currentFile;
	Handler mHandler = new Handler() {
		public void  handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == CALLID){
				QZ_SubmitEvaluateResult response = (QZ_SubmitEvaluateResult)msg.obj;
				// Only result code 1 shows the server message and closes the screen; any other
				// code leaves it open.
				if(response.datas.resultCode == 1){
					alertCommonText(response.datas.resultMsg);
					finish();
				}
			}else if(msg.what == CALLID_FILE_UPLOAD){
				YBT_UpLoadFileResult upLoadFileResult = (YBT_UpLoadFileResult)msg.obj;
				if(1==upLoadFileResult.datas.resultCode){
					// The tag is the path set in upLoadPic, used to find the matching entry; every
					// entry with that path receives the file id.
					String tag = (String)upLoadFileResult.getTag();
					for (UploadFile item : imageUploadList) {
						if(item.path.equals(tag)){
							item.fileId = upLoadFileResult.datas.data.fileId;
							item.isUpload=true;
						}
					}
					// Continues with the next pending picture or with the final post.
					submit();
				}else {
					DismissLoadDialog();
					alertCommonText("提交评价失败!");
				}
			}
			else if(msg.what == DISMISS){
				DismissLoadDialog();
			} else if (msg.what == SUBMIT_ERROR) {
				alertCommonText("提交评价失败!");
			}
		};
	};
	private static final int SUBMIT_ERROR = 6;
	
	private void takephotoDialog() {
		// Bottom-anchored picker offering camera, album and cancel; the file option is hidden.
		final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
		Window window = photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.mystyle3); // 添加动画

		View view = getLayoutInflater().inflate(R.layout.photo_notice_select, null);
		
		Button btn_takePicture = (Button) view.findViewById(R.id.btn_takePicture);
		Button btn_selectPicture = (Button) view.findViewById(R.id.btn_selectPicture);
		Button btn_selectFile = (Button)view.findViewById(R.id.btn_selectFile);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		
		btn_selectFile.setVisibility(View.GONE);
		
		btn_takePicture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses only while the activity is still alive.
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
				// Both the camera and the album need external storage.
				if(!FileUtils.isSdcardExist()){
					alertFailText("SD卡不可用,请检查");
				}else{
					onCamera();
				}
			}
		});

		btn_selectPicture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
				if(!FileUtils.isSdcardExist()){
					alertFailText("SD卡不可用,请检查");
				}else{
					onSelectPic();
				}
			}
		});
		
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (!isFinishing()) {
					photoDialog.dismiss();
				}
			}
		});
		
		
		photoDialog.setContentView(view);
		// Only the buttons close the dialog.
		photoDialog.setCanceledOnTouchOutside(false);
		photoDialog.show();
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
		// The width is set after show() so the dialog spans the display width.
		lp.width = (int) display.getWidth(); // 设置宽度
		photoDialog.getWindow().setAttributes(lp);
	}
	
	public void onCamera(){
		// Keeps the path the camera result will be read from in onActivityResult.
		currentFile = PhotoUtils.takePicture(this);
	}
	
	public void onSelectPic(){
		// Passes the number of free slots to the album, so 3 pictures already chosen give "num" =
		// 6.
		int canCount =  9 - getFileCount();
		Intent intent = new Intent(this, AlbumMainActivity.class);
		intent.putExtra("num", canCount);
		// showFile reads this flag to choose between the original path and the result of
		// ImageUtil.getimage.
		SharePrefUtil.saveBoolean(this, "isOrginalImage", false);
		startActivityForResult(intent, request_selectPic);
	}

	public ArrayList<String> imgFileList;
	public int getFileCount(){
		return getImgFileListSize();
	}
	
	/**
	 * Counts real pictures only, skipping markers; a null list counts as 0.
	 */
	public int getImgFileListSize(){
		int size = 0;
		if(imgFileList == null){
			return 0;
		}
		for (String item : imgFileList) {
			if(!item.equals(FilesGridViewAdp.addFlag) 
					&& !item.equals(FilesGridViewAdp.blankFlag) 
					&& !item.equals(FilesGridViewAdp.deleFlag)){
				size ++;
			}
		}
		return size;
	}
	
	@Override
	public void onStartResult(int callid, Object tag) {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed returns are ignored.
		if(resultCode!=RESULT_OK){
			return;
		}
		// Request code 1 is treated as the camera return, using the path stored in currentFile.
		if(requestCode==1){
	            if(currentFile != null){
	            	showFile();
	            } 
		}
		else if(requestCode==request_selectPic){
					if (resultCode == RESULT_OK) {
					   if(data!=null)
					   {
						   ArrayList<String> slist = data.getStringArrayListExtra("pics");
						   if (slist != null) {
							   // Each selected path goes through showFile via currentFile.
							   for(String path:slist){
								   currentFile = path;
								   showFile();
							   }
						   }
					   }
					}
		}
	}
	public void showFile(){
		if(imgFileList == null){
			imgFileList =  new ArrayList<String>();
		}
		// A non-local path is only shown; it gets no upload entry.
		if(!FileUtils.isLoaclFile(currentFile)){
			imgFileList.add(currentFile);
		}else{
			// A local picture is added to both lists as not uploaded; local files that are not
			// pictures are ignored.
			if(FileUtils.isPic(currentFile)){
				String s ;
				if(SharePrefUtil.getBoolean(this, "isOrginalImage", false)){
					s = currentFile;
				}else{
					s = ImageUtil.getimage(currentFile);
				}
				String filepath = new String(s);
				imgFileList.add(filepath);
				UploadFile upload=new UploadFile();
				upload.path=filepath;
				upload.isUpload=false;
				imageUploadList.add(upload);
			}
		}
		// The adapter receives the list itself, so later removals in onPressItem show after
		// notifyDataSetChanged.
		imgFileAdapter.setDatas(imgFileList);

		if (getFileCount() > 0) {
			addBtn.setVisibility(View.GONE);
		}
		else{
			addBtn.setVisibility(View.VISIBLE);
		}
		String flag = String.format("%d/%d", getFileCount(), 5);
		// Adding a picture hides the delete marks.
		imgFileAdapter.setShowDelFlag(false);
	}
	
	private void upLoadPic(UploadFile uploadFile){
		if(uploadFile!=null){
			// Rewrites the file in place, rotated by its stored orientation, before upload; a
			// degree of 0 leaves it untouched.
			int degree = ImageUtil.readPictureDegree(uploadFile.path);
			if (degree != 0) {
			Bitmap bitmap = ImageUtil.getLoacalBitmap(uploadFile.path);
			Bitmap destmap = ImageUtil.rotaingImageView(degree, bitmap);
			ImageUtil.saveImage(destmap, uploadFile.path);
			bitmap.recycle();
			destmap.recycle();
			}
		}
		YBT_UpLoadFileRequest upLoadFileRequest=new YBT_UpLoadFileRequest(CALLID_FILE_UPLOAD, uploadFile.path, "1", FileUtils.getFileName(uploadFile.path), "11", "");
		// The path is set as the tag so the result can be matched back to its entry in mHandler.
		upLoadFileRequest.setTag(uploadFile.path);
		upLoadFileRequest.setIcallback(this);
		upLoadFileRequest.sendRequest("post", false);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		Message message = new Message();
		// Message.what is the call id, so 0 goes to the upload branch and 1 to the review branch.
		message.what = result.getCallid();
		message.obj = result;
		mHandler.sendMessage(message);
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		// Upload failures show an error; every failure dismisses the loading dialog.
		if (result.getCallid() == CALLID_FILE_UPLOAD) {
			mHandler.sendEmptyMessage(SUBMIT_ERROR);
		}
		mHandler.sendEmptyMessage(DISMISS);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		// Only the review post dismisses the dialog when it stops.
		if (callid == CALLID) {
			mHandler.sendEmptyMessage(DISMISS);
		}
	}
}
