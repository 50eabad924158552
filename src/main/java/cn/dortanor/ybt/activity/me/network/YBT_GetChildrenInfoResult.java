/*
 * Parses the children-info reply with Gson into messageresult. It holds string status fields and a
 * list of Childrens entries, each with an id, name, sex and birthday, all as strings.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_GetChildrenInfoResult extends HttpResult{
    public MessageResultClass messageresult;

    public YBT_GetChildrenInfoResult(int callId, Object tag, int statusCode, String content) {
        super(callId, tag, statusCode, content);
        try {
            Gson gson = new Gson();
            this.messageresult = gson.fromJson(content, MessageResultClass.class);
        } catch (Exception e) {
            // The fallback never assigns childrens, so it stays null. Gson also leaves it null
            // when the key is absent, so check it before iterating.
            messageresult = new MessageResultClass();
            messageresult.resultCode = "-1";
            messageresult.resultMsg = "JSON解析失败";
        }
    }

    public class MessageResultClass implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized copies readable as long as the fields stay
         * compatible.
         */
        private static final long serialVersionUID = -7532997928459606343L;
        public String resultCode;
        public String resultMsg;
        public List<Childrens> childrens;
    }
    public class Childrens implements Serializable{

        private static final long serialVersionUID = -5683647552449142894L;
        public String childId;
        public String childName;
        public String childSex;
        public String childBirthday;
    }

}
