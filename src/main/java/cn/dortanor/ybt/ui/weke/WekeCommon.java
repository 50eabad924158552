package cn.dortanor.ybt.ui.weke;

/**
 * 微课常量
 *
 */
public class WekeCommon {
	// 开始
	public final static int PLAY_MSG = 1;
	// 暂停
	public final static int PAUSE_MSG = 2;
	// 停止
	public final static int STOP_MSG = 3;
	// 继续
	public final static int CONTINUE_MSG = 4;
	// 上一首
	public final static int PRIVIOUS_MSG = 5;
	// 下一首
	public final static int NEXT_MSG = 6;
	// 进度改变
	public final static int PROGRESS_CHANGE = 7;
	// 播放点击事件
	public final static int PLAY_CLICK = 8;

}
