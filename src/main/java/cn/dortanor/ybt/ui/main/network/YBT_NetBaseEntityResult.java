package cn.dortanor.ybt.ui.main.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

/**
 * 只带 resultCode / resultMsg 的接口返回 (收藏、删除、保存设置等). 解析失败时 resultCode 为 -1.
 */
public class YBT_NetBaseEntityResult extends HttpResultBase {

    public BaseEntity datas;

    public YBT_NetBaseEntityResult(int callid, Object tag, int resultCode, String json) {
        super(callid, tag, resultCode, json);
        try {
            datas = new Gson().fromJson(json, BaseEntity.class);
        } catch (Exception e) {
            datas = null;
        }
        if (datas == null) {
            datas = new BaseEntity();
            datas.setResultCode(-1);
            datas.setResultMsg("JSON解析失败");
        }
    }
}
