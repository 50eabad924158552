/*
 * Lists the user's electronic vouchers, showing the locally cached rows first and then replacing
 * them with page 1 from the network. On a first-load or refresh success, the cache table is
 * cleared and refilled with the returned entries; load-more appends each further page to both the
 * list and the cache. onStopResult swaps between the list and an empty-state image depending on
 * whether any rows are loaded. Tapping a row hands its entry to the detail screen as a
 * Serializable extra.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.quxue.adapter.QuEcodeListAdapter;
import cn.dortanor.ybt.quxue.bean.QzEcode;
import cn.dortanor.ybt.quxue.db.QuDBUtil;
import cn.dortanor.ybt.quxue.network.YBT_MyEcodeListRequest;
import cn.dortanor.ybt.quxue.network.YBT_MyEcodeResult;
import cn.dortanor.ybt.view.listViews.XListView;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 趣学电子券列表界面
 */
public class QxMyEcodeListActivity extends BaseActivity implements XListView.IXListViewListener{

    QxMyEcodeListActivity activity = this;
    XListView programListView;
    TextView backBtn;
    boolean isRefresh = true;
    boolean isLoadMore = true;

    private final int callId_refresh = 1;
    private final int callId_more = 2;
    private final int callId_first = 3;
    private int pageNum = 1;

    private final String pageSize = "10";
    /**
     * This list is replaced once in initDatas by the cached rows before the adapter is built;
     * after that it is only changed in place, so the adapter keeps seeing it.
     */
    private List<QzEcode> list = new ArrayList<>();
    private int minId = 0, maxId = 0;
    private boolean isRefreshing = false;
    private QuEcodeListAdapter adapter;
    ImageView nullIv;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qx_my_ecode_list);
    }

    @Override
    public void bindController() {
        programListView = (XListView)findViewById(R.id.qx_my_ecode_list_lv);
        backBtn = (TextView) findViewById(R.id.qx_my_ecod_backbtn);
        nullIv = (ImageView)findViewById(R.id.qx_my_ecode_null_iv);
    }

    @Override
    public void setListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        programListView.setXListViewListener(this);
        programListView.setOnItemClickListener(oicl);
    }

    @Override
    public void initDatas() {
        //先读取数据库
        new QuDBUtil();
        // The cached entries are the adapter's data until the network response arrives, so the
        // screen is not blank while the request runs.
        list = QuDBUtil.selectCodeList(this);

        adapter = new QuEcodeListAdapter(list,this);
        programListView.setAdapter(adapter);
        // Load-more stays off until a response reports further pages.
        programListView.setPullLoadEnable(false);
        //再读取网络
        YBT_MyEcodeListRequest request = new YBT_MyEcodeListRequest(callId_first);
        request.setPageSize("10");
        request.setPage("1");
        request.setDirection("1");
        SendRequets(request, "post",false);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        Log.i("chopin",result.content);
        // The first load and refresh both take this path and replace everything shown.
        if (result.getCallid() == callId_first || result.getCallid() == callId_refresh) {
            programListView.stopRefresh();
            isRefreshing = false;
            YBT_MyEcodeResult response = (YBT_MyEcodeResult)result;
            // The list and the cache are both emptied before the response is checked, so an empty
            // result clears the screen and the stored copy alike.
            list.clear();
            adapter.notifyDataSetChanged();
            //清除数据库，重新填充
            new QuDBUtil();
            QuDBUtil.clearCodeList(this);
            if (response.datas.resultList!=null && response.datas.resultList.size()>0){
                list.clear();
                list.addAll(response.datas.resultList);
                maxId = Integer.parseInt(list.get(0).orderId);
                minId = Integer.parseInt(list.get(list.size()-1).orderId);
                adapter.notifyDataSetChanged();
                if(Integer.parseInt(response.datas.pageCurrent)<Integer.parseInt(response.datas.totalPage)){
                    programListView.setPullLoadEnable(true);
                    // Pull-to-refresh is switched on here only in the branch where more pages
                    // remain.
                    programListView.setPullRefreshEnable(true);
                    pageNum = Integer.parseInt(response.datas.pageCurrent)+1;
                }else{
                    programListView.setPullLoadEnable(false);
                }
                // After a refresh the cache holds page 1; each later load-more adds its page, so
                // the cache mirrors every page loaded since the last refresh.
                insertToDB(response.datas.resultList);
            }else{
                programListView.setPullLoadEnable(false);
            }
        }else if(result.getCallid() == callId_more){
            programListView.stopLoadMore();
            YBT_MyEcodeResult response = (YBT_MyEcodeResult)result;
            if(response.datas.resultList!=null && response.datas.resultList.size()>0){
                list.addAll(response.datas.resultList);
                maxId = Integer.parseInt(list.get(0).orderId);
                minId = Integer.parseInt(list.get(list.size()-1).orderId);
                adapter.notifyDataSetChanged();
                if(Integer.parseInt(response.datas.pageCurrent)<Integer.parseInt(response.datas.totalPage)){
                    programListView.setPullLoadEnable(true);
                    pageNum = Integer.parseInt(response.datas.pageCurrent)+1;
                }else{
                    programListView.setPullLoadEnable(false);
                }
                insertToDB(response.datas.resultList);
            }else{
                // An empty load-more page turns load-more off so no further page is requested.
                programListView.setPullLoadEnable(false);
            }
        }
    }

    /**
     * Writes one cache row per entry, storing the entry's codeList as a JSON string from Gson next
     * to its activity, order and expiry fields.
     */
    private void insertToDB(List<QzEcode> list){
        for(int i = 0;i<list.size();i++){
            QzEcode item = list.get(i);
            String codelist = new Gson().toJson(item.codeList);
            new QuDBUtil();
            QuDBUtil.insertCodeList(this,null,item.activityId,item.activityName,item.orderId,item.expireTime,codelist);
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        if (result.getCallid() == callId_refresh) {
            programListView.stopRefresh();
            isRefreshing = false;
        }else if(result.getCallid() == callId_more){
            programListView.stopLoadMore();
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        // The loading dialog appears only when nothing is on screen yet; for example, opening with
        // cached rows skips the dialog.
        if(null==list || list.size()<=0){
            showLoadDialog("加载中...");
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // This runs after every call, so the empty-state image tracks the list size after each
        // load or failure.
        if(null!=list&&list.size()>0){
            nullIv.setVisibility(View.GONE);
            programListView.setVisibility(View.VISIBLE);
        }else{
            nullIv.setVisibility(View.VISIBLE);
            programListView.setVisibility(View.GONE);
        }
        DismissLoadDialog();
    }

    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intento = new Intent();
            intento.setClass(QxMyEcodeListActivity.this,QxMyEcodeDetailActivity.class);
            // The row position is shifted down by one before indexing list, so the row at position
            // 1 opens list entry 0.
            intento.putExtra("dataj",(Serializable)list.get(position-1));
            startActivity(intento);
        }
    };

    @Override
    public void onRefresh() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        YBT_MyEcodeListRequest request = new YBT_MyEcodeListRequest(callId_refresh);
        request.setDirection("1");
        request.setPageSize("10");
        request.setPage("1");
        SendRequets(request, "post",false);
    }

    @Override
    public void onLoadMore() {
        YBT_MyEcodeListRequest request = new YBT_MyEcodeListRequest(callId_more);
        // Load-more uses the same direction and page size as refresh and differs only in sending
        // the stored pageNum.
        request.setDirection("1");
        request.setPageSize("10");
        request.setPage(String.valueOf(pageNum));
        SendRequets(request, "post",false);
    }

}
