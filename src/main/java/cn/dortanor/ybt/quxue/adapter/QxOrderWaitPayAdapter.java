/*
 * Turns a list of QzOrder records into order rows showing cover image, title, quantity, total
 * price, status name and, optionally, the end date. getView reuses inflated rows through a
 * ViewHolder kept as the row's tag and binds the order at that position. The order's status code
 * sets the label of one action button. The same code also drives the button's click handler, which
 * builds an Intent for the pay, e-voucher, review or order-detail screen and starts it. The
 * context must be an Activity, because its layout inflater creates the rows.
 */
package cn.dortanor.ybt.quxue.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.quxue.QxOrderDetailActivity;
import cn.dortanor.ybt.quxue.QxOrderPayActivity;
import cn.dortanor.ybt.quxue.QzEcodeDetailActivity;
import cn.dortanor.ybt.quxue.SendEvaluateActivity;
import cn.dortanor.ybt.quxue.bean.OrderDetail;
import cn.dortanor.module.order.bean.QzOrder;

import java.util.List;

/**
 * 待付订单列表
 */
public class QxOrderWaitPayAdapter extends BaseAdapter {

    /**
     * Serves two roles: it is cast to Activity to inflate rows, and it starts the screens opened
     * by the action button.
     */
    Context context;
    private List<QzOrder> list;
    /**
     * Holds the holder of the row bound most recently; every getView call overwrites it, so it
     * only has meaning inside that call.
     */
    private ViewHolder vh;
    /**默认显示结束时间*/
    boolean isShowStatus = true;

    /**
     * The list is kept by reference, so changes made to it appear after notifyDataSetChanged.
     */
    public QxOrderWaitPayAdapter(Context context, List<QzOrder> list, boolean isShowStatus) {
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
        // Returns the position itself, not the order; callers needing the QzOrder must read it
        // from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cast throws ClassCastException if context is not an Activity; inflating with a
            // null parent means the inflater does not apply the item layout's root layout params.
            convertView = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.item_qx_order_wait_pay, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final QzOrder item = list.get(position);

        // With an empty URL the image view is left untouched, so a reused row keeps whatever image
        // it last showed.
        if(!TextUtils.isEmpty(item.coverImgUrl))
            vh.headiv.setImageUrl(item.coverImgUrl);
        vh.title.setText(item.activityName);
        vh.num.setText("X" + item.buyAmount);
        vh.price.setText("￥" + item.sumPrice);
        vh.status.setText(item.orderStatusName);
        // Visibility is reset on every bind because the fallback branch below may have hidden the
        // button on a reused row.
        vh.right_bottom_btn.setVisibility(View.VISIBLE);
        // Status "1" shows pay, "3" shows view e-voucher, "5" shows review; any other code, null
        // included, hides the button. For example, orderStatus "5" gives 评价.
        if("1".equals(item.orderStatus)) {
            vh.right_bottom_btn.setText("付款");
        }else if("3".equals(item.orderStatus)){
            vh.right_bottom_btn.setText("查看电子券");
        }else if("5".equals(item.orderStatus)){
            vh.right_bottom_btn.setText("评价");
        }else if("3".equals(item.orderStatus)){
            vh.right_bottom_btn.setText("待消费");
        }else {
            vh.right_bottom_btn.setText("");
            vh.right_bottom_btn.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and captures this position's order, so a reused
        // button never acts on the order it showed before. It tests the same codes as the label
        // logic above, so the screen opened matches the label.
        vh.right_bottom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if("1".equals(item.orderStatus)) {//付款
                    intent.setClass(context, QxOrderPayActivity.class);
                    // Concatenation makes activityId travel as a String extra, whatever type the
                    // field has.
                    intent.putExtra("activityId", "" + item.activityId);
                    intent.putExtra("orderId", item.orderId);
                    intent.putExtra("orderSN", item.orderSN);
                    intent.putExtra("sumPrice", item.sumPrice);
                    intent.putExtra("paySubject",item.activityName);
                    intent.putExtra("payBody",item.skuName);
                    intent.putExtra("isTop",item.isTop);
                    intent.putExtra("orderDate",item.orderDate);
                }else if("3".equals(item.orderStatus)){//查看电子券
                    intent.setClass(context, QzEcodeDetailActivity.class);
                    // The whole order is passed as one extra, which requires QzOrder to be
                    // Serializable or Parcelable for this overload to compile.
                    intent.putExtra("orderBean",item);
                }else if("5".equals(item.orderStatus)){//评价
                    // The review screen receives an OrderDetail copied from the order's ids, name,
                    // quantity and cover, together with type 0.
                    OrderDetail detail = new OrderDetail();
                    detail.activityId = item.activityId;
                    detail.activityName = item.activityName;
                    detail.buyAmount = item.buyAmount;
                    detail.coverImgUrl = item.coverImgUrl;
                    detail.orderId = item.orderId;
                    detail.orderSN = item.orderSN;
                    intent.setClass(context, SendEvaluateActivity.class);
                    intent.putExtra("datas", detail);
                    intent.putExtra("type", 0);
                }else{//跳转详情
                    intent.setClass(context, QxOrderDetailActivity.class);
                    intent.putExtra("orderId", item.orderId);
                    intent.putExtra("orderSN",item.orderSN);
                }
                context.startActivity(intent);
            }
        });


        // Both branches set text and visibility so a reused row does not keep the other mode's
        // state; INVISIBLE keeps the space, unlike GONE.
        if(isShowStatus) {
            vh.time.setText(item.endDate);
            vh.time.setVisibility(View.VISIBLE);
        }else{
            vh.time.setText("");
            vh.time.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


    /**
     * Child views are looked up once when a row is inflated, so later binds skip findViewById.
     */
    public class ViewHolder {
        public LoadImageView headiv;
        public TextView title, num, price, status, time;
        public Button right_bottom_btn;
        public View root;

        public ViewHolder(View root) {
            headiv = (LoadImageView) root.findViewById(R.id.item_qx_order_wait_pay_head_iv);
            title = (TextView) root.findViewById(R.id.item_qx_order_wait_pay_title);
            num = (TextView) root.findViewById(R.id.item_qx_order_wait_pay_num);
            status = (TextView) root.findViewById(R.id.item_qx_order_wait_pay_status);
            right_bottom_btn = (Button) root.findViewById(R.id.right_bottom_btn);
            price = (TextView) root.findViewById(R.id.item_qx_order_wait_pay_price);
            time = (TextView) root.findViewById(R.id.item_qx_order_wait_pay_time);
            this.root = root;
        }
    }
}
