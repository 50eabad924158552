/*
 * Lets the user pick which verification codes of an order to refund and a refund reason, then
 * posts the refund and hands off to a result screen. initDatas reads the codes, order id and order
 * SN from the launching intent and requests the reason list; setDatas builds one checkbox per
 * code, and a successful reason response fills the radio group with buttons tagged with their
 * RefundReason. Ticking a code recomputes the shown total, and the done button sends the
 * comma-joined ids of the ticked codes with the chosen reason id. When the result screen returns
 * RESULT_OK, this screen passes a status string back to its caller and closes.
 */
package cn.dortanor.ybt.quxue;

import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.quxue.bean.QzEcodeInfo;
import cn.dortanor.ybt.quxue.network.YBT_QxRefundReasonInfoRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxRefundReasonInfoResult;
import cn.dortanor.ybt.quxue.network.YBT_QxRefundReasonInfoResult.RefundReason;
import cn.dortanor.ybt.quxue.network.YBT_QxRefundReasonInfoResult.YBT_QxRefundFormDatas;
import cn.dortanor.ybt.quxue.network.YBT_QxSubmitRefundFormRequest;
import cn.dortanor.ybt.quxue.network.YBT_QxSubmitRefundFormResult;
import cn.dortanor.commonlib.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 取学订单提交退款
 */
public class QxSubmitRefundActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 提交退款 请求码
	 */
	public static final int SUBMIT_REFUND = 0;
	/**
	 * 获取取学退款原因列表 请求码
	 */
	public static final int REFUND_REASON_LIST = 1;
	/**
	 * 退款成功
	 */
	public static final int RESULT_CANCEL_ORDER_SUCCESS = 0;
	/**
	 * 退款失败
	 */
	public static final int RESULT_CANCEL_ORDER_ERROR = 1;

	/**
	 * Header and form views, looked up by initView; setListener and the price and reason methods
	 * assume they are already bound.
	 */
	TextView backbtn;
	LinearLayout codelayout;
	TextView pricetv;
	TextView pricedirection;
	RadioGroup radioGroup;
	Button donebtn;

	/**
	 * Codes passed in under "listBean"; initVaule reads it without a null check, so the extra must
	 * be present.
	 */
	ArrayList<QzEcodeInfo> list;

	/**
	 * One checkbox per code, in the same order as list; setPrice, checkCode and refundInfo all
	 * read selections from here rather than from list.
	 */
	List<CheckBox> checkBoxList;

	String orderId;
	String orderSN;

	/**
	 * Alias of this, used as the Context for spans and intents built inside anonymous listeners.
	 */
	QxSubmitRefundActivity activity=this;

	@Override
	public void setContentView() {
		// Created before the layout is set, so it must exist before initVaule and the checkbox
		// click handlers use it.
		checkBoxList = new ArrayList<>();
		setContentView(R.layout.activity_submit_refund);
	}

	@Override
	public void bindController() {
		initView();
	}

	@Override
	public void setListener() {
		backbtn.setOnClickListener(this);
		donebtn.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		Intent intent = getIntent();
		// Unchecked cast: the extra has to be an ArrayList of QzEcodeInfo.
		list = (ArrayList<QzEcodeInfo>) intent.getSerializableExtra("listBean");
		orderId = intent.getStringExtra("orderId");
		orderSN = intent.getStringExtra("orderSN");
		// The reason buttons appear only after REFUND_REASON_LIST succeeds; until then checkReason
		// returns null.
		doRefundReasonInfo();
	}

	@Override
	public void setDatas() {
		initVaule();
	}

	/**
	 * 初始化数据
	 */
	private void initVaule() {
		for (int i = 0; i < list.size(); i++) {
			QzEcodeInfo code = list.get(i);
			View view = getLayoutInflater().inflate(R.layout.layout_qx_order_refund_code_list, null);
			CheckBox ch = (CheckBox) view.findViewById(R.id.layout_qx_order_refund_code_list);
			// The tag carries the code object, so price and id lookups read it back from the
			// checkbox.
			ch.setTag(code);
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			// Labels are numbered from 1: the second code reads "验证码2:  " followed by its code in
			// the qx_act_content style.
			ssb.append("验证码" + (i + 1) + ":  ");
			SpannableString ss1 = new SpannableString(list.get(i).code);
			ss1.setSpan(new TextAppearanceSpan(activity, R.style.qx_act_content), 0, ss1.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(ss1);
			ch.setText(ssb);
			// Every tap recalculates the whole total from all checkboxes rather than adjusting it
			// by one code.
			ch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setPrice();
				}
			});
			checkBoxList.add(ch);
			codelayout.addView(view);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		backbtn = (TextView) findViewById(R.id.qx_submit_refund_backbtn);
		codelayout = (LinearLayout) findViewById(R.id.qx_submit_refund_code_layout);
		pricetv = (TextView) findViewById(R.id.qx_submit_refund_price_tv);
		pricedirection = (TextView) findViewById(R.id.qx_submit_refund_price_direction);
		radioGroup = (RadioGroup) findViewById(R.id.qx_submit_refund_listview);
		donebtn = (Button) findViewById(R.id.qx_submit_refund_done_btn);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.qx_submit_refund_backbtn:
			finish();
			break;
		case R.id.qx_submit_refund_done_btn:
			// Codes are checked before the reason, so with neither chosen only the code prompt is
			// shown.
			if (checkCode()) {
				RefundReason reason = checkReason();
				if (reason != null) {
					doSubmitRefund(reason.id);
				} else {
					alertCommonText("请选择退款原因");
				}
			} else {
				alertCommonText("请选择需要退款的验证码!");
			}
			break;
		}
	}

	/**
	 * 提交退款
	 */
	private void doSubmitRefund(String readonId) {
		// The request uses call id SUBMIT_REFUND, which the result callbacks switch on.
		YBT_QxSubmitRefundFormRequest request = new YBT_QxSubmitRefundFormRequest(SUBMIT_REFUND, orderId, orderSN,
				refundInfo(), readonId, "");
		SendRequets(request, "post", false);
	}

	/**
	 * 获取退款原因列表
	 */
	private void doRefundReasonInfo() {
		YBT_QxRefundReasonInfoRequest request = new YBT_QxRefundReasonInfoRequest(REFUND_REASON_LIST);
		SendRequets(request, "post", false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return from either result screen closes this one. The request code
		// tells which screen it was: 0 (success) gives status "ok", anything else gives "error".
		if (resultCode == RESULT_OK) {
			Intent intent = new Intent();
			if (requestCode == RESULT_CANCEL_ORDER_SUCCESS) {
				intent.putExtra("status", "ok");
			} else {
				intent.putExtra("status", "error");
			}
			setResult(resultCode, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == SUBMIT_REFUND) {
			YBT_QxSubmitRefundFormResult re = (YBT_QxSubmitRefundFormResult) result;
			// Success needs both _rc equal to "success" and resultCode 1; any other reply shows
			// resultMsg and opens the error screen instead.
			if ("success".equals(re.datas._rc) && 1 == re.datas.resultCode) {
				Intent intent=new Intent(activity,QxOrderRefundResultActivity.class);
				// The refund's createDate is passed to the result screen under the key "date".
				intent.putExtra("date", re.datas.createDate);
				// The request codes double as the outcome markers that onActivityResult checks.
				startActivityForResult(intent, RESULT_CANCEL_ORDER_SUCCESS);
			} else {
				alertCommonText(re.datas.resultMsg);
				Intent intent = new Intent(activity, QxOrderRefundResultErrorActivity.class);
				startActivityForResult(intent, RESULT_CANCEL_ORDER_ERROR);
			}
		} else if (result.getCallid() == REFUND_REASON_LIST) {
			YBT_QxRefundReasonInfoResult re = (YBT_QxRefundReasonInfoResult) result;
			initReasonList(re.datas);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == SUBMIT_REFUND) {
			alertCommonText("退款提交失败");
		} else if (result.getCallid() == REFUND_REASON_LIST) {
			alertCommonText("退款原因列表获取失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		if(callid==SUBMIT_REFUND){
			showLoadDialog("退款中...");
		}else if(callid==REFUND_REASON_LIST){
			showLoadDialog("加载中...");
		}
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		// One dismissal serves both calls, since onStartResult shows the dialog for either.
		DismissLoadDialog();
	}

	/**
	 * 初始化获取到的退款原因
	 */
	private void initReasonList(YBT_QxRefundFormDatas datas){
		// On a failed reply no buttons are added, so the done button keeps prompting for a reason.
		if ("success".equals(datas._rc) && 1 == datas.resultCode) {
			for (int i = 0; i < datas.resultList.size(); i++) {
				RefundReason readon = datas.resultList.get(i);
				RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(
						R.layout.layout_qx_submit_refund_reason, null);
				radioButton.setText(readon.content);
				radioButton.setTag(readon);
				// Each button carries its RefundReason as a tag; checkReason reads the id back
				// from it.
				radioGroup.addView(radioButton);
			}
		}else{
			alertCommonText("退款原因列表加载异常");
		}
	}

	/**
	 * 计算并显示退款金额
	 */
	private void setPrice() {
		// Example: ticked codes priced 30 and 20.5 give 50.5, shown as "¥" plus
		// Utils.formateMoney(50.5); with nothing ticked the total is 0.
		double price = 0;
		for (int i = 0; i < checkBoxList.size(); i++) {
			CheckBox ch = checkBoxList.get(i);
			if (ch.isChecked()) {
				QzEcodeInfo code = (QzEcodeInfo) ch.getTag();
				price = price + code.price;
			}
		}
		// The same formatted amount is shown twice: plain here, and styled inside the refund
		// notice below.
		pricetv.setText("¥" + Utils.formateMoney(price));
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("现金 ");
		SpannableString ss1 = new SpannableString("¥" + (Utils.formateMoney(price)) + "  将退至您的支付账户");
		ss1.setSpan(new TextAppearanceSpan(activity, R.style.qx_act_content), 0, ss1.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.append(ss1);
		pricedirection.setText(ssb);
	}
	/**
	 * 检查是否选择了验证码
	 */
	private boolean checkCode() {
		// Stops at the first ticked box; an empty checkBoxList returns false.
		boolean is = false;
		for (int i = 0; i < checkBoxList.size(); i++) {
			CheckBox ch = checkBoxList.get(i);
			if (ch.isChecked()) {
				is = true;
				break;
			}
		}
		return is;
	}

	/**
	 * 检查退款原因，并返回已选的退款原因
	 */
	private RefundReason checkReason() {
		RefundReason refund = null;
		// Returns the tag of the first checked button, or null when none is checked or the list
		// never loaded.
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
			if (radioButton.isChecked()) {
				refund = (RefundReason) radioButton.getTag();
				break;
			}
		}
		return refund;
	}

	/**
	 * 提交退款参数
	 * 多个退款验证码以逗号隔开
	 */
	private String refundInfo() {
		// Example: ticked codes with ids 11 and 15 build "11,15," and the trailing comma is cut to
		// give "11,15"; with none ticked the result is "".
		String codeIds = "";
		for (int i = 0; i < checkBoxList.size(); i++) {
			CheckBox ch = checkBoxList.get(i);
			QzEcodeInfo code = (QzEcodeInfo) ch.getTag();
			if (ch.isChecked()) {
				codeIds = codeIds + code.codeId + ",";
			}
		}
		return TextUtils.isEmpty(codeIds) ? "" : codeIds.substring(0, codeIds.length() - 1);
	}

	/**
	 * 提交退款金额
	 */
	private String getPrice() {
		// Same sum as setPrice, returned as String.valueOf: a 50.5 total gives "50.5".
		double price = 0;
		for (int i = 0; i < checkBoxList.size(); i++) {
			CheckBox ch = checkBoxList.get(i);
			if (ch.isChecked()) {
				QzEcodeInfo code = (QzEcodeInfo) ch.getTag();
				price = price + code.price;
			}
		}
		return String.valueOf(price);
	}
}
