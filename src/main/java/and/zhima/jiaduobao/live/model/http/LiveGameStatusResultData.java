/*
 * HTTP answer whose data is a LiveGameStatusBean; code and msg are inherited.
 */
package and.zhima.jiaduobao.live.model.http;

import and.zhima.jiaduobao.live.model.LiveGameStatusBean;
import and.zhima.jiaduobao.network.model.HttpResult;

public class LiveGameStatusResultData extends HttpResult {

    public LiveGameStatusBean data;
}
