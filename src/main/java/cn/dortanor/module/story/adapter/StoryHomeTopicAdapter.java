/*
 * Binds album entries of the home topic section to the one-column custom layout. Each row shows a
 * rounded logo stretched with FIT_XY, the name and a one-sentence introduction. It reads getLogo
 * rather than getImgurl, so topic items need their logo field filled for an image to show.
 */
package cn.dortanor.module.story.adapter;

import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

public class StoryHomeTopicAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {
    public StoryHomeTopicAdapter(List<StoryData> storyList) {
        super(R.layout.story_item_home_custom_one, storyList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryData item) {
        RoundImageView storyIcon = helper.getView(R.id.story_icon);
        TextView storyTitle = helper.getView(R.id.story_title);
        TextView storyIntroduce = helper.getView(R.id.story_introduce);
        storyIcon.setImageUrl(item.getLogo(), 16f, ScalingUtils.ScaleType.FIT_XY);
        storyTitle.setText(item.getName());
        storyIntroduce.setText(item.getSentence());
    }
}
