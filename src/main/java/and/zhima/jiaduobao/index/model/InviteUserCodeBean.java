/*
 * Holds a single invite code string.
 */
package and.zhima.jiaduobao.index.model;

public class InviteUserCodeBean {

    public String code;
}
