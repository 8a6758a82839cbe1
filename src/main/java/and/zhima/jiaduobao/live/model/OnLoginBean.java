/*
 * Payload of the onLogin socket event, mapped in WebSocketLiveHandler.
 */
package and.zhima.jiaduobao.live.model;

/**
 * 有用户进入房间
 */
public class OnLoginBean {

    public String uid;

    public String nickname;

    public String headpic;
}
