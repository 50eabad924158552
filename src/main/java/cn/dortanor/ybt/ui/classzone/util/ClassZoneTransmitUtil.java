/*
 * Lets the user pick a class circle to forward a chat message into, then opens the matching
 * compose or share screen. dealTransToClassZone builds classmap from the server's unit list and
 * shows a list dialog of unit names. The dialog reports the chosen name through dialoghandler,
 * which hands it to dealDialogResult. That method looks the unit up in classmap, saves its qid as
 * the "classzoneId" preference and starts an activity chosen by the message's content type, so
 * dealTransToClassZone must run before any dialog result arrives.
 */
package cn.dortanor.ybt.ui.classzone.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneMsgNewActivity;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneShareActivity;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneGetShareUnitListResponse;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.dialog.AlertDialogForItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子转发处理方法
 */
public class ClassZoneTransmitUtil {
    private Activity mContext;

    private ChatMessageBean transmitBean;
    /**
     * Keyed by unit_name, so two units with the same name leave only the later one here while the
     * dialog still lists both names.
     */
    Map<String,YBT_ClasszoneGetShareUnitListResponse.UnitList> classmap=null;
    public ClassZoneTransmitUtil(Activity context,ChatMessageBean transmitBean){
        this.mContext=context;
        this.transmitBean=transmitBean;
    }
    public void dealTransToClassZone(YBT_ClasszoneGetShareUnitListResponse.YBT_ClasszoneGetShareUnitResponse_struct YBT_ClasszoneGetShareUnitResponse_struct){
       List<YBT_ClasszoneGetShareUnitListResponse.UnitList> data= YBT_ClasszoneGetShareUnitResponse_struct.data;
        List<String> itemNames=new ArrayList<>();
         // Rebuilt on every call, so a selection always resolves against the most recently shown
         // list.
         classmap=new HashMap<>();
        for(int i=0;i<data.size();i++){
            itemNames.add(data.get(i).unit_name);
            classmap.put(data.get(i).unit_name,data.get(i));
        }
        // The array keeps the order of data, so dialog rows appear in server order.
        String[] items=new String[itemNames.size()];
        itemNames.toArray(items);
        (new AlertDialogForItems(dialoghandler, items, "提示")).showDialog(mContext);
    }

    /*
    * dialog返回来的数据
    * */
    private Handler dialoghandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 carries a selection; the chosen row text arrives under the key
            // "dataj".
            if (msg.what == 1){
                String dataj = msg.getData().getString("dataj");
               dealDialogResult(dataj);
            }
        }
    };

    private void dealDialogResult(String data){
        YBT_ClasszoneGetShareUnitListResponse.UnitList unitList=classmap.get(data);
        // TEXT and IMAGE open ClasszoneMsgNewActivity, TRANSMITFIRSTPARENTS and QINZILIST open
        // ClasszoneShareActivity, and any other content type starts nothing.
        if(transmitBean.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TEXT)   || transmitBean.getContentType().equals(ChatMessageBean.CONTENT_TYPE.IMAGE)){
            Intent intent = new Intent(mContext, ClasszoneMsgNewActivity.class);
            intent.putExtra("transmitBean",transmitBean);
            // qid is parsed as an int, so a non-numeric qid throws NumberFormatException before
            // the screen opens; it is saved before startActivity so the new screen can read it.
            SharePrefUtil.saveInt(mContext,"classzoneId",Integer.parseInt(unitList.qid));
            mContext.startActivity(intent);

        }else if(transmitBean.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS)){
            Intent intent = new Intent(mContext, ClasszoneShareActivity.class);
            intent.putExtra("transmitBean",transmitBean);
            SharePrefUtil.saveInt(mContext,"classzoneId",Integer.parseInt(unitList.qid));
            mContext.startActivity(intent);
        }else if(transmitBean.getContentType().equals(ChatMessageBean.CONTENT_TYPE.QINZILIST)){
            Intent intent = new Intent(mContext, ClasszoneShareActivity.class);
            // Copies the transmit content into content before the bean goes into the intent, which
            // also changes the caller's bean.
            transmitBean.setContent(transmitBean.getTransmitContent());
            intent.putExtra("transmitBean",transmitBean);
            SharePrefUtil.saveInt(mContext,"classzoneId",Integer.parseInt(unitList.qid));
            mContext.startActivity(intent);
        }
    }
}
