/*
 * Keeps a first-in, first-out queue of grab-result comments and a list of lanes. addDanmaku queues
 * one item and dispatches, and each lane runs dispatchTask when its item finishes, so the queue
 * drains as lanes free up.
 */
package and.zhima.jiaduobao.live.danmu.DanmuBase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕调度：弹幕排队，依次交给空闲的通道从右向左飘过。只在主线程使用
 */
public class DanmakuManager {

    private final List<BroadcastDanmakuChannel> channels = new ArrayList<>();
    private final LinkedList<GrabResultDanmaku> pending = new LinkedList<>();

    // 某个通道的弹幕飘完后，把排队的下一条交给空闲的通道
    private final Runnable dispatchTask = new Runnable() {
        @Override
        public void run() {
            dispatch();
        }
    };

    public void addChannel(BroadcastDanmakuChannel channel) {
        channels.add(channel);
    }

    public void addDanmaku(GrabResultDanmaku danmaku) {
        pending.add(danmaku);
        dispatch();
    }

    private void dispatch() {
        // Gives at most one item to each idle lane, in the order the lanes were added; with no
        // idle lane, items wait for a later call.
        for (BroadcastDanmakuChannel channel : channels) {
            if (pending.isEmpty()) {
                return;
            }
            if (channel.isIdle()) {
                channel.show(pending.poll(), dispatchTask);
            }
        }
    }

    /**
     * 清空排队和正在显示的弹幕；通道保留，之后还可以继续添加弹幕
     */
    public void release() {
        // Lane clear drops the finish callback, so no dispatch follows.
        pending.clear();
        for (BroadcastDanmakuChannel channel : channels) {
            channel.clear();
        }
    }
}
