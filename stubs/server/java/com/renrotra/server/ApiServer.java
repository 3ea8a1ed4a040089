// Replaces the app's server (which can't be had): serves the app's 37 calls on 127.0.0.1 from memory.
package com.renrotra.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renrotra.common.charView.MessageBean.SystemMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.standin.OtherPhone;

/**
 * Start with {@link #start()} (seed: stubs/server/data.json under the working directory); it
 * listens on a free port and sets the system property renrotra.api.host to {@link #baseUrl()}, which
 * the app's RetrofitManager uses in place of its built-in host. Every call is a POST to
 * "/&lt;call name&gt;" (JSON body, or multipart form for the uploads) and is answered with
 * {"code","msg","data"}: code 0 ok, 1 refused (msg says why), 4 bad id/sign, 5 banned.
 * Uploaded files are served at "file/&lt;name&gt;", the config documents at "web/&lt;id&gt;".
 */
public class ApiServer {
    public static final String HOST_PROPERTY = "renrotra.api.host";
    static final int OK = 0, FAIL = 1, SIGN = 4, BANNED = 5;
    private static ApiServer current;

    private final HttpServer http;
    private final String baseUrl;
    private final Calls calls;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiServer(Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Path placeholder = seed.resolveSibling("placeholder.png");
        calls = new Calls(Data.load(seed), baseUrl, Files.readAllBytes(placeholder));
        http.createContext("/", this::serve);
    }

    public static ApiServer start() throws IOException {
        return start(Paths.get("stubs/server/data.json"));
    }

    public static synchronized ApiServer start(Path seed) throws IOException {
        ApiServer server = new ApiServer(seed);
        server.http.start();
        System.setProperty(HOST_PROPERTY, server.baseUrl);
        current = server;
        return server;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public synchronized void stop() {
        http.stop(0);
        if (baseUrl.equals(System.getProperty(HOST_PROPERTY))) System.clearProperty(HOST_PROPERTY);
    }

    /** Test hook: the last code texted to a phone (login or cancellation), or null. */
    public static String lastCode(String phone) {
        synchronized (current.calls) {
            return current.calls.lastSms.get(phone);
        }
    }

    /** Test hook, the only way an order gets paid: credits its diamonds or VIP term; false if unknown or already paid. */
    public static boolean markPaid(String outTradeNo) {
        synchronized (current.calls) {
            return current.calls.markPaid(outTradeNo);
        }
    }

    /** Test hook: the prepay id of the last WeChat order, which WeChat's answer to the payment names. */
    public static String lastPrepayId() {
        synchronized (current.calls) {
            return current.calls.lastPrepayId;
        }
    }

    /**
     * Test hook: the server sends the user a system notice, kept in the user's list and delivered
     * through the IM to the system conversation TARGET.
     */
    public static void systemMessage(String userId, String target, String text) {
        synchronized (current.calls) {
            current.calls.systemMessage(userId, text);
        }
        OtherPhone.deliverSystem(target, SystemMessage.obtain("", text));
    }

    private void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            synchronized (calls) {
                if (name.startsWith("file/") || name.startsWith("web/")) {
                    boolean file = name.startsWith("file/");
                    out = file ? calls.file(name.substring(5)) : calls.page(name.substring(4));
                    type = file ? (name.endsWith(".png") ? "image/png" : "image/jpeg") : "text/html; charset=utf-8";
                } else {
                    Object reply = calls.call(name, parse(ex.getRequestHeaders().getFirst("Content-Type"), body));
                    out = reply == null ? null : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                }
            }
            if (out == null) {
                status = 404;
                out = "{\"code\":404,\"msg\":\"no such call\"}".getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)"),
            NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** A JSON object or a multipart form, as text fields (arrays kept as their JSON text) and files. */
    static Req parse(String contentType, byte[] body) {
        Req r = new Req();
        Matcher b = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (contentType != null && contentType.startsWith("multipart/") && b.find()) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
                if (!name.find()) continue;
                byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = FILENAME.matcher(part.substring(0, split));
                if (file.find()) {
                    r.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new Upload(file.group(1), value));
                } else {
                    r.fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                r.fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return r;
    }

    static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One request's parameters. */
    static class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, List<Upload>> files = new HashMap<>();

        boolean has(String key) {
            return fields.containsKey(key);
        }

        String str(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }

        double dbl(String key, double def) {
            try {
                return Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long num(String key, long def) {
            return (long) Math.floor(dbl(key, def));
        }

        /** The numbers of a list field, sent as "[1,2]" (JSON) or "[1, 2]" (a form's toString). */
        List<Long> ids(String key) {
            List<Long> ids = new ArrayList<>();
            for (Matcher m = Pattern.compile("-?\\d+").matcher(str(key)); m.find(); ) ids.add(Long.parseLong(m.group()));
            return ids;
        }

        List<Upload> files(String key) {
            return files.containsKey(key) ? files.get(key) : Collections.<Upload>emptyList();
        }
    }

    /** A refused call: answered with its code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }
}
