/*
 * Shows the account's students in a RecyclerView so one can be picked and returned to the caller.
 * The adapter receives the shared list, this screen's handler and the card's org_id. When the
 * adapter posts message 1, the handler sends the message's bundle back under "bundle" with result
 * code 200 and closes the screen. The empty layout follows the request lifecycle: it is hidden
 * while loading, shows NODATA for an empty list and NETWORK_ERROR on failure. The flage field
 * decides whether tapping the empty layout refetches the list or opens MyChildrenActivity.
 */
package cn.dortanor.ybt.fragment.me.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.MyChildrenActivity;
import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.activity.me.network.YBT_GeyLeaveStuListRequest;
import cn.dortanor.ybt.activity.me.network.YBT_GeyMyStuLisResult;
import cn.dortanor.ybt.fragment.me.adapter.TCChooseChildListAdapter;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学生
 *
 */
public class CardChooseChildActivity extends BaseActivity implements
        View.OnClickListener {
    private RelativeLayout back_area;
    private RecyclerView chooseChild;
    private EmptyLayout emptyLayout;
    /**
     * The adapter is built in initDatas around the same list instance that onSuccessResult
     * refills.
     */
    TCChooseChildListAdapter adapter;
    private ProgressBar progressBar;
    private TextView tv_title;

    /**
     * 点击空布局时：true 重新请求列表，false 跳转添加孩子
     */
    private boolean flage = true;
    /**
     * This instance is handed to the adapter, so it must be updated in place with clear/addAll;
     * assigning a new list would leave the adapter showing stale data.
     */
    private List<STU> list = new ArrayList<>();
    /**
     *  网络通讯参数
     */
    private final int CALLID = 0;
    /**
     * Set in initDatas before the first request; requestChooseStuList relies on it being filled.
     */
    String account_id = null;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_time_card_choose_child);
        // The connectivity check only shows a notice; initDatas still sends the request, and a
        // failure then ends in onFailResult.
        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText(getResources().getString(R.string.network_text));
        }
    }

    @Override
    public void bindController() {
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        tv_title = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.title_progressbar);
        chooseChild = (RecyclerView) findViewById(R.id.card_choose_child_rv);
        emptyLayout = (EmptyLayout) findViewById(R.id.card_choose_child_emptylayout);

    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(this);
        // The empty layout is bound to the RecyclerView, which it stands in for when it shows
        // NODATA or NETWORK_ERROR.
        emptyLayout.bindView(chooseChild);
        emptyLayout.setNoDataIv(R.drawable.card_child_no_class);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // flage is true at start and after any network failure, so a tap retries; it
                // becomes false only after an empty list.
                if (flage) {
                    requestChooseStuList();
                }else {
                    Jump(MyChildrenActivity.class);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        String org_id = getIntent().getStringExtra("org_id");

        // The handler is given to the adapter so a selection made in a row can reach handleMessage
        // below.
        adapter = new TCChooseChildListAdapter(this, list, handler,org_id);
        chooseChild.setLayoutManager(new LinearLayoutManager(this));
        chooseChild.setAdapter(adapter);
        account_id = SharePrefUtil.getString(getApplicationContext(),
                UserMethod.Key_accountId, "0");
        requestChooseStuList() ;
    }

    /**
     * 请求学生列表
     */
    private void requestChooseStuList() {
        YBT_GeyLeaveStuListRequest request = new YBT_GeyLeaveStuListRequest(CALLID,
                account_id);
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {
        tv_title.setText("选择孩子");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_area:
            finish();
            break;
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        // Each request shows the title spinner and hides any earlier empty or error state before
        // the reply comes in.
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        progressBar.setVisibility(View.GONE);
        if (result.getCallid() == CALLID) {
            YBT_GeyMyStuLisResult response = (YBT_GeyMyStuLisResult) result;
            // A resultCode other than 1 only shows the server message; the list and flage keep
            // their previous values.
            if (response.datas.resultCode == 1) {
                // An empty list switches the empty layout to NODATA and clears flage, so tapping
                // it opens MyChildrenActivity instead of refetching.
                if (response.datas.data.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    list.clear();
                    list.addAll(response.datas.data);
                    // The adapter is notified after the shared list has been refilled, so the rows
                    // redraw with the new data.
                    adapter.notifyDataSetChanged();
                }else {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    flage = false;
                }

            }else {
                alertFailText(response.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        // Resetting flage makes a tap on the network-error layout retry the request, even if an
        // earlier reply had been empty.
        flage = true;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 用来更新UI
     */
    private Handler handler = new Handler() {
        // Message what 1 carries the chosen student in its data bundle. It is returned as the
        // "bundle" extra with result code 200, which is the pair BindChildActivity checks. Any
        // other what is ignored.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("bundle", msg.getData());
                    setResult(200, intent);
                    finish();
                    break;
            }
        }

    };
}
