/*
 * Holds one live room under its JSON field names, plus share entries, and converts itself to a
 * LiveInfoBean.
 */
package and.zhima.jiaduobao.index.model;

import and.zhima.jiaduobao.live.model.DollBean;
import and.zhima.jiaduobao.live.model.MachineBean;

import java.util.List;

public class LiveRoomInfoBean {

    public String id;
    public String cam_stream_a;
    public String cam_stream_b;
    public DollBean doll;
    public String logo;
    public MachineBean machine;
    public long online_count;
    public int status;
    public String title;
    public int type;

    public List<ShareBean> share;


    /**
     * Copies each room field to the matching LiveInfoBean field. share has no counterpart and is
     * left out. The doll and machine objects are shared by reference, not copied, so a change
     * through one bean shows in the other.
     */
    public LiveInfoBean castLiveInfoBean() {
        LiveInfoBean liveInfoBean = new LiveInfoBean();
        liveInfoBean.rid = id;
        liveInfoBean.gameStreamA = cam_stream_a;
        liveInfoBean.gameStreamB = cam_stream_b;
        liveInfoBean.doll = doll;
        liveInfoBean.logo = logo;
        liveInfoBean.machine = machine;
        liveInfoBean.onlineCount = online_count;
        liveInfoBean.status = status;
        liveInfoBean.title = title;
        liveInfoBean.type = type;
        return liveInfoBean;
    }


}
