/*
 * Bundles a room's LiveInfoBean with its share settings; it is Serializable, as the Intent it
 * travels in requires.
 */
package and.zhima.jiaduobao.live.model;

import and.zhima.jiaduobao.index.model.LiveInfoBean;
import and.zhima.jiaduobao.index.model.ShareBean;

import java.io.Serializable;
import java.util.List;

/**
 * 进入直播间时通过 Intent 传递的房间信息
 */
public class LiveIntentRoomInfoBean implements Serializable {

    /**
     * Never null after construction, so a caller can set the room id at once.
     */
    public LiveInfoBean liveInfoBean = new LiveInfoBean();

    /**
     * Null unless set; LiveRecommendDialog copies the room's share list here.
     */
    public List<ShareBean> shareBeans;
}
