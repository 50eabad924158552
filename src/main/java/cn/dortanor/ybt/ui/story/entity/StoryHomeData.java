/*
 * The fields have no setters or constructor arguments, so they are filled only by deserialization
 * or reflection; getData hands out the held list itself, which may be null.
 */
package cn.dortanor.ybt.ui.story.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页的一个栏目: type 为栏目类型, data 为栏目下的条目
 */
public class StoryHomeData implements Serializable {

	private int type;
	private String name;
	private int columns;// 自定义栏的列数
	private String keycode;// 统计事件id
	private List<StoryHome> data;

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getColumns() {
		return columns;
	}

	public String getKeycode() {
		return keycode;
	}

	public List<StoryHome> getData() {
		return data;
	}
}
