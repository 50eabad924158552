/*
 * Lists teachers in a pull-to-refresh RecyclerView, loading them through ContactsPresenter.
 * Creation wires the views, then the click handler, then starts the first load by calling
 * onRefresh directly, so data is requested before any swipe. The presenter answers through the
 * IContactView callbacks: resultTeacherList refills the one list the adapter was built on, and
 * onLoadState or stopRefresh hides the spinner. The person, avatar and child-info callbacks of the
 * shared view interface have no work here.
 */
package cn.dortanor.module.contacts;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.bean.BasicData;
import cn.dortanor.commonlib.util.ColorUtils;
import cn.dortanor.module.contacts.adapter.TeacherAdapter;
import cn.dortanor.module.contacts.bean.PersonData;
import cn.dortanor.module.contacts.bean.Teacher;
import cn.dortanor.module.contacts.databinding.ContactActivityTeacherBinding;
import cn.dortanor.module.contacts.mvp.ContactsPresenter;
import cn.dortanor.module.contacts.mvp.IContactView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系老师Activity
 * With "from" 1 a tapped teacher is returned to the caller (orgId, unitId, accountId, personId,
 * personName); otherwise the teacher's person info opens.
 */
@CreatePresenter(presenter = {ContactsPresenter.class})
public class ContactTeacherActivity extends BaseBindingActivity<ContactActivityTeacherBinding> implements IContactView,
        SwipeRefreshLayout.OnRefreshListener {

    // Never assigned in this class; onCreateActivity relies on it being set before onRefresh calls
    // getTeacherList.
    @PresenterVariable
    ContactsPresenter presenter;

    int from;

    private TeacherAdapter adapter;
    // The adapter holds this same list object, so it is cleared and refilled in place; assigning a
    // new list would leave the adapter showing the old rows.
    private List<Teacher> list = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must come first because initEvent attaches its listener to the adapter that
        // initView creates.
        initView();
        initEvent();
        onRefresh();
    }

    private void initView() {
        mBinding.titleView.setTitleText("联系老师");
        mBinding.refreshLayout.setColorSchemeColors(ColorUtils.refreshColors());
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TeacherAdapter(list);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        adapter.setOnItemClickListener((a, v, position) -> {
            Teacher teacher = (Teacher) a.getItem(position);
            // A position that yields no item makes the tap a no-op instead of crashing on the
            // getters below.
            if (teacher == null) {
                return;
            }
            if (from == 1) {
                Intent intent = new Intent();
                intent.putExtra("orgId", teacher.getOrgId());
                intent.putExtra("unitId", teacher.getUnitId());
                intent.putExtra("accountId", teacher.getManagerAccountId());
                intent.putExtra("personId", teacher.getManagerTeacherId());
                intent.putExtra("personName", teacher.getManagerTeacherName());
                // These extras go back to whichever screen started this one for a result.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ARouter.getInstance().build("/contacts/personInfo")
                        .withSerializable("accountId", teacher.getManagerAccountId())
                        .withSerializable("name", teacher.getManagerTeacherName())
                        .navigation();
            }
        });
    }

    @Override
    public void onRefresh() {
        presenter.getTeacherList();
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Hides the refresh indicator once the base class has handled the load state, so it does
        // not stay up after loading.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultTeacherList(List<Teacher> data) {
        // Clearing first means a null reply shows an empty list rather than keeping the previous
        // rows.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultPersonInfo(PersonData data) {

    }

    @Override
    public void resultMyPersonInfo(BasicData data) {

    }

    @Override
    public void resultUpdateChildAvatar() {

    }

    @Override
    public void resultUpdateChildInfo() {

    }
}
