/*
 * Binds the QzDay cells of one month in a RecyclerView grid through BaseQuickAdapter, using a day
 * list supplied by the caller. Each bind looks up the day's date in the shared, date-keyed stock
 * map. It marks the day ENABLE when its entry has a current amount above zero, and NOT_ENABLE
 * otherwise. It then styles the cell to match and writes the type back into the QzDay. Taps reach
 * the owner through the base adapter's item click listener, which CalendarListAdapter2 uses to
 * check the cell's enabled state.
 */
package cn.dortanor.module.quwan.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.module.quwan.R;
import cn.dortanor.module.quwan.bean.QzDay;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class CalendarAdapter2 extends BaseQuickAdapter<QzDay, BaseViewHolder> {

    private Context context;
    Map<String, QzSkuCalendar> map; //此处保存日历数据  key为日期
    private Calendar calendar;

    double price;

    public CalendarAdapter2(Context context, Calendar calendar, List<QzDay> days, Map<String, QzSkuCalendar> map, double price) {
        // The base adapter inflates qw_item_calendar_day for every cell and holds days as its data
        // list.
        super(R.layout.qw_item_calendar_day,days);
        this.context = context;

        this.calendar = calendar;
        this.map = map;
        this.price = price;
    }

    @Override
    protected void convert(BaseViewHolder helper, QzDay item) {

        RelativeLayout layout = helper.getView(R.id.calendar_layout);
        TextView dayTv = helper.getView(R.id.day_tv);
        TextView priceTv = helper.getView(R.id.price_tv);

        QzSkuCalendar skuCalendar = map.get(item.getDate());

        //重置一下样式
        layout.setBackgroundColor(UiUtils.getColor(R.color.white));

        // Example: an entry with amount 5 enables the cell with its price, while amount 0 or a
        // missing entry disables it.
        if (skuCalendar != null && skuCalendar.getCurrentAmount() > 0) {
            item.setType(QzDay.DayType.ENABLE);
        } else {
            item.setType(QzDay.DayType.NOT_ENABLE);
        }
        switch (item.getType()) {
            case ENABLE:
                // skuCalendar cannot be null here, since ENABLE is only set when an entry exists.
                priceTv.setText("¥" + skuCalendar.getSkuPrice());
                dayTv.setText(item.getName());
                layout.setEnabled(true);
                dayTv.setTextAppearance(context, R.style.qz_calendar_enabled_item);
                // Enabled cells here use selector_click_bg as their background, where
                // CalendarAdapter uses item_write_gray_select.
                layout.setBackgroundResource(R.drawable.selector_click_bg);
                break;
            case TODAY:
                TextView textView = dayTv;
                setOrderThreeDayStyle(textView, item.isOrdered(), context.getString(R.string.today));
                layout.setBackgroundResource(R.drawable.qz_caledar_item_text);
                priceTv.setText("¥" + skuCalendar.getSkuPrice());
                break;
            case NOT_ENABLE:
                // An entry with no stock shows the sold-out label; a date missing from the map
                // shows nothing.
                priceTv.setText(skuCalendar != null ? "售完" : "");
                dayTv.setText(item.getName());
                layout.setEnabled(false);
                dayTv.setTextAppearance(context, R.style.qz_calendar_not_enabled_item);
                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }



    /**
     * 设置今日的样式
     */
    private void setOrderThreeDayStyle(TextView textView, boolean isEnabled, String day) {
        textView.setText(day);
        // The cast requires day_tv's direct parent to be a RelativeLayout in the item layout.
        RelativeLayout layout = (RelativeLayout) textView.getParent();

        layout.setEnabled(true);
        textView.setTextAppearance(context, R.style.qz_calendar_today_item);
    }

}
