/*
 * Posts a multi-identity choice to the contact host with a web id, a user name and a password
 * digest. The digest reads the key and crypt type from the static CommonData fields that
 * XXT_PreLoginResultFactory fills, so it uses whatever values the last parsed pre-login left
 * there. The constructor passes gb2312 as the charset.
 */
package cn.evrovik.relogin.network;

import android.content.Context;

import cn.evrovik.framework.util.Base64;
import cn.evrovik.framework.util.SHA1JSCompatible;
import cn.evrovik.relogin.CommonData;
import cn.evrovik.relogin.Constansss;
import cn.evrovik.relogin.request.BaseHttpRequest;

public class XXT_MultiIdentityChooseRequestBase extends BaseHttpRequest {

    private String Username;

    private String Password;

    private String Webid;

    public XXT_MultiIdentityChooseRequestBase(Context ctx, int callid, String Webid, String Username, String password) {
        super(ctx, callid, null,"gb2312");
        resultMacker = new XXT_MultildentityChooseResultFactory();
        this.Username = Username;
        this.Webid = Webid;
        this.Password = password;
    }

    @Override
    public void addParams() {
        params.add("webId", Webid);
        // 加密参数
        String cryptValue;
        // Only "A" takes the double-encrypt path. Here a null crypt type falls through to the
        // Base64 path, whereas the login requests treat null as encrypt.
        if ("A".equals(CommonData.cryptType))
            cryptValue = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(Password)
                    + CommonData.key);
        else {
            cryptValue = Base64.encode(Base64.encode(Password) + CommonData.key);

        }

        params.add("userName", Username);
        params.add("password", cryptValue);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_XXT_MCHOOSE);
    }

}
