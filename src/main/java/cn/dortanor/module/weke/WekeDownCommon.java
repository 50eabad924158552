/*
 * String keys for download tasks: Service holds command names and Receiver holds event names. Each
 * key is the app package name plus a download suffix plus its own suffix, so keys differ between
 * installed packages.
 */
package cn.dortanor.module.weke;

import cn.dortanor.commonlib.base.BaseApplication;

/**
 * 下载tag
 */
public class WekeDownCommon {

    /**
     * Evaluated once when the class initializes, so BaseApplication.getInstance() must already
     * return the running application by then.
     */
    private static String PACKNAME = BaseApplication.getInstance().getPackageName() + "_WEKE_DOWN";


    public interface Service {
        String ADD_TASK = PACKNAME + "_ADD_TASK";
        String ADD_TASK_LIST = PACKNAME + "_ADD_TASK_LIST";
        String START_TASK = PACKNAME + "_START_TASK";
        String STOP_TASK = PACKNAME + "_STOP_TASK";

        String DELETE_TASK = PACKNAME + "_DELETE_TASK";

        String ALL_START_TASK = PACKNAME + "_ALL_START_TASK";
        String ALL_DELETE_TASK = PACKNAME + "_ALL_DELETE_TASK";
        String ALL_STOP_TASK = PACKNAME + "_ALL_STOP_TASK";



    }

    public interface Receiver {
        String START_DOWN = PACKNAME + "_START";
        String STOP_DOWN = PACKNAME + "_STOP";
        String PROGRESS = PACKNAME + "_PROGRESS";
        String ERROR = PACKNAME + "_ERROR";
        String SUCCESS = PACKNAME + "_SUCCESS";
    }
}
