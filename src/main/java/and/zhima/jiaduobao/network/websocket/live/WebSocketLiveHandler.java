/*
 * An engine feeds it socket events from the socket's thread. Connection events are re-posted to
 * mainHandler, so LiveRoomListener always runs on the main thread. Frames are not re-posted; they
 * go to the EventBus straight from the calling thread. Subscribers tell events apart by the
 * BusEvent name, which is the frame's cmd.
 */
package and.zhima.jiaduobao.network.websocket.live;

import and.zhima.jiaduobao.live.listener.LiveRoomListener;
import and.zhima.jiaduobao.live.model.GrabEndBean;
import and.zhima.jiaduobao.live.model.GrabEndResultBean;
import and.zhima.jiaduobao.live.model.OnGamingBean;
import and.zhima.jiaduobao.live.model.OnInitSuccBean;
import and.zhima.jiaduobao.live.model.OnLoginBean;
import and.zhima.jiaduobao.live.model.OnLogoutBean;
import and.zhima.jiaduobao.live.model.OnMachineStatusBean;
import and.zhima.jiaduobao.live.model.OnStartGameResultBean;
import and.zhima.jiaduobao.network.model.ResultBean;

import android.os.Handler;
import android.os.Looper;

import com.efeizao.feizao.tools.log.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import tv.zenlemex.baselib.message.BusEvent;
import tv.zenlemex.baselib.message.EventBus;

/**
 * Receives what the live-room socket reports. Open, close and error go to the room listener on
 * the main thread. Each text frame {cmd, errno, msg, data} is parsed into a ResultBean of the
 * bean its cmd names and posted on the EventBus as BusEvent(cmd, result, msg).
 */
public class WebSocketLiveHandler {

    private static final String TAG = "WebSocket";

    /**
     * Code passed to onError for a socket failure (as opposed to a server errno).
     */
    private static final String ERROR_CODE_SOCKET = "-1";

    /**
     * Payload bean of each event; events not listed carry no data.
     */
    private static final Map<String, Class<?>> DATA_CLASSES = new HashMap<>();

    static {
        // Keys must match the cmd strings in the frames exactly; a cmd that is not listed is still
        // posted, only with untyped data.
        DATA_CLASSES.put("onLogin", OnLoginBean.class);
        DATA_CLASSES.put("onLogout", OnLogoutBean.class);
        DATA_CLASSES.put("onStartGame", OnStartGameResultBean.class);
        DATA_CLASSES.put("initSuccess", OnInitSuccBean.class);
        DATA_CLASSES.put("onGaming", OnGamingBean.class);
        DATA_CLASSES.put("onGrabEnd", GrabEndBean.class);
        DATA_CLASSES.put("onGrabResult", GrabEndResultBean.class);
        DATA_CLASSES.put("onMachineStatus", OnMachineStatusBean.class);
    }

    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so posts run on the UI thread whichever thread calls in.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LiveRoomListener listener;

    public WebSocketLiveHandler(LiveRoomListener listener) {
        this.listener = listener;
    }

    public void onOpen() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOpen();
            }
        });
    }

    /**
     * @param code 1 when this side closed the connection (no reconnect), else the socket's code
     */
    public void onClose(final int code, final String reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onClose(code, reason);
            }
        });
    }

    public void onError(final Exception ex) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the exception's message is passed on, and the third argument is always null
                // here.
                listener.onError(ERROR_CODE_SOCKET, ex.getMessage(), null);
            }
        });
    }

    /**
     * Parses one text frame and posts it on the EventBus under its cmd.
     */
    public void onMessage(String text) {
        ResultBean result;
        try {
            // The first pass reads only the header fields; data is left untyped because its class
            // is not known yet.
            result = gson.fromJson(text, ResultBean.class);
            Class<?> dataClass = DATA_CLASSES.get(result.cmd);
            if (dataClass != null) {
                // The second pass parses the same text again as a ResultBean of the mapped class;
                // for example, cmd onGaming gives a ResultBean<OnGamingBean> with data.leftTime
                // filled.
                Type type = TypeToken.getParameterized(ResultBean.class, dataClass).getType();
                result = gson.fromJson(text, type);
            }
        } catch (JsonParseException e) {
            // A frame Gson cannot parse is logged and dropped, and nothing is posted.
            LogUtils.d(TAG, "unreadable frame: " + text);
            return;
        }
        // Frames without a cmd are dropped, because the event name comes from cmd.
        if (result == null || result.cmd == null) {
            return;
        }
        // The whole result, header and data, is the event payload, and msg is repeated as the
        // event's message.
        EventBus.getInstance().post(new BusEvent(result.cmd, result, result.msg));
    }
}
