/*
 * Groups album pictures under one date label. Groups sort in descending label order, because
 * compareTo compares the other label to this one.
 */
package cn.dortanor.common.service.classAlbum;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class AlbumPicGroup extends BaseBean implements Comparable<AlbumPicGroup> {
	private String dateLabel;
	private List<AlbumPicture> pics = new ArrayList<AlbumPicture>();

	public String getDateLabel() {
		return dateLabel;
	}
	public void setDateLabel(String dateLabel) {
		this.dateLabel = dateLabel;
	}
	/**
	 * 日期标签转为yyyyMM整数
	 */
	public int getDateLabelInt(){
		// Joins characters 0-3 and 5-6, skipping the separator at index 4: "1234-56" gives 123456.
		// Labels shorter than 7 characters throw StringIndexOutOfBoundsException, and non-digits
		// throw NumberFormatException.
		return Integer.valueOf(dateLabel.substring(0,4)+dateLabel.substring(5,7));
	}
	public List<AlbumPicture> getPics() {
		return pics;
	}
	public void setPics(List<AlbumPicture> pics) {
		this.pics = pics;
	}
	@Override
	public int compareTo(AlbumPicGroup another) {
		return another.getDateLabel().compareTo(getDateLabel());
	}
}
