/*
 * Mutable holder of six push values (a student id, two int codes, a title, a subtitle and a long
 * timestamp). Each field is private and is read or written only through its own getter/setter
 * pair. No field is validated or derived from another.
 */
package cn.dortanor.commonlib.push.bean;

public class PushAttendance {

    private String studentId;
    /**
     * Any int is stored as given, and the value is 0 until it is set.
     */
    private int kaoqinType;
    private int pushType;//推送类型
    private String kaoqinTitle;
    /**
     * Kept as a raw long, so it reads 0 until setCreatedate is called; no unit conversion happens
     * here.
     */
    private long createdate;

    /**
     * Stays null until setKaoqinSubTitle is called; the getter returns the stored reference
     * unchanged.
     */
    private String kaoqinSubTitle;

    public int getKaoqinType() {
        return kaoqinType;
    }

    public void setKaoqinType(int kaoqinType) {
        this.kaoqinType = kaoqinType;
    }

    public String getKaoqinTitle() {
        return kaoqinTitle;
    }

    public void setKaoqinTitle(String kaoqinTitle) {
        this.kaoqinTitle = kaoqinTitle;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }


    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getKaoqinSubTitle() {
        return kaoqinSubTitle;
    }

    public void setKaoqinSubTitle(String kaoqinSubTitle) {
        this.kaoqinSubTitle = kaoqinSubTitle;
    }
}
