/*
 * Parses the reply to a photo-list request with Gson into a BaseEntity-derived envelope. Its data
 * object holds the page size and the list of ClasszonePic items, and a parse exception yields an
 * envelope with resultCode -1 instead.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.common.service.classAlbum.ClasszonePic;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_ClasszoneAlbumPicListGetResponse extends HttpResult{
    public YBT_ClasszoneAlbumPicListGetResponse_struct datas;
    public static class YBT_ClasszoneAlbumPicListGetResponse_struct extends BaseEntity {
        public YBT_ClasszoneAlbumPicListGetResponse_data data;
    }
    /**
     * Non-static inner payload class. Gson fills pageSize and resultList from the reply's data
     * object by field name.
     */
    public class YBT_ClasszoneAlbumPicListGetResponse_data implements Serializable {
        public int pageSize;
        public List<ClasszonePic> resultList;
    }

    public YBT_ClasszoneAlbumPicListGetResponse(int requestCode, Object request, int statusCode, String result) {
        super(requestCode, request, statusCode, result);
        try {
            datas = new Gson().fromJson(result, YBT_ClasszoneAlbumPicListGetResponse_struct.class);
        } catch (Exception e) {
            // On failure the fallback envelope leaves data null, so callers should check
            // resultCode before reading datas.data.resultList.
            datas = new YBT_ClasszoneAlbumPicListGetResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
