/*
 * Builds the paged request for the list of specials, sent to WEKE_SPECIAL_LIST with the fixed
 * store constant and utf-8. Callers set type, pageNum and pageSize before the request is sent, and
 * addParams turns them into parameters. The object is its own ResultFactory: success bodies become
 * a YBT_WekeSpecialResult, and failures become an HttpFailResult with the headers and the
 * throwable.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_WekeSpecialRequest extends HttpRequest implements ResultFactory {

    public int type;

    public int pageNum ;

    public int pageSize;

    public void setType(int type) {
        this.type = type;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public YBT_WekeSpecialRequest(int requestId) {
        super(requestId, Constansss.STORY_FIRST_STORE,"utf-8");
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_SPECIAL_LIST);
    }

    @Override
    public void addParams() {

        // Type is sent only when positive, so 0 (the default) leaves out the filter. For example,
        // type 2 with page 1 and size 10 sends three parameters, while type 0 sends two.
        if (type > 0){
            params.add("type",type);
        }

        // pageNum and pageSize are always sent, and they are 0 if their setters were never called.
        params.add("pageNum",pageNum);

        params.add("pageSize",pageSize);

    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object object, int requestCode, Headers headers, String value) {
        return new YBT_WekeSpecialResult(what, object, requestCode, value);
    }

    @Override
    public HttpResultBase createFailResult(int what, Object object, int requestCode, Headers headers, Throwable ex, String errorValue) {
        HttpFailResult fail = new HttpFailResult(what, object, requestCode, errorValue);
        fail.headers = headers;
        fail.error = ex;
        return fail;
    }
}
