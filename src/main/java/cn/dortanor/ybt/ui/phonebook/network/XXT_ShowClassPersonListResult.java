/*
 * Holds the class roster reply: a list of students, each with an id, name, gender and two guardian
 * slots with names, ids, mobiles and home-school flags. The constructor parses the body with Gson.
 * On any exception, data holds only _rc "error" and stuList stays null.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class XXT_ShowClassPersonListResult extends HttpResult {
    public XXT_ShowClassPersonListResultClass data;
    public  XXT_ShowClassPersonListResult(int types,Object tag,int status,String response){
        super(types, tag, status, response);

        try{
            data = new Gson().fromJson(response, XXT_ShowClassPersonListResultClass.class);
        }catch(Exception e){
            data = new XXT_ShowClassPersonListResultClass();
            data._rc = "error";
        }
    }

    public static class XXT_ShowClassPersonListResultClass implements Serializable{
        private static final long serialVersionUID = 1L;
        public String _rc;
        /**
         * Null when parsing failed or the JSON has no stuList, so check for null before iterating.
         */
        public List<StuList> stuList;
        
    }
    public static class StuList implements Serializable{
        private static final long serialVersionUID = 1L;
        public static long getSerialversionuid() {
            return serialVersionUID;
        }
        public String stu_id;
        public String stu_name;
        
        public String getStu_name() {
            return stu_name;
        }

        public void setStu_name(String stu_name) {
            this.stu_name = stu_name;
        }
        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        /**
         * sortLetters has a getter and setter, so code holding a StuList can assign it after
         * parsing; it is filled from JSON only if the reply has that key.
         */
        public String sortLetters;

        public String stu_gender;
        public String con_name; // 监护人1
        public String con_id;   
        public String con_mobile;
        public String con2_name; // 监护人2
        public String con2_id;    
        public String con2_mobile;
        /**
         * Flags are kept as strings here, whereas XXT_ModifyStudentPre_Result reads xxt_flag as an
         * int.
         */
        public String con_xxtflag;
        public String con2_xxtflag;
       
    }
	
}
