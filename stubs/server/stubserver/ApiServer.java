// Part of the stand-in for the app's API server (the PHP site): HTTP, routing on `a`, static files, uploads, state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** In-process server: routes `/index.php?...&a=ACTION` and `/User/ACTION` to the actions, serves files. */
public class ApiServer {

    /** One stored row or one reply object; values are Strings, lists or nested Recs. */
    public static class Rec extends LinkedHashMap<String, Object> {
        String s(String k) { Object v = get(k); return v == null ? null : v.toString(); }
        Rec with(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
    }

    /** A request's parameters (query and form body; `name[]` collects into one list) and its base URL. */
    public static class Req {
        final Map<String, List<String>> p;
        final String base;
        Req(Map<String, List<String>> p, String base) { this.p = p; this.base = base; }
        String s(String k) { List<String> v = p.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        String s(String k, String def) { String v = s(k); return v == null || v.isEmpty() ? def : v; }
        boolean has(String k) { String v = s(k); return v != null && !v.trim().isEmpty(); }
        List<String> list(String k) { List<String> v = p.get(k); return v == null ? new ArrayList<>() : v; }
    }

    interface Action { Rec run(Req r); }

    final Map<String, Action> actions = new HashMap<>();
    final Map<String, List<Rec>> tables = new HashMap<>();
    final Map<String, Integer> ids = new HashMap<>();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Path data;
    final Path uploads;
    final Data texts;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private int files;

    private ApiServer(int port) throws IOException {
        data = dataDir();
        texts = new Data(data);
        uploads = Files.createTempDirectory("stubserver");
        Users.install(this);
        Friends.install(this);
        Chat.install(this);
        Albums.install(this);
        Posts.install(this);
        Articles.install(this);
        Points.install(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot start: " + e, e);
        }
    }

    public String url() { return "http://127.0.0.1:" + port(); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> s = Files.walk(uploads)) {
            s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.url());
    }

    void on(String action, Action run) { actions.put(action, run); }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            Map<String, List<String>> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Req r = new Req(p, base);
            String action = path.equals("/index.php") ? r.s("a") : path.startsWith("/User/") ? path.substring(6) : null;
            if (action != null) {
                Action run = actions.get(action);
                String json;
                synchronized (this) {
                    json = gson.toJson(run != null ? run.run(r) : fail("未知接口: " + action));
                }
                send(ex, run != null ? 200 : 404, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/poster")) {
                Rec ad;
                synchronized (this) {
                    ad = texts.ads.stream().filter(x -> x.s("id").equals(r.s("id"))).findFirst().orElse(null);
                }
                if (ad == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
                String html = "<html><head><meta charset=\"utf-8\"><title>" + ad.s("title") + "</title></head><body>"
                        + "<h2>" + ad.s("title") + "</h2><img src=\"" + base + "/Uploadfile/app/" + ad.s("image")
                        + "\" width=\"100%\"/><p>" + ad.s("city") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                Path f = path.equals("/logo.png") ? data.resolve("logo.png")
                        : path.startsWith("/Uploadfile/app/") && !path.endsWith(".txt") ? safe(data, path.substring(16))
                        : path.startsWith("/Uploadfile/up/") ? safe(uploads, path.substring(15)) : null;
                if (f == null || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(f.getFileName().toString()), Files.readAllBytes(f));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Path safe(Path dir, String name) {
        return name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") ? null : dir.resolve(name);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".jpg") ? "image/jpeg" : n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".amr") ? "audio/amr" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
    }

    /** Form/query decoding (UTF-8); `name[]` and `name[3]` go into the list of `name`. */
    static void parseForm(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k.replaceAll("\\[\\d*\\]$", ""), x -> new ArrayList<>()).add(v);
        }
    }

    // ---------------------------------------------------------------- replies

    static Rec ok(String msg) { return new Rec().with("state", "1", "msg", msg); }

    static Rec ok(String msg, Object data) { return ok(msg).with("data", data); }

    static Rec fail(String msg) { return new Rec().with("state", "0", "msg", msg); }

    // ---------------------------------------------------------------- state

    List<Rec> t(String table) { return tables.computeIfAbsent(table, x -> new ArrayList<>()); }

    /** Adds a row under the table's next id (kept as a String in "id"). */
    Rec insert(String table, Rec row) {
        int id = ids.merge(table, 1, Integer::sum);
        row.put("id", String.valueOf(id));
        t(table).add(row);
        return row;
    }

    Rec find(String table, String key, String value) {
        if (value == null) return null;
        for (Rec r : t(table)) if (value.equals(r.s(key))) return r;
        return null;
    }

    List<Rec> where(String table, String key, String value) {
        return t(table).stream().filter(r -> value != null && value.equals(r.s(key))).collect(Collectors.toList());
    }

    Rec user(String userid) { return find("users", "id", userid); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    static List<Rec> newestFirst(List<Rec> rows) {
        List<Rec> l = new ArrayList<>(rows);
        Collections.reverse(l);
        return l;
    }

    /** One 1-based page (params page, pagesize); without pagesize the whole list. */
    static <T> List<T> page(List<T> all, Req r) {
        int size = Integer.parseInt(r.s("pagesize", "0"));
        if (size <= 0) return all;
        int from = (Math.max(1, Integer.parseInt(r.s("page", "1"))) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Decodes an upload (Base64 with or without line breaks), stores it and returns its http URL ("" for none). */
    String save(Req r, String b64) {
        if (b64 == null || b64.trim().isEmpty()) return "";
        byte[] bytes = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
        String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? ".jpg"
                : bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? ".png"
                : bytes.length > 5 && new String(bytes, 0, 5, StandardCharsets.ISO_8859_1).equals("#!AMR") ? ".amr"
                : bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' ? ".gif" : ".bin";
        String name = "f" + (++files) + ext;
        try {
            Files.write(uploads.resolve(name), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return r.base + "/Uploadfile/up/" + name;
    }

    List<String> saveAll(Req r, List<String> b64s) {
        List<String> urls = new ArrayList<>();
        for (String b : b64s) if (!b.trim().isEmpty()) urls.add(save(r, b));
        return urls;
    }

    /** Looks for stubs/server/data from the working directory and from where the classes are (or -Dstubserver.data). */
    static Path dataDir() {
        String set = System.getProperty("stubserver.data");
        if (set != null) return Paths.get(set);
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
        }
        for (Path s : starts)
            for (Path d = s; d != null; d = d.getParent()) {
                Path c = d.resolve("stubs/server/data");
                if (Files.isDirectory(c)) return c;
            }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubserver.data");
    }
}
