/*
 * Full-width dialog with a copy entry and a delete entry, both routed to one listener supplied by
 * the caller. The layout is inflated and the entries are looked up in onCreate.
 */
package cn.dortanor.ybt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import cn.dortanor.ybt.R;

public class ClasszoneCommentDialog extends Dialog{
	private Context mContext;
	
	private TextView copy,delete;
	
	private View.OnClickListener mOnClick;
	
	public ClasszoneCommentDialog(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public ClasszoneCommentDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.widget_classzone_comment_dialog);
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);//参数设置屏幕大小.	
		
		initViews();
	}
	

	private void initViews() {
		copy = (TextView) findViewById(R.id.widget_classzone_comment_copy);
		delete = (TextView) findViewById(R.id.widget_classzone_comment_delete);
	}
	/**
	 * 点击事件
	 * @param oncl
	 */
	public void setOnClickListener(View.OnClickListener oncl) {
		// Works only after onCreate has run, which happens when the dialog is first shown or
		// created; before that copy and delete are null. The caller tells the two entries apart by
		// the clicked view.
		this.mOnClick = oncl;
		this.copy.setOnClickListener(mOnClick);
		this.delete.setOnClickListener(mOnClick);
	}
}
