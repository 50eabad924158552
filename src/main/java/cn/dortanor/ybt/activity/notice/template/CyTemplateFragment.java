/*
 * Shows the template list held in the static UserMethod.PhTemplateList and lets the user pick one
 * template to hand back to the host activity. onActivityCreated asks the server for the list only
 * when that static list is null or empty. The request's callbacks show and dismiss a loading
 * dialog. A successful result is copied into a new static list and passed to the adapter. Because
 * the list is static, later fragments reuse it without a new request, and onPress returns the
 * chosen text and id as an OK result before finishing the activity.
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
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.TemplateBean;
import cn.dortanor.ybt.base.BaseFragment;
import cn.evrovik.framework.net.HttpResultBase;

import java.util.ArrayList;

public class CyTemplateFragment extends BaseFragment implements
		ButtonPressonListener {
	/**
	 * Single cached instance handed out by newInstance, so the pager gets the same object on every
	 * call.
	 */
	private static CyTemplateFragment cyFragment;
	/**
	 * Call id used by the callbacks below to recognise this fragment's template request.
	 */
	public final int GETTEMPLATE = 1;
	public ListViewAdapter adp;
	public ListView lv_tp;


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The request is skipped when the shared list already holds items from an earlier load.
		if (UserMethod.PhTemplateList == null
				|| UserMethod.PhTemplateList.size() <= 0) {
			XXT_Template_Request request = new XXT_Template_Request(
					getActivity(), GETTEMPLATE, XXT_Template_Request.t_cyFlag);
			SendRequets(request, "post", false);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tj_template, null);
		
		lv_tp = (ListView) v .findViewById(R.id.t_list);
		// Flag 2 tells the adapter which tab it serves; the adapter forwards it as
		// onclick_sor_type when an item is favourited.
		adp = new ListViewAdapter(getActivity(), this, this,
				UserMethod.PhTemplateList, 2);
		lv_tp.setAdapter(adp);
		return v;
	}

	public static CyTemplateFragment newInstance() {
		if (cyFragment == null) {
			cyFragment = new CyTemplateFragment();
		}

		return cyFragment;
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == GETTEMPLATE) {
			XXT_Template_Result re = (XXT_Template_Result) result;
			initTemplate(re);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == GETTEMPLATE) {
			alertCommonText("模板加载失败");
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		if (callid == GETTEMPLATE) {
			showLoadDialog("模板加载中");
		}
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		DismissLoadDialog();

	}

	public void initTemplate(XXT_Template_Result result) {
		// Writing the literal first keeps a null _rc from throwing; any code other than "success"
		// shows the server's resultMsg instead.
		if ("success".equals(result.data._rc)) {
			if (UserMethod.PhTemplateList != null) {
				UserMethod.PhTemplateList
						.removeAll(UserMethod.PhTemplateList);
				UserMethod.PhTemplateList = null;
			}
			// A fresh list of cloned beans replaces the old one, and the adapter must be given
			// this new reference because it still points at the previous list.
			UserMethod.PhTemplateList = new ArrayList<TemplateBean>();
			for (TemplateBean bean : result.data.mtList) {
				UserMethod.PhTemplateList.add(bean.clone());
			}
			adp.setT_list(UserMethod.PhTemplateList);
		} else {
			alertFailText(result.data.resultMsg);
		}
	}

	@Override
	public void onPress(String content, String id) {

		Intent intent = new Intent();
		intent.putExtra("data", content);
		intent.putExtra("t_id", id);
		// The selected text goes under "data" and its id under "t_id" for the activity that
		// started this screen.
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
