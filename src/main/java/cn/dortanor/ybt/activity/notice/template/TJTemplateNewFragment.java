/*
 * Shows a pull-to-refresh, paged list of message templates requested with T_TJ_FLAG, and returns a
 * tapped template to the host activity. onCreateView sets up the XListView, and onViewCreated
 * requests page 1 only when TjTemplateList is empty. Responses pass through initTemplate, which
 * replaces or appends cloned beans and notifies the adapter. The isRefresh and isLoadMore flags
 * tie the pull callbacks to the page number sent. newInstance reuses one static instance, so the
 * loaded list survives recreated views.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.TemplateNewBean;
import cn.dortanor.ybt.base.BaseFragment;
import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class TJTemplateNewFragment extends BaseFragment implements ButtonPressonListener,XListView.IXListViewListener {
	/**
	 * Instance reused by newInstance, keeping TjTemplateList across views.
	 */
	private static TJTemplateNewFragment tjFragment;
	public XListView lv_tp;
	public TemplateNewAdapter adp;
	public final int GETTEMPLATE = 1;
	
	/**
	 * False after a short page; load-more then only ends the pull until a refresh.
	 */
	private boolean isLoadMore = true;
	/**
	 * Selects between replacing the list (page 1) and appending to it.
	 */
	private boolean isRefresh = true;
	private int pageSize = 20;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		isLoadMore = true;
		isRefresh = true;
		// Rows kept from an earlier view are reused instead of refetched.
		if(TjTemplateList.size()<=0){
			doTemplateNewListGet();
		}else{
			// A partial last page shows as a remainder, e.g. 53 rows % 20 = 13, so no further page
			// is offered.
			if( TjTemplateList.size()%pageSize !=0){
				isLoadMore = false;
				lv_tp.setPullLoadEnable(false);
			}
		}
		adp = new TemplateNewAdapter(getActivity(),TjTemplateList);
		lv_tp.setAdapter(adp);
		initEvent();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

	List<TemplateNewBean> TjTemplateList = new ArrayList<TemplateNewBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v =  inflater.inflate(R.layout.fragment_tj_template, null);
		lv_tp = (XListView) v.findViewById(R.id.t_list);
		lv_tp.setPullRefreshEnable(true);
		lv_tp.setPullLoadEnable(true);
		lv_tp.setXListViewListener(this);
		return v;
	}
	
	
	private void doTemplateNewListGet(){
		if(!isLoadMore){
			onLoad();
		}else{
			YBT_TemplateNew_Request request = new YBT_TemplateNew_Request(
					getActivity(), GETTEMPLATE,
					YBT_TemplateNew_Request.T_TJ_FLAG,
					(isRefresh||TjTemplateList==null?1 : TjTemplateList.size()/pageSize+1),pageSize);
			SendRequets(request, "post", false);
		}
	}
	
	private void initEvent(){
		lv_tp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				XListView lv = (XListView) parent;
				TemplateNewBean bean = (TemplateNewBean) lv.getItemAtPosition(position);
				// A tapped row's text and id go to onPress, which ends the activity.
				onPress(bean.msgContent,bean.templateId);
			}
		});
		lv_tp.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// False leaves the long press unhandled.
				return false;
			}
		});
	}
	
	/**
	 * Ends both pull indicators and sets the refresh time label.
	 */
	private void onLoad() {
		lv_tp.stopRefresh();
		lv_tp.stopLoadMore();
		lv_tp.setRefreshTime("刚刚");
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		if(result.getCallid()==GETTEMPLATE){
			YBT_TemplateNew_Result re = (YBT_TemplateNew_Result) result;
				initTemplate(re);
		}
	}
	
	@Override
	public void onFailResult(HttpResultBase result) {
		if(result.getCallid() == GETTEMPLATE){
			alertCommonText("模板加载失败");
		}
	}
	
	@Override
	public void onStartResult(int callid, Object tag) {
		if(callid==GETTEMPLATE ){
			// The dialog shows only while the list is empty; later pulls use the list's
			// indicators.
			if(TjTemplateList==null||TjTemplateList.size()<=0){
				showLoadDialog("模板加载中");
			}
		}
	}
	/**
	 * Called after each request, whatever its callid, to close the dialog and stop the pull.
	 */
	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
		onLoad();
	}
	

	public static TJTemplateNewFragment newInstance(){
		if(tjFragment ==null){
			tjFragment = new TJTemplateNewFragment();
		}
		return tjFragment;
	}
	
	public void initTemplate(YBT_TemplateNew_Result result){
		if("success".equals(result.data._rc)){
			// Fewer rows than pageSize marks the last page, e.g. 7 rows disables load-more.
			if(result.data.smsTemplateList.size()<pageSize){
				isLoadMore = false;
				lv_tp.setPullLoadEnable(false);
			}else{
				lv_tp.setPullLoadEnable(true);
			}
			if(isRefresh){
				// Only a refresh discards old rows; load-more appends.
				TjTemplateList.clear();
			}
			for(TemplateNewBean bean : result.data.smsTemplateList){
				// Beans are cloned before entering the adapter's list.
				TjTemplateList.add(bean.clone());
			}
			adp.notifyDataSetChanged();
		}else{
			alertFailText(result.data.resultMsg);
		}
	}

	@Override
	public void onPress(String content,String id) {
		Intent intent = new Intent();
		// The template text and id are returned as the "data" and "t_id" extras with RESULT_OK.
		intent.putExtra("data", content);
		intent.putExtra("t_id", id);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	@Override
	public void onRefresh() {
		// Re-enables paging that a short page may have stopped.
		isLoadMore = true;
		isRefresh = true;
		doTemplateNewListGet();
	}
	@Override
	public void onLoadMore() {
		// isLoadMore is kept, so no request is sent once the last page was reached.
		isRefresh = false;
		doTemplateNewListGet();
	}
}
