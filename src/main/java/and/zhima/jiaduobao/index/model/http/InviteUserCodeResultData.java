/*
 * HttpResult subclass that adds a single public field, data, carrying one InviteUserCodeBean.
 */
package and.zhima.jiaduobao.index.model.http;

import and.zhima.jiaduobao.index.model.InviteUserCodeBean;
import and.zhima.jiaduobao.network.model.HttpResult;

/**
 * 获取邀请码 返回
 */
public class InviteUserCodeResultData extends HttpResult {

    public InviteUserCodeBean data;
}
