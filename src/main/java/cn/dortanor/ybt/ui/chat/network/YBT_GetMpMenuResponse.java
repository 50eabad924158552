/*
 * Parses a menu response with Gson into nested structures: a result code and message, then a
 * GHMenu whose top-level Main_Button entries each hold an optional sub_button list. A thrown parse
 * error yields a struct with resultCode -1, a parse-failure message and no menu.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 获取公众号菜单返回对象
 */
public class YBT_GetMpMenuResponse extends HttpResult
{
	public YBT_GetMpMenuResponse_struct datas;
	public YBT_GetMpMenuResponse(int action, Object from, int resultNo, String content) {
		super(action, from, resultNo, content);
		
		try
		{
			Gson _g = new Gson();
			datas = _g.fromJson(content, YBT_GetMpMenuResponse_struct.class);
		}
		catch(Exception e)
		{
			datas = new YBT_GetMpMenuResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	public static class YBT_GetMpMenuResponse_struct implements Serializable
	{
		/**
		 * Declared as an int, so a missing resultCode reads as 0, unlike the String codes in the
		 * Mp info and list results.
		 */
		public int resultCode;
		public String resultMsg;
		public String _rc;
		public GHMenu menu;
		
	}
	public static class GHMenu implements Serializable
	{
		public List<Main_Button> button;
	}
	public static class Main_Button implements Serializable
	{
		public String type;
		public String name;
		public String url;
		public String key;
		public int id;
		public List<Sub_button> sub_button;
	}
	public static class Sub_button implements Serializable
	{
		public String type;
		public String name;
		public String key;
		public String url;
		public int id;
	}
}
