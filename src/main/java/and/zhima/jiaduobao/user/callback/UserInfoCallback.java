/*
 * Bridges an HTTP answer to a presenter's message queue. onCallback wraps success or failure into
 * a single Message and hands it to BasePresenter.sendMessage, so the presenter handles both
 * outcomes by what.
 */
package and.zhima.jiaduobao.user.callback;

import and.zhima.jiaduobao.base.presenter.BasePresenter;
import and.zhima.jiaduobao.user.model.UserInfoBean;

import android.os.Message;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;

/**
 * Posts a user info result to the presenter: what 512 with the UserInfoBean, or -512 with the
 * error message. The presenter is held weakly; results that arrive after it is collected are
 * dropped.
 */
public class UserInfoCallback implements ResultCallback {

    private static final int WHAT_USER_INFO_OK = 512;
    private static final int WHAT_USER_INFO_FAIL = -512;

    private WeakReference<BasePresenter> presenterRef;

    public UserInfoCallback(BasePresenter presenter) {
        this.presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onCallback(boolean isSuccess, String code, String msg, Object result) {
        // Taken from the Message pool rather than newly allocated.
        Message message = Message.obtain();
        if (isSuccess) {
            message.what = WHAT_USER_INFO_OK;
            // The cast only checks the type; a null result passes through as obj null.
            message.obj = (UserInfoBean) result;
        } else {
            message.what = WHAT_USER_INFO_FAIL;
            message.obj = msg;
        }
        if (presenterRef.get() != null) {
            presenterRef.get().sendMessage(message);
        }
    }
}
