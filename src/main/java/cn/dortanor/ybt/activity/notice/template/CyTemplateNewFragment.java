/*
 * Shows a pull-to-refresh, paged list of message templates requested with T_PH_FLAG, and returns a
 * tapped template to the host activity. onCreateView builds the XListView. onViewCreated fetches
 * the first page only when the list is empty. The request callbacks feed initTemplate, which
 * appends cloned beans to PhTemplateList and refreshes the adapter. The isRefresh and isLoadMore
 * flags are shared by the pull callbacks, the page calculation and initTemplate. newInstance keeps
 * one static instance, so the list outlives each recreated view.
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

public class CyTemplateNewFragment extends BaseFragment implements ButtonPressonListener,XListView.IXListViewListener  {
	/**
	 * Single instance handed out by newInstance; its PhTemplateList survives view recreation.
	 */
	private static CyTemplateNewFragment cyFragment;
	public XListView lv_tp;
	public TemplateNewAdapter adp;
	
	public final int GETTEMPLATE = 1;
	/**
	 * Cleared once a page comes back short; only onRefresh and onViewCreated set it again, so
	 * later load-more pulls just stop the indicators.
	 */
	private boolean isLoadMore = true;
	/**
	 * True when the next response replaces the list from page 1, false when it is appended.
	 */
	private boolean isRefresh = true;
	private int pageSize = 20;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		isLoadMore = true;
		isRefresh = true;
		// A kept instance may already hold rows from an earlier view, so the network call runs
		// only for an empty list.
		if(PhTemplateList.size()<=0){
			doTemplateNewListGet();
		}else{
			// A size that is not a whole number of pages means the last page was short, e.g. 45
			// rows with pageSize 20 leaves 5, so load-more is switched off.
			if( PhTemplateList.size()%pageSize !=0){
				isLoadMore = false;
				lv_tp.setPullLoadEnable(false);
			}
		}
		adp = new TemplateNewAdapter(getActivity(),PhTemplateList);
		lv_tp.setAdapter(adp);
		initEvent();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	List<TemplateNewBean> PhTemplateList = new ArrayList<TemplateNewBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(PhTemplateList==null){
			PhTemplateList = new ArrayList<TemplateNewBean>();
		}
		View v =  inflater.inflate(R.layout.fragment_tj_template, null);
		lv_tp = (XListView) v.findViewById(R.id.t_list);
		lv_tp.setPullRefreshEnable(true);
		lv_tp.setPullLoadEnable(true);
		lv_tp.setXListViewListener(this);
		
		return v;
	}
	
	
	private void doTemplateNewListGet(){
		// With no more pages the pull is only ended visually, without a request.
		if(!isLoadMore){
			onLoad();
		}else{
			YBT_TemplateNew_Request request = new YBT_TemplateNew_Request(
					getActivity(), GETTEMPLATE,
					YBT_TemplateNew_Request.T_PH_FLAG,
					(isRefresh?1 : PhTemplateList.size()/pageSize+1),pageSize);
			SendRequets(request, "post", false);
		}
	}
	
	public static CyTemplateNewFragment newInstance(){
		if(cyFragment ==null){
			cyFragment = new CyTemplateNewFragment();
		}
		return cyFragment;
	}
	
	private void initEvent(){
		
		lv_tp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				XListView lv = (XListView) parent;
				TemplateNewBean bean = (TemplateNewBean) lv.getItemAtPosition(position);
				onPress(bean.msgContent,bean.templateId);
			}
		});
	
		lv_tp.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
	}
	
	/**
	 * Stops both pull indicators and stamps the refresh time; called after every request and when
	 * no page remains.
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
			// The blocking dialog appears only for an empty list, so pulls over existing rows rely
			// on the list's own indicators.
			if(PhTemplateList==null||PhTemplateList.size()<=0){
				showLoadDialog("模板加载中");
			}
		}
	}
	/**
	 * Runs after every request whatever its callid, closing the dialog and the pull indicators.
	 */
	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
		onLoad();
	}
	
	
	public void initTemplate(YBT_TemplateNew_Result result){
		if("success".equals(result.data._rc)){
			// A page shorter than pageSize is the last, e.g. 12 rows ends paging.
			if(result.data.smsTemplateList.size()<pageSize){
				isLoadMore = false;
				lv_tp.setPullLoadEnable(false);
			}else{
				lv_tp.setPullLoadEnable(true);
			}
			if(isRefresh){
				// Clearing only on refresh makes load-more append after the existing rows.
				PhTemplateList.clear();
			}
			for(TemplateNewBean bean : result.data.smsTemplateList){
				PhTemplateList.add(bean.clone());
			}
			adp.notifyDataSetChanged();
		}else{
			alertFailText(result.data.resultMsg);
		}
	}
	
	
	@Override
	public void onPress(String content,String id) {
		Intent intent = new Intent();
		// Extras "data" and "t_id" carry the template text and id back to whoever started the host
		// activity.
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
		// Refresh restarts paging and re-enables load-more in case a short page had stopped it.
		isLoadMore = true;
		isRefresh = true;
		doTemplateNewListGet();
	}

	@Override
	public void onLoadMore() {
		// Leaves isLoadMore untouched, so after the last page this only ends the pull.
		isRefresh = false;
		doTemplateNewListGet();
	}
}
