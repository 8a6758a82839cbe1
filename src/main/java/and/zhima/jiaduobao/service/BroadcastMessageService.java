/*
 * Runs a request loop only while bound. onBind sets polling and posts the first request, and each
 * answer, success or failure, posts the next one POLL_INTERVAL later. onUnbind clears polling and
 * removes any pending request. Because the next request is scheduled from the answer, at most one
 * is outstanding, and the 5000 ms gap counts from the answer rather than from the previous
 * request. pollTask and the callback both run on the main looper, so polling and lastTime are only
 * touched there.
 */
package and.zhima.jiaduobao.service;

import and.zhima.jiaduobao.index.IndexApi;
import and.zhima.jiaduobao.index.model.BroadcastMessageBean;
import and.zhima.jiaduobao.index.model.BroadcastMessageData;
import and.zhima.jiaduobao.index.ui.BroadcastMessageToastBuilder;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

/**
 * 首页广播消息。绑定期间每隔 POLL_INTERVAL 拉取一次上次返回的 time 之后的消息，每条显示一个 toast
 */
public class BroadcastMessageService extends Service {

    private static final long POLL_INTERVAL = 5000;

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Checked when an answer arrives; an answer still on its way after onUnbind sees false and
     * does not reschedule.
     */
    private boolean polling;
    /**
     * The time of the last answer, sent with the next request.
     */
    private long lastTime;

    public class LocalBinder extends Binder {
        public BroadcastMessageService getService() {
            return BroadcastMessageService.this;
        }
    }

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            IndexApi.getBroadcastMessages(BroadcastMessageService.this, lastTime, callback);
        }
    };

    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onCallback(boolean isSuccessful, String code, String msg, Object data) {
            if (isSuccessful && data != null) {
                BroadcastMessageData messageData = (BroadcastMessageData) data;
                // Starts at 0 for the first request, and only a successful answer moves it, so
                // after a failure the same time is sent again. E.g. an answer with time 120 makes
                // the next request ask for messages after 120.
                lastTime = messageData.time;
                // A null list still updates lastTime; each bean gets its own toast, so three
                // messages show three toasts.
                if (messageData.messageBeans != null) {
                    for (BroadcastMessageBean bean : messageData.messageBeans) {
                        new BroadcastMessageToastBuilder(BroadcastMessageService.this).setMessage(bean).show();
                    }
                }
            }
            // The next request follows this answer, until unbound.
            if (polling) {
                handler.postDelayed(pollTask, POLL_INTERVAL);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        polling = true;
        handler.post(pollTask);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        polling = false;
        // Drops a request already queued, so none is sent after unbinding.
        handler.removeCallbacks(pollTask);
        return false;
    }
}
