/*
 * Lists children by name and marks the one whose stuid equals the stored stuId with a checked
 * icon; resource 0 clears the icon on every other row.
 */
package cn.dortanor.module.attendance.adapter;

import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.module.attendance.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChildChooseAdapter extends BaseQuickAdapter<STU, BaseViewHolder> {

    /**
     * Null until setStuId is called, and while null no row matches.
     */
    private String stuId;
    public ChildChooseAdapter(List<STU> listDetail) {
        super(R.layout.popup_item_choose_child, listDetail);
    }

    @Override
    protected void convert(BaseViewHolder helper, STU item) {
        helper.setText(R.id.name, item.getStuname());
        if (item.getStuid().equals(stuId)) {
            helper.setImageResource(R.id.choose_ch,R.mipmap.unstroke_checkbox_press_icon);
        }else {
            helper.setImageResource(R.id.choose_ch,0);
        }
    }

    public String getStuId() {
        return stuId;
    }

    /**
     * Only stores the id, so the marks change when rows are bound again.
     */
    public void setStuId(String stuId) {
        this.stuId = stuId;
    }
}
