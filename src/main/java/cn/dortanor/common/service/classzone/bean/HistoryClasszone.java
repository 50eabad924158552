/*
 * Holds one class-zone history message, with sender details, text, attached files, shared items
 * and an optional video, and can be serialized as a whole through Serializable. As a
 * MultiItemEntity from the BaseRecyclerViewAdapterHelper library, it reports an item type that a
 * multi-type list adapter uses to pick the row layout. That type is not stored: getItemType
 * derives it on each call from the MsgType string through typeConverter. So setMsgType must be
 * called before the item is bound, or the item falls to the catch-all type.
 */
package cn.dortanor.common.service.classzone.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HistoryClasszone implements Serializable, MultiItemEntity {

    /**
     * Item-type codes returned by getItemType; 9 is the catch-all for any type string outside the
     * four known ones.
     */
    public final static int MSG_TYPE_TEXT  = 1;
    public final static int MSG_TYPE_NEWS = 2;
    public final static int MSG_TYPE_VIDEO = 3;
    public final static int MSG_TYPE_SHARE = 4;
    public final static int MSG_TYPE_OTHER = 9;

    private String personName;
    private int creatorId;
    private String createdate;
    private int msgId;
    private String u_headportrait;
    private int qid;
    private String content;

    /**
     * Raw message type string and the only input to getItemType, so a row's layout follows
     * whatever value was set last.
     */
    private String MsgType;
    private String contentStr;
    private List<FileBean> files;
    private List<ItemStruct>  shares;
    private ClasszoneMsgVideo msgVideo;

    private String tempid;
    private int hisId;

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setU_headportrait(String u_headportrait) {
        this.u_headportrait = u_headportrait;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPersonName() {
        return personName;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getU_headportrait() {
        return u_headportrait;
    }

    public int getQid() {
        return qid;
    }

    public String getContent() {
        return content;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getMsgType() {
        return MsgType;
    }

    public void setMsgType(String msgType) {
        MsgType = msgType;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public List<ItemStruct> getShares() {
        return shares;
    }

    public void setShares(List<ItemStruct> shares) {
        this.shares = shares;
    }

    public String getTempid() {
        return tempid;
    }

    public void setTempid(String tempid) {
        this.tempid = tempid;
    }

    public int getHisId() {
        return hisId;
    }

    public void setHisId(int hisId) {
        this.hisId = hisId;
    }

    public ClasszoneMsgVideo getMsgVideo() {
        return msgVideo;
    }

    public void setMsgVideo(ClasszoneMsgVideo msgVideo) {
        this.msgVideo = msgVideo;
    }

    @Override
    public int getItemType() {
        // Computed on each call rather than cached, so changing MsgType later changes the reported
        // type; for example, "news" gives 2.
        return typeConverter(getMsgType());
    }

    private int typeConverter(String type){

        // Each check calls equals on the literal, so a null type does not throw and falls through
        // to MSG_TYPE_OTHER; matching is case-sensitive, so "Video" also gives 9.
        if("text".equals(type)){
            return MSG_TYPE_TEXT;
        }else if("news".equals(type)){
            return MSG_TYPE_NEWS;
        }else if("video".equals(type)){
            return MSG_TYPE_VIDEO;
        }else if("shareurl".equals(type)){
            return MSG_TYPE_SHARE;
        }else{
            return MSG_TYPE_OTHER;
        }

    }

}
