/*
 * Binds StoryTopic items to topic rows: the logo, loaded with 16f and FIT_XY scaling, the topic
 * name and its sentence. No click listeners are registered here.
 */
package cn.dortanor.module.story.adapter;

import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryTopic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.List;

public class StoryTopicAdapter extends BaseQuickAdapter<StoryTopic,BaseViewHolder> {

    public StoryTopicAdapter(List<StoryTopic> list) {
        super(R.layout.story_item_topic_list,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryTopic item) {
        RoundImageView iconIv = helper.getView(R.id.story_icon);
        TextView nameTv = helper.getView(R.id.story_title);
        TextView descTv = helper.getView(R.id.story_introduce);

        iconIv.setImageUrl(item.getLogo(),16f,ScalingUtils.ScaleType.FIT_XY);
        nameTv.setText(item.getName());
        descTv.setText(item.getSentence());
        // The divider gets the same value, true, on every row regardless of its position.
        helper.setGone(R.id.list_divider,true);

    }
}
