/*
 * Runs the home screen: it builds five routed tab fragments in a ViewPager and listens for
 * client-id, story-tab and group-logout broadcasts plus push and chat messages. On creation it
 * starts ad, module, config and version requests. The launch intent and later intents go through
 * handleIntent, which may switch tabs, forward a child-tab index by broadcast, or open an in-app
 * link. Each listener and receiver registered in onCreateActivity is removed in onDestroy.
 */
package cn.dortanor.module.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.im.YIMMesszgeManager;
import cn.dortanor.commonlib.im.interfaces.OnYIMMessageListener;
import cn.dortanor.commonlib.push.GetuiInit;
import cn.dortanor.commonlib.push.bean.PushChatMsg;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.module.main.databinding.HomeActivityBinding;
import cn.dortanor.module.main.mvp.ClientIdPresenter;
import cn.dortanor.module.main.mvp.DbMainPresenter;
import cn.dortanor.module.main.mvp.HomePresenter;
import cn.dortanor.module.main.mvp.IHomeView;
import cn.dortanor.module.main.mvp.IVersionView;
import cn.dortanor.module.main.mvp.VersionPresenter;
import cn.dortanor.module.main.receiver.PushMsgReceiver;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页：班级、亲子、故事、消息、我的五个tab，接收推送与聊天消息
 */
@CreatePresenter(presenter = {HomePresenter.class, ClientIdPresenter.class, DbMainPresenter.class, VersionPresenter.class})
public class HomeActivity extends BaseBindingActivity<HomeActivityBinding> implements IHomeView, IVersionView, OnYIMMessageListener {

    // tab 顺序与 tabNames 一一对应, PushMsgReceiver 的 position 0 为班级
    private static final String[] TAB_ROUTERS = {"/classzone/main", "/main/tabQinzi", "/story/tabListen", "/chat/tabMessage", "/main/tabMe"};
    // Index of "/story/tabListen" in TAB_ROUTERS; the HOME_TAB_STORY broadcast jumps here, so this
    // must change if the tab order does.
    private static final int TAB_STORY = 2;
    private List<String> tabNames = Arrays.asList("班级", "亲子", "故事", "消息", "我的");

    // The four presenter fields are never assigned in this class. They match the classes listed in
    // @CreatePresenter and are used from onCreateActivity on, so they must be set before it runs.
    @PresenterVariable
    private HomePresenter homePresenter;
    @PresenterVariable
    private ClientIdPresenter clientIdPresenter;
    @PresenterVariable
    private DbMainPresenter dbMainPresenter;
    @PresenterVariable
    private VersionPresenter versionPresenter;

    private PushMsgReceiver pushMsgReceiver = new PushMsgReceiver();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initTab runs first so the pager has its adapter before handleIntent, at the end, moves
        // it to a requested tab.
        initTab();
        regReceiver();
        YIMMesszgeManager.getIstance().registerMessageListener(this);
        // 个推：推送关闭时开启, 拿到 clientId 后经 PUSH_BIND_CLIENT_ID 绑定
        GetuiInit.getInstance().sdkInit(activity);
        GetuiInit.getInstance().isStartPush(activity);

        homePresenter.launchAdList();
        homePresenter.getBizModule();
        homePresenter.systemConfig();
        versionPresenter.versionUpdate(false);
        handleIntent(getIntent());
    }

    private void initTab() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // One fragment per route in array order, so a pager index equals the TAB_ROUTERS index
        // that intents and broadcasts use.
        for (String path : TAB_ROUTERS) {
            fragments.add(fragmentByRouter(path));
        }
        mBinding.viewPager.setAdapter(new FragmentTablayoutAdapter(getSupportFragmentManager(), fragments, tabNames));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() still returns the launch intent after this.
        handleIntent(intent);
    }

    /**
     * position: 切换到该tab; childPosition: 亲子tab的子tab, 经 HOME_TAB_QINZI 交给 QinziFragment; htmlUri: 网页或广告里的应用链接, 按其路径交给路由
     */
    private void handleIntent(Intent intent) {
        int position = intent.getIntExtra("position", -1);
        // A missing extra gives -1 and is ignored, as is any index past the last tab; for example
        // 4 selects 我的 while 5 changes nothing.
        if (position >= 0 && position < TAB_ROUTERS.length) {
            mBinding.viewPager.setCurrentItem(position);
        }
        if (intent.hasExtra("childPosition")) {
            // 待 ViewPager 布局、QinziFragment 注册接收器后再发
            mBinding.viewPager.post(() -> BroadcastUtils.sendBroadcastIntent(activity, ReceiverCommon.HOME_TAB_QINZI,
                    new Intent().putExtra("childPosition", intent.getIntExtra("childPosition", -1))));
        }
        Uri uri = intent.getParcelableExtra("htmlUri");
        // Tab switching, the child-tab broadcast and this navigation are independent checks, so
        // one intent can trigger all three.
        if (uri != null) {
            ARouter.getInstance().build(uri).navigation(activity);
        }
    }

    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.PUSH_BIND_CLIENT_ID);
        filter.addAction(ReceiverCommon.HOME_TAB_STORY);
        filter.addAction(ReceiverCommon.CHAT_RECEIVER_LOGOUT_GROUP);
        BroadcastUtils.registerReceiver(activity, receiver, filter);
        BroadcastUtils.registerReceiver(activity, pushMsgReceiver, new IntentFilter(ReceiverCommon.PUSH_MSG_HANDLER));
    }

    // Created in a field initializer, which runs before onCreateActivity, so it is non-null when
    // regReceiver registers it; actions other than the three handled here do nothing.
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ReceiverCommon.PUSH_BIND_CLIENT_ID.equals(action)) {
                // A missing clientId extra passes null to the presenter.
                clientIdPresenter.bindClientId(intent.getStringExtra("clientId"));
            } else if (ReceiverCommon.HOME_TAB_STORY.equals(action)) {
                mBinding.viewPager.setCurrentItem(TAB_STORY);
            } else if (ReceiverCommon.CHAT_RECEIVER_LOGOUT_GROUP.equals(action)) {
                dbMainPresenter.deleteGroupById(intent.getStringExtra("groupId"));
            }
        }
    };

    /**
     * 个人、群、公众号聊天推送写入数据库
     */
    @Override
    public void onMessageReceived(PushChatMsg messageMsg) {
        dbMainPresenter.insertChatDB(messageMsg);
    }

    @Override
    public void resultVersionUpdate(Version versionLiveData) {
    }

    @Override
    protected void onDestroy() {
        // Listener and receivers are removed before super.onDestroy, so the message manager and
        // broadcast registrations no longer hold this activity.
        YIMMesszgeManager.getIstance().removeMessageListener(this);
        BroadcastUtils.unregisterReceiver(activity, receiver);
        BroadcastUtils.unregisterReceiver(activity, pushMsgReceiver);
        super.onDestroy();
    }
}
