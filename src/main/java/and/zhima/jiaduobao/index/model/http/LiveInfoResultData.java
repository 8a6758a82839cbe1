/*
 * HttpResult subclass whose only added member is data, holding one LiveRoomInfoBean payload.
 */
package and.zhima.jiaduobao.index.model.http;

import and.zhima.jiaduobao.index.model.LiveRoomInfoBean;
import and.zhima.jiaduobao.network.model.HttpResult;

public class LiveInfoResultData extends HttpResult {

    public LiveRoomInfoBean data;
}
