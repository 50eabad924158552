/*
 * Collects the fields of a new notice through chained setters, uploads any attached files, then
 * tells a listener whether the send may go ahead. start() either hands the file list to a
 * MultiFileUploadTask, whose callbacks return to this object, or reports success at once when
 * there are no files. Each finished upload writes its fileId back into the matching FileBean.
 * getJsonParam() should therefore run after a successful allFileUploadFinish, and it builds the
 * body through the inner Params class, which reads the outer fields.
 */
package cn.dortanor.module.notify.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.ProgressUtils;
import cn.priraren.framework.util.sign.AesEncryptUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IMultiFileUploadListener;
import cn.dortanor.commonlib.file.upload.MultiFileUploadTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CreateNoticeTask implements IMultiFileUploadListener {

    private final String TAG = CreateNoticeTask.class.getName();
    private ICreateNoticeMsgListener listener;
    private String msgContent;
    private int msgSrcType; // 0 普通用户创建（个人校讯号），1特殊用户创建（学校校讯号）
    private String orgId;
    private String destUserInfo;
    private String unitId;
    private String accountId;
    private String personId;
    private List<FileBean> files;
    /**
     * Static, so it always holds the context from the latest getInstance call; uploadFile shows
     * the progress dialog on it.
     */
    private static Context mContext;

    public interface ICreateNoticeMsgListener {
        void fileUploadState(boolean uploadResult, String msg); // 发送成功或失败
    }

    private static CreateNoticeTask instance;

    /**
     * Every call builds a fresh task and overwrites both the static instance and the static
     * context, so values set on an earlier task are not carried over; chain the setters onto the
     * returned object.
     */
    public static CreateNoticeTask getInstance(Context context) {
        mContext = context;
        instance = new CreateNoticeTask();
        return instance;
    }

    public void start() {
        // A null or empty file list skips the upload and goes straight to the success callback.
        if (files != null && files.size() > 0) {
            uploadFile();
        } else {
            sendNotice();
        }
    }

    private void uploadFile() {
        ProgressUtils.show(mContext, "附件上传中...");
        // The current time in milliseconds serves as the task id, and this object is passed as the
        // listener so the upload callbacks below receive the results.
        MultiFileUploadTask task = new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()), files, this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Does no network work itself; it only reports success to the listener, and does nothing when
     * no listener was set.
     */
    private void sendNotice() {
        if (listener != null) {
            listener.fileUploadState(true, "发送成功!");
        }
    }

    @Override
    public void fileUploadDone(String id, String fileId, String filePath) {
        AppLogger.e(TAG + "上传成功, filePath = " + filePath);
        // 绑定文件fileId
        for (FileBean fileBean : files) {
            if (filePath.equals(fileBean.getFilePath())) {
                fileBean.setFileId(fileId);
            }
        }
    }

    @Override
    public void allFileUploadFinish(boolean uploadResult, String msg) {
        ProgressUtils.dismiss();
        if (uploadResult) {
            sendNotice();
        } else {
            listener.fileUploadState(false, "附件上传失败!");
        }
    }

    @Override
    public void fileUploadError(String filepath, String errorInfo) {
    }

    @Override
    public void fileUploadProgress(String filepath, int precent) {
        AppLogger.e(TAG + "progress = " + precent);
    }

    public CreateNoticeTask setListener(ICreateNoticeMsgListener listener) {
        this.listener = listener;
        return this;
    }

    public CreateNoticeTask setMsgSrcType(int msgSrcType) {
        this.msgSrcType = msgSrcType;
        return this;
    }

    public CreateNoticeTask setMsgContent(String msgContent) {
        this.msgContent = msgContent;
        return this;
    }

    public CreateNoticeTask setDestUserInfo(String destUserInfo) {
        this.destUserInfo = destUserInfo;
        return this;
    }

    public CreateNoticeTask setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public CreateNoticeTask setUnitId(String unitId) {
        this.unitId = unitId;
        return this;
    }

    public CreateNoticeTask setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public CreateNoticeTask setPersonId(String personId) {
        this.personId = personId;
        return this;
    }

    public CreateNoticeTask setFiles(List<FileBean> files) {
        this.files = files;
        return this;
    }

    /**
     * Mirror of the request body that Gson serializes by field name; as an inner class, its
     * constructor copies the outer task's fields at the moment it runs.
     */
    private class Params {

        public int msgType = 1;
        public String orgId;
        public int msgSrcType;
        public String destUserInfo;
        public String msgContent;
        public List<String> fileIds;
        public List<DestPersonParam> destPersons;
        public List<String> destUnitIds;

        public Params() {
            // 不管是图片还是音频，文件id统一放在fileIds字段中
            orgId = CreateNoticeTask.this.orgId;
            msgSrcType = CreateNoticeTask.this.msgSrcType;
            // destUserInfo and msgContent are sent encrypted by AesEncryptUtils.encryptMsg, while
            // orgId and msgSrcType go as plain values.
            destUserInfo = AesEncryptUtils.encryptMsg((CreateNoticeTask.this.destUserInfo));
            msgContent = AesEncryptUtils.encryptMsg(CreateNoticeTask.this.msgContent);

            // With no files, fileIds stays null, and Gson by default leaves null fields out of the
            // JSON; with two files it holds their two fileIds in list order.
            if (files != null && files.size() > 0) {
                fileIds = new ArrayList<>();
                for (FileBean fileBean : files) {
                    fileIds.add(fileBean.getFileId());
                }
            }

            // 根据选择的关系人创建接收人信息
            destPersons = new ArrayList<>();
            // Always exactly one recipient built from unitId, accountId and personId, and
            // destUnitIds likewise holds only that unitId.
            DestPersonParam param = new DestPersonParam();
            param.setUnitId(CreateNoticeTask.this.unitId);
            param.setDestAccountId(CreateNoticeTask.this.accountId);
            param.setPersonId(CreateNoticeTask.this.personId);
            param.setPersonType(0); // 固定传0
            destPersons.add(param);

            // 创建接收unit信息
            destUnitIds = new ArrayList<>();
            destUnitIds.add(CreateNoticeTask.this.unitId);
        }

        public String toJsonString() {
            return new Gson().toJson(this);
        }

    }

    /**
     * Gson writes these private fields under their own names, so renaming a field changes the key
     * sent in the JSON.
     */
    class DestPersonParam {
        private String unitId;
        private String destAccountId;
        private String personId;
        private int personType;

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getDestAccountId() {
            return destAccountId;
        }

        public void setDestAccountId(String destAccountId) {
            this.destAccountId = destAccountId;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public int getPersonType() {
            return personType;
        }

        public void setPersonType(int personType) {
            this.personType = personType;
        }
    }

    /**
     * Builds a new Params on each call, so the JSON reflects the fields as they are now; it is
     * also written to the log.
     */
    public String getJsonParam() {
        String jsonMsg = new Params().toJsonString();
        AppLogger.e(TAG + "jsonMsg = " + jsonMsg);
        return jsonMsg;
    }

}
