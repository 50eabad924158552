/*
 * Builds server URLs for files, file thumbnails and user avatars by string concatenation; no
 * method encodes or checks its argument.
 */
package cn.dortanor.commonlib.util;

public class ImageUrl {
    /**
     * 根据fileId获取图片
     */
    public static String fileIdImageToPath(String fileId){
        return "https://app.example/ajax/file.do?imgsize=m&fileId="+fileId;
    }

    /**
     * 根据userid获取头像
     */
    public static String headerPicByUserId(String autoId){
        // The value of TimeUtil.getYYYY_MM_DD() goes into the time parameter, so the URL text
        // changes only when that value does.
        return "https://app.example/ajax/avatar/" + autoId + ".do?time=" + TimeUtil.getYYYY_MM_DD();
    }

    /**
     * 根据userid获取头像
     */
    public static String headerPicByUserIdRefresh(String autoId){
        return "https://app.example/ajax/avatar/" + autoId + "?time=" + TimeUtil.getYYYY_MM_DD();
    }

    /**
     * 根据fileid获取视频缩略图
     */
    public static String fileIdVideoThumbToPath(String fileId){
        return "https://app.example/ajax/file.do?fileId=" + fileId + "&imgsize=jpg";
    }

    public static String urlVideoThumbToPath(String url){
        // Appends with '&', so url must already carry a query string.
        return url + "&imgsize=jpg";
    }

    public static String fileIdToPath(String fileId){
        return "https://app.example/ajax/file.do?fileId=" + fileId;
    }
}
