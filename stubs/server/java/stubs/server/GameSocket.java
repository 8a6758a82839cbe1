/*
 * Stand-in for the app's claw-machine game server (the live-room socket), which cannot be had.
 * Started by StandInServer on the socket port. A connection to /live?PHPSESSID=..&uid=..&roomId=..
 * joins its room; a signed-in joiner gets the machine's onMachineStatus: 1 while a game is played,
 * 2 (free) while no game holds it and the data file does not stop it. Client frames are
 * {"cmd":"<name>"}; server frames are {"cmd":"<event>","errno":"0","msg":"...","data":{...}}.
 *
 * A game: the player pays over HTTP (startGame reserves the machine), sends initMachine and gets
 * initSuccess; the room gets onStartGame and onMachineStatus (1). The player gets onGaming each
 * second; moves are accepted while he plays; grab, or the time running out, ends the game by the
 * room's "catch" in the data file: onGrabEnd to the player, onGrabResult to the room and
 * onMachineStatus (2, free) to the room. dropOccupyGame gives the machine up. The game and the
 * retry wait last "game": {"gameSeconds", "waitSeconds"} of the data file; a reservation not
 * started within gameSeconds lapses. All state is guarded by the StandInServer instance.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class GameSocket extends WebSocketServer {

    /** One connection: its room and, when its session is known, its user. */
    static class Seat {
        String roomId;
        String uid;
        JsonObject user;
    }

    /** The game on a room's machine: reserved by a payment, then played. */
    static class Game {
        String uid;
        boolean playing;
        int leftTime;
        ScheduledFuture<?> task;
    }

    private static final String[] MOVES = {"moveForward", "moveBackward", "moveLeft", "moveRight", "moveStop"};

    final StandInServer server;
    final CountDownLatch started = new CountDownLatch(1);
    /** room id -> game */
    final Map<String, Game> games = new HashMap<String, Game>();

    GameSocket(StandInServer server, int port) {
        super(new InetSocketAddress(port));
        this.server = server;
        setReuseAddr(true);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String query = handshake.getResourceDescriptor();
        Map<String, String> params = StandInServer.parseForm(query.contains("?") ? query.substring(query.indexOf('?') + 1) : "");
        synchronized (server) {
            Seat seat = new Seat();
            seat.roomId = params.get("roomId");
            conn.setAttachment(seat);
            String uid = server.sessions.get(params.get("PHPSESSID"));
            if (uid == null || !uid.equals(params.get("uid"))) {
                // An unknown session watches without a user.
                send(conn, frame("onLogin", "-100", "Please sign in first", null));
                return;
            }
            seat.uid = uid;
            try {
                seat.user = server.user(uid);
            } catch (StandInServer.Failure f) {
                return;
            }
            JsonObject login = new JsonObject();
            login.addProperty("uid", uid);
            login.add("nickname", seat.user.get("nickname"));
            login.add("headpic", seat.user.get("headPic"));
            toRoom(seat.roomId, conn, "onLogin", login);
            Game game = games.get(seat.roomId);
            if (game != null && game.playing) {
                send(conn, frame("onMachineStatus", "0", "", machineStatus(1, game.uid, game.leftTime)));
            } else if (game == null) {
                try {
                    if (machineStatus(server.room(seat.roomId)) == 0) {
                        send(conn, frame("onMachineStatus", "0", "", machineStatus(2, "", 0)));
                    }
                } catch (StandInServer.Failure f) {
                    // no such room: nothing to tell
                }
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (server) {
            Seat seat = conn.getAttachment();
            if (seat == null || seat.uid == null) {
                return;
            }
            for (WebSocket other : getConnections()) {
                Seat s = other.getAttachment();
                if (other != conn && s != null && seat.uid.equals(s.uid) && seat.roomId.equals(s.roomId)) {
                    return;
                }
            }
            JsonObject logout = new JsonObject();
            logout.addProperty("uid", seat.uid);
            toRoom(seat.roomId, conn, "onLogout", logout);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String cmd = StandInServer.str(JsonParser.parseString(message).getAsJsonObject(), "cmd");
        synchronized (server) {
            Seat seat = conn.getAttachment();
            Game game = games.get(seat.roomId);
            boolean holder = game != null && seat.uid != null && seat.uid.equals(game.uid);
            if ("initMachine".equals(cmd)) {
                if (holder && !game.playing) {
                    begin(seat, game);
                } else {
                    send(conn, frame("initFail", "0", "Press start to pay for a game first", null));
                }
            } else if ("grab".equals(cmd) || Arrays.asList(MOVES).contains(cmd)) {
                if (!holder || !game.playing) {
                    send(conn, frame("cantUse", "0", "You are not playing on this machine", null));
                } else if ("grab".equals(cmd)) {
                    end(seat.roomId, game);
                }
            } else if ("dropOccupyGame".equals(cmd)) {
                send(conn, frame("onDropOccupyGame", "0", "", null));
                if (holder) {
                    free(seat.roomId, game);
                }
            }
            // heartbeat and anything else: nothing to answer
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    // ---------------------------------------------------------------- called by StandInServer (lock held)

    /** The HTTP start game: pays the coin price and reserves the machine for the user. */
    JsonObject startGame(final JsonObject room, JsonObject user) throws StandInServer.Failure {
        final String rid = StandInServer.str(room, "id");
        if (machineStatus(room) == 10) {
            throw new StandInServer.Failure("351", "This machine is stopped");
        }
        if (games.containsKey(rid)) {
            throw new StandInServer.Failure("39", "Someone else is playing on this machine");
        }
        long price = room.getAsJsonObject("doll").get("coin_price").getAsLong();
        long balance = user.get("balance").getAsLong();
        if (balance < price) {
            throw new StandInServer.Failure("34", "Not enough coins");
        }
        user.addProperty("balance", balance - price);
        final Game game = new Game();
        game.uid = StandInServer.str(user, "uid");
        games.put(rid, game);
        game.task = server.timer.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (server) {
                    if (games.get(rid) == game && !game.playing) {
                        free(rid, game);
                    }
                }
            }
        }, setting("gameSeconds"), TimeUnit.SECONDS);
        JsonObject result = new JsonObject();
        result.add("balance", user.get("balance"));
        result.add("gameStreamA", room.get("cam_stream_a"));
        return result;
    }

    JsonObject gameStatus(JsonObject room, JsonObject user) {
        String rid = StandInServer.str(room, "id");
        Game game = games.get(rid);
        JsonObject status = new JsonObject();
        boolean otherFree = false;
        for (JsonElement e : server.data.getAsJsonArray("rooms")) {
            otherFree |= e.getAsJsonObject() != room && machineStatus(e.getAsJsonObject()) == 0;
        }
        status.addProperty("isRecommendShowFlag", otherFree);
        status.addProperty("onlineCount", onlineCount(room));
        status.addProperty("balance", user == null ? 0 : user.get("balance").getAsLong());
        JsonArray users = new JsonArray();
        for (JsonObject u : usersIn(rid).values()) {
            JsonObject json = StandInServer.userJson(u);
            json.remove("balance");
            users.add(json);
        }
        status.add("users", users);
        status.addProperty("inGame", game != null);
        status.addProperty("inGameUid", game == null ? "" : game.uid);
        status.addProperty("machineStatus", machineStatus(room));
        status.add("gameStreamA", room.get("cam_stream_a"));
        return status;
    }

    /** 10 when the data file stops the machine, 1 while it is reserved or played, else 0. */
    int machineStatus(JsonObject room) {
        if (room.getAsJsonObject("machine").get("status").getAsInt() == 10) {
            return 10;
        }
        return games.containsKey(StandInServer.str(room, "id")) ? 1 : 0;
    }

    /** The data file's online count plus the users connected to the room now. */
    long onlineCount(JsonObject room) {
        return room.get("online_count").getAsLong() + usersIn(StandInServer.str(room, "id")).size();
    }

    // ---------------------------------------------------------------- the game (lock held)

    private void begin(Seat seat, final Game game) {
        final String rid = seat.roomId;
        game.task.cancel(false);
        game.playing = true;
        game.leftTime = setting("gameSeconds");
        JsonObject init = new JsonObject();
        init.addProperty("leftTime", game.leftTime);
        init.add("balance", seat.user.get("balance"));
        toUser(rid, game.uid, "initSuccess", init);
        JsonObject start = new JsonObject();
        start.addProperty("uid", game.uid);
        start.add("nickname", seat.user.get("nickname"));
        start.add("headPic", seat.user.get("headPic"));
        toRoom(rid, null, "onStartGame", start);
        toRoom(rid, null, "onMachineStatus", machineStatus(1, game.uid, game.leftTime));
        game.task = server.timer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                synchronized (server) {
                    if (games.get(rid) != game) {
                        return;
                    }
                    game.leftTime--;
                    if (game.leftTime > 0) {
                        JsonObject gaming = new JsonObject();
                        gaming.addProperty("leftTime", game.leftTime);
                        toUser(rid, game.uid, "onGaming", gaming);
                    } else {
                        end(rid, game);
                    }
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /** Grab or time-out: the room's catch outcome decides. */
    private void end(String rid, Game game) {
        JsonObject room;
        JsonObject user;
        try {
            room = server.room(rid);
            user = server.user(game.uid);
        } catch (StandInServer.Failure f) {
            throw new IllegalStateException(f);
        }
        boolean caught = room.has("catch") && room.get("catch").getAsBoolean();
        String toyName = StandInServer.str(room.getAsJsonObject("doll"), "name");
        JsonObject grabEnd = new JsonObject();
        grabEnd.addProperty("toyName", toyName);
        grabEnd.addProperty("mode", caught ? 1 : 0);
        grabEnd.addProperty("waitTime", setting("waitSeconds"));
        grabEnd.addProperty("grabNum", caught ? 1 : 0);
        toUser(rid, game.uid, "onGrabEnd", grabEnd);
        JsonObject result = new JsonObject();
        result.addProperty("uid", game.uid);
        result.addProperty("mode", caught ? 1 : 0);
        result.add("nickname", user.get("nickname"));
        result.add("headPic", user.get("headPic"));
        result.addProperty("toyName", toyName);
        result.addProperty("grabNum", caught ? 1 : 0);
        toRoom(rid, null, "onGrabResult", result);
        if (caught) {
            server.addWin(rid, user);
        }
        free(rid, game);
    }

    private void free(String rid, Game game) {
        game.task.cancel(false);
        games.remove(rid);
        toRoom(rid, null, "onMachineStatus", machineStatus(2, game.uid, 0));
    }

    // ---------------------------------------------------------------- helpers

    private int setting(String name) {
        return server.data.getAsJsonObject("game").get(name).getAsInt();
    }

    private static JsonObject machineStatus(int status, String uid, int leftTime) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("uid", uid);
        json.addProperty("leftTime", leftTime);
        JsonObject extra = new JsonObject();
        extra.addProperty("islist", 0);
        json.add("extra", extra);
        return json;
    }

    /** The signed-in users connected to a room, by uid. */
    private Map<String, JsonObject> usersIn(String rid) {
        Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
        for (WebSocket conn : getConnections()) {
            Seat seat = conn.getAttachment();
            if (seat != null && seat.user != null && rid.equals(seat.roomId)) {
                users.put(seat.uid, seat.user);
            }
        }
        return users;
    }

    private static String frame(String cmd, String errno, String msg, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("cmd", cmd);
        frame.addProperty("errno", errno);
        frame.addProperty("msg", msg);
        frame.add("data", data);
        return frame.toString();
    }

    private static void send(WebSocket conn, String frame) {
        if (conn.isOpen()) {
            conn.send(frame);
        }
    }

    /** To every connection in the room but except (null: to all). */
    private void toRoom(String rid, WebSocket except, String cmd, JsonObject data) {
        String frame = frame(cmd, "0", "", data);
        for (WebSocket conn : getConnections()) {
            Seat seat = conn.getAttachment();
            if (conn != except && seat != null && rid.equals(seat.roomId)) {
                send(conn, frame);
            }
        }
    }

    private void toUser(String rid, String uid, String cmd, JsonObject data) {
        String frame = frame(cmd, "0", "", data);
        for (WebSocket conn : getConnections()) {
            Seat seat = conn.getAttachment();
            if (seat != null && rid.equals(seat.roomId) && uid.equals(seat.uid)) {
                send(conn, frame);
            }
        }
    }
}
