/*
 * Parses a hot-word reply into XFV_Struct with Gson when the result is constructed. Its fields are
 * package-private, so only code in this package can read hotWordList or _rc. If parsing throws,
 * data becomes a new holder with _rc "error" and a JSON-failure message, and hotWordList is left
 * null.
 */
package cn.dortanor.ybt.activity.notice.template;

import cn.dortanor.ybt.bean.TemplateHotwords;
import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class YBT_Template_Search_Hotwords_Result  extends HttpResult{
	public XFV_Struct data;

    public YBT_Template_Search_Hotwords_Result(int statuscode, Object tag,
            int returncode, String content) {
        super(statuscode, tag, returncode, content);
        try {
            Gson gson = new Gson();
            data = gson.fromJson(content, XFV_Struct.class);
        } catch (Exception e) {
            data = new XFV_Struct();
            data._rc ="error";
            data.resultMsg = "JSON解析失败";
        }
	}

	public class XFV_Struct
	{
		String _rc;
		List<TemplateHotwords> hotWordList;
        String resultMsg;
	}
	
	
}
