/*
 * Callers build it with a handler, call start with the socket URL, send commands or heartbeats,
 * and call close when leaving. start, close and sendCommand share the engine's lock. Each client's
 * callbacks arrive on the socket library's thread and check closedByClient.
 */
package and.zhima.jiaduobao.network.websocket;

import and.zhima.jiaduobao.network.websocket.live.WebSocketLiveHandler;

import com.google.gson.JsonObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The live-room socket connection. Frames and connection events go to the handler; commands are
 * sent as {"cmd": name}. Only one connection is kept: start closes the previous one.
 */
public class WebSocketLiveEngine {

    /**
     * Close code reported for a connection this engine closed itself (close() or a new start()),
     * after which the room must not reconnect.
     */
    private static final int CLOSE_CODE_BY_CLIENT = 1;

    private final WebSocketLiveHandler handler;
    /**
     * The current connection, or null before start and after close.
     */
    private LiveSocketClient client;

    private WebSocketLiveEngine(Builder builder) {
        this.handler = builder.handler;
    }

    /**
     * Connects to url, closing any earlier connection first.
     */
    public synchronized void start(String url) {
        // Marking the old client first keeps its late frames and errors from reaching the handler
        // alongside the new client's.
        close();
        client = new LiveSocketClient(URI.create(url));
        client.connect();
    }

    public synchronized void close() {
        if (client != null) {
            // Set before close() so that the close callback reports CLOSE_CODE_BY_CLIENT instead
            // of the socket's own code.
            client.closedByClient = true;
            client.close();
            client = null;
        }
    }

    /**
     * Sends {"cmd": name}. Nothing is sent while the connection is not open.
     */
    public synchronized void sendCommand(String name) {
        // While connecting or after close, commands are dropped, not queued.
        if (client != null && client.isOpen()) {
            JsonObject command = new JsonObject();
            command.addProperty("cmd", name);
            client.send(command.toString());
        }
    }

    /**
     * Keeps the connection alive; called from a timer thread.
     */
    public void sendHeartBeat() {
        // Not synchronized itself; it takes the lock through sendCommand.
        sendCommand("heartbeat");
    }

    public static class Builder {

        private final WebSocketLiveHandler handler;

        public Builder(WebSocketLiveHandler handler) {
            this.handler = handler;
        }

        public WebSocketLiveEngine build() {
            return new WebSocketLiveEngine(this);
        }
    }

    /**
     * One connection. Once the engine has let it go (closedByClient) it only reports its close,
     * and a connection that opens after that is closed at once.
     */
    private class LiveSocketClient extends WebSocketClient {

        /**
         * volatile because it is written under the engine's lock on the caller's thread and read
         * on the socket thread.
         */
        volatile boolean closedByClient;

        LiveSocketClient(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            if (closedByClient) {
                close();
                return;
            }
            handler.onOpen();
        }

        @Override
        public void onMessage(String message) {
            if (!closedByClient) {
                handler.onMessage(message);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            // Reported even after the engine has let go, so the handler learns of every close.
            handler.onClose(closedByClient ? CLOSE_CODE_BY_CLIENT : code, reason);
        }

        @Override
        public void onError(Exception ex) {
            if (!closedByClient) {
                handler.onError(ex);
            }
        }
    }
}
