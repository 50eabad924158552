/*
 * Streams a file as an application/octet-stream request body and reports progress while OkHttp
 * writes it. contentLength is the file's length at call time, and that same value is passed to the
 * callback as the total. writeTo copies the file in reads of up to SEGMENT_SIZE bytes and flushes
 * after each read. The callback therefore tracks bytes handed to the sink; a null callback is
 * allowed.
 */
package cn.dortanor.commonlib.file.http;

import cn.dortanor.commonlib.file.interfaces.IUploadProgressCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体: 写出时按已写字节数回调上传进度
 */
public class UploadFileRequestBody extends RequestBody {

    private static final int SEGMENT_SIZE = 8 * 1024;

    private final File file;
    private final IUploadProgressCallback callback;

    public UploadFileRequestBody(File file, IUploadProgressCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long current = 0;
        try (Source source = Okio.source(file)) {
            long read;
            // Each read moves at most 8192 bytes into the sink's buffer. For a 20480-byte file
            // with full reads, the callback sees 8192, 16384, then 20480, each out of 20480.
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                current += read;
                sink.flush();
                if (callback != null) {
                    callback.onProgress(current, total);
                }
            }
        }
    }
}
