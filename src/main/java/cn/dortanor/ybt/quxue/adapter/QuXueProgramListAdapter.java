/*
 * Shows a list of ActivityListBean activities as rows, and can add one extra footer row at the
 * end. Every getView call inflates a fresh row and ignores convertView. Before binding a row,
 * getView first stamps any new list items with a load time in loadedAt. For flash-sale items
 * (isTop "2"), getView starts a RushRun countdown and records it in map under the row's position,
 * and any countdown already held for that position is stopped first. Countdown lengths are
 * measured against the item's nowTime when the item supplies one, and against the device clock
 * otherwise. The other flags pick a top or new badge, or none, and the rest of the row is filled
 * the same way for every item.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.ybt.quxue.utils.RushRun;
import cn.dortanor.commonlib.view.progressbar.RushProgressBar;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class QuXueProgramListAdapter extends BaseAdapter {

	private Context context;
	private List<ActivityListBean> list;
	private LayoutInflater inflater;
	private Holder holder;
	private RefreshLinstener linstener;
	/**
	 * When true and the list is not empty, getCount reports one extra position for the footer row.
	 */
	private boolean isShowEnd = false;
	
	/**
	 * Countdowns started by getView, keyed by position, so each position has at most one running
	 * countdown from this adapter.
	 */
	private Map<Integer, RushRun> map;
	// When each item was first seen in the list, taken as its load time: callers build the adapter
	// or call notifyDataSetChanged right after a page arrives, and the next getView stamps every
	// new item of that page at once, whether its row is shown yet or not.
	private Map<ActivityListBean, Long> loadedAt = new IdentityHashMap<ActivityListBean, Long>();

	public QuXueProgramListAdapter(List<ActivityListBean> list, Context context, RefreshLinstener linstener ) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.linstener = linstener;
		
		this.map = new HashMap<Integer,RushRun>();
	}

	@Override
	public int getCount() {
		// With 10 items and isShowEnd set this returns 11, and position 10 becomes the footer. An
		// empty list returns 0 whether the footer is enabled or not.
		return this.list.size() > 0 && isShowEnd ? this.list.size()+1 : this.list.size();
	}
	
	public void setShowEnd(boolean b){
		// The new value is read the next time the list view asks for the count and rows.
		this.isShowEnd = b;
	}
	
	public boolean isShowEnd(){
		return isShowEnd;
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		
		View rootView;
		// One timestamp is used for the whole call, both to stamp new items and to compute nowL
		// below.
		long now = System.currentTimeMillis();
		// The whole list is scanned on each call, so items appended since the last call get their
		// stamp even if their rows are not drawn yet.
		for (ActivityListBean item : list) {
			if (!loadedAt.containsKey(item)) {
				loadedAt.put(item, now);
			}
		}
		
		// The footer position equals list.size(), so it never reaches list.get. The footer layout
		// gets no holder or tag.
		if (isShowEnd && position == list.size()) {
			rootView = LayoutInflater.from(context).inflate(R.layout.item_listview_footer_end, null);
		}else{
			// Each row is inflated anew rather than reused, so this row's views start from the
			// layout's defaults.
			rootView = inflater.inflate(R.layout.quxue_program_list_item,null);
			holder = new Holder();
			holder.img_bg = (LoadImageView) rootView.findViewById(R.id.img_bg);
			holder.img_right_top = (ImageView) rootView.findViewById(R.id.img_right_top);
			holder.tv_title = (TextView) rootView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) rootView.findViewById(R.id.tv_price);
			holder.tv_sold = (TextView) rootView.findViewById(R.id.tv_sold);
			holder.tv_fromage = (TextView) rootView.findViewById(R.id.tv_fromage);
			holder.tv_applyStatus = (TextView) rootView.findViewById(R.id.tv_applyStatus);
			holder.tv_location = (TextView) rootView.findViewById(R.id.tv_location);
		
			holder.rush_title_iv 	 = (ImageView) rootView.findViewById(R.id.rush_title_iv);
			holder.rush_layout 		 = (RelativeLayout) rootView.findViewById(R.id.rush_layout);
			holder.rush_time_state_tv= (TextView) rootView.findViewById(R.id.rush_time_state_tv);
			holder.rush_progressBar_layout = (LinearLayout) rootView.findViewById(R.id.rush_progressBar_layout);
			holder.rush_progressBar = (RushProgressBar)rootView.findViewById(R.id.rush_progressBar);
			holder.rush_time_tv		 = (TextView)rootView.findViewById(R.id.rush_time_tv);
			holder.rush_time_tv1    = (TextView) rootView.findViewById(R.id.rush_time_tv1);
			holder.rush_time_tv2    = (TextView) rootView.findViewById(R.id.rush_time_tv2);
			holder.rush_time_tv3    = (TextView) rootView.findViewById(R.id.rush_time_tv3);
			
			rootView.setTag(holder);
			
			ActivityListBean info = list.get(position);
			// This position's row is inflated anew, so the countdown of the row it replaces is stopped.
			if (map.containsKey(position)) {
				map.remove(position).stop();
			}
			
			// Because the row is new, a null or short URL leaves the layout's default image.
			if(info.coverImgUrl != null && info.coverImgUrl.length() > 5){
				holder.img_bg.setImageUrl(info.coverImgUrl);
			}
			
		// Precedence is flash sale ("2") first, then top ("1"), then isNew, then no badge. isNew
		// is consulted only when isTop is neither "2" nor "1".
		if ("2".equals(info.isTop)) {
				// 限时抢购处理
			
			String startTime = info.applyFromDate;
				 // Sale start and end are parsed with the same date format, and both are then
				 // compared with nowL in milliseconds.
				 long startL = TimeUtil.dateStringToLong(startTime, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
				 long endL   = TimeUtil.dateStringToLong(info.applyEndDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
				 // A nonzero nowTime on the item is used instead of the device clock, so both
				 // countdowns are measured from that time plus the time elapsed since the item
				 // was loaded.
				 long nowL   = info.nowTime == 0 ? now : info.nowTime + (now - loadedAt.get(info));
				 
				 holder.rush_layout.setVisibility(View.VISIBLE);
				 holder.img_right_top.setVisibility(View.GONE);
				 
				 holder.rush_title_iv.setVisibility(View.VISIBLE);
				 // The sale counts as not started only when it is more than 5 seconds away. With
				 // startL − nowL = 3000 the else branch runs instead, and the countdown runs to
				 // the end time.
				 if ((startL-nowL) > 5*1000) {//未开始
					 holder.rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_pause);
					 // The state label shows the start time in the shorter date format, followed
					 // by "开抢".
					 holder.rush_time_state_tv.setText(TimeUtil.getTimeFormt(TimeUtil.dateStringToLong(info.applyFromDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1), TimeUtil.MMDDHHMM_FORMAT2)+"开抢");
					 holder.rush_time_state_tv.setVisibility(View.VISIBLE);
					 holder.rush_progressBar_layout.setVisibility(View.GONE);
					 holder.rush_time_tv.setText("距开始时间");
					 
					 // The countdown is given the remaining milliseconds before the start and
					 // drives the three time text views.
					 RushRun rushRun = new RushRun(holder.rush_time_tv1, holder.rush_time_tv2, holder.rush_time_tv3,(startL-nowL));
					 	rushRun.start();
					 	map.put(position, rushRun);
					
				} else {//进行中
					holder.rush_time_tv.setText("距结束时间");
					holder.rush_time_state_tv.setVisibility(View.GONE);
					holder.rush_progressBar_layout.setVisibility(View.VISIBLE);
					holder.rush_progressBar.setMax(100);
					// Progress is the sold fraction as a truncated percentage: soldCount "37"
					// against totalAmount "50" gives 74. Both strings must parse as numbers, or
					// parseDouble throws.
					holder.rush_progressBar.setProgress((int)(Double.parseDouble(info.soldCount) / Double.parseDouble(info.totalAmount)*100));
					// The countdown length is the remaining milliseconds until the end, taken from
					// the same nowL.
					RushRun rushRun = new RushRun(holder.rush_time_tv1, holder.rush_time_tv2, holder.rush_time_tv3,(endL-nowL));
						rushRun.start();
						map.put(position, rushRun);
					
					// Sold out shows the finished icon. Otherwise the in-progress icon is set, and
					// buyStatus "3" hides the icon view.
					if ("1".equals(info.isSoldOut)) {
						holder.rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_finish);
					} else {
						if ("3".equals(info.buyStatus)) {
							holder.rush_title_iv.setVisibility(View.GONE);
						}
						holder.rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_ing);
					}
				}
	 } else  if ("1".equals(info.isTop)) {
		holder.img_right_top.setVisibility(View.VISIBLE);
			holder.rush_title_iv.setVisibility(View.GONE);
			holder.rush_layout.setVisibility(View.GONE);
			holder.rush_time_state_tv.setVisibility(View.GONE);
			
			// The top and new branches differ only in the badge image they set on img_right_top.
			holder.img_right_top.setBackgroundResource(R.drawable.quwan_top_icon);
	 } else  if ("1".equals(info.isNew)) {
		holder.img_right_top.setVisibility(View.VISIBLE);
		
		holder.rush_title_iv.setVisibility(View.GONE);
		holder.rush_layout.setVisibility(View.GONE);
		holder.rush_time_state_tv.setVisibility(View.GONE);
		
			holder.img_right_top.setBackgroundResource(R.drawable.quwan_xin_icon);
	 } else {
		 holder.img_right_top.setVisibility(View.GONE);
		 holder.rush_title_iv.setVisibility(View.GONE);
		 holder.rush_layout.setVisibility(View.GONE);
		 holder.rush_time_state_tv.setVisibility(View.GONE);
		 
	 }
			
			
			
			holder.tv_title.setText(info.name);
			// The price is built the same way as in the favourites list: sign, amount, then a
			// one-character suffix, either "起" or a space.
			if("1".equals(info.isLowPrice)){
				holder.tv_price.setText("\uffe5"+info.price+"起");
			}else{
				holder.tv_price.setText("\uffe5"+info.price+" ");
			}
			
			StringUtils.setTextViewSpan(holder.tv_price, dip2px(context, 12), 0, "￥".length(),Color.parseColor("#ff1170"));
			// Here the amount span is 22dp. For "￥99 " the ranges are 0–1, 1–3 and 3–4, and the
			// trailing space gets the grey 12dp span.
			StringUtils.setTextViewSpan(holder.tv_price, dip2px(context, 22), "￥".length(), holder.tv_price.getText().length()-1,Color.parseColor("#ff1170"));
			StringUtils.setTextViewSpan(holder.tv_price, dip2px(context, 12), holder.tv_price.getText().length()-1, holder.tv_price.getText().length(),Color.parseColor("#aaaaaa"));
			
			// soldShowType "1" labels the count as this session's enrolment, and any other value
			// labels it as the cumulative total.
			if("1".equals(info.soldShowType)){
				holder.tv_sold.setText("本次报名："+info.soldCount);
			}else{
				holder.tv_sold.setText("累计报名："+info.soldCount);
			}
			// Unlike the favourites list, a blank fromAge here still shows the label, with the
			// no-limit text.
			if (StringUtils.isBlank(info.fromAge)) {
				holder.tv_fromage.setVisibility(View.VISIBLE);
				holder.tv_fromage.setText("不限年龄");
			} else {
					holder.tv_fromage.setVisibility(View.VISIBLE);
					if (StringUtils.isBlank(info.endAge)) {
						holder.tv_fromage.setText("适合" + info.fromAge + "岁以上");
					} else {
						holder.tv_fromage.setText("适合" + info.fromAge + "-"+ info.endAge + "岁");
					}
			}
			if (TextUtils.isEmpty(info.area)) {
				holder.tv_location.setVisibility(View.GONE);
			} else {
				holder.tv_location.setVisibility(View.VISIBLE);
				holder.tv_location.setText(info.area);
			}
			// Sold out first, then applyStatus "1" shows the text label. Otherwise buyStatus picks
			// the full or closed image, and any other buyStatus hides the status view.
			if ("1".equals(info.isSoldOut)) {
				holder.tv_applyStatus.setText("");
				holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
				holder.tv_applyStatus.setVisibility(View.VISIBLE);
			} else {

				if ("1".equals(info.applyStatus)) {
					holder.tv_applyStatus.setText("报名中");
					holder.tv_applyStatus.setBackgroundDrawable(new BitmapDrawable());
					holder.tv_applyStatus.setVisibility(View.VISIBLE);

				} else {
					holder.tv_applyStatus.setText("");
					holder.tv_applyStatus.setVisibility(View.VISIBLE);
					if ("2".equals(info.buyStatus)) {
						holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
					} else if ("3".equals(info.buyStatus)) {
						holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_detail_status_jiezhi);
					} else {
						holder.tv_applyStatus.setVisibility(View.GONE);
					}
				}
			}
		}
		return rootView;
	}

	/**
	 * Same rounding as the favourites adapter: at density 2.0, 22dp gives 44 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Views of one row, looked up once right after inflation, including the flash-sale widgets
	 * that the badge branches show or hide.
	 */
	private final class Holder {
		LoadImageView img_bg;
		ImageView img_right_top;
		TextView tv_title;
		TextView tv_price;
		TextView tv_sold;
		TextView tv_fromage;
		TextView tv_applyStatus;
		TextView tv_location;
		
		//限时抢购
		ImageView rush_title_iv;
		TextView  rush_time_state_tv;
		LinearLayout rush_progressBar_layout;
		RushProgressBar rush_progressBar;
		RelativeLayout rush_layout;
		TextView rush_time_tv1;
		TextView rush_time_tv2;
		TextView rush_time_tv3;
		TextView rush_time_tv;
		
	}
	
	/**
	 * The owner passes this callback to the constructor, and the adapter keeps it in linstener.
	 */
	public interface RefreshLinstener {
		void refreshQzListCallback(); // 这里支持多个方法，根据实际需要添加
	}
}
