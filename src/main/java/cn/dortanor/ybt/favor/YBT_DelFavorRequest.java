/*
 * Describes the call that cancels a favorite: it targets API_CANCELFAVORITE with UTF-8, sends
 * favouriteId as its one parameter, and installs YBT__DelFavorResultFactory to build the result.
 */
package cn.dortanor.ybt.favor;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_DelFavorRequest extends HttpRequest {
	private String favouriteId;
	public YBT_DelFavorRequest(int callid, String favouriteId) {
		super(callid, Constansss.API_CANCELFAVORITE,"utf-8");
		resultMacker=new YBT__DelFavorResultFactory();
		this.favouriteId = favouriteId;
	}

	@Override
	public void addParams() {
		params.add("favouriteId",favouriteId);
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_CANCELFAVORITE);
	}
}
