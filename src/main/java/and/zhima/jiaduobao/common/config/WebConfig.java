/*
 * Page names that are passed to the server's redirect endpoint to open its web pages.
 */
package and.zhima.jiaduobao.common.config;

/**
 * Web pages opened in WebViewActivity, all reached through the server's redirect page.
 */
public class WebConfig {

    public static final String RECHARGE_PAGE = "recharge";
    public static final String MY_DOLL_PAGE = "mydoll";
    public static final String ADDRESS_PAGE = "address";
    public static final String FEEDBACK_PAGE = "feedback";
    /**
     * Its built URL is a format: invite code, uid.
     */
    public static final String INVITATION_PAGE = "invitation&code=%s&uid=%s";

    public static String buildRedirectUrl(String page) {
        return NetConfig.buildUrl("/web/redirect?page=" + page);
    }
}
