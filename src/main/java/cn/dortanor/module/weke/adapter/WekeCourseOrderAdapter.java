/*
 * Shows a list of purchased items that mixes two row kinds, chosen by each item's type. Type 45
 * binds a column row and type 30 binds a single-course row, each with its own layout registered in
 * the constructor. setShowCount stores a cap that getItemCount applies, so a screen can show only
 * the first few items of the full list.
 */
package cn.dortanor.module.weke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.WeKeSpecial;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeCourseOrderAdapter extends BaseMultiItemQuickAdapter<WeKeSpecial,BaseViewHolder> {

    /**
     * Zero means no cap. The value is read on each getItemCount call and never trims the data list
     * itself.
     */
    private int showCount=0;
    public WekeCourseOrderAdapter(List<WeKeSpecial> data) {
        super(data);
        addItemType(45, R.layout.item_weke_order_special);
        addItemType(30, R.layout.item_weike_order_course);
    }

    @Override
    public int getItemCount() {
        // A positive showCount caps the real size; 0 or less shows every item.
        return showCount>0?Math.min(showCount,super.getItemCount()):super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, WeKeSpecial item) {
        // Types other than 30 and 45 match no case and leave the row unbound.
        switch (item.getItemType()) {
            case 30:
                wekeVideolLayout(helper,item);
                break;
            case 45:
                wekeSpecialLayout(helper,item);
                break;
        }
    }

    private void wekeSpecialLayout(BaseViewHolder helper,WeKeSpecial item){

        RoundImageView logo_iv = helper.getView(R.id.weke_logo);
        TextView name_tv = (TextView) helper.getView(R.id.weke_name);
        TextView digest_tv = (TextView) helper.getView(R.id.weke_digest);

        logo_iv.setImageUrl(item.getImgurl(),4f);
        name_tv.setText(item.getName());
        digest_tv.setText("购买类型："+"专栏课程");
    }

    private void wekeVideolLayout(BaseViewHolder helper,WeKeSpecial item){
        CircleImageView logo_iv = (CircleImageView) helper.getView(R.id.weke_logo);
        ImageView new_mark=helper.getView(R.id.new_mark);
        TextView name_tv = (TextView) helper.getView(R.id.weke_name);
        TextView digest_tv = (TextView) helper.getView(R.id.weke_digest);

        name_tv.setText(item.getName());

        // File type 2 shows the cover and puts the video mark over its backing drawable. Other
        // types hide the cover and pass 0 to setBackgroundResource, which removes the background,
        // so a recycled video row does not carry its backing into an audio row.
        if(item.getFileType()==2){
            logo_iv.setVisibility(View.VISIBLE);
            logo_iv.setImageUrl(item.getImgurl());
            new_mark.setBackgroundResource(R.drawable.weike_course_video_bg);
            new_mark.setImageResource(R.mipmap.weke_icon_video);
            digest_tv.setText("购买类型："+"视频课程");
        }else {
            logo_iv.setVisibility(View.GONE);
            new_mark.setBackgroundResource(0);
            new_mark.setImageResource(R.mipmap.weke_icon_audio);
            digest_tv.setText("购买类型："+"音频课程");
        }
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
