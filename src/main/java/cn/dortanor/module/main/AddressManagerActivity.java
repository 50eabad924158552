/*
 * Form for creating or editing one shipping address. When started with an address extra, the
 * fields and stored ids are filled from it and the delete action in the title bar is shown;
 * otherwise the form starts empty with no id. The region comes from the area picker's result,
 * which sets the province, area and sub-area ids and the shown name. Commit checks the inputs and
 * passes them to the presenter. A successful save or delete sets isRefresh and backs out, and
 * every exit goes through onBackPressed, which returns RESULT_OK carrying that flag.
 */
package cn.dortanor.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.me.Area;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.main.bean.Address;
import cn.dortanor.module.main.databinding.AddressManagerActivityBinding;
import cn.dortanor.module.main.mvp.AddressPresenter;
import cn.dortanor.module.main.mvp.IAddressView;

import java.util.HashMap;
import java.util.List;

/**
 * @discription 地址管理详情
 */
@CreatePresenter(presenter = AddressPresenter.class)
public class AddressManagerActivity extends BaseBindingActivity<AddressManagerActivityBinding> implements IAddressView {
    /**
     * Request code for the area picker; only results with this code are read.
     */
    private final int RESULT_AREA = 101;
    private String name;
    private String telephone;
    private String address;
    /**
     * 1 when the default box is checked at commit, else 0; it is sent as a string.
     */
    private int isDefault = 0;
    /**
     * Stays null for a new address, so the presenter gets no id in that case.
     */
    private String addressId;
    private String provinceId;
    private String areaId;
    private String subareaId;
    private String areaName;
    private Address oldAddress;
    /**
     * Set only by the save and delete callbacks; it tells the list screen whether to reload.
     */
    private boolean isRefresh;

    @PresenterVariable
    private AddressPresenter presenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());

        mBinding.btnCommit.setOnClickListener(view -> doCommit());

        mBinding.rlArea.setOnClickListener(view -> gotoRouter("/main/addressAreaSelect", RESULT_AREA));

        // The right title action is shown only in edit mode, where addressId has been copied from
        // the loaded address.
        mBinding.titleView.setRightClick(view -> deleteAddress());
    }

    private void initData() {
        oldAddress = (Address) getIntent().getSerializableExtra("address");
        if (oldAddress != null) {
            mBinding.titleView.setRightTextVisiaility(View.VISIBLE);
            mBinding.tvAreaname.setText(oldAddress.getAreaName());
            mBinding.etName.setText(oldAddress.getName());
            mBinding.etPhone.setText(oldAddress.getTelephone());
            mBinding.etAddress.setText(oldAddress.getAddress());
            if (oldAddress.getIsdefault() == 1)
                mBinding.isDefaultAddress.setChecked(true);
            else
                mBinding.isDefaultAddress.setChecked(false);
            addressId = oldAddress.getId();
            provinceId = oldAddress.getProvinceId();
            areaId = oldAddress.getAreaId();
            subareaId = oldAddress.getSubareaId();
        } else {
            mBinding.titleView.setRightTextVisiaility(View.GONE);
        }
    }

    /**
     * 删除收货地址
     */
    private void deleteAddress() {
        presenter.deleteMyAddress(addressId);
    }

    /**
     * 保存收货地址
     */
    @Override
    public void resultSaveMyAddress() {
        showToastMsg("保存成功");
        // Must be set before onBackPressed, which copies it into the result.
        isRefresh = true;
        onBackPressed();
    }

    /**
     * 删除收货地址
     */
    @Override
    public void resultDeleteMyAddress() {
        showToastMsg("删除成功");
        isRefresh = true;
        onBackPressed();
    }

    private void doCommit() {
        if (oldAddress != null)
            addressId = oldAddress.getId();

        address = mBinding.etAddress.getText().toString();
        name = mBinding.etName.getText().toString();
        telephone = mBinding.etPhone.getText().toString();

        // The checks run in this order and stop at the first empty field, so each tap shows at
        // most one toast.
        if (TextUtils.isEmpty(address)) {
            showToastMsg("请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showToastMsg("请输入收货人");
            return;
        }

        if (TextUtils.isEmpty(telephone)) {
            showToastMsg("请输入联系方式");
            return;
        }

        // Only the province id is required. The area and sub-area ids may stay null when the
        // picked leaf is at a higher level.
        if (TextUtils.isEmpty(provinceId)) {
            showToastMsg("请选择所在地区");
            return;
        }

        if (mBinding.isDefaultAddress.isChecked()) isDefault = 1;
        else isDefault = 0;

        presenter.saveMyAddress(addressId, provinceId, areaId, subareaId, address, name, telephone, String.valueOf(isDefault));
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, even on a plain back press; the caller tells the cases
        // apart by isRefresh.
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_AREA) {
                // The name is rebuilt from levels 1 to 3 in order, joined with no separator. An id
                // for a level missing from the result is cleared when a province is picked.
                areaName = "";
                HashMap<Integer, Area> areaMap = (HashMap<Integer, Area>) data.getSerializableExtra("datas");
                if (areaMap.get(1) != null) {
                    provinceId = areaMap.get(1).getId();
                    areaId = null;
                    subareaId = null;
                    areaName = areaName + areaMap.get(1).getAreaname();
                }
                if (areaMap.get(2) != null) {
                    areaId = areaMap.get(2).getId();
                    areaName = areaName + areaMap.get(2).getAreaname();
                }
                if (areaMap.get(3) != null) {
                    subareaId = areaMap.get(3).getId();
                    areaName = areaName + areaMap.get(3).getAreaname();
                }
                mBinding.tvAreaname.setText(areaName);
            }
        }
    }

    @Override
    public void resultMyAddressList(List<Address> list) {

    }
}
