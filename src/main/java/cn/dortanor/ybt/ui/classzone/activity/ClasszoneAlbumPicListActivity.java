/*
 * Shows one class album's pictures grouped by creation day, with pull-to-refresh and
 * pull-to-load-more. The album arrives as the Serializable "album" extra. The database cache is
 * shown first; a refresh then replaces both cache and list with the server's first page, and
 * load-more appends pages keyed by the last shown picture id. Every path writes to pics, which
 * showPicGroup regroups into list, the adapter's data. Broadcasts sent with this class's name as
 * action become handler messages, and those about this album reload from the cache, refetch or
 * clear.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.ClasszoneConstans;
import cn.dortanor.module.classalbum.adapter.ClassAlbumPicGroupAdapter;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.ybt.ui.classzone.entity.ClasszonePicGroup;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumGetResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumPicListGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumPicListGetResponse;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class ClasszoneAlbumPicListActivity extends BaseActivity implements XListView.IXListViewListener {

	private static final int maxImageCount = 9;

	//适配器
	private ClassAlbumPicGroupAdapter adapter;
	private XListView listview;
	private TitleBarView titleView;

	//需要展示的分组数据
	private List<ClasszonePicGroup> list=new ArrayList<ClasszonePicGroup>();
	//需要展示的全部数据
	private List<ClasszonePic> pics=new ArrayList<ClasszonePic>();

	//更新的标记
	private int maxId = -1;
	//加载更多的标记
	private int minId = -1;
	//加载更多/刷新标记
	private boolean doLoadingMore=false;
	//相册信息
	private ClassAlbum currentAlbum;
	//相册到哪里去
	private int destAlbumId;
	private String ids;//要移动的相片ids;

	public ArrayList<String> imgFileList = new ArrayList<String>();

	/**
	 * These ids tag requests so that onSuccessResult and onStopResult can tell refresh from
	 * load-more; they must differ from ClasszoneConstans.CALLID_CLASSZONE_ALBUM_GET.
	 */
	public static final int CALLID_CLASSZONE_ALBUM_PICLIST_GET_REFRESH = 3;//刷新
	public static final int CALLID_CLASSZONE_ALBUM_PICLIST_GET_LOADMORE = 4;//加载更多

	//#######新建删除相册通知广播#######//
	private ClasszoneAlbumPicListBroadcastReceiver broadcastReceiver;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_classzone_album_piclist);
	}

	@Override
	public void bindController() {
		titleView=(TitleBarView)findViewById(R.id.title_view);
		listview=(XListView)findViewById(R.id.picsList);
		listview.removeFootView();
		listview.removeHeaderView();
	}

	@Override
	public void setListener() {
		// Load-more stays off until a server page comes back with at least a full page size.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		titleView.setLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setDatas() {
	}

	@Override
	public void initDatas() {
		// currentAlbum must be set before loadLocalData and loadData, since both read album_id; a
		// missing "album" extra makes them throw NullPointerException.
		initReceiver();
		adapter=new ClassAlbumPicGroupAdapter(list,this,handler);
		listview.setAdapter(adapter);
		currentAlbum = (ClassAlbum) getIntent().getSerializableExtra("album");
		getIntent().getIntExtra(ClasszoneConstans.ACTION_FROM,-1);
		loadLocalData();
		loadData();
	}


	private void loadData() {
		doPicsGetRefresh();
	}

	private void loadLocalData() {
		pics.addAll(ClasszoneDbUtil.getClasszonePics(currentAlbum.album_id));
		showPicGroup();
	}

	private void handlePicListGetOkRefresh(HttpResultBase httpResultBase) {
		YBT_ClasszoneAlbumPicListGetResponse response = (YBT_ClasszoneAlbumPicListGetResponse)httpResultBase;
		// Only resultCode 1 is handled; any other code leaves the screen unchanged and shows no
		// message.
		if(response.datas.resultCode==1){
			// A failed refresh leaves both the shown list and the cache unchanged; an empty one
			// clears them.
			if(response.datas.data!=null){
				pics.clear();
				// The cache for this album is replaced by whatever the server returns, even none.
				ClasszoneDbUtil.clearAlbumPics(currentAlbum.album_id);
				ClasszoneDbUtil.writeAlbumPics(response.datas.data.resultList);
				pics.addAll(response.datas.data.resultList);
				//根据本次返回数据长度判断是否可以上拉加载更多
				if(response.datas.data.resultList.size()>=ClasszoneConstans.CLASSZONE_PICS_LIST_PAGESIZE){
					listview.setPullLoadEnable(true);
				}else{
					listview.setPullLoadEnable(false);
				}
				showPicGroup();
			}
		}
	}
	private void handlePicListGetOkLoadmore(HttpResultBase httpResultBase) {
		YBT_ClasszoneAlbumPicListGetResponse response = (YBT_ClasszoneAlbumPicListGetResponse)httpResultBase;
		if(response.datas.resultCode==1){
			// An empty page changes nothing, not even the load-more setting. New pictures are
			// added to the cache without clearing it and are appended after those already shown.
			if(response.datas.data!=null&&response.datas.data.resultList.size()>0){
				ClasszoneDbUtil.writeAlbumPics(response.datas.data.resultList);
				pics.addAll(response.datas.data.resultList);
				//根据本次返回数据长度判断是否可以上拉加载更多
				if(response.datas.data.resultList.size()>=ClasszoneConstans.CLASSZONE_PICS_LIST_PAGESIZE){
					listview.setPullLoadEnable(true);
				}else{
					listview.setPullLoadEnable(false);
				}
				showPicGroup();
			}
		}
	}

	/**
	 * Rebuilds list from pics, starting a new group whenever the first ten characters of
	 * createdate differ from the previous picture's. Only neighbours are compared, so pics must be
	 * ordered by day: prefixes X, X, Y give two groups, while X, Y, X give three.
	 */
	private void showPicGroup() {
		list.clear();
		String dateFlag = "";//当前日期
		ClasszonePicGroup group = null;
		for (ClasszonePic picItem:pics) {
			// createdate must have at least ten characters, or substring throws
			// StringIndexOutOfBoundsException.
			if(!picItem.createdate.substring(0, 10).equals(dateFlag)){
				//如果日期更改了追加一个分组
				if(group!=null){
					list.add(group);
				}
				group = new ClasszonePicGroup();
				group.setDateLabel(picItem.createdate.substring(0, 10));
				dateFlag = picItem.createdate.substring(0, 10);
			}
			group.addClasszonePic(picItem);
		}
		// The loop adds a group only when the next day begins, so the last one is added here; with
		// no pictures, list stays empty.
		if(group!=null){
			list.add(group);
		}

		adapter.notifyDataSetChanged();
	}

	public class ClasszoneAlbumPicListBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(getClass().toString()," ClasszoneAlbumPicListBroadcastReceiver with "+intent.getIntExtra("what", -1));
			if(intent!=null){
				// The "what" extra becomes the message code, or -1 when it is absent, and the
				// album, albumIds and albumId extras are copied into the message data for the
				// handler.
				Message msg = handler.obtainMessage(intent.getIntExtra("what", -1));
				Bundle data = new Bundle();
				data.putSerializable("album", intent.getSerializableExtra("album"));
				data.putSerializable("albumIds", intent.getSerializableExtra("albumIds"));
				data.putInt("albumId", intent.getIntExtra("albumId", -1));
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Routes broadcast codes to the matching action and ignores unknown codes;
	 * super.dispatchMessage still runs for every message.
	 */
	public Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				case 901://新增消息
					doBroadcstMsgAdd(msg);
					break;

				case 902://删除消息
					doBroadcstMsgDel(msg);
					break;

				case 911://删除相册
					doBroadcstAlbumDel(msg);
					break;

				case 912://移动图片
					doBroadcstPicsMov(msg);
					break;

				case 913://删除图片
					doBroadcstPicsDel(msg);
					break;

				default:
					break;
			}
			super.dispatchMessage(msg);
		}
	};

	private void doBroadcstPicsDel(Message msg) {
		Log.i(getClass().toString(), "doBroadcstPicsDel ");
		// albumIds is a comma-separated list, and each entry must parse as an int or
		// Integer.parseInt throws. For "5,12" with current album 12, the pictures are reloaded
		// from the cache once and the loop stops.
		String ids= msg.getData().getString("albumIds");
		String[] idArray= ids.split(",");
		for (String albumid : idArray) {
			if(Integer.parseInt(albumid)==currentAlbum.album_id){
				pics = ClasszoneDbUtil.getClasszonePics(currentAlbum.album_id);
				showPicGroup();
				break;
			}
		}
	}
	private void doBroadcstPicsMov(Message msg) {
		Log.i(getClass().toString(), "doBroadcstPicsMov ");
		// Same rule as deletion: any listed album equal to this one triggers a reload from the
		// cache.
		String ids= msg.getData().getString("albumIds");
		String[] idArray= ids.split(",");
		for (String albumid : idArray) {
			if(Integer.parseInt(albumid)==currentAlbum.album_id){
				pics = ClasszoneDbUtil.getClasszonePics(currentAlbum.album_id);
				showPicGroup();
				break;
			}
		}
	}

	private void doBroadcstMsgDel(Message msg) {
		Log.i(getClass().toString(), "doBroadcstMsgDel ");
		// Also keyed by albumIds, so a message deletion that touches this album reloads its cached
		// pictures.
		String ids= msg.getData().getString("albumIds");
		String[] idArray= ids.split(",");
		for (String albumid : idArray) {
			if(Integer.parseInt(albumid)==currentAlbum.album_id){
				pics = ClasszoneDbUtil.getClasszonePics(currentAlbum.album_id);
				showPicGroup();
				break;
			}
		}
	}
	private void doBroadcstMsgAdd(Message msg) {
		Log.i(getClass().toString(), "doBroadcstMsgAdd ");
		int albumId = msg.getData().getInt("albumId");
		// A new item in this album triggers a server refresh rather than a cache read.
		if(albumId==currentAlbum.album_id){
			loadData();
		}
	}
	private void doBroadcstAlbumDel(Message msg) {
		Log.i(getClass().toString(), "doBroadcstAlbumDel ");
		int albumId = msg.getData().getInt("albumId");
		// Clears only what is shown; the database cache is not touched here.
		if(currentAlbum.album_id==albumId){
			pics.clear();
			showPicGroup();
		}
	}

	@Override
	public void onStartResult(int callid, Object actionFlag) {
		super.onStartResult(callid, actionFlag);
	}

	@Override
	public void onStopResult(int callid, Object responseCode) {

		// doLoadingMore is set when either request is sent and cleared only here, so onRefresh and
		// onLoadMore refuse new requests until the matching call id stops.
		if(callid==ClasszoneAlbumPicListActivity.CALLID_CLASSZONE_ALBUM_PICLIST_GET_REFRESH){
			doLoadingMore = false;
			listview.stopRefresh();
		}else if (callid==ClasszoneAlbumPicListActivity.CALLID_CLASSZONE_ALBUM_PICLIST_GET_LOADMORE) {
			doLoadingMore = false;
			listview.stopLoadMore();
		}
	}

	@Override
	protected void onDestroy() {
		if(broadcastReceiver!=null){
			unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onSuccessResult(HttpResultBase httpResultBase) {
		int callid = httpResultBase.getCallid();
		switch (callid) {
			case ClasszoneAlbumPicListActivity.CALLID_CLASSZONE_ALBUM_PICLIST_GET_REFRESH:
				handlePicListGetOkRefresh(httpResultBase);
				break;

			case ClasszoneAlbumPicListActivity.CALLID_CLASSZONE_ALBUM_PICLIST_GET_LOADMORE:
				handlePicListGetOkLoadmore(httpResultBase);
				break;

			case ClasszoneConstans.CALLID_CLASSZONE_ALBUM_GET:
				handleAlbumGetOk(httpResultBase);
				break;
		}
	}


	private void handleAlbumGetOk(HttpResultBase httpResultBase) {
		Log.i(getClass().toString(), "handleAlbumGetOk");
		YBT_ClasszoneAlbumGetResponse response = (YBT_ClasszoneAlbumGetResponse) httpResultBase;
		// On success the album info is written to the database and the adapter redrawn; otherwise
		// the server's resultMsg is shown.
		if(response.datas.resultCode == 1){
			ClasszoneDbUtil.writeAlbum(response.datas.quanAlubmInfo);
			adapter.notifyDataSetChanged();
		}else{
			alertFailText(response.datas.resultMsg);
		}
	}

	@Override
	public void onFailResult(HttpResultBase httpResultBase) {
		// Any failed request shows a fixed text, and the list and cache stay as they were.
		ShowMsg.alertFailText(this,"onFailResult");
	}

	private void doPicsGetRefresh(){
		doLoadingMore = true;
		YBT_ClasszoneAlbumPicListGetRequest request=new YBT_ClasszoneAlbumPicListGetRequest(CALLID_CLASSZONE_ALBUM_PICLIST_GET_REFRESH);
		request.setAlbumId(currentAlbum.album_id);
		// Refresh uses direction 1 and sets no reference picture, and its response is handled as
		// the first page.
		request.setDirection(1);
		SendRequets(request, "post", false);
	}

	private void doPicsGetLoadmore() {
		doLoadingMore = true;
		YBT_ClasszoneAlbumPicListGetRequest request=new YBT_ClasszoneAlbumPicListGetRequest(CALLID_CLASSZONE_ALBUM_PICLIST_GET_LOADMORE);
		request.setAlbumId(currentAlbum.album_id);
		request.setDirection(-1);
		//取最后一个分组的最后一张图片的id
		ClasszonePicGroup tempGroup = list.get(list.size()-1);
		int imgId = 0;
		if(tempGroup!=null&&tempGroup.getPics().size()>0){
			imgId = tempGroup.getPics().get(tempGroup.getPics().size()-1).id;
		}
		request.setRefPicId(imgId);
		SendRequets(request, "post", false);
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// A request already in flight ends this pull at once instead of sending a second request.
		if(doLoadingMore){
			//正在加载
			listview.stopRefresh();
			return;
		}
		doPicsGetRefresh();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		if(doLoadingMore||list.isEmpty()){
			//正在加载，或没有可作参照的图片
			listview.stopLoadMore();
			return;
		}
		doPicsGetLoadmore();
	}

	/**
	 * The action is this class's fully qualified name, so senders must broadcast to that string;
	 * onDestroy unregisters the receiver.
	 */
	private void initReceiver(){
		broadcastReceiver=new ClasszoneAlbumPicListBroadcastReceiver();
		IntentFilter filter=new IntentFilter();
		filter.addAction(ClasszoneAlbumPicListActivity.class.getName());
		registerReceiver(broadcastReceiver, filter);
	}
}
