package and.zhima.jiaduobao.index.callback;

import and.zhima.jiaduobao.base.callback.BaseCallback;
import and.zhima.jiaduobao.index.model.InfoDataBean;
import and.zhima.jiaduobao.index.model.LiveRoomInfoBean;
import and.zhima.jiaduobao.index.model.ShareBean;
import and.zhima.jiaduobao.index.model.SignInStatusBean;
import and.zhima.jiaduobao.index.model.http.WeekMonthCardData;

import java.util.List;

/**
 * Home screen callback. Each method delivers one loaded piece of home data.
 */
public interface HomeCallback extends BaseCallback {

    void showLiveRoomInfo(LiveRoomInfoBean liveRoomInfoBean, String errMsg);

    void showWeekMonthCard(WeekMonthCardData data, String msg);

    void showSignInStatus(SignInStatusBean signInStatusBean, String msg);

    /**
     * The first three parameters mirror the banners, share and new_message fields of
     * InfoDataBean; errMsg is the error of a failed request.
     */
    void showBannersAndShare(List<InfoDataBean.Banner> banners, List<ShareBean> shareBeans, boolean newMessage, String errMsg);

}
