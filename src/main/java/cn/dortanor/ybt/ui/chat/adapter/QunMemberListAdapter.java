/*
 * Lists group members with avatar and nickname, reusing row views through a Holder kept in each
 * view's tag. In model 1 every row shows a checkbox. A tap on it writes the new state into that
 * member's checked field and sends an empty message with what 0 to the handler, so the owner can
 * recount. The check state lives in the memberstruct objects, not in the views, so a recycled row
 * is redrawn from its member each time.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult.memberstruct;

import java.util.List;

/**
 * 群成员列表. model 为 1 时(删除成员)每行显示勾选框, 勾选变化后向 handler 发 what 0
 */
public class QunMemberListAdapter extends BaseAdapter {
	private Context ctx;
	private List<memberstruct> datas;
	private Handler handler;
	/**
	 * Only 1 shows checkboxes; any other value hides them.
	 */
	private int model;
	private LayoutInflater inflater;

	private final class Holder {
		CircleImageView img_face;
		TextView name;
		CheckBox cb_select;
	}

	public QunMemberListAdapter(List<memberstruct> datas, Context context, Handler handler, int model) {
		this.datas = datas;
		this.ctx = context;
		this.handler = handler;
		this.model = model;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// A null list shows as empty, but getItem and getView still expect a non-null list.
		return datas == null ? 0 : datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		Holder holder;
		if (convertView != null) {
			view = convertView;
			holder = (Holder) view.getTag();
		} else {
			holder = new Holder();
			view = this.inflater.inflate(R.layout.qun_member_list_item, null);
			holder.img_face = (CircleImageView) view.findViewById(R.id.face);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.cb_select = (CheckBox) view.findViewById(R.id.cb_select);
			// 勾选框不抢行的点击
			holder.cb_select.setFocusable(false);
			view.setTag(holder);
		}
		memberstruct item = datas.get(position);
		int face = R.drawable.face;
		// user_type "0" gets the teacher placeholder; any other value, or null, gets the default
		// face.
		if ("0".equals(item.user_type)) {
			face = R.drawable.pb_teacher;
		}
		if (item.imageUrl != null) {
			holder.img_face.setImageUrl(item.imageUrl, face, face);
		} else {
			holder.img_face.setImageDrawable(this.ctx.getResources().getDrawable(face));
		}
		holder.name.setText(item.getNickName());
		if (model == 1) {
			holder.cb_select.setVisibility(View.VISIBLE);
			// The box is set from the member on every bind because a recycled row still shows the
			// previous member's state.
			holder.cb_select.setChecked(item.checked);
			// The tag tells the shared listener which member this box belongs to.
			holder.cb_select.setTag(item);
			holder.cb_select.setOnClickListener(oncl);
		} else {
			holder.cb_select.setVisibility(View.GONE);
		}
		return view;
	}

	private OnClickListener oncl = new OnClickListener() {
		public void onClick(View v) {
			// The box has already toggled when onClick runs, so isChecked is the state the user
			// now sees.
			memberstruct item = (memberstruct) v.getTag();
			item.checked = ((CheckBox) v).isChecked();
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}
		}
	};
}
