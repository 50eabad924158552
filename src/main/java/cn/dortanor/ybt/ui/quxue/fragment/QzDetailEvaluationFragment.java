/*
 * Shows the reviews of one activity: a header with its score and star rating above a list of
 * review rows, or an empty layout when no rows are loaded. onCreateView creates the list and reads
 * the activity from the "bean" argument. initView fills and adds the header, attaches the adapter
 * and sends the first request. Replies are appended to the shared list. The adapter asks for more
 * through loadMore, which continues after the last loaded evaluateId. While a load-more call id is
 * in flight, the isLoadmore flag keeps a second request from starting.
 */
package cn.dortanor.ybt.ui.quxue.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QzEvaluationAdapter;
import cn.dortanor.ybt.quxue.bean.Evaluates;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuGetOrganEvaluateRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QuGetOrganEvaluatelResponse;

import com.lzy.widget.vertical.VerticalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页 - 评价
 */
public class QzDetailEvaluationFragment extends BaseFragment2 implements QzEvaluationAdapter.QzEvaluationListener{
    /**
     * Call ids for the request. doRefresh and doLoadmore both send EVALUATE_LOADMORE, so the first
     * load is also tracked by isLoadmore and its rows go through that branch.
     */
    private static final int    EVALUATE_REFRESH = 0;   //刷新
    private static final int    EVALUATE_LOADMORE = 1;  //加载更多

    QxActivityDetail info;

    VerticalListView lv;
    LinearLayout nullIv;

    /**
     * Shared with the adapter and only ever appended to, so rows build up across requests; in
     * onStopResult its emptiness decides whether the list or nullIv is shown.
     */
    List<Evaluates> list;

    QzEvaluationAdapter adapter;

    View    headerView;
    TextView headleNum;             //评分大小
    RatingBar   headlerRatingBar;   //评分框

    /**
     * True from onStartResult until the reply, stop or failure of an EVALUATE_LOADMORE call;
     * doLoadmore returns at once while it is set.
     */
    private boolean isLoadmore;    //是否在加载中
    QuXueProgramDetailActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = new ArrayList<>();

        info = (QxActivityDetail) getArguments().getSerializable("bean");

        return inflater.inflate(R.layout.fragment_qz_detail_evaluation,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        lv = (VerticalListView) view.findViewById(R.id.qx_detail_evaluation_lv);
        nullIv = (LinearLayout) view.findViewById(R.id.qx_detail_evaluation_null_layout);

        // activity was set in onAttach, which runs before the view is created.
        headerView = LayoutInflater.from(activity).inflate(R.layout.item_qz_evaluation_header, null);
        headleNum = (TextView) headerView.findViewById(R.id.item_qz_evaluation_num);
        headlerRatingBar = (RatingBar) headerView.findViewById(R.id.item_qz_evaluation_ratingbar);

        // A missing or non-numeric score is shown as 0. The header is added before
        // setAdapter below.
        handleEvaluateHeader(parseScore(info.getActivityScore()));


        adapter = new QzEvaluationAdapter(activity,list,this);
        lv.setAdapter(adapter);

        doRefresh();
    }

    /**
     * Returns 0 for null or unparseable text, e.g. "4.5" gives 4.5f and "abc" gives 0f, so a bad
     * score never stops the page from building.
     */
    private float parseScore(String score) {
        try {
            return score == null ? 0f : Float.parseFloat(score);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private void initValue() {


    }

    private void doRefresh(){
        // The evaluate id argument is empty here, where doLoadmore passes the last loaded id.
        YBT_QuGetOrganEvaluateRequest request = new YBT_QuGetOrganEvaluateRequest(EVALUATE_LOADMORE,"","",String.valueOf(info.getActivityId()));
        SendRequets(request, "post", false);
    }

    private void doLoadmore(){
        if(isLoadmore){
            return;
        }


        // Page anchor: the last loaded row's evaluateId, or "0" when the list is empty.
        String evaluateId = "0";
        if(list!=null && list.size()>0){
            evaluateId = list.get(list.size()-1).evaluateId;
        }
        String activityId = String.valueOf(info.getActivityId());
        YBT_QuGetOrganEvaluateRequest request = new YBT_QuGetOrganEvaluateRequest(EVALUATE_LOADMORE,"",evaluateId,activityId);
        SendRequets(request, "post", false);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = (QuXueProgramDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onSuccessResult(HttpResultBase base) {
        int callid = base.getCallid();
        switch (callid){
            case EVALUATE_REFRESH:
                handleEvaluate((YBT_QuGetOrganEvaluatelResponse) base);
                break;
            case EVALUATE_LOADMORE:
                YBT_QuGetOrganEvaluatelResponse data = (YBT_QuGetOrganEvaluatelResponse) base;
                isLoadmore = false;
                handleEvaluate(data);
                break;
        }
    }

    /**
     * 处理评价列表数据
     * @param data  接口返回的数据
     */
    private void handleEvaluate(YBT_QuGetOrganEvaluatelResponse data){
        // Replies that are not _rc "success" with resultCode 1 leave the list untouched.
        if("success".equals(data.datas._rc)){
            if(data.datas.resultCode == 1){
                List<Evaluates> resultList = data.datas.resultList != null ? data.datas.resultList : new ArrayList<Evaluates>();
                list.addAll(resultList);
                // A batch of 10 or more rows counts as a full page and shows the footer; e.g. 7
                // rows hides it.
                if (resultList.size() >= 10) {
                    adapter.setShowFoot(true);
                } else {
                    adapter.setShowFoot(false);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 处理评价头部
     * @param num   头部的评分
     */
    private void handleEvaluateHeader(float num){
        // Float concatenation prints at least one decimal, e.g. 4.5f gives "4.5分" and 0f gives
        // "0.0分".
        headleNum.setText(num+"分");
        headlerRatingBar.setRating(num);
        // Adds the header to the list view; it is called once, from initView, before the adapter
        // is set.
        lv.addHeaderView(headerView);
    }

    @Override
    public void onFailResult(HttpResultBase base) {
        int callid = base.getCallid();

        switch (callid){
            case EVALUATE_REFRESH:

                break;
            case EVALUATE_LOADMORE:
                // Clears the flag so a later loadMore can try again after a failure.
                isLoadmore = false;
                break;
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        switch (callid){
            case EVALUATE_LOADMORE:
                isLoadmore = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        switch (callid){
            case EVALUATE_LOADMORE:
                isLoadmore = false;
                break;
            default:
                break;
        }

        // Checked after every call ends; when no rows are loaded, the whole list view, header
        // included, is hidden and nullIv is shown.
        if (list != null && list.size() > 0) {
            nullIv.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            nullIv.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMore() {
        // Called by the adapter through QzEvaluationListener.
        doLoadmore();
    }
}
