package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.SystemUtils;

import okhttp3.Headers;

/**
 * Request that creates an order. It is its own ResultFactory, so responses come back through the
 * two create methods at the bottom.
 */
public class QZ_SubmitCreateOrderRequest extends HttpRequest implements ResultFactory{

    /**
     * Accepted values for the orderType argument.
     */
    public final static String ORDER_TYPE_0 = "0";
    public final static String ORDER_TYPE_1 = "1";

    private int agencyId;

    private int activityId;
    private int skuId;
    private int buyAmount;
    private String orderType;
    private String personName;
    private String personTel;
    private String specialInfo;
    private String joinDate;


    public QZ_SubmitCreateOrderRequest(int type,
                                       int agencyId,
                                       int activityId,
                                       int skuId,
                                       int buyAmount,
                                       String orderType,
                                       String personName,
                                       String personTel,
                                       String joinDate
    ){
        // No URL is given here; geturlByMethod sets it.
        super(type, null, "utf-8");
        resultMacker = this;
        this.agencyId = agencyId;
        this.activityId = activityId;
        this.skuId = skuId;
        this.buyAmount = buyAmount;
        this.orderType = orderType;
        this.personName = personName;
        this.personTel = personTel;
        this.joinDate = joinDate;
    }

    /**
     * Optional. If it is never set, no specialInfo parameter is sent.
     */
    public void setSpecialInfo(String specialInfo) {
        this.specialInfo = specialInfo;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_SUBMIT_CREATE_ORDER);
    }

    @Override
    public void addParams() {
        // Int fields are sent as decimal text, so a buyAmount of 2 goes out as "2".
        params.add("agencyId",String.valueOf(agencyId));
        params.add("activityId", String.valueOf(activityId));
        params.add("skuId", String.valueOf(skuId));
        params.add("buyAmount", String.valueOf(buyAmount));
        params.add("orderType", orderType);
        params.add("personName", personName);
        params.add("personTel", personTel);
        // specialInfo is the only field skipped when null. The other string fields are added as
        // given.
        if(specialInfo != null){
            params.add("specialInfo", specialInfo);
        }
        params.add("joinDate", joinDate);
        // Read from the running application when params are built, not stored on the request.
        params.add("androidVersion", SystemUtils.getVersion(YBTAppliction.getInstance()));
    }

    @Override
    public HttpResultBase createSuccessResult(int type, Object tag,
                                              int errorCode, Headers reponseHeaders,
                                              String body) {
        return new QZ_SubmitCreateOrderResult(type,tag,errorCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int type, Object tag,
                                           int errorCode, Headers reponseHeaders,
                                           Throwable error, String body) {
        // The headers and the cause are copied onto the result so callers can see why the call
        // failed.
        HttpFailResult result = new HttpFailResult(type, tag, errorCode, body);
        result.headers = reponseHeaders;
        result.error = error;
        return result;
    }
}
