/*
 * Loads the win records for a WinPrizeRecordView. WinPrizeRecordCallback puts the HTTP result in a
 * Message posted to the presenter. handleMessage then delivers either the record list or the
 * failure message, with the other argument null.
 */
package and.zhima.jiaduobao.live.presenter;

import and.zhima.jiaduobao.base.presenter.BasePresenter;
import and.zhima.jiaduobao.live.model.http.WinPrizeRecordResultData;
import and.zhima.jiaduobao.live.view.WinPrizeRecordView;

import android.os.Message;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p> 娃娃机中奖纪录
 */
public class WinPrizeRecordPresenter extends BasePresenter<WinPrizeRecordView> {

    private static final String TAG = WinPrizeRecordPresenter.class.getSimpleName();

    private static final int WHAT_WIN_LIST_OK = 1;
    private static final int WHAT_WIN_LIST_FAIL = -1;

    public WinPrizeRecordPresenter(WinPrizeRecordView callback) {
        super(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case WHAT_WIN_LIST_OK: {
                // The list is passed on as a raw List without checks; it is null when the response
                // was null or carried no data.
                callback.onWinPrizeRecords((List) msg.obj, null);
                break;
            }
            case WHAT_WIN_LIST_FAIL: {
                callback.onWinPrizeRecords(null, (String) msg.obj);
                break;
            }
        }
    }

    public static class WinPrizeRecordCallback implements ResultCallback {

        /**
         * The presenter is held weakly; if it is gone when the response arrives, the message is
         * never sent.
         */
        private WeakReference<BasePresenter> presenterRef;

        public WinPrizeRecordCallback(BasePresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onCallback(boolean isSuccess, String code, String msg, Object result) {
            Message message = Message.obtain();
            if (isSuccess) {
                message.what = WHAT_WIN_LIST_OK;
                WinPrizeRecordResultData resultData = (WinPrizeRecordResultData) result;
                if (resultData != null) {
                    // Unlike the other callbacks, data is copied even when it is null, which gives
                    // the same null obj as a missing response.
                    message.obj = resultData.data;
                }
            } else {
                message.what = WHAT_WIN_LIST_FAIL;
                // The error code is dropped, and only the message text reaches the view.
                message.obj = msg;
            }
            if (presenterRef.get() != null) {
                presenterRef.get().sendMessage(message);
            }
        }
    }
}
