/*
 * Lists the user's shipping addresses. The presenter loads them into the list the adapter shares,
 * and both the add button and a tapped row open the address editor for a result. A row passes its
 * Address as the address extra, so the editor starts in edit mode. When the editor comes back with
 * RESULT_OK and isRefresh set, the list is loaded again.
 */
package cn.dortanor.module.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.module.main.adapter.AddressAdapter;
import cn.dortanor.module.main.bean.Address;
import cn.dortanor.module.main.databinding.AddressActivityBinding;
import cn.dortanor.module.main.mvp.AddressPresenter;
import cn.dortanor.module.main.mvp.IAddressView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * @discription 收货地址管理
 */
@CreatePresenter(presenter = AddressPresenter.class)
public class AddressActivity extends BaseBindingActivity<AddressActivityBinding> implements IAddressView {
    /**
     * Request code for the editor; onActivityResult only reacts to this code.
     */
    private final int RESULT_ADDRESS_MANAGER = 101;
    private List<Address> addressList = new ArrayList<Address>();
    private AddressAdapter adapter;

    @PresenterVariable
    private AddressPresenter presenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        adapter = new AddressAdapter(addressList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> finish());
        mBinding.rlAddaddress.setOnClickListener(view -> gotoRouter("/main/myAddressManager", RESULT_ADDRESS_MANAGER));

        adapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance().build("/main/myAddressManager").withSerializable("address", addressList.get(position)).navigation(activity, RESULT_ADDRESS_MANAGER);
        });
    }

    private void initData() {
        presenter.getMyAddressList();
    }

    @Override
    public void resultMyAddressList(List<Address> list) {
        // The adapter was built on this same list object, so the list is changed in place and then
        // announced.
        addressList.clear();
        addressList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the list callback is used here. The save and delete callbacks serve the editor screen,
     * which shares this view interface.
     */
    @Override
    public void resultSaveMyAddress() {

    }

    @Override
    public void resultDeleteMyAddress() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_ADDRESS_MANAGER) {
                // isRefresh is true only after the editor saved or deleted, so a plain back press
                // there does not reload this list.
                boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                if (isRefresh) {
                    initData();
                }
            }
        }
    }
}
