/*
 * Requests one page of Qinzi history for an mpId, optionally with a token and a from value, and
 * parses the reply through YBT_QinziHistoryInfoResultFactory. When an earlier response has filled
 * YBTAppliction.FIRDTPARENTSJESSIONID, this request sends it back as a JSESSIONID cookie.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_QinziHistoryInfoRequest extends HttpRequest {
	private String mpId;
	private String page;
	private String token;
	private String from;
	public void setFrom(String from) {
		this.from = from;
	}

	public YBT_QinziHistoryInfoRequest(int action,String page, String mpId, String token) {
		super(action, Constansss.API_GETFIRSTPARENTSHISTORYINFO, "utf-8");
		this.page = page;
		this.mpId = mpId;
		this.token = token;
		
		resultMacker = new YBT_QinziHistoryInfoResultFactory();
		
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETFIRSTPARENTSHISTORYINFO);
	}

	@Override
	public void addParams() {
		params.add("page", page);
		// token and from are sent only when they are non-null, while page and mpId are always
		// added.
		if(token!=null){
			params.add("token", token);
		}
		params.add("mpId", mpId);
		if(from !=null){
			params.add("from", from);
		}
	}

	@Override
	public void addHeaders() {
		if(YBTAppliction.FIRDTPARENTSJESSIONID!=null){
			headers.put("Cookie", "JSESSIONID="+YBTAppliction.FIRDTPARENTSJESSIONID );
		}
		super.addHeaders();
	}
}
