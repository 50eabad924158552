/*
 * Binds ActivityListBean items for the home list into the same row layout as the program list,
 * using the same flow. Unseen beans are stamped in loadedAt, the item's nowTime is advanced by the
 * time since its stamp, and a start or end countdown is chosen with a 5-second threshold. A
 * RushRun is started and kept in timer_tv1's tag so the next bind stops it. In the end-countdown
 * case, unlike the program list, this adapter shows the start-date label and the progress layout.
 */
package cn.dortanor.module.quwan.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.progressbar.RushProgressBar;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.ActivityListBean;
import cn.dortanor.module.quwan.util.RushRun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class QuwanHomeAdapter extends BaseQuickAdapter<ActivityListBean, BaseViewHolder> {

    // When each item was first seen in the list, taken as its load time (see convert).
    private Map<ActivityListBean, Long> loadedAt = new IdentityHashMap<>();

    /**
     * The given list becomes the base adapter's mData, the list scanned for new beans in convert.
     */
    public QuwanHomeAdapter(List<ActivityListBean> list) {
        super(R.layout.quxue_program_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityListBean item) {
        // Callers notify right after a page arrives, so the next bind stamps every new item of
        // that page at once, whether its row is shown yet or not.
        long now = System.currentTimeMillis();
        // Each bind walks the whole data list. A bean is stamped only once, so its first stamp
        // stays, and the current item always has an entry when nowTime is computed below.
        for (ActivityListBean bean : mData) {
            if (!loadedAt.containsKey(bean)) {
                loadedAt.put(bean, now);
            }
        }
        RoundImageView img_bg = holder.getView(R.id.img_bg);
        // A null URL, or one of five characters or fewer, clears the image instead of loading it.
        if (item.coverImgUrl != null && item.coverImgUrl.length() > 5) {
            img_bg.setImageUrl(item.coverImgUrl);
        } else {
            img_bg.setImageURI((String) null);
        }

        RushProgressBar progressbar = holder.getView(R.id.rush_progressBar);
        TextView timer_tv1 = holder.getView(R.id.rush_time_tv1);
        TextView timer_tv2 = holder.getView(R.id.rush_time_tv2);
        TextView timer_tv3 = holder.getView(R.id.rush_time_tv3);
        // A reused row first stops the countdown it ran for its last item.
        if (timer_tv1.getTag() != null) {
            ((RushRun) timer_tv1.getTag()).stop();
        }
        // tvPrice is held so the spans below can read the text length after setText.
        TextView tvPrice = holder.getView(R.id.tv_price);

        if ("2".equals(item.isTop)) {
            //置顶活动的开始报名时间戳
            long applyFromStMillis = TimeUtil.dateStringToLong(item.applyFromDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
            //置顶活动的结束报名时间戳
            long applyEndStMillis = TimeUtil.dateStringToLong(item.applyEndDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);

            // A non-zero item.nowTime is taken as the current time at load, plus the time elapsed
            // since. A value of 0 falls back to System.currentTimeMillis().
            long nowTime;
            // Example: item.nowTime is 2,000,000, the bean was stamped at 8,000,000, and it is
            // rebound at 8,045,000, giving 2,045,000. A 0 nowTime uses the device time directly.
            if (item.nowTime == 0)
                nowTime = now;
            else
                nowTime = item.nowTime + (now - loadedAt.get(item));

            // The countdown block and state icon are shown and the corner badge is hidden. The
            // branches below choose the label, progress and icon.
            holder.setGone(R.id.rush_layout, true);
            holder.setGone(R.id.img_right_top,false);
            holder.setGone(R.id.rush_title_iv, true);

            //活动开始时间减去现在的时间大于5秒钟 按开始时间倒计时计算
            if ((applyFromStMillis - nowTime) > 5000) {
                // More than 5,000 ms before the start: the pause icon and a "…开抢" start-date label
                // show, progress is hidden, and the countdown runs to the start.
                holder.setImageResource(R.id.rush_title_iv, R.mipmap.quwan_rush_state_pause_icon);
                holder.setText(R.id.rush_time_state_tv, TimeUtil.getTimeFormt(TimeUtil.dateStringToLong(item.applyFromDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1), TimeUtil.MMDDHHMM_FORMAT2) + "开抢");

                holder.setGone(R.id.rush_time_state_tv,true);
                holder.setGone(R.id.rush_progressBar_layout,false);
                holder.setText(R.id.rush_time_tv, "距开始时间");

                //RushRun 是倒计时类，开始创建 开抢时间 倒计时显示
                RushRun runbl1 = new RushRun(timer_tv1, timer_tv2, timer_tv3, applyFromStMillis - nowTime);
                // The runner is stored in the tag right after it starts, so a later bind of this
                // row can stop it.
                runbl1.start();
                timer_tv1.setTag(runbl1);
            } else { //否则按结束时间倒计时计算
                // Within 5 s of the start or after it, the countdown runs to the end date, and
                // both the state label and the progress layout are shown.
                holder.setText(R.id.rush_time_tv, "距结束时间");
                holder.setGone(R.id.rush_time_state_tv,true);
                holder.setGone(R.id.rush_progressBar_layout,true);
                progressbar.setMax(100);
                // Progress is sold over total, scaled to 100 and truncated: "45" of "60" gives 75.
                // A "0" total yields Infinity, which casts to Integer.MAX_VALUE, or NaN when sold
                // is "0", which casts to 0.
                progressbar.setProgress((int) (Double.parseDouble(item.soldCount) / Double.parseDouble(item.totalAmount) * 100));

                //RushRun 是倒计时类，开始创建 结束时间 倒计时显示
                RushRun runbl1 = new RushRun(timer_tv1, timer_tv2, timer_tv3, applyEndStMillis - nowTime);
                runbl1.start();
                timer_tv1.setTag(runbl1);

                // Sold-out shows the finish icon even when buyStatus is "3". buyStatus "3" sets
                // the normal icon but hides its view.
                if ("1".equals(item.isSoldOut)){ //如果 isSoldOut =1 即售完，优先显示售完
                    holder.setImageResource(R.id.rush_title_iv, R.mipmap.quwan_rush_state_finish_icon);
                } else if ("3".equals(item.buyStatus)){ //截止报名的置顶,只展示倒计时
                    holder.setGone(R.id.rush_title_iv, false);
                    holder.setImageResource(R.id.rush_title_iv, R.mipmap.quwan_rush_state_icon);
                } else{
                    holder.setImageResource(R.id.rush_title_iv, R.mipmap.quwan_rush_state_icon);
                }
            }
        } else if ("1".equals(item.isTop)) { //置顶，只在右上角展示图片
            // isTop "1" shows the top icon in the corner and hides the countdown views. isNew is
            // checked only when isTop is neither "2" nor "1".
            holder.setGone(R.id.img_right_top,true);

            holder.setGone(R.id.rush_title_iv, false);
            holder.setGone(R.id.rush_layout, false);
            holder.setGone(R.id.rush_time_state_tv, false);
            holder.setImageResource(R.id.img_right_top,R.mipmap.quwan_top_icon);
        }else if ("1".equals(item.isNew)) { //新品
            holder.setGone(R.id.img_right_top,true);

            holder.setGone(R.id.rush_title_iv, false);
            holder.setGone(R.id.rush_layout, false);
            holder.setGone(R.id.rush_time_state_tv, false);
            holder.setImageResource(R.id.img_right_top,R.mipmap.quwan_xin_icon);
        } else{ //无任何活动类型， 隐藏活动类型显示
            // With no activity type, every countdown and badge view is hidden, so a recycled
            // countdown row shows none of them.
            holder.setGone(R.id.img_right_top,false);
            holder.setGone(R.id.rush_title_iv, false); //抢购活动右上脚的icon，活动进行时开始和结束的时候都显示
            holder.setGone(R.id.rush_layout, false); //活动进行时倒计时显示框
            holder.setGone(R.id.rush_time_state_tv, false); //开抢时间显示框
        }

        holder.setText(R.id.tv_title, item.name);
        // The text always ends in 起 or a space, so the last-character span below styles that
        // filler grey.
        if ("1".equals(item.isLowPrice))
            holder.setText(R.id.tv_price, "¥" + item.price + "起");
        else
            holder.setText(R.id.tv_price, "¥" + item.price + " ");
        // For "¥35起" (length 4), ¥ in [0,1) gets 12dp pink, "35" in [1,3) gets 22dp pink, and 起 in
        // [3,4) gets 12dp grey.
        StringUtils.setTextViewSpan(tvPrice, DimenUtils.dp2px(12), 0, 1, Color.parseColor("#ff1170"));
        StringUtils.setTextViewSpan(tvPrice, DimenUtils.dp2px(22), 1, tvPrice.getText().length() - 1, Color.parseColor("#ff1170"));
        StringUtils.setTextViewSpan(tvPrice, DimenUtils.dp2px(12), tvPrice.getText().length() - 1, tvPrice.getText().length(), Color.parseColor("#aaaaaa"));

        //soldShowType 为 1 显示本次报名，否则显示累计报名
        if ("1".equals(item.soldShowType)) {
            holder.setText(R.id.tv_sold, "本次报名：" + item.soldCount);
        } else {
            holder.setText(R.id.tv_sold, "累计报名：" + item.soldCount);
        }

        // The age label is visible in both branches: a blank fromAge shows "不限年龄", and otherwise
        // the label shows an open or closed range depending on endAge. setGone(id, true) makes a
        // view visible in this library's BaseViewHolder.
        if (StringUtils.isBlank(item.fromAge)) {
            holder.setGone(R.id.tv_fromage, true);
            holder.setText(R.id.tv_fromage, "不限年龄");
        } else {
            holder.setGone(R.id.tv_fromage, true);
            if (StringUtils.isBlank(item.endAge)) {
                holder.setText(R.id.tv_fromage, ("适合" + item.fromAge + "岁以上"));
            } else {
                holder.setText(R.id.tv_fromage, ("适合" + item.fromAge + "-" + item.endAge + "岁"));
            }
        }
        // TextUtils.isEmpty treats both null and "" as no area.
        if (TextUtils.isEmpty(item.area)) {
            holder.setGone(R.id.tv_location, false);
        } else {
            holder.setGone(R.id.tv_location, true);
            holder.setText(R.id.tv_location, item.area);
        }
        // Sold-out takes precedence over applyStatus "1". In the last branch, buyStatus "2" shows
        // the full badge, "3" the closed badge, and any other value hides the status view.
        if ("1".equals(item.isSoldOut)) {
            holder.setText(R.id.tv_applyStatus, "");
            holder.setBackgroundRes(R.id.tv_applyStatus, R.mipmap.quwan_item_baoman_bg);
            holder.setGone(R.id.tv_applyStatus, true);
        } else if ("1".equals(item.applyStatus)) {
            holder.setText(R.id.tv_applyStatus, "报名中");
            // Resource id 0 removes the view's background, clearing any badge left from a previous
            // item.
            holder.setBackgroundRes(R.id.tv_applyStatus, 0);
            holder.setGone(R.id.tv_applyStatus, true);
        } else{
            holder.setText(R.id.tv_applyStatus, "");
            holder.setGone(R.id.tv_applyStatus, true);
            if ("2".equals(item.buyStatus)){
                holder.setBackgroundRes(R.id.tv_applyStatus, R.mipmap.quwan_item_baoman_bg);
            } else if ("3".equals(item.buyStatus)){
                holder.setBackgroundRes(R.id.tv_applyStatus, R.mipmap.quwan_detail_status_jiezhi);
            } else {
                holder.setGone(R.id.tv_applyStatus, false);
            }
        }
    }
}
