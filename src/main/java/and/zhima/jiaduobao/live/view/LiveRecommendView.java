/*
 * Callbacks through which the recommend presenter hands its results to LiveRecommendDialog.
 */
package and.zhima.jiaduobao.live.view;

import and.zhima.jiaduobao.index.model.LiveInfoBean;

import java.util.List;

/**
 * 推荐直播间的界面
 */
public interface LiveRecommendView {

    /**
     * On failure the list is null and msg holds the error.
     */
    void onRecommendList(List<LiveInfoBean> liveInfoBeans, String msg);

    /**
     * Counts of all machines and of idle ones.
     */
    void onMachineCount(int totalCount, int unUseCount);
}
