/*
 * Builds the HTTP and socket addresses that the client talks to from one host, two ports and a set
 * of fixed paths.
 */
package and.zhima.jiaduobao.common.config;

/**
 * Server address and API paths. The address comes from the system properties jiaduobao.host,
 * jiaduobao.http.port and jiaduobao.im.port; the fields are not final so it can be changed at run
 * time.
 */
public class NetConfig {

    /**
     * The default is "localhost" and the port default is 8080. Integer.getInteger also falls back
     * to the default when the property does not parse as a number.
     */
    public static String HOST = System.getProperty("jiaduobao.host", "localhost");
    public static int HTTP_PORT = Integer.getInteger("jiaduobao.http.port", 8080);
    /**
     * Copied from HOST once when the class loads, so a later change to HOST does not move IM_HOST.
     */
    public static String IM_HOST = HOST;
    public static int IM_PORT = Integer.getInteger("jiaduobao.im.port", 8081);

    /**
     * Live-room socket: host, port, PHPSESSID, uid, roomId.
     */
    public static final String WS_URL_FORMAT = "ws://%s:%s/live?PHPSESSID=%s&uid=%s&roomId=%s";

    /**
     * Every path starts with a slash and is appended directly after the host and port by buildUrl.
     */
    public static final String APP_CONFIG_PATH = "/app/config";
    public static final String REPORT_DEVICE_ID_PATH = "/app/reportDevice";
    public static final String REPORT_JPUSH_ID_PATH = "/app/reportPushId";
    public static final String LIVE_LIST_PATH = "/live/list";
    public static final String APP_INDEX_PATH = "/app/index";
    public static final String MAILBOX_LIST_PATH = "/mailbox/list";
    public static final String INVITE_EMIT_PATH = "/invite/emit";
    public static final String CHECKIN_STATUS_PATH = "/checkin/status";
    public static final String DAILY_CHECKIN_PATH = "/checkin/daily";
    public static final String APP_NOTIFY_PATH = "/app/notify";
    public static final String REBATE_STATUS_PATH = "/rebate/status";

    public static final String LOGIN_PATH = "/user/login";
    public static final String LOGOUT_PATH = "/user/logout";
    public static final String USER_INFO_PATH = "/user/info";
    public static final String LIVE_ROOM_INFO_PATH = "/live/roomInfo";
    public static final String GAME_STATUS_PATH = "/live/gameStatus";
    public static final String START_GAME_PATH = "/live/startGame";
    public static final String RECOMMEND_LIST_PATH = "/live/recommend";
    public static final String WIN_RECORD_PATH = "/live/winRecords";

    public static String buildUrl(String path) {
        return "http://" + HOST + ":" + HTTP_PORT + path;
    }
}
