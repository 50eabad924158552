/*
 * Binds each StoryClassify to the story_item_classify_content layout and shows only its item name.
 * StoryClassifyAdapter uses it as the inner grid of each classify group and handles its clicks.
 */
package cn.dortanor.module.story.adapter;

import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryClassify;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoryClassifyItemAdapter extends BaseQuickAdapter<StoryClassify, BaseViewHolder> {


    public StoryClassifyItemAdapter(List<StoryClassify> storyList) {
        super(R.layout.story_item_classify_content, storyList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryClassify item) {
        helper.setText(R.id.name, item.getItemName());
    }
}
