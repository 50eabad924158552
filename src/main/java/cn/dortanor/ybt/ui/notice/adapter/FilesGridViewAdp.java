/*
 * Grid adapter over a list of strings, where each entry is either a file path or URL, or one of
 * three marker strings that draw an add button, a delete button or an empty padding cell. flag
 * decides which buttons may be appended. setShowDelFlag switches between a normal mode, where the
 * buttons are appended, and a delete-mark mode, where the buttons are removed and blanks pad the
 * last row up to headInOneRow. Every add and remove acts in place on the list given to setDatas,
 * so the caller's list and getDatas contain the markers. getView picks a thumbnail from a decoded
 * local image, an icon chosen by MIME type, or an image URL.
 */
package cn.dortanor.ybt.ui.notice.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.ybt.log.YBTLog;

import java.util.ArrayList;
import java.util.Iterator;

public class FilesGridViewAdp extends BaseAdapter {
	private ArrayList<String> datas;
	private LayoutInflater inflater;
	public Context ctx;
	/**
	 * When true, real file cells show the iv_meihua overlay; setting it does not refresh the grid
	 * by itself.
	 */
	private boolean isEdit=false;
	/**
	 * True means delete marks are shown on file cells and the add/delete buttons are taken out of
	 * the list.
	 */
	private boolean showDelFlag=false;
	
	/**
	 * Allowed values for flag; only flag_add and flag_all let addAddItem append, and only flag_del
	 * and flag_all let addDelItem append.
	 */
	public static int flag_normal=0;//默认值
	public static int flag_add=1;//显示添加按钮
	public static int flag_del=2;//显示删除按钮
	public static int flag_all=3;//显示添加和删除按钮
	/**
	 * Marker entries are recognised with equals, so a real path equal to one of these strings
	 * would be drawn as a button or blank.
	 */
	public static String addFlag="####";//添加按钮的标志符
	public static String deleFlag="----";//删除按钮的标志符
	public static String blankFlag="||||";//空白的标志符
	public int flag=0;
	/**
	 * Cells per grid row; addBlankItem uses it as a modulus, so it must not be 0 or that call
	 * throws ArithmeticException.
	 */
	private int headInOneRow;
	private int allItemCount;
	
	/**
	 * datas is not set here; until setDatas is called, every add and remove helper returns at once
	 * and getCount is 0.
	 */
	public FilesGridViewAdp(Context ctx,int flag,boolean showDelFlag,int headInOneRow) {
		this.ctx = ctx;
		inflater = LayoutInflater.from(ctx);
		this.headInOneRow=headInOneRow;
		this.flag = flag;
		this.showDelFlag = showDelFlag;
	}
	
	public boolean isShowDelFlag() {
		return showDelFlag;
	}
	public void isEdit(boolean flag)
	{
		this.isEdit = flag;
	}
	/**
	 * In normal mode the add marker is appended before the delete marker and the blanks are then
	 * removed, leaving items, add, delete at the end of the list. In delete-mark mode the two
	 * buttons go first, so the padding counts only real entries.
	 */
	public void setShowDelFlag(boolean showDelFlag) {
		this.showDelFlag = showDelFlag;
		if (!this.showDelFlag) {//不显示删除标记时，加上添加和删除按钮
			addAddItem();
			addDelItem();//若需要删除才则添加删除按钮
			delBlankItem();
		}else {//显示删除标记时，去掉按钮
			delAddItem();
			delDelItem();
			addBlankItem();//添加空白补齐
		}
		notifyDataSetChanged();
	}  
	
	/**
	 * 若有一行空出的位置，则添加空白来填补！
	 * */
	public void addBlankItem()
	{
		if(datas==null) return;
		allItemCount=datas.size();
		int headcount=0;
		// Example with headInOneRow 4: 6 entries give 6 % 4 = 2 and 2 blanks, for 8 cells; 8
		// entries divide evenly and get 4 blanks, a whole extra row.
		if (allItemCount%headInOneRow==0) {//整除
			headcount=headInOneRow;
		}else {
			headcount=headInOneRow-allItemCount%headInOneRow;
		}
		for (int i = 0; i < headcount; i++) {
			YBTLog.d("ybt", "add blank");
			String fl=new String(blankFlag);
			datas.add(fl);
		}
	}
	
	/**
	 * 将空白从集合中删除
	 * */
	public void delBlankItem()
	{
		if(datas==null) return;
		// Removing through the iterator avoids ConcurrentModificationException and drops every
		// blank, not just the first.
		Iterator<String> it=datas.iterator();
		while (it.hasNext()) {
			String item = it.next();
			if (item.equals(blankFlag)) {
				it.remove();
			}
		}
	}
	
	/**
	 * 删除添加按钮
	 * */
	public void delAddItem()
	{
		if(datas==null) return;
		Iterator<String> it=datas.iterator();
		while (it.hasNext()) {
			String item = it.next();
			if (item.equals(addFlag)) {
				it.remove();
			}
		}
	}
	
	/**
	 * 清除删除的标记！
	 * */
	public void delDelItem()
	{
		if(datas==null) return;
		Iterator<String> it=datas.iterator();
		while (it.hasNext()) {
			String item = it.next();
			if (item.equals(deleFlag)) {
				it.remove();
			}
		}
	}
	
	/**
	 * 添加添加按钮
	 * */
	public void addAddItem()
	{
		if(datas==null) return;
		// Calling delAddItem first keeps a single add marker even when this runs more than once.
		if (this.flag==this.flag_all||this.flag==this.flag_add) {
			delAddItem();
			String fl=new String(addFlag);
			datas.add(fl);
		}
	}
	
	/**
	 * 不要删除按钮，该方法只是给集合中加一个标记！
	 * */
	public void addDelItem()
	{
		if(datas==null) return;
		// Same pattern as addAddItem: any old delete marker is removed so exactly one sits at the
		// end.
		if (this.flag==this.flag_all||this.flag==this.flag_del) {
			delDelItem();
			String fl=new String(deleFlag);
			datas.add(fl);
		}
	}
	
	
	/**
	 * Returns the live list, markers included.
	 */
	public ArrayList<String> getDatas() {
		return datas;
	}

	public void setDatas(ArrayList<String> datas) {
		// The caller's list is kept by reference, not copied, so later marker edits show up in it.
		this.datas = datas;
		
		if(!showDelFlag)
		{
			// Only the add marker is appended here; the delete marker appears only after
			// setShowDelFlag(false).
			addAddItem();
		}
		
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
		
			// convertView is never reused: a fresh layout and holder are made on every call, and
			// the tag is set but not read back.
			FileViewHolder holder = null;
			final String path=datas.get(position);
			holder = new FileViewHolder();
			view = inflater.inflate(R.layout.notice_files_item, null);
			
			holder.iv_image = (LoadImageView) view.findViewById(R.id.fileImage);
			holder.tv_fileName = (TextView) view.findViewById(R.id.fileName);
			holder.iv_del=(ImageView) view.findViewById(R.id.iv_delflag);
			holder.iv_meihua=(ImageView) view.findViewById(R.id.iv_file_image_meihua);
			view.setTag(holder);
			
			// Marker checks come before any file handling, so marker strings never reach the
			// FileUtils calls.
			if (datas.get(position).equals(addFlag)) {//添加按钮
				holder.tv_fileName.setText("");
				holder.iv_meihua.setVisibility(View.GONE);
				holder.iv_del.setVisibility(View.GONE);
				// The button image is set as the background, not as the image bitmap.
				holder.iv_image.setBackgroundResource(R.drawable.btn_add_more);
				holder.iv_image.setVisibility(View.VISIBLE);
			}else if (datas.get(position).equals(blankFlag)) {
				holder.iv_meihua.setVisibility(View.GONE);
				// INVISIBLE, not GONE, so the blank still takes up its cell and keeps the row
				// aligned.
				holder.iv_image.setVisibility(View.INVISIBLE);
				holder.iv_del.setVisibility(View.GONE);
				holder.tv_fileName.setText("");
			}else if (datas.get(position).equals(deleFlag)) {
				holder.iv_meihua.setVisibility(View.GONE);
				holder.iv_image.setBackgroundResource(R.drawable.btn_del);
				holder.iv_image.setVisibility(View.VISIBLE);
				holder.iv_del.setVisibility(View.GONE);
				holder.tv_fileName.setText("");
			}
			else {
				if (showDelFlag) {//显示删除标记
					holder.iv_del.setVisibility(View.VISIBLE);
				}else {
					holder.iv_del.setVisibility(View.INVISIBLE);
				}
				if (isEdit) {
					holder.iv_meihua.setVisibility(View.VISIBLE);
				}else {
					holder.iv_meihua.setVisibility(View.GONE);
				}
				
				holder.iv_image.setVisibility(View.VISIBLE);
				
				// Anything that FileUtils does not report as local is treated as a network
				// address.
				if(FileUtils.isLoaclFile(path))//是否是文件，否则为网络.默认为网络
				{
					//设置数据
					if (FileUtils.isPic(path)) {
						BitmapFactory.Options options=new BitmapFactory.Options();
						// Decodes at half width and height, for example 1200x800 becomes 600x400,
						// a quarter of the pixels.
						options.inSampleSize=2;
						Bitmap bm=BitmapFactory.decodeFile(path,options);
						//旋转至正确方向
						int degree = ImageUtil.readPictureDegree(path);
						if (degree!=0) {
							Bitmap bm1=null;
							bm1=ImageUtil.rotaingImageView(degree, bm);
							holder.iv_image.setImageBitmap(bm1);
						}else {
							holder.iv_image.setImageBitmap(bm);
						}
						
						holder.tv_fileName.setText("");
					}else {
						String type = FileUtils.getMIMEType(path);
						// Substring checks run in order and the first match wins; for example
						// "application/pdf" fails the Word and PowerPoint tests and gets the PDF
						// icon.
						if (type.contains("application/msword")||type.contains("application/vnd.ms-works")) {
							holder.iv_image.setImageResource(R.drawable.icon_doc);
						}else if(type.contains("ms-powerpoint")){
							holder.iv_image.setImageResource(R.drawable.icon_ppt);
						}else if(type.contains("pdf")){
							holder.iv_image.setImageResource(R.drawable.icon_pdf);
						}else if(type.contains("-compress")){
							holder.iv_image.setImageResource(R.drawable.icon_zip);
						}else if(type.contains("audio")){
							holder.iv_image.setImageResource(R.drawable.icon_music);
						}else if(type.contains("video")){
							holder.iv_image.setImageResource(R.drawable.icon_film);
						}else {
							holder.iv_image.setImageResource(R.drawable.icon_other);
						}
						
						YBTLog.d("ybt", "file="+FileUtils.getFileName(path));
						holder.tv_fileName.setText(FileUtils.getFileName(path));
					}
				}
				else{//如果不是文件，说明是网络文件！
					// Full URLs are loaded directly; any other path is prefixed with
					// Constansss.HTTP and Constansss.HOST.
					if (path.startsWith("http")) {
						holder.iv_image.setImageUrl(path);
					} else {
						holder.iv_image.setImageUrl(Constansss.HTTP+Constansss.HOST+path);
					}
				}
			}
			// Runs for every cell, so the file name text set above is never visible.
			holder.tv_fileName.setVisibility(View.GONE);
			
			return view;
	}
	
	private class FileViewHolder
	{
		public LoadImageView iv_image;
		public TextView tv_fileName;
		public ImageView iv_del;
		public ImageView iv_meihua;
	}
}
