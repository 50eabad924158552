/*
 * Pages through a list of FileBean media in a ViewPager and builds a fresh page view from an
 * inflated holder for each position. instantiateItem chooses how the picture is loaded from the
 * bean's type, file id and path, tags the view with its position and adds it to the container. The
 * view itself is the page key, which isViewFromObject and destroyItem rely on. A tap on the photo
 * is posted as message 0 to the optional Handler. Calling setPosition and then
 * notifyDataSetChanged rebuilds only the page tagged with that position.
 */
package cn.dortanor.module.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import cn.priraren.framework.util.ToastUtils;
import cn.priraren.framework.view.image.PhotoImageView;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.module.main.R;

import com.dueeeke.videoplayer.player.IjkVideoView;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ImageEditAdapter extends PagerAdapter {

    private Context mContext;
    private List<FileBean> files;
    private Handler handler;
    /**
     * Position whose page getItemPosition reports as POSITION_NONE; -1 matches no page, so every
     * page stays in place until setPosition is called.
     */
    private int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }

    public ImageEditAdapter(Context mContext, List<FileBean> files, Handler handler) {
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
            // With no file id the local path is used: a path that ImageUtil.isNativeImagePath
            // accepts is converted by nativeImageToPath and loaded as a native image, and any
            // other path goes to setNormalUrl unchanged.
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
        // getItemPosition reads this tag back and casts it to int, so every page view must carry
        // one.
        view.setTag(position);
        imageHolder.photoIv.setOnPhotoTapListener((v, x, y) -> {
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        });
        imageHolder.playBtn.setOnClickListener(v -> ToastUtils.show("跳转到视频播放页面"));
        // The page layout is inflated with no parent, so its layout params are the ones given
        // here: match-parent width and wrap-content height.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: after setPosition(3) and notifyDataSetChanged, the page tagged 3 gets
        // POSITION_NONE and is destroyed and instantiated again, while the pages tagged 2 and 4
        // are kept.
        int tagPosition = (int) ((View) object).getTag();
        if (tagPosition == position) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    private byte[] nativeFileToByte(String nativePath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap = ImageUtil.nativeVideoToPath(nativePath);
        if(bitmap != null) {
            // With no bitmap nothing is written and an empty array is returned; otherwise the
            // frame is encoded as PNG, which ignores the quality value because the format is
            // lossless.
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
