package cn.dortanor.ybt.ui.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.ui.square.entity.TopicRemind;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.textView.EmoticonsTextView;

import java.util.List;

/**
 * Rows come straight from the list passed in, not a copy. Changes to that list show only after
 * notifyDataSetChanged.
 */
public class TopicMsgRemindAdapter extends BaseAdapter {
	Context context;
	List<TopicRemind> list;
	public TopicMsgRemindAdapter(Context context , List<TopicRemind> list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is reordered or
		// shrunk.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Rows are recycled. A holder is built only for a freshly inflated view and is read back
		// from the tag after that.
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_msg_remind, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		TopicRemind bean = list.get(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		//	名字
		holder.itemRemindName.setText(bean.getYbtName());
		holder.itemRemindHeadIv.setImageUrl( bean.getYbtAvatar(), R.drawable.face , R.drawable.face );
		
		//	消息类型  1:赞  其他：评论
		if(1==bean.getType()){
			// Both branches set the visibility of both views, because a recycled row may still
			// show the other message type.
			holder.itemRemindZanIv.setVisibility(View.VISIBLE);
			holder.itemRemindContentTv.setVisibility(View.GONE);
		}else{
			holder.itemRemindContentTv.setText(bean.getContent());
			holder.itemRemindZanIv.setVisibility(View.GONE);
			holder.itemRemindContentTv.setVisibility(View.VISIBLE);
		}
		
		//	内容，是文字还是图片
		if( ! TextUtils.isEmpty(bean.getPicUrl()) ){
			holder.itemRemindFromIv.setImageUrl(bean.getPicUrl());
			// The image and the text view are likewise both set in each branch, so no recycled row
			// keeps a stale picture or text.
			holder.itemRemindFromIv.setVisibility(View.VISIBLE);
			holder.itemRemindFromTv.setVisibility(View.GONE);
		}else{
			holder.itemRemindFromTv.setText(bean.getMsgContent());
			holder.itemRemindFromTv.setVisibility(View.VISIBLE);
			holder.itemRemindFromIv.setVisibility(View.GONE);
		}
		
		// 话题名字
		holder.itemRemindTopicName.setText("#" + bean.getTopicName() + "#");
		
		// 最后的时间
		holder.itemRemindTime.setText(TimeUtil.messageMainShowDate(bean.getCreatedate(), TimeUtil.StringToTimestamp(bean.getCreatedate())));
		return convertView;
	}
	

	/**
	 * Caches the findViewById lookups once per inflated row so getView does not repeat them.
	 */
	public static class ViewHolder{
		
		/** 根view */
		public View rootView;
		/** 头像 */
		public CircleImageView itemRemindHeadIv;
		/** 名字 */
		public TextView itemRemindName;
		/**评论、赞*/
		public EmoticonsTextView itemRemindContentTv;
		/** 赞 */
		public ImageView itemRemindZanIv;
		/** 图片 */
		public LoadImageView itemRemindFromIv;
		/** 内容*/
		public TextView itemRemindFromTv;
		/**评论Layout*/
		public LinearLayout itemRemindContentLayout;
		/** 时间 */
		public TextView itemRemindTime;
		/** 话题名 */
		public TextView itemRemindTopicName;
		
		public ViewHolder(View rootView){
			this.rootView = rootView;
			itemRemindHeadIv = (CircleImageView) rootView.findViewById(R.id.item_remind_head_iv);
			itemRemindName = (TextView) rootView.findViewById(R.id.item_remind_name);
			itemRemindContentTv = (EmoticonsTextView) rootView.findViewById(R.id.item_remind_content_tv);
			itemRemindZanIv = (ImageView) rootView.findViewById(R.id.item_remind_zan_iv);
			itemRemindFromIv = (LoadImageView) rootView.findViewById(R.id.item_remind_from_iv);
			itemRemindFromTv = (TextView) rootView.findViewById(R.id.item_remind_from_tv);
			itemRemindContentLayout = (LinearLayout) rootView.findViewById(R.id.item_remind_content_layout);
			itemRemindTime = (TextView) rootView.findViewById(R.id.item_remind_time);
			itemRemindTopicName = (TextView) rootView.findViewById(R.id.item_remind_topic_name);
	}
	}
}
