/*
 * Full-width dialog listing strings. Picking one sends it to the caller's Handler and closes the
 * dialog. Views are looked up in onCreate, so setData and setOnItemClickListener work only once
 * the dialog has been shown or created.
 */
package cn.dortanor.ybt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dortanor.ybt.R;

import java.util.List;

public class ClasszoneImageClickDialog extends Dialog {
	private Context mContext;
	private TextView titleTv;
	private ListView lv;
	AlertDialogForItemsListAdapter adapter;
	
	private AdapterView.OnItemClickListener mOnItemClick;
	
	public ClasszoneImageClickDialog(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public ClasszoneImageClickDialog(Context context, int theme) {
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
		// A later setData call replaces this listener with its own.
		this.lv.setOnItemClickListener(mOnItemClick);
	}
	
	/**
	 * 装载数据及点击事件处理
	 * @param items 列表数据
	 * @param handler 消息传递
	 */
	public void setData(List<String> items, final Handler handler) {
		ClasszoneImageClickAdapter adapter = new ClasszoneImageClickAdapter(items, mContext);
		// The list's adapter is replaced on every call, so calling setData again shows only the
		// new items.
		lv.setAdapter(adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The value is read back through the list, so the adapter's getItem must return
				// the String itself or the cast fails.
				ListView lv = (ListView) parent;
				String data = (String)lv.getItemAtPosition(position);
				
				Bundle bundle = new Bundle();
				bundle.putString("data", data);
				
				Message msg = new Message();
				// The caller gets what=1 with the picked text under "data". Every pick then closes
				// the dialog.
				msg.what = 1;
				msg.setData(bundle);
				
				handler.sendMessage(msg);
				dismiss();
			}
			
		});
	}
}
