// Stand-in for the app's API server, which can't be had: every call of network.ApiService goes
// to "ApiHome/ApiAction" (GET query, multipart or JSON POST) and names its action in
// "_ControlName". This plain HTTP server answers those actions on 127.0.0.1 (a free port) from
// the data files in stubs/apistub/data: users, gifts, rooms, posts, topics, offers, voiceoffers, prices, tasks,
// boxes, treasure, lucky (the lucky gifts' pools), calls (past call orders), articles, areas (the names of the
// provinces' and cities' ids, as the app's area list has them), and
// replies.json, which gives each remaining action its reply in the shape of its bean ("$name"
// stands for a data file, "$me" for the signed-in user, "$users" for the others). Actions that
// change something (follow, block, post, comment, like, edit profile, upload, daily sign-in, send
// gift, live rooms (entering, a locked room's password, the mic queue and seats, users put out, the notice, theme,
// mode and start, the board and the host's income), buy a mount, hide a level, notice settings, register, password, privacy switches, bound
// accounts, account deletion, role applications, a counsellor's price, the preference survey,
// device registration, task prizes, donated points, treasure boxes and draws, VIP paid in coins,
// offers and sound offers published, signed up for, commented, awarded and deleted, call orders begun,
// answered, hung up, charged, rated, chatted in and deleted, group calls, call settings, minute packs paid in coins,
// profile visits, album photos one per part, articles deleted, nominal private letters (delivered as chat
// messages), each like's time, reposts, comment likes and deletes, free call tickets used, free gifts sent from
// the backpack, a room's lock and paid lock time, locked seats and chat messages, a mount put into use, a
// third-party user's first profile, a real-name check (certified only by certify(), which only a test calls))
// change the data held in memory; lists (voice actors, searches and the filter's options, ranks by type and period
// and the live ranks' tabs, visitors, likers, the followed feed, offers by status, the guard wall, live columns, a
// room's audience, online count, seat numbers, contribution boards and love god, end-of-call summaries, free tickets)
// are worked out from it and from what the app sent; and what a real server refuses on a
// job's error path (wrong password, unknown account or phone, wrong SMS code, too little balance,
// an expired sign-in) is refused with the code and message the app shows. Uploads are kept and
// served back under /upload/, as are the files of data/upload/ (named "upload/..." in the data), rule pages (GetGoPageRule) under /rule/,
// the real-name check's page under /certify/. Start it, then point the app at it:
//     ApiStubServer stub = ApiStubServer.start(); ApiConfig.baseUrl = stub.url();
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStubServer {

    /** Where the data files are read from, relative to the working directory (the project root). */
    public static final String DATA_DIR = "stubs/apistub/data";
    /** Fields of a user record that are never sent to a client. */
    /** The live room modes a host picks from (LiveSetting, BeginLiveSetting), by AutoID from 1. */
    private static final String[] ROOM_MODES = {"电台", "唱歌", "故事"};
    /** The roles the search filter offers, by RoleID (0 is any). */
    private static final String[] ROLE_TYPES = {"不限", "普通用户", "咨询师", "志愿者", "专家"};
    /** The steps of a blind-date show (BeginBlind .. EndBlind), StepID from 1. */
    private static final String[] BLIND_STEPS = {"嘉宾介绍", "心动选择", "公布心动"};
    private static final String[] PRIVATE = {"Password", "AccountID", "Follows", "Blocks", "SignDays",
            "LastSignDate", "WeChatID", "QQID", "Complaints", "ServiceTime", "Suggestions", "Horses", "NewsNotice", "BlockTimes",
            "TaskPrizes", "LastShareDate", "ScoreLog", "MoneyLog", "BoxWins", "GiftLog"};
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Path dataDir;
    private JsonObject replies;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, Function<Req, JsonObject>> actions = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    /** Starts a server on a free port of 127.0.0.1 with the data of {@link #DATA_DIR}. */
    public static ApiStubServer start() {
        return start(Paths.get(DATA_DIR));
    }

    public static ApiStubServer start(Path dataDir) {
        try {
            return new ApiStubServer(dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in did not start: " + e, e);
        }
    }

    private ApiStubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
        registerActions();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/ApiHome/ApiAction", this::handle);
        http.createContext("/rule/", ex -> {
            String key = ex.getRequestURI().getPath().substring("/rule/".length());
            byte[] body = ("<html><head><meta charset=\"utf-8\"></head><body><h1>" + key.replaceAll("[^A-Za-z]", "")
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        // The page of a real-name check (AlipayAuthentication's url); the check is done by Alipay, not on it.
        http.createContext("/certify/", ex -> {
            byte[] body = "<html><head><meta charset=\"utf-8\"></head><body><h1>实名认证</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.createContext("/upload/", ex -> {
            byte[] body = uploads.get(ex.getRequestURI().getPath());
            // Files the data refers to by a relative "upload/..." path are kept in the data folder's upload/.
            Path stored = dataDir.resolve(ex.getRequestURI().getPath().substring(1));
            if (body == null && Files.isRegularFile(stored)) body = Files.readAllBytes(stored);
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Reads the data files again and forgets every sign-in, SMS code and change made since. */
    public synchronized void reset() {
        data.clear();
        try (java.util.stream.Stream<Path> files = Files.list(dataDir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String name = f.getFileName().toString();
                if (name.endsWith(".json")) {
                    data.put(name.substring(0, name.length() - 5),
                            JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)));
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException("API stand-in data not readable in " + dataDir.toAbsolutePath(), e);
        }
        replies = data.remove("replies").getAsJsonObject();
        tokens.clear();
        smsCodes.clear();
        uploads.clear();
        nextId = 1000;
    }

    /** Base URL for ApiConfig.baseUrl, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of the user's record as the stand-in holds it now (balance, complaints, call hours). */
    public synchronized JsonObject record(String userId) {
        return user(userId).deepCopy();
    }

    /** A copy of the live room as the stand-in holds it now (notice, audience, mic queue and seats). */
    public synchronized JsonObject liveRoom(String liveId) {
        return room(liveId).deepCopy();
    }

    /** The other side's JoinLiveRoom: the user comes into the room's audience. */
    public synchronized void join(String userId, String liveId) {
        set(room(liveId), "Members", userId, true);
    }

    /** The other side's ApplyConnect: the user joins the room's mic queue. */
    public synchronized void applyConnect(String userId, String liveId) {
        set(room(liveId), "Applies", userId, true);
    }

    /** The host's SetUserConnect: the user, waiting or listening, takes her room's first free seat; returns its Index. */
    public synchronized int setUserConnect(String userId, String liveId) {
        Map<String, String> p = new HashMap<>();
        p.put("LiveID", liveId);
        p.put("ToUserID", userId);
        Req req = new Req(p);
        req.me = user(str(room(liveId), "UserID"));
        return actions.get("SetUserConnect").apply(req).getAsJsonObject("Data").getAsJsonObject("OnlyOneData").get("Index").getAsInt();
    }

    /** A copy of a call order as the stand-in holds it now (status, minutes, rating). */
    public synchronized JsonObject callOrder(String orderId) {
        return order(orderId).deepCopy();
    }

    /** The other side's BeginCall: the user starts a call to another on a line (2 network, 3 two-person room); returns the order id. */
    public synchronized String call(String fromId, String toId, int lineType) {
        return str(newOrder(user(fromId), user(toId), lineType), "OrderID");
    }

    /** The last code "sent" by SendPhoneCheckMessage to a phone, as the user would read it off the SMS. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Alipay confirms the person of a real-name check (AlipayAuthentication's certify_id), as only a test may. */
    public synchronized void certify(String certifyId) {
        data.get("certifications").getAsJsonObject().getAsJsonObject(certifyId).addProperty("Certified", true);
    }

    /** Publishes a release of the app, as its makers would: CheckAppVersion answers it, and the package is served for download. */
    public synchronized void publishRelease(String version, String notes, byte[] apk) {
        String path = "upload/release_" + version + ".apk";
        uploads.put("/" + path, apk);
        JsonObject release = new JsonObject();
        release.addProperty("Version", version);
        release.addProperty("VerType", "0");
        release.addProperty("UpdateContent", notes);
        release.addProperty("Size", String.valueOf(apk.length));
        release.addProperty("UpdateUrl", url() + path);
        data.put("release", release);
    }

    public static void main(String[] args) throws Exception {
        ApiStubServer server = start();
        System.out.println("API stand-in at " + server.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply = reply(new Req(readParams(ex)));
        // A relative "upload/..." path in the data is sent as this server's URL of it.
        byte[] body = GSON.toJson(reply).replace("\"upload/", "\"" + url() + "upload/").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers one call; calls are answered one at a time, as they change the same data. */
    private synchronized JsonObject reply(Req req) {
        JsonObject reply;
        try {
            req.me = userByToken(req.get("RegisterCode"));
            Function<Req, JsonObject> action = actions.get(req.ctl);
            if (action != null) {
                reply = action.apply(req);
            } else if (replies.has(req.ctl)) {
                reply = ok(expand(replies.get(req.ctl), req));
            } else {
                reply = fail(-10001, "未知操作: " + req.ctl);
            }
        } catch (RuntimeException e) {
            reply = fail(-10000, "服务器错误: " + e);
        }
        return reply;
    }

    private Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            int b = type.indexOf("boundary=");
            if (type.startsWith("multipart/") && b >= 0) {
                parseMultipart(body, type.substring(b + 9).replace("\"", ""), params);
            } else if (type.startsWith("application/json")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                        .getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                }
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
        }
        return params;
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; a file part is kept and its parameter holds the URL it is served at. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = PART_NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher file = FILE_NAME.matcher(headers);
            String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (file.find()) {
                String path = "upload/" + uploads.size() + "_" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                uploads.put("/" + path, value.getBytes(StandardCharsets.ISO_8859_1));
                text = url() + path;
            }
            params.put(name.group(1), text);
        }
    }

    // ---------------------------------------------------------------- replies

    static final class Req {
        final Map<String, String> p;
        final String ctl;
        JsonObject me;

        Req(Map<String, String> p) {
            this.p = p;
            this.ctl = get("_ControlName");
        }

        String get(String... keys) {
            for (String k : keys) {
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(k) && e.getValue() != null && !e.getValue().isEmpty()) {
                        return e.getValue();
                    }
                }
            }
            return "";
        }

        int num(String key, int dflt) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    private static JsonObject ok(JsonElement payload) {
        return envelope(true, 0, "操作成功", payload);
    }

    private static JsonObject fail(int id, String message) {
        return envelope(false, id, message, JsonNull.INSTANCE);
    }

    private static JsonObject envelope(boolean status, int id, String message, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("ReturnStatus", status);
        o.addProperty("MessageID", id);
        o.addProperty("MessageCN", message);
        o.add("Data", payload == null ? new JsonObject() : payload);
        return o;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("OnlyOneData", items);
        return o;
    }

    private static JsonArray array(JsonElement item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    private static JsonObject one(JsonElement item) {
        JsonObject o = new JsonObject();
        o.add("OnlyOneData", item);
        return o;
    }

    /** Copies a reply template, putting "$name" strings in place of data: $me, $users or a data file. */
    private JsonElement expand(JsonElement t, Req req) {
        if (t.isJsonPrimitive() && t.getAsJsonPrimitive().isString() && t.getAsString().startsWith("$")) {
            String[] path = t.getAsString().substring(1).split("\\.");
            JsonElement d = path[0].equals("me") ? (req.me == null ? new JsonObject() : publicView(req.me))
                    : path[0].equals("users") ? others(req) : data.get(path[0]);
            for (int i = 1; i < path.length && d != null && d.isJsonObject(); i++) d = d.getAsJsonObject().get(path[i]);
            return d == null ? JsonNull.INSTANCE : d.isJsonArray() ? page(d.getAsJsonArray(), req) : d.deepCopy();
        }
        if (t.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) o.add(e.getKey(), expand(e.getValue(), req));
            return o;
        }
        if (t.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) a.add(expand(e, req));
            return a;
        }
        return t.deepCopy();
    }

    /** Pages of PageSize (10 by default); page 0 and 1 are both the first page. */
    private static JsonArray page(JsonArray all, Req req) {
        int size = req.num("PageSize", 10);
        int from = Math.max(0, req.num("PageIndex", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) out.add(all.get(i).deepCopy());
        return out;
    }

    // ---------------------------------------------------------------- users

    private JsonArray users() {
        return data.get("users").getAsJsonArray();
    }

    private JsonObject user(String id) {
        for (JsonElement u : users()) {
            JsonObject o = u.getAsJsonObject();
            if (str(o, "UserID").equals(id) || str(o, "MeterNo").equals(id)) return o;
        }
        return null;
    }

    private JsonObject userByToken(String token) {
        String id = token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static JsonObject publicView(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String k : PRIVATE) o.remove(k);
        return o;
    }

    private static JsonArray ids(JsonObject u, String key) {
        if (!u.has(key)) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }

    private static boolean has(JsonObject u, String key, String id) {
        return u != null && ids(u, key).contains(new JsonPrimitive(id));
    }

    /** Adds or removes id in the user's list; returns whether it is in the list afterwards. */
    private static boolean set(JsonObject u, String key, String id, Boolean on) {
        JsonArray a = ids(u, key);
        JsonPrimitive p = new JsonPrimitive(id);
        boolean now = on != null ? on : !a.contains(p);
        a.remove(p);
        if (now) a.add(p);
        return now;
    }

    /** How many users follow this one. */
    private int fans(String id) {
        int n = 0;
        for (JsonElement e : users()) if (has(e.getAsJsonObject(), "Follows", id)) n++;
        return n;
    }

    /** Every user but me and those I block or who block me. */
    private JsonArray others(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : users()) {
            JsonObject u = e.getAsJsonObject();
            if (req.me != null && (u == req.me || has(req.me, "Blocks", str(u, "UserID"))
                    || has(u, "Blocks", str(req.me, "UserID")))) continue;
            out.add(publicView(u));
        }
        return out;
    }

    /** A list item for user lists; IsFollow typed as the beans of that list declare it. */
    private JsonObject item(JsonObject u, Req req, boolean boolFlags) {
        JsonObject o = publicView(u);
        boolean follow = has(req.me, "Follows", str(u, "UserID"));
        if (boolFlags) {
            o.addProperty("IsFollow", follow);
            o.addProperty("IsVip", dbl(u, "IsVIP") == 1);
        } else {
            o.addProperty("IsFollow", follow ? 1 : 0);
        }
        // A row plays the user's voice card as its media.
        if (u.has("VoiceUrl")) {
            o.addProperty("MediaUrl", str(u, "VoiceUrl"));
            o.addProperty("MediaLength", (int) dbl(u, "VoiceLength"));
        }
        return o;
    }

    /** SearchUserByCondition's conditions: txt in the nickname or tagline (or the id), online (OnlineState 1), free to
     *  take a call (CallState 1: not in one), a host (IsLiveUser 1), the fees and roles picked, the area (AtProvinces,
     *  AtCities) and ages; "0" or none is any. */
    private static boolean meetsConditions(JsonObject u, Req req) {
        String txt = req.get("txt");
        if (!txt.isEmpty() && !str(u, "NickName").contains(txt) && !str(u, "MyTips").contains(txt) && !str(u, "MeterNo").equals(txt)) return false;
        if (req.num("OnlineState", 0) == 1 && !"true".equals(str(u, "IsOnline"))) return false;
        if (req.num("CallState", 0) == 1 && dbl(u, "CallStatus") != 0) return false;
        if (req.num("IsLiveUser", 0) == 1 && dbl(u, "LiveType") <= 0) return false;
        if (req.num("AtProvinces", 0) > 0 && req.num("AtProvinces", 0) != (int) dbl(u, "ProvinceID")) return false;
        if (req.num("AtCities", 0) > 0 && req.num("AtCities", 0) != (int) dbl(u, "CityID")) return false;
        // The options of SearchUserOptionColumn: a fee a minute (its Amount) and a role (RoleID, none a plain user).
        java.util.List<String> fees = java.util.Arrays.asList(req.get("CallCostTypeID").split(","));
        java.util.List<String> roles = java.util.Arrays.asList(req.get("RoleTypeTypeID").split(","));
        if (!fees.contains("") && !fees.contains("0") && !fees.contains(String.valueOf((int) dbl(u, "FeeAmount")))) return false;
        if (!roles.contains("") && !roles.contains("0") && !roles.contains(String.valueOf(Math.max(1, (int) dbl(u, "RoleID"))))) return false;
        int age = (int) dbl(u, "Age");
        return age >= req.num("StartAge", 0) && (req.num("EndAge", 0) <= 0 || age <= req.num("EndAge", 0));
    }

    private static JsonObject option(String typeId, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("TypeID", typeId);
        o.addProperty("Text", text);
        o.addProperty("IsSelect", 0);
        return o;
    }

    private JsonObject needMe(Req req) {
        if (req.me == null) throw new NotSignedIn();
        return req.me;
    }

    private static final class NotSignedIn extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---------------------------------------------------------------- actions

    private void on(String names, Function<Req, JsonObject> action) {
        for (String n : names.split(",")) {
            actions.put(n, req -> {
                try {
                    return action.apply(req);
                } catch (NotSignedIn e) {
                    return fail(-10005, "登录已失效，请重新登录");
                }
            });
        }
    }

    private void registerActions() {
        on("UserLoginByUserName", this::login);
        registerSettingsActions();
        on("IsExistPhoneS", req -> phoneUser(req.get("PhoneNumber")) == null
                ? ok(null) : fail(-10131, "该手机号已注册，请直接登录"));
        // The code goes by SMS; the reply holds only its MD5, which the password-reset window checks typed codes against.
        on("SendPhoneCheckMessage,UserRegisterBegin", req -> {
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(req.get("PhoneNumber"), code);
            System.out.println("[api stand-in] SMS code for " + req.get("PhoneNumber") + ": " + code);
            JsonObject o = new JsonObject();
            o.addProperty("MessageContent", md5(code));
            return ok(o);
        });
        on("IsPhonePhoneMessageRightS,ValidatePhoneAndCode", req -> codeRight(req)
                ? ok(null) : fail(-10132, "验证码错误"));
        on("UserRegisterMain", this::register);
        // The first profile after a WeChat or QQ sign-in is kept on the signed-in user, as the phone register keeps its own.
        on("AfterOtherRegister", req -> {
            JsonObject me = needMe(req);
            if (!req.get("NickName").isEmpty()) me.addProperty("NickName", req.get("NickName"));
            me.addProperty("Sex", req.num("Sex", 0));
            me.addProperty("Password", req.get("PassWord"));
            setBirth(me, req.get("Birthday"));
            setArea(me, req.num("Province", 0), req.num("City", 0));
            JsonObject inviter = req.get("InviteCode").isEmpty() ? null : user(req.get("InviteCode"));
            if (inviter != null) me.addProperty("InviterID", str(inviter, "UserID"));
            if (inviter != null) me.addProperty("InviteTime", now());
            return ok(null);
        });
        on("ReSetPassword", req -> {
            JsonObject u = phoneUser(req.get("PhoneNumber"));
            if (u == null) return fail(-10130, "该手机号未注册");
            if (!codeRight(req)) return fail(-10132, "验证码错误");
            u.addProperty("Password", req.get("NewPassWord"));
            return ok(null);
        });
        on("ChangePassword", req -> {
            JsonObject me = needMe(req);
            if (!str(me, "Password").equals(req.get("OldPassword"))) return fail(-10003, "原密码错误");
            me.addProperty("Password", req.get("NewPassword"));
            return ok(null);
        });
        on("UserLogout", req -> {
            tokens.remove(req.get("RegisterCode"));
            return ok(null);
        });
        on("GetUserBaseInfForApp", req -> ok(publicView(needMe(req))));
        on("GetMyUserInfo", req -> {
            JsonObject o = publicView(needMe(req));
            o.addProperty("canUseScore", (int) dbl(req.me, "CanUseScore"));
            o.addProperty("totalCanUseCash", dbl(req.me, "TotalCanUseCash"));
            o.addProperty("IsMobileOk", str(req.me, "Phone").isEmpty() ? 0 : 1);
            o.addProperty("visitorCount", req.me.has("Visits") ? req.me.getAsJsonObject("Visits").size() : 0);
            o.addProperty("attentionCount", ids(req.me, "Follows").size());
            o.addProperty("fansCount", fans(str(req.me, "UserID")));
            // How many posts, offers, sound offers and articles I have published.
            String[][] counts = {{"posts", "dynamicCount"}, {"offers", "rewardCount"}, {"voiceoffers", "musicRewardCount"}, {"articles", "articleCount"}};
            for (String[] c : counts) {
                int n = 0;
                for (JsonElement e : data.get(c[0]).getAsJsonArray()) if (str(e.getAsJsonObject(), "UserID").equals(str(req.me, "UserID"))) n++;
                o.addProperty(c[1], n);
            }
            return ok(o);
        });
        // GetData's Position picks the list: 1010 (recommended) those online, 1003 those of my province,
        // 1005 specialists (role 4) of the ExpertType asked (6 all), 1009 volunteers (role 3), 1001 (voice actors'
        // 推荐) the popular, those with the most fans first, then the most charm (those with neither left out), 1002 (最新)
        // the latest registered first; others list everyone.
        // SearchUserByCondition keeps those who meet every condition sent (see meetsConditions).
        on("GetData,SearchUserByCondition", req -> {
            JsonArray out = new JsonArray();
            String sex = req.get("Sex");
            String pos = req.ctl.equals("GetData") ? req.get("Position") : "";
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            Map<String, Integer> fans = new HashMap<>();
            for (JsonElement e : users()) for (JsonElement id : ids(e.getAsJsonObject(), "Follows")) fans.merge(id.getAsString(), 1, Integer::sum);
            for (JsonElement e : others(req)) {
                JsonObject u = user(str(e.getAsJsonObject(), "UserID"));
                if (!sex.isEmpty() && !sex.equals("0") && !sex.equals(str(u, "Sex"))) continue;
                if (req.ctl.equals("SearchUserByCondition") && !meetsConditions(u, req)) continue;
                if (pos.equals("1001") && fans.getOrDefault(str(u, "UserID"), 0) == 0 && dbl(u, "UserCharmLevel") <= 0) continue;
                int role = (int) dbl(u, "RoleID");
                if (pos.equals("1009") && role != 3
                        || pos.equals("1010") && !"true".equals(str(u, "IsOnline"))
                        || pos.equals("1005") && (role != 4 || !req.get("ExpertType").equals("6") && !req.get("ExpertType").equals(str(u, "ExpertType")))
                        || pos.equals("1003") && (req.me == null || !str(u, "Province").equals(str(req.me, "Province")))) continue;
                found.add(u);
            }
            if (pos.equals("1001")) found.sort((a, b) -> Double.compare(fans.getOrDefault(str(b, "UserID"), 0) * 100 + dbl(b, "UserCharmLevel"),
                    fans.getOrDefault(str(a, "UserID"), 0) * 100 + dbl(a, "UserCharmLevel")));
            if (pos.equals("1002")) found.sort((a, b) -> str(b, "RegisterTime").compareTo(str(a, "RegisterTime")));
            for (JsonObject u : found) out.add(item(u, req, true));
            return ok(list(page(out, req)));
        });
        // The filter panel's option columns (SearchPositionBean): the fees a minute a user may set (GetFeeAmountEveryMinute),
        // then the roles; TypeID 0 is any.
        on("SearchUserOptionColumn", req -> {
            JsonArray fees = new JsonArray();
            fees.add(option("0", "不限"));
            for (JsonElement e : replies.getAsJsonObject("GetFeeAmountEveryMinute").getAsJsonArray("OnlyOneData")) {
                fees.add(option(str(e.getAsJsonObject(), "Amount"), str(e.getAsJsonObject(), "Msg")));
            }
            JsonArray roles = new JsonArray();
            for (int i = 0; i < ROLE_TYPES.length; i++) roles.add(option(String.valueOf(i), ROLE_TYPES[i]));
            JsonArray columns = new JsonArray();
            for (JsonArray items : new JsonArray[]{fees, roles}) {
                JsonObject c = new JsonObject();
                c.addProperty("Title", items == fees ? "资费" : "用户类型");
                c.addProperty("SelectType", 1);
                c.add("Item", items);
                columns.add(c);
            }
            return ok(list(columns));
        });
        on("SearchByTxt", req -> {
            JsonArray out = new JsonArray();
            String txt = req.get("txt");
            for (JsonElement e : others(req)) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "NickName").contains(txt) || str(u, "UserID").equals(txt) || str(u, "MeterNo").equals(txt)) {
                    JsonObject row = item(user(str(u, "UserID")), req, false);
                    row.addProperty("FansCount", fans(str(u, "UserID")));
                    row.addProperty("IsFan", has(req.me, "Follows", str(u, "UserID")) ? 1 : 0);
                    out.add(row);
                }
            }
            return ok(list(page(out, req)));
        });
        // GetUserRank ranks by RankType over the period of its tab (RankIndex), leaving out those with nothing:
        // 2001 counsellors (role 2) and 2002 specialists (role 4) by the minutes of the calls they took this week (1)
        // or month (2), or by their average rating (3); 2003 users by the gifts they received and 2004 by those they
        // gave, in coins, today (1), this week (2), in all (3; this month for 2004); 2005 hosts by the gifts given in
        // their rooms today, this week, in all; 2006 hosts by the people in their rooms, in the live now (1) or when the last
        // they ended closed (2).
        // Each row says what it is ranked by; RankNum and CurrentValue are mine.
        on("GetUserRank", req -> {
            int type = req.num("RankType", 2004);
            int index = req.num("RankIndex", 1);
            int[] days = type <= 2002 ? new int[]{7, 30, 0} : type == 2004 ? new int[]{1, 7, 30} : new int[]{1, 7, 0};
            int d = days[Math.max(0, Math.min(2, index - 1))];
            String since = d == 0 ? "" : LocalDate.now().minusDays(d - 1) + " 00:00:00";
            Map<String, Double> value = new LinkedHashMap<>();
            Map<String, JsonObject> rooms = new HashMap<>();
            if (type <= 2002) {
                for (JsonElement e : users()) {
                    JsonObject u = e.getAsJsonObject();
                    if (dbl(u, "RoleID") != (type == 2001 ? 2 : 4)) continue;
                    double n = 0;
                    JsonArray rated = reviews(str(u, "UserID"));
                    for (JsonElement c : index == 3 ? rated : data.get("calls").getAsJsonArray()) {
                        JsonObject o = c.getAsJsonObject();
                        if (index == 3) n += dbl(o, "Score") / rated.size();
                        else if (str(o, "ToUserID").equals(str(u, "UserID")) && str(o, "BeginTime").compareTo(since) >= 0) n += dbl(o, "CallMinutes");
                    }
                    value.put(str(u, "UserID"), n);
                }
            } else if (type <= 2004) {
                for (JsonElement e : users()) {
                    for (JsonElement g : ids(e.getAsJsonObject(), "GiftLog")) {
                        JsonObject o = g.getAsJsonObject();
                        if (str(o, "AddTime").compareTo(since) < 0) continue;
                        String who = type == 2003 ? str(e.getAsJsonObject(), "UserID") : str(o, "FromUserID");
                        value.merge(who, giftPrice(str(o, "AutoID")) * dbl(o, "BuyNumber"), Double::sum);
                    }
                }
            } else {
                for (JsonElement r : data.get("rooms").getAsJsonArray()) {
                    JsonObject room = r.getAsJsonObject();
                    double n = 0;
                    if (type == 2005) {
                        for (JsonElement g : ids(room, "Incomes")) {
                            JsonObject o = g.getAsJsonObject();
                            if (str(o, "AddTime").compareTo(since) >= 0) n += dbl(o, "UnitPrice") * dbl(o, "BuyNumber");
                        }
                    } else if (index == 1) {
                        n = str(room, "EndTime").isEmpty() ? ids(room, "Members").size() : 0;
                    } else if (ids(room, "Lives").size() > 0) {
                        n = dbl(ids(room, "Lives").get(ids(room, "Lives").size() - 1).getAsJsonObject(), "Audience");
                    }
                    value.put(str(room, "UserID"), n);
                    rooms.put(str(room, "UserID"), room);
                }
            }
            String[] counts = {"通话%d分钟", "通话%d分钟", "评分%.1f", "收礼%d声币", "送礼%d声币", "直播收礼%d声币", "人气%d"};
            String count = counts[type <= 2002 ? (index == 3 ? 2 : 0) : type - 2000];
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            java.util.List<String> shown = new java.util.ArrayList<>();
            for (JsonElement e : others(req)) shown.add(str(e.getAsJsonObject(), "UserID"));
            if (req.me != null) shown.add(str(req.me, "UserID"));
            for (Map.Entry<String, Double> v : value.entrySet()) {
                JsonObject u = user(v.getKey());
                if (v.getValue() <= 0 || u == null || !shown.contains(str(u, "UserID"))) continue;
                JsonObject o = item(u, req, true);
                o.addProperty("Value", v.getValue());
                // A host's row leads into the room, live while it has not ended.
                if (rooms.containsKey(v.getKey())) {
                    o.add("LiveID", rooms.get(v.getKey()).get("LiveID"));
                    o.addProperty("LiveType", str(rooms.get(v.getKey()), "EndTime").isEmpty() ? 1 : 0);
                }
                o.addProperty("ShowContent", count.contains("%d") ? String.format(count, Math.round(v.getValue())) : String.format(count, v.getValue()));
                rows.add(o);
            }
            rows.sort((a, b) -> Double.compare(dbl(b, "Value"), dbl(a, "Value")));
            JsonArray ranked = new JsonArray();
            String myRank = "未上榜";
            String myValue = "0";
            for (JsonObject o : rows) {
                if (req.me != null && str(o, "UserID").equals(str(req.me, "UserID"))) {
                    myRank = String.valueOf(ranked.size() + 1);
                    myValue = str(o, "ShowContent");
                }
                o.remove("Value");
                ranked.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("Title", new String[]{"咨询师榜", "专家榜", "礼物榜", "神豪榜", "直播收礼榜", "人气榜"}[Math.max(0, Math.min(5, type - 2001))]);
            o.addProperty("RankNum", myRank);
            o.addProperty("CurrentValue", myValue);
            o.add("Data", page(ranked, req));
            return ok(one(o));
        });
        // The live ranks' tabs (RankTextBean), by RankIndex as GetUserRank ranks them: rank1 the hosts' gift rank (2005),
        // rank2 their popularity (2006); each with its period's title and what it ranks by.
        on("LiveRankColumn", req -> {
            String[][][] tabs = {{{"日榜", "按今天直播间收到的礼物排名"}, {"周榜", "按本周直播间收到的礼物排名"}, {"总榜", "按直播间收到的全部礼物排名"}},
                    {{"本期", "按正在直播的房间里的人数排名"}, {"上期", "按上一场直播结束时房间里的人数排名"}}};
            JsonObject o = new JsonObject();
            for (int r = 0; r < tabs.length; r++) {
                JsonArray titles = new JsonArray();
                for (String[] t : tabs[r]) {
                    JsonObject title = new JsonObject();
                    title.addProperty("title", t[0]);
                    title.addProperty("tips", t[1]);
                    titles.add(title);
                }
                o.add("rank" + (r + 1), titles);
            }
            return ok(one(o));
        });
        on("LoadUserInfo,GetLiveUserInfo", req -> {
            JsonObject u = user(req.get("ToUserID", "tometerno", "UserID"));
            if (u == null) return fail(-10020, "用户不存在");
            JsonObject o = item(u, req, false);
            String id = str(u, "UserID");
            // Opening another user's profile is a visit: the visited user keeps how often and when I came last.
            if (req.ctl.equals("LoadUserInfo") && req.me != null && req.me != u) {
                if (!u.has("Visits")) u.add("Visits", new JsonObject());
                JsonObject visits = u.getAsJsonObject("Visits");
                String visitor = str(req.me, "UserID");
                JsonObject visit = visits.has(visitor) ? visits.remove(visitor).getAsJsonObject() : new JsonObject();
                visit.addProperty("TotalCount", (int) dbl(visit, "TotalCount") + 1);
                visit.addProperty("AddTime", now());
                visits.add(visitor, visit);
            }
            o.addProperty("BlackRelation", has(req.me, "Blocks", id) ? 1 : has(u, "Blocks", req.me == null ? "" : str(req.me, "UserID")) ? 2 : 0);
            o.addProperty("AttentionCount", ids(u, "Follows").size());
            o.addProperty("FansCount", fans(id));
            o.addProperty("PhotoCount", ids(u, "PhotoTable").size());
            // The call bar (BtnState) as the user is now: 3 in a call, 4 live (her room's LiveID to go to), 2 offline, else 1.
            JsonObject live = liveRoomOf(u);
            if (live != null) o.add("LiveID", live.get("LiveID"));
            o.addProperty("BtnState", inCall(id) ? 3 : live != null ? 4 : "true".equals(str(u, "IsOnline")) ? 1 : 2);
            // The call hours in short, for the profile to open them by (SetUserServiceTime keeps them).
            if (u.has("ServiceTime") && u.getAsJsonObject("ServiceTime").size() > 0) {
                o.addProperty("FreeTime", "每周" + u.getAsJsonObject("ServiceTime").size() + "天可通话");
            }
            JsonArray rated = reviews(id);
            int stars = 0;
            for (JsonElement e : rated) stars += (int) dbl(e.getAsJsonObject(), "Score");
            o.addProperty("CallEvaluateCount", rated.size());
            o.addProperty("CallAverageEvaluateScore", rated.size() == 0 ? -1 : Math.round((float) stars / rated.size()));
            o.add("ReceiveGift", receivedGifts(u));
            JsonArray guards = new JsonArray();
            for (JsonElement g : guardians(u)) if (guards.size() < 3) guards.add(g);
            o.add("GuardList", guards);
            // MUserBean's lists come as arrays, empty when the user has none.
            for (String k : new String[]{"Accent", "GuardList", "HorseTable", "PhotoTable", "ReceiveGift", "Specialty", "ToneList"}) {
                if (!o.has(k)) o.add(k, new JsonArray());
            }
            return ok(o);
        });
        // My visitors (VisitorHistoryBean), the latest visit first: how often each came and when last.
        on("GetVisitorHistory", req -> {
            JsonObject me = needMe(req);
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            JsonObject visits = me.has("Visits") ? me.getAsJsonObject("Visits") : new JsonObject();
            for (String id : visits.keySet()) {
                JsonObject u = user(id);
                if (u == null) continue;
                JsonObject o = publicView(u);
                o.addProperty("AutoID", Integer.parseInt(id));
                o.add("TotalCount", visits.getAsJsonObject(id).get("TotalCount"));
                o.add("AddTime", visits.getAsJsonObject(id).get("AddTime"));
                o.addProperty("IsFan", has(me, "Follows", id) ? 1 : 0);
                rows.add(o);
            }
            rows.sort((a, b) -> str(b, "AddTime").compareTo(str(a, "AddTime")));
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return ok(list(page(out, req)));
        });
        // Articles (data/articles.json) of the user asked (ToUserID), the newest first, each with its author's name and
        // photo; DelUserArticle deletes one of mine.
        on("LoadUserArticleList", req -> {
            JsonObject u = user(req.get("ToUserID", "UserID"));
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonElement e : data.get("articles").getAsJsonArray()) {
                if (u == null || !str(e.getAsJsonObject(), "UserID").equals(str(u, "UserID"))) continue;
                JsonObject o = e.getAsJsonObject().deepCopy();
                for (String k : new String[]{"NickName", "Sex", "Age", "DataUrl", "SmallDataUrl"}) if (u.has(k)) o.add(k, u.get(k));
                rows.add(o);
            }
            rows.sort((a, b) -> str(b, "AddTime").compareTo(str(a, "AddTime")));
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return ok(list(page(out, req)));
        });
        on("DelUserArticle", req -> {
            JsonObject me = needMe(req);
            for (JsonElement e : data.get("articles").getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "AutoID").equals(req.get("articleid")) && str(a, "UserID").equals(str(me, "UserID"))) {
                    data.get("articles").getAsJsonArray().remove(e);
                    return envelope(true, 0, "删除成功", new JsonObject());
                }
            }
            return fail(-10025, "文章不存在");
        });
        // With a room's LiveID (asking its host for the password), the room's host.
        on("GetUserInfo", req -> {
            JsonObject room = room(req.get("LiveID"));
            JsonObject u = room != null ? user(str(room, "UserID")) : user(req.get("ToUserID", "UserID"));
            return u == null ? fail(-10020, "用户不存在") : ok(one(publicView(u)));
        });
        on("SetUserInfo", req -> {
            JsonObject me = needMe(req);
            String[][] texts = {{"nick", "NickName"}, {"introduce", "MyTips"}, {"job", "Job"}};
            for (String[] f : texts) if (!req.get(f[0]).isEmpty()) me.addProperty(f[1], req.get(f[0]));
            String[][] numbers = {{"income", "MonthSalary"}, {"height", "Height"}, {"emotionstate", "EmotionState"},
                    {"education", "EducateID"}};
            for (String[] f : numbers) if (!req.get(f[0]).isEmpty()) me.addProperty(f[1], req.num(f[0], 0));
            String[] area = req.get("area").split(",");
            if (area.length == 2) setArea(me, Integer.parseInt(area[0].trim()), Integer.parseInt(area[1].trim()));
            String birth = req.get("birth");
            if (!birth.isEmpty()) setBirth(me, birth);
            return ok(null);
        });
        on("SetUserInfoByType", req -> {
            needMe(req).addProperty("Sex", req.num("Sex", 0));
            return ok(null);
        });
        on("SetUserFile", req -> {
            JsonObject me = needMe(req);
            String url = req.get("image", "file", "video");
            if (req.num("type", 1) == 1) {
                me.addProperty("DataUrl", url);
                me.addProperty("SmallDataUrl", url);
            } else {
                // The album (FileType 0 a photo, 1 a video): a video (type 3) with its thumbnail (image), or one photo
                // for each part of a batch (image0 .. imageN, or image).
                for (Map.Entry<String, String> part : req.p.entrySet()) {
                    boolean video = req.num("type", 2) == 3;
                    if (video ? !part.getKey().equals("video") : !part.getKey().matches("image\\d*")) continue;
                    JsonObject photo = new JsonObject();
                    photo.addProperty("AutoID", Integer.parseInt(newId()));
                    photo.addProperty(video ? "MediaUrl" : "ImageUrl", part.getValue());
                    photo.addProperty("SmallImageUrl", video ? req.get("image") : part.getValue());
                    photo.addProperty("FileType", video ? 1 : 0);
                    ids(me, "PhotoTable").add(photo);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("DataUrl", url);
            return ok(o);
        });
        // The latest published release; none yet answers an empty one (the installed app is the latest).
        on("CheckAppVersion", req -> ok(data.containsKey("release") ? data.get("release").deepCopy() : new JsonObject()));
        on("LoadUserAlbum", req -> {
            JsonObject u = user(req.get("ToUserID", "UserID"));
            return ok(list(u == null ? new JsonArray() : ids(u, "PhotoTable").deepCopy()));
        });
        on("DelUserPhotos", req -> {
            JsonArray photos = ids(needMe(req), "PhotoTable");
            for (String id : req.get("idlist").split(",")) {
                for (JsonElement e : photos.deepCopy()) {
                    if (str(e.getAsJsonObject(), "AutoID").equals(id.trim())) photos.remove(e);
                }
            }
            return ok(null);
        });
        on("AddAttention,CancelOtherAttention,BatchAddAttention", this::follow);
        on("GetUserAttention,GetUserFans,GetPopupFollowUser", req -> {
            JsonObject me = needMe(req);
            String myId = str(me, "UserID");
            JsonArray out = new JsonArray();
            for (JsonElement e : others(req)) {
                JsonObject u = user(str(e.getAsJsonObject(), "UserID"));
                boolean follows = has(me, "Follows", str(u, "UserID"));
                boolean fan = has(u, "Follows", myId);
                if (req.ctl.equals("GetUserAttention") ? follows : req.ctl.equals("GetUserFans") ? fan : !follows) {
                    out.add(item(u, req, true));
                }
            }
            return ok(list(page(out, req)));
        });
        on("AddBlackUser", req -> {
            String to = req.get("ToUserID");
            if (user(to) == null) return fail(-10020, "用户不存在");
            JsonObject me = needMe(req);
            String type = req.get("Type");
            boolean blocked = set(me, "Blocks", to, type.isEmpty() ? null : !type.equals("0") && !type.equals("2"));
            if (blocked) set(me, "Follows", to, false);
            // When each user was blocked, which the blacklist shows.
            if (!me.has("BlockTimes")) me.add("BlockTimes", new JsonObject());
            me.getAsJsonObject("BlockTimes").addProperty(to, blocked ? now() : "");
            return envelope(true, 0, blocked ? "已加入黑名单" : "已移出黑名单", new JsonObject());
        });
        on("GetUserBlackList", req -> {
            JsonArray out = new JsonArray();
            JsonObject me = needMe(req);
            for (JsonElement id : ids(me, "Blocks")) {
                JsonObject u = user(id.getAsString());
                if (u == null) continue;
                JsonObject o = publicView(u);
                o.addProperty("AddTime", me.has("BlockTimes") ? str(me.getAsJsonObject("BlockTimes"), id.getAsString()) : "");
                out.add(o);
            }
            return ok(list(page(out, req)));
        });
        on("GetUserSignInfo", req -> ok(signInfo(needMe(req))));
        on("UserSignIn", req -> {
            JsonObject me = needMe(req);
            String today = LocalDate.now().toString();
            if (today.equals(str(me, "LastSignDate"))) return fail(-10140, "今天已经签到过了");
            boolean running = LocalDate.now().minusDays(1).toString().equals(str(me, "LastSignDate"));
            int days = running ? (int) dbl(me, "SignDays") % 7 + 1 : 1;
            me.addProperty("SignDays", days);
            me.addProperty("LastSignDate", today);
            int score = signScore(days);
            addScore(me, score, "每日签到");
            return envelope(true, 0, "签到成功，获得" + score + "积分", signInfo(me));
        });
        // Tasks (tasks.json): a novice task is done once the user's field it names is filled, a daily one once
        // that date field reads today; each prize is paid once (a daily one once a day), a novice task then leaves the list.
        on("MyTask", req -> {
            JsonObject me = needMe(req);
            JsonObject o = new JsonObject();
            o.add("NoviceTaskList", tasks(me, "Novice"));
            o.add("DailyTaskList", tasks(me, "Daily"));
            return ok(one(o));
        });
        on("GetTaskPrize", req -> {
            JsonObject me = needMe(req);
            String kind = req.num("type", 0) == 1 ? "Novice" : "Daily";
            for (JsonElement e : data.get("tasks").getAsJsonObject().getAsJsonArray(kind)) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "AutoID").equals(req.get("id"))) continue;
                int result = taskResult(me, t, kind);
                if (result == 0) return fail(-10150, "任务还未完成");
                if (result == 2) return fail(-10151, "奖励已经领取过了");
                ids(me, "TaskPrizes").add(taskKey(t, kind));
                addScore(me, (int) dbl(t, "Score"), "任务奖励：" + str(t, "TaskName"));
                return envelope(true, 0, "领取成功，获得" + (int) dbl(t, "Score") + "积分", new JsonObject());
            }
            return fail(-10152, "任务不存在");
        });
        on("ShareCallBack", req -> {
            needMe(req).addProperty("LastShareDate", LocalDate.now().toString());
            // A shared offer (type 6) or sound offer (7) counts the share.
            JsonObject shared = req.get("type").equals("6") ? offer("offers", req.get("id"))
                    : req.get("type").equals("7") ? offer("voiceoffers", req.get("id")) : null;
            if (shared != null) shared.addProperty("ShareCount", (int) dbl(shared, "ShareCount") + 1);
            // A shared post (type 1) is a repost, which its author sees under 转发我的.
            JsonObject post = req.get("type").equals("1") ? postById(req.get("id")) : null;
            if (post != null) {
                JsonObject r = new JsonObject();
                r.addProperty("AutoID", Integer.parseInt(newId()));
                r.addProperty("UserID", str(req.me, "UserID"));
                r.addProperty("AddTime", now());
                ids(post, "Reposts").add(r);
            }
            return ok(new JsonObject());
        });
        // Points and coins: every change is kept in the user's ScoreLog / MoneyLog, newest first.
        on("GetScoreDetail", req -> {
            JsonObject me = needMe(req);
            JsonObject o = new JsonObject();
            o.addProperty("CanUseScore", (int) dbl(me, "CanUseScore"));
            o.add("ScoreChangeList", page(ids(me, "ScoreLog"), req));
            return ok(o);
        });
        on("GetUserMoneyDetail", req -> ok(list(page(ids(needMe(req), "MoneyLog"), req))));
        // Donating points: the giver pays 1 coin for every 1000 points, which the receiver gets.
        on("SendScore", req -> {
            JsonObject me = needMe(req);
            JsonObject to = user(req.get("tometerno"));
            if (to == null) return fail(-10020, "用户不存在");
            if (to == me) return fail(-10160, "积分不能赠送给自己");
            int score = req.num("score", 0);
            if (score < 10) return fail(-10161, "至少赠送10积分");
            double cost = score / 1000.0;
            if (cost > dbl(me, "TotalCanUseCash")) return fail(-10331, "余额不足，请先充值");
            addCash(me, -cost, "赠送" + str(to, "NickName") + score + "积分");
            addScore(to, score, str(me, "NickName") + "赠送");
            JsonObject o = new JsonObject();
            o.addProperty("TotalCanUseCash", dbl(me, "TotalCanUseCash"));
            return envelope(true, 0, "赠送成功", o);
        });
        // Invitations: one who registered with my invite code (my number) keeps me as InviterID; what I
        // earned from each invitee is summed in its RebateMoney. The texts shown around them come from replies.json.
        on("GetInviteRewardInfo", req -> {
            JsonObject me = needMe(req);
            JsonObject o = expand(replies.get(req.ctl), req).getAsJsonObject();
            o.addProperty("InviteCode", str(me, "MeterNo"));
            o.addProperty("SpreadUserCount", String.valueOf(invitees(me).size()));
            o.addProperty("SpreadIncome", String.valueOf(rebates(me)));
            o.addProperty("GetCanUseCash", String.valueOf(dbl(me, "TotalCanUseCash")));
            JsonArray flow = new JsonArray();
            for (JsonElement e : users()) {
                JsonObject by = user(str(e.getAsJsonObject(), "InviterID"));
                if (by == null || dbl(e.getAsJsonObject(), "RebateMoney") == 0) continue;
                JsonObject f = new JsonObject();
                f.addProperty("NickName", str(by, "NickName"));
                f.addProperty("SmallDataUrl", str(by, "SmallDataUrl"));
                f.addProperty("RewardType", "1");
                f.addProperty("Value", String.valueOf(dbl(e.getAsJsonObject(), "RebateMoney")));
                flow.add(f);
            }
            o.add("FlowData", flow);
            return ok(o);
        });
        on("GetRecommendRewardInfo", req -> {
            JsonObject me = needMe(req);
            JsonObject o = expand(replies.get(req.ctl), req).getAsJsonObject();
            o.addProperty("SpreadUserCount", invitees(me).size());
            o.addProperty("SpreadIncome", String.valueOf(rebates(me)));
            return ok(o);
        });
        // Inviters ranked by what they earned from their invitees, most first.
        on("GetRebateRankList", req -> {
            JsonObject me = needMe(req);
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonElement e : users()) {
                JsonObject u = e.getAsJsonObject();
                if (invitees(u).size() == 0) continue;
                JsonObject r = new JsonObject();
                for (String k : new String[] {"UserID", "NickName", "DataUrl", "SmallDataUrl", "Sex"}) r.addProperty(k, str(u, k));
                r.addProperty("InviteCount", String.valueOf(invitees(u).size()));
                r.addProperty("RebateMoney", String.valueOf(rebates(u)));
                rows.add(r);
            }
            rows.sort((a, b) -> Double.compare(dbl(b, "RebateMoney"), dbl(a, "RebateMoney")));
            JsonObject o = new JsonObject();
            JsonArray rank = new JsonArray();
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("R_Number", i + 1);
                rank.add(rows.get(i));
                if (str(rows.get(i), "UserID").equals(str(me, "UserID"))) {
                    for (Map.Entry<String, JsonElement> e : rows.get(i).entrySet()) o.add(e.getKey(), e.getValue());
                }
            }
            o.add("RankData", rank);
            return ok(o);
        });
        // My invitees (type 2) or those I earned from (type 1).
        on("GetUserInviteInfo", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : invitees(needMe(req))) {
                JsonObject u = e.getAsJsonObject();
                if (req.num("type", 2) == 1 && dbl(u, "RebateMoney") == 0) continue;
                JsonObject r = new JsonObject();
                for (String k : new String[] {"UserID", "NickName", "DataUrl", "SmallDataUrl", "Sex"}) r.addProperty(k, str(u, k));
                r.addProperty("AutoID", str(u, "UserID"));
                r.addProperty("AddTime", str(u, "InviteTime"));
                r.addProperty("RebateMoney", String.valueOf(dbl(u, "RebateMoney")));
                out.add(r);
            }
            return ok(list(page(out, req)));
        });
        // Treasure boxes (boxes.json): each opening costs coins or points and pays one prize drawn at random,
        // kept in the user's BoxWins, newest first.
        on("GetBoxActivityInfo", req -> {
            JsonObject me = needMe(req);
            JsonObject box = data.get("boxes").getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[] {"BatchID", "UseMb", "UseScore", "FirstPoint", "SecondPoint", "Introduce"}) o.add(k, box.get(k));
            o.addProperty("Status", 1);
            o.addProperty("TimeInterval", 0);
            o.addProperty("MyMb", dbl(me, "TotalCanUseCash"));
            o.addProperty("MyScore", (int) dbl(me, "CanUseScore"));
            o.addProperty("IsSign", LocalDate.now().toString().equals(str(me, "LastSignDate")) ? 1 : 0);
            o.addProperty("IsShare", LocalDate.now().toString().equals(str(me, "LastShareDate")) ? 1 : 0);
            o.add("PrizeInfo", box.get("Prizes").deepCopy());
            JsonArray all = new JsonArray();
            for (JsonElement e : users()) {
                for (JsonElement w : ids(e.getAsJsonObject(), "BoxWins")) {
                    JsonObject r = w.getAsJsonObject().deepCopy();
                    r.addProperty("NickName", str(e.getAsJsonObject(), "NickName"));
                    r.addProperty("DataUrl", str(e.getAsJsonObject(), "DataUrl"));
                    all.add(r);
                }
            }
            o.add("UserWinRecord", all);
            o.add("MyWinRecord", ids(me, "BoxWins").deepCopy());
            o.addProperty("MyWinRecordCount", ids(me, "BoxWins").size());
            return ok(o);
        });
        on("OpenBox", req -> {
            JsonObject me = needMe(req);
            JsonObject box = data.get("boxes").getAsJsonObject();
            if (!str(box, "BatchID").equals(req.get("batchid"))) return fail(-10180, "活动已结束");
            boolean byScore = req.num("usescore", 0) == 1;
            JsonObject o = new JsonObject();
            if (byScore ? dbl(me, "CanUseScore") < dbl(box, "UseScore") : dbl(me, "TotalCanUseCash") < dbl(box, "UseMb")) {
                o.addProperty("type", 3);
                return ok(o);
            }
            if (byScore) addScore(me, -(int) dbl(box, "UseScore"), "开宝箱");
            else addCash(me, -dbl(box, "UseMb"), "开宝箱");
            JsonArray prizes = box.getAsJsonArray("Prizes");
            JsonObject prize = prizes.get(random.nextInt(prizes.size())).getAsJsonObject();
            if (dbl(prize, "Score") > 0) addScore(me, (int) dbl(prize, "Score"), "宝箱奖品");
            if (dbl(prize, "Cash") > 0) addCash(me, dbl(prize, "Cash"), "宝箱奖品");
            JsonObject win = new JsonObject();
            win.add("PrizeName", prize.get("PrizeName"));
            win.add("PrizeUrl", prize.get("PrizeUrl"));
            win.addProperty("PrizePrice", dbl(prize, "PrizePrice"));
            win.addProperty("AddTime", now());
            prepend(me, "BoxWins", win);
            o.addProperty("type", 4);
            o.addProperty("msg", "恭喜你获得" + str(prize, "PrizeName"));
            return ok(o);
        });
        on("GetMyWinInfoByPage", req -> ok(list(page(ids(needMe(req), "BoxWins"), req))));
        // Lucky treasure (treasure.json): each draw costs coins that go into the pool and gives a number from 00
        // to 99; the one whose number is the lucky number wins the pool, and a new round starts from Base.
        on("GetLuckyTreasureInfo", req -> {
            JsonObject me = needMe(req);
            JsonObject t = data.get("treasure").getAsJsonObject();
            JsonObject o = treasureState();
            String[] keys = {"First", "Second", "Third"};
            for (int i = 0; i < keys.length; i++) {
                JsonObject type = t.getAsJsonArray("Types").get(i).getAsJsonObject();
                o.addProperty(keys[i] + "Type", (int) dbl(type, "Count"));
                o.addProperty(keys[i] + "MB", String.valueOf((int) dbl(type, "Price")));
            }
            o.add("LuckyNumber", t.get("LuckyNumber"));
            o.add("Introduce", t.get("Introduce"));
            o.add("Rule", t.get("Rule").deepCopy());
            JsonArray joins = new JsonArray(), mine = new JsonArray(), wins = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("Joins")) {
                JsonObject j = e.getAsJsonObject(), u = user(str(j, "UserID"));
                JsonObject r = new JsonObject();
                r.addProperty("NickName", str(u, "NickName"));
                r.addProperty("DataUrl", str(u, "DataUrl"));
                r.addProperty("LuckDrawCount", str(j, "Count"));
                joins.add(r);
                if (u != me) continue;
                JsonObject m = new JsonObject();
                m.add("AddTime", j.get("AddTime"));
                m.addProperty("COUNT", (int) dbl(j, "Count"));
                m.add("LuckyNumber", j.get("Numbers"));
                m.addProperty("WinMoney", String.valueOf(dbl(j, "WinMoney")));
                m.addProperty("IsWin", dbl(j, "WinMoney") > 0);
                mine.add(m);
            }
            for (JsonElement e : t.getAsJsonArray("Wins")) {
                JsonObject w = e.getAsJsonObject(), u = user(str(w, "UserID"));
                JsonObject r = new JsonObject();
                r.addProperty("NickName", str(u, "NickName"));
                r.addProperty("DataUrl", str(u, "DataUrl"));
                r.add("WinMoney", w.get("WinMoney"));
                r.add("AddTime", w.get("AddTime"));
                wins.add(r);
            }
            o.add("ConsumeRecord", joins);
            o.add("MyConsumeRecord", mine);
            o.add("WinRecord", wins);
            o.add("NewWinRecord", wins.deepCopy());
            o.add("TopConsumeRecord", new JsonArray());
            return ok(o);
        });
        on("RefreshTreasureMoney", req -> ok(treasureState()));
        on("JoinTreasure", req -> {
            JsonObject me = needMe(req);
            JsonObject t = data.get("treasure").getAsJsonObject();
            int type = req.num("type", 0);
            if (type < 1 || type > 3) return fail(-10200, "抽奖类型错误");
            JsonObject kind = t.getAsJsonArray("Types").get(type - 1).getAsJsonObject();
            double price = dbl(kind, "Price");
            JsonObject o = new JsonObject();
            o.addProperty("TreasureGiftName", "幸运宝藏");
            o.add("TreasureRecord", new JsonArray());
            if (price > dbl(me, "TotalCanUseCash")) {
                o.addProperty("Status", 1);
                return ok(o);
            }
            addCash(me, -price, "幸运宝藏抽奖");
            double pool = dbl(t, "Pool") + price;
            StringBuilder numbers = new StringBuilder();
            boolean win = false;
            for (int i = 0; i < (int) dbl(kind, "Count"); i++) {
                String n = String.format("%02d", random.nextInt(100));
                win |= n.equals(str(t, "LuckyNumber"));
                numbers.append(i == 0 ? "" : ",").append(n);
                JsonObject r = new JsonObject();
                r.addProperty("AddTime", now());
                r.addProperty("IsWin", n.equals(str(t, "LuckyNumber")));
                r.addProperty("TheNumber", n);
                o.getAsJsonArray("TreasureRecord").add(r);
            }
            JsonObject join = new JsonObject();
            join.add("UserID", me.get("UserID"));
            join.addProperty("Count", (int) dbl(kind, "Count"));
            join.addProperty("Numbers", numbers.toString());
            join.addProperty("WinMoney", win ? pool : 0);
            join.addProperty("AddTime", now());
            prepend(t, "Joins", join);
            if (win) {
                addCash(me, pool, "幸运宝藏中奖");
                JsonObject w = new JsonObject();
                w.add("UserID", me.get("UserID"));
                w.addProperty("WinMoney", pool);
                w.addProperty("AddTime", now());
                prepend(t, "Wins", w);
                t.addProperty("LuckyNumber", String.format("%02d", random.nextInt(100)));
            }
            t.addProperty("Pool", win ? dbl(t, "Base") : pool);
            o.addProperty("Status", win ? 4 : 3);
            o.addProperty("WinMoney", String.valueOf(win ? pool : 0));
            return ok(o);
        });
        // The wall's lucky tab (type 1): who won the lucky treasure or a box prize, newest first; the gift (0) and guard (3) tabs below.
        on("GetBulletinWallList", req -> {
            if (req.get("type").equals("0")) return ok(giftWall(req));
            if (req.get("type").equals("3")) return ok(guardWall(req));
            if (!req.get("type").equals("1")) return ok(expand(replies.get(req.ctl), req));
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonElement e : data.get("treasure").getAsJsonObject().getAsJsonArray("Wins")) {
                JsonObject w = e.getAsJsonObject();
                rows.add(luckyRow(user(str(w, "UserID")), 1, "幸运宝藏", dbl(w, "WinMoney") + "声币", str(w, "AddTime")));
            }
            for (JsonElement u : users()) {
                for (JsonElement e : ids(u.getAsJsonObject(), "BoxWins")) {
                    JsonObject w = e.getAsJsonObject();
                    rows.add(luckyRow(u.getAsJsonObject(), 2, str(w, "PrizeName"), str(w, "PrizeName"), str(w, "AddTime")));
                }
            }
            rows.sort((a, b) -> str(b, "AddTime").compareTo(str(a, "AddTime")));
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            JsonObject o = new JsonObject();
            o.add("TopWallInfo", new JsonObject());
            o.add("OnlyOneData", page(out, req));
            return ok(o);
        });
        // The poster: my name, how long I have been here, and the link that registers with my code.
        on("GetInvitePosterInfo", req -> {
            JsonObject me = needMe(req);
            JsonObject o = new JsonObject();
            o.addProperty("NickName", str(me, "NickName"));
            o.addProperty("DataUrl", str(me, "DataUrl"));
            o.addProperty("QRLink", url() + "invite?code=" + str(me, "MeterNo") + "&invitetype=" + req.get("invitetype"));
            String since = str(me, "RegisterTime");
            o.addProperty("RegistMonth", String.valueOf(since.isEmpty() ? 0
                    : java.time.temporal.ChronoUnit.MONTHS.between(LocalDate.parse(since.substring(0, 10)), LocalDate.now())));
            return ok(o);
        });
        on("GetDynamicList,GetDynamicListByTopic,LoadUserDynamicList", req -> {
            JsonArray out = new JsonArray();
            String author = req.ctl.equals("LoadUserDynamicList") ? req.get("ToUserID", "MemberID", "UserID") : "";
            String topic = req.ctl.equals("GetDynamicListByTopic") ? req.get("TopicID") : "";
            JsonArray posts = data.get("posts").getAsJsonArray();
            for (int i = posts.size() - 1; i >= 0; i--) {
                JsonObject p = posts.get(i).getAsJsonObject();
                if (!author.isEmpty() && !author.equals(str(p, "UserID"))) continue;
                if (!topic.isEmpty() && !topic.equals(str(p, "TopicID"))) continue;
                // Type 3 is the 关注 tab: posts of the authors I follow.
                if (req.ctl.equals("GetDynamicList") && req.num("type", 0) == 3 && !has(req.me, "Follows", str(p, "UserID"))) continue;
                JsonObject u = user(str(p, "UserID"));
                if (u == null || req.me != null && u != req.me && (has(req.me, "Blocks", str(u, "UserID")))) continue;
                out.add(post(p, req));
            }
            return ok(list(page(out, req)));
        });
        on("GetDynamicDetail", req -> {
            JsonObject p = postById(req.get("dynamicid"));
            if (p == null) return fail(-10030, "该动态已删除");
            JsonObject o = post(p, req);
            JsonArray praise = new JsonArray();
            for (JsonElement id : ids(p, "Praises")) {
                JsonObject u = user(id.getAsString());
                if (u != null) praise.add(publicView(u));
            }
            o.add("PraiseList", praise);
            return ok(one(o));
        });
        on("GetDynamicComment", req -> {
            JsonObject p = postById(req.get("dynamicid"));
            if (p == null) return fail(-10030, "该动态已删除");
            JsonArray out = new JsonArray();
            for (JsonElement c : ids(p, "Comments")) {
                JsonObject o = c.getAsJsonObject().deepCopy();
                o.addProperty("SayGoodCount", ids(o, "Praises").size());
                o.addProperty("IsSayGood", has(o, "Praises", req.me == null ? "" : str(req.me, "UserID")) ? 1 : 0);
                o.remove("Praises");
                JsonObject u = user(str(o, "UserID"));
                if (u != null) {
                    for (String k : new String[]{"NickName", "DataUrl", "SmallDataUrl", "Sex"}) o.add(k, u.get(k));
                }
                out.add(o);
            }
            return ok(list(page(out, req)));
        });
        on("PublishDynamic", req -> {
            JsonObject me = needMe(req);
            // Type 1 is the voice card: the recording becomes the user's voice intro, not a post.
            if (req.num("type", 0) == 1) {
                me.addProperty("VoiceUrl", req.get("voice"));
                me.addProperty("VoiceLength", req.num("voicelength", 0));
                return ok(null);
            }
            JsonObject p = new JsonObject();
            p.addProperty("AutoID", Integer.parseInt(newId()));
            p.addProperty("UserID", str(me, "UserID"));
            p.addProperty("DynamicContent", req.get("content", "DynamicContent"));
            p.addProperty("MediaUrl", req.get("voice"));
            p.addProperty("MediaLength", req.num("voicelength", 0));
            p.addProperty("TopicID", req.num("TopicID", 0));
            p.addProperty("AddTime", now());
            JsonArray pics = new JsonArray();
            for (Map.Entry<String, String> e : req.p.entrySet()) {
                if (e.getValue().startsWith(url() + "upload/") && !e.getKey().equals("voice")) pics.add(e.getValue());
            }
            p.add("PicList", pics);
            data.get("posts").getAsJsonArray().add(p);
            return ok(null);
        });
        on("DelDynamic", req -> {
            JsonObject p = postById(req.get("dynamicid"));
            if (p == null) return fail(-10030, "该动态已删除");
            if (!str(p, "UserID").equals(str(needMe(req), "UserID"))) return fail(-10031, "只能删除自己的动态");
            data.get("posts").getAsJsonArray().remove(p);
            return ok(null);
        });
        on("CommentDynamic", req -> {
            JsonObject p = postById(req.get("dynamicid"));
            if (p == null) return fail(-10030, "该动态已删除");
            JsonObject me = needMe(req);
            String text = req.get("content");
            String voice = req.get("voice");
            if (text.isEmpty() && voice.isEmpty()) return fail(-10032, "评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("AutoID", Integer.parseInt(newId()));
            c.addProperty("UserID", str(me, "UserID"));
            c.addProperty("UserContent", text);
            c.addProperty("IsVoice", voice.isEmpty() ? 0 : 1);
            c.addProperty("MediaUrl", voice);
            c.addProperty("MediaLength", req.num("voicelength", 0));
            JsonObject to = user(req.get("ToUserID"));
            c.addProperty("ReplyNickName", to == null || to == user(str(p, "UserID")) ? "" : str(to, "NickName"));
            c.addProperty("AddTime", now());
            ids(p, "Comments").add(c);
            return ok(null);
        });
        on("DynamicPraiseOperate", req -> {
            JsonObject p = postById(req.get("dynamicid"));
            if (p == null) return fail(-10030, "该动态已删除");
            String me = str(needMe(req), "UserID");
            if (req.num("type", 1) == 2) {
                for (JsonElement c : ids(p, "Comments")) {
                    if (str(c.getAsJsonObject(), "AutoID").equals(req.get("commentid"))) set(c.getAsJsonObject(), "Praises", me, null);
                }
            } else if (set(p, "Praises", me, null)) {
                // Each like keeps its own time, which the notices of my posts show.
                praiseTimes(p).addProperty(me, now());
            } else {
                praiseTimes(p).remove(me);
            }
            return ok(null);
        });
        // The users who like a post, the latest like first.
        on("GetPraiseList", req -> {
            JsonObject p = postById(req.get("dynamicid"));
            if (p == null) return fail(-10030, "该动态已删除");
            JsonArray out = new JsonArray();
            JsonArray likes = ids(p, "Praises");
            for (int i = likes.size() - 1; i >= 0; i--) {
                JsonObject u = user(likes.get(i).getAsString());
                if (u == null) continue;
                JsonObject o = publicView(u);
                o.addProperty("IsAttention", has(req.me, "Follows", str(u, "UserID")) ? 1 : 0);
                o.addProperty("AddTime", str(praiseTimes(p), str(u, "UserID")));
                out.add(o);
            }
            return ok(list(page(out, req)));
        });
        on("DelDynamicComment", req -> {
            String me = str(needMe(req), "UserID");
            for (JsonElement e : data.get("posts").getAsJsonArray()) {
                JsonObject c = byId(ids(e.getAsJsonObject(), "Comments"), req.get("commentid"));
                if (c == null) continue;
                if (!me.equals(str(c, "UserID")) && !me.equals(str(e.getAsJsonObject(), "UserID"))) return fail(-10033, "只能删除自己的评论");
                ids(e.getAsJsonObject(), "Comments").remove(c);
                return ok(null);
            }
            return fail(-10034, "该评论已删除");
        });
        on("SendGift,SendBackPackGift,SendGiftByLiveConnection", this::sendGift);
        // A lucky gift (lucky.json by AutoID) to a user (ToUserID), or one to each mic user (ToUserIDList), is paid and
        // credited as SendGift does; its price goes into its pool, and once the pool holds Doubling times that price the
        // gift wins it back for its giver (LuckyGiftBean, one a user in AllLuckyGiftBean) and the room hears of the win (3012).
        on("SendLuckGift,SendLuckGiftByLiveConnection", req -> {
            JsonObject me = needMe(req);
            JsonObject lucky = data.get("lucky").getAsJsonObject().getAsJsonObject(req.get("AutoID"));
            JsonObject gift = null;
            for (JsonElement g : data.get("gifts").getAsJsonArray()) {
                if (str(g.getAsJsonObject(), "AutoID").equals(req.get("AutoID"))) gift = g.getAsJsonObject();
            }
            if (lucky == null || gift == null) return fail(-10040, "礼物不存在");
            boolean one = req.ctl.equals("SendLuckGift");
            String[] to = (one ? req.get("ToUserID") : req.get("ToUserIDList")).split(",");
            double price = dbl(gift, "UnitPrice") * Math.max(1, req.num("BuyNum", 1));
            if (price * to.length > dbl(me, "TotalCanUseCash")) return fail(-10331, "余额不足，请先充值");
            JsonArray draws = new JsonArray();
            for (String id : to) {
                req.p.put("ToUserID", id);
                JsonObject sent = sendGift(req);
                if (!sent.get("ReturnStatus").getAsBoolean()) return sent;
                double prize = dbl(lucky, "Doubling") * price;
                double pool = dbl(lucky, "Pool") + price;
                boolean win = pool >= prize;
                lucky.addProperty("Pool", win ? pool - prize : pool);
                String doubling = String.valueOf((int) dbl(lucky, "Doubling"));
                JsonObject draw = new JsonObject();
                draw.addProperty("BuyGoodID", newId());
                draw.addProperty("IsWinning", win ? 1 : 0);
                draw.addProperty("Doubling", win ? doubling : "0");
                draw.addProperty("DoublingTitle", win ? "爆出" + doubling + "倍" : "");
                draw.addProperty("NoticeContent", win ? "恭喜“" + str(me, "NickName") + "”送出" + str(gift, "GoodsName") + "爆出" + doubling + "倍，获得" + prize + "声币" : "");
                draw.addProperty("SenderIncome", String.valueOf(win ? prize : 0));
                draw.addProperty("ToUserID", id);
                if (win) {
                    addCash(me, prize, "幸运礼物中奖");
                    JsonObject room = room(req.get("LiveID"));
                    if (room != null) {
                        JsonObject news = new JsonObject();
                        news.addProperty("luckyGiftRewardMsg", "幸运礼物爆出" + doubling + "倍");
                        news.addProperty("luckyGiftSourceMsg", str(me, "NickName") + "送给" + str(user(id), "NickName") + "的" + str(gift, "GoodsName") + "赢得" + prize + "声币");
                        roomMessage(room, 3012, news);
                    }
                }
                draw.addProperty("MyMoney", dbl(me, "TotalCanUseCash"));
                draws.add(draw);
            }
            if (one) return envelope(true, 0, "赠送成功", draws.get(0));
            JsonObject o = new JsonObject();
            o.addProperty("MyMoney", dbl(me, "TotalCanUseCash"));
            o.add("OnlyOneData", draws);
            return envelope(true, 0, "赠送成功", o);
        });
        on("ShowCallStatus", req -> {
            JsonObject me = needMe(req);
            JsonObject to = user(req.get("ToUserID"));
            if (to == null) return fail(-10020, "用户不存在");
            // CallStatusBean: each line (plain, Net, TwoRoom) costs the callee's fee a minute; the balance buys the minutes.
            double fee = dbl(to, "FeeAmount");
            double money = dbl(me, "TotalCanUseCash");
            JsonObject o = new JsonObject();
            String[][] lines = {{"CallEnale", "CallMoney", "ShowCallMoney", "MaxMinutes", "isRecharge"},
                    {"NetCallEnale", "NetCallMoney", "ShowNetCallMoney", "NetMaxMinutes", "isNetRecharge"},
                    {"TwoRoomEnale", "TwoRoomMoney", "ShowTwoRoomCallMoney", "TwoRoomMaxMinutes", "isTwoRoomRecharge"}};
            for (String[] f : lines) {
                o.addProperty(f[0], true);
                o.addProperty(f[1], fee);
                o.addProperty(f[2], (int) fee + "声币/分钟");
                o.addProperty(f[3], fee > 0 ? (int) (money / fee) : 0);
                o.addProperty(f[4], money < fee);
            }
            o.addProperty("CallDesc", "余额可通话" + (fee > 0 ? (int) (money / fee) : 0) + "分钟");
            // Free call tickets (newcomer welfare) the caller may spend on this call.
            o.addProperty("FreeCount", freeTickets(me, false));
            o.addProperty("ToUserIsMobileOk", !str(to, "Phone").isEmpty());
            o.addProperty("IsOnline", "true".equals(str(to, "IsOnline")));
            o.addProperty("IRelationHe", has(me, "Follows", str(to, "UserID")));
            o.addProperty("HeRelationI", has(to, "Follows", str(me, "UserID")));
            o.addProperty("UserIsVIP", dbl(me, "IsVIP") == 1);
            o.addProperty("ToUserMeterNo", str(to, "MeterNo"));
            o.addProperty("ToUserNickName", str(to, "NickName"));
            o.addProperty("ToUserSmallDataUrl", str(to, "SmallDataUrl"));
            o.addProperty("ToUserSex", (int) dbl(to, "Sex"));
            o.addProperty("ToUserAge", (int) dbl(to, "Age"));
            return ok(one(o));
        });
        on("BeginCall", req -> {
            JsonObject me = needMe(req);
            JsonObject to = user(req.get("ToUserID"));
            if (to == null) return fail(-10020, "用户不存在");
            if (has(to, "Blocks", str(me, "UserID"))) return fail(-10021, "对方已将你拉黑");
            if (req.num("UseFree", 0) != 1 && dbl(me, "TotalCanUseCash") < dbl(to, "FeeAmount")) return fail(-10331, "余额不足，请先充值");
            // A free call needs one of the caller's free call tickets, which it spends once answered.
            if (req.num("UseFree", 0) == 1 && freeTickets(me, false) < 1) return fail(-10333, "没有可用的免费通话券");
            // CallBean: the order, whose id is also the call's voice room.
            JsonObject made = newOrder(me, to, req.num("LineType", 2));
            if (req.num("UseFree", 0) == 1) made.addProperty("UseFree", true);
            JsonObject order = new JsonObject();
            order.addProperty("OrderID", str(made, "OrderID"));
            JsonObject o = one(order);
            o.addProperty("FreeCallTicketCount", freeTickets(me, false));
            return ok(o);
        });
        // Call orders: "calling" until answered (RefreshCallOrder Type 1, which spends a free call's ticket), "talking" until hung up (Type 2 or 3),
        // then "ended" with its minutes charged to the caller, or "missed" if never answered. Type 4 asks if it is live.
        on("RefreshCallOrder", req -> {
            JsonObject o = order(req.get("OrderID"));
            if (o == null) return fail(-10080, "话单不存在");
            boolean live = str(o, "Status").equals("calling") || str(o, "Status").equals("talking");
            int type = req.num("Type", 1);
            if (type == 4 && !live) return fail(-10081, "通话已结束");
            if (type == 1 && str(o, "Status").equals("calling")) {
                if ("true".equals(str(o, "UseFree"))) freeTickets(user(str(o, "FromUserID")), true);
                o.addProperty("Status", "talking");
                o.addProperty("BeginTime", now());
                o.addProperty("Begun", System.currentTimeMillis());
            }
            if ((type == 2 || type == 3) && live) endCall(o);
            JsonObject r = new JsonObject();
            boolean talking = str(o, "Status").equals("talking");
            r.addProperty("IsEnd", talking || str(o, "Status").equals("calling") ? 0 : 1);
            r.addProperty("Minute", talking ? startedMinutes(o) : (int) dbl(o, "CallMinutes"));
            r.addProperty("NoMoney", false);
            return ok(one(r));
        });
        // LineCallBean of a phone-line (callback) order: Result 1 dialling, 2 connected, 3 finished, 4 not answered.
        on("GetTelCallStatus", req -> {
            JsonObject o = order(req.get("orderId"));
            if (o == null) return fail(-10080, "话单不存在");
            String status = str(o, "Status");
            JsonObject r = new JsonObject();
            r.addProperty("Result", status.equals("calling") ? 1 : status.equals("talking") ? 2 : status.equals("ended") ? 3 : 4);
            r.addProperty("Minute", (int) dbl(o, "CallMinutes"));
            r.addProperty("CallTime", str(o, "AddTime"));
            r.addProperty("EndTime", str(o, "EndTime"));
            r.addProperty("TotalMoney", String.valueOf((int) dbl(o, "Cost")));
            r.addProperty("FailDesc", status.equals("missed") ? "对方未接听" : "");
            r.add("RecommandUsers", new JsonArray());
            return ok(one(r));
        });
        on("GetCallUIInfo", req -> {
            JsonObject o = order(req.get("OrderID"));
            return o == null ? fail(-10080, "话单不存在") : ok(one(callInfo(o)));
        });
        // CallFailBean: the order's two sides, why it failed, and online users to call instead.
        on("GetNetCallFailUIInfo", req -> {
            JsonObject o = order(req.get("OrderID"));
            if (o == null) return fail(-10080, "话单不存在");
            JsonObject info = callInfo(o);
            info.addProperty("FailDesc", str(o, "Status").equals("missed") ? "对方暂时无法接听，换个人聊聊吧" : "通话连接失败，请重新拨打");
            info.addProperty("IsFromFree", false);
            JsonArray users = new JsonArray();
            for (JsonElement e : others(req)) {
                JsonObject u = user(str(e.getAsJsonObject(), "UserID"));
                if (!"true".equals(str(u, "IsOnline"))) continue;
                if (!str(u, "UserID").equals(str(o, "FromUserID")) && !str(u, "UserID").equals(str(o, "ToUserID"))) users.add(item(u, req, true));
            }
            info.add("RecommandUsers", users);
            return ok(one(info));
        });
        on("GetUserCallList", req -> {
            String me = str(needMe(req), "UserID");
            JsonArray out = new JsonArray();
            JsonArray calls = data.get("calls").getAsJsonArray();
            for (int i = calls.size() - 1; i >= 0; i--) {
                JsonObject o = calls.get(i).getAsJsonObject();
                boolean mine = str(o, "FromUserID").equals(me);
                if (!mine && !str(o, "ToUserID").equals(me) || has(o, "Hidden", me)) continue;
                if (req.get("Position").equals("3003") && (mine || !str(o, "Status").equals("missed"))) continue;
                JsonObject row = item(user(str(o, mine ? "ToUserID" : "FromUserID")), req, true);
                row.addProperty("OrderID", str(o, "OrderID"));
                row.addProperty("ShowTime", str(o, "AddTime"));
                row.addProperty("ShowTip", str(o, "Status").equals("ended") ? "通话" + (int) dbl(o, "CallMinutes") + "分钟" : "未接通");
                out.add(row);
            }
            return ok(list(page(out, req)));
        });
        on("GetCallOrderDetail", req -> {
            JsonObject o = order(req.get("orderID"));
            if (o == null) return fail(-10080, "话单不存在");
            JsonObject d = new JsonObject();
            for (String side : new String[]{"From", "To"}) {
                JsonObject u = user(str(o, side + "UserID"));
                d.addProperty(side + "UserID", str(u, "UserID"));
                d.addProperty(side + "MeterNo", str(u, "MeterNo"));
                d.addProperty(side + "NickName", str(u, "NickName"));
                d.addProperty(side + "DataUrl", str(u, "SmallDataUrl"));
                d.addProperty(side + "Sex", (int) dbl(u, "Sex"));
                d.addProperty(side + "Age", (int) dbl(u, "Age"));
                d.addProperty(side + "RoleID", (int) dbl(u, "RoleID"));
            }
            for (String k : new String[]{"OrderID", "AddTime", "BeginTime", "EndTime", "CallMinutes", "Score", "Comment", "CommentTime"}) {
                if (o.has(k)) d.add(k, o.get(k).deepCopy());
            }
            d.addProperty("Money", str(o, "Status").equals("ended") ? "消费" + (int) dbl(o, "Cost") + "声币" : "未接通");
            d.addProperty("LineName", new String[]{"", "隐号回拨", "网络语音", "双人房间"}[(int) dbl(o, "LineType")]);
            return ok(one(d));
        });
        // DoubleEndRoomInfo of a two-person room's order: its minutes, cost, times and rating.
        on("GetEndDoubleRoomInfo", req -> {
            JsonObject o = order(req.get("OrderID"));
            if (o == null) return fail(-10080, "话单不存在");
            JsonObject d = new JsonObject();
            d.addProperty("CallMinutes", (int) dbl(o, "CallMinutes"));
            d.addProperty("AddTime", str(o, "AddTime"));
            d.addProperty("EndTime", str(o, "EndTime"));
            d.addProperty("Score", (int) dbl(o, "Score"));
            d.addProperty("Money", str(o, "Status").equals("ended") ? "消费" + (int) dbl(o, "Cost") + "声币" : "未接通");
            return ok(one(d));
        });
        // DoubleRoomNoticeBean: the notice of my live two-person room, from its order: its caller pays the callee's fee a minute.
        on("GetUserDoubleRoomInfo", req -> {
            String me = str(needMe(req), "UserID");
            JsonObject d = new JsonObject();
            for (JsonElement e : data.get("calls").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                boolean live = str(o, "Status").equals("calling") || str(o, "Status").equals("talking");
                if (dbl(o, "LineType") != 3 || !live || !(str(o, "FromUserID").equals(me) || str(o, "ToUserID").equals(me))) continue;
                d.addProperty("NoticeContent", "双人房间由" + str(user(str(o, "FromUserID")), "NickName") + "付费："
                        + (int) dbl(user(str(o, "ToUserID")), "FeeAmount") + "声币/分钟");
            }
            return ok(d);
        });
        // A call record deleted by one of its sides leaves that side's history (Hidden); the other side keeps it.
        on("DelCallOrder", req -> {
            String me = str(needMe(req), "UserID");
            JsonObject o = order(req.get("OrderID"));
            if (o == null || !(str(o, "FromUserID").equals(me) || str(o, "ToUserID").equals(me))) return fail(-10080, "话单不存在");
            set(o, "Hidden", me, true);
            return envelope(true, 0, "删除成功", null);
        });
        // A rating of an ended call by one of its sides: the stars (1 to 5) and the comment are kept on the order.
        on("SetSocreImpre", req -> {
            String me = str(needMe(req), "UserID");
            JsonObject o = order(req.get("orderID"));
            if (o == null || !(str(o, "FromUserID").equals(me) || str(o, "ToUserID").equals(me))) return fail(-10080, "话单不存在");
            int score = req.num("Score", 0);
            if (score < 1 || score > 5) return fail(-10082, "请选择评分");
            o.addProperty("Score", score);
            o.addProperty("Comment", req.get("Comment"));
            o.addProperty("CommentTime", now());
            return envelope(true, 0, "评价成功", new JsonObject());
        });
        // A message sent in a live two-person room by one of its sides is kept on the order (type 3 text, 2 image, 4 video).
        on("DoubleRoomSendMessage", req -> {
            String me = str(needMe(req), "UserID");
            JsonObject o = order(req.get("OrderID"));
            if (o == null || !(str(o, "FromUserID").equals(me) || str(o, "ToUserID").equals(me))) return fail(-10080, "话单不存在");
            if (!str(o, "Status").equals("calling") && !str(o, "Status").equals("talking")) return fail(-10081, "通话已结束");
            JsonObject m = new JsonObject();
            m.addProperty("From", me);
            m.addProperty("Type", req.num("type", 3));
            m.addProperty("Message", req.get("message"));
            m.addProperty("AddTime", now());
            ids(o, "Messages").add(m);
            return ok(null);
        });
        // Group calls: the phone platform rings each callee (CallStatus 2 or 5 takes calls); one order per callee, line 4.
        on("CheckUserCallStatus", req -> {
            JsonObject to = user(req.get("ToUserID"));
            if (to == null) return fail(-10020, "用户不存在");
            if (has(to, "Blocks", str(needMe(req), "UserID"))) return fail(-10021, "对方已将你拉黑");
            int status = (int) dbl(to, "CallStatus");
            return status == 2 || status == 5 ? ok(null) : fail(-10084, "对方当前不可通话");
        });
        on("GetMultiCallFeeAmount", req -> {
            JsonObject me = needMe(req);
            double fee = 0;
            for (String id : req.get("ToUserIDs").split(",")) fee += user(id.trim()) == null ? 0 : dbl(user(id.trim()), "FeeAmount");
            JsonObject o = new JsonObject();
            o.addProperty("MinuteMoney", fee);
            o.addProperty("TotalCanUseCash", dbl(me, "TotalCanUseCash"));
            o.addProperty("CanCallMinutes", fee > 0 ? (int) (dbl(me, "TotalCanUseCash") / fee) : 0);
            o.addProperty("MinCallMinutes", 1);
            o.addProperty("FreeMinutes", 0);
            o.addProperty("TotalIvrMoney", 0);
            return ok(one(o));
        });
        on("BeginMulCall", req -> {
            JsonObject me = needMe(req);
            java.util.List<JsonObject> callees = new java.util.ArrayList<>();
            double fee = 0;
            for (String id : req.get("ToUserIDs").split(",")) {
                JsonObject to = user(id.trim());
                if (to == null) return fail(-10020, "用户不存在");
                callees.add(to);
                fee += dbl(to, "FeeAmount");
            }
            if (callees.size() < 2 || callees.size() > 4) return fail(-10085, "需2-4人才可发起");
            if (dbl(me, "TotalCanUseCash") < fee) return fail(-10331, "余额不足，请先充值");
            JsonArray items = new JsonArray();
            for (JsonObject to : callees) {
                JsonObject i = new JsonObject();
                i.addProperty("OrderID", str(newOrder(me, to, 4), "OrderID"));
                i.addProperty("ToUserID", str(to, "UserID"));
                i.addProperty("ToNickName", str(to, "NickName"));
                i.addProperty("ToMeterNo", str(to, "MeterNo"));
                i.addProperty("ToDataUrl", str(to, "SmallDataUrl"));
                items.add(i);
            }
            JsonObject o = list(items);
            o.addProperty("ShowNumber", "0871-60000000");
            return ok(o);
        });
        // DetailMultiCallBean: State 1 ringing, 2 talking, 3 ended, 4 not answered.
        on("GetMulOrderCallStatus", req -> {
            JsonArray orders = new JsonArray();
            int talking = 0;
            int ended = 0;
            int missed = 0;
            int minutes = 0;
            for (String id : req.get("orderidlist").split(",")) {
                JsonObject o = order(id.trim());
                if (o == null) return fail(-10080, "话单不存在");
                String status = str(o, "Status");
                int state = status.equals("calling") ? 1 : status.equals("talking") ? 2 : status.equals("ended") ? 3 : 4;
                talking += state == 2 ? 1 : 0;
                ended += state == 3 ? 1 : 0;
                missed += state == 4 ? 1 : 0;
                minutes = Math.max(minutes, (int) dbl(o, "CallMinutes"));
                JsonObject i = new JsonObject();
                i.addProperty("ToUserID", str(o, "ToUserID"));
                i.addProperty("Calltime", (int) dbl(o, "CallMinutes"));
                i.addProperty("State", state);
                orders.add(i);
            }
            JsonObject r = new JsonObject();
            r.addProperty("CallingNum", talking);
            r.addProperty("EndCallNum", ended);
            r.addProperty("ErrorCallToNum", missed);
            r.addProperty("TatalCallMin", minutes);
            r.add("OrderList", orders);
            return ok(one(r));
        });
        // Call-answering settings (CallTimePage), kept on the user; the hide switches are the privacy ones.
        on("AnswerSetPage", req -> {
            JsonObject me = needMe(req);
            JsonObject o = new JsonObject();
            o.addProperty("TallType", (int) dbl(me, "TallType"));
            o.addProperty("IsNotDisturb", "true".equals(str(me, "IsNotDisturb")));
            o.addProperty("NotDisturbEndTime", str(me, "NotDisturbEndTime"));
            o.addProperty("IsJoinMulCall", "true".equals(str(me, "IsJoinMulCall")));
            o.addProperty("IsCallingHide", "true".equals(str(me, "IsHideCall")));
            o.addProperty("HiddenVisitStatus", "true".equals(str(me, "IsHideBrowse")));
            o.addProperty("IsActive", false);
            return ok(one(o));
        });
        on("SetUserTallType", req -> {
            needMe(req).addProperty("TallType", req.num("TallType", 0));
            return envelope(true, 0, "设置成功", new JsonObject());
        });
        on("SetUserIsJoinMulCall", req -> {
            needMe(req).addProperty("IsJoinMulCall", "true".equals(req.get("IsEnable")));
            return envelope(true, 0, "设置成功", new JsonObject());
        });
        // Do not disturb lasts 24 hours from when it is turned on.
        on("SetUserIsDisturb", req -> {
            boolean on = "true".equals(req.get("IsEnable"));
            needMe(req).addProperty("IsNotDisturb", on);
            req.me.addProperty("NotDisturbEndTime", on ? LocalDateTime.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) : "");
            return envelope(true, 0, on ? "已开启免打扰" : "已关闭免打扰", new JsonObject());
        });
        // TicketBean: the user's tickets, with the counts of valid call (type 1) and recharge tickets.
        on("GetUserFreeTicketList", req -> {
            JsonArray tickets = ids(needMe(req), "FreeTickets");
            int calls = 0;
            int recharges = 0;
            for (JsonElement e : tickets) {
                if (dbl(e.getAsJsonObject(), "IsValid") != 1) continue;
                if (dbl(e.getAsJsonObject(), "TicketType") == 1) calls++;
                else recharges++;
            }
            JsonObject o = list(page(tickets, req));
            o.addProperty("FreeCallTicketCount", calls);
            o.addProperty("FreeRechargeTicketCount", recharges);
            return ok(o);
        });
        // FreeTimeBean: the discounted minute packs a user holds (bought with coins by CreateFeeGiftOrder PayType 0).
        on("GetUserFreeCallInfo", req -> {
            JsonObject o = new JsonObject();
            int used = 0;
            int left = 0;
            JsonArray packs = new JsonArray();
            for (JsonElement e : ids(needMe(req), "FreeCalls")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                used += (int) dbl(p, "UsedMinute");
                left += (int) (dbl(p, "TotalMinute") - dbl(p, "UsedMinute"));
                p.addProperty("CanUseMinute", (int) (dbl(p, "TotalMinute") - dbl(p, "UsedMinute")));
                packs.add(p);
            }
            o.addProperty("SumUsedMinute", used);
            o.addProperty("SumCanUseMinute", left);
            o.add("FreeCallInfo", packs);
            return ok(o);
        });
        // A user's gifts lit up (received at least once; Top of them, 0 for all) and those of the shop not yet received.
        on("LoadLightUpGiftList", req -> {
            JsonObject u = user(req.get("ToUserID"));
            if (u == null) return fail(-10020, "用户不存在");
            JsonArray lit = receivedGifts(u);
            JsonArray unlit = new JsonArray();
            for (JsonElement g : data.get("gifts").getAsJsonArray()) {
                boolean got = false;
                for (JsonElement e : lit) got |= str(e.getAsJsonObject(), "AutoID").equals(str(g.getAsJsonObject(), "AutoID"));
                if (!got) unlit.add(g.deepCopy());
            }
            JsonObject o = new JsonObject();
            o.add("IsLightUp", giftGroup(lit, req.num("Top", 0)));
            o.add("NotLightUp", giftGroup(unlit, req.num("Top", 0)));
            return ok(one(o));
        });
        // The gifts a user received, newest first: the gift, its giver, how many and when.
        on("LoadReceiveGiftList", req -> {
            JsonObject u = user(req.get("ToUserID"));
            if (u == null) return fail(-10020, "用户不存在");
            JsonArray log = ids(u, "GiftLog");
            JsonArray out = new JsonArray();
            for (int i = log.size() - 1; i >= 0; i--) {
                JsonObject got = log.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                for (JsonElement g : data.get("gifts").getAsJsonArray()) {
                    if (str(g.getAsJsonObject(), "AutoID").equals(str(got, "AutoID"))) row = g.getAsJsonObject().deepCopy();
                }
                JsonObject from = user(str(got, "FromUserID"));
                for (String k : new String[]{"UserID", "NickName", "MeterNo"}) row.add(k, from.get(k));
                row.add("BuyNumber", got.get("BuyNumber"));
                row.add("AddTime", got.get("AddTime"));
                row.addProperty("GiftTotalPrice", String.valueOf(dbl(row, "UnitPrice") * dbl(got, "BuyNumber")));
                out.add(row);
            }
            return ok(list(page(out, req)));
        });
        // A user's reviews: the ratings callers gave the user's calls, and the share of four or five stars.
        on("GetUserEvaluateList", req -> {
            JsonArray all = reviews(req.get("ToUserID"));
            int good = 0;
            for (JsonElement e : all) if (dbl(e.getAsJsonObject(), "Score") >= 4) good++;
            JsonObject o = new JsonObject();
            o.addProperty("GoodRate", all.size() == 0 ? 0 : good * 100f / all.size());
            o.add("EvaluateList", page(all, req));
            return ok(one(o));
        });
        on("JoinLiveRoom", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            // A locked room lets in its owner and whoever gives its password (pwd).
            boolean owner = req.me != null && str(room, "UserID").equals(str(req.me, "UserID"));
            if (room.get("isPass").getAsBoolean() && !owner && !str(room, "Password").equals(req.get("pwd"))) {
                return fail(-10057, req.get("pwd").isEmpty() ? "该直播间已上锁，请输入密码" : "密码错误，请重新输入");
            }
            if (req.me != null && has(room, "Forbidden", str(req.me, "UserID"))) return fail(-10059, "你已被移出该直播间");
            // LiveDetailBean: the room, its owner's profile, whether I follow the owner, the mic seats.
            JsonObject o = publicView(user(str(room, "UserID")));
            for (Map.Entry<String, JsonElement> e : room.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
            o.remove("Password");
            o.add("IsPass", o.remove("isPass"));
            o.addProperty("IsFans", has(req.me, "Follows", str(room, "UserID")) ? 1 : 0);
            // The owner entering her room (not back from its float) starts its live.
            if (owner && !has(room, "Members", str(req.me, "UserID"))) room.addProperty("BeginTime", now());
            if (req.me != null) set(room, "Members", str(req.me, "UserID"), true);
            o.addProperty("CurrentUser", ids(room, "Members").size());
            o.add("ConnctionList", micUsers(room, "Seats"));
            o.add("ApplyList", micUsers(room, "Applies"));
            o.addProperty("ApplyCount", ids(room, "Applies").size());
            o.addProperty("IsConnectStatus", req.me != null && has(room, "Applies", str(req.me, "UserID")));
            for (Map.Entry<String, JsonElement> e : loveGodBean(room).entrySet()) o.add(e.getKey(), e.getValue());
            // Whether the gifts hold a lucky gift (lucky.json); whether the lucky treasure is open to draws, and its pool.
            boolean lucky = false;
            for (JsonElement g : data.get("gifts").getAsJsonArray()) lucky |= data.get("lucky").getAsJsonObject().has(str(g.getAsJsonObject(), "AutoID"));
            o.addProperty("HaveLuckyGift", lucky ? 1 : 0);
            JsonObject treasure = treasureState();
            o.add("LuckyTreasureStatus", treasure.get("CanClick"));
            o.add("LuckyTreasurePrizeMoney", treasure.get("TotalMoney"));
            // The room's top three givers of the live now; whether I am silenced in its chat (ForbidMsg) and whether it
            // takes pictures (unless its data says not, with the tip why); the mount I have in use, shown as I enter.
            JsonObject gifts = givers(room, false);
            java.util.List<String> top = new java.util.ArrayList<>(gifts.keySet());
            top.sort((a, b) -> Double.compare(dbl(gifts, b), dbl(gifts, a)));
            JsonArray rank = new JsonArray();
            for (String id : top.subList(0, Math.min(3, top.size()))) {
                if (user(id) == null) continue;
                JsonObject giver = new JsonObject();
                giver.add("DataUrl", user(id).get("DataUrl"));
                giver.addProperty("ContributionValue", (int) dbl(gifts, id));
                rank.add(giver);
            }
            o.add("GiftRank", rank);
            o.addProperty("IsForbidMsg", req.me != null && has(room, "ForbidMsg", str(req.me, "UserID")) ? 1 : 0);
            if (!o.has("IsCanSendImg")) o.addProperty("IsCanSendImg", 1);
            for (JsonElement e : req.me == null ? new JsonArray() : ids(req.me, "Horses")) {
                JsonObject h = e.getAsJsonObject();
                if (dbl(h, "IsUse") == 1 && LocalDateTime.parse(str(h, "ExpireTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).isAfter(LocalDateTime.now())) {
                    o.add("HorseID", h.get("AutoID"));
                    o.add("HorseName", h.get("GoodsName"));
                }
            }
            return ok(one(o));
        });
        // The rooms of the live list's column (ID), their passwords kept back: a column of GetLiveColumn
        // with a TagName lists the rooms of that mode, one without (推荐) every room.
        on("GetLiveIndex", req -> {
            String tag = "";
            for (JsonElement c : replies.getAsJsonObject("GetLiveColumn").getAsJsonArray("OnlyOneData")) {
                if (str(c.getAsJsonObject(), "ID").equals(req.get("ID"))) tag = str(c.getAsJsonObject(), "TagName");
            }
            JsonArray out = new JsonArray();
            for (JsonElement r : data.get("rooms").getAsJsonArray()) {
                if (!tag.isEmpty() && !tag.equals(str(r.getAsJsonObject(), "LiveTagName"))) continue;
                JsonObject o = r.getAsJsonObject().deepCopy();
                o.remove("Password");
                o.addProperty("CurrentUser", ids(o, "Members").size());
                out.add(o);
            }
            return ok(list(page(out, req)));
        });
        // A room's audience (Members), mic queue (Applies) and mic seats (Seats: each user's seat number, 1-4), kept on the room.
        on("UserLeveLiveRoom", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            for (String k : new String[]{"Members", "Applies"}) set(room, k, str(needMe(req), "UserID"), false);
            seats(room).remove(str(req.me, "UserID"));
            return ok(null);
        });
        on("ApplyConnect", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            String myId = str(needMe(req), "UserID");
            if (seats(room).has(myId)) return fail(-10052, "您已在麦上");
            set(room, "Applies", myId, true);
            JsonObject o = new JsonObject();
            for (JsonElement e : micUsers(room, "Applies")) if (str(e.getAsJsonObject(), "UserID").equals(myId)) o.add("ConnectUser", e);
            o.addProperty("Index", 0);
            o.addProperty("IsAutoConnect", false);
            return ok(o);
        });
        on("CancelApplyConnect", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            set(room, "Applies", str(needMe(req), "UserID"), false);
            return ok(null);
        });
        on("GetConnectList", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            if (req.num("Status", 0) == 0) {
                // The queue comes ten to a page where a page is asked for, else whole.
                JsonArray applies = micUsers(room, "Applies");
                return ok(list(req.get("PageIndex").isEmpty() ? applies : page(applies, req)));
            }
            // Status -2: the audience the host may invite, who neither wait nor sit on a mic.
            JsonArray out = new JsonArray();
            for (JsonElement e : micUsers(room, "Members")) {
                String id = str(e.getAsJsonObject(), "UserID");
                if (!id.equals(str(room, "UserID")) && !has(room, "Applies", id) && !seats(room).has(id)) out.add(e);
            }
            return ok(list(out));
        });
        on("SetUserConnect", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            if (!str(room, "UserID").equals(str(needMe(req), "UserID"))) return fail(-10053, "只有主播可以操作连麦");
            String id = req.get("ToUserID");
            // A user waiting in the queue, or one in the audience whom the host invites.
            if (!has(room, "Applies", id) && !has(room, "Members", id)) return fail(-10054, "该用户已取消申请");
            // The first seat neither taken nor locked.
            int seat = 1;
            while (seat <= 4 && (seated(room, seat) || ids(room, "LockedPositions").contains(new JsonPrimitive(seat)))) seat++;
            if (seat > 4) return fail(-10055, "麦位已满");
            set(room, "Applies", id, false);
            seats(room).addProperty(id, seat);
            JsonObject o = new JsonObject();
            o.addProperty("Index", seat);
            return envelope(true, 0, "连麦成功", one(o));
        });
        on("DownUserConnect", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            String myId = str(needMe(req), "UserID");
            String id = req.get("ToUserID").isEmpty() ? myId : req.get("ToUserID");
            if (!id.equals(myId) && !str(room, "UserID").equals(myId)) return fail(-10053, "只有主播可以操作连麦");
            seats(room).remove(id);
            return ok(null);
        });
        // The host puts a user out of the room (禁止用户进入直播间): off its audience, queue and seats, and kept out (Forbidden).
        on("LiveForbidUser", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            if (!str(room, "UserID").equals(str(needMe(req), "UserID"))) return fail(-10053, "只有主播可以操作");
            for (String k : new String[]{"Members", "Applies"}) set(room, k, req.get("ToUserID"), false);
            seats(room).remove(req.get("ToUserID"));
            set(room, "Forbidden", req.get("ToUserID"), true);
            return envelope(true, 0, "已踢出房间", null);
        });
        // A guest on a blind-date seat picks another guest on a seat as their heartbeat (Choices: guest -> pick).
        on("ChooseDatingUser", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            String myId = str(needMe(req), "UserID");
            String to = req.get("ToUserID");
            if (!seats(room).has(myId)) return fail(-10060, "上麦的嘉宾才能选择心动对象");
            if (to.equals(myId) || !seats(room).has(to)) return fail(-10061, "请选择麦上的其他嘉宾");
            if (!room.has("Choices")) room.add("Choices", new JsonObject());
            room.getAsJsonObject("Choices").addProperty(myId, to);
            // The room hears the new picks (3016) and, when the picked guest picked me too, the match (3017).
            JsonObject values = new JsonObject();
            values.add("ConnctionList", micUsers(room, "Seats"));
            roomMessage(room, 3016, values);
            if (myId.equals(str(room.getAsJsonObject("Choices"), to))) {
                room.addProperty("MatchQuantity", (int) dbl(room, "MatchQuantity") + 1);
                JsonObject from = user(myId);
                JsonObject other = user(to);
                JsonObject pair = new JsonObject();
                pair.addProperty("effectName", "牵手成功");
                pair.addProperty("fromUserName", str(from, "NickName"));
                pair.addProperty("fromDataUrl", str(from, "DataUrl"));
                pair.addProperty("fromUserSex", (int) dbl(from, "Sex"));
                pair.addProperty("toUserName", str(other, "NickName"));
                pair.addProperty("toDataUrl", str(other, "DataUrl"));
                pair.addProperty("toUserSex", str(other, "Sex"));
                JsonObject hand = new JsonObject();
                hand.add("data", pair);
                hand.addProperty("mainType", 300);
                hand.addProperty("subType", 3017);
                roomMessage(room, 3017, hand);
            }
            return envelope(true, 0, "已选择心动嘉宾", null);
        });
        // The host's blind-date show, kept on the room as LiveDetailBean reads it: its steps (processSteps), the step
        // under way (CurrentStepID, 0 when no show runs) and its round (CurrentRoundID). Next closes the step and opens
        // the following one, AddTime gives the step under way 5 more minutes, Again starts a new round with the
        // guests' picks cleared, End closes the show. Each answers with BlindBeginBean; a mutual pick is a match.
        // While the show runs the seats are the blind date's (WheatPositionType 3), else the plain ones (1); the room
        // hears each step as the chat room's 3015.
        on("BeginBlind,NextBlind,AgainBlind,AddTimeBlind,EndBlind", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            if (!str(room, "UserID").equals(str(needMe(req), "UserID"))) return fail(-10062, "只有主播可以主持相亲");
            int step = (int) dbl(room, "CurrentStepID");
            if (req.ctl.equals("BeginBlind") == step > 0) return fail(-10063, step > 0 ? "相亲已经开始" : "相亲还没有开始");
            JsonArray steps = ids(room, "processSteps");
            String message;
            if (req.ctl.equals("BeginBlind") || req.ctl.equals("AgainBlind")) {
                steps = new JsonArray();
                for (int i = 0; i < BLIND_STEPS.length; i++) {
                    JsonObject s = new JsonObject();
                    s.addProperty("StepID", String.valueOf(i + 1));
                    s.addProperty("StepName", BLIND_STEPS[i]);
                    s.addProperty("Status", i == 0 ? 1 : 0);
                    s.addProperty("DefaultMinute", 5);
                    s.addProperty("BeginTime", i == 0 ? now() : "");
                    s.addProperty("EndTime", "");
                    steps.add(s);
                }
                room.add("processSteps", steps);
                room.addProperty("CurrentStepID", 1);
                room.addProperty("CurrentRoundID", (int) dbl(room, "CurrentRoundID") + 1);
                room.addProperty("WheatPositionType", 3);
                room.remove("Choices");
                message = step > 0 ? "新一轮相亲开始" : "相亲开始";
            } else if (req.ctl.equals("NextBlind")) {
                if (step >= steps.size()) return fail(-10064, "已经是最后一个环节");
                steps.get(step - 1).getAsJsonObject().addProperty("Status", 2);
                steps.get(step - 1).getAsJsonObject().addProperty("EndTime", now());
                steps.get(step).getAsJsonObject().addProperty("Status", 1);
                steps.get(step).getAsJsonObject().addProperty("BeginTime", now());
                room.addProperty("CurrentStepID", step + 1);
                message = "进入" + BLIND_STEPS[step];
            } else if (req.ctl.equals("AddTimeBlind")) {
                JsonObject s = steps.get(step - 1).getAsJsonObject();
                s.addProperty("DefaultMinute", (int) dbl(s, "DefaultMinute") + 5);
                message = "已加时5分钟";
            } else {
                room.remove("processSteps");
                room.addProperty("CurrentStepID", 0);
                room.addProperty("WheatPositionType", 1);
                room.remove("Choices");
                message = "相亲已结束";
            }
            JsonObject picks = room.has("Choices") ? room.getAsJsonObject("Choices") : new JsonObject();
            boolean match = false;
            for (String guest : picks.keySet()) match |= guest.equals(str(picks, str(picks, guest)));
            JsonObject o = new JsonObject();
            o.addProperty("IsMatchSuccess", match);
            o.addProperty("CurrentStepID", (int) dbl(room, "CurrentStepID"));
            o.addProperty("WheatPositionType", (int) dbl(room, "WheatPositionType"));
            o.add("ConnctionList", micUsers(room, "Seats"));
            o.add("ProcessSteps", ids(room, "processSteps").deepCopy());
            roomMessage(room, 3015, o);
            return envelope(true, 0, message, o);
        });
        // LiveGiftRankBean: Type 0 ranks the room's givers by what they gave in the live now (since its BeginTime), 1 by
        // what they gave in all its lives (the room's Incomes), 2 lists its audience, 3 has no pairs.
        on("GetLiveRank", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            int type = req.num("Type", 0);
            JsonObject gifts = givers(room, type == 1);
            java.util.List<String> order = new java.util.ArrayList<>();
            if (type == 2) for (JsonElement e : ids(room, "Members")) order.add(e.getAsString());
            if (type < 2) order.addAll(gifts.keySet());
            if (type < 2) order.sort((a, b) -> Double.compare(dbl(gifts, b), dbl(gifts, a)));
            JsonArray rows = new JsonArray();
            JsonObject mine = new JsonObject();
            for (String id : order) {
                JsonObject u = user(id);
                if (u == null) continue;
                JsonObject row = new JsonObject();
                for (String k : new String[]{"UserID", "NickName", "Sex", "DataUrl", "UserCharmLevel", "UserWealthLevel", "IsVIP"}) row.add(k, u.get(k));
                row.addProperty("R_Number", rows.size() + 1);
                row.addProperty("ContributionValue", (int) dbl(gifts, id));
                row.addProperty("IsLiveUser", id.equals(str(room, "UserID")) ? 1 : 0);
                row.addProperty("IsSeatUser", seats(room).has(id) ? 1 : 0);
                row.addProperty("IsOnLine", has(room, "Members", id) ? 1 : 0);
                rows.add(row);
                if (req.me != null && id.equals(str(req.me, "UserID"))) mine = row.deepCopy();
            }
            JsonObject o = new JsonObject();
            o.add("UserData", mine);
            o.add("RankList", rows);
            return ok(one(o));
        });
        // LiveSettingBean of my room: its theme and cover (passed review), and the room modes, mine selected.
        on("LiveSetting", req -> {
            JsonObject room = myRoom(needMe(req));
            if (room == null) return fail(-10050, "您还没有直播间");
            JsonObject o = new JsonObject();
            o.addProperty("LiveTheme", str(room, "LiveTitle"));
            o.addProperty("LiveThemeState", 1);
            o.addProperty("CoverImage", str(room, "CoverImage"));
            o.addProperty("CoverImageState", 1);
            o.add("LiveHeadList", new JsonArray());
            JsonArray modes = new JsonArray();
            for (int i = 0; i < ROOM_MODES.length; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("AutoID", i + 1);
                m.addProperty("TypeID", i + 1);
                m.addProperty("TypeName", ROOM_MODES[i]);
                m.addProperty("IsSelect", ROOM_MODES[i].equals(str(room, "LiveTagName")) ? 1 : 0);
                modes.add(m);
            }
            o.add("RoomModeList", modes);
            return ok(o);
        });
        // Opens my room with the theme, mode (tagid, an AutoID of LiveSetting's modes) and cover sent.
        on("BeginLiveSetting", req -> {
            JsonObject room = myRoom(needMe(req));
            if (room == null) return fail(-10050, "您还没有直播间");
            int mode = req.num("tagid", 0);
            if (mode < 1 || mode > ROOM_MODES.length) return fail(-10056, "请选择房间类型");
            room.addProperty("LiveTitle", req.get("theme"));
            room.addProperty("LiveTagName", ROOM_MODES[mode - 1]);
            if (!req.get("image").isEmpty()) room.addProperty("CoverImage", req.get("image"));
            room.addProperty("BeginTime", now());
            return ok(null);
        });
        // LiveInComeBean: the gifts given in my room (Incomes), by day, the newest first, and their total.
        on("GetLiveInComeRecord", req -> {
            JsonObject room = myRoom(needMe(req));
            if (room == null) return fail(-10050, "您还没有直播间");
            java.util.List<JsonObject> incomes = new java.util.ArrayList<>();
            for (JsonElement e : ids(room, "Incomes")) incomes.add(e.getAsJsonObject());
            incomes.sort((a, b) -> str(b, "AddTime").compareTo(str(a, "AddTime")));
            Map<String, JsonObject> days = new LinkedHashMap<>();
            double total = 0;
            for (JsonObject in : incomes) {
                double money = dbl(in, "UnitPrice") * dbl(in, "BuyNumber");
                total += money;
                JsonObject day = days.computeIfAbsent(str(in, "AddTime").substring(0, 10), k -> {
                    JsonObject d = new JsonObject();
                    d.addProperty("AddDate", k);
                    d.add("InComeList", new JsonArray());
                    return d;
                });
                day.addProperty("TodayInCome", String.valueOf(dbl(day, "TodayInCome") + money));
                JsonObject row = in.deepCopy();
                row.addProperty("TodayMoney", String.valueOf(money));
                day.getAsJsonArray("InComeList").add(row);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalincome", total);
            JsonArray list = new JsonArray();
            for (JsonObject d : days.values()) list.add(d);
            o.add("InComeDetailList", page(list, req));
            return ok(o);
        });
        // LiveHistoryBean: my room's past lives (Lives), the newest first, each (Type 1) under its week's header row (Type 0)
        // with the week's minutes and days of live; this week's are summed on top. Times go out as "date T time".
        on("GetUserLiveRecord", req -> {
            JsonObject room = myRoom(needMe(req));
            java.util.List<JsonObject> lives = new java.util.ArrayList<>();
            if (room != null) for (JsonElement e : ids(room, "Lives")) lives.add(e.getAsJsonObject());
            lives.sort((a, b) -> str(b, "BeginTime").compareTo(str(a, "BeginTime")));
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            Map<String, JsonObject> weeks = new LinkedHashMap<>();
            Map<String, java.util.Set<String>> weekDays = new HashMap<>();
            JsonArray rows = new JsonArray();
            for (JsonObject live : lives) {
                LocalDateTime begin = LocalDateTime.parse(str(live, "BeginTime"), f);
                int minutes = (int) java.time.Duration.between(begin, LocalDateTime.parse(str(live, "EndTime"), f)).toMinutes();
                LocalDate monday = begin.toLocalDate().with(java.time.DayOfWeek.MONDAY);
                JsonObject week = weeks.computeIfAbsent(monday.toString(), k -> {
                    JsonObject h = new JsonObject();
                    h.addProperty("Type", 0);
                    h.addProperty("WeekSection", monday + "至" + monday.plusDays(6));
                    rows.add(h);
                    return h;
                });
                java.util.Set<String> days = weekDays.computeIfAbsent(monday.toString(), k -> new java.util.HashSet<>());
                days.add(begin.toLocalDate().toString());
                week.addProperty("LiveLong", (int) dbl(week, "LiveLong") + minutes);
                week.addProperty("LiveDay", days.size());
                JsonObject row = new JsonObject();
                row.addProperty("Type", 1);
                row.addProperty("LiveDate", begin.toLocalDate().toString());
                row.addProperty("BeginTime", str(live, "BeginTime").replace(' ', 'T'));
                row.addProperty("EndTime", str(live, "EndTime").replace(' ', 'T'));
                row.addProperty("LiveLong", minutes);
                rows.add(row);
            }
            JsonObject thisWeek = weeks.get(LocalDate.now().with(java.time.DayOfWeek.MONDAY).toString());
            JsonObject o = new JsonObject();
            o.addProperty("CurrentWeekLiveDay", thisWeek == null ? 0 : (int) dbl(thisWeek, "LiveDay"));
            o.addProperty("CurrentWeekLiveMinute", thisWeek == null ? 0 : (int) dbl(thisWeek, "LiveLong"));
            o.add("LiveList", page(rows, req));
            return ok(o);
        });
        // The host closes the room: the live from its BeginTime until now joins the room's past lives (Lives), and she leaves it.
        on("UserLiveClose", req -> {
            JsonObject room = myRoom(needMe(req));
            if (room == null || !str(room, "LiveID").equals(req.get("LiveID"))) return fail(-10053, "只有主播可以关闭直播");
            JsonObject live = new JsonObject();
            live.addProperty("BeginTime", str(room, "BeginTime"));
            live.addProperty("EndTime", now());
            live.addProperty("Audience", ids(room, "Members").size());
            ids(room, "Lives").add(live);
            set(room, "Members", str(req.me, "UserID"), false);
            return envelope(true, 0, "直播已结束", null);
        });
        // LiveOnlineListBean of a room's audience: its owner first, then its members (Members), who sits on a mic.
        on("GetLiveJoinUsers", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            java.util.List<String> ids = new java.util.ArrayList<>();
            ids.add(str(room, "UserID"));
            for (JsonElement e : ids(room, "Members")) if (!ids.contains(e.getAsString())) ids.add(e.getAsString());
            JsonArray out = new JsonArray();
            for (String id : ids) {
                JsonObject u = user(id);
                JsonObject o = new JsonObject();
                for (String k : new String[]{"UserID", "NickName", "Sex", "DataUrl", "Introduce"}) o.add(k, u.get(k));
                boolean own = id.equals(str(room, "UserID"));
                o.addProperty("IsOwn", own ? 1 : 0);
                o.addProperty("IsLiving", own ? 1 : 0);
                o.addProperty("IsVIP", (int) dbl(u, "IsVIP"));
                o.addProperty("IsConnecter", seats(room).has(id) ? 1 : 0);
                out.add(o);
            }
            return ok(list(page(out, req)));
        });
        // A free atmosphere gift (the backpack's 小心心) given to a user (ToUserID) or to the mic users (ToUserIDList):
        // it leaves my backpack and is credited to each receiver as SendGift credits a gift; LiveAtmGiftBean tells how many I keep.
        on("SendAtmGift,SendAtmGiftByLiveConnection", req -> {
            JsonObject me = needMe(req);
            String[] to = (req.ctl.equals("SendAtmGift") ? req.get("ToUserID") : req.get("ToUserIDList")).split(",");
            int count = Math.max(1, req.num("BuyNum", 1));
            if (dbl(me, "AtmGiftCount") < count * to.length) return fail(-10058, "氛围礼物数量不足");
            for (String id : to) if (user(id) == null) return fail(-10020, "用户不存在");
            me.addProperty("AtmGiftCount", (int) dbl(me, "AtmGiftCount") - count * to.length);
            for (String id : to) {
                JsonObject u = user(id);
                u.addProperty("ReceiveGiftCount", (int) dbl(u, "ReceiveGiftCount") + count);
                JsonObject got = new JsonObject();
                got.addProperty("AutoID", 101);
                got.addProperty("FromUserID", str(me, "UserID"));
                got.addProperty("BuyNumber", count);
                got.addProperty("AddTime", now());
                ids(u, "GiftLog").add(got);
            }
            return envelope(true, 0, "赠送成功", one(atmGifts(me)));
        });
        on("GetLiveAtmGiftInfo", req -> ok(one(atmGifts(needMe(req)))));
        on("GetAtmGift", req -> {
            JsonObject me = needMe(req);
            JsonObject state = atmGifts(me);
            if (state.get("FirstAtmGift").getAsInt() == 2 && state.get("SecondAtmGift").getAsInt() != 1) {
                return fail(-10059, state.get("SecondAtmGift").getAsInt() == 2 ? "今天的氛围礼物已领完" : "计时结束后可领取");
            }
            if (state.get("FirstAtmGift").getAsInt() == 1) {
                me.addProperty("AtmFirstTaken", System.currentTimeMillis());
            } else {
                me.addProperty("AtmSecondTaken", true);
            }
            me.addProperty("AtmGiftCount", (int) dbl(me, "AtmGiftCount") + 1);
            // ReceiveAtmGiftBean: how many I hold now, and what the first claim's dialog tells.
            JsonObject o = new JsonObject();
            o.addProperty("AtmGiftCount", (int) dbl(me, "AtmGiftCount"));
            o.addProperty("Message1", "恭喜获得1个氛围礼物");
            o.addProperty("Message2", "礼物已放入背包，快送给喜欢的主播吧");
            return envelope(true, 0, "领取成功", one(o));
        });
        // LiveGiftBackBean: my backpack, where the free atmosphere gifts (GoodsType 4) wait to be given.
        on("GetMyAtmGiftInfo", req -> {
            JsonObject me = needMe(req);
            JsonObject info = atmGifts(me);
            JsonArray pack = new JsonArray();
            if (dbl(me, "AtmGiftCount") > 0) {
                JsonObject gift = new JsonObject();
                gift.addProperty("AutoID", 101);
                gift.addProperty("GoodsName", "小心心");
                gift.addProperty("GoodsType", 4);
                gift.addProperty("GiftAttributes", 1);
                gift.addProperty("UnitPrice", 0);
                gift.addProperty("SmallUrl", "");
                gift.addProperty("giftCount", dbl(me, "AtmGiftCount"));
                pack.add(gift);
            }
            JsonObject o = one(info);
            o.add("BackPackGiftList", pack);
            return ok(o);
        });
        on("SetLiveTheme,LiveModeSetting", req -> {
            JsonObject room = myRoom(needMe(req));
            if (room == null) return fail(-10050, "您还没有直播间");
            if (req.ctl.equals("SetLiveTheme")) {
                room.addProperty("LiveTitle", req.get("theme"));
                return envelope(true, 0, "直播主题已修改", null);
            }
            int mode = req.num("tagid", 0);
            if (mode < 1 || mode > ROOM_MODES.length) return fail(-10056, "请选择房间类型");
            room.addProperty("LiveTagName", ROOM_MODES[mode - 1]);
            return envelope(true, 0, "房间类型已切换", null);
        });
        on("SetLiveAffiche", req -> {
            JsonObject room = myRoom(needMe(req));
            if (room == null) return fail(-10050, "您还没有直播间");
            room.addProperty("LiveAffiche", req.get("LiveAffiche"));
            return envelope(true, 0, "公告设置成功", null);
        });
        // The owner locks her room with a password (pwd), or unlocks it with an empty one; JoinLiveRoom then asks for it.
        on("LiveEncryptOperation", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null || !str(room, "UserID").equals(str(needMe(req), "UserID"))) return fail(-10053, "只有主播可以给房间加锁");
            room.addProperty("isPass", !req.get("pwd").isEmpty());
            room.addProperty("Password", req.get("pwd"));
            return ok(null);
        });
        // LiveRoomLockBean: the paid lock's terms (prices.json LiveEncryp) and what is left of the time bought (EncrypEndTime).
        on("GetLiveEncryp", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            JsonObject terms = data.get("prices").getAsJsonObject().getAsJsonObject("LiveEncryp");
            long left = room.has("EncrypEndTime") ? java.time.Duration.between(LocalDateTime.now(),
                    LocalDateTime.parse(str(room, "EncrypEndTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))).getSeconds() : 0;
            JsonObject o = new JsonObject();
            o.addProperty("IsBuyTerm", left > 0);
            o.addProperty("SurplusSeconds", Math.max(0, left));
            o.add("Detailes", terms.get("Detailes"));
            o.add("BuyPrices", terms.get("Prices"));
            return ok(one(o));
        });
        // Buys lock time (ID, a term of GetLiveEncryp) for my room, paid from my balance at its RealPrice.
        on("BuyLiveEncryp", req -> {
            JsonObject me = needMe(req);
            JsonObject room = room(req.get("LiveID"));
            if (room == null || !str(room, "UserID").equals(str(me, "UserID"))) return fail(-10053, "只有主播可以给房间加锁");
            JsonObject term = null;
            for (JsonElement e : data.get("prices").getAsJsonObject().getAsJsonObject("LiveEncryp").getAsJsonArray("Prices")) {
                if (str(e.getAsJsonObject(), "ID").equals(req.get("ID"))) term = e.getAsJsonObject();
            }
            if (term == null) return fail(-10058, "请选择加锁时长");
            if (dbl(me, "TotalCanUseCash") < dbl(term, "RealPrice")) return fail(-10331, "余额不足，请先充值");
            addCash(me, -dbl(term, "RealPrice"), "直播间加锁" + str(term, "Text"));
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime end = room.has("EncrypEndTime") ? LocalDateTime.parse(str(room, "EncrypEndTime"), f) : LocalDateTime.now();
            if (end.isBefore(LocalDateTime.now())) end = LocalDateTime.now();
            String ends = end.plusHours((long) dbl(term, "Hours")).format(f);
            room.addProperty("EncrypEndTime", ends);
            // The time runs out on the clock the room's chat messages run by (the app's main looper).
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> lockTimeUp(room, ends),
                    java.time.Duration.between(LocalDateTime.now(), LocalDateTime.parse(ends, f)).toMillis());
            return envelope(true, 0, "加锁时长购买成功", null);
        });
        // The owner locks (LockPosition) or unlocks (UnLockPosition) an empty mic seat (Index 1-4); JoinLiveRoom sends LockedPositions.
        on("LockPosition,UnLockPosition", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null || !str(room, "UserID").equals(str(needMe(req), "UserID"))) return fail(-10053, "只有主播可以操作麦位");
            int index = req.num("Index", 0);
            if (index < 1 || index > 4) return fail(-10065, "没有这个麦位");
            if (seated(room, index)) return fail(-10066, "麦位上有人");
            JsonArray locked = ids(room, "LockedPositions");
            locked.remove(new JsonPrimitive(index));
            if (req.ctl.equals("LockPosition")) locked.add(index);
            return envelope(true, 0, req.ctl.equals("LockPosition") ? "麦位已锁定" : "麦位已解锁", null);
        });
        // LoveGodInfoBean of the room's love-god seat (LoveGod: its name, texts and heart gift), as a listener or the host sees
        // it: its holder gave the most of the heart gift in the live now (the first to reach it, of those who gave as many).
        on("GetLiveRoomLoveGod", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            JsonObject god = room.has("LoveGod") ? room.getAsJsonObject("LoveGod") : new JsonObject();
            JsonObject holder = loveGod(room);
            boolean mine = holder != null && req.me != null && str(holder, "UserID").equals(str(req.me, "UserID"));
            JsonObject o = new JsonObject();
            o.addProperty("PopSeatName", holder == null ? str(god, "SeatName") : str(holder, "NickName"));
            o.addProperty("PopIcon", holder == null ? "" : str(holder, "DataUrl"));
            o.addProperty("PopIntroduceTitle", str(god, "IntroduceTitle"));
            o.addProperty("PopIntroduce", str(god, "Introduce"));
            o.addProperty("PopSpecialIntroduce", holder == null ? "" : str(holder, "NickName") + "守护着" + str(room, "NickName") + "的房间");
            o.addProperty("PopBtnMsg", str(god, "BtnMsg"));
            o.addProperty("PopType", mine ? 2 : 1);
            o.addProperty("isAuthor", req.me != null && str(room, "UserID").equals(str(req.me, "UserID")));
            o.addProperty("isOpen", str(room, "EndTime").isEmpty());
            return ok(o);
        });
        // A message said in the room's chat (Message) is kept on the room (Messages) before the chat room carries it.
        on("LiveSendMessge", req -> {
            JsonObject room = room(req.get("LiveID"));
            if (room == null) return fail(-10050, "直播间不存在");
            JsonObject said = new JsonObject();
            said.addProperty("UserID", str(needMe(req), "UserID"));
            said.addProperty("Message", req.get("Message"));
            said.addProperty("AddTime", now());
            ids(room, "Messages").add(said);
            return ok(null);
        });
        on("GetSendMsgRequire", req -> {
            JsonObject u = user(req.get("ToUserID"));
            if (u == null) return fail(-10020, "用户不存在");
            JsonObject me = needMe(req);
            JsonObject o = new JsonObject();
            o.add("Info", item(u, req, true));
            o.addProperty("IsFollow", has(me, "Follows", str(u, "UserID")) ? 1 : 0);
            o.addProperty("IsBlack", has(me, "Blocks", str(u, "UserID")) ? 1 : has(u, "Blocks", str(me, "UserID")) ? 2 : 0);
            o.addProperty("ToRoleID", (int) dbl(u, "RoleID"));
            return ok(o);
        });
        on("SendMsg", req -> {
            JsonObject u = user(req.get("ToUserID"));
            if (u == null) return fail(-10020, "用户不存在");
            JsonObject me = needMe(req);
            if (has(me, "Blocks", str(u, "UserID")) || has(u, "Blocks", str(me, "UserID"))) {
                return fail(-10060, "你们之间存在拉黑关系，无法发送消息");
            }
            JsonObject o = new JsonObject();
            o.addProperty("canUseScore", (int) dbl(me, "CanUseScore"));
            o.addProperty("totalCanUseCash", dbl(me, "TotalCanUseCash"));
            return ok(o);
        });
        on("GetBannerInfo", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : data.get("banners").getAsJsonArray()) {
                if (str(b.getAsJsonObject(), "Position").equals(req.get("AutoID"))) out.add(b.deepCopy());
            }
            return ok(list(out));
        });
        // What a share carries (DymanicSharebean): the owner's page under the stand-in, the content's when one is named.
        on("GetShareInfo", req -> {
            // With no owner named (recommending the app), the sharer's own page is shared.
            JsonObject owner = req.get("OwnerID").isEmpty() ? req.me : user(req.get("OwnerID"));
            if (owner == null) return fail(-10020, "用户不存在");
            String content = req.get("ContentID");
            JsonObject o = new JsonObject();
            o.addProperty("Title", str(owner, "NickName") + "的声音主页");
            o.addProperty("FirstContent", str(owner, "MyTips"));
            o.addProperty("WechatContent", str(owner, "NickName") + "：" + str(owner, "MyTips"));
            o.addProperty("Icon", str(owner, "SmallDataUrl"));
            o.addProperty("Link", url() + "share/" + req.get("ShareType") + "/" + str(owner, "UserID") + (content.isEmpty() ? "" : "/" + content));
            return ok(one(o));
        });
        // Magic wake-up: an SMS of one of the set texts (prices.json "Awaken") to a user's phone, paid from my balance.
        on("GetAwakenList", req -> {
            JsonObject awaken = data.get("prices").getAsJsonObject().getAsJsonObject("Awaken");
            JsonObject o = new JsonObject();
            o.add("Data", awaken.get("Texts").deepCopy());
            o.addProperty("OnceMoney", str(awaken, "OnceMoney"));
            o.addProperty("FreeCount", 0);
            o.addProperty("CanUseCash", String.valueOf(dbl(needMe(req), "TotalCanUseCash")));
            return ok(one(o));
        });
        on("SendAwaken", req -> {
            JsonObject me = needMe(req);
            JsonObject to = user(req.get("ToUserID"));
            if (to == null) return fail(-10020, "用户不存在");
            if (str(to, "Phone").isEmpty()) return fail(-10230, "对方未绑定手机号");
            JsonObject awaken = data.get("prices").getAsJsonObject().getAsJsonObject("Awaken");
            JsonObject text = null;
            for (JsonElement t : awaken.getAsJsonArray("Texts")) if (str(t.getAsJsonObject(), "ID").equals(req.get("CID"))) text = t.getAsJsonObject();
            if (text == null) return fail(-10231, "请选择唤醒内容");
            double cost = dbl(awaken, "OnceMoney");
            if (dbl(me, "TotalCanUseCash") < cost) return fail(-10331, "余额不足，请先充值");
            me.addProperty("TotalCanUseCash", dbl(me, "TotalCanUseCash") - cost);
            JsonObject sms = new JsonObject();
            sms.addProperty("From", str(me, "UserID"));
            sms.addProperty("Content", str(text, "Content"));
            ids(to, "Awakens").add(sms);
            return envelope(true, 0, "唤醒短信已发送", new JsonObject());
        });
        // Nominal private letters: whether the server may greet new users in my name; off until I turn it on.
        on("GetPrivateLetterStatus", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("IsPrivateLetterUser", true);
            o.addProperty("PrivateLetterStatus", "true".equals(str(needMe(req), "PrivateLetterOn")));
            return ok(one(o));
        });
        on("SetPrivateLetterPush", req -> {
            JsonObject me = needMe(req);
            boolean on = !"true".equals(str(me, "PrivateLetterOn"));
            me.addProperty("PrivateLetterOn", on);
            return envelope(true, 0, on ? "已开启名义私信" : "已关闭名义私信", new JsonObject());
        });
        // A nominal private letter: while I have them on, the next letter text greets, in my name, the next user who
        // has had none from me and whom I don't follow; the letter shows in my chat with that user (subType 23).
        on("PushPrivaterLetterToUser", req -> {
            JsonObject me = needMe(req);
            if (!"true".equals(str(me, "PrivateLetterOn"))) return fail(-10240, "名义私信未开启");
            JsonObject to = null;
            for (JsonElement e : others(req)) {
                String id = str(e.getAsJsonObject(), "UserID");
                if (to == null && !has(me, "LettersSent", id) && !has(me, "Follows", id)) to = user(id);
            }
            if (to == null) return fail(-10241, "暂无可推送的用户");
            JsonArray texts = replies.getAsJsonObject("GetPrivateLetterContentConfig").getAsJsonArray("OnlyOneData");
            String text = str(texts.get(ids(me, "LettersSent").size() % texts.size()).getAsJsonObject(), "PushContent");
            set(me, "LettersSent", str(to, "UserID"), true);
            com.hyphenate.chat.EMMessage letter = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.TXT);
            letter.addBody(new com.hyphenate.chat.EMTextMessageBody(text));
            letter.setFrom("t" + str(to, "MeterNo"));
            letter.setAttribute("mainType", 400);
            letter.setAttribute("subType", 23);
            // HXUserInfo of the chat: the other side is the greeted user.
            JsonObject users = new JsonObject();
            users.addProperty("fromNum", str(to, "MeterNo"));
            users.addProperty("fromNick", str(to, "NickName"));
            users.addProperty("fromImg", str(to, "SmallDataUrl"));
            users.addProperty("toNum", str(me, "MeterNo"));
            users.addProperty("toNick", str(me, "NickName"));
            users.addProperty("toImg", str(me, "SmallDataUrl"));
            letter.setAttribute("user", GSON.toJson(users));
            com.hyphenate.chat.EMClient.getInstance().chatManager().deliverMessage(letter);
            return ok(new JsonObject());
        });
        // Who wants to meet me: my fans I don't follow, till I ignore (Status 1), chat with (2) or greet them all (3).
        on("GetUserPushList", req -> {
            JsonObject me = needMe(req);
            JsonArray out = new JsonArray();
            for (JsonElement e : others(req)) {
                JsonObject u = user(str(e.getAsJsonObject(), "UserID"));
                String id = str(u, "UserID");
                if (!has(u, "Follows", str(me, "UserID")) || has(me, "Follows", id) || has(me, "PushDone", id)) continue;
                JsonObject o = item(u, req, true);
                o.addProperty("AutoID", id);
                out.add(o);
            }
            return ok(list(page(out, req)));
        });
        on("SetUserPushInfo", req -> {
            JsonObject me = needMe(req);
            for (JsonElement e : users()) {
                String id = str(e.getAsJsonObject(), "UserID");
                if (req.num("Status", 0) == 3 ? has(e.getAsJsonObject(), "Follows", str(me, "UserID")) : id.equals(req.get("AutoID"))) {
                    set(me, "PushDone", id, true);
                }
            }
            return envelope(true, 0, "操作成功", new JsonPrimitive(""));
        });
        // A user's guardians (the top three givers), my intimacy and rank among the givers (0 for none), and the rules.
        on("GetUserGuardianInfo", req -> {
            JsonObject me = needMe(req);
            JsonObject u = user(req.get("ToUserID"));
            if (u == null) return fail(-10020, "用户不存在");
            JsonArray all = guardians(u);
            int rank = 0;
            for (int i = 0; i < all.size(); i++) if (str(all.get(i).getAsJsonObject(), "UserID").equals(str(me, "UserID"))) rank = i + 1;
            JsonArray top = new JsonArray();
            for (JsonElement g : all) if (top.size() < 3) top.add(g);
            JsonObject o = new JsonObject();
            o.add("GuardUserList", top);
            o.addProperty("ScoreValue", rank == 0 ? "0" : str(all.get(rank - 1).getAsJsonObject(), "ScoreValue"));
            o.addProperty("RankNum", rank);
            o.addProperty("RemindMsg", rank >= 1 && rank <= 3 ? "" : "送TA礼物提升亲密度，成为TA的守护");
            o.add("Rule", replies.getAsJsonObject("GetUserGuardianInfo").get("Rule").deepCopy());
            return ok(o);
        });
        // Newcomer welfare: my free call tickets and the users online of the other sex to spend them on.
        on("GetNoviceWelfare", req -> {
            JsonObject me = needMe(req);
            JsonArray users = new JsonArray();
            for (JsonElement e : others(req)) {
                JsonObject u = user(str(e.getAsJsonObject(), "UserID"));
                if (!"true".equals(str(u, "IsOnline")) || dbl(u, "Sex") == dbl(me, "Sex") || dbl(u, "Sex") == 0) continue;
                JsonObject o = item(u, req, true);
                if (!o.has("ToneList")) o.add("ToneList", new JsonArray());
                users.add(o);
            }
            int tickets = freeTickets(me, false);
            JsonObject o = new JsonObject();
            o.addProperty("FreeTicketCount", tickets);
            o.addProperty("FreeMinutes", 0);
            o.addProperty("PromptText", tickets > 0 ? "你有" + tickets + "张免费通话券，快找人聊聊吧" : "免费通话券已用完");
            o.add("Data", users);
            return ok(one(o));
        });
        // The recommended-user popup: the next user of my recommendation queue ("PopupQueue") and how many are left.
        on("GetPopupUser", req -> {
            JsonObject me = needMe(req);
            JsonArray queue = me.has("PopupQueue") ? me.getAsJsonArray("PopupQueue") : new JsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("LastPopupCount", queue.size());
            JsonObject u = queue.size() == 0 ? null : user(queue.remove(0).getAsString());
            if (u != null) {
                JsonObject info = publicView(u);
                if (!info.has("ToneList")) info.add("ToneList", new JsonArray());
                o.add("UserInfo", info);
            }
            return ok(o);
        });
        on("GetTopicDetail", req -> {
            JsonElement t = topic(req.get("topicid"));
            return t == null ? fail(-10051, "话题不存在") : ok(list(array(t.deepCopy())));
        });
        // Reward offers (offers.json, "rewardid") and sound offers (voiceoffers.json, "voiceid"): published,
        // signed up for, commented and awarded here; Status is read as the viewer sees it.
        on("GetRewardDetail", req -> offerReply(req, "offers", req.get("rewardid")));
        on("GetRewardVoiceDetail", req -> offerReply(req, "voiceoffers", req.get("voiceid")));
        on("GetRewardData,GetRewardVoiceList", req -> {
            String kind = req.ctl.equals("GetRewardData") ? "offers" : "voiceoffers";
            JsonArray out = new JsonArray();
            for (JsonElement e : data.get(kind).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                // Status (SelectStatusDialog): 1 going on, 2 ended, 3 open for me to sign up, 4 about me
                // (mine, signed up for or awarded to me); 5 asks for my own offers (我的发布); 0 all.
                String me = req.me == null ? "" : str(req.me, "UserID");
                boolean mine = str(o, "UserID").equals(me);
                int status = offerStatus(o, req.me);
                boolean keep;
                switch (req.num("status", 0)) {
                    case 1: keep = status != 1; break;
                    case 2: keep = status == 1; break;
                    case 3: keep = status == 0 && !mine; break;
                    case 4: keep = mine || status == 3 || str(o, "ToUserID").equals(me); break;
                    case 5: keep = mine; break;
                    default: keep = true;
                }
                if (keep) out.add(offerView(o, req));
            }
            if (kind.equals("voiceoffers")) return ok(list(page(out, req)));
            JsonObject o = new JsonObject();
            o.add("RewardList", page(out, req));
            o.add("TopReward", new JsonArray());
            return ok(one(o));
        });
        on("PublishReward,PublishRewardVoice", req -> {
            JsonObject me = needMe(req);
            boolean voice = req.ctl.equals("PublishRewardVoice");
            JsonObject o = new JsonObject();
            o.addProperty("AutoID", Integer.parseInt(newId()));
            o.addProperty("UserID", Integer.parseInt(str(me, "UserID")));
            double fee = req.get("feeamount").isEmpty() ? 0 : Double.parseDouble(req.get("feeamount"));
            for (JsonElement g : data.get("gifts").getAsJsonArray()) {
                JsonObject gift = g.getAsJsonObject();
                if (!voice && str(gift, "AutoID").equals(req.get("giftid"))) {
                    fee = dbl(gift, "UnitPrice");
                    o.addProperty("GoodsID", gift.get("AutoID").getAsInt());
                    o.addProperty("GoodsName", str(gift, "GoodsName"));
                    o.addProperty("GoodsPath", str(gift, "SmallUrl"));
                }
            }
            if (fee <= 0) return fail(-10080, "请选择悬赏金额");
            if (fee > dbl(me, "TotalCanUseCash")) return fail(-10331, "余额不足，请先充值");
            me.addProperty("TotalCanUseCash", dbl(me, "TotalCanUseCash") - fee);
            o.addProperty("FeeAmount", fee);
            o.addProperty("Content", req.get(voice ? "voicecontent" : "content"));
            if (voice) o.addProperty("TopicTitle", req.get("voicerequire"));
            o.addProperty("SexLimit", req.num("sex", 0));
            o.addProperty("JoinType", req.num("signtype", 0));
            o.addProperty("MaxJoinUser", fee < 50 ? 10 : fee < 200 ? 20 : 30);
            o.addProperty("SurplusTime", 48);
            o.addProperty("MediaUrl", req.get("voice"));
            o.addProperty("MediaLength", req.num("voicelength", 0));
            o.addProperty("pics", req.get("image"));
            o.addProperty("RemindUsers", req.get("contactjson"));
            o.addProperty("AddTime", now());
            o.addProperty("Status", 0);
            o.addProperty("ToUserID", 0);
            JsonArray all = new JsonArray();
            all.add(o);
            all.addAll(data.get(voice ? "voiceoffers" : "offers").getAsJsonArray());
            data.put(voice ? "voiceoffers" : "offers", all);
            return envelope(true, 0, "发布成功", new JsonObject());
        });
        // Notices on my offers: entries (with their text or voice) and rewards given to me.
        on("GetRewardToMeList", req -> ok(list(page(rewardNotices(needMe(req)), req))));
        // Notices on my posts: others' comments, likes (at the time of each) and reposts.
        on("GetDynamicCommentToMeList,GetDynamicPraiseToMeList,GetDynamicRepostToMeList", req -> {
            String me = str(needMe(req), "UserID");
            boolean praise = req.ctl.equals("GetDynamicPraiseToMeList");
            boolean repost = req.ctl.equals("GetDynamicRepostToMeList");
            JsonArray out = new JsonArray();
            for (JsonElement e : data.get("posts").getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "UserID").equals(me)) continue;
                for (JsonElement x : ids(p, praise ? "Praises" : repost ? "Reposts" : "Comments")) {
                    JsonObject c = praise ? null : x.getAsJsonObject();
                    JsonObject u = user(praise ? x.getAsString() : str(c, "UserID"));
                    if (u == null || str(u, "UserID").equals(me)) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"UserID", "NickName", "DataUrl", "SmallDataUrl"}) o.add(k, u.get(k));
                    o.add("AutoID", (praise ? p : c).get("AutoID"));
                    o.add("DynamicID", p.get("AutoID"));
                    o.addProperty(praise ? "Content" : "Description", str(p, "DynamicContent"));
                    if (!praise && !repost) {
                        o.addProperty("Content", dbl(c, "IsVoice") == 1 ? str(c, "MediaUrl") : str(c, "UserContent"));
                        o.addProperty("IsVoice", (int) dbl(c, "IsVoice"));
                        o.addProperty("VoiceLength", (int) dbl(c, "MediaLength"));
                    }
                    o.addProperty("AddTime", praise ? str(praiseTimes(p), x.getAsString()) : str(c, "AddTime"));
                    o.addProperty("IsDisabled", false);
                    out.add(o);
                }
            }
            return ok(list(page(out, req)));
        });
        // System messages: the fixed ones of replies.json, after a message for each entry to my offers and each
        // comment on my posts, which opens the page of those notices.
        on("GetSystemMsgList", req -> {
            JsonArray out = new JsonArray();
            if (req.me != null) {
                for (JsonElement e : rewardNotices(req.me)) {
                    JsonObject n = e.getAsJsonObject();
                    if (dbl(n, "Type") != 0) continue;
                    out.add(systemMsg(n, "悬赏通知", str(n, "NickName") + "报名了你的悬赏：" + str(n, "SourceMsg"), "OfferMsgRemindActivity"));
                }
                for (JsonElement e : data.get("posts").getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    if (!str(p, "UserID").equals(str(req.me, "UserID"))) continue;
                    for (JsonElement c : ids(p, "Comments")) {
                        JsonObject u = user(str(c.getAsJsonObject(), "UserID"));
                        if (u == null || u == req.me) continue;
                        out.add(systemMsg(c.getAsJsonObject(), "动态通知", str(u, "NickName") + "评论了你的动态：" + str(c.getAsJsonObject(), "UserContent"), "VoiceShowRemindActivity"));
                    }
                }
            }
            out.addAll(replies.getAsJsonObject("GetSystemMsgList").getAsJsonArray("OnlyOneData").deepCopy());
            return ok(list(page(out, req)));
        });
        on("DelReward,DelVoiceReward", req -> {
            boolean voice = req.ctl.equals("DelVoiceReward");
            JsonObject o = offer(voice ? "voiceoffers" : "offers", req.get(voice ? "voiceid" : "rewardid"));
            if (o == null) return fail(-10050, "该悬赏已删除");
            if (!str(o, "UserID").equals(str(needMe(req), "UserID"))) return fail(-10087, "只能删除自己的悬赏");
            data.get(voice ? "voiceoffers" : "offers").getAsJsonArray().remove(o);
            return envelope(true, 0, "删除成功", new JsonObject());
        });
        on("SignReward,RewardVoiceSign", req -> {
            JsonObject me = needMe(req);
            boolean voice = req.ctl.equals("RewardVoiceSign");
            JsonObject o = offer(voice ? "voiceoffers" : "offers", req.get(voice ? "voiceid" : "rewardid"));
            if (o == null) return fail(-10050, "该悬赏已删除");
            int status = offerStatus(o, me);
            if (str(o, "UserID").equals(str(me, "UserID"))) return fail(-10081, "不能报名自己的悬赏");
            if (status != 0) return fail(-10082, new String[]{"", "悬赏已结束", "报名人数已满", "你已报名", "", "仅限男神报名", "仅限女神报名"}[status]);
            if (req.get("content").isEmpty() && req.get("voice").isEmpty()) return fail(-10083, "报名内容不能为空");
            JsonObject sign = new JsonObject();
            sign.addProperty("SignID", Integer.parseInt(newId()));
            sign.addProperty("UserID", Integer.parseInt(str(me, "UserID")));
            sign.addProperty("UserContent", req.get("content"));
            sign.addProperty("IsVoice", req.get("voice").isEmpty() ? 0 : 1);
            sign.addProperty("MediaUrl", req.get("voice"));
            sign.addProperty("MediaLength", req.num("voicelength", 0));
            sign.addProperty("AddTime", now());
            ids(o, "Signs").add(sign);
            return envelope(true, 0, "报名成功", new JsonObject());
        });
        on("GetRewardSignListByID,GetRewardVoiceSignListByID", req -> {
            boolean voice = req.ctl.equals("GetRewardVoiceSignListByID");
            JsonObject o = offer(voice ? "voiceoffers" : "offers", req.get(voice ? "voiceid" : "rewardid"));
            if (o == null) return fail(-10050, "该悬赏已删除");
            JsonArray out = new JsonArray();
            for (JsonElement e : ids(o, "Signs")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                JsonObject u = user(str(s, "UserID"));
                for (String k : new String[]{"NickName", "Age", "Sex", "DataUrl", "SmallDataUrl", "MeterNo"}) s.add(k, u.get(k));
                s.addProperty(voice ? "VoiceID" : "RewardID", o.get("AutoID").getAsInt());
                if (!s.has("IsReward")) s.addProperty("IsReward", 0);
                s.addProperty("IsEnd", dbl(o, "Status") == 1 ? 1 : 0);
                out.add(s);
            }
            return ok(list(page(out, req)));
        });
        // The publisher awards one entry: the offer ends, with no time left, and its reward goes to that user (a gift offer's gift, else the coins).
        on("AssignReward,AssignRewardVoice", req -> {
            JsonObject me = needMe(req);
            boolean voice = req.ctl.equals("AssignRewardVoice");
            JsonObject o = offer(voice ? "voiceoffers" : "offers", req.get(voice ? "voiceid" : "rewardid"));
            if (o == null) return fail(-10050, "该悬赏已删除");
            if (!str(o, "UserID").equals(str(me, "UserID"))) return fail(-10084, "只能分配自己的悬赏");
            if (dbl(o, "Status") == 1) return fail(-10085, "悬赏已结束");
            JsonObject sign = null;
            for (JsonElement e : ids(o, "Signs")) if (str(e.getAsJsonObject(), "SignID").equals(req.get("signid"))) sign = e.getAsJsonObject();
            if (sign == null) return fail(-10086, "报名不存在");
            JsonObject to = user(str(sign, "UserID"));
            sign.addProperty("IsReward", 1);
            sign.addProperty("ReturnType", 1);
            o.addProperty("Status", 1);
            o.addProperty("SurplusTime", 0);
            o.addProperty("ToUserID", Integer.parseInt(str(to, "UserID")));
            o.addProperty("ToNickName", str(to, "NickName"));
            o.addProperty("ToDataUrl", str(to, "SmallDataUrl"));
            o.addProperty("ToRewardMediaUrl", str(sign, "MediaUrl"));
            o.addProperty("ToRewardMediaLength", (int) dbl(sign, "MediaLength"));
            if (dbl(o, "GoodsID") > 0) to.addProperty("ReceiveGiftCount", (int) dbl(to, "ReceiveGiftCount") + 1);
            else to.addProperty("TotalCanUseCash", dbl(to, "TotalCanUseCash") + dbl(o, "FeeAmount"));
            return envelope(true, 0, "赏金已发放给" + str(to, "NickName"), new JsonObject());
        });
        on("GetRewardComment,GetRewardVoiceComment", req -> {
            boolean voice = req.ctl.equals("GetRewardVoiceComment");
            JsonObject o = offer(voice ? "voiceoffers" : "offers", req.get(voice ? "voiceid" : "rewardid"));
            JsonArray out = new JsonArray();
            for (JsonElement e : o == null ? new JsonArray() : ids(o, "Comments")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("SayGoodCount", ids(c, "Praises").size());
                c.addProperty("IsSayGood", has(c, "Praises", req.me == null ? "" : str(req.me, "UserID")) ? 1 : 0);
                c.remove("Praises");
                out.add(c);
            }
            return ok(list(page(out, req)));
        });
        // A like on an offer's comment (sent by the comment's "ID" alone) is kept on the comment, and taken back by a second one.
        on("RewardCommentPraiseOperate,VoiceCommentPraiseOperate", req -> {
            String me = str(needMe(req), "UserID");
            for (JsonElement e : data.get(req.ctl.startsWith("Voice") ? "voiceoffers" : "offers").getAsJsonArray()) {
                JsonObject c = byId(ids(e.getAsJsonObject(), "Comments"), req.get("ID"));
                if (c == null) continue;
                set(c, "Praises", me, null);
                return ok(new JsonObject());
            }
            return fail(-10034, "该评论已删除");
        });
        // The comment's writer or the offer's publisher deletes a comment.
        on("DelRewardComment,DelRewardVoiceComment", req -> {
            String me = str(needMe(req), "UserID");
            for (JsonElement e : data.get(req.ctl.equals("DelRewardVoiceComment") ? "voiceoffers" : "offers").getAsJsonArray()) {
                JsonObject c = byId(ids(e.getAsJsonObject(), "Comments"), req.get("ID"));
                if (c == null) continue;
                if (!me.equals(str(c, "UserID")) && !me.equals(str(e.getAsJsonObject(), "UserID"))) return fail(-10033, "只能删除自己的评论");
                ids(e.getAsJsonObject(), "Comments").remove(c);
                return envelope(true, 0, "删除成功", new JsonObject());
            }
            return fail(-10034, "该评论已删除");
        });
        on("CommentReward,CommentRewardVoice", req -> {
            JsonObject me = needMe(req);
            boolean voice = req.ctl.equals("CommentRewardVoice");
            JsonObject o = offer(voice ? "voiceoffers" : "offers", req.get(voice ? "voiceid" : "rewardid"));
            if (o == null) return fail(-10050, "该悬赏已删除");
            if (req.get("content").isEmpty() && req.get("voice").isEmpty()) return fail(-10032, "评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("AutoID", Integer.parseInt(newId()));
            c.addProperty("UserID", Integer.parseInt(str(me, "UserID")));
            for (String k : new String[]{"NickName", "Sex", "DataUrl", "SmallDataUrl"}) c.add(k, me.get(k));
            c.addProperty("UserContent", req.get("content"));
            JsonObject to = user(req.get("ToUserID"));
            c.addProperty("ReplyNickName", to == null || str(to, "UserID").equals(str(o, "UserID")) ? "" : str(to, "NickName"));
            c.addProperty("SayGoodCount", 0);
            c.addProperty("IsSayGood", 0);
            c.addProperty("IsVoice", req.get("voice").isEmpty() ? 0 : 1);
            c.addProperty("MediaUrl", req.get("voice"));
            c.addProperty("MediaLength", req.num("voicelength", 0));
            c.addProperty("AddTime", now());
            ids(o, "Comments").add(c);
            return envelope(true, 0, "评论成功", new JsonObject());
        });
        on("UploadBankInfo", req -> {
            // No reviewer stands behind the stand-in: the card is bound as sent, 100 the least a withdrawal takes.
            JsonObject card = new JsonObject();
            for (String k : new String[]{"BankAccountName", "BankCardNum", "BankName", "BranchName"}) card.addProperty(k, req.get(k));
            card.addProperty("SingleCashMin", "100");
            needMe(req).add("BankInfo", card);
            req.me.addProperty("BankBindStatus", 1);
            return ok(null);
        });
        // A user the data gives no BankBindStatus has bound no card (-1); 0 would read as "under review". The free call
        // tickets and minutes are those GetUserFreeTicketList and GetUserFreeCallInfo count.
        on("GetUserAccontInfo", req -> {
            JsonObject o = expand(replies.get("GetUserAccontInfo"), req).getAsJsonObject();
            if (!needMe(req).has("BankBindStatus")) o.addProperty("BankBindStatus", -1);
            o.addProperty("FreeCount", freeTickets(req.me, false));
            int minutes = 0;
            for (JsonElement e : ids(req.me, "FreeCalls")) minutes += (int) (dbl(e.getAsJsonObject(), "TotalMinute") - dbl(e.getAsJsonObject(), "UsedMinute"));
            o.addProperty("FreeMinute", minutes);
            return ok(o);
        });
        on("UploadWithdrawCash", req -> {
            JsonObject me = needMe(req);
            double money = Double.parseDouble(req.get("money"));
            if (money > dbl(me, "TotalCanUseCash")) return fail(-10061, "余额不足");
            me.addProperty("TotalCanUseCash", dbl(me, "TotalCanUseCash") - money);
            return ok(null);
        });
        on("SetUserSuggest", req -> {
            JsonObject me = needMe(req);
            if (!me.has("Suggestions")) me.add("Suggestions", new JsonArray());
            me.getAsJsonArray("Suggestions").add(req.get("ContentText"));
            return ok(null);
        });
        on("GetUserSpecialtyList", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.get("specialties").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("IsSelect", has(req.me, "Specialty", str(o, "TypeName")) ? 1 : 0);
                out.add(o);
            }
            return ok(list(out));
        });
        on("SetUserSpecialty", req -> {
            JsonObject me = needMe(req);
            JsonArray names = new JsonArray();
            for (String id : req.get("specialtyids").split(",")) {
                for (JsonElement e : data.get("specialties").getAsJsonArray()) {
                    if (str(e.getAsJsonObject(), "TypeValue").equals(id.trim())) names.add(e.getAsJsonObject().get("TypeName"));
                }
            }
            me.add("Specialty", names);
            return ok(null);
        });
        on("AddComplain", req -> {
            JsonObject me = needMe(req);
            JsonObject to = user(req.get("ToUserID"));
            if (to == null) return fail(-10020, "用户不存在");
            String type = null;
            for (JsonElement e : replies.getAsJsonObject("GetComplainReason").getAsJsonArray("OnlyOneData")) {
                if (str(e.getAsJsonObject(), "AutoID").equals(req.get("complaintype"))) type = str(e.getAsJsonObject(), "Name");
            }
            if (type == null) return fail(-10060, "请选择举报原因");
            JsonObject c = new JsonObject();
            c.addProperty("From", str(me, "UserID"));
            c.addProperty("Type", type);
            c.addProperty("Reason", req.get("reason"));
            c.addProperty("SourceID", req.get("sourceid"));
            ids(to, "Complaints").add(c);
            return envelope(true, 0, "举报成功", new JsonObject());
        });
        // Hours a user takes calls, per weekday ("0" is Sunday): "9,10,14"; "w" -1 sets every day, "t" -1 clears.
        on("GetUserServiceTimeList", req -> {
            JsonObject u = req.get("ToUserID").isEmpty() ? needMe(req) : user(req.get("ToUserID"));
            if (u == null) return fail(-10020, "用户不存在");
            JsonArray out = new JsonArray();
            JsonObject times = u.has("ServiceTime") ? u.getAsJsonObject("ServiceTime") : new JsonObject();
            for (int d = 0; d < 7; d++) {
                if (!times.has(String.valueOf(d))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("WeekDate", String.valueOf(d));
                o.addProperty("SeTime", str(times, String.valueOf(d)));
                out.add(o);
            }
            return ok(list(out));
        });
        on("SetUserServiceTime", req -> {
            JsonObject me = needMe(req);
            if (!me.has("ServiceTime")) me.add("ServiceTime", new JsonObject());
            JsonObject times = me.getAsJsonObject("ServiceTime");
            String w = req.get("w");
            for (int d = 0; d < 7; d++) {
                if (!w.equals("-1") && !w.equals(String.valueOf(d))) continue;
                if (req.get("t").equals("-1") || req.get("t").isEmpty()) times.remove(String.valueOf(d));
                else times.addProperty(String.valueOf(d), req.get("t"));
            }
            return ok(null);
        });
        // Mounts: bought with coins (paytype 0) or points (1) for me or another user; type 4 is on sale at its fact price.
        on("BuyHorse", req -> {
            JsonObject me = needMe(req);
            JsonObject to = user(req.get("ToUserID"));
            if (to == null) return fail(-10020, "用户不存在");
            JsonObject horse = null;
            for (JsonElement e : data.get("horses").getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "AutoID").equals(req.get("id"))) horse = e.getAsJsonObject();
            }
            if (horse == null) return fail(-10070, "该座驾已下架");
            boolean sale = dbl(horse, "Type") == 4;
            boolean byScore = req.num("paytype", 0) == 1;
            String purse = byScore ? "CanUseScore" : "TotalCanUseCash";
            double cost = dbl(horse, byScore ? (sale ? "FactUnitScore" : "CostScore") : (sale ? "FactUnitPrice" : "UnitPrice"));
            if (byScore && cost == 0) return fail(-10071, "暂不支持积分购买");
            if (cost > dbl(me, purse)) return fail(-10331, "余额不足，请先充值");
            if (byScore) me.addProperty(purse, (int) (dbl(me, purse) - cost));
            else me.addProperty(purse, dbl(me, purse) - cost);
            // A mount the receiver owns already is renewed: its time runs on ValidDay more from when it ends (or now).
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            JsonObject mine = null;
            for (JsonElement e : ids(to, "Horses")) if (str(e.getAsJsonObject(), "AutoID").equals(str(horse, "AutoID"))) mine = e.getAsJsonObject();
            if (mine == null) {
                mine = horse.deepCopy();
                mine.addProperty("BID", Integer.parseInt(newId()));
                mine.addProperty("FromUserID", Integer.parseInt(str(me, "UserID")));
                mine.addProperty("AddTime", now());
                mine.addProperty("ExpireTime", now());
                mine.addProperty("IsUse", 0);
                ids(to, "Horses").add(mine);
            }
            LocalDateTime end = LocalDateTime.parse(str(mine, "ExpireTime"), f);
            mine.addProperty("ExpireTime", (end.isBefore(LocalDateTime.now()) ? LocalDateTime.now() : end).plusDays((long) dbl(horse, "ValidDay")).format(f));
            return envelope(true, 0, "购买成功", new JsonObject());
        });
        // Each mount as HorseListBean reads it: its time left (EndTime, whole days) and whether it has expired.
        on("GetUserHorseList", req -> {
            JsonArray out = page(ids(needMe(req), "Horses"), req);
            for (JsonElement e : out) {
                JsonObject h = e.getAsJsonObject();
                long hours = java.time.Duration.between(LocalDateTime.now(), LocalDateTime.parse(str(h, "ExpireTime"),
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))).toHours();
                h.addProperty("IsExpire", hours < 0 ? 1 : 0);
                h.addProperty("EndTime", hours < 0 ? "0天" : (hours + 23) / 24 + "天");
            }
            return ok(list(out));
        });
        // The chosen mount (by BID) goes into use and every other of mine out of it; an expired one can only be renewed.
        on("SetUserHorse", req -> {
            JsonObject chosen = null;
            for (JsonElement e : ids(needMe(req), "Horses")) if (str(e.getAsJsonObject(), "BID").equals(req.get("bid"))) chosen = e.getAsJsonObject();
            if (chosen == null) return fail(-10093, "座驾不存在");
            if (LocalDateTime.parse(str(chosen, "ExpireTime"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).isBefore(LocalDateTime.now())) {
                return fail(-10094, "座驾已过期，请续费");
            }
            for (JsonElement e : ids(req.me, "Horses")) e.getAsJsonObject().addProperty("IsUse", e == chosen ? 1 : 0);
            return ok(null);
        });
        // Levels: each kind read from the user's level in levels.json; the hide flags are the user's own.
        on("GetMyLevelInfo", req -> {
            JsonObject me = needMe(req);
            JsonObject o = new JsonObject();
            String[][] kinds = {{"WealthInfo", "WealthList", "UserWealthLevel", "IsHideWealth", "CanSetWealth"},
                    {"CharmInfo", "CharmList", "UserCharmLevel", "IsHideCharm", "CanSetCharm"}};
            for (String[] k : kinds) {
                JsonArray levels = data.get("levels").getAsJsonObject().getAsJsonArray(k[1]);
                int lv = (int) dbl(me, k[2]);
                JsonObject info = new JsonObject();
                info.addProperty("LevelID", lv);
                info.addProperty("LevelName", lv >= 1 && lv <= levels.size() ? str(levels.get(lv - 1).getAsJsonObject(), "LevelName") : "");
                info.addProperty("NextLevelName", lv >= 0 && lv < levels.size() ? str(levels.get(lv).getAsJsonObject(), "LevelName") : "");
                info.addProperty("Privilege", "");
                info.addProperty("Strategy", "");
                o.add(k[0], info);
                o.addProperty(k[3], "true".equals(str(me, k[3])));
                o.addProperty(k[4], 1);
            }
            return ok(o);
        });
        // "IsEnable" true hides the level.
        on("SetHideWealthLevelType", req -> {
            needMe(req).addProperty("IsHideWealth", "true".equals(req.get("IsEnable")));
            return envelope(true, 0, "设置成功", new JsonObject());
        });
        on("SetHideCharmType", req -> {
            needMe(req).addProperty("IsHideCharm", "true".equals(req.get("IsEnable")));
            return envelope(true, 0, "设置成功", new JsonObject());
        });
        // Notices: every kind is on until the user turns it off; type 1..5 turns one over.
        on("GetNewsNoticeConfig", req -> ok(notices(needMe(req)).deepCopy()));
        on("SetNewsNotice", req -> {
            String[] kinds = {"ChatNotice", "LiveNotice", "PraiseNotice", "CommentNotice", "SignNotice"};
            int type = req.num("type", 0);
            if (type < 1 || type > kinds.length) return fail(-10072, "设置类型错误");
            JsonObject n = notices(needMe(req));
            n.addProperty(kinds[type - 1], !n.get(kinds[type - 1]).getAsBoolean());
            return ok(null);
        });
        on("CreatePayOrder,CreateVIPOrder,CreateFeeGiftOrder", req -> {
            // VIP paid with coins (pay type 0) is settled here; any other order waits for a payment that only the
            // pay channel could confirm: nothing is credited for it.
            if (req.ctl.equals("CreateVIPOrder") && req.get("PayType").equals("0")) return vipByCoins(needMe(req), req);
            if (req.ctl.equals("CreateFeeGiftOrder") && req.get("PayType").equals("0")) return minutesByCoins(needMe(req), req);
            needMe(req);
            JsonObject o = new JsonObject();
            String orderId = "P" + newId();
            o.addProperty("OrderID", orderId);
            // What each pay channel is handed: Alipay's signed order string and UnionPay's trade number.
            o.addProperty("orderString", "biz_content=" + java.net.URLEncoder.encode("{\"out_trade_no\":\"" + orderId + "\"}", StandardCharsets.UTF_8));
            o.addProperty("tn", orderId);
            o.addProperty("msg", "订单已创建，等待支付");
            return ok(o);
        });
    }

    /** Privacy switches, bound accounts, account deletion and rule pages, kept on the signed-in user. */
    private void registerSettingsActions() {
        // "IsEnable" true hides; the level switches keep their own handlers (IsHideWealth, IsHideCharm).
        Map<String, String> hides = Map.of("SetUserIsHideOnline", "IsHideOnline", "SetHideBrowseType", "IsHideBrowse",
                "SetHideCallType", "IsHideCall", "SetHideWealthType", "IsHideTycoon");
        String[] walls = {"IsHideGiftBulletinWall", "IsHideLuckyBulletinWall", "IsHideHandBulletinWall", "IsHideGuardBulletinWall"};
        on("SetUserIsHideOnline,SetHideBrowseType,SetHideCallType,SetHideWealthType,SetHideBulletinWallType", req -> {
            int wall = req.num("type", 0);
            if (req.ctl.equals("SetHideBulletinWallType") && (wall < 1 || wall > walls.length)) return fail(-10072, "设置类型错误");
            String key = req.ctl.equals("SetHideBulletinWallType") ? walls[wall - 1] : hides.get(req.ctl);
            needMe(req).addProperty(key, "true".equals(req.get("IsEnable")));
            return envelope(true, 0, "设置成功", new JsonObject());
        });
        on("GetPrivacySetInfo", req -> {
            JsonObject me = needMe(req);
            JsonObject o = new JsonObject();
            String[][] keys = {{"IsHideOnline", "IsHideOnline"}, {"IsHideBrowse", "IsHideBrowse"}, {"IsHideCall", "IsHideCall"},
                    {"IsHideWealthLevel", "IsHideWealth"}, {"IsHideCharmLevel", "IsHideCharm"}, {"IsHideWealth", "IsHideTycoon"}};
            for (String[] k : keys) o.addProperty(k[0], "true".equals(str(me, k[1])));
            for (String w : walls) o.addProperty(w, "true".equals(str(me, w)));
            return ok(o);
        });
        on("GetBindingState", req -> ok(binding(needMe(req))));
        // LoginType 2 binds the phone in UnionID, 3 WeChat, 4 QQ; an empty UnionID unbinds.
        on("OtherAccountBinding", req -> {
            JsonObject me = needMe(req);
            String id = req.get("UnionID");
            int type = req.num("LoginType", 0);
            if (type == 2) {
                JsonObject other = phoneUser(id);
                if (other != null && other != me) return fail(-10133, "该手机号已绑定其他账号");
                me.addProperty("Phone", id);
            } else if (type == 3 || type == 4) {
                String key = type == 3 ? "WeChat" : "QQ";
                me.addProperty(key + "ID", id);
                me.addProperty(key + "NickName", id.isEmpty() ? "" : req.get("NickName"));
            } else {
                return fail(-10134, "不支持的绑定方式");
            }
            return envelope(true, 0, id.isEmpty() ? "解绑成功" : "绑定成功", binding(me));
        });
        // The account is closed: its sign-ins end and it logs in no more.
        on("UserLogoffApply", req -> {
            String id = str(needMe(req), "UserID");
            req.me.addProperty("LogoffTime", now());
            tokens.values().removeIf(id::equals);
            return ok(null);
        });
        // Each rule page is served by the stand-in under /rule/<RuleKey>.
        on("GetGoPageRule", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("Url", url() + "rule/" + req.get("RuleKey"));
            o.addProperty("Title", req.get("RuleKey"));
            return ok(o);
        });
        // The preference survey's questions are fixed; the user's answers are the chosen item ids ("101|601,602").
        on("GetItemList", req -> {
            JsonObject o = replies.getAsJsonObject("GetItemList").deepCopy();
            o.getAsJsonObject("OnlyOneData").add("dataAnswer", ids(needMe(req), "MyLike").deepCopy());
            return ok(o);
        });
        on("SetMyLike", req -> {
            JsonArray answers = new JsonArray();
            for (String id : req.get("items").split("[|,]")) if (!id.trim().isEmpty()) answers.add(id.trim());
            if (answers.isEmpty()) return fail(-10073, "请完成喜好调查");
            needMe(req).add("MyLike", answers);
            return envelope(true, 0, "保存成功", new JsonObject());
        });
        // Earning roles. A counsellor's price a minute is one of the fixed choices; calls are charged at it.
        on("LevelManage", req -> {
            JsonObject me = needMe(req);
            JsonObject o = replies.getAsJsonObject("LevelManage").deepCopy();
            o.addProperty("CurrentUserLevel", (int) dbl(me, "AngelStar") + "星咨询师");
            o.addProperty("NextUserLevel", (int) dbl(me, "AngelStar") + 1 + "星咨询师");
            o.addProperty("CallMinuteAmount", (int) dbl(me, "FeeAmount") + "声币/分钟");
            return ok(o);
        });
        on("GetFeeAmountEveryMinute", req -> {
            JsonObject o = replies.getAsJsonObject("GetFeeAmountEveryMinute").deepCopy();
            for (JsonElement e : o.getAsJsonArray("OnlyOneData")) {
                JsonObject fee = e.getAsJsonObject();
                fee.addProperty("IsDefault", dbl(fee, "Amount") == dbl(needMe(req), "FeeAmount") ? 1 : 0);
            }
            return ok(o);
        });
        on("SetFeeAmountEveryMinute", req -> {
            JsonObject me = needMe(req);
            for (JsonElement e : replies.getAsJsonObject("GetFeeAmountEveryMinute").getAsJsonArray("OnlyOneData")) {
                JsonObject fee = e.getAsJsonObject();
                if (!str(fee, "Amount").equals(req.get("feeamount"))) continue;
                me.addProperty("FeeAmount", dbl(fee, "Amount"));
                me.addProperty("FeeAmountShow", str(fee, "Msg"));
                return envelope(true, 0, "设置成功", new JsonObject());
            }
            return fail(-10074, "该价格不可选");
        });
        // Applications wait for a reviewer, which the stand-in has not: they stay "under review".
        on("GetApplyVolunteerInfo", req -> {
            JsonObject o = replies.getAsJsonObject("GetApplyVolunteerInfo").deepCopy();
            o.addProperty("DataIntergify", completeness(needMe(req)));
            return ok(o);
        });
        on("ApplyVolunteer", req -> {
            JsonObject me = needMe(req);
            if (completeness(me) < 100) return fail(-10075, "请先完善个人资料");
            if (req.get("specialty").isEmpty()) return fail(-10076, "请选择特长");
            JsonObject a = new JsonObject();
            a.addProperty("Specialty", req.get("specialty"));
            a.addProperty("AddTime", now());
            me.add("VolunteerApply", a);
            return envelope(true, 0, "申请已提交", new JsonObject());
        });
        // Real-name check: each request gets a certify_id and the address of its page here; only certify() (Alipay's
        // confirmation, which a test may give) marks it certified, and the query answers from the user's latest one.
        on("AlipayAuthentication", req -> {
            JsonObject me = needMe(req);
            if (req.get("cert_name").isEmpty() || req.get("cert_no").length() != 18) return fail(-10095, "身份信息有误");
            JsonObject c = new JsonObject();
            c.addProperty("UserID", str(me, "UserID"));
            c.addProperty("CertName", req.get("cert_name"));
            c.addProperty("CertNo", req.get("cert_no"));
            c.addProperty("Certified", false);
            String id = "certify" + newId();
            data.computeIfAbsent("certifications", k -> new JsonObject()).getAsJsonObject().add(id, c);
            JsonObject o = new JsonObject();
            o.addProperty("certify_id", id);
            o.addProperty("url", url() + "certify/" + id);
            return ok(o);
        });
        on("AlipayAuthenticationQuery", req -> {
            JsonObject latest = null;
            for (Map.Entry<String, JsonElement> e : data.computeIfAbsent("certifications", k -> new JsonObject()).getAsJsonObject().entrySet()) {
                if (str(e.getValue().getAsJsonObject(), "UserID").equals(str(needMe(req), "UserID"))) latest = e.getValue().getAsJsonObject();
            }
            if (latest == null || !latest.get("Certified").getAsBoolean()) return fail(-10096, "实名认证未通过");
            return ok(null);
        });
        // 1 may apply, 3 is under review, 4 is an anchor already.
        on("LiveApplyValidate", req -> {
            JsonObject me = needMe(req);
            JsonObject o = new JsonObject();
            o.addProperty("Status", dbl(me, "LiveType") > 0 ? 4 : me.has("LiveApply") ? 3 : 1);
            return ok(o);
        });
        on("LiveApplySubmit", req -> {
            JsonObject me = needMe(req);
            String reason = req.get("reason");
            if (reason.length() < 10 || reason.length() > 100) return fail(-10077, "申请理由需10到100字");
            if (req.get("voice").isEmpty()) return fail(-10078, "请添加声音");
            JsonObject a = new JsonObject();
            a.addProperty("Reason", reason);
            a.addProperty("Voice", req.get("voice"));
            a.addProperty("VoiceLength", req.num("voicelength", 0));
            a.addProperty("AddTime", now());
            me.add("LiveApply", a);
            return envelope(true, 0, "提交成功，请等待审核", new JsonObject());
        });
        // A counsellor application asks a full profile; it keeps the identity card photos for the reviewer.
        on("GetAngelApplyData", req -> {
            int rate = completeness(needMe(req));
            JsonObject need = new JsonObject();
            need.addProperty("Title", "个人资料完成度达到100%");
            need.addProperty("CompleteRate", rate + "%");
            need.addProperty("State", rate == 100 ? 1 : 0);
            JsonObject o = new JsonObject();
            o.addProperty("Rate", String.valueOf(rate));
            o.add("RequireList", array(need));
            return ok(o);
        });
        on("UploadApplyAngelInfo", req -> {
            JsonObject me = needMe(req);
            if (completeness(me) < 100) return fail(-10075, "请先完善个人资料");
            if (req.get("realname").isEmpty() || req.get("cardid").length() != 18) return fail(-10079, "请填写姓名和身份证号");
            if (req.get("frontcard").isEmpty() || req.get("handlecard").isEmpty()) return fail(-10080, "请上传身份证照片");
            JsonObject a = new JsonObject();
            for (String k : new String[]{"realname", "cardid", "specialty", "reason", "frontcard", "handlecard"}) a.addProperty(k, req.get(k));
            a.addProperty("IsSpecial", req.get("isspecial").equals("1"));
            a.addProperty("AddTime", now());
            me.add("AngelApply", a);
            return envelope(true, 0, "提交成功，请等待审核", new JsonObject());
        });
        // The device the user signed in on, and the heartbeat that keeps the user shown online.
        on("MachineRegistration", req -> {
            JsonObject m = new JsonObject();
            for (String k : new String[]{"APKVersion", "ChannelID", "SystemType"}) m.addProperty(k, req.get(k));
            m.addProperty("AddTime", now());
            needMe(req).add("Machine", m);
            return ok(null);
        });
        on("SetAppLog", req -> {
            if (req.me == null) return ok(null);
            req.me.addProperty("IsOnline", true);
            req.me.addProperty("InLiveRoom", req.get("InLiveRoom").equals("1"));
            req.me.addProperty("LastActiveTime", now());
            return ok(null);
        });
    }

    /** How much of the profile is filled, in percent: nickname, birthday, introduction and job. */
    private static int completeness(JsonObject u) {
        int filled = 0;
        String[] fields = {"NickName", "BirthDate", "MyTips", "Job"};
        for (String f : fields) if (!str(u, f).isEmpty()) filled++;
        return filled * 100 / fields.length;
    }

    private static JsonObject binding(JsonObject me) {
        JsonObject o = new JsonObject();
        o.addProperty("IsBindingPhone", !str(me, "Phone").isEmpty());
        o.addProperty("Phone", str(me, "Phone"));
        for (String key : new String[]{"WeChat", "QQ"}) {
            o.addProperty("IsBinding" + key, !str(me, key + "ID").isEmpty());
            o.addProperty(key + "NickName", str(me, key + "NickName"));
        }
        o.addProperty("IsBindingMicroBlog", false);
        return o;
    }

    /** The gifts of the shop a user has received, each with the number received (BuyNumber). */
    private JsonArray receivedGifts(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement g : data.get("gifts").getAsJsonArray()) {
            int n = 0;
            for (JsonElement e : ids(u, "GiftLog")) {
                if (str(e.getAsJsonObject(), "AutoID").equals(str(g.getAsJsonObject(), "AutoID"))) n += (int) dbl(e.getAsJsonObject(), "BuyNumber");
            }
            if (n == 0) continue;
            JsonObject row = g.getAsJsonObject().deepCopy();
            row.addProperty("BuyNumber", n);
            out.add(row);
        }
        return out;
    }

    /** A group of gifts as the lit-up list shows it: how many, and the first top of them (all for 0). */
    private static JsonObject giftGroup(JsonArray gifts, int top) {
        JsonObject o = new JsonObject();
        o.addProperty("Count", gifts.size());
        JsonArray shown = new JsonArray();
        for (int i = 0; i < gifts.size() && (top <= 0 || i < top); i++) shown.add(gifts.get(i));
        o.add("List", shown);
        return o;
    }

    /** The price in coins of the gift of this AutoID (0 for none). */
    private double giftPrice(String autoId) {
        for (JsonElement g : data.get("gifts").getAsJsonArray()) {
            if (str(g.getAsJsonObject(), "AutoID").equals(autoId)) return dbl(g.getAsJsonObject(), "UnitPrice");
        }
        return 0;
    }

    /** The ratings callers gave this user's calls, as review rows: the caller, the stars, the comment. */
    private JsonArray reviews(String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.get("calls").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "ToUserID").equals(userId) || dbl(o, "Score") < 1) continue;
            JsonObject row = publicView(user(str(o, "FromUserID")));
            row.addProperty("Score", (int) dbl(o, "Score"));
            row.addProperty("Comment", str(o, "Comment"));
            row.addProperty("CommentTime", str(o, "CommentTime"));
            row.addProperty("ShowTime", str(o, "CommentTime"));
            out.add(row);
        }
        return out;
    }

    /** A minute pack of GetFreeCallPackages bought with coins, for me or the user of ToMeterNo. */
    private JsonObject minutesByCoins(JsonObject me, Req req) {
        JsonObject pack = null;
        for (JsonElement e : replies.getAsJsonObject("GetFreeCallPackages").getAsJsonArray("OnlyOneData")) {
            if (str(e.getAsJsonObject(), "AutoID").equals(req.get("AutoID"))) pack = e.getAsJsonObject();
        }
        if (pack == null) return fail(-10083, "该时长包已下架");
        JsonObject to = user(req.get("ToMeterNo").isEmpty() ? str(me, "UserID") : req.get("ToMeterNo"));
        if (to == null) return fail(-10020, "用户不存在");
        double cost = dbl(pack, "UnitPrice") * Math.max(1, req.num("BuyNumber", 1));
        if (cost > dbl(me, "TotalCanUseCash")) return fail(-10331, "余额不足，请先充值");
        me.addProperty("TotalCanUseCash", dbl(me, "TotalCanUseCash") - cost);
        JsonObject p = new JsonObject();
        p.addProperty("FreeCallTypeMsg", str(pack, "PackageName"));
        p.addProperty("TotalMinute", (int) dbl(pack, "FreeMinutes"));
        p.addProperty("UsedMinute", 0);
        p.addProperty("ExpireMsg", "有效期至" + LocalDate.now().plusDays((long) dbl(pack, "UseDays")));
        ids(to, "FreeCalls").add(p);
        return envelope(true, 0, "购买成功", new JsonObject());
    }

    private JsonObject order(String id) {
        for (JsonElement e : data.get("calls").getAsJsonArray()) if (str(e.getAsJsonObject(), "OrderID").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Whether the user is on a call that rings or talks. */
    private boolean inCall(String userId) {
        for (JsonElement e : data.get("calls").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if ((str(o, "FromUserID").equals(userId) || str(o, "ToUserID").equals(userId))
                    && (str(o, "Status").equals("calling") || str(o, "Status").equals("talking"))) return true;
        }
        return false;
    }

    private JsonObject newOrder(JsonObject from, JsonObject to, int lineType) {
        JsonObject o = new JsonObject();
        o.addProperty("OrderID", newId());
        o.addProperty("FromUserID", str(from, "UserID"));
        o.addProperty("ToUserID", str(to, "UserID"));
        o.addProperty("LineType", lineType);
        o.addProperty("Status", "calling");
        o.addProperty("AddTime", now());
        o.addProperty("Score", 0);
        data.get("calls").getAsJsonArray().add(o);
        return o;
    }

    /** Hangs up: an answered call ends with its started minutes charged to the caller at the callee's fee; an unanswered one is missed. */
    private void endCall(JsonObject o) {
        o.addProperty("EndTime", now());
        if (!str(o, "Status").equals("talking")) {
            o.addProperty("Status", "missed");
            return;
        }
        int minutes = startedMinutes(o);
        JsonObject from = user(str(o, "FromUserID"));
        double cost = Math.min(dbl(from, "TotalCanUseCash"), minutes * dbl(user(str(o, "ToUserID")), "FeeAmount"));
        from.addProperty("TotalCanUseCash", dbl(from, "TotalCanUseCash") - cost);
        o.addProperty("Status", "ended");
        o.addProperty("CallMinutes", minutes);
        o.addProperty("Cost", cost);
    }

    /** The minutes of an answered call, each begun minute counted, as the hang-up charges them. */
    private static int startedMinutes(JsonObject o) {
        return (int) Math.max(1, (System.currentTimeMillis() - (long) dbl(o, "Begun") + 59999) / 60000);
    }

    /** NetWorkUserInfo of an order: the caller (from) and the callee (to). */
    private JsonObject callInfo(JsonObject o) {
        JsonObject info = new JsonObject();
        for (String side : new String[]{"from", "to"}) {
            JsonObject u = user(str(o, side.equals("from") ? "FromUserID" : "ToUserID"));
            info.addProperty(side + "Num", str(u, "UserID"));
            info.addProperty(side + "Nick", str(u, "NickName"));
            info.addProperty(side + "Img", str(u, "SmallDataUrl"));
            info.addProperty(side + "Age", String.valueOf((int) dbl(u, "Age")));
            info.addProperty(side + "Sex", (int) dbl(u, "Sex"));
            info.addProperty(side + "MeterNo", str(u, "MeterNo"));
        }
        info.addProperty("OrderID", str(o, "OrderID"));
        info.addProperty("RoomCode", str(o, "OrderID"));
        // Whether each follows the other, and how close they are: the intimacy their gifts to each other earned.
        String from = str(o, "FromUserID"), to = str(o, "ToUserID");
        info.addProperty("IRelationHe", has(user(from), "Follows", to));
        info.addProperty("HeRelationI", has(user(to), "Follows", from));
        JsonObject toGot = user(to).getAsJsonObject("GuardScores"), fromGot = user(from).getAsJsonObject("GuardScores");
        info.addProperty("relationValue", (int) ((toGot == null ? 0 : dbl(toGot, from)) + (fromGot == null ? 0 : dbl(fromGot, to))));
        return info;
    }

    private JsonObject notices(JsonObject me) {
        if (!me.has("NewsNotice")) me.add("NewsNotice", replies.get("GetNewsNoticeConfig").deepCopy());
        return me.getAsJsonObject("NewsNotice");
    }

    private JsonObject login(Req req) {
        JsonObject u = null;
        boolean created = false;
        if ("1".equals(req.get("LoginType"))) {
            String account = req.get("AccountID");
            for (JsonElement e : users()) {
                JsonObject o = e.getAsJsonObject();
                if (account.equals(str(o, "AccountID")) || account.equals(str(o, "Phone")) || account.equals(str(o, "MeterNo"))) u = o;
            }
            if (u == null) return fail(-10002, "账号不存在");
            if (!str(u, "Password").equals(req.get("Password"))) return fail(-10003, "密码错误");
        } else {
            // A WeChat (3) or QQ (4) id signs in the account it is bound to (OtherAccountBinding), else a new one bound to it.
            String union = req.get("UnionID");
            String key = req.num("LoginType", 3) == 4 ? "QQ" : "WeChat";
            if (union.isEmpty()) return fail(-10004, "授权失败");
            for (JsonElement e : users()) if (union.equals(str(e.getAsJsonObject(), key + "ID"))) u = e.getAsJsonObject();
            if (u == null) {
                u = newUser(req.get("NickName"), req.num("Sex", 0));
                u.addProperty(key + "ID", union);
                u.addProperty(key + "NickName", req.get("NickName"));
                u.addProperty("DataUrl", req.get("HeadUrl"));
                created = true;
            }
        }
        if (!str(u, "LogoffTime").isEmpty()) return fail(-10006, "该账号已注销");
        String token = "t" + Long.toHexString(random.nextLong());
        tokens.put(token, str(u, "UserID"));
        JsonObject bean = new JsonObject();
        bean.add("CurrentUserInf", publicView(u));
        bean.getAsJsonObject("CurrentUserInf").addProperty("IsMobileOk", !str(u, "Phone").isEmpty());
        bean.getAsJsonObject("CurrentUserInf").addProperty("FreeTicketCount", freeTickets(u, false));
        // Nominal private letters go out in my name after login (type 1, three of them) while I have them on.
        bean.getAsJsonObject("CurrentUserInf").addProperty("PushPrivateLetterType", "true".equals(str(u, "PrivateLetterOn")) ? 1 : 0);
        // An anchor's own room: the app greets its guests only in the room of this LiveID.
        if (myRoom(u) != null) bean.getAsJsonObject("CurrentUserInf").add("LiveID", myRoom(u).get("LiveID"));
        bean.addProperty("IsFirstLogin", created);
        JsonArray hosts = new JsonArray();
        hosts.add(url());
        bean.add("MainSiteUrlArray", hosts);
        bean.addProperty("RegisterCode", token);
        return envelope(true, 0, "登录成功", bean);
    }

    private JsonObject register(Req req) {
        String phone = req.get("PhoneNumber");
        if (phoneUser(phone) != null) return fail(-10131, "该手机号已注册，请直接登录");
        if (!codeRight(req)) return fail(-10132, "验证码错误");
        JsonObject u = newUser(req.get("NickName"), req.num("Sex", 0));
        u.addProperty("Phone", phone);
        u.addProperty("AccountID", phone);
        u.addProperty("Password", req.get("LoginPassWord"));
        setBirth(u, req.get("Birthday"));
        // The area picked and the avatar uploaded.
        setArea(u, req.num("Province", 0), req.num("City", 0));
        u.addProperty("DataUrl", req.get("image"));
        u.addProperty("SmallDataUrl", req.get("image"));
        JsonObject inviter = req.get("InviteCode").isEmpty() ? null : user(req.get("InviteCode"));
        if (inviter != null) u.addProperty("InviterID", str(inviter, "UserID"));
        if (inviter != null) u.addProperty("InviteTime", now());
        return ok(null);
    }

    /** Keeps a birth date with its age in years as the app counts them (this year less the birth year), as the homepage and cards show it. */
    private void setBirth(JsonObject u, String birth) {
        u.addProperty("BirthDate", birth);
        u.addProperty("Age", LocalDate.now().getYear() - LocalDate.parse(birth.substring(0, 10)).getYear());
    }

    /** Keeps an area's ids with its names, as the area list (areas.json) names them. */
    private void setArea(JsonObject u, int province, int city) {
        JsonObject areas = data.get("areas").getAsJsonObject();
        u.addProperty("ProvinceID", province);
        u.addProperty("CityID", city);
        u.addProperty("Province", str(areas.getAsJsonObject("Provinces"), String.valueOf(province)));
        u.addProperty("City", str(areas.getAsJsonObject("Cities"), String.valueOf(city)));
        u.addProperty("Address", (str(u, "Province") + " " + str(u, "City")).trim());
    }

    private JsonObject newUser(String nick, int sex) {
        long last = 0;
        for (JsonElement e : users()) last = Math.max(last, Long.parseLong(str(e.getAsJsonObject(), "UserID")));
        String id = String.valueOf(last + 1);
        JsonObject u = new JsonObject();
        u.addProperty("UserID", id);
        u.addProperty("MeterNo", id);
        u.addProperty("NickName", nick.isEmpty() ? "用户" + id : nick);
        u.addProperty("Sex", sex);
        u.addProperty("HxAccount", "hx" + id);
        u.addProperty("HxPassWord", "hx" + id);
        u.addProperty("TotalCanUseCash", 0);
        u.addProperty("RegisterTime", now());
        users().add(u);
        return u;
    }

    private JsonObject phoneUser(String phone) {
        if (phone.isEmpty()) return null;
        for (JsonElement e : users()) if (phone.equals(str(e.getAsJsonObject(), "Phone"))) return e.getAsJsonObject();
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean codeRight(Req req) {
        String code = smsCodes.get(req.get("PhoneNumber"));
        return code != null && code.equals(req.get("MessageContent"));
    }

    private JsonObject follow(Req req) {
        JsonObject me = needMe(req);
        if (req.ctl.equals("BatchAddAttention")) {
            for (String id : req.get("ToUserIDs").split(",")) if (user(id.trim()) != null) set(me, "Follows", id.trim(), true);
            return ok(null);
        }
        String to = req.get("ToUserID");
        JsonObject u = user(to);
        if (u == null) return fail(-10020, "用户不存在");
        if (req.ctl.equals("CancelOtherAttention")) {
            set(u, "Follows", str(me, "UserID"), false);
            return ok(null);
        }
        if (has(u, "Blocks", str(me, "UserID"))) return fail(-10021, "对方已将你拉黑，无法关注");
        String type = req.get("Type");
        boolean on = set(me, "Follows", to, type.isEmpty() ? null : !type.equals("0") && !type.equals("2"));
        JsonObject o = new JsonObject();
        o.addProperty("IsFollow", on ? 1 : 0);
        return envelope(true, 0, on ? "关注成功" : "已取消关注", o);
    }

    private JsonObject signInfo(JsonObject me) {
        boolean today = LocalDate.now().toString().equals(str(me, "LastSignDate"));
        boolean running = today || LocalDate.now().minusDays(1).toString().equals(str(me, "LastSignDate"));
        int days = running ? (int) dbl(me, "SignDays") : 0;
        JsonObject o = new JsonObject();
        o.addProperty("ConstantSignDay", days);
        o.addProperty("TodayIsSign", today);
        JsonArray list = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            JsonObject s = new JsonObject();
            s.addProperty("Day", d);
            s.addProperty("IsSign", d <= days ? 1 : 0);
            s.addProperty("Score", signScore(d));
            list.add(s);
        }
        o.add("SignList", list);
        return o;
    }

    private JsonArray tasks(JsonObject me, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.get("tasks").getAsJsonObject().getAsJsonArray(kind)) {
            JsonObject t = e.getAsJsonObject();
            int result = taskResult(me, t, kind);
            if (result == 2 && kind.equals("Novice")) continue;
            JsonObject o = new JsonObject();
            o.add("AutoID", t.get("AutoID"));
            o.add("TaskName", t.get("TaskName"));
            o.addProperty("RewardMsg", "+" + (int) dbl(t, "Score") + (kind.equals("Daily") ? "积分/每天" : "积分"));
            o.addProperty("TaskResult", result);
            o.addProperty("TaskType", kind.equals("Novice") ? 1 : 2);
            o.add("Url", t.get("Url"));
            out.add(o);
        }
        return out;
    }

    /** 0 not done yet, 1 done with its prize waiting, 2 prize taken. */
    private static int taskResult(JsonObject me, JsonObject t, String kind) {
        if (ids(me, "TaskPrizes").contains(new JsonPrimitive(taskKey(t, kind)))) return 2;
        String field = str(me, str(t, "Done"));
        return (kind.equals("Daily") ? field.equals(LocalDate.now().toString()) : !field.isEmpty()) ? 1 : 0;
    }

    private static String taskKey(JsonObject t, String kind) {
        return str(t, "AutoID") + (kind.equals("Daily") ? "@" + LocalDate.now() : "");
    }

    /** A VIP plan bought with coins (less 1 coin for every 1000 points when Score is 1) for me or the user ToMeterNo names. */
    private JsonObject vipByCoins(JsonObject me, Req req) {
        JsonObject plan = null;
        for (JsonElement e : data.get("prices").getAsJsonObject().getAsJsonArray("Vip")) {
            if (str(e.getAsJsonObject(), "AutoID").equals(req.get("AutoID"))) plan = e.getAsJsonObject();
        }
        JsonObject to = user(req.get("ToMeterNo"));
        if (plan == null || to == null) return fail(-10190, "订单信息有误");
        double price = dbl(plan, "CashPayValue");
        int points = (int) dbl(me, "CanUseScore");
        double off = req.num("Score", 0) == 1 ? Math.min(price, (points - points % 100) / 1000.0) : 0;
        if (price - off > dbl(me, "TotalCanUseCash")) return fail(-10331, "余额不足，请先充值");
        if (off > 0) addScore(me, -(int) Math.round(off * 1000), "积分抵扣VIP");
        addCash(me, -(price - off), (to == me ? "开通" : "赠送" + str(to, "NickName")) + (int) dbl(plan, "ValidMonth") + "个月VIP");
        LocalDate from = str(to, "VipEndTime").isEmpty() ? LocalDate.now() : LocalDate.parse(str(to, "VipEndTime"));
        to.addProperty("IsVIP", 1);
        to.addProperty("VipEndTime", (from.isBefore(LocalDate.now()) ? LocalDate.now() : from).plusMonths((long) dbl(plan, "ValidMonth")).toString());
        JsonObject o = new JsonObject();
        o.addProperty("OrderID", "P" + newId());
        return envelope(true, 0, "开通成功", o);
    }

    private JsonObject treasureState() {
        JsonObject t = data.get("treasure").getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("CanClick", 1);
        o.addProperty("TotalMoney", String.valueOf(dbl(t, "Pool")));
        o.addProperty("LuckyPrizeMinValue", String.valueOf((int) dbl(t, "Base")));
        // A round runs until midnight.
        o.addProperty("CountDown", java.time.Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds());
        return o;
    }

    private static JsonObject luckyRow(JsonObject u, int luckyType, String prize, String amount, String time) {
        JsonObject r = new JsonObject();
        r.add("FromUserID", u.get("UserID"));
        r.addProperty("FromNickName", str(u, "NickName"));
        r.addProperty("FromDataUrl", str(u, "DataUrl"));
        r.addProperty("FromSmallDataUrl", str(u, "SmallDataUrl"));
        r.addProperty("LuckyType", luckyType);
        r.addProperty("GoodsName", prize);
        r.addProperty("TotalPrice", amount);
        r.addProperty("GiftUrl", "");
        r.addProperty("AddTime", time);
        return r;
    }

    private JsonArray invitees(JsonObject inviter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : users()) if (str(e.getAsJsonObject(), "InviterID").equals(str(inviter, "UserID"))) out.add(e);
        return out;
    }

    private double rebates(JsonObject inviter) {
        double sum = 0;
        for (JsonElement e : invitees(inviter)) sum += dbl(e.getAsJsonObject(), "RebateMoney");
        return sum;
    }

    private static void addScore(JsonObject u, int score, String why) {
        u.addProperty("CanUseScore", (int) dbl(u, "CanUseScore") + score);
        JsonObject row = new JsonObject();
        row.addProperty("TypeName", why);
        row.addProperty("Score", (score > 0 ? "+" : "") + score);
        row.addProperty("AddTime", now());
        row.addProperty("AfterTotalScore", (int) dbl(u, "CanUseScore"));
        prepend(u, "ScoreLog", row);
    }

    private void addCash(JsonObject u, double value, String why) {
        u.addProperty("TotalCanUseCash", dbl(u, "TotalCanUseCash") + value);
        JsonObject row = new JsonObject();
        row.addProperty("AutoID", Integer.parseInt(newId()));
        row.addProperty("Remark", why);
        row.addProperty("CurrentValue", value);
        row.addProperty("AfterTotalCash", dbl(u, "TotalCanUseCash"));
        row.addProperty("ShowTime", now());
        prepend(u, "MoneyLog", row);
    }

    /** How many valid call tickets (TicketType 1) the user's FreeTickets hold; spend uses up the first of them. */
    private static int freeTickets(JsonObject u, boolean spend) {
        int n = 0;
        for (JsonElement e : ids(u, "FreeTickets")) {
            JsonObject t = e.getAsJsonObject();
            if (dbl(t, "TicketType") != 1 || dbl(t, "IsValid") != 1) continue;
            if (spend && n == 0) t.addProperty("IsValid", 0);
            n++;
        }
        return n;
    }

    private static void prepend(JsonObject u, String key, JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        rows.addAll(ids(u, key));
        u.add(key, rows);
    }

    private int signScore(int day) {
        JsonArray scores = data.get("prices").getAsJsonObject().getAsJsonArray("SignScores");
        return scores.get(Math.min(day, scores.size()) - 1).getAsInt();
    }

    private JsonObject offer(String kind, String id) {
        for (JsonElement e : data.get(kind).getAsJsonArray()) if (str(e.getAsJsonObject(), "AutoID").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** 0 open, 1 ended, 2 full, 3 signed by me, 5/6 for men/women only (SexLimit 1/2). */
    private static int offerStatus(JsonObject o, JsonObject me) {
        if (dbl(o, "Status") == 1) return 1;
        String myId = me == null ? "" : str(me, "UserID");
        for (JsonElement e : ids(o, "Signs")) if (str(e.getAsJsonObject(), "UserID").equals(myId)) return 3;
        if (ids(o, "Signs").size() >= dbl(o, "MaxJoinUser")) return 2;
        int limit = (int) dbl(o, "SexLimit");
        if (limit != 0 && me != null && limit != (int) dbl(me, "Sex")) return limit == 1 ? 5 : 6;
        return 0;
    }

    /** An offer as the lists and detail show it: its publisher, counts, entrants' avatars and my status. */
    private JsonObject offerView(JsonObject o, Req req) {
        JsonObject v = o.deepCopy();
        v.remove("Signs");
        v.remove("Comments");
        JsonObject u = user(str(o, "UserID"));
        for (String k : new String[]{"NickName", "Sex", "Age", "DataUrl", "SmallDataUrl", "IsVIP", "UserWealthLevel", "UserCharmLevel"}) {
            if (u.has(k)) v.add(k, u.get(k));
        }
        JsonArray heads = new JsonArray();
        for (JsonElement e : ids(o, "Signs")) heads.add(str(user(str(e.getAsJsonObject(), "UserID")), "SmallDataUrl"));
        v.add("SignHeadList", heads);
        v.addProperty("JoinUserCount", heads.size());
        v.addProperty("EvaluateCount", ids(o, "Comments").size());
        v.addProperty("Status", offerStatus(o, req.me));
        v.addProperty("IsSign", offerStatus(o, req.me) == 3 ? 1 : 0);
        return v;
    }

    /** RewardMessageBean rows for me, newest first: entries to my offers (Type 0) and offers awarded to me (Type 1, 2 for sound offers). */
    private JsonArray rewardNotices(JsonObject me) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (String kind : new String[]{"offers", "voiceoffers"}) {
            boolean voice = kind.equals("voiceoffers");
            for (JsonElement e : data.get(kind).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                boolean mine = str(o, "UserID").equals(str(me, "UserID"));
                if (!mine && !str(o, "ToUserID").equals(str(me, "UserID"))) continue;
                for (JsonElement x : ids(o, "Signs")) {
                    JsonObject s = x.getAsJsonObject();
                    if (!mine && dbl(s, "IsReward") != 1) continue;
                    JsonObject u = user(str(mine ? s : o, "UserID"));
                    JsonObject n = new JsonObject();
                    n.add("AutoID", s.get("SignID"));
                    n.addProperty("UserID", str(u, "UserID"));
                    for (String k : new String[]{"NickName", "DataUrl", "SmallDataUrl"}) n.add(k, u.get(k));
                    n.addProperty("FromType", voice ? 2 : 1);
                    n.add("SourceID", o.get("AutoID"));
                    n.addProperty("Type", mine ? 0 : voice ? 2 : 1);
                    n.addProperty("PublishUserID", str(o, "UserID"));
                    n.addProperty("GiftUrl", str(o, "GoodsPath"));
                    n.addProperty("GoodsName", str(o, "GoodsName"));
                    n.addProperty("FeeAmount", str(o, "FeeAmount"));
                    n.addProperty("VoiceUrl", mine ? str(s, "MediaUrl") : "");
                    n.addProperty("VoiceLength", mine ? (int) dbl(s, "MediaLength") : 0);
                    n.addProperty("ContentMsg", !mine ? "\u3395\u0e53\u20af把赏金赏给了你" : dbl(s, "IsVoice") == 1
                            ? (voice ? "报名了你的赏声" : "报名了你的悬赏") : str(s, "UserContent"));
                    n.addProperty("SourceMsg", str(o, voice ? "TopicTitle" : "Content"));
                    n.addProperty("GoSignList", mine ? 1 : 0);
                    n.addProperty("IsDisabled", false);
                    n.addProperty("AddTime", str(s, "AddTime"));
                    rows.add(n);
                }
            }
        }
        rows.sort((a, b) -> str(b, "AddTime").compareTo(str(a, "AddTime")));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /** A system message (MessageDetailBean) that opens the app's page of the given activity. */
    private static JsonObject systemMsg(JsonObject from, String title, String text, String activity) {
        JsonObject m = new JsonObject();
        m.add("AutoID", from.has("SignID") ? from.get("SignID") : from.get("AutoID"));
        m.addProperty("Title", title);
        m.addProperty("Message", text);
        m.addProperty("AddTime", str(from, "AddTime"));
        m.addProperty("AndRoidUrl", "com.evriza.mcall2.activity." + activity);
        m.addProperty("ImgUrl", "");
        return m;
    }

    /** The wall's gift tab (type 0): every gift given (the receivers' GiftLog), newest first, the dearest one on top. */
    private JsonObject giftWall(Req req) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement u : users()) {
            JsonObject to = u.getAsJsonObject();
            for (JsonElement e : ids(to, "GiftLog")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject from = user(str(g, "FromUserID"));
                JsonObject gift = null;
                for (JsonElement x : data.get("gifts").getAsJsonArray()) if (str(x.getAsJsonObject(), "AutoID").equals(str(g, "AutoID"))) gift = x.getAsJsonObject();
                if (from == null || gift == null) continue;
                JsonObject r = new JsonObject();
                r.addProperty("FromUserID", Integer.parseInt(str(from, "UserID")));
                r.addProperty("FromNickName", str(from, "NickName"));
                r.addProperty("FromDataUrl", str(from, "DataUrl"));
                r.addProperty("FromSmallDataUrl", str(from, "SmallDataUrl"));
                r.addProperty("ToUserID", Integer.parseInt(str(to, "UserID")));
                r.addProperty("ToNickName", str(to, "NickName"));
                r.addProperty("ToDataUrl", str(to, "DataUrl"));
                r.addProperty("ToSmallDataUrl", str(to, "SmallDataUrl"));
                r.addProperty("GoodsID", (int) dbl(gift, "AutoID"));
                r.addProperty("GoodsName", str(gift, "GoodsName"));
                r.addProperty("GiftUrl", str(gift, "SmallUrl"));
                r.addProperty("GiftAttributes", (int) dbl(gift, "GiftAttributes"));
                r.addProperty("BuyNumber", (int) dbl(g, "BuyNumber"));
                r.addProperty("TotalPrice", String.valueOf((int) (dbl(gift, "UnitPrice") * dbl(g, "BuyNumber"))));
                r.addProperty("AddTime", str(g, "AddTime"));
                rows.add(r);
            }
        }
        rows.sort((a, b) -> str(b, "AddTime").compareTo(str(a, "AddTime")));
        JsonObject top = new JsonObject();
        for (JsonObject r : rows) if (dbl(r, "TotalPrice") > dbl(top, "TotalPrice")) top = r;
        rows.remove(top);
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        JsonObject o = new JsonObject();
        o.add("TopWallInfo", top);
        o.add("OnlyOneData", page(out, req));
        return o;
    }

    /**
     * The wall's guard tab (type 3): each user's guardians (the top three givers by GuardScores, as
     * GetUserGuardianInfo ranks them), the closest one on top, dated by the guardian's last gift.
     */
    private JsonObject guardWall(Req req) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : users()) {
            JsonObject to = e.getAsJsonObject();
            JsonArray guards = guardians(to);
            for (int i = 0; i < guards.size() && i < 3; i++) {
                JsonObject from = user(str(guards.get(i).getAsJsonObject(), "UserID"));
                JsonObject r = new JsonObject();
                r.addProperty("FromUserID", Integer.parseInt(str(from, "UserID")));
                r.addProperty("FromNickName", str(from, "NickName"));
                r.addProperty("FromSmallDataUrl", str(from, "SmallDataUrl"));
                r.addProperty("FromGuard", 1);
                r.addProperty("ToUserID", Integer.parseInt(str(to, "UserID")));
                r.addProperty("ToNickName", str(to, "NickName"));
                r.addProperty("ToSmallDataUrl", str(to, "SmallDataUrl"));
                r.addProperty("ToGuard", 0);
                r.addProperty("TotalPrice", str(guards.get(i).getAsJsonObject(), "ScoreValue"));
                String last = "";
                for (JsonElement g : ids(to, "GiftLog")) {
                    if (str(g.getAsJsonObject(), "FromUserID").equals(str(from, "UserID"))) last = str(g.getAsJsonObject(), "AddTime");
                }
                r.addProperty("AddTime", last);
                rows.add(r);
            }
        }
        rows.sort((a, b) -> Double.compare(dbl(b, "TotalPrice"), dbl(a, "TotalPrice")));
        JsonObject o = new JsonObject();
        o.add("TopWallInfo", rows.isEmpty() ? new JsonObject() : rows.remove(0));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        o.add("OnlyOneData", page(out, req));
        return o;
    }

    private JsonObject offerReply(Req req, String kind, String id) {
        JsonObject o = offer(kind, id);
        return o == null ? fail(-10050, "该悬赏已删除") : ok(one(offerView(o, req)));
    }

    private JsonObject postById(String id) {
        for (JsonElement e : data.get("posts").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "AutoID").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The times of a post's likes, by liker. */
    private static JsonObject praiseTimes(JsonObject p) {
        if (!p.has("PraiseTimes")) p.add("PraiseTimes", new JsonObject());
        return p.getAsJsonObject("PraiseTimes");
    }

    /** The row of the list whose AutoID is id, or null. */
    private static JsonObject byId(JsonArray rows, String id) {
        for (JsonElement e : rows) if (str(e.getAsJsonObject(), "AutoID").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A post as DynamicListBean/DynamicDetail items show it: the post, its author and the counts. */
    private JsonObject post(JsonObject p, Req req) {
        JsonObject u = user(str(p, "UserID"));
        JsonObject o = publicView(u);
        for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        o.remove("Comments");
        o.remove("Praises");
        o.remove("PraiseTimes");
        o.remove("Reposts");
        String me = req.me == null ? "" : str(req.me, "UserID");
        o.addProperty("IsFollow", has(req.me, "Follows", str(u, "UserID")));
        o.addProperty("IsPraise", has(p, "Praises", me) ? 1 : 0);
        o.addProperty("SayGoodCount", ids(p, "Praises").size());
        o.addProperty("EvaluateCount", ids(p, "Comments").size());
        JsonElement topic = topic(str(p, "TopicID"));
        if (topic != null) o.add("TopicTitle", topic.getAsJsonObject().get("TopicTitle"));
        return o;
    }

    private JsonElement topic(String id) {
        JsonElement topics = data.get("topics");
        if (topics == null) return null;
        for (JsonElement t : topics.getAsJsonArray()) if (str(t.getAsJsonObject(), "AutoID").equals(id)) return t;
        return null;
    }

    /**
     * LiveAtmGiftBean of the user's two free atmosphere gifts a day: the first (1 ready, 2 taken),
     * then the second (0 waiting, 1 ready, 2 taken), ready five minutes after the first is taken.
     */
    private static JsonObject atmGifts(JsonObject me) {
        long firstTaken = (long) dbl(me, "AtmFirstTaken");
        JsonObject o = new JsonObject();
        o.addProperty("IsOpenAtivity", true);
        o.addProperty("AtmTitle", "氛围礼物");
        o.addProperty("AtmGiftCount", (int) dbl(me, "AtmGiftCount"));
        o.addProperty("FirstAtmGift", firstTaken == 0 ? 1 : 2);
        o.addProperty("SecondAtmGift", me.has("AtmSecondTaken") ? 2
                : firstTaken > 0 && System.currentTimeMillis() - firstTaken >= 300_000 ? 1 : 0);
        return o;
    }

    /** The live room the user owns, or null. */
    private JsonObject myRoom(JsonObject me) {
        for (JsonElement r : data.get("rooms").getAsJsonArray()) {
            if (str(r.getAsJsonObject(), "UserID").equals(str(me, "UserID"))) return r.getAsJsonObject();
        }
        return null;
    }

    /** The live room the user is in as its host or on one of its seats; a room is live while its host is in it. */
    private JsonObject liveRoomOf(JsonObject u) {
        String id = str(u, "UserID");
        for (JsonElement e : data.get("rooms").getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (has(r, "Members", str(r, "UserID")) && (str(r, "UserID").equals(id) || seats(r).has(id))) return r;
        }
        return null;
    }

    private JsonObject room(String liveId) {
        for (JsonElement r : data.get("rooms").getAsJsonArray()) {
            if (str(r.getAsJsonObject(), "LiveID").equals(liveId)) return r.getAsJsonObject();
        }
        return null;
    }

    /** The room's mic seats: the number (1-4) of each user's seat. */
    private static JsonObject seats(JsonObject room) {
        if (!room.has("Seats")) room.add("Seats", new JsonObject());
        return room.getAsJsonObject("Seats");
    }

    /** Whether someone sits on the room's seat of this number. */
    private static boolean seated(JsonObject room, int seat) {
        return seats(room).entrySet().stream().anyMatch(e -> e.getValue().getAsInt() == seat);
    }

    /** What each of the room's givers gave (Incomes), in its live now (since its BeginTime) or in all its lives. */
    private static JsonObject givers(JsonObject room, boolean allLives) {
        JsonObject gifts = new JsonObject();
        for (JsonElement e : ids(room, "Incomes")) {
            JsonObject in = e.getAsJsonObject();
            if (allLives || str(in, "AddTime").compareTo(str(room, "BeginTime")) >= 0) {
                gifts.addProperty(str(in, "UserID"), dbl(gifts, str(in, "UserID")) + dbl(in, "UnitPrice") * dbl(in, "BuyNumber"));
            }
        }
        return gifts;
    }

    /** ApplyListBean rows of the room's users under key (Applies, Seats, Members); a seat's Index is its number. */
    private JsonArray micUsers(JsonObject room, String key) {
        JsonArray out = new JsonArray();
        java.util.List<String> users = new java.util.ArrayList<>();
        if (key.equals("Seats")) users.addAll(seats(room).keySet());
        else for (JsonElement id : ids(room, key)) users.add(id.getAsString());
        for (String id : users) {
            JsonObject u = user(id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"UserID", "NickName", "Sex", "DataUrl", "UserCharmLevel", "UserWealthLevel"}) o.add(k, u.get(k));
            if (key.equals("Seats")) {
                o.add("Index", seats(room).get(id));
                // A guest's heart value (what the room's heart gift given to the guest in the live now is worth) and pick.
                JsonObject picks = room.has("Choices") ? room.getAsJsonObject("Choices") : new JsonObject();
                double hearts = 0;
                for (JsonObject in : heartGifts(room)) if (id.equals(str(in, "ToUserID"))) hearts += dbl(in, "UnitPrice") * dbl(in, "BuyNumber");
                o.addProperty("ShowPrice", String.valueOf((int) hearts));
                o.addProperty("IsChoose", picks.has(id) ? 1 : 0);
                o.addProperty("ChooseUserID", picks.has(id) ? Long.parseLong(str(picks, id)) : 0);
            }
            out.add(o);
        }
        return out;
    }

    /** The room's heart gifts (its LoveGod's HeartGift) given in the live now, in the order given. */
    private java.util.List<JsonObject> heartGifts(JsonObject room) {
        JsonObject god = room.has("LoveGod") ? room.getAsJsonObject("LoveGod") : new JsonObject();
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : ids(room, "Incomes")) {
            JsonObject in = e.getAsJsonObject();
            if (str(in, "AutoID").equals(str(god, "HeartGift")) && str(in, "AddTime").compareTo(str(room, "BeginTime")) >= 0) out.add(in);
        }
        return out;
    }

    /** The room's love god: who gave the most of its heart gift in the live now (the first to reach it, of those who gave as many), or null. */
    private JsonObject loveGod(JsonObject room) {
        Map<String, Double> given = new LinkedHashMap<>();
        String top = "";
        for (JsonObject in : heartGifts(room)) {
            double n = given.merge(str(in, "UserID"), dbl(in, "BuyNumber"), Double::sum);
            if (n > given.getOrDefault(top, 0.0)) top = str(in, "UserID");
        }
        return user(top);
    }

    /** The love god's fields as LiveDetailBean and LoveGodBean name them; empty while the seat is free. */
    private JsonObject loveGodBean(JsonObject room) {
        JsonObject holder = loveGod(room);
        JsonObject o = new JsonObject();
        o.addProperty("LoveGodNickName", holder == null ? "" : str(holder, "NickName"));
        o.addProperty("LoveGodDataUrl", holder == null ? "" : str(holder, "DataUrl"));
        o.addProperty("LoveGodUserID", holder == null ? 0 : Integer.parseInt(str(holder, "UserID")));
        return o;
    }

    /**
     * The paid lock's time (EncrypEndTime) has run out, unless more was bought since: it is gone, the room unlocks as
     * the terms say (Detailes), and the room hears why (3001, its detail with LivePassTis).
     */
    private synchronized void lockTimeUp(JsonObject room, String ends) {
        if (!ends.equals(str(room, "EncrypEndTime"))) return;
        room.remove("EncrypEndTime");
        room.addProperty("isPass", false);
        room.remove("Password");
        JsonObject o = room.deepCopy();
        o.add("IsPass", o.remove("isPass"));
        o.addProperty("LivePassTis", "房间加锁时长已到期");
        roomMessage(room, 3001, o);
    }

    /**
     * A message of the room's chat room from the server (mainType 300, the subType, its bean as "data"), handed to
     * the chat stand-in as the chat server hands it to the room's members.
     */
    private static void roomMessage(JsonObject room, int subType, JsonObject data) {
        com.hyphenate.chat.EMMessage m = com.hyphenate.chat.EMMessage.createReceiveMessage(com.hyphenate.chat.EMMessage.Type.CMD);
        m.addBody(new com.hyphenate.chat.EMCmdMessageBody("live"));
        m.setChatType(com.hyphenate.chat.EMMessage.ChatType.ChatRoom);
        m.setFrom("admin");
        m.setTo(str(room, "HXCharID"));
        m.setAttribute("mainType", 300);
        m.setAttribute("subType", subType);
        m.setAttribute("data", GSON.toJson(data));
        com.hyphenate.chat.EMClient.getInstance().chatManager().deliverMessage(m);
    }

    /** The user's givers by intimacy, highest first, as GuardBean rows. */
    private JsonArray guardians(JsonObject u) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        JsonObject all = u.has("GuardScores") ? u.getAsJsonObject("GuardScores") : new JsonObject();
        for (String id : all.keySet()) {
            JsonObject g = user(id);
            if (g == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"UserID", "NickName", "DataUrl"}) o.add(k, g.get(k));
            o.addProperty("ScoreValue", String.valueOf((int) dbl(all, id)));
            rows.add(o);
        }
        rows.sort((a, b) -> Double.compare(dbl(b, "ScoreValue"), dbl(a, "ScoreValue")));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private JsonObject sendGift(Req req) {
        JsonObject me = needMe(req);
        JsonObject gift = null;
        for (JsonElement g : data.get("gifts").getAsJsonArray()) {
            if (str(g.getAsJsonObject(), "AutoID").equals(req.get("AutoID"))) gift = g.getAsJsonObject();
        }
        if (gift == null) return fail(-10040, "礼物不存在");
        JsonObject to = user(req.get("ToUserID"));
        if (to == null) return fail(-10020, "用户不存在");
        int count = Math.max(1, req.num("BuyNum", 1));
        double cost = dbl(gift, "UnitPrice") * count;
        double money = dbl(me, "TotalCanUseCash");
        if (cost > money) return fail(-10331, "余额不足，请先充值");
        me.addProperty("TotalCanUseCash", money - cost);
        to.addProperty("ReceiveGiftCount", (int) dbl(to, "ReceiveGiftCount") + count);
        // A gift raises its giver's intimacy with the receiver by its price; the closest givers are the receiver's guardians.
        if (!to.has("GuardScores")) to.add("GuardScores", new JsonObject());
        to.getAsJsonObject("GuardScores").addProperty(str(me, "UserID"), dbl(to.getAsJsonObject("GuardScores"), str(me, "UserID")) + cost);
        // The receiver's gift log: which gift, from whom, how many and when.
        JsonObject got = new JsonObject();
        got.addProperty("AutoID", (int) dbl(gift, "AutoID"));
        got.addProperty("FromUserID", str(me, "UserID"));
        got.addProperty("BuyNumber", count);
        got.addProperty("AddTime", now());
        ids(to, "GiftLog").add(got);
        // A gift in a live room counts in its host's income, and on the room's contribution boards for its giver.
        JsonObject room = room(req.get("LiveID"));
        if (room != null) {
            JsonObject godBefore = loveGodBean(room);
            JsonObject income = new JsonObject();
            income.addProperty("AddTime", now());
            income.addProperty("UserID", str(me, "UserID"));
            income.addProperty("ToUserID", str(to, "UserID"));
            income.addProperty("AutoID", (int) dbl(gift, "AutoID"));
            income.addProperty("BuyNumber", count);
            income.addProperty("GoodsName", str(gift, "GoodsName"));
            income.addProperty("NickName", str(me, "NickName"));
            income.addProperty("SmallUrl", str(gift, "SmallUrl"));
            income.addProperty("UnitPrice", str(gift, "UnitPrice"));
            ids(room, "Incomes").add(income);
            // The room's heart gift may seat another love god (3014) and, given to a guest on a seat, changes the heart values (3016).
            if (!loveGodBean(room).equals(godBefore)) roomMessage(room, 3014, loveGodBean(room));
            if (room.has("LoveGod") && str(room.getAsJsonObject("LoveGod"), "HeartGift").equals(str(gift, "AutoID"))
                    && seats(room).has(str(to, "UserID"))) {
                JsonObject values = new JsonObject();
                values.add("ConnctionList", micUsers(room, "Seats"));
                roomMessage(room, 3016, values);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("MyMoney", money - cost);
        return envelope(true, 0, "赠送成功", o);
    }
}
