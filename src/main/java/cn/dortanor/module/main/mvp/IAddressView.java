/*
 * Callbacks a view implements to receive its address list and confirmations of saving and deleting
 * an address.
 */
package cn.dortanor.module.main.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.main.bean.Address;

import java.util.List;

public interface IAddressView extends BaseMvpView {
    void resultMyAddressList(List<Address> addressList);

    void resultSaveMyAddress();

    void resultDeleteMyAddress();
}
