/*
 * Shows the templates of one category, received as the serialized "bean" extra, as a
 * pull-to-refresh paged list, and returns the tapped template as the activity result. The
 * BaseActivity hooks set the layout and create templateList, look up the views, wire the
 * listeners, send the first request and label the back button. The layout and list must exist
 * before the view lookups and the request. Responses go through initTemplateSms, which replaces or
 * appends to templateList. The isRefresh and isLoadMore flags are shared by the pull callbacks and
 * the page calculation.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.bean.TemplateClassifyBean;
import cn.dortanor.ybt.bean.TemplateNewBean;
import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class TemplateChildClassifyActivity extends BaseActivity implements
		View.OnClickListener, ButtonPressonListener,XListView.IXListViewListener {
	/**
	 * Used as the context for the request and the adapter.
	 */
	TemplateChildClassifyActivity activity = this;
	TextView backBtn;
	XListView templateLv;

	List<TemplateNewBean> templateList;
	public TemplateNewAdapter templateAdapter;
	/**
	 * Category whose sortId selects the templates and whose sortName labels the back button.
	 */
	TemplateClassifyBean bean;
	
	public final int GETTEMPLATE = 1;
	/**
	 * Cleared after a short page; only onRefresh restores it.
	 */
	private boolean isLoadMore = true;
	/**
	 * True when the next response replaces templateList, false when it appends.
	 */
	private boolean isRefresh = true;
	private int pageSize = 20;
	
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_template_child_classify);
		templateList = new ArrayList<TemplateNewBean>();
		// Cast from the Intent extra that FlTemplateNewFragment.callback puts there.
		bean = (TemplateClassifyBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	public void bindController() {
		backBtn = (TextView) findViewById(R.id.template_child_classify_backbtn);
		templateLv = (XListView) findViewById(R.id.template_child_classify_lv);
	}

	@Override
	public void setListener() {
		backBtn.setOnClickListener(this);
		initEvent();
	}

	@Override
	public void initDatas() {
		doTemplateNewListGet();
	}

	@Override
	public void setDatas() {
		backBtn.setText(bean.sortName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishing here sets no result, so the caller receives no RESULT_OK.
		case R.id.template_child_classify_backbtn:
			finish();
			break;

		default:
			break;
		}
	}
	
	private void doTemplateNewListGet(){
		if(!isLoadMore){
			onLoad();
		}else{
			YBT_Classify_Sms_Template_Request request = new YBT_Classify_Sms_Template_Request(
					activity, GETTEMPLATE, bean.sortId,
					(isRefresh ? 1 : templateList.size()/20+1),pageSize);
			SendRequets(request,"post",false);
		}
	}
	
	private void initEvent(){
		// Pull listeners are wired here, so load and refresh callbacks only start after
		// setListener.
		templateLv.setPullRefreshEnable(true);
		templateLv.setPullLoadEnable(true);
		templateLv.setXListViewListener(this);
		templateLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				XListView lv = (XListView) parent;
				TemplateNewBean bean = (TemplateNewBean) lv.getItemAtPosition(position);
				onPress(bean.msgContent,bean.templateId);
			}
		});
	
		templateLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Long presses are not consumed.
				return false;
			}
		});
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if(result.getCallid() == GETTEMPLATE){
			YBT_Classify_Sms_Template_Result re = (YBT_Classify_Sms_Template_Result) result;
			if("success".equals(re.data._rc)){
				initTemplateSms(re);
			}else{
				alertFailText(re.data.resultMsg);
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if(result.getCallid()==GETTEMPLATE){
			alertCommonText("模板加载失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		// Unlike the fragments, the dialog shows for every request, even over existing rows.
		showLoadDialog("模板加载中");
	}

	public void initTemplateSms(YBT_Classify_Sms_Template_Result result) {
		if ("success".equals(result.data._rc)) {
			// A page shorter than pageSize is the last, e.g. 5 rows switches load-more off.
			if (result.data.smsTemplateList.size() < pageSize) {
				isLoadMore = false;
				templateLv.setPullLoadEnable(false);
			} else {
				templateLv.setPullLoadEnable(true);
			}
			if (isRefresh) {
				// Only a refresh drops existing rows.
				templateList.clear();
			}
			for (TemplateNewBean bean : result.data.smsTemplateList) {
				templateList.add(bean.clone());
			}
			// The adapter is built on the first response or on a refresh and set again; appended
			// pages only notify the existing one.
			if (isRefresh || templateAdapter == null) {
				templateAdapter = new TemplateNewAdapter(activity, templateList);
				templateLv.setAdapter(templateAdapter);
			} else {
				templateAdapter.notifyDataSetChanged();
			}
		} else {
			alertFailText(result.data.resultMsg);
		}
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		// Closes the dialog and stops both pull indicators after each request.
		DismissLoadDialog();
		onLoad();
	}

	@Override
	public void onRefresh() {
		isLoadMore = true;
		isRefresh = true;
		doTemplateNewListGet();
	}
	@Override
	public void onLoadMore() {
		// With isLoadMore false, this only ends the pull.
		isRefresh = false;
		doTemplateNewListGet();
	}
	@Override
	public void onPress(String content, String id) {
		Intent intent = new Intent();
		intent.putExtra("data", content);
		// FlTemplateNewFragment.onActivityResult reads these "data" and "t_id" extras.
		intent.putExtra("t_id", id);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	private void onLoad() {
		templateLv.stopRefresh();
		templateLv.stopLoadMore();
		templateLv.setRefreshTime("刚刚");
	}
}
