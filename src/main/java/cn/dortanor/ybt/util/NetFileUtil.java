package cn.dortanor.ybt.util;

import cn.evrovik.framework.net.DownloadUtils;
import cn.dortanor.ybt.constans.Constansss;

import java.io.File;

/**
 * 文件的上传返回与下载 (同步下载, 在子线程调用)
 */
public class NetFileUtil {

    /**
     * 上传文件的返回: resultCode 为 1 时 data 为服务器给的文件ID和地址
     */
    public class FileUploadResultBean {
        public int resultCode;
        public String resultMsg;
        public FileData data;
    }

    public class FileData {
        public String fileId;   // 文件ID
        public String fileUrl;  // 文件路径
    }

    /**
     * 下载服务器上的文件 (urlPath 为 /ajax/getFile.do?fileId=... 这样的相对地址) 到 dirPath 目录
     *
     * @return 本地文件路径; 失败时返回 null
     */
    public String downloadFile(String dirPath, String urlPath) {
        String name = urlPath.substring(urlPath.lastIndexOf('=') + 1);
        if (name.length() <= 0 || name.contains("/")) {
            name = Integer.toHexString(urlPath.hashCode());
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        if (file.isFile() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        return downFileRequest(Constansss.HTTP + Constansss.HOST + urlPath, file.getAbsolutePath());
    }

    /**
     * 下载 url 到 filePath
     *
     * @return filePath; 失败时删除半截文件并返回 null
     */
    public String downFileRequest(String url, String filePath) {
        File file = new File(filePath);
        final boolean[] ok = {false};
        try {
            DownloadUtils.download(url, file, false, new DownloadUtils.DownloadListener() {
                @Override
                public void downloading(int progress) {
                }

                @Override
                public void downloaded() {
                    ok[0] = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ok[0] && file.isFile()) {
            return file.getAbsolutePath();
        }
        file.delete();
        return null;
    }
}
