/*
 * Full-width confirmation dialog about mobile-data downloads. Its close, cancel and done buttons
 * share one listener supplied by the caller, and the message text is fixed in initViews.
 */
package cn.dortanor.ybt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;

public class GllStoreDownloadDialog extends Dialog {
	private Context mContext;
	Button closeBtn,cancel,done;
	TextView text;
	
	private View.OnClickListener mOnClick;
	
	public GllStoreDownloadDialog(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public GllStoreDownloadDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_gll_story_play);
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);//参数设置屏幕大小.	
		
		initViews();
	}
	

	private void initViews() {
		closeBtn = (Button) findViewById(R.id.close_btn);
		cancel = (Button) findViewById(R.id.normal_dialog_cancel);
		done = (Button) findViewById(R.id.normal_dialog_done);
		text = (TextView) findViewById(R.id.normal_dialog_text);
		
		text.setText("点击下载将开启2G/3G/4G下载功能, 请参考您的流量套餐情况设置");
	}
	/**
	 * 点击事件
	 * @param l
	 */
	public void setOnClickListener(View.OnClickListener l) {
		// The caller tells the three buttons apart by the clicked view. This method and the text
		// setters need onCreate to have run, which happens when the dialog is first shown or
		// created; before that the buttons are null.
		this.mOnClick = l;
		
		closeBtn.setOnClickListener(mOnClick);
		cancel.setOnClickListener(mOnClick);
		done.setOnClickListener(mOnClick);
	}
	
	public void setCancelBtnText(String text) {
		// Overrides the label from the layout, so call it after the dialog is created.
		cancel.setText(text);
	}
	
	public void setDoneBtnText(String text) {
		done.setText(text);
	}
}
