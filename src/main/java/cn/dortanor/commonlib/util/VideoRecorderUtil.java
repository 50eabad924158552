/*
 * Launches the system camera to record a short video and hands the file path back to the calling
 * page. videoRecorer starts the nested RecorderActivity with the maximum duration as an extra.
 * RecorderActivity creates the output file, asks the camera app to write into it through a
 * FileProvider URI, and then finishes. It keeps outputPath across recreation through the saved
 * instance state. It returns RESULT_OK only when the camera reports success and the file is not
 * empty.
 */
package cn.dortanor.commonlib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import cn.dortanor.commonlib.provider.YBTProviderUtil;

import java.io.File;

/**
 * 短视频录制: 用系统相机录制, 结果以 result_type = 4002 与 output_path(视频路径) 返回给调用页面
 */
public class VideoRecorderUtil {

    /**
     * Value placed in the "result_type" extra of a successful result, so the caller can tell this
     * result apart from other kinds of result it handles.
     */
    public static final int RESULT_TYPE_RECORD = 4002;
    private static final String EXTRA_MAX_DURATION = "max_duration";

    /**
     * @param requestCode 调用页面 onActivityResult 收到的请求码
     * @param maxDuration 最长录制秒数
     */
    public static void videoRecorer(Activity activity, int requestCode, int maxDuration) {
        Intent intent = new Intent(activity, RecorderActivity.class);
        // Read back in RecorderActivity.onCreate, where 30 is used if the extra is missing.
        intent.putExtra(EXTRA_MAX_DURATION, maxDuration);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开系统相机录像, 录制完成后把视频路径交回调用页面
     */
    public static class RecorderActivity extends Activity {

        private static final int REQUEST_CAPTURE = 1;
        private String outputPath;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A non-null bundle means the activity is being recreated while the camera is already
            // running, so only the path is restored and a second capture is not launched.
            if (savedInstanceState != null) {
                outputPath = savedInstanceState.getString("output_path");
                return;
            }
            // The timestamp and ".mp4" are appended directly to the string returned by
            // FileUtil.getVideoFilePath(), with no separator added here.
            File file = new File(FileUtil.getVideoFilePath() + System.currentTimeMillis() + ".mp4");
            outputPath = file.getAbsolutePath();
            // The camera app writes through this content URI, whose authority comes from
            // YBTProviderUtil.provider().
            Uri uri = FileProvider.getUriForFile(this, YBTProviderUtil.provider(), file);
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra(EXTRA_MAX_DURATION, 30));
            // Lets the camera app write the video into our file through the URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no app handles video capture, the activity finishes without setResult, so the
            // caller receives RESULT_CANCELED.
            if (intent.resolveActivity(getPackageManager()) == null) {
                finish();
                return;
            }
            startActivityForResult(intent, REQUEST_CAPTURE);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Keeps the path so that onCreate can restore it when the activity is recreated.
            outState.putString("output_path", outputPath);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Both checks are needed for success: RESULT_OK from the camera, and a file with
            // content. File.length() is 0 for a missing file. The requestCode is not checked.
            if (resultCode == RESULT_OK && new File(outputPath).length() > 0) {
                Intent result = new Intent();
                result.putExtra("result_type", RESULT_TYPE_RECORD);
                result.putExtra("output_path", outputPath);
                setResult(RESULT_OK, result);
            }
            // Runs in every case, so the caller always gets an answer; without setResult that
            // answer is RESULT_CANCELED.
            finish();
        }
    }
}
