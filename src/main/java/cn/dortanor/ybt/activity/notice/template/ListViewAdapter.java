/*
 * Adapter for the recommended and common template lists. Each row shows a TemplateBean's content
 * as text and as HTML, with a favourite button and a use button. Tapping the text or use passes
 * content and mt_msg_id to the ButtonPressonListener. The favourite button sends an
 * XXT_AddFav_Request with this adapter as its callback, so the adapter receives that request's
 * start, result and stop calls and reports them through the owning fragment's dialogs and alerts.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.TemplateBean;
import cn.dortanor.ybt.base.BaseFragment;
import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;

import java.util.List;

public class ListViewAdapter extends BaseAdapter implements OnClickListener,
		ResultInterface {
	private Context ctx;
	private LayoutInflater inflater;
	private List<TemplateBean> t_list;
	/**
	 * 1 when built by TJTemplateFragment, 2 when built by CyTemplateFragment; it is sent as
	 * onclick_sor_type in the favourite request.
	 */
	private int flag;

	/**
	 * Used only for loading dialogs and alerts, because the adapter has no UI of its own to show
	 * them in.
	 */
	private BaseFragment fragment;

	/**
	 * Call id for the favourite request, checked in the result callbacks.
	 */
	public final int addFav = 1;

	public void setT_list(List<TemplateBean> t_list) {
		this.t_list = t_list;
		notifyDataSetChanged();
	}

	public ButtonPressonListener listener;

	public ListViewAdapter(Context ctx, BaseFragment fragment,
			ButtonPressonListener listener, List<TemplateBean> list, int flag) {
		t_list = list;
		this.ctx = ctx;
		this.flag = flag;
		inflater = LayoutInflater.from(ctx);
		this.fragment = fragment;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return t_list == null ? 0 : t_list.size();
	}

	@Override
	public Object getItem(int position) {
		return t_list == null ? null : t_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final TemplateBean item = t_list.get(position);
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_template, null);
			holder = new ChildViewHolder();
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.content);
			holder.wv_content = (WebView) convertView
					.findViewById(R.id.web_content);
			holder.bt_sc = (Button) convertView.findViewById(R.id.bt_sc);
			holder.bt_sy = (Button) convertView.findViewById(R.id.bt_sy);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		holder.tv_content.setText(item.content);
		initWebView(holder.wv_content, item.content);
		// Each clickable view carries the bound item so the click handlers can read it from the
		// view that was tapped.
		holder.bt_sc.setTag(item);
		holder.bt_sy.setTag(item);

		holder.tv_content.setTag(item);

		holder.bt_sc.setOnClickListener(this);
		holder.bt_sy.setOnClickListener(this);
		holder.tv_content.setOnClickListener(this);

		return convertView;
	}

	@SuppressWarnings("deprecation")
	public void initWebView(WebView wview, String text) {
		WebSettings settings = wview.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wview.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
		wview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				return true;

			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The favourite button triggers a network request; the text and the use button select the
		// template.
		case R.id.bt_sc:
			onSc(v);
			break;
		case R.id.content:
		case R.id.bt_sy:
			onSy(v);
			break;

		default:
			break;
		}
	}

	public void onSc(View v) {
		TemplateBean item = (TemplateBean) v.getTag();
		// Arguments: template id mt_msg_id, newflag 1, this adapter's flag, and onlick_type 2.
		XXT_AddFav_Request request = new XXT_AddFav_Request(ctx, addFav,
				item.mt_msg_id, 1, flag, 2);
		// The callback is set before sending, so the start and stop events reach this adapter's
		// dialog handling.
		request.setIcallback(this);
		request.sendRequest("post", false);

	}

	public void onSy(View v) {
		if (listener != null) {
			TemplateBean item = (TemplateBean) v.getTag();
			listener.onPress(item.content, item.mt_msg_id);
		}
	}

	public class ChildViewHolder {
		TextView tv_content;
		WebView wv_content;
		Button bt_sc;
		Button bt_sy;
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == addFav) {
			XXT_AddFav_Result re = (XXT_AddFav_Result) result;
			fragment.alertSucccessText(re.data.alertMessage);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// The cast relies on fail results being HttpFailResult, which
		// XXT_AddFav_Request.createFailResult builds.
		HttpFailResult fail = (HttpFailResult) result;

		if (result.getCallid() == addFav) {
			fragment.alertFailText("添加失败"
					+ fail.getError());
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		if (callid == addFav) {
			fragment.showLoadDialog("收藏中");
		}
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		// Dismisses the dialog whatever the call id.
		fragment.DismissLoadDialog();
	}

}
