/*
 * Broadcast action strings shared across the story module. A sender and a receiver must use the
 * same constant for the action to match.
 */
package cn.dortanor.ybt.ui.story.util;

public class ReciverCommon {
	public static final String CTR_ACTION = "com.app.gululu.app.CTR_ACTION";
    /**
     * StoryUtil.playStroy sends UPDATE_ACTION with a "current" extra holding the chosen story's
     * index in GllPlayService.playList.
     */
    public static final String UPDATE_ACTION = "com.app.gululu.app.UPDATE_ACTION";
    public static final String MUSIC_CURRENT = "com.app.gululu.app.MUSIC_CURRENT";
    public static final String MUSIC_DURATION = "com.app.gululu.app.MUSIC_DURATION";
    public static final String TIMING_SETTING_ACTION = "com.app.gululu.app.TIMING_SETTING";

    public static final String DOWN_OVER_ACTION = "com.app.gululu.app.DOWN_OVER";

	/**
	 * Sent with no extras by both confirming buttons of GllNetworkPlayDialog.
	 */
	public static final String GLL_NETWORK_PLAY_ACTION = "com.app.gululu.app.NETWORK_PLAY";
    public static final String GLL_NETWORK_DOWNLOAD_ACTION = "com.app.gululu.app.NETWORK_DOWNLOAD";

    public static final String UPDATE_STORY_TOPIC_REFRESH = "com.app.gululu.app.UPDATE_STORY_TOPIC_REFRESH";
	public static final String UPDATE_NOW_PLAY_ACTION = "com.app.gululu.app.UPDATE_NOW_PLAY_ACTION";

	public static final String GLL_NOTIFICATION_ACTION_BUTTON = "com.app.gululu.notifications.intent.action.ButtonClick";
	public static final String GLL_SERVICE_DESTROY = "com.app.gululu.SERVICE_DESTROY";
	public static final String GLL_SERVICE_STOP= "com.app.gululu.SERVICE_STOP";

	/**
	 * The WEKE_ actions use a different prefix from the others, so a receiver for one group never
	 * matches the other.
	 */
	public static final String WEKE_PLAY_AUDIO_STATE_ACTION = "com.app.weke.notifications.AUDIO_PLAY_STATE";
	public static final String WEKE_PLAY_AUDIO_NEXT_ACTION = "com.app.weke.notifications.AUDIO_NEXT_STATE";
	public static final String WEKE_DETAIL_REFRESH_ACTION = "com.app.weke.notifications.WEKE_DETAIL_REFRESH_ACTION";
	public static final String WEKE_NOTIFICATION_ACTION_BUTTON = "com.app.weke.notifications.intent.action.ButtonClick";
}
