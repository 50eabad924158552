/*
 * Uploads one local file together with three text fields to the fixed file-upload endpoint and
 * turns the server reply into a result object. The constructor stores the inputs and makes the
 * request its own result factory. addParams reads the stored fields into params, and
 * geturlByMethod sets the URL. On success createSuccessResult parses the body through
 * YBT_PersonHeadUploadResult; on failure createFailResult wraps the status, headers and thrown
 * error in an HttpFailResult.
 */
package cn.dortanor.ybt.activity.me.network;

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
    String filePath, param, msgType, fileType, url;
    int callid;

    public YBT_PersonHeadUploadRequest(int callid, String filePath, String url, String fileType, String msgType, String param) {
        super(callid, null, "utf-8");
        // Stores this request in the inherited resultMacker field, which is why the class also
        // implements ResultFactory.
        resultMacker = this;
        this.context = context;
        this.callid = callid;
        this.filePath = filePath;
        this.msgType = msgType;
        this.fileType = fileType;
        this.param = param;
        this.url = url;
    }

    @Override
    public void addParams() {
        // new File only wraps the path and does not check that the file exists; a null filePath
        // makes the File constructor throw NullPointerException.
        params.add("file", new File(filePath));
        params.add("msgType", msgType);
        params.add("fileType", fileType);
        // The constructor's param argument is sent under the key fileParam.
        params.add("fileParam", param);
    }

    @Override
    public void geturlByMethod() {
        // The endpoint is the API_FILEUPLOAD constant, set here because the super constructor was
        // given null.
        setUrl(Constansss.API_FILEUPLOAD);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String responseString) {
        // The headers are not passed on; only the id, tag, status and body reach the parsed
        // result.
        return new YBT_PersonHeadUploadResult(callid, tag, statusCode, responseString);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable throwable, String responseString) {
        // HttpFailResult's constructor takes only the id, tag, status and body, so the headers and
        // error are copied onto its fields afterwards.
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, responseString);
        result.headers = headers;
        result.error = throwable;
        return result;
    }
}
