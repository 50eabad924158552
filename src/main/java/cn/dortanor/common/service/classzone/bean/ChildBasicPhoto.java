/*
 * Read-only photo record with a picture URL, a numeric creation time and two int flags, which read
 * as 0 when unset.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 孩子基础照片
 */
public class ChildBasicPhoto extends BaseBean {
    private String picUrl;
    private long createtime;
    private int picFlag;
    private int faceFlag;

    public String getPicUrl() {
        return picUrl;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getPicFlag() {
        return picFlag;
    }

    public int getFaceFlag() {
        return faceFlag;
    }
}
