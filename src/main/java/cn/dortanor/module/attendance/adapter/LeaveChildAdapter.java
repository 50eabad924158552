/*
 * Lists children with a checkbox each, showing the item's flage value and reporting user toggles
 * to the listener given at construction.
 */
package cn.dortanor.module.attendance.adapter;

import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.module.attendance.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LeaveChildAdapter extends BaseQuickAdapter<STU, BaseViewHolder> {

    private CheckedChangeListener listener;

    public LeaveChildAdapter(List<STU> listDetail,CheckedChangeListener listener) {
        super(R.layout.attendance_leave_child_item, listDetail);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, STU item) {
        helper.setText(R.id.name, item.getStuname());
        // The old listener is removed before setChecked, so setting the state of a reused row does
        // not report a change for the previous item.
        helper.setOnCheckedChangeListener(R.id.cb_select_leave, null);
        helper.setChecked(R.id.cb_select_leave, item.isFlage());
        // The listener receives the new state and the item but the adapter does not update flage
        // itself, so the caller has to keep it in step.
        helper.setOnCheckedChangeListener(R.id.cb_select_leave, (buttonView, isChecked) -> {
            listener.onCheckChange(isChecked,item);
        });
    }

    public interface CheckedChangeListener{
        void onCheckChange(boolean isChecked,STU item);
    }
}
