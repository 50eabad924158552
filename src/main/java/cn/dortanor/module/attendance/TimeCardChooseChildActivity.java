/*
 * Lists the current user's children for attendance-card binding and returns the tapped child to
 * the caller. The adapter is built on the stuList field, which is refilled in place when the
 * presenter's result arrives and then redrawn with notifyDataSetChanged. Tapping a child's info
 * view packs its id, name and school into a nested "bundle" extra, sets RESULT_OK and finishes.
 * Tapping the empty view reloads the list until a result with no children has been received.
 */
package cn.dortanor.module.attendance;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.empty.ItemEmptyView;
import cn.dortanor.module.attendance.adapter.TimeCardChooseChildAdapter;
import cn.dortanor.module.attendance.base.TimeCardBaseActivity;
import cn.dortanor.module.attendance.databinding.TimeCardChooseChildActivityBinding;
import cn.dortanor.module.attendance.mvp.TimeCardPresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = TimeCardPresenter.class)
public class TimeCardChooseChildActivity extends TimeCardBaseActivity<TimeCardChooseChildActivityBinding>
        implements ItemEmptyView.OnEmptyClickListener {

    @PresenterVariable
    private TimeCardPresenter mPresenter;

    private List<STU> stuList = new ArrayList<>();
    private TimeCardChooseChildAdapter adapter;
    private String orgId;
    private String userId;
    /**
     * True until a result with no children arrives; afterwards empty-view taps show a toast
     * instead of reloading, and nothing in this class sets it back to true.
     */
    private boolean flag = true;


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // orgId is still null here because initData runs after initView; resultAttendanceStuList
        // hands the real value to the adapter once the list arrives.
        adapter = new TimeCardChooseChildAdapter(stuList,orgId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mBinding.cardChooseChildRv.setLayoutManager(layoutManager);
        mBinding.cardChooseChildRv.setAdapter(adapter);
        initEmptyView(R.mipmap.time_card_child_no_class_icon);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> finish());
        adapter.setOnItemChildClickListener((adapter,view,position) -> {
            if (view.getId() == R.id.time_card_child_info){
                STU stu = stuList.get(position);
                if ( stu.isFlage() ){
                    stu.setFlage(false);
                } else {
                    stu.setFlage(true);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // These keys (stuId, stuName, stuSchool) and the outer "bundle" key must match
                // what the bind and edit screens read in their onActivityResult.
                bundle.putString("stuId",stu.getStuid());
                bundle.putString("stuName",stu.getStuname());
                bundle.putString("stuSchool",stu.getOrgname());
                intent.putExtra("bundle",bundle);
                setResult(RESULT_OK,intent);
                this.adapter.notifyDataSetChanged();
                finish();
            }
        });
    }

    private void initData() {
        orgId = getIntent().getStringExtra("orgId");
        userId = UserMethod.getInstance().getUserId();
        mPresenter.attendanceStuList(userId);
    }

    private void initEmptyView(int resId){
        ItemEmptyView emptyView = new ItemEmptyView(this);
        emptyView.initData(resId);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onEmptyClickListener() {
        if ( flag ){
            mPresenter.attendanceStuList(userId);
            return;
        }
        showToastMsg("跳转到我的孩子页面");
    }

    @Override
    public void resultAttendanceStuList(List<STU> stuList) {
        if ( stuList.size() > 0 ){
            // Clearing and refilling keeps the same list instance the adapter was constructed
            // with, rather than assigning a new list to the field.
            this.stuList.clear();
            this.stuList.addAll(stuList);
            adapter.setOrgId(orgId);
            adapter.notifyDataSetChanged();
        } else {
            flag = false;
        }
    }


}
