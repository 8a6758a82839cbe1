/*
 * Recommended rooms together with the total and idle machine counts.
 */
package and.zhima.jiaduobao.live.model;

import and.zhima.jiaduobao.index.model.LiveInfoBean;

import java.util.List;

/**
 * 推荐的直播间，以及娃娃机总数和空闲数
 */
public class LiveRecommendBean {

    public List<LiveInfoBean> liveInfoBeans;

    public int totalCount;

    public int unUseCount;
}
