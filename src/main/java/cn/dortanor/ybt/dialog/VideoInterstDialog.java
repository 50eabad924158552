/*
 * A dialog with a title, a checkbox list, a submit text and a cancel image, filled from a string
 * array through VideoInterestDialogAdapter. The views are only found in onCreate, so
 * setOnItemClickListener, setOnClickListener and setData must be called after the dialog has been
 * created; before that, the view fields are null. Checkbox changes are reported through the
 * handler passed to setData, while submit and cancel share one click listener.
 */
package cn.dortanor.ybt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dortanor.ybt.R;

import java.util.HashMap;
import java.util.Map;

public class VideoInterstDialog extends Dialog {

	private Context mContext;
	private TextView titleTv, submit;
	private ListView lv;
	private AdapterView.OnItemClickListener mOnItemClick;
	private ImageView cancle;
	private View.OnClickListener listener;
	
	public VideoInterstDialog(Context context) {
		super(context);
		mContext = context;
	}

	public VideoInterstDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog_video_interst);
		// Stretches the dialog to the full window width while its height follows the content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		initViews();
	}

	private void initViews() {
		titleTv = (TextView) findViewById(R.id.title);
		lv = (ListView) findViewById(R.id.alertlistview);
		submit = (TextView) findViewById(R.id.submit);
		cancle = (ImageView) findViewById(R.id.cancle);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		mOnItemClick = l;
		lv.setOnItemClickListener(mOnItemClick);
	}
	
	public void setOnClickListener(View.OnClickListener clickListener){
		listener = clickListener;
		// Submit and cancel get the same listener, which has to tell them apart by view id.
		submit.setOnClickListener(listener);
		cancle.setOnClickListener(listener);
	}

	public void setData(String[] list, String title, Handler mHandler) {

		Map<String, Boolean> map = new HashMap<String, Boolean>();
		// Each call builds a new adapter, so the previous list and its checked states are
		// replaced.
		VideoInterestDialogAdapter adapter = new VideoInterestDialogAdapter(
				mContext, list, mHandler);
		lv.setAdapter(adapter);
		// A null or empty title leaves whatever text the layout defines.
		if (title != null && !title.equals("")) {
			titleTv.setText(title);
		}
	}
}
