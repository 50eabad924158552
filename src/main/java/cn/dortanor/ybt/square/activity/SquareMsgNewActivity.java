/*
 * Compose screen for a new square post: the user types text, adds up to nine images from the
 * camera or an album picker, and picks a topic from a topic list cached in shared preferences.
 * Picked images are processed on a worker thread, which may compress them, and each result is
 * posted to the UI-thread handler. The handler appends it to parallel lists, and showPicCnt tells
 * it when the last image of a batch has arrived. On save, doSave builds an offline message record,
 * inserts it into the local database, starts SquareOfflineService, broadcasts the topic id and
 * closes the screen without waiting for the send.
 */
package cn.dortanor.ybt.square.activity;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.priraren.framework.view.FlowView.FlowLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.activity.notice.FilesGridViewAdp;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.square.db.SquareDbUtil;
import cn.dortanor.ybt.square.entity.SquareOfflineMsgBean;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.ybt.square.service.SquareOfflineService;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.util.ImageEditUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.mina.util.ThreadExecutorUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.album.AlbumMainActivity;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class SquareMsgNewActivity extends BaseActivity implements OnItemClickListener, ImageEditUtil.IImageEditResultUtil {

	/**
	 * Call ids compared against result.getCallid() in onSuccessResult and onFailResult.
	 */
	public static final int CALLID_CLASSZONE_FILE_UPLOAD = 1;
	public static final int CALLID_CLASSZONE_MSG_ADD = 3;
	public static final int CALLID_CLASSZONE_ALBUM_LIST_GET = 4;

	/**
	 * Request codes for startActivityForResult, dispatched in onActivityResult.
	 */
	public static final int REQUEST_SELECT_LOCAL_PIC = 8;
	public static final int REQUEST_SELECT_CLASS = 9;


	public static final int REQUEST_SELECT_TOPIC = 11;


	/**
	 * Upper bound on images per post; onSelectPic and onAdd subtract getFileCount() from it, so
	 * with 3 images loaded 6 more may be chosen.
	 */
	private static final int maxImageCount = 9;

	/**
	 * One entry per loaded image; doSave skips entries whose path is "####" or "----", and
	 * onPressItem and imageEdit address it by the same grid position as imageList.
	 */
	public ArrayList<FileBean> imgFileList = new ArrayList<FileBean>();
	/**
	 * Paths handed to the grid adapter; onItemClick reads the clicked position from this list.
	 */
	private ArrayList<String> imageList = new ArrayList<String>();

	/**
	 * Starts at 0, is sent to SquareChooseClassActivity, and is written into the message as a
	 * string by doSave.
	 */
	private int selectedQid = 0;//班级ID
	//话题，话题名称
    private String selectedTopicId = null;
    private String topicName = null;//话题名称
	/**
	 * Remaining upload retries; each upload failure decrements it, so the first failure leaves 4
	 * and the dialog reports attempt 5 - 4 = 1.
	 */
	private int imageRetryTimes = 5;
	/**
	 * Paths as picked, before compression, passed back to the album picker as "currentpic" and
	 * trimmed alongside the other lists on delete.
	 */
	private ArrayList<String> imgSrcFileList=new ArrayList<String>();
	private RelativeLayout back_area;


	private Button bt_add;
	private TextView msg_save;

	private GridViewPlus gd_files;
	public FilesGridViewAdp imgFileAdapter;


	private LinearLayout ll_global;
	public int gd_mode;// 0：查看/添加下一个文件；1：删除文件
	private TextView tv_class_name;
	private TextView tv_page_title;

	/**
	 * Photo path returned by PhotoUtils.takePicture; a null value makes the camera result be
	 * ignored, and it is cleared once a batch finishes loading.
	 */
	public String currentFile;

	private EditText et_msg_content;

	private LinearLayout albumLayout;
	/**
	 * Filled from the cached banner JSON in initDatas; its first entry supplies the default topic.
	 */
	ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList = new ArrayList<>();

	//flowlayout
    private RelativeLayout rl_topic;
    private TextView tv_topic;
    private TextView tv_more_topics;
    private FlowLayout flowlayout_topiclist;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_square_msg_new);
		// Registers the filter-manager delegate with TuSdk; its init callback does nothing.
		TuSdk.checkFilterManager(mFilterManagerDelegate);
	}

	private FilterManager.FilterManagerDelegate mFilterManagerDelegate = new FilterManager.FilterManagerDelegate()
	{
		@Override
		public void onFilterManagerInited(FilterManager manager)
		{
		}
	};



	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		bt_add = (Button) findViewById(R.id.bt_add);
		msg_save = (TextView) findViewById(R.id.msg_save);
		gd_files = (GridViewPlus) findViewById(R.id.gd_classzone_pics);
		ll_global = (LinearLayout) findViewById(R.id.ll_global);
		tv_class_name = (TextView) findViewById(R.id.tv_class_name);
		tv_page_title = (TextView) findViewById(R.id.tv_page_title);
		et_msg_content = (EditText) findViewById(R.id.et_msg_content);
		albumLayout = (LinearLayout) findViewById(R.id.ll_album_layout);
		// The adapter starts in edit mode and receives imageList only later, through setDatas in
		// handlePicGot.
		imgFileAdapter = new FilesGridViewAdp(SquareMsgNewActivity.this,
				FilesGridViewAdp.flag_all, true, 4);
		imgFileAdapter.isEdit(true);
		gd_files.setAdapter(imgFileAdapter);

        rl_topic = (RelativeLayout) findViewById(R.id.rl_topic);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        tv_more_topics = (TextView) findViewById(R.id.tv_more_topics);
        flowlayout_topiclist = (FlowLayout) findViewById(R.id.flowlayout_topiclist);

	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no images and empty trimmed text the screen closes directly; otherwise the
				// user must confirm leaving in showBackDialog.
				String content = et_msg_content.getText().toString().trim();
				if ((imgFileList == null || imgFileList.size() == 0)
						&& ("".equals(content) || content == null)) {
					onBackPressed();
				} else
					dealBack();
			}
		});

		bt_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				takephotoDialog();
			}
		});
		msg_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Map<String, String> map = new HashMap<String, String>();
				// Records an analytics event carrying the account id before the save checks run.
				map.put("accountId", UserMethod.getLoginUser().account_id);
				MobclickAgent.onEventValue(
						getApplicationContext(), "IssueButton",map,1);
				doSave();
			}
		});
		albumLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SquareMsgNewActivity.this, SquareChooseClassActivity.class);
				// Passes the current class id; the chosen id and class name come back under
				// REQUEST_SELECT_CLASS.
				intent.putExtra("selectedQid",selectedQid);
				SquareMsgNewActivity.this.startActivityForResult(intent,REQUEST_SELECT_CLASS);
			}
		});
		ll_global.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideKeyBoard();
			}
		});
		gd_files.setOnItemClickListener(this);

		tv_more_topics.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送页面进入到话题列表页面
                Intent intent = new Intent();
                intent.setClass(SquareMsgNewActivity.this,SquareTopicListActivity.class);
                // The chosen topic returns as "topicId" and "topicName" under
                // REQUEST_SELECT_TOPIC.
                intent.putExtra("actionType",2);
                SquareMsgNewActivity.this.startActivityForResult(intent,REQUEST_SELECT_TOPIC);

            }
        });

	}

	/**
	 * getCurrentFocus() returns null when nothing has focus; the resulting NullPointerException is
	 * caught and the method returns false.
	 */
	private boolean hideKeyBoard() {
		boolean hide = false;
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			hide = true;
		} catch (NullPointerException e) {
		}

		return hide;
	}

	/**
	 * Intent extras set the topic first; the cached banner list only fills a name or id still
	 * missing, and each banner becomes a tappable chip in the flow layout.
	 */
	@Override
	public void initDatas() {
		//从选择发布话题的列表进来
		topicName = this.getIntent().getStringExtra("topicName");
        if(topicName!=null) {
            tv_topic.setText(topicName);
        }

        selectedTopicId = this.getIntent().getStringExtra("topicId");

        //从banner里面拉取数据
        String contentBanner = SharePreTableUtil.selectSharePr(this,"Square_banner_lists");
        // Reads the banner JSON stored under "Square_banner_lists" and parses it with Gson.
        if(contentBanner!=null) {
			YBT_SquareTopicBannerResponse_struct cachedBanner = new Gson().fromJson(contentBanner,
					YBT_SquareTopicBannerResponse_struct.class);
			if (cachedBanner.data != null) {
				bannerList.addAll(cachedBanner.data);
			}
        }

        if(bannerList.size()>0) {
            //如果topicName没值就默认给个
            if (topicName == null) {
				topicName = bannerList.get(0).topicName;
				tv_topic.setText(bannerList.get(0).topicName);
			}

            // The id and the name are defaulted separately, so an intent with a name but no id
            // gets the first banner's id.
            if (selectedTopicId == null) {
				selectedTopicId = bannerList.get(0).topicId;
				}

            rl_topic.setVerticalGravity(Gravity.NO_GRAVITY);
            for (final YBT_SquareTopicBannerResponse_struct.Banner banner : bannerList) {
                View view = getLayoutInflater().inflate(R.layout.square_msg_new_topic_flowlayout_item,null);
                TextView tv_topic_item = (TextView) view.findViewById(R.id.tv_topic_item);
                tv_topic_item.setText(banner.topicName);
                // Each chip's listener captures its own final banner, so tapping it selects
                // exactly that topic.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //设置选中话题Id和话题名称
                        selectedTopicId = banner.topicId;
                        topicName = banner.topicName;
                        tv_topic.setText(banner.topicName);
                    }
                });
                flowlayout_topiclist.addView(view);


            }
        }else{
            //没有banner列表，则不显示话题选择
            rl_topic.setVisibility(View.GONE);
        }

		tv_class_name.setText("只在广场发布");


	}

	@Override
	public void setDatas() {
	}

	/**
	 * Validates in order: topic present, then text or images present, then trimmed text at most
	 * 2000 characters. The length check uses the trimmed text, but the untrimmed text is saved.
	 */
	private void doSave() {
		if(selectedTopicId==null){
			alertFailText("请添加话题后发送");
			return;
		}
		if ((imgFileList == null || imgFileList.size() == 0)
				&& "".equals(et_msg_content.getText().toString().trim())) {
			alertFailText("请输入动态内容或添加图片");
			return;
		}

		if(et_msg_content.getText().toString().trim().length()>2000){
			ShowMsg.alertCommonText(SquareMsgNewActivity.this, "最多只能输入2000字符");
			return;
		}

		// The save button is disabled and a loader shown before the record is built; the screen
		// closes at the end, so the button is never re-enabled here.
		msg_save.setText("处理中");
		msg_save.setClickable(false);
		showLoadDialog("请稍候");

		SquareOfflineMsgBean msgBean = new SquareOfflineMsgBean();

		msgBean.content = et_msg_content.getText().toString();

		// The current time in milliseconds serves as the message id and is also stamped on each
		// file record.
		msgBean.msgId = String.valueOf(System.currentTimeMillis());

		// The type stays "text" unless at least one real image passes the filter, in which case it
		// becomes "news".
		msgBean.msgType = "text";
		msgBean.qid = String.valueOf(selectedQid);
		msgBean.topicId = selectedTopicId;
		msgBean.topicName = topicName;
		// State 2 is the default, replaced by -1 below when no network is available.
		msgBean.state=2;

		//设置文件信息
		List<FileBean> files = new ArrayList<>();
		if (imgFileList != null && imgFileList.size() > 0) {
			// 有图
			for (FileBean imageFile : imgFileList) {
				// Paths equal to either marker string are left out of the file list.
				if (!"####".equals(imageFile.getPath())
						&& !"----".equals(imageFile.getPath())) {
					FileBean file = new FileBean();
					file.setFileType(1);
					file.setPath(imageFile.getPath());
					file.setMsgId(msgBean.msgId);
					files.add(file);
				}
			}
		}
		if (files != null && files.size() > 0) {
			msgBean.msgType = "news";
		}

		msgBean.files = files;


		// Offline, the new record is stored with state -1; online, updateOfflineSquareMsgState
		// runs before the insert.
		if (!NetworkProber.isNetworkAvailable(this)) {
			msgBean.state =-1;
		}else {
			SquareDbUtil.updateOfflineSquareMsgState(this, "2", null);
		}
		//存入数据库
		SquareDbUtil.insertOfflineSquareMsg(this, msgBean);
		//启动服务
		Intent intent_service = new Intent(this, SquareOfflineService.class);
		// The service is started and the broadcast sent right after the insert; the screen then
		// dismisses the loader and closes.
		this.startService(intent_service);
		Bundle bundle = new Bundle();
		bundle.putString("topicId", msgBean.topicId);
		BroadcastUtils.sendBroadcastBundle(SquareMsgNewActivity.this,"square_offline_send_recviver", bundle);
		DismissLoadDialog();
		onBackPressed();
	}


	private void upLoadPic(String path) {
		// The path is also set as the request tag, so onFailResult can resend the same file.
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(1,path, "1", FileUtils.getFileName(path), "11", "");
		request.setTag(path);
		this.SendRequets(request, "post", false);
	}



	private void handleAlbumListGetOk(HttpResultBase result) {



	}

	// 成功返回处理
	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Only the album-list call id is handled, and its handler has an empty body.
		switch (result.getCallid()) {
			case CALLID_CLASSZONE_ALBUM_LIST_GET:
				handleAlbumListGetOk(result);
				break;
		}
	}

	// 失败返回处理
	@Override
	public void onFailResult(HttpResultBase result) {
		// An upload failure is resent while retries remain, reopening the loader with the attempt
		// number; once they run out the loader is only dismissed.
		switch (result.getCallid()) {
			case CALLID_CLASSZONE_FILE_UPLOAD:// 文件上传失败
				if (imageRetryTimes > 0) {
					imageRetryTimes--;
					DismissLoadDialog();
					showLoadDialog("图片发送失败，第" + (5-imageRetryTimes) + "次重发中");
					String path = (String) result.getTag();
					upLoadPic(path);
				} else {
					DismissLoadDialog();
				}

				break;
			case CALLID_CLASSZONE_MSG_ADD: // 班级圈信息添加
				// Message-add and any other failures just dismiss the loader.
				DismissLoadDialog();
				break;
			default:
				DismissLoadDialog();
				break;
		}
	}

	/**
	 * Bottom dialog offering camera, album or cancel; each button dismisses it unless the activity
	 * is finishing, and the first two require the SD card.
	 */
	private void takephotoDialog() {
		final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
		Window window = photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.mystyle3); // 添加动画
		View view = LayoutInflater.from(this).inflate(
				R.layout.classzone_event_photo_select_dialog, null);
		Button btn_takePicture = (Button) view
				.findViewById(R.id.btn_takePicture);
		Button btn_selectPicture = (Button) view
				.findViewById(R.id.btn_selectPicture);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_takePicture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!SquareMsgNewActivity.this.isFinishing())
					photoDialog.dismiss();
				if (!FileUtils.isSdcardExist()) {
					alertFailText("SD卡不可用,请检查");
				} else
					onCamera();
			}
		});
		btn_selectPicture.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!SquareMsgNewActivity.this.isFinishing())
					photoDialog.dismiss();
				if (!FileUtils.isSdcardExist()) {
					alertFailText("SD卡不可用,请检查");
				} else
					onSelectPic();
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!SquareMsgNewActivity.this.isFinishing())
					photoDialog.dismiss();
			}
		});
		photoDialog.setContentView(view);

		photoDialog.setCanceledOnTouchOutside(false);

		photoDialog.show();

		// 使窗口的宽度跟屏幕一样，这样dialog的按钮就可以平分宽度了（垂直排列）
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = photoDialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度设置为屏幕宽度
		photoDialog.getWindow().setAttributes(p);
	}

	// 拍照
	protected void onCamera() {
		// On Android M and later, a missing camera permission launches PermissionsActivity with
		// request code 20011 and returns without opening the camera.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			String[] PERMISSIONS={
					permission.CAMERA,
			};

			if (new PermissionsChecker(this).lacksPermissions(
					PERMISSIONS)) {
				PermissionsActivity
						.startActivityForResult(this, 20011,
								PERMISSIONS);
				return;
			} else{
				currentFile = PhotoUtils.takePicture(this);
			}
		}else{
			currentFile = PhotoUtils.takePicture(this);
		}
	}

	// 选择图片
	protected void onSelectPic() {
		Intent intent = new Intent(this, AlbumMainActivity.class);
		// The remaining count is sent as "num", along with the currently picked original paths.
		int canCount = maxImageCount - getFileCount();
		if (canCount <= 0) {
			alertCommonText("最多选择" + maxImageCount + "张图片");
		}
		intent.putExtra("num", canCount);
		// 传入已选图片
		intent.putStringArrayListExtra("currentpic",imgSrcFileList);
		startActivityForResult(intent, REQUEST_SELECT_LOCAL_PIC);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 is treated as the camera return; a cancel, or a null currentFile, leaves the
		// lists untouched.
		switch (requestCode) {
			case 1:// 拍照返回
				if (resultCode == RESULT_CANCELED || currentFile == null)
					return;
				handleCameraResult();
				break;
			case REQUEST_SELECT_LOCAL_PIC:{// 获取图片
				if (resultCode == RESULT_OK && data != null) {
					// The album result replaces the whole selection: all three lists are cleared
					// first. For example, 3 images loaded and 4 returned leaves 4.
					imgSrcFileList.clear();//清空原始文件路径
					imgFileList.clear();//清空要显示的图片路径
					imageList.clear();//清空要显示的图片路径
					ArrayList<String> slist = data.getStringArrayListExtra("pics");//获取新选择的图片地址
					showPics(slist);
				}
			}
			break;
			case REQUEST_SELECT_CLASS:{
				if (resultCode == RESULT_OK && data != null) {
					selectedQid = data.getIntExtra("selectedQid",selectedQid);
					tv_class_name.setText(data.getStringExtra("classname"));
				}
			}
			break;
			// Codes 334 and 10 forward a result to this screen's caller and close it.
			case 334:
				setResult(resultCode, data); // 返回动作内容
				onBackPressed();
				break;
			case 10:
				setResult(RESULT_OK, data); // 返回动作内容
				onBackPressed();
				break;
            case REQUEST_SELECT_TOPIC:
                if (resultCode == RESULT_OK && data != null) {
                    //获取返回的topicid,topicname
                    selectedTopicId = data.getStringExtra("topicId");
                    topicName = data.getStringExtra("topicName");
                    tv_topic.setText(topicName);

                }
                break;
		}
	}

	//压缩图片
	private void picDeal(String filePath) {
		//先记录原始文件路径
		imgSrcFileList.add(filePath);
		String result;
		if(FileUtils.isLoaclFile(filePath)) {
			if(SharePrefUtil.getBoolean(this,"isOrginalImage",false)) {
				result = filePath;
			}else {
				result = ImageUtil.getimage(filePath);
			}
		}else{
			result = filePath;
		}
		Message msg = uiHandler.obtainMessage(1);
		msg.obj = result;
		uiHandler.sendMessage(msg);
	}

	//handle for picture deal.
	public Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handlePicGot(msg.obj.toString());
		}
	};

	/**
	 * Number of images in the current batch not yet delivered to handlePicGot; set in showPics and
	 * decremented per result.
	 */
	private int showPicCnt = 0;

	private void showPic(String filePath) {
		picDeal(filePath);
	}

	/**
	 * Each result is appended to imgFileList and imageList. When the count reaches zero (3 images:
	 * 3→2→1→0) the adapter is refreshed, the add button hidden if any image exists, save shown
	 * again, currentFile cleared and the loader dismissed.
	 */
	private void handlePicGot(String result){
		if (imgFileList == null) {
			imgFileList = new ArrayList<FileBean>();
		}
		FileBean cp = new FileBean();
		cp.setPath(result);
		imgFileList.add(cp);
		imageList.add(result);
		showPicCnt--;
		if (showPicCnt == 0) {// 已载入最后一张
			imgFileAdapter.setDatas(imageList);
			imgFileAdapter.setShowDelFlag(false);
			if (getFileCount() > 0)
				bt_add.setVisibility(View.GONE);
			else
				bt_add.setVisibility(View.VISIBLE);

			msg_save.setVisibility(View.VISIBLE);

			// 清空记录
			currentFile = null;

			DismissLoadDialog();
		}
	}

	// 显示图片
	private void showPics(ArrayList<String> slist) {
		if (slist != null && !slist.isEmpty()) {
			showLoadDialog("请稍候");
			msg_save.setVisibility(View.GONE);
			bt_add.setVisibility(View.GONE);
			showPicCnt = slist.size();
			ThreadExecutorUtil.runTask(() -> {
				for (String path : slist) {
					showPic(path);
				}
			});
		}
	}

	/**
	 * A camera photo is loaded as a one-item batch appended to the existing images, unlike the
	 * album path, which clears them first.
	 */
	private void handleCameraResult() {
		ArrayList<String> slist = new ArrayList<String>();
		slist.add(currentFile);
		showPics(slist);
	}

	/**
	 * Grid items equal to the adapter's add, delete or blank flag strings act as controls; any
	 * other item is an image.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		String item = imageList.get(position);
		if (item.equals(FilesGridViewAdp.addFlag)) {
			onAdd();
		} else if (item.equals(FilesGridViewAdp.deleFlag)) {
			onDelete();
		} else if (item.equals(FilesGridViewAdp.blankFlag)) {
			imgFileAdapter.setShowDelFlag(false);
			gd_mode = 0;
		} else {
			onPressItem(position);
		}
	}

	private void onDelete() {
		gd_mode = 1;
		imgFileAdapter.setShowDelFlag(true);
	}

	public void onAdd() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("accountId", UserMethod.getLoginUser().account_id);
		MobclickAgent.onEventValue(
				getApplicationContext(), "IssueAddto",map,1);
		int canCount = maxImageCount - getFileCount();
		if (canCount <= 0) {
			alertCommonText("单次最多选择" + maxImageCount + "张照片哦！");
		} else
			takephotoDialog();
	}

	/**
	 * In delete mode the same index is removed from all three lists; when no images remain, delete
	 * mode ends and the add button returns.
	 */
	public void onPressItem(int position) {
		if (gd_mode == 1) {
			// 三个列表都要删
			imgFileList.remove(position);
			imageList.remove(position);
			imgSrcFileList.remove(position);
			// 显示/隐藏添加按钮
			if (getFileCount() > 0)
				bt_add.setVisibility(View.GONE);
			else {
				gd_mode = 0;
				// 清空
				imgFileList.clear();
				imageList.clear();
				bt_add.setVisibility(View.VISIBLE);
			}
			imgFileAdapter.notifyDataSetChanged();
		} else {
			String item = imageList.get(position);
			// 进入图片编辑
			new ImageEditUtil(SquareMsgNewActivity.this).openEditAdvanced(position, item);
		}
	}

	/**
	 * Counts entries whose path is none of the adapter's three flag strings; the empty statement
	 * skips flagged entries.
	 */
	private int getFileCount() {
		int cnt = 0;
		if (imgFileList != null) {
			for (FileBean item : imgFileList) {
				if (item.getPath().equals(FilesGridViewAdp.addFlag)
						|| item.getPath().equals(FilesGridViewAdp.blankFlag)
						|| item.getPath().equals(FilesGridViewAdp.deleFlag))
					;
				else
					cnt++;
			}
		}
		return cnt;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHasExit = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			isHasExit = true;
			dealBack();
		} else
			isHasExit = super.onKeyDown(keyCode, event);
		return isHasExit;
	}

	private void dealBack() {
		showBackDialog(backHandler);
	}

	/**
	 * What value 1 (confirm) closes the screen; 0 (cancel) falls through and does nothing.
	 */
	private Handler backHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					onBackPressed();
					break;
			}
		}
	};

	private void showBackDialog(final Handler mHandle) {
		final NewNormalDialog dialog = new NewNormalDialog(this,
				R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		dialog.setCanceledOnTouchOutside(true);
		// The dialog is shown before its title, text and button labels are set.
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("退出此次编辑?");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.widget_normal_dialog_new_confirm_layout:
						mHandle.sendEmptyMessage(1);
						dialog.dismiss();
						break;
					case R.id.widget_normal_dialog_new_cancel_layout:
						mHandle.sendEmptyMessage(0);
						dialog.dismiss();
						break;
				}
			}
		});
	}

	@Override
	public void imageEdit(int position, String path) {
		// 编辑完图片后替换对应位置的图片
		if(imageList.size()>position) {
			imageList.set(position, path);
			FileBean cp = new FileBean();
			cp.setPath(path);
			imgFileList.set(position, cp);
			imgFileAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {
		// The keyboard is hidden before the activity is finished.
		hideKeyBoard();
		super.onBackPressed();
	}
}
