/*
 * Shows the class-zone albums as a picker and hands the chosen album's id and name back to the
 * caller. All albums are fetched in one refresh request and shown with the adapter's cover-change
 * mode on. A row posts MSGID_ALBUM_SELECTED to the base handler, and handleAlbumSelected forwards
 * the selection through onActivityResult with request code 9, which sets RESULT_OK and finishes. A
 * selection only returns a result when the launching intent's "from" extra is 11002. A receiver
 * filtered on this class's name feeds album-change broadcasts into the base handler, and an album
 * created under REQUEST_ALBUM_NEW is fetched on its own and merged in.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.content.Intent;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.classzone.adapter.ClassAlbumAdapter;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumListGetResponse;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

public class ClasszoneAlbumSelectActivity extends ClasszoneAlbumsBaseActivity
{
    /**
     * Request code for album creation; a result carrying an albumId above -1 triggers a
     * single-album fetch.
     */
    public static final int REQUEST_ALBUM_NEW = 11;

    private TitleBarView  titleView;
    /**
     * Read from the "from" extra, -1 when absent; 11002 is the only value the code acts on.
     */
    private int actionFrom;
    private int srcAlbumId = 0;

    
    @Override
    public void setContentView()
    {
    	setContentView(R.layout.activity_classzone_album_select);  
    }

    @Override
    public void bindController()
    {
    	titleView = (TitleBarView) findViewById(R.id.title_view);
    	
        listview = (XListView) findViewById(R.id.albumList);
        
        // Header and footer are removed, and pull-load stays off because doAlbumsGet asks for up
        // to 1000 albums at once.
        listview.removeFootView();
        listview.removeHeaderView();
        
        listview.setXListViewListener(this);
        listview.setPullLoadEnable(false);
    }

    @Override
    public void setListener()
    {
    	titleView.setLeftClick(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
    }

    @Override
    public void initDatas()
    {
    	actionFrom = getIntent().getIntExtra("from", -1);
    	
    	// selectQid must be set here, before doAlbumsGet, which sends it as the qid.
    	selectQid = SharePrefUtil.getClasszone_qun_id(this, "classzoneId");
    	if (actionFrom == 11002)
    	{
    		titleView.setTitleText("选择相册");
    	}
        initReceiver();
        
        // Without a network no request is sent, and the list stays empty until a refresh.
        if (NetworkProber.isNetworkAvailable(this))
        {
        	doAlbumsGet();
        }
    }

    @Override
    public void setDatas()
    {
    	// The adapter shares the albums list, so dealRefresh's clear and addAll show after
    	// notifyDataSetChanged; the handler lets rows post selections.
    	adapter = new ClassAlbumAdapter(albums, this, handler);
        listview.setAdapter(adapter);
        adapter.setCoverChg(true);
    }
    
    private void initReceiver()
    {
        broadcastReceiver = new ClasszoneAlbumsBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ClasszoneAlbumSelectActivity.class.getName());

        // From API 33 a runtime receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            registerReceiver(broadcastReceiver, filter);
        }
    }
    
    @Override
    protected void handleAlbumSelected(Message msg)
    {
        // position indexes albums; a value outside the list would throw in albums.get.
        int position = msg.getData().getInt("position");

        Log.i(getClass().toString(), "handleAlbumSelected start with position = " + position);
        // Re-reads the extra into a local that shadows the field; any value but 11002 returns
        // nothing and leaves the screen open.
        int actionFrom = getIntent().getIntExtra("from", -1);
        Intent intent = new Intent();

        if (actionFrom == 11002)
        {
        	intent.putExtra("albumId", albums.get(position).album_id);
        	intent.putExtra("albumname", albums.get(position).name);
            // Hand the selection back through the same path as an upload-pic result
            onActivityResult(9, RESULT_OK, intent);
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result)
    {
    	// The base class has no case for call id 5, so the refresh reply is handled only here;
    	// super still runs for ids 1 and 11022.
    	if (result.getCallid() == ClasszoneAlbumsBaseActivity.CALLID_CLASSZONE_ALBUM_LIST_REFRESH)
    	{
    		dealRefresh(result);
    	}
        super.onSuccessResult(result);
    }
    
    private void dealRefresh(HttpResultBase result)
	{
		YBT_ClasszoneAlbumListGetResponse response = (YBT_ClasszoneAlbumListGetResponse) result;
		// resultCode 1 is success; an empty or null list keeps the albums already shown.
		if(response.datas.resultCode == 1)
		{
			if (response.datas.data.resultList != null && response.datas.data.resultList.size() > 0)
			{
				albums.clear();
				albums.addAll(response.datas.data.resultList);
				adapter.notifyDataSetChanged();
			}
		}else
		{
			alertCommonText(response.datas.resultMsg);
		}
	}

    @Override
    public void onFailResult(HttpResultBase result)
    {
        // Shows the raw failure content instead of delegating to the base class.
        ShowMsg.alertFailText(this, "onFailResult:" + result.content);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.i(getClass().toString(), " onActivityResult with  requestCode = " + requestCode + " resultCode = " + resultCode);
        switch (requestCode)
        {
            
            case 9:
            {
                // RESULT_OK is set no matter which resultCode arrived, with data passed back as
                // given.
                setResult(RESULT_OK, data);
                finish();
        		break;
            }
            case REQUEST_ALBUM_NEW:
            {
            	if (resultCode == RESULT_OK && data != null)
        		{
	            	handleAlbumCreateOk(data);
        		}
	            break;
            }
        }
        // finish() only schedules closing, so super still receives the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleAlbumCreateOk(Intent data)
    {
        // -1 marks a missing id; 0 and above pass the check.
        int albumid = data.getIntExtra("albumId", -1);

        if (albumid > -1)
        {
        	getAlbumInfo(albumid);
        }
    }
}
