/*
 * Shared action strings for the story download flow. Service values are the "flag" extras that
 * StoryUtil puts into StoryDownService intents. Receiver values are the broadcast actions that the
 * service's callbacks send.
 */
package cn.dortanor.ybt.ui.story.service;

import cn.dortanor.ybt.YBTAppliction;

public class DownloadCommon {
    /**
     * Built when the class is first used, by reading YBTAppliction.getInstance(), so the
     * application instance must already exist by then. The interface fields below are not
     * compile-time constants, so touching any of them first initializes this class.
     */
    private static String PACKNAME = YBTAppliction.getInstance().getPackageName() + "_STORY_DOWN";

    public interface Service {
        public static String ADD_TASK_LIST = PACKNAME + "_ADD_TASK_LIST";
        public static String ADD_TASK = PACKNAME + "_ADD_TASK";
        public static String STOP_TASK = PACKNAME + "_STOP_TASK";

        public static String START_TASK = PACKNAME + "_START_TASK";
        public static String DELETE_TASK = PACKNAME + "_DELETE_TASK";

        public static String ALL_START_TASK = PACKNAME + "_ALL_START_TASK";
        public static String ALL_DELETE_TASK = PACKNAME + "_ALL_DELETE_TASK";
        public static String ALL_STOP_TASK = PACKNAME + "_ALL_STOP_TASK";
    }

    public interface Receiver {
        public static String START_DOWN = PACKNAME + "_START";
        public static String PROGRESS = PACKNAME + "_PROGRESS";
        public static String STOP_DOWN = PACKNAME + "_STOP";
        public static String ERROR = PACKNAME + "_ERROR";
        public static String SUCCESS = PACKNAME + "_SUCCESS";
    }
}
