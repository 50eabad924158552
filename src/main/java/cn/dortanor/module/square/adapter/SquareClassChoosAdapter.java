/*
 * Lists class units with their organization and unit names, and sets a selection marker on each
 * row.
 */
package cn.dortanor.module.square.adapter;

import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.module.square.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SquareClassChoosAdapter extends BaseQuickAdapter<ClasszoneUnit, BaseViewHolder> {
    public SquareClassChoosAdapter(List<ClasszoneUnit> data) {
        super(R.layout.square_item_class_choose_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasszoneUnit item) {

        // The first row has no row above it, so its marker is shown; later rows show it only when
        // their organization id differs from the row above.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.select_mark, true);
        }else {
            ClasszoneUnit formerItem = getItem(helper.getAdapterPosition() - 1);
            helper.setGone(R.id.select_mark, !item.getOrg_id().equals(formerItem.getOrg_id()));
        }

        helper.setText(R.id.organ_name, item.getOrg_name());
        helper.setText(R.id.unit_name, item.getUnit_name());
        // This runs after the organization comparison, so the selected flag sets the marker's
        // final visibility: shown when selected is 1, gone otherwise.
        helper.setGone(R.id.select_mark, item.getSelected() == 1);
    }
}
