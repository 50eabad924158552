/*
 * Shows photos given as path or URL strings in zoomable views, one page per string.
 * instantiateItem picks a loader from the form of the string and falls back to a drawable resource
 * when the string is empty. A tap on any photo sends message 0 to the handler passed to the
 * constructor.
 */
package cn.dortanor.ybt.ui.main.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.priraren.framework.view.image.PhotoImageView;
import cn.priraren.framework.view.image.PhotoImageView.OnPhotoTapListener;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 图片查看
 */
public class ImageBrowserAdapter extends PagerAdapter {
    /**
     * The default empty list means null data gives zero pages.
     */
    private List<String> mPhotos = new ArrayList<String>();
    private BaseApplication mApplication;
    private String mType;
    private String MESSAGE_TYPE;
    private int imagesourceId;
    private Handler backHandler;

    public ImageBrowserAdapter(BaseApplication mApplication, List<String> data,String type,String messageType,int imgId,Handler handler) {
        this.mApplication = mApplication;
        if (data != null) {
            mPhotos = data;
        }
        this.mType = type;
        this.MESSAGE_TYPE = messageType;
        this.imagesourceId = imgId;
        this.backHandler = handler;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoImageView photoImageView = new PhotoImageView(container.getContext());
        String url;
        if("image_album".equals(mType)){
            // In album mode the position wraps around the list: with 3 photos, position 7 shows
            // index 1.
            url = mPhotos.get(position%mPhotos.size());
        }else{
            url=mPhotos.get(position);
        }



        if(!TextUtils.isEmpty(url)) {
            if (ImageUtil.isNativeImagePath(url)) {
                photoImageView.setImageNativeUrl((ImageUtil.nativeImageToPath(url)));
            } else {
                // A string containing "http" (which also covers "https") or lacking "getFile"
                // loads as given; only a relative getFile path gets HTTP and HOST put in front of
                // it.
                if (url.contains("http") || url.contains("https")
                        || !url.contains("getFile")) {
                    photoImageView.setImageUrl(url);
                } else {
                    url = Constansss.HTTP + Constansss.HOST + url;
                    photoImageView.setImageUrl(url);
                }
            }
        }else{
            // A null or empty entry shows the drawable whose id was given to the constructor.
            photoImageView.setImageResource(imagesourceId);
        }
        photoImageView.setOnPhotoTapListener(new OnPhotoTapListener(){
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Sends only what=0, with no position attached.
                backHandler.sendEmptyMessage(0);
            }
        });
        // The page fills the pager's width, and its height wraps the photo.
        container.addView(photoImageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);
        return photoImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
