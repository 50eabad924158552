/*
 * Binds StoryData items to a single row layout through BaseQuickAdapter: the name, the logo
 * stretched with FIT_XY, the sentence as digest, and the story count.
 */
package cn.dortanor.ybt.ui.story.adapter;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.module.story.bean.StoryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

public class StoryLibraryElvAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {

    public StoryLibraryElvAdapter(@Nullable List<StoryData> data) {
        super(R.layout.item_story_series, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryData item) {
        helper.setText(R.id.name, item.getName());
        RoundImageView logo = helper.getView(R.id.logo);
        logo.setImageUrl(item.getLogo(), 16.0F, ScalingUtils.ScaleType.FIT_XY);
        helper.setText(R.id.digest, item.getSentence());
        helper.setText(R.id.story_num, item.getStorynum());
        // Both are set on every bind, so each row shows jiantou and hides del_btn regardless of
        // the view's earlier state.
        helper.setVisible(R.id.jiantou, true);
        helper.setVisible(R.id.del_btn, false);
    }
}
