/*
 * Builds the request that saves a student's name and gender for a school, and creates its result.
 * It is the one request here that overrides addHeaders, declaring GBK and text/html before the
 * base headers. addParams leaves out an empty name. Since resultMacker is this object, the reply
 * becomes an XXT_ModifyStudent_Result or an HttpFailResult.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class XXT_ModifyStudent_Request extends HttpRequest implements ResultFactory {

    private String unitId;
    private String stuId;
    private String stuName;
    /**
     * Held as an int and converted to text only in addParams.
     */
    private int stuGender;

    /**
     * 修改学生
     * @param requestType
     * @param unitId  学校id
     * @param stuId  学生id
     * @param stuName  学生名字
     * @param stuGender  学生性别
     */
    public XXT_ModifyStudent_Request(int requestType, String unitId, String stuId, String stuName, int stuGender) {
        super(requestType, "xxt_modify_student", "GBK");
        this.unitId = unitId;
        this.stuId = stuId;
        this.stuName = stuName;
        this.stuGender = stuGender;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_XXT_MODIFYSTUDENT);
    }

    @Override
    public void addHeaders() {
        // The charset header repeats the GBK encoding given to the base constructor.
        headers.put("charset","GBK");
        headers.put("Content-Type","text/html");
        // Base headers are added after these two entries.
        super.addHeaders();
    }

    @Override
    public void addParams() {
        params.add("unitId",unitId);
        params.add("stuId",stuId);
        // A null or empty name is not sent at all; for example, stuName "" sends only unitId,
        // stuId and stuGender.
        if(stuName!=null && stuName.length()>0){
            params.add("stuName",stuName);
        }
        // Gender is always sent as decimal text, e.g. 1 becomes "1" and 0 becomes "0".
        params.add("stuGender",String.valueOf(stuGender));
    }

    @Override
    public HttpResultBase createSuccessResult(int requestType, Object tag, int statusCode, Headers headers, String response) {
        return new XXT_ModifyStudent_Result(requestType,tag,statusCode,response);
    }

    @Override
    public HttpResultBase createFailResult(int requestType, Object tag, int statusCode,Headers headers, Throwable error, String response) {
        HttpFailResult failResult = new HttpFailResult(requestType,tag,statusCode,response);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }
}
