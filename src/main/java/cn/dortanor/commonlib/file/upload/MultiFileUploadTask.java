/*
 * Uploads a list of FileBeans one after another on an AsyncTask worker. doInBackground first
 * compresses every pending image and sums the bytes to be sent. It then uploads each pending file
 * with the same form and Wi-Fi-only retry rule as the single-file task, and stops after the first
 * file that fails. Files that already have an id or are not local are skipped without any
 * callback. Per-file done and error callbacks run on the worker thread. onProgress turns byte
 * counts into progress for the whole batch, and onPostExecute reports the overall result on the
 * main thread.
 */
package cn.dortanor.commonlib.file.upload;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.priraren.framework.http.OkhttpUtil;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.bean.FileResult;
import cn.dortanor.commonlib.file.http.UploadFileRequestBody;
import cn.dortanor.commonlib.file.interfaces.IMultiFileUploadListener;
import cn.dortanor.commonlib.file.interfaces.IUploadProgressCallback;
import cn.dortanor.commonlib.handle.LogoutTask;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.NativeFileUtil;
import cn.dortanor.commonlib.util.user.UserMethod;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class MultiFileUploadTask extends AsyncTask<String, String, Boolean> implements IUploadProgressCallback {
    /**
     * Failed attempts for the file being uploaded; it is set back to 0 before each file and after
     * a success.
     */
    private int imageRetryTimes = 0;
    /**
     * Per-file cap: on Wi-Fi each file gets at most this many requests.
     */
    private int imageRetryTimesCount = 5;
    IMultiFileUploadListener uploadListener;
    List<FileBean> files;
    String tempId;
    /**
     * Bytes of all pending files after compression, set by compressAndcompute before any upload
     * starts; it is the divisor for batch progress.
     */
    long currentLenght = 0;
    /**
     * Bytes of the files whose upload has reported completion so far; the current file's bytes are
     * added to it to get batch progress.
     */
    long total = 0;

    /**
     * Any message queued here starts the logout task on the main thread; the what value is never
     * checked.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogoutTask.getInstance().execute();
        }
    };

    public MultiFileUploadTask(String tempId, List<FileBean> files, IMultiFileUploadListener uploadListener) {
        this.uploadListener = uploadListener;
        this.tempId = tempId;
        this.files = files;
    }

    /**
     * Compression and the size sum must come first, because onProgress divides by currentLenght.
     * isOk is checked at the top of each pass, so after one failure the remaining files are not
     * attempted. A null or empty list returns true.
     */
    @Override
    protected Boolean doInBackground(String... strings) {
        currentLenght = compressAndcompute();
        Log.e("MultiFileUploadTask", "doInBackground: ");
        boolean isOk = true;
        if (files != null && files.size() > 0) {
            for (FileBean file : files) {
                if (!isOk) {
                    break;
                }
                // Each file gets its own full set of attempts.
                imageRetryTimes = 0;
                Log.e("MultiFileUploadTask", "doInBackground: " + file.getFilePath());
                if (!TextUtils.isEmpty(file.getFileId()) || !NativeFileUtil.isLoaclFile(file.getFilePath())) {
                    continue;
                }
                isOk = uploadFile(file);
            }
        }
        return isOk;
    }


    /**
     * Runs on the main thread with doInBackground's result: true when no attempted file failed,
     * including when no file was attempted at all.
     */
    @Override
    protected void onPostExecute(Boolean isOk) {
        //结束
        if (uploadListener != null) {
            uploadListener.allFileUploadFinish(isOk, tempId);
        }
    }


    /**
     * Called from uploadFile on the worker thread, so these listener callbacks are not on the main
     * thread, unlike allFileUploadFinish.
     */
    private void fileUplodDone(String fileId, String filePath) {
        uploadListener.fileUploadDone(tempId, fileId, filePath);
    }

    private void fileUploadError(String filePath) {
        uploadListener.fileUploadError(tempId, filePath);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }


    /**
     * Builds the same form as the single-file task from the compressed file. uid and token are
     * reread on every attempt, fileParam is filled only for fileType 2, and qId and albumId are
     * added only when non-empty.
     */
    private MultipartBody fileToMultipartBody(FileBean file) {
        File localFile = new File(file.getCompressPath());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("uid", UserMethod.getInstance().getUserId());
        builder.addFormDataPart("token", UserMethod.getInstance().getToken());
        builder.addFormDataPart("fileName", localFile.getName());
        builder.addFormDataPart("fileType", String.valueOf(file.getFileType()));
        builder.addFormDataPart("msgType", String.valueOf(file.getMsgType()));
        builder.addFormDataPart("fileParam", file.getFileType() == 2 ? file.getFileParam() : "");
        if (!TextUtils.isEmpty(file.getqId()))
            builder.addFormDataPart("qId", file.getqId());
        if (!TextUtils.isEmpty(file.getAlbumId()))
            builder.addFormDataPart("albumId", file.getAlbumId());
        // Bytes written by this body reach onProgress below, which folds them into the batch
        // total.
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(localFile, this);
        builder.addFormDataPart("file", localFile.getName(), fileRequestBody);
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * Makes one attempt and recurses to retry, returning true only after resultCode 1. It calls
     * the listener itself instead of posting messages. It also catches JSON parse errors, so a bad
     * reply counts as a failed attempt instead of aborting the batch.
     */
    private boolean uploadFile(FileBean file) {
        boolean isOk = false;
        MultipartBody multipartBody = fileToMultipartBody(file);
        try {
            Request request = new Request.Builder()
                    .url("https://files.example/ajax/fileUpload.do")//地址
                    .post(multipartBody)//添加请求体
                    .build();
            Call call = OkhttpUtil.getFileOkhttpClient().newCall(request);
            //同步时取当前线程执行
            Response response = call.execute();
            if (response.isSuccessful()) {
                String result = response.body().string();
                Log.e("MultiFileUploadTask", "图片上传成功: " + result);
                Gson mGson = new Gson();
                Data<FileResult> rsBean = mGson.fromJson(result, new TypeToken<Data<FileResult>>() {
                }.getType());
                // A body that Gson parses to null, such as an empty string, counts as a failed
                // attempt.
                if (rsBean != null) {
                    if (rsBean.getResultCode() == 1) {
                        imageRetryTimes = 0;
                        // The result's id is stored on the FileBean, while the listener receives
                        // the result's fileId.
                        file.setFileId(rsBean.getData().getId());
                        fileUplodDone(rsBean.getData().getFileId(), file.getFilePath());
                    } else {
                        // "login" sets the counter to the cap, so no retry follows, and queues
                        // logout. The file is then reported as failed and the batch stops.
                        if ("login".equals(rsBean.getResultMsg())) {
                            imageRetryTimes = imageRetryTimesCount;
                            loginTimeout();
                        } else {
                            imageRetryTimes = imageRetryTimes + 1;
                        }
                    }
                } else {
                    imageRetryTimes = imageRetryTimes + 1;
                }
            } else {
                imageRetryTimes = imageRetryTimes + 1;
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            imageRetryTimes = imageRetryTimes + 1;
        }
        // Same rule as the single-file task: on Wi-Fi a counter of 1 to 4 recurses and 5 gives up,
        // so at most 5 requests per file; on other networks the first failure gives up. A counter
        // of 0 means this attempt succeeded.
        if (NetworkUtils.isWifi(BaseApplication.getInstance())) {
            if (imageRetryTimes > 0 && imageRetryTimes < imageRetryTimesCount) {
                Log.e("MultiFileUploadTask", "doInBackground: 上传失败, 重试 = " + imageRetryTimes + " fileurl =" + file.getFilePath());
                isOk = uploadFile(file);
            } else if (imageRetryTimes >= imageRetryTimesCount) {
                Log.e("MultiFileUploadTask", "doInBackground: 本次上传失败, 重试次数 = " + imageRetryTimes + " fileurl =" + file.getFilePath());
                isOk = false;
            } else {
                isOk = true;
            }
        } else {
            if (imageRetryTimes > 0) {
                Log.e("MultiFileUploadTask", "doInBackground: 本次上传失败  fileurl =" + file.getFilePath());
                isOk = false;
            } else {
                isOk = true;
            }
        }
        if (!isOk) {
            fileUploadError(file.getFilePath());
        }
        return isOk;
    }


    /**
     * Sums the original, uncompressed sizes of the files doInBackground would upload;
     * File.length() gives 0 for a missing file.
     */
    private long sumFile() {
        long leng = 0;
        if (files != null) {
            for (FileBean file : files) {
                if (!TextUtils.isEmpty(file.getFileId()) || !NativeFileUtil.isLoaclFile(file.getFilePath())) {
                    continue;
                }
                leng += new File(file.getFilePath()).length();
            }
        }
        return leng;
    }


    /**
     * Compresses each pending image and returns the total bytes to be uploaded. It uses the same
     * skip rule as doInBackground, so the sum covers only files that are sent. On a compression
     * failure it falls back to the original path unless a compressPath was already set, and the
     * finally block adds the size of whichever path ends up chosen.
     */
    private long compressAndcompute() {
        long leng = 0;
        if (files != null) {
            for (FileBean file : files) {
                if (!TextUtils.isEmpty(file.getFileId()) || !NativeFileUtil.isLoaclFile(file.getFilePath())) {
                    continue;
                }
                try {
                    if (file.getFileType() == 1) {
                        List<File> compressImages = Luban.with(BaseApplication.getInstance())
                                .load(file.getFilePath())
                                .setTargetDir(FileUtil.getAppTempPath())
                                .ignoreBy(50)
                                .get();
                        if (compressImages.size() > 0)
                            file.setCompressPath(compressImages.get(0).getAbsolutePath());
                        else
                            file.setCompressPath(file.getFilePath());
                    } else {
                        file.setCompressPath(file.getFilePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (file.getCompressPath() == null) {
                        file.setCompressPath(file.getFilePath());
                    }
                } finally {
                    leng += new File(file.getCompressPath()).length();
                }
            }
        }
        return leng;
    }

    /**
     * Batch progress is (bytes of finished files + current) * 100 / currentLenght. Example: files
     * reporting totals of 1000 and 3000 give currentLenght 4000. 500 bytes into the first gives
     * 12; completing it gives 25 and moves total to 1000; 1500 bytes into the second gives 62. A
     * zero divisor throws, and the exception is caught and logged.
     */
    @Override
    public void onProgress(long current, long all) {
        try {
            int currentProgress = (int) (current * 100 / all);
            Log.e("FileUploadTask2", "updateProgress: current = " + current + " : total =" + (total + current) + " : %" + currentProgress);
            int totalProgress = (int) ((total + current) * 100 / currentLenght);
            uploadListener.fileUploadProgress(tempId, totalProgress);
            // A file's bytes join total only when current reaches all. The completing report is
            // computed before the addition, so it is not counted twice.
            if (current > 0 && all == current) {
                total += all;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a message for the main-looper handler, so the logout task runs on the main thread
     * whatever thread calls this.
     */
    public void loginTimeout() {
        handler.sendEmptyMessage(0);
    }
}
