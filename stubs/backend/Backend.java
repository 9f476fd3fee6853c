// The stand-in for the app's backend: a small HTTP server answering every request the app sends,
// and serving the pictures, heads, poster codes and H5 pages its replies name.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Backend {

    // Requests whose replies the app parses as LikeResponse (or ignores as an int): failures still carry an int.
    private static final List<String> INT_DATA = Arrays.asList("like", "unlike", "comment", "deleteComment", "reply", "deletePost");
    private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.png$");

    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final HttpServer server;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    public static Backend start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String route = route(method, path);
            if (route != null) {
                Map<String, String> p = params(ex.getRequestURI().getRawQuery());
                if ("POST".equals(method)) {
                    p.putAll(params(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)));
                }
                String token = ex.getRequestHeaders().getFirst("Authorization");
                String id = path.substring(path.lastIndexOf('/') + 1);
                Object reply;
                try {
                    synchronized (store) {
                        reply = answer(route, p, token, id, base);
                    }
                } catch (Store.Fail f) {
                    reply = Store.map("status", f.status, "message", f.getMessage(), "data", INT_DATA.contains(route) ? 0 : null);
                }
                send(ex, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.matches("/static/.+\\.png")) {
                send(ex, "image/png", png(path));
            } else if ("GET".equals(method) && path.matches("/h5/(link|ref)/[^/]+")) {
                String[] parts = path.split("/");
                String title;
                synchronized (store) {
                    title = store.h5(parts[2], parts[3]);
                }
                if (title == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    send(ex, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                }
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    // Names each request; several share a path prefix, so the method decides.
    private static String route(String method, String path) {
        switch (method + " " + path) {
            case "POST /api/v1/account/auth/app/login": return "login";
            case "GET /api/v1/activity/activities/mine": return "mine";
            case "GET /api/v1/message/ground/spam": return "home";
            case "GET /api/v1/message/ground/v3/detail": return "detail";
            case "POST /api/v1/message/likes": return "like";
            case "DELETE /api/v1/message/likes": return "unlike";
            case "POST /api/v1/message/ground/comment": return "comment";
            case "GET /api/v1/activity/sub/field/normal": return "fields";
            case "POST /api/v1/message/messages/comment": return "reply";
            case "DELETE /api/v1/message/messages": return "deletePost";
            case "GET /api/v1/callback/weixin/createCodeForIOSMessage": return "code";
            default: break;
        }
        if ("DELETE".equals(method) && path.matches("/api/v1/message/ground/[^/]+")) {
            return "deleteComment";
        }
        if ("GET".equals(method) && path.matches("/api/v1/message/sub/getFieldDetailApp/[^/]+")) {
            return "feed";
        }
        if ("GET".equals(method) && path.matches("/api/v1/message/messages/v3/app/[^/]+")) {
            return "post";
        }
        return null;
    }

    private Map<String, Object> answer(String route, Map<String, String> p, String token, String id, String base) {
        if ("login".equals(route)) {
            return ok("登录成功", store.login(need(p, "code")));
        }
        if ("home".equals(route)) {
            return ok("ok", store.home(base, num(p, "pageNumber", 1), num(p, "pageSize", 20)));
        }
        Store.Account me = store.auth(token);
        switch (route) {
            case "mine": return ok("ok", store.mine(base, me));
            case "detail": return ok("ok", store.detail(base, me, need(p, "uuid")));
            case "like": return ok("ok", store.like(me, need(p, "message_uuid")));
            case "unlike": return ok("ok", store.unlike(me, need(p, "message_uuid")));
            case "comment": return ok("评论成功", store.comment(me, need(p, "master_uuid"), need(p, "content")));
            case "deleteComment": return ok("删除成功", store.delete(me, id, "comment"));
            case "fields": return ok("ok", store.fields());
            case "feed": return ok("ok", store.feed(base, me, id, num(p, "pageNumber", 1), num(p, "pageSize", 20)));
            case "post": return ok("ok", store.post(base, me, id));
            case "reply": return ok("评论成功", store.reply(me, need(p, "master_uuid"), p.getOrDefault("parent_uuid", ""), need(p, "content")));
            case "deletePost": return ok("删除成功", store.delete(me, need(p, "message_uuid"), "post", "reply"));
            default: return ok("ok", store.code(base, need(p, "message_uuid")));
        }
    }

    private static Map<String, Object> ok(String message, Object data) {
        return Store.map("status", 200, "message", message, "data", data);
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new Store.Fail(400, "缺少参数 " + key);
        }
        return v;
    }

    private static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static Map<String, String> params(String s) throws IOException {
        Map<String, String> p = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return p;
    }

    // A solid picture of the size its name gives, or a QR code of a post's share link for /static/code/{uuid}.png.
    private static byte[] png(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        BufferedImage img;
        if (path.startsWith("/static/code/")) {
            String link = "https://app.example/v/ask?uuid=" + name.substring(0, name.length() - 4);
            BitMatrix bits;
            try {
                bits = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 400, 400);
            } catch (WriterException e) {
                throw new IOException(e);
            }
            img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < bits.getHeight(); y++) {
                for (int x = 0; x < bits.getWidth(); x++) {
                    img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
        } else {
            Matcher m = SIZE.matcher(name);
            boolean sized = m.find();
            img = new BufferedImage(sized ? Integer.parseInt(m.group(1)) : 200, sized ? Integer.parseInt(m.group(2)) : 200,
                    BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(name.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
