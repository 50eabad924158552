/*
 * Builds the request that fetches a student's name, gender and both guardians' details with their
 * home-school status, and creates its result. The constructor keeps the two ids and addParams
 * sends them. Since resultMacker is this object, the reply becomes an XXT_ModifyStudentPre_Result
 * or an HttpFailResult.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class XXT_ModifyStudentPre_Request extends HttpRequest implements ResultFactory{

    private String stuId;
    private String unitId;

    /**
     *  获取家校通状态
     * @param requestType
     * @param stuId 学生id
     * @param unitId 学校id
     */
    public XXT_ModifyStudentPre_Request(int requestType, String stuId, String unitId) {
        // Unlike the other constructors here, this one takes stuId before unitId; swapping the
        // arguments at a call site would send each id under the other key.
        super(requestType, "xxt_modify_student_pre","GBK");
        this.stuId = stuId;
        this.unitId = unitId;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_XXT_MODIFYSTUDENTPRE);
    }

    @Override
    public void addParams() {
        params.add("stuId",stuId);
        params.add("unitId",unitId);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestType, Object tag, int statusCode, Headers headers, String response) {
        return new XXT_ModifyStudentPre_Result(requestType,tag,statusCode,response);
    }

    @Override
    public HttpResultBase createFailResult(int requestType, Object tag, int statusCode,Headers headers, Throwable error, String response) {
        HttpFailResult failResult = new HttpFailResult(requestType,tag,statusCode,response);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }
}
