/*
 * Parses the favourite reply with Gson into a status-only struct of _rc, resultCode and resultMsg.
 * When parsing throws, it falls back to resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxActivityFavouriteResult extends HttpResult {
    public YBT_QxActivityFavouriteDatas datas;

    public class YBT_QxActivityFavouriteDatas implements Serializable {
        public String _rc;
        public int resultCode;

        public String resultMsg;

    }

    public YBT_QxActivityFavouriteResult(int requestCode, Object tag, int rcode, String data) {
        super(requestCode, tag, rcode, data);
        try {
            datas = new Gson().fromJson(data, YBT_QxActivityFavouriteDatas.class);
        } catch (Exception ex) {
            // The struct is a non-static inner class, so this fallback instance is bound to the
            // enclosing result object.
            datas = new YBT_QxActivityFavouriteDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }

    }

}
