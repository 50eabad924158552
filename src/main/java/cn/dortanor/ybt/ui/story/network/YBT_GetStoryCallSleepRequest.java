/*
 * Requests data from STORY_CALL_SLEEP, optionally for one id, and parses the reply into
 * YBT_GetStoryCallSleepResult; failures become an HttpFailResult with headers and exception. The
 * superclass receives STORY_HOT_PALY, while geturlByMethod sets STORY_CALL_SLEEP.
 */
package cn.dortanor.ybt.ui.story.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * Description:故事睡眠
 */
public class YBT_GetStoryCallSleepRequest extends HttpRequest implements ResultFactory {

    public String id;

    public YBT_GetStoryCallSleepRequest(int tag,String id) {
        super(tag, Constansss.STORY_HOT_PALY, "utf-8");
        this.id = id;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_CALL_SLEEP);
    }

    @Override
    public void addParams() {
        // TextUtils.isEmpty is true for both null and a zero-length string. So an id of null or ""
        // leaves the id parameter out entirely, while "42" adds id=42.
        if(!TextUtils.isEmpty(id)){
            this.params.add("id",id);
        }
    }

    @Override
    public HttpResultBase createSuccessResult(int tag, Object object, int status, Headers headers1, String content) {
        return new YBT_GetStoryCallSleepResult(tag, object, status, content);
    }

    @Override
    public HttpResultBase createFailResult(int tag, Object object, int status, Headers headers1, Throwable exception, String content) {
        HttpFailResult r = new HttpFailResult(tag, object, status, content);
        r.headers = headers1;
        r.error = exception;
        return r;
    }

}
