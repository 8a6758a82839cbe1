/*
 * Binds GrabResultFailDialog's retry, help and close views by id inside the dialog window and
 * routes close-icon clicks to onCloseClick. Only the close icon gets a listener here; the retry
 * and help buttons get theirs from the dialog's own setters. unbind clears the fields, detaches
 * that listener, and throws if called twice.
 */
package and.zhima.jiaduobao.live.ui.dialog;

import and.zhima.jiaduobao.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GrabResultFailDialog_ViewBinding implements Unbinder {
    private GrabResultFailDialog target;

    private View viewDialogClose;

    @UiThread
    public GrabResultFailDialog_ViewBinding(GrabResultFailDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set
        // when binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrabResultFailDialog_ViewBinding(final GrabResultFailDialog target, View source) {
        this.target = target;

        target.btnLiveDialogFailAgain = Utils.findRequiredViewAsType(source, R.id.btn_live_dialog_fail_again, "field 'btnLiveDialogFailAgain'", Button.class);
        target.btnLiveDialogFailHelp = Utils.findRequiredViewAsType(source, R.id.btn_live_dialog_fail_help, "field 'btnLiveDialogFailHelp'", Button.class);

        // findRequiredView keeps the raw View for unbind, while castView then checks that it is an
        // ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_grab_fail_dialog_close, "field 'mIvGrabFailDialogClose' and method 'onCloseClick'");
        target.mIvGrabFailDialogClose = Utils.castView(view, R.id.iv_grab_fail_dialog_close, "field 'mIvGrabFailDialogClose'", ImageView.class);
        viewDialogClose = view;
        // The debouncing listener ignores further taps until the current one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GrabResultFailDialog target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLiveDialogFailAgain = null;
        target.btnLiveDialogFailHelp = null;
        target.mIvGrabFailDialogClose = null;

        // Detached so the captured target cannot be reached through the icon after unbind.
        viewDialogClose.setOnClickListener(null);
        viewDialogClose = null;
    }
}
