// Stand-in for the speech-scoring service (cloud or local engine): no engine is served in this
// build, so starting the engine reports failure and a scoring request answers with an error.
package cn.dortanor.module.reviews.util;

import android.content.Context;

import cn.priraren.framework.util.ToastUtils;

import com.google.gson.JsonObject;
import com.ralrato.listener.OnRecordListener;

public class SkegnFuncManager {
    private static final SkegnFuncManager instance = new SkegnFuncManager();

    public static SkegnFuncManager getInstance() {
        return instance;
    }

    public void skegnNew(Context context, String engineType, String userId, CallBack callBack) {
        callBack.invoke(false);
    }

    public void skegnStart(Context context, RecordConfig config, OnRecordListener listener) {
        JsonObject result = new JsonObject();
        result.addProperty("errId", -1);
        result.addProperty("error", "评测服务不可用");
        listener.onRecordEnd(result.toString());
    }

    public void analyzeErr(JsonObject result) {
        ToastUtils.show(result.has("error") ? result.get("error").getAsString() : "评测失败");
    }

    public interface CallBack {
        void invoke(boolean initSuc);
    }

    public static class RecordConfig {
        public String refText;
        public String recordFilePath;
        public String recordName;
        public String audioType;
    }
}
