/*
 * Hosts a two-page ViewPager for the circle module, with the square page at index 0 and the class
 * page at index 1, and a top bar whose tabs, side buttons and reminder dots follow the selected
 * page. In onActivityCreated the views are bound, then listeners are set, then the pages are
 * built. The selected index lives in fragmentPageIndex. Whenever a swipe, a tab tap or
 * openClasszonePage changes it, it is saved under the preference key circleMainFragmentSelected,
 * so the next initDatas reopens the same page. Every selection path ends in initTopBarIcon, which
 * restyles the bar for that index.
 */
package cn.dortanor.ybt.fragment.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.MyFragmentPagerAdapter;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.classzone.activity.ClasszoneFragment;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.module.square.MySquareActivity;
import cn.dortanor.module.square.fragment.SquareFragment;
import cn.dortanor.module.square.SquareMsgNewActivity;
import cn.dortanor.ybt.base.BaseFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 这是圈子模块
 */
public class CircleMainFragment extends BaseFragment implements ViewPager.OnPageChangeListener,View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Holds one map per tab title under the key "title", filled in initDatas.
     */
    List<Map<String, Object>> list = new LinkedList<Map<String, Object>>();

    /**
     * Index of the page shown, 0 for square and 1 for class. btn_right reads it to choose its
     * action, so every path that moves the pager also updates it.
     */
    private int fragmentPageIndex = 0;
    /**
     * Pages in display order. The order must stay square then class, because onClick casts element
     * 1 to ClasszoneFragment.
     */
    ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

    ImageView btn_left,new_reminder_sqaure,new_reminder_class;
    ImageButton btn_right;

    RelativeLayout rl_square,rl_class;
    TextView tv_square,tv_calss;

    public static CircleMainFragment newInstance() {
        return new CircleMainFragment();
    }

    public CircleMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_main, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: setListener and initDatas use the views that bindController looks up,
        // and initDatas ends in initTopBarIcon, which styles those views.
        bindController();
        setListener();
        initDatas();

    }


    /**
     * Looks views up through getView(), so it only works after onCreateView has returned the
     * inflated layout.
     */
    private void bindController() {
        viewPager = (ViewPager)getView().findViewById(R.id.pager);
        btn_left = (ImageView)getView().findViewById(R.id.btn_left);
        btn_right = (ImageButton)getView().findViewById(R.id.btn_right);
        rl_square = (RelativeLayout)getView().findViewById(R.id.rl_square);
        rl_class = (RelativeLayout)getView().findViewById(R.id.rl_class);
        tv_square = (TextView)getView().findViewById(R.id.tv_square);
        tv_calss = (TextView)getView().findViewById(R.id.tv_calss);
        new_reminder_sqaure = (ImageView)getView().findViewById(R.id.new_reminder_sqaure);
        new_reminder_class = (ImageView)getView().findViewById(R.id.new_reminder_class);
    }

    private void setListener() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        rl_square.setOnClickListener(this);
        rl_class.setOnClickListener(this);
    }

    private void initDatas() {
        // Restores the last selected page and defaults to 0 (square) on first run; a stored 1
        // opens the class page.
        fragmentPageIndex = SharePrefUtil.getInt(getContext(),"circleMainFragmentSelected",0);
        String[] title={"广场","班级"};
        // Cleared so that calling this again does not add the same pages a second time to the list
        // handed to the adapter.
        fragmentsList.clear();
        for (int i = 0; i < title.length; i++) {
            Map<String, Object> map;
            map = new HashMap<String, Object>();
            map.put("title", title[i]);
            list.add(map);
        }
        ClasszoneFragment classzoneFragment = ClasszoneFragment.newInstance();
        SquareFragment squareFragment = SquareFragment.newInstance();
        fragmentsList.add(squareFragment);
        fragmentsList.add(classzoneFragment);


        // Keeps the fragments of both pages alive while the other page is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));
        // The saved page is set before the change listener is attached, so restoring it does not
        // call onPageSelected; that is why initTopBarIcon is called directly below.
        viewPager.setCurrentItem(fragmentPageIndex);
        viewPager.setOnPageChangeListener(this);
        initTopBarIcon(fragmentPageIndex);
    }


    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Runs on swipes and on setCurrentItem calls that change the page, keeping the index, the
        // stored preference and the top bar in step.
        fragmentPageIndex = position;
        SharePrefUtil.saveInt(getContext(),"circleMainFragmentSelected",position);
        initTopBarIcon(position);
    }
    @Override
    public void onPageScrollStateChanged(int state) { }


    /**
     * Switches to the class page from outside. The guard makes it do nothing before
     * onActivityCreated has bound the pager.
     */
    public void openClasszonePage(){
        if(fragmentsList == null || viewPager == null) return;
        fragmentPageIndex = 1;
        viewPager.setCurrentItem(fragmentPageIndex);
        initTopBarIcon(fragmentPageIndex);
        SharePrefUtil.saveInt(getContext(),"circleMainFragmentSelected",fragmentPageIndex);
    }



    @Override
    public void onSuccessResult(HttpResultBase result) {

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
    public void onClick(View v) {
        Intent intent;
        // Each branch saves the index and restyles the bar itself, because the pager reports
        // onPageSelected only when the page actually changes, and not when the tapped tab is
        // already shown.
        switch (v.getId()){
            // This case has no break, so after MySquareActivity is started, execution continues
            // into the rl_square case and also selects the square page.
            case R.id.btn_left:
                intent = new Intent(getContext(), MySquareActivity.class);
                startActivity(intent);
            case R.id.rl_square:
                fragmentPageIndex = 0;
                viewPager.setCurrentItem(fragmentPageIndex);
                initTopBarIcon(fragmentPageIndex);
                SharePrefUtil.saveInt(getContext(),"circleMainFragmentSelected",fragmentPageIndex);
                break;
            case R.id.rl_class:
                fragmentPageIndex = 1;
                viewPager.setCurrentItem(fragmentPageIndex);
                initTopBarIcon(fragmentPageIndex);
                SharePrefUtil.saveInt(getContext(),"circleMainFragmentSelected",fragmentPageIndex);
                break;
            // The action depends on fragmentPageIndex. On page 0 it logs the SquareIssue event
            // with the login account id and opens SquareMsgNewActivity. On page 1 it logs
            // classzoneSendCLasszone and asks the class page for its photo dialog.
            // UserMethod.getLoginUser() is dereferenced directly, so a logged-in user is required.
            case R.id.btn_right:
                if(fragmentPageIndex == 0){
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("accountId", UserMethod.getLoginUser().account_id);
                    MobclickAgent.onEventValue(getActivity(), "SquareIssue", map, 1);
                    intent = new Intent(getContext(), SquareMsgNewActivity.class);
                    startActivity(intent);
                }else if(fragmentPageIndex == 1){
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("accountId", UserMethod.getLoginUser().account_id);
                    MobclickAgent.onEventValue(getActivity(), "classzoneSendCLasszone", map, 1);
                    // Relies on fragmentsList keeping the class page at index 1.
                    ClasszoneFragment classzoneFragment = (ClasszoneFragment) fragmentsList.get(1);
                    classzoneFragment.takephotoDialog();
                }
                break;
        }
    }

    /**
     * Styles the selected tab green with the nav background and the other tab grey with a
     * transparent one, shows btn_left only on the square page and swaps the icon of btn_right. A
     * reminder dot appears only on the tab that is not selected. On page 0 the class dot shows
     * when ClasszoneDbUtil reports a push count above 0. On page 1 the square dot shows when the
     * stored topic mark is above 0.
     */
    private void initTopBarIcon(int position){
        if(position ==0){
            tv_square.setTextColor(this.getResources().getColor(R.color.green_30D5B0));
            tv_square.setBackgroundResource(R.drawable.circle_nav_item_icon);
            tv_calss.setTextColor(Color.parseColor("#666666"));
            tv_calss.setBackgroundResource(R.color.transparent);
            btn_left.setVisibility(View.VISIBLE);
            btn_right.setBackgroundResource(R.drawable.circle_square_edit_icon);
            // 新提醒标志
            if(ClasszoneDbUtil.getPushRemindCnt() > 0){
                new_reminder_class.setVisibility(View.VISIBLE);
            }else{
                new_reminder_class.setVisibility(View.GONE);
            }
            new_reminder_sqaure.setVisibility(View.GONE);
        }else{
            new_reminder_class.setVisibility(View.GONE);
            if(cn.evrovik.framework.util.SharePrefUtil.getMyTopicMsgNewMark(getContext())>0){
                new_reminder_sqaure.setVisibility(View.VISIBLE);
            }else{
                new_reminder_sqaure.setVisibility(View.GONE);
            }
            tv_calss.setTextColor(this.getResources().getColor(R.color.green_30D5B0));
            tv_calss.setBackgroundResource(R.drawable.circle_nav_item_icon);
            tv_square.setTextColor(Color.parseColor("#666666"));
            tv_square.setBackgroundResource(R.color.transparent);
            btn_left.setVisibility(View.GONE);
            btn_right.setBackgroundResource(R.drawable.circle_classzone_edit_icon);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
