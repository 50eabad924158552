/*
 * Shows the user's attendance card list. initDatas posts the list request, and the result
 * callbacks drive the progress bar, the RecyclerView and an EmptyLayout overlay that covers it.
 * The flage field is set by the last result and decides what a tap on the empty layout does: after
 * a failure with no cards it retries the request, and after an empty list it opens
 * BindCardActivity. The list field keeps the cards from the last successful response, and
 * onFailResult checks it to decide whether to show the network-error layout.
 */
package cn.dortanor.ybt.fragment.me.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.emptylayout.EmptyLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.BindCardActivity;
import cn.dortanor.ybt.activity.me.network.YBT_MyTimeCardListRequest;
import cn.dortanor.ybt.activity.me.network.YBT_MyTimeCardListResult;
import cn.dortanor.ybt.fragment.me.TimeCard;
import cn.dortanor.ybt.fragment.me.adapter.MyTimeCardListAdapter;
import cn.evrovik.framework.util.NetworkProber;

import java.util.ArrayList;
import java.util.List;

public class MyTimeCardActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView rv_timecard;          //考勤卡列表控件
    MyTimeCardListAdapter adapter;

    /**
     * Callid attached to the list request and compared in both result callbacks, so responses to
     * other requests are ignored here.
     */
    private static final int CALLID_MYCARD_LIST = 0;
    private ProgressBar progressBar;
    private RelativeLayout back_area;
    private TextView tv_title;

    private RelativeLayout rl_addcard;

    //空界面
    private EmptyLayout emptyLayout;
    /**
     * Set to false only when a successful response has no cards. Set back to true when a request
     * fails while no cards are shown.
     */
    private boolean flage = true;//空界面点击行为：true为重新加载，false为跳转绑卡
    /**
     * Holds the cards from the last successful response. The adapter gets this same instance,
     * which is cleared and refilled on each success.
     */
    List<TimeCard> list = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_time_card);
        // Only shows a warning. The layout is set whatever the connectivity.
        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText(getResources().getString(R.string.network_text));
        }
    }

    @Override
    public void bindController() {
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        tv_title = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.title_progressbar);
        rv_timecard = (RecyclerView) findViewById(R.id.rv_timecard);
        emptyLayout = (EmptyLayout) findViewById(R.id.my_time_card_emptylayout);
        //绑定考勤卡
        rl_addcard = (RelativeLayout) findViewById(R.id.rl_addcard);
    }

    @Override
    public void setListener() {
        // Uses the views found in bindController, so bindController must have run before this.
        back_area.setOnClickListener(this);
        rl_addcard.setOnClickListener(this);
        emptyLayout.bindView(rv_timecard);
        emptyLayout.setNoDataIv(R.drawable.my_time_card_no);
        //空界面图片点击事件
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true retries the list request through initDatas, and false sends the user to
                // bind a card.
                if (flage) {
                    initDatas();
                }else{
                    Jump(BindCardActivity.class);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        //请求 我的考勤卡列表数据
        YBT_MyTimeCardListRequest request = new YBT_MyTimeCardListRequest(CALLID_MYCARD_LIST);
        // The response is handled in onSuccessResult or onFailResult, matched by
        // CALLID_MYCARD_LIST.
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {
        tv_title.setText("我的考勤卡");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addcard:
                Jump(BindCardActivity.class);
                break;
            case R.id.back_area:
                // When this activity is the root of its task, finishing it alone would leave no
                // screen behind, so MainActivity is started first. CLEAR_TOP removes anything
                // above an existing MainActivity instance.
                if (isTaskRoot()) {
                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void onStartResult(int callid, Object tag) {
        super.onStartResult(callid, tag);
        // Every request resets the empty layout to HIDE_LAYOUT before the result arrives.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        progressBar.setVisibility(View.GONE);
        if (result.getCallid()==CALLID_MYCARD_LIST) {
            YBT_MyTimeCardListResult response = (YBT_MyTimeCardListResult) result;

            // resultCode 1 means success. Any other code only shows the server's message and
            // leaves the list view as it was.
            if (response.datas.resultCode == 1) {
                // A non-empty result gets a fresh adapter and layout manager on every success. An
                // empty result shows the no-data layout instead.
                if (response.datas.data.size() > 0) {
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
									// Clearing before addAll makes a reload replace the list
									// instead of appending to it. For example, 2 cards followed by
									// a response of 3 gives 3, not 5.
									list.clear();
									list.addAll(response.datas.data);
                    adapter = new MyTimeCardListAdapter(this,list);
                    rv_timecard.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    rv_timecard.setAdapter(adapter);
                } else {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    // Makes a tap on the no-data image open BindCardActivity instead of reloading.
                    flage=false;
                }
            } else {
                alertFailText(response.datas.resultMsg);
            }
        }
    }
    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        if (result.getCallid()==CALLID_MYCARD_LIST) {
            // The error layout appears only when no cards from an earlier success are shown. When
            // cards are shown, they stay visible and only the progress bar is hidden.
            if(list.size() <= 0 || list == null){
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // Makes a tap on the error layout resend the request.
                flage=true;
            }
        }
        progressBar.setVisibility(View.GONE);
    }
}
