/*
 * Parses the group-member reply into QunMemberResultStruct, a code, a message and a list of
 * memberstruct, each one member's string fields plus a local checked flag. A parse failure leaves
 * an empty list with resultCode -1. getManagerId finds the manager by scanning that list for the
 * first member whose isManager is "1", and caches that member's account id in managerId so later
 * calls skip the scan.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetQunMemberResult extends HttpResult {
    /**
     * Never set by the constructor, because Gson fills datas and not this object, so it starts
     * null unless a caller assigns it.
     */
    public String managerId;//当前群的管理员 Id

    public static class QunMemberResultStruct implements Serializable {

        private static final long serialVersionUID = -1601885327858457573L;
        public int resultCode;
        public String resultMsg;
        /**
         * Starts as an empty list, so the parse-failure fallback and a body without data still
         * give getManagerId a list to loop over; an explicit null in the JSON replaces it.
         */
        public List<memberstruct> data = new ArrayList<memberstruct>();

        public List<memberstruct> getData() {
            return data;
        }

    }


    public static class memberstruct implements Serializable {

        private static final long serialVersionUID = -1621731628507248478L;
        public String accountId;
        public String imageUrl;
        public String isManager;
        public String nickName;
        public String sex;
        public String version;
        public String user_type;
        public String alias;
        public String state;
        public String isActivate;

        public void setIsActivate(String isActivate) {
            this.isActivate = isActivate;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setIsManager(String isManager) {
            this.isManager = isManager;
        }

        public void setVersion(String version) {
            this.version = version;
        }


        /**
         * Defaults to false for every parsed member; Gson sets it only if the reply itself has a
         * checked field.
         */
        public boolean checked = false;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIsActivate() {
            return isActivate;
        }

        public String getSex() {
            return sex;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIsManager() {
            return isManager;
        }

        public String getVersion() {
            return version;
        }

    }

    /**
     * Holds the parsed reply or the failure fallback; null when the body is empty, because Gson
     * then returns null.
     */
    public QunMemberResultStruct datas;

    public YBT_GetQunMemberResult(int callid, Object tag, int statusCode,
                                  String content) {
        super(callid, tag, statusCode, content);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content, QunMemberResultStruct.class);
        } catch (Exception e) {
            datas = new QunMemberResultStruct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public String getManagerId() {
        // null, "" and "0" all count as no known manager, so any of them triggers a fresh scan.
        if (managerId == null || managerId.length() <= 0 || managerId.equals("0")) {
            for (int i = 0; i < datas.data.size(); i++) {
                // Only the exact string "1" matches. For members A with "0" and B with "1", the
                // loop returns B's accountId and stores it, and the next call returns it from the
                // else branch.
                if (datas.data.get(i).isManager.equals("1")) {
                    managerId = datas.data.get(i).accountId;
                    return managerId;
                }
            }
            // "0" is returned but not cached, so each later call scans the list again.
            return "0";
        } else {
            return managerId;
        }
    }
}
