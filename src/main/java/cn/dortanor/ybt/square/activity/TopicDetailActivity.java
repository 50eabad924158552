/*
 * Shows one square topic: a collapsing header with the topic image, intro, view count, up to four
 * attached images, an optional start/end date pair and an optional external link, above a tabbed
 * pager holding a hot list and a new list of the topic's posts. onCreate reads the topic id, name
 * and ad flag from the intent, finds the views, builds the toolbar, tabs and listeners, and then
 * sends the detail request if the network is available. onSuccessResult stores the returned Topic
 * in the shared topic field and fills the header through initValue, or swaps to the empty layout.
 * The share item, the link click and the date formatting all read that field, so they do nothing
 * or are not reached until a load succeeds. Pull-to-refresh broadcasts a list refresh to the
 * fragments and re-requests the header, and it is enabled only while the app bar is fully
 * expanded.
 */
package cn.dortanor.ybt.square.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.ImagePreviewActivity;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.share.TopicShare;
import cn.dortanor.ybt.square.adapter.TopicDetailPagerAdapter;
import cn.dortanor.ybt.square.entity.Topic;
import cn.dortanor.ybt.square.fragment.TopicDetailHotFragment;
import cn.dortanor.ybt.square.fragment.TopicDetailNewFragment;
import cn.dortanor.ybt.square.network.YBT_SquareTopicDetailRequest;
import cn.dortanor.ybt.square.network.YBT_SquareTopicDetailResponse;
import cn.dortanor.ybt.ui.NewGuideHelpActiviry;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.commonlib.util.TimeUtil;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题详情界面
 *
 */
public class TopicDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Call id used by both the first load and the refresh request, so onSuccessResult handles both
	 * responses on the same path.
	 */
	private static final int REQUEST_TOPIC_DETAIL_REFRESH = 0;

	/**
	 * Holds this activity; the anonymous listeners below use it as their Context.
	 */
	TopicDetailActivity activity=TopicDetailActivity.this;
	private SwipeRefreshLayout mSwipeRefreshLayout;

	private LoadImageView head_iv;
	private TextView head_tv,head_the_custom,headStartDate,headEndDate;
	private TextView head_act_title;
	private LoadImageView head_act_iv1,head_act_iv2,head_act_iv3,head_act_iv4;
	private RelativeLayout head_act_layout,head_act_other_layout;
	private CollapsingToolbarLayout collapsing_layout;
	private TabLayout tab_layout;
	private Toolbar toolbar;
	private ViewPager viewpager;
	private AppBarLayout app_bar_layout;
	private CoordinatorLayout main_layout;
	private TextView titleTv,headName,previewNum;//标题和话题内容
	private LinearLayout editLayout;//编辑layout

	RelativeLayout nullLayout;
	Button nullBack,jumpBtn;


	/**
	 * topicName starts as the intent extra and is replaced by the server's name after a successful
	 * load; SquareMsgNewActivity receives whichever value is current when the edit bar is tapped.
	 */
	String topicId,topicName=null;
	/**
	 * Sent only with the first detail request; refreshes omit it.
	 */
	private String adFlag;

	/**
	 * Created while the activity is constructed, so its posted runnables run on that thread, where
	 * the views may be touched.
	 */
	Handler mHandler = new Handler();

	/**
	 * Null until a detail response succeeds; the share item and the link text check it before use.
	 */
	Topic topic;

	/**
	 * Pager pages in tab order: hot at index 0, new at index 1.
	 */
	List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_detail);
		fragments = new ArrayList<>();
		
		topicId = getIntent().getStringExtra("topicId");
		topicName = getIntent().getStringExtra("topicName");
		adFlag = getIntent().getStringExtra("ad_flag");

		// initView must run first because the toolbar, tab and listener setup below all use the
		// views it looks up.
		initView();	//各控件的定义

		initToolBar();

		initTabLayout();

		initListener();
		
		// Without a network only a message is shown and no request is sent, so the header keeps
		// its layout defaults.
		if(!NetworkProber.isNetworkAvailable(activity))
        {
			alertCommonText(getResources().getString(R.string.network_text));
        }
		else
		{
			doTopicDetail(topicId);
		}
		
	}




	/**
	 * ToolBar初始化
	 */
	private void initToolBar() {
		// Blank toolbar title; in the collapsed state the title is shown by titleTv instead.
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}
	}
	
    
	private void initView(){
		
		mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.toppic_detail_refresh_layout);
		head_iv = (LoadImageView)findViewById(R.id.toppic_detail_head_iv);
		head_tv = (TextView)findViewById(R.id.toppic_detail_head_tv);
		head_act_title = (TextView)findViewById(R.id.toppic_detail_act_title);
		head_act_iv1 = (LoadImageView)findViewById(R.id.toppic_detail_act_iv1);
		head_act_iv2 = (LoadImageView)findViewById(R.id.toppic_detail_act_iv2);
		head_act_iv3 = (LoadImageView)findViewById(R.id.toppic_detail_act_iv3);
		head_act_iv4 = (LoadImageView)findViewById(R.id.toppic_detail_act_iv4);
		head_act_layout = (RelativeLayout)findViewById(R.id.toppic_detail_act_layout);
		head_the_custom = (TextView)findViewById(R.id.toppic_detail_head_the_custom);
		headStartDate = (TextView)findViewById(R.id.toppic_detail_head_date_s);
		headEndDate = (TextView)findViewById(R.id.toppic_detail_head_date_e);
		head_act_other_layout = (RelativeLayout)findViewById(R.id.toppic_detail_act_other_layout);
		
		toolbar = (Toolbar) findViewById(R.id.toppic_detail_toolbar);
		collapsing_layout = (CollapsingToolbarLayout)findViewById(R.id.toppic_detail_collapsing_layout);
		tab_layout = (TabLayout) findViewById(R.id.toppic_detail_tab_layout);
		app_bar_layout = (AppBarLayout)findViewById(R.id.toppic_detail_app_bar_layout);
		viewpager = (ViewPager) findViewById(R.id.toppic_detail_viewpager);
		main_layout = (CoordinatorLayout) findViewById(R.id.toppic_detail_main_layout);
		titleTv = (TextView) findViewById(R.id.topic_detail_title_tv);
		nullLayout = (RelativeLayout) findViewById(R.id.toppic_detail_null_layout);
		nullBack = (Button) findViewById(R.id.toppic_detail_null_back_btn);
		jumpBtn = (Button) findViewById(R.id.toppic_detail_null_btn);
		headName = (TextView) findViewById(R.id.toppic_detail_head_name);
		previewNum = (TextView) findViewById(R.id.toppic_detail_head_preview_num);
		editLayout = (LinearLayout) findViewById(R.id.topic_detail_edit_layout);

		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
		
		
		// Click handlers are bound here, after every view they use has been found.
		initEvent();
	}

	/**
	 * Set only once the menu is inflated; the app bar listener can fire before that, which is why
	 * it checks for null.
	 */
	MenuItem shareItem;

	/**
	 * toolBar 按钮事件
	 *
	 * @param menu
	 * @return
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.topic_detail_toolbar, menu);
		shareItem = menu.findItem(R.id.topic_detail_toolbar_share);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home and share are consumed and return true; other items fall through to the superclass
		// result.
		boolean b = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.topic_detail_toolbar_share:
				// Tapping share before the detail has loaded does nothing.
				if (topic != null) {
					new TopicShare().shareTopic(activity, topic);
				}
				break;
			default:
				b = super.onOptionsItemSelected(item);
		}
		return b;
	}


	/**
	 * TabLayout初始化设置
	 */
	private void initTabLayout(){
		tab_layout.addTab(tab_layout.newTab().setText("最热"));
		tab_layout.addTab(tab_layout.newTab().setText("最新"));
		// Tabs exist before the fragments are built; initFeagments then links them to the pager.
		initFeagments();
	}


	private void initFeagments(){
		// Cleared so that calling this again does not add a second pair of fragments to the list.
		fragments.clear();

		TopicDetailNewFragment newFragment = new TopicDetailNewFragment();
		newFragment.setTopicId(topicId);
		TopicDetailHotFragment hotFragment = new TopicDetailHotFragment();
		hotFragment.setTopicId(topicId);

		// Hot is added first and new second so pager positions match the 最热/最新 tab order.
		fragments.add(hotFragment);
		fragments.add(newFragment);

		TopicDetailPagerAdapter adapter = new TopicDetailPagerAdapter(getSupportFragmentManager(), fragments);
		viewpager.setAdapter(adapter);
		tab_layout.setupWithViewPager(viewpager);
		tab_layout.setTabsFromPagerAdapter(adapter);
	}

	private void initListener(){
		// Expanded and intermediate states both hide titleTv and use the white icons; only the
		// fully collapsed state shows titleTv with the dark icons.
		app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
			@Override
			public void onStateChanged(AppBarLayout appBarLayout, State state,int verticalOffset) {
				if(state == State.EXPANDED) {
					//展开状态
					titleTv.setVisibility(View.GONE);
					toolbar.setNavigationIcon(R.drawable.tab_return_white);
					if (shareItem != null) {
						shareItem.setIcon(R.drawable.ic_topic_detail_title_share_white);
					}
				}else if(state == State.COLLAPSED){
					//折叠状态
					titleTv.setVisibility(View.VISIBLE);
					toolbar.setNavigationIcon(R.drawable.tab_return);
					if (shareItem != null) {
						shareItem.setIcon(R.drawable.ic_topic_detail_title_share);
					}
				}else {
					//中间状态
					titleTv.setVisibility(View.GONE);
					toolbar.setNavigationIcon(R.drawable.tab_return_white);
					if (shareItem != null) {
						shareItem.setIcon(R.drawable.ic_topic_detail_title_share_white);
					}
				}
			}
		});

		// verticalOffset is 0 when the app bar is fully expanded and negative once it scrolls up;
		// at -1, for example, refresh is disabled, so a downward drag moves the header back
		// instead of starting a refresh.
		app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if(verticalOffset >= 0){
					mSwipeRefreshLayout.setEnabled(true);
				}else{
					mSwipeRefreshLayout.setEnabled(false);
				}
			}
		});
	}





	/**
	 * 按钮事件绑定
	 */
	private void initEvent(){
		
		// The empty-state back button returns to the square screen, while the other empty-state
		// button behaves like the system back key.
		nullBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toSquareMain();
			}
		});



		jumpBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Opens the web page only after the topic has loaded and has a non-empty extUrl; the whole
		// topic object is passed as the extra.
		head_the_custom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(topic!=null){
					String url = topic.getExtUrl();
					if(!TextUtils.isEmpty(url)){
						Intent intent = new Intent(activity,TopicWebActivity.class);
						intent.putExtra("topic", topic);
						startActivity(intent);
					}
				}
			}
		});

		editLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String,String> map=new HashMap<String, String>();
				// Records the analytics event with the logged-in account id and a value of 1
				// before opening the new-post screen.
				map.put("accountId", UserMethod.getLoginUser().account_id);
				MobclickAgent.onEventValue(getApplicationContext(), "IssueImmediately", map, 1);
				Intent intent = new Intent(TopicDetailActivity.this, SquareMsgNewActivity.class);
				intent.putExtra("topicName", topicName);
				intent.putExtra("topicId", topicId);
				startActivity(intent);
			}
		});
	}

	
	/**
	 * First load of the header; carries adFlag, which the refresh request leaves unset.
	 */
	private void doTopicDetail(String topicId){//话题详情

		YBT_SquareTopicDetailRequest request = new YBT_SquareTopicDetailRequest(REQUEST_TOPIC_DETAIL_REFRESH, topicId);
		request.setAdFlag(adFlag);
		SendRequets(request, "post",false);
		
	}

	private void doRefreshTopicDetail(String topicId){

		YBT_SquareTopicDetailRequest request = new YBT_SquareTopicDetailRequest(REQUEST_TOPIC_DETAIL_REFRESH, topicId);
		SendRequets(request, "post",false);

	}
	
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		
		// Only the detail call id is handled; the first load and refreshes both arrive here.
		if(result.getCallid()==REQUEST_TOPIC_DETAIL_REFRESH){//话题详情
			
			YBT_SquareTopicDetailResponse re=(YBT_SquareTopicDetailResponse) result;
			// Success requires result code 1 and non-null data; any other outcome hides the
			// refresh layout and shows the empty layout.
			if(1==re.datas.getResultCode()&&re.datas.getData()!=null)
			{
				mSwipeRefreshLayout.setVisibility(View.VISIBLE);
				nullLayout.setVisibility(View.GONE);
				// The field is set before initValue because headTopicDate reads topic from the
				// field rather than from a parameter.
				topic = re.datas.getData();
				topicName = topic.getTopicName();
				initValue(re.datas.getData());
			}
			else
			{
				mSwipeRefreshLayout.setVisibility(View.GONE);
				nullLayout.setVisibility(View.VISIBLE);
			}	
			
		}
		
	}
	
	
	@Override
	public void onFailResult(HttpResultBase result) {
		
		super.onFailResult(result);
		// Stops the refresh spinner on failure, so a failed pull does not leave it running.
		mSwipeRefreshLayout.setRefreshing(false);
	}
	
	
	@Override
	public void onStartResult(int callid, Object tag) {
		
		super.onStartResult(callid, tag);
	}
	
	
	@Override
	public void onStopResult(int callid, Object tag) {
		
		super.onStopResult(callid, tag);
		// Dismissing the loading dialog and the refresh spinner is delayed by 500 ms after the
		// request stops.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
					DismissLoadDialog();
					mSwipeRefreshLayout.setRefreshing(false);
			}
		}, 500);
	
		
	}
	
	
	
	
	/**
	 * Fills the header from a loaded topic; the main image uses the METHOD_CLASSZONE_FILE_GET_L
	 * prefix, while attached images use the METHOD_CLASSZONE_FILE_GET prefix through pathToUrl.
	 */
	private void initValue(Topic topic){
		//头部话题图片
		head_iv.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET_L+topic.getTopicImg());
		//话题描述
		head_tv.setText(topic.getTopicIntro());
		headName.setText("#"+topic.getTopicName()+"#");
		// Concatenating with an empty string passes text, so setText does not treat the count as a
		// string resource id.
		previewNum.setText(""+topic.getViewnum());
		//活动附加图片
		head_act_layout.setVisibility(View.VISIBLE);
		head_act_other_layout.setVisibility(View.VISIBLE);
		String files = topic.getFileIds();
		// fileIds is a comma-separated list; "a,b" splits into two ids, and trailing empty entries
		// are dropped by split.
		if(!TextUtils.isEmpty(files)&&files.length()>0){
			head_act_layout.setVisibility(View.VISIBLE);
			headImage(files.split(","));
		}else{
			head_act_layout.setVisibility(View.GONE);
		}

		// An end date of 0 means no activity period, so both date lines stay hidden.
		if(topic.getEnddate()==0){
			headStartDate.setVisibility(View.GONE);
			headEndDate.setVisibility(View.GONE);
		}else{
			headTopicDate();
		}

		if(TextUtils.isEmpty(topic.getExtUrl())){
			head_the_custom.setVisibility(View.GONE);
		}else{
			head_the_custom.setText(topic.getExtName()+">");
			head_the_custom.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Formats pubdate and enddate as start and end times in the device's default time zone,
	 * picking the format from how far apart they are.
	 */
	private void headTopicDate(){
		Calendar sc = Calendar.getInstance();
		sc.setTimeInMillis(topic.getPubdate());
		Calendar ec = Calendar.getInstance();
		ec.setTimeInMillis(topic.getEnddate());

		int sYear = sc.get(Calendar.YEAR);
		int sMonth = sc.get(Calendar.MONTH);
		int sDay = sc.get(Calendar.DAY_OF_MONTH);

		int eYear = ec.get(Calendar.YEAR);
		int eMonth = ec.get(Calendar.MONTH);
		int eDay = ec.get(Calendar.DAY_OF_MONTH);

		// Same year and same month and day uses the month-day-hour-minute format; same year on
		// different days drops the minutes; different years use the year-month-day format. For
		// example, a start and end on the same day that differ only in hours keep the minutes so
		// the two times can be told apart.
		if(sYear == eYear){
			if(sMonth == eMonth && sDay == eDay){
				headStartDate.setText("活动开始时间: " + TimeUtil.getTimeFormt(sc,TimeUtil.MMDDHHMM_FORMAT2));
				headEndDate.setText("活动结束时间: " + TimeUtil.getTimeFormt(ec,TimeUtil.MMDDHHMM_FORMAT2));
			}else{
				headStartDate.setText("活动开始时间: " + TimeUtil.getTimeFormt(sc,TimeUtil.MMDDHH_FORMAT2));
				headEndDate.setText("活动结束时间: " + TimeUtil.getTimeFormt(ec,TimeUtil.MMDDHH_FORMAT2));
			}
		}else{
			headStartDate.setText("活动开始时间: " + TimeUtil.getTimeFormt(sc,TimeUtil.YYYYMMDD_FORMAT2));
			headEndDate.setText("活动结束时间: " + TimeUtil.getTimeFormt(ec,TimeUtil.YYYYMMDD_FORMAT2));
		}
		headStartDate.setVisibility(View.VISIBLE);
		headEndDate.setVisibility(View.VISIBLE);
	}
	
	/**
	 * For each index i the loop shows image i and hides the ones after it, so two ids leave images
	 * 1 and 2 visible and images 3 and 4 hidden. Ids past the fourth are not displayed but still
	 * go into the preview list.
	 */
	private void headImage(final String[] files){
		final ArrayList<FileBean> list = arrayToFileList(files);

		for (int i = 0;i<files.length;i++){
			if(i==0){
				String fileId = files[i];
				head_act_iv1.setImageUrl(pathToUrl(fileId));
				head_act_iv1.setVisibility(View.VISIBLE);
				head_act_iv2.setVisibility(View.GONE);
				head_act_iv3.setVisibility(View.GONE);
				head_act_iv4.setVisibility(View.GONE);
			}else if(i==1){
				String fileId = files[i];
				head_act_iv2.setImageUrl(pathToUrl(fileId));
				head_act_iv2.setVisibility(View.VISIBLE);
				head_act_iv3.setVisibility(View.GONE);
				head_act_iv4.setVisibility(View.GONE);
			}else if (i==2){
				String fileId = files[i];
				head_act_iv3.setImageUrl(pathToUrl(fileId));
				head_act_iv3.setVisibility(View.VISIBLE);
				head_act_iv4.setVisibility(View.GONE);
			}else if (i==3){
				String fileId = files[i];
				head_act_iv4.setImageUrl(pathToUrl(fileId));
				head_act_iv4.setVisibility(View.VISIBLE);
			}
		}

		// Each image opens the preview at its own fixed position, with the full list of attached
		// ids so the user can swipe through all of them.
		head_act_iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list.size()>0){
					Intent intent = new Intent(activity,ImagePreviewActivity.class);
					intent.putExtra(ImagePreviewActivity.IMAGE_LIST,list);
					intent.putExtra(ImagePreviewActivity.POSITION,0);
					startActivity(intent);
				}
			}
		});
		head_act_iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list.size()>0){
					Intent intent = new Intent(activity,ImagePreviewActivity.class);
					intent.putExtra(ImagePreviewActivity.IMAGE_LIST,list);
					intent.putExtra(ImagePreviewActivity.POSITION,1);
					startActivity(intent);
				}
			}
		});
		head_act_iv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list.size()>0){
					Intent intent = new Intent(activity,ImagePreviewActivity.class);
					intent.putExtra(ImagePreviewActivity.IMAGE_LIST,list);
					intent.putExtra(ImagePreviewActivity.POSITION,2);
					startActivity(intent);
				}
			}
		});
		head_act_iv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list.size()>0){
					Intent intent = new Intent(activity,ImagePreviewActivity.class);
					intent.putExtra(ImagePreviewActivity.IMAGE_LIST,list);
					intent.putExtra(ImagePreviewActivity.POSITION,3);
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * Wraps each id in a FileBean that holds only the file id, in the same order as the array.
	 */
	private ArrayList<FileBean> arrayToFileList(String[] files){
		ArrayList<FileBean> list = new ArrayList<FileBean>();
		for (int i =0;i<files.length;i++){
			FileBean fileBean = new FileBean();
			fileBean.setFileId(files[i]);
			list.add(fileBean);
		}
		return list;
	}

	/**
	 * Prefixes a file id with the file-download endpoint to form its image URL.
	 */
	private String pathToUrl(String url){
		return Constansss.METHOD_CLASSZONE_FILE_GET+url;
	}
	


	@Override
	public void onBackPressed() {
		// When this activity is the only one in its task, MainActivity is started first so that
		// going back does not leave the app.
		if(isTaskRoot())
		{
			Intent intento = new Intent();
			intento.setClass(this, MainActivity.class);
			intento.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intento);
		}
		finish();
	}

	/**
	 * Same task-root rule as onBackPressed; otherwise MySquareActivity is brought forward, and
	 * CLEAR_TOP finishes any activities stacked above an existing instance.
	 */
	private void toSquareMain(){
		if(isTaskRoot())
		{
			Intent intento = new Intent();
			intento.setClass(this, MainActivity.class);
			intento.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intento);
		}else{
			Intent intent = new Intent(this,MySquareActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		finish();
	}



	/**
	 * BaseActivity setup hooks are left empty; all setup happens in onCreate.
	 */
	@Override
	public void setContentView() {
		
	}
	
	
	@Override
	public void bindController() {
		
		
	}
	
	
	@Override
	public void setListener() {
		
		
	}
	
	
	@Override
	public void initDatas() {
		
		
	}
	
	
	@Override
	public void setDatas() {
		
		
	}

	@Override
    public void onRefresh()
    {
		// The broadcast asks the list fragments to reload, while the header detail is re-fetched
		// separately below.
		BroadcastUtils.sendBroadcast(this, "topic_detail_list_refresh", null);
    	doRefreshTopicDetail(topicId);
        
    }
	

	/**
	 * Shows the guide of type 6 only once; the flag is saved before the guide starts, so the guide
	 * is not shown a second time.
	 */
	private void showNewGuide(){
		if(!SharePrefUtil.isNewGuideShowed(activity, 6)){
			SharePrefUtil.setNewGuideShowed(activity, 6);
			Intent intento = new Intent(activity, NewGuideHelpActiviry.class);
			intento.putExtra("guideType", 6);
			startActivity(intento);
		}
	}
}
