/*
 * Builds the request that changes a student's second guardian (id, name, mobile and home-school
 * status) for a school, and turns the server's reply into a typed result. The constructor only
 * stores values. geturlByMethod and addParams supply the URL and form fields. Because resultMacker
 * is set to this object, the same object builds either an XXT_ModifyParent2_result or an
 * HttpFailResult through its two create methods.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class XXT_ModifyParent2_request extends HttpRequest implements ResultFactory {
    private String unitId;
    private String stuId;
    private String conId;
    private String conName;
    private String conMobile;
    private String con2_XXTFlag;

    /**
     * 第二监护人更改
     * @param requestType
     * @param unitId 学校id
     * @param stuId 学生id
     * @param conId 第二监护人id
     * @param conName 第二监护人名字
     * @param conMobile 第二监护人电话
     * @param con2_XXTFlag 第二监护人家校通状态：0禁用，1开通，2同步中，3二次确认，4开通转二次确认，5同步中转二次确认
     */
    public XXT_ModifyParent2_request(int requestType, String unitId, String stuId, String conId, String conName, String conMobile,String con2_XXTFlag) {
        // con2_XXTFlag is passed through as given; nothing here limits it to the codes 0 to 5
        // listed above.
        super(requestType, "xxt_modify_parent2", "GBK");
        this.unitId = unitId;
        this.conId = conId;
        this.stuId = stuId;
        this.conName = conName;
        this.conMobile = conMobile;
        this.con2_XXTFlag = con2_XXTFlag;
        // Registers this object as the result factory, so replies come back through
        // createSuccessResult and createFailResult below.
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_XXT_MODIFYPARENT2);
    }
    @Override
    public void addParams() {
        params.add("unitId", unitId);
        params.add("stuId", stuId);
        // Guardian fields use the "con2." prefix, while the student id goes as plain "stuId". Keys
        // are sent exactly as written, so renaming one changes what the server receives.
        params.add("con2.id",conId);
        params.add("con2.name",conName);
        params.add("con2.mobile",conMobile);
        params.add("con2.xxt_Flag",con2_XXTFlag);

    }

    @Override
    public HttpResultBase createSuccessResult(int requestType, Object tag, int statusCode, Headers headers, String response) {
        return new XXT_ModifyParent2_result(requestType,tag,statusCode,response);
    }

    @Override
    public HttpResultBase createFailResult(int requestType, Object tag, int statusCode, Headers headers, Throwable error, String response) {
        // Keeps the status code and raw body from the constructor, plus the headers and error,
        // which the success path drops.
        HttpFailResult failResult = new HttpFailResult(requestType,tag,statusCode,response);
        failResult.headers =headers;
        failResult.error = error;
        return failResult;
    }
}
