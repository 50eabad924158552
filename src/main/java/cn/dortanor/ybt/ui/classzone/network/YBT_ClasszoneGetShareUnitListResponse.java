/*
 * Parses the reply listing shared units with Gson into a BaseEntity-derived envelope whose data is
 * a list of UnitList entries. A parse exception yields an envelope with resultCode -1 instead.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.util.List;

public class YBT_ClasszoneGetShareUnitListResponse extends HttpResult{
    public YBT_ClasszoneGetShareUnitResponse_struct datas;
    public class YBT_ClasszoneGetShareUnitResponse_struct extends BaseEntity {
        public List<UnitList> data;
    }

    /**
     * Every field arrives as a string, qid included, unlike the int qid in the zone index reply.
     */
    public class UnitList{
        public String qid;//圈ID
        public String unit_id;//单位
        public String t_person_id;//用户Id
        public String unit_name;//单位名称
        public String org_name;//组织名称
    }

    public YBT_ClasszoneGetShareUnitListResponse(int requestCode, Object request, int statusCode,  String result){
        super(requestCode, request, statusCode, result);
        try {
            datas= new Gson().fromJson(result, YBT_ClasszoneGetShareUnitResponse_struct.class);
        }catch (Exception e){
            // The fallback leaves data null, so callers check resultCode before iterating the
            // list.
            datas=new YBT_ClasszoneGetShareUnitResponse_struct();
            datas.resultCode=-1;
            datas.resultMsg="JSON解析失败";
        }
    }
}
