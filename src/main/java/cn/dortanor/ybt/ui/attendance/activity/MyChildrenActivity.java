/*
 * Lists the user's children, showing cached data first and then the server copy. initDatas posts
 * the JSON cached under "CHILD_LIST" to mHandler. onResume, pull-to-refresh and an empty-layout
 * retry request the list with CALLID, and each success is forwarded to the same handler. The
 * handler replaces list, shows or hides the add-child row, refreshes the adapter and writes the
 * cache back. onStartResult and onStopResult disable and re-enable the swipe layout around each
 * request. Tapping a row opens the child's details, and either QR view opens ChildQcodeActivity.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.module.child.ChildQcodeActivity;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.ui.attendance.adapter.MyStuListAdapter;
import cn.dortanor.ybt.ui.attendance.bean.STU;
import cn.dortanor.ybt.ui.attendance.network.YBT_GeyMyStuLisResult;
import cn.dortanor.ybt.ui.attendance.network.YBT_GeyMyStuListRequest;
import cn.dortanor.ybt.ui.login.activity.RegisterSupplyInfoActivity;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyChildrenActivity extends BaseActivity implements View
          .OnClickListener, SwipeRefreshLayout.OnRefreshListener {
       private TitleBarView titleView;
       private EmptyLayout emptyLayout;
       private RecyclerView lv_mychild;
       private LinearLayout addChild;
       private MyStuListAdapter adapter;
       /**
        * Shared by the adapter and the click listeners, which index it by adapter position, so it
        * must stay in step with what the adapter shows.
        */
       private List<STU> list = new ArrayList<>();
       private SwipeRefreshLayout srl;
       /**
        * Used both as the request call id and as the handler's message code, so cached and fresh
        * data take the same handler path.
        */
       private static final int CALLID = 1;

       @Override
       public void setContentView() {
              setContentView(R.layout.activity_my_children);
       }

       @Override
       public void bindController() {
              titleView = (TitleBarView) findViewById(R.id.title_view);
              srl = (SwipeRefreshLayout) findViewById(R.id.refresh_my_child);
              lv_mychild = (RecyclerView) findViewById(R.id.lv_mychild);
              emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout_mychild);
              addChild = (LinearLayout) findViewById(R.id.rl_addchild);
       }

       @Override
       public void setListener() {
              addChild.setOnClickListener(this);
              srl.setOnRefreshListener(this);
              srl.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,
                         R.color.rl_30d5b0, R.color.rl_5babe7);
              // The empty layout covers the swipe layout when an error or no-data state is set.
              emptyLayout.bindView(srl);
              emptyLayout.setNoDataIv(R.drawable.my_child_no);
              titleView.setLeftClick(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            finish();
                     }
              });
              // The adapter must already exist here; it is created in initDatas.
              adapter.setOnItemClickListener(new BaseQuickAdapter
                         .OnItemClickListener() {
                     @Override
                     public void onItemClick(BaseQuickAdapter adapter, View view,
                            int
                                   position) {
                            Intent intent = new Intent(getApplicationContext(), ChildInfoActivity.class);
                            // Passes the STU at the tapped position, cast to Serializable for the
                            // extra.
                            intent.putExtra("datas", (Serializable) list.get(position));
                            startActivity(intent);
                     }
              });
              adapter.setOnItemChildClickListener(new BaseQuickAdapter
                         .OnItemChildClickListener() {
                     @Override
                     public void onItemChildClick(BaseQuickAdapter adapter, View
                                   view, int position) {
                            switch (view.getId()) {
                                   case R.id.me_chlid_qcode_icon:
                                   case R.id.tv_chlid_qcode_no:
                                          Intent intent = new Intent(getApplicationContext(), ChildQcodeActivity.class);
                                          // Converts this module's STU into the common-service STU
                                          // by serialising to JSON and parsing back, so only
                                          // fields with matching names carry over.
                                          intent.putExtra("stu", GsonUtil.getInstance().toObject(GsonUtil.getInstance().toJson(list.get(position)), cn.dortanor.common.service.classzone.bean.STU.class));
                                          startActivity(intent);
                                          break;
                            }
                     }
              });
              emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                            // State 1 re-sends the list request and state 3 opens
                            // RegisterSupplyInfoActivity with type 0; any other state ignores the
                            // tap.
                            if (emptyLayout.getmErrorState() == 1) {
                                   YBT_GeyMyStuListRequest request = new
                                              YBT_GeyMyStuListRequest(CALLID);
                                   SendRequets(request, "post", false);
                            } else if(emptyLayout.getmErrorState() == 3){
                                   Intent intent = new Intent(MyChildrenActivity.this, RegisterSupplyInfoActivity.class);
                                   intent.putExtra("type",0);
                                   startActivity(intent);
                            }
                     }
              });
       }

       @Override
       public void initDatas() {
              adapter = new MyStuListAdapter(list);
              lv_mychild.setLayoutManager(new LinearLayoutManager
                         (getApplicationContext()));
              lv_mychild.setAdapter(adapter);

              // 先显示缓存的孩子列表
              String str = SharePreTableUtil.selectSharePr
                         (YBTAppliction.getInstance(), "CHILD_LIST");
              // Nothing is posted when no cache exists, so the screen waits for the onResume
              // request.
              if(!TextUtils.isEmpty(str)){
                     Message msg = Message.obtain();
                     // what = 1 matches CALLID, so the cached data is handled exactly like a
                     // server response, including the resultCode check and rewriting the same
                     // cache.
                     msg.what = 1;
                     msg.obj = (new Gson()).fromJson(str, YBT_GeyMyStuLisResult.YBT_MyStuListDatas.class);
                     mHandler.sendMessage(msg);
              }
       }


       private Handler mHandler = new Handler(){
              @Override
              public void handleMessage(Message msg) {
                     super.handleMessage(msg);
                     if(msg.what == CALLID){
                            DismissLoadDialog();
                            YBT_GeyMyStuLisResult.YBT_MyStuListDatas datas = (YBT_GeyMyStuLisResult.YBT_MyStuListDatas) msg.obj;
                            // Only resultCode 1 updates the screen; any other code shows resultMsg
                            // and leaves the current list and cache alone.
                            if(datas.resultCode == 1){
                                   list.clear();
                                   if(datas.data != null && datas.data.size() > 0){
                                          list.addAll(datas.data);
                                          // With 4 or more children the add row is hidden, e.g. 4
                                          // hides it and 3 shows it.
                                          if(datas.data.size() >= 4){
                                                 addChild.setVisibility(View.GONE);
                                          }else {
                                                 addChild.setVisibility(View.VISIBLE);
                                          }
                                   }else{
                                          addChild.setVisibility(View.VISIBLE);
                                          // The no-data view is set only for an empty or null
                                          // result; a non-empty result leaves the layout as
                                          // onSuccessResult or onStartResult set it.
                                          emptyLayout.setErrorType(EmptyLayout.NODATA);
                                   }
                                   adapter.notifyDataSetChanged();
                                   // Stores the whole datas object, so initDatas can parse it back
                                   // as YBT_MyStuListDatas next time.
                                   SharePreTableUtil.insertSharePre(YBTAppliction.getInstance(), "CHILD_LIST", (new Gson())
                                              .toJson(datas));
                            }else{
                                   alertCommonText(datas.resultMsg);
                            }
                     }
              }
       };

       @Override
       protected void onResume() {
              super.onResume();
              // Requests on every resume, so returning from registration or details reloads the
              // list.
              SendRequets(new YBT_GeyMyStuListRequest(CALLID), "post", false);
       }

       @Override
       public void setDatas() {

       }


       @Override
       public void onClick(View v) {
              if (v.equals(addChild)) {
                     Intent intent = new Intent(this, RegisterSupplyInfoActivity.class);
                     intent.putExtra("type",0);
                     startActivity(intent);
              }
       }


       @Override
       public void onStartResult(int callId, Object o) {
              super.onStartResult(callId, o);
              // Swipe is disabled while a request runs and re-enabled in onStopResult.
              srl.setEnabled(false);
              emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
       }

       @Override
       public void onSuccessResult(HttpResultBase resultBase) {
              super.onSuccessResult(resultBase);
              // Hides the empty layout for any successful call before the handler decides whether
              // no-data is needed.
              emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
              if (resultBase.getCallid() == CALLID) {
                     YBT_GeyMyStuLisResult result = (YBT_GeyMyStuLisResult)
                                resultBase;
                     // The result is passed through mHandler instead of updating views here,
                     // joining the cache path.
                     Message message = Message.obtain();
                     message.what = CALLID;
                     message.obj = result.datas;
                     mHandler.sendMessage(message);
              }
       }

       /**
        * 网络请求失败对每一个接口处理
        */
       @Override
       public void onFailResult(HttpResultBase resultBase) {
              super.onFailResult(resultBase);
              if (resultBase.getCallid() == CALLID) {
                     DismissLoadDialog();
              }
              // The network error view appears only when nothing is listed, so cached or earlier
              // rows stay visible after a failed refresh.
              if (list.isEmpty()) {
                     emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
              }
       }

       @Override
       public void onStopResult(int callId, Object o) {
              super.onStopResult(callId, o);
              // Ends the refresh spinner for any call, success or failure.
              srl.setRefreshing(false);
              srl.setEnabled(true);
       }

       @Override
       public void onRefresh() {
              SendRequets(new YBT_GeyMyStuListRequest(CALLID), "post", false);
       }
}
