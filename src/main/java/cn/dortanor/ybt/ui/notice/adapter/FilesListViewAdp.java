/*
 * List adapter that shows one file name per path string, with a delete marker that showDel and
 * hidDel switch on or off for every row at once. setDatas keeps the caller's list by reference and
 * redraws; getView reuses recycled rows through their holder tag.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.log.YBTLog;

import java.util.ArrayList;

public class FilesListViewAdp extends BaseAdapter {
	private ArrayList<String> datas;
	private LayoutInflater inflater;
	private Context ctx;
	/**
	 * Applies to all rows; the toggles redraw immediately.
	 */
	private boolean isDelFlag=false;
	
	public FilesListViewAdp(Context ctx) {
		this.ctx = ctx;
		inflater = LayoutInflater.from(ctx);
	}
	
	public void showDel()
	{
		isDelFlag=true;
		notifyDataSetChanged();
	}
	public void hidDel()
	{
		isDelFlag=false;
		notifyDataSetChanged();
	}
	
	public ArrayList<String> getDatas() {
		return datas;
	}


	public void setDatas(ArrayList<String> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		if (datas==null) return 0;
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		if (datas==null) return null;
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		FileViewHolder holder = null;
		
		// getView assumes datas is set; getCount returns 0 while it is null, so this is not
		// reached then.
		final String path = datas.get(position);
		YBTLog.d("ybt", "item="+path);
		// Only a missing convertView is inflated; recycled rows get their holder back from the
		// tag, so both fields must be reset on every call.
		if (convertView==null) {
			holder = new FileViewHolder();
			view = inflater.inflate(R.layout.item_sendnotice_listview, null);
			holder.tv_fileName = (TextView) view.findViewById(R.id.fileName);
			holder.iv_del=(ImageView) view.findViewById(R.id.iv_delflag);
			view.setTag(holder);
		}else {
			view=convertView;
			holder = (FileViewHolder) view.getTag();
		}
		
		// Set on every call because a recycled row may still have the previous visibility.
		if (isDelFlag) {
			holder.iv_del.setVisibility(View.VISIBLE);
		}else {
			holder.iv_del.setVisibility(View.INVISIBLE);
		}
		//设置数据
		holder.tv_fileName.setText(FileUtils.getFileName(path));
			
		return view;
	}
	
	private class FileViewHolder
	{
		public TextView tv_fileName;
		public ImageView iv_del;
	}
}
