/*
 * Builds the request that cancels one favourite: the constructor stores the favourite id and
 * installs YBT__DelFavorResultFactory as resultMacker, addParams sends that id as favouriteId, and
 * geturlByMethod targets API_CANCELFAVORITE.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_DelFavorRequest extends HttpRequest  {
    private String favouriteId;
    public YBT_DelFavorRequest(int callid,String favouriteid) {
        super(callid, Constansss.API_CANCELFAVORITE, "utf-8");
        resultMacker = new YBT__DelFavorResultFactory();
        this.favouriteId=favouriteid;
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
