/*
 * Shows class albums as rows holding a title, the picture count in parentheses and a cover image.
 * A click on a row sends message what=1 to the Handler with the row index in a Bundle under
 * "position". setCoverChg switches on a mode in which covers are hidden.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.common.service.classAlbum.ClassAlbum;

import java.util.List;

/**
 * 
 * 班级圈相册Adapter
 * 
 */
public class ClassAlbumAdapter extends BaseAdapter {

	private List<ClassAlbum> list;
	private Context context;
	private LayoutInflater inflater;
	private final class Holder {
		RelativeLayout rl_album;
		TextView tv_album_title;
		TextView tv_album_pics_count;
		LoadImageView iv_album_logo;
	}
	private Handler handler;
	/**
	 * When true, getView hides the cover on each row it binds.
	 */
	private boolean isCoverChg=false;
	
	public ClassAlbumAdapter(List<ClassAlbum> list, Context cxt, Handler handler) {
		super();
		this.list = list;
		this.context = cxt;
		this.inflater = LayoutInflater.from(cxt);
		this.handler = handler;
	}

	public void setCoverChg(boolean isCoverChg) {
		this.isCoverChg = isCoverChg;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder hold;
		if (convertView == null) {
			hold = new Holder();
			convertView = inflater.inflate(R.layout.classzone_album_adapter, null);
			hold.rl_album = (RelativeLayout) convertView.findViewById(R.id.rl_album);
			hold.tv_album_title = (TextView) convertView.findViewById(R.id.tv_album_title);
			hold.tv_album_pics_count = (TextView) convertView.findViewById(R.id.tv_album_pics_count);
			hold.iv_album_logo = (LoadImageView) convertView.findViewById(R.id.iv_album_logo);
			convertView.setTag(hold);
		} else {
			hold = (Holder) convertView.getTag();
		}

		hold.tv_album_title.setText(list.get(position).name);
		// For example, num 12 displays as "(12)".
		hold.tv_album_pics_count.setText("("+list.get(position).num+")");
		// An album with pictures loads its cover from the file endpoint; file_id "abc" gives
		// METHOD_CLASSZONE_FILE_GET + "abc&imgsize=m". An empty album shows the default background
		// and clears the drawable, so a recycled row does not keep another album's cover.
		if(list.get(position).num > 0){
			hold.iv_album_logo.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET+ list.get(position).file_id + "&imgsize=m");
		}else{
			hold.iv_album_logo.setBackgroundResource(R.drawable.classzone_album_cover_default);
			hold.iv_album_logo.setImageDrawable(null);
		}
		if(isCoverChg){
			hold.iv_album_logo.setVisibility(View.GONE);
		}
		// A new listener is made on each bind and captures the current position, so a recycled row
		// reports the album it now shows.
		hold.rl_album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The receiving handler reads the index back from the Bundle key "position".
				Message m =handler.obtainMessage(1);
				Bundle d = new Bundle();
				d.putInt("position", position);
				m.setData(d);
                handler.sendMessage(m);
			}
		});
		return convertView;
	}

}
