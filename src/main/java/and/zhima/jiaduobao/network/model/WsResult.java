package and.zhima.jiaduobao.network.model;

/**
 * Status part of every live-room socket message: errno "0" means success, cmd names the event.
 */
public class WsResult {

    public String errno;
    public String msg;
    public String cmd;
}
