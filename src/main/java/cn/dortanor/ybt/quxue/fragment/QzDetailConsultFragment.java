/*
 * Shows the consultation list for one activity and lets the user post a new question from a header
 * row above that list. The activity detail comes from the "bean" argument, and its id goes into
 * every request, while the host activity captured in onAttach is used to inflate the header.
 * Requests go out through SendRequets and their replies come back to onSuccessResult, which tells
 * them apart by call id: 1 for the first page, 3 for further pages and 0 for a submitted question.
 * pageNum holds the next page to ask for and is updated from each page reply.
 */
package cn.dortanor.ybt.quxue.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.ybt.base.BaseFragment2;
import cn.dortanor.ybt.quxue.QuXueProgramDetailActivity;
import cn.dortanor.ybt.quxue.adapter.QuConsultListAdapter;
import cn.dortanor.ybt.quxue.network.QZ_ConsultListRequest;
import cn.dortanor.ybt.quxue.network.QZ_ConsultListResult;
import cn.dortanor.ybt.quxue.network.YBT_QxCreateConsultRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxCreateConsultResult;

import com.lzy.widget.vertical.VerticalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情 ->咨询
 */

public class QzDetailConsultFragment extends BaseFragment2 implements QuConsultListAdapter.QzConsultListener {

    private VerticalListView programListView;
    /**
     * Rows shown in the list; page replies change it in place and then notify the adapter.
     */
    private List<QZ_ConsultListResult.ConsultListBean> list = new ArrayList<QZ_ConsultListResult.ConsultListBean>();
    QuXueProgramDetailActivity activity;
    QuConsultListAdapter adapter;

    QxActivityDetail info;
    EditText headerEd;
    Button headerBtn;
    private ImageView nullIv;
    boolean isLoadMore = true;
    String pageSize = "10";
    private int pageNum = 1;
    /**
     * Call id of the first-page request; onSuccessResult matches replies against it, so it must
     * differ from SUBMIT_CONSULT (0) and callidPullUp (3).
     */
    private int callid = 1;
    private final int callidPullDown = 2;
    private final int callidPullUp = 3;
    public static final int SUBMIT_CONSULT = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here because initView and every request need the activity id; if no arguments were
        // set, getArguments() returns null and this line throws.
        info = (QxActivityDetail) getArguments().getSerializable("bean");
        return inflater.inflate(R.layout.fragment_qz_detail_consult, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        programListView = (VerticalListView) view.findViewById(R.id.qx_detail_consult_lv);
        nullIv = (ImageView) view.findViewById(R.id.qx_detail_consult_null_iv);

        // activity is assigned in onAttach, which runs before onCreateView, so it is set by this
        // point.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.item_qz_consult_header, null);
        headerEd = (EditText) headerView.findViewById(R.id.item_qz_consult_header_ed);
        headerBtn = (Button) headerView.findViewById(R.id.item_qz_consult_header_submit_btn);
        headerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String text = headerEd.getText().toString();
                // Whitespace-only input counts as empty and only shows a prompt; the untrimmed
                // text is what gets sent.
                if(TextUtils.isEmpty(text.trim())){
                    QzDetailConsultFragment.this.alertCommonText("请输入您的问题");
                }else if(TextUtils.isEmpty(String.valueOf(info.getActivityId()))){
                    QzDetailConsultFragment.this.alertCommonText("提交参数异常");
                }else{
                    doSubmitConsult(text);
                }
            }
        });
        // Added before initValue sets the adapter, so the question box sits above the consult
        // rows.
        programListView.addHeaderView(headerView);

        initValue();
    }

    /**
     * 页面初始化
     */
    private void initValue() {
        adapter = new QuConsultListAdapter(list, getActivity(),this);
        programListView.setAdapter(adapter);
        doGetConsultListRefresh();

    }

    /**
     * 下拉刷新
     */
    private void doGetConsultListRefresh(){
        // Resets paging for a fresh first page; onSuccessResult moves pageNum forward from the
        // reply.
        pageNum = 1;
        QZ_ConsultListRequest request = new QZ_ConsultListRequest(callid);
        request.setPageSize(pageSize);
        request.setPage(String.valueOf(pageNum));
        request.setActivityId(String.valueOf(info.getActivityId()));
        SendRequets(request,"post",false);
    }

    private void doSubmitConsult(String content){
        // Uses SUBMIT_CONSULT as the call id, so onStartResult shows the loading dialog and
        // onSuccessResult reads the reply as a create result.
        YBT_QxCreateConsultRequest request = new YBT_QxCreateConsultRequest(SUBMIT_CONSULT, String.valueOf(info.getActivityId()), content);
        SendRequets(request,"post",false);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        Log.i("chopin",result.content);
        // First-page reply: the rows are replaced only when the page has items, so an empty page
        // leaves the old rows and footer as they were.
        if(result.getCallid()==callid){
            QZ_ConsultListResult response = (QZ_ConsultListResult) result;
            if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
                list.clear();
                list.addAll( response.datas.resultList);
                // pageCurrent and totalPage arrive as strings and must parse as integers, or
                // parseInt throws. Example: pageCurrent "1" of totalPage "3" shows the footer and
                // sets pageNum to 2; "3" of "3" hides it and leaves pageNum unchanged.
                if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                    adapter.setShowFoot(true);
                    pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
                } else {
                    adapter.setShowFoot(false);
                }
                adapter.notifyDataSetChanged();
            }
        }else if(result.getCallid()==callidPullUp){
        	 QZ_ConsultListResult response = (QZ_ConsultListResult) result;
            if (response.datas.resultList != null && response.datas.resultList.size() > 0) {
                list.addAll(response.datas.resultList);
                if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                    pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
                    adapter.setShowFoot(true);
                } else {
                    adapter.setShowFoot(false);
                }
                adapter.notifyDataSetChanged();
            }
        }else if(result.getCallid()==SUBMIT_CONSULT){
            YBT_QxCreateConsultResult re = (YBT_QxCreateConsultResult) result;
            // Success needs both _rc equal to "success" and resultCode 1; otherwise the server's
            // resultMsg is shown. The input is cleared only on success, and the list is not
            // reloaded.
            if(TextUtils.equals("success",re.datas._rc) && 1==re.datas.resultCode){
                //提交咨询成功
                headerEd.setText("");
                alertCommonText("提交成功，客服小二会尽快回复哦！");
            }else{
                alertCommonText(re.datas.resultMsg);
            }
        }

    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // Runs for any failed call, a submit included, and hides the load-more footer.
        adapter.setShowFoot(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        if(callid==SUBMIT_CONSULT){
            showLoadDialog("加载中");
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // Runs for every call id, not only the submit that opened the dialog.
        DismissLoadDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException under any other host activity type.
        this.activity = (QuXueProgramDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void loadMore() {
        // Adapter callback for the next page. It asks for pageNum as set by the last reply and
        // passes the last row's consultId as a reference, or "0" when the list is empty.
        QZ_ConsultListRequest request = new QZ_ConsultListRequest(callidPullUp);
        request.setDirection("-1");
        request.setPageSize(pageSize);
        request.setPage(String.valueOf(pageNum));
        request.setRefConsultId(list!=null&&list.size()>0?list.get(list.size()-1).consultId:"0");
        request.setActivityId(String.valueOf(info.getActivityId()));
        SendRequets(request,"post",false);
    }
}
