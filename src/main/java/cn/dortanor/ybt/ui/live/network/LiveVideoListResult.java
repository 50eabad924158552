package cn.dortanor.ybt.ui.live.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.ybt.ui.live.bean.LiveDevice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Parses the device list. The TypeToken keeps the generic element type, so Gson builds LiveDevice
 * objects rather than maps.
 */
public class LiveVideoListResult extends HttpResultBase {

    public Data<List<LiveDevice>> datas;

    /**
     * @param callid
     * @param tag
     * @param resultCode
     */
    public LiveVideoListResult(int callid, Object tag, int resultCode, String json) {
        super(callid, tag, resultCode, json);

        try {

            Type type = new TypeToken<Data<List<LiveDevice>>>() {}.getType();
            Gson gson = new Gson();
            datas = gson.fromJson(json,type);
        }catch (Exception e){

            // On parse failure, code -1 with a message and no data. The activity only accepts code
            // 1, so it keeps its current list.
            datas = new Data<>();
            datas.setResultCode(-1);
            datas.setResultMsg("JSON解析失败");

        }

    }
}
