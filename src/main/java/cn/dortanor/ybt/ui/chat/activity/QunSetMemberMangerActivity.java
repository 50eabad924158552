/*
 * Shows a group's members, minus null entries and the logged-in user, and lets the user toggle
 * each member's state through a server request. The adapter gets the handler and posts message 1
 * with a member's account id, a flag and the row position. The handler sends the request and keeps
 * the position in a shared field. When the request succeeds, onSuccessResult reads that field and
 * flips the row's state between "1" and "0" locally, then redraws the list.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.chat.adapter.QunsetMemberManagerAdapter;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult;
import cn.dortanor.ybt.ui.chat.network.YBT_QunSetMemberManagerRequest;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：群成员管理
 */
public class QunSetMemberMangerActivity extends BaseActivity {
    private TitleBarView titleView;
    private ListView memberList;
    private Intent intent;
    private List<YBT_GetQunMemberResult.memberstruct> list=new ArrayList<>();
    private QunsetMemberManagerAdapter adapter;
    private static int REQUEST_QUNMEMBERMANAGER=1;
    private YBT_GetQunMemberResult.QunMemberResultStruct member_datas;
    /**
     * Written when a request is sent and read when its result arrives. A second request sent
     * before the first returns overwrites it, so the later position is the one flipped.
     */
    private int position;
    private String qunId,quntype;
    private Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    // Message 1 must carry "memberAccountId", "forbidFlag" and "position" in its
                    // bundle. A missing string key passes null to the request.
                    YBT_QunSetMemberManagerRequest qunSethuanxinRequest=new YBT_QunSetMemberManagerRequest(REQUEST_QUNMEMBERMANAGER,qunId,msg.getData().getString("memberAccountId"),msg.getData().getString("forbidFlag"));
                    position= msg.getData().getInt("position");
                    SendRequets(qunSethuanxinRequest, "post", false);
                    break;
            }
        };
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qunset_membermanager);
    }

    @Override
    public void bindController() {
        memberList=(ListView) findViewById(R.id.memberList);
        titleView=(TitleBarView) findViewById(R.id.title_view);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {

        intent=getIntent();
        member_datas= (YBT_GetQunMemberResult.QunMemberResultStruct) intent.getSerializableExtra("dataj");
        qunId=intent.getStringExtra("qunId");
        quntype=intent.getStringExtra("quntype");

        // The adapter list holds only other members, so a user never sees a toggle for their own
        // account. For example, 5 entries with one null and one being the current user give a list
        // of 3.
        for (int i = 0; i < member_datas.data.size(); i++) {
            if(member_datas.data.get(i)==null) continue;
            if(!member_datas.data.get(i).accountId.equals(UserMethod.getLoginUser().account_id)){
                list.add(member_datas.data.get(i));
            }
        }
        adapter=new QunsetMemberManagerAdapter(list,this,handler,quntype);
        memberList.setAdapter(adapter);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if(result.getCallid()==REQUEST_QUNMEMBERMANAGER){
            alertSucccessText("设置成功");
            // The list is not reloaded from the server: "1" becomes "0", "0" becomes "1", and any
            // other value stays as it is.
            if(list.get(position).getState().equals("1")){
                list.get(position).setState("0");
            }else if(list.get(position).getState().equals("0")){
                list.get(position).setState("1");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        if(result.getCallid()==REQUEST_QUNMEMBERMANAGER){
            alertFailText("设置失败");
        }
    }

    @Override
    public void setDatas() {

    }
}
