/*
 * Parses the user's group list with Gson into Group_list_Struct, whose data holds one Qun_Struct
 * per group. If parsing throws, a Group_list_Struct with resultCode -1, a parse-failure message
 * and null data is used instead.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

/**
 * 获取用户小组接口返回对象
 */
public class YBT_GetUserGroupResult extends HttpResult {
	public Group_list_Struct qunlist;

	public YBT_GetUserGroupResult(int action, Object from, int resultNo, String content) {
		super(action, from, resultNo, content);

		try {
			Gson _g = new Gson();
			qunlist = _g.fromJson(content, Group_list_Struct.class);
		} catch (Exception e) {
			qunlist = new Group_list_Struct();
			qunlist.resultCode = -1;
			qunlist.resultMsg = "JSON解析失败";
		}
	}

	public class Group_list_Struct {
		public int resultCode;
		public List<Qun_Struct> data;
		public String resultMsg;

	}

	public class Qun_Struct {
		// 组名
		public String qunName;
		// 小组头像
		public String qunImageUrl;
		// 小组ID
		public String qunId;
		public String memberCount;
		// 用来判断是否是管理员
		public String qunManagerId;
		// 小组类型
		public int qunType;
		/**
		 * Like qunType, this is an int and reads as 0 when the JSON omits it.
		 */
		public int version;

	}
}
