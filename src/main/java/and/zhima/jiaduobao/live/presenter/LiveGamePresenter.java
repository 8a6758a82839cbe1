/*
 * Relays live-room and game events to a LiveRoomListener along two paths. Socket events named in
 * eventNames arrive through onMessage once the constructor registers with the shared EventBus;
 * there, errno decides whether login status is cleared, an error is reported, or the event name
 * picks a callback. HTTP results reach the nested callbacks, which pack them into a Message and
 * post it to the presenter, and handleMessage then delivers them by their what codes. unregister
 * must be called when the room closes, or the presenter stays registered with the bus.
 */
package and.zhima.jiaduobao.live.presenter;

import and.zhima.jiaduobao.base.presenter.BasePresenter;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.live.model.GrabEndBean;
import and.zhima.jiaduobao.live.model.GrabEndResultBean;
import and.zhima.jiaduobao.live.model.LiveGameStatusBean;
import and.zhima.jiaduobao.live.model.OnGamingBean;
import and.zhima.jiaduobao.live.model.OnInitSuccBean;
import and.zhima.jiaduobao.live.model.OnLoginBean;
import and.zhima.jiaduobao.live.model.OnLogoutBean;
import and.zhima.jiaduobao.live.model.OnMachineStatusBean;
import and.zhima.jiaduobao.live.model.OnStartGameResultBean;
import and.zhima.jiaduobao.live.model.StartGameBean;
import and.zhima.jiaduobao.live.model.http.LiveGameStatusResultData;
import and.zhima.jiaduobao.live.model.http.StartGameResultData;
import and.zhima.jiaduobao.live.listener.LiveRoomListener;
import and.zhima.jiaduobao.network.model.ResultBean;
import and.zhima.jiaduobao.network.model.WsResult;
import and.zhima.jiaduobao.user.model.UserInfoBean;

import android.os.Message;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;

import tv.zenlemex.baselib.message.BusEvent;
import tv.zenlemex.baselib.message.EventBus;
import tv.zenlemex.baselib.message.EventPublisher;
import tv.zenlemex.baselib.message.MessageListener;

/**
 * <p> 关于房间和游戏的类
 */
public class LiveGamePresenter extends BasePresenter<LiveRoomListener> implements MessageListener {

    private static final String TAG = LiveGamePresenter.class.getSimpleName();

    /**
     * Each positive what code carries a result, and the matching negative code carries a failure
     * for the same request. handleMessage relies on these values staying distinct from each other
     * and from 512 and -512.
     */
    private static final int WHAT_START_GAME_OK = 1;
    private static final int WHAT_START_GAME_FAIL = -1;
    private static final int WHAT_GAME_STATUS_OK = 2;
    private static final int WHAT_GAME_STATUS_FAIL = -2;

    /**
     * Server error codes for start-game failures. handleMessage compares the first two, and they
     * are public so views can test the code passed to onStartGameResult.
     */
    public static final String CODE_UNDER_BALANCE = "34";
    public static final String CODE_OTHER_PLAYING = "39";
    public static final String CODE_MACHINE_STOPPED = "351";

    /**
     * Registration and unregistration must use this same bus instance and the same eventNames
     * array.
     */
    EventPublisher messageBus = EventBus.getInstance();
    /**
     * Event names this presenter subscribes to. Each one needs a case in onMessage, or its
     * successful events are dropped without any callback.
     */
    private final String[] eventNames = new String[]{
            "onLogin",
            "onLogout",
            "onGrabEnd",
            "onGrabResult",
            "initSuccess",
            "initFail",
            "onGaming",
            "cantUse",
            "onStartGame",
            "onDropOccupyGame",
            "onMachineStatus"};

    public LiveGamePresenter(LiveRoomListener mCallback) {
        super(mCallback);
        // Registering in the constructor means events can arrive as soon as the presenter exists,
        // so callback must already be usable.
        messageBus.register(eventNames, this);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case WHAT_START_GAME_OK: {
                // StartGameCallback leaves obj null when the response or its data is missing, so
                // the view can get a null bean on success.
                StartGameBean data = (StartGameBean) msg.obj;
                callback.onStartGameResult(data, null, null);
                break;
            }
            case WHAT_START_GAME_FAIL:
                // The failure payload is a two-element array of code then message, built by
                // StartGameCallback.
                String[] errorData = (String[]) msg.obj;
                if (CODE_UNDER_BALANCE.equals(errorData[0]) || CODE_OTHER_PLAYING.equals(errorData[0])) {
                    callback.onStartGameResult(null, errorData[0], errorData[1]);
                } else {
                    callback.onStartGameResult(null, errorData[0], errorData[1]);
                }
                break;
            case WHAT_GAME_STATUS_OK: {
                // As in the start case, data is null when the status response had no body.
                LiveGameStatusBean data = (LiveGameStatusBean) msg.obj;
                callback.onGameStatus(data, null);
                break;
            }
            case WHAT_GAME_STATUS_FAIL: {
                // On failure obj holds only the server message, and the view gets a null status.
                callback.onGameStatus(null, (String) msg.obj);
                break;
            }
            case 512: {// user info loaded
                callback.onUserInfo((UserInfoBean) msg.obj, null);
                break;
            }
            case -512: {// user info failed
                callback.onUserInfo(null, (String) msg.obj);
                break;
            }
        }
    }

    @Override
    public void onMessage(BusEvent event) {
        // Events without a payload are ignored entirely, even names such as onDropOccupyGame whose
        // handling never reads the payload.
        if (event == null || event.data == null) return;
        WsResult result = (WsResult) event.data;
        // errno "-100" only marks the user as logged out locally and tells the view nothing. Any
        // other non-zero errno goes to onError with the command name, and only "0" reaches the
        // name switch below.
        if ("-100".equals(result.errno)) {
            AppLocalConfig.getInstance().updateLoginStatus(false);
        } else if (!"0".equals(result.errno)) {
            callback.onError(result.errno, result.msg, result.cmd);
        } else {
            switch (event.name) {
                case "onLogin": {
                    // event.data is read again as a typed ResultBean. The data-carrying cases
                    // forward only when data is non-null, so a successful event without data is
                    // dropped.
                    ResultBean<OnLoginBean> resultBean = (ResultBean<OnLoginBean>) event.data;
                    if (resultBean.data != null) callback.onLogin(resultBean.data);
                    break;
                }
                case "onLogout": {
                    ResultBean<OnLogoutBean> resultBean = (ResultBean<OnLogoutBean>) event.data;
                    if (resultBean.data != null) callback.onLogout(resultBean.data);
                    break;
                }
                case "onStartGame": {
                    ResultBean<OnStartGameResultBean> resultBean = (ResultBean<OnStartGameResultBean>) event.data;
                    if (resultBean.data != null) callback.onStartGame(resultBean.data);
                    break;
                }
                case "initSuccess": {
                    ResultBean<OnInitSuccBean> resultBean = (ResultBean<OnInitSuccBean>) event.data;
                    if (resultBean.data != null) callback.initSuccess(resultBean.data);
                    break;
                }
                case "initFail": {
                    // initFail forwards the message even when there is no data, unlike the other
                    // result cases.
                    ResultBean resultBean = (ResultBean) event.data;
                    callback.initFail(resultBean.msg);
                    break;
                }
                case "onGaming": {
                    ResultBean<OnGamingBean> resultBean = (ResultBean<OnGamingBean>) event.data;
                    // Only the remaining time from the gaming payload is passed on.
                    if (resultBean.data != null) callback.onGaming(resultBean.data.leftTime);
                    break;
                }
                case "onGrabEnd": {
                    ResultBean<GrabEndBean> resultBean = (ResultBean<GrabEndBean>) event.data;
                    if (resultBean.data != null) callback.onGrabEnd(resultBean.data);
                    break;
                }
                case "onGrabResult": {
                    ResultBean<GrabEndResultBean> resultBean = (ResultBean<GrabEndResultBean>) event.data;
                    if (resultBean.data != null) callback.onGrabEndResult(resultBean.data);
                    break;
                }
                case "cantUse": {
                    // cantUse takes its argument from event.extra rather than from the payload.
                    callback.cantUse(event.extra);
                    break;
                }
                case "onDropOccupyGame": {
                    callback.onDropOccupyGame();
                    break;
                }
                case "onMachineStatus": {
                    ResultBean<OnMachineStatusBean> resultBean = (ResultBean<OnMachineStatusBean>) event.data;
                    if (resultBean.data != null) callback.onMachineStatus(resultBean.data);
                    break;
                }
            }
        }
    }

    /**
     * Must use the same array as the constructor, and nothing in this class calls it on its own.
     */
    public void unregister() {
        messageBus.unregister(eventNames, this);
    }

    /**
     * 开始游戏
     */
    public static class StartGameCallback implements ResultCallback {

        /**
         * The presenter is held weakly so that a slow request does not keep a closed room's
         * presenter alive. If the presenter has been collected, the result is dropped.
         */
        private WeakReference<BasePresenter> presenterRef;

        public StartGameCallback(BasePresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onCallback(boolean isSuccess, String code, String msg, Object result) {
            // Message.obtain takes a pooled Message. On success, obj stays null when the response
            // or its data is null.
            Message message = Message.obtain();
            if (isSuccess) {
                message.what = WHAT_START_GAME_OK;
                StartGameResultData resultData = (StartGameResultData) result;
                if (resultData != null && resultData.data != null) {
                    message.obj = resultData.data;
                }

            } else {
                message.what = WHAT_START_GAME_FAIL;
                message.obj = new String[]{code, msg};
            }
            // Results are posted with sendMessage, so handleMessage, not this callback, invokes
            // the view.
            if (presenterRef.get() != null) {
                presenterRef.get().sendMessage(message);
            }
        }
    }

    /**
     * Follows the same pattern as StartGameCallback for the game-status request, except that a
     * failure carries only the message text, not the code.
     */
    public static class LiveGameStatusCallback implements ResultCallback {

        private WeakReference<BasePresenter> presenterRef;

        public LiveGameStatusCallback(BasePresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onCallback(boolean isSuccess, String code, String msg, Object result) {
            Message message = Message.obtain();
            if (isSuccess) {
                message.what = WHAT_GAME_STATUS_OK;
                LiveGameStatusResultData resultData = (LiveGameStatusResultData) result;
                if (resultData != null && resultData.data != null) {
                    message.obj = resultData.data;
                }
            } else {
                message.what = WHAT_GAME_STATUS_FAIL;
                // The error code is dropped here, and handleMessage casts obj to a String.
                message.obj = msg;
            }
            if (presenterRef.get() != null) {
                presenterRef.get().sendMessage(message);
            }
        }
    }
}
