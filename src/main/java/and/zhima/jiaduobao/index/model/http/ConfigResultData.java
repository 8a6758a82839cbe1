/*
 * HttpResult subclass whose only added member is data, an AppNetConfigBean payload.
 */
package and.zhima.jiaduobao.index.model.http;

import and.zhima.jiaduobao.index.model.AppNetConfigBean;
import and.zhima.jiaduobao.network.model.HttpResult;

public class ConfigResultData extends HttpResult {

    public AppNetConfigBean data;

}
