/*
 * Builds a request that posts a web id, a user name and a password combined with UserMethod.key,
 * using gb2312. Replies are turned into results by XXT_MultildentityChooseResultFactory rather
 * than by this class.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Base64;
import cn.evrovik.framework.util.SHA1JSCompatible;

public class XXT_MultiIdentityChooseRequest extends HttpRequest{
    private String Webid;
    private String Username;
    private String Password;
    public XXT_MultiIdentityChooseRequest(int requestType,String webId,String userId,String password) {
        super(requestType, "multiIdentityChoose", "gb2312");
        resultMacker = new XXT_MultildentityChooseResultFactory();
        Username = userId;
        Webid = webId;
        Password = password;
    }
    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_XXT_MCHOOSE);
    }
    @Override
    public void addParams() {
        params.add("webId", Webid);
        String key= UserMethod.key;
        // The key and crypt type are read when addParams runs, not when the request is built, so a
        // change to UserMethod in between takes effect.
        String cryptValue="";
        // 加密参数
        if (UserMethod.getCrypttype().equals("A")) {
            // For type "A", the password is hashed with SHA-1, the key is appended and the result
            // is hashed again. Any other type applies Base64 the same way.
            cryptValue = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(Password) + key);
        }else {
            cryptValue = Base64.encode(Base64.encode(Password) + key);
        }
        params.put("userName", Username);
        params.add("password",cryptValue);
    }

}
