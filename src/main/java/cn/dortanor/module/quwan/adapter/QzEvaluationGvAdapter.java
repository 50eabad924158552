/*
 * Fills each cell of an evaluation's picture grid with one attached file's image;
 * QzEvaluationAdapter creates one per evaluation that has pictures.
 */
package cn.dortanor.module.quwan.adapter;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.Evaluates;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 评价图片
 */
public class QzEvaluationGvAdapter extends BaseQuickAdapter<Evaluates.EvaluatesFile, BaseViewHolder> {

    public QzEvaluationGvAdapter(List<Evaluates.EvaluatesFile> list) {
        super(R.layout.qw_item_organ_evaluation_file, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Evaluates.EvaluatesFile item) {
        LoadImageView iv=helper.getView(R.id.image);
        // Loads the small thumbnail path, not bigFilePath.
        iv.setImageUrl(item.smallFilePath);
    }
}
