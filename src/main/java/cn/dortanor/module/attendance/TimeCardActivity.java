/*
 * Shows the user's time cards in a list and routes to the add and edit screens. The presenter's
 * resultTimeCardList callback fills cardList, which backs the adapter. An empty result leaves the
 * list as it was and clears flag, which switches the empty view's tap from reloading to adding a
 * card. Tapping a card sends its number, org id, org name and student name to the edit route.
 */
package cn.dortanor.module.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.attendance.TimeCard;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.attendance.adapter.TimeCardAdapter;
import cn.dortanor.module.attendance.base.TimeCardBaseActivity;
import cn.dortanor.module.attendance.databinding.TimeCardActivityBinding;
import cn.dortanor.module.attendance.mvp.TimeCardPresenter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = TimeCardPresenter.class)
public class TimeCardActivity extends TimeCardBaseActivity<TimeCardActivityBinding> implements ItemEmptyView.OnEmptyClickListener {


    private TimeCardAdapter adapter;
    private List<TimeCard> cardList = new ArrayList<>();
    private boolean flag = true;

    @PresenterVariable private TimeCardPresenter presenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        // initView must come before initEvent, which registers the item click on the adapter
        // created there.
        initView();
        initEvent();
        initData();
    }

    private void initView() {

        adapter = new TimeCardAdapter(cardList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mBinding.rvTimecard.setLayoutManager(manager);
        mBinding.rvTimecard.setAdapter(adapter);
        initEmptyView(R.mipmap.time_card_no_data_icon);

    }


    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> {
            // 当前页面是任务栈根页面时，关闭前先进入首页。

            if (isTaskRoot()) {
                // Home opens only when no other activity sits below this one in the task;
                // otherwise finishing returns to the earlier screen.
                ARouter.getInstance().build("/main/home")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
            }
            finish();
        });
        mBinding.rlAddcard.setOnClickListener(v -> addTimeCard());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 跳转时光卡编辑页。

            TimeCard timeCard = cardList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("cardNo", timeCard.getCard_no());
            bundle.putString("orgId", timeCard.getOrg_id());
            bundle.putString("orgName", timeCard.getOrg_name());
            // TextUtils.isEmpty covers both null and "", so the edit screen always gets a stuName
            // string.
            if (TextUtils.isEmpty(timeCard.getStu_name())) {
                bundle.putString("stuName", "");
            } else {
                bundle.putString("stuName", timeCard.getStu_name());
            }

            gotoRouter("/attendance/timeCardEdit", bundle);

        });

    }

    private void initData() {
        presenter.getTimeCardList();
    }

    /**
     * 初始化空布局页
     */
    private void initEmptyView(int resId) {

        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(resId);
        // Taps on the empty view come back to onEmptyClickListener below.
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onEmptyClickListener() {

        // While flag is true, a tap retries the load; after an empty result it opens the add
        // screen instead.
        if (flag) {
            initData();
        } else {
            addTimeCard();

        }
    }


    /**
     * 添加时光卡
     */
    private void addTimeCard() {

        gotoRouter("/attendance/timeCardAdd");
    }

    @Override
    public void resultTimeCardList(List<TimeCard> timeCardList) {

        // A non-empty result replaces the shown cards. An empty one keeps them and sets flag to
        // false, and nothing in this class sets it back to true.
        if (timeCardList.size() > 0) {
            cardList.clear();
            cardList.addAll(timeCardList);
            adapter.notifyDataSetChanged();
        } else {
            flag = false;
        }

    }
}
