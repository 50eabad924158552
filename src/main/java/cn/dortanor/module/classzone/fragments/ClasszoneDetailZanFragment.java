/*
 * Lists the approvals (zans) of one class-zone message. newInstance stores the message in the
 * arguments. init builds the adapter over the empty zans list, then initData reads the message
 * back and copies its approvals into that list before refreshing.
 */
package cn.dortanor.module.classzone.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.module.classzone.adapter.ClasszoneDetailZanAdapter;
import cn.dortanor.module.classzone.databinding.ClasszoneDetailZanFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class ClasszoneDetailZanFragment extends BaseBingingFragment<ClasszoneDetailZanFragmentBinding> {

    private ClasszoneDetailZanAdapter adapter;
    private ClasszoneMessage message;
    /**
     * Backing list shared with the adapter; it is filled only once, in initData.
     */
    private List<ClasszoneMsgApproval> zans = new ArrayList<>();

    public ClasszoneDetailZanFragment() {
    }


    public static ClasszoneDetailZanFragment newInstance(ClasszoneMessage message) {
        ClasszoneDetailZanFragment fragment = new ClasszoneDetailZanFragment();
        Bundle argsund = new Bundle();
        argsund.putSerializable("message", message);
        fragment.setArguments(argsund);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters here: the adapter must exist before initData calls notifyDataSetChanged on
        // it.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        adapter = new ClasszoneDetailZanAdapter(zans);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        message = (ClasszoneMessage) bundle.getSerializable("message");
        // Copies into the list rather than replacing it, so the adapter keeps the same list object
        // it was built with.
        zans.addAll(message.getZans());
        adapter.notifyDataSetChanged();
    }

    private void initEvent() {
    }

}
