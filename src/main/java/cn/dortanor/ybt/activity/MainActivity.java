/*
 * Hosts the app's five-tab main screen: a ViewPager of fragments kept in step with a
 * RollNavigationBar whose items show icons and red-dot badges. The badges are rebuilt from stored
 * flags by initTitleStr and redrawn through RefreshIndicatorHandler when the activity resumes,
 * when a fragment reports an action, or when a push broadcast arrives while this screen is on top.
 * Two handlers carry the background work: handle drives phone book loading, and mHandler runs the
 * once-a-day splash ad check and shows alert texts. onSuccessResult routes network replies by call
 * id. Launch intents and new intents with the classzone type send the user to the circle tab.
 */
package cn.dortanor.ybt.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.FileUtils;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.menus.MenuAdapter;
import cn.dortanor.ybt.MyFragmentPagerAdapter;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.RollNavigationBar;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.SetConst;
import cn.dortanor.ybt.activity.me.SettingUtil;
import cn.dortanor.ybt.activity.network.YBT_GetUserGroupResult;
import cn.dortanor.ybt.activity.notice.send.SendNoticeActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.classzone.activity.ClasszoneDetailActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.favor.YBT_SendFavorRequest;
import cn.dortanor.ybt.fragment.circle.CircleMainFragment;
import cn.dortanor.ybt.fragment.me.MeFragment;
import cn.dortanor.ybt.fragment.message.MessageFragment;
import cn.dortanor.ybt.fragment.message.OnFragmentListener;
import cn.dortanor.ybt.fragment.message.YBT_GetMyInfoResult;
import cn.dortanor.ybt.fragment.phonebook.ReadPhoneBookThread;
import cn.dortanor.ybt.fragment.resource.ResMainFragment;
import cn.dortanor.ybt.login.db.LoginDbUtils;
import cn.dortanor.ybt.login.network.YBT_GetSplashListRequest;
import cn.dortanor.ybt.login.network.YBT_GetSplashListResult;
import cn.dortanor.ybt.login.util.SkipUtil;
import cn.dortanor.ybt.menu.GridMenuItem;
import cn.dortanor.ybt.push.igetui.GexinIntentService;
import cn.dortanor.ybt.push.igetui.GexinPushService;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.story.StoryHouseFragment;
import cn.dortanor.ybt.ui.NewGuideHelpActiviry;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;

import com.google.gson.Gson;
import com.huawei.hms.api.HuaweiApiClient;
import com.igexin.sdk.PushManager;
import com.tencent.mars.xlog.Xlog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements
		OnFragmentListener, RollNavigationBar.NavigationBarListener, ViewPager.OnPageChangeListener {

	/**
	 * Request code for SendNoticeActivity; onActivityResult matches on it to show the "msg" text
	 * that the notice screen returns.
	 */
	private final static int ID_onActivity_SendNotice = 1;

	public static HuaweiApiClient huaweiApiClient;

	/**
	 * GETMYINFO is a network call id and also the mHandler message that starts the daily splash
	 * check. GETQUNLIST's value 3 is also the message a favor success posts, so that success text
	 * is shown through the GETQUNLIST case.
	 */
	private final static int GETMYINFO = 2;// 获取我的信息
	private final static int GETQUNLIST = 3; // 获取群列表
    private final static int CALLID_SPLASH_AD = 4;
	private final static int CallId_Favor = 5;

	/**
	 * ReadPhoneBookThread reports through handle with these what codes: one pair for the database
	 * read and one pair for the network read.
	 */
	private final int what_readbegin_db = 9; // 开始加载
	private final int what_readend_db = 10; // 加载完成
	private final int what_readbegin = 11; // 开始加载
	private final int what_readend = 12; // 加载完成

	static {
		// Loads the native libraries when the class initialises, so they are present before any
		// Xlog call in this activity runs.
		System.loadLibrary("stlport_shared");
		System.loadLibrary("marsxlog");
	}

	MyNavigationBarAdapter adapter;


	private RollNavigationBar rnb;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragmentsList;

	private final int what_showalert = 21;

	YBT_GetMyInfoResult.MessageResultClass item = null;

	private MyReceiver receiver = null;
	private IntentFilter filter = new IntentFilter();

	private ArrayList<GridMenuItem> menus_more;//弹出菜单
	private int repeat = 3;


	@Override
	public void setContentView() {
		setContentView(R.layout.activity_main);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			//移除fragment状态，重建时不恢复旧的fragment
			String FRAGMENTS_TAG = "android:support:fragments";
			// The support fragment state is dropped, so a recreated activity does not restore old
			// fragments; bindController always builds a fresh set of five.
			outState.remove(FRAGMENTS_TAG);

		}

	}

	@Override
	public void bindController() {
		// Must run before the adapter is created, because it fills the list field that the adapter
		// reads.
		initTitleStr();
		rnb = (RollNavigationBar) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.pager);
		// A limit of 4 keeps all five pages (the current page plus four) alive, so fragments are
		// not destroyed when the user switches tabs.
		viewPager.setOffscreenPageLimit(4);
		rnb.setSelecterMoveContinueTime(0.1f);
		rnb.setSelecterDrawableSource(R.color.white);
		rnb.setSelectedChildPosition(0);

		adapter = new MyNavigationBarAdapter(this, list);
		rnb.setAdapter(adapter);
		rnb.setNavigationBarListener(this);

		MessageFragment fragment_message = MessageFragment.newInstance(rnb);
		CircleMainFragment fragment_circle = CircleMainFragment.newInstance();
		StoryHouseFragment fragment_story = StoryHouseFragment.newInstance();
		ResMainFragment fragment_res = ResMainFragment.newInstance();
		MeFragment fragment_me = MeFragment.newInstance(this);

		// The order sets the tab indexes 0 to 4, matching title, photo and the badge array;
		// switchToClasszone relies on the circle fragment being at index 1.
		fragmentsList = new ArrayList<>();
		fragmentsList.add(fragment_message);
		fragmentsList.add(fragment_circle);
		fragmentsList.add(fragment_story);
		fragmentsList.add(fragment_res);
		fragmentsList.add(fragment_me);
		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(this);

	}

	@Override
	public void setListener() {

	}

	@Override
	public void initDatas() {

		YBTAppliction.softUpate(this);

		receiver = new MyReceiver();
		filter.addAction("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA");//注册要接收的事件
		registerReceiver(receiver, filter);
		// With no phone book, or at most one entry, this skips the database read and posts the
		// read-end code. handle then checks again and loads from the network.
		if (UserMethod.getPhoneBookPtr() == null || UserMethod.getPhoneBookPtr().size() <= 1) {

			handle.sendEmptyMessage(what_readend_db);

		}

		// Fires the GETMYINFO case of mHandler one second later, which sends the splash ad request
		// at most once per calendar day.
		mHandler.sendEmptyMessageDelayed(GETMYINFO, 1000);

	}

	@Override
	public void setDatas() {
		PushManager.getInstance().initialize(getApplicationContext(), GexinPushService.class);
		PushManager.getInstance().registerPushIntentService(getApplicationContext(), GexinIntentService.class);

		//根据启动参数跳转
		Intent intent = getIntent();
		if (intent != null) {
			String type = intent.getStringExtra("type");
			String id = intent.getStringExtra("id");

			// Handles a launch that asks for the class circle; onNewIntent applies the same check
			// when the activity already exists.
			if (SkipUtil.CLASSZONE.equals(type)) {
				switchToClasszone(id);
			}
		}

		initXlogUpload();
	}

	private void switchToClasszone(String id) {
		// Stores 1 so the circle page opens on its class circle section. The tab switch at the end
		// happens even when id is empty, but the detail screen opens only when an id is given.
		SharePrefUtil.saveInt(this, "circleMainFragmentSelected", 1);//记录圈子页选中班级圈
		if (!TextUtils.isEmpty(id)) {
			Intent intent = new Intent(this, ClasszoneDetailActivity.class);
			intent.putExtra("msgId", id);
			startActivity(intent);
			CircleMainFragment f = (CircleMainFragment) fragmentsList.get(1);
			f.openClasszonePage();
		}
        viewPager.setCurrentItem(1);
	}

	private void newGuideHelp() {
		if (!SharePrefUtil.isNewGuideShowed(activity, 4)) {
			SharePrefUtil.setNewGuideShowed(activity, 4);
			Intent intento = new Intent(activity, NewGuideHelpActiviry.class);
			intento.putExtra("guideType", 4);
			startActivity(intento);
		}
	}

	private void jumpClasszoneTab() {
		handle.postDelayed(new Runnable() {
			@Override
			public void run() {
				MainActivity.this.viewPager.setCurrentItem(1);
			}
		}, 500);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back键将程序退到后台
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.moveTaskToBack(true);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		UserMethod.delActivity(this);
		// Unregisters before super.onDestroy; the receiver was registered in initDatas.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}

		super.onDestroy();
	}


	/**
	 * Static and holding only a weak reference, so delayed refresh messages do not keep a
	 * destroyed activity in memory. Once the activity is collected, messages are dropped.
	 */
	public static class RefreshIndicatorHandler extends Handler {

		WeakReference<MainActivity> mActivity;

		public RefreshIndicatorHandler(MainActivity activity) {
			mActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			MainActivity ac = mActivity.get();
			if (ac == null) {
				return;
			}
			switch (msg.what) {
				case 1:
					// Message 1 rebuilds the badge data and the navigation bar views.
					ac.refreshTitleStr();
					ac.adapter.notifyDataSetChanged();
					break;
			}
			super.handleMessage(msg);
		}


	}

	private RefreshIndicatorHandler refreshIndicatorHandler = new RefreshIndicatorHandler(this);
	/**
	 * 接收广播
	 *
	 */
	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA")) {

					String data = intent.getStringExtra("ge_xin_data");
					// Refreshes only for non-empty push data and only while MainActivity is the
					// top activity. The 800 ms delay gives the push data time to be stored before
					// the badges are read.
					if (!TextUtils.isEmpty(data) && SysUtils.isTopActivity("cn.dortanor.ybt.activity.MainActivity", MainActivity.this)) {
						refreshIndicatorHandler.sendEmptyMessageDelayed(1, 800);
					}
				}

		}
	}

	private void initXlog() {
		String logPath = CommonUtil.getXlogPath();
		Log.e("testxlog", "initXlog: " + logPath);
		FileUtils.createDirFile(logPath);
		Xlog.setConsoleLogOpen(true);
		Xlog.appenderOpen(0, 0, "ybt", logPath, "And_YBT_"+ SysUtils.getVersion(getApplicationContext()));
		com.tencent.mars.xlog.Log.setLogImp(new com.tencent.mars.xlog.Xlog());
	}

	private void initXlogUpload() {
		// Starts the upload service only on WiFi and only if it is not already running. setPackage
		// keeps the implicit action resolved inside this app.
		if (NetworkProber.isWifi(activity) && !Utils.isServiceWork(activity, "cn.dortanor.ybt.service.XlogUploadService")) {
			Intent intent = new Intent();
			intent.setAction("com.ybt.service.XLOG_UPLOAD");
			intent.setPackage(getPackageName());
			startService(intent);
		}
	}

	/**
	 * title, photo and photoSelected are parallel arrays of five entries, indexed the same way as
	 * the pages.
	 */
	private String[] title = {"消息", "圈子", "故事", "资源", "我的"};
	private int[] photo = {R.drawable.nav_menu_message,
			R.drawable.nav_menu_circle, R.drawable.nav_menu_story,R.drawable.nav_menu_res, R.drawable.nav_menu_me};
    private int[] photoSelected = {R.drawable.nav_menu_message_selected,
            R.drawable.nav_menu_circle_selected, R.drawable.nav_menu_story_selected,R.drawable.nav_menu_res_selected, R.drawable.nav_menu_me_selected};
	List<Map<String, Object>> list;


	private void initTitleStr() {
		list = new LinkedList<>();
		Map<String, Object> map = null;

		// A badge value above 0 shows a red dot for that tab.
		int[] Nums = {0, 0, 0, 0, 0};// 定义默认小红点数目
		if (UnReadDotUtil.getMessageRedDot(this)) {// 聊天消息小红点
			Nums[0] = 1;
		}
		// The circle tab gets a dot when the class circle has unread items and reminders are on,
		// or independently when a new topic mark above 0 is stored.
		if ((UnReadDotUtil.getClassRedDot(this)&&SettingUtil.isClasszoneReminder(MainActivity.this))) {
			Nums[1] = 1;// 班级圈小红点
		}
		int mark = SharePrefUtil.getMyTopicMsgNewMark(MainActivity.this);
		if (mark>0){
			Nums[1] = 1;
		}
		int version = SharePrefUtil.getInt(this, "version", 0);
		int nowVersion = SysUtils.getVersion(this);

		// The "me" tab shows a dot when the stored "version" is newer than the installed one; for
		// example, a stored 12 against an installed 10 gives Nums[4] = 1.
		if (nowVersion < version) {
			Nums[4] = 1;
		} else {
			Nums[4] = 0;
		}
		for (int i = 0; i < title.length; i++) {
			// Each tab becomes a map with the keys title, photo, photoSelected and msgnum, which
			// MyNavigationBarAdapter.getView reads back.
			map = new HashMap<>();
			map.put("title", title[i]);
			map.put("photo", photo[i]);
            map.put("photoSelected", photoSelected[i]);
			map.put("msgnum", Nums[i]);
			list.add(map);
		}
	}


	protected void refreshTitleStr() {
		initTitleStr();
		// Builds a new adapter on the new list and clears the old child views first, so every item
		// is inflated fresh with its current badge and selection.
		adapter = new MyNavigationBarAdapter(this, list);
		rnb.removeAllViews();
		rnb.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void loadPhoneBookFromDb() {
		// The false flag is a database read; its begin and end codes are the _db pair, which
		// handle uses to decide on a network fallback.
		ReadPhoneBookThread thread = new ReadPhoneBookThread(handle, false, what_readbegin_db, what_readend_db, null);
		thread.start();
	}

	public void loadPhoneBookFromNet() {
		ReadPhoneBookThread thread = new ReadPhoneBookThread(handle, true, what_readbegin, what_readend, null);
		thread.start();
	}

	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case what_readbegin:
					break;
				// Sent from onResume when the phone book refresh flag is "1".
				case 1:// 从本地数据库加载通讯录
					loadPhoneBookFromDb();
					break;
				case what_readbegin_db:
					break;
				case what_readend_db:
					// The database read finished but gave no usable phone book (null or at most
					// one entry), so it falls back to loading from the network.
					if (UserMethod.getPhoneBookPtr() == null || UserMethod.getPhoneBookPtr().size() <= 1) {
						loadPhoneBookFromNet();
					}

					break;

				case what_showalert:
					// Skips the alert while the activity is finishing, when showing a dialog on it
					// would fail.
					if (msg.obj != null && !isFinishing()) {
						ShowMsg.alertCommonText(MainActivity.this, msg.obj.toString());
					}

					break;
			}

			super.handleMessage(msg);
		}
	};

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case GETQUNLIST:
					alertCommonText((String) msg.obj);
					break;

                case 1:// 保存启动页广告
                    YBT_GetSplashListResult.YBT_GetSplashList_struct datas = (YBT_GetSplashListResult.YBT_GetSplashList_struct) msg.obj;
                    // The splash list is stored only when resultCode is 1 and data is present.
                    if (datas.resultCode == 1) {
                        if (datas.data != null) {
                            LoginDbUtils.insertToSplashAd(MainActivity.this, datas.data);
                        }
                    }
                    break;
				case GETMYINFO:
                    String day = TimeUtil.getYYYY_MM_DD();
					String lastDay = SharePreTableUtil.selectSharePr(MainActivity.this, "SPLASHCheckTime");
					// Compares today's yyyy-MM-dd string with the last check day. Today is saved
					// right after the request is sent, whatever the reply, so later calls that day
					// do nothing.
					if (!day.equals(lastDay)) {
                        initSplashAdDatas();
                        SharePreTableUtil.insertSharePre(MainActivity.this, "SPLASHCheckTime", day);
                    }

                    break;
			}
		}

	};

    private void initSplashAdDatas() {
        YBT_GetSplashListRequest prot = new YBT_GetSplashListRequest(CALLID_SPLASH_AD);
        SendRequets(prot, "post", false);
    }

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == GETMYINFO) {
			Gson gson = new Gson();

			// Bad JSON leaves item null, so the nickname and logo updates are skipped rather than
			// crashing.
			try {
				item = gson.fromJson(result.content,
						YBT_GetMyInfoResult.MessageResultClass.class);
			} catch (Exception e) {
				item = null;
			}

			if (item != null && item.data != null) {
				UserMethod.userNickName = item.data.nickName;
				if (item.data.imageUrl != null) {
					SharePrefUtil.saveString(this, SetConst.USER_LOGO(this), item.data.imageUrl);
				}
			}
		} else if (result.getCallid() == GETQUNLIST) {
			YBT_GetUserGroupResult re = (YBT_GetUserGroupResult) result;
			// 保存本地数据库
			UserMethod.setQun2Db(re);
		} else if (result.getCallid() == CALLID_SPLASH_AD) {
			YBT_GetSplashListResult re = (YBT_GetSplashListResult) result;
			// Moves the splash data onto mHandler's thread, where case 1 stores it in the
			// database.
			mHandler.obtainMessage(1, re.datas).sendToTarget();
		}else if(result.getCallid() == CallId_Favor){
			// Message 3 is GETQUNLIST's value, so mHandler shows this favourite-success text
			// through alertCommonText.
			mHandler.obtainMessage(3,"收藏成功").sendToTarget();
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {

	}

	@Override
	public void onStartResult(int callid, Object tag) {

	}

	@Override
	public void onStopResult(int callid, Object tag) {

	}

	@Override
	public void Jump(Class classs) {
		Intent intent = new Intent(this, classs);
		startActivity(intent);
	}

	public void sendNotice() {
		Intent intent = new Intent(this, SendNoticeActivity.class);
		startActivityForResult(intent, ID_onActivity_SendNotice);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ID_onActivity_SendNotice && data != null) {
			String msg = data.getStringExtra("msg");
			if (msg != null) {
				ShowMsg.alertCommonText(this, msg);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		PushManager.getInstance().initialize(getApplicationContext(), GexinPushService.class);
		// A "1" flag reloads the phone book from the database. It is reset to "0" at once, so each
		// request is served on a single resume.
		String str = SharePrefUtil.getShareStringData(SetConst.REFRESH_PHONEBOOK(this));
		if ("1".equals(str)) {
			handle.sendEmptyMessage(1);
			SharePrefUtil.saveString(this, SetConst.REFRESH_PHONEBOOK(this), "0");
		}
		//刷新小红点
		refreshIndicatorHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null) {
			return;
		}
		Bundle b = intent.getExtras();
		// Intents without extras are ignored, so a plain relaunch keeps the current tab.
		if (b == null) {
			return;
		}
		String type = intent.getStringExtra("type");
		String id = intent.getStringExtra("id");

		if (SkipUtil.CLASSZONE.equals(type)) {
			switchToClasszone(id);
		}
	}

	@Override
	public void onFragmentAction() {
		// Delayed the same 800 ms as the push refresh before badges are rebuilt.
		refreshIndicatorHandler.sendEmptyMessageDelayed(1, 800);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the bar in step with swipes; taps reach here too, because onNavigationBarClick
		// changes the pager page.
		rnb.setSelectedChildPosition(position);
		rnb.moveSelecter();
	}

	class MyNavigationBarAdapter extends BaseAdapter implements MenuAdapter{

		private LayoutInflater mInflater;
		private List<Map<String, Object>> list;

		public MyNavigationBarAdapter(Context context,
									  List<Map<String, Object>> list) {
			mInflater = LayoutInflater.from(context);
			this.list = list;
		}

		@Override
		public int getCount() {// 条目总数

			return list.size();
		}

		@Override
		public Object getItem(int position) {// 数据
			// Returns the position instead of the map; callers get only the index.
			return position;
		}

		@Override
		public long getItemId(int position) {// id
			return position;
		}

		@Override
		public View getView(int position, View contextView, ViewGroup parent) {
			// Inflates the item layout into the supplied contextView, which must be a non-null
			// ViewGroup; parent is cast to RollNavigationBar to read the selected position.
			mInflater.inflate(R.layout.itemtest, (ViewGroup) contextView);
			RollNavigationBar rollNavigationBar = (RollNavigationBar) parent;
			ImageView imageView = (ImageView) contextView.findViewById(R.id.image_view);
			TextView titleView = (TextView) contextView.findViewById(R.id.title_view);
			ImageView imageTips = (ImageView) contextView.findViewById(R.id.image_view_tips);
			int num = (int) list.get(position).get("msgnum");// 大于0时显示小红点
			// Only turns the tip on; otherwise the layout's default visibility applies, which
			// works because refreshTitleStr re-inflates every item.
			if (num > 0) {
				imageTips.setVisibility(View.VISIBLE);// 显示图片为小红点
			}
			String title = list.get(position).get("title") + "";
			int photo = (int) list.get(position).get("photo");
            int photoSelected = (int) list.get(position).get("photoSelected");
            // The selected tab gets its selected icon and highlight text colour; the other tabs
            // keep the layout's text colour.
            if (position == rollNavigationBar.getSelectedChildPosition()) {
                imageView.setBackgroundResource(photoSelected);
                titleView.setTextColor(getResources().getColor(R.color.bg_change));
            } else {
                imageView.setBackgroundResource(photo);
            }
			titleView.setText(title);// 标题

			return contextView;
		}
	}

	@Override
	public void onNavigationBarClick(int position, View paramView, MotionEvent event) {
		switch (event.getAction()) {
			// Only ACTION_DOWN switches the page; the page change then calls onPageSelected, which
			// moves the selector.
			case MotionEvent.ACTION_DOWN:
				viewPager.setCurrentItem(position);
				break;
		}
	}

	public void favor(ChatMessageBean mMsg){
		String msgType = null;// 资源类型
		String msgResourceId = null;// 消息资源ID，博客文章ID，视频Id（FILE_ID)
		String msgContent = null;// 文章、文字内容、路径
		String msgParam = "0";// 参数 对于文艺等的封面简介、语音时长等信息

		String msgSrcAccountId = "0";// 文章发布作者ID
		String msgSrcAccountType = "3";// 文章发布作者类型

		int b;
		mMsg.getMessageId();
		// The message id must parse as an int, or Integer.valueOf throws. A negative id becomes
		// its absolute value and any other id becomes 2: "-35" gives mpid "35", "7" gives "2".
		b = Integer.valueOf(mMsg.getMessageId());

		if (b < 0) {
			b = Math.abs(b);
		} else {
			b = 2;
		}
		String mpid = String.valueOf(b);
		switch (mMsg.getContentType()) {
			// TEXT and QINZITEXT send type "1" with the text, VOICE sends "2", IMAGE sends "3",
			// and both article cases send "6" with the ArticleId. Any other type leaves msgType
			// null.
			case TEXT:
				msgType = "1";
				msgContent = mMsg.getContent();
				break;
			case VOICE:
				msgType = "2";
				if (mMsg.getMessageType()
						.equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
					msgResourceId = mMsg.getFILEID();
				} else if (mMsg.getMessageType().equals(
						ChatMessageBean.MESSAGE_TYPE.RECEIVER)) {
					// A received voice message's resource id is the text after the first '=';
					// content without '=' throws ArrayIndexOutOfBoundsException.
					msgResourceId = mMsg.getContent().split("=")[1];
				}

				// For voice, the param carries the voice length; every other type keeps the
				// default "0".
				msgParam = String.valueOf(mMsg.getVoicetime());
				break;
			case IMAGE:
				msgType = "3";
				if (mMsg.getMessageType()
						.equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
					msgResourceId = mMsg.getFILEID();

				} else if (mMsg.getMessageType().equals(
						ChatMessageBean.MESSAGE_TYPE.RECEIVER)) {
					msgResourceId = mMsg.getContent().split("=")[1];
				}
				break;
			case QINZILIST:
				msgType = "6";
				Gson gson = new Gson();
				PushXmlHandler.ItemStruct item = gson.fromJson(
						mMsg.getTransmitContent(), PushXmlHandler.ItemStruct.class);
				msgResourceId = item.ArticleId;
				break;
			case TRANSMITFIRSTPARENTS:
				Gson gson1 = new Gson();
				PushXmlHandler.ItemStruct item1 = gson1.fromJson(mMsg.getContent(),
						PushXmlHandler.ItemStruct.class);
				msgResourceId = item1.ArticleId;
				msgType = "6";
				break;
			case QINZITEXT:
				msgType = "1";
				msgContent = mMsg.getContent();
				break;
			default:
				break;
		}
		Log.i("idid", "===" + mpid);
		YBT_SendFavorRequest prot = new YBT_SendFavorRequest(CallId_Favor, msgType,
				msgResourceId, msgContent, msgSrcAccountId, mpid,
				msgSrcAccountType, null, msgParam);

		// The reply comes back to onSuccessResult under CallId_Favor.
		SendRequets(prot, "post", false);
	}

	private void showNewGuide() {
		if (!SharePrefUtil.isNewGuideShowed(activity, 8)) {
			SharePrefUtil.setNewGuideShowed(activity, 8);
			Intent intento = new Intent(activity, NewGuideHelpActiviry.class);
			intento.putExtra("guideType", 8);
			startActivity(intento);
		}
	}
}
