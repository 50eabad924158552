/*
 * Shows area search results in the city-list row layout, hiding that layout's title view and
 * filling only the area name.
 */
package cn.dortanor.module.quwan.adapter;

import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QzArea;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QzSearchResultAdapter extends BaseQuickAdapter<QzArea, BaseViewHolder> {

    public QzSearchResultAdapter(List<QzArea> qzAreaList) {
        super(R.layout.qw_item_city, qzAreaList);
    }

    @Override
    protected void convert(BaseViewHolder helper, QzArea item) {
        // Hidden on every row, so no section title appears.
        helper.setGone(R.id.title, false);
        helper.setText(R.id.name, item.getArea_name());
    }
}
