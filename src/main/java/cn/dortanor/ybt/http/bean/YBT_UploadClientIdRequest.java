/*
 * Builds the request that sends a client id to the API_UPLOADCLIENTID endpoint and hands response
 * parsing to YBT_UploadClientIdResultFactory.
 */
package cn.dortanor.ybt.http.bean;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.factory.YBT_UploadClientIdResultFactory;

public class YBT_UploadClientIdRequest extends HttpRequest {

    private String accountId;

    private String clientId;


    public YBT_UploadClientIdRequest(Context context, int callid, String accountId, String clientId) {
        super(context, callid, "uploadclientid", "utf-8");
        this.accountId = accountId;
        this.clientId = clientId;
        this.resultMacker = new YBT_UploadClientIdResultFactory();
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_UPLOADCLIENTID);
    }

    @Override
    public void addParams() {
        // The single form field is clientId, sent under that same key.
        params.add("clientId", clientId);
    }
}
