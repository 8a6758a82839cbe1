/*
 * ButterKnife binder that assigns the confirm dialog's title, message, both buttons and the parent
 * panel from the inflated layout, and nulls them again on unbind.
 */
package and.zhima.jiaduobao.index.ui.dialog;

import and.zhima.jiaduobao.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConfirmDialgBuilder_ViewBinding implements Unbinder {
    private ConfirmDialgBuilder target;

    /**
     * Needs the inflated content view as the source, which the builder's constructor supplies
     * right after inflating it.
     */
    @UiThread
    public ConfirmDialgBuilder_ViewBinding(ConfirmDialgBuilder target, View source) {
        this.target = target;

        // Every lookup is required: if any of the five ids is missing or has another type, binding
        // throws, and so does the builder's constructor.
        target.tvConfirmDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_confirm_dialog_title, "field 'tvConfirmDialogTitle'", TextView.class);
        target.tvConfirmDialogMessage = Utils.findRequiredViewAsType(source, R.id.tv_confirm_dialog_message, "field 'tvConfirmDialogMessage'", TextView.class);
        target.negative = Utils.findRequiredViewAsType(source, R.id.negative, "field 'negative'", Button.class);
        target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", Button.class);
        target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    }

    /**
     * Nulls the target first, so a second call fails on the check above instead of running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialgBuilder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvConfirmDialogTitle = null;
        target.tvConfirmDialogMessage = null;
        target.negative = null;
        target.positive = null;
        target.parentPanel = null;
    }
}
