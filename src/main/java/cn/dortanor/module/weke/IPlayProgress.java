/*
 * Callback for video positions and for per-audio play state with position.
 */
package cn.dortanor.module.weke;

public interface IPlayProgress {

       void videoPlayProgress(int position);

       void audioPlayProgress(String audioId, int playSate,int position);
}
