/*
 * Parses the zone index reply with Gson into a BaseEntity-derived envelope. Its data pairs the
 * current user's permissions in the zone with the zone's own details. The nested types are
 * Serializable, so they can be passed on as whole objects. A parse exception prints the stack
 * trace and yields an envelope with resultCode -1 and no data.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_ClasszoneIndexResponse extends HttpResult{
    public YBT_ClasszoneIndexResponse_struct datas;
    public static class YBT_ClasszoneIndexResponse_struct extends BaseEntity {
        public YBT_ClasszoneIndexResponse_data data;
    }
    /**
     * Non-static inner payload class. Gson fills quanAuthority and quanInfo from the reply's data
     * object by field name.
     */
    public class YBT_ClasszoneIndexResponse_data implements Serializable{
        public Authority quanAuthority;
        public ClasszoneInfo quanInfo;

    }
    /**
     * Zone details. The qid, unitId and creatorId fields are ints here, while other replies carry
     * ids as strings.
     */
    public static class ClasszoneInfo implements Serializable {
        /**
         * An explicit serialVersionUID keeps Java serialization from deriving the ID from the
         * class shape.
         */
        private static final long serialVersionUID = 2619278185397016356L;
        public int qid;
        public int unitId;
        public String unitName;
        public String createdate;
        public int creatorId;
        public int status;//圈状态 1正常 2关闭 3删除
        public int coverPicId;//封面相片ID
        public int msgFlag;//圈消息展示标示 0：暂未开放  1：可查看
        public int commentFlag;//留言开关标识 0：不可发布留言  1：可发布留言
    }
    /**
     * The current user's rights in the zone. The flags below are the int and boolean codes the
     * server sends, and they are read as given.
     */
    public static class Authority implements Serializable{
        private static final long serialVersionUID = 7374268932739279772L;
        public int qid;
        public int ybtAccountId;
        public String personName;
        public int jxlxUserId;
        public int jxlxUserType;
        public int albumPower;//相册权限，1：创建权限，2：可编辑权限，3：可删除权限，4：可留言权限
        public int replyPower;//评论权限标识 1：可回复评论，0：不可回复评论
        public int msgPower;//消息权限。0：可查看全班消息   1：只能查看我相关的
        public boolean haveSettingPower;//是否有设置权限。true：有设置权限   false：没有设置权限
    }

    public YBT_ClasszoneIndexResponse(int requestCode, Object request, int statusCode,  String result){
        super(requestCode, request, statusCode, result);
        try {
            datas = new Gson().fromJson(result,YBT_ClasszoneIndexResponse_struct.class);
        }catch (Exception e){
            e.printStackTrace();
            // The fallback leaves data null, so callers check resultCode before reading quanInfo
            // or quanAuthority.
            datas = new YBT_ClasszoneIndexResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
