/*
 * Holds one student with its id, name, selection flag and linked contact items. Students are
 * compared and hashed by studentId alone.
 */
package cn.dortanor.ybt.ui.phonebook.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录孩子
 *
 */
public class PhoneBookStuBean implements Serializable {
    private static final long serialVersionUID = -3377970622728237564L;
    /**
     * 孩子ID
     */
    public String studentId;
    /**
     * 孩子姓名
     */
    public String studentName;
    /**
     * 该孩子的关系人列表
     */
    public List<PhoneBookItemBean> connectorList = new ArrayList<PhoneBookItemBean>();

    /**
     * 是选中标志
     */
    public int selectFlag;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PhoneBookStuBean)) {
            return false;
        }
        PhoneBookStuBean item = (PhoneBookStuBean) o;
        // Two null ids also count as equal. For example, two students without ids match whatever
        // their names or connectors.
        if (this.studentId == null ? item.studentId == null : this.studentId.equals(item.studentId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0, which agrees with equals treating them as equal.
        return studentId == null ? 0 : studentId.hashCode();
    }

}
