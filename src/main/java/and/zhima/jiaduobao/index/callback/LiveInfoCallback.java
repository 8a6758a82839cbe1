/*
 * Declares the callback that hands a list of live-room beans and a message to its caller.
 */
package and.zhima.jiaduobao.index.callback;

import and.zhima.jiaduobao.base.callback.BaseCallback;
import and.zhima.jiaduobao.index.model.LiveInfoBean;

import java.util.List;

public interface LiveInfoCallback extends BaseCallback {

    void showLiveInfo(List<LiveInfoBean> liveInfoBeans, String msg);
}
