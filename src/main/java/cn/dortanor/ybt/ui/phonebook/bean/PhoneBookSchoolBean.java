/*
 * Identifies a school by orgId and orgName, with equality and hashing keyed on orgId.
 */
package cn.dortanor.ybt.ui.phonebook.bean;

import java.io.Serializable;

public class PhoneBookSchoolBean implements Serializable {
    private static final long serialVersionUID = 7300616840019397199L;
    /**
     * 学校 orgId 学校ID orgName 学校名称
     */
    public String orgId, orgName;


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PhoneBookSchoolBean)) {
            return false;
        }
        PhoneBookSchoolBean item1 = (PhoneBookSchoolBean) o;
        // Beans with the same non-null orgId are equal. Otherwise equality falls back to identity,
        // so two beans with null orgId are equal only when they are the same object.
        if (item1.orgId != null && item1.orgId.equals(this.orgId)) {
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return orgId == null ? super.hashCode() : orgId.hashCode();
    }

}
