/*
 * Data holder passed to LiveRoomListener.onGameStatus; users holds UserInfoBean entries like those
 * LivePersonListAdapter displays.
 */
package and.zhima.jiaduobao.live.model;

import and.zhima.jiaduobao.user.model.UserInfoBean;

import java.util.List;

/**
 * 直播间的游戏状态
 */
public class LiveGameStatusBean {

    public boolean isRecommendShowFlag;

    public long onlineCount;

    public long balance;

    public List<UserInfoBean> users;

    public boolean inGame;

    public String inGameUid;

    public String gameStreamA;

    public int machineStatus;
}
