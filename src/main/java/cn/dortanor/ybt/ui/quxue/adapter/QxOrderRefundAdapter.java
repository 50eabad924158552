/*
 * Fills an order list, showing the image, name, total price, status name and order time on each
 * row. getView reuses convertView when the ListView passes one and keeps its views in a ViewHolder
 * tagged on the row, so the id lookups run once per inflated row. The context must be an Activity,
 * which getView casts to reach its layout inflater.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

/**
 * 趣学订单待支付/消费/退款单 适配器
 */

public class QxOrderRefundAdapter extends BaseAdapter {

    private List<QzOrder> list;
    Context context;
    /**
     * Holds the holder of the row bound most recently; each getView reassigns it before use.
     */
    private QxOrderRefundAdapter.ViewHolder viewHolder;
    boolean isShowStatus = true;

    public QxOrderRefundAdapter(Context context, List<QzOrder> list, boolean isShowStatus) {
        this.context = context;
        this.list = list;
        this.isShowStatus = isShowStatus;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to reuse, so one is inflated and given a new
        // ViewHolder; otherwise the tag set here earlier is read back.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.item_qx_order_wait_pay, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QzOrder order = list.get(position);

        if (!TextUtils.isEmpty(order.imgurl)) {
            viewHolder.headiv.setImageUrl(order.imgurl);
        }
        viewHolder.title.setText(order.name);
        // Price and quantity share one view: sumPrice 120 with buyAmount 2 reads "¥120(2张)".
        viewHolder.price.setText("\u00A5" + order.sumPrice + "(" + order.buyAmount + "张)");

        viewHolder.status.setText(order.orderStatusName);

        // The bottom button is hidden on every row, so this list shows no action button.
        viewHolder.right_bottom_btn.setVisibility(View.GONE);
        // An orderDate of 0 or less counts as absent, and the time text is then not set.
        if (order.orderDate > 0) {
            viewHolder.time.setText("下单时间:" + TimeUtil.getTimeFormt(order.orderDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        }

        return convertView;
    }

    public class ViewHolder {
        public View root;
        public LoadImageView headiv;
        public TextView title;
        public TextView status;
        public Button right_bottom_btn;
        public TextView price;
        public TextView time;

        /**
         * Looks up each child once by id. root must be inflated from the wait-pay row layout, or
         * findViewById returns null for these ids.
         */
        public ViewHolder(View root) {
            this.headiv = (LoadImageView) root.findViewById(R.id.item_qx_order_wait_pay_head_iv);
            this.title = (TextView) root.findViewById(R.id.item_qx_order_wait_pay_title);
            this.status = (TextView) root.findViewById(R.id.item_qx_order_wait_pay_status);
            this.right_bottom_btn = (Button) root.findViewById(R.id.right_bottom_btn);
            this.price = (TextView) root.findViewById(R.id.item_qx_order_wait_pay_price);
            this.time = (TextView) root.findViewById(R.id.item_qx_order_wait_pay_time);
            this.root = root;
        }
    }

}
