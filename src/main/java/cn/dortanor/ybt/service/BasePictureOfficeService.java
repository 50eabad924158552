package cn.dortanor.ybt.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.ui.attendance.bean.BasePictureEntity;
import cn.dortanor.ybt.ui.attendance.db.BasePictureDBUtils;
import cn.dortanor.ybt.ui.attendance.network.YBT_SaveBasicPicRequest;
import cn.dortanor.ybt.ui.attendance.network.YBT_SaveBasicPicResult;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Uploads queued base pictures one row at a time. Each row first uploads its file, then sends a
 * save request with the returned file id. The row is deleted on success or set to state -1 on
 * final failure. The service stops once only -1 rows remain.
 */
public class BasePictureOfficeService extends JobService implements ResultInterface {
    /**
     * 正在操作的数据ID
     */
    private String nowWorkingTempId = null;

    private final static int CALLID_CLASSZONE_FILE_UPLOAD = 1;
    private final static int CALLID_CLASSZONE_MSG_ADD = 3;
    private final static int CALLID_CLASSZONE_ALBUM_LIST_GET = 4;
    /**
     * 用户正在 发信息中
     */
    private boolean isSending = false;

    private int imageRetryTimes = 0;
    private BasePictureEntity sendingMessage;

    @Override
    public void onCreate() {
        super.onCreate();
    }

        /**
         * Without a network the service stops itself and leaves the queue untouched.
         */
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (!NetworkProber.isNetworkAvailable(this)) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
            doOffLineSend();
            return super.onStartCommand(intent, flags, startId);
        }

    /**
     * Does nothing while a send is in progress, so repeated starts never run two uploads at once.
     */
    private void doOffLineSend() {
            //判断是否有话在发送
            //处理发送逻辑
            if (!isSending) {
                //无消息发送
                //获取未发送的话
                List<BasePictureEntity> msgList = BasePictureDBUtils.selectOffVideo();
                if (msgList.size() == 0) {
                    return;
                }
                //判断是否有检查失败的
                for (Iterator<BasePictureEntity> iterator = msgList.iterator(); iterator.hasNext(); ) {
                    BasePictureEntity bean = iterator.next();
                    if (bean.state == -1) {
                        iterator.remove();
                        continue;
                    }

                }
                if (msgList.size() == 0) {
                    return;
                }

                isSending = true;
                // Three retries after the first try, so one file is uploaded at most four times
                // before it is marked -1.
                imageRetryTimes = 3;
                //有消息发送
                sendingMessage = msgList.get(0);
                // The row's timestamp is the key for every later delete or state update.
                nowWorkingTempId = sendingMessage.timeStamp;
                //上传要发送的文件
                upLoadPic();
            }

        }


        /**
         * 上传图片
         */
        private void upLoadPic() {
            // If the picture has a nonzero rotation degree, the file is overwritten with the
            // rotated bitmap before upload. Both bitmaps are recycled after the save.
            if (null != sendingMessage.filePath) {
                int degree = ImageUtil.readPictureDegree(sendingMessage.filePath);
                if (degree != 0) {
                    Bitmap bmp = ImageUtil.getLoacalBitmap(sendingMessage.filePath);
                    Bitmap rotated = ImageUtil.rotaingImageView(degree, bmp);
                    ImageUtil.saveImage(rotated, sendingMessage.filePath);
                    bmp.recycle();
                    rotated.recycle();
                }
            }
            YBT_UpLoadFileRequest upLoadFile = new YBT_UpLoadFileRequest(
                    CALLID_CLASSZONE_FILE_UPLOAD, sendingMessage.filePath,
                    "1", FileUtils.getFileName(sendingMessage.filePath), "22", "");
            upLoadFile.setIcallback(this);
            upLoadFile.sendRequest("post",false);

        }

        /**
         * 请求发信息
         *
         * @param fileId
         */
        private void msgAdd(String fileId) {
            // This is the second step; fileId comes from a successful file upload.
            YBT_SaveBasicPicRequest msgadd = new YBT_SaveBasicPicRequest(CALLID_CLASSZONE_MSG_ADD,
                    fileId, sendingMessage.userId);
            msgadd.setIcallback(this);
            msgadd.sendRequest("post",false);
        }

    @Override
    public void onStartResult(int callid, Object object) {

    }

    @Override
    public void onSuccessResult(HttpResultBase object) {
        int callid = object.getCallid();
        // Responses with any other call id are ignored.
        switch (callid) {
            case CALLID_CLASSZONE_FILE_UPLOAD:
                handleFileUploadOk(object);
                break;
            case CALLID_CLASSZONE_MSG_ADD:
                handleMsgAddOk(object);
                break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase object) {
        int callid = object.getCallid();
        switch (callid) {
            case CALLID_CLASSZONE_FILE_UPLOAD:
                // A file that no longer exists cannot be retried, so its row is deleted rather
                // than marked -1. This branch does not start the next row or stop the service.
                String createPhoto = sendingMessage.filePath;
                File photo = new File(createPhoto);
                if (!photo.exists()) {
                    //文件不存在,直接删除。跳转
                    BasePictureDBUtils.deleteOffVideoByTimeStamp(nowWorkingTempId);
                    doSendClasszoneBroadCast();
                    nowWorkingTempId = null;
                    isSending = false;
                } else {
                    //下次重新发送
                    if (imageRetryTimes > 0) {
                        imageRetryTimes--;
                        upLoadPic();
                    } else {
                        //错误状态
                        BasePictureDBUtils.updateOffVideoStareByTimeStamp(nowWorkingTempId, -1);
                        doSendClasszoneBroadCast();
                        nowWorkingTempId = null;
                        isSending = false;
                        //判断是否还有未发送的
                        //重新判断检查
                        List<BasePictureEntity> msgList = BasePictureDBUtils.selectOffVideo();
                        for (Iterator<BasePictureEntity> iterator = msgList.iterator(); iterator.hasNext(); ) {
                            BasePictureEntity bean = iterator.next();
                            if (bean.state == -1) {
                                iterator.remove();
                                continue;
                            }

                        }
                        if (msgList.size() == 0) {
                            doSendClasszoneBroadCast();
                            stopSelf();
                        } else {
                            doOffLineSend();
                        }
                    }
                }
                break;
            case CALLID_CLASSZONE_MSG_ADD:
                //-1状态错误
                //更新当前数据的状态
                BasePictureDBUtils.updateOffVideoStareByTimeStamp(nowWorkingTempId, -1);
                doSendClasszoneBroadCast();
                nowWorkingTempId = null;
                isSending = false;
                //判断是否还有未发送的
                //重新判断检查
                List<BasePictureEntity> msgList = BasePictureDBUtils.selectOffVideo();
                for (Iterator<BasePictureEntity> iterator = msgList.iterator(); iterator.hasNext(); ) {
                    BasePictureEntity bean = iterator.next();
                    if (bean.state == -1) {
                        iterator.remove();
                        continue;
                    }

                }
                if (msgList.size() == 0) {
                    doSendClasszoneBroadCast();
                    stopSelf();
                } else {
                    doOffLineSend();
                }
                break;
        }
    }

    /**
     * Returning false means no work is still running, so the job counts as finished at once.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    @Override
    public void onStopResult(int callid, Object object) {

    }

    /**
     * 处理文件上传结果
     * @param object
     */
    private void handleFileUploadOk(HttpResultBase object) {
        YBT_UpLoadFileResult result = (YBT_UpLoadFileResult) object;
        // Result code 1 is success. Any other code is handled like a failed upload, but without
        // the queue re-check.
        switch (result.datas.getResultCode()) {
            case 1:
                if (result.datas.data.fileId != null) {
                    msgAdd(result.datas.data.fileId);
                }
                break;
            default:
                String createPhoto = sendingMessage.filePath;
                File photo = new File(createPhoto);
                if (!photo.exists()) {
                    //文件不存在,直接删除。跳转
                    BasePictureDBUtils.deleteOffVideoByTimeStamp(nowWorkingTempId);
                    doSendClasszoneBroadCast();
                    nowWorkingTempId = null;
                    isSending = false;
                } else {
                    //下次重新发送
                    if (imageRetryTimes > 0) {
                        imageRetryTimes--;
                        upLoadPic();
                    } else {
                        //错误状态
                        BasePictureDBUtils.updateOffVideoStareByTimeStamp(nowWorkingTempId, -1);
                        doSendClasszoneBroadCast();
                        nowWorkingTempId = null;
                        isSending = false;
                    }
                }
                break;
        }

    }

    /**
     * 处理文本发送成功
     * @param object
     */
    private void handleMsgAddOk(HttpResultBase object) {
        YBT_SaveBasicPicResult result = (YBT_SaveBasicPicResult) object;
        switch (result.datas.getResultCode()) {
            case 1:
                //将当前发送数据删除掉
                BasePictureDBUtils.deleteOffVideoByTimeStamp(nowWorkingTempId);
                isSending = false;
                nowWorkingTempId = null;
                //判断是否还有未发送的
                //重新判断检查
                List<BasePictureEntity> msglist = BasePictureDBUtils.selectOffVideo();
                for (Iterator<BasePictureEntity> iterator = msglist.iterator(); iterator.hasNext(); ) {
                    BasePictureEntity bean = iterator.next();
                    if (bean.state == -1) {
                        iterator.remove();
                        continue;
                    }

                }
                if (msglist.size() == 0) {
                    doSendClasszoneBroadCast();
                    stopSelf();
                } else {
                    doOffLineSend();
                }
                break;
            default:
                //-1状态错误
                //更新当前数据的状态
                BasePictureDBUtils.updateOffVideoStareByTimeStamp(nowWorkingTempId, -1);
                doSendClasszoneBroadCast();
                nowWorkingTempId = null;
                isSending = false;
                // Moves straight on to the next row. doOffLineSend returns without stopping the
                // service when nothing is left.
                doOffLineSend();
                break;
        }

    }


    /**
     * 发送本地广播通知刷新列表
     */
    private void doSendClasszoneBroadCast() {
        Intent intent = new Intent();
        intent.setAction("ME_BASE_PHOTO");
        sendBroadcast(intent);
    }


}
