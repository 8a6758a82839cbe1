package and.zhima.jiaduobao.network.model;

/**
 * A socket message with its payload.
 */
public class ResultBean<T> extends WsResult {

    public T data;
}
