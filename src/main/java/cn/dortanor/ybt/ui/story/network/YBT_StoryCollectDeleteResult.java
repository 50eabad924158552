/*
 * Parses the collection-delete response into a plain BaseEntity in datas. A parse exception
 * instead yields a BaseEntity with resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_StoryCollectDeleteResult extends HttpResultBase {
    public BaseEntity datas;

    public YBT_StoryCollectDeleteResult(int requestCode, Object response, int code, String responseStr) {
        super(requestCode, response, code, responseStr);
        try {
            Gson gson = new Gson();
            // Gson yields null rather than an exception for a null or empty body, leaving datas
            // null.
            datas = gson.fromJson(responseStr, BaseEntity.class);

        }catch (Exception e){
            datas = new BaseEntity();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }


}
