/*
 * Mutable holder for a push that carries a URL: an account id, a data id, two int codes, a title,
 * a subtitle, the URL text, a long timestamp and an int pId. Each field is exposed through a
 * getter/setter pair. Nothing is validated or derived, and unset fields read null or 0.
 */
package cn.dortanor.commonlib.push.bean;

public class PushWebUrl {

    /**
     * A String, while PushQuwanNew stores a field of the same name as an int, so values cannot be
     * copied between the two without conversion.
     */
    private String pushAccountId;
    private String dataId;//消息id
    private int pushType;//推送类型
    private int urlAddressType;//消息类型
    private String urlAddressTitle;//标题
    private String urlAddressSubTitle;
    /**
     * Kept as raw text; nothing here checks, parses or encodes it.
     */
    private String urlAddress;//url
    private long createdate;
    /**
     * The accessors are getPId/setPId, the same capital-P naming as PushQuwanNew, so introspection
     * names the property PId.
     */
    private int pId;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getUrlAddressType() {
        return urlAddressType;
    }

    public void setUrlAddressType(int urlAddressType) {
        this.urlAddressType = urlAddressType;
    }

    public String getUrlAddressSubTitle() {
        return urlAddressSubTitle;
    }

    public void setUrlAddressSubTitle(String urlAddressSubTitle) {
        this.urlAddressSubTitle = urlAddressSubTitle;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public void setUrlAddress(String urlAddress) {
        this.urlAddress = urlAddress;
    }

    public String getUrlAddressTitle() {
        return urlAddressTitle;
    }

    public void setUrlAddressTitle(String urlAddressTitle) {
        this.urlAddressTitle = urlAddressTitle;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getPushAccountId() {
        return pushAccountId;
    }

    public void setPushAccountId(String pushAccountId) {
        this.pushAccountId = pushAccountId;
    }

    public int getPId() {
        return pId;
    }

    public void setPId(int pId) {
        this.pId = pId;
    }

}
