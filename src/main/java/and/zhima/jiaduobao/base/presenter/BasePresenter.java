/*
 * A Handler subclass whose every instance runs on the main looper and carries a callback.
 */
package and.zhima.jiaduobao.base.presenter;

import android.os.Handler;
import android.os.Looper;

/**
 * Presenter bound to the main thread: results sent with sendMessage from any thread reach
 * handleMessage on the main thread, where subclasses pass them to callback.
 */
public class BasePresenter<T> extends Handler {

    /**
     * Null when created with the no-argument constructor.
     */
    protected T callback;

    public BasePresenter() {
        super(Looper.getMainLooper());
    }

    public BasePresenter(T callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }
}
