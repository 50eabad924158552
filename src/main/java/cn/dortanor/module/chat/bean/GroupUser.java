package cn.dortanor.module.chat.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * One member of a chat group. isManager is "1" for the group's manager.
 */
public class GroupUser extends BaseBean {
    private String accountId;
    private String nickName;
    private String imageUrl;
    private String isManager;

    public String getAccountId() {
        return accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsManager() {
        return isManager;
    }
}
