/*
 * Shows the user's time cards from one list request. flage decides what tapping the empty layout
 * does: after a failed request it retries through initDatas, and after an empty successful list it
 * opens BindCardActivity. The title progress bar is shown when a request starts and hidden on
 * success or failure. The back button also starts HomeActivity when this activity is the root of
 * its task.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.attendance.adapter.MyTimeCardListAdapter;
import cn.dortanor.common.service.attendance.TimeCard;
import cn.dortanor.ybt.ui.attendance.network.YBT_MyTimeCardListRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_MyTimeCardListResult;
import cn.dortanor.module.main.HomeActivity;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MyTimeCardActivity extends BaseActivity implements View
        .OnClickListener {

    MyTimeCardListAdapter adapter;
    List<TimeCard> list = new ArrayList<TimeCard>();
    private EmptyLayout emptyLayout;
    private RelativeLayout rl_addcard;
    private RecyclerView rv_timecard;
    private TitleBarView titleView;
    /**
     * Call id 0, matched in the result callbacks.
     */
    private static final int CALLID_MYCARD_LIST = 0x00;
    /**
     * Starts true, so a tap on the empty layout before any result retries the request.
     */
    private boolean flage = true;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_time_card);

        // Only warns; the layout is still set and the request is still sent.
        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText(getResources().getString(R.string.network_text));
        }

    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        rv_timecard = (RecyclerView) findViewById(R.id.rv_timecard);
        emptyLayout = (EmptyLayout) findViewById(R.id
                .my_time_card_emptylayout);
        rl_addcard = (RelativeLayout) findViewById(R.id.rl_addcard);
    }

    @Override
    public void setListener() {

        rl_addcard.setOnClickListener(this);
        emptyLayout.bindView(rv_timecard);
        emptyLayout.setNoDataIv(R.drawable.my_time_card_no);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flage) {
                    initDatas();
                } else {
                    Jump(BindCardActivity.class);
                }
            }
        });

        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nothing lies beneath this activity in the task, HomeActivity is started
                // with NEW_TASK and CLEAR_TOP before finishing, so the task is not left empty.
                if (isTaskRoot()) {
                    Intent intent = new Intent();
                    intent.setClass(MyTimeCardActivity.this, HomeActivity
                            .class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                            .FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });

    }

    @Override
    public void initDatas() {
        // Also called from the empty layout to retry after a failure.
        YBT_MyTimeCardListRequest request = new YBT_MyTimeCardListRequest
                (CALLID_MYCARD_LIST);
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addcard:
                Jump(BindCardActivity.class);
                break;
        }
    }

    @Override
    public void onStartResult(int callId, Object o) {
        super.onStartResult(callId, o);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        titleView.setProgressBarVisiaility(View.VISIBLE);
    }

    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        super.onSuccessResult(resultBase);
        titleView.setProgressBarVisiaility(View.GONE);
        if (resultBase.getCallid() == CALLID_MYCARD_LIST) {
            YBT_MyTimeCardListResult result = (YBT_MyTimeCardListResult)
                    resultBase;
            if (result.datas.resultCode == 1) {
                // An empty successful list shows no-data and switches the empty-layout tap to
                // binding a card.
                if (result.datas.data.size() <= 0) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    flage = false;
                } else {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    list.clear();
                    list.addAll(result.datas.data);
                    // A new adapter and layout manager are created for each non-empty result
                    // instead of refreshing an existing adapter.
                    adapter = new MyTimeCardListAdapter(this, list);
                    rv_timecard.setLayoutManager(new LinearLayoutManager
                            (getApplicationContext()));
                    rv_timecard.setAdapter(adapter);
                }
            } else {
                // Any resultCode other than 1 shows resultMsg and leaves the list as it was.
                alertFailText(result.datas.resultMsg);
            }

        }
    }

    /**
     * 网络请求失败对每一个接口处理
     */
    @Override
    public void onFailResult(HttpResultBase resultBase) {
        super.onFailResult(resultBase);
        if (resultBase.getCallid() == CALLID_MYCARD_LIST) {
            // The network error view and the retry mode apply only when no cards are shown; a
            // failed reload keeps the existing cards.
            if (list.size() <= 0 || list == null) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                flage = true;
            }
        }
        titleView.setProgressBarVisiaility(View.GONE);
    }
}
