/*
 * Feeds a grid of notice attachments: setData supplies the FileBean list, and getView binds each
 * entry to a recycled cell that holds an image view and a name label. Images (FileType 1) show
 * their FileUrl with an empty label. Any other type shows its file name and a fixed icon picked
 * from the MIME type looked up from that name.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.util.FileUtils;

import java.util.ArrayList;

public class ShowSendNoticeGridViewAdp extends BaseAdapter{

	private LayoutInflater inflater;
	public Context ctx;
	public ArrayList<FileBean> files;
	
	/**
	 * Set only by the two-argument constructor; the one-argument constructor leaves it 0.
	 */
	private int itemWidth;
	public static class FileViewHolder{
		/**文件名*/
		public TextView tv_fileName;
		public LoadImageView iv_image;
		public FileBean filedata;
	}
	public ShowSendNoticeGridViewAdp(Context ctx,int width){
		inflater=LayoutInflater.from(ctx);
		this.ctx=ctx;
		this.itemWidth=width;
	}
	public ShowSendNoticeGridViewAdp(Context ctx){
		inflater=LayoutInflater.from(ctx);
		this.ctx=ctx;
	}
	
	/**
	 * Stores the list by reference and does not tell the grid that the data changed. Until this is
	 * called, getCount reports 0 and getItem returns null.
	 */
	public void setData(ArrayList<FileBean> files){
		this.files=files;
	}
	
	@Override
	public int getCount() {
		if(null==files){
			return 0;
		}
		return files.size();
	}
	@Override
	public Object getItem(int position) {
		if(null==files){
			return null;
		}
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView is only reached for positions below getCount, so files is non-null here.
		final FileBean file=files.get(position);
		FileViewHolder holder=null;
		if(convertView==null){
			holder=new FileViewHolder();
			convertView=inflater.inflate(R.layout.item_showsendnotice_gridview, null);
			holder.iv_image=(LoadImageView) convertView.findViewById(R.id.fileImage);
			holder.tv_fileName=(TextView) convertView.findViewById(R.id.fileName);
			convertView.setTag(holder);
		}else{
			holder=(FileViewHolder) convertView.getTag();
		}
		holder.iv_image.setImageUrl(file.FileUrl);
		// Reset on every bind because a recycled cell still carries the file of the position it
		// showed before.
		holder.filedata=file;
		if(file.FileType==1){//type 1是图片，其他类型都是文件，显示小图标
			String fileName = "";
			holder.tv_fileName.setText(fileName);
		}else{
			holder.tv_fileName.setText(file.FileName);
			String mimeType = FileUtils.getMIMETypeByName(file.FileName);
			// The branches are tested in order and the first match wins, so a type containing both
			// "audio" and "video" gets the music icon. Anything unmatched falls through to
			// icon_other.
			if (mimeType.contains("application/msword")||mimeType.contains("application/vnd.ms-works")) {
				holder.iv_image.setImageResource(R.drawable.icon_doc);
			} else if (mimeType.contains("ms-powerpoint")) {
				holder.iv_image.setImageResource(R.drawable.icon_ppt);
			} else if (mimeType.contains("pdf")) {
				holder.iv_image.setImageResource(R.drawable.icon_pdf);
			} else if (mimeType.contains("-compress")) {
				holder.iv_image.setImageResource(R.drawable.icon_zip);
			} else if(mimeType.contains("audio")){
				holder.iv_image.setImageResource(R.drawable.icon_music);
			} else if(mimeType.contains("video")){
				holder.iv_image.setImageResource(R.drawable.icon_film);
			} else{
				holder.iv_image.setImageResource(R.drawable.icon_other);
			}
		}
		return convertView;
	}
	public void destory(){
	}

}
