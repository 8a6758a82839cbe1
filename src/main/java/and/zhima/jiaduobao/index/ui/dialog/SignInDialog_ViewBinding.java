/*
 * ButterKnife binder for the sign-in dialog. It finds the button, close icon, subtitle and seven
 * date widgets, and wires the two clickable views to onSignClick and onCloseClick through
 * debouncing listeners. It keeps references to those two views so that unbind can remove their
 * listeners as well as clear the fields.
 */
package and.zhima.jiaduobao.index.ui.dialog;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.index.widget.SignInDateLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 签到对话框
 */
public class SignInDialog_ViewBinding implements Unbinder {
    private SignInDialog target;

    private View signView;
    private View closeView;

    /**
     * Searches the window's decor view, so the dialog's layout must already be set when this
     * constructor runs.
     */
    @UiThread
    public SignInDialog_ViewBinding(SignInDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInDialog_ViewBinding(final SignInDialog target, View source) {
        this.target = target;

        // The raw view is kept apart from the cast, because it is needed both for the typed field
        // and for attaching the listener.
        View view = Utils.findRequiredView(source, R.id.btn_signin_dialog_signin, "field 'btnSigninDialogSignin' and method 'onSignClick'");
        // castView throws if the view is not a Button, naming the field in the error.
        target.btnSigninDialogSignin = Utils.castView(view, R.id.btn_signin_dialog_signin, "field 'btnSigninDialogSignin'", Button.class);
        // Saved so unbind can detach the listener; the target's own field is nulled there first.
        signView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one. This holds across all such listeners, so a quick double tap sends only one
        // sign-in request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_signin_dialog_close, "field 'ivSigninDialogClose' and method 'onCloseClick'");
        target.ivSigninDialogClose = Utils.castView(view, R.id.iv_signin_dialog_close, "field 'ivSigninDialogClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        target.tvSigninDialogSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_signin_dialog_subtitle, "field 'tvSigninDialogSubtitle'", TextView.class);
        // Arguments go in from date_1 to date_7, so list index 0 to 6 lines up with days 1 to 7.
        target.widgetSigninDialogDates = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.widget_signin_dialog_date_1, "field 'widgetSigninDialogDates'", SignInDateLayout.class),
                Utils.findRequiredViewAsType(source, R.id.widget_signin_dialog_date_2, "field 'widgetSigninDialogDates'", SignInDateLayout.class),
                Utils.findRequiredViewAsType(source, R.id.widget_signin_dialog_date_3, "field 'widgetSigninDialogDates'", SignInDateLayout.class),
                Utils.findRequiredViewAsType(source, R.id.widget_signin_dialog_date_4, "field 'widgetSigninDialogDates'", SignInDateLayout.class),
                Utils.findRequiredViewAsType(source, R.id.widget_signin_dialog_date_5, "field 'widgetSigninDialogDates'", SignInDateLayout.class),
                Utils.findRequiredViewAsType(source, R.id.widget_signin_dialog_date_6, "field 'widgetSigninDialogDates'", SignInDateLayout.class),
                Utils.findRequiredViewAsType(source, R.id.widget_signin_dialog_date_7, "field 'widgetSigninDialogDates'", SignInDateLayout.class));
    }

    /**
     * Clears the target first, so a second unbind throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        SignInDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnSigninDialogSignin = null;
        target.ivSigninDialogClose = null;
        target.tvSigninDialogSubtitle = null;
        target.widgetSigninDialogDates = null;

        // Removes the listeners, whose anonymous classes hold the dialog, before dropping the view
        // references.
        signView.setOnClickListener(null);
        signView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
