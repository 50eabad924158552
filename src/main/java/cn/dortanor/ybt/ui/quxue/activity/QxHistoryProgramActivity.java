/*
 * Lists past programs in an XListView with pull-to-refresh and pull-to-load, and opens the detail
 * screen in history mode for a tapped row. initDatas wires the adapter over the shared list, turns
 * load-more off and requests page 1; onRefresh and onLoadMore send further requests tagged with
 * their own call ids. onSuccessResult and onFailResult branch on that id to replace or extend the
 * list and stop the matching list indicator. On success, pageCurrent and totalPage decide whether
 * load-more stays on. pageNum holds the page the next load-more will request.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QuXueHistoryProgramListAdapter;
import cn.dortanor.ybt.ui.quxue.network.YBT_HistoryProgramListRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_HistoryProgramListResult;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class QxHistoryProgramActivity extends BaseActivity implements XListView.IXListViewListener {

    QxHistoryProgramActivity activity = this;
    private TextView backbtn;
    private XListView programListView;
    private QuXueHistoryProgramListAdapter adapter;
    /**
     * The three call ids must stay distinct so the result callbacks can tell the requests apart.
     */
    private final int callId_refresh = 1;
    private final int callId_more = 2;
    private final int callId_first = 3;
    private int pageNum = 1;
    private List<YBT_HistoryProgramListResult.QuXueHistoryProgram> list  =new ArrayList<>();
    boolean isRefresh = true;
    boolean isLoadMore = true;
    /**
     * Held as a string because the request setters take strings; String.valueOf on it returns the
     * same value.
     */
    String pageSize="10";
    private int minId = 0;
    private int maxId = 0;

    /**
     * Guards onRefresh against overlapping refreshes; it is cleared when a first-load or refresh
     * response arrives, or when a refresh fails.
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
    public void setDatas() {

    }

    @Override
    public void initDatas() {
        adapter = new QuXueHistoryProgramListAdapter(list, this);
        programListView.setAdapter(adapter);
        programListView.setOnItemClickListener(oicl );
        // Load-more starts off and is only switched on once a response reports more pages than the
        // current one.
        programListView.setPullLoadEnable(false);
        programListView.setXListViewListener(this);

        YBT_HistoryProgramListRequest request = new YBT_HistoryProgramListRequest(callId_first);

        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        request.setPage("1");
        SendRequets(request, "post", false);


    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
       Log.i("QxHistory", result.content);

        if (result.getCallid() == callId_first || result.getCallid() == callId_refresh) {
            // The refresh indicator is stopped and isRefreshing cleared before the result is
            // inspected, so both happen even for an empty page.
            programListView.stopRefresh();
            isRefreshing = false;
            // Clearing and notifying here empties the screen even when the new page has no rows;
            // in that case load-more keeps whatever state it had.
            list.clear();
            adapter.notifyDataSetChanged();
            YBT_HistoryProgramListResult response = (YBT_HistoryProgramListResult)result;

            if ((response.datas.resultList != null) && (response.datas.resultList.size() > 0) ){

                list.addAll(response.datas.resultList);
                maxId = Integer.parseInt(list.get(0).activityId);
                minId = Integer.parseInt(list.get(list.size() - 1).activityId);
                adapter.notifyDataSetChanged();

                // Example: pageCurrent "1" of totalPage "3" enables load-more and sets pageNum to
                // 2, while page "3" of "3" disables it. Both fields must parse as integers, or
                // parseInt throws.
                if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                    programListView.setPullLoadEnable(true);
                    pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
                } else {
                    programListView.setPullLoadEnable(false);
                }
            }

        } else if (result.getCallid() == callId_more) {
            // The footer is stopped before the result is parsed, so an empty page still ends the
            // loading state.
            programListView.stopLoadMore();
            YBT_HistoryProgramListResult  response = (YBT_HistoryProgramListResult) result;
            // An empty page adds nothing and leaves load-more enabled, so another pull asks for
            // the same pageNum again.
            if (response.datas.resultList != null && response.datas.resultList.size() > 0) {

                list.addAll(response.datas.resultList);
                maxId = Integer.parseInt(list.get(0).activityId);
                minId = Integer.parseInt(list.get(list.size() - 1).activityId);
                adapter.notifyDataSetChanged();
                if (Integer.parseInt(response.datas.pageCurrent) < Integer.parseInt(response.datas.totalPage)) {
                    programListView.setPullLoadEnable(true);
                    pageNum = Integer.parseInt(response.datas.pageCurrent) + 1;
                } else {
                    programListView.setPullLoadEnable(false);
                }
            }

        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // A failed first load has no indicator to stop, so only refresh and load-more failures are
        // handled; the list keeps its current rows.
        if (result.getCallid() == callId_refresh ) {
            programListView.stopRefresh();
            isRefreshing = false;
        } else if(result.getCallid() == callId_more){
            programListView.stopLoadMore();
        }
    }

    @Override
    public void onStartResult(int callid, Object s) {

    }

    @Override
    public void onStopResult(int callid, Object s) {
        DismissLoadDialog();
    }
    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position,
                                long id) {
            YBT_HistoryProgramListResult.QuXueHistoryProgram item = (YBT_HistoryProgramListResult.QuXueHistoryProgram)
                    ((XListView) arg0)
                    .getItemAtPosition(position);

            if (item != null) {

                Intent intent = new Intent(activity, QuXueProgramDetailActivity.class);
                // Every row on this screen is history, so isHistory is always "1", unlike the
                // favourites screen, which decides it from the item's status.
                intent.putExtra("isHistory", "1");
                intent.putExtra("activityId", item.activityId);
                startActivity(intent);
            }

        }

    };

    @Override
    public void onRefresh() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        YBT_HistoryProgramListRequest request = new YBT_HistoryProgramListRequest(callId_refresh);
        request.setDirection("1");
        request.setPageSize(String.valueOf(pageSize));
        request.setPage("1");
        SendRequets(request, "post", false);
    }

    @Override
    public void onLoadMore() {

        YBT_HistoryProgramListRequest request = new YBT_HistoryProgramListRequest(callId_more);
        // Load-more sends direction "-1", while the first load and refresh send "1"; the page
        // number comes from pageNum.
        request.setDirection("-1");
        request.setPageSize(pageSize);
        request.setPage(String.valueOf(pageNum));
        SendRequets(request, "post", false);
    }
}
