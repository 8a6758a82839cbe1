package and.zhima.jiaduobao.network.model;

/**
 * Status part of every HTTP answer: code "0" means success, msg explains a failure.
 */
public class HttpResult {

    public String code;
    public String msg;
}
