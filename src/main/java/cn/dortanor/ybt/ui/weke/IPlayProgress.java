/*
 * Callbacks for audio progress by lesson and for the video playback position.
 */
package cn.dortanor.ybt.ui.weke;

public interface IPlayProgress {
	public void audioPlayProgress(String lessonId,int currentPosition, int totalDutation);
	public void videoPlayProgress(int currentPosition);
	}
