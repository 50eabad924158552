/*
 * Base screen for this module that implements both view callback interfaces with empty bodies, so
 * a subclass overrides only the results it handles and ignores the rest. It also provides
 * initOrder, which a subclass calls after an order is created to open either the payment flow or
 * the completion page and then leave the current screen.
 */
package cn.dortanor.module.quwan.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.quwan.PayDoneActivity;
import cn.dortanor.module.quwan.bean.ActivityListBean;
import cn.dortanor.module.quwan.bean.CreateOrderData;
import cn.dortanor.module.quwan.bean.OrganData;
import cn.dortanor.module.quwan.bean.QuXueMyCare;
import cn.dortanor.module.quwan.bean.QxActivityDetailData;
import cn.dortanor.module.quwan.bean.QzArea;
import cn.dortanor.module.quwan.bean.QzClassify;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;
import cn.dortanor.module.quwan.bean.SearchRecommend;
import cn.dortanor.module.quwan.mvp.IQuwanHomeView;
import cn.dortanor.module.quwan.mvp.IQuwanView;

import java.util.List;

/**
 * 趣玩基础的activity，回调默认为空实现
 */
public abstract class QuwanBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements IQuwanView, IQuwanHomeView {

	@Override
	public void resultAreaCityList(List<QzArea> qzAreaList) {
	}

	@Override
	public void resultSearchRecommendList(List<SearchRecommend> qzAreaList) {
	}

	@Override
	public void resultOrganActList(boolean mIsRefresh, List<ActivityListBean> list) {
	}

	@Override
	public void resultActRemind(int outStatus) {
	}

	@Override
	public void resultActFavourite(int outStatus) {
	}

	@Override
	public void resultActFavourList(boolean isRefresh, List<QuXueMyCare> list){
	}

	@Override
	public void resultSkuCalendar(List<QzSkuCalendar> qzSkuCalendars) {
	}

	@Override
	public void resultHomeActDetail(QxActivityDetailData activityDetailData) {
	}

	@Override
	public void resultCreateOrder(CreateOrderData orderData) {
	}

	@Override
	public void resultOrganDetail(OrganData organData) {
	}

	@Override
	public void resultActClassifyList(List<QzClassify> qzClassifyList) {
	}

	@Override
	public void resultActSearchList(boolean mIsRefresh, List<ActivityListBean> list) {
	}

	@Override
	public void resultHomeActList(boolean mIsRefresh, List<ActivityListBean> list) {
	}

	@Override
	public void loadMoreFail(){
	}

	/**
	 * Routes on the parsed order total: a null or empty sumPrice counts as "0", and any other text
	 * must parse as a double or parseDouble throws NumberFormatException. For example "25.00"
	 * gives 25.0 and goes to payment, while "0" or "0.00" goes straight to PayDoneActivity.
	 */
	protected void initOrder(QxActivityDetailData datas, CreateOrderData cardData) {
		double price = Double.parseDouble(TextUtils.isEmpty(cardData.getSumPrice()) ? "0" : cardData.getSumPrice());
		// Only filled and started in the zero-price branch.
		Intent intent = new Intent();
		// Only a positive total needs payment; the pay route receives the ids, order number,
		// amount and pay text, plus the order time formatted from nowTime.
		if (price > 0) {
			Bundle bundle = new Bundle();
			bundle.putString("activityId", datas.getActivityInfo().getActivityId());
			bundle.putString("orderId", cardData.getOrderId());//订单id
			bundle.putString("ordersn", cardData.getOrderSN());//订单号
			bundle.putString("sumPrice", cardData.getSumPrice());//支付金额
			bundle.putString("paySubject", cardData.getPaySubject());
			bundle.putString("payBody", cardData.getPayBody());
			bundle.putString("orderDate", TimeUtil.getTimeFormt(cardData.getNowTime(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
			bundle.putString("isTop", cardData.getIsTop());//是否置顶
			gotoRouter("/order/QuwanOrderPayActivity", bundle);
		} else {
			//直接跳转到完成页面
			intent.setClass(activity, PayDoneActivity.class);
			intent.putExtra("activityId", datas.getActivityInfo().getActivityId());
			intent.putExtra("price", cardData.getSumPrice());
			// Both branches fall through to onBackPressed, so this screen is left right after the
			// next one is launched.
			startActivity(intent);
		}
		//销毁当前页面
		onBackPressed();
	}
}
