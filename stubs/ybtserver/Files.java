// Part of the server replacement (see YbtServer) for the file upload over HTTP
// (cn.dortanor.commonlib.file.upload: FileUploadTask, MultiFileUploadTask): a signed-in user's file is
// stored in Platform's store with the type the app names (and a voice's length), and its id answered; and
// for the downloads (ajax/file.do, the addresses the app and the modules give a file), a stored file's bytes;
// and the media a module publishes (a story's audio, a lesson's file, a gate's picture), each at its own
// address (media).
package ybtserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Files implements YbtServer.Module {

    static final String UPLOAD = "files.example";
    /** the hosts of the file addresses the modules answer and the app's image utilities build */
    static final String[] DOWNLOAD = {"app.example", "files.example"};

    /** where the app downloads a stored file by its id */
    static String address(Object fileId) {
        return "https://" + DOWNLOAD[0] + "/ajax/file.do?fileId=" + fileId;
    }

    @Override
    public void register(YbtServer server) {
        Platform data = server.data;
        server.on(UPLOAD, "/ajax/fileUpload.do", call -> {
            call.user();
            byte[] bytes = call.files.get("file");
            if (bytes == null || bytes.length == 0) {
                throw YbtServer.refuse("没有收到文件");
            }
            String name = call.param("fileName", call.fileNames.get("file"));
            Platform.StoredFile file = data.store(name, bytes, md5(bytes));
            file.type = Integer.parseInt(call.param("fileType", "0"));
            file.param = call.param("fileParam", null);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", file.id);
            answer.put("fileId", file.id);
            answer.put("fileName", file.name);
            answer.put("fileSize", file.bytes.length);
            return YbtServer.ok("上传成功", answer);
        });
        for (String host : DOWNLOAD) {
            // any size the app asks for (imgsize) is the file as stored
            server.on(host, "/ajax/file.do", call -> {
                Platform.StoredFile file = data.files.get(call.param("fileId", ""));
                if (file == null) {
                    throw YbtServer.notFound("文件不存在");
                }
                return file.bytes;
            });
        }
    }

    /** a second of silence, made once: 38 MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono) of 417 bytes */
    private static final byte[] SILENT_MP3 = new byte[38 * 417];
    /** an MP4's boxes: ftyp (isom), then an mdat of silence */
    private static final byte[] SILENT_MP4 = new byte[24 + 8 + 0x1000];

    static {
        for (int i = 0; i < SILENT_MP3.length; i += 417) {
            System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC4}, 0, SILENT_MP3, i, 4);
        }
        System.arraycopy(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
                0, 0, 0x10, 8, 'm', 'd', 'a', 't'}, 0, SILENT_MP4, 0, 32);
    }

    /**
     * Serves a published medium at its address (https://host/path): the silent MP4 for .mp4, a plain picture
     * for .jpg, the silent MP3 for any other. Nothing is served for no address.
     */
    static void media(YbtServer server, String url) {
        if (url == null || !url.matches("https?://[^/]+/.+")) {
            return;
        }
        java.net.URI address = java.net.URI.create(url);
        byte[] bytes = address.getPath().endsWith(".mp4") ? SILENT_MP4 : address.getPath().endsWith(".jpg") ? picture() : SILENT_MP3;
        server.on(address.getHost(), address.getPath(), call -> bytes);
    }

    /** a plain picture: a JPEG, 320×240 of one colour */
    private static byte[] picture() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
