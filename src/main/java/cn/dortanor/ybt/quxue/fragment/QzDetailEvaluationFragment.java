/*
 * Shows the reviews of one activity under a header that gives its average score as text and as
 * stars. The activity detail comes from the "bean" argument: its score fills the header and its id
 * goes into each request. The first request is sent from initView and later ones from the
 * adapter's loadMore, which passes the last evaluateId as a reference. Replies are appended to
 * list, and after each request onStopResult shows either the list or the empty layout. isLoadmore
 * is true while a call with id 1 is in flight and holds back further load-more requests.
 */
package cn.dortanor.ybt.quxue.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.quxue.QuXueProgramDetailActivity;
import cn.dortanor.ybt.quxue.adapter.QzEvaluationAdapter;
import cn.dortanor.ybt.quxue.bean.Evaluates;
import cn.dortanor.ybt.quxue.network.YBT_QuGetOrganEvaluateRequest;
import cn.dortanor.ybt.quxue.network.YBT_QuGetOrganEvaluatelResponse;

import com.lzy.widget.vertical.VerticalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情-->评价
 */

public class QzDetailEvaluationFragment extends BaseFragment2 implements QzEvaluationAdapter.QzEvaluationListener {
    VerticalListView lv;
    List<Evaluates> list;
    QuXueProgramDetailActivity activity;
    QzEvaluationAdapter adapter;
    QxActivityDetail info;
    LinearLayout nullIv;
    View headerView;
    private static final int EVALUATE_LOADMORE=1;
    private static final int EVALUATE_REFRESH=0;
    TextView headleNum;
    RatingBar headlerRatingBar;
    private boolean isLoadmore;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created here, before initView builds the adapter on it.
        list=new ArrayList<>();
        info = (QxActivityDetail) getArguments().getSerializable("bean");
        return inflater.inflate(R.layout.fragment_qz_detail_evaluation, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    private void initView(View view) {
        lv = (VerticalListView) view.findViewById(R.id.qx_detail_evaluation_lv);
        nullIv = (LinearLayout) view.findViewById(R.id.qx_detail_evaluation_null_layout);
        headerView = LayoutInflater.from(activity).inflate(R.layout.item_qz_evaluation_header, null);
        headleNum = (TextView) headerView.findViewById(R.id.item_qz_evaluation_num);
        headlerRatingBar = (RatingBar) headerView.findViewById(R.id.item_qz_evaluation_ratingbar);
        // A missing or non-numeric activityScore is shown as 0. It sets both the score text and
        // the stars. The header is added here, before setAdapter.
        handleEvaluateHeader(parseScore(info.getActivityScore()));
        adapter = new QzEvaluationAdapter(activity, list,QzDetailEvaluationFragment.this);
        lv.setAdapter(adapter);
        doRefresh();
    }

    /**
     * Example: "4.5" gives 4.5f, while null or "abc" gives 0f instead of throwing.
     */
    private float parseScore(String score) {
        try {
            return score == null ? 0f : Float.parseFloat(score);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private void doRefresh() {
        // Sent with call id EVALUATE_LOADMORE (1), so onStartResult also sets isLoadmore for this
        // first load, and loadMore calls are skipped until it ends.
        YBT_QuGetOrganEvaluateRequest request = new YBT_QuGetOrganEvaluateRequest(EVALUATE_LOADMORE, "", "", String.valueOf(info.getActivityId()));
        SendRequets(request,"post",false);

    }
    private void doLoadmore() {
        // Skips the request while a call with id 1 is running, so repeated footer triggers send
        // only one. The reference is the last loaded evaluateId, or "0" when list is empty.
        if(!isLoadmore){
            YBT_QuGetOrganEvaluateRequest request = new YBT_QuGetOrganEvaluateRequest(EVALUATE_LOADMORE, "", list!=null&&list.size()>0?list.get(list.size()-1).evaluateId:"0", String.valueOf(info.getActivityId()));
            SendRequets(request,"post",false);
        }
    }


    @Override
    public void onAttach(Activity activity) {

        this.activity = (QuXueProgramDetailActivity) activity;
        super.onAttach(activity);
    }

    private void initValue() {
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Both ids lead to handleEvaluate, which appends; neither clears list.
        switch (result.getCallid()){
            case EVALUATE_REFRESH:
                YBT_QuGetOrganEvaluatelResponse response = (YBT_QuGetOrganEvaluatelResponse) result;
                handleEvaluate(response);
                break;
            case EVALUATE_LOADMORE:
                 response = (YBT_QuGetOrganEvaluatelResponse) result;
                 // Cleared here as well as in onStopResult, whichever runs first.
                 isLoadmore = false;
            handleEvaluate(response);

                break;
        }

    }

    private void handleEvaluate(YBT_QuGetOrganEvaluatelResponse re) {
        if("success".equals(re.datas._rc) && re.datas.resultCode==1){
            // A null resultList counts as empty. Replies whose _rc is not "success" or whose
            // resultCode is not 1 change nothing.
            List<Evaluates> tempList = re.datas.resultList != null ? re.datas.resultList : new ArrayList<Evaluates>();
            list.addAll(tempList);
            // The footer shows only for a batch of at least 10: 10 items show it, 7 hide it.
            if(tempList.size()>=10){
                adapter.setShowFoot(true);
            }else{
                adapter.setShowFoot(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 评分头部
     * @param totalRow
     */
    private void handleEvaluateHeader(float totalRow) {

       // Float concatenation always prints a decimal: 4.5 gives "4.5分", and 0 gives "0.0分".
       headleNum.setText(totalRow+"分");
        headlerRatingBar.setRating(totalRow);
        lv.addHeaderView(headerView);
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // Clears the flag so a failed page does not block later load-more calls.
        if(result.getCallid()==EVALUATE_LOADMORE){
            //加载更多
            isLoadmore = false;
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        if(callid==EVALUATE_LOADMORE){
            //加载更多
            isLoadmore = true;
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        if(callid==EVALUATE_LOADMORE){
            //加载更多
            isLoadmore = false;
        }
        // Runs after every request, failures included, so an empty list hides the whole list view,
        // header too, and shows the empty layout.
        if(list!=null&&list.size()>0){
            nullIv.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }else{
            nullIv.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadMore() {
        // Adapter callback through QzEvaluationListener; the in-flight guard sits in doLoadmore.
        doLoadmore();
    }
}
