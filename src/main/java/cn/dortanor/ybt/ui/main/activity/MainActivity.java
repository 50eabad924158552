/*
 * Hosts the app's main screen: five tab fragments in a ViewPager, kept in step with a
 * RollNavigationBar whose items come from the shared map list built by initTitleStr. Red dots on
 * the tabs come from stored preferences and local unread counts, and the bar is rebuilt through
 * RefreshIndicatorHandler on resume, on fragment actions and on push broadcasts. The handle
 * handler chains phone-book loading from the database to the network, and mHandler runs the daily
 * splash-list check and turns request results into UI or database work. Network results arrive in
 * onSuccessResult and are told apart by call id. Launch and new intents carrying "type", "id" or
 * "intentQid" extras switch tabs or open detail screens, and the receiver and network callback
 * registered in initDatas are released in onDestroy.
 */
package cn.dortanor.ybt.ui.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.FileUtils;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.dortanor.ybt.MyFragmentPagerAdapter;
import cn.dortanor.ybt.OvActivity;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.notification.ServiceStartUtil;
import cn.dortanor.ybt.push.db.PushDbUtil;
import cn.dortanor.ybt.push.db.PushTableBean;
import cn.dortanor.ybt.push.igetui.GexinIntentService;
import cn.dortanor.ybt.push.igetui.GexinPushService;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.push.util.PushDataAnalyze;
import cn.dortanor.ybt.receivers.NetworkCallbackImpl;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.network.YBT_GetUserGroupResult;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneDetailActivity;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneMsgNewActivity;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneDbUtil;
import cn.dortanor.module.videolive.VideoLiveActivity;
import cn.dortanor.ybt.ui.live.network.LiveUserTokenRequest;
import cn.dortanor.ybt.ui.live.network.LiveUserTokenResult;
import cn.dortanor.ybt.ui.login.db.LoginDbUtils;
import cn.dortanor.ybt.ui.login.network.YBT_GetSplashListRequest;
import cn.dortanor.ybt.ui.login.network.YBT_GetSplashListResult;
import cn.dortanor.ybt.ui.login.util.SkipUtil;
import cn.dortanor.ybt.ui.main.adapter.OnFragmentListener;
import cn.dortanor.common.service.main.db.NewMsgMarkUtil;
import cn.dortanor.ybt.ui.main.db.UnReadDotUtil;
import cn.dortanor.ybt.ui.main.fragment.HomeFragment;
import cn.dortanor.ybt.ui.main.fragment.MeFragment;
import cn.dortanor.ybt.ui.main.fragment.MessageFragment;
import cn.dortanor.ybt.ui.main.fragment.QinziFragment;
import cn.dortanor.ybt.ui.notice.activity.SendNoticeActivity;
import cn.dortanor.ybt.ui.phonebook.utils.ReadPhoneBookThread;
import cn.dortanor.ybt.ui.story.StoryHouseFragment;
import cn.dortanor.ybt.ui.story.service.StoryDownService;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.dortanor.ybt.ui.user.network.YBT_GetMyInfoResult;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorRequest;
import cn.dortanor.ybt.ui.user.utils.SettingUtil;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.ui.NewGuideHelpActiviry;
import cn.dortanor.ybt.view.RollNavigationBar;
import cn.dortanor.ybt.view.menus.GridMenuItem;
import cn.dortanor.ybt.view.menus.MenuAdapter;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.tencent.mars.xlog.Xlog;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.EZOpenSDK;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements
        OnFragmentListener, RollNavigationBar.NavigationBarListener, ViewPager.OnPageChangeListener {

	/**
	 * GETMYINFO and GETQUNLIST serve two roles: message codes for mHandler and call ids compared
	 * in onSuccessResult.
	 */
	private static final int GETMYINFO = 2;
	private static final int GETQUNLIST = 3;
	/**
	 * The four read codes are handed to ReadPhoneBookThread in begin/end pairs, so handle can tell
	 * a database read from a network read; only what_readend_db triggers further work.
	 */
	private final int what_readbegin_db = 9;
	private final int what_readend_db = 10;
	private final int what_readbegin = 11;
	private final int what_readend = 12;

	private final int what_showalert = 21;
	/**
	 * Used both as the request code for startActivityForResult in sendNotice and as a message code
	 * on handle; each channel is separate, so the shared value does not clash.
	 */
	private static final int ID_onActivity_SendNotice = 1;
	private ArrayList<Fragment> fragmentsList;
	private ArrayList<GridMenuItem> menus_more;

	private RollNavigationBar rnb;
	private ViewPager viewPager;
	YBT_GetMyInfoResult.MessageResultClass item = null;

	private IntentFilter filter = new IntentFilter();
	private int repeat = 3;
	/**
	 * title, photo and photoSelected are parallel arrays indexed by tab position 0 to 4, and must
	 * stay in the same order as fragmentsList in bindController.
	 */
	private String[] title = new String[] { "班级", "亲子", "故事", "消息", "我的" };
	private int[] photo = new int[] { R.drawable.nav_menu_home, R.drawable.nav_menu_qz, R.drawable.nav_menu_story,
			R.drawable.nav_menu_message, R.drawable.nav_menu_me };

	private int[] photoSelected = new int[] { R.drawable.nav_menu_home_selected, R.drawable.nav_menu_qz_selected,
			R.drawable.nav_menu_story_selected,
			R.drawable.nav_menu_message_selected, R.drawable.nav_menu_me_selected };

	/**
	 * Call ids must differ from each other and from GETMYINFO, GETQUNLIST and
	 * REQUEST_LIVE_DEVICE_TOKEN, because onSuccessResult picks its branch on the call id alone.
	 */
	private static final int CALLID_SPLASH_AD = 4; // 广告列表
	private static final int CallId_Favor = 5;
	/**
	 * The same list object is held by MyNavigationBarAdapter, so initTitleStr refills it in place
	 * rather than replacing it.
	 */
	List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();

	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_main);
		// Asks for storage permission right after the layout is set; the video SDK is initialized
		// only once that permission is granted.
		initEzOpenSDKPermission();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (outState != null)
		{
			// Dropping the saved fragment state stops the fragment manager from restoring old
			// fragment instances on re-creation, so bindController's freshly built fragments are
			// the only ones in the pager.
			outState.remove("android:support:fragments");
		}
	}

	@Override
	public void bindController()
	{
		// Must run before the adapter is created, because the adapter draws from the list filled
		// here.
		initTitleStr();
		rnb = (RollNavigationBar) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.pager);
		// With five pages, a limit of four keeps every fragment alive, so switching tabs never
		// destroys one.
		viewPager.setOffscreenPageLimit(4);
		rnb.setSelecterMoveContinueTime(0.1f);
		rnb.setSelecterDrawableSource(R.color.white);

		// Selection is set before setAdapter so getView draws tab 0 with its selected icon and
		// colour.
		rnb.setSelectedChildPosition(0);
		adapter = new MyNavigationBarAdapter(this, list);

		rnb.setAdapter(adapter);
		rnb.setNavigationBarListener(this);

		Fragment fragment1 = HomeFragment.newInstance();
		Fragment fragment2 = QinziFragment.newInstance();
		Fragment fragment3 = StoryHouseFragment.newInstance();
		Fragment fragment4 = MessageFragment.newInstance(rnb);
		Fragment fragment5 = MeFragment.newInstance(this);

		// Position in this list is the page index used everywhere else, e.g. 0 for the class tab
		// and 2 for the story tab in switchToStoreHome.
		fragmentsList = new ArrayList<Fragment>();
		fragmentsList.add(fragment1);
		fragmentsList.add(fragment2);
		fragmentsList.add(fragment3);
		fragmentsList.add(fragment4);
		fragmentsList.add(fragment5);

		MyFragmentPagerAdapter fadapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragmentsList);
		viewPager.setAdapter(fadapter);

		viewPager.setCurrentItem(0);
		// The page-change listener is attached only on the next line, so the guide for the first
		// page is shown directly here.
		showNewGuide(0);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void initDatas()
	{
		YBTAppliction.softUpate(this);

		// Both registrations made here are undone in onDestroy.
		regNetworkCallback();
		regReceive();

		if (UserMethod.getPhoneBookPtr() == null || UserMethod.getPhoneBookPtr().size() <= 1)
		{
			// This runs the "read finished" branch of handle, which loads the phone book from the
			// network while it has at most one entry.
			handle.sendEmptyMessage(what_readend_db);
		}
		// The GETMYINFO message only runs the once-a-day splash-list check in mHandler; it sends
		// no my-info request itself.
		mHandler.sendEmptyMessageDelayed(GETMYINFO, 1000);

	}

	@Override
	public void setDatas()
	{
		initGetui();

		Intent intent = this.getIntent();
		if (intent != null)
		{
			// Both STORYTOPIC and "storyHome" lead to the story tab at index 2; a missing or
			// unknown type leaves the pager where it is.
			String type = intent.getStringExtra("type");
			String id = intent.getStringExtra("id");

			if (SkipUtil.CLASSZONE.equals(type))
			{
				switchToClasszone(id);
			}
			else if (SkipUtil.STORYTOPIC.equals(type))
			{
				switchToStoreHome();
			}
			else if ("storyHome".equals(type))
			{
				switchToStoreHome();
			}
		}

		initXlogUpload();

		initStoryDownService();

	}

	/**
	 * Opens the detail screen only for a non-empty id, but always returns the pager to tab 0.
	 */
	private void switchToClasszone(String id)
	{
		if (!TextUtils.isEmpty(id))
		{
			Intent intent = new Intent(MainActivity.this, ClasszoneDetailActivity.class);
			intent.putExtra("msgId", id);
			startActivity(intent);
		}
		viewPager.setCurrentItem(0);
	}

	@Override
	protected void initImmersionBar()
	{
		ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).init();
	}

	private void switchToStoreHome()
	{
		viewPager.setCurrentItem(2);
	}

	/**
	 * Example: stored id 12 and qid 15 saves 15, clears reminders for 15, jumps to tab 0 without
	 * animation and broadcasts a reload; qid 12 only clears reminders for 12 before the same jump
	 * and broadcast; qid 0 or below just moves to tab 0 if not already there.
	 */
	private void switchToClasszoneHome(int qid)
	{
		int preQunId = SharePrefUtil.getClasszone_qun_id(YBTAppliction.getInstance(), "classzoneId");

		if (qid > 0)
		{
			if (qid != preQunId)
			{
				SharePrefUtil.saveClasszone_qun_id(activity, "classzoneId", qid);
				ClasszoneDbUtil.cleanPushRemind(qid);
			}
			else
			{
				ClasszoneDbUtil.cleanPushRemind(preQunId);
			}

			viewPager.setCurrentItem(0, false);

			//通知班级重新刷新对应数据
			BroadcastUtils.sendBroadcast(activity, "classzone_load_recviver", null);
		}
		else
		{
			if (viewPager.getCurrentItem() != 0)
			{
				viewPager.setCurrentItem(0, false);
			}
		}
	}

	/**
	 * 显示新手引导
	 */
	private void showNewGuide(int position)
	{
		// Any guide screen still open is finished first. Only position 0 can start a new one, and
		// the shown flag is stored before starting it, so that guide appears at most once per
		// stored preference.
		if (NewGuideHelpActiviry.instanceAc != null)
		{
			NewGuideHelpActiviry.instanceAc.finish();
		}

		switch (position)
		{
			case 0:
				if (!SharePrefUtil.isNewGuideShowed(activity, 1))
				{
					SharePrefUtil.setNewGuideShowed(activity, 1);
					Intent intent = new Intent(activity, NewGuideHelpActiviry.class);
					intent.putExtra("guideType", 1);
					startActivity(intent);
				}
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
		}
	}

	private void jumpClasszoneTab()
	{
		handle.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				viewPager.setCurrentItem(0);
			}
		}, 500);

	}

	@Override
	public boolean onKeyDown(int keyCode, final KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back sends the whole task to the background instead of finishing, so this activity
			// and its fragments stay alive.
			moveTaskToBack(true);
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	private void initXlog()
	{
		String logPath = CommonUtil.getXlogPath();
		Log.e("testxlog", "initXlog: " + logPath);
		FileUtils.createDirFile(logPath);
		Xlog.setConsoleLogOpen(true);
		Xlog.appenderOpen(0, 0, "ybt", logPath, "And_YBT_" + SystemUtils.getVersion(activity), "");
		com.tencent.mars.xlog.Log.setLogImp(new Xlog());
	}

	private void initXlogUpload()
	{
		// Starts the upload service only when a service with that class name is not already
		// running; the intent carries an action plus this package, since Android rejects implicit
		// service intents without a package.
		if (!Utils.isServiceWork(activity, "cn.dortanor.ybt.service.XlogUploadService"))
		{
			Intent service = new Intent();
			service.setAction("com.ybt.service.XLOG_UPLOAD");
			service.setPackage(getPackageName());
			startService(service);
		}
	}

	/**
	 * Builds one map per tab with title, both icons and "msgnum", where 1 means the tab shows a
	 * red dot.
	 */
	private void initTitleStr()
	{
		// Clearing matters because refreshTitleStr calls this again; without it the list would
		// grow to 10, 15 and more entries.
		list.clear();
		// Entries left untouched stay 0, meaning no dot for that tab.
		int[] photoShow = new int[5];
		boolean showMsgRinhtBtnMark = UnReadDotUtil.getMessageRedDot(this);
		if (showMsgRinhtBtnMark)
		{
			photoShow[3] = 1;// 是否显示消息列表中未读消息红点
		}

		int classZoneUnreadMsgSize = NewMsgMarkUtil.selectMsgSumByMsgType(activity, 1);
		boolean showClasszoneMk = UnReadDotUtil.getClassRedDot(this);

		// 班级列表中是否显示未读消息红点
		if ((showClasszoneMk || classZoneUnreadMsgSize > 0))
		{
			if (SettingUtil.isClasszoneReminder(this) || classZoneUnreadMsgSize > 0)
			{
				photoShow[0] = 1;
			}
		}

		boolean showMKTopic = SharePrefUtil.getMyTopicMsgNewMark(this) > 0;

		if (SharePrefUtil.getWekeNewMsgNotice() || showMKTopic || SharePrefUtil.getQunwanNewActMark(this))
		{
			photoShow[1] = 1;
		}

		if (SharePrefUtil.getStoreLatestStoreNotice())
		{
			photoShow[2] = 1;
		}

		int savedVersion = SharePrefUtil.getInt(this, "version", 0);
		// A saved "version" higher than the installed one marks the last tab with an update dot;
		// equal or lower clears it.
		if (SystemUtils.getVersion(this) < savedVersion)
		{
			photoShow[4] = 1;// 显示版本更新
		}
		else
		{
			photoShow[4] = 0;
		}
		for (int i = 0; i < title.length; i++)
		{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", title[i]);
			map.put("photo", photo[i]);
			map.put("photoSelected", photoSelected[i]);
			map.put("msgnum", photoShow[i]);
			list.add(map);
		}

	}

	/**
	 * Rebuilds the list, then attaches a new adapter after removing the bar's current item views,
	 * so every item is redrawn from the new flags.
	 */
	protected void refreshTitleStr()
	{
		initTitleStr();
		adapter = new MyNavigationBarAdapter(this, list);
		rnb.removeAllViews();
		rnb.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void refreshTabMark()
	{
		refreshTitleStr();
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	/**
	 * Reads with the flag false and the database code pair; when what_readend_db arrives, handle
	 * falls back to loadPhoneBookFromNet if at most one entry was loaded.
	 */
	public void loadPhoneBookFromDb()
	{
		new ReadPhoneBookThread(handle, false, what_readbegin_db, what_readend_db, null).start();
	}

	/**
	 * Uses the network code pair; handle has no case for what_readend, so nothing follows once
	 * this read ends.
	 */
	public void loadPhoneBookFromNet()
	{
		new ReadPhoneBookThread(handle, true, what_readbegin, what_readend, null).start();
	}

	private void initSplashAdDatas()
	{
		SendRequets(new YBT_GetSplashListRequest(CALLID_SPLASH_AD), "post", false);
	}

	/**
	 * Flow: onResume posts ID_onActivity_SendNotice when the refresh flag is "1", that triggers a
	 * database read, and its end message may trigger a network read.
	 */
	public Handler handle = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{

				case ID_onActivity_SendNotice:
					loadPhoneBookFromDb();
					break;
				case what_readbegin_db:
					break;
				case what_readend_db:
					if (UserMethod.getPhoneBookPtr() == null || UserMethod.getPhoneBookPtr().size() <= 1)
					{
						// 未能获取到数据再去请求服务器获取
						loadPhoneBookFromNet();
					}
					break;
				case what_showalert:
					if (msg.obj != null)
					{
						// The alert is skipped while the activity is finishing, since a dialog
						// cannot be shown on a finishing window.
						if (!isFinishing())
						{
							ShowMsg.alertCommonText(MainActivity.this, msg.obj.toString());
						}
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	MyNavigationBarAdapter adapter;
	/**
	 * Message 1 here is the splash-list result posted from onSuccessResult, unrelated to message 1
	 * on handle or on RefreshIndicatorHandler.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case GETMYINFO:
					String currDate = TimeUtil.getYYYY_MM_DD();
					// Today's date is stored right after the request is sent, so the splash list
					// is asked for at most once per stored date, even if that request fails.
					if (!currDate.equals(SharePreTableUtil.selectSharePr(MainActivity.this, "SPLASHCheckTime")))
					{
						initSplashAdDatas();
						SharePreTableUtil.insertSharePre(MainActivity.this, "SPLASHCheckTime",
								currDate);
					}
					break;
				case GETQUNLIST:
					alertCommonText((String) msg.obj);
					break;
				case 1:
					YBT_GetSplashListResult.YBT_GetSplashList_struct bean = (YBT_GetSplashListResult.YBT_GetSplashList_struct) msg.obj;
					// Only a result code of 1 with non-null data is written to the splash table;
					// anything else is dropped.
					if (bean.resultCode == 1 && bean.data != null)
					{
						LoginDbUtils.insertToSplashAd(MainActivity.this, bean.data);
					}
					break;
			}
		}

	};
	private RefreshIndicatorHandler refreshIndicatorHandler = new RefreshIndicatorHandler(this);

	/**
	 * Holds the activity through a WeakReference, so delayed messages queued here do not keep it
	 * alive; message 1 rebuilds the tab bar.
	 */
	public static class RefreshIndicatorHandler extends Handler
	{
		WeakReference<MainActivity> mActivity;

		public RefreshIndicatorHandler(MainActivity activity)
		{
			mActivity = new WeakReference<MainActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			MainActivity theActivity = mActivity.get();
			switch (msg.what)
			{
				case 1:
					theActivity.refreshTitleStr();
					theActivity.adapter.notifyDataSetChanged();
					break;
			}
			super.handleMessage(msg);
		}
	}

	@Override
	protected void onDestroy()
	{
		UserMethod.delActivity(this);
		unRegReceive();
		unRegNetworkCallback();
		super.onDestroy();

	}

	/**
	 * Branches on the call id of the finished request; ids with no branch are ignored.
	 */
	@Override
	public void onSuccessResult(HttpResultBase result)
	{
		if (result.getCallid() == GETMYINFO)
		{
			Gson gson = new Gson();
			try
			{
				// A JSON parse failure leaves item null, so neither the nickname nor the stored
				// logo is changed.
				item = gson.fromJson(result.content, YBT_GetMyInfoResult.MessageResultClass.class);
			}
			catch (Exception e)
			{
				item = null;
			}
			if (item != null && item.data != null)
			{
				UserMethod.userNickName = item.data.nickName;
				// A null image URL keeps the logo saved earlier rather than overwriting it.
				if (item.data.imageUrl != null)
				{
					SharePrefUtil.saveString(this, SetConst.USER_LOGO(this), item.data.imageUrl);
				}
			}
		}
		else if (result.getCallid() == GETQUNLIST)
		{
			UserMethod.setQun2Db((YBT_GetUserGroupResult) result);
		}
		else if (result.getCallid() == CALLID_SPLASH_AD)
		{
			YBT_GetSplashListResult rs = (YBT_GetSplashListResult) result;
			// The splash data goes to mHandler message 1, which stores it in the database.
			mHandler.obtainMessage(1, rs.datas).sendToTarget();
		} else if (result.getCallid() == CallId_Favor){
			// A successful favor request reuses the GETQUNLIST message, which only shows the given
			// text as an alert.
			mHandler.obtainMessage(GETQUNLIST, "收藏成功").sendToTarget();
		} else if (result.getCallid() == REQUEST_LIVE_DEVICE_TOKEN){
			Data<String> resultData = ((LiveUserTokenResult)result).datas;
			// The token is saved before opening the live screen, which reads it from preferences;
			// any other result code opens nothing, and onStopResult dismisses the loading dialog.
			if(resultData.getResultCode() == 1){
				String accessToken = resultData.getData();
				SharePrefUtil.saveLiveVideoAccessToken(accessToken);
				Jump(VideoLiveActivity.class);
			}
		}

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// MobclickAgent's onPause and onResume are paired with the activity's own pause and
		// resume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);

		// 注册个推
		PushManager.getInstance().initialize(activity, GexinPushService.class);
		String refreshPhoneBook = SharePrefUtil.getShareStringData(SetConst.REFRESH_PHONEBOOK(this));
		// The flag is reset to "0" right after posting, so each time it is set to "1" causes one
		// reload.
		if ("1".equals(refreshPhoneBook))
		{
			handle.sendEmptyMessage(ID_onActivity_SendNotice);
			SharePrefUtil.saveString(this, SetConst.REFRESH_PHONEBOOK(this), "0");
		}
		// Sent without delay, so the tab dots reflect any changes made while the activity was
		// paused.
		refreshIndicatorHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Only intents with extras are handled. A class-zone type wins first, then "storyHome";
		// intentQid is used only when the type matched neither, and unlike setDatas STORYTOPIC is
		// not checked here.
		if (intent != null && intent.getExtras() != null)
		{
			String type = intent.getStringExtra("type");
			String id = intent.getStringExtra("id");
			int qid = intent.getIntExtra("intentQid", 0);

			if (SkipUtil.CLASSZONE.equals(type))
			{
				switchToClasszone(id);
			}

			else if ("storyHome".equals(type))
			{
				switchToStoreHome();
			}
			else if (qid > 0)
			{
				switchToClasszoneHome(qid);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result)
	{
		DismissLoadDialog();
	}

	@Override
	public void onStartResult(int callid, Object cancle)
	{
		// Only the live-token request shows a loading dialog, while onStopResult and onFailResult
		// dismiss it for any call.
		if(callid == REQUEST_LIVE_DEVICE_TOKEN)
			showLoadDialog("加载中...");
	}

	@Override
	public void onStopResult(int callid, Object cancle)
	{
		DismissLoadDialog();
	}

	@Override
	public void Jump(Class jumpto)
	{
		Intent i = new Intent(this, jumpto);
		startActivity(i);
	}

	@Override
	public void setListener()
	{
	}

	/**
	 * The result returns to onActivityResult under ID_onActivity_SendNotice, where a "msg" extra
	 * is shown whatever the result code.
	 */
	public void sendNotice()
	{
		Intent i = new Intent(this, SendNoticeActivity.class);
		startActivityForResult(i, ID_onActivity_SendNotice);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			case ID_onActivity_SendNotice:
				if (data != null)
				{
					String msg = data.getStringExtra("msg");
					if (msg != null)
					{
						ShowMsg.alertCommonText(this, msg);
					}
				}
				break;
			case 8:
				// Request code 8 acts only on RESULT_OK with a non-empty "videoPath"; the new-post
				// screen is opened for the class id stored in preferences.
				if (data != null && resultCode == RESULT_OK)
				{
					String videoPath = data.getStringExtra("videoPath");
					if (!TextUtils.isEmpty(videoPath))
					{
						Intent intent = new Intent();
						intent.setClass(activity, ClasszoneMsgNewActivity.class);
						intent.putExtra("from", 1);
						intent.putExtra("qid", SharePrefUtil.getClasszone_qun_id(activity, "classzoneId"));
						intent.putExtra("videoPath", videoPath);
						startActivity(intent);
					}
				}
				break;

			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onFragmentAction()
	{
		// Waiting 800 ms gives the fragment's own changes time to land before the bar is rebuilt.
		refreshIndicatorHandler.sendEmptyMessageDelayed(1, 800);
	}

	public void tabGoToStoryHome()
	{
		viewPager.setCurrentItem(2);
		showNewGuide(2);
	}

	@Override
	public void onPageSelected(int position)
	{
		// Keeps the bar in step when the user swipes, and moveSelecter moves the selection marker
		// to the new tab.
		rnb.setSelectedChildPosition(position);
		rnb.moveSelecter();
		showNewGuide(position);

		if (position == 1)
		{
			MobclickAgent.onEvent(activity, "parent");
		}
	}

	@Override
	public void onNavigationBarClick(int position, View itemView, MotionEvent e)
	{
		// Acting only on ACTION_DOWN makes one touch switch the tab once, not again on move or up
		// events.
		if (e.getAction() == MotionEvent.ACTION_DOWN)
		{
			viewPager.setCurrentItem(position);

			showNewGuide(position);

			if (position == 1)
			{
				MobclickAgent.onEvent(activity, "parent");
			}
		}

	}

	/**
	 * Despite its name it handles only the push-data action registered in regReceive, the same
	 * action sendMessage broadcasts with "ge_xin_data"; a non-empty value refreshes the bar after
	 * 800 ms, and only while this activity is on top.
	 */
	BroadcastReceiver networkReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA"))
			{
				String value = intent.getStringExtra("ge_xin_data");
				if (!TextUtils.isEmpty(value))
				{
					if (SystemUtils.isTopActivity("cn.dortanor.ybt.ui.main.activity.MainActivity", MainActivity.this))
					{
						refreshIndicatorHandler.sendEmptyMessageDelayed(1, 800);
					}
				}
			}
		}

	};

	ConnectivityManager connMgr;

	public void favor(ChatMessageBean msg)
	{
		// Integer.valueOf throws NumberFormatException for a non-numeric id. Example: "-37"
		// becomes "37", while 0 or any positive id becomes "2".
		String msgId = msg.getMessageId();
		Integer msgId2 = Integer.valueOf(msgId);
		if (msgId2 < 0)
		{
			msgId = Math.abs(msgId2) + "";
		}
		else
		{
			msgId = "2";
		}

		// Content types: TEXT and QINZITEXT send "1" with the text, VOICE sends "2", IMAGE "3",
		// the two forwarded-article types keep "6" with the ArticleId from the JSON, and any other
		// type sends null.
		String contentType = "6";
		String content = null;
		String data = null;
		String voiceTime = "0";
		switch (msg.getContentType())
		{
			case TEXT:
				contentType = "1";
				content = msg.getContent();
				break;

			case VOICE:
				contentType = "2";
				if (msg.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND))
				{
					data = msg.getFILEID();
				}
				else if (msg.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER))
				{
					// Received voice and image content must contain "=", and the part after the
					// first "=" is taken, e.g. "a=xyz" gives "xyz"; content without "=" throws
					// ArrayIndexOutOfBoundsException.
					String[] tempArray = msg.getContent().split("=");
					data = tempArray[1];
				}
				voiceTime = String.valueOf(msg.getVoicetime());
				break;

			case IMAGE:
				contentType = "3";
				if (msg.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND))
				{
					data = msg.getFILEID();
				}
				else if (msg.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER))
				{
					String[] tempArray = msg.getContent().split("=");
					data = tempArray[1];
				}
				break;
			case QINZILIST:// 亲子列表 我的转发[单个详情]
				Gson gson = new Gson();
				data = gson.fromJson(msg.getTransmitContent(), PushXmlHandler.ItemStruct.class).ArticleId;
				break;
			case TRANSMITFIRSTPARENTS: // 我的转发[推送]
				Gson gson2 = new Gson();
				data = gson2.fromJson(msg.getContent(), PushXmlHandler.ItemStruct.class).ArticleId;
				break;
			case QINZITEXT: // 亲子文章
				contentType = "1";
				content = msg.getContent();
				break;
			default:
				contentType = null;
				break;
		}

		Log.i("idid", "===" + msgId);
		YBT_SendFavorRequest order = new YBT_SendFavorRequest(CallId_Favor, contentType,
				data, content, "0", msgId, "3", null, voiceTime);
		// The reply comes back to onSuccessResult under CallId_Favor, which shows the success
		// alert.
		SendRequets(order, "post", false);
	}

	/**
	 * 初始化萤石云AppKEY
	 */
	private void initEZSDK()
	{
		// Runs only from the permission callback in initEzOpenSDKPermission, so the SDK stays
		// uninitialized while that permission is denied.
		EZOpenSDK.showSDKLog(true);
		EZOpenSDK.enableP2P(true);
		EZOpenSDK.initLib(YBTAppliction.getInstance(), "YOUR_EZVIZ_APP_KEY");
	}

	/**
	 * 初始化萤石云Sdk权限操作
	 */
	private void initEzOpenSDKPermission()
	{
		PermissionsUtil.openSDPermissions(activity,
				granted -> {
					// Nothing happens on refusal, and the request is made again the next time
					// setContentView runs.
					if (granted)
					{
						initEZSDK();
					}
				});
	}

	/**
	 * 获取萤石云设备Token
	 */

	private final int REQUEST_LIVE_DEVICE_TOKEN = 8;
	private void getLiveVideoToken(){
		SendRequets(new LiveUserTokenRequest(REQUEST_LIVE_DEVICE_TOKEN),"post",false);
	}

	// 个推
	private void sendMessage(String data, int flag)
	{
		PushTableBean bean = new Gson().fromJson(data, PushTableBean.class);

		if (!PushDbUtil.isExitInPushTable(bean.pId, this))
		{
			PushDbUtil.insertToPushMessageTable(bean, this, 2);
			PushDataAnalyze.analyze(this, data);
			sendBroadcast(new Intent("cn.dortanor.ybt.noticeReceiver"));

			BroadcastUtils.sendBroadcastValue(this, "com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA",
				"ge_xin_data", data);
		}
	}

	/**
	 * Draws bar items from the shared map list; getView inflates the item layout into the
	 * convertView it is given and looks up views there, so it needs a non-null ViewGroup as
	 * convertView.
	 */
	class MyNavigationBarAdapter extends BaseAdapter implements MenuAdapter
	{

		private LayoutInflater mInflater;
		private List<Map<String, Object>> list;

		public MyNavigationBarAdapter(Context context, List<Map<String, Object>> list)
		{
			this.mInflater = LayoutInflater.from(context);
			this.list = list;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			mInflater.inflate(R.layout.itemtest, (ViewGroup) convertView);
			RollNavigationBar rnb = (RollNavigationBar) parent;
			ImageView center_img = (ImageView) convertView.findViewById(R.id.image_view);
			TextView title_view = (TextView) convertView.findViewById(R.id.title_view);
			ImageView img_msg = (ImageView) convertView.findViewById(R.id.image_view_tips);

			// Values were stored as Integers and are read back through toString and parseInt; a
			// flag above 0 shows the dot, and a dot is never hidden here, so a rebuilt adapter
			// relies on fresh views.
			int isShowNum = Integer.parseInt(list.get(position).get("msgnum").toString());
			if (isShowNum > 0)
			{
				img_msg.setVisibility(View.VISIBLE);
			}

			String title = list.get(position).get("title") + "";
			int imgID = Integer.parseInt(list.get(position).get("photo").toString());
			int imgSelectedId = Integer.parseInt(list.get(position).get("photoSelected").toString());

			// Only the selected tab gets the selected icon and highlight colour; other tabs keep
			// the layout's default text colour.
			if (position == rnb.getSelectedChildPosition())
			{
				center_img.setBackgroundResource(imgSelectedId);
				title_view.setTextColor(MainActivity.this.getResources().getColor(R.color.bg_change));
			}
			else
			{
				center_img.setBackgroundResource(imgID);
			}

			title_view.setText(title);

			return convertView;
		}
	}

	private void initGetui()
	{
		try
		{
			// Looks up registerPushActivity through reflection with setAccessible; any failure,
			// such as the method not existing, is caught and printed, and push setup still
			// continues below.
			Method clear = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
			clear.setAccessible(true);
			clear.invoke(PushManager.getInstance(), activity, OvActivity.class);
		}
		catch (Throwable throwable)
		{
			throwable.printStackTrace();
		}
		// The push service is initialized first, then the intent service that receives push data
		// is registered.
		PushManager.getInstance().initialize(activity, GexinPushService.class);

		PushManager.getInstance().registerPushIntentService(activity, GexinIntentService.class);

	}

	private void initStoryDownService()
	{
		Intent intent = new Intent(activity, StoryDownService.class);
		// Starts the story download service through ServiceStartUtil with the application context,
		// not the activity.
		ServiceStartUtil.startService(YBTAppliction.getInstance(), intent);
	}

	private void regReceive()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA");
		registerReceiver(networkReceiver, intentFilter);
	}

	private void unRegReceive()
	{
		unregisterReceiver(networkReceiver);
	}

	private void regNetworkCallback()
	{
		NetworkRequest request = new NetworkRequest.Builder().build();
		// The callback is registered through the application's ConnectivityManager, with a request
		// built from the builder's defaults, and is removed in onDestroy only if connMgr was
		// obtained.
		connMgr = (ConnectivityManager) YBTAppliction.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null)
		{
			connMgr.registerNetworkCallback(request, networkCallback);
		}
	}

	private void unRegNetworkCallback()
	{
		if (connMgr != null)
		{
			connMgr.unregisterNetworkCallback(networkCallback);
		}

	}

	/**
	 * Created when the field is initialized, so it already exists when initDatas registers it.
	 */
	NetworkCallbackImpl networkCallback = new NetworkCallbackImpl();

}
