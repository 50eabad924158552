/*
 * Shows a paged list of consultation questions for one special, under a header row whose input box
 * submits a new question. newInstance stores the special id in the arguments, and onCreateView
 * reads it. onViewCreated then builds the list and requests the first page. Every request goes
 * through SendRequets with a call id, and onSuccessResult uses that id to tell a first-page reply
 * (1), a next-page reply (3) and a submit reply (0) apart. The header entry stays at index 0 of
 * list, and both list paths share pageNum.
 */
package cn.dortanor.ybt.ui.weke.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.dortanor.ybt.ui.quxue.fragment.YBT_WekeSpecialConsultRequest;
import cn.dortanor.ybt.ui.weke.activity.WeikeCourseDetailActivity;
import cn.dortanor.ybt.ui.weke.adapter.WeikeConsultAdapter;
import cn.dortanor.module.weke.bean.WeikeConsultListBean;
import cn.dortanor.module.weke.bean.WekeConsultEntity;
import cn.dortanor.ybt.ui.weke.network.YBT_WeikeCreateConsultRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WeikeSpecialConsultListResponse;
import cn.dortanor.ybt.util.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class WeikeCourseConsultFragment extends BaseFragment2 implements BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Call id for the submit request. At 0 it differs from the list ids 1, 2 and 3 derived below,
     * so onSuccessResult can tell the replies apart.
     */
    public static final int SUBMIT_CONSULT = 0;
    private RecyclerView programListView;
    private ImageView nullIv;
    WeikeCourseDetailActivity activity;
    private List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Page counter shared by both list requests: a refresh resets it to 1, and each load more
     * raises it by one before sending.
     */
    private int pageNum = 1;
    /**
     * Page size sent with each list request. initData compares a page against the literal 10, so
     * the two must stay equal for load more to turn on after a full page.
     */
    private int pageSize = 10;
    WeikeConsultAdapter adapter;

    public static WeikeCourseConsultFragment newInstance(String specialId) {
        WeikeCourseConsultFragment fragment = new WeikeCourseConsultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("specialId", specialId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Call ids for the list requests: callid is 1 and the next two are derived from it as 2 and 3.
     * Only 1 (first page) and 3 (next page) are sent here.
     */
    private int callid = 1;
    private  final int callidPullDown = callid + 1;
    private final int callidPullUp = callidPullDown+1;

    private String specialId;

    /**
     * Reads the special id from the arguments, so the fragment must be created through
     * newInstance; without arguments, getArguments returns null and this throws.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        specialId = arguments.getString("specialId");
        return inflater.inflate(R.layout.fragment_weke_detail_consult, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View inflate) {
        programListView = (RecyclerView) inflate.findViewById(R.id.qx_detail_consult_lv);
        nullIv = (ImageView) inflate.findViewById(R.id.qx_detail_consult_null_iv);
        initValue();
    }

    /**
     * Resets list to the header item alone, wires the adapter to the RecyclerView and requests
     * page 1. Load more starts off, and only initData turns it on, after a full page arrives.
     */
    private void initValue() {
        list.clear();
        // 35: header item with the question input
        list.add(new WekeConsultEntity(35,null));
        adapter = new WeikeConsultAdapter(list);
        programListView.addItemDecoration(new DividerItemDecoration(YBTAppliction.getInstance(),1));
        programListView.setLayoutManager(new LinearLayoutManager(YBTAppliction.getInstance()));
        adapter.setOnLoadMoreListener(this, programListView);
        adapter.setEnableLoadMore(false);
        programListView.setAdapter(adapter);
        // Only the header's submit button is handled. Its EditText is looked up at the clicked
        // position. Text that is blank after trimming, such as "   ", raises a prompt instead of a
        // request, while the untrimmed text is what gets sent.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_qz_consult_header_submit_btn) {
                    EditText edit = (EditText) adapter.getViewByPosition(programListView,position,R.id.item_qz_consult_header_ed);
                    String s = edit.getText().toString();
                    if (TextUtils.isEmpty(s.trim())) {
                        alertCommonText("请输入您的问题");
                        return;
                    }
                    doSubmitConsult(s);
                }
            }
        });
        doGetConsultListRefresh();
    }

    private void doGetConsultListRefresh() {
        pageNum = 1;
        YBT_WekeSpecialConsultRequest request = new YBT_WekeSpecialConsultRequest(callid);
        request.setPageSize(String.valueOf(pageSize));
        request.setPageNum(String.valueOf(pageNum));
        request.setSpecialId(specialId);
        SendRequets(request,"post",false);
    }

    /**
     * Raises pageNum before sending, so after the first page this asks for page 2. It uses call id
     * 3, so the reply is appended instead of replacing the list.
     */
    private void doGetConsultListLoadmore() {
        pageNum++;
        YBT_WekeSpecialConsultRequest request = new YBT_WekeSpecialConsultRequest(callidPullUp);
        request.setPageSize(String.valueOf(pageSize));
        request.setPageNum(String.valueOf(pageNum));
        request.setSpecialId(specialId);
        SendRequets(request,"post",false);
    }

    private void doSubmitConsult(String s) {
        YBT_WeikeCreateConsultRequest request = new YBT_WeikeCreateConsultRequest(SUBMIT_CONSULT,specialId,s);
        SendRequets(request,"post",false);
    }

    @Override
    public void onSuccessResult(HttpResultBase base) {
        Log.i("chopin",base.content);
        // A first-page reply rebuilds the list only when it has at least one entry. An empty or
        // null page leaves the current entries and the load-more state unchanged.
        if (base.getCallid() == callid) {
            YBT_WeikeSpecialConsultListResponse result = (YBT_WeikeSpecialConsultListResponse) base;
            if (result.datas.getData() != null && result.datas.getData().size()>0) {
                list.clear();
                list.add(new WekeConsultEntity(35,null));
                initData(result.datas.getData());
            }
        } else if (base.getCallid() == callidPullUp) {
            YBT_WeikeSpecialConsultListResponse result = (YBT_WeikeSpecialConsultListResponse) base;
            // An empty or null page turns load more off in initData.
            initData(result.datas.getData());
        } else if (base.getCallid() == SUBMIT_CONSULT) {
            // resultCode 1 means the question was accepted: the current list is redrawn without
            // fetching again, and a confirmation is shown. Any other code shows the server's
            // message.
            YBT_NetBaseEntityResult result = (YBT_NetBaseEntityResult) base;
            if (1 == result.datas.resultCode) {
                adapter.notifyDataSetChanged();
                alertCommonText("提交成功，小蓓会尽快回复您的！");
            } else {
                alertCommonText(result.datas.resultMsg);
            }
        }
    }

    /**
     * Only the submit request shows the loading dialog; list requests load without it.
     */
    @Override
    public void onStartResult(int callId, Object object) {
        if (callId == SUBMIT_CONSULT) {
            showLoadDialog("加载中...");
        }
    }

    /**
     * Runs after every call, so whichever request finished, the dialog is dismissed and the
     * load-more footer is reset.
     */
    @Override
    public void onStopResult(int callId, Object object) {
        DismissLoadDialog();
        adapter.loadMoreComplete();
    }

    /**
     * Casts the host to WeikeCourseDetailActivity, so attaching this fragment to any other
     * activity throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        this.activity = (WeikeCourseDetailActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Appends each bean after what list already holds, then sets load more from the page size. For
     * example, 10 entries turn it on, while 7 turn it off because a short page is the last one.
     */
    private void initData(List<WeikeConsultListBean> data) {
        if (data != null) {
            for (WeikeConsultListBean bean : data) {
                // 36: consult entry item
                list.add(new WekeConsultEntity(36,bean));
            }
            if (data.size() >= 10) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailResult(HttpResultBase base) {

    }

    @Override
    public void onLoadMoreRequested() {
        doGetConsultListLoadmore();
    }
}
