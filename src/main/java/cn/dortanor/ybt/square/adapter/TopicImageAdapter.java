/*
 * Sizes and fills the grid cells for a post's images, showing at most normalNum of them. Each cell
 * is a fixed square worked out in the constructor from 90dp and a 2dp gap. The exception is a post
 * with exactly one image, which is scaled to two thirds of the available width along its longer
 * side, keeping the width and height stored in its fileParam. Images with no fileId load from
 * their local path, and the rest load from the server file prefix.
 */
package cn.dortanor.ybt.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;

import java.util.List;

public class TopicImageAdapter extends BaseAdapter {
    Context context;
    List<FileBean> imageFiles;
    int gap = 0;
    int normalNum = 9;
    int normalWH = 0;
    int totalWidth = 0;

    private class Holder {
        LoadImageView iv;

        private Holder() {
        }
    }

    public TopicImageAdapter(Context context, List<FileBean> imageFiles, int normalNum) {
        this.context = context;
        this.imageFiles = imageFiles;
        this.normalNum = normalNum;
        ScreenTools screenTools = ScreenTools.instance(context);
        // The area for a lone image is the screen width less 90dp.
        this.totalWidth = screenTools.getScreenWidth() - screenTools.dip2px(90);
        this.gap = screenTools.dip2px(2);
        // If dip2px(90) gives 180 and dip2px(2) gives 4, normalWH is 364. A default cell is then
        // (364 - 4) / 2 = 180 wide and high.
        this.normalWH = screenTools.dip2px(90) * 2 + screenTools.dip2px(2);
    }

    public int getCount() {
        // With 12 files and normalNum 9 only the first 9 are shown; with 4 files all 4 are shown.
        return this.imageFiles.size() > this.normalNum ? this.normalNum : this.imageFiles.size();
    }

    public Object getItem(int position) {
        return this.imageFiles.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_topic_image_adapter, null);
            h = new Holder();
            h.iv = (LoadImageView) convertView.findViewById(R.id.item_topic_image_iv);
            convertView.setTag(h);
        }
        // The tag is read after either branch, so new and recycled views both end up with their
        // Holder.
        h = (Holder) convertView.getTag();
        FileBean imageFile = this.imageFiles.get(position);
        int singleWidth = (this.normalWH - this.gap) / 2;
        int singleHeight = (this.normalWH - this.gap) / 2;
        // The lone-image case tests the size of the whole list, not the capped count.
        if (this.imageFiles.size() == 1) {
            String FileParam = imageFile.getFileParam();
            float scale = 1.0f;
            if (TextUtils.isEmpty(FileParam)) {
                // Without a fileParam the lone image is a square whose side is two thirds of
                // totalWidth minus the gap.
                singleWidth = ((this.totalWidth - this.gap) * 2) / 3;
                singleHeight = singleWidth;
            } else {
                // fileParam must hold at least two comma-separated numbers, width first, or this
                // throws. If totalWidth is 600 and gap is 4, the long side is (596 * 2) / 3 = 397,
                // so an 800,400 image gets 397 by 198 and a 400,800 image gets 198 by 397.
                String[] wh = FileParam.split(",");
                scale = Float.parseFloat(wh[0]) / Float.parseFloat(wh[1]);
                if (scale > 1.0f) {
                    singleWidth = ((this.totalWidth - this.gap) * 2) / 3;
                    singleHeight = (int) (((float) singleWidth) / scale);
                } else {
                    singleHeight = ((this.totalWidth - this.gap) * 2) / 3;
                    singleWidth = (int) (((float) singleHeight) * scale);
                }
            }
        }
        // New layout params are set on every bind, so a recycled cell never keeps the size of an
        // earlier lone image.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(singleWidth, singleHeight);
        h.iv.setLayoutParams(params);
        String picPath = imageFile.getPath();
        String fileId = imageFile.getFileId();
        if (TextUtils.isEmpty(fileId)) {
            h.iv.setImageUrl(ImageUtil.nativeImageToPath(picPath));
        } else {
            h.iv.setImageUrl(pathToUrl(fileId));
        }
        return convertView;
    }

    private String pathToUrl(String url) {
        return Constansss.METHOD_CLASSZONE_FILE_GET + url;
    }
}
