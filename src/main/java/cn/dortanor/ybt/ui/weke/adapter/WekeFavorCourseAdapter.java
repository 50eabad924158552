/*
 * Renders favorited courses. Items with file type 2 show a circular cover image and a video badge
 * on a backgrounded mark, while every other type hides the cover and shows an audio badge with no
 * background. The delete icon is registered as a child click target, so removal is handled by the
 * owning screen's item-child click listener.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.WeKeSpecial;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * description：我的收藏-已收藏课程
 * <p>
 */

public class WekeFavorCourseAdapter extends BaseQuickAdapter<WeKeSpecial, BaseViewHolder> {

    public WekeFavorCourseAdapter(List<WeKeSpecial> data) {
        super(R.layout.item_weike_favor_course, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WeKeSpecial item) {
        CircleImageView logo = holder.getView(R.id.weke_logo);
        ImageView newMark = holder.getView(R.id.new_mark);
        TextView name = holder.getView(R.id.weke_name);
        // Each branch sets the logo visibility, the mark background and the mark icon. Setting all
        // three keeps a recycled row from carrying over the look of the other file type.
        if (item.getFileType() == 2) {//视频形式
            logo.setVisibility(View.VISIBLE);
            logo.setImageUrl(item.getImgurl());
            newMark.setBackgroundResource(R.drawable.weike_course_video_bg);
            newMark.setImageResource(R.drawable.icon_weike_video);
        } else {
            logo.setVisibility(View.GONE);
            newMark.setBackgroundResource(0);
            newMark.setImageResource(R.drawable.icon_weike_audio);
        }
        name.setText(item.getName());
        holder.addOnClickListener(R.id.weke_favor_del_icon);
    }
}
