/*
 * Lazily created singleton that mirrors one user's fields in public fields and a private
 * preferences file. It loads them on first request and rewrites them on every update. logout
 * resets both the fields and the file.
 */
package and.zhima.jiaduobao.common.config;

import and.zhima.jiaduobao.user.model.UserInfoBean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.efeizao.feizao.FeizaoApp;

/**
 * The logged-in user, kept in SharedPreferences so it outlives a restart. Empty strings and a
 * balance of 0 when nobody is logged in.
 */
public class UserInfoConfig {

    private static final String PREFS_NAME = "user_info_config";
    private static final String KEY_UID = "uid";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_HEAD_PIC = "head_pic";
    private static final String KEY_BALANCE = "balance";

    private static UserInfoConfig instance;

    private final SharedPreferences prefs;

    /**
     * Public and writable, but direct assignment is not persisted; use the update methods for
     * values that must outlive a restart.
     */
    public String uid;
    public String nickname;
    public String head_pic;
    public long balance;

    private UserInfoConfig() {
        prefs = FeizaoApp.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Empty strings and 0 are the defaults, so a fresh install reads as logged out.
        uid = prefs.getString(KEY_UID, "");
        nickname = prefs.getString(KEY_NICKNAME, "");
        head_pic = prefs.getString(KEY_HEAD_PIC, "");
        balance = prefs.getLong(KEY_BALANCE, 0);
    }

    public static synchronized UserInfoConfig getInstance() {
        if (instance == null) {
            instance = new UserInfoConfig();
        }
        return instance;
    }

    /**
     * Takes the user's uid, nickname, head picture and balance.
     */
    public void updateUserInfo(UserInfoBean bean) {
        // Bean values are taken as they are. A null headPic, for example, is held as null now but
        // read back as "" after a restart, since putString with null removes the key.
        uid = bean.uid;
        nickname = bean.nickname;
        head_pic = bean.headPic;
        balance = bean.balance;
        prefs.edit()
                .putString(KEY_UID, uid)
                .putString(KEY_NICKNAME, nickname)
                .putString(KEY_HEAD_PIC, head_pic)
                .putLong(KEY_BALANCE, balance)
                .apply();
    }

    /**
     * Changes only the balance, leaving uid and the other fields untouched.
     */
    public void updateBalance(long balance) {
        this.balance = balance;
        prefs.edit().putLong(KEY_BALANCE, balance).apply();
    }

    /**
     * Whether uid is the logged-in user's.
     */
    public boolean isSelf(String uid) {
        // A null or empty uid never matches, so isSelf("") is false even while logged out, when
        // this.uid is also "".
        return !TextUtils.isEmpty(uid) && uid.equals(this.uid);
    }

    public void logout() {
        uid = "";
        nickname = "";
        head_pic = "";
        balance = 0;
        // Clearing the whole file means a restart loads the same empty defaults that the fields
        // were just set to.
        prefs.edit().clear().apply();
    }
}
