/*
 * Renders ended programs in the shared program-item layout: cover image, title, sign-up count,
 * suitable age range and area. The price slot shows the formatted end date, and the status slot
 * always reads as ended. Rows are recycled through a Holder tag. So each bind sets the text and
 * visibility of every view it touches, and the previous item's values cannot linger.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.network.YBT_HistoryProgramListResult;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

public class QuXueHistoryProgramListAdapter extends BaseAdapter {
	private List<YBT_HistoryProgramListResult.QuXueHistoryProgram> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Each getView call reassigns this field to the holder of the row being bound.
	 */
	private Holder holder;

	public QuXueHistoryProgramListAdapter(
			List<YBT_HistoryProgramListResult.QuXueHistoryProgram> list,
			Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// Views are inflated and looked up only for a new row, and recycled rows reuse the holder
		// kept in the tag.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.quxue_program_list_item, null);
			holder = new Holder();
			holder.img_bg = (LoadImageView) convertView
					.findViewById(R.id.img_bg);
			holder.img_right_top = (ImageView) convertView
					.findViewById(R.id.img_right_top);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.tv_sold = (TextView) convertView.findViewById(R.id.tv_sold);
			holder.tv_fromage = (TextView) convertView
					.findViewById(R.id.tv_fromage);
			holder.tv_applyStatus = (TextView) convertView
					.findViewById(R.id.tv_applyStatus);
			holder.tv_location = (TextView) convertView
					.findViewById(R.id.tv_location);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		YBT_HistoryProgramListResult.QuXueHistoryProgram item = list
				.get(position);

		// Null URLs, or URLs of 5 characters or fewer, clear the image view.
		if (item.coverImgUrl != null && item.coverImgUrl.length() > 5) {
			holder.img_bg.setImageUrl(item.coverImgUrl);
		} else {
			holder.img_bg.setImageDrawable(null);
		}
		// The corner badge is always hidden for past programs.
		holder.img_right_top.setVisibility(View.GONE);
		holder.tv_title.setText(item.activityName);
		holder.tv_sold.setText("累计报名：" + item.soldCount);
		// A null or empty enddate gives blank text. Otherwise the date is parsed with
		// YYYYMMDDHHMMSS_FORMAT1 and re-shown with MMDDHH_FORMAT2.
		holder.tv_price.setText(TextUtils.isEmpty(item.enddate) ? ""
				: TimeUtil.getTimeFormt(TimeUtil.dateStringToLong(item.enddate,
						TimeUtil.YYYYMMDDHHMMSS_FORMAT1),
						TimeUtil.MMDDHH_FORMAT2));
		// The size and the grey colour are set on every bind because the price view is being used
		// for the date.
		holder.tv_price.setTextSize(14);
		holder.tv_price.setTextColor(Color.parseColor("#AAAAAA"));
		// A blank fromAge leaves the view INVISIBLE, which keeps its space in the layout. Its text
		// is cleared so a recycled row shows nothing.
		if (StringUtils.isBlank(item.fromAge)) {
			holder.tv_fromage.setVisibility(View.INVISIBLE);
			holder.tv_fromage.setText("");
		} else {
			holder.tv_fromage.setVisibility(View.VISIBLE);
			if (StringUtils.isBlank(item.endAge)) {
				// With fromAge "3", a blank endAge gives "适合3岁以上" and an endAge of "6" gives
				// "适合3-6岁".
				holder.tv_fromage.setText("适合" + item.fromAge + "岁以上");
			} else {
				holder.tv_fromage.setText("适合" + item.fromAge + "-" + item.endAge
						+ "岁");
			}
		}
		// A null or empty area hides the view with GONE, which removes its space from the layout.
		if (TextUtils.isEmpty(item.area)) {
			holder.tv_location.setVisibility(View.GONE);
		} else {
			holder.tv_location.setVisibility(View.VISIBLE);
			holder.tv_location.setText(item.area);
		}
		
		// The status is fixed to the ended text for every row in this list.
		holder.tv_applyStatus.setText("已结束");

		return convertView;
	}

	/**
	 * Scales dp by the screen density, and adding 0.5 before the int cast rounds to the nearest
	 * pixel for positive values. For example, 7dp at density 1.5 gives 10.5 + 0.5 = 11.
	 */
	public static int dip2px(Context con, float dpValue) {
		final float scale = con.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private final class Holder {
		LoadImageView img_bg;
		ImageView img_right_top;
		TextView tv_title;
		TextView tv_price;
		TextView tv_sold;
		TextView tv_fromage;
		TextView tv_location;
		TextView tv_applyStatus;
	}

}
