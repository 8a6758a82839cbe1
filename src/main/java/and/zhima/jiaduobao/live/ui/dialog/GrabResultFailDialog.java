/*
 * Shows a dialog after a failed grab that back presses and outside taps cannot cancel. It has a
 * retry button that counts down and a help button whose action the caller supplies.
 * showRetryCountdown starts a one-second Timer whose ticks pass the remaining seconds to
 * handleMessage. handleMessage updates the button label and, when the count reaches zero, posts a
 * dropOccupyGame event and closes the dialog. The close icon does the same post and close at once.
 * dismiss stops the Timer before closing, and onValues handles a code and message pair delivered
 * through StringPairCallback.
 */
package and.zhima.jiaduobao.live.ui.dialog;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.dialog.BaseDialog;
import and.zhima.jiaduobao.common.config.UserInfoConfig;
import and.zhima.jiaduobao.common.config.WebConfig;
import and.zhima.jiaduobao.index.activity.WebViewActivity;
import and.zhima.jiaduobao.index.callback.StringPairCallback;
import and.zhima.jiaduobao.index.handler.InviteUserCodeHandler;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efeizao.feizao.FeizaoApp;

import java.util.Timer;
import java.util.TimerTask;

import tv.zenlemex.baselib.message.BusEvent;
import tv.zenlemex.baselib.message.EventBus;
import tv.zenlemex.baselib.message.EventPublisher;
import tv.zenlemex.baselib.utils.ToastUtils;

public class GrabResultFailDialog extends BaseDialog implements StringPairCallback {

    @BindView(R.id.btn_live_dialog_fail_again)
    Button btnLiveDialogFailAgain;
    @BindView(R.id.btn_live_dialog_fail_help)
    Button btnLiveDialogFailHelp;
    @BindView(R.id.iv_grab_fail_dialog_close)
    ImageView mIvGrabFailDialogClose;

    /**
     * Counts down from the seconds given to showRetryCountdown; it is decremented on the Timer's
     * thread.
     */
    private long remainingSeconds;
    /**
     * Created lazily; null means no countdown is running.
     */
    private Timer countdownTimer;
    private EventPublisher eventBus = EventBus.getInstance();
    private InviteUserCodeHandler resultHelper;

    public GrabResultFailDialog(Context context) {
        super(context);
    }

    public GrabResultFailDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_grab_fail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        resultHelper = new InviteUserCodeHandler(this);
        // With both off, the dialog closes only through the close icon, the countdown reaching
        // zero, or a caller's own dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * With seconds of zero or less, only the listener is set and the label is left as it is.
     * Example: seconds 3 gives ticks at 0, 1 and 2 s carrying 2, 1 and 0; the first two show
     * "(2s)" and "(1s)", and the last ends the dialog.
     */
    public GrabResultFailDialog showRetryCountdown(long seconds, View.OnClickListener listener) {
        btnLiveDialogFailAgain.setOnClickListener(listener);
        if (seconds > 0) {
            remainingSeconds = seconds;
            if (countdownTimer == null) {
                countdownTimer = new Timer();
            }
            // A delay of 0 makes the first tick immediate, so the label never shows the starting
            // value. Timer runs this task on its own thread, so the count travels in a Message
            // instead of touching the button here.
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    remainingSeconds--;
                    Message message = Message.obtain();
                    // Autoboxed to Long, the type that handleMessage casts it back to.
                    message.obj = remainingSeconds;
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
        return this;
    }

    public GrabResultFailDialog setHelpListener(View.OnClickListener listener) {
        btnLiveDialogFailHelp.setOnClickListener(listener);
        return this;
    }

    /**
     * Opens the page for the returned code, otherwise shows the message.
     */
    @Override
    public void onValues(String code, String msg) {
        if (!TextUtils.isEmpty(code)) {
            // String.format fills the redirect URL's placeholders with the code first, then the
            // user id.
            WebViewActivity.start(context, String.format(WebConfig.buildRedirectUrl(WebConfig.INVITATION_PAGE), code, UserInfoConfig.getInstance().uid));
        } else {
            ToastUtils.show(FeizaoApp.mContext, msg);
        }
    }

    @Override
    public void onEvent(Object event) {
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only messages carrying a count are acted on; others get just the super call.
        if (msg.obj != null) {
            long remainTime = (Long) msg.obj;
            if (remainTime > 0) {
                btnLiveDialogFailAgain.setText(context.getString(R.string.live_dialog_grab_again) + "(" + msg.obj + "s)");
            } else {
                btnLiveDialogFailAgain.setText(context.getString(R.string.live_dialog_grab_again));
                eventBus.post(new BusEvent("dropOccupyGame", null, null));
                dismiss();
            }
        }
    }

    @OnClick(R.id.iv_grab_fail_dialog_close)
    public void onCloseClick() {
        // Posts the same event as countdown expiry, so the receiver sees one signal however the
        // dialog is left.
        eventBus.post(new BusEvent("dropOccupyGame", null, null));
        dismiss();
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared and
            // showRetryCountdown will build a new one.
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void dismiss() {
        // Stopping the Timer first keeps further ticks from reaching a dismissed dialog.
        cancelCountdown();
        super.dismiss();
    }
}
