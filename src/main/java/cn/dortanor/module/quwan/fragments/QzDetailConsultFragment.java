/*
 * Lists the consultation questions for one activity under a header with a question input, paged in
 * tens. init reads the QxActivityDetail from the arguments, builds the list and asks
 * QuwanConsultPresenter for the first page; later pages are anchored on the last loaded consult
 * id. Submitting a question goes through consultCreate, and its result callback only clears the
 * input.
 */
package cn.dortanor.module.quwan.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.util.ItemEmptyUtil;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.adapter.QuConsultListAdapter;
import cn.dortanor.module.quwan.bean.QwConsult;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.databinding.QuwanFragmentDetailConsultBinding;
import cn.dortanor.module.quwan.databinding.QwItemConsultHeaderBinding;
import cn.dortanor.module.quwan.mvp.IQuwanConsultView;
import cn.dortanor.module.quwan.mvp.QuwanConsultPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = QuwanConsultPresenter.class)
public class QzDetailConsultFragment extends BaseBingingFragment<QuwanFragmentDetailConsultBinding> implements BaseQuickAdapter.RequestLoadMoreListener, IQuwanConsultView {

    private QwItemConsultHeaderBinding headerBinding;
    @PresenterVariable private QuwanConsultPresenter consultPresenter;
    private List<QwConsult> list = new ArrayList<>();
    private QuConsultListAdapter adapter;
    private QxActivityDetail info;

    @Override protected void init(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // init needs arguments holding a QxActivityDetail under "bean"; info is used by every
        // request below.
        info = (QxActivityDetail) bundle.getSerializable("bean");
        initView();
        initData();

    }
    private void initHeaderView() {
        headerBinding = QwItemConsultHeaderBinding.inflate(getLayoutInflater());
        headerBinding.submitBtn.setOnClickListener(v -> {
            String strContent = headerBinding.headerEd.getText().toString();
            // Trimming rejects input made only of spaces as well as an empty field.
            if (TextUtils.isEmpty(strContent.trim())) {
                showToastMsg("请输入您的问题");
                return;
            }

            if (TextUtils.isEmpty(String.valueOf(info.getActivityId()))) {
                showToastMsg("提交参数异常");
                return;
            }

            doSubmitConsult(strContent);

        });
    }

    private void initView() {
        initHeaderView();
        mBinding.consultRv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new QuConsultListAdapter(list);
        // setHeaderAndEmpty keeps the question header visible above the empty picture when there
        // are no consultations.
        adapter.setEmptyView(ItemEmptyUtil.initEmptyView(mActivity,R.mipmap.quwan_empty_consult_bg));
        adapter.setHeaderAndEmpty(true);
        adapter.setHeaderView(headerBinding.getRoot());
        adapter.setOnLoadMoreListener(this);
        mBinding.consultRv.setAdapter(adapter);
    }

    private void initData() {
        // The first request uses anchor "0" and page 1; load-more passes the last item's consult
        // id and "-1" instead.
        consultPresenter.getConsultList("0", info.getActivityId(), "1",1);
    }

    private void doSubmitConsult(String content) {
        consultPresenter.consultCreate(info.getActivityId(),content);
    }

    @Override public void onLoadMoreRequested() {
        // Reads the last item, so it relies on list being non-empty; the page is derived from the
        // count, e.g. 30 items give page 30/10+1 = 4.
        consultPresenter.getConsultList(list.get(list.size() - 1).getConsultId(), info.getActivityId(), "-1",list.size() / 10 + 1);
    }
    @Override public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override public void resultConsultList(boolean isRefresh, List<QwConsult> data) {
        if (isRefresh){
            list.clear();
        }
        list.addAll(data);
        adapter.notifyDataSetChanged();
        // Fewer than 10 items ends load-more; a full page of 10 leaves it open.
        if (data.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override public void resultConsultCreate(Data data) {
        // Only the input is cleared; the list is not reloaded here, so the new question is not
        // added to it.
        headerBinding.headerEd.setText("");
        showToastMsg("提交成功，客服小二会尽快回复哦！");
    }
}
