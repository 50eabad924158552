/*
 * String action names for download messaging, split into a Receiver group and a Service group.
 * Each value is the app's package name plus "_WEKE_DOWN" and a suffix, so the names are unique to
 * this application.
 */
package cn.dortanor.ybt.ui.weke.util;

import cn.dortanor.ybt.YBTAppliction;

public class WekeDownCommon {

    /**
     * Built when the class initializes. YBTAppliction.getInstance() must already be set, or
     * reading any constant here fails.
     */
    private static String PACKNAME = YBTAppliction.getInstance().getPackageName() + "_WEKE_DOWN";

    public interface Receiver {

        String START_DOWN = PACKNAME + "_START";
        String PROGRESS = PACKNAME + "_PROGRESS";
        String STOP_DOWN = PACKNAME + "_STOP";
        String ERROR = PACKNAME + "_ERROR";
        String SUCCESS = PACKNAME +"_SUCCESS";

    }

    public interface Service {

        String ADD_TASK_LIST = PACKNAME + "_ADD_TASK_LIST";
        String ADD_TASK = PACKNAME + "_ADD_TASK";
        String STOP_TASK = PACKNAME + "_STOP_TASK";
        String START_TASK = PACKNAME + "_START_TASK";
        String DELETE_TASK = PACKNAME + "_DELETE_TASK";

        String ALL_START_TASK = PACKNAME +"_ALL_START_TASK";
        String ALL_DELETE_TASK = PACKNAME +"_ALL_DELETE_TASK";
        String ALL_STOP_TASK = PACKNAME +"_ALL_STOP_TASK";
    }

}
