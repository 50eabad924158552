/*
 * Lays out a message's image thumbnails for a grid, showing at most normalNum of them. Cell sizes
 * are worked out once in the constructor from the screen width. Several images share one square
 * cell size, while a lone image is sized from the width and height stored in its file parameter.
 * When images are hidden, the last visible cell gets a "+N" overlay with the hidden count.
 */
package cn.dortanor.module.classzone.adapter;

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

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.module.classzone.R;

import java.util.List;

public class ClasszoneImageAdapter extends BaseAdapter {
    int totalWidth = 0, gap = 0;
    /**
     * Spacing between cells, in dp, converted to pixels as gap.
     */
    int imageSpacing = 6;

    Context context;

    List<FileBean> imageFiles;

    /**
     * Caches a row's views in the row's tag, so a recycled convertView skips the lookups.
     */
    private class Holder {
        RoundImageView iv;
        LinearLayout numLayout; // 数量
        TextView numTv;
    }

    int singW = 0;
    int normalNum;

    public ClasszoneImageAdapter(Context context, List<FileBean> imageFiles, int normal_num) {
        this.context = context;
        this.imageFiles = imageFiles;
        normalNum = normal_num;
        // This local width, the screen minus 15dp on each side, only feeds singW. The field
        // totalWidth is set below as the screen width minus one cell. For example, a 1080px screen
        // at density 3 gives a local width of 990, a gap of 18, singW 318 and a field of 762.
        int totalWidth = (WindowUtils.getScreenWidth(context) - DimenUtils
                .dp2px(15) * 2);
        gap = DimenUtils.dp2px(imageSpacing);
        singW = (totalWidth - gap * 2) / 3;
        this.totalWidth = WindowUtils.getScreenWidth(context) - singW;
    }

    @Override
    public int getCount() {
        // Returns the smaller of the file count and normalNum, so 9 files with normalNum 6 give 6
        // cells.
        if (imageFiles.size() <= normalNum) {
            return imageFiles.size();
        } else {
            return normalNum;
        }
    }

    @Override
    public Object getItem(int position) {
        return imageFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.classzone_item_image_adapter, null);
            holder = new Holder();
            holder.iv = (RoundImageView) convertView
                    .findViewById(R.id.item_classzone_image_iv);
            holder.numLayout = (LinearLayout) convertView
                    .findViewById(R.id.item_classzone_image_num_layout);
            holder.numTv = (TextView) convertView
                    .findViewById(R.id.item_classzone_image_num_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FileBean file = imageFiles.get(position);

        Log.e("classzone_image", file.getFileId() + " : ");

        // The default cell is a square singW wide and high. With the numbers above that is 318 by
        // 318.
        int itemW = singW, itemH = singW;
        // Layout params are set on every call, so a recycled view never keeps the size of a
        // previous single image.
        RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(itemW, itemH);

        if (imageFiles.size() == 1) { //单一图片特殊处理
            String str = file.getFileParam();
            // The file parameter is read as "width,height". For a 1200 by 800 image the ratio is
            // 1.5, so the width is (762-18)*2/3 = 496 and the height is 496/1.5, truncated to 330.
            // A 600 by 900 image instead gets a height of 496 and a width of 330.
            if (!TextUtils.isEmpty(str) && str.contains(",")) {
                String[] whstr = str.split(",");
                float ratio = Float.parseFloat(whstr[0]) / Float.parseFloat(whstr[1]);

                if (ratio > 1) {
                    itemW = (totalWidth - gap) * 2 / 3;
                    itemH = (int) (itemW / ratio);
                } else {
                    itemH = (totalWidth - gap) * 2 / 3;
                    itemW = (int) (itemH * ratio);
                }

            } else {
                // Without a usable parameter, the lone image is a 496 by 496 square in the worked
                // numbers.
                itemW = (totalWidth - gap) * 2 / 3;
                itemH = (totalWidth - gap) * 2 / 3;
            }
            vp = new RelativeLayout.LayoutParams(itemW, itemH);
        }

        holder.iv.setLayoutParams(vp);

        String url = file.getFileUrl();
        String fileId = file.getFileId();
        // An empty fileId means the image is a local file at fileUrl. Otherwise the server path
        // for the id is used with a medium-size parameter.
        if (TextUtils.isEmpty(fileId)) { //本地路径
            holder.iv.setImageUrl(ImageUtil.nativeImageToPath(url));
        } else {
            holder.iv.setImageUrl(ImageUtil.fileIdImageToPath(fileId) + "&imgsize=m");
        }

        // The overlay takes the image's params, so it covers the thumbnail exactly.
        holder.numLayout.setLayoutParams(vp);

        //显示图片个数
        if (imageFiles.size() > normalNum && position == normalNum - 1) {
            // With 9 files and normalNum 6, the cell at position 5 shows "+3".
            holder.numTv.setText("+" + (imageFiles.size() - normalNum));
            holder.numLayout.setVisibility(View.VISIBLE);
        } else {
            holder.numLayout.setVisibility(View.GONE);
        }

        return convertView;
    }


}
