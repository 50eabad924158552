/*
 * A message list item whose adapter view type is taken straight from its own type field, so the
 * data alone picks the row layout.
 */
package cn.dortanor.module.weke.bean;

import cn.dortanor.commonlib.base.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 微课消息：type 33为咨询回复，34为评论回复
 */
public class WekeMsg extends BaseBean implements MultiItemEntity {
    private int type;
    private String specialId;
    private String nickname;
    private long createdate;
    private String content;
    private String replyContent;

    @Override
    public int getItemType() {
        // Returns the raw type with no mapping or default, so an item whose type was never set
        // reports 0.
        return type;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getContent() {
        return content;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
