/*
 * Feeds a grid with up to normalNum image cells. The constructor derives the cell size from the
 * screen width, and getView sizes, loads and badges each cell, caching its child views in a Holder
 * on the view tag. A lone image takes its size from the resolution in fileParam, while several
 * images get square cells. When there are more files than cells, the last cell carries a "+n"
 * overlay.
 */
package cn.dortanor.module.clock.adapter;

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
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.module.clock.R;

import java.util.List;

public class PunchinImageAdapter extends BaseAdapter {

      int totalWidth = 0; //一行总宽
      int gap = 0;        //图片间隔，当一行只有一张图片时，加上图片间隔到一行总宽度
      int normalNum;//最多显示图片个数，超出时显示角标
      int imageSpacing = 6;//默认图片间隔
      int singW = 0; //正方形
      Context context ;
      List<FileBean> imageFiles;

      /**
       * num caps the number of cells; PunchinAdapter passes 9.
       */
      public PunchinImageAdapter(Context context, List<FileBean> imageFiles, int num) {
            this.context = context;
            this.imageFiles = imageFiles;
            this.normalNum = num;

            // Example at 1080px, density 3: realWidth 990, gap 18, singW (990-36)/3 = 318,
            // totalWidth 1080-318 = 762.
            int screenWidth = WindowUtils.getScreenWidth(context);

            //一行板块总宽度
            int realWidth = screenWidth - DimenUtils.dp2px(15) * 2;
            //图片间隔
            gap = DimenUtils.dp2px(imageSpacing);
            //单个图片宽度
            singW = (realWidth - gap * 2) / 3;
            //一行只有一张图片的总宽度
            totalWidth = screenWidth - singW;
      }

      @Override
      public int getCount() {
            // Example: 12 files with normalNum 9 give 9 cells, while 5 files give 5.
            return imageFiles.size() <= normalNum ? imageFiles.size(): normalNum;
      }

      @Override
      public Object getItem(int i) {
            return imageFiles.get(i);
      }

      @Override
      public long getItemId(int i) {
            return 0;
      }

      @Override
      public View getView(int i, View view, ViewGroup viewGroup) {

            Holder holder;
            // A null view means there is no recycled cell, so one is inflated and its children are
            // cached in a Holder; otherwise the cached Holder is reused.
            if (view == null) {
                  view = LayoutInflater.from(context).inflate(R.layout.punchin_item_image_adapter, null);
                  holder = new Holder();
                  holder.iv = (RoundImageView) view.findViewById(R.id.image_iv);
                  holder.numLayout = (LinearLayout) view.findViewById(R.id.image_num_layout);
                  holder.numTv = (TextView) view.findViewById(R.id.image_num_tv);

                  view.setTag(holder);
            } else {
                  holder = (Holder) view.getTag();
            }

            FileBean im = imageFiles.get(i);
            Log.e("classzone_image", im.getFileId() + " : ");
            //根据文件分辨率动态计算图片宽高
            int width = singW;
            // Default cell is a square singW wide and high, e.g. 318×318.
            int height = width;
            // Only a lone image is resized, and the test counts the whole list, not the cells
            // shown.
            if (imageFiles.size() == 1) {
                  String fileParam = im.getFileParam();
                  //有分辨率的情况下根据分辨率计算宽高
                  if (!TextUtils.isEmpty(fileParam) && fileParam.contains(",")) {
                        String[] whs = fileParam.split(",");
                        float w = Float.parseFloat(whs[0]);
                        float h = Float.parseFloat(whs[1]);
                        //宽超过高为横图，高超过宽为竖图
                        float scale = w / h;
                        // With the constructor's example (totalWidth 762, gap 18), the long side
                        // is (762-18)*2/3 = 496. "1200,800" gives scale 1.5 and 496×330, "600,900"
                        // gives scale 0.667 and about 330×496, and a square image takes the else
                        // branch at 496×496.
                        if (scale > 1) { //横图
                              //宽度设置为一行总宽的2/3
                              width = (totalWidth - gap)*2/3 ;
                              //横图根据宽度，迫使计算高度为width/scale
                              height = (int) (width/scale);
                        } else { //竖图
                              //高度设置为一行总宽的2/3
                              height = (totalWidth - gap)*2/3 ;
                              //竖图根据高度，迫使计算宽度为：height*scale
                              width = (int) (height*scale);
                        }
                  } else {
                        //无分辨率的情况下宽高设置为 一行总宽的2/3
                        width = (totalWidth - gap)*2/3 ;
                        // With no usable resolution the cell is a 496×496 square in the example.
                        height = width;
                  }
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            holder.iv.setLayoutParams(lp);
            String upImage = im.getFilePath();
            String fileId = im.getFileId();
            // Files without an id load from their local path; the others load from the id-based
            // URL with "&imgsize=m" appended.
            if (TextUtils.isEmpty(fileId)) {
                  holder.iv.setImageUrl(ImageUtil.nativeImageToPath(upImage));
            } else {
                  holder.iv.setImageUrl(ImageUtil.fileIdImageToPath(fileId) + "&imgsize=m");
            }
            //角标
            holder.numLayout.setLayoutParams(lp);
            // The overlay shares the image's layout params, so it covers the same area. It appears
            // only on the last cell shown when the files exceed normalNum: 12 files and 9 cells
            // put "+3" on index 8. Hiding it in every other case clears it from reused cells.
            if (imageFiles.size() > normalNum && i == normalNum-1) {
                  holder.numTv.setText("+" + (imageFiles.size() - normalNum ));
                  holder.numLayout.setVisibility(View.VISIBLE);
            } else {
                  holder.numLayout.setVisibility(View.GONE);
            }
            return view;
      }

      /**
       * Caches a cell's child views so reused cells skip findViewById.
       */
      private class Holder {
            RoundImageView iv;
            LinearLayout numLayout;
            TextView numTv;
      }
}
