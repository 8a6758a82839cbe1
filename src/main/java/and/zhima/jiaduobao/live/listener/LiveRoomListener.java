/*
 * One implementer receives every room event, plus what it inherits from BaseCallback.
 */
package and.zhima.jiaduobao.live.listener;

import and.zhima.jiaduobao.base.callback.BaseCallback;
import and.zhima.jiaduobao.live.model.GrabEndBean;
import and.zhima.jiaduobao.live.model.GrabEndResultBean;
import and.zhima.jiaduobao.live.model.LiveGameStatusBean;
import and.zhima.jiaduobao.live.model.OnInitSuccBean;
import and.zhima.jiaduobao.live.model.OnLoginBean;
import and.zhima.jiaduobao.live.model.OnLogoutBean;
import and.zhima.jiaduobao.live.model.OnMachineStatusBean;
import and.zhima.jiaduobao.live.model.OnStartGameResultBean;
import and.zhima.jiaduobao.live.model.StartGameBean;
import and.zhima.jiaduobao.user.model.UserInfoBean;

/**
 * 直播间的回调：长连接的连接状态、房间和游戏消息，以及房间相关请求的结果
 */
public interface LiveRoomListener extends BaseCallback {

    // 长连接
    void onOpen();

    /**
     * Socket errors carry a string code and the cmd they relate to, while onClose gets a numeric
     * code and reason.
     */
    void onError(String errorCode, String errorMsg, String cmd);

    void onClose(int errorCode, String reason);

    // 房间和游戏消息
    void onLogin(OnLoginBean bean);

    void onLogout(OnLogoutBean bean);

    void cantUse(String msg);

    void initSuccess(OnInitSuccBean bean);

    void initFail(String msg);

    void onGaming(int leftTime);

    /**
     * onGrabEnd carries the local player's round with its waitTime; onGrabEndResult carries any
     * player's round, named by uid and nickname, as GrabResultDanmaku shows.
     */
    void onGrabEnd(GrabEndBean bean);

    void onGrabEndResult(GrabEndResultBean bean);

    void onStartGame(OnStartGameResultBean bean);

    void onDropOccupyGame();

    void onMachineStatus(OnMachineStatusBean bean);

    // 请求结果：成功时 bean 不为空，失败时 bean 为空并带上错误码和信息
    void onStartGameResult(StartGameBean bean, String code, String msg);

    /**
     * Unlike onStartGameResult, these carry no code, only a message next to the bean.
     */
    void onGameStatus(LiveGameStatusBean bean, String msg);

    void onUserInfo(UserInfoBean bean, String msg);
}
