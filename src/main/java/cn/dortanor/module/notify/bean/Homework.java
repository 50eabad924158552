/*
 * Holds one homework record as read-only state. There are only getters and no setters or
 * constructor arguments, so the fields are filled from outside the class, for example by a JSON
 * parser. Besides the homework text, subject and two long times, it carries its attachments. When
 * present, it also carries a nested StuHomeworkContent for the submission and a TchHomeworkContent
 * for the marking.
 */
package cn.dortanor.module.notify.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.file.bean.FileBean;

import java.util.List;

/**
 * One homework as the server sends it, with the student's submission and the teacher's marking
 * when they exist. confirmState stays null until the homework has been confirmed or submitted.
 */
public class Homework extends BaseBean {

    private String workId;
    private String stuId;
    private String stuName;
    private String name;
    private String content;
    private String signature;
    private String subjectName;
    private long senddate;
    private long lstupdTime;
    private int attachfile;             // 1: 有附件
    private int confirmFlag;            // 0: 确认收到 1: 需提交
    /**
     * This is a boxed Integer, unlike the int flags, so an absent state can stay null. Callers
     * must null-check before unboxing it or comparing it with ==.
     */
    private Integer confirmState;       // 0/1: 未确认/已确认 2: 已提交 3: 已批改
    private int excellenceNum;
    private String confirmParentName;
    /**
     * These are the homework's own attachments; the submission and the marking each carry a
     * separate files list.
     */
    private List<FileBean> files;
    private StuHomeworkContent studentContent;
    private TchHomeworkContent teacherContent;

    public String getWorkId() {
        return workId;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getSignature() {
        return signature;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public long getSenddate() {
        return senddate;
    }

    public long getLstupdTime() {
        return lstupdTime;
    }

    public int getAttachfile() {
        return attachfile;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public Integer getConfirmState() {
        return confirmState;
    }

    public int getExcellenceNum() {
        return excellenceNum;
    }

    public String getConfirmParentName() {
        return confirmParentName;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public StuHomeworkContent getStudentContent() {
        return studentContent;
    }

    public TchHomeworkContent getTeacherContent() {
        return teacherContent;
    }
}
