/*
 * Shows one activity's detail screen and drives its purchase, favourite, reminder and call
 * actions. initDatas reads the activity id and flags from the launching Intent, and setDatas sends
 * the detail request. Every reply arrives in onSuccessResult, which routes it by call id.
 * initDetail copies the reply into the top page, the ticket rows, the bottom action bar and three
 * tab fragments. The reply is kept in datas, which the click handlers, buy and the refresh path
 * all read. A vertical pager holds two pages: a scrollable summary, and a bottom page whose radio
 * tabs stay in step with a horizontal fragment pager. When a flash sale is shown, a countdown
 * ticks every 100 ms and refreshes the data when it ends.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.ybt.ui.main.adapter.FragmentAda;
import cn.dortanor.ybt.quxue.QzSubmitOrderCalendarActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QzDetailTicketAdapter;
import cn.dortanor.commonlib.view.adapter.VerticalViewPagerAdapter;
import cn.dortanor.ybt.quxue.bean.Evaluates;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxAgencyInfo;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;
import cn.dortanor.module.quwan.fragments.QzDetailConsultFragment;
import cn.dortanor.module.quwan.fragments.QzDetailEvaluationFragment;
import cn.dortanor.module.quwan.fragments.QzDetailWebFragment;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityDetailRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityDetailResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityFavouriteRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityFavouriteResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityRemindCancelRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityRemindCreateRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxActivityRemindCreateResult;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.map.QuWanMapActivity;
import cn.dortanor.ybt.share.QuXueShare;
import cn.dortanor.ybt.map.MyLocationBean;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.commonlib.view.viewpager.VerticalViewPager;
import cn.dortanor.ybt.view.veiwPager.YbtViewPager;

import com.lzy.widget.vertical.VerticalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Views are found once in bindController. The network layer reports each request through
 * onStartResult, onSuccessResult or onFailResult, and onStopResult, keyed by the call id given
 * when the request was built.
 */
public class QuXueProgramDetailActivity extends BaseActivity implements OnClickListener{
	/**
	 * The request call ids 2, 3, 0, 4 and FAVOURITE (1) must stay distinct, because the result
	 * callbacks tell replies apart only by comparing these numbers.
	 */
	private static final int REMIND_CREATE = 2;//提醒
	private static final int REMIND_CANCEL = 3;//取消提醒
	private static final int QUXUE_DETAIL = 0;
	private static final int QUXUE_DETAIL_REFRESH = 4;//刷新下活动详情，和详情一样的请求
	/**
	 * Request code for startActivityForResult in buy. It is checked in onActivityResult and is
	 * separate from the network call ids, so sharing the value 0 with QUXUE_DETAIL causes no
	 * clash.
	 */
	private static final int INTENT_RESULT_SELECT_DATE = 0;
	QuXueProgramDetailActivity activity = this;
	TitleBarView titleView;
	VerticalViewPager detailPager;
	YbtViewPager viewpager;
	FragmentAda fragementAdapter;
	List<Fragment> bottomFragments;
	List<View> mainViewList;
	RadioGroup detailRg;
	RadioButton detailRt1,detailRt2,detailRt3;
	ImageButton returnTopBtn,mapbtn,quxue_detail_call_btn;
	LinearLayout mapLayout;
	LoadImageView headiv;
	TextView titletv,pricetv,addresstv,timetv,bottomTv1,bottomTv2;
	/**
	 * Holds the last successful detail reply. It stays null until the first load succeeds, so
	 * handlers that can fire earlier check it first. buy, initBottomViewValue and the remind path
	 * read it without a check and assume a load has already succeeded.
	 */
	YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas;
	/**
	 * These come from Intent extras in initDatas. A value of "1" in isHistory hides the ticket
	 * list and clears the status badge. A value of "1" in activityMark makes back navigation
	 * reopen the home screen.
	 */
	String activityId,isHistory,activityMark, agencyId;
	LinearLayout ll_special_info, bottomLayout,ll_organ;
	TextView quxue_detail_age_tv,quxue_detail_organname_tv,quxue_detail_notice_tv;
	LinearLayout ticketLayout;
	ImageView ticketNullIv;
	QzDetailTicketAdapter ticketAdapter;
	CircleImageView agencyIv;
	TextView organ_describe;// 简介
	TextView organ_apply_num;// 已报名数量
	TextView organ_act_num;// 活动量
	TextView organ_appraise;// 评价
	/**
	 * Sent only with the first detail request; the refresh request does not set it.
	 */
	private String from = null;
	private boolean isLoadMore = false;
	List<Evaluates> EvaluateList;
	
	LinearLayout headRushLayout,bottomRushLayout;
	ImageView headRushIv,bottomRushIv,headRushFinish;
	TextView headRushTv1,headRushTv2,headRushTv3,headRushTv4,headRushTv5,headRushTv6,headRushTv7;
	TextView bottomRushTv1;
	
	/**
	 * Main-thread handler, used to put the scroll-to-bottom step off until after the pager has
	 * switched pages.
	 */
	Handler mHandler = new Handler();
	
	/**
	 * Only one countdown exists at a time. initDetail cancels the old timer before it may start a
	 * new one, and onDestroy cancels it so that no tick writes to views after the screen is gone.
	 */
	CountDownTimer rushTimer;
	
	/**
	 * On a "qz_activity_detail_refresh" broadcast, the detail is loaded again under the refresh
	 * call id. That path shows no loading dialog and rebuilds the whole screen from the new data.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if("qz_activity_detail_refresh".equals(intent.getAction())){
				doRefreshActivityDetail();
			}
		}
	};
	
	/**
	 * Inflates the two pages of the vertical pager. The order they are added to mainViewList sets
	 * the page index: the summary is page 0 and the tabbed details are page 1. onPageSelected and
	 * the return-top button depend on this.
	 */
	@Override
	public void setContentView() {
		bottomFragments = new ArrayList<>();
		EvaluateList = new ArrayList<Evaluates>();
		mainViewList = new ArrayList<View>();
		setContentView(R.layout.activity_quxue_program_detail);
		topUI = getLayoutInflater().inflate(R.layout.item_quwan_detail_top, null);
		// Keeps the summary page as a scroll view so the "立即抢购" action can scroll it to its end.
		topView = (VerticalScrollView) topUI;
		bottomUI = getLayoutInflater().inflate(R.layout.item_quwan_detail_bottom, null);
		
		mainViewList.add(topUI);
		mainViewList.add(bottomUI);
		SharePrefUtil.saveQunwanNewActMark(activity, false);
	}

	/**
	 * Relies on setContentView having run first. initTopView and initBottomView search the page
	 * views inflated there. initView must come before initBottomView, because initBottomView sets
	 * the adapter on detailPager.
	 */
	@Override
	public void bindController() {
		initView();
		initTopView(topUI);
		initBottomView(bottomUI);
		
	}

	/**
	 * Registers handlers on views found in bindController, so it must run after that step.
	 */
	@Override
	public void setListener() {
		bottomRushLayout.setOnClickListener(this);
		returnTopBtn.setOnClickListener(this);
		mapbtn.setOnClickListener(this);
		mapLayout.setOnClickListener(this);
		quxue_detail_call_btn.setOnClickListener(this);
		ll_organ.setOnClickListener(this);
		// Radio id to page index: rt1→0 (web detail), rt2→1 (evaluations), rt3→2 (consult). This
		// matches the order of fragments added in initBottomFragments. MyPagerOnPageChangeListener
		// maps the other way.
		detailRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.qz_detail2_rt1:
					viewpager.setCurrentItem(0);
					break;
				case R.id.qz_detail2_rt2:
					viewpager.setCurrentItem(1);
					break;
				case R.id.qz_detail2_rt3:
					viewpager.setCurrentItem(2);
					break;

				default:
					break;
				}
			}
			
		});
		
		titleView.setLeftClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// The request flag is the opposite of the current state: favourite 0 sends 1 (follow) and
		// favourite 1 sends 0 (unfollow). Any other value sends nothing. The local flag and icon
		// change only after initFavourite sees a successful reply.
		titleView.setRightClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(datas == null)return;
				if(datas.activityInfo.getFavourite() == 0){
					doActivityFavourite(1);
				}else if(1 == datas.activityInfo.getFavourite()){
					doActivityFavourite(0);
				}
			}
		});
		
		// Sharing needs loaded detail data, so it does nothing until the first load has succeeded.
		titleView.setRightClick2(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(datas == null || datas.activityInfo == null)return;
				new QuXueShare().share(activity, datas.activityInfo);
			}
		});
		
	}

	/**
	 * Reads the launch extras that the later requests and back navigation depend on. Any missing
	 * extra stays null.
	 */
	@Override
	public void initDatas() {
		NotificationUtils.getInstance(activity).cancelNotification(20);
		Intent intent = getIntent();
		activityId = intent.getStringExtra("activityId");
		isHistory = intent.getStringExtra("isHistory");
		activityMark = intent.getStringExtra("activityMark");
		from = intent.getStringExtra("from");
	}

	/**
	 * Sends the first detail request. The loading dialog appears through onStartResult with call
	 * id QUXUE_DETAIL.
	 */
	@Override
	public void setDatas() {
		doLoadActivityDetail();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The map button and the map row share one handler. Both open the map screen with the
		// activity's coordinates as strings, its address and its name as title.
		case R.id.quxue_detail_map_btn:
		case R.id.quxue_detail_map_layout:
			if(datas == null)return;
			MyLocationBean data = new MyLocationBean();
			data.setLatitude(String.valueOf(datas.activityInfo.getLatitude()));
			data.setLongitude(String.valueOf(datas.activityInfo.getLongitude()));
			data.setAddress(datas.activityInfo.getAddress());
			Intent intent = new Intent(activity,QuWanMapActivity.class);
			intent.putExtra("dataj", data);
			intent.putExtra("title", datas.activityInfo.getActivityName());
			startActivity(intent);
			break;
		// Returns from the tabbed page to the summary page. MainPagerOnChangeListener then hides
		// this button again.
		case R.id.qz_detail2_return_top_btn:
			if(detailPager != null){
				detailPager.setCurrentItem(0);
			}
			break;
		case R.id.quxue_detail_call_btn:
			// Because && binds tighter than ||, this reads: no data, or no activity info, or both
			// phone numbers empty. If only one number is missing, the dialog still opens and shows
			// just the other button.
			if(datas == null || datas.activityInfo == null 
				|| TextUtils.isEmpty(datas.activityInfo.getMobile()) && TextUtils.isEmpty(datas.activityInfo.getYbphone())){
				alertCommonText("没有电话可以拨打");
				return;
			}
			makePhoneDialog(datas.activityInfo.getYbphone(), datas.activityInfo.getMobile());
			break;
		// Opens the agency screen with the agency id sent as a string, for example 12 becomes
		// "12".
		case R.id.ll_organ:
			if(datas != null && datas.activityInfo != null){
				Intent organIntent = new Intent();
				organIntent.putExtra("agencyId", String.valueOf(datas.activityInfo.getAgencyId()));
				organIntent.setClass(activity, QuOrganDetailActivity.class);
				startActivity(organIntent);
			}
			break;
		// The bar's current label stands for its state. Whatever initBottomViewValue or a remind
		// reply last wrote decides the action. A label such as "报名截止" or "已售完, 来晚一步" matches no
		// branch, so a click does nothing.
		case R.id.qz_detail_bottom_rush_layout:
			String content = bottomRushTv1.getText().toString().trim();
			if("立即抢购".equals(content)){
				oneViewScollToBottom();
			}else if("提醒我".equals(content)){
				doActivityRemindCreate();
			}else if("取消提醒".equals(content)){
				doActivityRemindCancel();
			}
			break;
		
		default:
			break;
		}
	}

	
	/**
	 * When the screen was opened with activityMark "1", or is the only activity in its task, the
	 * home screen is started first. Going back then lands there instead of leaving the app. The
	 * detail screen is always finished afterwards.
	 */
	@Override
	public void onBackPressed() {
		if("1".equals(activityMark) || isTaskRoot()){
			Intent intent = new Intent(this, QuXueHomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		finish();
	}
	
	/**
	 * Sends the hardware back key to onBackPressed and consumes it, so the home-screen redirect
	 * also applies to the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Initial load. The reply is handled under QUXUE_DETAIL, which shows a loading dialog and
	 * fills the screen.
	 */
	public void doLoadActivityDetail(){
		YBT_QxActivityDetailRequest qa = new YBT_QxActivityDetailRequest(QUXUE_DETAIL, activityId);
		qa.setFrom(from);
		SendRequets(qa, "post", false);
	}
	
	/**
	 * Reload used by the broadcast receiver and when the countdown ends. The QUXUE_DETAIL_REFRESH
	 * id leaves out the loading dialog and also rebuilds the bottom action bar.
	 */
	public void doRefreshActivityDetail() {
		YBT_QxActivityDetailRequest qa = new YBT_QxActivityDetailRequest(QUXUE_DETAIL_REFRESH,activityId);
		SendRequets(qa, "post",false);
	}
	
	//关注活动flag 1 关注  0 取消
	private static final int FAVOURITE = 1;
	/**
	 * flag is 1 to follow and 0 to unfollow. The reply comes back under FAVOURITE and is applied
	 * by initFavourite.
	 */
	private void doActivityFavourite(int flag){
		SendRequets(new YBT_QxActivityFavouriteRequest(FAVOURITE, activityId, flag), "post", false);
	}
	
	//活动提醒
	private void doActivityRemindCreate(){
		// Asks for a reminder when the flash sale starts. On success the bar label becomes "取消提醒"
		// and the interest count goes up by one.
		SendRequets(new YBT_QxActivityRemindCreateRequest(REMIND_CREATE, activityId), "post", false);
	}
	
	//取消提醒
	private void doActivityRemindCancel(){
		SendRequets(new YBT_QxActivityRemindCancelRequest(REMIND_CANCEL, activityId), "post", false);
	}
	
	/**
	 * Routes each reply by the call id it was sent with. The two detail ids apply data only when
	 * _rc is "success" and resultCode is 1; otherwise the screen keeps what it showed before. The
	 * remind replies change the bar without checking a result code.
	 */
	@Override
	public void onSuccessResult(HttpResultBase result) {
		if(result.getCallid() == QUXUE_DETAIL){
			YBT_QxActivityDetailResult response = (YBT_QxActivityDetailResult) result;
			if("success".equals(response.datas._rc) && 1 == response.datas.resultCode){
				this.initDetail(response.datas);
			}
		} else if (result.getCallid() == FAVOURITE) {
			YBT_QxActivityFavouriteResult favResult = (YBT_QxActivityFavouriteResult) result;
			this.initFavourite(favResult.datas);
		}else if(result.getCallid() == REMIND_CREATE){
			YBT_QxActivityRemindCreateResult create = (YBT_QxActivityRemindCreateResult) result;
			bottomRushIv.setVisibility(View.GONE);
			bottomRushTv1.setText("取消提醒");
			// Increases the local interest count, then shows it at once in the head area with no
			// full reload.
			datas.activityInfo.setRemindCount(datas.activityInfo.getRemindCount() + 1);
			updateRushNum();
			alertCommonText(create.datas.resultMsg);
		}else if(result.getCallid() == REMIND_CANCEL){
			bottomRushIv.setVisibility(View.VISIBLE);
			bottomRushTv1.setText("提醒我");
		}else if(result.getCallid() == QUXUE_DETAIL_REFRESH){//刷新数据
			YBT_QxActivityDetailResult response = (YBT_QxActivityDetailResult) result;
			if("success".equals(response.datas._rc) && 1 == response.datas.resultCode){
				// Replaces the cached data before the rebuild, so later clicks and buy see the
				// fresh values.
				datas = response.datas;
				this.initDetail(datas);
				this.initBottomViewValue();
			}
		}
	}

	/**
	 * Shows a short message for favourite and remind failures. A failed detail load, first or
	 * refresh, shows nothing, and the screen stays as it was.
	 */
	@Override
	public void onFailResult(HttpResultBase result) {
		if(result.getCallid() == QUXUE_DETAIL){
		} else if (result.getCallid() == FAVOURITE) {
			alertCommonText("活动关注失败");
		}else if(result.getCallid() == REMIND_CREATE){
			alertCommonText("提醒失败");
		}else if(result.getCallid() == REMIND_CANCEL){
			alertCommonText("取消提醒失败");
		}
	}

	/**
	 * A loading dialog is shown for every call id except QUXUE_DETAIL_REFRESH. The title bar
	 * progress spinner is shown for all of them, and onStopResult hides both.
	 */
	@Override
	public void onStartResult(int type,Object object) {
		if(type == QUXUE_DETAIL){
			showLoadDialog("活动详情加载中");
		} else if (type == FAVOURITE) {
			showLoadDialog("加载中");
		}else if(type == REMIND_CREATE){
			showLoadDialog("加载中");
		}else if(type == REMIND_CANCEL){
			showLoadDialog("加载中");
		}
		titleView.setProgressBarVisiaility(View.VISIBLE);
	}

	@Override
	public void onStopResult(int type,Object object) {
		DismissLoadDialog();
		titleView.setProgressBarVisiaility(View.GONE);
	}
	
	/**
	 * Shows the cached remind count in the head area. It reads datas, so it needs a loaded reply.
	 */
	private void updateRushNum(){
		updateRushNum(datas.activityInfo.getRemindCount());
	}
	
	/**
	 * On success, the local favourite flag flips and the title icon and message are updated to
	 * match. For example, favourite 0 becomes 1 with the pressed icon and "关注成功". A failed reply
	 * leaves everything as it was.
	 */
	private void initFavourite(
			YBT_QxActivityFavouriteResult.YBT_QxActivityFavouriteDatas data) {
		if("success".equals(data._rc) && 1 == data.resultCode){//成功
			if(datas.activityInfo.getFavourite() == 0){
				datas.activityInfo.setFavourite(1);
				titleView.setRightIcon(R.drawable.ic_title_fav_icon_press);
				alertCommonText("关注成功");
			}else if( 1 == datas.activityInfo.getFavourite()){
				datas.activityInfo.setFavourite(0);
				titleView.setRightIcon(R.drawable.ic_title_fav_icon_normal);
				alertCommonText("取消关注");
			}
		}
	}

	/**
	 * Fills the whole screen from one detail reply. This covers the favourite icon, head image,
	 * title, price, sale or flash-sale header, ticket rows, age, agency block, notice, tab counts,
	 * bottom bar and tab fragments. It runs for both the first load and a refresh, so every view
	 * it touches is set again, not added to.
	 */
	private void initDetail(YBT_QxActivityDetailResult.QX_ActivityDetail_Data data) {
		datas = data;
		
		QxActivityDetail item = datas.activityInfo;
		if(item.getFavourite() == 0){
			titleView.setRightIcon(R.drawable.ic_title_fav_icon_normal);
		}else if( 1 == item.getFavourite()){
			titleView.setRightIcon(R.drawable.ic_title_fav_icon_press);
		}
		
		
		agencyId = String.valueOf(datas.activityInfo.getAgencyId());
		// The cover image is set only when a URL exists, so an empty URL keeps whatever the image
		// view already shows.
		if(!TextUtils.isEmpty(item.getCoverImgUrl())) 
			headiv.setImageUrl(item.getCoverImgUrl());
		titletv.setText(item.getActivityName());
		SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
		// The whole "¥" + price text gets the price style. " 起" is added after the styled part
		// only when isLowPrice is 1. For example, price 99 shows "¥99 起".
		SpannableString priceSpanned = new SpannableString("¥" + item.getPrice());
		priceSpanned.setSpan(
				new TextAppearanceSpan(activity, R.style.qx_act_price), 
				0, priceSpanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		priceBuilder.append(priceSpanned);
		if(1 == item.getIsLowPrice()){//0不是起价 1是
			priceBuilder.append(" 起");
		}else{
			priceBuilder.append("");
		}
		
		
		// isTop 2 marks a flash sale. It hides the normal sale row and shows the head with a
		// countdown instead. Any other value shows the normal row.
		if(2 == item.getIsTop()){//是否抢购(1否 2是)
			bottomLayout.setVisibility(View.GONE);
			headRushLayout.setVisibility(View.VISIBLE);
			long overmill = 0,nowmill = 0;
			// Buy status 4 counts down to applyFromDate and shows how many people asked for a
			// reminder. Every other status counts down to applyEndDate and shows the sold count.
			if(4 == item.getBuyStatus()){//即将开始
				headRushIv.setImageResource(R.drawable.ic_qz_detail_rush_fav_icon);
				headRushTv1.setText(item.getRemindCount() + "人");
				headRushTv2.setText("感兴趣");
				headRushTv3.setText("距开始 : ");
				
				overmill = TimeUtil.dateStringToLong(item.getApplyFromDate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
				// Server time is used when given, so the countdown does not depend on the device
				// clock. A nowTime of 0 falls back to System.currentTimeMillis().
				nowmill = item.getNowTime() == 0 ? System.currentTimeMillis() : item.getNowTime();
			}else{
				headRushIv.setImageResource(R.drawable.ic_qz_detail_rush_sold_icon);
				headRushTv1.setText(item.getSoldCount() + "份");
				headRushTv2.setText("已售");
				headRushTv3.setText("距结束 : ");
				
				// For a sold-out status, the finished badge appears only when no orders remain
				// unpaid. If any order is still unpaid, some stock may come back, so the badge
				// stays hidden.
				if(2 == item.getBuyStatus()){
					if(item.getNotPayCount() > 0){
						headRushFinish.setVisibility(View.GONE);
					}else{
						headRushFinish.setVisibility(View.VISIBLE);
					}
				}
				
				overmill = TimeUtil.dateStringToLong(item.getApplyEndDate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
				nowmill = item.getNowTime() == 0 ? System.currentTimeMillis() : item.getNowTime();
			}
			// Worked example: an end time of 10:00:00 with server time 09:58:30 gives 90,000 ms,
			// so the timer runs for 90 s. A zero or negative gap starts no timer, and the digits
			// keep the values they last showed.
			long milliRush = overmill - nowmill;
			if(rushTimer != null){
				rushTimer.cancel();
			}
			if(milliRush > 0){
				// Ticks every 100 ms so the tenths digit written in computeRush can change on each
				// tick.
				rushTimer = new RushCountDownTimer(milliRush,100);
				rushTimer.start();
			}
		}else{
			bottomLayout.setVisibility(View.VISIBLE);
			headRushLayout.setVisibility(View.GONE);
			
			// soldShowType "1" labels the count as this session's sign-ups. Any other value, null
			// included, labels it as the running total.
			if("1".equals(item.soldShowType)){
				bottomTv1.setText("本次报名：" + item.getSoldCount());
			}else{
				bottomTv1.setText("累计报名：" + item.getSoldCount());
			}
			
			// In history mode the status badge text and background are both cleared, whatever the
			// buy status. Otherwise each status 1, 2, 3 and 5 gets its own text or background, and
			// any other value leaves the badge as it was.
			if(!TextUtils.isEmpty(isHistory) && "1".equals(isHistory)){
				bottomTv2.setText("");
				bottomTv2.setBackgroundDrawable(new BitmapDrawable());
			}else{
				if(1 == item.getBuyStatus()){
					bottomTv2.setText("报名中");
					bottomTv2.setBackgroundDrawable(new BitmapDrawable());
					if(1 == item.getIsFree()){//0 收费课程 1 免费课程
					}
				}else if(2 == item.getBuyStatus()){
					bottomTv2.setText("");
					bottomTv2.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
				}else if(3 == item.getBuyStatus()){
					bottomTv2.setText("");
					bottomTv2.setBackgroundResource(R.drawable.ic_qx_activity_detail_status_jiezhi);
				}else if(5 == item.getBuyStatus()){
					bottomTv2.setText("");
					bottomTv2.setBackgroundDrawable(new BitmapDrawable());
				}
			}
		}
		
		
		// Rebuilds the ticket rows for the current buy status. On a refresh this removes the old
		// rows first, so none are doubled.
		initTicketValue(ticketLayout,datas.skus,item.getBuyStatus());
		
		pricetv.setText(priceBuilder);
		addresstv.setText(item.getAddress());
		timetv.setText(item.getTime());
		// Age text: a blank fromAge gives "不限年龄". fromAge 3 with a blank endAge gives "适合3岁以上".
		// fromAge 3 with endAge 6 gives "适合3-6岁".
		if(StringUtils.isBlank(item.getFromAge())){
			quxue_detail_age_tv.setVisibility(View.VISIBLE);
			quxue_detail_age_tv.setText("不限年龄");
		}else{
			quxue_detail_age_tv.setVisibility(View.VISIBLE);
			if(StringUtils.isBlank(item.getEndAge())){
				quxue_detail_age_tv.setText("适合"+item.getFromAge()+"岁以上");
			}else{
				quxue_detail_age_tv.setText("适合"+item.getFromAge()+"-"+item.getEndAge() +"岁");
			}
		}
		quxue_detail_organname_tv.setText(item.getAgencyName());
		initAgencyValue(datas.agencyInfo);
		if(TextUtils.isEmpty(item.getSpecialRemind())){
			ll_special_info.setVisibility(View.GONE);
		}else{
			ll_special_info.setVisibility(View.VISIBLE);
			quxue_detail_notice_tv.setText(item.getSpecialRemind());
		}
		agencyId = String.valueOf(item.getAgencyId());
		// The tab labels include the counts from this reply, for example "评价(5)".
		detailRt2.setText("评价("+item.getEvaluateCount()+")");
		detailRt3.setText("咨询("+item.getConsultCount()+")");
		// The bottom bar is built before the fragments. Both read datas, which was set at the top
		// of this method.
		this.initMainValue();
		initBottomFragments(); 
	}


	
	
	/**
	 * Finds the views that belong to the activity layout itself and not to either pager page.
	 */
	private void initView(){
		titleView = (TitleBarView) findViewById(R.id.title_view);
		detailPager = (VerticalViewPager) findViewById(R.id.qz_detail_viewpager);
		bottomRushLayout = (LinearLayout) findViewById(R.id.qz_detail_bottom_rush_layout);
		bottomRushIv = (ImageView) findViewById(R.id.qz_detail_bottom_rush_iv);
		bottomRushTv1 = (TextView) findViewById(R.id.qz_detail_bottom_rush_tv);
		returnTopBtn = (ImageButton) findViewById(R.id.qz_detail2_return_top_btn);
		
	}
	
	/**
	 * Finds every view on the summary page, including the ticket container, the agency block and
	 * the flash-sale head digits. It must run before initDetail, which writes to all of them.
	 */
	private void initTopView(View view){
		headiv = (LoadImageView) view.findViewById(R.id.quxue_detail_head_iv);
		titletv = (TextView) view.findViewById(R.id.quxue_detail_title_tv);
		pricetv = (TextView) view.findViewById(R.id.quxue_detail_price_tv);
		addresstv = (TextView) view.findViewById(R.id.quxue_detail_address_tv);
		mapbtn = (ImageButton) view.findViewById(R.id.quxue_detail_map_btn);
		timetv = (TextView) view.findViewById(R.id.quxue_detail_time_tv);
		bottomLayout = (LinearLayout) view.findViewById(R.id.quxue_detail_head_bottom_layout);
		bottomTv1 = (TextView) view.findViewById(R.id.quxue_detail_head_bottom_tv1);
		bottomTv2 = (TextView) view.findViewById(R.id.quxue_detail_head_bottom_tv2);
		mapLayout = (LinearLayout) view.findViewById(R.id.quxue_detail_map_layout);
		quxue_detail_call_btn = (ImageButton) view.findViewById(R.id.quxue_detail_call_btn);
		quxue_detail_age_tv = (TextView) view.findViewById(R.id.quxue_detail_age_tv);
		quxue_detail_organname_tv = (TextView) view.findViewById(R.id.quxue_detail_organname_tv);
		quxue_detail_notice_tv = (TextView) view.findViewById(R.id.quxue_detail_notice_tv);
		ll_organ = (LinearLayout) view.findViewById(R.id.ll_organ);
		quxue_detail_notice_tv = (TextView) view.findViewById(R.id.quxue_detail_notice_tv);
		ll_special_info = (LinearLayout) view.findViewById(R.id.ll_special_info);
		ticketNullIv = (ImageView) view.findViewById(R.id.qz_detail_ticket_null_iv);
		ticketLayout = (LinearLayout) view.findViewById(R.id.qz_detail_ticket__layout);
		agencyIv = (CircleImageView) view.findViewById(R.id.qz_detail_organ_iv);
		organ_describe = (TextView) view.findViewById(R.id.qz_detail_organ_describe);
		organ_apply_num = (TextView) view.findViewById(R.id.qz_detail_organ_apply_num);
		organ_act_num = (TextView) view.findViewById(R.id.qz_detail_organ_act_num);
		organ_appraise = (TextView) view.findViewById(R.id.qz_detail_organ_appraise);
		
		headRushLayout = (LinearLayout) view.findViewById(R.id.qz_detail_head_rush_layout);
		headRushIv = (ImageView) view.findViewById(R.id.qz_detail_head_rush_iv);
		headRushTv1 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv1);
		headRushTv2 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv2);
		headRushTv3 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv3);
		headRushTv4 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv4);
		headRushTv5 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv5);
		headRushTv6 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv6);
		headRushTv7 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv7);
		headRushFinish = (ImageView) view.findViewById(R.id.quxue_detail_head_finish_icon);
	}
	
	/**
	 * Finds the tab views, then puts both page views into the vertical pager with the summary page
	 * first.
	 */
	private void initBottomView(View view) {
		detailRg = (RadioGroup) view.findViewById(R.id.qz_detail2_rg);
		detailRt1 = (RadioButton) view.findViewById(R.id.qz_detail2_rt1);
		detailRt2 = (RadioButton) view.findViewById(R.id.qz_detail2_rt2);
		detailRt3 = (RadioButton) view.findViewById(R.id.qz_detail2_rt3);
		viewpager = (YbtViewPager) view.findViewById(R.id.qz_detail2_viewpager);
		// Page changes in the fragment pager are passed back to the radio buttons, so a swipe also
		// moves the selected tab.
		viewpager.addOnPageChangeListener(new MyPagerOnPageChangeListener());
		
		VerticalViewPagerAdapter adapter = new VerticalViewPagerAdapter(mainViewList);
		detailPager.setAdapter(adapter);
		detailPager.setCurrentItem(0);
		detailPager.setOnPageChangeListener(new MainPagerOnChangeListener());
	}
	
	/**
	 * Shows the return-top button only when the tabbed page, index 1, is current.
	 */
	private class MainPagerOnChangeListener implements VerticalViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int pos) {
			if(pos ==0){
				returnTopBtn.setVisibility(View.GONE);
			}else{
				returnTopBtn.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	private void initMainValue(){
		this.initBottomViewValue();
	}
	
	/**
	 * Writes the interest count as "N人". Zero or a negative number gives "0人".
	 */
	public void updateRushNum(int num){
		headRushTv1.setText(num > 0 ? (num + "人") : "0人");
	}
	
	/**
	 * Sets the bottom action bar, which appears only for a flash sale (isTop 2). The label written
	 * here is what onClick later compares to choose an action, so a label change here must be
	 * matched there.
	 */
	private void initBottomViewValue(){
		QxActivityDetail item = datas.activityInfo;
		if(2 == item.getIsTop()){
			bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.yellow_ffce49));
			bottomRushLayout.setVisibility(View.VISIBLE);
			// Before the sale starts, the bar is green. It offers "提醒我" or "取消提醒" depending on
			// remindStatus, where 1 means a reminder is already set.
			if(4 == item.getBuyStatus()){//即将开始
				bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.green_30D5B0));
				if(1 == item.getRemindStatus()){//1已提醒 0 未提醒
					bottomRushIv.setVisibility(View.GONE);
					bottomRushTv1.setText("取消提醒");
				}else{
					bottomRushIv.setVisibility(View.VISIBLE);
					bottomRushTv1.setText("提醒我");
				}
			}else{//已经开始 报名截止 已售完
				bottomRushIv.setVisibility(View.GONE);
				bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.yellow_ffce49));
				// Sold out: "还有人未付款, 再等等" is shown while any order is unpaid, otherwise "已售完,
				// 来晚一步". Neither label starts an action in onClick.
				if(2 == item.getBuyStatus()){//已售完
					if(item.getNotPayCount() > 0){
						bottomRushTv1.setText("还有人未付款, 再等等");
					}else{
						bottomRushTv1.setText("已售完, 来晚一步");
					}
				}else if(1 == item.getBuyStatus()){
					bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.yellow_ffce49));
					bottomRushTv1.setText("立即抢购");
				}else if(3 == item.getBuyStatus()){
					bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.gray_a7a7a7));
					bottomRushTv1.setText("报名截止");
				}else{
					bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.gray_a7a7a7));
					bottomRushTv1.setText("已结束");
				}
			}
		}else{
			bottomRushLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fills the agency block. It needs a non-null agencyInfo in the reply.
	 */
	private void initAgencyValue(QxAgencyInfo info){
		agencyIv.setImageUrl(info.getCoverImg(), R.drawable.face, R.drawable.face);
		organ_describe.setText(info.getSummary());
		// Adding "" turns each value into a String, so a number is never taken as a
		// string-resource id by setText.
		organ_apply_num.setText(info.getSaleCount() + "");
		organ_act_num.setText(info.getActivityCount() + "");
		organ_appraise.setText(info.getScore() + "");
	}
	
	/**
	 * 初始化活动票
	 * @param layout 活动票容器
	 * @param datas 活动票
	 * @param status 当前报名的状态
	 */
	private void initTicketValue(LinearLayout layout, List<QxSkus> datas, int status){
		// History mode or buy status 5 replaces the ticket list with the empty-state image. Every
		// other status rebuilds the rows and shows the list.
		if(5 == status 
				|| !TextUtils.isEmpty(isHistory) && "1".equals(isHistory)){
			ticketNullIv.setVisibility(View.VISIBLE);
			layout.setVisibility(View.GONE);
		}else{
			initTicketforLayout(layout,datas,status);
			ticketNullIv.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Shows up to two tickets, then a "load more" footer when there are more. For example, 5 SKUs
	 * give t0, t1 and the footer; 2 SKUs give just t0 and t1 with no footer. It needs a non-null
	 * list.
	 */
	private void initTicketforLayout(LinearLayout layout, List<QxSkus> datas, int status){
		// Clearing first keeps the footer at child index 2. ticketLoadmoreforLayout depends on
		// that position to remove it.
		layout.removeAllViews();
		if(datas.size() <= 2){
			for (int i = 0; i < datas.size(); i++) {
				QxSkus item = datas.get(i);
				View ticketview = ticketToLayoutView(item,status);
				layout.addView(ticketview);
			}
		}else{
			for (int i = 0; i < 2; i++) {
				QxSkus item = datas.get(i);
				View ticketview = ticketToLayoutView(item,status);
				layout.addView(ticketview);
			}
			
			View footView = ticketToFooterView(layout, datas, status);
			layout.addView(footView);
		}
	}

	/**
	 * Removes the footer at index 2 and adds the remaining tickets after the first two. With 5
	 * SKUs, the layout t0, t1, footer becomes t0 through t4. Once the footer is gone this can run
	 * only again after a fresh initTicketforLayout.
	 */
	private void ticketLoadmoreforLayout(LinearLayout layout, List<QxSkus> datas, int status){
		layout.removeViewAt(2);//移除最后一项
		for (int i = 2; i < datas.size(); i++) {
			QxSkus item = datas.get(i);
			View ticketview = ticketToLayoutView(item,status);
			layout.addView(ticketview);
		}
	}
	
	/**
	 * 初始化活动票View
	 * @param skus 活动票
	 * @param status 当前报名的状态
	 * @return
	 */
	private View ticketToLayoutView(final QxSkus skus, int status){
		// Builds one ticket row. The buy button's state follows the buy status, and the button
		// opens the purchase flow for this SKU.
		View ticketview = LayoutInflater.from(activity).inflate(R.layout.item_qz_detail_ticket, null);
		TextView nameTv = (TextView) ticketview.findViewById(R.id.item_qz_detail_act_name);
		TextView descriptTv = (TextView) ticketview.findViewById(R.id.item_qz_detail_act_descript);
		TextView priceTv = (TextView) ticketview.findViewById(R.id.item_qz_detail_act_orice);
		TextView oldPriceTv = (TextView) ticketview.findViewById(R.id.item_qz_detail_act_old_orice);
		Button buyBtn = (Button) ticketview.findViewById(R.id.item_qz_detail_act_buy_btn);
		nameTv.setText(skus.getSkuName());
		descriptTv.setText(skus.getDescript());
		priceTv.setText("¥" + skus.getPrice());
		oldPriceTv.setText("¥" + skus.getSalePrice());
		// Draws the sale price crossed out, next to the current price.
		oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		
		// Purchase is enabled only in statuses 1 and 2, and only while the SKU still has stock. A
		// currentAmount of 0 or less shows "卖完了" with the button disabled. Statuses 3, 4 and 5
		// always disable it with a fixed label, and other values leave the layout's default.
		if(1 == status || 2 == status){//报名中 已售完
			if(skus.getCurrentAmount() <=0 ){
				buyBtn.setEnabled(false);
				buyBtn.setText("卖完了");
			}else{
				buyBtn.setEnabled(true);
				buyBtn.setText("购买");
			}
		}else if(3 == status){//已截止
			buyBtn.setEnabled(false);
			buyBtn.setText("报名截止");
		}else if(4 == status){//即将开始
			buyBtn.setEnabled(false);
			buyBtn.setText("即将开始");
		}else if(5 == status){//已结束
			buyBtn.setEnabled(false);
			buyBtn.setText("活动结束");
		}
		
		buyBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				buy(skus);
			}
			
		});
		
		return ticketview;
	}
	
	/**
	 * 初始化活动票加更多View
	 * @param layout 活动票容器
	 * @param datas 活动票
	 * @param status 当前报名的状态
	 * @return
	 */
	private View ticketToFooterView(final LinearLayout layout, final List<QxSkus> datas, final int status){
		// Builds the "点击查看更多" footer. The layout, list and status are captured here so that a
		// click can add the hidden tickets.
		View footview = LayoutInflater.from(activity).inflate(R.layout.item_listview_footer_tv, null);
		TextView footerTv = (TextView) footview.findViewById(R.id.item_listview_footer_tv);
		footerTv.setText("点击查看更多");
		footerTv.setTextColor(activity.getResources().getColor(R.color.gray_898989));
		footerTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ticketLoadmoreforLayout(layout,datas,status);
			}
		});
		return footview;
	}
	
	/**
	 * 购买活动票
	 * 
	 * @param skus
	 */
	public void buy(QxSkus skus) {
		// Chooses the next screen by isNeedDate. A value of 0 goes straight to the order form; any
		// other value opens the calendar picker first. Both screens are started for a result under
		// INTENT_RESULT_SELECT_DATE, and the SKU and the whole detail reply are passed along.
		Intent intent = new Intent();
		if(0 == datas.activityInfo.getIsNeedDate()){//不需要选择时间的
			intent.setClass(activity, QzSubmitOrderActivity.class);
		}else{
			intent.setClass(activity, QzCalendarSelectorActivity.class);
		}
		intent.putExtra("sku", skus);
		intent.putExtra("bean", datas);
		startActivityForResult(intent, INTENT_RESULT_SELECT_DATE);
	}

	/**
	 * The summary page, kept twice: as a plain View for the pager list and as a scroll view for
	 * scrolling.
	 */
	VerticalScrollView topView;
	View topUI,bottomUI;
	/**
	 * Moves to the summary page, then scrolls it to its end.
	 */
	private void oneViewScollToBottom(){
		detailPager.setCurrentItem(0);
		if(topView instanceof VerticalScrollView){
			// Posting puts the scroll after the page switch has been handled, instead of scrolling
			// while the pager is still changing.
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					topView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
		}
	}
	
	
	/**
	 * Makes three new tab fragments, all given the same activity bean, in the tab order web,
	 * evaluation, consult. The adapter is created once and only told to refresh on later calls,
	 * because the list it holds is cleared and filled again here.
	 */
	private void initBottomFragments() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", datas.activityInfo);
		bottomFragments.clear();
		QzDetailWebFragment detailWeb = new QzDetailWebFragment();
		QzDetailEvaluationFragment detailEvaluate = new QzDetailEvaluationFragment();
		QzDetailConsultFragment detailConsult = new QzDetailConsultFragment();

		detailWeb.setArguments(bundle);
		detailEvaluate.setArguments(bundle);
		detailConsult.setArguments(bundle);

		bottomFragments.add(detailWeb);
		bottomFragments.add(detailEvaluate);
		bottomFragments.add(detailConsult);
		if (fragementAdapter == null) {
			fragementAdapter = new FragmentAda(getSupportFragmentManager(), bottomFragments);
			viewpager.setAdapter(fragementAdapter);
		} else {
			fragementAdapter.notifyDataSetChanged();
		}

	}
	/**
	 * Selects the radio button that matches the page swiped to, which keeps the tab highlight in
	 * step with the pager.
	 */
	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener{
		public void onPageScrollStateChanged(int arg0) {
		}
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		public void onPageSelected(int index) {
			switch (index) {
			case 0:
				detailRt1.performClick();
				break;
				
			case 1:
				detailRt2.performClick();
				break;

			case 2:
				detailRt3.performClick();
				break;
			}
		}
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	
	/**
	 * Cancels the countdown before the activity goes away, so no tick writes to released views and
	 * onFinish sends no refresh.
	 */
	@Override
	protected void onDestroy() {
		if(rushTimer != null){
			rushTimer.cancel();
			rushTimer = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Splits the remaining time into hours, minutes, seconds and a tenths digit for the head
	 * display. Worked example: 3,725,400 ms gives sec 3725 and tenths 4. The hour branch gives
	 * hour 1, and the 125 s left over give min 2 and sec 5, so the display shows 01 02 05 4.
	 */
	private void computeRush(long millis){
		long hour = 0;
		long min;
		long sec = millis / 1000;
		// The remaining milliseconds divided by 100 give the tenths digit, for example 400 ms
		// gives 4.
		long spar = (millis % 1000) / 100;
		if(sec > 3600){
			hour = sec / 3600;
			long hourreduce = hour * 3600;
			long minreduce = (sec - hourreduce) > 60 ? ((sec - hourreduce) / 60) : 0;
			long secreduce = sec - hourreduce - minreduce * 60;
			min = minreduce;
			sec = secreduce;
		}else if(sec > 60){
			long minreduce = sec / 60;
			long secreduce = sec - minreduce * 60;
			min = minreduce ;
			sec = secreduce;
		}else{
			min = 0;
		}
		// Hours are capped at 99, so the two-digit field never overflows.
		headRushTv4.setText(StringFormat(hour > 99 ? 99 : hour));
		headRushTv5.setText(StringFormat(min));
		headRushTv6.setText(StringFormat(sec));
		headRushTv7.setText(String.valueOf(spar > 9 ? 9 : spar));
	}
	
	/**
	 * Pads to two digits, for example 5 becomes "05".
	 */
	private static String StringFormat(long time){
		return String.format("%02d", time);
	}
	
	/**
	 * On each tick the head digits are redrawn. When the time runs out, the detail is reloaded so
	 * the sale state and bottom bar move on, for example from upcoming to open.
	 */
	private class RushCountDownTimer extends CountDownTimer{

		public RushCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onTick(long millis) {
			computeRush(millis);
		}

		@Override
		public void onFinish() {
			if(activity != null){
				activity.doRefreshActivityDetail();
			}
		}
	}
	
	/**
	 * Continues the calendar flow only for an OK result under INTENT_RESULT_SELECT_DATE that has
	 * an "order_day" Calendar. Then the order screen opens with the picked SKU, day, SKU calendar
	 * and the cached detail reply. Any other result opens nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(Activity.RESULT_OK == resultCode 
				&& requestCode == INTENT_RESULT_SELECT_DATE){
			Calendar day = (Calendar) data.getSerializableExtra("order_day");
			QxSkus currentskus = (QxSkus) data.getSerializableExtra("skus");
			QzSkuCalendar currentCalendar = (QzSkuCalendar) data.getSerializableExtra("skusCalendar");  
			if(day != null){
				Intent intent = new Intent(activity, QzSubmitOrderCalendarActivity.class);
				intent.putExtra("sku", currentskus);
				intent.putExtra("day", day);
				intent.putExtra("bean", datas);
				intent.putExtra("skusCalendar", currentCalendar);
				startActivity(intent);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Bottom sheet with one dial button per number given. An empty number hides its button, and
	 * onClick opens this dialog only when at least one number exists.
	 */
	private void makePhoneDialog(final String YBTPhone, final String organPhone) {
		final Dialog photoDialog = new Dialog(activity, 
				R.style.MyDialog2);
		Window   window   =   photoDialog.getWindow();   
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle3);
		View photoDialogView = activity.getLayoutInflater()
				.inflate(R.layout.qu_phone_select_dialog,null);
		Button btn_select_organ  = (Button) photoDialogView.findViewById(R.id.btn_select_organ);
		Button btn_select_YBT  = (Button) photoDialogView.findViewById(R.id.btn_select_YBT);
		Button btn_cancel = (Button) photoDialogView.findViewById(R.id.btn_cancel);
		if(TextUtils.isEmpty(YBTPhone)){
			btn_select_YBT.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(organPhone)){
			btn_select_organ.setVisibility(View.GONE);
		}
		
		btn_select_organ.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				photoDialog.dismiss();
				Intent intent = new Intent();
		        // ACTION_DIAL opens the dialer with the number filled in. It does not place the
		        // call, so the user still has to confirm.
		        intent.setAction(Intent.ACTION_DIAL);
		        intent.setData(Uri.parse("tel:" + organPhone));
		        startActivity(intent);
			}
		});
		
		btn_select_YBT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				photoDialog.dismiss();
				Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_DIAL);
		        intent.setData(Uri.parse("tel:" + YBTPhone));
		        startActivity(intent);
			}
		});
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				photoDialog.dismiss();
			}
		});
		
		photoDialog.setContentView(photoDialogView);
		// Only the cancel button or a dial button closes the sheet, because touching outside does
		// not.
		photoDialog.setCanceledOnTouchOutside(false);
		photoDialog.show();
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams attributes = photoDialog.getWindow().getAttributes();
		// The dialog's window is set to the display's full width once show() has been called.
		attributes.width = defaultDisplay.getWidth();
		photoDialog.getWindow().setAttributes(attributes);
	}
	
}
