/*
 * Holds one unit of a class zone, with its organisation, class id, responsible person, cover
 * picture, a selection marker and several int permission flags. Except for ybtAccountId, which is
 * filled at construction from the user id that UserMethod reports, every field is a plain value
 * set through its setter. The class does not interpret any of the flags itself.
 */
package cn.dortanor.common.service.classzone.bean;

import android.text.TextUtils;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.util.user.UserMethod;

/**
 * 部门管理模块
 */
public class ClasszoneUnit extends BaseBean {

    private String unit_id;
    private String unit_name;//部门名称
    private String org_id;
    private String org_name;
    private String qid;
    private String t_person_id;
    private String personName;
    /**
     * Evaluated once per new instance. If getUserId returns null or empty, the id becomes "0";
     * otherwise an id of 42 gives "42". Objects that already exist keep the captured value unless
     * setYbtAccountId replaces it.
     */
    private String ybtAccountId = TextUtils.isEmpty(UserMethod.getInstance().getUserId())?"0":UserMethod.getInstance().getUserId();

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getCoverPicId() {
        return coverPicId;
    }

    public void setCoverPicId(String coverPicId) {
        this.coverPicId = coverPicId;
    }

    /**
     * Declared after its accessors; field order in the class body has no effect here.
     */
    private String coverPicId;

    public String getT_person_id() {
        return t_person_id;
    }

    public void setT_person_id(String t_person_id) {
        this.t_person_id = t_person_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }


    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getYbtAccountId() {
        return ybtAccountId;
    }

    public void setYbtAccountId(String ybtAccountId) {
        this.ybtAccountId = ybtAccountId;
    }

    /**
     * The four power fields and commentFlag are plain ints that no method here reads or checks.
     */
    private int msgPower;//消息权限
    private int replyPower;//评论
    private int albumPower;//相册
    private int settingPower;//班级设置
    private int commentFlag;//班级是否开启评论

    public int getMsgPower() {
        return msgPower;
    }

    public void setMsgPower(int msgPower) {
        this.msgPower = msgPower;
    }

    public int getReplyPower() {
        return replyPower;
    }

    public void setReplyPower(int replyPower) {
        this.replyPower = replyPower;
    }

    public int getAlbumPower() {
        return albumPower;
    }

    public void setAlbumPower(int albumPower) {
        this.albumPower = albumPower;
    }

    public int getSettingPower() {
        return settingPower;
    }

    public void setSettingPower(int settingPower) {
        this.settingPower = settingPower;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    private int selected;//是否选中标识   addQuanfriend中标识是否已经添加

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
