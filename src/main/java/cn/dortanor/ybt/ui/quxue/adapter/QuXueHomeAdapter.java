/*
 * Builds the home program list from an optional header row, one row per program and an optional
 * end-of-list footer. The header holds a search entry and a classify grid. Rush items (isTop "2")
 * run a live countdown to the start or end of sign-up. That countdown is a RushRun kept in map
 * under the row's position, and it is stopped when that position is rebuilt. Countdowns use each
 * item's server time, advanced by how long the item has been in the list according to loadedAt.
 * Classify taps go to the RefreshLinstener, and setClassifyList and setShowEnd must be called
 * before notifyDataSetChanged so that getCount and getView agree on the row layout.
 */
package cn.dortanor.ybt.ui.quxue.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.quxue.activity.QuSearchActivity;
import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.module.quwan.bean.QzClassify;
import cn.dortanor.ybt.ui.quxue.utils.RushRun;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.view.progressbar.RushProgressBar;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class QuXueHomeAdapter extends BaseAdapter {
	private List<ActivityListBean> list;
	/**
	 * When this is null or empty there is no header, and positions map straight to list indexes.
	 * Otherwise every program sits one position lower.
	 */
	private List<QzClassify> classifyList;
	private Context context;
	private LayoutInflater inflater;
	private Holder holder;
	/**
	 * The footer is counted only when this flag is set and the list is non-empty.
	 */
	private boolean isShowEnd = false;
	/**
	 * This map is keyed by list position and holds the running countdown of that position's row,
	 * if any.
	 */
	private Map<Integer, RushRun> map;
	// When each item was first seen in the list, taken as its load time: callers build the adapter
	// or call notifyDataSetChanged right after a page arrives, and the next getView stamps every
	// new item of that page at once, whether its row is shown yet or not.
	private Map<ActivityListBean, Long> loadedAt = new IdentityHashMap<ActivityListBean, Long>();

	private RefreshLinstener linstener;

	public QuXueHomeAdapter(List<ActivityListBean> list, Context context, RefreshLinstener linstener) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.linstener = linstener;
		map = new HashMap<Integer, RushRun>();
	}

	public void setClassifyList(List<QzClassify> classifyList) {
		this.classifyList = classifyList;
	}

	/**
	 * With 10 programs, classifies present and the end footer on, the count is 12. The header is
	 * at 0, the programs at 1 to 10 and the footer at 11.
	 */
	public int getCount() {
		if (classifyList != null && classifyList.size() > 0) {
			if (list.size() > 0 && isShowEnd) {
				return list.size() + 2;
			} else {
				return list.size() + 1;
			}
		} else {
			if (list.size() > 0 && isShowEnd) {
				return list.size() + 1;
			} else {
				return list.size();
			}
		}
	}

	public void setShowEnd(boolean isShowEnd) {
		this.isShowEnd = isShowEnd;
	}

	public boolean isShowEnd() {
		return this.isShowEnd;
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
		// The time is read once per call so that new-item stamps and the countdown base below use
		// the same instant.
		long now = System.currentTimeMillis();
		// loadedAt compares keys by identity, so a bean fetched again as a new object counts as
		// newly loaded and gets a fresh stamp.
		for (ActivityListBean bean : list) {
			if (!loadedAt.containsKey(bean)) {
				loadedAt.put(bean, now);
			}
		}
		// The footer sits just past the last program. With 10 programs that is position 11 with a
		// header, or 10 without one.
		if (isShowEnd && position == ((classifyList != null && classifyList.size() > 0) ? list.size() + 1 : list.size())) {
			return LayoutInflater.from(context).inflate(R.layout.item_listview_footer_end, null);
		}

		// Without classifies, position 0 falls through and is bound as the program at list index
		// 0.
		if (position == 0) {
			// The search box and classify grid header is built whenever there is at least one
			// classify. It is inflated fresh each time.
			if (classifyList != null && classifyList.size() > 0) {
				View headerView = LayoutInflater.from(context).inflate(R.layout.item_quxue_header, null);
				LinearLayout searchLayout = (LinearLayout) headerView.findViewById(R.id.item_quwan_search);
				GridViewPlus classifyGv = (GridViewPlus) headerView.findViewById(R.id.item_quwan_gv);
				// A new grid adapter is made each time the header is inflated, and it reads the
				// current classifyList.
				classifyGv.setAdapter(new QuxueHeaderClassifyGVAdapter(context, classifyList));

				searchLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(context, QuSearchActivity.class);
						context.startActivity(intent);
					}
				});

				classifyGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The field is read at tap time, and this bound check covers a list
						// replaced by a shorter one after the header was built.
						if (classifyList != null && classifyList.size() > position) {
							QzClassify classify = classifyList.get(position);
							if (linstener != null) {
								linstener.classifyClick(classify);
							}
						}
					}
				});

				return headerView;
			}
		}

		// Program rows are always inflated anew and convertView is ignored, so each bind starts
		// from the layout's default visibility.
		convertView = inflater.inflate(R.layout.quxue_program_list_item, null);
		holder = new Holder();
		holder.img_bg = (LoadImageView) convertView.findViewById(R.id.img_bg);
		holder.img_right_top = (ImageView) convertView.findViewById(R.id.img_right_top);
		holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
		holder.tv_sold = (TextView) convertView.findViewById(R.id.tv_sold);
		holder.tv_fromage = (TextView) convertView.findViewById(R.id.tv_fromage);
		holder.tv_applyStatus = (TextView) convertView.findViewById(R.id.tv_applyStatus);
		holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
		holder.rush_title_iv = (ImageView) convertView.findViewById(R.id.rush_title_iv);
		holder.rush_time_state_tv = (TextView) convertView.findViewById(R.id.rush_time_state_tv);
		holder.rush_progressBar_layout = (LinearLayout) convertView.findViewById(R.id.rush_progressBar_layout);
		holder.rush_progressBar = (RushProgressBar) convertView.findViewById(R.id.rush_progressBar);
		holder.rush_time_tv = (TextView) convertView.findViewById(R.id.rush_time_tv);

		holder.rush_time_tv1 = (TextView) convertView.findViewById(R.id.rush_time_tv1);
		holder.rush_time_tv2 = (TextView) convertView.findViewById(R.id.rush_time_tv2);
		holder.rush_time_tv3 = (TextView) convertView.findViewById(R.id.rush_time_tv3);

		holder.rush_layout = (RelativeLayout) convertView.findViewById(R.id.rush_layout);
		convertView.setTag(holder);

		// The header takes position 0, so the list index is shifted down by one whenever
		// classifies are present.
		ActivityListBean item = list.get((classifyList != null && classifyList.size() > 0) ? position - 1 : position);
		// This position's row is inflated anew, so the countdown of the row it replaces is stopped.
		if (map.containsKey(position)) {
			map.remove(position).stop();
		}

		// There is no else branch, so a short or null URL leaves the fresh row's default image.
		if (item.coverImgUrl != null && item.coverImgUrl.length() > 5) {
			holder.img_bg.setImageUrl(item.coverImgUrl);
		}
		// isTop "2" marks a rush item with a countdown, isTop "1" shows the top badge and isNew
		// "1" shows the new badge. All other items show no badge or rush block.
		if ("2".equals(item.isTop)) {
			long applyFromDateMillis = TimeUtil.dateStringToLong(item.applyFromDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
			long applyEndDateMillis = TimeUtil.dateStringToLong(item.applyEndDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
			// A nowTime of 0 falls back to the device clock. Otherwise both countdowns are
			// measured from item.nowTime plus the time elapsed since the item was loaded.
			long nowTimes = item.nowTime == 0 ? now : item.nowTime + (now - loadedAt.get(item));
			holder.rush_layout.setVisibility(View.VISIBLE);
			holder.img_right_top.setVisibility(View.GONE);
			holder.rush_title_iv.setVisibility(View.VISIBLE);
			// loadedAt always holds item, because it was stamped at the start of this call. For
			// example, if nowTime is 1,000,000 and the item was loaded 3,000 ms ago, nowTimes is
			// 1,003,000. An applyFromDate of 1,010,000 then leaves 7,000 ms, which is over 5,000,
			// so the start countdown is shown. A gap of 4,000 becomes 0 and selects the end
			// branch.
			long applyStartTime = applyFromDateMillis - nowTimes > 5000 ? (applyFromDateMillis - nowTimes) : 0;
			// The end time is not clamped, and it goes to RushRun as computed.
			long applyEndTime = applyEndDateMillis - nowTimes;

			if (applyStartTime > 5 * 1000) {
				holder.rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_pause);
				holder.rush_time_state_tv.setText(TimeUtil.getTimeFormt(TimeUtil.dateStringToLong(item.applyFromDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1), TimeUtil.MMDDHHMM_FORMAT2) + "开抢");
				holder.rush_time_state_tv.setVisibility(View.VISIBLE);
				holder.rush_progressBar_layout.setVisibility(View.GONE);
				holder.rush_time_tv.setText("距开始时间");
				// RushRun gets the three time views and the remaining milliseconds. It is stored
				// before start so that a later rebuild of this position can stop it.
				map.put(position, new RushRun(holder.rush_time_tv1, holder.rush_time_tv2, holder.rush_time_tv3, applyStartTime));
				map.get(position).start();
			} else {
				holder.rush_time_tv.setText("距结束时间");
				holder.rush_time_state_tv.setVisibility(View.GONE);
				holder.rush_progressBar_layout.setVisibility(View.VISIBLE);
				holder.rush_progressBar.setMax(100);
				// Progress is sold divided by total times 100, truncated, so 30 of 120 gives 25.
				// Both fields must parse as numbers, or parseDouble throws NumberFormatException.
				holder.rush_progressBar.setProgress((int) (((Double.parseDouble(item.soldCount) / Double.parseDouble(item.totalAmount)) * 100)));
				map.put(position, new RushRun(holder.rush_time_tv1, holder.rush_time_tv2, holder.rush_time_tv3, applyEndTime));
				map.get(position).start();
				if ("1".equals(item.isSoldOut)) {
					holder.rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_finish);
				} else {
					if ("3".equals(item.buyStatus)) {// 不显示抢课
						holder.rush_title_iv.setVisibility(View.GONE);
					}
					// The image is still set after the view is hidden, and it stays hidden.
					holder.rush_title_iv.setImageResource(R.drawable.ic_qz_rush_state_ing);
				}
			}
		} else if ("1".equals(item.isTop)) {
			holder.img_right_top.setVisibility(View.VISIBLE);
			holder.rush_title_iv.setVisibility(View.GONE);
			holder.rush_layout.setVisibility(View.GONE);
			holder.rush_time_state_tv.setVisibility(View.GONE);
			holder.img_right_top.setBackgroundResource(R.drawable.quwan_top_icon);
		} else if ("1".equals(item.isNew)) {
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
		holder.tv_title.setText(item.name);
		if ("1".equals(item.isLowPrice)) {
			// The text always ends with a one-character suffix, either "起" or a space, and the
			// spans below rely on that.
			holder.tv_price.setText("\u00A5" + item.price + "起");
		} else {
			holder.tv_price.setText("\u00A5" + item.price + " ");
		}
		// For "¥99起", the ¥ (0 to 1) is 12dp pink, "99" (1 to 3) is 22dp pink and "起" (3 to 4) is
		// 12dp grey.
		StringUtils.setTextViewSpan(holder.tv_price, dip2px(context, 12), 0, 1, Color.parseColor("#ff1170"));
		StringUtils.setTextViewSpan(holder.tv_price, dip2px(context, 22), 1, holder.tv_price.getText().length() - 1, Color.parseColor("#ff1170"));
		StringUtils.setTextViewSpan(holder.tv_price, dip2px(context, 12), holder.tv_price.getText().length() - 1, holder.tv_price.getText().length(), Color.parseColor("#aaaaaa"));
		// soldShowType "1" shows the count for this session, and any other value shows the
		// cumulative count.
		if ("1".equals(item.soldShowType)) {
			holder.tv_sold.setText("本次报名：" + item.soldCount);
		} else {
			holder.tv_sold.setText("累计报名：" + item.soldCount);
		}
		// A blank fromAge reads as no age limit here, unlike the history list, which hides the
		// view.
		if (StringUtils.isBlank(item.fromAge)) {
			holder.tv_fromage.setVisibility(View.VISIBLE);
			holder.tv_fromage.setText("不限年龄");
		} else {
			holder.tv_fromage.setVisibility(View.VISIBLE);
			if (StringUtils.isBlank(item.endAge)) {
				holder.tv_fromage.setText("适合" + item.fromAge + "岁以上");
			} else {
				holder.tv_fromage.setText("适合" + item.fromAge + "-" + item.endAge + "岁");
			}
		}
		if (TextUtils.isEmpty(item.area)) {
			holder.tv_location.setVisibility(View.GONE);
		} else {
			holder.tv_location.setVisibility(View.VISIBLE);
			holder.tv_location.setText(item.area);
		}
		// Sold-out takes precedence, then applyStatus "1" shows the text. Otherwise buyStatus
		// picks the full or closed background, or hides the view.
		if ("1".equals(item.isSoldOut)) {
			holder.tv_applyStatus.setText("");
			holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
			holder.tv_applyStatus.setVisibility(View.VISIBLE);
		} else if ("1".equals(item.applyStatus)) {
			holder.tv_applyStatus.setText("报名中");
			// An empty BitmapDrawable replaces any background, so only the text shows.
			holder.tv_applyStatus.setBackgroundDrawable(new BitmapDrawable());
			holder.tv_applyStatus.setVisibility(View.VISIBLE);
		} else {
			holder.tv_applyStatus.setText("");
			holder.tv_applyStatus.setVisibility(View.VISIBLE);
			if ("2".equals(item.buyStatus)) {
				holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_baoman_bg);
			} else if ("3".equals(item.buyStatus)) {
				holder.tv_applyStatus.setBackgroundResource(R.drawable.ic_qx_activity_detail_status_jiezhi);
			} else {
				holder.tv_applyStatus.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * The result is density-scaled and rounded to the nearest pixel, so 12dp at density 2.75 gives
	 * 33.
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
		ImageView rush_title_iv;
		TextView rush_time_state_tv;
		LinearLayout rush_progressBar_layout;
		RushProgressBar rush_progressBar;
		TextView rush_time_tv;
		TextView rush_time_tv1;
		TextView rush_time_tv2;
		TextView rush_time_tv3;
		RelativeLayout rush_layout;
	}

	/**
	 * The header's classify grid reports taps through this interface, passing the tapped classify.
	 */
	public interface RefreshLinstener {
		public void classifyClick(QzClassify classify);
	}
}
