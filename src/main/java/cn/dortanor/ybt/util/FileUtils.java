/*
 * Path and file helpers: most methods delegate to the shared FileUtil and NativeFileUtil classes,
 * while name, MIME and Uri handling is done here. getPath turns a picked Uri into a file path by
 * scheme and document authority, querying the content provider's data column through getDataColumn
 * when the path is not in the Uri itself.
 */
package cn.dortanor.ybt.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.NativeFileUtil;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * SD 卡是否可用
     */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 创建目录(及上级目录)
     */
    public static boolean createDirFile(String path) {
        return FileUtil.makeDirs(path);
    }

    public static boolean makeDirs(String path) {
        return FileUtil.makeDirs(path);
    }

    /**
     * 创建文件所在的目录
     */
    public static boolean makeFolders(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File parent = new File(filePath).getParentFile();
        // A bare name such as "a.txt" has no parent and counts as success; an existing parent
        // needs no mkdirs call.
        return parent == null || parent.exists() || parent.mkdirs();
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * 是否本地文件(否则为网络地址)
     */
    public static boolean isLoaclFile(String path) {
        return FileUtil.isLoaclFile(path);
    }

    /**
     * 是否本地路径(非 http 地址)
     */
    public static boolean isNativePath(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http://") && !path.startsWith("https://");
    }

    /**
     * 按扩展名判断是否图片
     */
    public static boolean isPic(String path) {
        return NativeFileUtil.isImageByFilePath(path);
    }

    /**
     * 路径中的文件名
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int index = path.lastIndexOf('/');
        // "/sdcard/a/b.txt" gives "b.txt", a name without a slash is returned whole, and a path
        // ending in '/' gives an empty string.
        return index < 0 ? path : path.substring(index + 1);
    }

    public static long getFileSize(String path) {
        return NativeFileUtil.getNativeFileSize(path);
    }

    /**
     * 按单位换算文件大小, sizeType 为 NativeFileUtil.SIZETYPE_B/KB/MB/GB
     */
    public static double FormatFileSize(long size, int sizeType) {
        return NativeFileUtil.FormatFileSize(size, sizeType);
    }

    public static String formatFileSize(long size) {
        return FileUtil.formatFileSize(size);
    }

    public static boolean copyFile(String srcPath, String destPath) {
        return FileUtil.copyFile(new File(srcPath), new File(destPath));
    }

    public static boolean deleteFile(String path) {
        return FileUtil.deleteFile(path);
    }

    /**
     * 删除目录及其全部内容
     */
    public static void delFolder(String folderPath) {
        File folder = new File(folderPath);
        FileUtil.deleteFolder(folder);
        // File.delete only removes an empty directory, so the folder itself goes only if its
        // contents were removed first.
        folder.delete();
    }

    /**
     * 写文本到文件, append 为 true 时追加
     */
    public static boolean writeFile(String filePath, String content, boolean append) {
        // Empty content returns false without creating the file or its folders.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // The result is ignored; if the folder still does not exist, FileWriter throws and false
        // is returned.
        makeFolders(filePath);
        try (FileWriter writer = new FileWriter(filePath, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void openFile(Context context, String path) {
        FileUtil.openFile(context, path);
    }

    /**
     * 按文件名的扩展名得到 MIME 类型
     */
    public static String getMIMETypeByName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "*/*";
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0) {
            return "*/*";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    public static String getMIMEType(String path) {
        return getMIMETypeByName(getFileName(path));
    }

    /**
     * 由选择文件返回的 Uri 得到本地路径
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Document ids look like "primary:DCIM/a.jpg": the part after the colon is
                // appended to the primary external storage directory, giving ".../DCIM/a.jpg", and
                // the volume name before it is not used.
                return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (docId.startsWith("raw:")) {
                    // An id such as "raw:/storage/emulated/0/Download/a.pdf" already holds the
                    // path after the four-character prefix.
                    return docId.substring(4);
                }
                try {
                    // A numeric id is looked up in the public downloads table; any other id makes
                    // parseLong throw, and the original Uri is queried instead.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return getDataColumn(context, uri, null, null);
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                Uri contentUri = null;
                // "image:42" selects the images table and queries row _id 42; an unknown type
                // leaves contentUri null, which getDataColumn answers with null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content Uris are queried directly for their data column; any other scheme
            // gives null.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path; a provider error or a missing data
        // column is caught and ends in null, as does an empty result.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
