// Stand-in for the app's API server, which can't be had: every call of network.ApiService goes
// to "ApiHome/ApiAction" (GET query, multipart or JSON POST) and names its action in
// "_ControlName". This plain HTTP server answers those actions on 127.0.0.1 (a free port) from
// the data files in stubs/apistub/data: users, gifts, rooms, posts, topics, offers, prices, and
// replies.json, which gives each remaining action its reply in the shape of its bean ("$name"
// stands for a data file, "$me" for the signed-in user, "$users" for the others). Actions that
// change something (follow, block, post, comment, like, edit profile, upload, daily sign-in, send
// gift, buy a mount, hide a level, notice settings, register, password) change the data held in memory, and what a real server refuses on a
// job's error path (wrong password, unknown account or phone, wrong SMS code, too little balance,
// an expired sign-in) is refused with the code and message the app shows. Uploads are kept and
// served back under /upload/. Start it, then point the app at it:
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
    private static final String[] PRIVATE = {"Password", "AccountID", "Follows", "Blocks", "SignDays",
            "LastSignDate", "UnionID", "Complaints", "ServiceTime", "Suggestions", "Horses", "NewsNotice", "BlockTimes"};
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
        http.createContext("/upload/", ex -> {
            byte[] body = uploads.get(ex.getRequestURI().getPath());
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

    /** The last code "sent" by SendPhoneCheckMessage to a phone, as the user would read it off the SMS. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        ApiStubServer server = start();
        System.out.println("API stand-in at " + server.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply = reply(new Req(readParams(ex)));
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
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
            return ok(o);
        });
        on("GetData,SearchUserByCondition,GetUserCallList", req -> {
            JsonArray out = new JsonArray();
            String sex = req.get("Sex");
            for (JsonElement e : others(req)) {
                JsonObject u = user(str(e.getAsJsonObject(), "UserID"));
                if (!sex.isEmpty() && !sex.equals("0") && !sex.equals(str(u, "Sex"))) continue;
                out.add(item(u, req, true));
            }
            return ok(list(page(out, req)));
        });
        on("SearchByTxt", req -> {
            JsonArray out = new JsonArray();
            String txt = req.get("txt");
            for (JsonElement e : others(req)) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "NickName").contains(txt) || str(u, "UserID").equals(txt) || str(u, "MeterNo").equals(txt)) {
                    out.add(item(user(str(u, "UserID")), req, false));
                }
            }
            return ok(list(page(out, req)));
        });
        // Ranks users by wealth level, highest first; each row says what it is ranked by.
        on("GetUserRank", req -> {
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonElement e : others(req)) rows.add(e.getAsJsonObject());
            rows.sort((a, b) -> Double.compare(dbl(b, "UserWealthLevel"), dbl(a, "UserWealthLevel")));
            JsonArray data = new JsonArray();
            for (JsonObject o : rows) {
                o.addProperty("ShowContent", "财富等级 " + (int) dbl(o, "UserWealthLevel"));
                data.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("Title", "财富榜");
            o.addProperty("RankNum", "0");
            o.addProperty("CurrentValue", req.me == null ? "0" : String.valueOf((int) dbl(req.me, "UserWealthLevel")));
            o.add("Data", page(data, req));
            return ok(one(o));
        });
        on("LoadUserInfo,GetLiveUserInfo", req -> {
            JsonObject u = user(req.get("ToUserID", "tometerno", "UserID"));
            if (u == null) return fail(-10020, "用户不存在");
            JsonObject o = item(u, req, false);
            String id = str(u, "UserID");
            o.addProperty("BlackRelation", has(req.me, "Blocks", id) ? 1 : has(u, "Blocks", req.me == null ? "" : str(req.me, "UserID")) ? 2 : 0);
            o.addProperty("AttentionCount", ids(u, "Follows").size());
            int fans = 0;
            for (JsonElement e : users()) if (has(e.getAsJsonObject(), "Follows", id)) fans++;
            o.addProperty("FansCount", fans);
            // MUserBean's lists come as arrays, empty when the user has none.
            for (String k : new String[]{"Accent", "GuardList", "HorseTable", "PhotoTable", "ReceiveGift", "Specialty", "ToneList"}) {
                if (!o.has(k)) o.add(k, new JsonArray());
            }
            return ok(o);
        });
        on("GetUserInfo", req -> {
            JsonObject u = user(req.get("ToUserID", "UserID"));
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
            if (area.length == 2) {
                me.addProperty("ProvinceID", Integer.parseInt(area[0].trim()));
                me.addProperty("CityID", Integer.parseInt(area[1].trim()));
            }
            String birth = req.get("birth");
            if (!birth.isEmpty()) {
                me.addProperty("BirthDate", birth);
                me.addProperty("Age", java.time.Period.between(LocalDate.parse(birth.substring(0, 10)), LocalDate.now()).getYears());
            }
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
                JsonObject photo = new JsonObject();
                photo.addProperty("AutoID", Integer.parseInt(newId()));
                photo.addProperty(req.num("type", 2) == 2 ? "ImageUrl" : "MediaUrl", url);
                photo.addProperty("SmallImageUrl", url);
                photo.addProperty("FileType", req.num("type", 2));
                ids(me, "PhotoTable").add(photo);
            }
            JsonObject o = new JsonObject();
            o.addProperty("DataUrl", url);
            return ok(o);
        });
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
            me.addProperty("CanUseScore", (int) dbl(me, "CanUseScore") + score);
            return envelope(true, 0, "签到成功，获得" + score + "积分", signInfo(me));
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
            } else {
                set(p, "Praises", me, null);
            }
            return ok(null);
        });
        on("SendGift,SendBackPackGift,SendGiftByLiveConnection", this::sendGift);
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
            // CallBean: the order, whose id is also the call's voice room.
            JsonObject order = new JsonObject();
            order.addProperty("OrderID", newId());
            JsonObject o = one(order);
            o.addProperty("FreeCallTicketCount", 0);
            return ok(o);
        });
        on("JoinLiveRoom", req -> {
            for (JsonElement r : data.get("rooms").getAsJsonArray()) {
                JsonObject room = r.getAsJsonObject();
                if (!str(room, "LiveID").equals(req.get("LiveID"))) continue;
                // LiveDetailBean: the room, its owner's profile, whether I follow the owner, the mic seats.
                JsonObject o = publicView(user(str(room, "UserID")));
                for (Map.Entry<String, JsonElement> e : room.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
                o.add("IsPass", o.remove("isPass"));
                o.addProperty("IsFans", has(req.me, "Follows", str(room, "UserID")) ? 1 : 0);
                o.add("ConnctionList", new JsonArray());
                o.add("ApplyList", new JsonArray());
                return ok(one(o));
            }
            return fail(-10050, "直播间不存在");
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
        on("GetTopicDetail", req -> {
            JsonElement t = topic(req.get("topicid"));
            return t == null ? fail(-10051, "话题不存在") : ok(list(array(t.deepCopy())));
        });
        on("GetRewardDetail", req -> {
            for (JsonElement o : data.get("offers").getAsJsonArray()) {
                if (str(o.getAsJsonObject(), "AutoID").equals(req.get("rewardid"))) return ok(one(o.deepCopy()));
            }
            return fail(-10050, "该悬赏已删除");
        });
        on("GetRewardComment", req -> {
            for (JsonElement o : data.get("offers").getAsJsonArray()) {
                JsonObject offer = o.getAsJsonObject();
                if (str(offer, "AutoID").equals(req.get("rewardid")) && offer.has("Comments")) return ok(list(page(offer.getAsJsonArray("Comments"), req)));
            }
            return ok(list(new JsonArray()));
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
            JsonObject mine = horse.deepCopy();
            mine.addProperty("BID", Integer.parseInt(newId()));
            mine.addProperty("FromUserID", Integer.parseInt(str(me, "UserID")));
            mine.addProperty("AddTime", now());
            mine.addProperty("ExpireTime", LocalDateTime.now().plusDays((long) dbl(horse, "ValidDay"))
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            mine.addProperty("IsUse", 0);
            ids(to, "Horses").add(mine);
            return envelope(true, 0, "购买成功", new JsonObject());
        });
        on("GetUserHorseList", req -> ok(list(page(ids(needMe(req), "Horses").deepCopy(), req))));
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
            // The order waits for a payment that only the pay channel could confirm: nothing is credited here.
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
            String union = req.get("UnionID");
            if (union.isEmpty()) return fail(-10004, "授权失败");
            for (JsonElement e : users()) if (union.equals(str(e.getAsJsonObject(), "UnionID"))) u = e.getAsJsonObject();
            if (u == null) {
                u = newUser(req.get("NickName"), req.num("Sex", 0));
                u.addProperty("UnionID", union);
                u.addProperty("DataUrl", req.get("HeadUrl"));
                created = true;
            }
        }
        String token = "t" + Long.toHexString(random.nextLong());
        tokens.put(token, str(u, "UserID"));
        JsonObject bean = new JsonObject();
        bean.add("CurrentUserInf", publicView(u));
        bean.getAsJsonObject("CurrentUserInf").addProperty("IsMobileOk", !str(u, "Phone").isEmpty());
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
        u.addProperty("BirthDate", req.get("Birthday"));
        return ok(null);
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

    private int signScore(int day) {
        JsonArray scores = data.get("prices").getAsJsonObject().getAsJsonArray("SignScores");
        return scores.get(Math.min(day, scores.size()) - 1).getAsInt();
    }

    private JsonObject postById(String id) {
        for (JsonElement e : data.get("posts").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "AutoID").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A post as DynamicListBean/DynamicDetail items show it: the post, its author and the counts. */
    private JsonObject post(JsonObject p, Req req) {
        JsonObject u = user(str(p, "UserID"));
        JsonObject o = publicView(u);
        for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        o.remove("Comments");
        o.remove("Praises");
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
        JsonObject o = new JsonObject();
        o.addProperty("MyMoney", money - cost);
        return envelope(true, 0, "赠送成功", o);
    }
}
