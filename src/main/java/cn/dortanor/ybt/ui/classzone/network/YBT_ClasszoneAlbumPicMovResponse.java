/*
 * Wraps the reply to a photo move. Gson parses the body into datas with a result code and message,
 * and any parse exception becomes resultCode -1 with a fixed message.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_ClasszoneAlbumPicMovResponse extends HttpResult{
    public YBT_ClasszoneAlbumPicMovResponse_struct datas;
    public static class YBT_ClasszoneAlbumPicMovResponse_struct {
        public int resultCode;//-1：JSON解析失败
        public String resultMsg;//错误原因
    }

    public YBT_ClasszoneAlbumPicMovResponse(int requestCode, Object request, int statusCode, String result){
        super(requestCode, request, statusCode, result);
        try {
            // Gson maps by field name, so the reply's keys must be resultCode and resultMsg.
            datas = new Gson().fromJson(result,YBT_ClasszoneAlbumPicMovResponse_struct.class);
        }catch (Exception e){
            datas = new YBT_ClasszoneAlbumPicMovResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
