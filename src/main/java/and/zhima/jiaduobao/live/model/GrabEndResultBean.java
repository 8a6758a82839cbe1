/*
 * Passed to onGrabEndResult; GrabResultDanmaku reads its nickname, toyName and grabNum.
 */
package and.zhima.jiaduobao.live.model;

/**
 * 房间内某个玩家一局的结果，发给房间里的所有人
 */
public class GrabEndResultBean {

    public String uid;

    public String nickname;

    public String toyName;

    public int grabNum;

    public int mode;
}
