/*
 * Shows one type of album file, grouped by month and loaded in pages of ten, and opens a video
 * player or an image preview when an item is tapped. The type comes from the "type" extra. Three
 * call ids separate the first page, a refresh anchored at the first known file and a load-more
 * anchored at the last. pictures holds every loaded file in one flat list. pictureListToGroup
 * folds each page into the AlbumPicGroup list the adapter shows, using skuIdMap to find a month's
 * group. moreLoading is set in onStartResult and cleared in onStopResult, which stops refresh and
 * load-more from overlapping.
 */
package cn.dortanor.ybt.fragment.me.activity;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.VideoPlayActivity3;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.AlbumPicGroup;
import cn.dortanor.ybt.activity.me.bean.AlbumPicture;
import cn.dortanor.ybt.activity.me.network.YBT_MyAlbumPicListGetRequest;
import cn.dortanor.ybt.activity.me.network.YBT_MyAlbumPicListResult;
import cn.dortanor.ybt.fragment.me.adapter.MyPictureRecycleAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAlbumPictureActivity extends BaseActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, MyPictureRecycleAdapter.PictureRecycleListener {
	
	private RelativeLayout back_area;
	private TextView tv_title;
	private ProgressBar progressBar;
	
	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView picture_rv;
	private EmptyLayout emptyLayout;
	private LinearLayout nullLayout;
	private LinearLayout nullRecommand;
	private TextView nullText;
	
	private MyPictureRecycleAdapter adapter;
	/**
	 * The adapter holds this same list object, so it is changed in place and never reassigned.
	 */
	private List<AlbumPicGroup> list = new ArrayList<AlbumPicGroup>();
	private int type;
	public  final static  int CALLID_ALBUM_PICLIST_List=1;//列表加载
	public  final static  int CALLID_ALBUM_PICLIST_REFRESH=2;//刷新加载
	public  final static  int CALLID_ALBUM_PICLIST_MORE=3;//更多加载
	/**
	 * Refresh pages go at the front and other pages at the back. The first and last entries are
	 * the anchors for refresh and load-more.
	 */
	private List<AlbumPicture> pictures=new ArrayList<AlbumPicture>();
 	
	/**
	 * True from the start to the stop of any request, the first page included. A pull or load-more
	 * during that time sends nothing.
	 */
	private boolean moreLoading=false;
	//按月份（日期前7位）暂存同一组的图片
		Map<String, List<AlbumPicture>> skuIdMap = new HashMap<String, List<AlbumPicture>>();
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_my_album_picture);
	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) this.findViewById(R.id.tv_title);
		progressBar = (ProgressBar) findViewById(R.id.title_progressbar);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout_album);
		picture_rv = (RecyclerView) findViewById(R.id.recycle_view_album);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout_album);
		nullLayout=(LinearLayout)findViewById(R.id.null_album_ll);
		nullRecommand=(LinearLayout)findViewById(R.id.null_album_recommend);
		nullText=(TextView)findViewById(R.id.null_album_tv);
	
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
		
		emptyLayout.setNoDataIv(R.drawable.my_time_card_no);
		emptyLayout.bindView(picture_rv);
		// Tapping the empty layout reruns initDatas, which reloads the first page.
		emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initDatas();
				
			}
		});
		adapter = new MyPictureRecycleAdapter(list, getApplicationContext(), this);
		LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
		picture_rv.setLayoutManager(manager);
		picture_rv.setAdapter(adapter);
	}

	@Override
	public void initDatas() {
		// Without the extra, type is 0. setDatas titles that 全部, and isEmptyGroupList treats it
		// like photos.
		type =getIntent().getIntExtra("type", 0);
		// First page: ten items, direction 1 and an empty anchor file id.
		YBT_MyAlbumPicListGetRequest request=new YBT_MyAlbumPicListGetRequest(CALLID_ALBUM_PICLIST_List, 10, type);	
		request.setDirection(1);
		request.setRefFileId("");
		SendRequets(request, "post", false);
	}

	@Override
	public void setDatas() {
		String title="";
		// type is assigned only in initDatas, so the title matches it only once that has run.
		if(type==1){
			title="我的照片";
		}else if(type==2){
			title="我的视频";
		}else if(type==3){
			title="推荐";
		}else{
			title="全部";
		}
		tv_title.setText(title);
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
		//下拉刷新
		if(!moreLoading){
			YBT_MyAlbumPicListGetRequest request=new YBT_MyAlbumPicListGetRequest(CALLID_ALBUM_PICLIST_REFRESH, 10, type);
			// Direction -1 with the first picture's id as anchor. Load-more uses direction 1 from
			// the last picture. With no pictures the anchor is empty.
			request.setDirection(-1);
			if(pictures!=null && pictures.size()>0){
				request.setRefFileId(pictures.get(0).getFileId());
			}else{
				request.setRefFileId("");
			}		
			SendRequets(request, "post", false);	
		}		
	}

	@Override
	public void onLoadMore() {
		//上拉加载
		if(!moreLoading){
			YBT_MyAlbumPicListGetRequest request=new YBT_MyAlbumPicListGetRequest(CALLID_ALBUM_PICLIST_MORE, 10, type);	
			request.setDirection(1);
			if(pictures!=null && pictures.size()>0){
				request.setRefFileId(pictures.get(pictures.size()-1).getFileId());
			}else{
				request.setRefFileId("");
			}
			SendRequets(request, "post", false);
		}
		
	}

	@Override
	public void onPictureItemClickListener(List<AlbumPicture> pics, int position) {
		AlbumPicture albumPicture=pics.get(position);
		
		// File type 1 opens the video player. Any other type takes the image branch.
		if(albumPicture.getFileType()==1){
			//视频类型
			Intent videoIntent=new Intent(getApplicationContext(), VideoPlayActivity3.class);
			videoIntent.putExtra("videoPath", albumPicture.getFileUrl());
			videoIntent.putExtra("FileId", String.valueOf(albumPicture.getFileId()));
			videoIntent.putExtra("SourceType", albumPicture.getSourceType());
			videoIntent.putExtra("FileCoverUrl", albumPicture.getFileCoverUrl());
			startActivity(videoIntent);
		}else{
			ArrayList<AlbumPicture> list=new ArrayList<AlbumPicture>();
			int imgPosition=0;
			// count starts at -1, so it equals the index of the last image added. Example: types
			// [2,1,2,2] with the last item tapped give a three-image list and imgPosition 2. If
			// the tapped item matches no type-2 entry, imgPosition stays 0.
			int count=-1;
			for (AlbumPicture entity : pics) {
				if(entity.getFileType()==2){
					list.add(entity);
					count++;
					
					if(entity.getFileId()==albumPicture.getFileId()){
						imgPosition=count;
					}
				}
			}
			
			// Only type-2 files are previewed, so pics with none start nothing.
			if(list !=null && list.size()>0){
				Intent intent=new Intent(getApplicationContext(), PhoneAlbumPreviewActivity.class);
				intent.putExtra(PhoneAlbumPreviewActivity.POSITION, imgPosition);
				intent.putExtra(PhoneAlbumPreviewActivity.IMAGE_LIST, list);
				startActivity(intent);	
			}
		}
		
		
		
		
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		super.onStartResult(callid, tag);
		// Set for every call id, so the first page also blocks refresh and load-more until
		// onStopResult.
		moreLoading=true;
		progressBar.setVisibility(View.VISIBLE);
	}


	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		if (result.getCallid() == CALLID_ALBUM_PICLIST_List) {
			YBT_MyAlbumPicListResult result1=(YBT_MyAlbumPicListResult)result;
			// Any result code other than 1 leaves the data and the views unchanged.
			if(result1.datas.getResultCode()==1){
				if(result1.datas.data!=null && result1.datas.data.size()>0){
					// Only the first page replaces pictures and the groups. More pages append to
					// them and refresh pages are put in front of them.
					pictures.clear();
					pictures.addAll(result1.datas.data);
					list.clear();
					skuIdMap.clear();
					pictureListToGroup(pictures);
					// A page shorter than ten, e.g. seven items, turns load-more off. Exactly ten
					// keeps it on.
					if(result1.datas.data.size()<10){
						adapter.setLoadMore(false);
					}else{
						adapter.setLoadMore(true);
					}					
				}else{
					adapter.setLoadMore(false);
					// pictures is not cleared on this path. Pictures kept from an earlier load
					// keep the list visible instead of the empty message.
					isEmptyGroupList();
				}
				adapter.notifyDataSetChanged();
			}		
		}else if(result.getCallid()==CALLID_ALBUM_PICLIST_MORE){
			YBT_MyAlbumPicListResult result1=(YBT_MyAlbumPicListResult)result;
			if(result1.datas.getResultCode()==1){
				if(result1.datas.data!=null && result1.datas.data.size()>0){
					pictures.addAll(result1.datas.data);
					// Only the new page is grouped. Existing groups gain its pictures, and new
					// months get new groups.
					pictureListToGroup(result1.datas.data);
					if(result1.datas.data.size()<10){
						adapter.setLoadMore(false);
					}else{
						adapter.setLoadMore(true);
					}					
				}else{
					adapter.setLoadMore(false);
				}
				adapter.notifyDataSetChanged();
				// The position equals the group count, one past the last group.
				picture_rv.smoothScrollToPosition(list.size());
			}			
		}else if(result.getCallid()==CALLID_ALBUM_PICLIST_REFRESH){
			//刷新加载
			YBT_MyAlbumPicListResult result1=(YBT_MyAlbumPicListResult)result;
			if(result1.datas.getResultCode()==1){
				if(result1.datas.data!=null && result1.datas.data.size()>0){
					// Refreshed items are inserted at the front of pictures, so pictures.get(0)
					// becomes the next refresh anchor. A short or empty page disables pull-to-refresh.
					pictures.addAll(0, result1.datas.data);
					pictureListToGroup(result1.datas.data);
					if(result1.datas.data.size()<10){
						// Refresh switches the swipe layout, not the adapter's load-more flag.
						swipeRefreshLayout.setEnabled(false);
					}else{
						swipeRefreshLayout.setEnabled(true);
					}
					adapter.notifyDataSetChanged();
					picture_rv.smoothScrollToPosition(0);
				}else{
					swipeRefreshLayout.setEnabled(false);
				}				
			}		
		}
	}

	/**
	 * Chooses between the list and the empty message from pictures, not from the groups. Type 2
	 * shows the no-videos text, type 3 also shows the recommend area, and any other type shows the
	 * no-images text.
	 */
	private void isEmptyGroupList(){	
		if(pictures !=null && pictures.size()>0){//数据不为空
			swipeRefreshLayout.setVisibility(View.VISIBLE);
			nullLayout.setVisibility(View.GONE);
		}else{//数据为空
			swipeRefreshLayout.setVisibility(View.GONE);
			nullLayout.setVisibility(View.VISIBLE);
			if(type==2){
				//视频
				nullText.setText("暂时还没有视频哦");
				nullRecommand.setVisibility(View.GONE);
			}else if(type==3){
				//推荐
				nullRecommand.setVisibility(View.VISIBLE);
				nullText.setText("暂时还没有图片哦");
			}else{
				nullText.setText("暂时还没有图片哦");
				nullRecommand.setVisibility(View.GONE);
			}	
		}
	}

	/**
	 * The month key is the first seven characters of getCreatedate(), so a shorter string makes
	 * substring throw. A new key creates a skuIdMap entry and an AlbumPicGroup holding the
	 * picture. A known key adds the picture to the map entry and to the first group whose label
	 * equals the key. list is then sorted by AlbumPicGroup's own ordering and returned.
	 */
	private Collection<? extends AlbumPicGroup> pictureListToGroup(List<AlbumPicture> resultList){
		for (AlbumPicture pic : resultList) {
			
			String group=pic.getCreatedate().substring(0,7);		
		
			List<AlbumPicture> tempList = skuIdMap.get(group);
			if (tempList == null) {
				// 该月份尚无分组，新建分组
				tempList = new ArrayList<AlbumPicture>();
				tempList.add(pic);

				skuIdMap.put(group, tempList);

				AlbumPicGroup picGroup = new AlbumPicGroup();
				picGroup.setDateLabel(group);			
				// The group gets its own copy of tempList's contents, which is why later pictures
				// are added to both.
				picGroup.getPics().addAll(tempList);
				
				list.add(picGroup);
				
			} else {
				// 该月份已有分组，追加到已有分组
				tempList.add(pic);

				for (int i = 0; i < list.size(); i++) {
					if(group.equals(list.get(i).getDateLabel())){		
						list.get(i).getPics().add(pic);
						break;
					}	
				}
			}	
		}
		Collections.sort(list);				
		return list;		
	}
	
	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		super.onStopResult(callid, tag);
		// Closes the request window opened in onStartResult and stops the pull spinner.
		moreLoading=false;
		progressBar.setVisibility(View.GONE);
		swipeRefreshLayout.setRefreshing(false);
	}
}
