/*
 * Read-only fields for one official account's detail. MpChatSettingActivity shows its logo, name
 * and introduction.
 */
package cn.dortanor.module.chat.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 公众号详情: id, name, logo and introduction.
 */
public class MpDetail extends BaseBean {
    private String mpId;
    private String mpName;
    private String logo;
    private String intro;

    public String getMpId() {
        return mpId;
    }

    public String getMpName() {
        return mpName;
    }

    public String getLogo() {
        return logo;
    }

    public String getIntro() {
        return intro;
    }
}
