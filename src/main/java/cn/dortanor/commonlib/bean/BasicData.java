/*
 * Profile summary holding a nickname, an avatar image URL and sex, all as strings. Only getters
 * are declared, so the values are read-only here.
 */
package cn.dortanor.commonlib.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 我的基本资料
 */
public class BasicData extends BaseBean {

    private String nickName;
    private String imageUrl;
    private String sex;

    public String getNickName() {
        return nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSex() {
        return sex;
    }
}
