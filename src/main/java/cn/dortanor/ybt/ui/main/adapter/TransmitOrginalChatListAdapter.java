/*
 * Builds the rows of a list of chat entries that can be picked as a forward target. getView is
 * called once per visible row and reuses recycled views through a Holder kept in the view tag.
 * Each row shows the entry name and a background set from the pinned flag. The avatar is chosen
 * first by message type code, then from the image URL, and otherwise falls back to the default
 * face icon.
 */
package cn.dortanor.ybt.ui.main.adapter;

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

/** 
 * 转发—— 主页列表adapter
 */
public class TransmitOrginalChatListAdapter extends BaseAdapter {
	
	/**
	 * Created once from the constructor's context and used to inflate each new row view.
	 */
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call, so it carries no state from one row to the next.
	 */
	private Holder holder;
	private Context context;
	/**
	 * The caller's list reference is kept as is, so getCount and getView read whatever that list
	 * holds at the time of the call.
	 */
	private List<MessageMainBean> list;
	public TransmitOrginalChatListAdapter(List<MessageMainBean> list,Context context) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Returns the position itself rather than the bean; callers that need the row data must index
	 * the list with it.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row to reuse, so a row is inflated and its
		// Holder is stored as the view tag; otherwise the Holder saved in the tag is reused.
		if (convertView == null) { 
			convertView = inflater.inflate(R.layout.transmit_orginalchatlist_item, null);
			holder = new Holder();
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			holder.head_img = (CircleImageView) convertView.findViewById(R.id.head_img);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MessageMainBean bean = list.get(position);
		// The pinned flag is a string: "0" gives a white row and "1" the pinned color; for any
		// other value this call sets no background.
		if(bean.getMessage_top().equals("0")) {//未置顶
			convertView.setBackgroundResource(R.color.white);
		}else if(bean.getMessage_top().equals("1")) {//已置顶
			convertView.setBackgroundResource(R.color.message_top_color);
		}
		holder.item_name.setText(bean.getMessage_name());
		// The avatar tag starts as "0" and is changed to "face" only when the default face icon is
		// shown below.
		holder.head_img.setTag("0"); 
 		// Type codes win over the image URL, so a bean of type "9" gets the assistant notice icon
 		// even when it has an image address.
 		if(bean.getMessage_type().equals("10")) {
			holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_notice));
		}else if(bean.getMessage_type().equals("9")){
			holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_notice_assistants));
		}else if(bean.getMessage_type().equals("2")) { 
			holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_qunchat_class));
		}else if(bean.getMessage_type().equals("3")) {
			holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_qunchat_zijian));
		}else if(bean.getMessage_type().equals("7")) {
			holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.firstparent_logo));
		}else if (bean.getMessage_image() != null && bean.getMessage_image().length()>1){
			holder.head_img.setImageUrl(bean.getMessage_image(), R.drawable.icon_face, R.drawable.icon_face);
        }else {   
        	holder.head_img.setTag("face");
        	holder.head_img.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_face));
        }
		return convertView;
	}
	 
	private final class Holder {
		CircleImageView head_img;
		TextView item_name;
	}
}
