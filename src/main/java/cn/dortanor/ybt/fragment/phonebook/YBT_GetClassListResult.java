/*
 * Turns the JSON body of a class-list reply into a tree of public nested objects: a ClassList
 * holds ClassInfo entries, each with TeacherInfo and StudentInfo lists, and each student has a
 * Connector list. The constructor parses once with Gson. If parsing throws, it stores a ClassList
 * with resultCode -1 and a fixed failure message, so callers check resultCode instead of catching
 * an exception.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetClassListResult extends HttpResult
{

    public ClassList classlist;

    public YBT_GetClassListResult(int callid, Object tag, int statusCode, String content)
    {
        super(callid, tag, statusCode, content);
        try
        {
            Gson gson = new Gson();
            // Gson returns null for null or empty content without throwing, so classlist can still
            // be null after this line.
            classlist = gson.fromJson(content, ClassList.class);
        }
        catch (Exception e)
        {

            classlist = new ClassList();
            classlist.resultCode = -1;
            classlist.resultMsg = "JSON解析失败";
        }

    }


    /**
     * These are inner, not static, classes, so code outside this object needs an enclosing
     * instance to construct one.
     */
    public class ClassList
    {

        public int resultCode;
        public String resultMsg;
        /**
         * The failure object built in the catch block starts with this empty list, so its data is
         * empty rather than null.
         */
        public List<ClassInfo> data = new ArrayList<>();
    }

    public class ClassInfo implements Serializable
    {
        public String managerImageUrl;
        public String managerTeacherId;
        public String managerAccountId;
        public String managerTeacherMob;
        public String managerTeacherName;
        public String unitId;
        public String orgId;
        public String orgName;
        public String unitName;
        public List<TeacherInfo> unitTeachers;
        public List<StudentInfo> unitPersons;
    }

    public class TeacherInfo implements Serializable
    {
        public String teacherId;
        public String teacherAccountId;
        public String teacherName;
        public String teacherImageUrl;

    }

    public class StudentInfo implements Serializable
    {
        public String studentId;
        public String studentName;
        public List<Connector> connectors;
    }


    public class Connector implements Serializable
    {
        public String connectorId;
        public String connectorName;
        public String connectorImageUrl;
        public String relationno;
        public String relationship;
        public String relationName;
        public String connectorMobile;
        public String connectorFlag;
        public String connectorAccountId;

    }


}
