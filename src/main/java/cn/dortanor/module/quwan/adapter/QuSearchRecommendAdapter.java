/*
 * Binds each SearchRecommend's word into the text view of a qw_item_search_recommend row, one row
 * per item.
 */
package cn.dortanor.module.quwan.adapter;

import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.SearchRecommend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuSearchRecommendAdapter extends BaseQuickAdapter<SearchRecommend, BaseViewHolder> {

    public QuSearchRecommendAdapter(List<SearchRecommend> data) {
        super(R.layout.qw_item_search_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchRecommend item) {
        helper.setText(R.id.text, item.getWord());
    }

}
