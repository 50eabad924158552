/*
 * Fragment that lists the replies of one TopicMessage and passes a tapped reply to its host
 * activity. newInstance stores the message in the argument Bundle, and onCreateView inflates the
 * layout and reads the message back. onActivityCreated then binds the list view, installs the
 * click listener and fills the adapter, in that order, because each step uses fields set by the
 * one before. onAttach casts the host to setOnItemClickCommentListener, so any host activity must
 * implement it. Request callbacks show and hide a wait dialog.
 */
package cn.dortanor.ybt.ui.square.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.ui.square.adapter.SquareDetailCommenAdapter;
import cn.dortanor.common.service.squre.bean.ReplyBean;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

public class SquareDetailCommenFragment extends BaseFragment {

    private ListViewPlus lvp;
    private View view;
    private TopicMessage message;
    private SquareDetailCommenAdapter adapter;

    /**
     * The message travels under the key "message" and must be Serializable; onCreateView reads
     * back the same key.
     */
    public static SquareDetailCommenFragment newInstance(TopicMessage message) {
        SquareDetailCommenFragment fragment = new SquareDetailCommenFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_classzone_datail, null);
        // The message is read here, before onActivityCreated, because setLinister's click handler
        // and setDatas both use it.
        message = (TopicMessage) getArguments().getSerializable("message");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindControl();
        setLinister();
        setDatas();
        initDatas();
    }

    @Override
    public void onSuccessResult(HttpResultBase baseResult) {

    }


    @Override
    public void onFailResult(HttpResultBase baseResult) {

    }

    private void bindControl(){
        lvp = (ListViewPlus) view.findViewById(R.id.classzone_detail_pager_list);
    }
    private void setLinister(){
        lvp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes replyList directly. With the adapter built from
                // that same list, row 2 maps to replyList.get(2).
                ReplyBean bean = message.replyList.get(position);
                listener.onItemClickCommentListener(bean);
            }
        });
    }

    private void initDatas(){

    }
    /**
     * Assigned only in onAttach, from the host activity.
     */
    private setOnItemClickCommentListener listener;
    public interface setOnItemClickCommentListener{
        void onItemClickCommentListener(ReplyBean bean);
    }

    private void setDatas(){
        // With a null or empty replyList, no adapter is created and the list shows nothing.
        if(message.replyList!=null&&message.replyList.size()>0){
            adapter = new SquareDetailCommenAdapter(getActivity(),message.replyList);
            lvp.setAdapter(adapter);
        }
    }

    @Override
    public void onStartResult(int eventWhat, Object obj) {
        // Shown for any request event; onStopResult dismisses it.
        showLoadDialog("请稍等...");
    }

    @Override
    public void onStopResult(int eventWhat, Object obj) {
        DismissLoadDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A failed cast is rethrown with the host's name, so a host without the interface
            // fails at attach time rather than on the first tap.
            listener = (setOnItemClickCommentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnArticleSelectedListener");
        }
    }
}
