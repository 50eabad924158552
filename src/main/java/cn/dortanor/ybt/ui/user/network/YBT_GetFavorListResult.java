/*
 * Parses a favourites page with Gson into messageresult, whose data list holds FavorItemBean
 * items; if parsing throws, a substitute with resultCode "-1" and a parse-failure message takes
 * its place.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.user.adapter.FavorItemBean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_GetFavorListResult extends HttpResult {

    public class MessageResultClass implements Serializable{
        private static final long serialVersionUID = -7532997928459606343L;
        /**
         * Has no initializer, so the fallback result leaves data null rather than an empty list.
         */
        public List<FavorItemBean> data;
        /**
         * A string, unlike the int resultCode in the address results, so compare the fallback "-1"
         * with equals.
         */
        public String resultCode;
        public String resultMsg;
    }

    public MessageResultClass messageresult;
    public YBT_GetFavorListResult(int callid, Object tag, int statusCode, String body) {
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
