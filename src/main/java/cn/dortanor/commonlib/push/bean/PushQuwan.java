/*
 * Mutable holder of two int codes, a title, a subtitle, a source id and a long timestamp. It is
 * accessed only through getter/setter pairs, with no validation.
 */
package cn.dortanor.commonlib.push.bean;

public class PushQuwan {

    private int pushType;//推送类型
    /**
     * No codes are defined in this class, so any int is stored; the default is 0.
     */
    private int qinziType;
    private String qinziTitle;
    private String qinziSubTitle;
    private String sourceId;
    /**
     * Reads 0 until set. Unlike PushClasszone and PushStory, this class is not Serializable.
     */
    private long createdate;

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getQinziSubTitle() {
        return qinziSubTitle;
    }

    public void setQinziSubTitle(String qinziSubTitle) {
        this.qinziSubTitle = qinziSubTitle;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getQinziTitle() {
        return qinziTitle;
    }

    public void setQinziTitle(String qinziTitle) {
        this.qinziTitle = qinziTitle;
    }

    public int getQinziType() {
        return qinziType;
    }

    public void setQinziType(int qinziType) {
        this.qinziType = qinziType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
