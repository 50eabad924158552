/*
 * Lists the tickets of one activity: name, description, current price, struck-through sale price,
 * and a buy button. The button's state comes from the activity-wide buyStatus and the ticket's
 * remaining amount. After isShowAll(false), the list shows three tickets plus a fourth row that is
 * a "see more" footer calling listener.loadmore(). The adapter never changes isShowAll itself, so
 * expanding depends on the caller. Taps on an enabled buy button pass that row's ticket to
 * listener.buy.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.module.quwan.bean.QxSkus;

import java.util.List;

/**
 * 详情电子券
 */
public class QzDetailTicketAdapter extends BaseAdapter {

    private List<QxSkus> list;
    private Context context;

    ITicketBuyListener listener;

    /**
     * Set once in the constructor and applied alike to every row.
     */
    int buyStatus = 0;// 是否可以购买  1、2可购买 3报名截止 4即将开始 5活动结束
    private LayoutInflater inflater;
    private View footView;
    /**
     * Defaults to true, so the full list shows until isShowAll(false) is called.
     */
    private boolean isShowAll = true;//是否显示全部

    public static interface ITicketBuyListener {
        //点击去购买
        public void buy(QxSkus item);

        //更多
        public void loadmore();
    }

    public QzDetailTicketAdapter(final Context context, List<QxSkus> list, int buyStatus,
            ITicketBuyListener listener) {
        super();
        this.context = context;
        this.list = list;
        this.buyStatus = buyStatus;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置是否显示全部
     * 
     * @param isShowAll
     */
    public void isShowAll(boolean isShowAll) {
        // The new count takes effect only when the list next asks the adapter, for example after
        // notifyDataSetChanged.
        this.isShowAll = isShowAll;
    }

    @Override
    public int getCount() {
        // The collapsed count is a fixed 4: rows 0 to 2 are tickets and row 3 is the footer.
        return isShowAll ? list.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The footer is inflated anew on each bind and carries no ViewHolder tag. The check below
        // relies on that to tell it apart from a ticket row.
        if (position == 3 && !isShowAll) {
            footView = inflater.inflate(R.layout.item_listview_footer_tv, null);
            TextView tv = (TextView) footView.findViewById(R.id.item_listview_footer_tv);
            tv.setText("点击查看更多");
            tv.setTextColor(context.getResources().getColor(R.color.green_30D5B0));
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.loadmore();
                }
            });
            return footView;
        }

        // A recycled footer comes back without a ViewHolder tag and cannot be bound as a ticket,
        // so it is dropped and a fresh row is inflated.
        if (convertView != null && !(convertView.getTag() instanceof ViewHolder)) {
            convertView = null;
        }
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qz_detail_ticket, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        final QxSkus item = list.get(position);
        holder.act_name.setText(item.getSkuName());
        holder.act_descript.setText(item.getDescript());
        holder.act_orice.setText("\u00A5" + item.getPrice());
        holder.act_old_orice.setText("\u00A5" + item.getSalePrice());
        // The strike-through flag is set on every bind, because the view may come from recycling.
        holder.act_old_orice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线

        // For buyStatus 1 or 2, the button is enabled only while the ticket's current amount is
        // above 0; amount 0 shows a disabled "卖完了". Statuses 3, 4 and 5 each disable the button
        // with their own label.
        switch (buyStatus) {
            case 1:
            case 2:
                // 可购买
                if (item.getCurrentAmount() <= 0) {
                    holder.act_buy_btn.setEnabled(false);
                    holder.act_buy_btn.setText("卖完了");
                }
                else {
                    holder.act_buy_btn.setEnabled(true);
                    holder.act_buy_btn.setText("购买");
                }
                break;
            case 3:
                //报名截至
                holder.act_buy_btn.setEnabled(false);
                holder.act_buy_btn.setText("报名截止");
                break;
            case 4:
                //即将开始
                holder.act_buy_btn.setEnabled(false);
                holder.act_buy_btn.setText("即将开始");
                break;
            case 5:
                //活动结束
                holder.act_buy_btn.setEnabled(false);
                holder.act_buy_btn.setText("活动结束");
                break;
        }
        // Android delivers no clicks to a disabled button, so buy is called only for rows that
        // were enabled above.
        holder.act_buy_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.buy(item);
            }
        });
        return convertView;
    }

    /**
     * Holds the child views of one ticket row, looked up once when the row is inflated.
     */
    public static class ViewHolder {
        public View rootView;
        public TextView act_name;
        public TextView act_descript;
        public TextView act_orice;
        public TextView act_old_orice;
        public Button act_buy_btn;

        public ViewHolder(View rootView) {
            super();
            this.rootView = rootView;

            this.act_name = (TextView) rootView.findViewById(R.id.item_qz_detail_act_name);
            this.act_descript = (TextView) rootView.findViewById(R.id.item_qz_detail_act_descript);
            this.act_orice = (TextView) rootView.findViewById(R.id.item_qz_detail_act_orice);
            this.act_old_orice = (TextView) rootView.findViewById(R.id.item_qz_detail_act_old_orice);
            this.act_buy_btn = (Button) rootView.findViewById(R.id.item_qz_detail_act_buy_btn);
        }

    }
}
