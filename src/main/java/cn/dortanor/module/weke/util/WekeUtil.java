/*
 * Static shortcuts that drive WekeDownService for downloading courses. Each method puts a command
 * in the "flag" extra of an Intent aimed at the service. The course or course list goes in extras
 * where needed, and the method calls startService. The two add methods first record the course in
 * the database through WekeDownDbUtil and then queue it. The other methods only send start, stop
 * and delete commands, either for one course or for all.
 */
package cn.dortanor.module.weke.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.dortanor.module.weke.WekeDownCommon;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.db.WekeDownDbUtil;
import cn.dortanor.module.weke.service.WekeDownService;

import java.io.Serializable;

/**
 * 微课工具
 */

public class WekeUtil {

    /**
     * 微课下载
     * @param context
     * @param parentSpecial
     * @param course
     */
    public static void addDownload(Context context, Special parentSpecial, Course course) {
        // The database row is written before the service is told. When the service handles
        // ADD_TASK, the course is already recorded.
        WekeDownDbUtil.getInstance().installDownWeke(parentSpecial, course);
        //启动服务下载
        Intent service = new Intent(context, WekeDownService.class);
        service.putExtra("flag", WekeDownCommon.Service.ADD_TASK);
        // putExtra needs Course to be Serializable or Parcelable for this overload to compile.
        service.putExtra("course", course);
        context.startService(service);
        Toast.makeText(context,"已添加到下载队列",Toast.LENGTH_SHORT).show();
    }

    /**
     * 微课列表下载
     * @param context
     * @param special
     */
    public static void addListDownload(Context context, Special special) {
        // Nothing is sent to the service unless installAllDownWeke reports success. The user then
        // only sees the failure toast.
        if (WekeDownDbUtil.getInstance().installAllDownWeke(special, special.getCourseList())){
            Intent service = new Intent(context, WekeDownService.class);
            //已存入数据库，再把全部课程添加到下载队列中
            service.putExtra("flag", WekeDownCommon.Service.ADD_TASK_LIST);
            // The cast needs the list returned by getCourseList to be Serializable at runtime, or
            // a ClassCastException is thrown here.
            service.putExtra("courses", (Serializable) special.getCourseList());
            context.startService(service);
            Toast.makeText(context,"已添加到下载队列",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(context,"加入下载队列失败",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 开始下载
     * @param context
     * @param course
     */
    public static void startDownload(Context context, Course course) {
        // Only the command and the course are sent. The service decides what starting means for a
        // course it already knows.
        Intent intent = new Intent(context, WekeDownService.class);
        intent.putExtra("flag", WekeDownCommon.Service.START_TASK);
        intent.putExtra("course", course);
        context.startService(intent);
    }

    /**
     * 停止下载
     * @param context
     * @param course
     */
    public static void stopDownload(Context context, Course course) {
        Intent intent = new Intent(context, WekeDownService.class);
        intent.putExtra("flag", WekeDownCommon.Service.STOP_TASK);
        intent.putExtra("course", course);
        context.startService(intent);
    }

    /**
     * 删除下载
     * @param context
     * @param course
     */
    public static void deleteDownload(Context context, Course course) {
        Intent intent = new Intent(context, WekeDownService.class);
        intent.putExtra("flag", WekeDownCommon.Service.DELETE_TASK);
        intent.putExtra("course", course);
        context.startService(intent);
    }

    /**
     * 全部开始下载
     * @param context
     */
    public static void allStartDownload(Context context) {
        // The ALL_* commands carry no course extra, so the service acts on whatever tasks it
        // holds.
        Intent intent = new Intent(context, WekeDownService.class);
        intent.putExtra("flag", WekeDownCommon.Service.ALL_START_TASK);
        context.startService(intent);
    }

    /**
     * 全部停止下载
     * @param context
     */
    public static void allStopDownload(Context context) {
        Intent intent = new Intent(context, WekeDownService.class);
        intent.putExtra("flag", WekeDownCommon.Service.ALL_STOP_TASK);
        context.startService(intent);
    }

    /**
     * 全部删除下载
     * @param context
     */
    public static void allDeleteDownload(Context context) {
        Intent intent = new Intent(context, WekeDownService.class);
        intent.putExtra("flag", WekeDownCommon.Service.ALL_DELETE_TASK);
        context.startService(intent);
    }


}
