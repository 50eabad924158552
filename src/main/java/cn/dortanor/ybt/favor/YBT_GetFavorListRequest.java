/*
 * Describes the paged favorite-list call to API_MSGFAVLIST. It sends page and pageSize as string
 * parameters and installs YBT_GetFavorListResultFactory, so successful responses arrive as
 * YBT_GetFavorListResult.
 */
package cn.dortanor.ybt.favor;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetFavorListRequest extends HttpRequest {
	private String page;
	private String pageSize;

	public YBT_GetFavorListRequest(int callid, String page,
			String pageSize) {
		super(callid, Constansss.API_MSGFAVLIST,"utf-8");
		resultMacker = new YBT_GetFavorListResultFactory();
		// Both values are sent as given; for example, page "2" with pageSize "10".
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public void addParams() {
		params.add("page", page);
		params.add("pageSize", pageSize);
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_MSGFAVLIST);
	}
}
