package cn.dortanor.module.notify.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.file.bean.FileBean;

import java.util.List;

/**
 * A student's submission to a homework. It is passed to HomeworkSubmitActivity as Serializable
 * when the submission is edited.
 */
public class StuHomeworkContent extends BaseBean {

    private String userId;
    private String userName;
    private String content;
    private long createdate;
    private int excellence;             // 1: 优秀作业
    private List<FileBean> files;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedate() {
        return createdate;
    }

    public int getExcellence() {
        return excellence;
    }

    public List<FileBean> getFiles() {
        return files;
    }
}
