package cn.dortanor.ybt.ui.main.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

/**
 * 只带 resultCode、resultMsg 的接口返回
 */
public class YBT_NetBaseEntityResult extends HttpResultBase {
    public BaseEntity datas;

    public YBT_NetBaseEntityResult(int requestCode, Object response, int code, String responseStr) {
        super(requestCode, response, code, responseStr);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(responseStr, BaseEntity.class);
        } catch (Exception e) {
            datas = new BaseEntity();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
