/*
 * Serializable holder for an id, a name and an update time stored as a long.
 */
package cn.dortanor.ybt.ui.story.entity;

import java.io.Serializable;

/**
 * 胎教日记
 */
public class CallSleepTime implements Serializable {

	public String id;
	public String name;
	public long pubdate;// 更新时间
}
