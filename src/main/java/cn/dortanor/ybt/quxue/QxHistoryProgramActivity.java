/*
 * Shows a paged list of past events and opens the detail screen for a tapped row. initDatas loads
 * page 1 with callId_first, pull-to-refresh reloads page 1 with callId_refresh, and load-more asks
 * for pageNum with callId_more. onSuccessResult replaces the list for the first two call ids and
 * appends to it for the third. It enables load-more only while the server's current page is below
 * its total, and advances pageNum to the next page. The adapter and the callbacks share one list
 * that is changed in place.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.quxue.adapter.QuXueHistoryProgramListAdapter;
import cn.dortanor.ybt.quxue.network.YBT_HistoryProgramListRequest;
import cn.dortanor.ybt.quxue.network.YBT_HistoryProgramListResult;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 趣学历史活动界面
 */
public class QxHistoryProgramActivity extends BaseActivity implements XListView.IXListViewListener{

    QxHistoryProgramActivity activity = this;
    private TextView backbtn;
    private XListView programListView;
    private QuXueHistoryProgramListAdapter adapter;

    /**
     * The three call ids let the shared callbacks tell first load, refresh and load-more apart.
     */
    private final int callId_refresh = 1;
    private final int callId_more = 2;
    private final int callId_first  = 3;
    /**
     * The next page to request; for example, pageCurrent "2" with totalPage "5" sets it to 3.
     */
    private int pageNum = 1;
    /**
     * The adapter reads this same list object, so it is only cleared or extended, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<YBT_HistoryProgramListResult.QuXueHistoryProgram>list = new ArrayList<>();
    boolean isRefresh = true;
    boolean isLoadMore = true;
    String pageSize = "10";
    /**
     * These hold the activityId of the first and last loaded rows, parsed as int, so a non-numeric
     * id would throw NumberFormatException in onSuccessResult.
     */
    private int minId = 0, maxId = 0;
    /**
     * Blocks overlapping refreshes; it is cleared when a first-load or refresh result succeeds, or
     * when a refresh fails.
     */
    private boolean isRefreshing = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qx_history_program_list);
    }

    @Override
    public void bindController() {
        backbtn = (TextView) findViewById(R.id.qx_histoty_program_backbtn);
        programListView = (XListView) findViewById(R.id.qx_histoty_program_lv);
    }

    @Override
    public void setListener() {
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        // Relies on bindController having already found programListView.
        adapter = new QuXueHistoryProgramListAdapter(list,this);
        programListView.setAdapter(adapter);
        programListView.setOnItemClickListener(oicl);
        // Load-more stays off until a response shows there are further pages.
        programListView.setPullLoadEnable(false);
        programListView.setXListViewListener(this);
        YBT_HistoryProgramListRequest request = new YBT_HistoryProgramListRequest(callId_first);
        request.setDirection("1");
        // pageSize is already a String, so String.valueOf passes "10" through unchanged.
        request.setPageSize(String.valueOf(pageSize));
        request.setPage("1");
        SendRequets(request, "post",false);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        Log.i("chopin",result.content);
        if (result.getCallid() == callId_first || result.getCallid() == callId_refresh) {
            programListView.stopRefresh();
            isRefreshing = false;
            // The list is emptied before the response is checked, so an empty result leaves an
            // empty list, and the load-more state keeps its previous value.
            list.clear();
            adapter.notifyDataSetChanged();
            YBT_HistoryProgramListResult response = (YBT_HistoryProgramListResult)result;
            if (response.datas.resultList!=null && response.datas.resultList.size()>0){
                list.addAll(response.datas.resultList);
                maxId = Integer.parseInt(list.get(0).activityId);
                minId = Integer.parseInt(list.get(list.size()-1).activityId);
                adapter.notifyDataSetChanged();
                // Compares page numbers as ints; for example, pageCurrent "3" with totalPage "3"
                // turns load-more off and leaves pageNum as it was.
                if(Integer.parseInt(response.datas.pageCurrent)<Integer.parseInt(response.datas.totalPage)){
                    programListView.setPullLoadEnable(true);
                    pageNum = Integer.parseInt(response.datas.pageCurrent)+1;
                }else{
                    programListView.setPullLoadEnable(false);
                }
            }
        }else if(result.getCallid() == callId_more){
            programListView.stopLoadMore();
            YBT_HistoryProgramListResult response = (YBT_HistoryProgramListResult)result;
            if(response.datas.resultList!=null && response.datas.resultList.size()>0){
                list.addAll(response.datas.resultList);
                maxId = Integer.parseInt(list.get(0).activityId);
                minId = Integer.parseInt(list.get(list.size()-1).activityId);
                adapter.notifyDataSetChanged();
                if(Integer.parseInt(response.datas.pageCurrent)<Integer.parseInt(response.datas.totalPage)){
                    programListView.setPullLoadEnable(true);
                    pageNum = Integer.parseInt(response.datas.pageCurrent)+1;
                }else{
                    programListView.setPullLoadEnable(false);
                }
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // Only refresh and load-more failures reset their indicators; a failed first load falls
        // through with no change.
        if (result.getCallid() == callId_refresh) {
            programListView.stopRefresh();
            isRefreshing = false;
        }else if(result.getCallid() == callId_more){
            programListView.stopLoadMore();
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // Dismisses the loading dialog after every call, even though onStartResult never shows one
        // here.
        DismissLoadDialog();
    }

    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            XListView xListView = (XListView)parent;
            // The item is read through the list view rather than from list by index, so the view
            // resolves the position; the null check skips rows that map to no event.
            YBT_HistoryProgramListResult.QuXueHistoryProgram bean = (YBT_HistoryProgramListResult.QuXueHistoryProgram)xListView.getItemAtPosition(position);
            if(null!=bean){
                Intent intent = new Intent(activity, QuXueProgramDetailActivity.class);
                // Passes isHistory "1" so the detail screen receives the event together with its
                // id.
                intent.putExtra("isHistory","1");
                intent.putExtra("activityId",bean.activityId);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onRefresh() {
        // Ignores the pull while a refresh is still in flight, so only one page-1 reload runs at a
        // time.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        YBT_HistoryProgramListRequest request = new YBT_HistoryProgramListRequest(callId_refresh);
        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        request.setPage("1");
        SendRequets(request, "post",false);
    }

    @Override
    public void onLoadMore() {
        YBT_HistoryProgramListRequest request = new YBT_HistoryProgramListRequest(callId_more);
        // Load-more sends direction "-1" and the stored pageNum, while the first load and refresh
        // send direction "1" and page "1".
        request.setDirection("-1");
        request.setPageSize(pageSize);
        request.setPage(String.valueOf(pageNum));
        SendRequets(request, "post",false);
    }
}
