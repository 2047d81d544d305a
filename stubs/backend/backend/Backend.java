package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (http://api.shop.example/app/..., http://backend.example/app/...), which can't be had
 * here: a JDK HttpServer on a free loopback port. State lives in memory, seeded from seed.json; each call reads the
 * JSON the app sends (or form parameters, or the JSON text null) and answers {code, msg, data} from that state.
 * 200 is success; a call that needs a token answers 501 for an unknown one. The app is pointed here by the system
 * property taiyang.backend (see com.veltalor.OkHttpUtil).
 * Each area of calls is one class that registers its paths with on(..) in its constructor (Account, ...).
 */
public class Backend {

    /** One path: answers the call's parameters. */
    public interface Route {
        JsonObject answer(JsonObject in);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final JsonObject data;
    final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final Account account;

    private Backend() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(Backend.class.getResourceAsStream("/seed.json"), "UTF-8"))
                .getAsJsonObject();
        account = new Account(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start().url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last SMS code issued (the stand-in logs codes instead of sending them). */
    public synchronized String lastCode() {
        return account.lastCode;
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
        Route route = routes.get(path);
        JsonObject answer;
        int status = 200;
        try {
            JsonObject in = params(exchange);
            if (route == null) {
                status = 404;
                answer = fail(404, "接口不存在");
            } else {
                synchronized (this) {
                    answer = route.answer(in);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = fail(500, "服务器错误");
        }
        byte[] body = GSON.toJson(answer).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The query's parameters, then the body's: JSON (the text null gives none) or form. */
    private static JsonObject params(HttpExchange exchange) throws IOException {
        JsonObject in = new JsonObject();
        form(exchange.getRequestURI().getRawQuery(), in);
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(body, in);
        } else if (!body.isEmpty()) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    in.add(e.getKey(), e.getValue());
                }
            }
        }
        return in;
    }

    private static void form(String text, JsonObject in) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            in.addProperty(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    // ---- helpers for the areas ----

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject answer = fail(200, msg);
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", null);
        return answer;
    }

    /** The answer to a call whose token belongs to nobody. */
    static JsonObject unknownToken() {
        return fail(501, "登录已失效，请重新登录");
    }

    /** A parameter as text; "" when absent or null. */
    static String str(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The user the call's token belongs to, or null (the area then answers 501). */
    JsonObject user(JsonObject in) {
        return tokens.get(str(in, "token"));
    }

    JsonObject userByMobile(String mobile) {
        for (JsonElement user : users()) {
            if (str(user.getAsJsonObject(), "mobile").equals(mobile)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    JsonArray users() {
        return data.getAsJsonArray("users");
    }
}
