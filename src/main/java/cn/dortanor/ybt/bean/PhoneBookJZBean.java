/*
 * A Serializable holder of a student id and two PhoneBookItemBean entries, where equality and
 * hashing depend only on studentId.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

public class PhoneBookJZBean implements Serializable{
	private static final long serialVersionUID = -3377970622728237564L;
	public String studentId;
	public PhoneBookItemBean lx1;
	public PhoneBookItemBean lx2;
	
	@Override
	public boolean equals(Object o) {
		PhoneBookJZBean item = (PhoneBookJZBean)o;
		return studentId.equals(item.studentId);
	}

	@Override
	public int hashCode() {
		// A null studentId hashes to 0.
		return studentId == null ? 0 : studentId.hashCode();
	}
}
