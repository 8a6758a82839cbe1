/*
 * Lazily created singleton that mixes server-sent values, kept in memory for the process, with
 * three values it also writes to a private preferences file. The constructor reloads only the
 * persisted ones. updateInfo replaces every server field at once from one bean. The other setters
 * change a single value each.
 */
package and.zhima.jiaduobao.common.config;

import and.zhima.jiaduobao.index.model.AppNetConfigBean;

import android.content.Context;
import android.content.SharedPreferences;

import com.efeizao.feizao.FeizaoApp;

/**
 * The config the server sends (start page, tag categories, version and upgrade details), the
 * consumer hotline from the home data, and the latest week/month card times already shown. The
 * start page and the card times are kept in SharedPreferences, so the splash shows the last start
 * page at once and a card is shown only once across restarts.
 */
public class AppNetConfig {

    private static final String PREFS_NAME = "app_net_config";
    private static final String KEY_START_PAGE = "start_page";
    private static final String KEY_WEEK_LASTEST_TIME = "week_lastest_time";
    private static final String KEY_MONTH_LASTEST_TIME = "month_lastest_time";

    private static AppNetConfig instance;

    private final SharedPreferences prefs;

    /**
     * The server fields stay at their defaults (null, 0, false) until updateInfo runs in this
     * process.
     */
    public AppNetConfigBean.Cate cate;
    /** Server version with the dots removed, e.g. "1.2.3" gives 123. */
    public long versionCode;
    public String upgradeText;
    /** Whether the upgrade is forced. */
    public boolean upgrade;
    public String upgradeLink;
    public String startPage;
    public String consumerHotline;
    public long weekLastestTime;
    public long monthLastestTime;

    private AppNetConfig() {
        prefs = FeizaoApp.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Null until the server has sent a start page at least once.
        startPage = prefs.getString(KEY_START_PAGE, null);
        weekLastestTime = prefs.getLong(KEY_WEEK_LASTEST_TIME, 0);
        monthLastestTime = prefs.getLong(KEY_MONTH_LASTEST_TIME, 0);
    }

    public static synchronized AppNetConfig getInstance() {
        if (instance == null) {
            instance = new AppNetConfig();
        }
        return instance;
    }

    public void updateInfo(AppNetConfigBean bean) {
        cate = bean.cate;
        versionCode = bean.versionCode;
        upgradeText = bean.upgradeText;
        upgrade = bean.upgrade;
        upgradeLink = bean.upgradeLink;
        startPage = bean.startPage;
        // A null startPage is written too, and putString with null removes the key, so the next
        // start reads null again.
        prefs.edit().putString(KEY_START_PAGE, startPage).apply();
    }

    /**
     * Memory only; this value is lost on restart until it is set again.
     */
    public void consumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    /**
     * Stores whatever the caller passes with no comparison, so a smaller time replaces a larger
     * one.
     */
    public void weekLastestTime(long weekLastestTime) {
        this.weekLastestTime = weekLastestTime;
        prefs.edit().putLong(KEY_WEEK_LASTEST_TIME, weekLastestTime).apply();
    }

    public void monthLastestTime(long monthLastestTime) {
        this.monthLastestTime = monthLastestTime;
        prefs.edit().putLong(KEY_MONTH_LASTEST_TIME, monthLastestTime).apply();
    }
}
