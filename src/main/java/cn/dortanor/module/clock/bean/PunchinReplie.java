/*
 * Holds one reply under a check-in post: its author id and name, the name it answers in
 * toPersonName, the text, and its creation time as a long.
 */
package cn.dortanor.module.clock.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 打卡动态评论
 */
public class PunchinReplie extends BaseBean {
    private String creatorId;
    private String personName;
    private String toPersonName;
    private String content;
    private long createdate;

    public String getCreatorId() {
        return creatorId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getToPersonName() {
        return toPersonName;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedate() {
        return createdate;
    }
}
