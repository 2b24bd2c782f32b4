/*
 * Stand-in for the app's own back-end server (https://www.server.example/app/...), which can't be had here.
 * A plain JDK HTTP server on this machine: it reads the form fields (and multipart files) the app posts and
 * answers in the JSON envelope that OKHttpUtils reads: {"success": bool, "message": text, "data": any}.
 * Records live in memory (Store), loaded at start from a data folder (stubs/server-data, or the folder that
 * the system property stub.server.data names). Each area's endpoints are registered by its own class.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer implements HttpHandler {

    /** One endpoint: computes the answer's data from the store and the request, or throws Refusal. */
    public interface Endpoint {
        Object handle(Request request) throws Refusal;
    }

    /** The server refuses the request: success=false with this message (and optional data). */
    public static class Refusal extends Exception {
        final Object data;

        public Refusal(String message) {
            this(message, null);
        }

        public Refusal(String message, Object data) {
            super(message);
            this.data = data;
        }
    }

    /** The posted form fields and files. */
    public static class Request {
        public final String path;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, List<File>> files = new HashMap<>();
        /** The message that a successful answer carries; an endpoint may change it. */
        public String message = "操作成功";

        Request(String path) {
            this.path = path;
        }

        public String str(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double dbl(String key, double def) {
            try {
                return Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The field, or a refusal naming it when it was sent empty. */
        public String need(String key, String what) throws Refusal {
            String v = str(key);
            if (v.isEmpty() || "null".equals(v)) {
                throw new Refusal("请输入" + what);
            }
            return v;
        }
    }

    public static final int PAGE_SIZE = 10;

    public final Store store;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final File uploads;
    private HttpServer http;

    public StubServer(Store store) {
        this.store = store;
        this.uploads = new File(System.getProperty("java.io.tmpdir"), "stub-server-uploads");
        SessionApi.register(this);
        HomeApi.register(this);
        ReportApi.register(this);
        SecondApi.register(this);
        MessageApi.register(this);
        CustomerApi.register(this);
        DecorateApi.register(this);
        AccountApi.register(this);
        ListingApi.register(this);
    }

    /** Registers an endpoint under its path after /app/, e.g. "mobile/broker/login". */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Starts on the given port of this machine (0: a free one). */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to give the app's jjr.server setting. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server on a free port with the default data, and points the app (jjr.server) at it. */
    public static StubServer startForApp() throws IOException {
        StubServer server = new StubServer(Store.load()).start(0);
        System.setProperty("jjr.server", server.address());
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        StubServer server = new StubServer(Store.load()).start(port);
        System.out.println("server stand-in listening on " + server.address());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String key = path.startsWith("/app/") ? path.substring(5) : path.substring(1);
        Request request = new Request(key);
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            readForm(exchange, request);
            Endpoint endpoint = routes.get(key);
            if (endpoint == null) {
                throw new Refusal("接口不存在: " + key);
            }
            Object data;
            synchronized (store) {
                data = endpoint.handle(request);
            }
            answer.put("success", true);
            answer.put("message", request.message);
            answer.put("data", data);
        } catch (Refusal r) {
            answer.put("success", false);
            answer.put("message", r.getMessage());
            answer.put("data", r.data);
        } catch (RuntimeException e) {
            answer.put("success", false);
            answer.put("message", "服务器错误: " + e);
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void readForm(HttpExchange exchange, Request request) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, request.form);
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (type != null && type.contains("json")) {
            JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> e : json.entrySet()) {
                request.form.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request.form);
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> form) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary, Request request) throws IOException {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2;
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName == null) {
                request.form.put(name, new String(body, contentStart, contentEnd - contentStart, StandardCharsets.UTF_8));
            } else {
                uploads.mkdirs();
                File file = new File(uploads, System.nanoTime() + "_" + new File(fileName).getName());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(body, contentStart, contentEnd - contentStart);
                }
                List<File> list = request.files.get(name);
                if (list == null) {
                    list = new ArrayList<>();
                    request.files.put(name, list);
                }
                list.add(file);
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        int i = headers.indexOf(" " + param + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + param + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + param.length() + 3;
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
