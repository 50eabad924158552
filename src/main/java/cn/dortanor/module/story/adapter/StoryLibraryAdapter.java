/*
 * Binds album entries to the series row layout: name, FIT_XY logo, introduction sentence and story
 * count. Every row shows the jiantou view and hides the delete button, because
 * BaseViewHolder.setGone shows a view when passed true.
 */
package cn.dortanor.module.story.adapter;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

public class StoryLibraryAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {


    public StoryLibraryAdapter(List<StoryData> searchList) {
        super(R.layout.story_item_series, searchList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryData item) {
        helper.setText(R.id.name, item.getName());
        RoundImageView icon = helper.getView(R.id.logo);
        icon.setImageUrl(item.getLogo(), 16f, ScalingUtils.ScaleType.FIT_XY);

        helper.setText(R.id.digest, item.getSentence());
        helper.setText(R.id.story_num, item.getStorynum());


        helper.setGone(R.id.jiantou, true);
        helper.setGone(R.id.del_btn, false);

    }


}
