/*
 * Parses the invitation-message reply with Gson into a YBT_UnitListResponse_struct whose
 * inviteMsgs list holds id and msg pairs. If parsing throws, a struct with resultCode -1 and a
 * fixed message replaces it, and inviteMsgs stays null.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class YBT_InviteSMSListResponse extends HttpResult
{
    public YBT_UnitListResponse_struct datas;

    public YBT_InviteSMSListResponse(int callid, Object tag, int statusCode, String content)
    {
        super(callid, tag, statusCode, content);
        try
        {
            Gson gson = new Gson();
            datas = gson.fromJson(content, YBT_UnitListResponse_struct.class);
        }
        catch (Exception e)
        {
            datas = new YBT_UnitListResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_UnitListResponse_struct
    {
        public int resultCode;
        public String _rc;
        public String resultMsg;
        public ArrayList<UnitList_Unit> inviteMsgs;
    }

    public static class UnitList_Unit implements Serializable
    {
        /**
         * A fixed serialVersionUID keeps serialized UnitList_Unit objects readable after
         * compatible changes to the class.
         */
        private static final long serialVersionUID = 6523671104223319129L;
        public String id;
        public String msg;
    }
}
