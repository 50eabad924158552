/*
 * Holds one phone-book group: its unit, organisation, manager and type, three member lists and
 * display state such as expansion, selectability and selection flags. The three lists hold item
 * beans, nested group beans and student beans. clone builds a new group, copying each item bean
 * through its own clone while sharing the student objects. The member accessors read and write
 * member_list_js directly, so getMember_list hands out the live list.
 */
package cn.dortanor.ybt.ui.phonebook.bean;

import cn.dortanor.ybt.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookGroupBean extends BaseBean {

    /**
     * The kinds a group can be tagged with through itemType.
     */
    public static enum GroupItemType {
        SECTION, QUN ,GROUP,CUSMOB,TEACHER,MATE
    }

    /**
     *  子项目数据
     */
    public List<PhoneBookItemBean> member_list_js = new ArrayList<PhoneBookItemBean>();
    public List<PhoneBookGroupBean> mate_list = new ArrayList<PhoneBookGroupBean>();
    public List<PhoneBookStuBean> member_list_stu = new ArrayList<PhoneBookStuBean>();

    private int unitVersion;
    private String unitId;
    private String orgId;
    private String orgName;
    /**
     * 班级名称
     */
    private String unitName;
    private String managerId;

    /**
     * 组类型
     */
    private int group_type;

    /**
     * 班级展开状态
     */
    public boolean Expand = false;
    /**
     * 是否可点击
     */
    public boolean canSelect = true;
    public GroupItemType itemType;
    private static final long serialVersionUID = 1L;
    public int type;
    /**
     * 标签
     */
    public int flag;
    /**
     * 是选中标志
     */
    public int selectFlag;
    public String scale;

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    /**
     * Copies the unit, organisation, type, flag, selection and manager fields. mate_list, Expand,
     * itemType, type and scale are not set, so the copy keeps their initial values.
     */
    @Override
    public PhoneBookGroupBean clone() {
        PhoneBookGroupBean group = new PhoneBookGroupBean();
        group.unitId = new String(unitId);
        group.unitVersion = unitVersion;
        group.orgId = new String(orgId);
        group.orgName = new String(orgName);
        group.unitName = new String(unitName);
        group.group_type = group_type;
        group.flag = flag;
        group.selectFlag = selectFlag;
        group.canSelect = canSelect;
        group.managerId = managerId;
        // Each item is cloned, so editing an item in the copy leaves this group's item unchanged.
        group.member_list_js = new ArrayList<PhoneBookItemBean>();
        for (PhoneBookItemBean item : member_list_js) {
            group.member_list_js.add(item.clone());
        }
        // This is a new list holding the same student objects. Adding or removing students affects
        // only one group, but editing a student is seen by both.
        group.member_list_stu = new ArrayList<PhoneBookStuBean>();
        for (PhoneBookStuBean item : member_list_stu) {
            group.member_list_stu.add(item);
        }
        return group;
    }

    /**
     * Returns the field itself, so callers that modify the list change this group.
     */
    public List<PhoneBookItemBean> getMember_list() {
        return member_list_js;
    }

    public void setMember_list(List<PhoneBookItemBean> member_list_js) {
        this.member_list_js = member_list_js;
    }

    /**
     * Counts only member_list_js; students are counted by getStuMember_count.
     */
    public int getMember_count() {
        return member_list_js.size();
    }

    public int getStuMember_count() {
        return member_list_stu.size();
    }

    public String getunitId() {
        return unitId;
    }

    public void setunitId(String unitId) {
        this.unitId = unitId;
    }

    public String getunitName() {
        return unitName;
    }

    public void setunitName(String _name) {
        this.unitName = _name;
    }

    public List<PhoneBookGroupBean> getMate_list() {
        return mate_list;
    }

    public void setMate_list(List<PhoneBookGroupBean> mate_list) {
        this.mate_list = mate_list;
    }

    public List<PhoneBookStuBean> getMember_list_stu() {
        return member_list_stu;
    }

    public void addMember(PhoneBookItemBean member) {
        member_list_js.add(member);
    }

    /**
     * Returns null instead of throwing for an index outside 0..size-1. For example, position 3 in
     * a list of 3 gives null.
     */
    public PhoneBookItemBean getMemberItem(int position) {
        if (position < 0 || position >= member_list_js.size()) {
            return null;
        }
        return member_list_js.get(position);
    }

    public boolean isHasAccountId(String accountid) {
        for (PhoneBookItemBean item : member_list_js) {
            if (item.equals(accountid)) {
                return true;
            }
        }
        return false;
    }

    public void setUnitVersion(int unitVersion) {
        this.unitVersion = unitVersion;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }

}
