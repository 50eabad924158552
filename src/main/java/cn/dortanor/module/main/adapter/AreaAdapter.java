/*
 * Lists Area items for the region picker, binding each item's area name into the areaname view of
 * the area_item row layout.
 */
package cn.dortanor.module.main.adapter;

import cn.dortanor.common.service.me.Area;
import cn.dortanor.module.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 省市区选择列表, 每行显示一个区域名
 */
public class AreaAdapter extends BaseQuickAdapter<Area, BaseViewHolder> {
    public AreaAdapter(List<Area> data) {
        super(R.layout.area_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        helper.setText(R.id.areaname, item.getAreaname());
    }
}
