/*
 * Backend stand-in: a small HTTP server on the loopback interface that answers the app's requests
 * in place of the real (placeholder *.example) hosts. The app reaches it through the system
 * property "app.server" (for example http://127.0.0.1:8099), which sends every request of its HTTP
 * clients here with path and query kept. This class does the transport: it reads the command code
 * from the path or query ("c=14012&v=9.0&a=andmbdq&t=..."), decrypts the AES "event" bodies with
 * the app's own AesCipherUtil, wraps each answer in the envelope that the caller parses, streams
 * server-sent events, and serves uploaded and generated files. What each command answers is in
 * StandInBackend. Start it alone with: java -cp <classpath> server.StandInServer 8099
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixleno.aigwxz.crypto.AesCipherUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static HttpServer server;
    private static StandInBackend backend;

    /** Starts the server on 127.0.0.1 (port 0 picks a free one), points app.server at it and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        backend = new StandInBackend();
        server.createContext("/", StandInServer::handle);
        server.start();
        backend.baseUrl = baseUrl();
        System.setProperty("app.server", baseUrl());
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            backend = null;
            System.clearProperty("app.server");
        }
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The records the server keeps (accounts, orders, feedback, works), for tests and the README. */
    public static StandInBackend backend() {
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        System.out.println("Backend stand-in listening on " + start(port) + " (run the app with -Dapp.server=" + baseUrl() + ")");
    }

    /** One decoded request: where it went, its command and the envelope's base and param. */
    static class Call {
        String path;
        String query;
        String code;
        String cmd;
        String version;
        JsonObject base = new JsonObject();
        JsonObject param = new JsonObject();
        boolean encrypted;
        boolean wantsStream;
        byte[] body;

        /** The reply envelope: RequestHelper (/biz, v9 JSON path) reads code "0"; the php user API reads status "0"; the rest read code 200. */
        String style() {
            if (path.endsWith(".php") || path.contains(".php")) return "user";
            if (path.startsWith("/biz")) return "biz";
            if (!encrypted && version != null && version.startsWith("9") && path.startsWith("/chat/api")) return "biz";
            return "chat";
        }

        String text(String key) {
            JsonElement e = param.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            // generated files, and the sample documents' files and page pictures of assets/wgmb.json
            if ((path.startsWith("/files/") || path.startsWith("/template/")) && "GET".equals(exchange.getRequestMethod())) {
                String name = URLDecoder.decode(path.substring(path.indexOf('/', 1) + 1), "UTF-8");
                byte[] file = path.startsWith("/files/") ? backend.file(name) : backend.sample(name);
                if (file == null) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", file);
                }
                return;
            }
            Call call = read(exchange);
            if (call.wantsStream) {
                stream(exchange, backend.stream(call));
                return;
            }
            JsonObject reply = backend.answer(call);
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.path = exchange.getRequestURI().getRawPath();
        call.query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        String where = URLDecoder.decode(call.path + "?" + call.query, "UTF-8");
        call.code = urlValue(where, "c");
        call.version = urlValue(where, "v");
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        call.wantsStream = accept != null && accept.contains("text/event-stream");
        try (InputStream in = exchange.getRequestBody()) {
            call.body = readAll(in);
        }
        JsonObject envelope = decode(new String(call.body, StandardCharsets.UTF_8).trim(), call, where);
        if (envelope.has("cmd") && envelope.get("cmd").isJsonPrimitive()) call.cmd = envelope.get("cmd").getAsString();
        if (envelope.has("base")) call.base = asObject(envelope.get("base"));
        if (envelope.has("param")) call.param = asObject(envelope.get("param"));
        else if (!envelope.has("cmd")) call.param = envelope;
        if (call.cmd == null) call.cmd = urlValue(where, "cmd");
        return call;
    }

    /** Plain JSON (RxHttp path), a form, or the AES body of the event clients keyed by c, a and t. */
    private static JsonObject decode(String text, Call call, String where) {
        if (text.isEmpty()) return new JsonObject();
        if (text.startsWith("{")) return asObject(JsonParser.parseString(text));
        try {
            String plain = AesCipherUtil.decrypt(text, call.code, urlValue(where, "a"), urlValue(where, "t"));
            call.encrypted = true;
            return asObject(JsonParser.parseString(plain));
        } catch (Throwable notAes) {
            // not an AES envelope: a DES body (v=4 PPT edits, conversion), a form body
        }
        try {
            JsonObject des = asObject(JsonParser.parseString(undes(text, call.code)));
            call.encrypted = true;
            return des;
        } catch (Throwable notDes) {
            // a form body
        }
        JsonObject form = new JsonObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                JsonElement parsed = value.startsWith("{") || value.startsWith("[") ? JsonParser.parseString(value) : null;
                form.add(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), parsed != null ? parsed : new com.google.gson.JsonPrimitive(value));
            } catch (Exception ignored) {
                // a value that is no form field is left out
            }
        }
        return form;
    }

    /** Opens a body made by the app's utils.Base64DES.encrypt2(json, code), under that class's own key. */
    private static String undes(String text, String code) throws Exception {
        java.lang.reflect.Field key = Class.forName("com.ixleno.aigwxz.utils.Base64DES").getDeclaredField("KEY");
        key.setAccessible(true);
        byte[] iv = new byte[8];
        byte[] codeBytes = code.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(codeBytes, 0, iv, 0, Math.min(codeBytes.length, iv.length));
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec((byte[]) key.get(null), "DES"),
                new javax.crypto.spec.IvParameterSpec(iv));
        return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    static JsonObject asObject(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonObject();
        if (e.isJsonObject()) return e.getAsJsonObject();
        if (e.isJsonPrimitive()) {
            String text = e.getAsString().trim();
            try {
                JsonElement inner = JsonParser.parseString(text);
                if (inner.isJsonObject()) return inner.getAsJsonObject();
            } catch (Exception notJson) {
                // a map written with toString(): {sid=abc, userid=1}
                if (text.startsWith("{") && text.endsWith("}")) {
                    JsonObject map = new JsonObject();
                    for (String pair : text.substring(1, text.length() - 1).split(", ")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) map.addProperty(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                    return map;
                }
            }
        }
        JsonObject wrapped = new JsonObject();
        wrapped.add("value", e);
        return wrapped;
    }

    /** Value of name=... in "…/c=14012&v=9.0&a=andmbdq&t=1" or a query; "" when absent. */
    static String urlValue(String where, String name) {
        Matcher m = Pattern.compile("(?:^|[/?&])" + Pattern.quote(name) + "=([^&/?]*)").matcher(where);
        return m.find() ? m.group(1) : "";
    }

    /** Writes each event as "data: <json>" with a pause between them, so the app sees them arrive in chunks. */
    private static void stream(HttpExchange exchange, List<JsonObject> events) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            int n = 0;
            for (JsonObject event : events) {
                out.write(("id: " + (++n) + "\ndata: " + event + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        } catch (IOException cancelled) {
            // the app cancelled the stream
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    static JsonArray array(Object... items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            if (o instanceof JsonElement) a.add((JsonElement) o);
            else a.add(String.valueOf(o));
        }
        return a;
    }
}
