/*
 * Finds local documents of one type through the media store's files table. getDocFromLocal runs
 * scan on a new thread and posts the list to the callback on the main thread; scan matches paths
 * against the type's extensions, newest first, and keeps only rows with a path, positive size and
 * known extension.
 */
package cn.priraren.filepicker.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import cn.priraren.filepicker.bean.FileExtTypeEnum;
import cn.priraren.filepicker.bean.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 在子线程从媒体库查找本机文档，完成后在主线程回调
 */
public class DocScannerUtil {

    private final Context context;

    private final int fileType;

    public DocScannerUtil(Context context, int fileType) {
        // The application context is kept so the background thread holds no activity.
        this.context = context.getApplicationContext();
        this.fileType = fileType;
    }

    public interface DocScannerCallBack {
        boolean docScannerComplete(List<FileInfo> docInfoList);
    }

    public void getDocFromLocal(final DocScannerCallBack callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<FileInfo> list = scan();
            // scan returns a list on every path, so the callback gets an empty list, never null.
            handler.post(() -> callBack.docScannerComplete(list));
        }).start();
    }

    private List<String> getExts() {
        List<String> exts = new ArrayList<>();
        for (FileExtTypeEnum type : FileExtTypeEnum.values()) {
            // Code 0 (FM_TYPE_DOC) collects every extension; any other code collects just its own,
            // and an unknown code yields none.
            if (fileType == FileExtTypeEnum.FM_TYPE_DOC.getFileType() || type.getFileType() == fileType) {
                for (String ext : type.getExts()) {
                    exts.add(ext);
                }
            }
        }
        return exts;
    }

    private List<FileInfo> scan() {
        List<FileInfo> list = new ArrayList<>();
        List<String> exts = getExts();
        // With no extensions the selection would be empty and match every file, so an empty list
        // is returned first.
        if (exts.isEmpty()) {
            return list;
        }
        StringBuilder selection = new StringBuilder();
        String[] args = new String[exts.size()];
        for (int i = 0; i < exts.size(); i++) {
            // For doc and docx this gives "_data LIKE ? OR _data LIKE ?" with arguments "%.doc"
            // and "%.docx".
            selection.append(i == 0 ? "" : " OR ").append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            args[i] = "%." + exts.get(i);
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection.toString(), args,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                long size = cursor.getLong(1);
                if (path == null || size <= 0) {
                    continue;
                }
                String name = new File(path).getName();
                // The type comes from the name, not from the requested code, so under FM_TYPE_DOC
                // each file gets its own type: report.PDF gets 3.
                FileExtTypeEnum type = FileExtTypeEnum.ofFileName(name);
                if (type == null) {
                    continue;
                }
                FileInfo info = new FileInfo();
                info.setFileName(name);
                info.setFileLocalPath(path);
                info.setFileSize(size);
                info.setFileType(type.getFileType());
                // DATE_MODIFIED is in seconds, so it is scaled to milliseconds.
                info.setUpdateDate(cursor.getLong(2) * 1000);
                list.add(info);
            }
        } catch (RuntimeException e) {
            // A failing query is logged and the rows read before the failure are still returned.
            e.printStackTrace();
        }
        return list;
    }
}
