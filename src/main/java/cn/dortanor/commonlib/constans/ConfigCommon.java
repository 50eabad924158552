/*
 * Holds mutable static settings: a debug switch and a video size cap.
 */
package cn.dortanor.commonlib.constans;

public class ConfigCommon {
    public static boolean DEBUG = false;
    public static int VIDEO_CROP_MAX_SIZE_MB = 80;
    /**
     * 80 × 1000 × 1000 gives 80,000,000 bytes; it is computed once at class load, so a later
     * change to VIDEO_CROP_MAX_SIZE_MB does not update it.
     */
    public static int VIDEO_CROP_MAX_SIZE = VIDEO_CROP_MAX_SIZE_MB * 1000 * 1000; // 视频每段最大为 80 M
}
