/*
 * Lists class units for the user to pick one. Each row shows the unit's name, and a check icon
 * appears only on the unit whose qid equals the adapter's current qid.
 */
package cn.dortanor.module.classalbum.adapter;

import android.text.TextUtils;

import cn.dortanor.common.service.classzone.bean.ClasszoneUnit;
import cn.dortanor.module.classalbum.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassChooseAdapter extends BaseQuickAdapter<ClasszoneUnit, BaseViewHolder> {
    /**
     * Selected unit's qid. setQid only stores it, so the caller must refresh the adapter for the
     * check icon to move.
     */
    private String qid;

    public ClassChooseAdapter(List<ClasszoneUnit> data) {
        super(R.layout.popup_item_choose_school, data);
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ClasszoneUnit item) {
        helper.setText(R.id.name, item.getUnit_name());

        if (!TextUtils.isEmpty(item.getQid()) && item.getQid().equals(qid)) {
            helper.setImageResource(R.id.choose_ch, R.mipmap.unstroke_checkbox_press_icon);
        } else {
            // Resource 0 clears the icon, so a recycled row that showed the selected unit loses
            // its check. An empty item qid never matches, even when qid is also empty.
            helper.setImageResource(R.id.choose_ch, 0);
        }
    }



}
