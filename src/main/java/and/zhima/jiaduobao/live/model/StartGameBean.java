/*
 * Result of the start-game HTTP request, carried by StartGameResultData.
 */
package and.zhima.jiaduobao.live.model;

/**
 * 开始游戏请求的结果：扣费后的余额和游戏用的拉流地址
 */
public class StartGameBean {

    public long balance;

    public String gameStreamA;
}
