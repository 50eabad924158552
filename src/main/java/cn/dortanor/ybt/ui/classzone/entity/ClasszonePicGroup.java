/*
 * Collects pictures under a day label; groups sort ascending by label string, the reverse of
 * AlbumPicGroup's order, and pictures are only appended.
 */
package cn.dortanor.ybt.ui.classzone.entity;
import cn.dortanor.common.service.classAlbum.ClasszonePic;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClasszonePicGroup implements Serializable,Comparable<ClasszonePicGroup>{
	private String dateLabel;
	private List<ClasszonePic> pics=new ArrayList<>();
	
	private static final long serialVersionUID = -5631208318940616530L;
	
	public String getDateLabel() {
		return dateLabel;
	}
	public void setDateLabel(String dateLabel) {
		this.dateLabel = dateLabel;
	}
	public int getDateLabelInt() {
		// Joins characters 0–3, 5–6 and 8–9, so "1234-56-78" gives 12345678; the label needs at
		// least ten characters with digits in those places.
		return Integer.valueOf(dateLabel.substring(0,4)+dateLabel.substring(5,7)+dateLabel.substring(8,10));
	}
	public List<ClasszonePic> getPics() {
		return pics;
	}
	public void addClasszonePic(ClasszonePic pic){
		pics.add(pic);
	} 

	@Override
	public int compareTo(@NonNull ClasszonePicGroup another) {
		return  getDateLabel().compareTo(another.getDateLabel());
	}

}
