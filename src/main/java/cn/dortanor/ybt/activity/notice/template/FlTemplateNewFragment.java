/*
 * Lists template categories and relays a template chosen inside a category back to the host
 * activity. onCreateView builds a fresh sortList and TemplateClassifyAdapter, and onViewCreated
 * requests the categories. A successful response appends cloned entries and refreshes the adapter.
 * A category tapped in the adapter arrives through callback, which starts
 * TemplateChildClassifyActivity with that bean. Its RESULT_OK reply comes back through
 * onActivityResult to onPress, which returns it and finishes the host.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.TemplateClassifyBean;
import cn.dortanor.ybt.bean.TemplateClassifySort;
import cn.dortanor.ybt.base.BaseFragment;
import cn.evrovik.framework.net.HttpResultBase;

import java.util.ArrayList;
import java.util.List;

public class FlTemplateNewFragment extends BaseFragment implements
		ButtonPressonListener,TemplateClassifyAdapter.ClassifyCallback {
	/**
	 * Shared instance returned by newInstance.
	 */
	private static FlTemplateNewFragment scFragment;
	public ListView classifyLv;
	public TemplateClassifyAdapter classifyAdapter;
	public List<TemplateClassifySort> sortList;
	TemplateClassifyBean bean;

	/**
	 * Call id matched in onSuccessResult to pick out the category response.
	 */
	public final int GETCLASSIFY = 2;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Requested on every view creation; onCreateView has just made an empty sortList, so
		// earlier rows are not duplicated.
		YBT_Classify_Sort_Template_Request request = new YBT_Classify_Sort_Template_Request(
				getActivity(), GETCLASSIFY);
		SendRequets(request, "post", false);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_template_classify, null);

		// A new list each time the view is built.
		sortList = new ArrayList<TemplateClassifySort>();
		classifyLv = (ListView) v.findViewById(R.id.classify_sort_list);
		classifyAdapter = new TemplateClassifyAdapter(getActivity(), sortList,this);
		classifyLv.setAdapter(classifyAdapter);
		return v;
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == GETCLASSIFY) {
			YBT_Classify_Sort_Template_Result re = (YBT_Classify_Sort_Template_Result) result;
			if ("success".equals(re.data._rc)) {
				initTemplateClassify(re);
			} else {
				alertFailText(re.data.resultMsg);
			}
		}
	}

	/**
	 * Unlike onSuccessResult, this and onStartResult ignore the callid and react to any request.
	 */
	@Override
	public void onFailResult(HttpResultBase result) {
		alertCommonText("分类加载失败");
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		showLoadDialog("分类加载中");
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();
	}

	public void initTemplateClassify(YBT_Classify_Sort_Template_Result result) {
		// The result code is checked here as well as in onSuccessResult, so a direct caller also
		// gets the failure alert.
		if ("success".equals(result.data._rc)) {
			for (TemplateClassifySort bean : result.data.sortList) {
				// Each category is cloned before being stored.
				sortList.add(bean.clone());
			}
			classifyAdapter.notifyDataSetChanged();
		} else {
			alertFailText(result.data.resultMsg);
		}
	}

	public static FlTemplateNewFragment newInstance() {
		if (scFragment == null) {
			scFragment = new FlTemplateNewFragment();
		}
		return scFragment;
	}

	@Override
	public void onPress(String content, String id) {
		Intent intent = new Intent();
		intent.putExtra("data", content);
		intent.putExtra("t_id", id);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	public void callback(TemplateClassifyBean bean) {
		this.bean = bean;
		Intent intent = new Intent(getActivity(),TemplateChildClassifyActivity.class);
		intent.putExtra("bean", bean);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply for request code 0 is forwarded, so leaving the child screen with
		// its back button keeps this screen open.
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == 0){
				String content = data.getStringExtra("data");
				String sourceId = data.getStringExtra("t_id");
				onPress(content, sourceId);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
