/*
 * Nickname and avatar URL with plain getters and setters. Both start null and change only through
 * the setters.
 */
package cn.dortanor.commonlib.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 登录用户的基本信息
 */
public class User extends BaseBean {

    private String nickName;
    private String imageUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
