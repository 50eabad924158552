/*
 * Shows the user's consultation list, fetched from the server in pages, with pull-down refresh for
 * newer rows and pull-up loading for older ones. initDatas sends the first page request and clears
 * an unread count. Every response comes back through onSuccessResult, onFailResult and
 * onStopResult, which tell the three request kinds apart by their call id. All branches share
 * list, which the adapter renders. They keep maxId and minId at the consultId of the first and
 * last rows, so the next refresh or load-more can ask relative to them.
 */
package cn.dortanor.ybt.quxue;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.quxue.adapter.QuMyConsultListAdapter;
import cn.dortanor.ybt.quxue.db.QuDBUtil;
import cn.dortanor.ybt.quxue.network.QZ_MyConsultListRequest;
import cn.dortanor.ybt.quxue.network.QZ_MyConsultListResult;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class QuMyConsultActivity extends BaseActivity implements XListView.IXListViewListener{
    RelativeLayout back_area;
    private TextView backbtn;
    TextView tv_title;
    private XListView programListView;
    QuMyConsultListAdapter adapter;
    /**
     * Request ids route the responses: 1 is the first page load, 2 a pull-down refresh and 3 a
     * pull-up load, and onSuccessResult and onFailResult branch on them.
     */
    private int callid = 1;
    private final int callidPullDown = 2;
    private final int callidPullUp = 3;
    LinearLayout nullIv;
    /**
     * Next page to request on pull-up. It advances to pageCurrent + 1 only while the server
     * reports more pages, e.g. pageCurrent "1" of totalPage "3" sets it to 2.
     */
    private int pageNum = 1;
    private List<QZ_MyConsultListResult.ConsultListBean> list = new ArrayList<QZ_MyConsultListResult.ConsultListBean>();
    boolean isRefresh = true; // 用于判断是否下拉刷新
    boolean isLoadMore = true; // 用于判断是上拉加载更多
    String pageSize = "10";
    /**
     * maxId comes from the first row of list and minId from the last. Both are refreshed after
     * each non-empty response and sent as the reference id of refresh and load-more requests.
     */
    private int minId = 0;
    private int maxId = 0;
    /**
     * Set in onRefresh and cleared only when a callidPullDown result arrives, whether it succeeded
     * or failed.
     */
    private boolean isRefreshing = false;//记录是否正在刷新,防止消息重复

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qx_myconsult_list);

    }

    @Override
    public void bindController() {
        back_area = (RelativeLayout) this.findViewById(R.id.back_area);
        tv_title = (TextView)this.findViewById(R.id.tv_title);
        programListView = (XListView) findViewById(R.id.qx_histoty_program_lv);
        nullIv = (LinearLayout) findViewById(R.id.qx_histoty_program_null_iv);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(oncl);
    }

    @Override
    public void initDatas() {
        this.tv_title.setText("咨询");
        adapter = new QuMyConsultListAdapter(list, this);
        programListView.setAdapter(adapter);
        programListView.setOnItemClickListener(oicl);
        // Pull-up loading stays off until a response shows that more pages exist.
        programListView.setPullLoadEnable(false);
        programListView.setXListViewListener(this);

        //获取咨询列表
        QZ_MyConsultListRequest request = new QZ_MyConsultListRequest(callid);
        request.setPageSize(pageSize);
        request.setPage(String.valueOf(pageNum));
        this.SendRequets(request, "post", false);

        // The unread count is cleared as soon as the screen opens, without waiting for the list
        // request to answer.
        QuDBUtil.clearQuMessageUnreadCount(this, "1", "2");
    }

    @Override
    public void setDatas() {
    }

    private View.OnClickListener oncl = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.equals(back_area)) {
                finish();
            }
        }
    };

    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };


    @Override
    public void onSuccessResult(HttpResultBase result) {
        Log.i("chopin", result.content);
        // First page: rows are appended, and the pull-up footer is enabled only when pageCurrent <
        // totalPage. A null or empty resultList leaves list, pageNum and the footer unchanged.
        if (result.getCallid() == this.callid) {
            QZ_MyConsultListResult resultbean = (QZ_MyConsultListResult) result;
            if (resultbean.datas.resultList != null && resultbean.datas.resultList.size() > 0) {
                list.addAll(resultbean.datas.resultList);
                // consultId must parse as an int, or Integer.parseInt throws NumberFormatException
                // here and in the other two branches.
                maxId = Integer.parseInt(list.get(0).consultId);
                minId = Integer.parseInt(list.get(list.size() - 1).consultId);
                adapter.notifyDataSetChanged();
                if (Integer.parseInt(resultbean.datas.pageCurrent) < Integer.parseInt(resultbean.datas.totalPage)) {
                    programListView.setPullLoadEnable(true);
                    pageNum = Integer.parseInt(resultbean.datas.pageCurrent) + 1;
                } else {
                    programListView.setPullLoadEnable(false);
                }
            }
        } else if (result.getCallid() == callidPullDown) {
            programListView.stopRefresh();
            this.isRefreshing = false;

            QZ_MyConsultListResult resultbean = (QZ_MyConsultListResult) result;

            if (resultbean.datas.resultList != null && resultbean.datas.resultList.size() > 0) {
                // Newer rows go in front: templist holds the response followed by the old rows,
                // and list is then refilled in place rather than reassigned, because the adapter
                // was built with this list object.
                List<QZ_MyConsultListResult.ConsultListBean>  templist = new ArrayList<QZ_MyConsultListResult.ConsultListBean>();
                templist.addAll(resultbean.datas.resultList);
                templist.addAll(list);
                list.clear();
                list.addAll(templist);

                maxId = Integer.parseInt(list.get(0).consultId);
                minId = Integer.parseInt(list.get(list.size() - 1).consultId);

                adapter.notifyDataSetChanged();

            }

        } else if (result.getCallid() == callidPullUp) {
            programListView.stopLoadMore();

            QZ_MyConsultListResult resultbean =(QZ_MyConsultListResult) result;
            if (resultbean.datas.resultList != null && resultbean.datas.resultList.size() > 0) {
                // Older rows are appended at the end, then pageNum and the footer follow the same
                // rule as the first load.
                list.addAll(resultbean.datas.resultList);
                maxId = Integer.parseInt(list.get(0).consultId);
                minId = Integer.parseInt(list.get(list.size() - 1).consultId);
                adapter.notifyDataSetChanged();
                if (Integer.parseInt(resultbean.datas.pageCurrent) < Integer.parseInt(resultbean.datas.totalPage)) {
                    programListView.setPullLoadEnable(true);
                    pageNum = Integer.parseInt(resultbean.datas.pageCurrent) + 1;
                } else {
                    programListView.setPullLoadEnable(false);
                }
            }
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // Runs after each request whatever its id, and switches between the empty view and the
        // list depending on whether list holds any rows.
        if (list != null && list.size() > 0) {
            nullIv.setVisibility(View.GONE);
            programListView.setVisibility(View.VISIBLE);
        } else {
            nullIv.setVisibility(View.VISIBLE);
            programListView.setVisibility(View.GONE);
        }
    }

    // 加载失败的回調
    @Override
    public void onFailResult(HttpResultBase result) {
        // Only a failed first load shows a message; failed refreshes and load-mores just close
        // their indicators.
        if (result.getCallid() == this.callid) {
            alertCommonText("列表加载失败");
        }
        if (result.getCallid() == callidPullDown) {
            programListView.stopRefresh();
            this.isRefreshing = false;
        } else if (result.getCallid() == callidPullUp) {
            programListView.stopLoadMore();
        }
    }


    @Override
    public void onRefresh() {
        if(!isRefreshing){
            this.isRefreshing = true;
            // Refresh asks for up to 100 rows in direction "1" relative to maxId, always as page
            // 1; e.g. with rows 58 down to 49 loaded, refConsultId is "58".
            QZ_MyConsultListRequest request = new QZ_MyConsultListRequest(callidPullDown);
            request.setDirection("1");
            request.setPageSize("100");
            request.setPage("1");
            request.setRefConsultId(String.valueOf(maxId));
            SendRequets(request, "post", false);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more has no in-flight guard. It sends direction "-1" from minId with the current
        // pageNum, e.g. refConsultId "49" and page "2" for the same rows.
        QZ_MyConsultListRequest request = new QZ_MyConsultListRequest(callidPullUp);
        request.setDirection("-1");
        request.setPageSize(pageSize);
        request.setPage(String.valueOf(pageNum));
        request.setRefConsultId(String.valueOf(minId));
        SendRequets(request, "post", false);
    }

}
