/*
 * Binds one course row with its cover, a video or audio mark, name, formatted length, a price
 * label, a playback-progress label and a color theme. A per-course position saved in SharePrefUtil
 * is divided by the course length to get a whole percentage. That percentage, and whether the
 * course id matches PlayerService's current play, pick one of three styling helpers. Each helper
 * recolors the name, progress and length text and calls lengText to swap the clock icon beside the
 * length.
 */
package cn.dortanor.module.weke.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.util.TextViewUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.service.PlayerService;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WekeCourseAdapter extends BaseQuickAdapter<Course,BaseViewHolder> {
    public WekeCourseAdapter(List<Course> data) {
        super(R.layout.item_weike_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {

        CircleImageView logo_iv = (CircleImageView) helper.getView(R.id.weke_logo);
        ImageView new_mark=helper.getView(R.id.new_mark);
        TextView name_tv = (TextView) helper.getView(R.id.weke_name);
        TextView leng_tv = (TextView)helper.getView(R.id.weke_leng);
        TextView listen_statu_tv = (TextView) helper.getView(R.id.weke_listen_statu);
        TextView buy_statu_tv = (TextView) helper.getView(R.id.weke_buy_statu);

        // Both kinds use the same backing drawable and only the icon on top differs, with file
        // type 2 meaning video.
        new_mark.setBackgroundResource(R.drawable.weike_course_video_bg);
        logo_iv.setImageUrl(item.getImgurl());


        new_mark.setImageResource(item.getFileType()==2?R.mipmap.weke_icon_video:R.mipmap.weke_icon_audio2);
        name_tv.setText(item.getName());
        leng_tv.setText(TimeUtil.formatTime(item.getLength()));

        // Strike-through is cleared first because only the unpurchased paid case may turn it back
        // on, and a recycled row would otherwise keep it.
        TextViewUtils.textViewCenterLine(buy_statu_tv,false);
        // A price that parses to zero is shown as a free trial. parseDouble throws on null or
        // non-numeric text, so getPrice must hold a number.
        if(0.0==Double.parseDouble(item.getPrice())){
            buy_statu_tv.setText("试听");
            buy_statu_tv.setTextColor(mContext.getResources().getColor(R.color.yellow_ff952e));
        }else {
            if(item.getIsBuy()==1){
                buy_statu_tv.setText("已购");
                buy_statu_tv.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
            }else {
                buy_statu_tv.setText("¥"+item.getPrice());
                buy_statu_tv.setTextColor(mContext.getResources().getColor(R.color.red_ff0d72));

                // Whether the price is struck through follows the boolean SharePrefUtil returns
                // for this context.
                TextViewUtils.textViewCenterLine(buy_statu_tv, SharePrefUtil.getInstance().getIsOpenBisWeke(mContext));

            }
        }

        //判断是否该节目播放过
        long percent=0;
        // Integer division truncates, so a saved position of 300 against a length of 600 gives 50
        // and shows as played 50%, while 588 of 600 gives 98 and counts as finished. A length of 0
        // or less skips the division and leaves percent at 0.
        long len=item.getLength();
        int position= SharePrefUtil.getInstance().getWekePlayProgress(item.getCourseId());
        if(len>0){
            percent=position*100/len;
            if(percent<98){
                listen_statu_tv.setText("已播"+percent+"%");
            }else {
                listen_statu_tv.setText("已播完");
            }
        }

        // Rows with no progress, including any with a non-positive length, hide the label.
        // Visibility is set both ways because rows are recycled.
        if(percent>0){
            listen_statu_tv.setVisibility(View.VISIBLE);
        }else {
            listen_statu_tv.setVisibility(View.GONE);
        }

        //判断节目是否是当前正在播放的
        if(item.getCourseId().equals(PlayerService.getCurrentPlay())){
            //当前正在播放的
            itemPlayCurrent(helper);

        }else {

            // This uses the same 98 threshold as the label, so a row reading finished also gets
            // the gray finished styling.
            if(percent<98){
                //未播过或播过没有播完
                itemPlayNormal(helper);
            }else {
                //已经播完的
                itemPlayDone(helper);
            }

        }
    }

    private void itemPlayDone(BaseViewHolder helper){
        helper.setTextColor(R.id.weke_name,mContext.getResources().getColor(R.color.gray_999999));
        helper.setTextColor(R.id.weke_listen_statu,mContext.getResources().getColor(R.color.gray_999999));
        helper.setTextColor(R.id.weke_leng,mContext.getResources().getColor(R.color.gray_999999));
        lengText(helper, 0);
    }

    //节目默认状态，未播过或播过没有播完
    private void itemPlayNormal(BaseViewHolder helper){
        helper.setTextColor(R.id.weke_name,mContext.getResources().getColor(R.color.black_333333));
        helper.setTextColor(R.id.weke_listen_statu,mContext.getResources().getColor(R.color.green_30d5b0));
        helper.setTextColor(R.id.weke_leng,mContext.getResources().getColor(R.color.gray_999999));
        lengText(helper, 0);
    }

    /**
     * The playing course turns all three texts green and uses the green clock icon, whatever its
     * saved progress.
     */
    private void itemPlayCurrent(BaseViewHolder helper){
        helper.setTextColor(R.id.weke_name,mContext.getResources().getColor(R.color.green_30d5b0));
        helper.setTextColor(R.id.weke_listen_statu,mContext.getResources().getColor(R.color.green_30d5b0));
        helper.setTextColor(R.id.weke_leng,mContext.getResources().getColor(R.color.green_30d5b0));
        lengText(helper, 1);
    }

    /**
     * Type 0 picks the plain clock icon and any other value picks the green one. setBounds is
     * needed because setCompoundDrawables draws at the drawable's own bounds, which are empty for
     * a freshly loaded drawable.
     */
    private void lengText(BaseViewHolder helper,int type){
        TextView leng_tv = (TextView)helper.getView(R.id.weke_leng);
        Drawable lengIcon = mContext.getResources().getDrawable(type == 0 ?R.mipmap.story_item_play_time_icon:R.mipmap.story_item_play_time_green_icon);
        lengIcon.setBounds(0, 0, lengIcon.getMinimumWidth(), lengIcon.getMinimumHeight());
        leng_tv.setCompoundDrawables(lengIcon, null, null, null);
    }


}
