/*
 * Shows the relationship options fetched from the server and returns the one the user taps to the
 * screen that launched it. initDatas wires an adapter to relationlist and sends the request tagged
 * with callid_relation. onSuccessResult swaps the list contents and queues handler message 1 so
 * the adapter redraws. A row click leaves only that entry selected, stores it under "datas" in the
 * launching intent and finishes with RESULT_OK; the back area just finishes.
 */
package cn.dortanor.ybt.login.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.login.adapter.RelationshipListAdapter;
import cn.dortanor.ybt.login.network.YBT_GetRelationshipInfoRequest;
import cn.dortanor.ybt.login.network.YBT_GetRelationshipInfoResponse;
import cn.dortanor.ybt.login.network.YBT_GetRelationshipInfoResponse.RelationshipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择关系信息
 *
 */
public class ChooseRelationShipInfoActivity extends BaseActivity {
    private  ListView lv_grade_list;
    private TextView tv_title;
    private RelativeLayout back_area;
    
    RelationshipListAdapter adapter;
    /**
     * Launching intent, fetched in initDatas and sent back as the result, so it carries any extras
     * it arrived with plus "datas".
     */
    private Intent intento;
    /**
     * Tags the relationship request so the callbacks can tell its response apart from any other
     * request of this screen.
     */
    private int callid_relation = 3; //关系
    
    /**
     * Single list instance read by the adapter; it is mutated in place and never reassigned.
     */
    List<RelationshipBean> relationlist = new ArrayList<RelationshipBean>();
    
    private OnItemClickListener oicl = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Flips the tapped entry and then resets every other entry, leaving at most one
            // selected; a second tap on a selected row deselects it but still returns it.
            relationlist.get(position).selected = !relationlist.get(position).selected;
            for(int i=0;i<relationlist.size();i++){
                if (i!=position) {
                    relationlist.get(i).selected = false;
                }
            }
            mHandler.sendEmptyMessage(1);
            // The chosen bean travels back under the key "datas" whatever its selected flag now
            // is.
            intento.putExtra("datas", relationlist.get(position));
            setResult(RESULT_OK, intento);
            finish();
        }
    };
    
    private OnClickListener oncl = new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            if (v.equals(back_area)) {
                finish();
            }
        
        }
    };
    
    /**
     * Message 1 is the only code handled; it calls notifyDataSetChanged on the adapter over
     * relationlist.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
            }
        }

    };
    
    @Override
    public void setContentView() {
        // Reuses the grade-choice layout, which is where the ids bound below come from.
        setContentView(R.layout.activity_choose_grade_info);
    }

    @Override
    public void bindController() {
        lv_grade_list = (ListView)findViewById(R.id.lv_grade_list);
        tv_title = (TextView)findViewById(R.id.tv_title);
        back_area = (RelativeLayout)findViewById(R.id.back_area);
    }

    @Override
    public void setListener() {
        lv_grade_list.setOnItemClickListener(oicl);
        back_area.setOnClickListener(oncl);
    }

    @Override
    public void initDatas() {
        // Depends on bindController having set lv_grade_list; the list stays empty until the
        // response is handled.
        intento = getIntent();
        adapter = new RelationshipListAdapter(relationlist, this);
        lv_grade_list.setAdapter(adapter);
        YBT_GetRelationshipInfoRequest relationRequest = new YBT_GetRelationshipInfoRequest(callid_relation);
        SendRequets(relationRequest, "post", false);
    }

    @Override
    public void setDatas() {
        
    }
    
    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == callid_relation) {
            YBT_GetRelationshipInfoResponse response = (YBT_GetRelationshipInfoResponse) result;
            // Contents are replaced only for resultCode 1 with a non-empty data list; otherwise
            // the existing rows are kept.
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
        // A failed relationship request is matched but nothing further is done, so the list keeps
        // what it had.
        if (result.getCallid() == callid_relation) {
            
        }
    }
}
