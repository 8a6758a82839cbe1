/*
 * Connects WelcomeActivity's welcome_ad ImageView to its welcomeImage field and clears that field
 * again on unbind.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Without an explicit root view, the window's decor view is searched, so the whole
        // activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.welcomeImage = Utils.findRequiredViewAsType(source, R.id.welcome_ad, "field 'welcomeImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // A second unbind throws, because the target is dropped on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.welcomeImage = null;
    }
}
