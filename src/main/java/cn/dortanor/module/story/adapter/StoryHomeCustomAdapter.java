/*
 * Binds StoryData to whatever layout the caller passes, setting a rounded cover from the image url
 * and the name. StoryHomeAdapter passes the one-, three- or four-column layout, so each of these
 * must contain story_icon and story_title views.
 */
package cn.dortanor.module.story.adapter;

import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoryHomeCustomAdapter extends BaseQuickAdapter<StoryData, BaseViewHolder> {
    public StoryHomeCustomAdapter(int layoutResId, List<StoryData> storyList) {
        super(layoutResId, storyList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryData item) {
        RoundImageView storyIcon = helper.getView(R.id.story_icon);
        TextView storyTitle = helper.getView(R.id.story_title);
        storyIcon.setImageUrl(item.getImgurl(), 16f);
        storyTitle.setText(item.getName());
    }
}
