/*
 * Saves a message as a favourite: the constructor keeps eight strings, addParams sends each under
 * its own field name, and geturlByMethod points the request at API_ADDFAVORITE.
 * YBT_SendFavorResultFactory converts the reply into a YBT_SendFavorResult that carries a
 * favouriteId.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_SendFavorRequest extends HttpRequest {

    /**
     * Every argument is stored as is; nothing is validated or defaulted, so a null here reaches
     * params.add unchanged.
     */
    public YBT_SendFavorRequest(int callid, String msgType, String msgResourceId, String msgContent, String msgSrcAccountId, String mpId, String msgSrcAccountType, String msgSrcXxtName, String msgParam) {
        super(callid, Constansss.API_GETCHILDRENINFO, "utf-8");
        resultMacker=new YBT_SendFavorResultFactory();
        this.msgType=msgType;
        this.msgResourceId=msgResourceId;
        this.msgContent=msgContent;
        this.msgSrcAccountId=msgSrcAccountId;
        this.mpId=mpId;
        this.msgSrcAccountType=msgSrcAccountType;
        this.msgSrcXxtName=msgSrcXxtName;
        this.msgParam=msgParam;
    }

    private String msgType;
    private String msgResourceId;
    private String msgContent;
    private String msgSrcAccountId;
    private String mpId;
    private String msgSrcAccountType;
    private String msgSrcXxtName;
    private String msgParam;

    @Override
    public void addParams() {
        params.add("msgType",msgType);
        params.add("msgResourceId",msgResourceId);
        params.add("msgContent",msgContent);
        params.add("msgSrcAccountId",msgSrcAccountId);
        params.add("mpId",mpId);
        params.add("msgSrcAccountType",msgSrcAccountType);
        params.add("msgSrcXxtName",msgSrcXxtName);
        params.add("msgParam",msgParam);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_ADDFAVORITE);
    }
}
