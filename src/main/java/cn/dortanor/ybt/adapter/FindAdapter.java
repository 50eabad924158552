/*
 * Shows a list of app entries, each row with the app's name and a logo loaded from its image URL.
 * Rows reuse a Holder stored as the view's tag. An entry with a null or empty URL shows the
 * bundled notice-assistant icon instead.
 */
package cn.dortanor.ybt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.AppInfoBean;

import java.util.List;

public class FindAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<AppInfoBean> list;
	private Holder holder;
	
	public FindAdapter(List<AppInfoBean> list,Context context){
		this.list=list;
		this.context=context;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the AppInfoBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// Inflated with a null parent; the holder is created only for fresh rows and fetched
			// from the tag otherwise.
			convertView=inflater.inflate(R.layout.find_applist_item, null);
			holder=new Holder();
			holder.tv_item_name=(TextView)convertView.findViewById(R.id.tv_app_plus_description);
			holder.iv_item_logo=(LoadImageView)convertView.findViewById(R.id.iv_app_plus_image);
			convertView.setTag(holder);
		}else{
			holder=(Holder)convertView.getTag();
		}
        AppInfoBean item=list.get(position);
        holder.tv_item_name.setText(item.getName());
        // Both branches set the logo, so a recycled row never keeps the previous entry's image.
        if(item.getImageUrl()!=null&&!("").equals(item.getImageUrl())){
        	holder.iv_item_logo.setImageUrl(item.getImageUrl());
        }else{
        	holder.iv_item_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_notice_assistants));
        }
        holder.iv_item_logo.setBackgroundResource(R.color.white);//加白色背景
        holder.iv_item_logo.setBackgroundColor(0);//去除背景色
		return convertView;
	}
	
	private final class Holder{
		LoadImageView iv_item_logo;
		TextView tv_item_name;
	}
}
