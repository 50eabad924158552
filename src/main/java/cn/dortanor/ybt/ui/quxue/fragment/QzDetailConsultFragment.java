/*
 * Shows the consultation questions for one activity and lets the user submit a new question from a
 * header above the list. onCreateView reads the activity from the "bean" argument. initView builds
 * the header and adds it to the list, then initValue attaches the adapter and requests the first
 * page. Every reply arrives in onSuccessResult and is routed by call id: 1 replaces the list, 3
 * appends to it, and SUBMIT_CONSULT reports the submit outcome. The adapter calls loadMore through
 * QzConsultListener. list and pageNum are the state shared by refresh, load-more and their
 * replies.
 */
package cn.dortanor.ybt.ui.quxue.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QuConsultListAdapter;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.ybt.ui.quxue.network.QZ_ConsultListRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_ConsultListResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxCreateConsultRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxCreateConsultResult;

import com.lzy.widget.vertical.VerticalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页 - 咨询
 */
public class QzDetailConsultFragment extends BaseFragment2 implements QuConsultListAdapter.QzConsultListener{
    /**
     * Call id of the submit request; it differs from the refresh (1) and load-more (3) ids, so
     * onSuccessResult and onStartResult can tell the replies apart.
     */
    public static final int SUBMIT_CONSULT = 0;

    /**
     * Read unguarded from the "bean" argument, so the fragment must be created with arguments
     * holding that key; every request reads its activity id.
     */
    QxActivityDetail    info;
    /**
     * Set by the cast in onAttach, so the host must be a QuXueProgramDetailActivity or attaching
     * throws ClassCastException; initView uses it to inflate the header.
     */
    QuXueProgramDetailActivity  activity;

    Button  headerBtn;
    EditText headerEd;

    QuConsultListAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so replies change it in place and
     * notifyDataSetChanged shows the result: refresh clears and refills it, and load-more appends
     * without removing duplicates.
     */
    private List<QZ_ConsultListResult.ConsultListBean> list = new ArrayList<>();

    private VerticalListView programListView;
    private ImageView nullIv;

    boolean isLoadMore = true;          //自动加载更多
    String pageSize = "10";             // 每页条数
    /**
     * Page to request next: refresh resets it to 1, and after a non-empty reply it becomes
     * pageCurrent + 1 while pages remain, e.g. pageCurrent "2" of totalPage "5" gives 3.
     */
    private int pageNum = 1;            // 当前页

    private int callid = 1;

    private final int callidPullDown = 2;   //下拉刷新
    private final int callidPullUp = 3;     //上拉加载

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        info = (QxActivityDetail) getArguments().getSerializable("bean");
        return inflater.inflate(R.layout.fragment_qz_detail_consult,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        programListView = (VerticalListView) view.findViewById(R.id.qx_detail_consult_lv);
        nullIv = (ImageView) view.findViewById(R.id.qx_detail_consult_null_iv);

        View          headerView = LayoutInflater.from(activity).inflate(R.layout.item_qz_consult_header, null);
        headerEd = (EditText) headerView.findViewById(R.id.item_qz_consult_header_ed);
        headerBtn = (Button) headerView.findViewById(R.id.item_qz_consult_header_submit_btn);
        headerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = headerEd.getText().toString();
                // A question of only spaces is rejected, but the untrimmed text is what gets
                // submitted.
                if(TextUtils.isEmpty(content.trim())){
                    alertCommonText("请输入您的问题");
                    return;
                }
                if(TextUtils.isEmpty(String.valueOf(info.getActivityId()))){
                    alertCommonText("提交参数异常");

                    return;
                }

                //参数都正确的情况下
                doSubmitConsult(content);
            }
        });

        // The header is added here, before initValue sets the adapter, so it sits above the
        // consult rows.
        programListView.addHeaderView(headerView);

        initValue();
    }

    private void initValue() {
        adapter = new QuConsultListAdapter(list, getActivity(), this);
        programListView.setAdapter(adapter);


        doGetConsultListRefresh();
    }



    private void doGetConsultListRefresh(){
        // Sends page 1, with no direction or reference id.
        pageNum = 1;
        // Uses callid 1, whose reply replaces the list instead of appending to it.
        QZ_ConsultListRequest request = new QZ_ConsultListRequest(callid);
        request.setPageSize(pageSize);
        request.setPage(String.valueOf(pageNum));
        request.setActivityId(String.valueOf(info.getActivityId()));

        SendRequets(request, "post", false);
    }

    private void doSubmitConsult(String content){

        YBT_QxCreateConsultRequest request = new YBT_QxCreateConsultRequest(SUBMIT_CONSULT, String.valueOf(info.getActivityId()), content);
        SendRequets(request, "post", false);
    }

    /**
     * Continues after the last loaded consult: it sends direction "-1", the page in pageNum and
     * the last item's consultId, or "0" when nothing is loaded yet.
     */
    private void doGetConsultListLoadMore(){
        QZ_ConsultListRequest request = new QZ_ConsultListRequest(callidPullUp);
        request.setDirection("-1");
        request.setPageSize(pageSize);
        request.setPage(String.valueOf(pageNum));

        String refConsultId = "0";
        if(list!=null && list.size()>0){
            refConsultId = list.get(list.size()-1).consultId;
        }

        request.setRefConsultId(refConsultId);
        request.setActivityId(String.valueOf(info.getActivityId()));

        SendRequets(request, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase base) {
        Log.i("chopin", base.content);
        if(base.getCallid() == callid){
            QZ_ConsultListResult result = (QZ_ConsultListResult) base;
            // A null or empty reply keeps the current rows and footer as they were.
            if(result.datas.resultList!=null && result.datas.resultList.size()>0){
                list.clear();
                list.addAll(result.datas.resultList);

                // Both page fields are strings parsed as ints, so a non-numeric value throws
                // NumberFormatException here. With pageCurrent "3" and totalPage "3" the footer
                // hides and pageNum stays unchanged.
                if (Integer.parseInt(result.datas.pageCurrent) < Integer.parseInt(result.datas.totalPage)) {
                    adapter.setShowFoot(true);
                    pageNum = Integer.parseInt(result.datas.pageCurrent) + 1;
                } else {
                    adapter.setShowFoot(false);
                }
                adapter.notifyDataSetChanged();
            }
        }else if(base.getCallid() == callidPullUp){
            QZ_ConsultListResult result = (QZ_ConsultListResult) base;
            //列表已经显示了
            if(result.datas.resultList!= null && result.datas.resultList.size()>0){
                list.addAll(result.datas.resultList);
                if (Integer.parseInt(result.datas.pageCurrent) < Integer.parseInt(result.datas.totalPage)) {
                    pageNum = Integer.parseInt(result.datas.pageCurrent) + 1;
                    adapter.setShowFoot(true);
                } else {
                    adapter.setShowFoot(false);
                }

                adapter.notifyDataSetChanged();
            }
        }else if(base.getCallid() == SUBMIT_CONSULT){
            YBT_QxCreateConsultResult result = (YBT_QxCreateConsultResult) base;
            // Success needs both _rc "success" and resultCode 1; any other reply shows the
            // server's resultMsg and leaves the typed question in the box.
            if(TextUtils.equals("success",result.datas._rc) && 1 == result.datas.resultCode){
                //提交成功
                headerEd.setText("");
                alertCommonText("提交成功，客服小二会尽快回复哦！");
            }else{
                alertCommonText(result.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase base) {
        // Runs for any failed call, including a failed submit, and hides the load-more footer.
        adapter.setShowFoot(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        // Only the submit shows a loading dialog; list loads run without one.
        if (callid == SUBMIT_CONSULT)
            showLoadDialog("加载中");
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // Dismissed for every call id, including list loads that never showed the dialog.
        DismissLoadDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = (QuXueProgramDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void loadMore() {
        // Called by the adapter through QzConsultListener; each call sends a new request with the
        // current pageNum.
        doGetConsultListLoadMore();
    }
}
