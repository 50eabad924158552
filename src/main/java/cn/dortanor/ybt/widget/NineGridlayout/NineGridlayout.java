/*
 * Shows a message's images as a grid of at most three columns, loading each one from the network
 * or from a local file, and opens an image browser when one is tapped. setImagesData drives the
 * work: generateChildrenLayout clears old children and picks rows and columns, one ImageView is
 * added per image, and then layoutChildrenView sets the group height and places each child at the
 * cell found by findPosition. onLayout does nothing, so children are placed only by that call. A
 * long press goes to the listener set by setOnLongImageListene, and a tap starts the browser
 * activity with the image paths and a menu that depends on the user's role.
 */
package cn.dortanor.ybt.widget.NineGridlayout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.classzone.activity.ClasszoneImagesBrowserActivity;
import cn.dortanor.ybt.classzone.adapter.ClasszoneAdapter;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgMessageFile;
import cn.dortanor.ybt.classzone.util.PowerUtil;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.imageloader.ImageLoadUtil;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NineGridlayout extends ViewGroup {

	private int gap = 5; // 图片间的间隔
	/**
	 * Set only in the constructor that takes attributes, to the screen width minus 80dp.
	 */
	private int totalWidth; // 拆内视图的可用宽度
	private int rows; // 图片排列的行数
	private int columns; // 图片排列的列数
	private List<ClasszoneMsgMessageFile> listData;
	private String[] itemIds, itemLabels;//添加到Browser Activity 操作按钮的ID与Label
	ClasszoneMessage msg;
	private Context context;
	private ClasszoneAdapter.ClasszoneFunctionListener listener;

	public NineGridlayout(Context context) {
		super(context);
		this.context = context;
	}

	public NineGridlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		ScreenTools instance = ScreenTools.instance(getContext());
		totalWidth = instance.getScreenWidth() - instance.dip2px(80); // 拆内视图的宽度
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}
	/**
	 * 设置好图片显示的位置 即在计算好的有效区域进行显示
	 */
	private void layoutChildrenView() {
		int childrenCount = listData.size();
		// Grid cells are square and each takes a third of the width after two gaps, e.g.
		// totalWidth 300 and gap 5 give (300-10)/3 = 96.
		int singleWidth = (totalWidth - gap *2) / 3;
		int singleHeight = singleWidth;
		if (childrenCount == 1) {//单张图片时，按FileParam中的宽高计算尺寸
			String FileParam = listData.get(0).FileParam;
			if (TextUtils.isEmpty(FileParam)) {
				singleWidth = (totalWidth - gap ) * 2/ 3;
				singleHeight = (totalWidth - gap ) * 2/ 3;
			} else {
				// FileParam is read as "width,height". For "800,400" the scale is 2, so with
				// totalWidth 300 the width is 295*2/3 = 196 and the height is 98. For "400,800"
				// the height is 196 and the width is 98.
				String[] a = FileParam.split(",");
				float scale = Float.parseFloat(a[0])/Float.parseFloat(a[1]);
				if (scale > 1) {
					int w = (totalWidth - gap ) * 2/ 3;
					int h = (int) (w/scale);
					singleWidth = w;
					singleHeight = h;
				} else {
					int h = (totalWidth - gap ) * 2/ 3;
					int w = (int) (h*scale);
					singleWidth = w;
					singleHeight = h;
				}
			}
		}
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Rows of cells plus the gaps between them, e.g. 2 rows of 96 give 197. Layout params must
		// already exist here, as they do when the view is inflated.
		layoutParams.height = rows * singleHeight + (gap * (rows - 1));
		setLayoutParams(layoutParams);
		for (int i = 0; i < childrenCount; i++) {
			ImageView childrenView = (ImageView) getChildAt(i);
			String imgUrl = listData.get(i).FileUrl;
			imgUrl = pathToUrl(imgUrl);
			// Anything without an http or https scheme is treated as a local file path and loaded
			// by Picasso.
			if (imgUrl.contains("http://")||imgUrl.contains("https://")) {
				ImageLoadUtil.getInstance().loadImage(imgUrl,childrenView);
			} else {
				// Removes the placeholder background set in generateImageView so it doesn't show
				// behind the Picasso image.
				childrenView.setBackgroundResource(0);
				Picasso.with(context)
						.load(new File(imgUrl))
						.placeholder(R.color.defalt_pic_color)
						.error(R.color.defalt_pic_color)
						.into(childrenView);
			}
			int[] position = findPosition(i);
			int left = (gap + singleWidth) * position[1];
			int top = (gap + singleHeight) * position[0];
			int right = left + singleWidth;
			int bottom = top + singleHeight;
			childrenView.layout(left, top, right, bottom);
		}
	}

	/**
	 * Finds the row and column by scanning, which is the same as childNum / columns and childNum %
	 * columns. With 2 columns, child 3 gives [1,1]. An index outside the grid stays [0,0].
	 */
	private int[] findPosition(int childNum) {
		int[] position = new int[2];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				if ((i * columns + j) == childNum) {
					position[0] = i; // 行
					position[1] = j; // 列
					break;
				}
			}
		}
		return position;
	}

	public int getGap() {
		return gap;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	/**
	 * A null or empty list returns early and leaves any earlier children in place. listData must
	 * be set before layoutChildrenView, which reads it.
	 */
	public void setImagesData(List<ClasszoneMsgMessageFile> lists,ClasszoneMessage msg) {
		if (lists == null || lists.isEmpty()) {
			return;
		}
		this.msg=msg;
		generateChildrenLayout(lists.size());
		for (int i = 0; i < lists.size(); i++) {
			ImageView iv = generateImageView(i);
			addView(iv, generateDefaultLayoutParams());
		}
        listData=lists;
		layoutChildrenView();
	}

	private String pathToUrl(String url) {
		// A string is prefixed with the server base only when it doesn't start with "http" and
		// contains none of the storage/, sdcard/ or mnt/ path parts.
		if(!url.startsWith("http")&&!url.contains("storage/")&&!url.contains("sdcard/")&&!url.contains("mnt/")){
			return Constansss.HTTP+Constansss.HOST+url;
		}
		return url;
	}
	private void generateChildrenLayout(int length) {
		this.removeAllViews();
		// 1 to 3 images make one row of that many, 4 make a 2x2 grid, 5 or 6 make 2x3, and 7 or
		// more use rows of 3, rounded up, e.g. 8 gives 3 rows.
		if (length <= 3) {
			rows = 1;
			columns = length;
		} else if (length <= 6) {
			rows = 2;
			columns = 3;
			if (length == 4) {
				columns = 2;
			}
		} else {
			rows = length % 3 == 0 ? length / 3 : length / 3 + 1;
			columns = 3;
		}
	}
	private ImageView generateImageView(final int position) {
		ImageView iv = new ImageView(getContext());
		iv.setBackgroundResource(R.drawable.ic_imageloader_normal);
		iv.setTag(position);
		// A single image keeps its aspect ratio and is aligned to the top left, while grid images
		// are cropped to fill their square cells.
		if (rows == 1&&columns==1) {
			iv.setScaleType(ImageView.ScaleType.FIT_START);
		} else {
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lookBigPic(position);
			}
		});
		iv.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(null!=listener){
					listener.onLongImageListener(msg,position);
				}
				// Returning true consumes the long press, so the click listener does not also
				// fire.
				return true;
			}
		});
		return iv;
	}


	private void intBrowserMenu() {
		//图片浏览页的操作按钮
		if (PowerUtil.isTeacher()) {
			// split drops the trailing empty string, so teachers get four ids and labels and other
			// users get three.
			itemIds = (101 + "," + 102 + "," + 103 + "," + 104 + ",").split(",");
			itemLabels = ("转发到聊天" + "," + "转发到公告" + "," + "收藏" + "," + "保存到手机" + ",").split(",");
		} else {
			itemIds = (101 + "," + 103 + "," + 104).split(",");
			itemLabels = ("转发到聊天" + "," + "收藏" + "," + "保存到手机").split(",");
		}
	}

	//长按图片监听
	public void setOnLongImageListene(ClasszoneAdapter.ClasszoneFunctionListener listener) {
		this.listener=listener;
	}
	private void lookBigPic(int position) {
		Intent intent = new Intent(context, ClasszoneImagesBrowserActivity.class);
		ArrayList<String> path = new ArrayList<String>();
		// Entries equal to "####" or "----" are left out. The raw FileUrl values are sent, without
		// the prefix that pathToUrl adds.
		for (ClasszoneMsgMessageFile file : listData) {
			String item = file.FileUrl;
			if(!"####".equals(item)&&!"----".equals(item)){
				path.add(item);
			}
		}
		intent.putExtra("image_type", "image_phontos");
		intent.putExtra("paths", path);
		intent.putExtra("MESSAGE_TYPE", "receiver");
		intent.putExtra("hasMenu", true);
		intent.putExtra("groupId", position);
		intent.putExtra("pos", position);
		// The menu is rebuilt on each tap, so it follows the role at that moment.
		intBrowserMenu();
		intent.putExtra("itemIds", itemIds);
		intent.putExtra("itemLabels", itemLabels);
		// msg must already be set by setImagesData. context must be an Activity, because it is
		// cast to one to start the browser with request code 100.
		intent.putExtra("ClasszoneMsgMessage", msg.msg);
		((Activity)context).startActivityForResult(intent,100);
		((Activity)context).overridePendingTransition(R.anim.zoom_enter, 0);
	}

}
