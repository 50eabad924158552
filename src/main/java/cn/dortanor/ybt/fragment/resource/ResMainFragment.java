/*
 * Builds the resource tab: a title bar, a vertical carousel of activities loaded from the network
 * that turns itself, and a three-page pager of FirstHisMsgFragment pages kept in step with a
 * RollNavigationBar. onActivityCreated finds the views, then initDatas sends the carousel request,
 * starts a location lookup and builds the pages. The network reply reaches onSuccessResult and is
 * passed to mHandler. mHandler may resend the request without the area filter, or else refill
 * activityList and restart the qwScrollHandler loop. A located city is cached in shared
 * preferences under "areaName", and initQW reads it back the next time it runs.
 */
package cn.dortanor.ybt.fragment.resource;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.MyFragmentPagerAdapter;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.RollNavigationBar;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.ui.main.adapter.QWPagerAdapter;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.fragment.resource.adapter.ResNavigationBarAdapter;
import cn.dortanor.ybt.fragment.resource.network.YBT_QuXueScrollListRequest;
import cn.dortanor.ybt.fragment.resource.network.YBT_QuXueScrollListResponse;
import cn.dortanor.ybt.quxue.QuXueMainActivity;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.view.viewpager.VerticalViewPager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Use the {@link ResMainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ResMainFragment extends BaseFragment implements RollNavigationBar.NavigationBarListener,ViewPager.OnPageChangeListener,View.OnClickListener,BDLocationListener {
    /**
     * Cleared in onDetach; onButtonPressed forwards a call only when this is non-null.
     */
    private OnFragmentInteractionListener mListener;


    private TextView btn_right;
    private ImageButton btn_back;
    private TextView tv_title;
    private ImageView quwan_logo;
    private QWPagerAdapter qwAdapter;
    /**轮播view*/
    VerticalViewPager qw_viewpager;
    private RollNavigationBar rnb;
    private ViewPager viewPager;
    /**
     * City used to filter the carousel request; null or empty means no filter. It is loaded from
     * preferences in initQW, set by onReceiveLocation and cleared by the fallback in mHandler.
     */
    private String areaName=null;


    public ResMainFragment() {
        // Required empty public constructor
    }

    /**
     * One map per pager page, each with key "title". ResNavigationBarAdapter holds this same
     * instance, so initGH clears and refills it instead of replacing it.
     */
    List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();
    /**
     * Backing list of QWPagerAdapter; mHandler replaces its contents in place so the adapter sees
     * the new items after notifyDataSetChanged.
     */
    private List<ActivityListBean> activityList = new ArrayList<ActivityListBean>();
    /**
     * True only once views are bound; setUserVisibleHint can be called before onCreateView, so it
     * checks this before touching quwan_new_act_icon.
     */
    private boolean initFlag=false;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ResMainFragment.
     */
    public static ResMainFragment newInstance() {
        return new ResMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return    inflater.inflate(R.layout.fragment_res_main, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the views must be found before setListener and initDatas use them.
        bindController();
        setListener();
        initDatas();
        initFlag=true;
    }

    private void bindController(){
        viewPager = (ViewPager) getView().findViewById(R.id.pager);
        rnb = (RollNavigationBar) getView().findViewById(R.id.indicator);
        btn_right = (TextView) getView().findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        btn_back = (ImageButton) getView().findViewById(R.id.btn_back);
        btn_back.setBackgroundResource(R.drawable.tab_logo);
        tv_title = (TextView) getView().findViewById(R.id.tv_title);
        quwan_logo= (ImageView) getView().findViewById(R.id.quwan_logo);
        qw_viewpager= (VerticalViewPager) getView().findViewById(R.id.qw_viewpager);
        quwan_new_act_icon= (ImageView) getView().findViewById(R.id.quwan_new_act_icon);

    }
    private void setListener(){
        quwan_logo.setOnClickListener(this);
    }
    private void initDatas(){
        btn_right.setVisibility(View.GONE);
        btn_back.setVisibility(View.GONE);
        tv_title.setText("资源");
        initQW();
        initGH();
    }
    private void initQW(){
        qwAdapter=new QWPagerAdapter(activityList,getContext());
        qw_viewpager.setAdapter(qwAdapter);
        areaName=SharePreTableUtil.selectSharePr(getContext(),"areaName");
        // The request goes out before initLocation starts, so it uses the city cached by an
        // earlier run; a new fix only changes later requests and the cache.
        getQWinfo();
        initLocation();
    }

    private void initGH(){
        // Parallel arrays: index i pairs an account id with its tab title. The loop runs to
        // title.length, so accountIds needs at least as many entries.
        String[] accountIds = {"1","2","6"};
        String[] title = {"第一父母","骨碌碌之家","趣玩吧"};
        Map<String, Object> map;
        ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
        list.clear();
        for (int i=0;i<title.length;i++){
            map = new HashMap<String, Object>();
            map.put("title",title[i]);
            list.add(map);
            FirstHisMsgFragment fFragment = FirstHisMsgFragment.newInstance(accountIds[i],title[i]);
            fragmentsList.add(fFragment);
        }

        // A limit of 3 with three pages keeps every page fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        viewPager.setCurrentItem(0);
        // Swipes reach onPageSelected, which moves the bar's selection; taps on the bar go the
        // other way through onNavigationBarClick.
        viewPager.setOnPageChangeListener(this);

        rnb.setSelecterMoveContinueTime(0.1f);
        rnb.setSelecterDrawableSource(R.color.white);
        rnb.setSelectedChildPosition(0);

        ResNavigationBarAdapter adapter = new ResNavigationBarAdapter(getContext(),list);
        rnb.setAdapter(adapter);
        rnb.setNavigationBarListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the logo click is handled; any other id falls through with no action.
        switch (v.getId()){
            case R.id.quwan_logo:
                Jump(QuXueMainActivity.class);
                break;
        }
    }
    ImageView quwan_new_act_icon;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser&&initFlag){
            // The flag read from SharePrefUtil decides the new-activity badge each time the tab
            // becomes visible.
            if(SharePrefUtil.getQunwanNewActMark(getActivity())){
                quwan_new_act_icon.setVisibility(View.VISIBLE);
            }else{
                quwan_new_act_icon.setVisibility(View.GONE);
            }
        }
    }
    LocationClient mLocClient;
    /**
     * This fragment receives the fixes; onReceiveLocation stops the client after the first
     * non-null one.
     */
    private void initLocation(){
        mLocClient = new LocationClient(getContext());
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms until the client is stopped.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }
    private void getQWinfo(){
        YBT_QuXueScrollListRequest request=new YBT_QuXueScrollListRequest(1);
        if(!TextUtils.isEmpty(areaName))
            request.setAreaName(areaName);
        // The reply arrives asynchronously in onSuccessResult; with an empty areaName the request
        // carries no area.
        SendRequets(request,"post",false);
    }

    /**
     * Call id matched in onSuccessResult and reused as the message what for mHandler.
     */
    private static final int callId_refresh=1;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        // Stops location updates and drops queued messages so neither handler touches views after
        // they are gone; qwScrollHandler would otherwise keep rescheduling itself every 3 s.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mHandler.removeCallbacksAndMessages(null);
        qwScrollHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Bound to the looper of the thread that creates the fragment; onSuccessResult posts here so
     * that list and adapter changes run on that thread.
     */
    private Handler mHandler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case callId_refresh:
                    YBT_QuXueScrollListResponse.YBT_QuXueProgramListResponse_struct datas = (YBT_QuXueScrollListResponse.YBT_QuXueProgramListResponse_struct)msg.obj;
                    // Any other resultCode leaves the current carousel unchanged.
                    if(datas.resultCode==1){
                        // Too few results for the city: retry without the area filter
                        if(datas.resultList.size()<3&&!TextUtils.isEmpty(areaName)){
                            // Example: the city filter returns 2 items, so areaName is set to null
                            // and the request is sent again unfiltered. That reply skips this
                            // branch because areaName is now empty. The cached preference is not
                            // cleared.
                            areaName=null;
                            getQWinfo();
                            return;
                        }
                        activityList.clear();
                        activityList.addAll(datas.resultList);
                        qwAdapter.notifyDataSetChanged();
                        // Removing both pending messages before sending 1 restarts the cycle at
                        // the first item instead of running two loops at once.
                        qwScrollHandler.removeMessages(1);
                        qwScrollHandler.removeMessages(2);
                        qwScrollHandler.sendEmptyMessage(1);
                    }
                    break;

            }
        }
    };

    /**
     * qwTotalSize is re-read from activityList at each restart, so one cycle uses the count it
     * started with.
     */
    private int qwPosition=0,qwTotalSize=0;
    private Handler qwScrollHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    qwTotalSize=activityList.size();
                    qwPosition=0;
                    qw_viewpager.setCurrentItem(qwPosition);
                    qwScrollHandler.sendEmptyMessageDelayed(2,3000);
                    break;
                case 2:
                    // Example with 3 items: message 1 shows item 0 at 0 s, then items 1 and 2
                    // appear at 3 s and 6 s. At 9 s the check 3<3 fails, and message 1 at 12 s
                    // returns to item 0, so the last item stays up for 6 s. With 0 items the loop
                    // only reschedules itself.
                    if(qwPosition+1<qwTotalSize){
                        qwPosition=qwPosition+1;
                        qw_viewpager.setCurrentItem(qwPosition);
                        qwScrollHandler.sendEmptyMessageDelayed(2,3000);
                    }else{
                        qwScrollHandler.sendEmptyMessageDelayed(1,3000);
                    }
                    break;
            }
        }
    };

    @Override
    public void onSuccessResult(HttpResultBase result) {
        switch(result.getCallid()){
            case callId_refresh:
                YBT_QuXueScrollListResponse response = (YBT_QuXueScrollListResponse)result;
                // Moves the parsed data onto mHandler's thread; the cast assumes a result with
                // this call id is a YBT_QuXueScrollListResponse.
                mHandler.obtainMessage(callId_refresh, response.datas).sendToTarget();
                break;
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the bar's selected index in step with the pager page, whether the page changed by
        // a swipe or by onNavigationBarClick.
        rnb.setSelectedChildPosition(position);
        rnb.moveSelecter();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onNavigationBarClick(int position, View view, MotionEvent event) {
        switch( event.getAction()){
            case MotionEvent.ACTION_UP:break;
            case MotionEvent.ACTION_CANCEL:break;
            // The page switches on touch down, not on release; up, cancel and move do nothing.
            case MotionEvent.ACTION_DOWN:
                viewPager.setCurrentItem(position);
                break;
            case MotionEvent.ACTION_MOVE:break;
        }
    }

    /**
     *定位获得地点回调
     * @param location
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            // Stopping after the first fix turns the 1 s scan into a single lookup. The city is
            // kept in areaName and cached for the next initQW; the carousel is not reloaded here.
            mLocClient.stop();
            areaName=location.getCity();
            SharePreTableUtil.insertSharePre(getContext(),"areaName",areaName);
        }
    }
}
