/*
 * Shows the codes of one e-coupon record. It reads the QzEcode passed under the "dataj" extra,
 * gives its activity name and expiry time to the adapter, and fills the list the adapter shares
 * with the record's code list. initView has to run before initData, because initData writes into
 * the adapter that initView creates. Pull-to-refresh is disabled because the data comes only from
 * the intent.
 */
package cn.dortanor.module.order;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.commonlib.databinding.RecyclerViewActivityNormalBinding;
import cn.dortanor.module.order.adapter.QuEcodeAdapter;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.QzEcode;
import cn.dortanor.module.order.bean.QzEcodeInfo;

import java.util.ArrayList;
import java.util.List;

public class MyEcodeDetailActivity extends OrderBaseActivity<RecyclerViewActivityNormalBinding> {

    QuEcodeAdapter adapter;
    List<QzEcodeInfo> list = new ArrayList<>();
    QzEcode item;


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.refreshLayout.setEnabled(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new QuEcodeAdapter(list);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
    }


    public void initData() {

        // Without the extra, the screen shows a missing-parameter toast and closes before it
        // touches the adapter.
        item = (QzEcode) getIntent().getSerializableExtra("dataj");
        if (item == null) {
            showToastMsg("缺少参数!");
            finish();
            return;
        }
        mBinding.titleView.setTitleText("我的电子券");
        adapter.setActivityName(item.activityName);
        adapter.setExpireTime(item.expireTime);
        list.clear();
        list.addAll(item.codeList);
        adapter.notifyDataSetChanged();
    }
}
