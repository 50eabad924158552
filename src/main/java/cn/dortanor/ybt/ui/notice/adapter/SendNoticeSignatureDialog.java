/*
 * Shows a full-width dialog listing strings through NoticeSignatureAdapter, with a title and a
 * marked selected name. onCreate sets the layout and builds the list, adapter and views. The
 * setters below dereference lv, title and adapter, so they only work once onCreate has run. Data
 * passed in is copied into the dialog's own list, which the adapter keeps.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dortanor.ybt.R;

import java.util.ArrayList;
import java.util.List;

public class SendNoticeSignatureDialog extends Dialog {

	Context mContext;
	AdapterView.OnItemClickListener mOnItemClick;

	ListView lv;
	TextView title;
	List<String> list;
	NoticeSignatureAdapter adapter;

	public SendNoticeSignatureDialog(Context context) {
		super(context);
		mContext = context;
	}

	public SendNoticeSignatureDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_notice_signature_lits_dialog);
		// Set after setContentView so the dialog spans the screen width while its height fits the
		// content.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		initViews();
	}

	private void initViews() {
		lv = (ListView) findViewById(R.id.widget_dialog_signature_listview);
		title = (TextView) findViewById(R.id.widget_dialog_signature_title_tv);
		list = new ArrayList<String>();
		adapter = new NoticeSignatureAdapter(mContext, list);
		lv.setAdapter(adapter);

	}

	public void setListOnItemClickListener(AdapterView.OnItemClickListener mOnItemClick) {
		this.mOnItemClick = mOnItemClick;
		lv.setOnItemClickListener(mOnItemClick);
	}

	public void setListAdapterData(List<String> list) {
		// Clearing and refilling keeps the same list instance the adapter was built with;
		// replacing the field would leave the adapter on the old list.
		this.list.clear();
		this.list.addAll(list);
		adapter.notifyDataSetChanged();

	}

	public void setSelectName(String selectName) {
		adapter.setSelectName(selectName);
		adapter.notifyDataSetChanged();
	}
	
	public void setTitleText(String titleText){
		title.setText(titleText);
	}

}
