/*
 * Holds one message record: author, date, content text, shared items, attached files and an
 * optional video, as private fields with getters and setters. Setters store the given reference,
 * lists included, so later changes to a passed list show through here.
 */
package cn.dortanor.ybt.ui.classzone.entity;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;

import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.classzone.util.ClasszoneMessageXmlHandler;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance succeeds only if the objects in shares, files and msgVideo are
 * Serializable as well; ClasszoneMsgVideo is.
 */
public class HistoryClasszone implements Serializable {

    private String personName;
    private int creatorId;
    /**
     * createdate is a String here, unlike the long createdate in ClasszonePushBean.
     */
    private String createdate;
    private int msgId;
    private String u_headportrait;
    private int qid;
    /**
     * content and contentStr are independent: setting one never updates the other.
     */
    private String content;
    private String contentStr;
    /**
     * shares and files start null, not empty, until their setters run.
     */
    private List<ClasszoneMessageXmlHandler.ItemStruct> shares;
    private List<FileBean> files;
    /**
     * hisId is an int separate from msgId, and reads 0 until set.
     */
    private int hisId;
    private String MsgType;
    /**
     * tempid is a String, matching ClasszoneMessage.tempid.
     */
    private String tempid;

    private ClasszoneMsgVideo msgVideo;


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
        // The capitalised field MsgType differs from the parameter msgType only in case, so the
        // assignment needs no this.
        MsgType = msgType;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public List<ClasszoneMessageXmlHandler.ItemStruct> getShares() {
        return shares;
    }

    public void setShares(List<ClasszoneMessageXmlHandler.ItemStruct> shares) {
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

}
