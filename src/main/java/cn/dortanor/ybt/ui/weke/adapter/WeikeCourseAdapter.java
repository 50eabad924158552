package cn.dortanor.ybt.ui.weke.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.ui.weke.service.PlayerService;
import cn.dortanor.ybt.story.util.MediaUtils;
import cn.evrovik.framework.util.SharePrefUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Course list row that shows the media kind, the price state, the listen progress and the
 * now-playing highlight.
 */
public class WeikeCourseAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {

    public WeikeCourseAdapter(List<Course> data) {
        super(R.layout.item_weke_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        CircleImageView logo = helper.getView(R.id.weke_logo);
        ImageView newMark = helper.getView(R.id.new_mark);
        TextView wekeName = helper.getView(R.id.weke_name);
        TextView wekeLeng = helper.getView(R.id.weke_leng);
        TextView wekeListenStatu = helper.getView(R.id.weke_listen_statu);
        TextView wekeBuyStatu = helper.getView(R.id.weke_buy_statu);

        // File type 2 is video and gets a cover image. Any other type is treated as audio and
        // hides the cover.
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

        wekeName.setText(item.getName());
        wekeLeng.setText(MediaUtils.formatTime(item.getLength()));

        // Free courses show trial before the bought flag is checked. Paid, unbought courses show
        // the price with a yen sign.
        if (0.0 == Double.parseDouble(item.getPrice())) {
            wekeBuyStatu.setText("试听");
            wekeBuyStatu.setTextColor(mContext.getResources().getColor(R.color.yellow_ff952e));
        } else if (item.getIsBuy() == 1) {
            wekeBuyStatu.setText("已购");
            wekeBuyStatu.setTextColor(mContext.getResources().getColor(R.color.gray_999999));
        } else {
            wekeBuyStatu.setText("¥" + item.getPrice());
            wekeBuyStatu.setTextColor(mContext.getResources().getColor(R.color.red_ff0d72));
        }

        // Progress is the saved play position as a whole percent of getLength(), truncated. For
        // example, 45 of 60 gives 75, shown as "已播75%".
        long progerss = 0;
        long total = item.getLength();
        int present = SharePrefUtil.getWekePlayProgress(item.getCourseId());
        // A zero or negative length skips the division and hides the status.
        if (total > 0) {
            progerss = present * 100 / total;
            // From 98 percent up the course counts as finished, so the last sliver need not be
            // played.
            if (progerss < 98) {
                wekeListenStatu.setText("已播" + progerss + "%");
            } else {
                wekeListenStatu.setText("已播完");
            }
        } else {
            progerss = 0;
        }
        if (progerss > 0) {
            wekeListenStatu.setVisibility(View.VISIBLE);
        } else {
            wekeListenStatu.setVisibility(View.GONE);
        }

        // The playing course is checked first, so it stays green even when its progress is 98 or
        // more.
        if(item.getCourseId().equals(PlayerService.getCurrentPlay())){
            itemPlayCurrent(helper);
        }else if (progerss < 98) {
            itemPlayNormal(helper);
        } else {
            itemPlayDone(helper);
        }

    }

    /**
     * 播放完成
     * @param helper
     */
    private void itemPlayDone(BaseViewHolder helper){
        helper.setTextColor(R.id.weke_name,mContext.getResources().getColor(R.color.gray_999999)) ;
        helper.setTextColor(R.id.weke_listen_statu,mContext.getResources().getColor(R.color.gray_999999)) ;
        helper.setTextColor(R.id.weke_leng,mContext.getResources().getColor(R.color.gray_999999)) ;
        lengText(helper,0);
    }

    /**
     * 正常播放
     * @param helper
     */
    private void itemPlayNormal(BaseViewHolder helper){
        helper.setTextColor(R.id.weke_name,mContext.getResources().getColor(R.color.black_333333)) ;
        helper.setTextColor(R.id.weke_listen_statu,mContext.getResources().getColor(R.color.green_30D5B0)) ;
        helper.setTextColor(R.id.weke_leng,mContext.getResources().getColor(R.color.gray_999999)) ;
        lengText(helper,0);
    }

    /**
     * 当前播放
     * @param helper
     */
    private void itemPlayCurrent(BaseViewHolder helper){
        helper.setTextColor(R.id.weke_name,mContext.getResources().getColor(R.color.green_30D5B0)) ;
        helper.setTextColor(R.id.weke_listen_statu,mContext.getResources().getColor(R.color.green_30D5B0)) ;
        helper.setTextColor(R.id.weke_leng,mContext.getResources().getColor(R.color.green_30D5B0)) ;
        lengText(helper,1);
    }

    /**
     * Position 0 picks the grey clock icon and any other value picks the green one.
     */
    private void lengText(BaseViewHolder helper,int position){
        TextView wekeLeng = helper.getView(R.id.weke_leng);
        Drawable drawable = null;
        if (position == 0)
            drawable =  mContext.getResources().getDrawable(R.drawable.gll_story_play_time);
        else
            drawable =  mContext.getResources().getDrawable(R.drawable.gll_story_play_time_green);
        // setCompoundDrawables draws using the drawable's existing bounds, so they must be set
        // first or the icon does not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        wekeLeng.setCompoundDrawables(drawable, null, null, null);
    }
}
