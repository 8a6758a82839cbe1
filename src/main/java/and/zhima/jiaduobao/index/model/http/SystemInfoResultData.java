/*
 * HttpResult subclass whose data field holds a list of SystemInfoBean items rather than a single
 * bean.
 */
package and.zhima.jiaduobao.index.model.http;

import and.zhima.jiaduobao.index.model.SystemInfoBean;
import and.zhima.jiaduobao.network.model.HttpResult;

import java.util.List;

public class SystemInfoResultData extends HttpResult {

    public List<SystemInfoBean> data;

}
