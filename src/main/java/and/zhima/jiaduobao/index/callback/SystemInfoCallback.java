/*
 * Declares the callback that delivers a list of system message beans together with a message
 * string.
 */
package and.zhima.jiaduobao.index.callback;

import and.zhima.jiaduobao.base.callback.BaseCallback;
import and.zhima.jiaduobao.index.model.SystemInfoBean;

import java.util.List;

public interface SystemInfoCallback extends BaseCallback{

    void showSystemInfo(List<SystemInfoBean> systemInfoBeans, String msg);
}
