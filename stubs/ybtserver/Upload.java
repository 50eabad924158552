// Part of the server replacement (see YbtServer) for the file upload over MINA
// (cn.evrovik.framework.util.minaUpload): an acceptor on the port after the HTTP port, speaking the app's
// frames (cn.evrovik.mina.filter.codec). A token request ("1") opens an upload (or, for content the
// platform holds already, answers its id at once), the file's chunks follow, the finish request ("2")
// stores the file and answers its id.
package ybtserver;

import com.google.gson.Gson;

import cn.evrovik.mina.filter.codec.YBTCodecFactory;
import cn.evrovik.mina.model.YBTMessage;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public class Upload implements YbtServer.Module {

    private final Gson gson = new Gson();

    /** the request of a control frame: {requestID, service, method, params} */
    static class Request {
        String requestID, service, method;
        Map<String, String> params;
    }

    @Override
    public void register(YbtServer server) {
        NioSocketAcceptor acceptor = new NioSocketAcceptor();
        acceptor.getFilterChain().addLast("ybtcodec", new ProtocolCodecFilter(new YBTCodecFactory()));
        acceptor.setHandler(new IoHandlerAdapter() {
            @Override
            public void messageReceived(IoSession session, Object message) {
                YBTMessage frame = (YBTMessage) message;
                ByteArrayOutputStream received = (ByteArrayOutputStream) session.getAttribute("bytes");
                if (frame.getType() == 1) {
                    if (received != null) {
                        received.write(frame.getDataBytes(), 0, frame.getDataBytes().length);
                    }
                    return;
                }
                Request request = gson.fromJson(frame.getDataStr(), Request.class);
                synchronized (server.data) {
                    answer(server.data, session, request, received);
                }
            }
        });
        try {
            // Bound to the loopback address, so only clients on the same machine can upload,
            // unlike the platform's own upload server, which the app reaches over the network.
            acceptor.bind(new InetSocketAddress("127.0.0.1", server.socketPort()));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("upload socket", e);
        }
        server.onStop(acceptor::dispose);
    }

    private void answer(Platform data, IoSession session, Request request, ByteArrayOutputStream received) {
        Map<String, String> params = request.params;
        if ("token".equals(request.method)) {
            for (Platform.StoredFile file : data.files.values()) {
                if (file.md5.equals(params.get("fileMD5"))) {
                    reply(session, request, 2, "文件已存在", idOf(file));
                    return;
                }
            }
            String token = UUID.randomUUID().toString();
            session.setAttribute("token", token);
            session.setAttribute("name", params.get("fileName"));
            session.setAttribute("bytes", new ByteArrayOutputStream());
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("token", token);
            answer.put("offset", "0");
            reply(session, request, 1, "", answer);
        } else if ("finish".equals(request.method) && received != null
                && String.valueOf(session.getAttribute("token")).equals(params.get("token"))) {
            byte[] bytes = received.toByteArray();
            Platform.StoredFile file = data.store((String) session.getAttribute("name"), bytes, md5(bytes));
            session.removeAttribute("bytes");
            reply(session, request, 1, "上传成功", idOf(file));
        } else {
            reply(session, request, 0, "上传失败", null);
        }
    }

    private static Map<String, String> idOf(Platform.StoredFile file) {
        Map<String, String> id = new LinkedHashMap<>();
        id.put("fileId", file.id);
        id.put("fileName", file.name);
        id.put("fileSize", String.valueOf(file.bytes.length));
        return id;
    }

    private void reply(IoSession session, Request request, int code, String msg, Object data) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("request", request);
        response.put("code", code);
        response.put("msg", msg);
        response.put("data", data);
        session.write(YBTMessage.newMessage((byte) 0, gson.toJson(response)));
    }

    private static String md5(byte[] bytes) {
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
