/*
 * Parses the joined-groups reply with Gson into a Group_list_Struct holding status fields and a
 * list of Qun_Struct entries, one per group.
 */
package cn.dortanor.ybt.http.bean;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

/**
 * 加入的所有群
 * 
 *
 */
public class YBT_GetUserGroupResult extends HttpResult {


	public Group_list_Struct qunlist;

	public YBT_GetUserGroupResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);

		try {
			Gson gson = new Gson();
			qunlist = gson.fromJson(content, Group_list_Struct.class);

		} catch (Exception e) {
			// A parse exception yields resultCode -1 with a null qunDatas; Gson also leaves
			// qunDatas null when the reply lacks that key, so check it before iterating.
			qunlist = new Group_list_Struct();
			qunlist.resultCode = -1;
			qunlist.resultMsg = "JSON解析失败";
		}
	}
	
	@SuppressWarnings("unused")
	public class Group_list_Struct{

		public int resultCode;
		public String resultMsg;
		public List<Qun_Struct> qunDatas;
	}
	
	@SuppressWarnings("unused")
	public class Qun_Struct{
		public String qunId;	//群id
		public String qunName;	//群名称
		public String qunManagerId;
		public String qunImageUrl;
		public int qunType;
		public int version;
		public String memberCount;	//群成员的数量
	}
}
