/*
 * Adapts a list of FileBean entries to grid cells holding an image and a file name. getView reuses
 * a cell through the FileViewHolder stored in the view tag and loads the file's URL into the
 * image. For files whose FileType is not 1, it then shows the name and sets an icon chosen from
 * the MIME type looked up by name. setData only swaps the list reference; the caller decides when
 * to notify.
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

public class ShowReceiveNoticeGridViewAdp extends BaseAdapter {

	public ArrayList<FileBean> files;

	private LayoutInflater inflater;
	public Context ctx;
	private int itemWidth;

	public ShowReceiveNoticeGridViewAdp(Context c, int itemWidth) {
		this.inflater = LayoutInflater.from(c);
		this.ctx = c;
		this.itemWidth = itemWidth;
	}

	public ShowReceiveNoticeGridViewAdp(Context c) {
		this.inflater = LayoutInflater.from(c);
		this.ctx = c;
	}

	public void setData(ArrayList<FileBean> files) {
		this.files = files;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so the list view asks getView for no positions.
		if (files == null)
			return 0;
		return files.size();
	}

	@Override
	public Object getItem(int position) {

		if (files == null)
			return null;
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder viewHolder = null;
		FileBean fb = files.get(position);
		View view = convertView;
		if (view == null) {
			viewHolder = new FileViewHolder();
			view = this.inflater.inflate(
					R.layout.item_showreceivenotice_gridview, null);

			viewHolder.iv_image = (LoadImageView) view
					.findViewById(R.id.fileImage);
			viewHolder.tv_fileName = (TextView) view
					.findViewById(R.id.fileName);
			view.setTag(viewHolder);
		} else {
			viewHolder = ((FileViewHolder) convertView.getTag());
		}
		viewHolder.iv_image.setImageUrl(fb.FileUrl);
		viewHolder.filedata = fb;

		
		// FileType 1 keeps the URL image and an empty name; any other type gets its name and a
		// type icon.
		if (fb.FileType == 1) {
			viewHolder.tv_fileName.setText("");
		} else {
			viewHolder.tv_fileName.setText(fb.FileName);
			String type = FileUtils.getMIMETypeByName(fb.FileName);
			// Checks run in order and the first match wins. A type such as application/pdf fails
			// the Word and PowerPoint tests and gets icon_pdf, while a type matching none of them
			// gets icon_other.
			if (type.contains("application/msword")
					|| type.contains("application/vnd.ms-works")) {
				viewHolder.iv_image.setImageResource(R.drawable.icon_doc);
			} else {
				if (type.contains("ms-powerpoint")) {
					viewHolder.iv_image.setImageResource(R.drawable.icon_ppt);
				} else {
					if (type.contains("pdf")) {
						viewHolder.iv_image.setImageResource(R.drawable.icon_pdf);
					} else {
						if (type.contains("-compress")) {
							viewHolder.iv_image.setImageResource(R.drawable.icon_zip);
						} else {
							if (type.contains("audio")) {
								viewHolder.iv_image.setImageResource(R.drawable.icon_music);
							} else {
								if (type.contains("video")) {
									viewHolder.iv_image.setImageResource(R.drawable.icon_film);
								}else{
									viewHolder.iv_image.setImageResource(R.drawable.icon_other);
								}
							}
						}
					}
				}
			}
		}

		return view;
	}

	/**
	 * Shared with ShowReceiveNoticeListViewAdp, which fills only tv_fileName and filedata.
	 */
	public static class FileViewHolder {
		public LoadImageView iv_image;
		public TextView tv_fileName;
		public FileBean filedata;
	}

}
