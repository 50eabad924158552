/*
 * Shows one agency's details and a paged list of its evaluations. The agency id from the launching
 * intent drives a detail request on the first presenter. Its callback fills the header, stores the
 * Organ and its name, and loads the first page of evaluations into the shared list. Further pages
 * come from the evaluation presenter, keyed by the last evaluation's id, and are appended to the
 * same list. The share and agency-activity buttons read the stored Organ and name, so they do
 * nothing until the detail callback has run.
 */
package cn.dortanor.module.quwan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.bean.ShareBean;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.quwan.adapter.OrganEvaluateAdapter;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.Evaluates;
import cn.dortanor.module.quwan.bean.Organ;
import cn.dortanor.module.quwan.bean.OrganData;
import cn.dortanor.module.quwan.databinding.QuwanActivityOrganDetailBinding;
import cn.dortanor.module.quwan.mvp.IQuwanEvaluateView;
import cn.dortanor.module.quwan.mvp.QuwanEvaluatePresenter;
import cn.dortanor.module.quwan.mvp.QuwanPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {
        QuwanPresenter.class,
        QuwanEvaluatePresenter.class
})
public class OrganDetailActivity extends QuwanBaseActivity<QuwanActivityOrganDetailBinding> implements BaseQuickAdapter.RequestLoadMoreListener, IQuwanEvaluateView {
    @PresenterVariable
    private QuwanPresenter mPresenter;
    @PresenterVariable
    private QuwanEvaluatePresenter evaluatePresenter;
    private OrganEvaluateAdapter adapter;
    // Every page of evaluations is added to this list, followed by notifyDataSetChanged on the
    // adapter built from it in initView.
    private List<Evaluates> list = new ArrayList<>();
    private String agencyId;
    private String agencyName;
    // Stays null until resultOrganDetail runs, so the share button can skip clicks made before the
    // detail arrives.
    private Organ data;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run before initEvent, because initEvent registers listeners on the adapter
        // created there; initData runs last so its callbacks find the views and adapter ready.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.evaluateRv.addItemDecoration(new RecyclerviewItemDivider(activity));
        mBinding.evaluateRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OrganEvaluateAdapter(list);
        adapter.setOnLoadMoreListener(this);
        mBinding.evaluateRv.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        mBinding.titleView.setRightClick(v -> {
            if (data != null) {
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(data.getAgencyName());
                // The share link carries the agency id and the current user's id as query
                // parameters; the user id is read when the button is clicked.
                String url = String.format("%s?agencyId=%s&srcybtId=%s", "https://share.example/api/agencyinfo_view.do", data.getAgencyId(), UserMethod.getInstance().getUserId());
                shareBean.setUrl(url);
                shareBean.setImgUrl(data.getCoverImg());
                shareBean.setDescription(data.getDescription());
                ARouter.getInstance().build("/share/main")
                        .withSerializable("shareBean", shareBean)
                        .navigation();
            }
        });
        // Child clicks on an evaluation open the detail page of that evaluation's activity.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Evaluates evaluates = (Evaluates) adapter.getItem(position);
            if (evaluates != null) {
                Intent intent = new Intent(activity, QuwanActDetailActivity.class);
                intent.putExtra("activityId", evaluates.activityId);
                startActivity(intent);
            }
        });
        mBinding.agencyActivity.setOnClickListener(v -> {
            // agencyName is set only by initDetail, so this button stays inert until the detail
            // has loaded.
            if (!TextUtils.isEmpty(agencyName)) {
                Intent intent = new Intent(activity, AgencyActHomeActivity.class);
                intent.putExtra("agencyId", agencyId);
                intent.putExtra("agencyName", agencyName);
                startActivity(intent);
            }
        });
    }

    public void initData() {
        agencyId = getIntent().getStringExtra("agencyId");
        // Without an agency id no request can be built, so the screen shows a message and closes
        // instead.
        if (TextUtils.isEmpty(agencyId)) {
            showToastMsg("缺少机构参数");
            onBackPressed();
            return;
        }
        mPresenter.organDetail(agencyId);
    }

    @Override
    public void onLoadMoreRequested() {
        // The id of the last loaded evaluation serves as the cursor for the next page.
        String evaluateId = list.get(list.size() - 1).evaluateId;
        evaluatePresenter.getEvaluateList(agencyId, evaluateId, null);
    }

    @Override
    public void resultOrganDetail(OrganData organData) {
        initDetail(organData.dataInfo);
        // A missing or empty first page skips organEvaluate and leaves the list untouched.
        if (organData.evaluates != null && organData.evaluates.size() > 0) {
            organEvaluate(true, organData.evaluates);
        }
    }

    @Override
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void resultEvaluateList(boolean refresh, List<Evaluates> evaluates) {
        // Load-more pages are always appended: false is passed whatever refresh flag arrives.
        organEvaluate(false, evaluates);
    }

    private void initDetail(Organ dataInfo) {
        data = dataInfo;
        agencyName = dataInfo.getAgencyName();
        mBinding.titleView.setTitleText(dataInfo.getAgencyName());
        mBinding.titleTv.setText(dataInfo.getAgencyName());
        mBinding.scoreTv.setText(dataInfo.getScore() + "分");
        mBinding.addressTv.setText(dataInfo.getAddress());
        mBinding.phoneTv.setText(dataInfo.getMobile());
        mBinding.descTv.setText(dataInfo.getDescription());
        mBinding.headIv.setImageUrl(dataInfo.getCoverImg());
    }

    private void organEvaluate(boolean refresh, List<Evaluates> evaluates) {
        if (refresh) {
            list.clear();
        }
        // A null page is treated as empty, which then falls through to loadMoreEnd below.
        if (evaluates == null) {
            evaluates = new ArrayList<>();
        }
        list.addAll(evaluates);
        adapter.notifyDataSetChanged();
        // A page of at least 10 items is taken to mean more may follow. For example, 10 items keep
        // load-more on, while 7 items, or an empty or null page, end it.
        if (evaluates.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
