/*
 * HTTP answer to the start-game request, with balance and stream address in data.
 */
package and.zhima.jiaduobao.live.model.http;

import and.zhima.jiaduobao.live.model.StartGameBean;
import and.zhima.jiaduobao.network.model.HttpResult;

public class StartGameResultData extends HttpResult {

    public StartGameBean data;
}
