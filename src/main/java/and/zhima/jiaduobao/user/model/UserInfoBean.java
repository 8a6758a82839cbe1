/*
 * A plain data holder filled from user info answers, whose identity rests on uid alone.
 */
package and.zhima.jiaduobao.user.model;

/**
 * 用户信息，以 uid 区分用户
 */
public class UserInfoBean {

    public String uid;

    public String nickname;

    public String headPic;

    public long balance;

    public UserInfoBean(String uid, String nickname, String headPic) {
        this.uid = uid;
        this.nickname = nickname;
        this.headPic = headPic;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfoBean)) {
            return false;
        }
        UserInfoBean other = (UserInfoBean) o;
        // nickname, headPic and balance are ignored, so two beans for the same uid are equal even
        // after a name change. Two null uids are also equal, which matches hashCode 0.
        return uid == null ? other.uid == null : uid.equals(other.uid);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }
}
