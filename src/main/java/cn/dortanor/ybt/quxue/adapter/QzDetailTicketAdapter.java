/*
 * Lists the ticket SKUs of an activity detail page, each with name, description, price,
 * struck-through sale price and a buy button. When isShowAll is false, the list collapses to three
 * ticket rows plus a footer row at position 3 that asks the listener to load more; otherwise every
 * SKU gets a row. buyStatus is fixed at construction and sets the buy button's label and enabled
 * state for all rows, combined with each SKU's remaining amount. Button presses and the footer tap
 * both go to the ITicketBuyListener passed in.
 */
package cn.dortanor.ybt.quxue.adapter;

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
 * 趣学 - 活动详情 - 门票列表
 */
public class QzDetailTicketAdapter extends BaseAdapter{

    private Context context;
    private List<QxSkus> list;
    private LayoutInflater inflater;
    /**
     * Activity-wide state: 1 and 2 allow buying while stock remains, 3 to 5 disable buying, and
     * other values leave the button as it was.
     */
    int buyStatus = 0;
    private boolean isShowAll = true;
    ITicketBuyListener listener;

    public QzDetailTicketAdapter(Context context,List<QxSkus> list, int buyStatus, ITicketBuyListener listener){
        this.context = context;
        this.list = list;
        this.buyStatus = buyStatus;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Only sets the flag; the count changes once the caller triggers notifyDataSetChanged.
     */
    public void isShowAll(boolean isShowAll){
        this.isShowAll = isShowAll;
    }

    /**
     * 全部显示时取list个数,否则取3项加一个"查看更多"
     */
    @Override
    public int getCount() {
        // The collapsed count is fixed at 4 whatever the list size: positions 0 to 2 are tickets
        // and position 3 is the footer.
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
        if(position == 3 && !isShowAll){
            // The footer is inflated fresh on each request.
            View footView = inflater.inflate(R.layout.item_listview_footer_tv,null);
            final TextView tv = (TextView) footView.findViewById(R.id.item_listview_footer_tv);
            tv.setText("点击查看更多");
            tv.setTextColor(context.getResources().getColor(R.color.green_30D5B0));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter does not change isShowAll itself; switching to the full list is
                    // left to the listener.
                    listener.loadmore();
                }
            });
            return footView;
        }else{
            // A recycled view may be the footer, whose tag is not a ViewHolder; it is dropped so a
            // ticket row is inflated instead. A null tag also fails instanceof.
            if(convertView != null && !(convertView.getTag() instanceof ViewHolder))
                convertView = null;

            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_qz_detail_ticket,null);
                ViewHolder h = new ViewHolder(convertView);
                convertView.setTag(h);
            }
            final ViewHolder h = (ViewHolder) convertView.getTag();
            final QxSkus item = list.get(position);

            h.act_name.setText(item.getSkuName());
            h.act_descript.setText(item.getDescript());
            h.act_orice.setText("￥" + item.getPrice());
            h.act_old_orice.setText("￥" + item.getSalePrice());
            // setFlags replaces the paint's whole flag set with the strike-through flag instead of
            // adding it to the existing flags.
            h.act_old_orice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            // For example, buyStatus 2 with currentAmount 0 gives a disabled 卖完了, and with 5 left
            // gives an enabled 购买. Values outside 1 to 5 match no case and keep the reused
            // button's previous label and state.
            switch (buyStatus) {
                case 1:
                case 2:
                    // 剩余数量为0时禁用，显示"卖完了"
                    if(item.getCurrentAmount() <= 0){
                        h.act_buy_btn.setEnabled(false);
                        h.act_buy_btn.setText("卖完了");
                    }else{
                        h.act_buy_btn.setEnabled(true);
                        h.act_buy_btn.setText("购买");
                    }
                    break;
                case 3:
                    // 报名截止不可点击
                    h.act_buy_btn.setEnabled(false);
                    h.act_buy_btn.setText("报名截止");
                    break;
                case 4:
                    // 即将开始不可点击
                    h.act_buy_btn.setEnabled(false);
                    h.act_buy_btn.setText("即将开始");
                    break;
                case 5:
                    // 活动结束不可点击
                    h.act_buy_btn.setEnabled(false);
                    h.act_buy_btn.setText("活动结束");
                    break;
            }
            // The listener is attached even to disabled buttons, but a disabled view does not
            // deliver clicks, so buy is called only from enabled rows.
            h.act_buy_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.buy(item);
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder{
        public View rootView;

        public TextView act_name,act_descript,act_orice,act_old_orice;
        public Button act_buy_btn;

        public ViewHolder(View rootView){
            this.rootView = rootView;
            act_name = (TextView) rootView.findViewById(R.id.item_qz_detail_act_name);
            act_descript = (TextView) rootView.findViewById(R.id.item_qz_detail_act_descript);
            act_orice = (TextView) rootView.findViewById(R.id.item_qz_detail_act_orice);
            act_old_orice = (TextView) rootView.findViewById(R.id.item_qz_detail_act_old_orice);

            act_buy_btn = (Button) rootView.findViewById(R.id.item_qz_detail_act_buy_btn);
        }
    }

    /**
     * The host supplies this: buy receives the SKU bound to the pressed row, and loadmore receives
     * the footer tap.
     */
    public interface ITicketBuyListener{
        void buy(QxSkus sku);
        void loadmore();
    }


}
