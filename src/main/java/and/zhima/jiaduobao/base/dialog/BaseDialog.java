/*
 * Base for dialogs that builds its content during construction and offers a main-thread handler
 * for messages.
 */
package and.zhima.jiaduobao.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs. The constructor sets the layout, binds the views and runs initViews
 * and initListeners, so a subclass's setters work right after new.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;
    /**
     * Main-thread handler; its messages reach handleMessage.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseDialog.this.handleMessage(msg);
        }
    };

    public BaseDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setContentView(getLayoutId());
        // Binds against the decor view, because a Dialog is not itself a view.
        ButterKnife.bind(this, getWindow().getDecorView());
        // These run inside the superclass constructor, before a subclass's own field initializers.
        // A subclass field declared with an initializer would be reset after initViews sets it, so
        // such fields are left without one.
        initViews();
        initListeners();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void handleMessage(Message msg) {
    }
}
