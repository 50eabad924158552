/*
 * Shows one course's detail screen as two vertically paged views: a scrolling top page with cover,
 * price, age range, agency, ticket rows and, when isTop is 2, a rush header with a countdown, and
 * a bottom page whose three radio tabs drive a pager of web, evaluation and consultation
 * fragments. The lifecycle hooks read the course id and flags from the launching Intent and send a
 * detail request through SendRequets. Successful replies come back through onSuccessResult, which
 * switches on the call id and fills the views from the shared datas field. Button handlers send
 * follow, remind and cancel-remind requests, or open the map, agency, dialer and order screens.
 * When the countdown runs out it fetches the detail again.
 */
package cn.dortanor.ybt.quxue;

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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxAgencyInfo;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.ybt.map.QuWanMapActivity;
import cn.dortanor.ybt.quxue.adapter.FragmentAda;
import cn.dortanor.ybt.quxue.adapter.QzDetailTicketAdapter;
import cn.dortanor.ybt.quxue.adapter.VerticalViewPagerAdapter;
import cn.dortanor.ybt.quxue.bean.Evaluates;
import cn.dortanor.ybt.quxue.bean.QzSkuCalendar;
import cn.dortanor.ybt.quxue.fragment.QzDetailConsultFragment;
import cn.dortanor.ybt.quxue.fragment.QzDetailEvaluationFragment;
import cn.dortanor.ybt.quxue.fragment.QzDetailWebFragment;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityDetailRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityDetailResult;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityFavouriteRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityFavouriteResult;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityRemindCancelRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityRemindCreateRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxActivityRemindCreateResult;
import cn.dortanor.ybt.share.QuXueShare;
import cn.dortanor.ybt.util.NotificactionUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.view.viewpager.VerticalViewPager;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;

import com.lzy.widget.vertical.VerticalScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 趣学课程详情
 */
public class QuXueProgramDetailActivity extends BaseActivity  implements OnClickListener{
    /**
     * Gives anonymous listeners, the timer and the dialog code a reference to this instance, and
     * serves as the Context for intents and inflation.
     */
    QuXueProgramDetailActivity activity = this;
    
    /**
     * Copied from the launching Intent; only the first detail request sends it, and the refresh
     * request leaves it unset.
     */
    private String from = null; // 从这用户进入课程详情页
    
    /**
     * Call ids passed with each request and matched in onStartResult, onSuccessResult and
     * onFailResult to route a reply to its handler.
     */
    private static final int QUXUE_DETAIL  = 0; //课程详情
    /**
     * Request code for the order screens started in buy. It has the same value as QUXUE_DETAIL,
     * but the two are matched in separate callbacks: one against activity results, the other
     * against network call ids.
     */
    private static final int INTENT_RESULT_SELECT_DATE = 0; //选择日期
    private static final int FAVOURITE  = 1;//关注课程
    private static final int REMIND_CREATE   = 2;//提醒    
    private static final int REMIND_CANCEL   = 3;//取消提醒
    private static final int QUXUE_DETAIL_REFRESH   = 4;//刷新课程详情
     
    /**
     * When the action string is qz_activity_detail_refresh, re-requests the detail under the
     * refresh call id, which replaces datas and redraws both pages.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() { // 广播接收器
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("qz_activity_detail_refresh".equals(action)){ // 刷新课程详情
                doRefreshActivityDetail();
            }
        }
    };
    
    String activityId;
    String isHistory;
    String activityMark;

    String agencyId;
   
    /**
     * Latest accepted detail reply. It stays null until the first one arrives, which is why the
     * share, call, follow and map handlers check it first.
     */
    YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas;

    TextView backbtn;
    ImageButton sharebtn;
    ImageButton favbtn;
    ProgressBar mProgressBar;

    List<Fragment>  bottomFragments;  
    /**
     * Page views for the vertical pager in page order: index 0 is the top scroll view and index 1
     * is the tabbed bottom page.
     */
    List<View> mainViewList; //2页
    List<Evaluates> EvaluateList;//评价
    VerticalViewPager detailPager;  //趣学活动最外层
    QzDetailTicketAdapter ticketAdapter;
    RadioGroup detailRg;
    RadioButton detailRt1,detailRt2,detailRt3;
    /**
     * Horizontal pager inside the bottom page, with one page per radio tab.
     */
    ViewPager viewpager;
    FragmentAda fragementAdapter;
    ImageButton returnTopBtn;

    //-------------顶部------------
    View topUI;
    View bottomUI;
    VerticalScrollView topView; //顶部
    TextView titletv,timetv,pricetv,addresstv;
    TextView bottomTv1,bottomTv2;
    LoadImageView headiv;
    ImageButton mapbtn;
    LinearLayout headRushLayout;//顶部抢购
    ImageView headRushIv;  
    TextView headRushTv1,headRushTv2,headRushTv3,headRushTv4,headRushTv5,headRushTv6,headRushTv7;
    ProgressBar rushProgressBar;   
    ImageView headRushFinish; //定金开团
    
    ImageButton quxue_detail_call_btn;
    TextView quxue_detail_age_tv;
    CircleImageView agencyIv;
    ImageView ticketNullIv;
    TextView organ_describe,organ_apply_num,organ_act_num,organ_appraise;
    LinearLayout ll_organ,ll_special_info;
    LinearLayout bottomLayout;
    LinearLayout mapLayout;
    LinearLayout bottomRushLayout;//底部抢
    ImageView bottomRushIv;
    TextView bottomRushTv1;//底部抢购
    LinearLayout ticketLayout;
    TextView quxue_detail_organname_tv;
    TextView quxue_detail_notice_tv;
    
    @Override
    public void setContentView() {
    	// The lists are created before anything is inflated because initBottomView later hands
    	// mainViewList to the pager adapter.
    	bottomFragments = new ArrayList<Fragment>();	
    	EvaluateList = new ArrayList<Evaluates>();  
        mainViewList = new ArrayList<View>();
        
        setContentView(R.layout.activity_quxue_program_detail);
        
        // Both page views are inflated without a parent, and the pager adapter receives them
        // later. The order in which they are added to mainViewList decides which one is page 0.
        topUI = getLayoutInflater().inflate(R.layout.item_quwan_detail_top, null);
        topView = (VerticalScrollView)topUI;
        bottomUI = getLayoutInflater().inflate(R.layout.item_quwan_detail_bottom, null); 
        
        mainViewList.add(topUI);
        mainViewList.add(bottomUI);
        
        //避免通过消息进入时，还有通知停留在屏幕上,进来清除
        NotificactionUtils.getInstance().removeNotificaction(this,1);
        SharePrefUtil.saveQunwanNewActMark(activity, false);
    }

    @Override
    public void bindController() {
        // Order matters: initView finds detailPager, and initBottomView then sets its adapter.
        // Swapping these calls leaves detailPager null at that point.
        initView();
        initTopView(topUI);
        initBottomView(bottomUI);
    }

    @Override
    public void setListener() {
        // Each view wired here is found in initView or initTopView, so those must run first or
        // these calls throw NullPointerException.
        backbtn.setOnClickListener(this);
        sharebtn.setOnClickListener(this);
        favbtn.setOnClickListener(this);
        bottomRushLayout.setOnClickListener(this);
        returnTopBtn.setOnClickListener(this);
        mapbtn.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        quxue_detail_call_btn.setOnClickListener(this);
        ll_organ.setOnClickListener(this);
        
        detailRg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking a tab moves the bottom pager, and MyPagerOnPageChangeListener does the
                // reverse, so tapping and swiping stay in step.
                switch(checkedId){
                case R.id.qz_detail2_rt1:
                    viewpager.setCurrentItem(0);
                    break;
                case R.id.qz_detail2_rt2:
                    viewpager.setCurrentItem(1);
                    break;
                case R.id.qz_detail2_rt3:
                    viewpager.setCurrentItem(2);
                    break;
                }
            }
        });     
    }

    @Override
    public void initDatas() {
    	 Intent intent = getIntent();
         // All four extras are read as strings. A missing extra stays null, and a null activityId
         // is sent unchanged in every request.
         activityId = intent.getStringExtra("activityId");
         isHistory = intent.getStringExtra("isHistory");
         activityMark = intent.getStringExtra("activityMark");
         from = intent.getStringExtra("from");
    }

    @Override
    public void setDatas() {
    	// Only the first load goes out here; later reloads go through doRefreshActivityDetail.
    	doLoadActivityDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.quxue_detail_backbtn:
            onBackPressed();
            break;
        case R.id.quxue_detail_share_btn://分享
        	if(datas != null && datas.activityInfo != null){
                new QuXueShare().share(QuXueProgramDetailActivity.this, datas.activityInfo);       
        	}
            break;
            
        case R.id.quxue_detail_call_btn://电话按钮
            // The dialog is built only when at least one of the two numbers is non-empty;
            // makePhoneDialog then hides the button for an empty number.
            if(datas !=null && datas.activityInfo != null && 
            (!TextUtils.isEmpty(datas.activityInfo.getMobile()) || !TextUtils.isEmpty(datas.activityInfo.getYbphone()))){
            	makePhoneDialog(datas.activityInfo.getYbphone(), datas.activityInfo.getMobile());
            }else{
                alertCommonText("没有电话可以拨打");
            }
           
            break;
        case R.id.quxue_detail_fav_btn: //关注
            if(datas !=null){
                // Requests the opposite of the current state: 0 sends 1, 1 sends 0, and any other
                // value sends nothing. The local state flips later, in initFavourite, after the
                // server confirms.
                if(datas.activityInfo.getFavourite() == 0){
                    doActivityFavourite(1);
                }else if(1==datas.activityInfo.getFavourite()){
                    doActivityFavourite(0);
                }
            }
            
            break;
        case R.id.qz_detail_bottom_rush_layout: //抢
            // The action is chosen by the label text, so these strings must match those written by
            // initBottomViewValue and the remind handlers exactly. Any other label, such as the
            // sold-out or closed ones, makes the tap do nothing.
            String text = bottomRushTv1.getText().toString().trim();
            if("立即抢购".equals(text)){
                // Ticket rows with buy buttons sit at the end of the top page, so this branch only
                // scrolls there.
                oneViewScollToBottom();
            }else if("提醒我".equals(text)){
                doActivityRemindCreate();
            }else if("取消提醒".equals(text)){
                doActivityRemindCancel();
            }
            
            break;
        case R.id.qz_detail2_return_top_btn: //第二页面返回顶部
            if(detailPager != null){
                detailPager.setCurrentItem(0);
            }
            
            break;
        case R.id.quxue_detail_map_layout:
        case R.id.quxue_detail_map_btn:{
            if (datas!=null) {
                // Coordinates are turned into strings for MyLocationBean, and the activity name
                // goes along as the map screen's title.
                MyLocationBean location = new MyLocationBean();
                location.setLatitude(String.valueOf(datas.activityInfo.getLatitude()));
                location.setLongitude(String.valueOf(datas.activityInfo.getLongitude()));
                location.setAddress(datas.activityInfo.getAddress());
                Intent intento = new Intent(activity, QuWanMapActivity.class);
                intento.putExtra("dataj", location);
                intento.putExtra("title", datas.activityInfo.getActivityName());
                startActivity(intento);
            }
        }
        break;
        case R.id.ll_organ://机构框
            if(datas != null && datas.activityInfo != null){
                Intent intento = new Intent();
                // The id goes through String.valueOf, so the agency screen receives it as a string
                // extra.
                intento.putExtra("agencyId", String.valueOf(datas.activityInfo.getAgencyId()));
                intento.setClass(activity, QuOrganDetailActivity.class);
                startActivity(intento);
            }
        	
            break;
        default:
            break; 
        }
    }

    @Override
    public void onBackPressed() {
    	// When activityMark is "1", or nothing lies below this screen in its task, the main course
    	// screen is started before finishing. Leaving then lands there instead of closing the
    	// task.
    	if("1".equals(activityMark)||isTaskRoot()){
    		Intent intent = new Intent(QuXueProgramDetailActivity.this, QuXueMainActivity.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		startActivity(intent);
    	}
    	finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result=false;
        // Routes the back key to onBackPressed and consumes it, so the task-root check also
        // applies to the hardware key.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            onBackPressed();
            result=true;
        }else {
            result=super.onKeyDown(keyCode, event);
        }
        
        return result;
    }

    //根据课程ID加载课程详情
    public void doLoadActivityDetail() {
        // With the call id QUXUE_DETAIL, onStartResult shows the loading dialog and
        // onSuccessResult treats the reply as the first load.
        YBT_QxActivityDetailRequest laReq = new YBT_QxActivityDetailRequest(QUXUE_DETAIL,activityId);
        laReq.setFrom(from);
        SendRequets(laReq, "post",false);
    }
    
    //刷新课程详情到最新
    public void doRefreshActivityDetail(){
        // Uses its own call id, so no loading dialog appears, and the reply also redraws the
        // bottom rush bar.
        YBT_QxActivityDetailRequest laReq = new YBT_QxActivityDetailRequest(QUXUE_DETAIL_REFRESH,activityId);
        SendRequets(laReq, "post",false);
    }
    
    //关注/取关课程
    private void doActivityFavourite(int isFavourite) {
        // isFavourite is the state being requested: 1 to follow, 0 to unfollow.
        YBT_QxActivityFavouriteRequest laReq = new YBT_QxActivityFavouriteRequest(FAVOURITE,activityId,isFavourite);
        SendRequets(laReq, "post",false);
    }
    
    //提醒
    private void doActivityRemindCreate() {
        YBT_QxActivityRemindCreateRequest laReq = new YBT_QxActivityRemindCreateRequest(REMIND_CREATE,activityId);
        SendRequets(laReq, "post",false);
    }
    
    //取消提醒
    private void doActivityRemindCancel() {
        YBT_QxActivityRemindCancelRequest laReq = new YBT_QxActivityRemindCancelRequest(REMIND_CANCEL,activityId);
        SendRequets(laReq, "post",false);
    }


    @Override
    public void onSuccessResult(HttpResultBase result) {
        // A detail reply is applied only when _rc is "success" and resultCode is 1. Any other
        // reply is dropped with no message, and the views stay as they were.
        if (result.getCallid() == QUXUE_DETAIL) {//课程详情
            YBT_QxActivityDetailResult re = (YBT_QxActivityDetailResult) result;
            if ("success".equals(re.datas._rc)) {
                if(1==re.datas.resultCode){
                    initDetail(re.datas);
                }
            }

        }else if(result.getCallid() == FAVOURITE){  //收藏
            YBT_QxActivityFavouriteResult re = (YBT_QxActivityFavouriteResult)result;
            initFavourite(re.datas);
            
        }else if(result.getCallid() == REMIND_CREATE ){//提醒
            YBT_QxActivityRemindCreateResult re = (YBT_QxActivityRemindCreateResult)result;
            // Once a reminder is set, the icon is hidden and the label switches to cancel, so the
            // next tap sends REMIND_CANCEL.
            bottomRushIv.setVisibility(View.GONE);
            bottomRushTv1.setText("取消提醒");
            
            // Adds one to the cached count and redraws the top count without a new request; for
            // example, 12 becomes "13人".
            datas.activityInfo.setRemindCount(datas.activityInfo.getRemindCount()+1);  
            updateRushNum();//更新顶部提醒人数
            alertCommonText(re.datas.resultMsg);
            
        }else if(result.getCallid() == REMIND_CANCEL ){//取消提醒
            // Restores the icon and the remind label so the next tap creates a reminder again. The
            // cached count is left as it is.
            bottomRushIv.setVisibility(View.VISIBLE);
            bottomRushTv1.setText("提醒我");
            
        }else if(result.getCallid() == QUXUE_DETAIL_REFRESH ){
        	YBT_QxActivityDetailResult re = (YBT_QxActivityDetailResult)result;
            if("success".equals(re.datas._rc)){
                if(1==re.datas.resultCode){
                    // Stores the reply before calling initDetail, which stores it again;
                    // initBottomViewValue then reads the same object.
                    datas = re.datas;
                    initDetail(datas);
                    initBottomViewValue();
                }
            }
            
        }
    }
    
    @Override
    public void onFailResult(HttpResultBase result) {
        // A failed first load shows no message, and the follow and remind failures show a short
        // notice. Refresh failures have no branch here.
        if (result.getCallid() == QUXUE_DETAIL) {
        	
        }else if(result.getCallid() == FAVOURITE){
        	alertCommonText("活动关注失败");
        }else if(result.getCallid() == REMIND_CREATE ){//提醒
        	alertCommonText("提醒失败");
        }else if(result.getCallid() == REMIND_CANCEL ){//取消提醒
        	alertCommonText("取消提醒失败");
        }
    }
    
    @Override
    public void onStartResult(int callid, Object tag) {
        // The loading dialog appears for four call ids; a refresh shows only the progress bar.
        if(callid == QUXUE_DETAIL){
            showLoadDialog("活动详情加载中");
        }else if(callid == FAVOURITE){
            showLoadDialog("加载中");
        }else if(callid==REMIND_CREATE){//提醒
            showLoadDialog("加载中");
        }else if(callid==REMIND_CANCEL){//取消提醒
            showLoadDialog("加载中");
        }
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopResult(int callid, Object tag) {
    	// Does the same for any call id, so the dialog and progress bar are hidden after each
    	// request, whether it passed or failed.
    	DismissLoadDialog();
    	 mProgressBar.setVisibility(View.GONE);
    }
    
    //顶部抢购更新
    private void updateRushNum(){
        // Reads the cached remind count, so datas must already be loaded.
        updateRushNum(datas.activityInfo.getRemindCount());
    }

    //关注更新
    private void initFavourite(YBT_QxActivityFavouriteResult.YBT_QxActivityFavouriteDatas datas) {
       
        // Flips the cached follow state and the button image only after the server confirms with
        // "success" and resultCode 1, so a rejected toggle leaves both unchanged.
        if ("success".equals(datas._rc)) {
            if(1==datas.resultCode){
                if(this.datas.activityInfo.getFavourite()==0){
                    this.datas.activityInfo.setFavourite(1);
                    favbtn.setImageResource(R.drawable.ic_qx_activity_detail_fav_btn_press);
                    alertCommonText("关注成功");
                }else if(1 == this.datas.activityInfo.getFavourite()){
                    this.datas.activityInfo.setFavourite(0);
                    favbtn.setImageResource(R.drawable.ic_qx_activity_detail_fav_btn);
                    alertCommonText("取消关注");
                }
            }

        }
    }

    //课程详情填充
    private void initDetail(YBT_QxActivityDetailResult.QX_ActivityDetail_Data datas) {
    	  // Stored first because the helpers called below, such as initBottomViewValue and
    	  // initBottomFragments, read this.datas rather than the argument.
    	  this.datas = datas;
    	  QxActivityDetail detail = datas.activityInfo;
    	  if(detail.getFavourite()==0){ //关注
              favbtn.setImageResource(R.drawable.ic_qx_activity_detail_fav_btn);
          }else if(1==detail.getFavourite()){
              favbtn.setImageResource(R.drawable.ic_qx_activity_detail_fav_btn_press);
          }
    	  agencyId = String.valueOf(datas.activityInfo.getAgencyId());
    	  
          // 课程详情上半部分
          if (!TextUtils.isEmpty(detail.getCoverImgUrl())) {
              // Only reached for a non-empty URL; otherwise the view keeps whatever image it
              // already shows.
              headiv.setImageUrl(detail.getCoverImgUrl());
          }
          titletv.setText(detail.getActivityName());

          SpannableStringBuilder ssb = new SpannableStringBuilder();
          // Only the currency sign and the price get the qx_act_price style, and the suffix is
          // appended plain. Price 99 with isLowPrice 1 gives "￥99 起"; otherwise it gives "￥99".
          SpannableString ss1 = new SpannableString("￥" + detail.getPrice());  
          ss1.setSpan(new TextAppearanceSpan(activity, R.style.qx_act_price), 0, ss1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);  
          ssb.append(ss1);  
          if(1==detail.getIsLowPrice()){//是否起
              ssb.append(" 起");
          }else{
        	  ssb.append("");
          }
          
          
          // isTop 2 hides the normal sold-count bar and shows the rush header with a countdown;
          // any other value shows the normal bar instead.
          if (2==detail.getIsTop()) {//是否包含抢购
        	  bottomLayout.setVisibility(View.GONE);
        	  headRushLayout.setVisibility(View.VISIBLE);
			  long interval = 0 ;
			  if (4==detail.getBuyStatus()) {//未开始
				   headRushIv.setImageResource(R.drawable.ic_qz_detail_rush_fav_icon);
                   headRushTv1.setText(detail.getRemindCount()+"人");
                   headRushTv2.setText("感兴趣");
                   headRushTv3.setText("距开始 : ");
                   if(1==detail.getRemindStatus()){
                	   
                   }
                   
                   // Counts down to the apply-from date. The current time is the server's nowTime
                   // when it is non-zero and the device clock when it is 0. For example, a start
                   // one hour after nowTime gives 3,600,000 ms.
                   interval = TimeUtil.dateStringToLong(detail.getApplyFromDate(),TimeUtil.YYYYMMDDHHMMSS_FORMAT1)-(detail.getNowTime()==0 ? System.currentTimeMillis():detail.getNowTime());//时间,可用服务器时间
			  }else{
				  headRushIv.setImageResource(R.drawable.ic_qz_detail_rush_sold_icon);
                  headRushTv1.setText(detail.getSoldCount()+"份");
                  headRushTv2.setText("已售");
                  headRushTv3.setText("距结束 : ");
                  // For status 2, the finish mark shows only when no buyer still owes payment;
                  // with a notPayCount of 3 it stays hidden.
                  if(2==detail.getBuyStatus()){//定金的完成状态
                      if(detail.getNotPayCount()>0){//是否有人定金未付款
                          headRushFinish.setVisibility(View.GONE);
                      }else{
                          headRushFinish.setVisibility(View.VISIBLE);
                      }                  
                  }
                  
				  // Every status except 4 counts down to the apply-end date, using the same choice
				  // of clock.
				  interval = TimeUtil.dateStringToLong(detail.getApplyEndDate(),TimeUtil.YYYYMMDDHHMMSS_FORMAT1)-(detail.getNowTime()==0 ? System.currentTimeMillis():detail.getNowTime());//时间
			  }
			  
			  // Any running timer is cancelled first, because a refresh calls this method again
			  // and two timers would write to the same digits.
			  if (rushTimer != null) {
				  rushTimer.cancel();
			  }
			  // A zero or negative interval starts no timer. The digits keep their earlier text,
			  // and no automatic refresh follows.
			  if (interval > 0) {
				  rushTimer = new RushCountDownTimer( interval, 100);
				  rushTimer.start();
			  }
			  
		  }else{//普通活动
			  bottomLayout.setVisibility(View.VISIBLE);
			  headRushLayout.setVisibility(View.GONE);
			  // A soldShowType of "1" labels the count as this session's sign-ups; any other value
			  // labels it as the total.
			  if ("1".equals(detail.soldShowType)) {//本次报名
				  bottomTv1.setText("本次报名："+detail.getSoldCount());
			  }else {
				  bottomTv1.setText("累计报名："+detail.getSoldCount());
			  }
			  // History entries get no status badge: the text is cleared and an empty
			  // BitmapDrawable becomes the background.
			  if (!TextUtils.isEmpty(isHistory)&&"1".equals(isHistory)) {
				  bottomTv2.setText("");
				  bottomTv2.setBackgroundDrawable(new BitmapDrawable());
			  }else {
				  // Status 1 shows text, statuses 2 and 3 show an image with no text, and status 5
				  // shows nothing. Any other value leaves the badge as it was.
				  if (1==detail.getBuyStatus()) {//报名中
	                    bottomTv2.setText("报名中");
	                    bottomTv2.setBackgroundDrawable(new BitmapDrawable());
	                    if(1 == detail.getIsFree()){
	                    }                  
	              }else if (2==detail.getBuyStatus()) {//抱满
	            	  bottomTv2.setText("");
	            	  bottomTv2.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
	              }else if(3==detail.getBuyStatus()){//结束
	            	  bottomTv2.setText("");
	            	  bottomTv2.setBackgroundResource(R.drawable.ic_qx_activity_detail_status_jiezhi);
	              }else if(5==detail.getBuyStatus()){//活动作废
	            	  bottomTv2.setText("");
	            	  bottomTv2.setBackgroundDrawable(new BitmapDrawable());
	              }
			  }
			 
		  }
        // Ticket rows are rebuilt on every call, using the same buy status that drives the header.
        initTicketValue(ticketLayout,datas.skus,detail.getBuyStatus());
        
        pricetv.setText(ssb);
        addresstv.setText(detail.getAddress());
        timetv.setText(detail.getTime());
        
        // Age label: a blank fromAge gives "不限年龄"; fromAge 3 with a blank endAge gives "适合3岁以上"; 3
        // and 6 give "适合3-6岁".
        if(StringUtils.isBlank(detail.getFromAge())){
            quxue_detail_age_tv.setVisibility(View.VISIBLE);
            quxue_detail_age_tv.setText("不限年龄");
        }else{
            quxue_detail_age_tv.setVisibility(View.VISIBLE);
            if(StringUtils.isBlank(detail.getEndAge())){
                quxue_detail_age_tv.setText("适合"+detail.getFromAge()+"岁以上");
            }else{
                quxue_detail_age_tv.setText("适合"+detail.getFromAge()+"-"+detail.getEndAge()+"岁");
            }
        }
        
        quxue_detail_organname_tv.setText(detail.getAgencyName());
        
        initAgencyValue(datas.agencyInfo);
        
        if(TextUtils.isEmpty(detail.getSpecialRemind())){
            // The whole notice block is hidden when there is no special reminder text.
            ll_special_info.setVisibility(View.GONE);
        }else{
            ll_special_info.setVisibility(View.VISIBLE);
            quxue_detail_notice_tv.setText(detail.getSpecialRemind());
        }

        agencyId = String.valueOf(detail.getAgencyId());
        
        // Tab titles carry the counts; for example, 8 evaluations gives "评价(8)".
        detailRt2.setText("评价("+detail.getEvaluateCount()+")");//评价条目
        detailRt3.setText("咨询("+detail.getConsultCount()+")");//咨询条目
        
        // Redraws the bottom rush bar, then rebuilds the three tab fragments from the new detail.
        initMainValue();
        initBottomFragments();  
    }

    /**
     * Finds views that belong to the activity layout itself; each page's views are looked up
     * separately on its inflated root.
     */
    private void initView() {
        backbtn = (TextView)findViewById(R.id.quxue_detail_backbtn);
        sharebtn = (ImageButton)findViewById(R.id.quxue_detail_share_btn);
        favbtn = (ImageButton)findViewById(R.id.quxue_detail_fav_btn);
        mProgressBar = (ProgressBar) findViewById(R.id.quxue_detail_progressbar);
        
        detailPager = (VerticalViewPager)findViewById(R.id.qz_detail_viewpager);
        bottomRushLayout = (LinearLayout)findViewById(R.id.qz_detail_bottom_rush_layout);
        bottomRushIv = (ImageView)findViewById(R.id.qz_detail_bottom_rush_iv);
        bottomRushTv1 = (TextView)findViewById(R.id.qz_detail_bottom_rush_tv);
        returnTopBtn = (ImageButton)findViewById(R.id.qz_detail2_return_top_btn);
    }

    private void initTopView(View view) {
        // All lookups here run on the inflated top page passed in, not on the activity layout.
        headiv = (LoadImageView)view.findViewById(R.id.quxue_detail_head_iv);
        titletv = (TextView)view.findViewById(R.id.quxue_detail_title_tv);
        pricetv = (TextView)view.findViewById(R.id.quxue_detail_price_tv);
        addresstv = (TextView)view.findViewById(R.id.quxue_detail_address_tv);
        mapbtn = (ImageButton)view.findViewById(R.id.quxue_detail_map_btn);
        timetv = (TextView)view.findViewById(R.id.quxue_detail_time_tv);
        bottomLayout = (LinearLayout)view.findViewById(R.id.quxue_detail_head_bottom_layout);
        bottomTv1 = (TextView)view.findViewById(R.id.quxue_detail_head_bottom_tv1);
        bottomTv2 = (TextView)view.findViewById(R.id.quxue_detail_head_bottom_tv2);
        mapLayout = (LinearLayout)view.findViewById(R.id.quxue_detail_map_layout);
        quxue_detail_call_btn = (ImageButton)view.findViewById(R.id.quxue_detail_call_btn);
        quxue_detail_age_tv = (TextView)view.findViewById(R.id.quxue_detail_age_tv);
        quxue_detail_organname_tv = (TextView)view.findViewById(R.id.quxue_detail_organname_tv);
        quxue_detail_notice_tv = (TextView)view.findViewById(R.id.quxue_detail_notice_tv);
        ll_organ = (LinearLayout)view.findViewById(R.id.ll_organ);//机构框
        quxue_detail_notice_tv = (TextView)view.findViewById(R.id.quxue_detail_notice_tv);//温馨提示
        ll_special_info = (LinearLayout)view.findViewById(R.id.ll_special_info);
        
        rushProgressBar = (ProgressBar) view.findViewById(R.id.quxue_detail_progressbar);
        
        ticketNullIv = (ImageView)view.findViewById(R.id.qz_detail_ticket_null_iv);
        ticketLayout = (LinearLayout)view.findViewById(R.id.qz_detail_ticket__layout);
        agencyIv = (CircleImageView)view.findViewById(R.id.qz_detail_organ_iv);
        organ_describe = (TextView)view.findViewById(R.id.qz_detail_organ_describe);
        organ_apply_num = (TextView)view.findViewById(R.id.qz_detail_organ_apply_num);
        organ_act_num = (TextView)view.findViewById(R.id.qz_detail_organ_act_num);
        organ_appraise = (TextView)view.findViewById(R.id.qz_detail_organ_appraise);
        
        headRushLayout = (LinearLayout) view.findViewById(R.id.qz_detail_head_rush_layout);
		headRushIv = (ImageView) view.findViewById(R.id.qz_detail_head_rush_iv);
		headRushTv1 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv1);
		headRushTv2 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv2);
		headRushTv3 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv3);
		headRushTv4 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv4);
		headRushTv5 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv5);
		headRushTv6 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv6);
		headRushTv7 = (TextView) view.findViewById(R.id.qz_detail_head_rush_tv7);
        headRushFinish =  (ImageView) view.findViewById(R.id.quxue_detail_head_finish_icon);
    }

    private void initBottomView(View view) {
        detailRg = (RadioGroup)view.findViewById(R.id.qz_detail2_rg);
        detailRt1 = (RadioButton)view.findViewById(R.id.qz_detail2_rt1);
        detailRt2 = (RadioButton)view.findViewById(R.id.qz_detail2_rt2);
        detailRt3 = (RadioButton)view.findViewById(R.id.qz_detail2_rt3);
        viewpager = (ViewPager)view.findViewById(R.id.qz_detail2_viewpager);
        // Page changes in the bottom pager are mirrored back onto the radio tabs.
        viewpager.addOnPageChangeListener(new MyPagerOnPageChangeListener());
        
        // The vertical pager gets both page views and opens on the top page.
        detailPager.setAdapter(new VerticalViewPagerAdapter(mainViewList));
        detailPager.setCurrentItem(0);
        // The vertical pager's current page decides whether the return-to-top button shows.
        detailPager.setOnPageChangeListener(new MainPagerOnChangeListener());
    }

    private void initMainValue(){
        initBottomViewValue();
    }
    
    public float getActivityScore(){
        // Float.parseFloat throws NumberFormatException for a non-numeric score and
        // NullPointerException for a null one, and datas must already be loaded.
        return Float.parseFloat(datas.activityInfo.getActivityScore());
    }

    public void updateRushNum(int num){
        // Any count of zero or below reads "0人"; for example, -1 gives "0人" and 7 gives "7人".
        headRushTv1.setText(num <= 0 ? "0人" : num+"人" );
    }
    
    private void initBottomViewValue(){
        QxActivityDetail detail = datas.activityInfo;
        // The bottom rush bar exists only for isTop 2; otherwise it is hidden and cannot be
        // tapped.
        if (2==detail.getIsTop()) {//是否有抢购
            bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.yellow_ffce49));
            bottomRushLayout.setVisibility(View.VISIBLE);
            // Before the sale starts, the bar turns green and offers either remind or cancel,
            // depending on whether remindStatus is 1.
            if(4==detail.getBuyStatus()){//未开始
                bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.green_30D5B0));
                if(1==detail.getRemindStatus()){
                    bottomRushIv.setVisibility(View.GONE);
                    bottomRushTv1.setText("取消提醒");
                }else{
                    bottomRushIv.setVisibility(View.VISIBLE);
                    bottomRushTv1.setText("提醒我");
                }
            }else{//已开始
                bottomRushIv.setVisibility(View.GONE);
                bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.yellow_ffce49));
                
                // Status 2 asks buyers to wait while deposits are unpaid and reads sold out when
                // none are. onClick acts on neither label.
                if(2 == detail.getBuyStatus()){//定金的完成状态  就是 定金开团的完成状态
                    if(detail.getNotPayCount()>0){//未付款
                        bottomRushTv1.setText("还有人未付款, 再等等"); 
                    }else{//已售完
                        bottomRushTv1.setText("已售完, 来晚一步"); 
                    }
                }else if(1==detail.getBuyStatus()){
                    bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.yellow_ffce49));
                    bottomRushTv1.setText("立即抢购");
                }else if(3==detail.getBuyStatus()){
                    bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.gray_a7a7a7));
                    bottomRushTv1.setText("报名截止");
                }else{
                    // Any status other than 1 through 4 reads finished on the grey background.
                    bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.gray_a7a7a7));
                    bottomRushTv1.setText("已结束");
                }
            }

        }else{
            bottomRushLayout.setVisibility(View.GONE);
        }
    }

    //加载机构
    private void initAgencyValue(QxAgencyInfo info){
        // The face drawable fills both fallback image slots of setImageUrl.
        agencyIv.setImageUrl(info.getCoverImg(),R.drawable.face,R.drawable.face);
        organ_describe.setText(info.getSummary());
        // Concatenating with "" hands setText a CharSequence, so a number is never taken as a
        // string resource id.
        organ_apply_num.setText(""+info.getSaleCount());
        organ_act_num.setText(""+info.getActivityCount());
        organ_appraise.setText(""+info.getScore());
    }
    
    //加载票key
    private void initTicketValue(final LinearLayout layout,final List<QxSkus> list,final int buyStatus){
        // Status 5 or a history entry shows the empty-ticket image and builds no rows.
        if(buyStatus==5 || "1".equals(isHistory)){  //活动作废或者是历史记录
            ticketNullIv.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }else{
            initTicketforLayout(layout, list,buyStatus);
            ticketNullIv.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }
    
    //填充票
    private void initTicketforLayout(final LinearLayout layout,final List<QxSkus> list,final int buyStatus){
        // Old rows are removed first, since this runs again on every refresh.
        layout.removeAllViews();
        // At most two rows show at first; with more skus, a footer goes in at index 2. For
        // example, five skus give row, row, footer.
        if(list.size() <= 2){
            for (int i = 0; i < list.size(); i++) {
                QxSkus sk = list.get(i);
                layout.addView(ticketToLayoutView(sk,buyStatus));
            }
        }else{
            for (int i = 0; i < 2; i++) {
                QxSkus sk = list.get(i);
                layout.addView(ticketToLayoutView(sk,buyStatus));
            }
            
            layout.addView(ticketToFooterView(layout,list,buyStatus));
        }
    }

    //点击加载更多
    private void ticketLoadmoreforLayout(final LinearLayout layout,final List<QxSkus> list,final int buyStatus){
        // Removes the footer, which initTicketforLayout placed at index 2, then appends rows from
        // index 2 onward; five skus end as five rows.
        layout.removeViewAt(2);
        for (int i = 2; i < list.size(); i++) {
            QxSkus sk = list.get(i);
            layout.addView(ticketToLayoutView(sk,buyStatus));
        }
    }

    //票key转为view
    private View ticketToLayoutView(final QxSkus qxSkus,int buyStatus){
        // Each row is inflated from the application context with no parent, then returned for the
        // caller to add.
        LayoutInflater fact = LayoutInflater.from(YBTAppliction.getInstance().getApplicationContext());
        View rootView = (View) fact.inflate(R.layout.item_qz_detail_ticket, null);
        TextView act_name = (TextView) rootView.findViewById(R.id.item_qz_detail_act_name);
        TextView act_descript = (TextView) rootView.findViewById(R.id.item_qz_detail_act_descript);
        TextView act_orice = (TextView) rootView.findViewById(R.id.item_qz_detail_act_orice);
        TextView act_old_orice = (TextView) rootView.findViewById(R.id.item_qz_detail_act_old_orice);
        Button act_buy_btn = (Button) rootView.findViewById(R.id.item_qz_detail_act_buy_btn);
        
        act_name.setText(qxSkus.getSkuName());
        act_descript.setText(qxSkus.getDescript());
        // act_orice shows getPrice, and the struck-through act_old_orice shows getSalePrice.
        act_orice.setText("￥"+qxSkus.getPrice());
        act_old_orice.setText("￥"+qxSkus.getSalePrice());
        act_old_orice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        
        // Statuses 1 and 2 allow buying while this sku's stock is above 0. Statuses 3, 4 and 5
        // disable the button and show a reason. Any other status keeps the layout's default
        // button.
        switch (buyStatus) {
        case 1:
        case 2:
            if(qxSkus.getCurrentAmount()>0){//有剩余   按规格可用的一个库存
                act_buy_btn.setEnabled(true);
                act_buy_btn.setText("购买");
            }else{
                act_buy_btn.setEnabled(false);
                act_buy_btn.setText("卖完了");
            }
            break;
        case 3:
            act_buy_btn.setEnabled(false);
            act_buy_btn.setText("报名截止");
            break;
        case 4:
            act_buy_btn.setEnabled(false);
            act_buy_btn.setText("即将开始");
            break;
        case 5:
            act_buy_btn.setEnabled(false);
            act_buy_btn.setText("活动结束");
            break;
        default:
            break;
        }

        // The listener is attached in every case, but a disabled button does not fire it.
        act_buy_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buy(qxSkus);
            }
        });
        
        return rootView;
    }

    //加载更多view
    private View ticketToFooterView(final LinearLayout layout,final List<QxSkus> list,final int buyStatus) {
        // The footer's listener keeps the same layout, list and status, so one tap expands that
        // exact ticket block.
        final View footView = LayoutInflater.from(activity).inflate(R.layout.item_listview_footer_tv, null);
        TextView tv = (TextView) footView.findViewById(R.id.item_listview_footer_tv);
        tv.setText("点击查看更多");
        tv.setTextColor(activity.getResources().getColor(R.color.gray_898989));
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketLoadmoreforLayout(layout, list,buyStatus);
            }
        });
        
        return footView;
    }
    
    //透传去下单
    public void buy(QxSkus skus){
    	Intent intent = new Intent();
    	// An isNeedDate of 0 goes straight to order submission; any other value opens the date
    	// picker, whose reply onActivityResult handles.
    	if (datas.activityInfo.getIsNeedDate()==0) {
    		intent.setClass(activity, QzSubmitOrderActivity.class);
		}else {
			intent.setClass(activity, QzCalendarSelectorActivity.class);
		}
    	 // The sku and the whole detail reply both travel as Intent extras.
    	 intent.putExtra("sku",skus);
         intent.putExtra("bean", datas	);
    	// Both screens are started for a result under INTENT_RESULT_SELECT_DATE, so a RESULT_OK
    	// from either one reaches onActivityResult.
    	startActivityForResult(intent, INTENT_RESULT_SELECT_DATE);
    	
    	
    }

    //第一页跳转到底
    private void oneViewScollToBottom(){
        // Switches to the top page, then posts the scroll so that it runs on a later main-thread
        // pass rather than inside the page switch.
        detailPager.setCurrentItem(0);
        // The instanceof test is false only when topView is null.
        if(topView instanceof VerticalScrollView) {
            mHandler.post(new Runnable() {
                public void run() {
                    topView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }
    
    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * run there.
     */
    Handler mHandler = new Handler();
    
    /**
     * The single live countdown: initDetail cancels it before creating a new one, and onDestroy
     * cancels it for good.
     */
    RushCountDownTimer rushTimer;
    
    private void initBottomFragments() {
        	// All three fragments share one Bundle that holds the activityInfo object under
        	// "bean".
        	Bundle bundle = new Bundle();
        	bundle.putSerializable("bean",datas.activityInfo);
        	// The list is emptied and refilled with new fragments on each detail reply. The
        	// adapter is created once with this list and is only notified afterwards.
        	bottomFragments.clear();
    		QzDetailWebFragment webFrag = new QzDetailWebFragment();
    		QzDetailEvaluationFragment evaluationFrag = new QzDetailEvaluationFragment();
    		QzDetailConsultFragment consultFrag = new QzDetailConsultFragment();
    		webFrag.setArguments(bundle);
    		evaluationFrag.setArguments(bundle);
    		consultFrag.setArguments(bundle);
			bottomFragments.add(webFrag);
			bottomFragments.add(evaluationFrag);
			bottomFragments.add(consultFrag);
			if (fragementAdapter==null) {
				fragementAdapter = new FragmentAda(getSupportFragmentManager(), bottomFragments);
				viewpager.setAdapter(fragementAdapter);
			}else {
				fragementAdapter.notifyDataSetChanged();
			}
	}
    
    private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
               
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
               
        }

        @Override
        public void onPageSelected(int arg0) {
                // Selecting page n clicks radio button n, which keeps the checked tab in step when
                // the user swipes.
                switch(arg0){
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

    @Override
    protected void onDestroy() {
        // Stops the ticks from writing to views, and keeps onFinish from sending a refresh, once
        // the screen is gone.
        if (rushTimer != null) {
            rushTimer.cancel();
            rushTimer = null;
        }
        super.onDestroy();
    }

    private class MainPagerOnChangeListener implements VerticalViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
               
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
                // The return-to-top button shows only when the top page is not in view.
                if(arg0 == 0){
                    returnTopBtn.setVisibility(View.GONE);
                }else{
                    returnTopBtn.setVisibility(View.VISIBLE);
                }
        }
   }

  //定时器
  private class RushCountDownTimer extends CountDownTimer{
      /**
       * Counts millisInFuture down in steps of countDownInterval. initDetail passes 100 ms, so the
       * tenths digit changes on each tick.
       */
      public RushCountDownTimer(long millisInFuture, long countDownInterval) {
          super(millisInFuture, countDownInterval);
      }
      
      @Override
      public void onTick(long millisUntilFinished) {
          computeRush(millisUntilFinished);
      }
      
      @Override
      public void onFinish() {
          // When the countdown ends, the detail is fetched again so the header and bottom bar show
          // the server's new status.
          if (activity!=null) {
              activity.doRefreshActivityDetail();
          }
      }
      
  } 
  
  private void  computeRush(long millisUntilFinished){
      // Splits the remaining time into hours, minutes, seconds and tenths. For 3,725,450 ms: sec
      // is 3725 and h is 1, and the remaining 125 s give m 2 and s 5. That leaves 450 ms, so mm is
      // 4, and the digits read 01, 02, 05, 4.
      long sec = millisUntilFinished/1000;
      long h = 0;
      long m = 0;
      long s = 0;
      if (sec>=3600) {
          h = sec/3600;
          if(sec-3600*h>=60){
              m = (sec-3600*h)/60;
              s = sec-(3600*h+60*m);
          }else{
              s = sec-3600*h;
          }
      }else if (sec>=60) {
          m = sec/60;
          s = sec-60*m;
      }else {
          s = sec;
      }
      // The milliseconds left after whole seconds, in tenths; always 0 to 9 because the remainder
      // is under 1000.
      long mm = (millisUntilFinished-(1000*60*60*h+1000*60*m+1000*s))/100;
      // Hours are capped at 99 to fit two digits, so 150 hours shows 99.
      headRushTv4.setText(StringFormat(h>99 ? 99:h));
      headRushTv5.setText(StringFormat(m));
      headRushTv6.setText(StringFormat(s));
      headRushTv7.setText(String.valueOf(mm>9 ? 9:mm));
  }
  
  private static String StringFormat(long num){
      // Pads to at least two digits: 5 becomes "05", and 123 stays "123".
      return String.format("%02d", num);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only a picked date leads on to the calendar order screen. A RESULT_OK without order_day,
      // such as one from the direct order screen, does nothing here.
      if(resultCode == Activity.RESULT_OK && requestCode == INTENT_RESULT_SELECT_DATE) {
          Calendar orderDay= (Calendar) data.getSerializableExtra("order_day");
               QxSkus skus = (QxSkus) data.getSerializableExtra("skus");
               QzSkuCalendar skusCalendar = (QzSkuCalendar)data.getSerializableExtra("skusCalendar");
          if (orderDay!=null) {
              Intent intent = new Intent(activity, QzSubmitOrderCalendarActivity.class);
              intent.putExtra("sku",skus);
              intent.putExtra("day", orderDay);
              intent.putExtra("bean", datas);
              intent.putExtra("skusCalendar",skusCalendar);
              startActivity(intent);
          }
      }
      super.onActivityResult(requestCode, resultCode, data);
  }  
  
  //拨打电话选择框
  private void makePhoneDialog(final String YBTPhone,final String organPhone){
      // Bottom sheet that offers the two numbers; each number button closes the dialog and opens
      // the dialer with its number.
      final Dialog photoDialog = new Dialog(activity, R.style.MyDialog2);
      Window window = photoDialog.getWindow();
      window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
      window.setWindowAnimations(R.style.mystyle3); // 添加动画 此处是底部显示隐藏动画
      View view = activity.getLayoutInflater().inflate(R.layout.qu_phone_select_dialog, null);
      Button btn_select_organ = (Button) view
              .findViewById(R.id.btn_select_organ);
      Button btn_select_YBT = (Button) view
              .findViewById(R.id.btn_select_YBT);
      Button btn_cancel = (Button) view
              .findViewById(R.id.btn_cancel);

      // An empty number hides its button; onClick only calls this method when at least one number
      // is non-empty.
      if(TextUtils.isEmpty(YBTPhone)){
          btn_select_YBT.setVisibility(View.GONE);
      }
      
      if(TextUtils.isEmpty(organPhone)){
          btn_select_organ.setVisibility(View.GONE);
      }
      
      btn_select_organ.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
              photoDialog.dismiss();
              Intent intent4 = new Intent();
              // ACTION_DIAL only fills the number into the dialer, so no call permission is
              // needed.
              intent4.setAction(Intent.ACTION_DIAL);
              intent4.setData(Uri.parse("tel:"+organPhone));
              startActivity(intent4);
          }
      });

      btn_select_YBT.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
              photoDialog.dismiss();
              Intent intent4 = new Intent();
              intent4.setAction(Intent.ACTION_DIAL);
              intent4.setData(Uri.parse("tel:"+YBTPhone));
              startActivity(intent4);
          }
      });
      
      btn_cancel.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
              photoDialog.dismiss();
          }
      });

      photoDialog.setContentView(view);
      // Taps outside the dialog do not close it.
      photoDialog.setCanceledOnTouchOutside(false);
      photoDialog.show();
      WindowManager windowManager = activity.getWindowManager();
      Display display = windowManager.getDefaultDisplay();
      WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
      // The width is set after show() so that the dialog spans the full display width.
      lp.width = display.getWidth(); // 设置宽度
      photoDialog.getWindow().setAttributes(lp);
  }
}
