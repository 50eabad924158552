/*
 * Turns class-zone push JSON into a receive bean and hands it to the class-zone push handler
 * singleton.
 */
package cn.dortanor.ybt.push.igetui;

import android.content.Context;

import cn.dortanor.ybt.ui.classzone.push.getui.ClasszonePushReceiveBean;
import cn.dortanor.ybt.ui.classzone.service.ClasszonePushUtils;
import cn.evrovik.framework.util.SharePrefUtil;

import com.google.gson.Gson;

public class ClasszonePushUtil {

    /**
     * 处理普通推送的消息
     * @param data
     * @param context
     */
    public static void handleMessage(String data,Context context){
        ClasszonePushReceiveBean classzonePushReceiveBean = new Gson().fromJson(data, ClasszonePushReceiveBean.class);
        // Drops a message whose pushAccountId equals the value saved under classzone_ybtAccountId;
        // a null parse result is also never dispatched.
        if (classzonePushReceiveBean!=null&&classzonePushReceiveBean.pushAccountId== SharePrefUtil.getShareIntData("classzone_ybtAccountId"))
            return;
        if (classzonePushReceiveBean!=null) {
            ClasszonePushUtils.getInstance(context).onStartPush(classzonePushReceiveBean);
        }
    }

    public static void handleCommand(String taskId, String payloadData,Context context){
        Gson gson = new Gson();
        ClasszonePushReceiveBean bean = gson.fromJson(payloadData,
                ClasszonePushReceiveBean.class);
        // Command payloads carry their type in cmd.command, which is copied into msgType before
        // dispatch.
        bean.msgType = bean.cmd.command;
        ClasszonePushUtils.getInstance(context).onStartPush(bean);
    }
}
