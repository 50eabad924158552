/*
 * Binds one downloaded course row with its name, formatted length and a video or audio mark. It
 * also registers the delete button so its clicks reach the adapter's child-click listener.
 */
package cn.dortanor.module.weke.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeDownCouresAdapter extends BaseQuickAdapter<Course,BaseViewHolder> {
    public WekeDownCouresAdapter(List<Course> data) {
        super(R.layout.item_weke_down_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        CircleImageView logo_iv = (CircleImageView) helper.getView(R.id.weke_logo);
        ImageView new_mark=helper.getView(R.id.new_mark);

        logo_iv.setImageUrl(item.getImgurl());
        helper.setText(R.id.weke_name,item.getName());
        helper.setText(R.id.weke_digest, TimeUtil.formatTime(item.getLength()));
        // Type 2 is video, so the cover is shown and the mark sits over the video backing. Other
        // types hide the cover and clear the mark's background with 0, so recycled rows don't keep
        // the video backing.
        if(item.getFileType()==2){
            logo_iv.setVisibility(View.VISIBLE);
            logo_iv.setImageUrl(item.getImgurl());
            new_mark.setBackgroundResource(R.drawable.weike_course_video_bg);
            new_mark.setImageResource(R.mipmap.weke_icon_video);
        }else {
            logo_iv.setVisibility(View.GONE);
            new_mark.setBackgroundResource(0);
            new_mark.setImageResource(R.mipmap.weke_icon_audio);
        }
        helper.addOnClickListener(R.id.del_btn);
    }
}
