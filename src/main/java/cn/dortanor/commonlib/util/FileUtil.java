/*
 * Builds the app's storage paths and performs common file operations. Every app folder lives under
 * getAppFilePath; the system album is the only exception. The dir helper creates a folder when its
 * path is requested. The app folders end with a separator, so names can be appended directly.
 * Download and video folders sit under a per-user folder named after the current user's mobile
 * number. The download checks find an attachment there by its FileBean file name and can verify
 * its MD5.
 */
package cn.dortanor.commonlib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.provider.YBTProviderUtil;
import cn.dortanor.commonlib.util.user.UserMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 应用文件路径与文件操作. 目录都在应用专属存储下, 目录路径以分隔符结尾, 取用时即创建.
 */
public class FileUtil {

    /**
     * 应用文件根目录
     */
    public static String getAppFilePath() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead. The returned path has no trailing separator.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    private static String dir(String path) {
        // makeDirs' result is not passed on; the path comes back unchanged either way.
        makeDirs(path);
        return path;
    }

    private static String userDir() {
        String mobile = UserMethod.getInstance().getMobile();
        // A null or empty mobile maps to "default", so with no user the download folder is
        // <files>/default/Download/. A different user gets a different folder.
        return TextUtils.isEmpty(mobile) ? "default" : mobile;
    }

    /**
     * 临时文件目录(图片压缩, 图片缓存等), 所有用户共用
     */
    public static String getAppTempPath() {
        return dir(getAppFilePath() + File.separator + "temp" + File.separator);
    }

    /**
     * 下载中的临时文件目录
     */
    public static String getAppDownloadTempPath() {
        return dir(getAppFilePath() + File.separator + "downloadTemp" + File.separator);
    }

    /**
     * 当前用户的下载目录
     */
    public static String getUserDownloadPath() {
        return dir(getAppFilePath() + File.separator + userDir() + File.separator + "Download" + File.separator);
    }

    /**
     * 当前用户的视频目录
     */
    public static String getVideoFilePath() {
        return dir(getAppFilePath() + File.separator + userDir() + File.separator + "VideoFile" + File.separator);
    }

    /**
     * xlog 日志目录
     */
    public static String getXlogFilePath() {
        return dir(getAppFilePath() + File.separator + "Xlog" + File.separator);
    }

    /**
     * 系统相册目录
     */
    public static String getSystemAlbumPath() {
        // Unlike the app folders, this path has no trailing separator.
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "Camera");
    }

    /**
     * 下载文件在当前用户下载目录中的路径
     */
    public static String fileDownloadPath(String fileName) {
        // getUserDownloadPath already ends with a separator. A null name is appended as the text
        // "null".
        return getUserDownloadPath() + fileName;
    }

    /**
     * 安装包路径, 按版本名命名
     */
    public static String createApkPath(String versionName) {
        // Creates only the apk folder, not the file. For example, versionName "2.1.0" gives
        // <files>/apk/ybt_2.1.0.apk.
        return dir(getAppFilePath() + File.separator + "apk" + File.separator) + "ybt_" + versionName + ".apk";
    }

    /**
     * 是否为本地文件路径(非 http/https 地址)
     */
    public static boolean isLoaclFile(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http://") && !path.startsWith("https://");
    }

    /**
     * 附件是否已下载到本地
     */
    public static boolean nativeFileCheck(FileBean fileBean) {
        return new File(fileDownloadPath(fileBean.getFileName())).exists();
    }

    /**
     * 附件已下载且 MD5 与附件一致(附件无 MD5 时只看是否存在)
     */
    public static boolean nativeFileCheckMD5(FileBean fileBean) {
        File file = new File(fileDownloadPath(fileBean.getFileName()));
        if (!file.exists()) {
            return false;
        }
        if (TextUtils.isEmpty(fileBean.getFileMd5())) {
            return true;
        }
        // equalsIgnoreCase returns false for a null argument, so the check fails if
        // Md5.getMd5ByFile returns null.
        return fileBean.getFileMd5().equalsIgnoreCase(Md5.getMd5ByFile(file));
    }

    /**
     * 同 nativeFileCheckMD5, 本地文件 MD5 不一致时删除该文件
     */
    public static boolean nativeFileCheckMD5AndDel(FileBean fileBean) {
        if (nativeFileCheckMD5(fileBean)) {
            return true;
        }
        // Reached both on a mismatch and when the file is missing; in the missing case deleteFile
        // just returns false.
        deleteFile(fileDownloadPath(fileBean.getFileName()));
        return false;
    }

    /**
     * 用系统中能打开该类型的应用打开文件
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for that provider authority.
        Uri uri = FileProvider.getUriForFile(context, YBTProviderUtil.provider(), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the viewer. The read grant gives the chosen
        // app access to the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以打开该文件的应用");
        }
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // Any existing path counts as success, even a regular file.
        return dir.exists() || dir.mkdirs();
    }

    public static boolean createFileDirs(String path) {
        return makeDirs(path);
    }

    /**
     * 创建文件(及其上级目录); 已存在时不变
     */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // Returns false and changes nothing when the file exists. An IOException is only
            // printed, so the returned File may not exist.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * 删除目录下的全部内容(目录本身保留)
     */
    public static void deleteFolder(File folder) {
        if (folder == null || !folder.exists()) {
            return;
        }
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied first because File.delete removes only empty directories.
            if (file.isDirectory()) {
                deleteFolder(file);
            }
            file.delete();
        }
    }

    /**
     * 复制文件, 目标的上级目录不存在时创建
     */
    public static boolean copyFile(File source, File target) {
        if (source == null || !source.exists()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing target. try-with-resources closes both streams,
        // even on failure.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文件大小显示, 如 512B, 1.50KB, 2.30MB, 1.20GB
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        // Sizes below 1024, including negatives, print as whole bytes, e.g. 512B. Above that, #.00
        // keeps two decimals: 1536 gives 1536/1024.0 = 1.5, which prints as 1.50KB, and 3145728
        // prints as 3.00MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 路径中的目录部分(含末尾分隔符)
     */
    public static String getFilePathWithOutName(String path) {
        int index = path.lastIndexOf(File.separator);
        // For "/a/b/c.txt" this gives "/a/b/"; a path with no separator gives "".
        return index < 0 ? "" : path.substring(0, index + 1);
    }

    /**
     * 路径中的文件名部分
     */
    public static String getFileNameFromAbsName(String path) {
        int index = path.lastIndexOf(File.separator);
        // For "/a/b/c.txt" this gives "c.txt"; a path ending in a separator gives "".
        return index < 0 ? path : path.substring(index + 1);
    }
}
