/*
 * Favourites tab: it loads the user's favourite templates and lets one be picked and returned to
 * the host activity. Unlike the other two tabs, the list lives in an instance field and is
 * requested every time onActivityCreated runs. A result whose _rc is "success" goes to
 * initTemplate, which copies cloned rs_list items into a new list for the adapter. Other codes
 * show resultMsg. onPress returns the chosen content and id as an OK result and finishes the
 * activity.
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
import cn.dortanor.ybt.bean.TemplateFavBean;
import cn.dortanor.ybt.base.BaseFragment;
import cn.evrovik.framework.net.HttpResultBase;

import java.util.ArrayList;
import java.util.List;

public class ScTemplateFragment extends BaseFragment implements
		ButtonPressonListener {
	/**
	 * Single cached instance returned by newInstance.
	 */
	private static ScTemplateFragment scFragment;
	public final int GETTEMPLATE = 1;
	public FavListViewAdp adp;
	public ListView lv_tp;
	/**
	 * Null until the first successful load, so the adapter starts out showing no rows.
	 */
	public List<TemplateFavBean> list;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// There is no cache check here, so favourites are fetched anew whenever the activity is
		// created.
		XXT_Fav_Template_Request request = new XXT_Fav_Template_Request(
				getActivity(), GETTEMPLATE);
		SendRequets(request, "post", false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tj_template, null);

		lv_tp = (ListView) v.findViewById(R.id.t_list);
		adp = new FavListViewAdp(getActivity(), this, list);
		lv_tp.setAdapter(adp);
		return v;
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == GETTEMPLATE) {
			XXT_Fav_Template_Result re = (XXT_Fav_Template_Result) result;
			// The result code is checked here rather than in initTemplate, so initTemplate assumes
			// a successful response.
			if (re.data._rc.equals("success")) {
				initTemplate(re);
			} else {
				alertFailText(re.data.resultMsg);
			}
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

	public void initTemplate(XXT_Fav_Template_Result result) {
		if (list != null) {
			list.removeAll(list);
			list = null;
		}
		// The adapter is given the new list, because the previous reference has been dropped.
		list = new ArrayList<TemplateFavBean>();
		for (TemplateFavBean tb : result.data.rs_list) {
			list.add(tb.clone());
		}
		adp.setT_list(list);
	}

	public static ScTemplateFragment newInstance() {
		if (scFragment == null) {
			scFragment = new ScTemplateFragment();
		}

		return scFragment;
	}

	@Override
	public void onPress(String content, String id) {

		Intent intent = new Intent();
		intent.putExtra("data", content);
		intent.putExtra("t_id", id);
		// The selection comes back under "data" and "t_id", the same keys used by the other
		// template tabs.
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

}
