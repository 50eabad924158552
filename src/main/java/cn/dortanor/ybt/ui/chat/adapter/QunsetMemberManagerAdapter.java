/*
 * Shows group members in a list where each row has an avatar, a name and a button that mutes or
 * unmutes that member. The adapter does not change any state itself. A tap on a row's button posts
 * a message to the supplied Handler with the member's account id, current state and row position,
 * and the handler's owner carries out the change and refreshes the list.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.ui.chat.network.YBT_GetQunMemberResult.memberstruct;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;

import java.util.List;

public class QunsetMemberManagerAdapter extends BaseAdapter {
	private Context context;
	private Handler handler;
	private LayoutInflater inflater;
	private List<memberstruct> list;
	private String quntype;

	private final class Holder {
		Button btn_commit;
		CircleImageView head_logo;
		TextView name;

		private Holder() {
		}
	}

	public QunsetMemberManagerAdapter(List<memberstruct> list, Context mcontext, Handler handler2, String quntype2) {
		this.list = list;
		this.context = mcontext;
		this.inflater = LayoutInflater.from(mcontext);
		this.handler = handler2;
		this.quntype = quntype2;
	}

	/**
	 * Every branch returns the full list size, so quntype does not change how many rows are shown.
	 */
	public int getCount() {
		if (this.quntype.equals("2")) {
			return this.list.size();
		}
		if (this.quntype.equals("3")) {
			return this.list.size();
		}
		return this.list.size();
	}

	/**
	 * Returns the position itself rather than the member, so callers who want the member must
	 * index the list.
	 */
	public Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.qunset_membermanager_list_item, null);
			holder = new Holder();
			holder.head_logo = (CircleImageView) convertView.findViewById(R.id.head_logo);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.btn_commit = (Button) convertView.findViewById(R.id.btn_commit);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
			holder.btn_commit.setTag(Integer.valueOf(position));
		}
		final memberstruct item = this.list.get(position);
		holder.name.setText(item.getNickName());
		// State "1" labels the button as mute and "0" as unmute. Any other state leaves whatever
		// label the recycled row last had.
		if (item.getState().equals("1")) {
			holder.btn_commit.setText("禁言");
		} else if (item.getState().equals("0")) {
			holder.btn_commit.setText("取消禁言");
		}
		PhoneBookItemBean  bean = null;
		final int index = position;
		String accountId = item.accountId;
		if (accountId != null) {
			bean = UserMethod.getUserItemBean(null, accountId);
		}
		// The teacher placeholder is chosen from the cached user lookup, but it is drawn only when
		// the member has no image URL. When there is a URL, setImageUrl is called without
		// placeholders.
		int face = R.drawable.face;
		if (bean != null && bean.getTeacheFlag().intValue() == PhoneBookItemBean.FLAG_TEACHER) {
			face = R.drawable.pb_teacher;
		}
		if (item.imageUrl != null) {
			holder.head_logo.setImageUrl(item.imageUrl);
		} else {
			holder.head_logo.setImageDrawable(this.context.getResources().getDrawable(face));
		}
		// A new listener is set on every bind, so the captured item and index match the row now
		// shown even after recycling. forbidFlag carries the state from before the change.
		holder.btn_commit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putString("memberAccountId", item.getAccountId());
				b.putString("forbidFlag", item.getState());
				b.putInt("position", index);
				msg.what = 1;
				msg.setData(b);
				QunsetMemberManagerAdapter.this.handler.sendMessage(msg);
			}
		});
		return convertView;
	}
}
