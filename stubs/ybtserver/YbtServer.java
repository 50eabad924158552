// Stand-in for the school platform's server, which can't be had: a small working server on this machine
// (the JDK's com.sun.net.httpserver, Gson). The app's HTTP clients reach it through the ybt.server
// setting (ServerInterceptor keeps the original host in the Host header); it answers by Host header and
// path, keeps its data in memory from platform.json beside it (Platform), stores what the app sends and
// answers from what it holds, in the envelope the app parses (resultCode 1 = success, resultMsg, _rc, data),
// or a file's bytes as they are (a download, resumed from the byte a Range header names).
// Each module of the app has one file here (a Module, found in this package at start) that registers its
// endpoints and keeps its own state; the content it publishes goes under a key of its own in platform.json
// (Platform.section). A module adds its file without changing the others.
package ybtserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class YbtServer {

    /** The system property that points the app's clients at a server (see ServerInterceptor). */
    public static final String SERVER_PROPERTY = "ybt.server";

    /** A module's endpoints: each module file implements it and registers them in register. */
    public interface Module {
        void register(YbtServer server);
    }

    /** One endpoint: answers a request with a reply (an envelope from ok/fail, a String sent as it is, or a byte[] file). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by a handler to answer at once with the envelope it holds. */
    public static class Refused extends RuntimeException {
        final Map<String, Object> reply;
        int status = 200;

        Refused(Map<String, Object> reply) {
            super(String.valueOf(reply.get("resultMsg")));
            this.reply = reply;
        }
    }

    // The keys the app's interceptor encrypts (AES/ECB, Base64) and the keys of that cipher and of its sign
    static final String SESSION_COOKIE = "ybtsession";
    private static final String AES_KEY = "framework-aeskey";
    static final String SIGN_KEY = "framework-sign-key";

    public final Platform data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<Runnable> stops = new ArrayList<>();
    private final List<Module> modules = new ArrayList<>();
    /** The running servers by their data, so that a module (or a test) finds another module of its server. */
    private static final Map<Platform, YbtServer> RUNNING = new java.util.WeakHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    private YbtServer(Platform data) {
        this.data = data;
    }

    /**
     * Starts the server on a free port of this machine (the port after it stays free for the upload
     * socket), with the data of platform.json, and points the ybt.server setting at it.
     */
    public static YbtServer start() throws IOException {
        YbtServer server = new YbtServer(Platform.load());
        while (server.http == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            try (ServerSocket next = new ServerSocket(http.getAddress().getPort() + 1, 0, http.getAddress().getAddress())) {
                server.http = http;
            } catch (IOException taken) {
                http.stop(0);
            }
        }
        java.util.concurrent.ExecutorService threads = Executors.newFixedThreadPool(4);
        server.http.setExecutor(threads);
        server.stops.add(threads::shutdownNow);
        server.http.createContext("/", server::serve);
        for (Module module : modules()) {
            module.register(server);
            server.modules.add(module);
        }
        synchronized (RUNNING) {
            RUNNING.put(server.data, server);
        }
        server.http.start();
        System.setProperty(SERVER_PROPERTY, server.address());
        return server;
    }

    public void stop() {
        http.stop(0);
        for (Runnable stop : stops) {
            stop.run();
        }
        if (address().equals(System.getProperty(SERVER_PROPERTY))) {
            System.clearProperty(SERVER_PROPERTY);
        }
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The module of that class of the server that holds this data. */
    public static <T extends Module> T module(Platform data, Class<T> type) {
        YbtServer server;
        synchronized (RUNNING) {
            server = RUNNING.get(data);
        }
        for (Module module : server.modules) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        return null;
    }

    /** The port of the upload socket: the one after the HTTP port. */
    public int socketPort() {
        return http.getAddress().getPort() + 1;
    }

    /** Registers an endpoint: the host the app names (Host header) and the path. */
    public void on(String host, String path, Handler handler) {
        handlers.put(host + path, handler);
    }

    /** Runs when the server stops (a module's sockets, threads). */
    public void onStop(Runnable stop) {
        stops.add(stop);
    }

    // ---------------------------------------------------------------- replies

    public static Map<String, Object> ok(Object data) {
        return ok("操作成功", data);
    }

    public static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("resultCode", 1);
        reply.put("resultMsg", msg);
        reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("resultCode", code);
        reply.put("resultMsg", msg);
        return reply;
    }

    /** Refuses the request: resultCode 0 and the message. */
    public static Refused refuse(String msg) {
        return new Refused(fail(0, msg));
    }

    /** There is no such thing to answer (a file): HTTP status 404. */
    public static Refused notFound(String msg) {
        Refused refused = new Refused(fail(404, msg));
        refused.status = 404;
        return refused;
    }

    /** The session is unknown or ended: the app signs the user out ("login" in resultMsg and _rc). */
    public static Refused signedOut() {
        Map<String, Object> reply = fail(0, "login");
        reply.put("_rc", "login");
        return new Refused(reply);
    }

    // ---------------------------------------------------------------- requests

    /** A request: its host and path, its parameters (query, form or multipart fields), its files. */
    public class Call {
        public final String host;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public final Map<String, String> cookies = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();

        Call(String host, String path) {
            this.host = host;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : value;
        }

        /** A parameter that must be there; refused with the message if not. */
        public String need(String name, String msg) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw refuse(msg);
            }
            return value;
        }

        /** The session's token: the one the app sends with each request, else the session cookie's. */
        public String token() {
            return param("token", cookies.get(SESSION_COOKIE));
        }

        /** The signed-in user, by the uid and token the app sends (or the session cookie of the older client). */
        public Platform.User user() {
            Platform.User user = data.session(param("uid"), token());
            if (user == null) {
                throw signedOut();
            }
            return user;
        }

        /** Opens a session for the user; its token also goes back as the session cookie. */
        public String signIn(Platform.User user) {
            String token = data.signIn(user);
            setCookies.add(SESSION_COOKIE + "=" + token + "; Path=/");
            return token;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        Call call = new Call(host, exchange.getRequestURI().getPath());
        Object reply;
        int status = 200;
        try {
            parse(exchange, call);
            Handler handler = handlers.get(host + call.path);
            if (handler == null) {
                status = 404;
                System.err.println("ybtserver: no endpoint " + host + call.path);
                reply = fail(404, "没有此接口: " + host + call.path);
            } else {
                synchronized (data) {
                    reply = handler.handle(call);
                }
            }
        } catch (Refused refused) {
            reply = refused.reply;
            status = refused.status;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = fail(500, "服务器错误: " + e);
        }
        boolean text = reply instanceof String;
        boolean file = reply instanceof byte[];
        byte[] body = file ? (byte[]) reply : (text ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        String range = String.valueOf(exchange.getRequestHeaders().getFirst("Range"));
        long from = file && range.matches("bytes=\\d+-") ? Long.parseLong(range.substring(6, range.length() - 1)) : 0;
        if (from > 0) {
            // a download resumed from that byte on
            int start = (int) Math.min(from, body.length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
            body = java.util.Arrays.copyOfRange(body, start, body.length);
            status = 206;
        }
        for (String cookie : call.setCookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.getResponseHeaders().set("Content-Type", file ? "application/octet-stream" : (text ? "text/html" : "application/json") + ";charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void parse(HttpExchange exchange, Call call) throws IOException {
        decodeForm(exchange.getRequestURI().getRawQuery(), call.params);
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String cookie : header.split(";")) {
                int eq = cookie.indexOf('=');
                if (eq > 0) {
                    call.cookies.put(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
                }
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            decodeMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            String key = param.getKey().toLowerCase();
            if (key.contains("mobile") || key.contains("content") || key.contains("name") || key.contains("destinfo")) {
                param.setValue(decrypt(param.getValue()));
            }
        }
    }

    private static void decodeForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void decodeMultipart(byte[] body, String boundary, Call call) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                call.files.put(name.group(1), bytes);
                call.fileNames.put(name.group(1), file.group(1));
            } else {
                call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** The value the app's interceptor encrypted; a value that is no cipher text stays as it is. */
    static String decrypt(String value) {
        try {
            byte[] bytes = java.util.Base64.getDecoder().decode(value);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception notEncrypted) {
            return value;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The module files of this package: each class here that implements Module, made once a start. */
    private static List<Module> modules() throws IOException {
        ClassLoader loader = YbtServer.class.getClassLoader();
        String folder = YbtServer.class.getPackage().getName().replace('.', '/');
        List<String> names = new ArrayList<>();
        URL here = loader.getResource(folder + "/YbtServer.class");
        if ("jar".equals(here.getProtocol())) {
            Enumeration<JarEntry> entries = ((JarURLConnection) here.openConnection()).getJarFile().entries();
            while (entries.hasMoreElements()) {
                String entry = entries.nextElement().getName();
                if (entry.startsWith(folder + "/") && entry.indexOf('/', folder.length() + 1) < 0) {
                    names.add(entry.substring(folder.length() + 1));
                }
            }
        } else {
            File dir = new File(URLDecoder.decode(here.getPath(), StandardCharsets.UTF_8)).getParentFile();
            for (String name : dir.list()) {
                names.add(name);
            }
        }
        List<Module> modules = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            try {
                Class<?> type = Class.forName(folder.replace('/', '.') + "." + name.replace(".class", ""), true, loader);
                if (Module.class.isAssignableFrom(type) && !type.isInterface()) {
                    modules.add((Module) type.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException("module " + name, e);
            }
        }
        return modules;
    }
}
