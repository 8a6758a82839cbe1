/*
 * Builds one form request per account action and sends it with sendCookieHttps. The URL comes from
 * NetConfig, the parameters go into the request's ordered params map, and the TypedCallback
 * decides what reaches the caller's ResultCallback. With a result class, a successful caller gets
 * the parsed UserInfoBean; without one, data is null.
 */
package and.zhima.jiaduobao.user;

import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.network.http.BusinessUtils;
import and.zhima.jiaduobao.user.model.UserInfoBean;

import android.content.Context;

import cn.efeizao.feizao.net.http.ParamRequest;
import cn.efeizao.feizao.net.http.UrlRequest;
import cn.efeizao.feizao.net.http.callback.ResultCallback;
import cn.efeizao.feizao.net.http.callback.TypedCallback;

/**
 * Account requests. The session lives in the cookies the server sets on login (PHPSESSID, uid)
 * and clears on logout.
 */
public class UserAccountApi extends BusinessUtils {

    /**
     * 登录；成功时结果为 UserInfoBean
     */
    public static void login(Context context, String account, String password, ResultCallback callback) {
        String url = NetConfig.buildUrl(NetConfig.LOGIN_PATH);
        ParamRequest request = new UrlRequest(
                new TypedCallback<UserInfoBean>(callback, UserInfoBean.class), url);
        // Parameters are posted in insertion order: account, then password.
        request.params.put("account", account);
        request.params.put("password", password);
        sendCookieHttps(context, request);
    }

    /**
     * 退出登录
     */
    public static void logout(Context context, ResultCallback callback) {
        String url = NetConfig.buildUrl(NetConfig.LOGOUT_PATH);
        // No result class is given, so a successful logout reports data as null.
        sendCookieHttps(context, new UrlRequest(new TypedCallback<>(callback), url));
    }

    /**
     * 获取用户信息；成功时结果为 UserInfoBean
     *
     * @param uid null 表示当前登录用户
     */
    public static void getUserInfo(Context context, String uid, ResultCallback callback) {
        String url = NetConfig.buildUrl(NetConfig.USER_INFO_PATH);
        ParamRequest request = new UrlRequest(
                new TypedCallback<UserInfoBean>(callback, UserInfoBean.class), url);
        // An empty uid asks for the logged-in user.
        request.params.put("uid", uid == null ? "" : uid);
        sendCookieHttps(context, request);
    }
}
