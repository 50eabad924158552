/*
 * Groups class zone pictures under one date label. Groups sort in ascending label order, the
 * opposite of AlbumPicGroup. Pictures are added one at a time, because there is no list setter.
 */
package cn.dortanor.common.service.classAlbum;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ClasszonePicGroup extends BaseBean implements Comparable<ClasszonePicGroup> {

	private static final long serialVersionUID = -5631208318940616530L;
	
	private String dateLabel;
	private List<ClasszonePic> pics = new ArrayList<ClasszonePic>();

	public String getDateLabel() {
		return dateLabel;
	}
	public void setDateLabel(String dateLabel) {
		this.dateLabel = dateLabel;
	}
	/**
	 * 日期标签转为yyyyMMdd整数
	 */
	public int getDateLabelInt(){
		// Joins characters 0-3, 5-6 and 8-9, dropping the separators at indexes 4 and 7:
		// "1234-56-78" gives 12345678. Labels under 10 characters throw
		// StringIndexOutOfBoundsException.
		return Integer.valueOf(dateLabel.substring(0,4)+dateLabel.substring(5,7)+dateLabel.substring(8,10));
	}
	public List<ClasszonePic> getPics() {
		return pics;
	}
	public void addClasszonePic(ClasszonePic classzonePic) {
		pics.add(classzonePic);
	}
	@Override
	public int compareTo(ClasszonePicGroup another) {
		return getDateLabel().compareTo(another.getDateLabel());
	}
}
