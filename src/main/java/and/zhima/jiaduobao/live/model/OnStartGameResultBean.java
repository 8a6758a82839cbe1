/*
 * Payload of the onStartGame socket event: who started, with avatar.
 */
package and.zhima.jiaduobao.live.model;

/**
 * 有玩家开始游戏
 */
public class OnStartGameResultBean {

    public String uid;

    public String nickname;

    public String headPic;
}
