package cn.dortanor.ybt.ui.main.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

/**
 * 文件上传的返回: datas.data 为服务器给的文件ID和地址. 解析失败时 resultCode 为 -1.
 */
public class YBT_UpLoadFileResult extends HttpResultBase {

    public UpLoadFileDatas datas;

    public YBT_UpLoadFileResult(int callid, Object tag, int resultCode, String json) {
        super(callid, tag, resultCode, json);
        try {
            datas = new Gson().fromJson(json, UpLoadFileDatas.class);
        } catch (Exception e) {
            datas = null;
        }
        if (datas == null) {
            datas = new UpLoadFileDatas();
            datas.setResultCode(-1);
            datas.setResultMsg("JSON解析失败");
        }
    }

    public static class UpLoadFileDatas extends BaseEntity {
        public UpLoadFile data;
    }

    public static class UpLoadFile {
        public String fileId;   // 文件ID
        public String fileUrl;  // 文件路径
    }
}
