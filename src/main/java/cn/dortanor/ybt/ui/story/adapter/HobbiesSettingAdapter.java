/*
 * Shows each StoryLikeWord as a tag whose colors mark whether it is selected, and lets a tap
 * toggle that selection. The tap writes the new state straight onto the item and restyles the text
 * view directly, without notifying the adapter. The data list therefore always holds the current
 * choices.
 */
package cn.dortanor.ybt.ui.story.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.story.entity.StoryLikeWord;
import cn.priraren.framework.util.UiUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 常听标签adapter
 */
public class HobbiesSettingAdapter extends BaseQuickAdapter<StoryLikeWord, BaseViewHolder> {
    public HobbiesSettingAdapter(@Nullable List<StoryLikeWord> data) {
        super(R.layout.item_story_hobbies, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryLikeWord item) {

        TextView nameTv = helper.getView(R.id.name);
        nameTv.setText(item.getWord());

        // A value of 0 means unselected. Any other value is drawn as selected.
        if (item.getSelected() == 0) {
            nameTv.setTextColor(UiUtils.getColor(R.color.black_666666));
            nameTv.setBackgroundResource(R.drawable.xml_gll_hobbies_normal_bg);
        } else {
            nameTv.setTextColor(UiUtils.getColor(R.color.white));
            nameTv.setBackgroundResource(R.drawable.xml_gll_hobbies_press_bg);
        }

        // A new listener is set on every bind and replaces the one from the holder's previous row,
        // so a tap always toggles the item currently shown.
        nameTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (item.getSelected() == 0) {
                    item.setSelected(1);
                    nameTv.setTextColor(UiUtils.getColor(R.color.white));
                    nameTv.setBackgroundResource(R.drawable.xml_gll_hobbies_press_bg);
                } else {
                    item.setSelected(0);
                    nameTv.setTextColor(UiUtils.getColor(R.color.black_666666));
                    nameTv.setBackgroundResource(R.drawable.xml_gll_hobbies_normal_bg);
                }
            }
        });
    }
}
