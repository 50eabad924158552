/*
 * Sends a favourite flag for one activity. The constructor takes the activityId and an int flag,
 * and addParams sends them as activityId and favourite. As its own ResultFactory, the request
 * builds YBT_QxActivityFavouriteResult on success, or an HttpFailResult with the headers and the
 * error on failure.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxActivityFavouriteRequest extends HttpRequest implements ResultFactory {
    public YBT_QxActivityFavouriteRequest(int requestCode, String activityId, int isFavourite) {
        super(requestCode, null, "utf-8");
        resultMacker = this;
        this.activityId = activityId;
        this.isFavourite = isFavourite;
    }

    private String activityId;
    private int isFavourite;

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ACTIVITY_FAVOURITE);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object client, int rcode, Headers headers, String content) {
        return new YBT_QxActivityFavouriteResult(requestCode, client, rcode, content);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object client, int rcode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(requestCode, client, rcode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }

    @Override
    public void addParams() {
        params.put("activityId", activityId);
        // The int flag goes out as its decimal string, so 1 becomes "1"; the value is not
        // range-checked.
        params.put("favourite", String.valueOf(isFavourite));
    }

}
