/*
 * Wraps the reply to a photo delete. Gson parses the body into datas with a result code and
 * message, and a parse exception is turned into resultCode -1 instead of being thrown.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_ClasszoneAlbumPicDelResponse extends HttpResult{
    public YBT_ClasszoneAlbumPicDelResponse_struct datas;
    public static class YBT_ClasszoneAlbumPicDelResponse_struct {
        public int resultCode;//0：成功。   -1：json解析失败。  -2：处理失败
        public String resultMsg;//错误原因
    }

    public YBT_ClasszoneAlbumPicDelResponse(int requestCode, Object request, int statusCode, String result){
        super(requestCode, request, statusCode, result);
        try {
            // Field names in the JSON must match resultCode and resultMsg, because Gson maps by
            // name; other keys are ignored.
            datas = new Gson().fromJson(result,YBT_ClasszoneAlbumPicDelResponse_struct.class);
        }catch (Exception e){
            datas = new YBT_ClasszoneAlbumPicDelResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
