/*
 * Recycler adapter that shows each STU in the list as one logout_stu_info_item row, filling the
 * student-name and school-name text views from getStuname and getOrgname.
 */
package cn.dortanor.module.setting.adapter;

import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.module.setting.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LogoutStuInfoAdapter extends BaseQuickAdapter<STU, BaseViewHolder> {
    public LogoutStuInfoAdapter(List<STU> data) {
        super(R.layout.logout_stu_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, STU item) {
        helper.setText(R.id.stu_name_tv, item.getStuname());
        helper.setText(R.id.school_name_tv, item.getOrgname());
    }
}
