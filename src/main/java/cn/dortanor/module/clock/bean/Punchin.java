/*
 * Holds one check-in post: who wrote it, for which student and task, its text, attachments, likes
 * and replies. It also maps its msgType string to a row type for a multi-type list adapter.
 */
package cn.dortanor.module.clock.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.file.bean.FileBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 打卡动态，按msgType分为文字(1)、图文(2)、视频(3)和其它(10)
 */
public class Punchin extends BaseBean implements MultiItemEntity {
    private String msgId;
    private String clockId;
    private String title;
    private String stuId;
    private String stuName;
    private String creatorId;
    private String personName;
    /**
     * Kept as the raw string; getItemType turns it into a row type, so a new value needs a new
     * branch there or it shows as type 10.
     */
    private String msgType;
    private String content;
    private String note;
    private long createdate;
    private List<FileBean> fileList;
    private List<PunchinZan> zans;
    private List<PunchinReplie> replies;
    private String zanId;

    public String getMsgId() {
        return msgId;
    }

    public String getClockId() {
        return clockId;
    }

    public String getTitle() {
        return title;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getNote() {
        return note;
    }

    public long getCreatedate() {
        return createdate;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    public List<PunchinZan> getZans() {
        return zans;
    }

    /**
     * zans and zanId are the only fields with setters, so they are the only state callers can
     * change on an existing post.
     */
    public void setZans(List<PunchinZan> zans) {
        this.zans = zans;
    }

    public List<PunchinReplie> getReplies() {
        return replies;
    }

    public String getZanId() {
        return zanId;
    }

    public void setZanId(String zanId) {
        this.zanId = zanId;
    }

    @Override
    public int getItemType() {
        // The constant is on the left so a null msgType raises no exception and falls through to
        // 10; for example "news" returns 2, while "image" or null returns 10.
        if ("text".equals(msgType)) {
            return 1;
        } else if ("news".equals(msgType)) {
            return 2;
        } else if ("video".equals(msgType)) {
            return 3;
        }
        return 10;
    }
}
