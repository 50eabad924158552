// Stand-in for AndroidVideoCache (com.danikula.videocache): the local caching proxy. This stand-in
// hands each address on unchanged, so players stream it directly, and meanwhile downloads it into the
// cache directory, telling the address's listeners how much of it is cached; a cached address is
// handed on as its file.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File cacheDirectory;
    private final FileNameGenerator fileNameGenerator;
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Set<String> downloading = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpProxyCacheServer(File cacheDirectory, FileNameGenerator fileNameGenerator) {
        this.cacheDirectory = cacheDirectory;
        this.fileNameGenerator = fileNameGenerator;
    }

    public synchronized String getProxyUrl(String url) {
        File file = new File(cacheDirectory, fileNameGenerator.generate(url));
        if (file.exists()) {
            report(file, url, 100);
            return Uri.fromFile(file).toString();
        }
        if (downloading.add(url)) {
            new Thread(() -> download(url, new File(file.getPath() + ".download"), file)).start();
        }
        return url;
    }

    public synchronized void registerCacheListener(CacheListener cacheListener, String url) {
        if (!listeners.containsKey(url)) {
            listeners.put(url, new ArrayList<>());
        }
        if (!listeners.get(url).contains(cacheListener)) {
            listeners.get(url).add(cacheListener);
        }
    }

    private void download(String url, File part, File file) {
        cacheDirectory.mkdirs();
        try {
            URLConnection connection = new URL(url).openConnection();
            long length = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long cached = 0;
                int read;
                int percents = 0;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    cached += read;
                    if (length > 0 && cached * 100 / length > percents) {
                        percents = (int) (cached * 100 / length);
                        report(part, url, percents);
                    }
                }
            }
            if (part.renameTo(file)) {
                report(file, url, 100);
            }
        } catch (Exception e) {
            part.delete();
        }
        synchronized (this) {
            downloading.remove(url);
        }
    }

    /** Tells the address's listeners, on the main thread. */
    private void report(File file, String url, int percentsAvailable) {
        mainHandler.post(() -> {
            List<CacheListener> told;
            synchronized (this) {
                told = listeners.containsKey(url) ? new ArrayList<>(listeners.get(url)) : new ArrayList<>();
            }
            for (CacheListener listener : told) {
                listener.onCacheAvailable(file, url, percentsAvailable);
            }
        });
    }

    public static final class Builder {
        private File cacheDirectory;
        private FileNameGenerator fileNameGenerator;

        /**
         * The context is ignored. The library uses it to default the cache directory and a file
         * name generator, but this stub leaves both null, so they must be set before build() or
         * getProxyUrl fails on them.
         */
        public Builder(Context context) {
        }

        public Builder cacheDirectory(File file) {
            this.cacheDirectory = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDirectory, fileNameGenerator);
        }
    }
}
