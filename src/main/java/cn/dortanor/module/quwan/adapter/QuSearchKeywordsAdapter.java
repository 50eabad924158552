/*
 * Shows each search keyword's name in a row and exposes its delete button as a clickable child
 * view.
 */
package cn.dortanor.module.quwan.adapter;

import cn.dortanor.common.service.keyword.bean.Keywords;
import cn.dortanor.module.quwan.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuSearchKeywordsAdapter extends BaseQuickAdapter<Keywords,BaseViewHolder> {
    public QuSearchKeywordsAdapter(List<Keywords> data) {
        super(R.layout.qw_item_search_keywords, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Keywords item) {
        helper.setText(R.id.name, item.getKeyName());
        // Taps on del_btn go to the adapter's child-click listener, kept apart from whole-row
        // clicks.
        helper.addOnClickListener(R.id.del_btn);
    }


}
