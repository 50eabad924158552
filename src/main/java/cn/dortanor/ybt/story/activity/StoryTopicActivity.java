package cn.dortanor.ybt.story.activity;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.MyFragmentPagerAdapter;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.RollNavigationBar;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.fragment.resource.adapter.ResNavigationBarAdapter;
import cn.dortanor.ybt.story.fragments.StoryTopicFragment;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.module.story.util.XlogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StoryTopicActivity extends BaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener,
		RollNavigationBar.NavigationBarListener, SwipeRefreshLayout.OnRefreshListener,
		StoryTopicFragment.BannerDatasListener {

	private RollNavigationBar rnb;
	private ViewPager vp;
	ResNavigationBarAdapter adapter;

	List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();
	// 帐号id
	String[] accountIds = { "1", "2" };
	// 内容
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private RelativeLayout back_area;
	private TextView tv_title;
	private ImageButton btn_back;
	private SwipeRefreshLayout srl;
	Boolean isRefresh = false;

	// 主题话题id
	private String id;
	private String banner;
	private String storycount;
	private String name;


	private LoadImageView liv;
	String adFlag;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_story_topic_layout);

	}

	@Override
	public void bindController() {
		back_area = (RelativeLayout) findViewById(R.id.back_area);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		srl = (SwipeRefreshLayout) findViewById(R.id.story_topic_srl);
		liv = (LoadImageView) findViewById(R.id.story_topic_icon);
		rnb = (RollNavigationBar) findViewById(R.id.story_topic_indicator);
		vp = (ViewPager) findViewById(R.id.story_topic_pager);

	}

	@Override
	public void setListener() {
		srl.setOnRefreshListener(this);
		srl.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,
				R.color.rl_30d5b0, R.color.rl_5babe7);
		back_area.setOnClickListener(this);
		tv_title.setOnClickListener(this);
		btn_back.setOnClickListener(this);

	}

	@Override
	public void initDatas() {
		tv_title.setText("返回");
		Intent intent = this.getIntent();
		id = intent.getStringExtra("id");
		banner = intent.getStringExtra("banner");
		storycount = intent.getStringExtra("storycount");
		name = intent.getStringExtra("name");
		adFlag = intent.getStringExtra("ad_flag");
		liv.setImageUrl(banner);
		XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY,
				XlogUtils.STORY_PAGE_TOPIC + "/" + id);
	}

	@Override
	public void setDatas() {

		String[] title;
		if (storycount != null) {
			// A count of 12 gives the tab title "故事(12)". A missing extra drops the count.
			title = new String[] { "故事(" + storycount + ")", "评论" };
		} else {
			title = new String[] { "故事", "评论" };
		}
		for (int i = 0; i < title.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", title[i]);
			list.add(map);
			// accountIds is indexed by tab position, so each title needs a matching id. A third
			// tab would read past the two-element array.
			StoryTopicFragment stFragment = StoryTopicFragment.newInstance(
					accountIds[i], name, id,adFlag);
			fragments.add(stFragment);

		}
		// With only two pages, this keeps both fragments alive when switching tabs.
		vp.setOffscreenPageLimit(2);
		vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragments));
		vp.setCurrentItem(0);
		vp.setOnPageChangeListener(this);
		rnb.setSelecterMoveContinueTime(0.1f);
		rnb.setSelecterDrawableSource(R.color.white); 
		rnb.setSelectedChildPosition(0);
		adapter = new ResNavigationBarAdapter(getApplicationContext(), list);
		rnb.setAdapter(adapter);
		rnb.setNavigationBarListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
		case R.id.back_area:
		case R.id.tv_title:
			// When this page is the only one in its task, MainActivity is started first so that
			// finishing does not leave the app.
			if (this.isTaskRoot()) {
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
			finish();
			break;

		}

	}

	// 滑动式viewpager监听器
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		rnb.setSelectedChildPosition(position);
		rnb.moveSelecter();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onNavigationBarClick(int position, View view, MotionEvent event) {
		// Only ACTION_DOWN switches pages, so one touch sequence changes the tab once.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			vp.setCurrentItem(position);
			break;
		}
	}

	// 刷新数据
	@Override
	public void onRefresh() {
		// Fragments reload on this broadcast. The flag lets onRefreshNotice stop the spinner only
		// for a user-started pull.
		BroadcastUtils.sendBroadcast(this,
				"com.app.gululu.app.UPDATE_STORY_TOPIC_REFRESH", null);
		isRefresh = true;
	}

	@Override
	public void setBannerUrl(String url) {
		// A banner passed in the intent takes precedence. The fragment's url is used only when no
		// banner extra was given.
		if(banner==null){
			liv.setImageUrl(url);
		}

	}

	@Override
	public void onRefreshNotice() {
		if (isRefresh) {
			srl.setRefreshing(false);
			isRefresh = false;
		}
	}
	
	@Override
	protected void onDestroy() {
		// This uses the same page key, built from id, as openPage in initDatas, so the open and
		// close entries pair up.
		XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY,
				XlogUtils.STORY_PAGE_TOPIC + "/" + id);
		super.onDestroy();

	}
}
