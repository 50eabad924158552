/*
 * Wraps a TopicMessage with a caller-chosen item type, so a MultiItemEntity-based adapter can
 * choose a row layout per entry.
 */
package cn.dortanor.ybt.ui.square.entity;
import cn.dortanor.common.service.squre.bean.TopicMessage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TopicMsgEntity  implements MultiItemEntity {

	private int itemType;
	
	/**
	 * Both values are fixed at construction; there are no setters.
	 */
	public TopicMsgEntity(int itemType,TopicMessage message){
		this.itemType = itemType;
		this.message = message;
	}
	
	private TopicMessage message;
	
	public TopicMessage getMessage() {
		return message;
	}
	
	@Override
	public int getItemType() {
		return itemType;
	}
}
