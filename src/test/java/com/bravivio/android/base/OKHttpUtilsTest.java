/*
 * Points OKHttpUtils at a local HttpServer through the jjr.server system property and checks what
 * goes out and what comes back. The handler records each request's path, Content-Type and body,
 * and answers with whatever JSON answer holds at that moment, so a test can change answer between
 * requests. Each request reports to a Recorder, whose await pumps the main looper until three
 * callbacks have run, then asserts their order and that all ran on the main thread.
 */
package com.bravivio.android.base;

import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HTTP contract: envelope, final params, multipart, jjr.server, failures, main-thread callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OKHttpUtilsTest {

    /**
     * Plain getter and setter bean: fastjson fills it from the response data, and when it is sent
     * as the request its properties become form fields.
     */
    public static class Bean {
        private String name;
        private int count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /** Records what one request delivered; each method must run once, on the main thread. */
    static class Recorder<T> extends SimpleHttpCallBack<T> {
        /**
         * Callback names in arrival order; one that ran off the main thread carries the "(off
         * main)" suffix and breaks the expected string.
         */
        final List<String> calls = new ArrayList<>();
        boolean success;
        String message;
        Object data;
        T entity;

        @Override
        public void onCallBack(boolean isSuccess, String message, Object data) {
            super.onCallBack(isSuccess, message, data);
            calls.add("onCallBack" + main());
            this.success = isSuccess;
            this.message = message;
            this.data = data;
        }

        @Override
        public void onCallBackEntity(boolean isSuccess, String message, T entity) {
            super.onCallBackEntity(isSuccess, message, entity);
            calls.add("onCallBackEntity" + main());
            this.entity = entity;
        }

        @Override
        public void onResult(boolean isSuccess, String message) {
            super.onResult(isSuccess, message);
            calls.add("onResult" + main());
        }

        private static String main() {
            return Looper.myLooper() == Looper.getMainLooper() ? "" : "(off main)";
        }

        void await() throws InterruptedException {
            // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s in all,
            // for the three callbacks. A duplicate or extra call also fails the check that
            // follows.
            for (int i = 0; i < 1000 && calls.size() < 3; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("[onCallBack, onCallBackEntity, onResult]", calls.toString());
        }
    }

    private HttpServer server;
    private String answer;
    private String path;
    private String contentType;
    private String body;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below for jjr.server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                path = ex.getRequestURI().toString();
                contentType = ex.getRequestHeaders().getFirst("Content-Type");
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                InputStream is = ex.getRequestBody();
                byte[] buf = new byte[4096];
                // Reads the whole body before answering; read returns -1 at the end of the stream,
                // which ends the loop.
                for (int n; (n = is.read(buf)) > 0; ) {
                    in.write(buf, 0, n);
                }
                body = new String(in.toByteArray(), StandardCharsets.UTF_8);
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        // Requests are expected to arrive here whatever host the URL names; path and query must
        // survive, as /app/list?x=1 shows in the first test.
        System.setProperty("jjr.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("jjr.server");
    }

    private Map<String, String> form() throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            // Limit 2 keeps any "=" inside a value. Every pair must contain an "=", or kv[1]
            // throws.
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    @Test
    public void formPostWithFinalParamsAndTypedEntity() throws Exception {
        OKHttpUtils.addFinalParams("city", "杭州");
        OKHttpUtils.addFinalParams("latitude", 30.25);
        // Final params go into every request. A map value overrides one, as page 2 beats 99. A
        // null map value leaves it in place, so latitude is sent as 30.25.
        OKHttpUtils.addFinalParams("page", 99);
        assertEquals(30.25, OKHttpUtils.getFinalParams("latitude"));
        answer = "{\"success\":true,\"message\":\"操作成功\",\"data\":[{\"name\":\"a\",\"count\":2}]}";
        Map<String, Object> map = new HashMap<>();
        map.put("page", 2);
        map.put("name", "张三");
        map.put("latitude", null);
        // A null with no final param behind it is left out of the form entirely.
        map.put("none", null);
        // The anonymous subclass keeps List<Bean> in its generic superclass at runtime, which a
        // plain new Recorder<>() does not.
        Recorder<List<Bean>> back = new Recorder<List<Bean>>() {
        };
        OKHttpUtils.getInstance().post("https://www.server.example/app/list?x=1", map, back, true, true);
        back.await();

        assertEquals("/app/list?x=1", path);
        assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
        Map<String, String> form = form();
        assertEquals("2", form.get("page"));
        assertEquals("张三", form.get("name"));
        assertEquals("30.25", form.get("latitude"));
        assertEquals("杭州", form.get("city"));
        assertFalse(form.containsKey("none"));
        assertTrue(back.success);
        assertEquals("操作成功", back.message);
        // data stays raw fastjson, a JSONArray here, while entity is the typed List<Bean>.
        assertTrue(back.data instanceof JSONArray);
        assertEquals(1, back.entity.size());
        assertEquals("a", back.entity.get(0).getName());
        assertEquals(2, back.entity.get(0).getCount());
    }

    @Test
    public void filesGoMultipartAndBeansAsFields() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"));
        File one = new File(dir, "one.jpg");
        File two = new File(dir, "two.jpg");
        for (File f : new File[]{one, two}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("bytes of " + f.getName()).getBytes(StandardCharsets.UTF_8));
            }
        }
        answer = "{\"success\":false,\"message\":\"已存在\",\"data\":\"register\"}";
        Map<String, Object> map = new HashMap<>();
        // A File[] becomes one part per file under the same name; a single File becomes one part.
        map.put("imgs", new File[]{one, two});
        map.put("cover", one);
        map.put("title", "t");
        map.put("empty", null);
        Recorder<Bean> back = new Recorder<Bean>() {
        };
        OKHttpUtils.getInstance().post("https://files.server.example/up", map, back);
        back.await();
        assertTrue(contentType.startsWith("multipart/form-data"));
        // Splitting with limit -1 keeps trailing pieces, so two occurrences give three pieces, and
        // 3 - 1 = 2.
        assertEquals(2, body.split("name=\"imgs\"", -1).length - 1);
        assertTrue(body.contains("filename=\"two.jpg\"") && body.contains("bytes of two.jpg"));
        assertTrue(body.contains("name=\"cover\"; filename=\"one.jpg\""));
        assertTrue(body.contains("name=\"title\""));
        assertFalse(body.contains("name=\"empty\""));
        assertFalse(back.success);
        // success false still delivers data as it came; the String "register" cannot become a
        // Bean, so entity is null.
        assertEquals("register", back.data);
        assertNull(back.entity);

        answer = "{\"success\":true,\"message\":\"ok\"}";
        Bean bean = new Bean();
        bean.setName("王五");
        bean.setCount(3);
        Recorder<Object> raw = new Recorder<>();
        // A bean passed as params is sent with its properties as form fields: name 王五 and count
        // "3".
        OKHttpUtils.getInstance().post("https://www.server.example/add", bean, raw);
        raw.await();
        assertEquals("王五", form().get("name"));
        assertEquals("3", form().get("count"));
        assertTrue(raw.success);
        // An answer with no data field gives null data while success is still true.
        assertNull(raw.data);
    }

    @Test
    public void refusedConnectionAndBadBodyFailOnMainThread() throws Exception {
        answer = "<html>not json</html>";
        Recorder<Bean> bad = new Recorder<Bean>() {
        };
        // null params are accepted. The HTML body cannot be parsed, which counts as failure with
        // null data, and all three callbacks still run on the main thread.
        OKHttpUtils.getInstance().post("https://www.server.example/x", null, bad, true);
        bad.await();
        assertFalse(bad.success);
        assertNull(bad.data);

        int port;
        // The socket only reserves a free port and is closed at once, so nothing listens there and
        // the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Overrides the property set in setUp; tearDown clears it.
        System.setProperty("jjr.server", "http://127.0.0.1:" + port);
        Recorder<List<Bean>> back = new Recorder<List<Bean>>() {
        };
        OKHttpUtils.getInstance().post("https://www.server.example/app/login", new HashMap<String, Object>(), back);
        back.await();
        assertFalse(back.success);
        // A transport failure must still give a non-empty message.
        assertTrue(back.message.length() > 0);
        assertNull(back.data);
        assertNull(back.entity);
    }
}
