/*
 * Binds the playlist on the player screen. Each row's price label is chosen from the price and
 * purchase flag, and the row whose id equals nowCourseId is highlighted, showing a now-playing
 * label in place of the duration. setNowCourseId only stores the id, so the highlight moves only
 * once rows are rebound, for example after the caller notifies the adapter of a data change.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.story.util.MediaUtils;
import cn.priraren.framework.util.UiUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekePlayItemAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    private Context context;
    private String nowCourseId;
    public WekePlayItemAdapter(Context context, @Nullable List<Course> data) {
        super(R.layout.item_weke_play_list, data);
        this.context = context;
    }

    public void setNowCourseId(String nowCourseId) {
        this.nowCourseId = nowCourseId;
    }

    @Override
    protected void convert(BaseViewHolder holder, Course item) {
        holder.setText(R.id.name_tv, item.getName());
        // The free check comes first, so a price that parses to zero ("0" or "0.00") shows the
        // trial label even if isBuy is 1. A price that is not numeric throws
        // NumberFormatException. Otherwise isBuy 1 shows "bought" in gray, and any other value
        // shows "¥" plus the price in pink.
        if (0.0 == Double.parseDouble(item.getPrice())) {
            holder.setText(R.id.price_tv, "试听");
            holder.setTextColor(R.id.price_tv, UiUtils.getColor(R.color.yellow_ff952e));
        } else if (item.getIsBuy() == 1) {//是否已经购买
            holder.setText(R.id.price_tv, "已购");
            holder.setTextColor(R.id.price_tv, UiUtils.getColor(R.color.gray_999999));
        } else {
            holder.setText(R.id.price_tv, String.valueOf( "¥" + item.getPrice()));
            holder.setTextColor(R.id.price_tv, UiUtils.getColor(R.color.pink_ff0063));
        }
        // If nowCourseId is null, no row matches and none is highlighted. A null course id on the
        // item throws NullPointerException.
        if (item.getCourseId().equals(nowCourseId)) {
            holder.setBackgroundRes(R.id.layout, R.drawable.xml_weke_play_item_press_bg);
            holder.setTextColor(R.id.name_tv, UiUtils.getColor(R.color.green_3db89d));
            holder.setText(R.id.time_tv, "正在播放");
        } else {
            holder.setBackgroundRes(R.id.layout, R.drawable.xml_weke_play_item_normal_bg);
            holder.setTextColor(R.id.name_tv, UiUtils.getColor(R.color.black_333333));
            holder.setText(R.id.time_tv, MediaUtils.formatTime(item.getLength()));
        }
    }
}
