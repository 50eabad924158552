/*
 * Shows a refund's progress for one order: a header from the order passed in the Intent, then a
 * timeline of up to three steps filled from a server reply. initDatas reads the "codeId" and
 * "bean" extras, fills the header at once and sends one POST request tagged REFUND_PROGRESS. The
 * reply reaches onSuccessResult, which passes good data to initValue and then to
 * createTimeLayoutView. That method picks which steps show and colours them by refundStatus. Every
 * view field is bound in initView, so it must run before any data method touches a view.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.content.Intent;
import android.text.Spannable;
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
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxOrderRefundProgressRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxOrderRefundProgressResult;
import cn.dortanor.ybt.view.TitleBarView;

public class QxRefundProgressActivity extends BaseActivity {

	/**
	 * Call id for the refund progress request; onSuccessResult and onStartResult compare the
	 * reply's call id against it to know which request answered.
	 */
	public static final int REFUND_PROGRESS = 0x0;

	/**
	 * Holds this activity as the Context for the text appearance calls below.
	 */
	QxRefundProgressActivity activity = QxRefundProgressActivity.this;

	TitleBarView titleView;

	LoadImageView headiv;
	TextView titletv;
	TextView numtv;
	LinearLayout layout;
	TextView codetv;
	TextView pricetv;

	/**
	 * The timeline views below are grouped by step: fields ending in 1, 2 or 3 belong to the step
	 * shown by timeLayout1, timeLayout2 or timeLayout3.
	 */
	ImageView timedian1;
	View timexian1;
	TextView timetv11;
	TextView timetv12;
	TextView timetv13;
	ImageView timedian2;
	View timexian2;
	View timexian21;
	TextView timetv2_title;
	TextView timetv2_time;
	TextView timetv2_content;
	ImageView timedian3;
	View timexian3;
	TextView timetv3_title;
	TextView timetv3_time;
	TextView timetv3_content;

	LinearLayout timelayout;
	LinearLayout timeLayout1;
	LinearLayout timeLayout2;
	LinearLayout timeLayout3;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qx_refund_progress);
	}

	@Override
	public void bindController() {
		// Binds all view fields; initDatas and the reply handlers rely on these being set first.
		initView();
	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void setDatas() {

	}

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		String codeId = intent.getStringExtra("codeId");
		// The header reads imgurl and name from this bean with no null check, so the caller must
		// put a serialized OrderDetail under "bean".
		OrderDetail orderDetail = (OrderDetail) intent
				.getSerializableExtra("bean");

		// The request goes out before the header is filled, but its reply comes back later through
		// onSuccessResult, so the two do not race on the same views.
		doRefundProgressDetail(codeId);

		initHeanInfo(orderDetail);
	}

	private void doRefundProgressDetail(String codeId) {
		YBT_QxOrderRefundProgressRequest request = new YBT_QxOrderRefundProgressRequest(
				REFUND_PROGRESS, codeId);
		SendRequets(request, "post", false);
	}

	@Override
	public void onSuccessResult(HttpResultBase httpResult) {
		switch (httpResult.getCallid()) {
		case REFUND_PROGRESS:
			YBT_QxOrderRefundProgressResult result = (YBT_QxOrderRefundProgressResult) httpResult;
			// The timeline is drawn only when _rc is "success" and resultCode is 1. Any other
			// reply leaves the code, price and timeline views as the layout set them.
			if ("success".equals(result.datas._rc)
					&& 1 == result.datas.resultCode) {
				initValue(result.datas);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailResult(HttpResultBase fail) {
		super.onFailResult(fail);
	}

	@Override
	public void onStartResult(int callId, Object setTag) {
		if (callId == REFUND_PROGRESS) {
			// The loading dialog is shown only for this call id, while onStopResult dismisses it
			// for any call.
			showLoadDialog("加载中...");
		}
		super.onStartResult(callId, setTag);
	}

	@Override
	public void onStopResult(int callId, Object setTag) {
		DismissLoadDialog();
	}

	private void initValue(YBT_QxOrderRefundProgressResult.YBT_QxRefundProgressDatas datas) {
		codetv.setText(datas.code);
		// Prefixes the amount with a yuan sign, so a refundPrice of 25.5 shows as "¥25.5".
		pricetv.setText("¥" + datas.refundPrice);
		createTimeLayoutView(datas);
	}

	private void initHeanInfo(OrderDetail orderDetail) {
		headiv.setImageUrl(orderDetail.imgurl);
		titletv.setText(orderDetail.name);

		// Builds a "数量：" label followed by a separately styled count. The count is the fixed text
		// "1", not a value read from orderDetail.
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("数量：");
		SpannableString spannableString = new SpannableString("1");
		// The span covers the whole count string, from 0 to its length; SPAN_EXCLUSIVE_EXCLUSIVE
		// keeps text appended later from taking on its style.
		spannableString.setSpan(new TextAppearanceSpan(activity,
				R.style.qx_order_detil_num), 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append(spannableString);
		numtv.setText(ssb);
	}

	private void createTimeLayoutView(YBT_QxOrderRefundProgressResult.YBT_QxRefundProgressDatas datas) {
		// Statuses 0 and 1 share a branch and are told apart by operateDate. With it empty, only
		// step one shows and it is green. With it set, steps one and two show and only step two is
		// green. Status 2 shows all three steps, with only step three green. Any other status
		// leaves the timeline as it was.
		if (0 == datas.refundStatus || 1 == datas.refundStatus) {
			if (TextUtils.isEmpty(datas.operateDate)) {
				timedian1
						.setImageResource(R.drawable.ic_qx_refund_time_dian_green);
				timetv11.setTextAppearance(activity,
						R.style.qx_refund_progress_green);
				timetv12.setTextAppearance(activity,
						R.style.qx_refund_progress_green);
				timetv13.setTextAppearance(activity,
						R.style.qx_refund_progress_green);
				timetv12.setText(datas.createDate);

				timedian1.setVisibility(View.VISIBLE);
				// With only one step shown, the line after the first dot is hidden so the timeline
				// does not trail off below it.
				timexian1.setVisibility(View.GONE);

				timeLayout1.setVisibility(View.VISIBLE);
				timeLayout2.setVisibility(View.GONE);
				timeLayout3.setVisibility(View.GONE);
			} else {
				timedian1.setImageResource(R.drawable.ic_qx_refund_time_dian_gray);
				timetv11.setTextAppearance(activity,
						R.style.qx_refund_progress_gray);
				timetv12.setTextAppearance(activity,
						R.style.qx_refund_progress_gray);
				timetv13.setTextAppearance(activity,
						R.style.qx_refund_progress_gray);
				timetv12.setText(datas.createDate);

				timedian2
						.setImageResource(R.drawable.ic_qx_refund_time_dian_green);
				timetv2_title.setTextAppearance(activity,
						R.style.qx_refund_progress_green);
				timetv2_time.setTextAppearance(activity,
						R.style.qx_refund_progress_green);
				timetv2_content.setTextAppearance(activity,
						R.style.qx_refund_progress_green);
				timetv2_time.setText(datas.operateDate);
				// The refund amount is placed inside the message, so a refundPrice of 30 reads
				// "...交易款项30元...".
				timetv2_content.setText("童乐已经同意了您的退款申请, 交易款项"
						+ datas.refundPrice + "元将原路返回到您的支付账户.");

				timexian2.setVisibility(View.VISIBLE);
				// In this case step two is the last one shown, so its second line segment is
				// hidden. The status 2 branch shows it again to link to step three.
				timexian21.setVisibility(View.GONE);

				timedian1.setVisibility(View.VISIBLE);
				timedian2.setVisibility(View.VISIBLE);

				timeLayout1.setVisibility(View.VISIBLE);
				timeLayout2.setVisibility(View.VISIBLE);
				timeLayout3.setVisibility(View.GONE);
			}
		} else if (2 == datas.refundStatus) {
			timedian1.setImageResource(R.drawable.ic_qx_refund_time_dian_gray);
			timetv11.setTextAppearance(activity,
					R.style.qx_refund_progress_gray);
			timetv12.setTextAppearance(activity,
					R.style.qx_refund_progress_gray);
			timetv13.setTextAppearance(activity,
					R.style.qx_refund_progress_gray);
			timetv12.setText(datas.createDate);
			// Step one is grey here; the green colour marks only the current, latest step.
			timexian1.setVisibility(View.VISIBLE);

			timedian2.setImageResource(R.drawable.ic_qx_refund_time_dian_gray);
			timetv2_title.setTextAppearance(activity,
					R.style.qx_refund_progress_gray);
			timetv2_time.setTextAppearance(activity,
					R.style.qx_refund_progress_gray);
			timetv2_content.setTextAppearance(activity,
					R.style.qx_refund_progress_gray);
			timetv2_time.setText(datas.operateDate);
			timetv2_content.setText("童乐已经同意了您的退款申请, 交易款项"
					+ datas.refundPrice + "元将原路返回到您的支付账户.");

			timexian2.setVisibility(View.VISIBLE);
			timexian21.setVisibility(View.VISIBLE);

			timedian1.setVisibility(View.VISIBLE);
			timedian2.setVisibility(View.VISIBLE);

			timedian3.setImageResource(R.drawable.ic_qx_refund_time_dian_green);
			timetv3_title.setTextAppearance(activity,
					R.style.qx_refund_progress_green);
			timetv3_time.setTextAppearance(activity,
					R.style.qx_refund_progress_green);
			timetv3_content.setTextAppearance(activity,
					R.style.qx_refund_progress_green);
			// Step three shows finishDate, a field the other branches never read.
			timetv3_time.setText(datas.finishDate);
			timetv3_content.setText("交易款项" + datas.refundPrice
					+ "元已归还到您的支付账户上, 请注意查收. 如有疑问, 请联系童乐客服0000-00000000.");

			timeLayout1.setVisibility(View.VISIBLE);
			timeLayout2.setVisibility(View.VISIBLE);
			timeLayout3.setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		titleView = (TitleBarView) findViewById(R.id.title_view);
		headiv = (LoadImageView) findViewById(R.id.qx_refund_detail_head_iv);
		titletv = (TextView) findViewById(R.id.qx_refund_detail_title_tv);
		numtv = (TextView) findViewById(R.id.qx_refund_detail_num_tv);
		layout = (LinearLayout) findViewById(R.id.qx_refund_detail_layout);
		codetv = (TextView) findViewById(R.id.qx_refund_detail_code_tv);
		pricetv = (TextView) findViewById(R.id.qx_refund_detail_price_tv);

		timedian1 = (ImageView) findViewById(R.id.qx_refund_detail_time_dian_1);
		timexian1 = findViewById(R.id.qx_refund_detail_time_xian_1);
		timetv11 = (TextView) findViewById(R.id.qx_refund_detail_time_tv_1_1);
		timetv12 = (TextView) findViewById(R.id.qx_refund_detail_time_tv_1_2);
		timetv13 = (TextView) findViewById(R.id.qx_refund_detail_time_tv_1_3);

		timedian2 = (ImageView) findViewById(R.id.qx_refund_detail_time_dian_2);
		timexian2 = findViewById(R.id.qx_refund_detail_time_xian_2);
		timexian21 = findViewById(R.id.qx_refund_detail_time_xian_2_1);
		timetv2_title = (TextView) findViewById(R.id.qx_refund_detail_time_tv_2_title);
		timetv2_time = (TextView) findViewById(R.id.qx_refund_detail_time_tv_2_time);
		timetv2_content = (TextView) findViewById(R.id.qx_refund_detail_time_tv_2_content);

		timedian3 = (ImageView) findViewById(R.id.qx_refund_detail_time_dian_3);
		timexian3 = findViewById(R.id.qx_refund_detail_time_xian_3);
		timetv3_title = (TextView) findViewById(R.id.qx_refund_detail_time_tv_3_title);
		timetv3_time = (TextView) findViewById(R.id.qx_refund_detail_time_tv_3_time);
		timetv3_content = (TextView) findViewById(R.id.qx_refund_detail_time_tv_3_content);

		timelayout = (LinearLayout) findViewById(R.id.qx_refund_detail_time_layout);
		timeLayout1 = (LinearLayout) findViewById(R.id.qx_refund_detail_time_layout_1);
		timeLayout2 = (LinearLayout) findViewById(R.id.qx_refund_detail_time_layout_2);
		timeLayout3 = (LinearLayout) findViewById(R.id.qx_refund_detail_time_layout_3);
	}
}
