/*
 * Fragment that shows the zan list of one TopicMessage through SquareDetailZanAdapter. It follows
 * the same lifecycle as SquareDetailCommenFragment: newInstance stores the message under
 * "message", onCreateView inflates the shared layout and reads it back, and onActivityCreated
 * binds the list and sets the adapter. There is no click handling, and every request callback is
 * empty.
 */
package cn.dortanor.ybt.ui.square.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.ui.square.adapter.SquareDetailZanAdapter;
import cn.dortanor.common.service.squre.bean.TopicMessage;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

public class SquareDetailZanFragment extends BaseFragment {

    private ListViewPlus lvp;
    private View view;
    private TopicMessage message;

    /**
     * The key "message" must match the one read in onCreateView.
     */
    public static SquareDetailZanFragment newInstance(TopicMessage message) {
        SquareDetailZanFragment fragment = new SquareDetailZanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", message);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout and list id as SquareDetailCommenFragment, so both fragments render into the
        // same kind of list view.
        view = inflater.inflate(R.layout.fragment_classzone_datail, null);
        message = (TopicMessage) getArguments().getSerializable("message");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindControl must run before setDatas, which sets the adapter on lvp.
        bindControl();
        setLinister();
        setDatas();
        initDatas();
    }

    @Override
    public void onSuccessResult(HttpResultBase baseResult) {

    }

    /**
     * Unlike the comment fragment, no load dialog is shown for request events.
     */
    @Override
    public void onStartResult(int eventWhat, Object obj) {

    }

    @Override
    public void onStopResult(int eventWhat, Object obj) {

    }

    @Override
    public void onFailResult(HttpResultBase baseResult) {

    }

    private void bindControl(){
        lvp = (ListViewPlus) view.findViewById(R.id.classzone_detail_pager_list);
    }
    private void setLinister(){

    }
    private void initDatas(){

    }

    private void setDatas(){
        // With a null or empty zans list, no adapter is set and the list stays blank.
        if(message.zans!=null&&message.zans.size()>0){
            SquareDetailZanAdapter adapter = new SquareDetailZanAdapter(getActivity(),message.zans);
            lvp.setAdapter(adapter);
        }
    }

}
