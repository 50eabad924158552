/*
 * Adapter that renders a grid of received attachments, each cell holding an image view and a file
 * name. setData supplies the list. getView reuses cells through a FileViewHolder kept as the view
 * tag, loads FileUrl into the image, and for files that are not images replaces it with a type
 * icon. The icon is chosen from the MIME type that FileUtils derives from the file name.
 */
package cn.dortanor.ybt.activity.notice.receive;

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

/**
 * 显示收到的附件列表gridview adp
 * 
 */
public class ShowReceiveNoticeGridViewAdp extends BaseAdapter{

	private LayoutInflater inflater;
	public ArrayList<FileBean> files ;
	public Context ctx ;
	private int itemWidth;

	/**
	 * Stores the cell width. The other constructor leaves itemWidth at 0.
	 */
	public ShowReceiveNoticeGridViewAdp(Context context,int Width) {
		inflater = LayoutInflater.from(context);
		this.ctx = context ;
		itemWidth = Width;
	}
	
	public ShowReceiveNoticeGridViewAdp(Context context) {
		inflater = LayoutInflater.from(context);
		this.ctx = context ;
	}

	// 设置数据
	public void setData(ArrayList<FileBean> files) {
		this.files = files;
	}

	@Override
	public int getCount() {
		return files == null ? 0 : files.size();
	}

	@Override
	public Object getItem(int arg0) {
		return files == null ? null : files.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		final FileBean file = files.get(position);
		FileViewHolder holder = null;
		if (contentView == null) {
			holder = new FileViewHolder();
			contentView = inflater.inflate(
					R.layout.item_showreceivenotice_gridview, null);

			holder.iv_image = (LoadImageView) contentView
					.findViewById(R.id.fileImage);
			holder.tv_fileName = (TextView) contentView
					.findViewById(R.id.fileName);
			
			contentView.setTag(holder);
		} else {
			holder = (FileViewHolder) contentView.getTag();
		}
		// The URL is set for every file first; for a file that is not an image, the type icon
		// below then replaces it.
		holder.iv_image.setImageUrl(file.FileUrl);  
		holder.filedata=file; 
		// FileType 1 marks an image, which shows no name under the picture.
		if (file.FileType == 1) { // 图片
			holder.tv_fileName.setText("");			
		} else {
			holder.tv_fileName.setText(file.FileName);
			String type = FileUtils.getMIMETypeByName(file.FileName);

			// Checks run in order and the first match wins. For example, "application/pdf"
			// contains "pdf" and gets the pdf icon, and a type ending in "-compress" gets the zip
			// icon.
			if (type.contains("application/msword")
					|| type.contains("application/vnd.ms-works")) {
				holder.iv_image.setImageResource(R.drawable.icon_doc);
			} else if (type.contains("ms-powerpoint")) {
				holder.iv_image.setImageResource(R.drawable.icon_ppt);
			} else if (type.contains("pdf")) {
				holder.iv_image.setImageResource(R.drawable.icon_pdf);
			} else if (type.contains("-compress")) {
				holder.iv_image.setImageResource(R.drawable.icon_zip);
			} else if (type.contains("audio")) {
				holder.iv_image.setImageResource(R.drawable.icon_music);
			} else if (type.contains("video")) {
				holder.iv_image.setImageResource(R.drawable.icon_film);
			} else {
				holder.iv_image.setImageResource(R.drawable.icon_other);
			}
		}

		return contentView;
	}

	/**
	 * Caches the two view lookups for a recycled cell, and records in filedata the file last bound
	 * to it.
	 */
	public static class FileViewHolder {
		public LoadImageView iv_image;
		public TextView tv_fileName;
		public FileBean filedata;
	}

}
