/*
 * Launches the system's video-capture screen, then copies the clip it returns into a timestamped
 * file in the app's cache and hands that file's path back before closing. It sets no layout of its
 * own: onCreate launches the capture, and onActivityResult finishes on every outcome, setting a
 * result only after the whole copy succeeds.
 */
package com.galtalin.lky.galtalin.record;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录制视频：交给系统相机录制，录好的视频复制到缓存目录，路径以 "videoPath" 返回。
 * "isShortVideo" 为true时最长录制10秒。
 */
public class RecordVideoActivity extends Activity {

    private static final int REQUEST_RECORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the capture started earlier still delivers its result here, so it is
        // not launched a second time.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (getIntent().getBooleanExtra("isShortVideo", false)) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        }
        // With no app able to record, startActivityForResult would throw
        // ActivityNotFoundException, so the user is told and the screen closes.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        // Without RESULT_OK and a returned Uri no result is set, so the caller receives
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK && uri != null) {
            // The internal cache is the fallback when external storage is unavailable; the
            // millisecond stamp keeps recordings apart.
            File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                    "video_" + System.currentTimeMillis() + ".mp4");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                setResult(RESULT_OK, new Intent().putExtra("videoPath", file.getAbsolutePath()));
            } catch (Exception e) {
                Toast.makeText(this, "视频保存失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
