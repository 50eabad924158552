/*
 * Shows the history classzone posts of one unit, received as the "bean" intent extra, as a list
 * with pull-to-refresh and load-more. Rows first come from the local database, and then page 1 is
 * requested from the server. Every response arrives through the callbacks keyed by call id. A
 * successful page is parsed, added to the list shared with the adapter, and written back to the
 * database. Paging state lives in isLoadMore and isRefresh: a refresh replaces the list, a
 * load-more appends to it, and with no network a load-more reads the next page from the database
 * instead.
 */
package cn.dortanor.ybt.czda;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.bean.HistoryClasszone;
import cn.dortanor.ybt.classzone.util.HistoryClasszoneDbUtil;
import cn.dortanor.ybt.classzone.util.XmlUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryClasszoneActivity extends BaseActivity implements View.OnClickListener ,  XListView.IXListViewListener{

    /**
     * Call id attached to every history request; the four result callbacks below switch on it to
     * route the outcome.
     */
    private static final int HISTORYCLASSZONE = 0;
    private XListView historylistview;
    private TextView historytitleback;
    HistoryClasszoneActivity activity = this;
    HistoryClasszoneAdapter adapter;
    /**
     * Backing list handed to the adapter by reference, so the activity changes it in place and
     * then calls notifyDataSetChanged.
     */
    List<HistoryClasszone> list;
    private ImageView nullIv;
    YBT_HistoryUnitListResponse.HistoryUnitList_Unit bean;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_history_classzone);
        list = new ArrayList<HistoryClasszone>();
        // Unit whose history is shown; its id keys both the server request and the database query.
        bean = (YBT_HistoryUnitListResponse.HistoryUnitList_Unit) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void bindController() {
        historylistview = (XListView) findViewById(R.id.history_listview);
        historytitleback = (TextView) findViewById(R.id.history_title_back);
        nullIv = (ImageView) findViewById(R.id.history_null_iv);
        mProgressBar = (ProgressBar) findViewById(R.id.history_progressbar);
        historytitleback.setOnClickListener(this);
        historylistview.setPullRefreshEnable(true);
        historylistview.setPullLoadEnable(true);
    }

    @Override
    public void setListener() {
        historylistview.setXListViewListener(this);
    }

    @Override
    public void initDatas() {
        adapter = new HistoryClasszoneAdapter(this, list,bean);
        historylistview.setAdapter(adapter);
    }

    @Override
    public void setDatas() {
        // The cached rows are shown first. The network refresh that follows runs with isRefresh
        // still true, so a successful result clears them and puts page 1 in their place.
        quetyOfflineByDB();
        doRefreshHistoryClasszone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_title_back:
                HistoryClasszoneActivity.this.finish();
                break;

            default:
                break;
        }
    }

    private int pageSize = 20;
    /**
     * Stays true while the last page received was full (pageSize rows); a shorter page means there
     * is nothing more to fetch.
     */
    boolean isLoadMore = true;
    /**
     * 加载下一页记录
     */
    private void doLoadMoreHistoryClasszone() {
        if (!isLoadMore) {
            // Nothing left to fetch, so this only stops the footer spinner and updates the
            // empty-state image.
            onLoad();
            return;
        }
        String openType = "-1";
        // The server continues paging from the msgId of the last row currently shown.
        String position = list.get(list.size() - 1 ).getMsgId()+"";
        // The page number comes from the rows held: with 40 rows, 40 / 20 + 1 = 3, and integer
        // division also gives 3 for 45 rows.
        YBT_HistoryClasszoneListRequest re = new YBT_HistoryClasszoneListRequest(HISTORYCLASSZONE, bean.id,openType, position,list.size()/pageSize+1);
        this.SendRequets(re, "post", false);
    }
    /**
     * 刷新第一页记录
     */
    private void doRefreshHistoryClasszone() {
        String openType = "";
        String position = "";
        YBT_HistoryClasszoneListRequest re = new YBT_HistoryClasszoneListRequest(HISTORYCLASSZONE, bean.id, openType, position,1);
        this.SendRequets(re, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        switch (result.getCallid()) {
            case HISTORYCLASSZONE:

                YBT_HistoryClasszoneResult re = (YBT_HistoryClasszoneResult) result;
                initHistoreClasszone(re);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        switch (result.getCallid()) {
            case HISTORYCLASSZONE:
                alertCommonText("历史班级圈加载失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        switch (callid) {
            case HISTORYCLASSZONE:
                // The blocking dialog appears only while the list is empty; later requests show
                // only the progress bar and the list's own indicators.
                if(list == null || list.size()<=0){
                    showLoadDialog("历史班级圈加载中");
                }
                break;
        }
        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStopResult(int callid, Object tag) {
        DismissLoadDialog();
        // Runs after success and failure alike, so the pull indicators always stop and the empty
        // image matches the list.
        onLoad();
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * True for refreshes, the initial load included, and false after a load-more; it decides
     * whether a successful page replaces the list or extends it.
     */
    private boolean isRefresh = true;
    private void initHistoreClasszone(YBT_HistoryClasszoneResult result) {
        List<HistoryClasszone> tempList = new ArrayList<HistoryClasszone>();
        tempList.clear();
        if (1 == result.datas.resultCode) {
            // Example: a page of 20 rows keeps load-more on, and a page of 7 rows turns it off
            // until the next pull-to-refresh.
            if (result.datas.data.size() < pageSize) {
                isLoadMore = false;
                historylistview.setPullLoadEnable(false);
            } else {
                isLoadMore = true;
                historylistview.setPullLoadEnable(true);
            }
            if (isRefresh) {
                list.clear();
            }
            for (HistoryClasszone bean : result.datas.data) {
                XmlUtil.parseHistoryClasszoneMessage(bean);
                // Each row is stamped with the response's hisId before it is shown and stored.
                bean.setHisId(result.datas.hisId);
                tempList.add(bean);
            }
            list.addAll(tempList);
            if (adapter == null) {
                adapter = new HistoryClasszoneAdapter(this, list,this.bean);
                historylistview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            /**************插入到本地数据库******************/
            HistoryClasszoneDbUtil.getInstance().installAllHistoryClasszone(activity, tempList);
        } else {
            // Any resultCode other than 1 leaves the list untouched and shows the server's message
            // instead.
            alertFailText(result.datas.resultMsg);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh turns paging back on and makes the next successful result replace the
        // list.
        isLoadMore = true;
        isRefresh = true;
        doRefreshHistoryClasszone();
    }
    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Without a network the next page is read from the database, starting after the rows
        // already in the list.
        if (NetworkProber.isNetworkAvailable(activity)) {
            doLoadMoreHistoryClasszone();
        } else {
            quetyOfflineByDB();
        }

    }
    /**
     * Called after every finished request and every database read, so both pull indicators stop
     * and the list or the empty image is shown.
     */
    private void onLoad() {
        historylistview.stopRefresh();
        historylistview.stopLoadMore();
        historylistview.setRefreshTime("刚刚");
        if(list != null && list.size()>0){
            nullIv.setVisibility(View.GONE);
            historylistview.setVisibility(View.VISIBLE);
        }else{
            nullIv.setVisibility(View.VISIBLE);
            historylistview.setVisibility(View.GONE);
        }
    }
    ProgressBar mProgressBar;
    /**
     * 从本地数据库加载离线记录
     */

    private void quetyOfflineByDB() {

        // list.size() is the offset into the stored rows for this unit, so each call continues
        // after what is already displayed.
        List<HistoryClasszone> mListTemp = HistoryClasszoneDbUtil.getInstance().queryAllByHisIdOrPageNo(activity, bean.id, list.size());
        if (mListTemp != null) {
            if (mListTemp.size() < pageSize) {


                isLoadMore = false;
                historylistview.setPullLoadEnable(false);
            } else {

                // A full page only turns pulling back on; isLoadMore keeps its current value.
                historylistview.setPullLoadEnable(true);
            }
            for (HistoryClasszone bean : mListTemp) {
                XmlUtil.parseHistoryClasszoneMessage(bean);
                list.add(bean);
            }

            if (adapter == null) {
                adapter = new HistoryClasszoneAdapter(this, list,this.bean);
                historylistview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

        }
        // Runs even when the query returns null, so the empty image appears when nothing is
        // cached.
        onLoad();

    }
}
