/*
 * Binds StoryTopic items to a single row layout for the recommended-topic list, showing the logo
 * stretched with FIT_XY, the name as title and the sentence as introduction.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.module.story.bean.StoryTopic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

/**
 * 专辑推荐列表
 */

public class StoryTopicRecycleAdapter extends BaseQuickAdapter<StoryTopic, BaseViewHolder> {

    public StoryTopicRecycleAdapter(@Nullable List<StoryTopic> data) {
        super(R.layout.item_story_topic_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoryTopic item) {
        RoundImageView icon = holder.getView(R.id.story_icon);
        TextView title = holder.getView(R.id.story_title);
        TextView introduce = holder.getView(R.id.story_introduce);
        icon.setImageUrl(item.getLogo(), 16.0F, ScalingUtils.ScaleType.FIT_XY);
        title.setText(item.getName());
        introduce.setText(item.getSentence());
        // Divider visibility is forced on at every bind, so a recycled row never keeps a hidden
        // divider.
        holder.setVisible(R.id.list_divider, true);
    }
}
