/*
 * Shows the students for a leave request and returns the chosen ones to the caller. Students come
 * either from the "data" extra or from a request made with the stored account id. Both paths copy
 * the students into stu_leave and post message 1, which builds the adapter on the handler. The
 * adapter is given the handler, and message 0 replaces stu_leave with the list it carries. The
 * right title button sends stu_leave back in the launching intent with result code 200.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.attendance.adapter.LeavePeopleAdapter;
import cn.dortanor.ybt.ui.attendance.bean.STU;
import cn.dortanor.ybt.ui.attendance.network.YBT_GeyLeaveStuListRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_GeyMyStuLisResult;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 请假添加学生
 */
public class LeaverPeopleActivity extends BaseActivity {
    private TitleBarView titleView;
    private ListView mp_list;
    private LeavePeopleAdapter adapter;

    private String account_id;

    /**
     * The list the adapter displays; it is replaced by the server list when the request path is
     * taken.
     */
    private List<STU> stulist = new ArrayList<STU>();
    /**
     * The list handed back to the caller; it starts as a full copy of the displayed students and
     * is overwritten by message 0.
     */
    List<STU> stu_leave = new ArrayList<STU>();
    private Intent intent;
    private static HashMap<String, Boolean> stuId = new HashMap<String, Boolean>();

    private int CALL_ID_GET_CHILD = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.me_leave_people);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        mp_list = (ListView) findViewById(R.id.mp_list);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes into the intent this activity was started with, so the caller gets its
                // own extras back plus "stu_leave"; callers must look for result code 200, not
                // RESULT_OK.
                intent.putExtra("stu_leave", (Serializable) stu_leave);
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setDatas() {
        // Falls back to "0" when no account id is stored.
        account_id = SharePrefUtil.getString(getApplicationContext(), UserMethod.Key_accountId, "0");
        intent = getIntent();
        stulist = (List<STU>) intent.getSerializableExtra("data");
        // A missing or empty "data" extra both lead to the network request.
        if (stulist != null && stulist.size() > 0) {
            stu_leave.clear();
            stu_leave.addAll(stulist);
            // Building the adapter is done through the handler so both the extra path and the
            // network path share one place that sets it.
            handler.obtainMessage(1).sendToTarget();
        } else
            SendRequets(new YBT_GeyLeaveStuListRequest(CALL_ID_GET_CHILD, account_id), "post", false);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 carries a replacement selection in msg.obj; the displayed stulist is
                // not touched.
                case 0:
                    List<STU> list = (List<STU>) msg.obj;
                    stu_leave.clear();
                    stu_leave.addAll(list);
                    break;
                case 1:
                    // The adapter wraps stulist, not stu_leave, and receives the handler so it can
                    // post back to it.
                    adapter = new LeavePeopleAdapter(stulist, getApplicationContext(), handler);
                    mp_list.setAdapter(adapter);
                    break;
            }
        }
    };

    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        super.onSuccessResult(resultBase);
        if (resultBase.getCallid() == CALL_ID_GET_CHILD) {
            YBT_GeyMyStuLisResult result = (YBT_GeyMyStuLisResult) resultBase;
            // Empties the previous list object before the reference moves to the server list;
            // stu_leave holds its own copy and is unaffected.
            if (stulist != null) {
                stulist.clear();
            }
            stulist = result.datas.data;
            // A null or empty server list sets no adapter, so the screen stays blank.
            if (stulist != null && stulist.size() > 0) {
                for (int i = 0; i < stulist.size(); i++) {
                    // Every student from the server gets the flag set; students passed in through
                    // the extra keep the flag they arrived with.
                    stulist.get(i).setFlage(true);
                }
                stu_leave.clear();
                stu_leave.addAll(stulist);
                handler.obtainMessage(1).sendToTarget();
            }
        }
    }
}
