/*
 * Binds one favorite course row with a cover and mark chosen by file type and the course name. It
 * registers the delete icon so its clicks reach the adapter's child-click listener.
 */
package cn.dortanor.module.weke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.WeKeSpecial;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeFavorCourseAdapter extends BaseQuickAdapter<WeKeSpecial,BaseViewHolder> {
    public WekeFavorCourseAdapter(List<WeKeSpecial> data) {
        super(R.layout.item_weike_favor_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeKeSpecial item) {
        CircleImageView logo_iv = (CircleImageView) helper.getView(R.id.weke_logo);
        ImageView new_mark=helper.getView(R.id.new_mark);
        TextView name_tv = (TextView) helper.getView(R.id.weke_name);
        // File type 2 is video and shows the cover over the video backing. Any other type hides
        // the cover and clears the backing with 0, which a recycled video row would otherwise
        // keep.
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
        name_tv.setText(item.getName());
        helper.addOnClickListener(R.id.weke_favor_del_icon);
    }
}
