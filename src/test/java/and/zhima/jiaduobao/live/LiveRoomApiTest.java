/*
 * Calls LiveRoomApi through LiveGamePresenter callbacks and reads each result with await(name),
 * which returns the arguments the recorded listener method received. Starting a game returns the
 * new balance and the stream address. The game status shows the machine held by the player or, for
 * an unknown room, an error. A second account is refused for having too few coins.
 */
package and.zhima.jiaduobao.live;

import org.junit.Test;

import java.util.Arrays;

import and.zhima.jiaduobao.NetTestBase;
import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.live.listener.LiveRoomListener;
import and.zhima.jiaduobao.live.model.LiveGameStatusBean;
import and.zhima.jiaduobao.live.model.StartGameBean;
import and.zhima.jiaduobao.live.presenter.LiveGamePresenter;

import static org.junit.Assert.assertEquals;

public class LiveRoomApiTest extends NetTestBase {

    @Test
    public void startGameDeductsThePriceHoldsTheMachineAndRefusesAShortBalance() throws Exception {
        LiveGamePresenter presenter = new LiveGamePresenter(recorder(LiveRoomListener.class));
        login("demo");
        LiveRoomApi.startGame(context, "1001", new LiveGamePresenter.StartGameCallback(presenter));
        StartGameBean bean = (StartGameBean) await("onStartGameResult")[0];
        // The demo account's balance is expected to be 490 after the price is taken.
        assertEquals(490, bean.balance);
        assertEquals("rtmp://localhost:" + NetConfig.HTTP_PORT + "/live/1001a", bean.gameStreamA);

        LiveRoomApi.getGameStatus(context, "1001", new LiveGamePresenter.LiveGameStatusCallback(presenter));
        LiveGameStatusBean status = (LiveGameStatusBean) await("onGameStatus")[0];
        // After the start, the room reports a game in progress, held by uid 10001, with machine
        // status 1.
        assertEquals(Arrays.asList(true, "10001", 1), Arrays.asList(status.inGame, status.inGameUid, status.machineStatus));
        LiveRoomApi.getGameStatus(context, "9999", new LiveGamePresenter.LiveGameStatusCallback(presenter));
        // A failure calls onGameStatus with a null bean followed by the error message.
        assertEquals(Arrays.asList(null, "No such room: 9999"), Arrays.asList(await("onGameStatus")));

        login("guest");
        LiveRoomApi.startGame(context, "1002", new LiveGamePresenter.StartGameCallback(presenter));
        // The refusal arrives as a null bean, code "34" and the message, all through
        // onStartGameResult.
        assertEquals(Arrays.asList(null, "34", "Not enough coins"), Arrays.asList(await("onStartGameResult")));
    }
}
