/*
 * Feeds a ListView of program items, each drawn from a freshly inflated row, plus an optional
 * end-of-list footer row. getView first stamps load times for new items in loadedAt. For items
 * flagged as rush sales, it then starts a RushRun countdown on the row's three time fields and
 * keeps it in map by position, so the next render of that position can stop it. Countdowns are
 * measured against a reference built from the item's own nowTime plus the time since it was
 * loaded. The rest of each row (badge, price spans, sign-up label, age, area and status) is chosen
 * from string flags on the bean.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.ybt.ui.quxue.utils.RushRun;
import cn.dortanor.commonlib.view.progressbar.RushProgressBar;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 趣学
 * 首页加载
 */
public class QuXueProgramListAdapter extends BaseAdapter {

    /**
     * Shared with the caller, not copied; getCount and getView read it live.
     */
    private List<ActivityListBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten by each getView call, so it only refers to the row being built at that moment.
     */
    private Holder holder;
    /**
     * Keyed by list position, not by item: a RushRun started for position 3 is stopped when
     * position 3 is next rendered, whatever item is there then.
     */
    private Map<Integer, RushRun> map;
    // When each item was first seen in the list, taken as its load time: callers build the adapter
    // or call notifyDataSetChanged right after a page arrives, and the next getView stamps every
    // new item of that page at once, whether its row is shown yet or not.
    private Map<ActivityListBean, Long> loadedAt = new IdentityHashMap<ActivityListBean, Long>();
    private RefreshLinstener linstener;
    /**
     * Adds a footer row only when it is true and the list is non-empty.
     */
    private boolean isShowEnd = false;

    public QuXueProgramListAdapter(List<ActivityListBean> list, Context context, RefreshLinstener refreshLinstener) {
        super();
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        linstener = refreshLinstener;
        map = new HashMap<Integer, RushRun>();
    }

    /**
     * With 10 items and isShowEnd true the count is 11 and position 10 is the footer; an empty
     * list reports 0 even with isShowEnd set.
     */
    public int getCount() {
        if (list.size() > 0 && isShowEnd) {
            return list.size() + 1;
        }
        return list.size();
    }

    /**
     * Takes effect only when the ListView next asks for the count.
     */
    public void setShowEnd(boolean isShowEnd) {
        this.isShowEnd = isShowEnd;
    }

    public boolean isShowEnd() {
        return isShowEnd;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // One timestamp for the whole call, so the items stamped here and the countdown reference
        // below share the same instant.
        long now = System.currentTimeMillis();
        // Runs before the footer check, so even a footer render stamps new items. Identity keys
        // mean a new bean with equal content still gets its own stamp.
        for (ActivityListBean item : list) {
            if (!loadedAt.containsKey(item)) {
                loadedAt.put(item, now);
            }
        }

        // The footer position is one past the last item. It is returned before any item is read,
        // so list.get is not called with list.size() here.
        if (isShowEnd && position == list.size()) { //最后一个，加载结束
            return LayoutInflater.from(context).inflate(R.layout.item_listview_footer_end, null);
        }
        // convertView is not reused and a new row is inflated each time, so every view starts from
        // the layout defaults and differs only where the branches below set it.
        convertView = inflater.inflate(R.layout.quxue_program_list_item, null);
        holder = new Holder();
        holder.img_bg = (LoadImageView) convertView.findViewById(R.id.img_bg);
        holder.img_right_top = (ImageView) convertView.findViewById(R.id.img_right_top);
        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        holder.tv_sold = (TextView) convertView.findViewById(R.id.tv_sold);
        holder.tv_fromage = (TextView) convertView.findViewById(R.id.tv_fromage);
        holder.tv_applyStatus = (TextView) convertView.findViewById(R.id.tv_applyStatus);
        holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
        //新增控件
        holder.rush_title_iv=convertView.findViewById(R.id.rush_title_iv);
        holder.rush_time_state_tv=convertView.findViewById(R.id.rush_time_state_tv);
        holder.rush_progressBar_layout=convertView.findViewById(R.id.rush_progressBar_layout);
        holder.rush_progressBar=convertView.findViewById(R.id.rush_progressBar);
        holder.rush_time_tv=convertView.findViewById(R.id.rush_time_tv);
        holder.rush_time_tv1=convertView.findViewById(R.id.rush_time_tv1);
        holder.rush_time_tv2=convertView.findViewById(R.id.rush_time_tv2);
        holder.rush_time_tv3=convertView.findViewById(R.id.rush_time_tv3);
        holder.rush_layout= convertView.findViewById(R.id.rush_layout);
        convertView.setTag(holder);
        ActivityListBean bean = list.get(position);
        // This position's row is inflated anew, so the countdown of the row it replaces is stopped.
        if (map.containsKey(position)) {
            map.remove(position).stop();
        }


        // A short or missing URL leaves the layout's default image, since the row is new.
        if (bean.coverImgUrl != null && bean.coverImgUrl.length() > 5) {
            holder.img_bg.setImageUrl(bean.coverImgUrl);
        }
        // isTop "2" marks a rush item; "1" and every other value fall to the badge branch below.
        if ("2".equals(bean.isTop)) {//抢课

            long rushState;
            long currentTime;
            long endTimeTemp;
            // A nowTime of 0 falls back to the device clock. Otherwise the item's own nowTime, plus
            // the time elapsed since the item was loaded, is the reference for both countdowns.
            if (bean.nowTime == 0) {
                currentTime = now;
            } else {
                currentTime = bean.nowTime + (now - loadedAt.get(bean));
            }
            rushState = TimeUtil.dateStringToLong(bean.applyFromDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);//状态开始时间
            endTimeTemp = TimeUtil.dateStringToLong(bean.applyEndDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);//状态结束时间
            // Rush rows show the rush layout and title icon and hide the corner badge, which only
            // pinned or new items use.
            holder.rush_layout.setVisibility(View.VISIBLE);
            holder.img_right_top.setVisibility(View.GONE);
            holder.rush_title_iv.setVisibility(View.VISIBLE);
            // A start more than 5000 ms ahead counts as not started. For example, a start at
            // 10:00:00 with a reference of 09:59:50 gives 10000 > 5000, so the start countdown
            // runs for 10000 ms; at 09:59:57 the gap is 3000 and the row already counts down to
            // the end time.
            if ((rushState - currentTime) > 5 * 1000) { //未开始
                holder.rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_pause);
                // Shows the start time reformatted with TimeUtil.MMDDHHMM_FORMAT2, followed by the
                // start label.
                holder.rush_time_state_tv.setText(TimeUtil.getTimeFormt(TimeUtil.dateStringToLong(bean.applyFromDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1), TimeUtil.MMDDHHMM_FORMAT2) + "开抢");
                holder.rush_time_state_tv.setVisibility(View.VISIBLE);
                holder.rush_progressBar_layout.setVisibility(View.GONE);
                holder.rush_time_tv.setText("距开始时间");
                RushRun rushRun = null;
                rushRun = new RushRun(holder.rush_time_tv1,
                        holder.rush_time_tv2,
                        holder.rush_time_tv3,
                        (rushState - currentTime
                        ));
                rushRun.start();
                // Stored so the countdown can be stopped when this position is rendered again.
                map.put(position, rushRun);
            } else {
                holder.rush_time_tv.setText("距结束时间");
                holder.rush_time_state_tv.setVisibility(View.GONE);
                holder.rush_progressBar_layout.setVisibility(View.VISIBLE);
                holder.rush_progressBar.setMax(100);
                // soldCount and totalAmount must be numeric strings, since Double.parseDouble
                // throws otherwise; for example, 25 of 50 gives 0.5 * 100 = 50.
                holder.rush_progressBar.setProgress((int) ((Double.parseDouble(bean.soldCount) / Double.parseDouble(bean.totalAmount)) * 100));
                // Started sales, including those inside the 5 s window, count down to applyEndDate
                // from the same reference time.
                RushRun rushRun = new RushRun(holder.rush_time_tv1,
                        holder.rush_time_tv2,
                        holder.rush_time_tv3,
                        endTimeTemp - currentTime);


                rushRun.start();
                map.put(position, rushRun);
                // Sold out takes the finish icon. Otherwise the in-progress icon is set, and for
                // buyStatus "3" the icon view is hidden.
                if ("1".equals(bean.isSoldOut)) {//售完
                    holder.rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_finish);
                } else {
                    if ("3".equals(bean.buyStatus)) {//已结束
                        holder.rush_title_iv.setVisibility(View.GONE);
                    }
                    holder.rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_ing);
                }

            }


        } else {
            // The pinned flag wins over the new flag. Each of these paths hides the rush views,
            // which only rush items show.
            if ("1".equals(bean.isTop)) {//置顶
                holder.img_right_top.setVisibility(View.VISIBLE);
                holder.rush_title_iv.setVisibility(View.GONE);
                holder.rush_layout.setVisibility(View.GONE);
                holder.rush_time_state_tv.setVisibility(View.GONE);
                holder.img_right_top.setBackgroundResource(R.drawable.quwan_top_icon);
            } else if ("1".equals(bean.isNew)) {//是否新品
                holder.img_right_top.setVisibility(View.VISIBLE);
                holder.rush_title_iv.setVisibility(View.GONE);
                holder.rush_layout.setVisibility(View.GONE);
                holder.rush_time_state_tv.setVisibility(View.GONE);
                holder.img_right_top.setBackgroundResource(R.drawable.quwan_xin_icon);
            } else {
                holder.img_right_top.setVisibility(View.GONE);
                holder.rush_title_iv.setVisibility(View.GONE);
                holder.rush_layout.setVisibility(View.GONE);
                holder.rush_time_state_tv.setVisibility(View.GONE);
            }
        }
        holder.tv_title.setText(bean.name);

        // Price spans work as in the favorites list, but the digits use 22dp. The trailing suffix
        // or space keeps the last span off the final digit: "¥128起" gets the spans [0,1), [1,4)
        // and [4,5).
        if ("1".equals(bean.isLowPrice)) {//显示最低价格
            holder.tv_price.setText("\u00A5" + bean.price + "起");
        } else {
            holder.tv_price.setText("\u00A5" + bean.price + " ");
        }

        StringUtils.setTextViewSpan(holder.tv_price,
                dip2px(context, 12), 0, 1,
                Color.parseColor("#ff1170"));

        StringUtils.setTextViewSpan(holder.tv_price,
                dip2px(context, 22), 1, holder.tv_price.getText().length() - 1,
                Color.parseColor("#ff1170"));

        StringUtils.setTextViewSpan(holder.tv_price,
                dip2px(context, 12), holder.tv_price.getText().length() - 1, holder.tv_price.getText().length(),
                Color.parseColor("#aaaaaa"));

        // soldShowType "1" labels the count as this session's sign-ups; any other value labels it
        // as cumulative.
        if ("1".equals(bean.soldShowType)) {//显示累计销售 本次销售
            holder.tv_sold.setText("本次报名：" + bean.soldCount);
        } else {
            holder.tv_sold.setText("累计报名：" + bean.soldCount);
        }

        // Unlike the favorites list, a missing start age shows a no-limit label instead of hiding
        // the tag.
        if (StringUtils.isBlank(bean.fromAge)) {
            holder.tv_fromage.setVisibility(View.VISIBLE);
            holder.tv_fromage.setText("不限年龄");
        } else {
            holder.tv_fromage.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(bean.endAge)) {
                holder.tv_fromage.setText("适合" + bean.fromAge + "岁以上");
            } else {
                holder.tv_fromage.setText("适合" + bean.fromAge + "-" + bean.endAge + "岁");
            }
        }

        if (TextUtils.isEmpty(bean.area)) {
            holder.tv_location.setVisibility(View.GONE);
        } else {
            holder.tv_location.setVisibility(View.VISIBLE);
            holder.tv_location.setText(bean.area);
        }
        // Priority is sold out, then open for sign-up, then buyStatus picks the background; with
        // none of these the badge is hidden. Sold out and buyStatus "2" share the same background.
        if ("1".equals(bean.isSoldOut)) {//售光 优先处理
            holder.tv_applyStatus.setText("");
            holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
            holder.tv_applyStatus.setVisibility(View.VISIBLE);

        } else if ("1".equals(bean.applyStatus)) {
            holder.tv_applyStatus.setText("报名中");
            // The empty BitmapDrawable replaces any background while the text is shown.
            holder.tv_applyStatus.setBackgroundDrawable(new BitmapDrawable());
            holder.tv_applyStatus.setVisibility(View.VISIBLE);

        } else {
            holder.tv_applyStatus.setText("");
            holder.tv_applyStatus.setVisibility(View.VISIBLE);
            if ("2".equals(bean.buyStatus)) {//待开售
                holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);

            } else if ("3".equals(bean.buyStatus)) {//已结束
                holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_detail_status_jiezhi);

            } else {
                holder.tv_applyStatus.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    /**
     * Per-row view references; a new one is built on every getView and attached as the row's tag.
     */
    private final class Holder {
        //基本信息
        LoadImageView img_bg;
        ImageView img_right_top;
        TextView tv_title;
        TextView tv_price;
        TextView tv_sold;
        TextView tv_fromage;
        TextView tv_applyStatus;
        TextView tv_location;
        //抢课新增
        ImageView rush_title_iv;
        TextView rush_time_state_tv;
        RelativeLayout rush_layout;
        LinearLayout rush_progressBar_layout;
        RushProgressBar rush_progressBar;
        //剩余时间
        TextView rush_time_tv;
        TextView rush_time_tv1;
        TextView rush_time_tv2;
        TextView rush_time_tv3;
    }

    /**
     * dip转为PX
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Callback handed in through the constructor and held in linstener.
     */
    public interface RefreshLinstener {
        void refreshQzListCallback();
    }
}
