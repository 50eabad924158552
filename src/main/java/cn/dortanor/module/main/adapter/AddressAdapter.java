/*
 * Binds each Address bean to an address_item row: BaseQuickAdapter inflates that layout and calls
 * convert once for every row it binds.
 */
package cn.dortanor.module.main.adapter;

import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.module.main.R;
import cn.dortanor.module.main.bean.Address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
    public AddressAdapter(List<Address> data) {
        super(R.layout.address_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.phone, Utils.fillteMobileNum(item.getTelephone()));
        helper.setText(R.id.address,item.getAddress());
        helper.setText(R.id.areaname,item.getAreaName());
        // Both branches set the marker, so a recycled row never keeps the previous address's
        // state; only isdefault equal to 1 takes the first branch.
        if(item.getIsdefault() == 1){
            helper.setGone(R.id.img_default,true);
        }else {
            helper.setGone(R.id.img_default,false);
        }
    }
}
