/*
 * Shows refund orders as rows of the wait-pay order item layout, and reuses recycled rows through
 * a ViewHolder stored in each row's tag. Each row shows cover, activity name, quantity, total
 * price and status name taken from one QzOrder, and its bottom button is always hidden. The
 * isShowStatus flag, fixed at construction, decides whether the end date is shown in the time
 * field. The context must be an Activity, because getView casts it to obtain the layout inflater.
 */
package cn.dortanor.ybt.quxue.adapter;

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

import java.util.List;

public class QxOrderRefundAdapter extends BaseAdapter {

	private List<QzOrder> list;
	Context context;
	private ViewHolder vh;
	/**
	 * Set once by the constructor, and it applies to every row the same way.
	 */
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cast throws ClassCastException when the adapter was built with a non-Activity
			// context.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_qx_order_wait_pay, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final QzOrder item = list.get(position);
		
		if(!TextUtils.isEmpty(item.coverImgUrl)){
			vh.headiv.setImageUrl(item.coverImgUrl);
		}
		vh.title.setText(item.activityName);
		// Quantity is shown with an "X" prefix, so buyAmount 2 reads "X2".
		vh.num.setText("X" + item.buyAmount);
		vh.price.setText("￥" + item.sumPrice);
		vh.status.setText(item.orderStatusName);
		
		// The layout shares this button with other order lists, and no refund row uses it.
		vh.right_bottom_btn.setVisibility(View.GONE);
		if (isShowStatus) {
			vh.time.setText(item.endDate);
			vh.time.setVisibility(View.VISIBLE);
		} else {
			vh.time.setText("");
			// INVISIBLE keeps the field's space, so rows keep the same layout whether or not the
			// date is shown.
			vh.time.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Looks up each child view once by its id in the wait-pay item layout and keeps the root view
	 * alongside them.
	 */
	public class ViewHolder  {
		public LoadImageView headiv;
		public TextView title;
		public TextView num, status;
		public Button right_bottom_btn;
		public TextView price, time;
		public View root;

		public ViewHolder(View root) {
			this.headiv = (LoadImageView) root
					.findViewById(R.id.item_qx_order_wait_pay_head_iv);
			this.title = (TextView) root
					.findViewById(R.id.item_qx_order_wait_pay_title);
			this.num = (TextView) root
					.findViewById(R.id.item_qx_order_wait_pay_num);
			this.status = (TextView) root.findViewById(R.id.item_qx_order_wait_pay_status);
			this.right_bottom_btn = (Button) root.findViewById(R.id.right_bottom_btn);
			this.price = (TextView) root
					.findViewById(R.id.item_qx_order_wait_pay_price);
			this.time = (TextView) root
					.findViewById(R.id.item_qx_order_wait_pay_time);
			this.root = root;
		}
	}

}
