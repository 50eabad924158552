/*
 * Recommendation entry for the class-zone list that also serves as a multi-type adapter item.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 班级圈推荐，列表中的条目类型为 12
 */
public class Recommend extends BaseBean implements MultiItemEntity {
    private int type;
    private String id;
    private String user;
    private String headportrait;
    private String content;
    private String img;
    private String url;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public String getHeadportrait() {
        return headportrait;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns 12 regardless of the type field, so every recommendation uses the same adapter
     * layout; type is a separate value read through getType.
     */
    @Override
    public int getItemType() {
        return 12;
    }
}
