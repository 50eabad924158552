/*
 * Lists chat conversations from MessageMainBean entries for a share picker, each row showing a
 * name and an avatar. Rows are recycled through a Holder kept in the view tag. The background
 * follows the bean's message_top value, and the avatar is a bundled icon for certain message type
 * codes, otherwise a remote image or a default face.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.main.bean.MessageMainBean;

import java.util.List;

public class ShareOrginalChatListAdapter extends BaseAdapter {


	private List<MessageMainBean> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call, so it only holds the holder of the row currently being
	 * bound.
	 */
	private Holder holder;


	public ShareOrginalChatListAdapter(List<MessageMainBean> list, Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {

		// Only a new row is inflated and has its views looked up. A recycled row gets its holder
		// back from the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.transmit_orginalchatlist_item, null);
			holder = new Holder();
			holder.item_name = (TextView) view.findViewById(R.id.item_name);
			holder.head_img = (CircleImageView) view.findViewById(R.id.head_img);
			view.setTag(holder);
		}else{
			holder = (Holder) view.getTag();
		}
		final MessageMainBean bean = list.get(position);
		// Only "0" and "1" set a background. Any other value leaves the background that the
		// recycled view already carried.
		if(bean.getMessage_top().equals("0")){
			view.setBackgroundResource(R.color.white);
		}else if(bean.getMessage_top().equals("1")){
			view.setBackgroundResource(R.color.message_top_color);
		}
		holder.item_name.setText(bean.getMessage_name());
		// The tag is reset to "0" on each bind and set to "face" only in the default-avatar
		// branch, so a recycled view never keeps a stale "face" marker.
		holder.head_img.setTag("0");
		// Types "10", "9", "2", "3" and "7" each map to a fixed bundled drawable. Every other type
		// falls through to message_image.
		if(bean.getMessage_type().equals("10")){
			holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_notice));
		}else if(bean.getMessage_type().equals("9")){
			holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_notice_assistants));
		}else if(bean.getMessage_type().equals("2")){
			holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_qunchat_class));
		}else if(bean.getMessage_type().equals("3")){
			holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_qunchat_zijian));
		}else if(bean.getMessage_type().equals("7")){
			holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.firstparent_logo));
		}else{
			// A non-null image URL is loaded with icon_face as both placeholders. A null URL shows
			// icon_face directly and is the only case tagged "face".
			if(bean.getMessage_image()!=null) {
				holder.head_img.setImageUrl(bean.getMessage_image(),R.drawable.icon_face,R.drawable.icon_face);
			}else{
				holder.head_img.setTag("face");
				holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_face));
			}
		}
		return view;
	}

	private final class Holder{
		TextView item_name;
		CircleImageView head_img;
	}
}
