/*
 * Holds one live room as Gson reads it, with JSON keys renamed to Java names. For example, id
 * becomes rid and cam_stream_a becomes gameStreamA.
 */
package and.zhima.jiaduobao.index.model;

import and.zhima.jiaduobao.live.model.DollBean;
import and.zhima.jiaduobao.live.model.MachineBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveInfoBean implements Serializable {
    /**
     * 空闲中
     */
    public static final int LIVE_STATUS_FREEDOM = 0;
    /**
     * 使用中
     */
    public static final int LIVE_STATUS_USING = 1;

    /**
     * Status values are 0 for free, 1 for in use and 10 for stopped; other values have no constant
     * here.
     */
    public static final int LIVE_STATUS_STOP = 10;


    @SerializedName("id")
    public String rid;
    @SerializedName("cam_stream_a")
    public String gameStreamA;
    @SerializedName("cam_stream_b")
    public String gameStreamB;
    public DollBean doll;
    public String logo;
    public MachineBean machine;
    @SerializedName("online_count")
    public long onlineCount;
    public int status;
    public String title;
    public int type;
}
