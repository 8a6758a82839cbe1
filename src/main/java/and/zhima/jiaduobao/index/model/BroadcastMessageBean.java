/*
 * Holds one broadcast entry: a user id, a nickname and a head picture string.
 */
package and.zhima.jiaduobao.index.model;

public class BroadcastMessageBean {

    public String uid;
    public String nickName;
    public String headPic;


}
