/*
 * Parses the related-messages reply with Gson into a BaseEntity-derived envelope whose data is a
 * list of CzMeRelated entries. On a parse exception it prints the stack trace and yields
 * resultCode -1 instead.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.ui.classzone.entity.CzMeRelated;

import com.google.gson.Gson;

import java.util.List;

public class YBT_ClasszoneMeRelatedResponse extends HttpResult{

    /**
     * Despite its name, this envelope holds CzMeRelated entries, filled by Gson from the reply's
     * data array.
     */
    public static class YBT_ClasszoneUserListData extends BaseEntity{
        public List<CzMeRelated> data;
    }

    public YBT_ClasszoneUserListData datas;

    public YBT_ClasszoneMeRelatedResponse(int requestCode, Object request, int statusCode,  String result){
        super(requestCode, request, statusCode, result);
        try {
            datas= new Gson().fromJson(result, YBT_ClasszoneUserListData.class);
        }catch (Exception e){
            e.printStackTrace();
            // The fallback leaves data null, so callers check resultCode before iterating the
            // list.
            datas=new YBT_ClasszoneUserListData();
            datas.resultCode=-1;
            datas.resultMsg="JSON解析失败";
        }

    }
}
