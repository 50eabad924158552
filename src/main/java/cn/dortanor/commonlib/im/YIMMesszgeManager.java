/*
 * Singleton list of OnYIMMessageListener callbacks. register adds a listener unless an equal one
 * is already held. getMessageQueue hands out the live list itself for callers to iterate.
 * clearQueue drops both the singleton and its list, so the next getIstance starts with an empty
 * list.
 */
package cn.dortanor.commonlib.im;

import cn.dortanor.commonlib.im.interfaces.OnYIMMessageListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class YIMMesszgeManager {
    private static YIMMesszgeManager instance;
    private List<OnYIMMessageListener > listeners= new ArrayList<>();

    private YIMMesszgeManager() {

    }

    public static YIMMesszgeManager getIstance() {
        if (instance == null) {
            instance = new YIMMesszgeManager();
        }
        return instance;
    }

    public void registerMessageListener(OnYIMMessageListener  listener){
        if (!listeners.contains(listener)){
            listeners.add(listener);
        }
    }
    public void removeMessageListener(OnYIMMessageListener  listener){
        Iterator<OnYIMMessageListener> iterator=listeners.iterator();
        while (iterator.hasNext()){
            // Matches by runtime class, not identity: removing one listener also removes every
            // other registered listener of the same class, such as two instances of one anonymous
            // class.
            if (iterator.next().getClass()==listener.getClass()){
                iterator.remove();
            }
        }
    }



    public List<OnYIMMessageListener > getMessageQueue(){
        if (listeners == null){
            new Exception("YIMMesszgeManager not init");
        }

        return listeners;
    }

    /**
     * 清空消息队列
     */
    public void clearQueue() {
        instance = null;
        listeners=null;
        System.gc();
    }
}
