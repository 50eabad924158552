/*
 * Supplies the cells for a post's image grid, sized from the screen width in the constructor and
 * loaded from either a local path or a server file id. getCount shows at most normalNum files. A
 * post with a single image gets a larger cell whose shape comes from the "width,height" pair in
 * its file param.
 */
package cn.dortanor.module.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.module.square.R;

import java.util.List;

public class TopicImageAdapter extends BaseAdapter {

    Context context;
    List<FileBean> imageFiles;
    /**
     * Upper limit on the number of cells; SquareMsgAdapter passes 9.
     */
    int normalNum;

    public TopicImageAdapter(Context context, List<FileBean> imageFiles, int normalNum) {
        this.context = context;
        this.imageFiles = imageFiles;
        this.normalNum = normalNum;
        // Field initialisers run before this body, so imageSpacing is already 6 here. Example with
        // a 1080px screen, dip2px(6)=18 and dip2px(12)=36: singW=(1080-72-36)/3=324,
        // totalWidth=756.
        ScreenTools screenTools = ScreenTools.instance(context);
        gap = screenTools.dip2px(imageSpacing);
        singW = (screenTools.getScreenWidth() - screenTools.dip2px(12) * 2 - gap * 2) / 3;
        totalWidth = screenTools.getScreenWidth() - singW;
    }

    @Override
    public int getCount() {
        // Gives the smaller of the file count and normalNum: 12 files with a limit of 9 give 9
        // cells, and 4 files give 4.
        if (imageFiles.size() <= normalNum) {
            return imageFiles.size();
        } else {
            return normalNum;
        }
    }

    int totalWidth = 0;

    @Override
    public Object getItem(int i) {

        return imageFiles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    int gap = 0;
    int imageSpacing = 6;
    int singW = 0;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The holder is stored as the tag, so a recycled view reuses its image view reference
            // without another lookup.
            view = LayoutInflater.from(context).inflate(R.layout.square_topic_image_item, null);
            Holder holder = new Holder();
            holder.iv = (RoundImageView) view.findViewById(R.id.item_topic_image_iv);
            view.setTag(holder);
        }
        Holder holder = (Holder)view.getTag();
        FileBean fileBean = imageFiles.get(i);
        // The default cell is a square singW wide and tall: 324 by 324 in the example.
        int width = singW;
        int height = singW;
        // Example with totalWidth 756 and gap 18: the base is (756-18)*2/3=492. A 3,2 param (ratio
        // 1.5) gives 492 by 328, a 1,2 param (ratio 0.5) gives 246 by 492, and a missing param
        // gives a 492 square.
        if (imageFiles.size() == 1) {
            String param = fileBean.getFileParam();
            if (!TextUtils.isEmpty(param) && param.contains(",")){
                String[] params = param.split(",");
                float multiple = Float.parseFloat(params[0]) / Float.parseFloat(params[1]);
                if (multiple > 1) {
                    //扁的
                    width = (totalWidth - gap) * 2 / 3;
                    height = (int) (width / multiple);
                } else {
                    //高的
                    height = (totalWidth - gap) * 2 / 3;
                    width = (int) (height * multiple);
                }
            }else {
                width = (totalWidth - gap) * 2 / 3;
                height = width;
            }
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                width,
                height);//面板大小控制

        holder.iv.setLayoutParams(layoutParams);
        String path = fileBean.getPath();
        String fileId = fileBean.getFileId();
        // An empty file id is read as a local image and loaded from its path; otherwise the URL is
        // built from the file id with a medium size parameter.
        if (TextUtils.isEmpty(fileId)){
            //本地图片
            holder.iv.setImageUrl(ImageUtil.nativeImageToPath(path));
        }else {
            holder.iv.setImageUrl(pathToUrl(fileId));
        }

        return view;
    }

    private String pathToUrl(String fileId){
        return "https://media.example/ajax/file.do?fileId="+fileId+"&imgsize=m";
    }

    private class Holder{
        RoundImageView iv;
    }
}
