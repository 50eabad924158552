package cn.dortanor.module.quwan.adapter;

import android.text.InputFilter;
import android.widget.EditText;

import cn.priraren.framework.util.InputFilterUtil;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QxActivityDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuOrderSpecialInfoAdapter extends BaseQuickAdapter<QxActivityDetail.SpecialItem, BaseViewHolder> {

    public QuOrderSpecialInfoAdapter(List<QxActivityDetail.SpecialItem> list) {
        super(R.layout.qw_item_order_specialinfo, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, QxActivityDetail.SpecialItem item) {
        // The label is the key followed by a colon, so "key" shows as "key:".
        helper.setText(R.id.tv_key, String.format("%s:", item.key));
        EditText etValue = helper.getView(R.id.et_value);
        // setFilters replaces any filters set in the layout, such as a length limit. The item's
        // value is shown only as a hint, not as text.
        etValue.setFilters(new InputFilter[]{InputFilterUtil.getEmojiInputFilter()});
        etValue.setHint(item.value);
    }
}
