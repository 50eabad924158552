/*
 * Keeps process-wide media settings in static fields. init stores the Context and copies the
 * status-bar flag and the theme into the shared MatisseConfig, and MediaLibUtil reads both when it
 * opens a picker. getContext hands back whatever init stored.
 */
package com.galtalin.lky.galtalin.main;

import android.content.Context;

import androidx.annotation.StyleRes;

public class MediaConfig {

    private static MediaConfig instance;
    private static Context mContext;

    private MediaConfig(){

    }

    public static MediaConfig getInstance(){
        if(instance==null){
            return new MediaConfig();
        }
        return instance;
    }


    public void init(Context context,boolean statusIsDark,@StyleRes int theme){
        mContext = context;
        matisseConfig.setStatusIsDark(statusIsDark);
        matisseConfig.setTheme(theme);
    }

    public Context getContext(){
        if(mContext==null){
            new Exception("MediaSDK not initialize");
        }
        return mContext;
    }

    /**
     * Static, so every MediaConfig object and every caller of getMatisseConfig share this one
     * config.
     */
    private static MatisseConfig matisseConfig=new MatisseConfig();

    public static MatisseConfig getMatisseConfig(){
        return matisseConfig;
    }

}
