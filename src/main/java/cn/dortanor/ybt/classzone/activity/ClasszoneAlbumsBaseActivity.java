/*
 * Keeps a paged list of class-zone albums in albums, shown by adapter through an XListView.
 * Pull-to-load sends a list request keyed on the last shown album, and its response is appended;
 * refresh sends a separate list request. The inner receiver turns broadcasts into handler
 * messages, and the handler routes them to methods that merge, replace or remove list entries, or
 * that fetch single albums. Fetched albums are written through ClasszoneDbUtil and merged with
 * addAlbum. listview and adapter are used but never assigned here, so they must be set before any
 * request or message arrives.
 */
package cn.dortanor.ybt.classzone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.classzone.adapter.ClassAlbumAdapter;
import cn.dortanor.ybt.classzone.entity.ClassAlbum;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumGetRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumGetResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumListGetRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumListGetResponse;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public abstract class ClasszoneAlbumsBaseActivity extends BaseActivity implements XListView.IXListViewListener{
	public static final int CALLID_CLASSZONE_ALBUM_LIST_GET = 1;
	protected static final int CALLID_CLASSZONE_ALBUM_LIST_REFRESH = 5;
	/**
	 * Set when a load-more request goes out and cleared only by handleAlbumListGetOk; while it is
	 * true, onLoadMore and onRefresh do nothing.
	 */
	protected boolean doLoadingMore = false;
	protected ClasszoneAlbumsBroadcastReceiver broadcastReceiver;
	protected XListView listview;
	/**
	 * Backing list for adapter; addAlbum keeps index 0 as the default album and the rest in
	 * descending album_id order.
	 */
	protected List<ClassAlbum> albums = new ArrayList<ClassAlbum>();
	protected ClassAlbumAdapter adapter;
	protected boolean initAction;
	/**
	 * Handler message ids; value 1 is also CALLID_CLASSZONE_ALBUM_LIST_GET, but the two travel
	 * separately, one through handler and the other through the callid switch in onSuccessResult.
	 */
	public static final int MSGID_ALBUM_SELECTED = 1;
	public static final int MSGID_ALBUM_ADD = 2;
	public static final int MSGID_ALBUM_MODI = 3;
	public static final int MSGID_ALBUM_DEL = 4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	//request callid = CALLID_CLASSZONE_ALBUM_LIST_GET
	protected void doAlbumsGetLoadmore(){
		// The flag stops a second load-more from going out before the first response arrives.
		if(!doLoadingMore){
			doLoadingMore = true;	
			YBT_ClasszoneAlbumListGetRequest request = new YBT_ClasszoneAlbumListGetRequest(CALLID_CLASSZONE_ALBUM_LIST_GET);
			request.setQid(SharePrefUtil.getClasszone_qun_id(this,"classzoneId"));
	        request.setDirection(-1);
	        // Pages from the last album in the list, or from 0 when the list is empty.
	        request.setRefAlbumId(albums.size()>0?albums.get(albums.size() -1).album_id:0);
	        SendRequets(request, "get", false);
		}
	}
	//response callid = CALLID_CLASSZONE_ALBUM_LIST_GET
	protected void handleAlbumListGetOk(HttpResultBase result){
		doLoadingMore = false;
		YBT_ClasszoneAlbumListGetResponse response = (YBT_ClasszoneAlbumListGetResponse) result;
		// Result code 1 means success; any other code shows the server's message.
		if(response.datas.resultCode == 1){
			// A null or empty page leaves pull-to-load as onLoadMore left it, which is disabled.
			if (response.datas.data.resultList != null && response.datas.data.resultList.size() > 0) {
				// A full page keeps pull-to-load on. Example: 10 results re-enable it, while 7 are
				// taken as the end and leave it off.
				if(response.datas.data.resultList.size() >= 10){
					listview.setPullLoadEnable(true);
				}else{
					listview.setPullLoadEnable(false);
				}
				albums.addAll(response.datas.data.resultList);
				adapter.notifyDataSetChanged();
			}
		}else{
			alertFailText(response.datas.resultMsg);
		}
		
	}
	
	/**
	 * The receiver sends ids 909 to 913 and 901 to 902; ids 1 to 4 go to the empty hooks below.
	 */
	public Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			Log.i(getClass().toString(), "handler.dispatchMessage with msg.what = " + msg.what);
			switch (msg.what) {
			case MSGID_ALBUM_SELECTED:
				handleAlbumSelected(msg);
				break;
			case MSGID_ALBUM_ADD:
				handleAlbumAddOk(msg);
				break;
			case MSGID_ALBUM_MODI:
				handleAlbumModiOk(msg);
				break;
			case MSGID_ALBUM_DEL:
				handleAlbumDel(msg);
				break;
			// ids forwarded from the broadcast receiver
			case 909:
				doBroadcstAlbumAdd(msg);
				break;
			case 910:	
				doBroadcstAlbumModi(msg);
				break;
			case 911:	
				doBroadcstAlbumDel(msg);
				break;
			case 901:
				doBroadcstMsgAdd(msg);
				break;
			case 902:	
				doBroadcstMsgDel(msg);
				break;	
			case 912:
				doBroadcstPicsMov(msg);
				break;
			case 913:	
				doBroadcstPicsDel(msg);
				break;	
			}
			// After the switch the default dispatch still runs, so any callback or handleMessage
			// on the message is also invoked.
			super.dispatchMessage(msg);
		}
	};
	protected void handleAlbumSelected(Message msg) {
	}
	protected void handleAlbumAddOk(Message msg) {
		
	}
	protected void handleAlbumModiOk(Message msg) {
	
		
	}
	protected void handleAlbumDel(Message msg) {
		
	}
	protected void doBroadcstAlbumAdd(Message msg) {
		Log.i(getClass().toString(), "doBroadcstAlbumAdd ");
		ClassAlbum album = (ClassAlbum)msg.getData().getSerializable("album");
	   	// addAlbum returns -1 when ordering finds no place, and then the adapter is not told to
	   	// redraw.
	   	int add = addAlbum(album);
	   	if(add > 0){
	   		adapter.notifyDataSetChanged();
	   	}
	   	
	}
	protected void doBroadcstAlbumDel(Message msg) {
		Log.i(getClass().toString(), "doBroadcstAlbumDel ");
	   	// albumId arrives as -1 when the intent had none, and no album can match that.
	   	int result = removeAlbum(msg.getData().getInt("albumId"));
	   	if(result > 0){
	   		adapter.notifyDataSetChanged();
	   	}
		
	}
	protected void doBroadcstAlbumModi(Message msg) {
		Log.i(getClass().toString(), "doBroadcstAlbumModi ");
		ClassAlbum album = (ClassAlbum)msg.getData().getSerializable("album");
		// addAlbum replaces the entry with the same album_id; an unknown id may instead be
		// inserted or skipped.
		int add = addAlbum(album);
		if(add > 0){
	   		adapter.notifyDataSetChanged();
	   	}
	}
	protected void doBroadcstMsgDel(Message msg) {
		Log.i(getClass().toString(), "doBroadcstMsgDel ");
		String albumIds = msg.getData().getString("albumIds");
		// Each id in the comma-separated string that is currently listed is fetched again from the
		// server.
		getAlbumsInfo(albumIds);
		
	}
	protected void doBroadcstMsgAdd(Message msg) {
		Log.i(getClass().toString(), "doBroadcstMsgAdd ");
		int albumId= msg.getData().getInt("albumId");
		getAlbumInfo(albumId);
		
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		switch (result.getCallid()) {
		case CALLID_CLASSZONE_ALBUM_LIST_GET:
			handleAlbumListGetOk(result);
			break;
		case 11022:
			// 11022 is the callid set by getAlbumInfo.
			handleAlbumGetOk(result);
			break;
		default:
			break;
		}
	
	}
	protected void handleAlbumGetOk(HttpResultBase result){
		Log.i(getClass().toString(), "handleAlbumGetOk");
		YBT_ClasszoneAlbumGetResponse response = (YBT_ClasszoneAlbumGetResponse) result;
		if(response.datas.resultCode == 1){
			ClassAlbum newClassAlbum = response.datas.quanAlubmInfo;
			// Persists the album before merging it into the list. notifyDataSetChanged runs even
			// when addAlbum returned -1.
			ClasszoneDbUtil.writeAlbum(newClassAlbum);
			addAlbum(newClassAlbum);
			adapter.notifyDataSetChanged();
		}else{
			alertFailText(response.datas.resultMsg);
		}
		
	}
	/**
	 * Index 0 is the default album, matched on its own and kept first; from index 1 on, albums
	 * stay in descending album_id order. Returns 1 when an entry with the same id is replaced, 2
	 * when inserted before the first smaller id, and -1 otherwise, in which case nothing is added.
	 * An empty list takes the album as its only entry, and a list holding only the default album
	 * takes it at index 1; both return 2. Example: ids D, 40, 30 and new id 45 gives an insert at
	 * index 1 and returns 2; new id 20 returns -1.
	 */
	protected int addAlbum(ClassAlbum newClassAlbum) {
		Log.i(getClass().toString(), "addAlbum start with album_id = " + newClassAlbum.album_id);
		int add = -1;
		Log.i(getClass().toString(), "albums.size() = " + albums.size());
		if(albums.isEmpty()){
			albums.add(newClassAlbum);
			add = 2;
		}else if(albums.get(0).album_id == newClassAlbum.album_id){
			albums.set(0, newClassAlbum);
			add = 1;
		}else{
			int count = albums.size();
			// Starts at 1 because index 0 was checked above. Each mutation is followed by break,
			// so the count snapshot is never read after the list grows.
			for(int i = 1;i<count;i++){
				if(albums.get(i).album_id == newClassAlbum.album_id){
					albums.set(i, newClassAlbum);
					add = 1;
					break;
				}else if(albums.get(i).album_id < newClassAlbum.album_id){
					albums.add(i, newClassAlbum);
					add = 2;
					break;
				}
			}
			// With a single element the loop body never runs, so the album is appended after it.
			if(count == 1){
				albums.add(newClassAlbum);
				add = 2;
			}
		}
		
		Log.i(getClass().toString(), "add = " + add);
		Log.i(getClass().toString(), "albums.size() = " + albums.size());
		Log.i(getClass().toString(), "addAlbum end");
		return add;
	}
	protected int removeAlbum(int id) {
		int cnt = 0;
		for (ClassAlbum album:albums) {
	   		if(album.album_id == id){
	   			// Removing inside the for-each is followed at once by break; continuing the
	   			// iteration after the removal would throw ConcurrentModificationException.
	   			albums.remove(album);
	   			cnt = 1;
	   			break;
	   		}
		}
	    return cnt;
	}
	protected void getAlbumsInfo(String albumIds) {
		// This local name hides the field, which is why the inner loop uses this.albums.
		String[] albums = albumIds.split(",");
		for(String albumId:albums){
			for (ClassAlbum album:this.albums) {
				// Each piece must parse as an int. Example: "12,30" with only 30 listed sends one
				// request, for 30.
				if(album.album_id == Integer.parseInt(albumId)){
					getAlbumInfo(album.album_id);
					break;
				}
			}	
		}	
		
	}
	protected void getAlbumInfo(int album_id) {
		Log.i(getClass().toString(), "getAlbumInfo start with album_id = " + album_id);
		YBT_ClasszoneAlbumGetRequest request = new YBT_ClasszoneAlbumGetRequest(11022);
		request.setAlbumId(album_id);
        SendRequets(request, "get", false);
		
	}
	
	@Override
	public void onRefresh() {
		Log.i(getClass().toString(), "onRefresh start ");
		// Refresh is skipped while a load-more is in flight.
		if(doLoadingMore){
			Log.i(getClass().toString(), "onRefresh return ");
			
		}else{
			listview.stopRefresh();
			doAlbumsGet();
		}
		
	}
	@Override
	public void onLoadMore() {
		Log.i(getClass().toString(), "onLoadMore start ");
		if(doLoadingMore){
			Log.i(getClass().toString(), "onLoadMore return ");
			
		}else{
			// Pull-to-load stays off until handleAlbumListGetOk sees a full page.
			listview.setPullLoadEnable(false);
			doAlbumsGetLoadmore();
		}
	}
	/**
	 * Defaults to 0 and is used only by refresh; load-more takes its qid from SharePrefUtil
	 * instead.
	 */
	int selectQid = 0;
	protected void doAlbumsGet() {
		// Refresh asks for up to 1000 albums from reference id -1 and does not touch
		// doLoadingMore. onSuccessResult here has no case for callid 5.
		YBT_ClasszoneAlbumListGetRequest request = new YBT_ClasszoneAlbumListGetRequest(CALLID_CLASSZONE_ALBUM_LIST_REFRESH);
		request.setDirection(1);
		request.setQid(selectQid);
		request.setPageSize(1000);
		request.setRefAlbumId(-1);
		SendRequets(request, "post", false);
		
	}
	protected void doBroadcstPicsDel(Message msg) {
		Log.i(getClass().toString(), "doBroadcstPicsDel ");
		String albumIds = msg.getData().getString("albumIds");
		getAlbumsInfo(albumIds);
	}
	protected void doBroadcstPicsMov(Message msg) {
		Log.i(getClass().toString(), "doBroadcstPicsMov ");
		String albumIds = msg.getData().getString("albumIds");
		getAlbumsInfo(albumIds);
	}
	@Override
	protected void onDestroy() {
		// broadcastReceiver stays null unless it is assigned, and then nothing is unregistered.
		if(broadcastReceiver != null){
			unregisterReceiver(broadcastReceiver);
		}
		
		super.onDestroy();
	}
	public class ClasszoneAlbumsBroadcastReceiver extends BroadcastReceiver{
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	Log.i(getClass().toString(), " ClasszoneAlbumsBroadcastReceiver with " + intent.getIntExtra("what", -1));
	    	if (intent != null) {
	    		// A missing "what" extra gives -1, which matches no case in handler.
	    		Message msg = handler.obtainMessage(intent.getIntExtra("what", -1));
	    		Bundle bundle = new Bundle();
	    		bundle.putSerializable("album", intent.getSerializableExtra("album"));  
	    		// The handler reads this back with getString, so the ids must arrive as a
	    		// comma-separated String.
	    		bundle.putSerializable("albumIds", intent.getSerializableExtra("albumIds"));
	    		bundle.putInt("albumId", intent.getIntExtra("albumId", -1));  
	    		msg.setData(bundle);
	    		handler.sendMessage(msg);
			}
	    }
	}
}
