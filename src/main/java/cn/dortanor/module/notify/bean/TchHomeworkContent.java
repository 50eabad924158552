/*
 * Holds a teacher's marking as read-only fields: the marker's name, the text, a creation time as a
 * long and any attached files, exposed through getters only.
 */
package cn.dortanor.module.notify.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.file.bean.FileBean;

import java.util.List;

/**
 * A teacher's marking of a student's submission.
 */
public class TchHomeworkContent extends BaseBean {

    private String userName;
    private String content;
    private long createdate;
    private List<FileBean> files;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedate() {
        return createdate;
    }

    public List<FileBean> getFiles() {
        return files;
    }
}
