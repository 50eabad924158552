/*
 * Shown after a purchase, listing recommended specials in a two-column grid with taps opening
 * their detail screens. initData reads the specialId and courseId extras and makes one
 * recommendation request, whose result refills the list in place. Every way out of the screen goes
 * through onBackPressed, which broadcasts a refresh action carrying courseId before closing.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.module.weke.adapter.WekeRecommendAdapter;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.databinding.ActivityWekePayDoneBinding;
import cn.dortanor.module.weke.mvp.IWekeSpecialView;
import cn.dortanor.module.weke.mvp.WekeSpecialPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The single presenter listed here fills specialPresenter below.
 */
@CreatePresenter(presenter = WekeSpecialPresenter.class)
public class WekePayDoneActivity extends BaseBindingActivity<ActivityWekePayDoneBinding> implements IWekeSpecialView {

    @PresenterVariable
    WekeSpecialPresenter specialPresenter;

    private WekeRecommendAdapter adapter;
    private List<Special> specials = new ArrayList<>();

    /**
     * Read from the intent and sent in the exit broadcast. It is null if the extra was not
     * supplied.
     */
    private String courseId;
    /**
     * Read from the intent but not sent in the exit broadcast, which carries only courseId.
     */
    private String specialId;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        adapter = new WekeRecommendAdapter(specials);
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
        // Goes through onBackPressed rather than finish so the refresh broadcast is still sent.
        mBinding.gotoBtn.setOnClickListener(view -> onBackPressed());

        // Each tapped recommendation opens its detail screen by specialId. A null item at that
        // position is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Special item = (Special) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(activity, WekeCourseDetailActivity.class);
                intent.putExtra("specialId", item.getSpecialId());
                startActivity(intent);
            }
        });
    }

    public void initData() {
        Intent intent = getIntent();
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");


        // Only the recommend list is requested; the ids above are used only when leaving.
        doWekeRecommendRequest();
    }


    private void doWekeRecommendRequest() {
        specialPresenter.wekeSpecialRecommend();
    }

    @Override
    public void resultWekeSpecialDetail(Special data) {

    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void resultWekeSpecialList(boolean result, List<Special> data) {
        // Clears before adding so the grid reflects just the latest response. data must not be
        // null.
        specials.clear();
        specials.addAll(data);
        adapter.notifyDataSetChanged();
    }


    /**
     * The system back key, the title's back button and gotoBtn all arrive here, so the broadcast
     * is sent before super closes the screen, once per exit.
     */
    @Override
    public void onBackPressed() {
        //退出通知刷新数据
        BroadcastUtils.sendBroadcastValue(activity, ReceiverCommon.WEKE_DETAIL_REFRESH_ACTION,
                "courseId", courseId);
        super.onBackPressed();
    }
}
