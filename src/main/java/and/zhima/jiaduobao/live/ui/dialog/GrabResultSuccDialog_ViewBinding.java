/*
 * Binds GrabResultSuccDialog's text, head picture, retry, doll, share and close views by id within
 * the dialog window and routes close-icon clicks to onCloseClick. The other buttons get their
 * listeners from the dialog itself, so only the close icon's view is kept for unbind. unbind nulls
 * every bound field, detaches that listener and throws on a second call.
 */
package and.zhima.jiaduobao.live.ui.dialog;

import and.zhima.jiaduobao.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GrabResultSuccDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind; null afterwards marks the binding as cleared.
     */
    private GrabResultSuccDialog target;

    /**
     * The only view given a listener here, kept so unbind can remove it.
     */
    private View viewDialogClose;

    @UiThread
    public GrabResultSuccDialog_ViewBinding(GrabResultSuccDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set
        // when binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrabResultSuccDialog_ViewBinding(final GrabResultSuccDialog target, View source) {
        this.target = target;

        // Each lookup fails with the quoted description if the id is missing or the view is of
        // another class, so a layout lacking any of these views fails at bind time.
        target.tvLiveDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_live_dialog_content, "field 'tvLiveDialogContent'", TextView.class);
        target.btnLiveDialogSuccAgain = Utils.findRequiredViewAsType(source, R.id.btn_live_dialog_succ_again, "field 'btnLiveDialogSuccAgain'", Button.class);
        target.btnLiveDialogSuccMyBaby = Utils.findRequiredViewAsType(source, R.id.btn_live_dialog_succ_my_baby, "field 'btnLiveDialogSuccMyBaby'", Button.class);
        target.btnLiveDialogSuccShare = Utils.findRequiredViewAsType(source, R.id.btn_live_dialog_succ_share, "field 'btnLiveDialogSuccShare'", Button.class);
        target.ivLiveDialogHeadpic = Utils.findRequiredViewAsType(source, R.id.iv_live_dialog_headpic, "field 'ivLiveDialogHeadpic'", ImageView.class);

        // findRequiredView keeps the raw View for unbind, while castView then checks that it is an
        // ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_grab_succ_dialog_close, "field 'mIvGrabSuccDialogClose' and method 'onCloseClick'");
        target.mIvGrabSuccDialogClose = Utils.castView(view, R.id.iv_grab_succ_dialog_close, "field 'mIvGrabSuccDialogClose'", ImageView.class);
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
        GrabResultSuccDialog target = this.target;
        // Clearing this.target first means a repeated call hits the null check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's fields drops its references to these views after unbinding.
        target.tvLiveDialogContent = null;
        target.btnLiveDialogSuccAgain = null;
        target.btnLiveDialogSuccMyBaby = null;
        target.btnLiveDialogSuccShare = null;
        target.ivLiveDialogHeadpic = null;
        target.mIvGrabSuccDialogClose = null;

        // Detached so the captured target cannot be reached through the icon after unbind.
        viewDialogClose.setOnClickListener(null);
        viewDialogClose = null;
    }
}
