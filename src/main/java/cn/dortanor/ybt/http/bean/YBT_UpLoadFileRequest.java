/*
 * Describes a multipart file upload: the constructor stores the local path and the descriptive
 * fields, geturlByMethod points the request at the upload endpoint, and addParams turns the path
 * into a File plus four text fields. The request is also its own ResultFactory. A response
 * therefore becomes either a YBT_UpLoadFileResult parsed from the body or an HttpFailResult that
 * keeps the headers and the error.
 */
package cn.dortanor.ybt.http.bean;

import cn.evrovik.framework.net.HttpFailResult;

import cn.evrovik.framework.net.HttpResultBase;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

import java.io.File;

public class YBT_UpLoadFileRequest extends HttpRequest implements ResultFactory {
    /**
     * 图片类型
     */
    public static final String FILE_TYPE_PIC = "1";

    /**
     * 课程空间
     */
    public static final String MSG_TYPE_CLASSZONE = "11";

    /**
     * 上传文件地址
     */
    private String uploadFilePath;

    /**
     * 文件类型
     */
    private String fileType;

    /**
     * 文件名称
     */
    private String fileName;

    /**
     * 信息分类
     */
    private String msgType;

    /**
     * 扩张字段
     */
    private String param;

    public YBT_UpLoadFileRequest(Context context, int callid, String filePath, String fileType, String fileName
            , String msgType, String param) {
        super(context, callid, "API_FILEUPLOAD", "utf-8");
        this.uploadFilePath = filePath;
        this.fileType = fileType;
        this.fileName = fileName;
        this.msgType = msgType;
        this.param = param;
        // Registering this object as the result maker is what routes responses to the two create
        // methods below.
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_FILEUPLOAD);
    }


    @Override
    public void addParams() {
        File file = new File(uploadFilePath);
        // If putting the file throws, the stack trace is printed and the four text fields below
        // are still added, so the request carries no file content.
        try {
            params.put("fileContent", file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("msgType", msgType);
        params.put("fileName", fileName);
        params.put("fileType", fileType);
        params.put("fileParam", param);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String contentAsString) {
        // Headers are dropped here; the result is built from call id, tag, status and body alone.
        HttpResultBase result = new YBT_UpLoadFileResult(callid, tag, statusCode, contentAsString);
        return result;
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String contentAsString) {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, contentAsString);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
