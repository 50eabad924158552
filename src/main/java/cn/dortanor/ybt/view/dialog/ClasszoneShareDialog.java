/*
 * Full-width list dialog for forwarding a chat message. Picking one of two fixed labels opens the
 * matching screen with the message attached, and every pick closes the dialog. Views are looked up
 * in onCreate, so the setters work only after the dialog has been shown or created. The
 * two-argument setData only fills the list and leaves clicks to a listener passed through
 * setOnItemClickListener.
 */
package cn.dortanor.ybt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.main.activity.TransmitOrginalChatListActivity;
import cn.dortanor.ybt.ui.notice.activity.SendNoticeActivity;

public class ClasszoneShareDialog extends Dialog {
	private Context mContext;
	private TextView titleTv;
	private ListView lv;
	AlertDialogForItemsListAdapter adapter;
	
	private AdapterView.OnItemClickListener mOnItemClick;
	
	public ClasszoneShareDialog(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public ClasszoneShareDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.alertdialog_main);
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);//参数设置屏幕大小.	
		
		initViews();
	}
	

	private void initViews() {
		titleTv = (TextView) findViewById(R.id.title);
		lv = (ListView) findViewById(R.id.alertlistview);
	}
	/**
	 * 点击事件
	 * @param oicl
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener oicl) {
		this.mOnItemClick = oicl;
		this.lv.setOnItemClickListener(mOnItemClick);
	}
	
	/**
	 * Replaces any listener set earlier through setOnItemClickListener.
	 */
	public void setData(String[] items, String titleText, final ChatMessageBean mMsg) {
		AlertDialogForItemsListAdapter adapter = new AlertDialogForItemsListAdapter(items, mContext);
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ListView lv = (ListView) parent;
				String data = (String)lv.getItemAtPosition(position);
				// Matching is on the exact label text, so the items must contain these strings
				// verbatim. Any other label only dismisses the dialog.
				if("转发到聊天".equals(data)){
					Intent intent = new Intent();
					intent.setClass(mContext, TransmitOrginalChatListActivity.class);
					// Both target screens receive the message under the extra "dataj", so
					// ChatMessageBean must be a type that Intent.putExtra accepts.
					intent.putExtra("dataj", mMsg);
					mContext.startActivity(intent);
				}else if("转发到公告".equals(data)){
					Intent intent = new Intent();
					intent.setClass(mContext, SendNoticeActivity.class);
					intent.putExtra("dataj", mMsg);
					mContext.startActivity(intent);
				}
				dismiss();
			}
			
		});
		
		
	}
	
	
	/**
	 * Fills the list only. Pair it with setOnItemClickListener to react to picks.
	 */
	public void setData(String[] items, String titleText) {
		AlertDialogForItemsListAdapter adapter = new AlertDialogForItemsListAdapter(items, mContext);
		lv.setAdapter(adapter);
	}
}
