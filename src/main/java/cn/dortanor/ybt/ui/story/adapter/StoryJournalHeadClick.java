/*
 * Callback interface passing the chosen week's date string to a listener.
 */
package cn.dortanor.ybt.ui.story.adapter;

public interface StoryJournalHeadClick {
	void onChangeWeekListener(String weekDate);

}
