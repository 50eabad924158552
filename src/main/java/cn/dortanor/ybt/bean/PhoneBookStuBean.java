/*
 * Ties one student's id and name to the connectors linked to that student and a selection count.
 * Equality and hashing are keyed on studentId alone.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//保存所有本班家长信息
public class PhoneBookStuBean implements Serializable{

	private static final long serialVersionUID = -3377970622728237564L;

	public String studentId;
	public String studentName;
	public List<PhoneBookItemBean> connectorList = new ArrayList<PhoneBookItemBean>();
	public int selectFlag;
	@Override
	public boolean equals( Object o){
		// Equality uses studentId alone; anything that is not a PhoneBookStuBean is unequal.
		if(!(o instanceof PhoneBookStuBean))
			return false;
		PhoneBookStuBean item = (PhoneBookStuBean)o;
		// Null-safe: two beans whose studentId is null compare equal. Name, connectorList and
		// selectFlag are ignored.
		return studentId == null ? item.studentId == null : studentId.equals(item.studentId);
	}

	@Override
	public int hashCode(){
		// Returns 0 for a null id, so beans that are equal always share a hash code, as hash sets
		// and maps require.
		return studentId == null ? 0 : studentId.hashCode();
	}

}
