/*
 * Shows a list of relationship options loaded from the server and hands the one the user taps back
 * to the screen that launched it. initDatas binds an adapter to the shared relationlist and sends
 * a request tagged with callid_relation. onSuccessResult refills that same list and posts message
 * 1, so the handler refreshes the adapter on the main thread. A tap makes the tapped entry the
 * only possibly selected one, puts it into the launching intent under "datas" and finishes with
 * RESULT_OK.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.login.adapter.RelationshipListAdapter;
import cn.dortanor.ybt.ui.login.network.YBT_GetRelationshipInfoRequest;
import cn.dortanor.ybt.ui.login.network.YBT_GetRelationshipInfoResponse;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ChooseRelationShipInfoActivity extends BaseActivity {
    private TitleBarView titleView;

    private RelativeLayout back_area;//返回按钮

    private ListView lv_grade_list;
    private Intent intento;
    /**
     * Tags the request so onSuccessResult and onFailResult can pick out this call's response among
     * all results routed through BaseActivity.
     */
    private int callid_relation = 3;
    RelationshipListAdapter adapter;
    /**
     * The adapter reads this exact list instance, so responses must replace its contents in place
     * (clear and addAll) rather than assign a new list, or the adapter would keep showing the old
     * one.
     */
    List<YBT_GetRelationshipInfoResponse.RelationshipBean> relationlist = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_choose_grade_info);
    }

    @Override
    public void bindController() {
        lv_grade_list = (ListView) findViewById(R.id.lv_grade_list);
        titleView = (TitleBarView) findViewById(R.id.title_view);
        back_area = (RelativeLayout) findViewById(R.id.back_area);
    }

    @Override
    public void setListener() {
        lv_grade_list.setOnItemClickListener(oicl);
        titleView.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        // Kept so the click handler can return the result through the same intent that opened this
        // screen.
        intento = getIntent();
        adapter = new RelationshipListAdapter(relationlist, this);
        lv_grade_list.setAdapter(adapter);
        // The list stays empty until the response reaches onSuccessResult.
        SendRequets(new YBT_GetRelationshipInfoRequest(callid_relation), "post", false);
    }

    @Override
    public void setDatas() {

    }

    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The tapped entry's flag is toggled, so an entry that was already selected is
            // returned with selected set to false; the loop below clears every other entry,
            // leaving at most one selected.
            relationlist.get(position).selected = !relationlist.get(position).selected;
            for (int j = 0; j < relationlist.size(); j++) {
                if (j != position) {
                    relationlist.get(j).selected = false;
                }
            }
            mHandler.sendEmptyMessage(1);
            // The caller reads the chosen bean back from the "datas" extra of the result intent.
            intento.putExtra("datas", relationlist.get(position));
            setResult(RESULT_OK, intento);
            finish();

        }
    };
    /**
     * Message 1 is the only message handled, and it just tells the adapter that relationlist
     * changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == callid_relation) {
            YBT_GetRelationshipInfoResponse response = (YBT_GetRelationshipInfoResponse) result;
            // Only a resultCode of 1 with at least one entry replaces the list; any other reply
            // leaves the current contents, initially empty, on screen.
            if (response.datas.resultCode == 1 && response.datas.data.size() > 0) {
                relationlist.clear();
                relationlist.addAll(response.datas.data);
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        if(result.getCallid()==callid_relation){

        }
    }
}
