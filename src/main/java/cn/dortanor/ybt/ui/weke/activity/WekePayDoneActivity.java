/*
 * Shows the screen after a payment completes, with a two-column grid of recommended items fetched
 * from the server and a way back to the previous page. initDatas reads the launching intent and
 * sends the recommendation request; onSuccessResult matches the reply by call id and passes its
 * list to initRecommend, which builds the adapter and grid. The title bar's back control and the
 * goto button both go through onBackPressed, which broadcasts a refresh for the course before
 * closing.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.weke.adapter.WekeRecommendAdapter;
import cn.dortanor.ybt.ui.weke.bean.Special;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeRecommendRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeRecommendResult;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class WekePayDoneActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.goto_btn)
    Button gotoBtn;

    private String specialId;
    /**
     * Read from the launching intent and sent back in the refresh broadcast when the screen
     * closes; it stays null if the extra was not supplied.
     */
    private String courseId;
    /**
     * Tags the recommendation request so onSuccessResult can tell its reply apart from replies to
     * any other request this activity inherits handling for.
     */
    private final int CALLID_WEKE_RECOMMEND = 2;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weke_pay_done);
    }

    @Override
    public void bindController() {
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed instead of finish so the refresh broadcast is sent
                // on this exit too.
                onBackPressed();
            }
        });
        gotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");

        // Requested only after courseId is read, so the screen's state is complete before any
        // reply can arrive.
        doWekeRecommendRequest();
    }

    @Override
    public void onBackPressed() {
        // Sent before super.onBackPressed so the notice goes out while the activity is still
        // alive; every back press carries the courseId extra, even when it is null.
        BroadcastUtils.sendBroadcastValue(activity,"com.app.weke.notifications.WEKE_DETAIL_REFRESH_ACTION","courseId",courseId);
        super.onBackPressed();
    }

    private void doWekeRecommendRequest() {
        YBT_WekeRecommendRequest request = new YBT_WekeRecommendRequest(CALLID_WEKE_RECOMMEND);
        SendRequets(request, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        super.onSuccessResult(resultBase);
        // Replies with other call ids fall through to the base class handling only.
        if (resultBase.getCallid() == CALLID_WEKE_RECOMMEND) {
            YBT_WekeRecommendResult result = (YBT_WekeRecommendResult) resultBase;
            // The cast is valid only because this call id is used for the recommendation request
            // alone.
            initRecommend(result.datas.getData());
        }
    }

    @Override
    public void onFailResult(HttpResultBase resultBase) {
        super.onFailResult(resultBase);
    }

    @Override
    public void onStartResult(int callId, Object params) {
        super.onStartResult(callId, params);
    }

    @Override
    public void onStopResult(int callId, Object params) {
        super.onStopResult(callId, params);
    }

    private void initRecommend(List<Special> data) {
        // A null list leaves the recycler view with no adapter, so the grid simply stays empty.
        if (null == data) {
            return;
        }

        WekeRecommendAdapter adapter = new WekeRecommendAdapter(data);
        // Two columns, so six items, for example, fill three rows.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the same list the adapter was built on, so the clicked position maps
                // straight to its item.
                Special special = data.get(position);
                Intent intent = new Intent(activity, WeikeCourseDetailActivity.class);
                intent.putExtra("specialId", special.getSpecialId());
                startActivity(intent);
            }
        });
    }
}
