/*
 * Shows the refund progress of one order. The Intent that opens the screen carries an order id
 * string and a serialized OrderDetail. The header is filled from the OrderDetail right away, and a
 * refund-progress request is posted for the id. When the reply with call id REFUND_PROGRESS
 * reports _rc "success" and resultCode 1, initValue fills the refund code and price, and
 * createTimeLayoutView decides which of three timeline steps to show and which one is styled
 * green. Every view field is looked up once in initView and shared by the other methods, so views
 * must be bound before listeners or data are set.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.quxue.bean.OrderDetail;
import cn.dortanor.ybt.quxue.network.YBT_QxOrderRefundProgressRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxOrderRefundProgressResult;

/**
 * 退款进度
 */
public class QxRefundProgressActivity extends BaseActivity{
	/**
	 * Holds this instance, set in the constructor, and is used as the Context for text appearance
	 * styles and spans.
	 */
	QxRefundProgressActivity activity ;
	/**
	 * Call id for the refund request: onSuccessResult and onStartResult compare incoming ids
	 * against it, so any other request added here needs a different id.
	 */
	public final static int REFUND_PROGRESS = 0;
	
	TextView backbtn ;
	LoadImageView headiv ;
	TextView titletv ;
	TextView numtv ;
	LinearLayout layout ;
	TextView codetv ;
	TextView pricetv ;
	ImageView timedian1 ;
	View timexian1 ;
	TextView timetv11 ;
	TextView timetv12 ;
	TextView timetv13 ;
	ImageView timedian2 ;
	View timexian2 ;
	View timexian21 ;
	TextView timetv2_title ;
	TextView timetv2_time ;
	TextView timetv2_content ;
	ImageView timedian3 ;
	View timexian3 ;
	TextView timetv3_title ;
	TextView timetv3_time ;
	TextView timetv3_content ;
	LinearLayout timelayout ;
	LinearLayout timeLayout1 ;
	LinearLayout timeLayout2 ;
	LinearLayout timeLayout3 ;
	
	public QxRefundProgressActivity() {
		activity = this;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qx_refund_progress);
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		// backbtn is only assigned in initView, so this relies on bindController having run before
		// setListener.
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		// The id goes to the request without any check, so a missing extra is passed on as null.
		String codeId = intent.getStringExtra("codeId");
		// The caller must put a serialized OrderDetail under "bean", because initHeanInfo reads
		// its fields without a null check.
		OrderDetail bean = (OrderDetail) intent.getSerializableExtra("bean");
		doRefundProgressDetail(codeId);
		initHeanInfo(bean);
	}

	@Override
	public void setDatas() {
	}
	/**
	 * 加载退款详情信息
	 * @param codeId
	 */
	private void doRefundProgressDetail(String codeId){
		YBT_QxOrderRefundProgressRequest request = new YBT_QxOrderRefundProgressRequest(REFUND_PROGRESS, codeId);
		// The request is posted through the base activity, and its reply is handled by the
		// callback methods below.
		SendRequets(request, "post", false);
	}
	@Override
	public void onSuccessResult(HttpResultBase result)
	{
		// Replies to other call ids are ignored here.
		if (result.getCallid() == REFUND_PROGRESS)
		{
			YBT_QxOrderRefundProgressResult re = (YBT_QxOrderRefundProgressResult)result ;
			// Comparing with "success".equals keeps a null _rc from throwing. When either test
			// fails, the timeline keeps its inflated state.
			if ("success".equals(re.datas._rc) && 1 == re.datas.resultCode)
			{
				initValue(re.datas);
			}
		}
		
	}
	
	@Override
	public void onFailResult(HttpResultBase result)
	{
		// A failed request only gets the base handling, so the screen keeps the header with no
		// refund details.
		super.onFailResult(result);
	}
	
	@Override
	public void onStartResult(int callid, Object tag)
	{
		if (callid == REFUND_PROGRESS)
		{
			// The dialog is shown only for this call id, but onStopResult dismisses it for any id
			// without calling super.
			showLoadDialog("加载中...");
		}
		super.onStartResult(callid, tag);
	}
	
	@Override
	public void onStopResult(int callid, Object tag)
	{
		DismissLoadDialog();
	}
	
	/**
	 * 显示退款信息
	 * @param datas
	 */
	private void initValue(YBT_QxOrderRefundProgressResult.YBT_QxRefundProgressDatas datas){
		codetv.setText(datas.code);
		// String concatenation turns a null refundPrice into "¥null" rather than throwing.
		pricetv.setText("¥"+datas.refundPrice);
		createTimeLayoutView(datas);
	}
	
	/**
	 * 显示商品基本信息
	 * @param bean
	 */
	private void initHeanInfo(OrderDetail bean){
		headiv.setImageUrl(bean.coverImgUrl);
		titletv.setText(bean.activityName);
		
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("数量：");
		// The quantity is the fixed text "1", not a value from the bean. The span styles only that
		// digit, so the label reads "数量：" followed by a styled "1".
		SpannableString ss1 = new SpannableString("1");
		ss1.setSpan(new TextAppearanceSpan(activity,R.style.qx_order_detil_num), 0, ss1.length(),SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE); 
		ssb.append(ss1);
		numtv.setText(ssb);
	}
	
	
	/**
	 * 初始化退款时间状态布局
	 */
	private void createTimeLayoutView(YBT_QxOrderRefundProgressResult.YBT_QxRefundProgressDatas data){
		// Status 0 or 1 shows one or two steps, depending on whether operateDate is set. Status 2
		// shows all three steps. Any other status leaves the timeline as inflated.
		if (0 == data.refundStatus || 1 == data.refundStatus)
		{
			// TextUtils.isEmpty treats both null and "" as not yet handled. Only step 1 is shown,
			// in green as the current step, and its connector timexian1 is hidden.
			if (TextUtils.isEmpty(data.operateDate))
			{
				timedian1.setImageResource(R.drawable.ic_qx_refund_time_dian_green);
				timetv11.setTextAppearance(activity, R.style.qx_refund_progress_green);
				timetv12.setTextAppearance(activity, R.style.qx_refund_progress_green);
				timetv13.setTextAppearance(activity, R.style.qx_refund_progress_green);
				timetv12.setText(data.createDate);
				timedian1.setVisibility(View.VISIBLE);
				timexian1.setVisibility(View.GONE);
				
				timeLayout1.setVisibility(View.VISIBLE);
				timeLayout2.setVisibility(View.GONE);
				timeLayout3.setVisibility(View.GONE);
			}else {
				// A handled request grays step 1 and makes step 2 current, with operateDate and a
				// message built from refundPrice. Step 3 stays hidden, as does timexian21.
				// timexian1 is not touched here, so it keeps its inflated visibility.
				timedian1.setImageResource(R.drawable.ic_qx_refund_time_dian_gray);
				timetv11.setTextAppearance(activity, R.style.qx_refund_progress_gray);
				timetv12.setTextAppearance(activity, R.style.qx_refund_progress_gray);
				timetv13.setTextAppearance(activity, R.style.qx_refund_progress_gray);
				timetv12.setText(data.createDate);
				timedian2.setImageResource(R.drawable.ic_qx_refund_time_dian_green);
				timetv2_title.setTextAppearance(activity, R.style.qx_refund_progress_green);
				timetv2_time.setTextAppearance(activity, R.style.qx_refund_progress_green);
				timetv2_content.setTextAppearance(activity, R.style.qx_refund_progress_green);
				timetv2_time.setText(data.operateDate);
				timetv2_content.setText("优蓓已经同意了您的退款申请, 交易款项"+data.refundPrice+"元将原路返回到您的支付账户.");
				timexian2.setVisibility(View.VISIBLE);
				timexian21.setVisibility(View.GONE);
				timedian1.setVisibility(View.VISIBLE);
				timedian2.setVisibility(View.VISIBLE);
				
				timeLayout1.setVisibility(View.VISIBLE);
				timeLayout2.setVisibility(View.VISIBLE);
				timeLayout3.setVisibility(View.GONE);
			}
		}else if (2 == data.refundStatus)
		{
			// The finished state grays steps 1 and 2 and makes step 3 green with finishDate. Both
			// connectors of step 2 are shown, so the timeline runs through all three steps.
			timedian1.setImageResource(R.drawable.ic_qx_refund_time_dian_gray);
			timetv11.setTextAppearance(activity, R.style.qx_refund_progress_gray);
			timetv12.setTextAppearance(activity, R.style.qx_refund_progress_gray);
			timetv13.setTextAppearance(activity, R.style.qx_refund_progress_gray);
			timetv12.setText(data.createDate);
			timexian1.setVisibility(View.VISIBLE);
			
			timedian2.setImageResource(R.drawable.ic_qx_refund_time_dian_gray);
			timetv2_title.setTextAppearance(activity, R.style.qx_refund_progress_gray);
			timetv2_time.setTextAppearance(activity, R.style.qx_refund_progress_gray);
			timetv2_content.setTextAppearance(activity, R.style.qx_refund_progress_gray);
			timetv2_time.setText(data.operateDate);
			timetv2_content.setText("优蓓已经同意了您的退款申请, 交易款项"+data.refundPrice+"元将原路返回到您的支付账户.");
			
			timexian2.setVisibility(View.VISIBLE);
			timexian21.setVisibility(View.VISIBLE);
			timedian1.setVisibility(View.VISIBLE);
			timedian2.setVisibility(View.VISIBLE);
			timedian3.setImageResource(R.drawable.ic_qx_refund_time_dian_green);
			
			timetv3_title.setTextAppearance(activity, R.style.qx_refund_progress_green);
			timetv3_time.setTextAppearance(activity, R.style.qx_refund_progress_green);
			timetv3_content.setTextAppearance(activity, R.style.qx_refund_progress_green);
			timetv3_time.setText(data.finishDate);
			// refundPrice is inserted as text. For example, a price of 99.00 gives
			// "交易款项99.00元已归还…".
			timetv3_content.setText("交易款项"+data.refundPrice+"元已归还到您的支付账户上, 请注意查收. 如有疑问, 请联系优蓓客服000-00000000.");
			
			timeLayout1.setVisibility(View.VISIBLE);
			timeLayout2.setVisibility(View.VISIBLE);
			timeLayout3.setVisibility(View.VISIBLE);
		}
		
	}
	
	
	
	//初始化控件
	private void initView(){
		// Each cast must match the view type declared in activity_qx_refund_progress, or it throws
		// ClassCastException at startup.
		backbtn = 			(TextView) 		findViewById(R.id.qx_refund_detail_backbtn);
		headiv = 			(LoadImageView) findViewById(R.id.qx_refund_detail_head_iv);
		titletv = 			(TextView) 		findViewById(R.id.qx_refund_detail_title_tv);
		numtv = 			(TextView) 		findViewById(R.id.qx_refund_detail_num_tv);
		layout = 			(LinearLayout) 	findViewById(R.id.qx_refund_detail_layout);
		codetv = 			(TextView) 		findViewById(R.id.qx_refund_detail_code_tv);
		pricetv = 			(TextView) 		findViewById(R.id.qx_refund_detail_price_tv);
		timedian1 = 		(ImageView)		findViewById(R.id.qx_refund_detail_time_dian_1);
		// The timexian views stay plain View references, because the code only changes their
		// visibility.
		timexian1 = 		findViewById(R.id.qx_refund_detail_time_xian_1);
		timetv11 = 			(TextView)		findViewById(R.id.qx_refund_detail_time_tv_1_1);
		timetv12 = 			(TextView)		findViewById(R.id.qx_refund_detail_time_tv_1_2);
		timetv13 = 			(TextView)		findViewById(R.id.qx_refund_detail_time_tv_1_3);
		timedian2 = 		(ImageView)		findViewById(R.id.qx_refund_detail_time_dian_2);
		timexian2 = findViewById(R.id.qx_refund_detail_time_xian_2);
		timexian21 = findViewById(R.id.qx_refund_detail_time_xian_2_1);
		timetv2_title = 	(TextView)		findViewById(R.id.qx_refund_detail_time_tv_2_title);
		timetv2_time = 			(TextView)		findViewById(R.id.qx_refund_detail_time_tv_2_time);
		timetv2_content = 			(TextView)		findViewById(R.id.qx_refund_detail_time_tv_2_content);
		timedian3 = 		(ImageView)		findViewById(R.id.qx_refund_detail_time_dian_3);
		timexian3 = findViewById(R.id.qx_refund_detail_time_xian_3);
		timetv3_title =	 	(TextView)		findViewById(R.id.qx_refund_detail_time_tv_3_title);
		timetv3_time = 			(TextView)		findViewById(R.id.qx_refund_detail_time_tv_3_time);
		timetv3_content = 			(TextView)		findViewById(R.id.qx_refund_detail_time_tv_3_content);
		timelayout = 		(LinearLayout)	findViewById(R.id.qx_refund_detail_time_layout);
		
		// These three containers are hidden or shown as whole timeline steps by
		// createTimeLayoutView.
		timeLayout1 = (LinearLayout) findViewById(R.id.qx_refund_detail_time_layout_1);
		timeLayout2 = (LinearLayout) findViewById(R.id.qx_refund_detail_time_layout_2);
		timeLayout3 = (LinearLayout) findViewById(R.id.qx_refund_detail_time_layout_3);
	}
}
