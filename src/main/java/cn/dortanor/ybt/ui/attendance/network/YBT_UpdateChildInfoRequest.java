/*
 * Sends childId, sex and birthday to Constansss.API_UPDATECHILDINFO. Unlike the other requests, it
 * does not implement ResultFactory itself but hands result creation to a separate
 * YBT_UpdateChildInfoResultFactory instance. The class is marked @Deprecated.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

@Deprecated

public class YBT_UpdateChildInfoRequest extends HttpRequest {
    private String childId;
    private String sex;
    private String birthday;

    public YBT_UpdateChildInfoRequest(int requestCode, String childId,
                                      String sex,String birthday) {
        super(requestCode, Constansss.API_UPDATECHILDINFO, "utf-8");
        this.childId = childId;
        this.sex = sex;
        this.birthday = birthday;
        this.resultMacker = new YBT_UpdateChildInfoResultFactory();
    }

    @Override
    public void addParams() {
        this.params.add("childId", childId);
        this.params.add("sex", sex);
        this.params.add("birthday", birthday);
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_UPDATECHILDINFO);
    }

}
