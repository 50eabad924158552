/*
 * Holds the pictures that share one date label and orders groups by that label, largest first.
 */
package cn.dortanor.ybt.activity.me.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumPicGroup implements Serializable, Comparable<AlbumPicGroup> {
    private String dateLabel;

    private List<AlbumPicture> pics = new ArrayList<AlbumPicture>();

    public String getDateLabel() {
        return dateLabel;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public int getDateLabelInt() {
        // Joins characters 0 to 3 and 5 to 6 of the label, skipping index 4, and parses them as an
        // int. A label shorter than seven characters throws StringIndexOutOfBoundsException, and
        // non-digits throw NumberFormatException.
        return Integer.valueOf(dateLabel.substring(0,4)+dateLabel.substring(5,7));
    }

    public List<AlbumPicture> getPics() {
        return pics;
    }

    public void setPics(List<AlbumPicture> pics) {
        this.pics = pics;
    }

    @Override
    public int compareTo(@NonNull AlbumPicGroup albumPicGroup) {
        // Comparing the other label to this one reverses String order, so sorting puts the highest
        // label first; a null label throws NullPointerException.
        return albumPicGroup.getDateLabel().compareTo(getDateLabel());
    }
}
