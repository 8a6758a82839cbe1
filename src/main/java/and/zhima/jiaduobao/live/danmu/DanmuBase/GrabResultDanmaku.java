/*
 * Holds one GrabEndResultBean and builds its text when shown: a grabNum above zero picks the
 * success string with nickname and toy name; any other value picks the failure string with the
 * nickname only.
 */
package and.zhima.jiaduobao.live.danmu.DanmuBase;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.live.model.GrabEndResultBean;

import android.content.Context;

/**
 * 房间内玩家一局结果的弹幕，如“某某 抓中了 小熊”
 */
public class GrabResultDanmaku {

    private final GrabEndResultBean bean;

    public GrabResultDanmaku(GrabEndResultBean bean) {
        this.bean = bean;
    }

    public CharSequence getText(Context context) {
        if (bean.grabNum > 0) {
            return context.getString(R.string.live_danmaku_grab_succ, bean.nickname, bean.toyName);
        }
        return context.getString(R.string.live_danmaku_grab_fail, bean.nickname);
    }
}
