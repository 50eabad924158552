/*
 * Binds a list of ApprovalInfo entries to ListView rows, one row per entry. Each row shows the
 * image loaded from the creator's id, a name, and a date. The date comes from the entry's string
 * timestamp, or from the current time when that string is empty.
 */
package cn.dortanor.ybt.ui.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.square.entity.ApprovalInfo;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SquareDetailZanAdapter extends BaseAdapter {
	private Context context;
	private List<ApprovalInfo> data = new ArrayList<>();

	public SquareDetailZanAdapter(Context context, List<ApprovalInfo> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// Every call inflates a new row, and the recycled view that is passed in is not reused.
		view = LayoutInflater.from(context).inflate(
				R.layout.item_classzone_detail_zan, null);
		ViewHolder vh = new ViewHolder();
		vh.headImage = (CircleImageView) view
				.findViewById(R.id.classzone_detail_zan_civ);
		vh.name = (TextView) view.findViewById(R.id.classzone_detail_zan_name);
		vh.commentDate = (TextView) view
				.findViewById(R.id.classzone_detail_zan_date);
		view.setTag(vh);
		ApprovalInfo info = data.get(i);
		// The image URL is built the same way as in the comment adapter: API_USER_AVATAR, then
		// creatorId, then ".do".
		vh.headImage.setImageUrl(Constansss.API_USER_AVATAR + info.creatorId
				+ ".do", R.drawable.moren_face);

		vh.name.setText(info.zanName);
		// A null or empty zanDate shows the current time. A non-empty zanDate must parse as a
		// long, because any non-numeric text makes Long.parseLong throw NumberFormatException and
		// stops the row from binding.
		if (!TextUtils.isEmpty(info.zanDate)) {
			vh.commentDate.setText(TimeUtil.messageMainShowDate(Long
					.parseLong(info.zanDate)));
		} else {
			vh.commentDate.setText(TimeUtil.noticeShowDate(TimeUtil.Now()));
		}

		return view;
	}

	private class ViewHolder {
		public CircleImageView headImage;
		public TextView name;
		public TextView commentDate;
	}
}
