/*
 * Sends asynchronous POSTs through one shared OkHttpClient and hands each outcome to a
 * SimpleHttpCallBack on the main thread. post merges the caller's params with the static final
 * params, rewrites the URL through target, builds a form or multipart body and enqueues the call.
 * Transport failures, bad statuses, unparsable bodies and successes each end in a deliver call.
 * deliver turns the envelope's data into the type found by entityType, then calls the three
 * callback methods on the main looper.
 */
package com.bravivio.android.base.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravivio.android.base.entity.SimpleHttpCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous form POSTs answered by the envelope {"success": bool, "message": "...", "data": any}.
 * Map values are sent as form fields (multipart when a File or File[] is present, nulls skipped),
 * with the final params added where the map has no value. The system property jjr.server
 * (e.g. http://127.0.0.1:8123) redirects the hosts server.example and *.server.example.
 */
public class OKHttpUtils {

    private static OKHttpUtils instance;
    /**
     * Merged into every post. Guarded by locking on the map itself, since posts copy it while
     * others may add to it.
     */
    private static final Map<String, Object> FINAL_PARAMS = new LinkedHashMap<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();

    public static synchronized OKHttpUtils getInstance() {
        if (instance == null) {
            instance = new OKHttpUtils();
        }
        return instance;
    }

    public static void addFinalParams(String key, Object value) {
        synchronized (FINAL_PARAMS) {
            // A later put replaces the earlier value; a null value is never sent, because body
            // skips nulls.
            FINAL_PARAMS.put(key, value);
        }
    }

    public static Object getFinalParams(String key) {
        synchronized (FINAL_PARAMS) {
            return FINAL_PARAMS.get(key);
        }
    }

    public void post(String url, Map<String, Object> params, SimpleHttpCallBack back) {
        // Works on a copy, so the caller's map is left unchanged.
        Map<String, Object> all = new LinkedHashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        synchronized (FINAL_PARAMS) {
            for (Map.Entry<String, Object> e : FINAL_PARAMS.entrySet()) {
                // A caller value wins, but a caller key mapped to null is filled in: {token=null}
                // with a final token=abc sends token=abc.
                if (all.get(e.getKey()) == null) {
                    all.put(e.getKey(), e.getValue());
                }
            }
        }
        try {
            // Built inside the try, so an unparsable URL, which makes Request.Builder.url throw,
            // becomes a failure callback.
            Request request = new Request.Builder().url(target(url)).post(body(all)).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(back, false, "网络请求失败: " + e.getMessage(), null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // An IOException while reading falls to the catch below as a parse
                        // failure.
                        String text = response.body().string();
                        if (!response.isSuccessful()) {
                            // A non-2xx status fails with its code, e.g. "HTTP 500", without
                            // parsing the body.
                            deliver(back, false, "网络请求失败: HTTP " + response.code(), null);
                            return;
                        }
                        // An empty body gives null and a non-object body throws; both end in the
                        // parse-failure message.
                        JSONObject env = JSON.parseObject(text);
                        if (env == null) {
                            throw new IllegalStateException("empty body");
                        }
                        String message = env.getString("message");
                        // A missing success counts as false, and a missing message becomes empty.
                        deliver(back, env.getBooleanValue("success"), message == null ? "" : message, env.get("data"));
                    } catch (Exception e) {
                        deliver(back, false, "服务器返回无法解析: " + e.getMessage(), null);
                    } finally {
                        // Runs on every path, including the early return for a bad status.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            deliver(back, false, "网络请求失败: " + e.getMessage(), null);
        }
    }

    /** An entity body is posted as its bean properties. */
    @SuppressWarnings("unchecked")
    public void post(String url, Object entity, SimpleHttpCallBack back) {
        // Maps pass through, and beans become a JSONObject of their properties. A value that
        // converts to something other than a map, like a list, sends no params, so only the final
        // params go out.
        Object json = entity instanceof Map ? entity : JSON.toJSON(entity);
        post(url, json instanceof Map ? (Map<String, Object>) json : null, back);
    }

    /** The flags' meaning can't be seen from the callers; the final params always go out. */
    public void post(String url, Map<String, Object> params, SimpleHttpCallBack back, boolean flag1) {
        post(url, params, back);
    }

    public void post(String url, Map<String, Object> params, SimpleHttpCallBack back, boolean flag1, boolean flag2) {
        // Both flags are ignored, as in the four-argument form.
        post(url, params, back);
    }

    static String target(String url) {
        // Read on each call, so setting the property affects every later request.
        String server = System.getProperty("jjr.server");
        HttpUrl u = HttpUrl.parse(url);
        HttpUrl s = server == null ? null : HttpUrl.parse(server);
        if (u == null || s == null || !(u.host().equals("server.example") || u.host().endsWith(".server.example"))) {
            return url;
        }
        return u.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build().toString();
    }

    private static RequestBody body(Map<String, Object> all) {
        // One File, or a File[] with at least one non-null entry, switches the whole body to
        // multipart.
        boolean multipart = false;
        for (Object v : all.values()) {
            if (v instanceof File) {
                multipart = true;
            } else if (v instanceof File[]) {
                for (File f : (File[]) v) {
                    multipart |= f != null;
                }
            }
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : all.entrySet()) {
                // A File[] holding no files is left out rather than sent as its toString. Other
                // values go through String.valueOf, so 3 is sent as "3".
                if (e.getValue() != null && !(e.getValue() instanceof File[])) {
                    form.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof File) {
                addFile(parts, e.getKey(), (File) v);
            } else if (v instanceof File[]) {
                // Each file becomes its own part under the same key, so a key can repeat.
                for (File f : (File[]) v) {
                    if (f != null) {
                        addFile(parts, e.getKey(), f);
                    }
                }
            } else if (v != null) {
                parts.addFormDataPart(e.getKey(), String.valueOf(v));
            }
        }
        return parts.build();
    }

    private static void addFile(MultipartBody.Builder parts, String key, File f) {
        // Guessed from the extension; names with an unknown extension are sent as
        // application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(f.getName());
        parts.addFormDataPart(key, f.getName(), RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), f));
    }

    @SuppressWarnings("unchecked")
    private static void deliver(final SimpleHttpCallBack back, final boolean success, final String message, final Object data) {
        if (back == null) {
            return;
        }
        Object entity = null;
        // E.g. new SimpleHttpCallBack<List<ContactEntity>>(){} resolves to List<ContactEntity>.
        Type type = entityType(back.getClass());
        if (success && data != null) {
            try {
                // The data is written back to JSON and parsed as T. Data that does not fit T gives
                // a null entity, while onCallBack still gets the raw data.
                entity = type == null ? data : JSON.parseObject(JSON.toJSONString(data), type);
            } catch (Exception e) {
                entity = null;
            }
        }
        final Object parsed = entity;
        // Posted to the main looper, whatever thread OkHttp answered on.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The entity is null whenever success is false.
                back.onCallBack(success, message, data);
                back.onCallBackEntity(success, message, parsed);
                back.onResult(success, message);
            }
        });
    }

    /** T of SimpleHttpCallBack<T>, followed through the subclasses' type arguments; null when raw or Object. */
    private static Type entityType(Class<?> c) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        for (; c != null && c != SimpleHttpCallBack.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
                for (int i = 0; i < args.length; i++) {
                    // A variable already bound lower down is replaced by its binding. With A
                    // extends Base<String> and Base<X> extends SimpleHttpCallBack<X>, X maps to
                    // String, then T maps to String.
                    bound.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                }
            }
        }
        Type t = bound.get(SimpleHttpCallBack.class.getTypeParameters()[0]);
        // A type variable, wildcard or generic array also gives null, and deliver then passes the
        // raw data.
        return t instanceof ParameterizedType || t instanceof Class && t != Object.class ? t : null;
    }
}
