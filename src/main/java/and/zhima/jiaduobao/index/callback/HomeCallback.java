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

    void showLiveRoomInfo(LiveRoomInfoBean liveRoomInfoBean, String userCoin);

    void showWeekMonthCard(WeekMonthCardData data, String msg);

    void showSignInStatus(SignInStatusBean signInStatusBean, String msg);

    /**
     * The parameters mirror the banners, share, new_message and consumer_hotline fields of
     * InfoDataBean.
     */
    void showBannersAndShare(List<InfoDataBean.Banner> banners, List<ShareBean> shareBeans, boolean newMessage, String consumerHotline);

}
