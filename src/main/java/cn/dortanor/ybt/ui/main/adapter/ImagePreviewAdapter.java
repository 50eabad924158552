/*
 * Pages large previews of file items, each inflated with a zoomable photo view linked to a button.
 * Items without a fileId load from their local or remote path. Items with one build a URL from a
 * fixed prefix and load the large version only on the page chosen by setPosition; other pages get
 * the normal version until their button is pressed. An optional handler gets 0 on tap and 2 on
 * long press.
 */
package cn.dortanor.ybt.ui.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.priraren.framework.view.image.PhotoImageView;
import cn.priraren.framework.view.image.PhotoImageView.OnPhotoTapListener;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.List;

/**
 * desc : 大图预览
 */
public class ImagePreviewAdapter extends PagerAdapter {
    private Context mContext;
    private List<FileBean> mPhotos;
    private Handler mHandler;
    /**
     * -1 matches no page, so until setPosition is called every file-backed page starts with the
     * normal-size image.
     */
    private int position=-1;

    public ImagePreviewAdapter(Context mContext, List<FileBean> data) {
        this.mContext = mContext;
        this.mPhotos = data;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * This is read only when a page is built, so it must be set before the pager creates the
     * chosen page.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View instantiateItem(ViewGroup container, int p) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_preview_image, null);
        final PhotoImageView photoImageView = (PhotoImageView) view.findViewById(R.id.item_photo_iv);
        final Button bigBtn = (Button) view.findViewById(R.id.item_big_btn);
        photoImageView.setBigBtn(bigBtn);
        FileBean url=mPhotos.get(p);
        // This local shadows the field, so the check below compares it with this.position.
        final int position = p;
        String path = url.getPath();
        final String fileId = url.getFileId();
        // An empty fileId means the item has only a path, local or remote.
        if(TextUtils.isEmpty(fileId)){
            if(ImageUtil.isNativeImagePath(path)){
                photoImageView.setImageNativeUrl((ImageUtil.nativeImageToPath(path)));
            }else{
                photoImageView.setNormalUrl(path);
            }
        }else{
            if(this.position==position){//主动点击，显示大图
                photoImageView.setImageBigUrl(fileIdToUrl(fileId));
            }else {//不是主动点击，显示小图
                photoImageView.setImageUrl(fileIdToUrl(fileId));
            }
        }
        photoImageView.setOnPhotoTapListener(new OnPhotoTapListener(){
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The handler is optional; events are dropped until setmHandler supplies one, and
                // it is read at event time.
                if(mHandler != null) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
        photoImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mHandler != null) {
                    mHandler.sendEmptyMessage(2);
                }
                // Returning false marks the long click as not consumed.
                return false;
            }
        });
        bigBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button loads the large version on any page, whatever the setPosition choice.
                photoImageView.loadImageBigUrl(fileIdToUrl(fileId));
            }
        });
        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds the URL by appending the fileId to the fixed prefix.
     */
    private String fileIdToUrl(String fileId){
        return Constansss.METHOD_CLASSZONE_FILE_GET+fileId;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
