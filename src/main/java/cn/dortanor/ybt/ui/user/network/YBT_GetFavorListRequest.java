/*
 * Requests one page of favourites from API_MSGFAVLIST: page and the size argument are kept as
 * strings and sent unchanged as page and pageSize, and YBT_GetFavorListResultFactory turns the
 * reply into a result.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_GetFavorListRequest extends HttpRequest {
    private String page;
    private String pageSize;
    public YBT_GetFavorListRequest(int callid, String page, String size) {
        super(callid, Constansss.API_MSGFAVLIST, "utf-8");
        resultMacker=new YBT_GetFavorListResultFactory();
        this.page=page;
        this.pageSize=size;
    }


    @Override
    public void addParams() {
        params.add("page",page);
        params.add("pageSize",pageSize);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_MSGFAVLIST);
    }
}
