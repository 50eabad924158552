/*
 * Launches the system camera to write a photo into a cache file, then, on a successful capture,
 * opens the /child/childBasicPhotoPreview route with the file path and the stuId, stuName and seq
 * extras this activity was started with. onCreate picks the file and fires the camera intent once
 * per fresh start. onSaveInstanceState and the restore branch carry the path across recreation, so
 * onActivityResult can still find the file.
 */
package cn.brivonix.camera2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;

/**
 * 拍摄孩子照片：交给系统相机拍照，拍好后进入预览页 /child/childBasicPhotoPreview，
 * 带上 stuId、stuName、seq 和图片路径 image。
 */
public class CameraActivity2 extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final String KEY_IMAGE = "image";

    /**
     * Absolute path of the capture target, set once per fresh launch and restored after
     * recreation.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the camera is already running, so only the path is restored; launching
        // again would open a second camera and change the expected file.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString(KEY_IMAGE);
            return;
        }
        // Falls back to internal cache when external cache is unavailable.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The millisecond timestamp in the name keeps each launch's file distinct.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        imagePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to handle the capture intent, a toast is shown and the activity closes
        // before any URI is built.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // getUriForFile throws IllegalArgumentException when no provider with this authority
        // covers the chosen directory.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through the content URI it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_IMAGE, imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the file missing or empty, and File.length() then
        // returns 0, so navigation is skipped.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK
                && imagePath != null && new File(imagePath).length() > 0) {
            Intent intent = getIntent();
            ARouter.getInstance().build("/child/childBasicPhotoPreview")
                    .withString("stuId", intent.getStringExtra("stuId"))
                    .withString("stuName", intent.getStringExtra("stuName"))
                    .withInt("seq", intent.getIntExtra("seq", 0))
                    .withString("image", imagePath)
                    .navigation(this);
        }
        // Finishes on every result, cancelled or not.
        finish();
    }
}
