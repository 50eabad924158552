/*
 * Adapts a list of FileBean entries to list rows that show only the file name. It borrows
 * ShowReceiveNoticeGridViewAdp.FileViewHolder, filling just tv_fileName and filedata and leaving
 * iv_image null. setData swaps the list reference without notifying.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;

import java.util.ArrayList;

public class ShowReceiveNoticeListViewAdp extends BaseAdapter {
	public ArrayList<FileBean> files;
	public Context ctx;
	private LayoutInflater inflater;

	public ShowReceiveNoticeListViewAdp(Context c) {
		this.ctx = c;
		this.inflater = LayoutInflater.from(c);
	}

	public void setData(ArrayList<FileBean> data) {
		this.files = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked to read it.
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
		ShowReceiveNoticeGridViewAdp.FileViewHolder viewHolder = null;
		FileBean fb = files.get(position);
		View view = convertView;
		if (view == null) {
			viewHolder = new ShowReceiveNoticeGridViewAdp.FileViewHolder();
			view = this.inflater.inflate(
					R.layout.item_showreceivenotice_listview, null);
			viewHolder.tv_fileName = (TextView) view
					.findViewById(R.id.fileName);
			// The holder is stored in the tag so a recycled row skips the view lookup; in the else
			// branch, convertView and view are the same object.
			view.setTag(viewHolder);
		} else {
			viewHolder = ((ShowReceiveNoticeGridViewAdp.FileViewHolder) convertView
					.getTag());
		}
		viewHolder.filedata = fb;
		viewHolder.tv_fileName.setText(fb.FileName);
		return view;
	}
}
