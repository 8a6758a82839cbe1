/*
 * Drives WebSocketLiveEngine directly, with a WebSocketLiveHandler whose listener is a recorder;
 * await(name) returns the arguments of that recorded callback. The URL is filled with the
 * session's PHPSESSID and uid cookies from login and room 1001. The order matters: initMachine
 * fails before a game is paid for, and succeeds only after startGame over HTTP, with 30 seconds
 * left, a balance of 490, and onStartGame for uid 10001.
 */
package and.zhima.jiaduobao.network.websocket;

import com.lonzh.lib.network.HttpSession;

import org.junit.Test;

import and.zhima.jiaduobao.NetTestBase;
import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.live.LiveRoomApi;
import and.zhima.jiaduobao.live.listener.LiveRoomListener;
import and.zhima.jiaduobao.live.model.OnInitSuccBean;
import and.zhima.jiaduobao.live.model.OnStartGameResultBean;
import and.zhima.jiaduobao.live.presenter.LiveGamePresenter;
import and.zhima.jiaduobao.network.websocket.live.WebSocketLiveHandler;

import static org.junit.Assert.assertEquals;

public class WebSocketLiveEngineTest extends NetTestBase {

    @Test
    public void initMachineAfterPayingReachesThePresenterListener() throws Exception {
        LiveRoomListener listener = recorder(LiveRoomListener.class);
        // The presenter shares the recorder, so the HTTP start-game answer is awaited in the same
        // place as the socket callbacks.
        LiveGamePresenter presenter = new LiveGamePresenter(listener);
        login("demo");
        HttpSession session = HttpSession.getInstance(context);
        WebSocketLiveEngine engine = new WebSocketLiveEngine.Builder(new WebSocketLiveHandler(listener)).build();
        engine.start(String.format(NetConfig.WS_URL_FORMAT, NetConfig.IM_HOST, NetConfig.IM_PORT,
                session.getCookie("PHPSESSID"), session.getCookie("uid"), "1001"));
        await("onOpen");
        engine.sendCommand("initMachine");
        assertEquals("Press start to pay for a game first", await("initFail")[0]);

        LiveRoomApi.startGame(context, "1001", new LiveGamePresenter.StartGameCallback(presenter));
        await("onStartGameResult");
        engine.sendCommand("initMachine");
        OnInitSuccBean bean = (OnInitSuccBean) await("initSuccess")[0];
        assertEquals(30, bean.leftTime);
        assertEquals(490, bean.balance);
        assertEquals("10001", ((OnStartGameResultBean) await("onStartGame")[0]).uid);

        engine.close();
        // Closing reports onClose with 1 as its first argument.
        assertEquals(1, await("onClose")[0]);
    }
}
