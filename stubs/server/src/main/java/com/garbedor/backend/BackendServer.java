/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver, its data in memory (seeded from seed.json), answering every key the app's
 * ServiceProviderApplication.getUrl(KEY) names at /api/KEY, serving plain pages at /h5/NAME and
 * uploaded files at /files/NAME. Every answer is computed from the request and the stored data.
 * Run: java com.garbedor.backend.BackendServer [port]   (default: system property backend.port, else 8360)
 */
package com.garbedor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    /** The code of the answer to a call whose session ("ut") is unknown; the app then opens its login screen. */
    public static final String SESSION_GONE = "99";

    /** One API key's work: returns the "data" of the answer, or throws a Refusal. */
    public interface Api {
        Object answer(Call call) throws Refusal;
    }

    /** A refused call: answered as {"code": code, "message": message}. */
    public static class Refusal extends Exception {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }

        public Refusal(String message) {
            this("1", message);
        }
    }

    /** One request: its parameters (query, form or multipart fields), uploaded files and session. */
    public class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        /** Extra top-level members of the answer, beside code, message and data (loginForm's "ut"). */
        public final JsonObject top = new JsonObject();
        public String message = "成功";

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** A parameter that must be there and not blank. */
        public String required(String name, String refusal) throws Refusal {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Refusal(refusal);
            }
            return value.trim();
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The user of the session named by "ut", or the session-gone refusal. */
        public JsonObject user() throws Refusal {
            JsonObject user = userOrNull();
            if (user == null) {
                throw new Refusal(SESSION_GONE, "登录已失效，请重新登录");
            }
            return user;
        }

        public JsonObject userOrNull() {
            String ut = params.get("ut");
            String userId = ut == null ? null : sessions.get(ut);
            return userId == null ? null : store.byId("users", userId);
        }
    }

    public final Store store;
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploaded = new ConcurrentHashMap<>();
    private final Map<String, Api> apis = new HashMap<>();
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            store = new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountApis.register(this);
        BusinessApis.register(this);
    }

    public void on(String key, Api api) {
        apis.put(key, api);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's "backend.url" setting takes, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Makes a new SMS code for the phone and prints it: the console stands in for the SMS gateway. */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] code for " + phone + ": " + code);
        return code;
    }

    /** The last SMS code sent to the phone (tests read it here, as a user reads the SMS). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public boolean checkSmsCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Stores an uploaded file and gives the URL it is served at. */
    public String saveFile(String name, byte[] content) {
        String stored = Long.toHexString(random.nextLong()) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
        uploaded.put(stored, content);
        return baseUrl() + "files/" + stored;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/")) {
                serveApi(exchange, path.substring(5));
            } else if (path.startsWith("/h5/")) {
                JsonElement page = store.root.getAsJsonObject("pages").get(path.substring(4));
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        page == null ? "Not found" : page.getAsString());
            } else if (path.startsWith("/files/") && uploaded.containsKey(path.substring(7))) {
                send(exchange, 200, "application/octet-stream", uploaded.get(path.substring(7)));
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private void serveApi(HttpExchange exchange, String key) throws IOException {
        Call call = new Call();
        parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (body.length > 0) {
            parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
        }
        JsonObject answer = new JsonObject();
        Api api = apis.get(key);
        synchronized (store) {
            try {
                if (api == null) {
                    throw new Refusal("404", "未知的接口：" + key);
                }
                Object result = api.answer(call);
                if (result instanceof byte[]) {
                    send(exchange, 200, "image/png", result);
                    return;
                }
                JsonElement data = gson.toJsonTree(result);
                answer.addProperty("code", "0");
                answer.addProperty("message", call.message);
                call.top.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
                answer.add("data", data);
            } catch (Refusal refusal) {
                answer.addProperty("code", refusal.code);
                answer.addProperty("message", refusal.getMessage());
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString());
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8360"));
        BackendServer server = new BackendServer(port).start();
        System.out.println("Backend replacement listening on " + server.baseUrl());
    }
}
