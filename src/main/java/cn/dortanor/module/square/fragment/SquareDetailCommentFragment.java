/*
 * Lists the replies of one topic message and forwards taps on a reply to the host activity.
 * newInstance stores the message in the fragment arguments. init reads it back, builds the adapter
 * from its reply list, and only then wires the click handler, which needs the adapter to exist.
 * onAttach captures the host activity as the callback, so the host must implement
 * setOnItemClickCommentListener.
 */
package cn.dortanor.module.square.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dortanor.common.service.squre.bean.ReplyBean;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.module.square.adapter.SquareDetailCommentAdapter;
import cn.dortanor.module.square.databinding.SquareDetailCommentFragmentBinding;

public class SquareDetailCommentFragment extends BaseBingingFragment<SquareDetailCommentFragmentBinding> {

    private SquareDetailCommentAdapter adapter;

    private TopicMessage message;

    public static SquareDetailCommentFragment newInstance(TopicMessage message) {
        SquareDetailCommentFragment fragment = new SquareDetailCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Reads the key written by newInstance. Fragment arguments survive recreation, so the
        // message is available again after a restore.
        message = (TopicMessage) getArguments().getSerializable("message");
        initView();
        initEvent();
    }
    
    private void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        adapter = new SquareDetailCommentAdapter(message.getReplyList());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent(){
        adapter.setOnItemClickListener((bestQuickAdapter,view,i) -> {
            // Position i is looked up in the message's reply list, which relies on the adapter
            // rows following that list's order.
            ReplyBean bean = message.getReplyList().get(i);
            listener.onItemClickCommentListener(bean,view);
        });
    }

    public interface setOnItemClickCommentListener{
        void onItemClickCommentListener(ReplyBean bean,View view);
    }

    private setOnItemClickCommentListener listener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here with a ClassCastException,
            // instead of failing later on the first tap.
            listener = (setOnItemClickCommentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnArticleSelectedListener");
        }
    }
}
