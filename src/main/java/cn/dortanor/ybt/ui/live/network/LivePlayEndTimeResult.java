package cn.dortanor.ybt.ui.live.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.ybt.ui.live.bean.LiveDevice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Parses the play-time response into Data<Integer> and attaches the requesting device as its tag.
 */
public class LivePlayEndTimeResult extends HttpResultBase {

    public Data<Integer> datas;

    /**
     * @param callid
     * @param tag
     * @param resultCode
     */
    public LivePlayEndTimeResult(int callid, Object tag, int resultCode, String json, LiveDevice liveDevice) {
        super(callid, tag, resultCode, json);

        try {

            Type type = new TypeToken<Data<Integer>>() {}.getType();
            Gson gson = new Gson();
            datas = gson.fromJson(json,type);
            // Skipped when parsing throws, but the -1 code set below keeps the activity from
            // reading the tag.
            setTag(liveDevice);
        }catch (Exception e){

            // A parse failure becomes code -1 with a message, so callers that check for 1 fall
            // through.
            datas = new Data<>();
            datas.setResultCode(-1);
            datas.setResultMsg("JSON解析失败");

        }

    }
}
