/*
 * Shows the pictures of one class-zone album, grouped by the first ten characters of each
 * picture's createdate, first from the local ClasszoneDbUtil cache and then from the server.
 * Network replies arrive in onSuccessResult keyed by call id; they update the in-memory pics list
 * and the database cache, then rebuild the group list the adapter displays. A batch mode lets the
 * user select pictures and move them to another album or delete them, and the album itself can be
 * deleted after a confirmation dialog. Selected local files are uploaded one by one and then
 * posted together as a message. A broadcast receiver turns intents sent to this class's action
 * into handler messages, so changes made on other screens refresh this view.
 */
package cn.dortanor.ybt.classzone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.classzone.adapter.ClassAlbumPicGroupAdapter;
import cn.dortanor.ybt.classzone.entity.ClassAlbum;
import cn.dortanor.ybt.classzone.entity.ClasszonePic;
import cn.dortanor.ybt.classzone.entity.ClasszonePicGroup;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumDelRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumGetRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumGetResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumPicDelRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumPicDelResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumPicListGetRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumPicListGetResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumPicMovRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumPicMovResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgAddRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgAddResponse;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.menu.GridMenuItem;
import cn.dortanor.ybt.menu.YBTOnMenuItemClickListener;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级圈相册图片浏览页
 */
public class ClasszoneAlbumPicListActivity extends BaseActivity implements YBTOnMenuItemClickListener,XListView.IXListViewListener {
	
	/**
	 * Call ids tag each request so onSuccessResult and onStopResult can route the reply; the album
	 * info request uses the literal 11022 instead of a constant.
	 */
	public static final int CALLID_CLASSZONE_FILE_UPLOAD = 1;
	public static final int CALLID_CLASSZONE_ALBUM_DEL = 2;
	public static final int CALLID_CLASSZONE_ALBUM_PICLIST_GET_REFRESH = 3;
	public static final int CALLID_CLASSZONE_ALBUM_PICLIST_GET_LOADMORE = 4;
	public static final int CALLID_CLASSZONE_MSG_ADD = 13;

	public static final int CALLID_CLASSZONE_ALBUM_PIC_MOV = 21;
	public static final int CALLID_CLASSZONE_ALBUM_PIC_DEL = 22;

	/**
	 * Request codes for startActivityForResult; 7, 10 and 100 are matched in onActivityResult,
	 * while 32 is matched against the op extra of a returned result.
	 */
	public static final int REQUEST_SELECT_LOCAL_PIC = 7;
	public static final int REQUEST_SELECT_ALBUM_MOVE_TO = 10;
	public static final int REQUEST_PIC_ONE_DEL = 32;
	public static final int REQUEST_PIC_ONE_FAVOUR = 33;
	public static final int REQUEST_PIC_ONE_OP = 100;

	private XListView listview;
	
	private LinearLayout ll_pics_op;

	/**
	 * Display groups; the adapter holds this same list object, so showPicGroup clears and refills
	 * it in place rather than replacing it.
	 */
	private List<ClasszonePicGroup> list = new ArrayList<ClasszonePicGroup>();
	/**
	 * Flat picture list in display order; list is derived from it, so any change here needs a
	 * showPicGroup call to appear.
	 */
	private List<ClasszonePic> pics = new ArrayList<ClasszonePic>();

	private ClassAlbumPicGroupAdapter adapter;

	private ClassAlbum currentAlbum;

	/**
	 * Highest and lowest picture ids merged by addPics; -1 means no page has been merged yet.
	 */
	private int maxId = -1;
	private int minId = -1;
	/**
	 * True while a list request is in flight; set by doPicsGetRefresh and doPicsGetLoadmore and
	 * cleared in onStopResult, so pull gestures do not start a second request.
	 */
	private boolean doLoadingMore = false;
	private RelativeLayout back_area; 
	private TextView btn_cancel;

	private final int MENU_ITEMID_ALBUM_EDIT = 4;
	private final int MENU_ITEMID_PIC_BATCH = 5;
	private final int MENU_ITEMID_ALBUM_DEL = 6;

	/**
	 * Target album chosen in ClasszoneAlbumSelectActivity; -1 when the result carried no albumId.
	 */
	private int destAlbumId;

	/**
	 * Comma-terminated id string of the selected pictures, built by getIds; the move and delete
	 * success handlers reuse it, so it must stay unchanged between sending a request and handling
	 * its reply.
	 */
	private String ids;
	private ClasszoneAlbumPicListBroadcastReceiver broadcastReceiver;
	private static final int maxImageCount = 9;//选择多张图片的最大数量
	/**
	 * Paths queued for upload in the current batch; its size is the number of successful uploads
	 * that triggers doMsgAdd.
	 */
	public ArrayList<String> imgFileList = new ArrayList<String>();
	
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_classzone_album_piclist);
	}
	
	/**
	 * Receives the confirmation dialog's choice: 1 on confirm starts the batch delete, and 0 on
	 * cancel is ignored.
	 */
	private Handler batchDelHandler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			if(msg.what == 1){
				doBatchDel();
			}
		}
		
	};
	
	/**
	 * Same contract as batchDelHandler, but confirming deletes the whole album.
	 */
	private Handler delHandler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			if(msg.what == 1){
				doAlbumDel();
			}
		}
		
	};

	@Override
	public void bindController() {
		back_area = (RelativeLayout)findViewById(R.id.back_area);
		ll_pics_op = (LinearLayout)findViewById(R.id.ll_pics_op);
		btn_cancel = (TextView)findViewById(R.id.btn_cancel);
		listview = (XListView) findViewById(R.id.picsList);
		listview.removeFootView();
		listview.removeHeaderView();
	}

	@Override
	public void setListener() {
		// Load-more stays off until a page of at least 20 pictures arrives.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		back_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hiddenBactchPicsOpMenu();
			}
		});
	}

	/**
	 * Builds ids from the adapter's selection, with each id followed by a comma; for example,
	 * selected 3 and 7 give "3,7,". Nothing selected gives "", which callers treat as no
	 * selection.
	 */
	private void getIds() {
		ids = "";
		for (Integer id : adapter.getIds()) {
			ids += id + ",";
		}
	}
	
	private void doBatchMove() {
		Log.i(getClass().toString(), "doBatchMove start with destAlbumId = "
				+ destAlbumId);
		// A destAlbumId of -1 means the selection screen returned no albumId, so no request is
		// sent.
		if (destAlbumId > -1) {
			YBT_ClasszoneAlbumPicMovRequest request = new YBT_ClasszoneAlbumPicMovRequest(
					CALLID_CLASSZONE_ALBUM_PIC_MOV);
			request.setIds(ids);
			request.setOldAlbumId(currentAlbum.album_id);
			request.setNewAlbumId(destAlbumId);
			SendRequets(request, "get", false);
		} else {
			ShowMsg.alertFailText(this, "没有选择目标相册");
		}

	}
	
	private void doSelectDestAlbum() {
		Log.i(getClass().toString(), "doSelectDestAlbum start");
		// ids is rebuilt before the check because the selection may have changed since the last
		// batch action.
		getIds();
		if (ids.equals("")) {
			ShowMsg.alertFailText(this, "没有选择图片");
		} else {
			Intent intent = new Intent(this, ClasszoneAlbumSelectActivity.class);
			intent.putExtra("from",11003);
			// The source album id and q_id are passed along; the chosen album comes back through
			// onActivityResult under REQUEST_SELECT_ALBUM_MOVE_TO.
			intent.putExtra("srcAlbumId", currentAlbum.album_id);
			intent.putExtra("qid", currentAlbum.q_id);
			startActivityForResult(intent, REQUEST_SELECT_ALBUM_MOVE_TO);
		}

	}

	private void confirmBatchDel() {
		Log.i(getClass().toString(), "confirmBatchDel start");
		getIds();
		if (ids.equals("")) {
			ShowMsg.alertFailText(this, "没有选择图片");
		} else {
			// Deletion only starts when the dialog sends 1 to batchDelHandler.
			showDeletePicDialog(batchDelHandler);
		}
	}
	
	private void doBatchDel() {
		Log.i(getClass().toString(), "doBatchDel start");
		// The loading dialog shown here is dismissed in handleBatchPicsDelOk.
		showLoadDialog("请稍候");
		YBT_ClasszoneAlbumPicDelRequest request = new YBT_ClasszoneAlbumPicDelRequest(CALLID_CLASSZONE_ALBUM_PIC_DEL);
		request.setIds(ids);
		SendRequets(request, "get", false);
	}

	/**
	 * Enters batch mode: shows the operation bar and cancel button and makes the adapter redraw in
	 * selection mode; hiddenBactchPicsOpMenu reverses each of these steps.
	 */
	private void doBactchPicsOp() {
		ll_pics_op.setVisibility(View.VISIBLE);
		btn_cancel.setVisibility(View.VISIBLE);
		adapter.setBatchOpMode(true);
		adapter.notifyDataSetChanged();
	}

	private void hiddenBactchPicsOpMenu() {
		ll_pics_op.setVisibility(View.GONE);
		btn_cancel.setVisibility(View.GONE);
		adapter.setBatchOpMode(false);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initDatas() {
		// The receiver is registered here and unregistered in onDestroy.
		initReceiver();
		adapter = new ClassAlbumPicGroupAdapter(list, this,handler);
		listview.setAdapter(adapter);
		currentAlbum = (ClassAlbum) getIntent().getSerializableExtra("album");
		int from = getIntent().getIntExtra("from", -1);

		// A from extra of 11001 switches the adapter into cover-change mode; any other value,
		// including the -1 default, leaves it off.
		switch (from) {
		case 11001:
			adapter.setIs4CoverChg(true);
			break;
		default:
			break;
		}
		// Cached pictures are shown immediately from the database, then a server refresh replaces
		// them; currentAlbum must already be set for both calls.
		loadLocalData();
		loadData();
	}

	@Override
	public void setDatas() {
	}

	/**
	 * Each code, taken from a broadcast's what extra, selects a refresh action;
	 * super.dispatchMessage still passes the message on to handleMessage afterwards.
	 */
	public Handler handler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 8: // 设置封面
				handlePicGet4CoverChg(msg);
			case 911: // 相册删除
				doBroadcstAlbumDel(msg);
				break;
			case 901:// 消息添加，广播相册刷新
				doBroadcstMsgAdd(msg);
				break;
			case 902:// 消息刪除,相册刷新
				doBroadcstMsgDel(msg);
				break;
			case 912:// 图片移动,相册刷新
				doBroadcstPicsMov(msg);
				break;
			case 913:// 图片刪除,相册刷新
				doBroadcstPicsDel(msg);
				break;
			default:
				break;
			}
			super.dispatchMessage(msg);
		}
		
	};
	
	private void loadData() {
		doPicsGetRefresh();
	}

	private void loadLocalData() {
		// addAll keeps anything already in pics; this runs from initDatas while pics is still
		// empty.
		pics.addAll(ClasszoneDbUtil.getClasszonePics(currentAlbum.album_id));
		showPicGroup();
	}


	@Override
	public void onYbtMenuItemClick(int position, GridMenuItem menuItem, Object tag) {
		switch (menuItem.menu_id) {
		case MENU_ITEMID_ALBUM_EDIT:
			Intent intent4 = new Intent(this, ClasszoneAlbumMaintainActivity.class);
			intent4.putExtra("album", currentAlbum);
			startActivity(intent4);
			break;
		case MENU_ITEMID_ALBUM_DEL:
			handleAlbumDel();
			break;
		case MENU_ITEMID_PIC_BATCH:
			doBactchPicsOp();
			break;
		default:
			break;
		}
	}

	private void doAlbumDel() {
		YBT_ClasszoneAlbumDelRequest request = new YBT_ClasszoneAlbumDelRequest(CALLID_CLASSZONE_ALBUM_DEL);
		request.setAlbumId(currentAlbum.album_id);
		SendRequets(request, "get", false);
	}
	
	private void handleAlbumDel() {
		showDeletePicDialog(delHandler);
	}

	/**
	 * After a successful delete, the local album record is removed and ClasszoneAlbumsFragment's
	 * action is broadcast with what 911 and the album id, then this screen closes; the result body
	 * is not read.
	 */
	private void handleAlbumDelOk(HttpResultBase result) {
		ClasszoneDbUtil.delAlbum(currentAlbum.album_id);

		Intent intent = new Intent();
		intent.setAction(ClasszoneAlbumsFragment.class.getName());
		intent.putExtra("what", 911);
		intent.putExtra("albumId", currentAlbum.album_id);
		sendBroadcast(intent);
		finish();
	}
	
	private void handlePicListGetOkRefresh(HttpResultBase result) {
		YBT_ClasszoneAlbumPicListGetResponse response = (YBT_ClasszoneAlbumPicListGetResponse) result;
		// Only a resultCode of 1 with non-null data changes anything; any other reply leaves the
		// screen and the database as they were.
		if (response.datas.resultCode == 1
				&& response.datas.data != null) {
			pics.clear();
			// Refresh replaces rather than merges: the album's database rows are cleared before
			// the new page is written, keeping the cache and the screen identical.
			ClasszoneDbUtil.clearAlbumPics(currentAlbum.album_id);
			ClasszoneDbUtil.writeAlbumPics(response.datas.data.resultList);
			pics.addAll(response.datas.data.resultList);
			if(adapter.isBatchOpMode()){
				adapter.keepPreviousGroup();
			}
			// A full page enables pull-to-load: 20 or more pictures enable it, while 13, for
			// example, means this was the last page and disables it.
			if (response.datas.data.resultList.size() >= 20) {
				listview.setPullLoadEnable(true);
			} else {
				listview.setPullLoadEnable(false);
			}
			showPicGroup();
		}
	}

	private void handlePicListGetOkLoadmore(HttpResultBase result) {
		YBT_ClasszoneAlbumPicListGetResponse response = (YBT_ClasszoneAlbumPicListGetResponse) result;
		// Load-more also requires a non-empty page; an empty page changes nothing and leaves the
		// pull-to-load state as it was.
		if (response.datas.resultCode == 1
				&& response.datas.data != null
				&& response.datas.data.resultList.size() > 0) {
			// Unlike refresh, rows are appended to the cache without clearing it first.
			ClasszoneDbUtil.writeAlbumPics(response.datas.data.resultList);
			pics.addAll(response.datas.data.resultList);
			if(adapter.isBatchOpMode()){
				adapter.keepPreviousGroup();
			}
			if (response.datas.data.resultList.size() >= 20) {
				listview.setPullLoadEnable(true);
			} else {
				listview.setPullLoadEnable(false);
			}
			showPicGroup();
		}
	}

	/**
	 * Merges a page into pics by id, treating index 0 as the page's highest id. With no page yet
	 * (maxId -1), it replaces pics and the cache and records the first and last ids. A page whose
	 * first id is below minId is older, so it is appended and minId moves to its last id.
	 * Otherwise the page is put in front of the existing pictures, maxId moves, and the caller's
	 * list object becomes pics.
	 */
	private void addPics(List<ClasszonePic> pics) {

		if (maxId == -1) {
			ClasszoneDbUtil.clearAlbumPics(currentAlbum.album_id);
			this.pics.clear();
		}
		ClasszoneDbUtil.writeAlbumPics(pics);
		if (maxId == -1) {
			this.pics.addAll(pics);
			maxId = pics.get(0).id;
			minId = pics.get(pics.size() - 1).id;
		} else {
			if (minId > pics.get(0).id) {
				minId = pics.get(pics.size() - 1).id;
				this.pics.addAll(pics);
			} else {
				maxId = pics.get(0).id;
				pics.addAll(this.pics);
				this.pics = pics;
			}
		}

	}

	/**
	 * Rebuilds list by grouping consecutive pictures whose createdate shares the same first ten
	 * characters. Only adjacent runs merge, so keys A, A, B, A give three groups: A(2), B(1),
	 * A(1). Each createdate needs at least ten characters, and an empty pics gives an empty list.
	 */
	private void showPicGroup() {
		String proviousDate = "";
		ClasszonePicGroup group = null;
		list.clear();
		for (ClasszonePic classzonePic : pics) {
			if (!classzonePic.createdate.substring(0, 10)
					.equals(proviousDate)) {
				if (group != null) {
					// A group is stored only when the next key begins, so the final group needs
					// the add after the loop.
					list.add(group);
				}
				group = new ClasszonePicGroup();
				group.setDateLabel(classzonePic.createdate.substring(0, 10));
				proviousDate = classzonePic.createdate.substring(0, 10);
			}
			group.addClasszonePic(classzonePic);
		}
		if (group != null) {
			list.add(group);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Routes each successful reply by the call id it was sent with; unknown ids are ignored.
		switch (result.getCallid()) {
		case CALLID_CLASSZONE_FILE_UPLOAD:
			handleFileUploadOk(result);
			break;
		case CALLID_CLASSZONE_ALBUM_DEL:
			handleAlbumDelOk(result);
			break;

		case CALLID_CLASSZONE_ALBUM_PICLIST_GET_REFRESH:
			handlePicListGetOkRefresh(result);
			break;
		case CALLID_CLASSZONE_ALBUM_PICLIST_GET_LOADMORE:
			handlePicListGetOkLoadmore(result);
			break;
		case CALLID_CLASSZONE_ALBUM_PIC_MOV:
			handleBatchPicsMovOk(result);
			break;

		case CALLID_CLASSZONE_ALBUM_PIC_DEL:
			handleBatchPicsDelOk(result);
			break;

		case CALLID_CLASSZONE_MSG_ADD:
			handleMsgAddOk(result);
			break;

		case 11022:
			handleAlbumGetOk(result);
			break;

		default:
			break;
		}
	}

	@Override
	public void onStartResult(int callid, Object parent) {
		super.onStartResult(callid, parent);
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// Every failure, whatever its call id, shows the same generic alert.
		ShowMsg.alertFailText(this, "onFailResult");
	}

	@Override
	public void onStopResult(int callid, Object parent) {
		// Clearing doLoadingMore here allows pull gestures again; other call ids leave the flag
		// alone.
		if (callid == CALLID_CLASSZONE_ALBUM_PICLIST_GET_REFRESH) {
			doLoadingMore = false;
			listview.stopRefresh();
		} else if (callid == CALLID_CLASSZONE_ALBUM_PICLIST_GET_LOADMORE) {
			doLoadingMore = false;
			listview.stopLoadMore();
		}
	}
	
	private void doGetAlbumInfo(){
		YBT_ClasszoneAlbumGetRequest request = new YBT_ClasszoneAlbumGetRequest(
				11022);
		// Sent after a message is added, so the album record in the cache is rewritten from the
		// server.
		request.setAlbumId(currentAlbum.album_id);
		SendRequets(request, "get", false);
	}
	
	private void handleAlbumGetOk(HttpResultBase result) {
		Log.i(getClass().toString(), "handleAlbumGetOk");
		YBT_ClasszoneAlbumGetResponse response = (YBT_ClasszoneAlbumGetResponse) result;
		// On success the album info is written to the database and the adapter redraws; otherwise
		// the server's message is shown.
		if (response.datas.resultCode == 1) {
			ClasszoneDbUtil.writeAlbum(response.datas.quanAlubmInfo);
			adapter.notifyDataSetChanged();
		} else {
			alertFailText(response.datas.resultMsg);
		}
	}

	private void handleMsgAddOk(HttpResultBase result) {
		YBT_ClasszoneMsgAddResponse response = (YBT_ClasszoneMsgAddResponse) result;
		if (response.datas.resultCode == 1) {
			// The local album info is refreshed and its count raised by the number of uploaded
			// files; this must run before imgFileList.clear() resets that number to 0.
			ClasszoneDbUtil.refreshAlbumInfo(currentAlbum.album_id);// 删除本地相册信息，重新获取
			ClasszoneDbUtil.updateAlbumNumAdd(currentAlbum.album_id,imgFileList.size());
			loadData();
			imgFileList.clear();
			doGetAlbumInfo();
		} else {
			ShowMsg.alertFailText(this, response.datas.resultMsg);
		}
		// The loading dialog is dismissed whether or not the post succeeded.
		DismissLoadDialog();
	}
	
	private void handleBatchPicsMovOk(HttpResultBase result) {
		// Batch mode ends before the result is checked, so a failed move also leaves selection
		// mode.
		hiddenBactchPicsOpMenu();
		YBT_ClasszoneAlbumPicMovResponse response = (YBT_ClasszoneAlbumPicMovResponse) result;
		if (response.datas.resultCode == 1) {
			ShowMsg.alertSucccessText(this, "移动成功");
			// Moves the pictures listed in ids between the two albums in the cache, then loadData
			// refetches this album from the server.
			ClasszoneDbUtil.writePicsMovTo(ids, currentAlbum.album_id,
					destAlbumId);
			loadData();
		} else {
			ShowMsg.alertFailText(this, response.datas.resultMsg);
		}
	}

	private void handleBatchPicsDelOk(HttpResultBase result) {
		DismissLoadDialog();
		// As with moving, selection mode ends whatever the outcome; on success the cached rows for
		// ids are deleted before the refetch.
		hiddenBactchPicsOpMenu();
		YBT_ClasszoneAlbumPicDelResponse response = (YBT_ClasszoneAlbumPicDelResponse) result;
		if (response.datas.resultCode == 1) {
			ShowMsg.alertSucccessText(this, "删除成功");
			ClasszoneDbUtil.delPics(currentAlbum.album_id, ids);
			loadData();
		} else {
			ShowMsg.alertFailText(this, response.datas.resultMsg);
		}
	}

	/**
	 * Counts successful uploads in the current batch; doUploadPic resets it.
	 */
	private int uploadedPicCnt = 0;
		
	private void handleFileUploadOk(HttpResultBase result) {
		YBT_UpLoadFileResult upLoadFileResult = (YBT_UpLoadFileResult) result;
		// Only a resultCode of 1 stores the file id and raises the count; for example, with three
		// queued files the message is posted when the third success arrives.
		if (1 == upLoadFileResult.datas.resultCode) {
			fileIdList.add(upLoadFileResult.datas.data.fileId);
			uploadedPicCnt ++;
		} else {
			ShowMsg.alertFailText(this, upLoadFileResult.datas.resultMsg);
		}
		if(imgFileList.size() == uploadedPicCnt){
			doMsgAdd();
		}

	}
	
	private void doMsgAdd() {
		// Joins the uploaded file ids, each followed by a comma (a and b give "a,b,"), and posts
		// them as a message with empty content to the current album.
		StringBuffer fileIds = new StringBuffer();
		for (String fileId : fileIdList) {
			fileIds.append(fileId).append(",");
		}

		YBT_ClasszoneMsgAddRequest request = new YBT_ClasszoneMsgAddRequest(
				CALLID_CLASSZONE_MSG_ADD);
		request.setAlbumId(currentAlbum.album_id);
		request.setContent("");
		request.setFileIds(fileIds.toString());
		SendRequets(request, "post", false);
	}

	/**
	 * Ids returned by successful uploads; doUploadPic creates a fresh list, and the field is null
	 * until the first batch starts.
	 */
	private ArrayList<String> fileIdList;

	/**
	 * Starts one upload per selected path, skipping entries equal to "####" or "----". The counter
	 * and both lists are reset first, so replies in a new batch are counted from zero.
	 */
	private void doUploadPic(ArrayList<String> list) {
		uploadedPicCnt = 0;
		fileIdList = new ArrayList<String>();
		imgFileList = new ArrayList<String>();
		for (String filepath : list) {
			if(!"####".equals(filepath) && !"----".equals(filepath)){
				imgFileList.add(filepath);
				doUpLoadPic(filepath);
			}
		}
	}

	private void doUpLoadPic(String path) {
		// Each file is sent as a separate post request, and its reply returns under
		// CALLID_CLASSZONE_FILE_UPLOAD.
		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
				CALLID_CLASSZONE_FILE_UPLOAD, path, "1",
				FileUtils.getFileName(path), "11", "");
		request.setTag("");
		SendRequets(request, "post", false);
	}
	
	private void handlePicOneDelOK() {
		// The id is read from the intent that launched this screen, not from the returned data; -1
		// is used when the extra is absent.
		int picId = getIntent().getIntExtra("picId", -1);
		ClasszoneDbUtil.delPics(currentAlbum.album_id, ""+picId);
		loadData();
	}
	
	private void doPicOneOp(Intent data) {
		// Only op REQUEST_PIC_ONE_DEL is acted on; other ops are ignored.
		int op = data.getExtras().getInt("op");
		switch (op) {
		case REQUEST_PIC_ONE_DEL:
			handlePicOneDelOK();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(getClass().toString(), " onActivityResult with  requestCode = "
				+ requestCode + " resultCode = " + resultCode);
		// Results are routed by request code; every branch except code 8 requires RESULT_OK and
		// non-null data.
		switch (requestCode) {
		case REQUEST_SELECT_LOCAL_PIC:
			if (resultCode == RESULT_OK && data != null) {
				ArrayList<String> list = data.getStringArrayListExtra("pics");
				doUploadPic(list);
			}
			break;
		case 8:
			// Code 8 is also reached directly from handlePicGet4CoverChg; the data, holding
			// fileId, is handed back to this screen's caller before the screen finishes.
			setResult(RESULT_OK, data);
			finish();
			break;

		case REQUEST_SELECT_ALBUM_MOVE_TO:
			if (resultCode == RESULT_OK && data != null) {
				// A missing albumId becomes -1, which doBatchMove rejects.
				destAlbumId = data.getIntExtra("albumId", -1);
				doBatchMove();
			}
			break;
			
		case REQUEST_PIC_ONE_OP:
			if (resultCode == RESULT_OK && data != null) {
				doPicOneOp(data);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void doPicsGetRefresh() {
		doLoadingMore = true;
		YBT_ClasszoneAlbumPicListGetRequest request = new YBT_ClasszoneAlbumPicListGetRequest(
				CALLID_CLASSZONE_ALBUM_PICLIST_GET_REFRESH);
		request.setAlbumId(currentAlbum.album_id);
		// Refresh asks with direction 1 and no reference id.
		request.setDirection(1);
		SendRequets(request, "post", false);
	}

	private void doPicsGetLoadmore() {
		doLoadingMore = true;
		YBT_ClasszoneAlbumPicListGetRequest request = new YBT_ClasszoneAlbumPicListGetRequest(
				CALLID_CLASSZONE_ALBUM_PICLIST_GET_LOADMORE);
		request.setAlbumId(currentAlbum.album_id);
		request.setDirection(-1);
		// Direction -1 with the id of the last picture in the last group asks for the pictures
		// after the bottom of the list; a group with no pictures sends 0. onLoadMore ensures list
		// is non-empty here.
		ClasszonePicGroup group = list.get(list.size() - 1);
		request.setRefPicId(group == null || group.getPics().size() <= 0 ? 0
				: ((ClasszonePic) group.getPics().get(group.getPics().size() - 1)).id);
		SendRequets(request, "post", false);
	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy that happens before initDatas registered the receiver.
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// While a request is running, the gesture is simply closed instead of starting another
		// request.
		if (doLoadingMore) {
			listview.stopRefresh();
		} else {
			doPicsGetRefresh();
		}
	}

	@Override
	public void onLoadMore() {
		// An empty list has no last picture to page from, so load-more is refused.
		if (doLoadingMore || list.isEmpty()) {
			listview.stopLoadMore();
		} else {
			doPicsGetLoadmore();
		}
	}

	/**
	 * Turns each broadcast into a handler message whose what is the intent's what extra (-1 if
	 * absent), copying album, albumIds and albumId into the message data for the handler's
	 * branches.
	 */
	public class ClasszoneAlbumPicListBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(getClass().toString(),
					" ClasszoneAlbumPicListBroadcastReceiver with "
							+ intent.getIntExtra("what", -1));
			if (intent != null) {
				Message msg = handler.obtainMessage(intent.getIntExtra("what", -1));
				Bundle bundle = new Bundle();
				bundle.putSerializable("album", intent.getSerializableExtra("album"));
				bundle.putSerializable("albumIds", intent.getSerializableExtra("albumIds"));
				bundle.putInt("albumId", intent.getIntExtra("albumId", -1));
				msg.setData(bundle);
				handler.sendMessage(msg);

			}
		}

	}

	private void initReceiver() {
		broadcastReceiver = new ClasszoneAlbumPicListBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		// Only intents whose action is this class's name are received.
		filter.addAction(ClasszoneAlbumPicListActivity.class.getName());
		registerReceiver(broadcastReceiver, filter);

	}
	
	/**
	 * Wraps the message's fileId in an intent and runs the code-8 branch of onActivityResult,
	 * which returns it to this screen's caller and finishes.
	 */
	public void handlePicGet4CoverChg(Message msg) {
		Log.i(getClass().toString(), "handlePicGet4CoverChg ");
		Intent intento = new Intent();
		intento.putExtra("fileId", msg.getData().getString("fileId"));
		onActivityResult(8, RESULT_OK, intento);
	}
	
	private void doBroadcstMsgDel(Message msg) {
		Log.i(getClass().toString(), "doBroadcstMsgDel ");
		// albumIds is a comma-separated list whose entries must parse as integers. If any entry
		// equals this album, for example 9 in "4,9", pics is reloaded from the cache and
		// regrouped, and the loop stops at the first match.
		String[] strs = msg.getData().getString("albumIds").split(",");
		for (String albumId : strs) {
			if (Integer.parseInt(albumId) == currentAlbum.album_id) {
				pics = ClasszoneDbUtil.getClasszonePics(currentAlbum.album_id);
				showPicGroup();
				return;
			}
		}

	}

	private void doBroadcstMsgAdd(Message msg) {
		Log.i(getClass().toString(), "doBroadcstMsgAdd ");
		// A message added to this album triggers a server refresh rather than a cache reload.
		if (msg.getData().getInt("albumId") == currentAlbum.album_id) {
			loadData();
		}

	}

	private void doBroadcstPicsDel(Message msg) {
		Log.i(getClass().toString(), "doBroadcstPicsDel ");
		// Uses the same album-id match as doBroadcstMsgDel, here after pictures were deleted on
		// another screen.
		String[] strs = msg.getData().getString("albumIds").split(",");
		for (String albumId : strs) {
			if (Integer.parseInt(albumId) == currentAlbum.album_id) {
				pics = ClasszoneDbUtil.getClasszonePics(currentAlbum.album_id);
				showPicGroup();
				return;
			}
		}

	}

	private void doBroadcstPicsMov(Message msg) {
		Log.i(getClass().toString(), "doBroadcstPicsMov ");
		// Uses the same album-id match and cache reload, here after pictures were moved on another
		// screen.
		String[] strs = msg.getData().getString("albumIds").split(",");
		for (String albumId : strs) {
			if (Integer.parseInt(albumId) == currentAlbum.album_id) {
				pics = ClasszoneDbUtil.getClasszonePics(currentAlbum.album_id);
				showPicGroup();
				return;
			}
		}

	}
	
	private void doBroadcstAlbumDel(Message msg) {
		Log.i(getClass().toString(), "doBroadcstAlbumDel ");
		// If this album was deleted on another screen, the view is emptied, but the screen stays
		// open.
		if (currentAlbum.album_id == msg.getData().getInt("albumId")) {
			pics.clear();
			showPicGroup();
		}
	}

		/**
		 * Shows a confirmation that cannot be dismissed by touching outside it; the chosen button
		 * sends 1 (confirm) or 0 (cancel) to the given handler and closes the dialog, leaving the
		 * action itself to that handler.
		 */
		private void showDeletePicDialog(final Handler handler) {// 删除提示框

			final NewNormalDialog dialog = new NewNormalDialog(this,

			R.style.popup_dialog_style);

			Window win = dialog.getWindow();

			win.setGravity(Gravity.CENTER);
			WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

			win.setWindowManager(mWindowManager, null, null);

			dialog.setCanceledOnTouchOutside(false);

			dialog.show();

			// 对话框标题显示信息
			dialog.setTitleText("提示");// 可以不设置

			// 对话框标题的布局，默认是显示的，默认文字是"提示"，所以如果不使用标题就执行这个语句，其他情况只执行setTitleText("提示")
			dialog.setTitleLayoutGoneOrText();

			// 对话框内容显示信息(可以是文字，也可以是将要显示的布局)
			dialog.setContentText("确定删除?");

			dialog.setConfirmButtonText("确定");

			dialog.setCancelButtonText("取消");

			// 对话框点击事件回调
			dialog.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							switch (v.getId()) {

							// 关闭对话框
							case R.id.widget_normal_dialog_new_cancel_layout:
								handler.sendEmptyMessage(0);
								dialog.dismiss();
								
								break;

							// 确认删除
							case R.id.widget_normal_dialog_new_confirm_layout:
								handler.sendEmptyMessage(1);
								
								dialog.dismiss();

								break;

							default:

								break;

							}

						}

					});

		}
	
	
}
