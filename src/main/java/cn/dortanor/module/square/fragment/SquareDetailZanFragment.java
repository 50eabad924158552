/*
 * Shows the likes of one topic message, taken from getZans, in a vertical RecyclerView. The
 * message travels through the fragment arguments: newInstance stores it and init reads it.
 * initView, run from onActivityCreated, then builds the adapter from it, so init must already have
 * run by then.
 */
package cn.dortanor.module.square.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.module.square.adapter.SquareDetailZanAdapter;
import cn.dortanor.module.square.databinding.SquareDetailZanFragmentBinding;

public class SquareDetailZanFragment extends BaseBingingFragment<SquareDetailZanFragmentBinding> {

    private SquareDetailZanAdapter adapter;
    private TopicMessage message;
    public static SquareDetailZanFragment newInstance(TopicMessage message) {
        SquareDetailZanFragment fragment = new SquareDetailZanFragment();
        Bundle args = new Bundle();
        args.putSerializable("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Uses the same "message" key that newInstance writes; a fragment created without
        // newInstance has no arguments to read here.
        message = (TopicMessage) getArguments().getSerializable("message");
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // The adapter is built from whatever list getZans returns at this moment.
        adapter = new SquareDetailZanAdapter(message.getZans());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }
}
