/*
 * One win record row: the winner's avatar, nickname and time.
 */
package and.zhima.jiaduobao.live.model;

/**
 * 中奖纪录
 */
public class LiveWinBean {

    public String headPic;

    public long addTime;

    public String nickname;
}
