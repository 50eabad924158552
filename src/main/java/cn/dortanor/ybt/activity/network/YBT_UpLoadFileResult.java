package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

/**
 * 文件上传结果: resultCode 为 1 时 data 里是文件ID和路径
 */
public class YBT_UpLoadFileResult extends HttpResult {

    public UpLoadFile_Struct datas;

    public YBT_UpLoadFileResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);
        try {
            datas = new Gson().fromJson(content, UpLoadFile_Struct.class);
        } catch (Exception e) {
            datas = new UpLoadFile_Struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class UpLoadFile_Struct extends BaseEntity {
        public UpLoadFile_Data data;
    }

    public class UpLoadFile_Data {
        /**
         * 文件ID
         */
        public String fileId;
        /**
         * 文件路径
         */
        public String fileUrl;
    }
}
