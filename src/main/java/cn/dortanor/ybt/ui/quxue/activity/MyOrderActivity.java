package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.bean.OrderDetail;
import cn.dortanor.ybt.ui.quxue.bean.QuXueMyCare;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.ybt.ui.quxue.network.YBT_MyOrderHomeRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_MyOrderHomeResult;
import cn.dortanor.ybt.ui.weke.activity.WeikeOrderPayActivity;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.List;

/**
 * 趣学：我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
	private TitleBarView titleViw;
	SwipeRefreshLayout srl;
	RelativeLayout rlmyorder,rlmyfavor;
	RelativeLayout waitPayBtn,waitEvaluateBtn,waitEmployBtn,waitRefundBtn;
	TextView waitPayMark,waitEvaluateMark,waitEmployMark,waitrefundMark;
	private LinearLayout llorderNew;
	RelativeLayout orderItem_1,orderItem_2;
	LinearLayout favorItem_1,favorItem_2;
	//请求
	private final int callId_my_order=1;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_me_order_layout);
	}
	
	@Override
	public void bindController() {
		titleViw=(TitleBarView) findViewById(R.id.title_view);
		srl	=	(SwipeRefreshLayout) findViewById(R.id.my_order_refresh);
		
		rlmyorder=(RelativeLayout) findViewById(R.id.rl_myorder);
		rlmyfavor=(RelativeLayout) findViewById(R.id.rl_myfavor);
		
		waitPayBtn=(RelativeLayout) findViewById(R.id.qz_order_wait_pay_btn);
		waitPayMark=(TextView) findViewById(R.id.qz_order_wait_pay_mark);
		
		waitEvaluateBtn=(RelativeLayout) findViewById(R.id.qz_order_wait_evaluate_btn);
		waitEvaluateMark=(TextView) findViewById(R.id.qz_order_wait_evaluate_mark);
		
		waitEmployBtn=(RelativeLayout) findViewById(R.id.qz_order_wait_employ_btn);
		waitEmployMark=(TextView) findViewById(R.id.qz_order_wait_employ_mark);
		
		waitRefundBtn=(RelativeLayout) findViewById(R.id.qz_order_wait_refund_btn);
		waitrefundMark=(TextView) findViewById(R.id.qz_order_wait_refund_mark);
		
		llorderNew=(LinearLayout) findViewById(R.id.ll_order_new);
		orderItem_1=(RelativeLayout) findViewById(R.id.order_new_item_1);
		orderItem_2=(RelativeLayout) findViewById(R.id.order_new_item_2);
		
		favorItem_1=(LinearLayout) findViewById(R.id.my_favor_item_1);
		favorItem_2=(LinearLayout) findViewById(R.id.my_favor_item_2);
	}

	@Override
	public void setListener() {
		rlmyorder.setOnClickListener(this);
		rlmyfavor.setOnClickListener(this);
		waitPayBtn.setOnClickListener(this);
		waitEvaluateBtn.setOnClickListener(this);
		waitEmployBtn.setOnClickListener(this);
		waitRefundBtn.setOnClickListener(this);
		titleViw.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleViw.setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Jump(QuMyMessageMainActivity.class);
			}
		});
	}

	@Override
	public void setDatas() {
		srl.setOnRefreshListener(this);
		srl.setColorSchemeResources(R.color.rl_fbb602,R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
		doGetMyOrder();
	}

	/**
	 * Both the first load and pull-to-refresh use this one request, and onSuccessResult matches
	 * the reply to it by callId_my_order.
	 */
	private void doGetMyOrder() {
		SendRequets(new  YBT_MyOrderHomeRequest(callId_my_order), "post", false);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case  R.id.rl_myorder:
			orderJump(QuXueOrderMainActivity.class,"OrderStatusAll");
			break;
		case	R.id.rl_myfavor:
			Jump(QuXueMyFavorActivity.class);
			break;
		case	R.id.qz_order_wait_pay_btn:
			orderJump(QuXueOrderMainActivity.class,"OrderStatusPay");
			break;
		case	R.id.qz_order_wait_evaluate_btn:
			orderJump(QuXueOrderMainActivity.class,"OrderStatusDone");
			break;
		case	R.id.qz_order_wait_employ_btn:
			orderJump(QuXueOrderMainActivity.class,"OrderStatusEmploy");
			break;
		case	R.id.qz_order_wait_refund_btn:
			orderJump(QuXueOrderMainActivity.class,"OrderStatusRefund");
			break;
		}
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Replies with any other call id are ignored here.
		if (result.getCallid() == callId_my_order) {
			final YBT_MyOrderHomeResult resultData = (YBT_MyOrderHomeResult) result;
			if (1== resultData.datas.getResultCode()) {
				final YBT_MyOrderHomeResult.OrderHomeData datas = resultData.datas.getData();

				// The argument order sets the badges: waiting-pay goes to the pay badge,
				// pay-confirmed to the "employ" badge, and consumed to the evaluate badge. The
				// refund badge is never set here.
				setValue(datas.getOrderNum().getWaitingPay(), datas
						.getOrderNum().getPayConfirmed(), datas.getOrderNum()
						.getConsumed());
				
				// At most the first two orders are shown in the two fixed slots. Any orders after
				// index 1 are dropped.
				if(datas.getOrderList()!=null&&datas.getOrderList().size()>0){
					llorderNew.setVisibility(View.VISIBLE);
					List<QzOrder> order=datas.getOrderList();

					if(order.size()==1){
						initOrderLayout(order.get(0),orderItem_1);
						orderItem_2.setVisibility(View.GONE);
					}else{
						initOrderLayout(order.get(0),orderItem_1);
						initOrderLayout(order.get(1),orderItem_2);
					}
				}else{
					llorderNew.setVisibility(View.GONE);
				}
				// Both favor slots are made visible first. The second is hidden again when the
				// list holds a single entry.
				if(datas.getFollowList()!=null&&datas.getFollowList().size()>0){
					favorItem_1.setVisibility(View.VISIBLE);
					favorItem_2.setVisibility(View.VISIBLE);
					List<QuXueMyCare> favor=datas.getFollowList();
					if(favor.size()==1){
						initFavorLayout(favor.get(0),favorItem_1);
						favorItem_2.setVisibility(View.GONE);
					}else{
						initFavorLayout(favor.get(0),favorItem_1);
						initFavorLayout(favor.get(1),favorItem_2);
					}
				}else{
					favorItem_1.setVisibility(View.GONE);
					favorItem_2.setVisibility(View.GONE);
				}
			}else{
				llorderNew.setVisibility(View.GONE);
				favorItem_1.setVisibility(View.GONE);
				favorItem_2.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Fills one fixed favor slot from a followed item and makes the slot open the program detail
	 * screen.
	 */
	private void initFavorLayout(final QuXueMyCare item,LinearLayout parent){
		TextView titleText=(TextView) parent.findViewById(R.id.tv_title);
		TextView priceTxt=(TextView) parent.findViewById(R.id.tv_price);
		LoadImageView favorImg=(LoadImageView) parent.findViewById(R.id.favor_image);
		// Only URLs longer than 5 characters are loaded. Otherwise the image view keeps whatever
		// it showed before.
		if (item.imgurl!=null&&item.imgurl.length()>5) {
			favorImg.setImageUrl(item.imgurl);
		}
		titleText.setText(item.name);
		// When isLowPrice is "1", "起" is appended, meaning the price is a starting price.
		// Otherwise a trailing space is appended.
		if ("1".equals(item.isLowPrice)) {
			priceTxt.setText("\u00A5"+ item.price+"起");
		} else {
			priceTxt.setText("\u00A5"+ item.price+" ");
		}
		
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,QuXueProgramDetailActivity.class);
				intent.putExtra("activityId", item.activityId);
				// Status "3" opens the detail screen as history ("1"). Any other status passes an
				// empty string.
				if ("3".equals(item.status)) {
					intent.putExtra("isHistory", "1");
				} else {
					intent.putExtra("isHistory", "");
				}
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	// 填充一条最新订单
	private void initOrderLayout(final QzOrder item,RelativeLayout parent){
		
		LoadImageView imageV = (LoadImageView) parent.findViewById(R.id.item_qx_order_wait_pay_head_iv);
		TextView titleText = (TextView) parent.findViewById(R.id.item_qx_order_wait_pay_title);
		TextView statusText = (TextView) parent.findViewById(R.id.item_qx_order_wait_pay_status);
		Button rightBottomBtn = (Button) parent.findViewById(R.id.right_bottom_btn);
		TextView priceText = (TextView) parent.findViewById(R.id.item_qx_order_wait_pay_price);
		TextView orderTimeText = (TextView) parent.findViewById(R.id.item_qx_order_wait_pay_time);
		
		if (!TextUtils.isEmpty(item.imgurl)) {
			imageV.setImageUrl(item.imgurl);
		}
		titleText.setText(item.name);
		priceText.setText("\u00A5" + item.sumPrice + "(" + item.buyAmount+ "张)");
		
		statusText.setText(item.orderStatusName);
		rightBottomBtn.setVisibility(View.VISIBLE);
		// The button label follows orderStatus: "1" pay, "3" e-coupon (only when dataType is 3),
		// "5" evaluate. Every other case hides the button.
		if ("1".equals(item.orderStatus)) {
			rightBottomBtn.setText("付款");
		} else if ("3".equals(item.orderStatus)) {
			if (item.dataType == 3) {
				rightBottomBtn.setText("查看电子券");
			} else {
				rightBottomBtn.setVisibility(View.GONE);
			}
		} else if ("5".equals(item.orderStatus)) {
			rightBottomBtn.setText("评价");
		} else {
			rightBottomBtn.setText("");
			rightBottomBtn.setVisibility(View.GONE);
		}
		// These branches must match the label cases above, because the click target is chosen from
		// the same orderStatus and dataType values.
		rightBottomBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if ("1".equals(item.orderStatus)) {
					// 待付款
					if (item.dataType == 3) {
						intent.setClass(activity,QxOrderPayActivity.class);
						// activityId is sent as a string, built by concatenation.
						intent.putExtra("activityId", "" + item.activityId);
						intent.putExtra("ordersn", item.ordersn);
						intent.putExtra("sumPrice", item.sumPrice);
						intent.putExtra("paySubject", item.name);
						intent.putExtra("payBody", item.skuName);
						intent.putExtra("isTop", item.isTop);
						intent.putExtra("orderDate", item.orderDate);
					} else {
						// Orders other than dataType 3 pay through the weike screen. That screen
						// reads the key "Ordersn" with a capital O, and the method returns early
						// because it has already started the activity.
						intent.setClass(activity,WeikeOrderPayActivity.class);
						intent.putExtra("imageUrl", item.imgurl);
						intent.putExtra("name", item.name);
						intent.putExtra("price", item.sumPrice);
						intent.putExtra("Ordersn", item.ordersn);
						startActivity(intent);
						return;
					}
				} else if ("3".equals(item.orderStatus)) {
					// 查看电子券
					intent.setClass(activity,QzEcodeDetailActivity.class);
					// The whole order bean is passed, so QzOrder must stay putExtra-compatible.
					intent.putExtra("orderBean", item);
				} else if ("5".equals(item.orderStatus)) {
					// 5 待评价
					OrderDetail datas = new OrderDetail();
					datas.activityId = item.activityId;
					datas.name = item.name;
					datas.buyAmount = item.buyAmount;
					datas.imgurl = item.imgurl;
					datas.ordersn = item.ordersn;

					intent.setClass(activity,SendEvaluateActivity.class);
					intent.putExtra("datas", datas);
					// type 0 is handed to SendEvaluateActivity unchanged.
					intent.putExtra("type", 0);
				} else {
					// 详情
					intent.setClass(activity,QxOrderDetailActivity.class);
					intent.putExtra("ordersn", item.ordersn);
				}
				startActivity(intent);
			}
		});
		
		// A date of 0 or less leaves the previous text in place, yet the view is still made
		// visible.
		if (item.orderDate>0) {
			orderTimeText.setText("下单时间:"+TimeUtil.getTimeFormt(item.orderDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
		}
		orderTimeText.setVisibility(View.VISIBLE);
		
		// Tapping the row always opens order detail, whatever the status.
		parent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
					Intent intent = new Intent(activity,QxOrderDetailActivity.class);
					intent.putExtra("ordersn", item.ordersn);
					startActivity(intent);
					
				
				
			}
		});
		
		
		
	}
	
	/**
	 * A count of zero or less clears its badge and hides it. Positive counts are shown as plain
	 * numbers.
	 */
	private void setValue(int WaitPayCount,int WaitEmployCount,int WaitEvlCount){
		if(WaitPayCount>0){
			waitPayMark.setText(""+WaitPayCount);
			waitPayMark.setVisibility(View.VISIBLE);
		}else{
			waitPayMark.setText("");
			waitPayMark.setVisibility(View.GONE);
		}
		if(WaitEmployCount>0){
			waitEmployMark.setText(""+WaitEmployCount);
			waitEmployMark.setVisibility(View.VISIBLE);
		}else{
			waitEmployMark.setText("");
			waitEmployMark.setVisibility(View.GONE);
		}
		if(WaitEvlCount>0){
			waitEvaluateMark.setText(""+WaitEvlCount);
			waitEvaluateMark.setVisibility(View.VISIBLE);
		}else{
			waitEvaluateMark.setText("");
			waitEvaluateMark.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onFailResult(HttpResultBase result) {
		
	}

	@Override
	public void onStartResult(int callId, Object paras) {
		
	}

	@Override
	public void onStopResult(int callId, Object paras) {
		// Stops the pull-to-refresh spinner for any call id.
		srl.setRefreshing(false);
	}

	@Override
	public void initDatas() {
		
	}

	/**
	 * The status string, for example "OrderStatusPay", is passed under the "OrderStatus" key,
	 * which the order list screen reads.
	 */
	public void orderJump(Class targetClass,String statusRegion){
		Intent mIntent = new Intent(activity, targetClass);
		mIntent.putExtra("OrderStatus", statusRegion);
		startActivity(mIntent);
	}
	@Override
	public void onRefresh() {
		doGetMyOrder();
	}

}
