/*
 * Holds a time value and the broadcast entries that Gson reads from the JSON key list.
 */
package and.zhima.jiaduobao.index.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BroadcastMessageData {

    public long time;

    @SerializedName("list")
    public List<BroadcastMessageBean> messageBeans;

}
