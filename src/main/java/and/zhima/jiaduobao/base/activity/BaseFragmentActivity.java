/*
 * Shared setup for the app's FragmentActivity screens: onCreate builds the window, wires the
 * standard title bar and then hands control to the subclass through fixed hooks. Subclasses supply
 * the layout and data loading and may override the empty hooks. Messages posted through
 * sendMessage come back on the main thread in handleMessage.
 */
package and.zhima.jiaduobao.base.activity;

import and.zhima.jiaduobao.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate sets the layout, binds the views and then runs the hooks in this
 * order: initEmptyHook, initTitle, initViews, initListeners, initData. A subclass that needs a
 * value from initData right after super.onCreate (ShareDialogActivity) finds it already set.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Read once in onCreate, before the content is set, so a subclass must change it before
     * calling super.onCreate. false removes the window title.
     */
    protected boolean showTitleBar = true;
    /**
     * Title and back views of the layout's title bar (ids tv_title and top_left); null when the
     * layout has none. A back click finishes the screen unless the subclass binds its own.
     */
    protected TextView titleView;
    protected View backView;
    /**
     * Main-thread handler; its messages reach handleMessage.
     */
    protected Handler handler;
    /**
     * Both refer to this activity itself, for code that needs a Context or an Activity reference.
     */
    protected Context context;
    protected Activity activity;
    /**
     * Simple name of the concrete subclass, e.g. "WebViewActivity" for that screen; set in
     * onCreate.
     */
    protected String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        TAG = getClass().getSimpleName();
        // Created before any hook runs, so initViews or initData may already post to it.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                BaseFragmentActivity.this.handleMessage(msg);
            }
        };

        // Android accepts window features only before content is added, so this must stay ahead of
        // setContentView.
        if (!showTitleBar) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        int layoutId = getLayoutId();
        // Without a layout, the title and back lookups below find nothing and stay null.
        if (layoutId != -1) {
            setContentView(layoutId);
        }
        int backgroundColor = getBackgroundColor();
        if (backgroundColor != 0) {
            getWindow().setBackgroundDrawableResource(backgroundColor);
        }

        titleView = (TextView) findViewById(R.id.tv_title);
        backView = findViewById(R.id.top_left);
        if (backView != null) {
            // Set before binding, so a subclass's own click binding on top_left replaces it.
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Binding must follow setContentView so that the annotated views already exist in the
        // hierarchy.
        ButterKnife.bind(this);

        initEmptyHook();
        initTitle();
        initViews();
        initListeners();
        initData(savedInstanceState);
    }

    /**
     * Layout resource of the screen, or -1 for none.
     */
    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected void initEmptyHook() {
    }

    protected void initTitle() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    /**
     * Colour resource for the window background; 0 keeps the theme's.
     */
    public int getBackgroundColor() {
        return 0;
    }

    protected void handleMessage(Message msg) {
    }

    /**
     * Callable from any thread; delivery always happens on the main looper.
     */
    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }
}
