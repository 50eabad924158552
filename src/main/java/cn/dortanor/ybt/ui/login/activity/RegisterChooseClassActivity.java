/*
 * Shows the classes returned by a teacher-phone lookup, grouped by school, and lets the user pick
 * exactly one before moving on to join it. initDatas reads the response and student extras from
 * the intent, groups the flat unit list by orgid in first-seen order and expands every group.
 * Child clicks keep at most one class selected across all schools, and the title bar's right
 * button passes the chosen class with the teacher number, type and student extras to
 * RegisterJoinClassActivity, then finishes.
 */
package cn.dortanor.ybt.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.login.adapter.RegisterChooseClassAdapter;
import cn.dortanor.ybt.ui.login.bean.RegisterSchoolBean;
import cn.dortanor.ybt.ui.login.network.YBT_GetClassListByTeacherNumResponse;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册通过老师手机号加入班级中选择班级界面
 */
public class RegisterChooseClassActivity extends BaseActivity {
    private int callid = 1;//通过老师手机号获取班级
    private ExpandableListView elv_choose_class;
    private RegisterChooseClassAdapter adapter;
    private TitleBarView titleView;//标题
    private TextView teachername;//老师名字
    private Intent intent;
    /**
     * One entry per distinct school, in the order its orgid first appears in the unit list; the
     * adapter reads this list and the click handlers change its items.
     */
    private List<RegisterSchoolBean> registerSchoolList = new ArrayList<RegisterSchoolBean>();
    /**
     * The lookup response passed in by JoinClassEnterTeacherPhoneActivity; initDatas expects its
     * data and unit list to be present.
     */
    private YBT_GetClassListByTeacherNumResponse.YBT_GetClassListByTeacherNumResponse_struct datas;
    private String teachernum = null;
    private int type = 0;//界面来源标识
    private String stuname = null;
    private String stuid = null;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_register_choose_class);
    }

    @Override
    public void bindController() {
        elv_choose_class = (ExpandableListView) findViewById(R.id.elv_choose_class);
        teachername = (TextView) findViewById(R.id.teachername);
        titleView = (TitleBarView) findViewById(R.id.title_view);
    }

    @Override
    public void setListener() {
        elv_choose_class.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // The group and child positions line up with registerSchoolList and each school's
                // xxtunitlist, since the adapter is built from that list.
                YBT_GetClassListByTeacherNumResponse.HeadmasterList masterList = registerSchoolList.get(groupPosition).xxtunitlist.get(childPosition);
                // Toggling lets a second tap on the chosen class clear the selection.
                masterList.selected = !masterList.selected;
                // Clears every other class in all schools, keeping at most one class selected.
                for (RegisterSchoolBean registerSchoolBean : registerSchoolList) {
                    for (YBT_GetClassListByTeacherNumResponse.HeadmasterList masterList2 : registerSchoolBean.xxtunitlist) {
                        if (!masterList2.equals(masterList)) {
                            masterList2.selected = false;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Returning true marks the click as handled.
                return true;
            }
        });
        titleView.setLeftClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                RegisterChooseClassActivity.this.finish();
            }
        });
        titleView.setRightClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Looks for the chosen class; as the child-click handler allows at most one, the
                // first match found is the only one.
                boolean selected = false;
                YBT_GetClassListByTeacherNumResponse.HeadmasterList selectedmasterList = null;
                for (RegisterSchoolBean registerSchoolBean : registerSchoolList) {
                    for (YBT_GetClassListByTeacherNumResponse.HeadmasterList masterList : registerSchoolBean.xxtunitlist) {
                        if (masterList.selected) {
                            selected = true;
                            selectedmasterList = masterList;
                            // This break leaves only the inner loop; the outer loop keeps going,
                            // but no other item can be selected.
                            break;
                        }
                    }
                }
                if (!selected) {
                    alertCommonText("请选择孩子所在班级");
                } else {
                    Intent intent = new Intent(RegisterChooseClassActivity.this, RegisterJoinClassActivity.class);
                    // Only the chosen class entry is passed on, not the whole response, with the
                    // same student extras that arrived here.
                    intent.putExtra("datas", selectedmasterList);
                    intent.putExtra("teachernum", teachernum);
                    intent.putExtra("type", type);
                    intent.putExtra("stuname", stuname);
                    intent.putExtra("stuid", stuid);
                    startActivity(intent);
                    // Finishing removes the chooser from the back stack once a class has been
                    // chosen.
                    finish();
                }
            }
        });
    }

    @Override
    public void initDatas() {
        intent = getIntent();
        // The response arrives as a serialized extra and is cast back to the response struct type.
        datas = (YBT_GetClassListByTeacherNumResponse.YBT_GetClassListByTeacherNumResponse_struct) intent.getSerializableExtra("datas");
        teachernum = intent.getStringExtra("teachernum");
        // Setting the teacher name here relies on the views already being bound.
        teachername.setText(datas.data.teachername);
        type = intent.getIntExtra("type", 0);
        stuname = intent.getStringExtra("stuname");
        stuid = intent.getStringExtra("stuid");
        // orgids runs in parallel with registerSchoolList: the index of an orgid in it is the
        // index of its school bean.
        List<String> orgids = new ArrayList<String>();
        registerSchoolList.clear();
        // Grouping example: units from schools A, B, A give two beans, A with two classes and B
        // with one, in that order.
        for (YBT_GetClassListByTeacherNumResponse.HeadmasterList headmasterList : datas.data.unitlist) {
            if (!orgids.contains(headmasterList.orgid)) {
                orgids.add(headmasterList.orgid);
                RegisterSchoolBean registerSchoolBean = new RegisterSchoolBean();
                registerSchoolBean.orgid = headmasterList.orgid;
                registerSchoolBean.orgname = headmasterList.orgname;
                registerSchoolBean.xxtunitlist.add(headmasterList);
                registerSchoolList.add(registerSchoolBean);
            } else {
                int index = orgids.indexOf(headmasterList.orgid);
                registerSchoolList.get(index).xxtunitlist.add(headmasterList);
            }
        }
        if (registerSchoolList.size() > 0) {
            adapter = new RegisterChooseClassAdapter(this, registerSchoolList);
            elv_choose_class.setAdapter(adapter);
            // Before any group is expanded, getCount equals the number of groups; it is read once,
            // so expanding inside the loop does not change how many groups are opened.
            int count = elv_choose_class.getCount();
            for (int i = 0; i < count; i++) {
                elv_choose_class.expandGroup(i);
            }
        }
    }

    @Override
    public void setDatas() {
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == callid) {
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;

                default:
                    break;
            }
        }
    };
}
