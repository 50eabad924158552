/*
 * Shows chat search results as rows of avatar, name, time and content, taken from SearchChatBean.
 * A row is inflated once and its child views are cached in a Holder in the view's tag, so
 * scrolling only rebinds them. The list is held by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.chat.bean.SearchChatBean;

import java.util.List;

/**
 * 聊天记录搜索结果: 头像、名字、时间、内容
 */
public class SearchChatListAdapter extends BaseAdapter {
	private List<SearchChatBean> list;
	private Context context;
	private LayoutInflater inflater;

	private final class Holder {
		CircleImageView face;
		TextView name;
		TextView time;
		TextView content;
	}

	public SearchChatListAdapter(List<SearchChatBean> list, Context context) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// A null list shows no rows.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Ids are positions, so they don't stay tied to a result when the list changes.
	 */
	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		Holder holder;
		if (convertView != null) {
			view = convertView;
			// A recycled view always carries the Holder set in the else branch.
			holder = (Holder) view.getTag();
		} else {
			holder = new Holder();
			view = inflater.inflate(R.layout.search_chat_item, null);
			holder.face = (CircleImageView) view.findViewById(R.id.search_chat_face);
			holder.name = (TextView) view.findViewById(R.id.search_chat_name);
			holder.time = (TextView) view.findViewById(R.id.search_chat_time);
			holder.content = (TextView) view.findViewById(R.id.search_chat_content);
			view.setTag(holder);
		}
		SearchChatBean bean = list.get(position);
		// Without a headlogo the default face is set explicitly, so a recycled row doesn't keep
		// the previous result's avatar.
		if (bean.getHeadlogo() != null) {
			holder.face.setImageUrl(bean.getHeadlogo(), R.drawable.face, R.drawable.face);
		} else {
			holder.face.setImageDrawable(context.getResources().getDrawable(R.drawable.face));
		}
		holder.name.setText(bean.getName());
		holder.time.setText(bean.getTime());
		holder.content.setText(bean.getContent());
		return view;
	}
}
