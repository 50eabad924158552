/*
 * Parses the add-favourite reply with Gson into messageresult, holding favouriteId with a string
 * resultCode and resultMsg; a parse exception gives a substitute with resultCode "-1", a fixed
 * parse-failure message and a null favouriteId.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_SendFavorResult extends HttpResult {

    public class MessageResultClass implements Serializable{
        private static final long serialVersionUID = -7532997928459606343L;
        /**
         * Same name as the favouriteId parameter YBT_DelFavorRequest sends.
         */
        public String favouriteId;
        public String resultCode;
        public String resultMsg;
    }

    public MessageResultClass messageresult;
    public YBT_SendFavorResult(int callid, Object tag, int statusCode, String body) {
        super(callid, tag, statusCode, body);
        Gson gson=new Gson();
        try {
            messageresult=gson.fromJson(body,MessageResultClass.class);
        }catch (Exception e){
            messageresult=new MessageResultClass();
            messageresult.resultCode="-1";
            messageresult.resultMsg="JSON解析失败";
        }
    }

}
