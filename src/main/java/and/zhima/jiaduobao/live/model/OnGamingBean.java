/*
 * Payload of the onGaming socket event, mapped in WebSocketLiveHandler.
 */
package and.zhima.jiaduobao.live.model;

public class OnGamingBean {

    /**
     * 剩余秒数
     */
    public int leftTime;
}
