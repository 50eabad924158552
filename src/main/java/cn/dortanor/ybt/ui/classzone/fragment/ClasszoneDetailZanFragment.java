/*
 * Lists the likes of one class-zone message. newInstance stores the message in the arguments,
 * onCreateView inflates the shared detail layout and reads the message back, and onActivityCreated
 * binds the list and attaches an adapter over message.zans. It sends no requests of its own.
 */
package cn.dortanor.ybt.ui.classzone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment;
import cn.dortanor.ybt.ui.classzone.adapter.ClasszoneDetailZanAdapter;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMessage;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

public class ClasszoneDetailZanFragment extends BaseFragment {

    private View view;
    private ListViewPlus lvp;

    ClasszoneDetailZanAdapter adapter;
    private ClasszoneMessage message;


    public ClasszoneDetailZanFragment() {
    }

    public static ClasszoneDetailZanFragment newInstance(ClasszoneMessage msg) {
        ClasszoneDetailZanFragment fragment = new ClasszoneDetailZanFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView.
        args.putSerializable("message", msg);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_classzone_datail, null);
        // A fragment created without newInstance has no "message" argument, and setDatas would
        // then dereference null.
        message = (ClasszoneMessage) getArguments().getSerializable("message");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so view and message are already set when bindControl and
        // setDatas use them. bindControl has to come before setDatas, which needs lvp.
        super.onActivityCreated(savedInstanceState);
        bindControl();
        setLinister();
        setDatas();
        initDatas();
    }


    private void bindControl() {
        lvp = (ListViewPlus) view.findViewById(R.id.classzone_detail_pager_list);

    }

    private void setLinister() {

    }

    private void setDatas() {
        // The adapter is given message.zans, the list carried in with the message.
        adapter = new ClasszoneDetailZanAdapter(getActivity(), message.zans);
        lvp.setAdapter(adapter);
    }

    private void initDatas() {

    }

    @Override
    public void onStartResult(int whichRequest, Object object) {

    }

    @Override
    public void onStopResult(int whichRequest, Object object) {

    }

    @Override
    public void onSuccessResult(HttpResultBase r) {

    }

    @Override
    public void onFailResult(HttpResultBase r) {

    }

}
