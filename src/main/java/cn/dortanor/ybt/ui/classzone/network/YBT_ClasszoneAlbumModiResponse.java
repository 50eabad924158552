/*
 * Wraps the server's reply to an album edit. The raw body goes to the HttpResult base, then Gson
 * parses it into datas, which holds the result code and message.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_ClasszoneAlbumModiResponse extends HttpResult{
    public YBT_ClasszoneAlbumModiResponse_struct datas;
    public static class YBT_ClasszoneAlbumModiResponse_struct {
        public int resultCode;//-1：JSON解析失败
        public String resultMsg;//错误原因
    }

    public YBT_ClasszoneAlbumModiResponse(int requestCode, Object request, int statusCode, String result){
        super(requestCode, request, statusCode, result);
        try {
            // Any exception during parsing swaps in a fresh struct marked -1 with a fixed message,
            // so a malformed body reads as an ordinary error code.
            datas = new Gson().fromJson(result,YBT_ClasszoneAlbumModiResponse_struct.class);
        }catch (Exception e){
            datas = new YBT_ClasszoneAlbumModiResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
