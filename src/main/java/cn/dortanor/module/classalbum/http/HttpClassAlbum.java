/*
 * Holds the relative endpoint paths named in the IClassAlbumApi annotations. Retrofit resolves
 * these against its base URL, unlike the absolute URLs written directly in the interfaces.
 */
package cn.dortanor.module.classalbum.http;

public class HttpClassAlbum {
    //班级相册请求
    public static final String CLASS_ALBUM_PIC_LIST_GET = "/ajax/q/quanalubmpiclistget.do";
    //我的相册列表
    public static final String MY_ALBUM_PHOTO_LIST = "/ajax/userPhotoList.do";
    //我的相册删除图片
    public static final String USER_PHOTO_DELETE = "/ajax/userPhotoDelete.do";
    //相册中的优秀视频列表
    public static final String ALBUM_WONDERFUL_VIDEO_LIST = "/videoWonderful/getVideoList.do";
    //相册中的优秀视频日志保存
    public static final String ALBUM_WONDERFUL_VIDEO_PLAY_LOG = "/videoWonderful/saveViewLog.do";
}
