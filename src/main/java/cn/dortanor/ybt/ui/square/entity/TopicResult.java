/*
 * Response wrapper that pairs the BaseEntity fields with a single Topic as data.
 */
package cn.dortanor.ybt.ui.square.entity;

import cn.dortanor.ybt.base.BaseEntity;

public class TopicResult extends BaseEntity{
	
	private Topic data;

	public Topic getData() {
		return data;
	}

	public void setData(Topic data) {
		this.data = data;
	}
	
	

}
