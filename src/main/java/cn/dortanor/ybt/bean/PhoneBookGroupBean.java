/*
 * Models one address-book group: ids and names for the unit and school, a manager id, a type code,
 * expand and select flags, and three child lists for members, nested groups and students. Callers
 * fill the lists through addMember, the setters or the public fields, then read counts and items
 * back. getMember_list, getMate_list and getMember_list_stu return the live lists, so edits made
 * through them change this bean. clone gives a copy with independent member entries, while its
 * student entries are shared with the original.
 */
package cn.dortanor.ybt.bean;

import java.util.ArrayList;
import java.util.List;
import cn.dortanor.ybt.base.BaseBean;

public class PhoneBookGroupBean extends BaseBean {

    /** serialVersionUID  */
    private static final long serialVersionUID = 1L;

    private String unitId; // 所属班级的ID

    private int unitVersion; // 班级通讯录版本
    
    private String orgId; // 学校ID

    private String orgName;// 学校名称
    
    private String unitName;  // 名称
    
    private String managerId ;// 管理者id
    
    public boolean Expand = false;
    
    public boolean canSelect = true;
    
    private int group_type;  //类型

    /**
     * The three lists start empty rather than null, so counts and lookups work on a fresh bean. A
     * setter that stores null would make getMember_count throw.
     */
    public List<PhoneBookItemBean> member_list_js = new ArrayList<PhoneBookItemBean>(); //成员列表
    public List<PhoneBookGroupBean> mate_list = new ArrayList<PhoneBookGroupBean>();  //班级列表
    public List<PhoneBookStuBean> member_list_stu = new ArrayList<PhoneBookStuBean>(); //学生列表

    public static enum GroupItemType{
        SECTION, QUN, GROUP, CUSMOB, TEACHER, MATE
    }
    public String scale;
    
    public GroupItemType itemType;
    
    public int flag;
    public int type;
    public int selectFlag;//选中数量
    
    public PhoneBookGroupBean() {
        super();
    }



    public String getManagerId() {
        return managerId;
    }



    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }



	/**
	 * unitId, orgId, orgName and unitName are copied with new String, which throws
	 * NullPointerException on null, so all four must be set before cloning. managerId is copied as
	 * a reference and may be null.
	 */
	@Override
	public PhoneBookGroupBean clone() {
		// mate_list, scale, itemType, Expand and type are not copied. The copy therefore has an
		// empty mate list, false, 0 or null for those fields, and Expand reset to false.
		PhoneBookGroupBean copy = new PhoneBookGroupBean();
		copy.unitId = new String(this.unitId);
		copy.unitVersion = this.unitVersion;
		copy.orgId = new String(this.orgId);
		copy.orgName = new String(this.orgName);
		copy.unitName = new String(this.unitName);
		copy.group_type = this.group_type;
		copy.flag = this.flag;
		copy.selectFlag = this.selectFlag;
		copy.canSelect = this.canSelect;
		copy.managerId = this.managerId;
		copy.member_list_js = new ArrayList<PhoneBookItemBean>();
		// Each member goes through PhoneBookItemBean.clone, so editing a copied member leaves the
		// original untouched.
		for(PhoneBookItemBean item : member_list_js){
			copy.member_list_js.add(item.clone());
		}
		copy.member_list_stu = new ArrayList<PhoneBookStuBean>();
		// Student entries go into a new list but are the same objects, so a change to one, such as
		// its selectFlag, shows in both groups.
		for(PhoneBookStuBean item : member_list_stu){
			copy.member_list_stu.add(item);
		}
		return copy;
	}



	public List<PhoneBookItemBean> getMember_list() {
        return member_list_js;
    }


    public void setMember_list(List<PhoneBookItemBean> member_list) {
        this.member_list_js = member_list;
    }


    /**
     * Counts member_list_js only; students are counted separately by getStuMember_count.
     */
    public int getMember_count(){
    	return member_list_js.size();
    }    

    public int getStuMember_count(){
    	return member_list_stu.size();
    }    



    public String getunitId() {
        return unitId;
    }

    /**
     * The argument is stored as unitId whatever the parameter is called.
     */
    public void setunitId(String connectorId) {
        this.unitId = connectorId;
    }

    public String getunitName() {
        return unitName;
    }

    public void setunitName(String name) {
        this.unitName = name;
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

    /**
     * 加一个联系人到群组
     * @param item
     */
    public void addMember(PhoneBookItemBean item){
    	member_list_js.add(item);
    }

    /**
     * 获取群组内联系人
     * @param position
     * @return
     */
    public PhoneBookItemBean getMemberItem(int position){
    	// Returns null instead of throwing when the position is out of range. With three members,
    	// positions 3 and -1 both give null and 0 to 2 return entries.
    	if(position < 0 
    			|| position >= member_list_js.size())
    		return null;
    	return member_list_js.get(position);
    }

    public boolean isHasAccountId(String accoutId){
    	boolean isHas = false;
    	for(PhoneBookItemBean item : member_list_js){
    		if(item.equals(accoutId)){
    			isHas = true;
    			break;
    		}
    	}
    	return isHas;
    }



    public void setUnitVersion(int versionId) {
        this.unitVersion = versionId;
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
