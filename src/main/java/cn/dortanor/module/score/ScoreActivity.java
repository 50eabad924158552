/*
 * Shows a paged, pull-to-refresh list of score sheets and opens the detail screen for a tapped
 * row. Refresh and a tap on the empty view both ask the presenter for page 1, and load-more asks
 * for the next page. The presenter answers through resultScoreList, which replaces or extends the
 * shared scores list that the adapter displays. Pages are taken to hold 20 rows: a full page keeps
 * load-more open, and a shorter one ends it.
 */
package cn.dortanor.module.score;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.score.adapter.ScoreAdapter;
import cn.dortanor.module.score.bean.Score;
import cn.dortanor.module.score.databinding.ScoreActivityMainBinding;
import cn.dortanor.module.score.mvp.IScoreMainView;
import cn.dortanor.module.score.mvp.ScoreMainPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {ScoreMainPresenter.class})
public class ScoreActivity extends BaseBindingActivity<ScoreActivityMainBinding> implements IScoreMainView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ItemEmptyView.OnEmptyClickListener {
    @PresenterVariable
    private ScoreMainPresenter mPresenter;

    private ScoreAdapter adapter;
    // The adapter is built on this same list, which is changed in place before
    // notifyDataSetChanged, so it must not be reassigned.
    private List<Score> scores = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initData();
        initEvent();
    }

    private void initEvent() {
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setColorSchemeResources(ColorUtils.refreshColors());

        mBinding.titleView.setLeftClick(view -> onBackPressed());
        // The template id goes under "scoreId" together with "stuId", the two keys
        // ScoreDetailActivity reads.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int pos) -> {
            Score score = (Score) adapter.getItem(pos);
            if (score != null) {
                Intent intent = new Intent(activity, ScoreDetailActivity.class);
                intent.putExtra("scoreId", score.getTemplateId());
                intent.putExtra("stuId", score.getStuId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
    }

    private void initData() {
        // Resets the stored new-score count to 0 whenever this screen opens.
        SharePrefUtil.getInstance().saveScoreNewMsgNum(0);
        initRecyclerView();
        onRefresh();
    }

    private void initRecyclerView() {
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new ScoreAdapter(scores);
        adapter.setEnableLoadMore(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        initEmptyView(R.mipmap.score_main_data_null);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEmptyView(int image) {
        ItemEmptyView itemEmptyView = new ItemEmptyView(activity);
        itemEmptyView.initData(image);
        itemEmptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(itemEmptyView);
    }

    @Override
    public void showLoading() {
        // The base loading indicator appears only while the list is empty, so reloading over
        // existing rows shows just the swipe spinner or load-more footer.
        if (scores.size() == 0) super.showLoading();
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Stops the pull-to-refresh spinner once loading ends, whatever started the request.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultScoreList(boolean isFresh, List<Score> scores) {
        // A refresh drops old rows and resets the empty view to the no-data image, replacing any
        // network-error image set by an earlier failure.
        if (isFresh) this.scores.clear();
        if (isFresh) initEmptyView(R.mipmap.score_main_data_null);
        this.scores.addAll(scores);
        adapter.notifyDataSetChanged();
        // Here scores is the new page, not the field: 20 or more rows means another page may
        // exist, and fewer ends paging.
        if (scores.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number comes from the rows held: 40 rows gives 40 / 20 + 1 = 3.
        mPresenter.scoreList(scores.size() / 20 + 1);
    }

    @Override
    public void onErrorView(int code, String exceptionData) {
        // An error only swaps the empty view's image, and rows already shown stay; tapping the
        // empty view retries from page 1.
        initEmptyView(R.mipmap.network_error_image);
    }

    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.scoreList(1);
    }

}
