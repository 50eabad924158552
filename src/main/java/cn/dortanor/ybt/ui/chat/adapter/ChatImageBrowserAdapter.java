/*
 * Pager pages that each show one chat message's picture in a zoomable view. The message content
 * picks the source: a local image path, a server path that gets the host prefix, any other URL,
 * or, when the content is empty, the fallback resource id given to the constructor. Tapping a
 * photo sends message 0 to the caller's handler, which decides what to do.
 */
package cn.dortanor.ybt.ui.chat.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.priraren.framework.view.image.PhotoImageView;
import cn.priraren.framework.view.image.PhotoImageView.OnPhotoTapListener;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.commonlib.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：图片显示示览
 */
public class ChatImageBrowserAdapter extends PagerAdapter {
    private BaseApplication mApplication;
    private List<ChatMessageBean> chatlist = new ArrayList<ChatMessageBean>();
    private String mType;
    private Handler backHandler;
    private int imagesourceId;

    public ChatImageBrowserAdapter(BaseApplication mApplication, List<ChatMessageBean> chatsList,String type,int source,Handler handler){
        this.mApplication = mApplication;
        // Holds the caller's list itself, so changes the caller makes to it show up here.
        this.chatlist =chatsList;
        this.mType = type;
        this.imagesourceId=source;
        this.backHandler=handler;
    }

    @Override
    public int getCount() {
         return  chatlist.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoImageView photoView = new PhotoImageView(container.getContext());
        String uri;
        ChatMessageBean chatMessageBean;
        if ("image_album".equals(mType)){
            // In "image_album" mode the position wraps: with 3 images, position 4 maps to index 1.
            chatMessageBean = chatlist.get(position%chatlist.size());
        }else{
            chatMessageBean = chatlist.get(position);
        }
        uri = chatMessageBean.getContent();
        if(!TextUtils.isEmpty(uri)){
            if(ImageUtil.isNativeImagePath(uri)){
                photoView.setImageNativeUrl(ImageUtil.nativeImageToPath(uri));
            }else{
                if(uri.contains("getFile")){
                    // Content containing "getFile" is a relative server path and gets
                    // Constansss.HTTP + Constansss.HOST prepended.
                    uri = Constansss.HTTP + Constansss.HOST + uri;
                }
                photoView.setImageUrl(uri);
            }

        }else{
            photoView.setImageResource(imagesourceId);
        }
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Only what=0 is sent; the page index is not included.
                backHandler.sendEmptyMessage(0);
            }
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the PhotoImageView itself as the page key, so identity
        // comparison is enough here.
        return view == o;
    }
}
