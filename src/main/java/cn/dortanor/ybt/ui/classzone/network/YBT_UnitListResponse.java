/*
 * Parses the unit list body with Gson into datas, a BaseEntity holding a list of UnitList_Unit,
 * and falls back to resultCode -1 with a fixed message if parsing throws. Each unit's no-argument
 * constructor reads the logged-in user's account id, so parsing depends on UserMethod.getLoginUser
 * being available.
 */
package cn.dortanor.ybt.ui.classzone.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_UnitListResponse extends HttpResult {
	
	public YBT_UnitListResponse_struct datas;
	public YBT_UnitListResponse(int httpTag, Object extra, int code, String content) {		
		super(httpTag, extra, code, content);	
		try {			
			datas = new Gson().fromJson(content, YBT_UnitListResponse_struct.class);	
		} catch (Exception e) {
			datas = new YBT_UnitListResponse_struct();
			datas.resultCode = -1; //json解析失败固定为-1
			datas.resultMsg = "JSON解析失败";
		}
	}
	
    public static class YBT_UnitListResponse_struct extends BaseEntity {
        public List<UnitList_Unit> data;
    }

    public static class UnitList_Unit implements Serializable{
        	public String org_name;
        	public String unit_name;
        	public int    unit_id;
        	public int    coverPicId;
        	public int    settingPower;
        	public int    t_person_id;
        	public String personName;
        	public int    msgPower;
        	public int    commentFlag;
        	public int    replyPower;
        	public int    qid;
        	public int    albumPower;
        	public int    selected;
        public int ybtAccountId;

        /**
         * Gson uses this no-argument constructor when it has one, so the default is set first and
         * a ybtAccountId value in the JSON overwrites it. An account_id of "1234" gives 1234, and
         * an empty one gives 0. A non-numeric id throws NumberFormatException, which the response
         * constructor catches as a parse failure.
         */
        public UnitList_Unit() {
            // defaults to the logged-in user's account, 0 when it has none
            ybtAccountId = Integer.parseInt(
                    TextUtils.isEmpty(UserMethod.getLoginUser().account_id)
                            ? "0"
                            : UserMethod.getLoginUser().account_id);

        }

    }
}
