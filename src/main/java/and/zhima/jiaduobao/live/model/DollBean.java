/*
 * Serializable doll record holding its id and the coin_price charged per game.
 */
package and.zhima.jiaduobao.live.model;

import java.io.Serializable;

/**
 * 娃娃
 */
public class DollBean implements Serializable {

    public String id;

    /**
     * 每次游戏的价格（币）
     */
    public long coin_price;
}
