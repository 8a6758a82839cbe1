/*
 * Fetches live-room details for a RoomInfoCallback. LiveInfoCallback wraps the HTTP result in a
 * Message and posts it to the presenter. handleMessage then either passes the room info to the
 * callback or shows the failure message as a toast. Failures never reach the callback, so the view
 * hears only about successes.
 */
package and.zhima.jiaduobao.live.presenter;

import and.zhima.jiaduobao.base.presenter.BasePresenter;
import and.zhima.jiaduobao.common.listener.RoomInfoCallback;
import and.zhima.jiaduobao.index.model.LiveRoomInfoBean;
import and.zhima.jiaduobao.index.model.http.LiveInfoResultData;

import android.os.Message;

import com.efeizao.feizao.FeizaoApp;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;

import tv.zenlemex.baselib.utils.ToastUtils;

/**
 * <p> 房间信息的数据
 */
public class LiveRoomPresenter extends BasePresenter<RoomInfoCallback> {

    private static final int WHAT_ROOM_INFO_OK = 1;
    private static final int WHAT_ROOM_INFO_FAIL = -1;

    public LiveRoomPresenter(RoomInfoCallback callback) {
        super(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_ROOM_INFO_OK: {
                LiveRoomInfoBean roomInfo = (LiveRoomInfoBean) msg.obj;
                // roomInfo is null when the success response or its data was missing, so
                // onRoomInfo must accept null.
                callback.onRoomInfo(roomInfo);
                break;
            }
            case WHAT_ROOM_INFO_FAIL: {
                // The toast uses the application context, so showing it does not need a screen
                // that is still open.
                ToastUtils.show(FeizaoApp.mContext, (String) msg.obj);
                break;
            }
        }
    }

    public static class LiveInfoCallback implements ResultCallback {

        /**
         * The weak reference lets the presenter be collected while the request is pending, in
         * which case the result is dropped.
         */
        private WeakReference<BasePresenter> presenterRef;

        public LiveInfoCallback(BasePresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onCallback(boolean isSuccess, String code, String msg, Object result) {
            Message message = Message.obtain();
            if (isSuccess) {
                message.what = WHAT_ROOM_INFO_OK;
                LiveInfoResultData resultData = (LiveInfoResultData) result;
                if (resultData != null && resultData.data != null) message.obj = resultData.data;
            } else {
                message.what = WHAT_ROOM_INFO_FAIL;
                // Only the message is kept, and it becomes the toast text.
                message.obj = msg;
            }
            if (presenterRef.get() != null) presenterRef.get().sendMessage(message);
        }
    }
}
