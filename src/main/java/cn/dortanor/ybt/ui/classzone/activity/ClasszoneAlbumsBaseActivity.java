/*
 * Shared album-list logic for class-zone album screens: it keeps the albums list the adapter
 * displays, sends list and single-album requests, and merges their replies. The inner receiver
 * turns each broadcast into a handler message whose what comes from the intent's "what" extra, and
 * dispatchMessage routes it to an add, remove, modify or re-fetch step. Replies arrive through
 * onSuccessResult by call id: 1 appends a page and 11022 stores one album in the local db and
 * merges it, while other ids such as the refresh id 5 are left to subclasses. doLoadingMore lets
 * only one page load run at a time and is cleared when a page reply arrives.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.adapter.ClassAlbumAdapter;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumGetResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumListGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumListGetResponse;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public abstract class ClasszoneAlbumsBaseActivity extends BaseActivity implements XListView.IXListViewListener
{
    /**
     * Call id for a load-more page, which is appended to the list.
     */
    public static final int CALLID_CLASSZONE_ALBUM_LIST_GET   = 1;
    /**
     * Call id for the full refresh sent by doAlbumsGet; onSuccessResult here does not handle it,
     * so subclasses must.
     */
    protected static final int CALLID_CLASSZONE_ALBUM_LIST_REFRESH = 5;

    /**
     * Posted by adapter rows; same value as ClasszoneAlbumsFragment.MSGID_ALBUM_SELECTED.
     */
    public static final int MSGID_ALBUM_SELECTED       = 1;

    protected ClassAlbumAdapter adapter;
    protected ClasszoneAlbumsBroadcastReceiver broadcastReceiver;

    /**
     * Shared with the adapter by reference; every change must be followed by notifyDataSetChanged.
     */
    protected List<ClassAlbum> albums        = new ArrayList<ClassAlbum>();
    protected XListView       listview;

    protected boolean                    initAction;

    /**
     * True from doAlbumsGetLoadmore until handleAlbumListGetOk; while set, onRefresh and
     * onLoadMore return early.
     */
    protected boolean doLoadingMore = false;
    /**
     * Package-private; doAlbumsGet sends it as the qid, so subclasses set it first.
     */
    int selectQid = 0;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so list
     * changes made here run there.
     */
    public Handler handler = new Handler()
    {

        @Override
        public void dispatchMessage(Message msg)
        {
            Log.i(getClass().toString(), "handler.dispatchMessage with msg.what = " + msg.what);
            switch (msg.what)
            {
                case MSGID_ALBUM_SELECTED:
                    handleAlbumSelected(msg);
                    break;

                // 901 re-fetches one album by albumId, 902 re-fetches each listed id, 909 adds,
                // 911 removes, 910 replaces, 913 and 912 re-fetch.
                case 901:
                    doBroadcstMsgAdd(msg);
                    break;

                case 902:
                    doBroadcstMsgDel(msg);
                    break;

                case 909:
                    doBroadcstAlbumAdd(msg);
                    break;

                case 911:
                    doBroadcstAlbumDel(msg);
                    break;
                case 910:
                    doBroadcstAlbumModi(msg);
                    break;
                case 913:
                    doBroadcstPicsDel(msg);
                    break;

                case 912:
                    doBroadcstPicsMov(msg);
                    break;
             
                default:
                    break;
            }

            // Calling super keeps message callbacks and handleMessage working after the routing
            // above.
            super.dispatchMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    protected void doAlbumsGetLoadmore()
    {
        if (doLoadingMore)
        {
            return;
        }
        doLoadingMore = true;
        YBT_ClasszoneAlbumListGetRequest request = new YBT_ClasszoneAlbumListGetRequest(CALLID_CLASSZONE_ALBUM_LIST_GET);
        request.setQid(SharePrefUtil.getClasszone_qun_id(this, "classzoneId"));
        // The page is anchored on the last album's id, or 0 when the list is empty.
        request.setDirection(-1);
        int refAlbumId = albums.size() > 0 ? albums.get(albums.size() - 1).album_id : 0;
        request.setRefAlbumId(refAlbumId);

        SendRequets(request, "get",false);
    }

    protected void handleAlbumListGetOk(HttpResultBase result)
    {
        // Cleared before the result check, so an error code still allows another load.
        doLoadingMore = false;
        YBT_ClasszoneAlbumListGetResponse response = (YBT_ClasszoneAlbumListGetResponse) result;
        if(response.datas.resultCode == 1)
		{
        if (response.datas.data.resultList != null && response.datas.data.resultList.size() > 0)
        {
            
            // A page of 10 or more enables pull-load and a shorter one disables it; for example 7
            // albums turns it off.
            if (response.datas.data.resultList.size() >= 10)
            {
                listview.setPullLoadEnable(true);
            }
            else
            {
                listview.setPullLoadEnable(false);
            }
            // Appended as received, with no id check against albums already in the list.
            albums.addAll(response.datas.data.resultList);
            adapter.notifyDataSetChanged();
        }
		}else
		{
			alertFailText(response.datas.resultMsg);
		}
    }
    
    protected void doBroadcstAlbumAdd(Message msg)
    {
        Log.i(getClass().toString(), "doBroadcstAlbumAdd ");

        // The album must be non-null, since addAlbum reads its id at once.
        ClassAlbum album = (ClassAlbum) msg.getData().getSerializable("album");

        int addResultCode = addAlbum(album);
        
        // Only 1 (replaced) and 2 (inserted) refresh the view; -1 leaves it unchanged.
        if (addResultCode > 0)
        {
            adapter.notifyDataSetChanged();
        }
    }
    
    protected void doBroadcstAlbumDel(Message msg)
    {
        Log.i(getClass().toString(), "doBroadcstAlbumDel ");

        int albumid = msg.getData().getInt("albumId");

        // removeAlbum returns 1 when an album was removed and 0 when no id matched.
        int delResultCode = removeAlbum(albumid);
        
        if (delResultCode > 0)
        {
            adapter.notifyDataSetChanged();
        }
    }
    
    protected void doBroadcstAlbumModi(Message msg)
    {
        Log.i(getClass().toString(), "doBroadcstAlbumModi ");

        ClassAlbum album = (ClassAlbum) msg.getData().getSerializable("album");

        // A modified album goes through addAlbum, which replaces the entry with the same id.
        int addResultCode = addAlbum(album);
        
        if (addResultCode > 0)
        {
            adapter.notifyDataSetChanged();
        }
    }

    protected void doBroadcstMsgDel(Message msg)
    {
        Log.i(getClass().toString(), "doBroadcstMsgDel ");

        // albumIds is a comma-separated id list; only ids already in the list are re-fetched.
        String albumIds = msg.getData().getString("albumIds");
        getAlbumsInfo(albumIds);
    }

    protected void doBroadcstMsgAdd(Message msg)
    {
        Log.i(getClass().toString(), "doBroadcstMsgAdd ");

        int albumid = msg.getData().getInt("albumId");
        // The receiver puts -1 when the broadcast had no albumId, and that value is sent
        // unchecked.
        getAlbumInfo(albumid);
    }
    
    protected void handleAlbumGetOk(HttpResultBase result)
    {
        Log.i(getClass().toString(), "handleAlbumGetOk");
        YBT_ClasszoneAlbumGetResponse response = (YBT_ClasszoneAlbumGetResponse) result;
        if(response.datas.resultCode == 1)
		{
        ClassAlbum album = response.datas.quanAlubmInfo;

        // Written to the local db before it is merged into the list.
        ClasszoneDbUtil.writeAlbum(album);

        addAlbum(album);
        
        // Notified whatever addAlbum returned, including -1.
        adapter.notifyDataSetChanged();
		}else
		{
			alertFailText(response.datas.resultMsg);
		}
    }

    /**
     * Replaces the album with the same id or inserts it before the first album with a smaller id.
     * Index 0, the default album, is matched on its own and stays first; a list holding only it
     * takes the new album at index 1. Returns 1 when replaced, 2 when inserted, -1 when nothing
     * changed.
     */
    protected int addAlbum(ClassAlbum album)
    {
        Log.i(getClass().toString(), "addAlbum start with album_id = " + album.album_id);
        Log.i(getClass().toString(), "albums.size() = " + albums.size());
        // Starts at 1 so that a match at index 0 reports a replacement.
        int add = 1;
        if (albums.isEmpty())
        {
            albums.add(album);
            add = 2;
        }
        else if (albums.get(0).album_id != album.album_id)
        {
            boolean foundInList = false;
            // Starts at 1 so the album at index 0 is never displaced.
            for (int i = 1; i < albums.size(); i++)
            {
                if (albums.get(i).album_id == album.album_id)
                {
                    foundInList = true;
                    albums.set(i, album);
                    add = 1;
                    break;
                }
                // After index 0 the list is kept in descending id order: with ids [5, 9, 6, 3],
                // album 7 goes in at index 2, giving [5, 9, 7, 6, 3] and returning 2.
                if (albums.get(i).album_id < album.album_id)
                {
                    albums.add(i, album);
                    add = 2;
                    foundInList = true;
                    break;
                }
            }
            // A size of 1 means the loop never ran, so the album is appended after the first one.
            if (albums.size() == 1)
            {
                albums.add(album);
                add = 2;
            }
            else if (!foundInList)
            {
                // An id smaller than every album after index 0 is not added: [5, 9, 6, 3] with
                // album 2 returns -1.
                add = -1;
            }
            
        }
        else
        {
            albums.set(0, album);
        }

        Log.i(getClass().toString(), "add = " + add);

        Log.i(getClass().toString(), "albums.size() = " + albums.size());
        Log.i(getClass().toString(), "addAlbum end");

        return add;
    }
    
    protected int removeAlbum(int id)
    {
        // Only the first match is removed; the break is required because removing during a
        // for-each throws ConcurrentModificationException on the next step.
        int del = 0;
        for (ClassAlbum album : albums)
        {
            if (album.album_id == id)
            {
                albums.remove(album);
                del = 1;
                break;
            }
        }

        return del;
    }
    
    protected void getAlbumsInfo(String albumids)
    {
        // albumids must be non-null and hold only integers; an empty or spaced piece makes
        // parseInt throw NumberFormatException.
        String[] arr = albumids.split(",");
        

        for (String id : arr)
        {
            for (ClassAlbum album : albums)
            {
                // Ids not found in the list are skipped, so "3,8" with only 8 present sends one
                // request.
                if (album.album_id == Integer.parseInt(id))
                {
                    getAlbumInfo(album.album_id);
                    break;
                }
            }
        }
    }
    
    protected void getAlbumInfo(int albumid)
    {
        Log.i(getClass().toString(), "getAlbumInfo start with album_id = " + albumid);
        // 11022 is the call id onSuccessResult routes to handleAlbumGetOk.
        YBT_ClasszoneAlbumGetRequest request = new YBT_ClasszoneAlbumGetRequest(11022);
        request.setAlbumId(albumid);

        SendRequets(request, "get",false);
    }
    
    protected void doBroadcstPicsDel(Message msg)
    {
        Log.i(getClass().toString(), "doBroadcstPicsDel ");

        String albumIds = msg.getData().getString("albumIds");
        getAlbumsInfo(albumIds);
    }

    protected void doBroadcstPicsMov(Message msg)
    {
        Log.i(getClass().toString(), "doBroadcstPicsMov ");

        String albumIds = msg.getData().getString("albumIds");
        getAlbumsInfo(albumIds);
    }


    @Override
    public void onSuccessResult(HttpResultBase result)
    {
        switch (result.getCallid())
        {
            case CALLID_CLASSZONE_ALBUM_LIST_GET:
            {
                handleAlbumListGetOk(result);
                break;
            }
            case 11022:
            {
                handleAlbumGetOk(result);
                break;
            }
        }
    }

	@Override
    public void onRefresh()
    {
		Log.i(getClass().toString(), "onRefresh start ");
		if (doLoadingMore)
	    {
			Log.i(getClass().toString(), "onRefresh return ");
        	return;
	    }
		// The refresh header is stopped before the request goes out, not when its reply arrives.
		listview.stopRefresh();
       
		doAlbumsGet();
    }

    @Override
    public void onLoadMore()
    {
        Log.i(getClass().toString(), "onLoadMore start ");
        if (doLoadingMore)
	    {
        	Log.i(getClass().toString(), "onLoadMore return ");
	        return;
	    }
        
        // Pull-load stays off until handleAlbumListGetOk decides from the page size.
        listview.setPullLoadEnable(false);
        doAlbumsGetLoadmore();

    }
    
    
    /**
     * No-op by default; subclasses override it to act on a selection.
     */
    protected void handleAlbumSelected(Message msg)
    {

    }
    
    protected void doAlbumsGet()
    {
        YBT_ClasszoneAlbumListGetRequest request = new YBT_ClasszoneAlbumListGetRequest(CALLID_CLASSZONE_ALBUM_LIST_REFRESH);
        // Full refresh: direction 1, reference -1 and page size 1000 for selectQid, sent as post
        // with call id 5.
        request.setDirection(1);
        request.setQid(selectQid);
        request.setPageSize(1000);
		request.setRefAlbumId(-1);

        SendRequets(request, "post",false);

    }

    @Override
    protected void onDestroy()
    {
        // The receiver is null unless a subclass registered it, so unregistering is skipped in
        // that case.
        if (broadcastReceiver != null)
        {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    public class ClasszoneAlbumsBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.i(getClass().toString(), " ClasszoneAlbumsBroadcastReceiver with " + intent.getIntExtra("what", -1));
            if (intent != null)
            {
                // A missing "what" extra gives -1, which falls to the default case.
                Message msg = handler.obtainMessage(intent.getIntExtra("what", -1));
                Bundle data = new Bundle();

                data.putSerializable("album", intent.getSerializableExtra("album"));
                // albumIds travels as a Serializable, and because String is Serializable the
                // handlers read it back with getString.
                data.putSerializable("albumIds", intent.getSerializableExtra("albumIds"));
                data.putInt("albumId", intent.getIntExtra("albumId", -1));
                msg.setData(data);
                // Sending rather than handling inline makes list changes happen in dispatchMessage
                // on the handler's thread.
                handler.sendMessage(msg);
            }
        }
    }
}
