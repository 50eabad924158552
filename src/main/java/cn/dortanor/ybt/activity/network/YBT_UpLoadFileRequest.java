/*
 * Uploads a local file as a form with its message type, file name, file type and an extra
 * parameter. The request is its own result factory. A success becomes a YBT_UpLoadFileResult, and
 * a failure becomes an HttpFailResult that carries the headers and error.
 */
package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;

import java.io.File;

import okhttp3.Headers;

public class YBT_UpLoadFileRequest extends HttpRequest implements ResultFactory {

    /**
     * These are the fileType codes callers pass in: "1" for a picture and "3" for any other file.
     */
    public static final String FILE_TYPE_PIC="1";
    public static final String FILE_TYPE_OTHER="3";

    /**
     * These are the msgType codes callers pass in to tag the upload's purpose.
     */
    public static final String MSG_TYPE_CLASSZONE = "11";    // 班级圈
    public static final String MSG_TYPE_LOG = "20";    // 日志
    public static final String MSG_TYPE_BASEPIC = "22";

    private String uploadFilePath;
    private String fileType;
    private String fileName;
    private String msgType;
    private String param;

    public YBT_UpLoadFileRequest(int callid, String uploadFilePath, String fileType, String fileName, String msgType,String param) {
        super(callid,"API_FILEUPLOAD","utf-8");
        this.uploadFilePath=uploadFilePath;
        this.fileType=fileType;
        this.fileName=fileName;
        this.msgType=msgType;
        this.param=param;
        // resultMacker is given this object, so the two factory methods below build this request's
        // results.
        this.resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        this.setUrl(Constansss.API_FILEUPLOAD);
    }

    @Override
    public void addParams() {
        // A null uploadFilePath throws NullPointerException here, before the try. A path to a
        // missing file still yields a File object.
        File f=new File(uploadFilePath);
        try {
            this.params.put("file",f);
        }catch (Exception e){
            e.printStackTrace();
        }
        this.params.put("msgType",msgType);
        this.params.put("fileName", fileName);
        this.params.put("fileType", fileType);
        this.params.put("fileParam", param);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_UpLoadFileResult(callid,tag,statusCode,content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        // The headers and error are copied onto the failure result so callers can inspect them.
        HttpFailResult result=new HttpFailResult(callid,tag,statusCode,content);
        result.headers=headers;
        result.error=error;
        return result;
    }
}
