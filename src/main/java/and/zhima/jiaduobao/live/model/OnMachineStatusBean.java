/*
 * Payload of the onMachineStatus socket event: the new status, a uid, the seconds left and queue
 * info.
 */
package and.zhima.jiaduobao.live.model;

/**
 * 娃娃机状态变化。status: 0 停用，1 游戏中，2 空闲，3 其他玩家开始游戏，4 玩家在再来一局的等待中
 */
public class OnMachineStatusBean {

    public int status;

    public String uid;

    public int leftTime;

    public Extra extra;

    public static class Extra {

        /**
         * 1 表示在排队列表中
         */
        public int islist;
    }
}
