/*
 * Saves an image that is already in the Fresco cache into the system album. Both save methods find
 * the cached file with ImageUtil.frescoImageCachePath, copy it under a name from getFileName, tell
 * the media scanner about the copy and report the result in a toast. Nothing is downloaded here,
 * so an uncached image only yields a toast.
 */
package cn.dortanor.module.main.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.io.File;

public class SaveFileTask {

    private static SaveFileTask instance;
    private Context mContext;
    private String fileId;

    private SaveFileTask() {
    }

    private SaveFileTask(Context context) {
        this.mContext = context;
    }

    /**
     * The context given on the first call is kept for the singleton's lifetime; contexts passed on
     * later calls are ignored.
     */
    public static SaveFileTask getInstance(Context context) {
        if (instance == null) {
            instance = new SaveFileTask(context);
        }
        return instance;
    }

    /**
     * Tries the large size first, then the medium size, and the bare url only when it lacks
     * file/get.do?fileId=. For a url U the lookups are U&imgsize=l, then U&imgsize=m, then U.
     */
    public void downfile(String fileId) {
        String url = ImageUtil.fileIdToPath(fileId);
        String tempPath = url + "&imgsize=m";
        String cachePath = ImageUtil.frescoImageCachePath(url + "&imgsize=l");
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = ImageUtil.frescoImageCachePath(tempPath);
            if (TextUtils.isEmpty(cachePath) && !url.contains("file/get.do?fileId=")) {
                cachePath = ImageUtil.frescoImageCachePath(url);
            }
        }
        if (cachePath != null && cachePath.length() > 0) {
            String path = FileUtil.getSystemAlbumPath() + "/" + getFileName();
            if (FileUtil.copyFile(new File(cachePath), new File(path))) {
                showToast("图片保存至手机:" + path);
                // Broadcasting the new file's Uri makes the media scanner index it so it shows up
                // in gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                mContext.sendBroadcast(intent);
            } else {
                showToast("保存失败,请稍候重试");
            }
        } else {
            showToast("图片未加载完成");
        }
    }

    /**
     * Same copy, scan and toast flow as downfile, but the given path is looked up in the cache as
     * is, with no size suffix.
     */
    public void downfilePath(String path) {
        String cachePath = ImageUtil.frescoImageCachePath(path);
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = ImageUtil.frescoImageCachePath(path);
        }
        if (cachePath != null && cachePath.length() > 0) {
            String sysPath = FileUtil.getSystemAlbumPath() + "/" + getFileName();
            if (FileUtil.copyFile(new File(cachePath), new File(sysPath))) {
                showToast("图片保存至手机:" + sysPath);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(sysPath));
                intent.setData(uri);
                mContext.sendBroadcast(intent);
            } else {
                showToast("保存失败,请稍候重试");
            }
        } else {
            showToast("图片未加载完成");
        }
    }

    /**
     * Every space and colon in TimeUtil.Now() becomes an underscore; two saves with the same Now()
     * text get the same file name.
     */
    public String getFileName() {
        return "IMG_YBT_" + TimeUtil.Now().replace(' ', '_').replace(':', '_') + ".jpg";
    }

    private void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
