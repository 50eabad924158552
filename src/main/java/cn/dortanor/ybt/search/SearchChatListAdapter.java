/*
 * Lists chat search hits, building each row in code rather than from a layout. getView creates a
 * row and a Holder only when no view is recycled and tags the row with the Holder; on reuse it
 * only rebinds the texts and the avatar. Sizes pass through dp so they scale with screen density.
 */
package cn.dortanor.ybt.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 聊天记录搜索结果: 每行头像、名字、时间和消息内容
 */
public class SearchChatListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference; the adapter shows whatever the list holds at the next refresh, and a null
	 * list counts as empty.
	 */
	private List<SearchChatBean> list;

	public SearchChatListAdapter(List<SearchChatBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(dp(12), dp(10), dp(12), dp(10));
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			holder.headlogo = new ImageView(context);
			holder.headlogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			row.addView(holder.headlogo, new LinearLayout.LayoutParams(dp(40), dp(40)));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding(dp(10), 0, 0, 0);
			LinearLayout top = new LinearLayout(context);
			top.setOrientation(LinearLayout.HORIZONTAL);
			holder.name = new TextView(context);
			holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			holder.name.setTextColor(0xFF333333);
			// Zero width with weight 1 lets the name take the leftover space, leaving the time at
			// its natural width on the right.
			top.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			holder.time = new TextView(context);
			holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			holder.time.setTextColor(0xFF999999);
			holder.time.setGravity(Gravity.RIGHT);
			top.addView(holder.time);
			texts.addView(top);
			holder.content = new TextView(context);
			holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			holder.content.setTextColor(0xFF666666);
			texts.addView(holder.content);
			// Same weighting: the text column fills the width left after the 40 dp avatar.
			row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (Holder) convertView.getTag();
		}
		SearchChatBean item = list.get(position);
		holder.name.setText(item.getName());
		holder.time.setText(item.getTime());
		holder.content.setText(item.getContent());
		if (TextUtils.isEmpty(item.getHeadlogo())) {
			// Clearing cancels any pending load on the reused ImageView, so a recycled row does
			// not later show the previous sender's avatar.
			Glide.with(context).clear(holder.headlogo);
			holder.headlogo.setImageDrawable(null);
		} else {
			Glide.with(context).load(item.getHeadlogo()).apply(RequestOptions.circleCropTransform()).into(holder.headlogo);
		}
		return convertView;
	}

	private int dp(int value) {
		// Converts dp to pixels for this display and truncates; e.g. 12 dp at density 2.0 is 24
		// px, and 10 dp at 1.5 is 15 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * Kept in the row's tag so a recycled row is rebound without rebuilding its views.
	 */
	private static class Holder {
		ImageView headlogo;
		TextView name, time, content;
	}
}
