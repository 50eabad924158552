/*
 * Shows album images in a grid and lets the user pick up to num of them. Selection lives in each
 * ImageItem's isSelected flag, and selectTotal counts the selected items; the constructor sets
 * both from currentList, and every tap in getView keeps them in step. Changes go out through
 * TextCallback, while a tap past the cap only sends message 0 to the handler. setTextCallback
 * replays the current selection so a listener attached late still sees it.
 */
package cn.dortanor.ybt.selectpic;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 图片格子: 点图片选中或取消, 选中的打勾; 选满 num 张时给 handler 发消息 0
 */
public class ImageGridAdapter extends BaseAdapter
{
    /**
     * On each accepted tap both methods run, onPicSelectChange first; setTextCallback also calls
     * them for the starting selection.
     */
    public interface TextCallback
    {
        /** 选中的张数变了 */
        void onListen(int count);

        void onPicSelectChange(String path, boolean isSelect);
    }

    private Activity act;
    private List<ImageItem> dataList;
    private Handler mHandler;
    /**
     * Cap on selected images; a tap on an unselected item is refused once selectTotal reaches it.
     */
    private int num;
    private int selectTotal = 0;
    private TextCallback textcallback = null;

    /**
     * @param currentList 已选的图片路径, 这些图开始时就选中
     */
    public ImageGridAdapter(Activity act, List<ImageItem> list, Handler mHandler, int num, List<String> currentList)
    {
        this.act = act;
        this.dataList = list;
        this.mHandler = mHandler;
        this.num = num;
        if (dataList != null)
        {
            for (ImageItem item : dataList)
            {
                // Overwrites any earlier isSelected on every item, and a null currentList leaves
                // all unselected. Paths match by equals, so duplicate paths are all selected. If
                // more than num items match, selectTotal starts above the cap and only deselecting
                // works until it drops below.
                item.isSelected = currentList != null && currentList.contains(item.imagePath);
                if (item.isSelected)
                {
                    selectTotal++;
                }
            }
        }
    }

    /** 设置回调, 已选中的图片随即报给它 */
    public void setTextCallback(TextCallback listener)
    {
        textcallback = listener;
        if (textcallback != null && dataList != null)
        {
            for (ImageItem item : dataList)
            {
                if (item.isSelected)
                {
                    textcallback.onPicSelectChange(item.imagePath, true);
                }
            }
            // Reported even when nothing is selected, so the listener always gets a starting
            // count.
            textcallback.onListen(selectTotal);
        }
    }

    @Override
    public int getCount()
    {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final Holder holder;
        if (convertView == null)
        {
            holder = new Holder();
            // Each cell's height is a third of the grid's width; e.g. a width of 1080 px gives 360
            // px. Before layout the width is 0, so 110 dp is used.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : dp(110);
            FrameLayout cell = new FrameLayout(act);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder.iv = new ImageView(act);
            holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(holder.iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.selected = new TextView(act);
            holder.selected.setText("✓");
            holder.selected.setGravity(Gravity.CENTER);
            holder.selected.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.selected.setTextColor(0xFFFFFFFF);
            holder.selected.setBackgroundColor(0xFF30D5B0);
            cell.addView(holder.selected, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.RIGHT));
            cell.setTag(holder);
            convertView = cell;
        }
        else
        {
            holder = (Holder) convertView.getTag();
        }
        final ImageItem item = dataList.get(position);
        // The thumbnail is preferred; an empty or null thumbnail falls back to the full image, and
        // when both are null nothing is loaded.
        String path = TextUtils.isEmpty(item.thumbnailPath) ? item.imagePath : item.thumbnailPath;
        if (path != null)
        {
            Glide.with(act).load(new File(path)).into(holder.iv);
        }
        show(holder, item.isSelected);
        // Set on every bind because a recycled cell may now show a different item; the listener
        // captures this item and this holder.
        holder.iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Deselecting is always allowed and only a new selection is blocked at the cap;
                // e.g. with num 9 and 9 picked, a tenth tap just sends message 0.
                if (!item.isSelected && selectTotal >= num)
                {
                    // 选满了
                    mHandler.sendEmptyMessage(0);
                    return;
                }
                item.isSelected = !item.isSelected;
                selectTotal += item.isSelected ? 1 : -1;
                show(holder, item.isSelected);
                if (textcallback != null)
                {
                    textcallback.onPicSelectChange(item.imagePath, item.isSelected);
                    textcallback.onListen(selectTotal);
                }
            }
        });
        return convertView;
    }

    private void show(Holder holder, boolean selected)
    {
        holder.selected.setVisibility(selected ? View.VISIBLE : View.GONE);
        // A selected image gets a black overlay at alpha 0x77, about 47 percent; a fully
        // transparent color removes it.
        holder.iv.setColorFilter(selected ? 0x77000000 : 0x00000000);
    }

    private int dp(int value)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, act.getResources().getDisplayMetrics());
    }

    private static class Holder
    {
        ImageView iv;
        TextView selected;
    }
}
