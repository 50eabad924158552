/*
 * Lets the user pick which verification codes of an order to refund and a refund reason, then
 * submits the refund. The intent supplies the code list, order id and order number. The reason
 * list is fetched at startup and turned into radio buttons tagged with their RefundReason, and
 * each code becomes a checkbox tagged with its QzEcodeInfo, so later steps read their data back
 * from view tags. Ticking a box recomputes the refund total, and the done button needs at least
 * one code and one reason before it posts the comma-joined code ids. The server's answer opens a
 * success or error screen, and that screen's OK result is passed on to this screen's caller.
 */
package cn.dortanor.ybt.ui.quxue.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.module.order.bean.QzEcodeInfo;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxRefundReasonInfoRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxRefundReasonInfoResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxRefundReasonInfoResult.RefundReason;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxRefundReasonInfoResult.YBT_QxRefundFormDatas;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxSubmitRefundFormRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxSubmitRefundFormResult;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class QxSubmitRefundActivity extends BaseActivity implements View.OnClickListener{
	LinearLayout codelayout;
	TextView pricetv,pricedirection;
    RadioGroup radioGroup;
    Button donebtn;
    TitleBarView titleView;
    /**
     * Codes passed in under "listBean"; it must be non-null before initVaule runs.
     */
    ArrayList<QzEcodeInfo> list;
    String orderId;// 订单id
    String orderSN;// 订单编号
    QxSubmitRefundActivity activity=this;
    /**
     * One checkbox per entry of list, in the same order; setPrice, checkCode and refundInfo all
     * read the selection state from here.
     */
    List<CheckBox> checkBoxList;
    /**
     * Call ids that tag each request so the start, stop, success and fail callbacks can tell the
     * two requests apart.
     */
    public static final int SUBMIT_REFUND=0;//提交退款
    public static final int REFUND_REASON_LIST=1;//退款原因列表
    /**
     * Request codes for the result screens; they share values with the call ids above but are
     * matched only in onActivityResult.
     */
    public static final int RESULT_CANCEL_ORDER_SUCCESS=0;//成功
    public static final int RESULT_CANCEL_ORDER_ERROR=1;//失败
    @Override
	public void setContentView() {
    	// Created here so it exists before initVaule fills it.
    	checkBoxList=new ArrayList<CheckBox>();
		setContentView(R.layout.activity_submit_refund);
	}
 	@Override
	public void bindController() {
 		initView();
	}
	@Override
	public void setListener() {
     donebtn.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {
         	@Override
         	public void onClick(View v) {
         		finish();
         	}
         });
	}
	@Override
	public void initDatas() {
		Intent intent=getIntent();
		// Unchecked cast of the serialized extra; the caller must put an ArrayList of QzEcodeInfo
		// under this key.
		list=(ArrayList<QzEcodeInfo>) intent.getSerializableExtra("listBean");
		orderId=intent.getStringExtra("orderId");
		orderSN=intent.getStringExtra("ordersn");
		doRefundReasonInfo();
	}
	@Override
	public void setDatas() {
		initVaule();
	}
	/**
	 * Builds one checkbox row per code, labelled with its 1-based position followed by the code
	 * styled with qx_act_content; e.g. a third entry with code 8821 reads "验证码3:  8821".
	 */
	private void initVaule(){
		for (int i = 0; i <list.size();i++) {
			QzEcodeInfo qzEcodeInfo=list.get(i);
			View view=getLayoutInflater().inflate(R.layout.layout_qx_order_refund_code_list, null);
			final CheckBox checkBox=(CheckBox) view.findViewById(R.id.layout_qx_order_refund_code_list);
			// The tag carries the code's data, which setPrice and refundInfo read back later.
			checkBox.setTag(qzEcodeInfo);
			SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
			spannableStringBuilder.append("验证码"+(i+1)+":  ");
			SpannableString codeSpan=new SpannableString(list.get(i).code);
			codeSpan.setSpan(new TextAppearanceSpan(activity, R.style.qx_act_content), 0, codeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.append(codeSpan);
			checkBox.setText(spannableStringBuilder);
			// Every click recomputes the total from all boxes rather than adjusting it by this one
			// box.
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setPrice();
				}
			});
			checkBoxList.add(checkBox);
			codelayout.addView(view);
					}
		
	}
	private void initView(){
		titleView = (TitleBarView) findViewById(R.id.title_view);
		codelayout=(LinearLayout) findViewById(R.id.qx_submit_refund_code_layout);
		pricetv=(TextView) findViewById(R.id.qx_submit_refund_price_tv);
		pricedirection=(TextView) findViewById(R.id.qx_submit_refund_price_direction);
		radioGroup=(RadioGroup) findViewById(R.id.qx_submit_refund_listview);
		donebtn=(Button) findViewById(R.id.qx_submit_refund_done_btn);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qx_submit_refund_done_btn:
			if(checkCode()){
				RefundReason reason =checkReason();
				if(reason!=null){
					doSubmitRefund(reason.id);
				}else {
					alertCommonText("请选择退款原因");
				}
			}else{
				alertCommonText("请选择需要退款的验证码!");
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Posts the refund under SUBMIT_REFUND with the ticked code ids from refundInfo; onClick only
	 * calls this after checkCode, so the id string is not empty.
	 */
	private void doSubmitRefund( String resaon){
		YBT_QxSubmitRefundFormRequest request=new YBT_QxSubmitRefundFormRequest(SUBMIT_REFUND, orderId,orderSN, refundInfo(), resaon, "");
	    SendRequets(request, "post", false);
	}
	private void doRefundReasonInfo(){
		YBT_QxRefundReasonInfoRequest request=new YBT_QxRefundReasonInfoRequest(REFUND_REASON_LIST);
		SendRequets(request, "post", false);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from a result screen is passed on: the status extra is "ok" when the
		// success screen (request code 0) returned and "error" otherwise, and this screen closes
		// with the same result code; any other result leaves it open.
		if(resultCode==Activity.RESULT_OK){
			Intent intent=new Intent();
		    if(requestCode==RESULT_CANCEL_ORDER_SUCCESS){
		    	intent.putExtra("status", "ok");
		    }else{
		    	intent.putExtra("status", "error");
		    }
			setResult(resultCode, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onSuccessResult(HttpResultBase httpResult) {
	  if(httpResult.getCallid()==SUBMIT_REFUND){ //退款提交
		  YBT_QxSubmitRefundFormResult result=(YBT_QxSubmitRefundFormResult) httpResult;
		  // Success needs both _rc equal to "success" and resultCode 1; anything else shows the
		  // server message and opens the error screen.
		  if("success".equals(result.datas._rc)&&1==result.datas.resultCode){ //提交退款成功 进入成功页面
			  Intent intent=new Intent(activity,QxOrderRefundResultActivity.class);
			  intent.putExtra("date",result.datas.createDate);
			  startActivityForResult(intent, RESULT_CANCEL_ORDER_SUCCESS);//成功
		   }else {//提交退款失败
			alertCommonText(result.datas.resultMsg);
			Intent intent=new Intent(activity,QxOrderRefundResultErrorActivity.class);
			startActivityForResult(intent, RESULT_CANCEL_ORDER_ERROR);
		}
	  }else if(httpResult.getCallid()==REFUND_REASON_LIST){ //退款原因列表
		  YBT_QxRefundReasonInfoResult reasonInfo=(YBT_QxRefundReasonInfoResult) httpResult;
		  initReasonList(reasonInfo.datas);
	  }
	}
	@Override
	public void onFailResult(HttpResultBase httpResult) {
		if(httpResult.getCallid()==SUBMIT_REFUND){
			alertCommonText("退款提交失败");
		}else if(httpResult.getCallid()==REFUND_REASON_LIST){
			alertCommonText("退款原因列表获取失败");
		}
	}
	@Override
	public void onStartResult(int callid,Object callData) {
	   // Each request shows its own loading text; onStopResult dismisses the dialog for either.
	   if(callid==SUBMIT_REFUND){
		   showLoadDialog("退款中...");
	   }else if(callid==REFUND_REASON_LIST){
		   showLoadDialog("加载中...");
	   }
	}
	@Override
	public void onStopResult(int callid,Object callData) {
		DismissLoadDialog();
	}
	
	/**
	 * Adds one radio button per reason in server order, each tagged with its RefundReason so
	 * checkReason can return it; on a failed result the group stays empty and checkReason keeps
	 * returning null.
	 */
	private void initReasonList(YBT_QxRefundFormDatas refundFormDatas){
		if("success".equals(refundFormDatas._rc)&&1==refundFormDatas.resultCode){
			for (int i = 0; i < refundFormDatas.resultList.size(); i++) {
				RefundReason refundReason=refundFormDatas.resultList.get(i);
				RadioButton rb =(RadioButton) getLayoutInflater().inflate(R.layout.layout_qx_submit_refund_reason, null);
				rb.setText(refundReason.content);
				rb.setTag(refundReason);
				radioGroup.addView(rb);
			}
		}else {
			alertCommonText("退款原因列表加载异常");
		}
	}
	/**
	 * 设置退款价格
	 */
	private void setPrice(){
		// Sums the price of every ticked code and writes it to both the total line and the
		// cash-return line; e.g. ticked codes priced 30 and 20.5 give 50.5, shown through
		// Utils.formateMoney after a ¥ sign. With nothing ticked the total is 0.
		double cash=0;
		for(int i=0;i<checkBoxList.size();i++){
			CheckBox checkBox=checkBoxList.get(i);
			if(checkBox.isChecked()){
				 QzEcodeInfo qzEcodeInfo=(QzEcodeInfo) checkBox.getTag();
				 cash=cash+qzEcodeInfo.price;
			}
		}
		pricetv.setText("¥"+Utils.formateMoney(cash));
		SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
		spannableStringBuilder.append("现金 ");
		SpannableString cashspan=new SpannableString("¥"+Utils.formateMoney(cash)+"  "+"将退至您的支付账户");
		cashspan.setSpan(new TextAppearanceSpan(activity, R.style.qx_act_content), 0, cashspan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(cashspan);
		pricedirection.setText(spannableStringBuilder);
	}
	/**
	 * True as soon as any code checkbox is ticked.
	 */
	private boolean checkCode() {
		for (int i = 0; i <checkBoxList.size(); i++) {
			if(checkBoxList.get(i).isChecked()){
				return true;
			}
		}
		return false;
	}
     /**
      * Returns the tag of the first checked child, or null when none is checked; each child is
      * cast to RadioButton, which holds for the buttons added by initReasonList.
      */
     private RefundReason checkReason(){
    	 for (int i = 0; i < radioGroup.getChildCount(); i++) {
    		 RadioButton rb=(RadioButton) radioGroup.getChildAt(i);
    		 if(rb.isChecked()){
    			 return (RefundReason) rb.getTag();
    		 }
		  }
    	 return null;
     }
     /**
      * Joins the codeId of every ticked box with commas in list order, then drops the trailing
      * comma; e.g. ticked ids 11 and 15 build "11,15," and return "11,15". With nothing ticked the
      * result is an empty string.
      */
     private String refundInfo(){
    	String ids=""; 
		for(int i=0;i<checkBoxList.size();i++){
 			CheckBox checkBox=checkBoxList.get(i);
 			QzEcodeInfo qzEcodeInfo=(QzEcodeInfo) checkBox.getTag();
 			if(checkBox.isChecked()){
 			  ids=ids+qzEcodeInfo.codeId+",";
			}
		}
		if(!TextUtils.isEmpty(ids)){
			ids=ids.substring(0,ids.length()-1);
		}
		return ids;
     }
     /**
      * Same sum as setPrice, returned through String.valueOf of the double, e.g. 50.5 gives "50.5"
      * and 50 gives "50.0".
      */
     private String getPrice(){
    	 double cash=0;
 		for(int i=0;i<checkBoxList.size();i++){
 			CheckBox checkBox=checkBoxList.get(i);
 			if(checkBox.isChecked()){
 				 QzEcodeInfo qzEcodeInfo=(QzEcodeInfo) checkBox.getTag();
 				 cash=cash+qzEcodeInfo.price;
			}
		}
		return String.valueOf(cash);
    	 
     }
}
