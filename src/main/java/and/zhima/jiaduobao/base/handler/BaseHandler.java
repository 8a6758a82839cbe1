/*
 * Generic holder that pairs a target object with a main-looper Handler.
 */
package and.zhima.jiaduobao.base.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Carries a request result to the main thread: dispatch may be called from any thread, and
 * onHandleMessage then runs on the main thread, where subclasses pass the result to target.
 */
public class BaseHandler<T> {

    /**
     * Null when built with the no-argument constructor.
     */
    protected T target;

    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };

    public BaseHandler() {
    }

    public BaseHandler(T target) {
        this.target = target;
    }

    /**
     * The message is queued, so onHandleMessage runs later even when this is called on the main
     * thread.
     */
    public void dispatch(Message msg) {
        mainHandler.sendMessage(msg);
    }

    public void onHandleMessage(Message msg) {
    }
}
