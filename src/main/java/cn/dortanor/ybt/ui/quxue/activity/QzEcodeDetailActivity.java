package cn.dortanor.ybt.ui.quxue.activity;

import android.view.View;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.adapter.QuEcodeAdapter;
import cn.dortanor.ybt.ui.quxue.bean.QzEcode;
import cn.dortanor.ybt.ui.quxue.bean.QzEcodeInfo;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.ybt.ui.quxue.network.YBT_MeOrderDetailRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxOrderDetailResult;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.Iterator;
import java.util.List;

/**
 * Shows the usable e-codes of one order, which is passed in the "orderBean" extra.
 */
public class QzEcodeDetailActivity extends BaseActivity{

	QzEcodeDetailActivity activity = this;
	TitleBarView titleView;

	XListView listview;
	QuEcodeAdapter adapter;
	QzOrder order;


	public static final int ORDER_DETAIL_REQUEST=0;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_qu_ecode_detail);
	}

	@Override
	public void bindController() {
		listview = (XListView) findViewById(R.id.qx_my_ecode_list_lv);
		titleView = (TitleBarView) findViewById(R.id.title_view);
	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setDatas() {}

	@Override
	public void initDatas() {
		// The order must be present; its ordersn drives the request, and its activityId, name and
		// endDate fill the list header later.
		order = (QzOrder) getIntent().getSerializableExtra("orderBean");
		doOrderDetailRequest(order.ordersn);
	}
	
	private void doOrderDetailRequest(String orderId){
		YBT_MeOrderDetailRequest request=new YBT_MeOrderDetailRequest(ORDER_DETAIL_REQUEST,orderId);
		SendRequets(request,"post",false);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if(result.getCallid()==ORDER_DETAIL_REQUEST){
			YBT_QxOrderDetailResult	result1=(YBT_QxOrderDetailResult) result;
			if(result1.datas.resultCode==1){
				List<QzEcodeInfo> list=result1.datas.getData().codes;
				if(list!=null){
					// Removing through the iterator avoids a ConcurrentModificationException. Only
					// codes whose codeStatus is exactly "1" stay, and a null status is dropped.
					Iterator<QzEcodeInfo> it=list.iterator();
					while(it.hasNext()){
						QzEcodeInfo ecodeinfo=it.next();
						if(!"1".equals(ecodeinfo.codeStatus)){
							it.remove();
						}
					}
				}
				// A null list and a list emptied by the filter are handled alike: the user sees a
				// message and the screen closes.
				if(list==null||list.size()<=0){
					alertCommonText("没有可浏览电子券");
					finish();
					return;
				}
				QzEcode ecode=new QzEcode();
				ecode.activityId=order.activityId;
				ecode.activityName=order.name;
				ecode.codeList=list;
				ecode.expireTime=TimeUtil.getTimeFormt(order.endDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
				ecode.ordersn=order.ordersn;
				// The whole code list comes from one response, so pull gestures are turned off.
				listview.setPullRefreshEnable(false);
				listview.setPullLoadEnable(false);
				adapter=new QuEcodeAdapter(ecode,this);
				listview.setAdapter(adapter);
			}else{
				alertCommonText(result1.datas.resultMsg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		DismissLoadDialog();
	}

	@Override
	public void onStartResult(int callid, Object result) {
		if(callid==ORDER_DETAIL_REQUEST){
			showLoadDialog("订单详情加载中...");
		}
	}

	@Override
	public void onStopResult(int callid, Object result) {
		DismissLoadDialog();
	}

}
