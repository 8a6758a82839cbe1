/*
 * Payload of the initSuccess socket event: seconds left and balance.
 */
package and.zhima.jiaduobao.live.model;

public class OnInitSuccBean {

    /**
     * 剩余秒数
     */
    public int leftTime;

    public long balance;
}
