/*
 * Fetches the top-level story classification list with no parameters and parses success into
 * YBT_GetTopClassifyResult, a list of FirstStory entries. Failures become an HttpFailResult with
 * headers and the thrown error attached.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetTopClassifyListRequest extends HttpRequest implements ResultFactory {

    public YBT_GetTopClassifyListRequest(int what) {
        super(what, Constansss.STORY_FIRST_STORE,
              "utf-8");
        // Makes this object the result factory, tying createSuccessResult and createFailResult to
        // this request.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_FIRST_STORE);
    }

    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object tag,
            int statusCode, Headers headers, String responseString) {
        return new YBT_GetTopClassifyResult(what, tag, statusCode, responseString);

    }

    @Override
    public HttpResultBase createFailResult(int what, Object tag,
            int statusCode, Headers headers, Throwable error, String errorString) {
        HttpFailResult result =  new HttpFailResult(what, tag, statusCode, errorString);
        result.headers= headers;
        result.error = error;
        return result;
    }
    

}
