/*
 * Lists the verification codes of one QzEcode, one row per code, each with a QR image drawn from
 * the code text. The activity name and expiry date come from the parent QzEcode and are written
 * into every row. The header block above them is visible only on the first row.
 */
package cn.dortanor.ybt.quxue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.quxue.bean.QzEcode;
import cn.dortanor.ybt.quxue.bean.QzEcodeInfo;
import cn.dortanor.commonlib.util.QRCodeUtil;

import java.util.List;

/**
 * this is used to show all the ecodes
 * 
 */
public class QuEcodeAdapter extends BaseAdapter {
	private List<QzEcodeInfo> list;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Shared across calls and reassigned on each getView. It is only meaningful during the current
	 * bind.
	 */
	private Holder holder;
	private QzEcode ecode;

	public QuEcodeAdapter(QzEcode ecode, Context context) {
		this.list = ecode.codeList;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.ecode = ecode;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qu_ecode_item, null);
			holder = new Holder();
			holder.codeimg = (ImageView) convertView.findViewById(R.id.codeimg);
			holder.codename = (TextView) convertView.findViewById(R.id.codename);
			holder.codenum = (TextView) convertView.findViewById(R.id.codenum);
			holder.activityname = (TextView) convertView.findViewById(R.id.activityname);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.rel_top = (RelativeLayout) convertView.findViewById(R.id.rel_top);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		QzEcodeInfo item = list.get(position);
		holder.activityname.setText(ecode.activityName);
		holder.time.setText("有效期至：" + ecode.expireTime);
		// The visibility is set in both branches, because a recycled view from row 0 would
		// otherwise keep its header on a later row.
		if (position != 0)
			holder.rel_top.setVisibility(View.GONE);
		else
			holder.rel_top.setVisibility(View.VISIBLE);
		// Numbering starts at 1, so position 0 is labeled "验证码1:".
		holder.codename.setText("验证码" + (position + 1) + ":");
		holder.codenum.setText(item.code);
		Bitmap logoImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.qw_logo);
		// Draws a 150dp square QR code for the code text with the logo bitmap, decoded on every
		// bind. At density 2.0 each side is 300 px.
		QRCodeUtil.createQRImage(item.code, dip2px(context, 150), dip2px(context, 150), logoImg, null,
				holder.codeimg);
		return convertView;
	}

	/**
	 * Converts dp to px by multiplying by the screen density and adding 0.5 before the int cast,
	 * which rounds non-negative results to the nearest pixel. For example, 10 dp at density 1.5
	 * gives 15.5, which becomes 15.
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	private final class Holder {
		ImageView codeimg;
		TextView codename;
		TextView codenum;
		TextView activityname;
		TextView time;
		RelativeLayout rel_top;
	}
}
