/*
 * Feeds a three-column image grid for one meal. Each cell is a square LoadImageView whose URL
 * comes from its FileBean's file id. The cell side is computed once in the constructor from the
 * screen width, so every cell in the grid has the same size.
 */
package cn.dortanor.ybt.ui.recipes.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;

import java.util.List;

/**
 * 食谱图片
 */
public class RecipeImageAdapter extends BaseAdapter {

    private Context context;
    private List<FileBean> files;
    private int width;
    /**
     * padding is the horizontal space in dp that the caller's layout uses, on top of two 16dp
     * margins.
     */
    public RecipeImageAdapter(Context context, List<FileBean> files, int padding) {
        this.context = context;
        this.files = files;
        ScreenTools screenTools = ScreenTools.instance(context);
        int sWidth = screenTools.getScreenWidth();
        // For example, on a 1080px screen where dip2px(50) gives 150 and dip2px(16) gives 48:
        // (1080 - 150 - 96) / 3 = 278px. Integer division drops any remainder.
        width = (sWidth - screenTools.dip2px(padding) - screenTools.dip2px(16) * 2) / 3;
    }

    @Override
    public int getCount() {
        // files must be non-null, because size is called on it directly.
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertView2 = convertView;
        Holder holder = null;
        // Holder pattern: inflate once, cache the child views in the tag, and reuse them when the
        // view is recycled.
        if (convertView == null) {
            convertView2 = View.inflate(context, R.layout.item_recipe_image_gv, null);

            holder = new Holder();

            holder.iv = (LoadImageView) convertView2.findViewById(R.id.image_iv);
            holder.layout = (LinearLayout) convertView2.findViewById(R.id.image_layout);

            convertView2.setTag(holder);
        } else {
            holder = (Holder) convertView2.getTag();
        }
        FileBean fileBean = files.get(position);

        // One params object is applied to both the image and its container, which makes each cell
        // width by width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                width);
        holder.iv.setLayoutParams(params);
        holder.iv.setImageUrl(ImageUtil.fileIdImageToPath(fileBean.getFileId()));
        holder.layout.setLayoutParams(params);

        return convertView2;
    }

    private class Holder {

        LoadImageView iv;

        LinearLayout layout;

    }
}
