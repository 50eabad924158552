package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.MyFragmentPagerAdapter;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.activity.QuSearchActivity;
import cn.dortanor.ybt.view.RollNavigationBar;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.ui.main.adapter.OnFragmentListener;
import cn.dortanor.ybt.quxue.adapter.QuXueMainNavigationBarAdapter;
import cn.dortanor.ybt.ui.quxue.db.QuDBUtil;
import cn.dortanor.ybt.quxue.fragment.QuXueMainMemberCenterFragment;
import cn.dortanor.ybt.quxue.fragment.QuXueMainProgramListFragment;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.NotificactionUtils;
import cn.evrovik.framework.util.SharePrefUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QuXueMainActivity extends BaseActivity implements
		RollNavigationBar.NavigationBarListener, ViewPager.OnPageChangeListener,
		OnFragmentListener {

    private RollNavigationBar rnb;
    private ViewPager viewPager;
	private ArrayList<Fragment> fragmentsList;
	
	 private RelativeLayout topbar;//标题栏总布局
	 private QuXueMainNavigationBarAdapter adapter;
	 List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();
	 private RelativeLayout back_area;
	 private TextView actionBarReturnText;
	 ProgressBar mProgressBar;
	 LocationClient mLocClient;
	 private ImageView return_main;//返回主页
	 private ImageView logoImage;//标题栏LOGO
	 private ImageButton rightBtn;//标题栏右侧按钮
	
	 private View mainActionBarView;
	 
	 
	 
	 @Override
	 public void setContentView() {
		 setContentView(R.layout.activity_quxue_main);
		 // Clears the notification with id 1 once this screen is shown.
		 NotificactionUtils.getInstance().removeNotificaction(this, 1);
	 }
	
	 @Override
	 public void bindController() {
		 	topbar=(RelativeLayout)findViewById(R.id.topbar);
	        rnb = (RollNavigationBar) findViewById(R.id.indicator);
	        viewPager = (ViewPager) findViewById(R.id.pager);
	        back_area = (RelativeLayout) findViewById(R.id.back_area);
	        actionBarReturnText = (TextView) findViewById(R.id.actionBarReturnText);
	        mProgressBar = (ProgressBar) findViewById(R.id.actionBar_progressbar);
	        return_main=(ImageView)findViewById(R.id.return_main);
	        logoImage=(ImageView)findViewById(R.id.logoImage);
	        rightBtn=(ImageButton)findViewById(R.id.title_bar_right_btn);
	       
	 }
	
	 @Override
	 public void setListener() {
		 actionBarReturnText.setOnClickListener(oncl);
		 rightBtn.setOnClickListener(oncl);
	 }
	 
	 private void initLocation(){
	      mLocClient = new LocationClient(this);
	      mLocClient.registerLocationListener(myListener);
	      LocationClientOption option = new LocationClientOption();
	      option.setOpenGps(true);
	      option.setCoorType("bd09ll");
	      option.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
	      option.setIsNeedAddress(true);
	      mLocClient.setLocOption(option);//发起请求，设置精度，1s一次，定位信息包括地址信息
	      mLocClient.start();
	 }
	
	 /**
	  * These are parallel arrays indexed by page position, matching the fragment order in
	  * fragmentsList and the navigation bar children.
	  */
	 private String[] title = {"趣玩", "个人"};
	 private int[] photo = {R.drawable.quwan_main_icon_unchecked, R.drawable.quwan_geren_icon_unchecked};
	 private int[] photoSelected = {R.drawable.quwan_main_icon_checked, R.drawable.quwan_geren_icon_checked};
	
	 @Override
	 public void initDatas() {
		 return_main.setVisibility(View.VISIBLE);
		logoImage.setVisibility(View.GONE);
		actionBarReturnText.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setImageResource(R.drawable.search_edit_icon);
		topbar.setBackgroundResource(R.drawable.tab);
		 SharePrefUtil.saveQunwanNewActMark(this, false);
		 initTitleStr();
		 // The limit exceeds the two pages, so both fragments stay attached while swiping.
		 viewPager.setOffscreenPageLimit(3);//预加载的页面数
		 rnb.setSelecterMoveContinueTime(0.1f);
		 rnb.setSelecterDrawableSource(R.color.white);
		 rnb.setSelectedChildPosition(0);
		 // initTitleStr must have filled list before the adapter is built on it.
		 adapter = new QuXueMainNavigationBarAdapter(this, list);
	     rnb.setAdapter(adapter);
	     rnb.setNavigationBarListener(this);
	    	
	     //创建fragment1
	     QuXueMainProgramListFragment fragment_program_list = QuXueMainProgramListFragment.newInstance();
	     //创建fragment2
	     QuXueMainMemberCenterFragment fragment_member_center = QuXueMainMemberCenterFragment.newInstance();
	    
	     fragmentsList = new ArrayList<Fragment>();
	     fragmentsList.add(fragment_program_list);
	     fragmentsList.add(fragment_member_center);
	     viewPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentsList));
	     viewPager.setCurrentItem(0);
	     viewPager.setOnPageChangeListener(this);
	     
		 initLocation();
	}
	 
	private void initTitleStr(){
		int mainMessageCount = QuDBUtil.isExitInQuMainMessageTableAndRetrunUnreadCount(this, "1", "2");
		// The adapter keeps a reference to this same list, so it is cleared and refilled in place.
		// Assigning a new list would leave the navigation bar showing stale rows.
		list.clear();
		if(mainMessageCount>0){
			// Only the first title.length entries are read. Tab 0 never shows a count and tab 1
			// shows the unread total, so 5 unread gives badges 0 and 5.
			int[] Nums = {0, mainMessageCount,0,0};
			for (int i = 0; i < title.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", title[i]);
				map.put("photo", photo[i]);
				map.put("photoSelected", photoSelected[i]);
				map.put("msgnum", Nums[i]);
				list.add(map);
		       }
		}else{
			int[] Nums = {0, 0,0,0};
			for (int i = 0; i < title.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", title[i]);
				map.put("photo", photo[i]);
				map.put("photoSelected", photoSelected[i]);
				map.put("msgnum", Nums[i]);
				list.add(map);
		       }
		}
		
	}
	 

	
	 @Override
	 public void setDatas() {
		 actionBarReturnText.setText(title[0]);
		
	}
	
	 @Override
	 public void onNavigationBarClick(int position, View view, MotionEvent event) {
		 // Only ACTION_DOWN switches pages. Moves and releases on the bar are ignored, so a press
		 // changes the page at once.
		 switch (event.getAction()) {
		 	case MotionEvent.ACTION_DOWN:
		 		viewPager.setCurrentItem(position);
		 		break;
		 }
	}
		//滑动
	@Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
	
    @Override
    public void onPageSelected(int position) {
    	rnb.setSelectedChildPosition(position);
        rnb.moveSelecter();
        tabHandler.sendEmptyMessage(position);
        
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    /**
     * The message's what is the selected page index. The handler is created with the activity on
     * the main thread, so the unread-count query and the badge rebuild run there after
     * onPageSelected returns.
     */
    private Handler tabHandler = new Handler(){
    	
    	public void handleMessage(android.os.Message msg) {
    		int mainMessageCount = QuDBUtil.isExitInQuMainMessageTableAndRetrunUnreadCount(QuXueMainActivity.this, "1", "2");
			// Unlike initTitleStr, this sets the second tab's badge to 1 rather than to the unread
			// count.
			if(mainMessageCount>0){
				list.clear();
				int[] Nums = {0,1, 0, 0};
				for (int i = 0; i < title.length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("title", title[i]);
					map.put("photo", photo[i]);
					map.put("photoSelected", photoSelected[i]);
					map.put("msgnum", Nums[i]);
					list.add(map);
			       }
			}else{
				list.clear();
				int[] Nums = {0, 0, 0, 0};
				for (int i = 0; i < title.length; i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("title", title[i]);
					map.put("photo", photo[i]);
					map.put("photoSelected", photoSelected[i]);
					map.put("msgnum", Nums[i]);
					list.add(map);
			       }
			}
			adapter.notifyDataSetChanged();
    		switch (msg.what) {
			case 0:
				// Page 0 shows the search button; page 1 hides it.
				actionBarReturnText.setText(title[msg.what]);
				rightBtn.setVisibility(View.VISIBLE);
				break;
			case 1:
				actionBarReturnText.setText(title[msg.what]);
				rightBtn.setVisibility(View.GONE);
				break;
			default:
				break;
			}
    	};
    };
	
	//返回与搜索
 	private View.OnClickListener oncl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.equals(actionBarReturnText)){
				// As the first activity of its task there is nothing beneath to return to, so the
				// main screen is started instead of finishing.
				if(isTaskRoot()){
					Intent toMain = new Intent(QuXueMainActivity.this,HomeActivity.class);
					toMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(toMain);
				}else{
					finish();
				}
			}else if(v.equals(rightBtn)){
				Intent searchIntent = new Intent(QuXueMainActivity.this, QuSearchActivity.class);
				startActivity(searchIntent);
			}
		}
	};

	/**
	 * super is not called, so the bundle stays empty and a recreated activity builds both
	 * fragments again in initDatas instead of restoring them.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}

	public void progressBarVisibility(int vis){
		mProgressBar.setVisibility(vis);
	}
	
	
	@Override
	public void onFragmentAction() {
	}
	
	
	public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
        // A null fix is ignored and the client keeps polling every second. The first non-null fix
        // stops it, so the city is broadcast once per start.
        if (location == null)
            return ;
        mLocClient.stop();
        String city = location.getCity();
        Map<String, String> map = new HashMap<String, String>();
        map.put("city", city);
        Log.e("MyLocationListenner", ""+city);
        BroadcastUtils.sendBroadcast(QuXueMainActivity.this, "qz_location_recviver", map);
       }

        public void onReceivePoi(BDLocation poiLocation) {
        }
}
	
	public MyLocationListenner myListener = new MyLocationListenner();
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();
	}

}
