/*
 * Shows a list of grades fetched from the server and hands the one the user taps back to the
 * calling screen. initDatas attaches an adapter over the shared gradelist and posts the request.
 * onSuccessResult refills that same list when the response with the matching call id arrives, and
 * handler message 1 makes the adapter redraw. A tap marks that row as the only selected one, puts
 * it into the launching intent and finishes with RESULT_OK, while the back area finishes with no
 * result.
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
import cn.dortanor.ybt.login.adapter.GradeListAdapter;
import cn.dortanor.ybt.login.network.YBT_GetGradeInfoRequest;
import cn.dortanor.ybt.login.network.YBT_GetGradeInfoResponse;
import cn.dortanor.ybt.login.network.YBT_GetGradeInfoResponse.GradeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择年级信息
 *
 */
public class ChooseGradeInfoActivity extends BaseActivity {
    
    private  ListView lv_grade_list;
    private TextView tv_title;
    private RelativeLayout back_area;
    
    GradeListAdapter adapter;
    /**
     * The intent that started this screen, reused as the result intent; it is assigned in
     * initDatas, which must run before any row can be clicked.
     */
    Intent intento;
    /**
     * Call id stamped on the grade request and compared in both result callbacks to recognise its
     * response.
     */
    private int callid_gradeinfo = 2; //年级信息
    
    /**
     * Backing list shared by the adapter and the response handler; it is cleared and refilled in
     * place so the adapter keeps the same reference.
     */
    List<GradeBean> gradelist = new ArrayList<GradeBean>();
    
    private OnItemClickListener oicl = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Toggles the tapped row, then the loop clears all others, so at most one entry stays
            // selected; tapping an already selected row leaves none selected, yet that row is
            // still returned below.
            gradelist.get(position).selected = !gradelist.get(position).selected;
            for(int i=0;i<gradelist.size();i++){
                if (i!=position) {
                    gradelist.get(i).selected = false;
                }
            }
            mHandler.sendEmptyMessage(1);
            intento.putExtra("datas", gradelist.get(position));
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
     * Only message 1 is acted on; it asks the adapter to redraw from the current contents of
     * gradelist.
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
        setContentView(R.layout.activity_choose_grade_info);
    }

    @Override
    public void bindController() {
        // These views must be bound before setListener and initDatas use them.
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
        intento = getIntent();
        adapter = new GradeListAdapter(gradelist, this);
        lv_grade_list.setAdapter(adapter);
        YBT_GetGradeInfoRequest gaderinfoRequest = new YBT_GetGradeInfoRequest(callid_gradeinfo);
        SendRequets(gaderinfoRequest, "post", false);
    }

    @Override
    public void setDatas() {
        
    }
    
    
    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == callid_gradeinfo) {
            YBT_GetGradeInfoResponse response = (YBT_GetGradeInfoResponse) result;
            // The list is replaced only when resultCode is 1 and at least one grade came back; any
            // other answer leaves the current rows, empty at first, as they are.
            if (response.datas.resultCode == 1 && response.datas.data.size() > 0) {
                gradelist.clear();
                gradelist.addAll(response.datas.data);
                mHandler.sendEmptyMessage(1);
            }
        }
    }
    
    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // A failed grade request is recognised here, but no extra action is taken, so the list
        // keeps its previous rows.
        if (result.getCallid() == callid_gradeinfo) {
            
        }
    }
}
