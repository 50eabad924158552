/*
 * Shows a member center screen that routes taps on its rows to other activities, badges unread
 * messages from the local database, and badges order-status buttons with counts fetched from the
 * server. onActivityCreated runs the setup in a fixed order, and the server reply comes back
 * through onSuccessResult, matched by call id. initFlag marks that the views are bound, so later
 * visibility changes can refresh the message badge.
 */
package cn.dortanor.ybt.quxue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.activity.QuMyMessageMainActivity;
import cn.dortanor.ybt.ui.quxue.activity.QuXueMyFavorActivity;
import cn.dortanor.ybt.ui.quxue.activity.QuXueOrderMainActivity;
import cn.dortanor.ybt.ui.quxue.activity.QxMyEcodeListActivity;
import cn.dortanor.ybt.ui.quxue.db.QuDBUtil;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxOrderNumRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxOrderNumResult;
import cn.dortanor.ybt.base.BaseFragment;

public class QuXueMainMemberCenterFragment extends BaseFragment{
	/**
	 * Call id tagged on the order-count request, which onSuccessResult compares with
	 * result.getCallid() to pick out that reply.
	 */
	public static final int GET_ORDER_NUM = 0;
	private static QuXueMainMemberCenterFragment fragment;

	RelativeLayout myecode, mymessage, rlmyorder, rlmyfavor, waitPayBtn,
			waitEvaluateBtn, waitEmployBtn, waitRefundBtn;

	TextView waitPayMark, waitEvaluateMark, waitEmployMark, waitrefundMark;

	private boolean initFlag = false;
	private TextView newthing_meaasge;

	public static QuXueMainMemberCenterFragment newInstance() {
		return new QuXueMainMemberCenterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_quxue_membercenter, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Views are found through the activity, so binding must wait until this fragment's layout
		// is part of it. Listeners and the badge need the bound views, and the count request comes
		// last because its reply writes into the mark views.
		super.onActivityCreated(savedInstanceState);
		bindController();
		setListener();
		initDatas();
		setDatas();
		doGetOrderNum();
	}

	// 绑定控件
	public void bindController() {
		myecode = (RelativeLayout) getActivity().findViewById(R.id.myecode);
		mymessage = (RelativeLayout) getActivity().findViewById(R.id.mymessage);
		rlmyorder = (RelativeLayout) getActivity().findViewById(R.id.rl_myorder);
		rlmyfavor = (RelativeLayout) getActivity().findViewById(R.id.rl_myfavor);
		newthing_meaasge = (TextView) getActivity().findViewById(R.id.newthing_meaasge);
		waitPayBtn = (RelativeLayout) getActivity().findViewById(R.id.qz_order_wait_pay_btn);
		waitPayMark = (TextView) getActivity().findViewById(R.id.qz_order_wait_pay_mark);
		waitEvaluateBtn = (RelativeLayout) getActivity().findViewById(R.id.qz_order_wait_evaluate_btn);
		waitEvaluateMark = (TextView) getActivity().findViewById(R.id.qz_order_wait_evaluate_mark);
		waitEmployBtn = (RelativeLayout) getActivity().findViewById(R.id.qz_order_wait_employ_btn);
		waitEmployMark = (TextView) getActivity().findViewById(R.id.qz_order_wait_employ_mark);
		waitRefundBtn = (RelativeLayout) getActivity().findViewById(R.id.qz_order_wait_refund_btn);
		waitrefundMark = (TextView) getActivity().findViewById(R.id.qz_order_wait_refund_mark);
	}

	// 设置监听事件
	public void setListener() {
		// All eight rows share the one listener oncl, which tells them apart by comparing the
		// clicked view with each field.
		myecode.setOnClickListener(oncl);
		mymessage.setOnClickListener(oncl);
		rlmyorder.setOnClickListener(oncl);
		rlmyfavor.setOnClickListener(oncl);
		waitPayBtn.setOnClickListener(oncl);
		waitEvaluateBtn.setOnClickListener(oncl);
		waitEmployBtn.setOnClickListener(oncl);
		waitRefundBtn.setOnClickListener(oncl);

	}

	// 初始化一些对象
	public void initDatas() {
	}

	// 设置数据
	public void setDatas() {
		myMessageRemind();
		// Set only after the first badge update, so setUserVisibleHint skips the database read
		// until newthing_meaasge is bound.
		initFlag = true;
	}

	// 监听点击事件
	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Plain rows open their screens through Jump, while the four status buttons and the
			// order row open the same order activity with a status name; for example, the wait-pay
			// button passes OrderStatusPay.
			if(v.equals(myecode)){
				Jump(QxMyEcodeListActivity.class);
			} else if (v.equals(mymessage)) {
				Jump(QuMyMessageMainActivity.class);
			} else if(v.equals(waitPayBtn)){
				orderJump(QuXueOrderMainActivity.class, "OrderStatusPay");
			} else if(v.equals(waitEvaluateBtn)){
				orderJump(QuXueOrderMainActivity.class, "OrderStatusDone");
			} else if(v.equals(waitEmployBtn)){
				orderJump(QuXueOrderMainActivity.class, "OrderStatusEmploy");
			} else if(v.equals(waitRefundBtn)){
				orderJump(QuXueOrderMainActivity.class, "OrderStatusRefund");
			} else if(v.equals(rlmyorder)){
				orderJump(QuXueOrderMainActivity.class, "OrderStatusAll");
			} else if(v.equals(rlmyfavor)){
				Jump(QuXueMyFavorActivity.class);
			}
		}
	};

	// 跳转
	public void orderJump(Class targetClass, String name) {
		// The status name travels under the extra key OrderStatus, which the receiving activity
		// must read.
		Intent intent = new Intent(getActivity(), targetClass);
		intent.putExtra("OrderStatus", name);
		startActivity(intent);
	}

	/**
	 * 当Fragment被显示或者被隐藏的时候会执行此方法
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can arrive before onActivityCreated, when newthing_meaasge is still
		// null, so the badge is refreshed only after setup.
		if (initFlag) {
			myMessageRemind();
		}
	}

	/**
	 * 我的消息提醒红点
	 */
	private void myMessageRemind() {
		int unCount = QuDBUtil.isExitInQuMainMessageTableAndRetrunUnreadCount(
				getActivity(), "1", "2");
		// An unread count of 3 shows the badge with text 3, while zero hides it with GONE so it
		// takes no space.
		if (unCount > 0) {
			newthing_meaasge.setVisibility(View.VISIBLE);
			newthing_meaasge.setText("" + unCount);
		} else {
			newthing_meaasge.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获取订单数量
	 */
	private void doGetOrderNum() {
		// The reply is handled in onSuccessResult; onFailResult is empty, so on failure every mark
		// keeps its current state.
		YBT_QxOrderNumRequest request = new YBT_QxOrderNumRequest(GET_ORDER_NUM);
		SendRequets(request, "post", false);
	}
	
	/**
	 * 返回数据处理
	 */
	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Only replies tagged GET_ORDER_NUM are cast to YBT_QxOrderNumResult, and any other call
		// id is ignored.
		if (result.getCallid() == QuXueMainMemberCenterFragment.GET_ORDER_NUM) {
			YBT_QxOrderNumResult re = (YBT_QxOrderNumResult) result;
			setValue(re.datas);
		}
	}
	
	// 设置赋值给view
	private void setValue(YBT_QxOrderNumResult.YBT_QxOrderNumDatas datas) {
		// Each badge follows one rule: a waitingPay of 2 shows 2, while 0 clears the text and
		// hides the badge so a number from an earlier reply does not remain.
		if(datas.waitingPay > 0) {
			waitPayMark.setText(datas.waitingPay+"");
			waitPayMark.setVisibility(View.VISIBLE);
		} else {
			waitPayMark.setText("");
			waitPayMark.setVisibility(View.GONE);
		}

		
		// payConfirmed feeds the employ button's mark, and consumed below feeds the evaluate
		// button's mark.
		if(datas.payConfirmed > 0) {
			waitEmployMark.setText(datas.payConfirmed+"");
			waitEmployMark.setVisibility(View.VISIBLE);
		} else {
			waitEmployMark.setText("");
			waitEmployMark.setVisibility(View.GONE);
		}

		
		if(datas.consumed > 0) {
			waitEvaluateMark.setText(datas.consumed+"");
			waitEvaluateMark.setVisibility(View.VISIBLE);
		} else {
			waitEvaluateMark.setText("");
			waitEvaluateMark.setVisibility(View.GONE);
		}		
		
	}


	@Override
	public void onFailResult(HttpResultBase result) {
		
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		
	}

}
