// Stand-in for Matisse (com.zhihu.matisse): the media picker. This stand-in starts the platform's
// content picker and reads the picked files back as paths, within the last picker's limit and filters.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * from() keeps the application context that addPath needs later, and choose() hands over to
 * SelectionCreator. Its forResult stores the static limit and filters and then calls start().
 * obtainPathResult applies those statics to whatever result comes back, so they hold for the
 * picker started last.
 */
public final class Matisse {
    /** Kept to read content addresses back as files. */
    private static Context appContext;
    /** The limit and the filters of the picker started last (SelectionCreator.forResult). */
    static int maxSelectable = Integer.MAX_VALUE;
    static List<Filter> filters = new ArrayList<>();

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // mediaTypeExclusive is ignored here; in Matisse it decides whether images and videos may
        // be picked together.
        return new SelectionCreator(this, mimeTypes);
    }

    void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Paths of the files picked, from the result intent; content addresses are copied into the cache. */
    public static List<String> obtainPathResult(Intent data) {
        // Matisse reads the paths from an extra its own screen puts in the result; this stub reads
        // the platform picker's items instead, leaving out any it can neither resolve nor copy.
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, clip.getItemAt(i).getUri());
            }
        } else {
            addPath(paths, data.getData());
        }
        for (Filter filter : filters) {
            for (int i = paths.size() - 1; i >= 0; i--) {
                if (filter.drops(paths.get(i))) {
                    paths.remove(i);
                }
            }
        }
        return paths.size() > maxSelectable ? new ArrayList<>(paths.subList(0, maxSelectable)) : paths;
    }

    private static void addPath(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        if (appContext == null) {
            return;
        }
        ContentResolver resolver = appContext.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    paths.add(path);
                    return;
                }
            }
        } catch (Exception ignored) {
            // no DATA column: the file is copied below
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File target = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + paths.size()
                + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            paths.add(target.getAbsolutePath());
        } catch (Exception e) {
            target.delete();
        }
    }
}
