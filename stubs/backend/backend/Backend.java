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
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (https://api.shop.example/app/..., https://backend.example/app/...), which can't be had
 * here: a JDK HttpServer on a free loopback port. State lives in memory, seeded from seed.json; each call reads the
 * JSON the app sends (or form parameters, or the JSON text null) and answers {code, msg, data} from that state.
 * 200 is success; a call that needs a token answers 501 for an unknown one. The app is pointed here by the system
 * property taiyang.backend (see com.veltalor.OkHttpUtil).
 * Each area of calls is one class that registers its paths with on(..) (onUser/onUid for calls of a user) in its
 * constructor (Account, Catalog, Member, ...); the helpers at the end are shared by the areas.
 */
public class Backend {

    /** One path: answers the call's parameters. */
    public interface Route {
        JsonObject answer(JsonObject in);
    }

    /** One path that needs the caller's user (see onUser, onUid): answers the call's parameters for that user. */
    public interface UserRoute {
        JsonObject answer(JsonObject in, JsonObject user);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final JsonObject data;
    final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final Account account;
    private boolean held;

    private Backend() throws IOException {
        data = json("seed.json");
        account = new Account(this);
        new Catalog(this);
        new Member(this);
        new Discovery(this);
        new Upload(this);
        new WeChat(this);
        new Collect(this);
        new NewCar(this);
        new Pay(this);
        new Goods(this);
        new Cart(this);
        new Address(this);
        new CarOrders(this);
        new Orders(this);
        new AfterSale(this);
        new Mine(this);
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

    /** From now on calls wait unanswered, as on a slow network, until release(). */
    public synchronized void hold() {
        held = true;
    }

    public synchronized void release() {
        held = false;
        notifyAll();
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
                    while (held) {
                        wait();
                    }
                    answer = route.answer(in);
                }
            }
        } catch (RuntimeException | InterruptedException e) {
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

    /** The query's parameters, then the body's: JSON (the text null gives none), form or multipart. */
    private static JsonObject params(HttpExchange exchange) throws IOException {
        JsonObject in = new JsonObject();
        form(exchange.getRequestURI().getRawQuery(), in);
        byte[] bytes = read(exchange.getRequestBody());
        String body = new String(bytes, "UTF-8");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(bytes, type.substring(type.indexOf("boundary=") + 9), in);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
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

    /**
     * A multipart body: each text part as a parameter; each file part saved to a temp file, the parameter then being
     * {filename, file: the temp file's path} (a file part wins over a text part of the same name).
     */
    private static void multipart(byte[] body, String boundary, JsonObject in) throws IOException {
        String text = new String(body, "ISO-8859-1");
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            byte[] value = part.substring(end + 4, part.length() - 2).getBytes("ISO-8859-1");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(head);
            Matcher filename = Pattern.compile("; filename=\"([^\"]*)\"").matcher(head);
            name.find();
            if (filename.find()) {
                File file = File.createTempFile("upload", "-" + filename.group(1));
                file.deleteOnExit();
                Files.write(file.toPath(), value);
                JsonObject upload = new JsonObject();
                upload.addProperty("filename", filename.group(1));
                upload.addProperty("file", file.getPath());
                in.add(name.group(1), upload);
            } else if (!in.has(name.group(1))) {
                in.addProperty(name.group(1), new String(value, "UTF-8"));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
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

    /** A parameter as a whole number. */
    static int integer(JsonObject in, String key) {
        return Integer.parseInt(str(in, key));
    }

    /** A path that needs a token: one that belongs to nobody answers 501. */
    void onUser(String path, final UserRoute route) {
        on(path, new Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = user(in);
                return user == null ? unknownToken() : route.answer(in, user);
            }
        });
    }

    /** A path that names its user by uid (goods, cart, garage): an unknown uid answers 400 请先登录. */
    void onUid(String path, final UserRoute route) {
        on(path, new Route() {
            @Override
            public JsonObject answer(JsonObject in) {
                JsonObject user = userByUid(in);
                return user == null ? fail(400, "请先登录") : route.answer(in, user);
            }
        });
    }

    /** The user the call's token belongs to, or null (the area then answers 501). */
    JsonObject user(JsonObject in) {
        return tokens.get(str(in, "token"));
    }

    /** The user the call's uid names, or null. */
    JsonObject userByUid(JsonObject in) {
        return find(users(), str(in, "uid"));
    }

    JsonObject userByMobile(String mobile) {
        return find(users(), "mobile", mobile);
    }

    JsonArray users() {
        return data.getAsJsonArray("users");
    }

    /** A JSON file of the stand-in's resources (seed.json, catalog.json, ...). */
    static JsonObject json(String name) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(Backend.class.getResourceAsStream("/" + name), "UTF-8"))
                .getAsJsonObject();
    }

    /** Adds each list of a resource file to the data. */
    void merge(String name) throws IOException {
        for (Map.Entry<String, JsonElement> e : json(name).entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
    }

    /** The fields of from with these keys, added to to in this order; gives to. */
    static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    /** The first item of the list whose key has this value, or null. */
    static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item of the list with this id, or null. */
    static JsonObject find(Iterable<? extends JsonElement> list, String id) {
        return find(list, "id", id);
    }

    /** The item of a list of the data with this id, or null. */
    JsonObject find(String list, String id) {
        return find(data.getAsJsonArray(list), id);
    }

    /** The item of a list of the data with this id if it is the user's (its uid), else null. */
    JsonObject owned(String list, JsonObject user, String id) {
        JsonObject item = find(list, id);
        return item == null || !str(item, "uid").equals(str(user, "id")) ? null : item;
    }

    /** The user's rows (by uid) of a list of the data, in its order. */
    List<JsonObject> rows(String list, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "uid").equals(str(user, "id"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The entries of a list of the data whose key has this value. */
    JsonArray where(String list, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    /** A new id for a list of the data that never loses items: one past its size. */
    int newId(String list) {
        return data.getAsJsonArray(list).size() + 1;
    }

    /** The page the call's page (from 1; less counts as 1) and num ask for. */
    static <T> List<T> page(List<T> list, JsonObject in) {
        int num = integer(in, "num");
        int from = Math.max(integer(in, "page") - 1, 0) * num;
        List<T> page = new ArrayList<>();
        for (int i = from; i < Math.min(from + num, list.size()); i++) {
            page.add(list.get(i));
        }
        return page;
    }
}
