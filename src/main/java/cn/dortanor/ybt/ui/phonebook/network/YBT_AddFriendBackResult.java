/*
 * Parses the reply to an invitation answer into AddFriendResultClass. If Gson throws,
 * messageresult gets resultCode "-1" and a fixed parse-failure message, so the getter returns an
 * object on that path.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_AddFriendBackResult extends HttpResult {
    public AddFriendResultClass messageresult;
    /**
     * A non-static inner class, so each instance is tied to a YBT_AddFriendBackResult; the
     * fallback below creates it through this result.
     */
    public class AddFriendResultClass{
        public String resultCode ;
        public String resultMsg;
        public String inviteRequestId;
    }
    public AddFriendResultClass getMessageresult() {
        return messageresult;
    }
    public YBT_AddFriendBackResult(int type,Object tag,int status,String response){
        super(type,tag,status,response);
        try{
            messageresult = new Gson().fromJson(response,AddFriendResultClass.class);
        }catch (Exception e){
            messageresult = new AddFriendResultClass();
            messageresult.resultCode="-1";
            messageresult.resultMsg = "JSON解析失败";
        }
    }

}
