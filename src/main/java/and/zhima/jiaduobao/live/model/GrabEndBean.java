/*
 * Public-field holder passed to LiveRoomListener.onGrabEnd.
 */
package and.zhima.jiaduobao.live.model;

/**
 * 自己的一局抓取结束。grabNum 大于 0 为抓中；mode 为 1 时游戏结束，否则在 waitTime 秒内可以再来一局
 */
public class GrabEndBean {

    public String toyName;

    public int mode;

    public long waitTime;

    public int grabNum;
}
