/*
 * Builds the register-by-SMS-code request and wraps its reply. The constructor keeps the mobile
 * number, password and SMS code and makes the request its own result factory. addParams sends the
 * password only as an MD5 hash, together with a fixed entry tag, the app version code and a stored
 * patch version. A success becomes a YBT_RegisterResponse and a failure becomes an HttpFailResult
 * carrying headers and the error.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Md5;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;

import okhttp3.Headers;

public class YBT_RegisterRequest extends HttpRequest implements ResultFactory{

    private String mobile;
    private String pwd;
    private String smscode;

    public YBT_RegisterRequest(int xtag, String mobile, String pwd, String smscode){
        super(xtag, null, "utf-8");
        this.resultMacker = this;
        this.mobile = mobile;
        this.pwd = pwd;
        this.smscode = smscode;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_REGBYCODE);
    }

    @Override
    public void addParams() {
        params.add("mobile", mobile);
        // The plain password stays in the field; only the digest from Md5.getMD5 goes into the
        // request.
        params.add("pwd", Md5.getMD5(pwd));
        params.add("smscode", smscode);
        params.add("entry","android_ybt");

        // 客户端版本号
        params.put("clientVersion",
                SystemUtils.getVersion(YBTAppliction.getInstance()));
        // 补丁版本
        int clientVersion = SystemUtils.getVersion(YBTAppliction.getInstance());
        // The patch version is read from shared preferences under "appVersionCode" plus the
        // current version code. For example, version code 25 reads the key "appVersionCode25", and
        // "0" is sent when nothing is stored there.
        params.add("patchVersion",String.valueOf(SharePrefUtil
                .getInt(YBTAppliction.getInstance(), "appVersionCode"
                 + clientVersion, 0)));



    }

    @Override
    public HttpResultBase createSuccessResult(int code, Object data, int xtag,
            Headers header, String json) {
        return new YBT_RegisterResponse(code, data, xtag, json);
    }

    @Override
    public HttpResultBase createFailResult(int code, Object data, int xtag,
            Headers header, Throwable throwable, String json) {
        // Headers and throwable are copied onto the fail result so the caller can see both the
        // response and the error.
        HttpFailResult failResult = new HttpFailResult(code,  data,  xtag,  json);
        failResult.headers = header;
        failResult.error = throwable;

        return failResult;
    }

}
