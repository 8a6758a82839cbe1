/*
 * HttpResult subclass whose only added member is data, holding one InfoDataBean payload.
 */
package and.zhima.jiaduobao.index.model.http;

import and.zhima.jiaduobao.index.model.InfoDataBean;
import and.zhima.jiaduobao.network.model.HttpResult;

public class InfoResultData extends HttpResult {

    public InfoDataBean data;

}
