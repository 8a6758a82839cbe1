/*
 * Each static method sends one live-room request. It builds the URL from a NetConfig path
 * constant, wraps the caller's ResultCallback in a TypedCallback for the result class, adds a
 * single form parameter, and passes the request and context to the inherited sendCookieHttps. The
 * methods share no state and may be called in any order; results come back through the callback.
 */
package and.zhima.jiaduobao.live;

import and.zhima.jiaduobao.common.config.NetConfig;
import and.zhima.jiaduobao.index.model.http.LiveInfoResultData;
import and.zhima.jiaduobao.live.model.LiveRecommendBean;
import and.zhima.jiaduobao.live.model.http.LiveGameStatusResultData;
import and.zhima.jiaduobao.live.model.http.StartGameResultData;
import and.zhima.jiaduobao.live.model.http.WinPrizeRecordResultData;
import and.zhima.jiaduobao.network.http.BusinessUtils;

import android.content.Context;

import cn.efeizao.feizao.net.http.ParamRequest;
import cn.efeizao.feizao.net.http.UrlRequest;
import cn.efeizao.feizao.net.http.callback.ResultCallback;
import cn.efeizao.feizao.net.http.callback.TypedCallback;

/**
 * Live-room requests, built like IndexApi: a NetConfig path, form parameters and a TypedCallback
 * that parses into the named result class.
 */
public class LiveRoomApi extends BusinessUtils {

    /**
     * 获取房间信息
     */
    public static void getLiveRoomInfo(Context context, String rid, ResultCallback callback) {
        // buildUrl turns the path constant into the request URL; each method has its own path.
        String url = NetConfig.buildUrl(NetConfig.LIVE_ROOM_INFO_PATH);
        ParamRequest request = new UrlRequest(
                new TypedCallback<LiveInfoResultData>(callback, LiveInfoResultData.class), url);
        // The room id goes under the key rid, the same key used by getGameStatus, startGame and
        // getWinRecords.
        request.params.put("rid", rid);
        sendCookieHttps(context, request);
    }

    /**
     * 获取房间游戏状态
     */
    public static void getGameStatus(Context context, String roomId, ResultCallback callback) {
        String url = NetConfig.buildUrl(NetConfig.GAME_STATUS_PATH);
        ParamRequest request = new UrlRequest(
                new TypedCallback<LiveGameStatusResultData>(callback, LiveGameStatusResultData.class), url);
        request.params.put("rid", roomId);
        sendCookieHttps(context, request);
    }

    /**
     * 开始游戏（扣费）
     */
    public static void startGame(Context context, String roomId, ResultCallback callback) {
        String url = NetConfig.buildUrl(NetConfig.START_GAME_PATH);
        ParamRequest request = new UrlRequest(
                new TypedCallback<StartGameResultData>(callback, StartGameResultData.class), url);
        request.params.put("rid", roomId);
        sendCookieHttps(context, request);
    }

    /**
     * 获取推荐房间列表；结果为 LiveRecommendBean 本身
     */
    public static void getRecommendList(Context context, String machineId, ResultCallback callback) {
        String url = NetConfig.buildUrl(NetConfig.RECOMMEND_LIST_PATH);
        ParamRequest request = new UrlRequest(
                new TypedCallback<LiveRecommendBean>(callback, LiveRecommendBean.class), url);
        // Unlike the other requests, this one is keyed by machineId, not rid.
        request.params.put("machineId", machineId);
        sendCookieHttps(context, request);
    }

    /**
     * 获取房间中奖纪录
     */
    public static void getWinRecords(Context context, String roomId, ResultCallback callback) {
        String url = NetConfig.buildUrl(NetConfig.WIN_RECORD_PATH);
        ParamRequest request = new UrlRequest(
                new TypedCallback<WinPrizeRecordResultData>(callback, WinPrizeRecordResultData.class), url);
        request.params.put("rid", roomId);
        sendCookieHttps(context, request);
    }
}
