/*
 * Shows one order's details. It reads an order number from the launching intent, requests that
 * order's details each time the screen resumes, and fills the views from the returned OrderDetail
 * in initValue. The loaded detail is kept in bean, which the pay, cancel and refund buttons read.
 * Which buttons appear depends on the order status and on whether any verification code is still
 * in status "1". Cancelling goes through a confirmation dialog and a second request whose success
 * closes the screen, while a refund submission that reports "ok" triggers a reload.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.QzEcodeInfo;
import cn.dortanor.ybt.ui.quxue.network.YBT_MeOrderCancelRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_MeOrderDetailRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxCancelOrderResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxOrderDetailResult;
import cn.dortanor.module.weke.activity.WekeCourseDetailActivity;
import cn.dortanor.ybt.ui.weke.activity.WeikeOrderPayActivity;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.commonlib.util.QRCodeUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的趣学订单详情
 */
public class QxOrderDetailActivity extends BaseActivity implements OnClickListener {
	ImageButton cancelbtn;
	ImageButton paybtn;
	LinearLayout detailLayout;
	ImageButton refundBtn;
	TitleBarView titleView;
	LoadImageView headiv;
	TextView titletv;
	TextView numtv;
	TextView paystatuetv;
	TextView ordernotv;
	TextView ordertimetv;
	LinearLayout paytimeLayout;
	TextView paytimetv;
	TextView orderstatuetv;
	LinearLayout couponLayout;
	TextView ordercoupontv;
	LinearLayout orderJoinDatall;
	TextView orderJoinDatatv;
	/**
	 * Alias for this, used as the Context inside anonymous listeners, where this would mean the
	 * listener itself.
	 */
	QxOrderDetailActivity activity = this;
	/**
	 * Most recently loaded order, replaced on each successful detail response; the button handlers
	 * and the refund helpers read it.
	 */
	OrderDetail bean ;
	LinearLayout ecodeLayout;
	LinearLayout bottomLayout;
	RatingBar ratingbar;
	private RelativeLayout rl_comment_item;
	private TextView paypricetv;
	
	private TextView comment_state;

	/**
	 * 订单详情请求
	 */
	public static final int ORDER_DETAIL_REQUEST = 0;
	
	/**
	 * Request code for the refund submit screen. It has the same value as ORDER_DETAIL_REQUEST,
	 * but the two never meet: this one is matched in onActivityResult, and that one against
	 * network call ids.
	 */
	public static final int RESULT_CANCEL_ORDER = 0;
	
	/**
	 * 订单取消请求
	 */
	public static final int ORDER_CANCEL_REQUEST = 2;

	/**
	 * Order number taken from the "ordersn" intent extra; it is sent again on every resume and
	 * after a successful refund submission.
	 */
	private String ordersn;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qx_order_detail);
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		// Reads the views that initView assigns, so it relies on bindController having run first.
		// detailLayout's listener here is later replaced by the one set in initValue.
		detailLayout.setOnClickListener(this);
		cancelbtn.setOnClickListener(this);
		paybtn.setOnClickListener(this);
		refundBtn.setOnClickListener(this);
		titleView.setLeftClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		// Stays null if the launching intent carries no "ordersn" extra; the value is passed on to
		// the detail request unchanged.
		ordersn = getIntent().getStringExtra("ordersn");
	}

	@Override
	public void setDatas() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, rather than once, refreshes statuses after the user returns from the
		// pay, refund-progress or program screens.
		doOrderDetailRequest(ordersn);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.qx_order_detail_cancel_btn){
			showCancelOrderDialog(bean.ordersn);
		}else if(id==R.id.qx_order_detail_pay_btn){
			
			// Any dataType other than 3 is paid through the course payment screen with
			// specialId/courseId; type 3 uses the activity payment screen with its own extras.
			if(bean.dataType!=3){// 趣味课
				Intent it = new Intent(activity,WeikeOrderPayActivity.class);
				it.putExtra("imageUrl", bean.imgurl);
				it.putExtra("name",bean.name);
				it.putExtra("price", bean.sumPrice);
				it.putExtra("Ordersn", bean.ordersn);
				it.putExtra("specialId", bean.dataId);
				it.putExtra("courseId", bean.courseId);
				startActivity(it);
			}else{// 趣学
			
				Intent intent = new Intent(activity,QxOrderPayActivity.class);
				// Concatenation turns activityId into a String extra, so the payment screen must
				// read it with getStringExtra.
				intent.putExtra("activityId", ""+bean.activityId);
				intent.putExtra("resultFlag", true);
				intent.putExtra("ordersn", bean.ordersn);
				intent.putExtra("sumPrice", bean.sumPrice);
				intent.putExtra("paySubject", bean.name);
				intent.putExtra("payBody", bean.skuName);
				intent.putExtra("isTop",bean.isTop);
				intent.putExtra("orderDate", bean.orderDate);
				startActivity(intent);
			}
			
		}else if(id==R.id.qx_order_detail_refund_btn){
			
			// Only codes still in status "1" are handed to the refund form; with none, a message
			// is shown and nothing opens.
			ArrayList<QzEcodeInfo> list = canRefundEcodeList();
			if(list!=null&&list.size()>0){
				Intent it = new Intent(activity,QxSubmitRefundActivity.class);
				it.putExtra("listBean", list);
				it.putExtra("ordersn", bean.ordersn);
				it.putExtra("orderId", bean.orderId);
				startActivityForResult(it, RESULT_CANCEL_ORDER);
			}else{
				alertCommonText("没有可以退款项");
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_CANCEL_ORDER is the request code used to open the refund submit screen; only a
		// "status" extra equal to "ok" triggers a reload.
		if(resultCode==RESULT_OK&&requestCode==RESULT_CANCEL_ORDER){
			String isOK = data.getStringExtra("status");
			if("ok".equals(isOK)){
				doOrderDetailRequest(ordersn);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void doOrderDetailRequest(String orderSn){
		YBT_MeOrderDetailRequest rq = new YBT_MeOrderDetailRequest(ORDER_DETAIL_REQUEST,orderSn);
		// The call id travels with the request, so onStartResult, onSuccessResult and onStopResult
		// can tell a detail call from a cancel call.
		SendRequets(rq, "post", false);
	}
	
	private void doOrderCancelRequest(String orderSn){
		YBT_MeOrderCancelRequest request = new YBT_MeOrderCancelRequest(ORDER_CANCEL_REQUEST, orderSn);
		SendRequets(request,"post",false);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase httpResultBase) {
		if(httpResultBase.getCallid()==ORDER_DETAIL_REQUEST){
			YBT_QxOrderDetailResult result = (YBT_QxOrderDetailResult)httpResultBase;
			// resultCode 1 means success. On any other code the server message is shown and bean
			// keeps its earlier value, so the screen keeps its previous contents.
			if(result.datas.resultCode==1){
				bean = result.datas.getData();
				initValue(bean);
			}else{
				alertCommonText(result.datas.resultMsg);
			}
		}else if(httpResultBase.getCallid()==ORDER_CANCEL_REQUEST){
			YBT_QxCancelOrderResult result = (YBT_QxCancelOrderResult) httpResultBase;
			if(1==result.datas.resultCode){
				alertCommonText("取消成功");
				// Successful cancel closes the screen without reloading; other screens refresh on
				// their own resume.
				finish();
			}else{
				alertCommonText(result.datas.resultMsg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase httpResultBase) {
		super.onFailResult(httpResultBase);
	}

	@Override
	public void onStartResult(int callId, Object obj) {
		if(callId==ORDER_DETAIL_REQUEST){
			showLoadDialog("订单详情加载中...");
		}else if(callId==ORDER_CANCEL_REQUEST){
			showLoadDialog("订单取消中...");
		}
		super.onStartResult(callId, obj);
	}
	
	@Override
	public void onStopResult(int callId, Object obj) {
		// Dismisses for every call id, including ones onStartResult showed no dialog for.
		DismissLoadDialog();
	}

	private void initValue(final OrderDetail datas){
		// Both settings here are provisional: couponLayout is set again by the discountPrice
		// check, and refundBtn by the orderStatus branch when the status is "1" or "3".
		if(datas.dataType==3){
			couponLayout.setVisibility(View.GONE);
			refundBtn.setVisibility(View.VISIBLE);
		}else{
			couponLayout.setVisibility(View.VISIBLE);
			refundBtn.setVisibility(View.GONE);
		}
		headiv.setImageUrl(datas.imgurl);
		titletv.setText(datas.name);
		numtv.setText("X"+datas.buyAmount);
		paystatuetv.setText(datas.orderStatusName);
		ordernotv.setText(datas.ordersn);
		// A non-positive orderDate leaves the text as it was, so stale text from an earlier load
		// can remain.
		if(datas.orderDate>0)
			ordertimetv.setText(TimeUtil.getTimeFormt(datas.orderDate,TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
		
		if(datas.payTime>0){
			paytimeLayout.setVisibility(View.VISIBLE);
			paytimetv.setText(TimeUtil.getTimeFormt(datas.payTime,TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
		}else{
			paytimeLayout.setVisibility(View.GONE);
		}
		if(datas.dataType==1){
			orderstatuetv.setText("专栏课程");
		}else if(datas.dataType==2){
			orderstatuetv.setText("视频/音频课程");
		}else if(datas.dataType==3){
			orderstatuetv.setText("亲子趣玩");
		}
		// An empty discountPrice hides the coupon row; "5" would show "5元".
		if(TextUtils.isEmpty(datas.discountPrice)){
			couponLayout.setVisibility(View.GONE);
		}else{
			couponLayout.setVisibility(View.VISIBLE);
			ordercoupontv.setText(datas.discountPrice+"元");
		}

		if(datas.joinDate==null||datas.joinDate.equals("")){
			orderJoinDatall.setVisibility(View.GONE);
		}else{
			orderJoinDatall.setVisibility(View.VISIBLE);
			orderJoinDatatv.setText(datas.joinDate);
		}
		
		// initValue runs on every reload, so the old code rows are removed first; otherwise each
		// resume would append a duplicate set.
		ecodeLayout.removeAllViews();
		// 二维码
		if(datas.codes!=null&&datas.codes.size()>0){
			for(int i =0;i<datas.codes.size();i++){
				
				final QzEcodeInfo code = datas.codes.get(i);
				View view = getLayoutInflater().inflate(R.layout.layout_order_detail_ecode_list, null);
				
				TextView titleTv = (TextView) view.findViewById(R.id.layout_qx_order_detail_title_tv);
				TextView ecodeTv = (TextView)view.findViewById(R.id.layout_qx_order_detail_ecode_tv);
				TextView statusTv = (TextView) view.findViewById(R.id.layout_qx_order_detail_status_tv);
				ImageView statueIv = (ImageView) view.findViewById(R.id.layout_qx_order_detail_status_icon);
				
				ImageView ecodeIv = (ImageView) view.findViewById(R.id.layout_qx_order_detail_ecode_iv);
				// The QR image starts hidden, and only status "1" makes it visible again; status 5
				// and unknown statuses therefore leave it hidden.
				ecodeIv.setVisibility(View.GONE);
				
				// Numbering is one-based, so the first code is labelled "验证码1：".
				titleTv.setText("验证码"+(i+1)+"：");
				ecodeTv.setText(code.code);
				
		
				statusTv.setText(code.codeStatusName);
				
				if("1".equals(code.codeStatus)){
					// 1：待使用; 
					statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status);
					statueIv.setVisibility(View.INVISIBLE);
					Bitmap logo =  BitmapFactory.decodeResource(getResources(),R.drawable.qw_logo);
					// The QR image encodes the code text with the app logo in it at 150dp square,
					// e.g. 300×300 px at density 2.0.
					QRCodeUtil.createQRImage(code.code, dip2px(this,150),dip2px(this, 150),logo,null,ecodeIv);
					ecodeIv.setVisibility(View.VISIBLE);
				}else if("2".equals(code.codeStatus)){
					//2：已使用;
					statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status);
					statueIv.setVisibility(View.INVISIBLE);ecodeIv.setVisibility(View.GONE);
				}else if("3".equals(code.codeStatus)){
					//3：已过期;
					statusTv.setTextAppearance(activity, R.style.qx_act_title);
					statueIv.setVisibility(View.INVISIBLE);ecodeIv.setVisibility(View.GONE);
				}else if("4".equals(code.codeStatus)){
					//4：退款中;
					statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status_4);
					statueIv.setVisibility(View.VISIBLE);ecodeIv.setVisibility(View.GONE);
					
					// Rows for codes in refund (status 4) or refunded (status 5) become tappable
					// and open the refund progress for that code, passing the whole order.
					view.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent it = new Intent(activity,QxRefundProgressActivity.class);
							it.putExtra("codeId", code.codeId);
							it.putExtra("bean", bean);
							startActivity(it);
						}
					});
					
				}else if("5".equals(code.codeStatus)){
					//5：已退款; 
					statusTv.setTextAppearance(activity, R.style.qx_orde_detail_status);
					// Unlike status 4, the QR image is not touched here; it stays hidden from the
					// default set above.
					statueIv.setVisibility(View.VISIBLE);
					
					view.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent it = new Intent(activity,QxRefundProgressActivity.class);
							it.putExtra("codeId", code.codeId);
							it.putExtra("bean", bean);
							startActivity(it);
						}
					});
					
				}
				ecodeLayout.addView(view);
			}
		}
		
		// Status "1" shows cancel and pay. Status "3" shows only refund, and only when needed. Any
		// other status hides the whole bottom bar.
		if("1".equals(datas.orderStatus)){
			//1：待付款; 
			bottomLayout.setVisibility(View.VISIBLE);
			cancelbtn.setVisibility(View.VISIBLE);
			paybtn.setVisibility(View.VISIBLE);
			refundBtn.setVisibility(View.GONE);
		}else if("3".equals(datas.orderStatus)){
			//3：已完成; 
			bottomLayout.setVisibility(View.VISIBLE);
			cancelbtn.setVisibility(View.GONE);
			paybtn.setVisibility(View.GONE);
			// Both conditions must hold: at least one code in status "1" and allowRefund equal to
			// 1. Codes 2,2 with allowRefund 1 keep the button hidden.
			if(isCanRefund()&&datas.allowRefund==1){
				refundBtn.setVisibility(View.VISIBLE);
			}else{
				refundBtn.setVisibility(View.GONE);
			}
		}else{
			bottomLayout.setVisibility(View.GONE);
		}
		
		// The listener captures this load's datas. For dataType other than 3, an unpaid order
		// opens the course detail and any other status opens the player; type 3 opens the program
		// detail.
		detailLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(datas.dataType!=3){
					
					if("1".equals(datas.orderStatus)){
						Intent it = new Intent(activity,WekeCourseDetailActivity.class);
						it.putExtra("specialId", datas.dataId);
						startActivity(it);
					}else{
						Intent it = new Intent(activity,WekePlayActivity.class);
						it.putExtra("specialId", datas.dataId);
						it.putExtra("courseId", datas.courseId);
						startActivity(it);
					}
				}else{
					Intent it = new Intent(activity,QuXueProgramDetailActivity.class);
					it.putExtra("activityId", datas.dataId);
					startActivity(it);
				}
			}
		});
		
		if(!TextUtils.isEmpty(datas.sumPrice)){
			paypricetv.setText(datas.sumPrice);
		}
		// The rating row is hidden for an empty status or an unpaid order. isEvaluate 0 clears the
		// stars, and 1 shows "已评价" with the stored score.
		if(TextUtils.isEmpty(datas.orderStatus) || "1".equals(datas.orderStatus)){//待付款
			rl_comment_item.setVisibility(View.GONE);
		}else{
			rl_comment_item.setVisibility(View.VISIBLE);
			if(datas.isEvaluate == 0){
				//未评论
				ratingbar.setRating(0);
			}else if(1== datas.isEvaluate){
				//已评论
				comment_state.setText("已评价");
				// The score must be numeric text; for example, "4.5" gives four and a half stars.
				float score = Float.parseFloat(datas.score);
				ratingbar.setRating(score);
			}
			rl_comment_item.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QxOrderDetailActivity.this,SendEvaluateActivity.class);
					intent.putExtra("datas", datas);
					intent.putExtra("type", datas.isEvaluate);
					startActivity(intent);
					// This screen closes after opening the evaluation screen, so the updated
					// review is not reloaded here.
					finish();
				}
			});
		}
	}
	
	private void initView(){
		// Each id must exist in activity_qx_order_detail, or the field stays null and later calls
		// on it fail.
		titleView = (TitleBarView) findViewById(R.id.title_view);
		headiv = (LoadImageView) findViewById(R.id.qx_order_detail_head_iv);
		titletv = (TextView) findViewById(R.id.qx_order_detail_title_tv);
		numtv = (TextView) findViewById(R.id.qx_order_detail_order_num);
		paystatuetv = (TextView) findViewById(R.id.qx_order_detail_pay_statue_tv);
		ordernotv = (TextView) findViewById(R.id.qx_order_detail_order_no_tv);
		ordertimetv = (TextView) findViewById(R.id.qx_order_detail_create_order_time_tv);
		paytimeLayout = (LinearLayout) findViewById(R.id.qx_detail_pay_time_layout);
		paytimetv = (TextView) findViewById(R.id.qx_order_detail_order_pay_time_tv);
		orderstatuetv = (TextView) findViewById(R.id.qx_order_detail_order_statue_tv);
		couponLayout = (LinearLayout) findViewById(R.id.order_detail_coupon_layout);
		ordercoupontv = (TextView) findViewById(R.id.qx_order_detail_order_coupon_tv);
		orderJoinDatall = (LinearLayout)findViewById(R.id.qx_order_detail_join_data_ll);
		orderJoinDatatv = (TextView)findViewById(R.id.qx_order_detail_order_join_data);
		cancelbtn = (ImageButton) findViewById(R.id.qx_order_detail_cancel_btn);
		paybtn = (ImageButton) findViewById(R.id.qx_order_detail_pay_btn);
		detailLayout = (LinearLayout)findViewById(R.id.qx_order_detail_layout);
		refundBtn = (ImageButton) findViewById(R.id.qx_order_detail_refund_btn);
		ecodeLayout = (LinearLayout) findViewById(R.id.qx_order_detail_order_ecode_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.qx_order_detail_bottom_layout);
		ratingbar = (RatingBar)findViewById(R.id.room_ratingbar);
		comment_state = (TextView) findViewById(R.id.comment_state);
		rl_comment_item = (RelativeLayout) findViewById(R.id.rl_comment_item);
		paypricetv = (TextView) findViewById(R.id.qx_order_detail_order_pay_number);
		
	}
	
	/**
	 * 可以退款的二维码集合
	 * 1 待使用
	 */
	private ArrayList<QzEcodeInfo> canRefundEcodeList(){
		// Keeps the status "1" codes in list order; statuses 1,2,1 return the first and third
		// codes.
		List<QzEcodeInfo> list = bean.codes;
		ArrayList<QzEcodeInfo> ecodes = new ArrayList<QzEcodeInfo>();
		QzEcodeInfo dest = null;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			dest = list.get(i);
			if("1".equals(dest.codeStatus)){
				ecodes.add(dest);
			}
		}
		return ecodes;
	}
	
	/**
	 * 该订单里的二维码是否有属于未使用的
	 */
	private boolean isCanRefund(){
		boolean result = false;
		// Stops at the first code in status "1"; a null or empty code list gives false.
		if(bean.codes!=null && bean.codes.size()>0){
			List<QzEcodeInfo> list = bean.codes;
			ArrayList<QzEcodeInfo> codeList = new ArrayList<QzEcodeInfo>();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				if("1".equals(list.get(i).codeStatus)){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/** 
     * 根据手机分辨率从dp转成px 
     */  
    public static int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        // Adding 0.5 before truncation rounds to the nearest pixel: 150dp at density 1.5 gives
        // 225.5, which becomes 225, and 10dp at density 1.33 gives 13.8, which becomes 13.
        return (int) (dpValue * scale + 0.5f);  
    }  

	
	private void showCancelOrderDialog(final String orderSN){
		// The order number is captured when the dialog opens, so the cancel request uses the order
		// shown at that moment.
		final NewNormalDialog dialog = new NewNormalDialog(this,R.style.popup_dialog_style);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowManager((WindowManager)getSystemService(Context.WINDOW_SERVICE), null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleText("提示");

		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定取消订单?");

		dialog.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				
				int id = view.getId();
				// Confirm sends the cancel request and dismisses. The cancel button only
				// dismisses, as does a touch outside the dialog.
				if (id == R.id.widget_normal_dialog_new_confirm_layout) {
					
					doOrderCancelRequest(orderSN);
					dialog.dismiss();
				
				} else if (id == R.id.widget_normal_dialog_new_cancel_layout) {
					dialog.dismiss();
				
				}
			}
		});
	}
	
}
