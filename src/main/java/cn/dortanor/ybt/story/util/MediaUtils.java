/*
 * Formats a millisecond count as two-digit minutes and seconds for display.
 */
package cn.dortanor.ybt.story.util;

public class MediaUtils {

    /**
     * 格式化时间
     *
     * @param time
     * @return
     */
    public static String formatTime(long time) {
        String min = time / (1000 * 60) + "";
        String sec = time % (1000 * 60) + "";
        // Minutes are padded to at least two digits; larger values are kept whole.
        if (min.length() < 2) {
            // 如果分钟的时间少于两位
            min = "0" + time / (1000 * 60);
        } else {
            min = time / (1000 * 60) + "";
        }

        if (sec.length() == 4) {
            sec = "0" + (time % (1000 * 60));
        } else if (sec.length() == 3) {
            sec = "00" + (time % (1000 * 60));
        } else if (sec.length() == 2) {
            sec = "000" + (time % (1000 * 60));
        } else if (sec.length() == 1) {
            sec = "0000" + (time % (1000 * 60));
        }
        // Padding sec to five digits makes its first two digits the whole seconds: 65432 ms gives
        // min "01" and sec "05432", so the result is "01:05".
        return min + ":" + sec.trim().substring(0, 2);
    }
}
