/*
 * Binds downloaded courses to rows with image, name, formatted duration and a delete button, whose
 * clicks go to the adapter's child click listener. fileType 2 shows the image with the video mark;
 * any other value hides the image and shows the audio mark with no background.
 */
package cn.dortanor.ybt.ui.weke.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.story.util.MediaUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeDownCouresAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public WekeDownCouresAdapter(@Nullable List<Course> data) {
        super(R.layout.item_weke_down_course, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        CircleImageView logo = helper.getView(R.id.weke_logo);
        ImageView newMark = helper.getView(R.id.new_mark);
        // The URL is loaded here before the type check, so the image is loaded even for audio
        // items, whose view is then hidden.
        logo.setImageUrl(item.getImgurl());
        helper.setText(R.id.weke_name, item.getName());
        helper.setText(R.id.weke_digest, MediaUtils.formatTime(item.getLength()));

        if (item.getFileType() == 2) {
            logo.setVisibility(View.VISIBLE);
            logo.setImageUrl(item.getImgurl());
            newMark.setBackgroundResource(R.drawable.weike_course_video_bg);
            newMark.setImageResource(R.drawable.icon_weike_video);
        } else {
            logo.setVisibility(View.GONE);
            newMark.setBackgroundResource(0);
            newMark.setImageResource(R.drawable.icon_weike_audio);
        }
        helper.addOnClickListener(R.id.del_btn);
    }

}
