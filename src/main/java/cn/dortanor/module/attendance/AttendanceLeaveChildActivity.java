/*
 * Lets the user pick which students a leave request covers and hands the choice back to the leave
 * screen. A non-empty list in the "leaveChildList" extra is shown as it is, keeping earlier flags.
 * Otherwise the presenter loads the user's students, and the one from the "stu" extra starts
 * flagged. stuList backs the adapter and leaveChildList is returned, but both hold the same STU
 * objects, so flag changes made in onCheckChange show in both. The title's right button returns
 * leaveChildList with RESULT_OK, and the left one closes without a result.
 */
package cn.dortanor.module.attendance;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.attendance.adapter.LeaveChildAdapter;
import cn.dortanor.module.attendance.base.TimeCardBaseActivity;
import cn.dortanor.module.attendance.databinding.AttendanceLeaveChildActivityBinding;
import cn.dortanor.module.attendance.mvp.TimeCardPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = TimeCardPresenter.class)
public class AttendanceLeaveChildActivity extends TimeCardBaseActivity<AttendanceLeaveChildActivityBinding>
        implements LeaveChildAdapter.CheckedChangeListener {

    private LeaveChildAdapter adapter;
    private List<STU> stuList = new ArrayList<>();
    private String userId;
    private STU stu;
    private List<STU> leaveChildList = new ArrayList<>();

    @PresenterVariable private TimeCardPresenter presenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run first, because initData may call notifyDataSetChanged on the adapter
        // that initView creates.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        adapter = new LeaveChildAdapter(stuList, this);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {

        mBinding.titleView.setLeftClick(v -> finish());
        mBinding.titleView.setRightClick(v -> {
            Intent intent = new Intent();
            // The list goes back even if nothing changed; the caller reads each entry's flag to
            // tell chosen students.
            intent.putExtra("leaveChildList",(Serializable) leaveChildList);
            setResult(RESULT_OK,intent);
            finish();
        });

    }

    private void initData() {
        if (getIntent() != null && getIntent().getSerializableExtra("stu") != null) {
            stu = (STU) getIntent().getSerializableExtra("stu");
        }
        if (getIntent() != null && getIntent().getSerializableExtra("leaveChildList") != null
                && ((List<STU>) getIntent().getSerializableExtra("leaveChildList")).size() > 0) {
            leaveChildList.clear();
            leaveChildList.addAll((List<STU>) getIntent().getSerializableExtra("leaveChildList"));
            stuList.clear();
            stuList.addAll(leaveChildList);
            adapter.notifyDataSetChanged();
        } else {

            // The server is asked only when no earlier list came in, so returning to this screen
            // keeps previous choices.
            userId = UserMethod.getInstance().getUserId();
            presenter.attendanceStuList(userId);
        }
    }

    @Override
    public void resultAttendanceStuList(List<STU> stuList) {


        if (stu != null) {
            // The loop variable shadows the field, so this.stu is the preselected student, and
            // matching is by stuid.
            for (STU stu : stuList) {
                if (stu.getStuid().equals(this.stu.getStuid()))
                    stu.setFlage(true);
            }
        }
        this.stuList.clear();
        this.stuList.addAll(stuList);
        // The same objects go into both lists, which keeps the adapter's rows and the returned
        // list in step.
        leaveChildList.addAll(stuList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckChange(boolean isChecked, STU stu) {
        // Flags every entry whose stuid equals the tapped student's; an id that is not in
        // leaveChildList changes nothing.
        for (STU stu1 : leaveChildList) {
            if (stu1.getStuid().equals(stu.getStuid())) {
                if (isChecked) {
                    stu1.setFlage(true);
                } else {
                    stu1.setFlage(false);
                }
            }
        }
    }
}
