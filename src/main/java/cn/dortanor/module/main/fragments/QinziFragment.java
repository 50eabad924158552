/*
 * Hosts three child pages, looked up by router path, in a ViewPager tied to a TabLayout. Each tab
 * uses a custom radio-button view that is restyled as it is selected or unselected. A drop-down
 * menu of shortcuts opens from the right button; every entry logs an analytics event, routes, then
 * closes the menu. A broadcast receiver is registered in init and unregistered in onDestroyView,
 * so other code can switch the visible page by index while the view exists. tabNames and fragments
 * are parallel lists, where entry i names page i.
 */
package cn.dortanor.module.main.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.commonlib.view.popupwindow.Solve7PopupWindow;
import cn.dortanor.module.main.R;
import cn.dortanor.module.main.databinding.TabQinziFragmentBinding;
import cn.dortanor.module.main.databinding.TitleQinziTabViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QinziFragment extends BaseBingingFragment<TabQinziFragmentBinding>  {
    /**
     * Read by tab index when the custom tab views are labelled, so it must hold one entry per
     * page, in page order.
     */
    private List<String> tabNames = new ArrayList<>();
    private FragmentTablayoutAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Built once in initPopupView; both showPopupwindow and menuListener use it.
     */
    private Solve7PopupWindow menuWindow;


    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initEvent();
        regReceiver();
    }


    private void initView() {
        initTabView();
        initPopupView();
    }

    private void initEvent() {
        mBinding.rightBtn.setOnClickListener(view -> showPopupwindow(view));
    }

    private void initTabView() {
        // Both lists are cleared before refilling so a repeated call does not append a second set
        // of three pages.
        tabNames.clear();
        tabNames.add("家长学院");
        tabNames.add("亲子趣玩");
        tabNames.add("话题广场");
        fragments.clear();
        fragments.add(fragmentByRouter("/weke/tab_home"));
        fragments.add(fragmentByRouter("/quwan/tab_home"));
        fragments.add(fragmentByRouter("/square/tab_home"));

        // Old tabs are removed so the tabs rebuilt below are not added on top of earlier ones.
        mBinding.tabLayout.removeAllTabs();

        // The adapter is built when the current pager has none; later calls on the same view only
        // notify it that the refilled lists changed.
        if(pagerAdapter==null || mBinding.viewPager.getAdapter()==null){
            pagerAdapter = new FragmentTablayoutAdapter(getChildFragmentManager(),fragments,tabNames);
            mBinding.viewPager.setAdapter(pagerAdapter);
            mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
            // Re-creates the tabs from the adapter's titles, which come from tabNames.
            mBinding.tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        }else {
            pagerAdapter.notifyDataSetChanged();
        }


        // Read after the adapter is attached, so it equals the page count, here 3.
        int count=mBinding.tabLayout.getTabCount();

        for (int i = 0; i <count; i++) {
            TabLayout.Tab tab = mBinding.tabLayout.getTabAt(i);
            // Each tab gets a newly inflated custom view. The first tab is styled as selected
            // here, because the selection listener is added only after this loop and does not fire
            // for the initial tab.
            TitleQinziTabViewBinding tabViewBinding= TitleQinziTabViewBinding.inflate(getLayoutInflater());
            tab.setCustomView(tabViewBinding.getRoot());
            tabViewBinding.radio.setText(tabNames.get(i));
            if(i==0){
                setTextAppearance(tabViewBinding.radio, R.style.qin_title_tab_font_press);
                tabViewBinding.radio.setChecked(true);
            }
        }
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // bind wraps the custom view set in the loop above rather than inflating a new
                // one, so the visible radio button is the one restyled.
                TitleQinziTabViewBinding tabViewBinding= TitleQinziTabViewBinding.bind(tab.getCustomView());
                setTextAppearance(tabViewBinding.radio, R.style.qin_title_tab_font_press);
                tabViewBinding.radio.setChecked(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restyles the tab losing selection, so only one radio button looks pressed at a
                // time.
                TitleQinziTabViewBinding tabViewBinding= TitleQinziTabViewBinding.bind(tab.getCustomView());
                setTextAppearance(tabViewBinding.radio, R.style.qin_title_tab_font_normal);
                tabViewBinding.radio.setChecked(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    private void initPopupView() {
        // Inflated with no parent because the view becomes the popup window's content.
        View contentView  = getLayoutInflater().inflate(R.layout.popup_qinzi_top_view,null);
        PopupViewHolder popupViewHolder=new PopupViewHolder(contentView);
        popupViewHolder.buyCourse.setOnClickListener(menuListener);
        popupViewHolder.histListen.setOnClickListener(menuListener);
        popupViewHolder.myOrder.setOnClickListener(menuListener);
        popupViewHolder.mySquare.setOnClickListener(menuListener);
        popupViewHolder.sendTopic.setOnClickListener(menuListener);
        // A click on the root matches none of the menu ids in menuListener, so it only dismisses
        // the window.
        popupViewHolder.rootView.setOnClickListener(menuListener);
        // The window wraps its content in both directions.
        menuWindow = new Solve7PopupWindow(popupViewHolder.rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setFocusable(true); // 内容可点击
        menuWindow.setBackgroundDrawable(new BitmapDrawable());// 添加背景才能有其他效果
        menuWindow.setOutsideTouchable(true);// 点击外部popupwindow消失
    }


    /**
     * Logs an analytics event before dropping the menu directly below the clicked view, with no
     * offset.
     */
    private void showPopupwindow(View v) {
        MobclickAgent.onEvent(getActivity(), "ParentMenu");
        menuWindow.showAsDropDown(v, 0,  0);
    }

    /**
     * Each matched id logs its own analytics event and routes. Dismissal runs after the chain for
     * every click, matched or not.
     */
    View.OnClickListener menuListener = v -> {
            int id = v.getId();
            if (id == R.id.hist_listen) {// 收听历史
                MobclickAgent.onEvent(getActivity(), "MenuHistory");
                gotoRouter("/weke/WekeCourseHistoryActivity");
            } else if (id == R.id.buy_course) {// 购买的课
                MobclickAgent.onEvent(getActivity(), "MenuPurchased");
                gotoRouter("/weke/WekeMyCourseActivity");
            } else if (id == R.id.my_order) {// 我的订单
                MobclickAgent.onEvent(getActivity(), "MenuOrder");
                gotoRouter("/order/MyOrderActivity");
            } else if (id == R.id.my_square) {// 话题
                MobclickAgent.onEvent(getActivity(), "MenuSquare");
                gotoRouter("/square/mySquare");
            } else if (id == R.id.send_topic) {// 说一说
                MobclickAgent.onEvent(getActivity(), "MenuSpeak");
                gotoRouter("/square/squareMsgNew");
            }
        // The guard skips dismissal when the window does not exist or is already hidden.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
        }
    };


    /**
     * The overload taking a context is used before Android M; from M on, the style-only overload
     * is used.
     */
    private void setTextAppearance(RadioButton radioButton,int styleId){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            radioButton.setTextAppearance(mActivity, styleId);
        } else {
            radioButton.setTextAppearance(styleId);
        }
    }



    /**
     * Looks up the menu entries once by id, so the listeners in initPopupView can be attached
     * directly.
     */
    class PopupViewHolder {
        public PopupViewHolder(View contentView) {
            this.rootView = contentView;
            this.histListen = contentView.findViewById(R.id.hist_listen);
            this.buyCourse = contentView.findViewById(R.id.buy_course);
            this.myOrder = contentView.findViewById(R.id.my_order);
            this.mySquare = contentView.findViewById(R.id.my_square);
            this.sendTopic = contentView.findViewById(R.id.send_topic);
        }

        View rootView;
        LinearLayout histListen; // 收听历史
        LinearLayout buyCourse; // 购买的课
        LinearLayout myOrder; // 我的订单
        LinearLayout mySquare; // 话题
        LinearLayout sendTopic; // 说一说
    }

    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.HOME_TAB_QINZI);
        // Registered against mActivity; the same activity and receiver must be passed when
        // unregistering.
        BroadcastUtils.registerReceiver(mActivity, receiver, filter);
    }

    private void unRegReceiver() {
        BroadcastUtils.unregisterReceiver(mActivity, receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ReceiverCommon.HOME_TAB_QINZI)) {
                // A missing extra yields -1 and is ignored. Only 0 to 2 are accepted, matching the
                // three pages; for example, 1 selects the second page.
                int childPosition = intent.getIntExtra("childPosition", -1);
                if(childPosition>-1&&childPosition<3){
                    // Guards against a binding without a pager before the page is changed.
                    if(mBinding.viewPager!=null){
                        mBinding.viewPager.setCurrentItem(childPosition);
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init, so no broadcast reaches this receiver after the
        // view is gone.
        unRegReceiver();
    }
}
