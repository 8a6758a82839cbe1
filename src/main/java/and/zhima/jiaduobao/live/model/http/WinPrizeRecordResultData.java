/*
 * HTTP answer that carries a room's win records as a list in data.
 */
package and.zhima.jiaduobao.live.model.http;

import and.zhima.jiaduobao.live.model.LiveWinBean;
import and.zhima.jiaduobao.network.model.HttpResult;

import java.util.List;

public class WinPrizeRecordResultData extends HttpResult {

    public List<LiveWinBean> data;
}
