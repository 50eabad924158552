/*
 * Builds the request that saves an address to API_MYADDRESSEDIT and serves as its own result
 * factory. The constructor copies its eight strings into public fields, storing address_desc as
 * address, and addParams sends them under lower-case keys, leaving the addressid key out when it
 * is null. Replies become YBT_ModifyAddressResult on success or HttpFailResult on failure.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * Desc：修改地址
 */

public class YBT_ModifyAddressRequest extends HttpRequest implements ResultFactory {

    /**
     * All eight arguments are strings, isdefault included, so a call that swaps two of them still
     * compiles; keep call sites in this order.
     */
    public YBT_ModifyAddressRequest(int callid,String addressid,String provinceid,String areaid,
                                    String subareaid,String address_desc,String name,String telephone,String isdefault) {
        super(callid, Constansss.API_MYADDRESSEDIT, "utf-8");
        resultMacker=this;
        this.addressid=addressid;
        this.provinceid=provinceid;
        this.subareaid=subareaid;
        this.address=address_desc;
        this.name=name;
        this.telephone=telephone;
        this.isdefault=isdefault;
        this.areaid=areaid;
    }
    public String areaid;
    public String addressid;
    public String provinceid;
    public String subareaid;
    public String address;
    public String name;
    public String telephone;
    public String isdefault;
    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_MYADDRESSEDIT);
    }

    @Override
    public void addParams() {
        // a new address is sent without an id
        if(addressid!=null)
        params.add("addressid",addressid);
        // Only addressid is guarded; the other seven are added whatever their value. A new address
        // with addressid null sends seven keys, provinceid through isdefault; an edit with
        // addressid "12" sends eight, addressid first.
        params.add("provinceid",provinceid);
        params.add("areaid",areaid);
        params.add("subareaid",subareaid);
        params.add("address",address);
        params.add("name",name);
        params.add("telephone",telephone);
        params.add("isdefault",isdefault);
    }
    @Override
    public HttpResultBase createSuccessResult(int callId, Object tag, int statusCode, Headers headers, String body) {
        return new YBT_ModifyAddressResult(callId,tag,statusCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int callId, Object tag, int statusCode, Headers headers, Throwable error, String body) {
        HttpFailResult fail=new HttpFailResult(callId,tag,statusCode,body);
        fail.headers=headers;
        fail.error=error;
        return fail;
    }
}
