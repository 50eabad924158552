/*
 * Binds each voucher group to a row showing the activity name and expiry text. A count badge
 * appears only when the group holds more than one code.
 */
package cn.dortanor.module.order.adapter;

import cn.dortanor.module.order.R;
import cn.dortanor.module.order.bean.QzEcode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 券列表
 */

public class QuEcodeListAdapter extends BaseQuickAdapter<QzEcode, BaseViewHolder> {

    public QuEcodeListAdapter(List<QzEcode> data) {
        super(R.layout.qw_item_ecode_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzEcode item) {
        helper.setText(R.id.tv_title, item.activityName);
        helper.setText(R.id.tv_time, "有效期至:" + item.expireTime);
        // A null list, or one with zero or one code, hides the badge; three codes show "3".
        if (item.codeList != null && item.codeList.size() > 1) {
            helper.setGone(R.id.tv_num, true);
            helper.setText(R.id.tv_num, item.codeList.size() + "");
        } else {
            helper.setGone(R.id.tv_num, false);
        }
    }
}
