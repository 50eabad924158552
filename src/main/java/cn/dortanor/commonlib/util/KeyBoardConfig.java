/*
 * Keeps the soft keyboard height in a static field and in shared preferences, so the value
 * outlasts the process.
 */
package cn.dortanor.commonlib.util;

import cn.priraren.framework.log.AppLogger;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;

public class KeyBoardConfig {
    private static KeyBoardConfig instance;
    private static int hight;
    public static KeyBoardConfig getInstance(){
        if (instance == null){
            instance = new KeyBoardConfig();
        }
        return instance;
    }
    public void saveKeyBoardHight(int hight){
        KeyBoardConfig.hight = hight;
        SharePrefUtil.getInstance().saveObject("key_board_hight",hight);
        AppLogger.i("save keyboard height = " + hight);
    }

    public int getKeyBoardHight(){
        // A cached value of 200 or less counts as unknown and is reloaded from preferences,
        // default 0. A stored 0 is therefore reread on every call.
        if (hight <= 200) {
            hight = SharePrefUtil.getInstance().get("key_board_hight", 0);
        }
        AppLogger.i("get keyboard height = " + hight);
        return hight;
    }
}
