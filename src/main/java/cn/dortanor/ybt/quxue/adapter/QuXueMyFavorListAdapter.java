/*
 * Binds a list of saved QuXueMyCare entries to rows built from the program list item layout, and
 * reuses recycled rows through a Holder kept in each row's tag. For each position, getView fills
 * in the cover image, title, a price in three styled parts, enrolment count, age range, apply
 * status and area, and always hides the top-right badge. The constructor keeps the caller's list
 * reference, so the caller's later changes to it appear once the adapter is notified.
 */
package cn.dortanor.ybt.quxue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.quxue.network.YBT_Qu_MyFavorListResult.QuXueMyCare;
import cn.dortanor.commonlib.util.StringUtils;

import java.util.List;

public class QuXueMyFavorListAdapter extends BaseAdapter {

	private Context context;
	private List<QuXueMyCare> list;
	private LayoutInflater inflater;
	/**
	 * Reassigned on each getView call to the holder of the row being bound, so it means something
	 * only during that call.
	 */
	private Holder holder;

	public QuXueMyFavorListAdapter(List<QuXueMyCare> list, Context context) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id moves with its row when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.quxue_program_list_item,
					null);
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

			// The holder travels with the view, so when this view comes back as convertView the
			// findViewById lookups are skipped.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		QuXueMyCare info = list.get(position);
		// A null URL, or one of five characters or fewer, clears the image view.
		if(info.coverImgUrl != null && info.coverImgUrl.length() > 5){
			holder.img_bg.setImageUrl(info.coverImgUrl);
		}else{
			// A recycled row would otherwise keep showing the cover of the entry it last
			// displayed.
			holder.img_bg.setImageDrawable(null);
		}
		holder.img_right_top.setVisibility(View.GONE);
		holder.tv_title.setText(info.name);
		if("1".equals(info.isLowPrice)){
			// For price "99" this gives a four-character text: the currency sign, "99" and the
			// suffix "起". The else branch puts a space in the suffix's place, so the last
			// character is always a suffix.
			holder.tv_price.setText("\uffe5"+info.price+"起");
		}else{
			holder.tv_price.setText("\uffe5"+info.price+" ");
		}
		
		// The three calls split the price text into sign, amount and suffix, and pass each span a
		// pixel size, a range and a color. For "￥99起" the ranges are 0–1 at 12dp, 1–3 at 17dp and
		// 3–4 at 12dp in grey.
		StringUtils.setTextViewSpan(holder.tv_price, dip2px(context, 12), 0, "￥".length(),Color.parseColor("#ff1170"));
		StringUtils.setTextViewSpan(holder.tv_price, dip2px(context, 17), "￥".length(), holder.tv_price.getText().length()-1,Color.parseColor("#ff1170"));
		StringUtils.setTextViewSpan(holder.tv_price, dip2px(context, 12), holder.tv_price.getText().length()-1, holder.tv_price.getText().length(),Color.parseColor("#aaaaaa"));
		
		
		holder.tv_sold.setText("累计报名："+info.soldCount);
		
		// A blank fromAge hides the age label. A blank endAge gives an open-ended label, and
		// otherwise fromAge "3" with endAge "6" shows "适合3-6岁".
		if(StringUtils.isBlank(info.fromAge)){
			holder.tv_fromage.setVisibility(View.GONE);
			holder.tv_fromage.setText("");
	    }else{
	    	holder.tv_fromage.setVisibility(View.VISIBLE);
	    	if(StringUtils.isBlank(info.endAge)){
	    		holder.tv_fromage.setText("适合"+info.fromAge+"岁以上");
	    	}else{
	    		holder.tv_fromage.setText("适合"+info.fromAge+"-"+info.endAge+"岁");
	    	}
	    }
		// Sold out takes priority over applyStatus. Every branch sets text, background and
		// visibility, so nothing carries over from a recycled row.
		if("1".equals(info.isSoldOut)){
			holder.tv_applyStatus.setText("");
			holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
			holder.tv_applyStatus.setVisibility(View.VISIBLE);
			
		}else{
			
			  if("1".equals(info.applyStatus)){
				holder.tv_applyStatus.setText("报名中");
				// An empty BitmapDrawable replaces any status image left behind by a recycled row.
				holder.tv_applyStatus.setBackgroundDrawable(new BitmapDrawable());
				holder.tv_applyStatus.setVisibility(View.VISIBLE);
				
			}else {
				holder.tv_applyStatus.setText("");
				holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_detail_status_jiezhi);
				holder.tv_applyStatus.setVisibility(View.VISIBLE);
			}
		}
		
		// TextUtils.isEmpty is true for both null and "", and either one hides the area label.
		if(TextUtils.isEmpty(info.area)){
			holder.tv_location.setVisibility(View.GONE);
		}else{
			holder.tv_location.setVisibility(View.VISIBLE);
			holder.tv_location.setText(info.area);
		}
		return convertView;
	}

	/**
	 * Converts dp to pixels by rounding to the nearest pixel. At density 1.5, 17dp gives 25.5 +
	 * 0.5 = 26.0, which is 26 px, and 12dp gives 18.5, which truncates to 18 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private final class Holder {
		LoadImageView img_bg;
		ImageView img_right_top;
		TextView tv_title;
		TextView tv_price;
		TextView tv_sold;
		TextView tv_fromage;
		TextView tv_applyStatus;
		TextView tv_location;
	}
}
