/*
 * Lays out a grid of up to normalNum image thumbnails for one class-zone post. Each image loads
 * from its local path when it has no file id, and otherwise from a server URL built from the id.
 * The constructor works out every size once from the screen width: a square cell for the grid case
 * and a larger box for a lone image, which getView reshapes to the width and height stored in its
 * FileParam. When there are more images than cells, the last visible cell carries an overlay
 * counting the hidden ones.
 */
package cn.dortanor.ybt.ui.classzone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;

import java.util.List;

public class ClasszoneImageAdapter extends BaseAdapter{
	Context context;
	/**
	 * totalWidth is used only to size a lone image; gap is the 6 dp spacing converted to pixels.
	 */
	int totalWidth=0,gap=0;
	int normalNum=9;
	int imageSpacing=6;
	/**
	 * Width of one square cell in pixels, chosen so three cells and two gaps fit across the screen
	 * minus a 12 dp margin on each side.
	 */
	int singW=0;
	/**
	 * 传递数据过来
	 */
	List<FileBean> imageFiles;
	
	/**
	 * @param list
	 * @param normalNum 最多显示的图片数量
	 */
	public ClasszoneImageAdapter(Context c,List<FileBean> list,int normalNum){
		this.context=c;
		this.imageFiles=list;
		this.normalNum=normalNum;
		ScreenTools tools=ScreenTools.instance(context);
		int total=tools.getScreenWidth()-tools.dip2px(12)*2;
		gap=tools.dip2px(imageSpacing);
		// Example: on a 1080 px screen where dip2px(12) is 36 and dip2px(6) is 18, total is 1008
		// and singW is (1008 - 36) / 3 = 324.
		singW=(total-gap*2)/3;
		// With the numbers above, totalWidth = 1080 - 324 = 756.
		totalWidth=tools.getScreenWidth()-singW;
	}

	@Override
	public int getCount() {
		// Caps the row count at normalNum, so 12 images with normalNum 9 bind only positions 0 to
		// 8.
		return (imageFiles.size()<=normalNum?imageFiles.size():normalNum);
	}

	@Override
	public Object getItem(int position) {
		return imageFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private class Holder{
		LoadImageView iv;
		LinearLayout numLayout;
		TextView numTv;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_classzone_image_adapter, null);
			h=new Holder();
			h.iv=(LoadImageView) convertView.findViewById(R.id.item_classzone_image_iv);
			h.numLayout=(LinearLayout) convertView.findViewById(R.id.item_classzone_image_num_layout);
			h.numTv=(TextView) convertView.findViewById(R.id.item_classzone_image_num_tv);
			convertView.setTag(h);
		}else{
			h=(Holder) convertView.getTag();
		}
		FileBean fb=imageFiles.get(position);
		Log.e("classzone_image", fb.getFileId()+" : ");
		/**
		 * 相当于是宫格
		 */
		int w = singW;
		// In the grid case each cell is a square singW wide and singW tall.
		int h1 = w;
		if (imageFiles.size() == 1) {
			String param = fb.FileParam;
			if(TextUtils.isEmpty(param)){
				// With no stored size, a lone image becomes a square whose side is two thirds of
				// totalWidth minus one gap.
				w = (totalWidth - gap) * 2/3;
				h1 = w;
			}else{
			// FileParam is read as "width,height"; a value without a comma, or with a part that is
			// not a number, throws here.
			String wString = param.split(",")[0];
			String hString = param.split(",")[1];
			float bi = Float.parseFloat(wString)
					/ Float.parseFloat(hString);
			// The long side gets the fixed length and the other side follows the ratio. "1200,800"
			// gives bi 1.5, so a 492 px width makes h1 328. "800,1200" fixes h1 at 492 and makes w
			// 328.
			if (bi > 1) {
				w = (totalWidth - gap) * 2/3;
				h1 = (int) ((float) w / bi);
			} else {
				h1 = (totalWidth - gap) * 2/3;
				w = (int) ((float)h1 * bi);
			}
			}
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h1);
		h.iv.setLayoutParams(params);
		String localpath=fb.getPath();
		String fileId=fb.getFileId();
		if(TextUtils.isEmpty(fileId)){
			//没有是 本地的
			h.iv.setImageUrl(ImageUtil.nativeImageToPath(localpath));
		}else{
			h.iv.setImageUrl(ImageUtil.fileIdImageToPath(fileId)+"&imgsize=m");
		}
		// The count overlay takes the same size as the image, so it covers the image exactly.
		h.numLayout.setLayoutParams(params);
		// Example: 12 images with normalNum 9 put "+3" on position 8. Every other cell hides the
		// overlay, because a recycled view keeps the visibility it was given for an earlier
		// position.
		if(imageFiles.size()>normalNum&&position==normalNum-1){
			h.numTv.setText("+"+(imageFiles.size()-normalNum));
			h.numLayout.setVisibility(View.VISIBLE);
		}else{
			h.numLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	

	/**
	 * Returns an empty string for empty input and leaves anything starting with "http" unchanged.
	 * Any other path gets the configured scheme and host in front.
	 */
	private String pathToUrl(String url) {
		if (TextUtils.isEmpty(url))
			return "";
		if (url.startsWith("http"))
			return url;
		else {
			return Constansss.HTTP + Constansss.HOST + url;
		}
	}

}
