/*
 * Stand-in for the app's backend (the HTTP API behind NetConfig's paths), which cannot be had.
 * One plain program: this class answers every NetConfig path over HTTP from the JSON data file
 * the user edits (stubs/server/data.json) and starts GameSocket, the stand-in for the
 * claw-machine game server, on the live-socket port. Answers are computed from the data file and
 * from what happened since the start (sessions, balances, sign-ins, games, wins); changes stay in
 * memory and the data file is never written. Strings "{host}" in the data file are replaced with
 * the Host the request was sent to.
 *
 * Protocol (see the shared contracts): every request is a form POST (UTF-8) with the cookies
 * PHPSESSID and uid; every answer is HTTP 200 with {"code":"0","msg":"...","data":...}, code "0"
 * meaning success. "/web/redirect?page=..." answers a small HTML page.
 *
 * Start: StandInServer [httpPort [wsPort [dataFile]]] (ports default to the system properties
 * jiaduobao.http.port / jiaduobao.im.port, the data file to jiaduobao.data or
 * stubs/server/data.json). The RSA private key is read from private_key.txt beside the data file
 * (PKCS#8, Base64, PEM header lines allowed).
 */
package stubs.server;

import and.zhima.jiaduobao.common.config.NetConfig;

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
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.crypto.Cipher;

/**
 * Every HTTP request goes through handle, which merges the query-string and form-body parameters
 * (body values win on a repeated key). It answers /web/redirect as HTML, without taking the lock,
 * and sends every other path through route while holding this object's monitor, so the sessions,
 * sign-in, mailbox and invite maps and the in-memory data tree are changed by one request at a
 * time. route looks up the uid from the PHPSESSID cookie and serves the public paths first; every
 * later path fails with code "-100" when there is no session. A thrown Failure becomes its own
 * code and message, any other RuntimeException becomes code "1", and the wrapped JSON then has
 * each "{host}" replaced before it is sent. Room status, online counts, game status and game start
 * are asked of the GameSocket. start loads the data and the private key before either server runs,
 * and returns only after the socket's started latch has been released.
 */
public class StandInServer implements HttpHandler {

    /** A failure answer: {"code": code, "msg": msg}. */
    static class Failure extends Exception {
        final String code;

        Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final String CODE_NOT_LOGGED_IN = "-100";
    static final String CODE_BAD_REQUEST = "1";
    static final String CODE_DEVICE_REFUSED = "2";
    static final String CODE_ALREADY_SIGNED = "3";

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    JsonObject data;
    PrivateKey privateKey;
    /** PHPSESSID -> uid */
    final Map<String, String> sessions = new HashMap<String, String>();
    /** uid -> days signed in ("yyyy-MM-dd") */
    final Map<String, Set<String>> signedDays = new HashMap<String, Set<String>>();
    /** uid -> add_time of the newest system message the user has fetched */
    final Map<String, Long> mailboxRead = new HashMap<String, Long>();
    final Map<String, String> inviteCodes = new HashMap<String, String>();

    private HttpServer http;
    private ExecutorService httpThreads;
    ScheduledExecutorService timer;
    GameSocket socket;

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : NetConfig.HTTP_PORT;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : NetConfig.IM_PORT;
        File dataFile = new File(args.length > 2 ? args[2] : System.getProperty("jiaduobao.data", "stubs/server/data.json"));
        StandInServer server = start(httpPort, wsPort, dataFile);
        System.out.println("Stand-in server: HTTP port " + server.httpPort() + ", socket port " + server.wsPort()
                + ", data " + dataFile.getAbsolutePath());
    }

    /** Starts both servers; a port of 0 takes a free port. */
    public static StandInServer start(int httpPort, int wsPort, File dataFile) throws IOException, InterruptedException {
        StandInServer server = new StandInServer();
        Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8);
        try {
            server.data = JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        server.privateKey = readPrivateKey(new File(dataFile.getAbsoluteFile().getParentFile(), "private_key.txt"));
        server.timer = Executors.newSingleThreadScheduledExecutor();
        server.http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        server.http.createContext("/", server);
        server.httpThreads = Executors.newCachedThreadPool();
        server.http.setExecutor(server.httpThreads);
        server.http.start();
        server.socket = new GameSocket(server, wsPort);
        server.socket.start();
        server.socket.started.await();
        return server;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return socket.getPort();
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        httpThreads.shutdownNow();
        socket.stop(1000);
        timer.shutdownNow();
    }

    private static PrivateKey readPrivateKey(File file) {
        if (!file.exists()) {
            System.out.println("Stand-in server: no " + file + " (PKCS#8, Base64); device reports will be refused");
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
            String base64 = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the private key " + file, e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
        params.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        if ("/web/redirect".equals(path)) {
            answer(ex, "text/html; charset=utf-8", webPage(params));
            return;
        }
        JsonObject result = new JsonObject();
        synchronized (this) {
            try {
                JsonElement data = route(path, params, ex);
                result.addProperty("code", "0");
                result.addProperty("msg", "ok");
                result.add("data", data);
            } catch (Failure f) {
                result.addProperty("code", f.code);
                result.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                result.addProperty("code", CODE_BAD_REQUEST);
                result.addProperty("msg", "Bad request: " + e);
            }
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = ex.getLocalAddress().getHostString() + ":" + httpPort();
        }
        answer(ex, "application/json; charset=utf-8", gson.toJson(result).replace("{host}", host));
    }

    private JsonElement route(String path, Map<String, String> p, HttpExchange ex) throws Failure {
        String uid = sessions.get(cookies(ex).get("PHPSESSID"));
        if (path.equals(NetConfig.LOGIN_PATH)) {
            return login(p, ex);
        } else if (path.equals(NetConfig.LOGOUT_PATH)) {
            sessions.remove(cookies(ex).get("PHPSESSID"));
            ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=; Max-Age=0; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "uid=; Max-Age=0; Path=/");
            return null;
        } else if (path.equals(NetConfig.APP_CONFIG_PATH)) {
            return data.get("config");
        } else if (path.equals(NetConfig.APP_INDEX_PATH)) {
            return index(uid);
        } else if (path.equals(NetConfig.LIVE_LIST_PATH)) {
            return liveList(p);
        } else if (path.equals(NetConfig.APP_NOTIFY_PATH)) {
            return broadcasts(Long.parseLong(param(p, "time", "0")));
        } else if (path.equals(NetConfig.LIVE_ROOM_INFO_PATH)) {
            JsonObject room = roomJson(room(p.get("rid")));
            room.add("share", data.get("shares"));
            return room;
        } else if (path.equals(NetConfig.GAME_STATUS_PATH)) {
            return socket.gameStatus(room(p.get("rid")), uid == null ? null : user(uid));
        } else if (path.equals(NetConfig.RECOMMEND_LIST_PATH)) {
            return recommend(p.get("machineId"));
        } else if (path.equals(NetConfig.WIN_RECORD_PATH)) {
            return winRecords(str(room(p.get("rid")), "id"));
        } else if (path.equals(NetConfig.USER_INFO_PATH) && !isEmpty(p.get("uid"))) {
            JsonObject other = userJson(user(p.get("uid")));
            other.remove("balance");
            return other;
        }
        // Everything below needs a signed-in user.
        if (uid == null) {
            throw new Failure(CODE_NOT_LOGGED_IN, "Please sign in first");
        }
        JsonObject user = user(uid);
        if (path.equals(NetConfig.USER_INFO_PATH)) {
            return userJson(user);
        } else if (path.equals(NetConfig.START_GAME_PATH)) {
            return socket.startGame(room(p.get("rid")), user);
        } else if (path.equals(NetConfig.REPORT_DEVICE_ID_PATH)) {
            System.out.println("Stand-in server: device of " + uid + ": deviceId=" + decrypt(p.get("deviceId"))
                    + " mac=" + decrypt(p.get("mac")) + " imei=" + decrypt(p.get("imei")));
            return null;
        } else if (path.equals(NetConfig.REPORT_JPUSH_ID_PATH)) {
            System.out.println("Stand-in server: push id of " + uid + ": " + p.get("registration_id"));
            return null;
        } else if (path.equals(NetConfig.INVITE_EMIT_PATH)) {
            if (!inviteCodes.containsKey(uid)) {
                inviteCodes.put(uid, Long.toString(100000 + random.nextInt(900000), 36).toUpperCase());
            }
            JsonObject code = new JsonObject();
            code.addProperty("code", inviteCodes.get(uid));
            return code;
        } else if (path.equals(NetConfig.MAILBOX_LIST_PATH)) {
            return mailbox(uid, p);
        } else if (path.equals(NetConfig.CHECKIN_STATUS_PATH)) {
            return signInStatus(uid);
        } else if (path.equals(NetConfig.DAILY_CHECKIN_PATH)) {
            return signIn(user);
        } else if (path.equals(NetConfig.REBATE_STATUS_PATH)) {
            return data.get("cards");
        }
        throw new Failure("404", "No such path: " + path);
    }

    private JsonElement login(Map<String, String> p, HttpExchange ex) throws Failure {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "account").equals(p.get("account")) && str(user, "password").equals(p.get("password"))) {
                byte[] bytes = new byte[16];
                random.nextBytes(bytes);
                StringBuilder session = new StringBuilder();
                for (byte b : bytes) {
                    session.append(String.format("%02x", b));
                }
                sessions.put(session.toString(), str(user, "uid"));
                ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + session + "; Path=/");
                ex.getResponseHeaders().add("Set-Cookie", "uid=" + str(user, "uid") + "; Path=/");
                return userJson(user);
            }
        }
        throw new Failure(CODE_BAD_REQUEST, "Wrong account or password");
    }

    private JsonElement index(String uid) {
        JsonObject info = new JsonObject();
        long newest = 0;
        for (JsonElement m : data.getAsJsonArray("messages")) {
            newest = Math.max(newest, m.getAsJsonObject().get("add_time").getAsLong());
        }
        info.addProperty("new_message", uid != null && newest > (mailboxRead.containsKey(uid) ? mailboxRead.get(uid) : 0));
        info.add("banners", data.get("banners"));
        info.add("consumer_hotline", data.get("consumerHotline"));
        info.add("share", data.get("shares"));
        return info;
    }

    private JsonElement liveList(Map<String, String> p) {
        int cateId = Integer.parseInt(param(p, "cateid", "0"));
        JsonArray rooms = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            if (cateId == 0 || e.getAsJsonObject().get("tagId").getAsInt() == cateId) {
                rooms.add(roomJson(e.getAsJsonObject()));
            }
        }
        return page(rooms, p);
    }

    private JsonElement mailbox(String uid, Map<String, String> p) {
        JsonArray messages = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            // newest first
            int i = 0;
            long time = e.getAsJsonObject().get("add_time").getAsLong();
            while (i < messages.size() && messages.get(i).getAsJsonObject().get("add_time").getAsLong() >= time) {
                i++;
            }
            insert(messages, i, e);
        }
        if (messages.size() > 0) {
            mailboxRead.put(uid, messages.get(0).getAsJsonObject().get("add_time").getAsLong());
        }
        return page(messages, p);
    }

    /** The broadcast messages newer than time, oldest first; "time" is the newest one's time. */
    private JsonElement broadcasts(long time) {
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        long newest = time;
        for (JsonElement e : data.getAsJsonArray("broadcasts")) {
            long t = e.getAsJsonObject().get("time").getAsLong();
            if (t > time) {
                list.add(e);
                newest = Math.max(newest, t);
            }
        }
        result.addProperty("time", newest);
        result.add("list", list);
        return result;
    }

    private JsonElement recommend(String machineId) {
        JsonObject result = new JsonObject();
        JsonArray free = new JsonArray();
        JsonArray rooms = data.getAsJsonArray("rooms");
        for (JsonElement e : rooms) {
            JsonObject room = e.getAsJsonObject();
            if (socket.machineStatus(room) == 0 && !str(room.getAsJsonObject("machine"), "id").equals(machineId)) {
                free.add(roomJson(room));
            }
        }
        result.add("liveInfoBeans", free);
        result.addProperty("totalCount", rooms.size());
        int unUse = 0;
        for (JsonElement e : rooms) {
            unUse += socket.machineStatus(e.getAsJsonObject()) == 0 ? 1 : 0;
        }
        result.addProperty("unUseCount", unUse);
        return result;
    }

    JsonArray winRecords(String rid) {
        JsonObject all = data.getAsJsonObject("winRecords");
        if (!all.has(rid)) {
            all.add(rid, new JsonArray());
        }
        return all.getAsJsonArray(rid);
    }

    /** A catch: a win record for the room (newest first) and a broadcast message. */
    void addWin(String rid, JsonObject user) {
        long now = System.currentTimeMillis();
        JsonObject win = new JsonObject();
        win.addProperty("uid", str(user, "uid"));
        win.addProperty("nickname", str(user, "nickname"));
        win.addProperty("headPic", str(user, "headPic"));
        win.addProperty("addTime", now);
        insert(winRecords(rid), 0, win);
        JsonObject broadcast = new JsonObject();
        broadcast.addProperty("time", now);
        broadcast.addProperty("uid", str(user, "uid"));
        broadcast.addProperty("nickName", str(user, "nickname"));
        broadcast.addProperty("headPic", str(user, "headPic"));
        data.getAsJsonArray("broadcasts").add(broadcast);
    }

    // ---------------------------------------------------------------- sign-in

    /** Today's day in the week, Monday = 1 ... Sunday = 7. */
    private static int dayOfWeek(Calendar day) {
        return (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    private static Calendar today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private Set<String> signedDays(String uid) {
        if (!signedDays.containsKey(uid)) {
            signedDays.put(uid, new HashSet<String>());
        }
        return signedDays.get(uid);
    }

    /** The week from Monday with each day's reward and state; reset_time is when today began. */
    private JsonElement signInStatus(String uid) {
        JsonObject signIn = data.getAsJsonObject("signIn");
        JsonArray rewards = signIn.getAsJsonArray("rewards");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = today();
        Calendar day = today();
        day.add(Calendar.DATE, 1 - dayOfWeek(today));
        JsonArray list = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject reward = rewards.get(i).getAsJsonObject().deepCopy();
            reward.addProperty("day", i + 1);
            reward.addProperty("checked", signedDays(uid).contains(dayFormat.format(day.getTime())));
            list.add(reward);
            day.add(Calendar.DATE, 1);
        }
        JsonObject status = new JsonObject();
        status.add("title", signIn.get("title"));
        status.add("sub_title", signIn.get("sub_title"));
        status.addProperty("checked", signedDays(uid).contains(dayFormat.format(today.getTime())));
        status.addProperty("reset_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(today.getTime()));
        status.add("reward_list", list);
        return status;
    }

    private JsonElement signIn(JsonObject user) throws Failure {
        Calendar today = today();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
        if (!signedDays(str(user, "uid")).add(day)) {
            throw new Failure(CODE_ALREADY_SIGNED, "Already signed in today");
        }
        int dayOfWeek = dayOfWeek(today);
        JsonObject reward = data.getAsJsonObject("signIn").getAsJsonArray("rewards").get(dayOfWeek - 1).getAsJsonObject();
        user.addProperty("balance", user.get("balance").getAsLong() + reward.get("reward").getAsLong());
        JsonObject result = new JsonObject();
        result.addProperty("checked_days", dayOfWeek);
        result.add("balance", user.get("balance"));
        return result;
    }

    // ---------------------------------------------------------------- data helpers

    JsonObject user(String uid) throws Failure {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(CODE_BAD_REQUEST, "No such user: " + uid);
    }

    static JsonObject userJson(JsonObject user) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"uid", "nickname", "headPic", "balance"}) {
            json.add(key, user.get(key));
        }
        return json;
    }

    JsonObject room(String rid) throws Failure {
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            if (str(e.getAsJsonObject(), "id").equals(rid)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(CODE_BAD_REQUEST, "No such room: " + rid);
    }

    /** A room as the app's LiveInfoBean reads it, with the machine status and online count of now. */
    JsonObject roomJson(JsonObject room) {
        JsonObject json = room.deepCopy();
        json.remove("tagId");
        json.remove("catch");
        int status = socket.machineStatus(room);
        json.getAsJsonObject("machine").addProperty("status", status);
        json.addProperty("status", status);
        json.addProperty("online_count", socket.onlineCount(room));
        return json;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String param(Map<String, String> p, String key, String def) {
        return isEmpty(p.get(key)) ? def : p.get(key);
    }

    /** Page "page" (from 0) of "pagesize" (default 20) items. */
    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int page = Integer.parseInt(param(p, "page", "0"));
        int size = Integer.parseInt(param(p, "pagesize", "20"));
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, page * size); i < all.size() && i < (page + 1) * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static void insert(JsonArray array, int index, JsonElement e) {
        array.add(e);
        for (int i = array.size() - 1; i > index; i--) {
            array.set(i, array.get(i - 1));
        }
        array.set(index, e);
    }

    /** RSA/ECB/PKCS1Padding of a Base64 value with the private key; refused when it does not decrypt. */
    private String decrypt(String value) throws Failure {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Failure(CODE_DEVICE_REFUSED, "Device info could not be decrypted");
        }
    }

    // ---------------------------------------------------------------- plumbing

    static Map<String, String> parseForm(String form) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> map = new HashMap<String, String>();
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>())) {
            for (String cookie : header.split(";")) {
                int eq = cookie.indexOf('=');
                if (eq > 0) {
                    map.put(cookie.substring(0, eq).trim(), cookie.substring(eq + 1).trim());
                }
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void answer(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String webPage(Map<String, String> params) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(params.get("page"))).append("</title></head><body><h3>").append(escape(params.get("page")))
                .append("</h3><p>Page of the stand-in server, made at ").append(new Date()).append(".</p><ul>");
        for (Map.Entry<String, String> e : params.entrySet()) {
            html.append("<li>").append(escape(e.getKey())).append(": ").append(escape(e.getValue())).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
