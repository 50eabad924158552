/*
 * Keeps a list of class albums in step with the server and with broadcasts, for subclasses that
 * supply the list view, adapter and hooks. Pull gestures call doAlbumsGet; its reply comes back
 * through onSuccessResult, and addAlbums merges it. Single-album refetches use call id 11022 and
 * merge through addAlbum. The receiver turns broadcasts into Handler messages, which
 * dispatchMessage routes to the hooks or to the refetch and merge steps. Index 0 of albums holds
 * the default album, maxId and minId mark the loaded id range, and doLoadingMore lets only one
 * list request run at a time.
 */
package cn.dortanor.ybt.classzone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.dortanor.module.classzone.adapter.ClassAlbumAdapter;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumGetResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumListGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumListGetResponse;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.ybt.base.BaseFragment;
import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 班级相册
 */
public abstract class ClasszoneAlbumsBaseFragment extends BaseFragment
		implements XListView.IXListViewListener
	{

	/** 获取相册列表的callID */
	public static final int CALLID_CLASSZONE_ALBUM_LIST_GET = 1;
	
	/** 选择相册的msgID */
	public static final int MSGID_ALBUM_SELECTED = 1;
	
	/** 相册添加的msgID */
	public static final int MSGID_ALBUM_ADD = 2;
	
	/** 相册修改的msgID */
	public static final int MSGID_ALBUM_MODI = 3;
	
	
	/** 相册删除的msgID */
	public static final int MSGID_ALBUM_DEL = 4;
	
	/**
	 * 相册列表
	 */
	protected List<ClassAlbum> albums = new ArrayList<ClassAlbum>();

	/**
	 * 消息处理
	 */
	public Handler handler = new Handler() {

		// Overriding dispatchMessage and then calling super lets the switch run first, while a
		// message callback or handleMessage still runs afterwards. Codes 1 to 4 go to the empty
		// hooks and 901 to 913 to the broadcast steps. Any other code, including the receiver's
		// default of -1, reaches only super.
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
				case 901:
					doBroadcstMsgAdd(msg);
					break;
				case 902:
					doBroadcstMsgDel(msg);
					break;
				case 909:
					doBroadcstAlbumAdd(msg);
					break;
				case 910:
					doBroadcstAlbumModi(msg);
					break;
				case 911:
					doBroadcstAlbumDel(msg);
					break;
				case 912:
					doBroadcstPicsMov(msg);
					break;
				case 913:
					doBroadcstPicsDel(msg);
					break;
				default:
					break;
			}
			super.dispatchMessage(msg);
		}
	};	
	
	/**
	 * @param direction 1: 向后刷新 -1: 向前加载
	 */
	protected void doAlbumsGet(int direction) {
		Log.i(this.getClass().toString(), "doAlbumsGet start with direction = " + direction);
		// doLoadingMore blocks a second list request until the reply (or onStopResult) clears it.
		if (!doLoadingMore) {
			doLoadingMore = true;
			this.currentDirection = direction;
			YBT_ClasszoneAlbumListGetRequest request = new YBT_ClasszoneAlbumListGetRequest(getActivity(),
					CALLID_CLASSZONE_ALBUM_LIST_GET);
			request.setPage(1);
			request.setDirection(direction);
			// Every request asks for page 1. A refresh sends maxId even while it is still -1
			// before any load. An older-page request sends minId only once it is positive.
			if (direction == 1) {
				request.setRefAlbumId(maxId);
			} else {
				if (minId > 0) {
					request.setRefAlbumId(minId);
				}				
			}
			SendRequets(request, "get", false);
		}
		
	}

	/**
	 * @param result
	 */
	protected void handleAlbumListGetOk(HttpResultBase result) {
		doLoadingMore = false;
		YBT_ClasszoneAlbumListGetResponse response = (YBT_ClasszoneAlbumListGetResponse) result;
		
		// A resultCode of 1 is success, 3 is ignored silently, and any other code shows resultMsg.
		// A successful but empty list changes nothing.
		if (response.datas.resultCode == 1) {
			if (null != response.datas.resultList && response.datas.resultList.size() > 0) {
				addAlbums(response.datas.resultList);
				Log.i(this.getClass().toString(), "maxId = " + maxId);
				Log.i(this.getClass().toString(), "minId = " + minId);
				adapter.notifyDataSetChanged();
				
				// onLoadMore turned pull-to-load off. It is turned back on here after a non-empty
				// older page when more pages remain, or by onStopResult when the request failed.
				if (currentDirection == -1
						&& response.datas.resultList.size() > 0)
				{		
					if (response.datas.totalPage > response.datas.pageCurrent) {
						listview.setPullLoadEnable(true);
					} 
				}
			}
		} else if (response.datas.resultCode != 3) {
			alertFailText(response.datas.resultMsg);			
		}
		
		displayMainBackground();
	}

	/**
	 * 空的，子类重写
	 */
	protected void displayMainBackground() {
		
	}

	protected ClassAlbumAdapter adapter;
	/**
	 * 最大ID
	 */
	public int maxId = -1;
	/**
	 * 最小ID
	 */
	public int minId = -1;
	
	protected XListView listview;
	protected int currentDirection; // 当前方向
	
	/**
	 * @param newList
	 */
	protected void addAlbums(List<ClassAlbum> newList) {
		// A maxId of -1 means nothing has loaded yet, so the first batch is taken whole. Example:
		// [D, 42, 38] gives maxId 42, skipping the default album D, and minId 38. A batch of just
		// [D] sets both ids to D's.
		if (maxId == -1) {
			// 初次读取
			albums.addAll(newList);
			if (newList.size() >= 1) {
				maxId = newList.get(0).album_id;
				if (newList.size() > 1) {
					// 缺省相册不算
					maxId = newList.get(1).album_id;
				}				
				minId = newList.get(newList.size() - 1).album_id;
			}		
		} else {
			// 插入数据
			int defaultAlbumId = albums.get(0).album_id;
			// A batch whose first id is below minId is treated as an older page, and any other
			// batch as newer albums. Example: with minId 38, the batch [30, 25] is older.
			if (minId > newList.get(0).album_id) {
				for (ClassAlbum album : newList) {
					if (album.album_id == defaultAlbumId) {
						newList.remove(album);
						// Breaking right after the removal keeps the for-each from advancing over
						// the changed list.
						break;
					}
				}
				// 向前拉取
				if (newList.size() > 0) {
					// This is reached only when something besides the default album remains. minId
					// moves to the batch's last, smallest id.
					minId = newList.get(newList.size() - 1).album_id;
					albums.addAll(newList);
				}
			} else {
				// 上拉刷新，系统相册置顶
				maxId = newList.get(0).album_id;
				// Rebuilds the caller's own newList as the default album, then the new batch, then
				// the older albums. Example: [D, 42, 38] plus [50, 45] becomes [D, 50, 45, 42,
				// 38], with maxId set to 50.
				newList.add(0, albums.remove(0));
				newList.addAll(albums);
				albums.clear();
				albums.addAll(newList);
			}	
		}
	}

	/**
	 * 处理相册缩略图选择
	 * 
	 * @param msg
	 */
	protected void handleAlbumSelected(Message msg) {

	}
	
	/**
	 * 处理相册添加成功
	 * 
	 * @param msg
	 */
	protected void handleAlbumAddOk(Message msg) {
		
	}
	
	/**
	 * 处理相册修改成功 
	 * 
	 * @param msg
	 */
	protected void handleAlbumModiOk(Message msg) {
		
	}
	
	
	/**
	 * 处理相册删除
	 * 
	 * @param msg
	 */
	protected void handleAlbumDel(Message msg) {
		
	}
	
	
	/**
	 * 处理广播消息相册添加广播
	 * 
	 * @param msg
	 */
	protected void doBroadcstAlbumAdd(Message msg) {
		Log.i(this.getClass().toString(), "doBroadcstAlbumAdd ");
		ClassAlbum album = (ClassAlbum) msg.getData().getSerializable("album");
		// Add and modify broadcasts both merge through addAlbum. The adapter is notified only for
		// a change (1 or 2).
		int add = addAlbum(album);
		if (add > 0) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 处理广播消息相册删除广播
	 * 
	 * @param msg
	 */
	protected void doBroadcstAlbumDel(Message msg) {
		Log.i(this.getClass().toString(), "doBroadcstAlbumDel ");
		int albumId = msg.getData().getInt("albumId");
		// Removes by id, which can include the default album at index 0. Nothing is refreshed when
		// no album matched.
		int result = removeAlbum(albumId);
		if (result > 0) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 处理广播消息相册修改广播
	 * 
	 * @param msg
	 */
	protected void doBroadcstAlbumModi(Message msg) {
		Log.i(this.getClass().toString(), "doBroadcstAlbumModi ");
		ClassAlbum album = (ClassAlbum) msg.getData().getSerializable("album");
		int add = addAlbum(album);
		if (add > 0) {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 处理广播消息删除广播
	 * 
	 * @param msg
	 */
	protected void doBroadcstMsgDel(Message msg) {
		Log.i(getClass().toString(), "doBroadcstMsgDel ");
		getAlbumsInfo(msg.getData().getString("albumIds"));
	}
	
	/**
	 * 处理广播消息添加，修改广播
	 * 
	 * @param msg
	 */
	protected void doBroadcstMsgAdd(Message msg) {
		Log.i(this.getClass().toString(), "doBroadcstMsgAdd ");
		int albumId = msg.getData().getInt("albumId");
		// Refetches whether or not the album is loaded, so a new album arrives through
		// handleAlbumGetOk and addAlbum.
		getAlbumInfo(albumId);
	}
	
	
	/**
	 * @param result
	 */
	protected void handleAlbumGetOk(HttpResultBase result) {
		Log.i(this.getClass().toString(), "handleAlbumGetOk");
		YBT_ClasszoneAlbumGetResponse response = (YBT_ClasszoneAlbumGetResponse) result;
		if (response.datas.resultCode == 1) {
			ClassAlbum newClassAlbum = response.datas.quanAlubmInfo;
			// The album is stored locally before the merge. notifyDataSetChanged runs even when
			// addAlbum reports -1.
			ClasszoneDbUtil.writeAlbum(getActivity(), newClassAlbum);
			addAlbum(newClassAlbum);
			adapter.notifyDataSetChanged();
		} else {
			alertFailText(response.datas.resultMsg);
		}
	}
	
	/**
	 * 
	 * @param newClassAlbum 
	 * @return -1: 无改变 1: 相应ID的原位置修改 2: 相应ID的原位置增加
	 */
	protected int addAlbum(ClassAlbum newClassAlbum) {
		// An empty list (nothing loaded yet) is left for the first load, and -1 is returned. Index
		// 0, the default album, is matched on its own. From index 1 on, ids are descending, so the
		// new album replaces an equal id or goes before the first smaller one. Example: [D, 42, 38]
		// plus 40 inserts at index 2 and returns 2; a list holding only the default album takes
		// the new album at index 1. An id smaller than all the others is not added, and -1 is
		// returned.
		int add = -1;
		if (albums.isEmpty() || albums.get(0).album_id != newClassAlbum.album_id) {
			int j = albums.size();
			for (int i = 1; i < j; i++) {
				if (albums.get(i).album_id == newClassAlbum.album_id) {
					albums.set(i, newClassAlbum);
					add = 1;
					break;
				} else {
					if (albums.get(i).album_id < newClassAlbum.album_id) {
						albums.add(i, newClassAlbum);
						add = 2;
						break;
					}						
				}
			}
			// A j of 1 means only the default album is present, so the loop had nothing to compare
			// and the album is appended after it.
			if (j == 1) {
				albums.add(newClassAlbum);
				add = 2;
			}
				
		} else {
			albums.set(0, newClassAlbum);
			add = 1;
		}
		// Only an insertion (2) records the new id as maxId; a replacement leaves maxId unchanged.
		if (add > 1) {
			maxId = newClassAlbum.album_id;
		}
		return add;
	}
	
	/**
	 * Removes the first album with the id and returns 1, or returns 0 when none matched. The break
	 * right after the remove stops the iterator before it is used again.
	 */
	protected int removeAlbum(int id) {
		int cnt = 0;
		for (ClassAlbum album : albums) {
			if (album.album_id == id) {
				albums.remove(album);
				cnt = 1;
				break;
			}
		}
		return cnt;
	}
	
	/**
	 * Splits the comma-separated ids and refetches each one that is already in albums, skipping
	 * the others. Example: "7,9" with only album 9 loaded sends one request. A non-numeric entry
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	protected void getAlbumsInfo(String albumIds) {
		for (String albumId : albumIds.split(",")) {
			for (ClassAlbum album : albums) {
				if (album.album_id == Integer.parseInt(albumId)) {
					getAlbumInfo(album.album_id);
					break;
				}
			}							
		}		
	}
	
	protected void getAlbumInfo(int albumId) {
		Log.i(this.getClass().toString(), "getAlbumInfo start with album_id = " + albumId);
		YBT_ClasszoneAlbumGetRequest request = 
				new YBT_ClasszoneAlbumGetRequest(getActivity(),
						11022);
		request.setAlbumId(albumId);	
		SendRequets(request, "get", false);
	}
	
	
	/**
	 * 处理广播消息删图广播
	 * 
	 * @param msg
	 */
	protected void doBroadcstPicsDel(Message msg) {
		Log.i(this.getClass().toString(), "doBroadcstPicsDel ");
		getAlbumsInfo(msg.getData().getString("albumIds"));
		
	}
	
	/**
	 * 处理广播消息移动图片广播
	 * 
	 * @param msg
	 */
	protected void doBroadcstPicsMov(Message msg) {
		Log.i(this.getClass().toString(), "doBroadcstPicsMov ");
		getAlbumsInfo(msg.getData().getString("albumIds"));
	}

	
	
	
	/**
	 * Set from the start of a list request until its success result or its stop callback.
	 * onRefresh and onLoadMore return early while it is set.
	 */
	protected boolean doLoadingMore = false;

	@Override
	public void onSuccessResult(HttpResultBase result) {
		switch (result.getCallid()) {
			case CALLID_CLASSZONE_ALBUM_LIST_GET:
				handleAlbumListGetOk(result);
				break;
			case 11022:
				handleAlbumGetOk(result);
				break;
			default:
				break;
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		switch (callid) {
			case CALLID_CLASSZONE_ALBUM_LIST_GET:
				// The loading dialog appears only while the list is empty, so later refreshes and
				// page loads run without it.
				if (albums.size() <= 0) {
					showLoadDialog("加载中...");
				}			
				break;
			default:				
				break;
		}			
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		// Dismissed for every call id, including the single-album refetches.
		DismissLoadDialog();
		// A list request that ended without a success result still frees the next request.
		if (callid == CALLID_CLASSZONE_ALBUM_LIST_GET && doLoadingMore) {
			doLoadingMore = false;
			if (currentDirection == -1) {
				listview.setPullLoadEnable(true);
			}
		}
	}

	@Override
	public void onRefresh()
	{
		Log.i(this.getClass().toString(), "onRefresh start ");
		if (doLoadingMore) {
			Log.i(this.getClass().toString(), "onRefresh return ");
			return;
		}
		// The pull indicator stops before the request is sent, not when the reply arrives.
		listview.stopRefresh();
		doAlbumsGet(1);
	}

	@Override
	public void onLoadMore()
	{
		Log.i(this.getClass().toString(), "onLoadMore start ");
		if (doLoadingMore) {
			Log.i(this.getClass().toString(), "onLoadMore return ");
			return;
		}
		// Stays off until handleAlbumListGetOk finds more pages or the request fails.
		listview.setPullLoadEnable(false);
		doAlbumsGet(-1);
	}
	
	protected ClasszoneAlbumsBroadcastReceiver broadcastReceiver;

	@Override
	public void onDestroy() {
		super.onDestroy();
	
	}
	
	/**
	 * 消息广播接收
	 * 
	 */
	public class ClasszoneAlbumsBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context,
				Intent intent) {
			Log.i(getClass().toString(), " ClasszoneAlbumsBroadcastReceiver with " + intent.getIntExtra("what", -1));
			if (intent != null) {
				// Posting through handler moves the merge out of onReceive onto the handler's
				// thread. A missing "what" gives -1, which the switch ignores.
				Message msg = handler.obtainMessage(intent.getIntExtra("what", -1));
				Bundle bundle = new Bundle();
				bundle.putSerializable("album", intent.getSerializableExtra("album"));
				// albumIds is read back with getString, so senders must supply it as a
				// comma-separated String. A missing albumId becomes -1.
				bundle.putSerializable("albumIds", intent.getSerializableExtra("albumIds"));
				bundle.putInt("albumId", intent.getIntExtra("albumId", -1));
				msg.setData(bundle);
				handler.sendMessage(msg);
			}
		}
	}

	
	
	
	
}
