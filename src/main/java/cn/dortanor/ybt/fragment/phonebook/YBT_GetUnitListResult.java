/*
 * Parses a unit-list reply with Gson into a UNIT_RESULT of School_unit entries, each listing
 * Teacher records under unitPersons. A parse exception leaves a UNIT_RESULT marked as failed and
 * holding a fixed message.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetUnitListResult extends HttpResult
{

    public UNIT_RESULT units;

    public YBT_GetUnitListResult(int callid, Object tag, int statusCode, String content)
    {
        super(callid, tag, statusCode, content);
        try
        {
            Gson gson = new Gson();
            units = gson.fromJson(content, UNIT_RESULT.class);
        }
        catch (Exception e)
        {

            units = new UNIT_RESULT();
            // Here resultCode is a String, so failure is the text "-1", not the int -1 used by the
            // class-list and friend-list results.
            units.resultCode = "-1";
            units.resultMsg = "JSON解析失败";
        }
    }


    public class UNIT_RESULT
    {

        public String resultCode;
        public String resultMsg;
        /**
         * The failure object made in the catch block starts with this empty list rather than null.
         */
        public List<School_unit> data = new ArrayList<School_unit>();

    }

    public class School_unit
    {

        public int unitVersion;
        public String unitId;
        public String orgName;
        public String unitName;
        public String orgId;
        public List<Teacher> unitPersons;
    }

    public class Teacher
    {


        public String teacherId;
        public String teacherName;
        public String teacherImageUrl;
        public String teacherMob;
        public String teacherAccountId;
        public int teacherVersion;

    }


}
