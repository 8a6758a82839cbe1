/*
 * Carries the uid of a user who left. ArrayList lookups such as remove or indexOf call this
 * object's equals, so they can match a UserInfoBean entry with the same uid.
 */
package and.zhima.jiaduobao.live.model;

import and.zhima.jiaduobao.user.model.UserInfoBean;

/**
 * 有用户离开房间
 */
public class OnLogoutBean {

    public String uid;

    /**
     * Equal to a UserInfoBean or an OnLogoutBean with the same uid.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof UserInfoBean) {
            return uid != null && uid.equals(((UserInfoBean) o).uid);
        }
        if (o instanceof OnLogoutBean) {
            return uid != null && uid.equals(((OnLogoutBean) o).uid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes by uid only, so beans that are equal here hash alike; a null uid hashes to 0.
        return uid == null ? 0 : uid.hashCode();
    }
}
