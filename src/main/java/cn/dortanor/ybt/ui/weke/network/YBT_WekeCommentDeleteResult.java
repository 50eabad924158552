/*
 * Parses a delete reply straight into a plain BaseEntity. When Gson throws, it substitutes a
 * BaseEntity with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_WekeCommentDeleteResult extends HttpResultBase {

    public BaseEntity datas;
    
    public YBT_WekeCommentDeleteResult(int requestCode, Object tag, int statusCode, String result) {
        super(requestCode, tag, statusCode, result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(result, BaseEntity.class);
        } catch (Exception e) {
            datas = new BaseEntity();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

}
