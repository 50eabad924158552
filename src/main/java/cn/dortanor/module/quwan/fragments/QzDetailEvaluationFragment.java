/*
 * Shows the evaluations of one activity: a header with the activity's score and star rating, then
 * a list filled ten items at a time as the user scrolls. init reads the activity from the
 * arguments, builds the header and adapter, and asks the presenter for the first page with cursor
 * "0". Replies arrive through resultEvaluateList or loadMoreFail, and each later request uses the
 * evaluateId of the last item in list as its cursor.
 */
package cn.dortanor.module.quwan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseFragment;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.adapter.QzEvaluationAdapter;
import cn.dortanor.module.quwan.bean.Evaluates;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.databinding.QuwanFragmentDetailEvaluationBinding;
import cn.dortanor.module.quwan.databinding.QwItemEvaluationHeaderBinding;
import cn.dortanor.module.quwan.mvp.IQuwanEvaluateView;
import cn.dortanor.module.quwan.mvp.QuwanEvaluatePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = QuwanEvaluatePresenter.class)
public class QzDetailEvaluationFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, IQuwanEvaluateView {
    private QzEvaluationAdapter adapter;
    private QuwanFragmentDetailEvaluationBinding mBinding;
    private QwItemEvaluationHeaderBinding headerBinding;
    private QxActivityDetail info;

    @PresenterVariable
    private QuwanEvaluatePresenter organPresenter;

    /**
     * Holds every page received so far, in arrival order; its last element supplies the next
     * cursor.
     */
    private List<Evaluates> list = new ArrayList<>();

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = QuwanFragmentDetailEvaluationBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This must run before initView, because the header and every request read info.
        info = (QxActivityDetail) getArguments().getSerializable("bean");
        initView();
    }

    private void initView() {
        // The header binding is created first because setHeaderView below needs it, and the first
        // request goes out only after the adapter is attached.
        initHeaderView();
        adapter = new QzEvaluationAdapter(mActivity, list);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter.setOnLoadMoreListener(this);
        adapter.setHeaderView(headerBinding.getRoot());
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(mActivity, R.mipmap.quwan_empty_evaluation_bg));
        mBinding.recyclerView.setAdapter(adapter);
        doOrganEcaluate("0");
    }

    private void initHeaderView() {
        headerBinding = QwItemEvaluationHeaderBinding.inflate(getLayoutInflater());
        // A missing or non-numeric activityScore is shown as 0. For example, "4.5" gives 4.5,
        // shown as "4.5分".
        float score = parseScore(info.getActivityScore());
        headerBinding.num.setText(String.format("%s分", score));
        headerBinding.ratingbar.setRating(score);
    }

    /**
     * Null is checked first because Float.parseFloat throws NullPointerException, not
     * NumberFormatException, for null.
     */
    private float parseScore(String score) {
        try {
            return score == null ? 0f : Float.parseFloat(score);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // This is cursor paging: the request carries the id of the last shown evaluation instead
        // of a page number.
        doOrganEcaluate(list.get(list.size() - 1).evaluateId);
    }

    private void doOrganEcaluate(String lastId) {
        // An empty agency id together with this activity's id selects the evaluations of one
        // activity.
        organPresenter.getEvaluateList("", lastId, info.getActivityId());
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void resultEvaluateList(boolean isRefresh, List<Evaluates> data) {
        // A refresh replaces the earlier items; otherwise the new page is appended to them.
        if (isRefresh)
            list.clear();
        if (data == null)
            data = new ArrayList<>();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // QuwanApi asks for 10 per page, so a short page means nothing is left: 10 items keep
        // load-more enabled, while 7 end it. A null page counts as empty and also ends it.
        if (data.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

}
