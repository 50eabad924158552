/*
 * Parses a token response into a Data wrapper that holds a String. If Gson throws, datas instead
 * becomes a Data with result code -1 and a parse-failure message, so a parse error still leaves
 * datas set.
 */
package cn.dortanor.ybt.ui.live.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.base.Data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class LiveUserTokenResult extends HttpResultBase {

    public Data<String> datas;

    /**
     * @param callid
     * @param tag
     * @param resultCode
     */
    public LiveUserTokenResult(int callid, Object tag, int resultCode, String json) {
        super(callid, tag, resultCode, json);

        try {

            Type type = new TypeToken<Data<String>>() {}.getType();
            Gson gson = new Gson();
            datas = gson.fromJson(json,type);
        }catch (Exception e){

            datas = new Data<>();
            datas.setResultCode(-1);
            datas.setResultMsg("JSON解析失败");

        }

    }
}
