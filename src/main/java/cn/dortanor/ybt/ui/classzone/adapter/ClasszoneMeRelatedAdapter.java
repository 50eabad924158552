/*
 * Fills a list of class-zone notifications for the current user. Each row shows who acted, whether
 * it was a like or a text reply, and a preview of the post it refers to. getView reuses inflated
 * rows through a ViewHolder stored in the view's tag. For that reason every branch sets each
 * badge, colour and visibility it touches explicitly, rather than relying on layout defaults. The
 * preview shows the post's picture if there is one, marked as a video when the message type is 3.
 * Failing that it shows the post's text, and it hides everything when both are empty.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import cn.dortanor.ybt.ui.classzone.entity.CzMeRelated;
import cn.dortanor.commonlib.util.TimeUtil;

import java.util.List;

public class ClasszoneMeRelatedAdapter extends BaseAdapter{
	Context context;
	List<CzMeRelated> list;
	
	public ClasszoneMeRelatedAdapter(Context c,List<CzMeRelated> list){
		this.context=c;
		this.list=list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			// A row is inflated only when the list offers nothing to recycle; otherwise the cached
			// holder saves repeating the findViewById lookups.
			convertView=LayoutInflater.from(context).inflate(R.layout.item__classzone_me_related, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		CzMeRelated czpaper=list.get(position);
		// A null entry leaves the row exactly as it was last bound.
		if(czpaper!=null){
			holder.name.setText(czpaper.getUser_name());
			// Class teachers get a badge drawn to the right of their name. Anyone else gets the
			// slot cleared, so a recycled row cannot keep an earlier teacher's badge.
			if(1==czpaper.getIs_class_teacher()){
				Drawable drawable= context.getResources().getDrawable(R.drawable.classzone_list_master_icon);
				// 这一步必须要做,否则不会显示.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				holder.name.setCompoundDrawables(null, null, drawable, null);
			}else{
				holder.name.setCompoundDrawables(null, null, null, null);
				
			}
			// User type 0 is drawn in orange and any other type in green.
			if(0==czpaper.getJxlx_user_type()){
				holder.name.setTextColor(Color.parseColor("#ff9900"));  
			}else{
				holder.name.setTextColor(Color.parseColor("#4f977b")); 
			}
			holder.head_iv.setImageUrl(czpaper.getAvtar(),R.drawable.face,R.drawable.face);
			
			// Type 1 shows only the like icon and no text; any other type shows its content text
			// and hides the icon.
			if(1==czpaper.getType()){
				holder.zan_iv.setVisibility(View.VISIBLE);
				holder.content_tv.setVisibility(View.GONE);
			}else{
				holder.content_tv.setText(czpaper.getContent());
				holder.zan_iv.setVisibility(View.GONE);
				holder.content_tv.setVisibility(View.VISIBLE);
			}
			// The picture preview takes priority: when a picture URL exists, the text preview is
			// hidden even if the post also has text.
			if(!TextUtils.isEmpty(czpaper.getPic_url())){
				holder.from_iv.setImageUrl(czpaper.getPic_url());
				holder.from_iv.setVisibility(View.VISIBLE);
				holder.from_tv.setVisibility(View.GONE);
				// Message type 3 adds the video marker over the picture; any other type hides it.
				if(3==czpaper.getQ_msg_type()){
					holder.from_video_iv.setVisibility(View.VISIBLE);
				}else{
					holder.from_video_iv.setVisibility(View.GONE);
				}
			}else{
				if(!TextUtils.isEmpty(czpaper.getQ_msg_content())){
					holder.from_tv.setText(czpaper.getQ_msg_content());
					holder.from_tv.setVisibility(View.VISIBLE);
					holder.from_iv.setVisibility(View.GONE);
					holder.from_video_iv.setVisibility(View.GONE);
				}else{
					// With neither a picture nor text, all three preview views are hidden.
					holder.from_tv.setVisibility(View.GONE);
					holder.from_iv.setVisibility(View.GONE);
					holder.from_video_iv.setVisibility(View.GONE);
				}
			}
			holder.from_organ_tv.setText(czpaper.getQ_name());
			// The raw creation date goes through TimeUtil to get the list's display form.
			holder.time.setText(TimeUtil.messageMainShowDate(czpaper.getCreatedate()));
		}
		return convertView;
	}
	
	
	/**
	 * Resolves every child view once per inflated row, so rebinding only has to set data.
	 */
	public static class ViewHolder {
		public View rootView;
		public CircleImageView head_iv;
		public TextView name;
		public TextView content_tv;
		public ImageView zan_iv;
		public LoadImageView from_iv;
		public TextView from_tv;
		public ImageView from_video_iv;
		public LinearLayout content_layout;
		public TextView time;
		public TextView from_organ_tv;
		public ViewHolder(View rootView) {
			this.rootView = rootView;
			this.head_iv = (CircleImageView) rootView.findViewById(R.id.item_related_head_iv);
			this.name = (TextView) rootView.findViewById(R.id.item_related_name);
			this.content_tv = (TextView) rootView.findViewById(R.id.item_related_content_tv);
			this.zan_iv = (ImageView) rootView.findViewById(R.id.item_related_zan_iv);
			this.from_iv = (LoadImageView) rootView.findViewById(R.id.item_related_from_iv);
			this.from_tv = (TextView) rootView.findViewById(R.id.item_related_from_tv);
			this.from_video_iv = (ImageView) rootView.findViewById(R.id.item_related_from_video_iv);
			this.content_layout = (LinearLayout) rootView.findViewById(R.id.item_related_content_layout);
			this.time = (TextView) rootView.findViewById(R.id.item_related_time);
			this.from_organ_tv = (TextView) rootView.findViewById(R.id.item_related_from_organ_tv);
		}
	}
}
