// Stand-in for the app's PHP back end, for tests and the console: a small HTTP server on 127.0.0.1:80
// (JDK com.sun.net.httpserver) that answers /mobile.php?action=A&exe=E&value=k1=>v1,... from in-memory
// tables (Db, seeded from /seed.json), plus /Videos/*.mp4 and raw paths such as the photo upload.
//
// Adding requests: each area of the app has a module class in this package (AcessoApi, ...) with
//     static void install(Backend b) {
//         b.register("action/exe", r -> ...);   // mobile.php?action=action&exe=exe
//         b.route("/some/path.php", r -> ...);   // a raw path; a path ending in "/" matches as a prefix
//     }
// and one line in Backend's constructor (the list of installs). A handler reads r.q("param") (query or
// form parameter), r.v("key") (entry of value=k=>v,...), r.value() (the raw value), r.path(), r.body(),
// and works on b.db. It returns a List/Map (JSON), a String (text/plain), byte[] (image/png when it is a
// PNG, else application/octet-stream) or null (empty body). Lists the app reads must be arrays of objects
// with exactly the keys it reads, all present, no nulls: build them with Db.pick / Db.row.
package br.com.almeto.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {

    public interface Handler { Object handle(Request r) throws Exception; }

    /** One request: parameters of query + form body, the parsed value= field, the path and the raw body. */
    public static class Request {
        private final String path, value;
        private final Map<String, String> params, values;
        private final byte[] body;

        Request(String path, Map<String, String> params, byte[] body) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.value = params.getOrDefault("value", "");
            this.values = parseValue(value);
        }

        public String q(String name) { return params.getOrDefault(name, ""); }
        public String v(String key) { return values.getOrDefault(key, ""); }
        public String value() { return value; }
        public String path() { return path; }
        public byte[] body() { return body; }
    }

    private static Backend instance;
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final byte[] MP4 = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};

    public final Db db = new Db();
    private final Map<String, Handler> actions = new LinkedHashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private Backend(HttpServer server) {
        // the modules, one line each
        AcessoApi.install(this);
        ClienteApi.install(this);
        CorridaApi.install(this);
        DesafioApi.install(this);
        AtividadeApi.install(this);
        CaixaApi.install(this);
        CartelaApi.install(this);
        LancamentoApi.install(this);
        CardapioApi.install(this);
        ProdutoApi.install(this);

        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in once per JVM; null when port 80 is taken by another process (then use that one). */
    public static synchronized Backend start() {
        if (instance != null) return instance;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
            instance = new Backend(server);
        } catch (IOException e) {
            System.err.println("Backend: not started on 127.0.0.1:80 (" + e + ")");
        }
        return instance;
    }

    public static synchronized Backend get() { return instance; }

    public static void main(String[] args) throws InterruptedException {
        if (start() == null) System.exit(1);
        System.err.println("Backend: listening on http://127.0.0.1:80/");
        Thread.currentThread().join();
    }

    /** mobile.php?action=A&exe=E is answered by the handler registered as "A/E". */
    public void register(String actionExe, Handler h) { actions.put(actionExe, h); }

    /** A raw path (exact, or a prefix when it ends in "/"). */
    public void route(String path, Handler h) { routes.put(path, h); }

    private void serve(HttpExchange ex) throws IOException {
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded"))
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            Request r = new Request(path, params, body);

            Handler h = path.equals("/mobile.php") ? actions.get(r.q("action") + "/" + r.q("exe")) : routes.get(path);
            if (h == null)
                for (Map.Entry<String, Handler> e : routes.entrySet())
                    if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) h = e.getValue();
            if (h == null && path.startsWith("/Videos/") && path.endsWith(".mp4")) h = q -> MP4;
            if (h == null) {
                System.err.println("Backend: no handler: " + line);
                ex.sendResponseHeaders(404, -1);
                return;
            }
            write(ex, path, h.handle(r));
        } catch (Exception e) {
            System.err.println("Backend: failed: " + line);
            e.printStackTrace();
            try { ex.sendResponseHeaders(500, -1); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private static void write(HttpExchange ex, String path, Object out) throws IOException {
        byte[] bytes;
        String type;
        if (out == null) {
            ex.sendResponseHeaders(200, -1);
            return;
        } else if (out instanceof byte[] b) {
            bytes = b;
            type = path.endsWith(".mp4") ? "video/mp4"
                    : b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "image/png"
                    : "application/octet-stream";
        } else if (out instanceof String s) {
            bytes = s.getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            bytes = JSON.writeValueAsBytes(out);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** a=1&b=2, form-decoded as UTF-8 (a malformed escape is kept as sent). */
    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** k1=>v1,k2=>v2: split only on commas followed by "identifier=>", each pair on its first "=>". */
    static Map<String, String> parseValue(String value) {
        if (!value.contains("=>")) return Collections.emptyMap();
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : value.split(",(?=[A-Za-z_][A-Za-z0-9_]*=>)")) {
            int i = pair.indexOf("=>");
            if (i >= 0) m.put(pair.substring(0, i), pair.substring(i + 2));
        }
        return m;
    }
}
