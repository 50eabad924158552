/*
 * Pages through FileBean media in a ViewPager and builds a fresh page for each position, showing
 * either a video thumbnail or an image according to the bean's type, file id and path. Each page
 * view is its own key object, which isViewFromObject and destroyItem rely on. A tap on the photo
 * posts message 0 to the optional Handler, and the play button opens the video play route with the
 * bean. PagerAdapter's default getItemPosition applies, so notifyDataSetChanged keeps pages that
 * were already built.
 */
package cn.dortanor.module.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import cn.priraren.framework.view.image.PhotoImageView;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.module.main.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dueeeke.videoplayer.player.IjkVideoView;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class MediaBrowseAdapter extends PagerAdapter {

    private Context mContext;
    private List<FileBean> files;
    private Handler handler;
    private int position = -1;

    public MediaBrowseAdapter(Context mContext, List<FileBean> files, Handler handler) {
        this.mContext = mContext;
        this.files = files;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final FileBean fileBean = files.get(position);
        final String fileId = fileBean.getFileId();
        final String filePath = fileBean.getFilePath();
        ImageHolder imageHolder = new ImageHolder();
        // file type 4 is a video: show its thumbnail with the play overlay
        if(fileBean.getFileType() == 4) {
            String thumb = ImageUtil.fileIdVideoThumbToPath(fileId);
            imageHolder.photoIv.setNormalUrl(thumb);
            imageHolder.videoLayout.setVisibility(View.VISIBLE);
        } else {
            // With no file id the local path is used: an accepted native path is converted by
            // nativeImageToPath, and any other path is loaded unchanged through setNormalUrl.
            if(TextUtils.isEmpty(fileId)) {
                if(ImageUtil.isNativeImagePath(filePath)) {
                    imageHolder.photoIv.setImageNativeUrl(ImageUtil.nativeImageToPath(filePath));
                } else {
                    imageHolder.photoIv.setNormalUrl(filePath);
                }
            } else {
                imageHolder.photoIv.setImageUrl(ImageUtil.fileIdToPath(fileId));
            }
            imageHolder.videoLayout.setVisibility(View.GONE);
        }
        final View view = imageHolder.rootView;
        imageHolder.photoIv.setOnPhotoTapListener((v, x, y) -> {
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        });
        imageHolder.playBtn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The whole bean is passed under the key "fileBean", so the target must read it back
            // with that key and FileBean must stay Serializable.
            bundle.putSerializable("fileBean", fileBean);
            // ARouter finds the target by the route string, so this path has to match the target's
            // registration exactly.
            ARouter.getInstance()
                    .build("/main/videoPlay")
                    .with(bundle)
                    .navigation();
        });
        // The page layout was inflated with no parent, so these match-parent width and
        // wrap-content height params are the ones the page gets.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private byte[] nativeFileToByte(String nativePath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = ImageUtil.nativeVideoToPath(nativePath);
        // If no bitmap is produced the result is an empty array; PNG ignores the quality value of
        // 100 because it is lossless.
        if(bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        }
        return baos.toByteArray();
    }

    private String getVideoPlayPath(String path) {
        if(ImageUtil.isNativeImagePath(path)) {
            Uri overlayUri = Uri.parse("file://" + path);
            return overlayUri.toString();
        }
        return path;
    }

    private class ImageHolder {
        View rootView;
        PhotoImageView photoIv;
        LinearLayout videoLayout;
        ImageButton playBtn;

        ImageHolder() {
            rootView = LayoutInflater.from(mContext).inflate(
                    R.layout.media_item_image, null);
            photoIv = rootView.findViewById(R.id.photo_iv);
            videoLayout = rootView.findViewById(R.id.video_layout);
            playBtn = rootView.findViewById(R.id.play_btn);
        }
    }

    private class VideoHolder {
        View rootView;
        IjkVideoView ijkVideoView;
        ImageView playBtn;

        VideoHolder() {
            rootView = LayoutInflater.from(mContext).inflate(
                    R.layout.media_item_video, null);
            ijkVideoView = rootView.findViewById(R.id.player);
            playBtn = rootView.findViewById(R.id.play_btn);
        }
    }
}
