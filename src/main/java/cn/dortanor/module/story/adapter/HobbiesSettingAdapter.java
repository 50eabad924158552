/*
 * Binds selectable keyword chips: a chip shows white text on the pressed background when its
 * item's selected value is non-zero, and gray text on the normal background when it is 0. Tapping
 * a chip flips the value on the item itself and restyles the view at once without notifying the
 * adapter, so the item holds the choice and any later rebind redraws it the same way.
 */
package cn.dortanor.module.story.adapter;

import android.widget.TextView;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryLikeWord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HobbiesSettingAdapter extends BaseQuickAdapter<StoryLikeWord, BaseViewHolder> {

    public HobbiesSettingAdapter(List<StoryLikeWord> list) {
        super(R.layout.item_story_hobbies, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryLikeWord item) {
        TextView name = (TextView) helper.getView(R.id.name);
        name.setText(item.getWord());
        if (item.getSelected() == 0) {
            name.setTextColor(UiUtils.getColor(R.color.black_666666));
            name.setBackgroundResource(R.drawable.xml_gll_hobbies_normal_bg);
        } else {
            name.setTextColor(UiUtils.getColor(R.color.white));
            name.setBackgroundResource(R.drawable.xml_gll_hobbies_press_bg);
        }

        // The listener captures this item and view and is replaced on every bind, so a recycled
        // view always toggles the item it currently shows.
        name.setOnClickListener((view) -> {
            if (item.getSelected() == 0) {
                item.setSelected(1);
                name.setTextColor(UiUtils.getColor(R.color.white));
                name.setBackgroundResource(R.drawable.xml_gll_hobbies_press_bg);
            } else {
                item.setSelected(0);
                name.setTextColor(UiUtils.getColor(R.color.black_666666));
                name.setBackgroundResource(R.drawable.xml_gll_hobbies_normal_bg);
            }
        });
    }
}
