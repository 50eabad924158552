/*
 * Uploads one FileBean on its own thread. run() skips any file that already has an id or is not
 * local, compresses images (fileType 1) with Luban into the app temp folder, and then posts a
 * multipart form with the user's id and token through a blocking OkHttp call. A failed attempt is
 * retried by recursion on Wi-Fi and given up at once on other networks. Done and error results are
 * not delivered from the worker thread: they are packed into Messages for a main-looper Handler,
 * which calls the listener with the task's tempId or starts the logout task. Upload progress goes
 * to the listener directly from onProgress.
 */
package cn.dortanor.commonlib.file.upload;

import android.os.Bundle;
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
import cn.dortanor.commonlib.file.interfaces.IFileUploadListener;
import cn.dortanor.commonlib.file.interfaces.IUploadProgressCallback;
import cn.dortanor.commonlib.handle.LogoutTask;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.NativeFileUtil;
import cn.dortanor.commonlib.util.user.UserMethod;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class FileUploadTask extends Thread implements IUploadProgressCallback {
    /**
     * Failed attempts for this file, shared by the recursive uploadFile calls; only a server
     * success sets it back to 0.
     */
    private int imageRetryTimes = 0;
    /**
     * Retry cap: on Wi-Fi one file gets at most this many requests before the task gives up.
     */
    private int imageRetryTimesCount = 5;

    /**
     * All messages, including logout, are queued to the main looper and handled on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what 0 carries filePath for an error, what 1 carries fileId and filePath for a
            // success, and what 2 carries nothing and starts logout.
            switch (msg.what) {
                case 0://出错了
                    String filePathError = msg.getData().getString("filePath");
                    fileUploadError(filePathError);
                    break;
                case 1://传送单个任务完成
                    Bundle data = msg.getData();
                    String fileId = data.getString("fileId");
                    String filePath = data.getString("filePath");
                    fileUplodDone(fileId, filePath);
                    break;
                case 2:
                    LogoutTask.getInstance().execute();
                    break;
            }
        }
    };
    IFileUploadListener uploadListener;
    /**
     * Caller-chosen key that is passed back unchanged in every listener callback.
     */
    String tempId;

    /**
     * The caller's FileBean is changed in place: run() sets its compressPath, and a successful
     * upload sets its fileId.
     */
    FileBean file;

    /**
     * Only stores the arguments; nothing is uploaded until start() runs run() on a new thread.
     */
    public FileUploadTask(String tempId, FileBean file, IFileUploadListener uploadListener) {
        this.uploadListener = uploadListener;
        this.tempId = tempId;
        this.file = file;
    }


    /**
     * Every failure path inside run() ends in exactly one what-0 message for the original file
     * path, never a thrown exception.
     */
    @Override
    public void run() {
            // A file that already has an id, or is not local, is not uploaded and is reported as an
            // upload error for its path: the server's fileId the listener expects is not known here.
            if (!TextUtils.isEmpty(file.getFileId()) || !NativeFileUtil.isLoaclFile(file.getFilePath())) {
                Message message = new Message();
                message.what = 0;
                Bundle data = new Bundle();
                data.putString("filePath", file.getFilePath());
                message.setData(data);
                handler.sendMessage(message);
                return;
            }
            try {
                // Only fileType 1 is compressed. Any other type, or an empty list from Luban,
                // uploads the original path as it is.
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
                // compressPath has to be set before this call, because the multipart body reads
                // the file from that path. The returned boolean is not needed here, since
                // uploadFile posts its own error message.
                uploadFile(file);
            } catch (Exception e) {
                // Luban failures and runtime errors from the upload, such as a Gson parse error on
                // the reply, land here and are reported as an error for the original path.
                e.printStackTrace();
                Message message = new Message();
                message.what = 0;
                Bundle data = new Bundle();
                data.putString("filePath", file.getFilePath());
                message.setData(data);
                handler.sendMessage(message);
            }
    }

    /**
     * This method and fileUploadError are called only from the handler, so the listener's done and
     * error callbacks arrive on the main thread.
     */
    private void fileUplodDone(String fileId, String filePath) {
        uploadListener.fileUploadDone(tempId, fileId, filePath);
    }

    private void fileUploadError(String filePath) {
        uploadListener.fileUploadError(tempId, filePath);
    }


    /**
     * Builds the form from the compressed file. uid and token are read from UserMethod on each
     * call, so every retry sends the current values. fileName is the compressed file's name, which
     * can differ from the original's.
     */
    private MultipartBody fileToMultipartBody(FileBean file) {
        File localFile = new File(file.getCompressPath());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("uid", UserMethod.getInstance().getUserId());
        builder.addFormDataPart("token", UserMethod.getInstance().getToken());
        builder.addFormDataPart("fileName", localFile.getName());
        builder.addFormDataPart("fileType", String.valueOf(file.getFileType()));
        builder.addFormDataPart("msgType", String.valueOf(file.getMsgType()));
        // fileParam is always present as a field, but it carries a value only for fileType 2 and
        // is empty for other types.
        builder.addFormDataPart("fileParam", file.getFileType() == 2 ? file.getFileParam() : "");
        // qId and albumId are added only when they are non-empty.
        if (!TextUtils.isEmpty(file.getqId()))
            builder.addFormDataPart("qId", file.getqId());
        if (!TextUtils.isEmpty(file.getAlbumId()))
            builder.addFormDataPart("albumId", file.getAlbumId());
        // The request body reports its written bytes back to this task's onProgress.
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(localFile, this);
        builder.addFormDataPart("file", localFile.getName(), fileRequestBody);
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    /**
     * Makes one attempt and then decides whether to retry or give up. It returns true only after a
     * reply with resultCode 1. The call blocks, so it must run off the main thread, as it does
     * inside run().
     */
    private boolean uploadFile(FileBean file) {
        boolean isOk = true;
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
                Log.e("FileUploadTask", "图片上传成功: " + result);
                Gson mGson = new Gson();
                // The TypeToken keeps the generic FileResult payload. A malformed body throws a
                // runtime exception, which run() catches instead of this method.
                Data<FileResult> rsBean = mGson.fromJson(result, new TypeToken<Data<FileResult>>() {
                }.getType());
                if (result != null) {
                    // resultCode 1 means success. The result's id is stored on the FileBean, while
                    // the listener receives the result's fileId.
                    if (rsBean.getResultCode() == 1) {
                        imageRetryTimes = 0;
                        file.setFileId(rsBean.getData().getId());
                        Message message = new Message();
                        message.what = 1;
                        Bundle data = new Bundle();
                        data.putString("fileId", rsBean.getData().getFileId());
                        data.putString("filePath", file.getFilePath());
                        message.setData(data);
                        handler.sendMessage(message);
                    } else {
                        // A resultMsg of "login" sets the counter straight to the cap, so no retry
                        // follows, and queues logout. The give-up branch below then also queues an
                        // error for this file, after the logout message.
                        if ("login".equals(rsBean.getResultMsg())) {
                            imageRetryTimes = imageRetryTimesCount;
                            loginTimeout();
                        } else {
                            // Any other server code counts as one failed attempt.
                            imageRetryTimes = imageRetryTimes + 1;
                        }
                    }
                } else {
                    imageRetryTimes = imageRetryTimes + 1;
                }
            } else {
                // A non-2xx HTTP status counts as one failed attempt.
                imageRetryTimes = imageRetryTimes + 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A network or I/O failure counts as one failed attempt.
            imageRetryTimes = imageRetryTimes + 1;
        }
        // Retries happen only on Wi-Fi. Example: on Wi-Fi, failures raise the counter to 1, 2, 3
        // and 4, and each of those recurses; the fifth failure reaches 5 and gives up, so at most
        // 5 requests are made. On other networks the first failure gives up. A success leaves the
        // counter at 0, so neither branch fires and isOk stays true.
        if (NetworkUtils.isWifi(BaseApplication.getInstance())) {
            if (imageRetryTimes > 0 && imageRetryTimes < imageRetryTimesCount) {
                Log.e("FileUploadTask", "doInBackground: 上传失败, 重试 = " + imageRetryTimes + " fileurl =" + file.getFilePath());
                return uploadFile(file);
            } else if (imageRetryTimes >= imageRetryTimesCount) {
                Log.e("FileUploadTask", "doInBackground: 本次上传失败, 重试次数 = " + imageRetryTimes + " fileurl =" + file.getFilePath());
                isOk = false;
            }
        } else {
            if (imageRetryTimes > 0) {
                Log.e("FileUploadTask", "doInBackground: 本次上传失败  fileurl =" + file.getFilePath());
                isOk = false;
            }
        }
        // An error message goes out once, from the call that ends the retries without success.
        if (!isOk) {
            Message message = new Message();
            message.what = 0;
            Bundle data = new Bundle();
            data.putString("filePath", file.getFilePath());
            message.setData(data);
            handler.sendMessage(message);
        }
        return isOk;
    }


    private long sumFile() {
        long leng = 0;
        if (file != null) {
            new File(file.getFilePath()).length();
        }
        return leng;
    }

    /**
     * Turns byte counts into a 0–100 percentage for the listener; for example, 512 of 2048 gives
     * 25. Unlike done and error, it calls the listener directly rather than through the handler,
     * so it is not moved to the main thread. A zero total makes the division throw, and that
     * exception is caught and logged so the upload carries on.
     */
    @Override
    public void onProgress(long current, long all) {
        try {
            int currentProgress = (int) (current * 100 / all);
            Log.e("FileUploadTask2", "updateProgress: current = " + current + " : total =" + all + " : %" + currentProgress);
            uploadListener.fileUploadProgress(tempId, currentProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only queues message 2, so the logout task runs on the main thread whatever thread calls
     * this.
     */
    public void loginTimeout() {
        handler.sendEmptyMessage(2);
    }
}
