/*
 * Uploads a file to API_FILEUPLOAD, sending the File built from filePath together with the
 * msgType, fileType and param strings, and acts as its own result factory. The superclass is given
 * no endpoint; geturlByMethod supplies the address. Success bodies become
 * YBT_PersonHeadUploadResult, failures HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.ui.user.network;

import android.content.Context;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import java.io.File;

import okhttp3.Headers;

public class YBT_PersonHeadUploadRequest extends HttpRequest implements ResultFactory {


    Context context;
    int callid;
    String filePath;
    String msgType;
    String fileType;
    String param;
    String url;
    /**
     * Argument order is filePath, url, fileType, msgType, param, all strings, so swapped fileType
     * and msgType still compile.
     */
    public YBT_PersonHeadUploadRequest(int callid, String filePath, String url, String fileType, String msgType, String param) {
        super(callid, null, "utf-8");
        resultMacker=this;
        this.context=context;
        this.callid=callid;
        this.filePath=filePath;
        this.msgType=msgType;
        this.fileType=fileType;
        this.param=param;
        this.url=url;
    }

    @Override
    public void addParams() {
        // new File(String) throws NullPointerException for a null filePath; nothing here checks
        // that the file exists.
        File file=new File(filePath);
        params.add("file",file);
        params.add("msgType", msgType);
        params.add("fileType", fileType);
        // The param argument travels under the key fileParam.
        params.add("fileParam", param);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_FILEUPLOAD);
    }

    @Override
    public HttpResultBase createSuccessResult(int callId, Object tag, int statusCode, Headers headers, String body) {
        return new YBT_PersonHeadUploadResult(callId,tag,statusCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int callId, Object tag, int statusCode, Headers headers, Throwable error, String body) {
        HttpFailResult fail=new HttpFailResult(callId,tag,statusCode,body);
        fail.headers=headers;
        fail.error=error;
        return fail;
    }
}
