/*
 * Shows a paged list of received surveys with pull-to-refresh and load-more, fetches pages through
 * FormPresenter, and opens a screen chosen from each survey's type, submit status and status.
 * Pages come back through resultFormReceivedListGet, which replaces or extends the list shared
 * with the adapter. When a fill-in screen returns RESULT_OK, the matching row is marked submitted
 * locally rather than refetched.
 */
package cn.dortanor.module.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.form.SurveyReceived;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.form.adapter.FormReceivedAdapter;
import cn.dortanor.module.form.databinding.FormActivityBinding;
import cn.dortanor.module.form.mvp.FormPresenter;
import cn.dortanor.module.form.mvp.IFormView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = FormPresenter.class)
public class FormActivity extends BaseBindingActivity<FormActivityBinding> implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        IFormView {

    /**
     * Request code for the fill-in screens; onActivityResult matches it before marking a row
     * submitted.
     */
    public static int RESULT_FORM_COMMIT = 100;

    /**
     * The adapter holds this same list object, so every change is followed by
     * notifyDataSetChanged.
     */
    private List<SurveyReceived> list = new ArrayList<>();
    /**
     * Used both as the request size and to decide whether another page may exist.
     */
    private static int PAGE_SIZE = 10;

    private FormReceivedAdapter adapter;

    @PresenterVariable
    private FormPresenter presenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run before initEvent, which sets a click listener on the adapter created
        // there; initData then starts the first load.
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(manager);
        adapter = new FormReceivedAdapter(list);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(this, R.mipmap.form_null_bg));
    }

    private void initEvent() {
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.titleView.setLeftClick(view -> {
            onBackPressed();
        });
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            SurveyReceived model = list.get(position);
            // For type 1, only an unsubmitted survey with status 2 opens the fill-in form for a
            // result; everything else opens the progress screen.
            if (model.getType() == 1) {
                if (model.getSubmitStatus() == 0 && model.getStatus() == 2) {
                    ARouter.getInstance().build("/form/FormInfoActivity")
                            .withSerializable("surveyReceived", model)
                            .withInt("position", position)
                            .withInt("surveyId", model.getSurveyId())
                            .navigation(this, RESULT_FORM_COMMIT);
                } else {//跳转进度
                    ARouter.getInstance().build("/form/FormReceivedScheduleActivity").withSerializable("surveyReceived", model).navigation();
                }
            } else if (model.getType() == 0) {
                // For type 0, an unsubmitted survey opens the form at status 2 or the preview at
                // status 3, and any other status does nothing. A submitted survey opens the filled
                // view. Types other than 0 and 1 ignore the tap.
                if (model.getSubmitStatus() == 0) {
                    if (model.getStatus() == 2) {
                        ARouter.getInstance().build("/form/FormInfoActivity").withSerializable("surveyReceived", model).withInt("position", position).withInt("surveyId", model.getSurveyId()).navigation(this, RESULT_FORM_COMMIT);
                    } else if (model.getStatus() == 3) {

                        //跳转预览，不需要再填写了
                        ARouter.getInstance().build("/form/FormPreviewActivity").withSerializable("surveyReceived", model).navigation();
                    }
                } else {
                    ARouter.getInstance().build("/form/FormFilledActivity")
                            .withInt("surveyId", model.getSurveyId())
                            .withInt("stuId", model.getStuId())
                            .withInt("type", model.getType())
                            .withLong("endTime", model.getEndTime())
                            .withInt("status", model.getStatus())
                            .withString("stuName", model.getStuName())
                            .navigation();
                }
            }

        }));
    }

    private void initData() {
        SharePrefUtil.getInstance().saveSurveyNewMsgNum(0);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.formReceivedList(true, 1, PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages are 1-based and use integer division: with 20 rows loaded, 20 / 10 + 1 requests
        // page 3.
        presenter.formReceivedList(false, list.size() / PAGE_SIZE + 1, PAGE_SIZE);
    }

    @Override
    public void resultFormReceivedListGet(boolean isRefresh, List<SurveyReceived> list) {
        mBinding.refreshLayout.setRefreshing(false);
        if (isRefresh) {
            // Clearing only on refresh lets load-more pages append to the rows already shown.
            this.list.clear();
        }
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // A full page means more rows may follow. A shorter page, including an empty one, calls
        // loadMoreEnd and stops further requests.
        if (list.size() >= PAGE_SIZE) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoading() {
        // The full loading indicator appears only while nothing is listed, so refreshes over
        // existing rows rely on the swipe indicator.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_FORM_COMMIT) {
            // Reads the returned position, defaulting to 0, and marks that row submitted. A later
            // tap on that row then takes the submitted branch instead of reopening the form.
            int position = data.getIntExtra("position", 0);
            list.get(position).setSubmitStatus(1);
            adapter.notifyDataSetChanged();
        }
    }
}
