/*
 * ButterKnife binder that fills the toast builder's two view fields from the inflated toast
 * layout, and clears them again on unbind.
 */
package and.zhima.jiaduobao.index.ui;

import and.zhima.jiaduobao.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BroadcastMessageToastBuilder_ViewBinding implements Unbinder {
    private BroadcastMessageToastBuilder target;

    /**
     * Has no one-argument form, so the caller must supply the inflated toast view as the source to
     * search.
     */
    @UiThread
    public BroadcastMessageToastBuilder_ViewBinding(BroadcastMessageToastBuilder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source or the view is of
        // another type, so a layout change shows up at bind time.
        target.ivCommonSystemMessageToastHeadpic = Utils.findRequiredViewAsType(source, R.id.iv_common_system_message_toast_headpic, "field 'ivCommonSystemMessageToastHeadpic'", ImageView.class);
        target.tvCommonSystemMessageToastContent = Utils.findRequiredViewAsType(source, R.id.tv_common_system_message_toast_content, "field 'tvCommonSystemMessageToastContent'", TextView.class);
    }

    /**
     * Clears the stored target first, so a second unbind hits the null check and throws instead of
     * silently running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        BroadcastMessageToastBuilder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCommonSystemMessageToastHeadpic = null;
        target.tvCommonSystemMessageToastContent = null;
    }
}
