/*
 * Shows a centred confirm dialog with a message, an optional title and two buttons whose
 * visibility and labels depend on which constructor was used. Results go to the caller's Handler
 * as bare what codes: 0 for the cancel button, 1 for the sure button, and 1010 when the dialog is
 * cancelled by the back key or an outside touch. Each showDialog call creates a new Dialog and
 * keeps it in searchDialog for the listeners to dismiss.
 */
package cn.dortanor.ybt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.dortanor.ybt.R;

public class AlertDialogForSure {
	private String titleNoticle = null;
	private String contentNoticle = null;
	/**
	 *	1 只显示确定按钮   2 只显示取消按钮
	 */
	private int showSureBtn = 0;
	private String showBtnContent = null;
	/**
	 * 确定按钮显示的内容和取消按钮显示的内容
	 */
	private String sureBtnContent = null;
	private String cancelBtnContent = null;
	private Handler handler;
	private TextView title;
	private TextView content;
	private Button cancleButton;
	private Button sureButton;
	Dialog searchDialog;

	public AlertDialogForSure(Handler handler, String contentNoticle) {
		this.handler = handler;
		this.contentNoticle = contentNoticle;
	}

	public AlertDialogForSure(Handler handler, String contentNoticle,
			String titleNoticle) {
		this.handler = handler;
		this.contentNoticle = contentNoticle;
		this.titleNoticle = titleNoticle;
	}
	
	public AlertDialogForSure(Handler handler, String contentNoticle,
			String titleNoticle,int showSureBtn,String showBtnContent) {
		this.handler = handler;
		this.contentNoticle = contentNoticle;
		this.titleNoticle = titleNoticle;
		// Set only here; the other constructors leave it at 0, which keeps both buttons visible.
		this.showSureBtn = showSureBtn;
		this.showBtnContent = showBtnContent;
	}
	
	public AlertDialogForSure(Handler handler, String contentNoticle,
			String titleNoticle, String sureBtnContent ,String cancelBtnContent) {
		this.handler = handler;
		this.contentNoticle = contentNoticle;
		this.titleNoticle = titleNoticle;
		// Set only by this constructor, which leaves showSureBtn at 0, so these labels never meet
		// a one-button layout.
		this.sureBtnContent = sureBtnContent;
		this.cancelBtnContent = cancelBtnContent;
	}

	public void showDialog(Context context) {
		searchDialog = new Dialog(context, R.style.MyDialog2);
		searchDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				Message msg = new Message();
				Bundle bundle = new Bundle();
				msg.setData(bundle);
				msg.what = 1010;
				handler.sendMessage(msg);
				searchDialog.dismiss();
			}
		});
		searchDialog.getWindow().setGravity(Gravity.CENTER);
		View view = LayoutInflater.from(context).inflate(
				R.layout.alertdialog_for_sure, null);
		title = (TextView) view.findViewById(R.id.title);
		title.setText(titleNoticle);
		content = (TextView) view.findViewById(R.id.content);
		content.setText(contentNoticle);
		// An empty title hides the title row. The button recolouring below checks only for null,
		// so "" hides the title but keeps the default button colour.
		if (titleNoticle == null || titleNoticle.length() == 0) {
			view.findViewById(R.id.ll_title).setVisibility(View.GONE);
		}
		cancleButton = (Button) view.findViewById(R.id.cancleButton);
		cancleButton.setOnClickListener(oncl);
		sureButton = (Button) view.findViewById(R.id.sureButton);
		sureButton.setOnClickListener(oncl);
		
		// With 1 only the sure button stays, and with 2 only the cancel button. showBtnContent
		// relabels the remaining button only when it is non-empty; otherwise the layout label
		// stays.
		if (showSureBtn == 1) {
			cancleButton.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(showBtnContent)) {
				sureButton.setText(showBtnContent);
			}
		} else if (showSureBtn == 2) {
			sureButton.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(showBtnContent)) {
				cancleButton.setText(showBtnContent);
			}
		}
		
		// Applied after the one-button step, so a non-null label here wins over showBtnContent. A
		// null label keeps the current text.
		if (sureBtnContent != null) {
			sureButton.setText(sureBtnContent);
		}
		if (cancelBtnContent != null) {
			cancleButton.setText(cancelBtnContent);
		}
		
		// Both buttons get this fixed colour only when titleNoticle is null, as with the first
		// constructor.
		if (titleNoticle == null) {
			sureButton.setTextColor(Color.parseColor("#30D5B0"));
			cancleButton.setTextColor(Color.parseColor("#30D5B0"));
		}

		searchDialog.setContentView(view);
		searchDialog.setCanceledOnTouchOutside(true);
		searchDialog.show();
		WindowManager.LayoutParams params = searchDialog.getWindow()
				.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		searchDialog.getWindow().setAttributes(params);
	}

	private View.OnClickListener oncl = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Both buttons share this listener and are told apart by identity. Any other view
			// sends nothing and leaves the dialog open.
			if (view.equals(cancleButton)) {
				handler.sendEmptyMessage(0);
				searchDialog.dismiss();
			} else if (view.equals(sureButton)) {
				handler.sendEmptyMessage(1);
				searchDialog.dismiss();
			}
		}
	};

}
