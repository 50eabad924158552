/*
 * Shows the scheduled notices still waiting to be sent, with paged loading, deletion and
 * attachment download. setDatas and pull-down request a page starting from normalMsgId, pull-up
 * requests the page after the last loaded notifyMsgId, and both results come back through
 * onSuccessResult, told apart by call id. The list filled here is shared with WaitNoticeAdapter.
 * Its delete taps pass through a confirm dialog and mHandler before a remove request is sent. Its
 * file taps start a DownFileThread whose callbacks drive the number progress bar. onStopResult
 * runs after each request to end the refresh and choose between the list and the empty layout.
 */
package cn.dortanor.ybt.activity.notice.send;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.notice.bean.NoticeHandler;
import cn.dortanor.ybt.activity.notice.send.WaitNoticeAdapter.WaitNoticeCallback;
import cn.dortanor.ybt.bean.WaitNoticeBean;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.http.DownFileThread;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.IhttpDownFile;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.view.DouMiaoHeaderLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WaitNoticeActivity extends BaseActivity implements OnClickListener ,WaitNoticeCallback,IhttpDownFile, OnRefreshListener2<ListView>{
	
	TextView backBtn;
	ImageButton rightBtn;
	WaitNoticeActivity activity=this;
	WaitNoticeAdapter adapter;
	List<WaitNoticeBean> list;
	ProgressBar mProgressBar;
	PullToRefreshListView mRefreshListView;
	ListView listView;
	boolean isLoadMore=true;
	boolean isRefresh=true;
	LinearLayout nulllayout;
	
	/**
	 * Paging cursor for pull-up: the notifyMsgId of the last loaded row, kept between requests.
	 */
	String notifyMsgId;
	/**
	 * Fixed starting id sent for the first load and every pull-down, so those requests always
	 * fetch the first page.
	 */
	String normalMsgId="0";
	
	/**
	 * A page shorter than this means the server has nothing more, which initWaitResult uses to
	 * disable pull-up.
	 */
	int pageSize = 20;
	
	/**
	 * Call ids let onSuccessResult and onFailResult tell list and delete responses apart;
	 * DOWN_FILE_ID labels file downloads separately.
	 */
	private final static int REMOVE_WAIT_NOTICE = 1;
	private final static int WAIT_NOTICE_LIST = 0;
	private final static int DOWN_FILE_ID = 2;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_wait_notice);
		// The list is created before any request, so the adapter and onLoad never see it as null.
		list=new ArrayList<WaitNoticeBean>();
	}

	@Override
	public void bindController() {
		backBtn=(TextView) findViewById(R.id.wait_notice_backbtn);
		rightBtn=(ImageButton) findViewById(R.id.wait_notice_rightbtn);
		mProgressBar=(ProgressBar) findViewById(R.id.wait_notice_progressbar);
		nulllayout=(LinearLayout) findViewById(R.id.wait_notice_null_layout);
		mRefreshListView=(PullToRefreshListView) findViewById(R.id.wait_notice_refresh_lv);
		mRefreshListView.setHeaderLayout(new DouMiaoHeaderLayout(this));
		listView=mRefreshListView.getRefreshableView();
		// This activity receives both pull directions, which onPullDownToRefresh and
		// onPullUpToRefresh handle.
		mRefreshListView.setOnRefreshListener(this);
	}

	@Override
	public void setListener() {
		backBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
	}

	@Override
	public void setDatas() {
		doWaitNoticeNormalList();
	}
	
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Setting isRefresh makes initWaitResult clear the list so the first page replaces what
		// was shown.
		isLoadMore = true;
		isRefresh = true;
		doWaitNoticeNormalList();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// With isRefresh false the next page is appended to the existing rows instead of replacing
		// them.
		isRefresh = false;
		doWaitNoticeMoreList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wait_notice_backbtn:
			finish();
			break;
		case R.id.wait_notice_rightbtn:
			Intent intent=new Intent(this,SendNoticeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	// 第一次加载,下拉刷新
	public void doWaitNoticeNormalList() {
		YBT_Wait_Notice_Request request = new YBT_Wait_Notice_Request(activity,WAIT_NOTICE_LIST, normalMsgId,YBT_Wait_Notice_Request.DIRECTION_2, pageSize);
		SendRequets(request, "post", false);
	}
	
	// 上拉加载更多
	public void doWaitNoticeMoreList() {
		// When the list is empty, notifyMsgId keeps its previous value, which is null before any
		// pull-up.
		if(list!=null&&list.size()>0){
			notifyMsgId = String.valueOf(list.get(list.size()-1).notifyMsgId);
		}
		YBT_Wait_Notice_Request request = new YBT_Wait_Notice_Request(activity,WAIT_NOTICE_LIST, notifyMsgId,YBT_Wait_Notice_Request.DIRECTION_2, pageSize);
		SendRequets(request, "post", false);
	}
	
	// 删除
	public void doRemoveWaitNotice(int notifyMsgId,int position) {
		YBT_Wait_Notice_Remove_Request request = new YBT_Wait_Notice_Remove_Request(this,REMOVE_WAIT_NOTICE,notifyMsgId,position);
		SendRequets(request, "post", false);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Response casts rely on the call id matching the request type sent with it.
		if(result.getCallid()==WAIT_NOTICE_LIST){
			YBT_Wait_Notice_Result re=(YBT_Wait_Notice_Result) result;
			initWaitResult(re);
		}else if(result.getCallid()==REMOVE_WAIT_NOTICE){
			YBT_Wait_Notice_Remove_Result re=(YBT_Wait_Notice_Remove_Result) result;
			initRemoveWaitResult(re);
		}
	}
	
	private void initRemoveWaitResult(YBT_Wait_Notice_Remove_Result result){
		if(1==result.data.resultCode){
			// The size check skips removal when the reported position is no longer inside the
			// list.
			if(list!=null&&list.size()>result.data.position){
				list.remove(result.data.position);
				adapter.notifyDataSetChanged();
				alertFailText(result.data.resultMsg);
			}
		}
	}
		
	
	private void initWaitResult(YBT_Wait_Notice_Result result){
		if("success".equals(result.data._rc)
				&& 1 == result.data.resultCode){
			// With pageSize 20, a reply of 12 rows means no further page, so only pull-down stays
			// enabled; a full 20 turns pull-up back on.
			if(result.data.resultDatas.size()<pageSize){
				isLoadMore = false;
				mRefreshListView.setMode(Mode.PULL_FROM_START);
			}else{
				mRefreshListView.setMode(Mode.BOTH);
			}
			// Clearing happens after the reply arrives, so a failed refresh leaves the old rows on
			// screen.
			if(isRefresh){
				list.clear();
			}
			for(WaitNoticeBean bean: result.data.resultDatas){
				// Each bean is cloned before it goes into the shared list the adapter reads.
				list.add(bean.clone());
			}
			// The adapter is built once on the first successful reply and holds this same list
			// object, so later replies only need to reattach it.
			if(adapter==null){
				adapter=new WaitNoticeAdapter(activity, list, this);
				listView.setAdapter(adapter);
			}else{
				listView.setAdapter(adapter);
			}
		}else{
			alertFailText(result.data.resultMsg);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if(result.getCallid()==WAIT_NOTICE_LIST){
			alertCommonText("待发公告加载失败");
		}else if(result.getCallid()==REMOVE_WAIT_NOTICE){
			alertCommonText("定时公告删除失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		// Shown for each request and hidden again in onLoad through onStopResult.
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
		onLoad();
	}
	
	private void onLoad() {
		mRefreshListView.onRefreshComplete();
		mProgressBar.setVisibility(View.GONE);
		// The empty layout appears whenever the list has no rows after a request, whether it
		// succeeded or failed.
		if (list != null && list.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			nulllayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			nulllayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The pending delete target is held here between removeCallback and the dialog's confirm,
	 * because mHandler's message carries no data.
	 */
	private int deleteposition;
	private int deletenotifyMsgId;
	@Override
	public void removeCallback(int notifyMsgId,int position) {
		deletenotifyMsgId=notifyMsgId;
		deleteposition=position;
		showDeleteNoticeDialog(mHandler);
	}

	@Override
	public void onClickFile(NoticeHandler item, int position) {
		// position indexes item.files, not the notice list.
		NoticeHandler.FileStruct fs = item.files.get(position);
		new DownFileThread(this, DOWN_FILE_ID, item.files,fs.FileUrl, fs.FileName, this);
	}
	
	@Override
	public void onDownFileBegin(int callid, Object tag) {
		showNumberProgress("文件下载中");
	}

	@Override
	public void onDownFileEnd(int callid, Object tag) {
		dismissNumberProgressBar();
	}

	@Override
	public void onDownFileSuccess(int callid, Object tag, String destPath,
			int statusCode) {
		// After the download finishes, the saved file at destPath is opened.
		FileUtils.openFile(this, destPath);
		dismissNumberProgressBar();
	}

	@Override
	public void onDownFileFail(int callid, Object tag, int statusCode,
			Throwable error) {
		alertFailText(error.getMessage());
		dismissNumberProgressBar();
	}

	@Override
	public void onDownFileProgress(int callid, Object tag, long bytesWritten,
			long totalSize) {
		// For example, 512 of 2048 bytes gives 512 / 2048 * 100 = 25; an unknown or zero total
		// reports 0 instead of dividing by zero.
		int progerss = (int) (totalSize > 0 ? bytesWritten * 1.0 / totalSize * 100
				: 0);
		setNumberProgress(progerss);
	}
	
	// 删除通知
		private void showDeleteNoticeDialog(final Handler handler) {
			final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);

			Window win = dialog.getWindow();
			win.setGravity(Gravity.CENTER);
			WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			win.setWindowManager(mWindowManager, null, null);
			// Tapping outside closes the dialog without sending any message, so nothing is
			// deleted.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			dialog.setTitleText("提示");
			dialog.setTitleLayoutGoneOrText();
			dialog.setContentText("是否确定删除？");
			dialog.setConfirmButtonText("确定");
			dialog.setCancelButtonText("取消");
			dialog.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {

					case R.id.widget_normal_dialog_new_confirm_layout:
						// 发送message
						handler.sendEmptyMessage(1);
						dialog.dismiss();
						break;
					case R.id.widget_normal_dialog_new_cancel_layout:
						// Cancel sends 0, which mHandler ignores.
						handler.sendEmptyMessage(0);
						dialog.dismiss();
						break;
					default:
						break;
					}
				}
			});
		}
	
	// 定时发送公告handler
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Uses the target saved by removeCallback, so a second removeCallback before
			// confirming replaces it.
			switch (msg.what) {
			case 1:
				doRemoveWaitNotice(deletenotifyMsgId, deleteposition);
				break;
			default:
				break;
			}
		}
	};

}
