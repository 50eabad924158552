/*
 * Shows a centred list dialog built from a string array and reports the result to the caller's
 * Handler instead of returning it. Each showDialog call builds and shows a new Dialog and keeps it
 * in searchDialog so that both listeners can dismiss it. Tapping a row sends what=1 with the row
 * text and index. Backing out or touching outside sends what=1010 with an empty bundle.
 */
package cn.dortanor.ybt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dortanor.ybt.R;

public class AlertDialogForItems {
	private String titleNoticle = null;
	private String[] array;
	private Handler handler;
	private TextView title;
	private ListView alertlistview;
	/**
	 * Replaced on every showDialog call, so the listeners dismiss whichever dialog this field
	 * holds at that moment.
	 */
	Dialog searchDialog;

	public AlertDialogForItems(Handler handler, String[] array) {
		this.handler = handler;
		this.array = array;
	}

	public AlertDialogForItems(Handler handler, String[] array,
			String titleNoticle) {
		this.handler = handler;
		this.array = array;
		this.titleNoticle = titleNoticle;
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
				R.layout.alertdialog_main, null);
		title = (TextView) view.findViewById(R.id.title);
		title.setText(titleNoticle);
		// A null or empty title hides the whole title row, not just the text.
		if (titleNoticle == null || titleNoticle.length() == 0) {
			view.findViewById(R.id.ll_title).setVisibility(View.GONE);
		}
		alertlistview = (ListView) view.findViewById(R.id.alertlistview);
		AlertDialogForItemsListAdapter alertDialogForItemsListAdapter = new AlertDialogForItemsListAdapter(
				array, context);
		alertlistview.setAdapter(alertDialogForItemsListAdapter);
		alertlistview.setOnItemClickListener(oicl);

		searchDialog.setContentView(view);
		searchDialog.setCanceledOnTouchOutside(true);
		searchDialog.show();
		// Only the width of the window's own attributes is changed, so the gravity set earlier is
		// kept.
		WindowManager.LayoutParams params = searchDialog.getWindow()
				.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		searchDialog.getWindow().setAttributes(params);
	}

	private AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int position,
				long arg3) {
			// Example: tapping the third row gives position 2, so the bundle holds "dataj" =
			// array[2] and "pos" = 2, sent under what=1.
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("dataj", array[position]);
			bundle.putInt("pos", position);
			msg.setData(bundle);
			msg.what = 1;
			handler.sendMessage(msg);
			searchDialog.dismiss();
		}
	};

}
