/*
 * Binds each StoryData in the home classify grid to a circular icon, loaded from its image url,
 * and its name. StoryHomeAdapter's classify section owns this adapter and reports taps by name and
 * position.
 */
package cn.dortanor.module.story.adapter;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoryHomeClassifyAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {
    public StoryHomeClassifyAdapter(List<StoryData> storyList) {
        super(R.layout.story_item_home_classify_image, storyList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryData item) {
        CircleImageView icon = helper.getView(R.id.logo_iv);
        icon.setImageUrl(item.getImgurl());
        helper.setText(R.id.name, item.getName());
    }
}
