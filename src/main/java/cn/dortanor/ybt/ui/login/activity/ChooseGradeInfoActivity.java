/*
 * Lets the user pick one grade from a list fetched from the server and returns it to the caller as
 * an activity result. initDatas gives the shared gradelist to the adapter and sends the request
 * tagged with callid_gradeinfo. onSuccessResult refills that list and signals the Handler to
 * refresh the adapter. A tap selects the item, puts it in the launching intent under "datas" and
 * finishes with RESULT_OK.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.login.adapter.GradeListAdapter;
import cn.dortanor.ybt.ui.login.network.YBT_GetGradeInfoRequest;
import cn.dortanor.ybt.ui.login.network.YBT_GetGradeInfoResponse;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ChooseGradeInfoActivity extends BaseActivity {
    /**
     * Tag matched against getCallid() in onSuccessResult to recognise the grade response.
     */
    private int callid_gradeinfo = 2;
    private ListView lv_grade_list;
    private TitleBarView titleView;
    GradeListAdapter adapter;
    /**
     * Passed to the adapter and updated with clear and addAll, never reassigned.
     */
    List<YBT_GetGradeInfoResponse.GradeBean> gradelist = new ArrayList<>();

    Intent intento;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_choose_grade_info);
    }

    @Override
    public void bindController() {
        lv_grade_list=findViewById(R.id.lv_grade_list);
        titleView=findViewById(R.id.title_view);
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
    public void setDatas() {

    }

    @Override
    public void initDatas() {
            intento=getIntent();
        adapter =new GradeListAdapter(gradelist,this);
        lv_grade_list.setAdapter(adapter);
        SendRequets(new YBT_GetGradeInfoRequest(callid_gradeinfo),"post",false);
    }
    @Override
    public void onSuccessResult(HttpResultBase mgetbase) {
        super.onSuccessResult(mgetbase);
        if(mgetbase.getCallid() == callid_gradeinfo){
            YBT_GetGradeInfoResponse response = (YBT_GetGradeInfoResponse) mgetbase;
            if(response.datas.resultCode == 1){
                // The list is replaced only when resultCode is 1 and at least one grade is
                // returned; a failed or empty response leaves the current items shown.
                if(response.datas.data.size()>0){
                    gradelist.clear();
                    gradelist.addAll(response.datas.data);
                    mHandler.sendEmptyMessage(1);
                }
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase mgetbase) {
        super.onFailResult(mgetbase);
        mgetbase.getCallid();
    }
    private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Toggles the tapped item and clears all others, so at most one grade is selected; the
            // tapped item is returned even when the toggle turned it off.
            gradelist.get(position).selected=!gradelist.get(position).selected;
            for (int i = 0; i < gradelist.size(); i++) {
                if (i!=position){
                    gradelist.get(i).selected=false;
                }
            }
            mHandler.sendEmptyMessage(1);
            // The intent that started this screen is reused as the result, so its existing extras
            // are returned along with "datas".
            intento.putExtra("datas",gradelist.get(position));
            setResult(RESULT_OK,intento);
            finish();

        }
    };
    /**
     * Message 1 refreshes the adapter; posting it defers notifyDataSetChanged to this Handler's
     * looper instead of running it inside the network callback.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
