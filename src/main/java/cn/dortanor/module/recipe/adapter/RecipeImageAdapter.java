/*
 * Supplies square image cells for a three-column grid, one per FileBean, loading each picture from
 * the path ImageUtil builds from the file's id. The cell side is computed once in the constructor
 * from the screen width and reused for every cell. Rows are recycled, with their looked-up views
 * kept in a Holder stored as the view's tag.
 */
package cn.dortanor.module.recipe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.module.recipe.R;

import java.util.List;

public class RecipeImageAdapter extends BaseAdapter {

    private Context context;
    private List<FileBean> files;
    /**
     * Side of each square cell in pixels; set once at construction, so a later change in screen
     * width is not reflected.
     */
    private int width = 0;

    public RecipeImageAdapter(Context context, List<FileBean> files, int dress) {
        this.context = context;
        this.files = files;
        ScreenTools instance = ScreenTools.instance(context);
        // Screen width minus the dress value and two 16 margins, split into three; if the screen
        // is 1080 px and dip2px turns 50 into 150 and 16 into 48, this gives (1080 - 150 - 96) / 3
        // = 278 px, with integer division dropping any remainder.
        width = (instance.getScreenWidth() - instance.dip2px(dress) - instance.dip2px(16) * 2) / 3;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly.
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        // A row is inflated only when none is offered for reuse; its two views are looked up once
        // and kept in the tag for later calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recipe_item_image_gv, null);
            holder = new Holder();
            holder.iv = convertView.findViewById(R.id.image_iv);
            holder.layout = convertView.findViewById(R.id.image_layout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FileBean data = files.get(position);

        // Applied on every call, not only after inflation, so each cell, new or recycled, is a
        // width-by-width square.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(width, width);

        holder.iv.setLayoutParams(p);
        holder.iv.setImageUrl(ImageUtil.fileIdImageToPath(data.getFileId()));

        holder.layout.setLayoutParams(p);


        return convertView;
    }

    private class Holder {
        RoundImageView iv;
        LinearLayout layout;
    }

}
