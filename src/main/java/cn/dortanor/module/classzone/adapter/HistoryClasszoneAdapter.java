/*
 * Lists the past classes a user belonged to, showing the class name, the school name and the
 * membership period for each.
 */
package cn.dortanor.module.classzone.adapter;

import cn.dortanor.common.service.classzone.bean.HistoryUnit;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.classzone.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 历史班级列表
 */
public class HistoryClasszoneAdapter extends BaseQuickAdapter<HistoryUnit, BaseViewHolder> {
    public HistoryClasszoneAdapter(List<HistoryUnit> array) {
        super(R.layout.history_classzone_item, array);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final HistoryUnit item) {
        holder.setText(R.id.class_name, item.getUnitName());
        holder.setText(R.id.school_name,item.getOrgName());
        // Both dates are parsed with YYYYMMDD_FORMAT1 into milliseconds, reformatted by
        // getYYYY_MM_DD and joined with 至, giving text in the form "start至end".
        holder.setText(R.id.time_tv,String.format("%s至%s",TimeUtil.getYYYY_MM_DD(TimeUtil.dateStringToLong(item.getIncomeTime(),TimeUtil.YYYYMMDD_FORMAT1)),TimeUtil.getYYYY_MM_DD(TimeUtil.dateStringToLong(item.getOutTime(),TimeUtil.YYYYMMDD_FORMAT1))));

    }

}
