/*
 * Response wrapper that adds a list of TopicRemind items as data to the BaseEntity fields. data
 * stays null until set.
 */
package cn.dortanor.ybt.ui.square.entity;

import cn.dortanor.common.service.squre.bean.TopicRemind;

import cn.dortanor.ybt.base.BaseEntity;

import java.util.List;

public class TopicRemindResult extends BaseEntity{

	private List<TopicRemind> data;

	public List<TopicRemind> getData() {
		return data;
	}

	public void setData(List<TopicRemind> data) {
		this.data = data;
	}
}
