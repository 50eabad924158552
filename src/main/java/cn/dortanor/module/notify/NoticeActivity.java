/*
 * Shows a two-tab notice screen, inbox then outbox, with each tab backed by a fragment in a
 * ViewPager linked to a TabLayout. onCreateActivity builds the tab labels, wires the title bar,
 * creates the fragments and adapter, clears stored new-message marks of type 1, and registers a
 * broadcast receiver. The title bar's right button opens a contacts screen for a result, and a
 * successful pick forwards its extras to the notice release screen. A send-success broadcast
 * switches to the outbox tab, and onDestroy unregisters the receiver.
 */
package cn.dortanor.module.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.dortanor.common.service.main.db.NewMsgMarkUtil;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.module.notify.base.NotifyBaseActivity;
import cn.dortanor.module.notify.databinding.NotifyActivityNoticeBinding;
import cn.dortanor.module.notify.fragments.NoticeInboxFragment;
import cn.dortanor.module.notify.fragments.NoticeOutboxFragment;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends NotifyBaseActivity<NotifyActivityNoticeBinding> {
    /**
     * Request code sent with the contacts route and checked in onActivityResult to recognize that
     * screen's result.
     */
    private final int INTENT_CONTACTS_TEA = 0;
    /**
     * Parallel to fragments by index: position 0 is the inbox and position 1 is the outbox, and
     * the adapter pairs them.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
        // Registered after the tabs and pager exist, since the receiver selects tab index 1.
        regRecriver();
    }

    private void initView() {
        initTabLayout();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.titleView.setRightClick(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 1);
            gotoRouter("/contacts/lxTea", bundle, INTENT_CONTACTS_TEA);
        });
    }

    private void initData() {
        initFeagments();
        // Runs on every creation of the screen, so type-1 new-message marks are cleared whenever
        // the notice list is opened.
        NewMsgMarkUtil.deleteMsgByType(1);
    }

    //初始化TabLayout
    private void initTabLayout() {
        // Clearing first keeps the titles from duplicating if this runs again.
        titles.clear();
        titles.add("收件箱");
        titles.add("发件箱");
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("收件箱"));
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("发件箱"));
    }

    // 初始化Fragment
    private void initFeagments() {
        fragments.clear();
        NoticeInboxFragment InboxFragment = new NoticeInboxFragment();
        NoticeOutboxFragment OutboxFragment = new NoticeOutboxFragment();
        fragments.add(InboxFragment);
        fragments.add(OutboxFragment);
        FragmentTablayoutAdapter homeFragmentAdapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragments, titles);
        mBinding.viewPager.setAdapter(homeFragmentAdapter);
        // Linking repopulates the tabs from the adapter's page titles, so the order of titles must
        // match the order of fragments.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);//此方法就是让tablayout和ViewPager联动
        mBinding.tabLayout.setTabsFromPagerAdapter(homeFragmentAdapter);//给Tabs设置适配器


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this screen's contacts request goes on, and its extras are
        // forwarded unchanged to the release screen.
        if (resultCode == RESULT_OK && requestCode == INTENT_CONTACTS_TEA) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                gotoRouter("/notify/NoticeReleaseActivity", extras);
            }
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            String action = intent.getAction();
            // Other actions are ignored. Index 1 is the outbox because of the order set in
            // initTabLayout and initFeagments.
            if (ReceiverCommon.NOTIFY_SEND_SUCCESS.equals(action)) {
                //跳转到“发件箱”
                mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(1));
            }
        }
    };


    private void regRecriver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverCommon.NOTIFY_SEND_SUCCESS);//跳转到“发件箱”
        BroadcastUtils.registerReceiver(activity, receiver, intentFilter);
    }

    private void unRegRecriver() {
        BroadcastUtils.unregisterReceiver(activity, receiver);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with regRecriver in onCreateActivity so that the receiver does not outlive the
        // activity.
        unRegRecriver();
    }
}
