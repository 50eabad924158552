/*
 * Parses the basic-info reply with Gson into messageresult, whose data field holds sex, imageUrl
 * and nickName in BasicData, alongside resultCode, resultMsg and version. A parse exception is
 * caught and replaced by a result with resultCode "-1" and a message of its own, which differs
 * from the generic parse-failure text the other results in this package use.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_GetMyInfoResult extends HttpResult {
    public class BasicData implements Serializable {
        private static final long serialVersionUID = 1927310162283416621L;
        public String sex;
        public String imageUrl;
        public String nickName;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    public class MessageResultClass implements Serializable {
        private static final long serialVersionUID = -5805273098665338524L;
        /**
         * Left null in the fallback, so code reading data.getNickName() must check data first.
         */
        public BasicData data;
        public String resultCode;
        public String resultMsg;
        public String version;
    }

    public MessageResultClass messageresult;

    public YBT_GetMyInfoResult(int callid, Object tag, int statusCode, String body) {
        super(callid, tag, statusCode, body);
        Gson gson = new Gson();
        try {
            messageresult = gson.fromJson(body, MessageResultClass.class);
        } catch (Exception e) {
            messageresult = new MessageResultClass();
            messageresult.resultCode = "-1";
            messageresult.resultMsg = "获取个人信息时数据解析失败";
        }
    }

}
