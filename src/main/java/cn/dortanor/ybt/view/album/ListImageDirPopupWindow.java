/*
 * Focusable popup listing album folders, built entirely in code. The constructor creates a
 * `ListView` backed by `DirAdapter` and puts it inside the given content view. Each row loads the
 * folder's first image as a 64dp thumbnail through `AlxImageLoader`, shows the name and count, and
 * shows a check when `folderSelectFlag` is set. A tap passes that `ImageFloder` to
 * `OnImageDirSelected`; the caller updates the flags and dismisses. Each `showAsDropDown`
 * refreshes the rows so the check follows the flags.
 */
package cn.dortanor.ybt.view.album;

import java.util.List;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的图片文件夹列表: 每行文件夹的第一张图、名字和图片数, 选中的文件夹打勾; 点一行回调 OnImageDirSelected
 */
public class ListImageDirPopupWindow extends PopupWindow {

	public interface OnImageDirSelected {
		void selected(ImageFloder floder);
	}

	private Context context;
	/**
	 * This is the caller's own list, not a copy. Flag or entry changes show up on the next
	 * refresh.
	 */
	private List<ImageFloder> mDatas;
	private ListView mListDir;
	private AlxImageLoader mLoader;
	private OnImageDirSelected mImageDirSelected;

	/**
	 * @param convertView 弹窗的内容 (album_list_dir), 列表加在它里面
	 */
	public ListImageDirPopupWindow(int width, int height, List<ImageFloder> datas, View convertView) {
		// `focusable` = true lets the popup take input focus. Together with the background and
		// `setOutsideTouchable` below, a tap outside dismisses it.
		super(convertView, width, height, true);
		this.context = convertView.getContext();
		this.mDatas = datas;
		mLoader = new AlxImageLoader(context);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setTouchable(true);
		setOutsideTouchable(true);

		mListDir = new ListView(context);
		mListDir.setAdapter(new DirAdapter());
		mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mImageDirSelected != null) {
					// Only reports the tapped bean; it neither dismisses the popup nor changes any
					// `folderSelectFlag`.
					mImageDirSelected.selected(mDatas.get(position));
				}
			}
		});
		// For a `ViewGroup`, the list is appended after that view's existing children. Any other
		// view is replaced as content by the list alone.
		if (convertView instanceof ViewGroup) {
			((ViewGroup) convertView).addView(mListDir, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			setContentView(mListDir);
		}
	}

	public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
		this.mImageDirSelected = mImageDirSelected;
	}

	/**
	 * Other show paths, such as `showAtLocation`, skip this refresh.
	 */
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		// 选中的文件夹可能变了: 重画勾
		((BaseAdapter) mListDir.getAdapter()).notifyDataSetChanged();
		super.showAsDropDown(anchor, xoff, yoff);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	private class DirAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list shows an empty popup instead of throwing.
			return mDatas == null ? 0 : mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// The first time, a row is built as [64dp image][name and count column with weight
			// 1][check]. The holder goes in the row's tag so recycled rows skip rebuilding.
			if (convertView == null) {
				LinearLayout row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_VERTICAL);
				row.setPadding(dp(10), dp(8), dp(10), dp(8));
				// `ListView` rows need `AbsListView.LayoutParams`.
				row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				holder = new Holder();
				holder.image = new ImageView(context);
				holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				row.addView(holder.image, new LinearLayout.LayoutParams(dp(64), dp(64)));
				LinearLayout texts = new LinearLayout(context);
				texts.setOrientation(LinearLayout.VERTICAL);
				texts.setPadding(dp(12), 0, 0, 0);
				holder.name = new TextView(context);
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				holder.name.setTextColor(0xFF333333);
				texts.addView(holder.name);
				holder.count = new TextView(context);
				holder.count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				holder.count.setTextColor(0xFF999999);
				texts.addView(holder.count);
				row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				holder.check = new TextView(context);
				holder.check.setText("✓");
				holder.check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				holder.check.setTextColor(0xFF2E95FF);
				row.addView(holder.check);
				row.setTag(holder);
				convertView = row;
			} else {
				holder = (Holder) convertView.getTag();
			}
			ImageFloder floder = mDatas.get(position);
			// Requests a `dp(64)`-pixel square thumbnail, not circular, with memory cache on.
			// `clearFirst` blanks a recycled row so it does not show the previous folder's image
			// while loading.
			mLoader.setAsyncBitmapFromSD(floder.getFirstImagePath(), holder.image, dp(64), false, true, true);
			holder.name.setText(floder.getName());
			// For example, a count of 12 is shown as "12张".
			holder.count.setText(floder.getCount() + "张");
			// `INVISIBLE` rather than `GONE` keeps the check's width, so names and counts line up
			// whether or not the row is checked.
			holder.check.setVisibility(floder.isFolderSelectFlag() ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	}

	private static class Holder {
		ImageView image;
		TextView name, count, check;
	}
}
