/*
 * Binds a mixed home feed in a RecyclerView, using each MultiItemEntity's item type to pick a
 * layout registered in the constructor and a bind method in convert. Section titles, a horizontal
 * banner list, a message banner, activity cards, free courses, special cards and coupon rows each
 * have their own binder, and nested lists get a fresh adapter on every bind. Activity cards share
 * the loadedAt map, so rush-sale countdowns can advance a server-supplied time by the time elapsed
 * on the device. Each countdown timer is stored as a view tag, so a recycled card stops its old
 * timer before starting a new one.
 */
package cn.dortanor.ybt.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.main.bean.HotMsgEntity;
import cn.dortanor.ybt.ui.main.bean.QinziTitleEntity;
import cn.dortanor.ybt.ui.main.bean.QinziTopicEntity;
import cn.dortanor.ybt.ui.main.bean.QuwanActEntity;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.ybt.ui.quxue.utils.RushRun;
import cn.dortanor.ybt.ui.square.adapter.SquareMainBannerListAdapter;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.ybt.ui.weke.activity.WekePlayActivity;
import cn.dortanor.ybt.ui.weke.adapter.WekeFreeAdapter;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.WekeCouponEntity;
import cn.dortanor.module.weke.bean.WekeFreeEntity;
import cn.dortanor.module.weke.bean.WekeSpecialEntity;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.view.gridview.FullyLinearLayoutManager;
import cn.dortanor.commonlib.view.progressbar.RushProgressBar;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.umeng.analytics.MobclickAgent;
import com.xyzlf.autoplay.viewpager.CustomerBanner;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class QiziHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    // When each activity was first seen in the feed, taken as its load time (see quwanAct).
    private Map<ActivityListBean, Long> loadedAt = new IdentityHashMap<>();

    /**
     * Item types map to layouts: 0 title, 1 hot messages, 2 topic banners, 3 activity card, 4 free
     * courses, 5 special, 6 coupons, and 100. Type 100 has no case in convert, so its view is
     * shown exactly as inflated.
     */
    public QiziHomeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_qinzi_title);
        addItemType(2, R.layout.item_qinzi_topic_list);
        addItemType(1, R.layout.item_qinzi_hot_msg);
        addItemType(3,  R.layout.quxue_program_list_item);
        addItemType(4,  R.layout.item_qinzi_weke_free);
        addItemType(5,  R.layout.item_weke_special);
        addItemType(100,  R.layout.item_nornal_div_list);
        addItemType(6,  R.layout.item_weke_coupon_entity);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each case casts to the entity class that goes with its type, so an item must report the
        // type of its own class. Any other type falls through with no binding.
        switch (item.getItemType()) {
            case 0:
                qinziTitle(helper, (QinziTitleEntity) item);
                break;
            case 2:
                qinziTopicList(helper, (QinziTopicEntity) item);
                break;
            case 1:
                hotMsgList(helper, (HotMsgEntity) item);
                break;
            case 3:
                quwanAct(helper, (QuwanActEntity) item);
                break;
            case 4:
                wekeFree(helper,(WekeFreeEntity) item);
                break;
            case 5:
                wekeSpecialLayout(helper, (WekeSpecialEntity) item);
                break;
            case 6:
                wekeCouponLayout(helper, (WekeCouponEntity) item);
                break;

        }
    }

    /**
     * Picks the heading and button text by the entity's own type value. Only types 0 and 1 set the
     * right_btn tag and image_view_tips; types 2 and 3 leave those as the holder last had them.
     */
    private void qinziTitle(BaseViewHolder helper, QinziTitleEntity item){
        int type = item.getType();
        if(type == 0){
            helper.setText(R.id.name,"话题广场");
            helper.setText(R.id.right_btn,"进入广场");
            helper.setTag(R.id.right_btn,0);
            helper.setVisible(R.id.new_mark,false);
            // The tips dot shows only when SharePrefUtil.getMyTopicMsgNewMark returns more than 0.
            if (SharePrefUtil.getMyTopicMsgNewMark(mContext) > 0) {
                helper.setVisible(R.id.image_view_tips,true);
            } else {
                helper.setVisible(R.id.image_view_tips,false);
            }
        }else if(type == 1){
            helper.setText(R.id.name,"亲子趣玩");
            helper.setText(R.id.right_btn,"更多活动");
            helper.setTag(R.id.right_btn,1);
            helper.setVisible(R.id.new_mark, SharePrefUtil.getQunwanNewActMark(mContext));
            helper.setVisible(R.id.image_view_tips,false);
        }else if(type == 2){
            helper.setText(R.id.name,"限免专区");
            helper.setText(R.id.right_btn,"更多内容");
            helper.setVisible(R.id.new_mark, false);
        }else if(type == 3){
            helper.setText(R.id.name,"家长学院");
            helper.setText(R.id.right_btn,"全部课程");
            helper.setVisible(R.id.new_mark,SharePrefUtil.getWekeNewMsgNotice());
        }

    }

    private void qinziTopicList(BaseViewHolder helper, QinziTopicEntity item){
        //广场
        List<YBT_SquareTopicBannerResponse_struct.Banner> banners = item.getBanners();
        RecyclerView banner_list = helper.getView(R.id.banner_list);
        // The layout manager and adapter are recreated on every bind, so the row always shows the
        // current item's banners rather than those of a recycled holder.
        FullyLinearLayoutManager manager2 = new FullyLinearLayoutManager(mContext);
        banner_list.setLayoutManager(manager2);
        banner_list.setHasFixedSize(true);
        // Orientation is set on the manager after it is attached, turning the list into a single
        // horizontal row.
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        SquareMainBannerListAdapter bannerAdapter = new SquareMainBannerListAdapter(mContext, banners);
        banner_list.setAdapter(bannerAdapter);
    }

    private void hotMsgList(BaseViewHolder helper, HotMsgEntity item){
        CustomerBanner customerBanner = helper.getView(R.id.banner);
        // A new AutoBannerAdapter over the item's message list is given to the banner on each
        // bind.
        AutoBannerAdapter bannerAdapter = new AutoBannerAdapter(mContext, item.getMsgList());
        customerBanner.setAdapter(bannerAdapter);
    }

    private void quwanAct(BaseViewHolder helper, QuwanActEntity item){
        // Binds one activity card: cover image, corner badge or rush-sale countdown, title, styled
        // price, sign-up count, age range, area and status badge.
        final ActivityListBean bean = item.getActBean();
        // The fragment notifies right after the feed arrives, so the next card bound stamps every
        // new activity of the feed at once, whether its card is shown yet or not.
        long now = System.currentTimeMillis();
        // loadedAt compares keys by identity. The same bean object keeps its first stamp across
        // binds, while a bean that arrives as a new object in a refreshed feed gets a fresh one.
        for (MultiItemEntity entity : mData) {
            if (entity instanceof QuwanActEntity && !loadedAt.containsKey(((QuwanActEntity) entity).getActBean())) {
                loadedAt.put(((QuwanActEntity) entity).getActBean(), now);
            }
        }
        // Only URLs longer than five characters are loaded; null or shorter values leave the image
        // view as it was.
        if (bean.coverImgUrl != null && bean.coverImgUrl.length() > 5) {
            ((LoadImageView) helper.getView(R.id.img_bg)).setImageUrl(bean.coverImgUrl);
        }
        // 设置倒计时抢布局
        RelativeLayout rush_layout = helper.getView(R.id.rush_layout);
        ImageView img_right_top_iv = helper.getView(R.id.img_right_top);
        // The corner badge is cropped to fill its bounds.
        img_right_top_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView rush_title_iv = helper.getView(R.id.rush_title_iv);
        TextView rush_time_state_tv = helper.getView(R.id.rush_time_state_tv);
        LinearLayout rush_progressBar_layout = helper.getView(R.id.rush_progressBar_layout);
        RushProgressBar rush_progressBar = helper.getView(R.id.rush_progressBar);
        TextView rush_time_tv = helper.getView(R.id.rush_time_tv);
        TextView rush_time_tv1 = helper.getView(R.id.rush_time_tv1);
        TextView rush_time_tv2 = helper.getView(R.id.rush_time_tv2);
        TextView rush_time_tv3 = helper.getView(R.id.rush_time_tv3);
        // A reused card first stops the countdown it ran for its last item.
        if (rush_time_tv1.getTag() != null) {
            ((RushRun) rush_time_tv1.getTag()).stop();
        }
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_sold = helper.getView(R.id.tv_sold);
        TextView tv_fromage = helper.getView(R.id.tv_fromage);
        TextView tv_location = helper.getView(R.id.tv_location);
        TextView tv_applyStatus = helper.getView(R.id.tv_applyStatus);

        // isTop "2" marks a rush-sale card. Its countdown uses a non-zero bean.nowTime, plus the
        // time elapsed since the feed was loaded, as the current time and falls back to the
        // device clock only when nowTime is 0.
        if ("2".equals(bean.isTop)) {
            //开抢时间
            long mRushStart = TimeUtil.dateStringToLong(
                    bean.applyFromDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
            //报名结束时间
            long mRushEnd = TimeUtil.dateStringToLong(
                    bean.applyEndDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
            //当前时间
            long curTime = bean.nowTime == 0 ? now
                    : bean.nowTime + (now - loadedAt.get(bean));

            // curTime example: nowTime 1,000,000 with the feed stamped at device time 5,000,000
            // and now 5,030,000 gives 1,000,000 + 30,000 = 1,030,000. Rush cards then show the
            // countdown block and the status icon and hide the corner badge.
            rush_layout.setVisibility(View.VISIBLE);
            img_right_top_iv.setVisibility(View.GONE);
            rush_title_iv.setVisibility(View.VISIBLE);

            // 判断报名开始时间
            if (mRushStart - curTime > 5000) {
                // This branch applies only when the start is more than 5 seconds away. A start
                // 10,000 ms after curTime gives 10000 > 5000, so the card counts down to the
                // start; 3,000 ms away or already past falls to the end countdown instead.
                long mseconds = (mRushStart - curTime);
                rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_pause);
                // The start label re-parses applyFromDate, formats it with MMDDHHMM_FORMAT2 and
                // appends the starts suffix.
                rush_time_state_tv.setText(TimeUtil.getTimeFormt(
                        TimeUtil.dateStringToLong(bean.applyFromDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1),
                        TimeUtil.MMDDHHMM_FORMAT2) + "开抢");
                rush_time_state_tv.setVisibility(View.VISIBLE);
                rush_progressBar_layout.setVisibility(View.GONE);
                rush_time_tv.setText("距开始时间");
                // The RushRun is kept as rush_time_tv1's tag, so the next bind of this holder can
                // find and stop it.
                RushRun t = new RushRun(rush_time_tv1,
                        rush_time_tv2, rush_time_tv3, mseconds);
                t.start();
                rush_time_tv1.setTag(t);
            } else {
                // 设置结束时间开始倒计时
                rush_time_tv.setText("距结束时间");
                rush_time_state_tv.setVisibility(View.GONE);
                rush_progressBar_layout.setVisibility(View.VISIBLE);
                // 设置进度条最大值
                rush_progressBar.setMax(100);
                // Progress is soldCount / totalAmount * 100, truncated: 30 of 120 gives 25. Both
                // strings must parse as numbers, since Double.parseDouble throws otherwise.
                rush_progressBar
                        .setProgress((int) (Double.parseDouble(bean.soldCount)
                                / Double.parseDouble(bean.totalAmount) * 100));
                // Counts down to the sign-up end; once the end has passed, the value is zero or
                // negative and is handed to RushRun as is.
                long mseconds = (mRushEnd - curTime);
                RushRun t = new RushRun(rush_time_tv1,
                        rush_time_tv2, rush_time_tv3, mseconds);
                t.start();
                rush_time_tv1.setTag(t);
                //当前是否可抢
                if ("1".equals(bean.isSoldOut)) {
                    // 设置抢购结束
                    rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_finish);
                } else {
                    // 设置抢购中
                    if("3".equals(bean.buyStatus)){
                        // buyStatus "3" hides the status icon, though the in-progress image is
                        // still set on it.
                        rush_title_iv.setVisibility(View.GONE);
                    }
                    rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_ing);
                }
            }
        } else if("1".equals(bean.isTop)){
            // isTop is checked before isNew, so an isTop "1" item that is also new shows
            // quwan_top_icon.
            img_right_top_iv.setVisibility(View.VISIBLE);
            rush_title_iv.setVisibility(View.GONE);
            rush_layout.setVisibility(View.GONE);
            rush_time_state_tv.setVisibility(View.GONE);
            img_right_top_iv
                    .setBackgroundResource(R.drawable.quwan_top_icon);
        }else if("1".equals(bean.isNew)){
            img_right_top_iv.setVisibility(View.VISIBLE);
            rush_title_iv.setVisibility(View.GONE);
            rush_layout.setVisibility(View.GONE);
            rush_time_state_tv.setVisibility(View.GONE);
            img_right_top_iv
                    .setBackgroundResource(R.drawable.quwan_xin_icon);
        }else{
            // Cards with neither flag hide the badge and every countdown view.
            img_right_top_iv.setVisibility(View.GONE);
            rush_title_iv.setVisibility(View.GONE);
            rush_layout.setVisibility(View.GONE);
            rush_time_state_tv.setVisibility(View.GONE);
        }
        tv_title.setText(bean.name);
        // The price layout is the same as on the pager cards: the last character is 起 or a space,
        // so the spans separate ¥, amount and suffix. Here the amount is set at 22dp.
        if("1".equals(bean.isLowPrice)){
            tv_price.setText("¥" + bean.price + "起");
        }else{
            tv_price.setText("¥" + bean.price + " ");
        }

        StringUtils.setTextViewSpan(tv_price, dip2px(mContext, 12), 0, 1, Color.parseColor("#ff1170"));
        StringUtils.setTextViewSpan(tv_price, dip2px(mContext, 22), 1, tv_price.getText().length()-1, Color.parseColor("#ff1170"));
        StringUtils.setTextViewSpan(tv_price, dip2px(mContext, 12), tv_price.getText().length()-1, tv_price.getText().length(), Color.parseColor("#aaaaaa"));
        // soldShowType "1" labels the count as this session's sign-ups; any other value labels it
        // as the cumulative total.
        if("1".equals(bean.soldShowType)){
            tv_sold.setText("本次报名：" + bean.soldCount);
        }else{
            tv_sold.setText("累计报名：" + bean.soldCount);
        }
        // Age text: a blank fromAge gives the no-limit text. fromAge alone, e.g. 3, gives 适合3岁以上,
        // and both, e.g. 3 and 6, give 适合3-6岁.
        if (StringUtils.isBlank(bean.fromAge)) {
            tv_fromage.setVisibility(View.VISIBLE);
            tv_fromage.setText("不限年龄");
        } else {
            tv_fromage.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(bean.endAge)) {
                tv_fromage.setText("适合" + bean.fromAge + "岁以上");
            } else {
                tv_fromage.setText("适合" + bean.fromAge + "-" + bean.endAge + "岁");
            }
        }

        // An empty or null area hides the location line.
        if (TextUtils.isEmpty(bean.area)) {
            tv_location.setVisibility(View.GONE);
        } else {
            tv_location.setVisibility(View.VISIBLE);
            tv_location.setText(bean.area);
        }

        // Sold out takes priority over applyStatus and buyStatus. applyStatus "1" shows its text
        // on an empty BitmapDrawable, which replaces any background left from a previous bind.
        // Otherwise buyStatus "2" or "3" picks a background image and any other value hides the
        // view.
        if ("1".equals(bean.isSoldOut)) {
            tv_applyStatus.setText("");
            tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
            tv_applyStatus.setVisibility(View.VISIBLE);
        } else if ("1".equals(bean.applyStatus)) {
            tv_applyStatus.setText("报名中");
            tv_applyStatus.setBackgroundDrawable(new BitmapDrawable());
            tv_applyStatus.setVisibility(View.VISIBLE);
        } else {
            tv_applyStatus.setText("");
            tv_applyStatus.setVisibility(View.VISIBLE);
            if ("2".equals(bean.buyStatus)) {
                tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
            } else if ("3".equals(bean.buyStatus)) {
                tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_detail_status_jiezhi);
            } else {
                tv_applyStatus.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Lists free courses vertically. The click handler reads the tapped Course from the same
     * item's list by position, logs the parentLessonFree analytics event and opens
     * WekePlayActivity with its course and special ids.
     */
    private void wekeFree(BaseViewHolder helper, final WekeFreeEntity item){
        RecyclerView recycler_free = helper.getView(R.id.recycler_free);
        recycler_free.setLayoutManager(new LinearLayoutManager(mContext));
        WekeFreeAdapter freeAdapter = new WekeFreeAdapter(mContext, item.getFrees());
        recycler_free.setAdapter(freeAdapter);
        freeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "parentLessonFree");
                Intent in = new Intent(mContext, WekePlayActivity.class);
                in.putExtra("courseId", ((Course) item.getFrees().get(position)).getCourseId());
                in.putExtra("specialId", ((Course) item.getFrees().get(position)).getSpecialId());
                in.putExtra("activityMark", "1");
                mContext.startActivity(in);
            }
        });
    }

    /**
     * Shows each coupon's name as a row in coupon_layout; an empty list leaves only the title
     * visible.
     */
    private void wekeCouponLayout(BaseViewHolder helper, WekeCouponEntity item){
        List<Coupon> coupons = item.getCoupons();

        LinearLayout titleRootView =  helper.getView(R.id.weike_coupon_title_rootview);
        titleRootView.setVisibility(View.VISIBLE);

        final LinearLayout couponLayout = helper.getView(R.id.coupon_layout);
        // Clearing first keeps a rebound holder from stacking the rows of its previous item under
        // the new ones.
        couponLayout.removeAllViews();
        for (int i = 0; i < coupons.size(); i++) {
            final Coupon coupon = coupons.get(i);
            final View couponView = LayoutInflater.from(mContext).inflate(R.layout.item_weke_coupin_layout, null);
            TextView name = (TextView)couponView.findViewById(R.id.name);
            name.setText(coupon.getName());
            couponLayout.addView(couponView);
        }
    }

    /**
     * Binds a special card: a logo cropped with corner value 16, course count, view-count text,
     * new mark, and either discount or normal pricing.
     */
    private void wekeSpecialLayout(BaseViewHolder helper, WekeSpecialEntity item){
        Special special = item.getSpecial();

        RoundImageView logo = helper.getView(R.id.logo);
        logo.setImageUrl(special.getImgurl(), 16, ScalingUtils.ScaleType.CENTER_CROP);
        TextView old_price_tv = helper.getView(R.id.old_price_tv);
        helper.setText(R.id.num_tv,special.getTotalNum());
        helper.setText(R.id.name,special.getName());
        // getViewNum must parse as a number. Counts under 10000 are shown as given; larger ones
        // are shown in tens of thousands to one decimal, so 12345 gives 1.2万人在学.
        double num = Double.parseDouble(special.getViewNum());
        if(num < 10000){
            helper.setText(R.id.show_study_tv, special.getViewNum()+"人在学");
        } else {
            helper.setText(R.id.show_study_tv, String.format("%.1f", num/10000)+"万人在学");
        }

        // The new mark shows only when getIsNew is exactly 1.
        if(special.getIsNew() == 1) {
            helper.setVisible(R.id.new_mark,true);
        } else {
            helper.setVisible(R.id.new_mark,false);
        }

        helper.setText(R.id.num_tv,special.getTotalNum());

        Special.Sale discountInfo = special.getDiscountInfo();
        // Discount pricing needs both isDiscount 1 and a non-null discountInfo. The label reads 特价
        // for type 1 and 秒杀 for type 2 and is hidden for other types, while the old and discounted
        // prices still show.
        if(special.getIsDiscount() == 1 && discountInfo != null) {
            helper.setVisible(R.id.sale_tv,true);
            if(discountInfo.getType() == 1) {
                helper.setText(R.id.sale_tv,"特价");
            } else if(discountInfo.getType() == 2) {
                helper.setText(R.id.sale_tv,"秒杀");
            } else {
                helper.setVisible(R.id.sale_tv,false);
            }

            // The discounted card shows the original price in old_price_tv and the discount price
            // with ¥ in price_tv.
            helper.setVisible(R.id.old_price_tv,true);
            helper.setText(R.id.old_price_tv,String.valueOf(special.getPrice()));
            helper.setText(R.id.price_tv,String.valueOf("¥"+discountInfo.getPrice()));
        } else {
            helper.setVisible(R.id.sale_tv,false);
            helper.setVisible(R.id.old_price_tv,false);
            helper.setText(R.id.price_tv,String.valueOf("¥"+special.getPrice()));
        }
        // The strike-through is applied on every bind, whether or not old_price_tv is visible.
        old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Rounds dp to pixels: 22dp at density 2.0 gives 44 + 0.5 = 44.5, truncated to 44.
     */
    public static int dip2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }
}
