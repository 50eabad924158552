package cn.dortanor.ybt.ui.quxue.adapter;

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
import cn.dortanor.ybt.ui.quxue.activity.QxOrderDetailActivity;
import cn.dortanor.ybt.ui.quxue.activity.QxOrderPayActivity;
import cn.dortanor.ybt.ui.quxue.activity.QzEcodeDetailActivity;
import cn.dortanor.ybt.ui.quxue.activity.SendEvaluateActivity;
import cn.dortanor.ybt.ui.quxue.bean.OrderDetail;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.ybt.ui.weke.activity.WeikeOrderPayActivity;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

/**
 * 待付款订单
 */
public class QxOrderWaitPayAdapter extends BaseAdapter {

    /**
     * Order rows with one action button whose label and click target both depend on orderStatus
     * and dataType.
     */
    Context context;
    private List<QzOrder> list;
    /**
     * Shared field, overwritten on every getView call; it only refers to the row being bound in
     * that call.
     */
    private ViewHolder vh;
    boolean isShowStatus = true;

    /**
     * 
     * @param context
     * @param list
     * @param isShowStatus 是否显示状态
     */
    public QxOrderWaitPayAdapter(Context context, List<QzOrder> list, boolean isShowStatus) {
        super();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cast requires the adapter's context to be an Activity; any other Context throws
            // ClassCastException here.
            convertView = ((Activity) context).getLayoutInflater().inflate(
                    R.layout.item_qx_order_wait_pay, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        else {
            vh = (ViewHolder) convertView.getTag();
        }
        final QzOrder item = list.get(position);

        //头像
        if (!TextUtils.isEmpty(item.imgurl)) {
            vh.headiv.setImageUrl(item.imgurl);
        }
        //标题
        vh.title.setText(item.name);
        //金钱
        vh.price.setText("\u00A5" + item.sumPrice + "(" + item.buyAmount + "张)");

        vh.status.setText(item.orderStatusName);

        // Reset to visible first, since a recycled row may still be GONE from a previous order.
        vh.right_bottom_btn.setVisibility(View.VISIBLE);
        // Button labels: "1" is pay, "3" with dataType 3 is view coupon, "3" otherwise is hidden,
        // "5" is evaluate, and any other status is hidden.
        if ("1".equals(item.orderStatus)) {
            vh.right_bottom_btn.setText("付款");
        }
        else if ("3".equals(item.orderStatus)) {
            if (item.dataType == 3) {
                vh.right_bottom_btn.setText("查看电子券");
            }
            else {
                vh.right_bottom_btn.setVisibility(View.GONE);
            }
        }
        else if ("5".equals(item.orderStatus)) {
            vh.right_bottom_btn.setText("评价");
        }
        else if ("3".equals(item.orderStatus)) {
            vh.right_bottom_btn.setText("待消费");
        }
        else {
            vh.right_bottom_btn.setText("");
            vh.right_bottom_btn.setVisibility(View.GONE);
        }
        // Set on every bind so the listener captures this row's item. Its branches follow the
        // label rules above. A GONE button cannot be clicked, so the coupon page is reached only
        // by dataType 3 orders.
        vh.right_bottom_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if ("1".equals(item.orderStatus)) {//跳转到支付页面
                    // Coupon-type orders pay through QxOrderPayActivity and the rest through
                    // WeikeOrderPayActivity. The two screens read different extra keys, including
                    // "ordersn" versus "Ordersn".
                    if (item.dataType == 3) {

                        intent.setClass(context, QxOrderPayActivity.class);
                        // activityId is passed as a String, e.g. 12 becomes "12".
                        intent.putExtra("activityId", item.activityId + "");
                        intent.putExtra("ordersn", item.ordersn);
                        intent.putExtra("sumPrice", item.sumPrice);
                        intent.putExtra("paySubject", item.name);
                        intent.putExtra("payBody", item.skuName);
                        intent.putExtra("isTop", item.isTop);
                        intent.putExtra("orderDate", item.orderDate);
                    }
                    else {
                        intent.setClass(context, WeikeOrderPayActivity.class);
                        intent.putExtra("imageUrl", item.imgurl);
                        intent.putExtra("name", item.name);
                        intent.putExtra("price", item.sumPrice);
                        intent.putExtra("Ordersn", item.ordersn);

                    }

                }else if("3".equals(item.orderStatus)){
                	 intent.setClass(context, QzEcodeDetailActivity.class);
                	 // putExtra with an object requires QzOrder to be Serializable or Parcelable.
                	 intent.putExtra("orderBean", item);
                }
                else if ("5".equals(item.orderStatus)) {//评价
                    // Only the fields copied here reach the evaluation screen.
                    OrderDetail bean = new OrderDetail();
                    bean.activityId = item.activityId;
                    bean.name = item.name;
                    bean.buyAmount = item.buyAmount;
                    bean.imgurl = item.imgurl;
                    bean.ordersn = item.ordersn;
                    intent.setClass(context, SendEvaluateActivity.class);
                    intent.putExtra("datas", bean);
                    intent.putExtra("type", 0);//0 订单跳转进来
                }
                else {//其它状态 跳转到订单详情页面
                    intent.setClass(context, QxOrderDetailActivity.class);
                    intent.putExtra("ordersn", item.ordersn);
                }
                context.startActivity(intent);
            }

        });

        //状态3的电子券订单显示有效时间
        if ("3".equals(item.orderStatus) && 3 == item.dataType) {
            vh.time.setText("有效时间:"
                    + TimeUtil.getTimeFormt(item.endDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));

        }
        else if (item.orderDate > 0) {
            vh.time.setText("下单时间:"
                    + TimeUtil.getTimeFormt(item.orderDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        }

        return convertView;
    }

    /**
     * Looks up the row's child views once per inflated row, so recycled rows skip findViewById.
     */
    public class ViewHolder {

        public LoadImageView headiv;
        public TextView title;
        public TextView status;
        public Button right_bottom_btn;
        public TextView price;
        public TextView time;
        public View root;

        public ViewHolder(View view) {
            this.headiv = (LoadImageView) view
                    .findViewById(R.id.item_qx_order_wait_pay_head_iv);
            this.title = (TextView) view.findViewById(R.id.item_qx_order_wait_pay_title);
            this.status = (TextView) view.findViewById(R.id.item_qx_order_wait_pay_status);
            this.right_bottom_btn = (Button) view.findViewById(R.id.right_bottom_btn);
            this.price = (TextView) view.findViewById(R.id.item_qx_order_wait_pay_price);
            this.time = (TextView) view.findViewById(R.id.item_qx_order_wait_pay_time);
            this.root = view;
        }

    }
}
