/*
 * Binds one free course per row with its name, formatted length, cover and a video or audio icon.
 * It shows a divider under every row except the last.
 */
package cn.dortanor.module.weke.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeFreeAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    private Context context;
    public WekeFreeAdapter(Context context, List<Course> data) {
        super(R.layout.item_weke_free_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        CircleImageView logo_iv = (CircleImageView) helper.getView(R.id.weke_logo);
        ImageView new_mark=helper.getView(R.id.new_mark);

        helper.setText(R.id.text,item.getName());
        helper.setText(R.id.time,TimeUtil.formatTime(item.getLength()));
        new_mark.setBackgroundResource(R.drawable.weike_course_video_bg);
        logo_iv.setImageUrl(item.getImgurl());
        new_mark.setImageResource(item.getFileType() == 2 ? R.mipmap.weke_icon_video : R.mipmap.weke_icon_audio2);
        // setGone's boolean is the visibility. Every row whose adapter position is below
        // getItemCount minus one shows its divider line, and the final row hides it.
        if(helper.getAdapterPosition()<getItemCount()-1){
            helper.setGone(R.id.line,true);
        }else {
            helper.setGone(R.id.line,false);
        }
    }
}
