/*
 * Builds the request that updates a student's first guardian, including a snCode value, and
 * creates the matching result. Fields are set once in the constructor and read by addParams.
 * Because resultMacker is this object, a reply becomes an XXT_ModifyParent_Result or an
 * HttpFailResult through the two create methods.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class XXT_ModifyParent_Request extends HttpRequest implements ResultFactory {

    private String unitId;
    private String stuId;
    private String conId;
    private String conName;
    private String conMobile;
    private String conXXTFlag;
    private String snCode;

    public XXT_ModifyParent_Request(int requestType, String unitId, String stuId, String conId, String conName, String conMobile,String conXXTFlag,String snCode) {
        super(requestType, "xxt_modify_parent","GBK");
        this.unitId = unitId;
        this.stuId = stuId;
        this.conId = conId;
        this.conName = conName;
        this.conMobile = conMobile;
        this.conXXTFlag = conXXTFlag;
        this.snCode = snCode;
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_XXT_MODIFYPARENT);
    }

    @Override
    public void addParams() {
        params.add("unitId",unitId);
        // This request nests ids as "stu.id" and "con.*", unlike the second-guardian request,
        // which sends "stuId" and "con2.*". Keys go out exactly as written.
        params.add("stu.id",stuId);
        params.add("con.id",conId);
        params.add("con.mobile",conMobile);
        params.add("con.name",conName);
        params.add("con.xxtFlag",conXXTFlag);
        params.add("con.snCode",snCode);
        // Called after this class's own fields are added, so whatever the base class adds comes
        // last; the other requests alongside this one don't call super.addParams().
        super.addParams();
    }


    @Override
    public HttpResultBase createSuccessResult(int requestType, Object tag, int statusCode, Headers headers, String response) {
        return new XXT_ModifyParent_Result(requestType,tag,statusCode,response);
    }

    @Override
    public HttpResultBase createFailResult(int requestType, Object tag, int statusCode,Headers headers, Throwable error, String response) {
        // Headers and error are stored only on failure; the success result gets the status and
        // body alone.
        HttpFailResult failResult = new HttpFailResult(requestType,tag,statusCode,response);
        failResult.headers = headers;
        failResult.error=error;
        return failResult;
    }
}
