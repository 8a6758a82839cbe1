/*
 * Builds a modal confirmation dialog from a layout that has a title, a message, and positive and
 * negative buttons. The constructor inflates and binds the layout, so the chained setters can
 * change views at once. show() then puts the content into the Dialog and displays it. Button
 * clicks go through inner adapters, which pass the Dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE
 * to a DialogInterface.OnClickListener. Nothing closes the dialog automatically: the dialog cannot
 * be cancelled, and the adapters only call the listener, so a listener has to call dismiss. The
 * static showConfirm helpers cover common combinations in one call.
 */
package and.zhima.jiaduobao.index.ui.dialog;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.user.activity.LoginActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 确认框
 */
public class ConfirmDialgBuilder {
    /**
     * Created once in the constructor; show() returns it, and the click adapters pass it to
     * listeners, so dismissing it from a listener closes what is on screen.
     */
    private Dialog dialog;
    private View contentView;
    private Context context;
    @BindView(R.id.tv_confirm_dialog_title)
    TextView tvConfirmDialogTitle;
    @BindView(R.id.tv_confirm_dialog_message)
    TextView tvConfirmDialogMessage;
    @BindView(R.id.negative)
    Button negative;
    @BindView(R.id.positive)
    Button positive;
    @BindView(R.id.parentPanel)
    LinearLayout parentPanel;

    /**
     * Back presses and outside touches are both disabled, so the dialog leaves the screen only
     * through a listener or through code holding the returned Dialog.
     */
    public ConfirmDialgBuilder(Context context) {
        this.context = context;
        contentView = View.inflate(context, R.layout.a_common_confirm_dialog_layout, null);
        ButterKnife.bind(ConfirmDialgBuilder.this, contentView);
        this.dialog = new Dialog(context, R.style.base_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The resource-id overload always sets text and never hides the view, unlike the CharSequence
     * overload below.
     */
    public ConfirmDialgBuilder setTitle(int titleId) {
        tvConfirmDialogTitle.setText(titleId);
        return this;
    }

    /**
     * An empty or null title hides the view with GONE. A later call with text sets the text but
     * does not make the view visible again.
     */
    public ConfirmDialgBuilder setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            tvConfirmDialogTitle.setText(title);
        } else {
            tvConfirmDialogTitle.setVisibility(View.GONE);
        }
        return this;
    }

    public ConfirmDialgBuilder setMessage(int messageId) {
        tvConfirmDialogMessage.setText(messageId);
        return this;
    }

    /**
     * Same rule as setTitle: empty or null hides the message view, and it stays hidden.
     */
    public ConfirmDialgBuilder setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            tvConfirmDialogMessage.setText(message);
        } else {
            tvConfirmDialogMessage.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The resource-id form always shows the button and wires its listener, whatever the listener
     * is.
     */
    public ConfirmDialgBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        positive.setText(text);
        positive.setOnClickListener(new PositiveClickListener(listener));
        return this;
    }

    /**
     * An empty or null label hides the button, and in that case the listener is not attached
     * either.
     */
    public ConfirmDialgBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            positive.setText(text);
            positive.setOnClickListener(new PositiveClickListener(listener));
        } else {
            positive.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Keeps the label from the layout and only replaces the click handler.
     */
    public ConfirmDialgBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        positive.setOnClickListener(new PositiveClickListener(listener));
        return this;
    }

    public ConfirmDialgBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(new NegativeClickListener(listener));
        return this;
    }

    /**
     * An empty or null label hides the negative button, and the listener passed in is never
     * attached.
     */
    public ConfirmDialgBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            negative.setText(text);
            negative.setOnClickListener(new ConfirmDialgBuilder.NegativeClickListener(listener));
        } else {
            negative.setVisibility(View.GONE);
        }
        return this;
    }

    public ConfirmDialgBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        negative.setOnClickListener(new ConfirmDialgBuilder.NegativeClickListener(listener));
        return this;
    }

    /**
     * The content view is attached here rather than in the constructor, so every setter call made
     * before show is already applied when the dialog appears.
     */
    public Dialog show() {
        dialog.setContentView(contentView);
        dialog.show();
        return dialog;
    }

    /**
     * The same listener serves both buttons; it can tell them apart by its which argument,
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public static Dialog showConfirm(Context context, String message, final DialogInterface.OnClickListener buttonClickListener) {
        return new ConfirmDialgBuilder(context)
                .setNegativeButton(buttonClickListener)
                .setPositiveButton(buttonClickListener)
                .setMessage(message)
                .show();
    }

    public static Dialog showConfirm(Context context, String message, final DialogInterface.OnClickListener positiveButtonClickListener,
                                     final DialogInterface.OnClickListener negetiveButtonListener) {
        return new ConfirmDialgBuilder(context)
                .setNegativeButton(negetiveButtonListener)
                .setPositiveButton(positiveButtonClickListener)
                .setMessage(message)
                .show();
    }

    /**
     * A null or empty button text hides that button. For example, negetiveButtonText null leaves
     * only the positive button.
     */
    public static Dialog showConfirm(Context context, CharSequence message, String positiveButtonText,
                                     final DialogInterface.OnClickListener positiveButtonClickListener,
                                     String negetiveButtonText,
                                     final DialogInterface.OnClickListener negetiveButtonListener) {
        return new ConfirmDialgBuilder(context)
                .setNegativeButton(negetiveButtonText, negetiveButtonListener)
                .setPositiveButton(positiveButtonText, positiveButtonClickListener)
                .setMessage(message)
                .show();
    }

    /**
     * The title goes through Dialog.setTitle on the window, not into tvConfirmDialogTitle; that
     * view keeps whatever the layout gives it.
     */
    public static Dialog showConfirm(Context context, CharSequence title, CharSequence message,
                                     String positiveButtonText,
                                     final DialogInterface.OnClickListener positiveButtonClickListener,
                                     String negetiveButtonText,
                                     final DialogInterface.OnClickListener negetiveButtonListener) {
        Dialog dialog =
                showConfirm(context, message, positiveButtonText, positiveButtonClickListener, negetiveButtonText,
                        negetiveButtonListener);
        dialog.setTitle(title);
        return dialog;
    }

    /**
     * Passes an empty title and a null negative label. The negative button is therefore hidden,
     * its empty listener is never attached, and the login button is the only way to close the
     * dialog.
     */
    public static void showLoginConfirm(final Activity activity, String string, final int requestCode) {
        showConfirm(activity, "", string, activity.getString(R.string.login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses before starting LoginActivity for a result, so the result
                        // comes back to this activity under requestCode.
                        dialog.dismiss();
                        LoginActivity.startForResult(activity, requestCode);
                    }
                }, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Turns a View click into a DialogInterface callback. With a null listener the click does
     * nothing and the dialog stays open.
     */
    private class PositiveClickListener implements View.OnClickListener {

        private DialogInterface.OnClickListener listener;

        public PositiveClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                // Passes the builder's Dialog, not the clicked view, so the listener can dismiss
                // it.
                listener.onClick(ConfirmDialgBuilder.this.dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

    /**
     * Mirror of PositiveClickListener that reports BUTTON_NEGATIVE instead.
     */
    private class NegativeClickListener implements View.OnClickListener {

        private DialogInterface.OnClickListener listener;

        public NegativeClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onClick(ConfirmDialgBuilder.this.dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }
}
