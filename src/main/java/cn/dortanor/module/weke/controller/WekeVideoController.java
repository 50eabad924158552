/*
 * Extends the standard video controller so that each progress update is also passed to an optional
 * IPlayProgress listener.
 */
package cn.dortanor.module.weke.controller;

import android.content.Context;
import android.util.AttributeSet;

import cn.dortanor.module.weke.IPlayProgress;

import com.dueeeke.videocontroller.StandardVideoController;

public class WekeVideoController extends StandardVideoController {

    private IPlayProgress listener;

    public WekeVideoController(Context context) {
        super(context);
    }

    public WekeVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WekeVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressListener(IPlayProgress listener){
        this.listener = listener;
    }

    @Override
    protected int setProgress() {
        // Calls the parent first so its own progress handling runs, then forwards the same value
        // to the listener when one is set and returns it unchanged; with no listener the behaviour
        // matches the parent's.
        int setProgress = super.setProgress();
        if(listener!=null) listener.videoPlayProgress(setProgress);
        return setProgress;
    }
}
