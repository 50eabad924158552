package cn.dortanor.module.clock.util;

public class PunchinMode {

    /**
     * Display label for a task mode: 2 workdays, 3 weekends, anything else every day.
     */
    public static String punchinMode(int taskMode) {
        if (taskMode == 2) {
            return "工作日";
        } else if (taskMode == 3) {
            return "周末";
        } else {
            // Any other value falls back to every day, for example 0, 1 or a negative number.
            return "每天";
        }
    }
}
