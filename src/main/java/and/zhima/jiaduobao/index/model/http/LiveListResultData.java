/*
 * HttpResult subclass whose data field holds a list of LiveInfoBean items rather than a single
 * bean.
 */
package and.zhima.jiaduobao.index.model.http;

import and.zhima.jiaduobao.index.model.LiveInfoBean;
import and.zhima.jiaduobao.network.model.HttpResult;

import java.util.List;

public class LiveListResultData extends HttpResult {

    public List<LiveInfoBean> data;

}
