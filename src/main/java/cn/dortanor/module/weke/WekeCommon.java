/*
 * Integer codes 1 through 8 for playback commands and events: play, pause, stop, continue,
 * previous, next, progress change and click.
 */
package cn.dortanor.module.weke;

public class WekeCommon {

    public final static int PLAY_MSG = 0x01;
    public final static int PAUSE_MSG = 0x02;
    public final static int STOP_MSG = 0x03;

    public final static int CONTINUE_MSG = 0x04;
    public final static int PRIVIOUS_MSG = 0x05;

    public final static int NEXT_MSG = 0x06;
    public final static int PROGRESS_CHANGE = 0X07;

    public final static int PLAY_CLICK = 0X08;
}
