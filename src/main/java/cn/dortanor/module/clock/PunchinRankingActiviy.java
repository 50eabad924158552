/*
 * Shows the ranking for one clock-in task. initData reads clockId and clockName from the launching
 * intent and asks the presenter for the ranking; the reply arrives in resultPunchinRanking. That
 * method sorts the reply by index: the first entry fills the meRanking row of the header, the next
 * three fill the three top slots, and the rest go into the list behind the RecyclerView adapter.
 * Tapping a header row or a list item opens the user home route with clockId and that entry's
 * stuId. Error callbacks either close the screen or show a network-error empty view whose retry
 * repeats the request.
 */
package cn.dortanor.module.clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.module.clock.adapter.PunchinRankingAdapter;
import cn.dortanor.module.clock.base.PunchinBaseActivity;
import cn.dortanor.module.clock.bean.PunchinRanking;
import cn.dortanor.module.clock.databinding.PunchinActivityRankingBinding;
import cn.dortanor.module.clock.mvp.PunchinPresenter;
import cn.dortanor.module.clock.view.PunchinRankRuleDialog;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinRankingActiviy extends PunchinBaseActivity<PunchinActivityRankingBinding> {

    @PresenterVariable private PunchinPresenter mPresenter;
    private String clockId;
    private String clockName;
    private PunchinRankingAdapter adapter;
    /**
     * The adapter is given this list in initView. resultPunchinRanking clears and refills it, then
     * calls notifyDataSetChanged.
     */
    private List<PunchinRanking> list = new ArrayList<>();
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // The order matters. initEvent registers listeners on the adapter that initView creates.
        // initData goes last because it sends the request, and the reply needs both the adapter
        // and clockId.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.titleView.setRightTextColor(UiUtils.getColor(R.color.white));
        mBinding.titleView.setRightBackgroudColor(UiUtils.getColor(R.color.transparent));
        mBinding.titleView.setTitleTextColor(UiUtils.getColor(R.color.white));
        mBinding.titleView.setRightText("规则");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PunchinRankingAdapter(list);
        mBinding.recyclerView.setAdapter(adapter);
        // The retry lambda reads clockId when it is clicked, not when it is built, so it sees the
        // value that initData sets afterwards.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.punchin_empty_msg_icon,
                () -> mPresenter.punchinUserRanking(clockId)));
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.titleView.setRightClick(v -> rankRuleDialog());

        adapter.setOnItemClickListener((adapter, view, position) -> {
            PunchinRanking ranking = (PunchinRanking) adapter.getItem(position);
            gotoPunchinUserHome(ranking);
        });

    }

    private void initData() {
        Intent intent = getIntent();
        clockId = intent.getStringExtra("clockId");
        clockName = intent.getStringExtra("clockName");
        mBinding.titleView.setTitleText(clockName);
        mPresenter.punchinUserRanking(clockId);
    }

    @Override
    public void onErrorView(int viewType, String errorMsg) {
        super.onErrorView(viewType, errorMsg);
        // viewType 2 closes the screen. Any viewType above 100 hides the header and swaps in the
        // network-error empty view. Other values get only the base class handling.
        if(viewType == 2) {
            onBackPressed();
        }else if(viewType > 100){

            mBinding.header.rankHeader.setVisibility(View.GONE);
            adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.network_error_image,
                    () -> mPresenter.punchinUserRanking(clockId)));
        }
    }

    /** 进入打卡用户主页 **/
    private void gotoPunchinUserHome(PunchinRanking ranking) {
        // Guards against a null item from adapter.getItem or from a header row.
        if(ranking == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("clockId", clockId);
        bundle.putString("stuId", ranking.getStuId());
        gotoRouter("/clock/PunchinUserHomeActivity", bundle);
    }

    @Override
    public void resultPunchinRanking(List<PunchinRanking> result) {
        // Clearing first stops a retry or a repeated reply from appending a second copy of the
        // tail entries.
        list.clear();
        if(result!=null && result.size()>0){

            // Example: a reply of 6 entries puts index 0 in the me row, indexes 1 to 3 in the top
            // slots, and indexes 4 and 5 in the list, so the adapter shows 2 rows.
            for (int i = 0; i < result.size(); i++) {
                PunchinRanking ranking = result.get(i);
                if(i == 0) {
                    meRanking(ranking.getSeq(), ranking);
                }else if(i == 1) {
                    mBinding.header.rankingNum1.setVisibility(View.VISIBLE);

                    topView(ranking.getSeq(), mBinding.header.topLayout1, ranking,
                            mBinding.header.rankingHeadIv1, mBinding.header.rankingNameTv1, mBinding.header.rankingScoreTv1);
                }else if(i == 2) {

                    mBinding.header.rankingNum2.setVisibility(View.VISIBLE);
                    topView(ranking.getSeq(), mBinding.header.topLayout2, ranking,
                            mBinding.header.rankingHeadIv2, mBinding.header.rankingNameTv2, mBinding.header.rankingScoreTv2);
                }else if(i == 3) {

                    mBinding.header.rankingNum3.setVisibility(View.VISIBLE);
                    topView(ranking.getSeq(), mBinding.header.topLayout3, ranking,
                            mBinding.header.rankingHeadIv3, mBinding.header.rankingNameTv3, mBinding.header.rankingScoreTv3);
                }else {
                    list.add(ranking);
                }
            }

            mBinding.header.rankHeader.setVisibility(View.VISIBLE);
            // The header now holds data. With 4 or fewer entries the list is empty, so the empty
            // view's children are removed to keep the default placeholder from showing under the
            // header.
            initEmptyView();
        }else {
            // A null or empty reply hides the whole header and restores the default empty view,
            // which has a retry.
            mBinding.header.rankHeader.setVisibility(View.GONE);
            adapter.setEmptyView(ItemEmptyUtil.initEmptyView(activity, R.mipmap.punchin_empty_msg_icon,
                    () -> mPresenter.punchinUserRanking(clockId)));
        }

        adapter.notifyDataSetChanged();
    }

    private void topView(int ranking, RelativeLayout relativeLayout, PunchinRanking rank,
                         CircleImageView head, TextView name, TextView score) {
        // The avatar value is turned into a path by ImageUtil, and normal_face_icon is passed as
        // the default image.
        head.setImageUrl(ImageUtil.fileIdImageToPath(rank.getAvatar()), R.mipmap.normal_face_icon);
        name.setText(rank.getStuName());
        score.setText(rank.getScore());

        // The lambda captures this entry, so each slot opens the home of the user it currently
        // shows.
        relativeLayout.setOnClickListener(v -> gotoPunchinUserHome(rank));
    }


    private void meRanking(int ranking, PunchinRanking rank) {
        mBinding.header.meRankingTv.setText(String.valueOf(ranking));
        mBinding.header.meNameTv.setText(rank.getStuName());
        mBinding.header.meScoreTv.setText(rank.getScore());
        mBinding.header.meRankingLayout.setOnClickListener(v -> gotoPunchinUserHome(rank));
    }

    private void rankRuleDialog() {
        PunchinRankRuleDialog ruleDialog = new PunchinRankRuleDialog();
        ruleDialog.show(getSupportFragmentManager(), "rank_rule_delete");
    }

    @SuppressWarnings("ConstantConditions")
    private void initEmptyView(){
        // The adapter's empty view is cast to FrameLayout here. Its children are cleared only when
        // the adapter reports an empty view in use.
        FrameLayout emptyView = (FrameLayout) adapter.getEmptyView();
        if (emptyView != null && adapter.getEmptyViewCount() > 0) {
            emptyView.removeAllViews();
        }
    }
}
