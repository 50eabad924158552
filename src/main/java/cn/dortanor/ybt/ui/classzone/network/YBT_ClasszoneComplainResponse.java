/*
 * Wraps the reply to a complaint. Gson parses the body into datas, and on a parse exception the
 * stack trace is printed and datas is replaced with resultCode -1.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_ClasszoneComplainResponse extends HttpResult{

    public static class YBT_ClasszoneComplainData{
        public int resultCode;//-1表示json解析失败
        public String resultMsg;//描述
    }

    public YBT_ClasszoneComplainData datas;

    public YBT_ClasszoneComplainResponse(int requestCode, Object request, int statusCode,  String result){
        super(requestCode, request, statusCode, result);
        try {
            datas= new Gson().fromJson(result, YBT_ClasszoneComplainData.class);
        }catch (Exception e){
            // This is the one reply class here, besides the index and related-message replies,
            // that logs the stack trace before falling back.
            e.printStackTrace();
            datas=new YBT_ClasszoneComplainData();
            datas.resultCode=-1;
            datas.resultMsg="JSON解析失败";
        }

    }
}
