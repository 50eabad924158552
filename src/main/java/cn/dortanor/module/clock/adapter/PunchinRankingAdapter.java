/*
 * Lists ranking rows, each showing a rank number, a student name and a score.
 */
package cn.dortanor.module.clock.adapter;

import cn.dortanor.module.clock.R;
import cn.dortanor.module.clock.bean.PunchinRanking;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PunchinRankingAdapter extends BaseQuickAdapter<PunchinRanking, BaseViewHolder> {

    public PunchinRankingAdapter(List<PunchinRanking> data) {
        super(R.layout.punchin_item_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchinRanking item) {
        // The shown rank is the adapter position plus 4, so the first row reads 4 and the sixth
        // reads 9.
        int rankingNumber = helper.getAdapterPosition() + 4;

        helper.setText(R.id.ranking_tv, String.valueOf(rankingNumber));
        helper.setText(R.id.name_tv, item.getStuName());
        helper.setText(R.id.score_tv, item.getScore());
    }
}
