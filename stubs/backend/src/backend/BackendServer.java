/*
 * Backend replacement for tests and local runs: a stand-in for the app's server, not part of the app.
 * HTTP (JDK httpserver on 127.0.0.1), routing, the channel protocol (form/multipart, 3DES SRCS),
 * static files under /epower/, and the SMS stand-in log.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    interface Handler { Object handle(Req r); }

    /** One uploaded multipart part. */
    static final class Part {
        String name, filename, type;
        byte[] data;
        String text() {
            Matcher m = Pattern.compile("charset=\"?([\\w.-]+)", Pattern.CASE_INSENSITIVE).matcher(type == null ? "" : type);
            Charset cs = StandardCharsets.UTF_8;
            if (m.find()) try { cs = Charset.forName(m.group(1)); } catch (Exception ignored) { }
            return new String(data, cs);
        }
    }

    /** A parsed request: form fields, file parts, and the SRCS nodes. */
    static final class Req {
        String path, host;
        final Map<String, String> f = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        JSONObject n1 = new JSONObject(true), n2 = new JSONObject(true);
        String f(String k) { String v = f.get(k); return v == null ? "" : v; }
        String s(String k) { String v = n1.getString(k); return v == null ? "" : v.trim(); }
    }

    final Data data;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> gndm = new HashMap<>();
    private final Map<String, Handler> methods = new HashMap<>();
    private final Map<String, String> lastCode = new ConcurrentHashMap<>(), lastText = new ConcurrentHashMap<>();

    private BackendServer(int port, Data data) throws IOException {
        this.data = data;
        new AccountApi(this);
        new BillApi(this);
        new PayApi(this);
        new ApplyApi(this);
        new InfoApi(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static BackendServer start(int port) throws IOException { return new BackendServer(port, Data.load()); }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The last SMS code (verification code, or the new password of a reset) sent to that phone. */
    public String lastSmsCode(String phone) { return lastCode.get(phone); }

    /** The text of the last SMS sent to that phone. */
    public String lastSms(String phone) { return lastText.get(phone); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on http://127.0.0.1:" + s.getPort() + "/epower/");
    }

    void onCode(String code, Handler h) { gndm.put(code, h); }
    void onMethod(String path, String method, Handler h) { methods.put(path + "#" + method, h); }

    void sms(String phone, String text, String code) {
        System.out.println("[SMS] " + phone + ": " + text);
        lastText.put(phone, text);
        if (code != null) lastCode.put(phone, code);
    }

    // ---- replies ----

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }
    static JSONObject ok() { return ok(""); }
    static JSONObject ok(String msg) { return o("REPLYCODE", "0000", "ERRMSG", msg); }
    static JSONObject err(String code, String msg) { return o("REPLYCODE", code, "ERRMSG", msg); }
    /** Adds RECORDCOUNT and ITEMLIST {"ITEM":[...]}; an empty list becomes "" when emptyAsString. */
    static JSONObject items(JSONObject r, List<?> list, boolean emptyAsString) {
        r.put("RECORDCOUNT", String.valueOf(list.size()));
        r.put("ITEMLIST", list.isEmpty() && emptyAsString ? "" : o("ITEM", new JSONArray(new ArrayList<>(list))));
        return r;
    }

    // ---- http ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/epower/")) { send(ex, 404, "text/plain", "not found"); return; }
            String name = path.substring("/epower/".length());
            Req r = parse(ex);
            r.path = name;
            Object reply;
            switch (name) {
                case "channel.html": case "channelUpload.html": reply = channel(r); break;
                case "kaMobileJson.html": reply = method(r, r.f.containsKey("method") ? r.f("method") : "subjects"); break;
                case "commonActionHanderNM.html": reply = method(r, r.f("method")); break;
                case "kaChannelArticleMobile.html":
                    String page;
                    synchronized (data) { page = InfoApi.articlePage(data, r.f("infoId")); }
                    send(ex, 200, "text/html", page);
                    return;
                default: staticFile(ex, name); return;
            }
            String body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
            System.out.println("[backend] " + name + (r.f.containsKey("GNDM") && !r.f("GNDM").isEmpty() ? " " + r.f("GNDM") : "")
                    + (r.f.containsKey("method") ? " " + r.f("method") : "") + " -> " + abbreviate(body));
            send(ex, 200, "application/json", body);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", JSON.toJSONString(o("RESPONSEDATA", err("9999", "服务器内部错误：" + e))));
        } finally {
            ex.close();
        }
    }

    private static String abbreviate(String s) { return s.length() > 300 ? s.substring(0, 300) + "..." : s; }

    private Object channel(Req r) {
        String code = r.f("GNDM");
        Handler h = gndm.get(code);
        JSONObject reply;
        if (code.isEmpty()) reply = err("9002", "缺少功能代码GNDM");
        else if (h == null) reply = err("9404", "不支持的功能代码：" + code);
        else {
            String bad = srcs(r);
            if (bad != null) reply = err("9001", bad);
            else synchronized (data) { reply = (JSONObject) h.handle(r); }
        }
        return o("RESPONSEDATA", reply);
    }

    private Object method(Req r, String m) {
        Handler h = methods.get(r.path + "#" + m);
        if (h == null) return o("REPLYCODE", "9404", "ERRMSG", "不支持的方法：" + m, "ReplyCode", "9404", "Errmsg", "不支持的方法：" + m);
        synchronized (data) { return h.handle(r); }
    }

    /** Decodes SRCS into r.n1/r.n2; returns an error message or null. */
    private static String srcs(Req r) {
        String s = r.f("SRCS").trim();
        if (s.isEmpty()) return null;
        try {
            if ("1".equals(r.f("BWJM"))) s = decrypt(s);
        } catch (Exception e) {
            return "报文解密失败";
        }
        s = s.trim();
        try {
            if (!s.startsWith("{") && s.contains("%")) s = URLDecoder.decode(s, "UTF-8").trim();
            JSONObject root = JSON.parseObject(s, Feature.OrderedField);
            JSONObject rd = root == null ? null : root.getJSONObject("REQUESTDATA");
            if (rd == null) return "报文格式错误：缺少REQUESTDATA";
            if (rd.get("NODEINFO1") instanceof JSONObject) r.n1 = rd.getJSONObject("NODEINFO1");
            if (rd.get("NODEINFO2") instanceof JSONObject) r.n2 = rd.getJSONObject("NODEINFO2");
            return null;
        } catch (Exception e) {
            return "报文格式错误";
        }
    }

    static String decrypt(String b64) throws Exception {
        String s = b64;
        if (s.contains("%")) s = URLDecoder.decode(s, "UTF-8");
        s = s.replace(' ', '+').replaceAll("\\s", "");
        byte[] key = Arrays.copyOf(com.selmenix.mobile.common.EndnUtils.getInstance().getKEY().getBytes(StandardCharsets.UTF_8), 24);
        Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
        return new String(c.doFinal(Base64.getDecoder().decode(s)), StandardCharsets.UTF_8);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        form(r, ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.toLowerCase().startsWith("multipart/")) multipart(r, body, ct);
        else if (body.length > 0) {
            Matcher m = Pattern.compile("charset=\"?([\\w.-]+)", Pattern.CASE_INSENSITIVE).matcher(ct);
            form(r, new String(body, StandardCharsets.ISO_8859_1), m.find() ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8);
        }
        return r;
    }

    private static void form(Req r, String raw, Charset cs) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), cs);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), cs);
            r.f.putIfAbsent(k, v);
        }
    }

    private static void multipart(Req r, byte[] body, String ct) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1), next = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = hdrEnd < 0 ? -1 : indexOf(body, next, hdrEnd + 2);
            if (end < 0) break;
            Part p = new Part();
            for (String line : new String(body, start, hdrEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition:")) {
                    p.name = attr(line, "name");
                    p.filename = attr(line, "filename");
                } else if (low.startsWith("content-type:")) p.type = line.substring(13).trim();
            }
            p.data = Arrays.copyOfRange(body, Math.min(hdrEnd + 4, end), end);
            if (p.name != null) {
                if (p.filename == null) r.f.putIfAbsent(p.name, p.text());
                else r.files.add(p);
            }
            pos = end + 2;
        }
    }

    private static String attr(String line, String name) {
        Matcher m = Pattern.compile("[;\\s]" + name + "=(\"([^\"]*)\"|([^;\\s]*))", Pattern.CASE_INSENSITIVE).matcher(line);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(3)) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void staticFile(HttpExchange ex, String name) throws IOException {
        name = name.replace('\\', '/');
        if (name.isEmpty() || name.contains("..")) { send(ex, 404, "text/plain", "not found"); return; }
        byte[] bytes = null;
        try (InputStream in = BackendServer.class.getResourceAsStream("/files/" + name)) {
            if (in != null) bytes = in.readAllBytes();
        }
        if (bytes == null) {
            Path p = Paths.get(System.getProperty("backend.files", "stubs/backend/data/files"), name);
            if (Files.isRegularFile(p)) bytes = Files.readAllBytes(p);
        }
        if (bytes == null) { send(ex, 404, "text/plain", "not found: " + name); return; }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : name.endsWith(".html") ? "text/html; charset=UTF-8"
                : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }
}
