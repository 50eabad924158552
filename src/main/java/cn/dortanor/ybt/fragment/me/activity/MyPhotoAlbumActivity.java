/*
 * Shows the user's albums in a two-column grid and opens MyAlbumPictureActivity2 for a tapped
 * album, passing its type. initDatas sizes the swipe layout, writes a shared-preference flag and
 * sends the one album-list request. Pull-to-refresh and a tap on the empty layout both run it
 * again. onSuccessResult refills the list the adapter already holds. onStartResult and
 * onStopResult show and hide the title progress bar around each request.
 */
package cn.dortanor.ybt.fragment.me.activity;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.MyAlbumPictureActivity2;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.network.YBT_GeyMyAlbumLisResult;
import cn.dortanor.ybt.activity.me.network.YBT_GeyMyAlbumListRequest;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.fragment.me.PhoneAlbum;
import cn.dortanor.ybt.fragment.me.adapter.MyAlbumAdapter;
import cn.dortanor.ybt.ui.NewGuideHelpActiviry;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.evrovik.framework.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoAlbumActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyAlbumAdapter.MyAlbumClickItemListener{

	private RelativeLayout back_area;
	private TextView tv_title;
	private ProgressBar progressBar;
	
	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView album_rv;
	private EmptyLayout emptyLayout;
	
	private MyAlbumAdapter adapter;
 	/**
 	 * The adapter holds the same list, so it is cleared and refilled in place and never
 	 * reassigned.
 	 */
 	private List<PhoneAlbum> list =new ArrayList<PhoneAlbum>();
	/**
	 * The one call id this screen sends.
	 */
	private  final static  int CALLID=1;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_my_phone_album);						
		
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		progressBar = (ProgressBar) findViewById(R.id.title_progressbar);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout_album);
		album_rv = (RecyclerView) findViewById(R.id.recycle_view_album);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout_album);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
		
		emptyLayout.setNoDataIv(R.drawable.my_time_card_no);
		emptyLayout.bindView(album_rv);
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initDatas();
				
			}
		});
		adapter=new MyAlbumAdapter(getApplicationContext(), list, this);
		
		GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);//两列
		manager.setAutoMeasureEnabled(false);
		album_rv.setLayoutManager(manager);
		album_rv.setAdapter(adapter);
	}

	@Override
	public void initDatas() {
		ScreenTools screenTools = ScreenTools.instance(getApplicationContext());
		// Two 165dp columns plus two 6dp gaps, 342dp in all, with each part converted to pixels
		// separately.
		int gridWidth=screenTools.dip2px(165)*2+ screenTools.dip2px(6)*2;
		// 宽度为两列的宽度加间距，高度自适应
		LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.gravity= Gravity.CENTER_HORIZONTAL;

		// The fixed width together with the centre gravity keeps the grid centred horizontally.
		swipeRefreshLayout.setLayoutParams(linearParams);
		
		// Written on every load, refreshes included.
		SharePreTableUtil.insertSharePre(getApplicationContext(), "bbqRecognizeResult", "1");
		
		//请求相册列表
		YBT_GeyMyAlbumListRequest albumListGet=new YBT_GeyMyAlbumListRequest(CALLID);
		SendRequets(albumListGet, "post", false);
	}

	@Override
	public void setDatas() {
		tv_title.setText("我的相册");
		
		// Guide 12 is marked as shown before it starts, so it opens only once.
		if(!SharePrefUtil.isNewGuideShowed(this, 12)){
	    	SharePrefUtil.setNewGuideShowed(this, 12);
	    	Intent intent=new Intent(this, NewGuideHelpActiviry.class);
	    	intent.putExtra("guideType", 12);
	    	startActivity(intent);
	    }	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_area:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// A pull reruns all of initDatas, so the layout params and the preference write are
		// repeated.
		initDatas();
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if (result.getCallid() == CALLID) {
			YBT_GeyMyAlbumLisResult result1=(YBT_GeyMyAlbumLisResult)result;
			if(result1.datas.getResultCode()==1){
				// A result code other than 1, or an empty list, keeps the albums already shown.
				// Only a non-empty list replaces them.
				if(result1.datas.data!=null && result1.datas.data.size()>0){
					list.clear();
					list.addAll(result1.datas.data);
					adapter.notifyDataSetChanged();
				}
			}			
			
			
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		progressBar.setVisibility(View.GONE);
		
		// Stops the pull spinner for every request, whether a pull started it or not.
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onClickItemListener(PhoneAlbum c) {
		Intent intent=new Intent(getApplicationContext(), MyAlbumPictureActivity2.class);
		// Only the album's type is passed on.
		intent.putExtra("type",c.getType());
		startActivity(intent);
	}
}
