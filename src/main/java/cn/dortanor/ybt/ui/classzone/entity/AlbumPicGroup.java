/*
 * Groups album pictures under a date label, which also orders groups in reverse string order
 * through compareTo.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumPicGroup implements Serializable,Comparable<AlbumPicGroup> {

	private String dateLabel;
	private List<AlbumPicture> pics = new ArrayList<AlbumPicture>();

	public String getDateLabel() {
		return dateLabel;
	}

	public void setDateLabel(String dateLabel) {
		this.dateLabel = dateLabel;
	}

	public int getDateLabelInt(){
		// Joins characters 0–3 and 5–6, skipping index 4, so "1234-56" gives 123456; a null,
		// shorter or non-numeric label throws.
		return Integer.valueOf(dateLabel.substring(0, 4) + dateLabel.substring(5, 7));
	}

	public List<AlbumPicture> getPics() {
		return pics;
	}

	public void setPics(List<AlbumPicture> pics) {
		this.pics = pics;
	}

	@Override
	public int compareTo(@NonNull AlbumPicGroup group) {
		return group.getDateLabel().compareTo(getDateLabel());
	}
}
