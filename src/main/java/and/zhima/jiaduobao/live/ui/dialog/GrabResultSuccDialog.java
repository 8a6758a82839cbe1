/*
 * Shows a dialog after a successful grab that back presses and outside taps cannot cancel. It has
 * message text, an optional head picture, and buttons for retrying, the doll page and sharing.
 * Callers fill it through chained setters; the retry and share actions come from the caller, while
 * the doll button opens its web page itself. showRetryCountdown drives a one-second Timer whose
 * ticks update the retry label in handleMessage and, at zero, post dropOccupyGame and dismiss. The
 * close icon, the doll button and the countdown's end each post dropOccupyGame, and dismiss
 * cancels the Timer.
 */
package and.zhima.jiaduobao.live.ui.dialog;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.dialog.BaseDialog;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.common.config.WebConfig;
import and.zhima.jiaduobao.index.activity.WebViewActivity;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efeizao.feizao.FeizaoApp;

import java.util.Timer;
import java.util.TimerTask;

import tv.zenlemex.baselib.message.BusEvent;
import tv.zenlemex.baselib.message.EventBus;
import tv.zenlemex.baselib.message.EventPublisher;

public class GrabResultSuccDialog extends BaseDialog {

    @BindView(R.id.tv_live_dialog_content)
    TextView tvLiveDialogContent;
    @BindView(R.id.iv_live_dialog_headpic)
    ImageView ivLiveDialogHeadpic;
    @BindView(R.id.btn_live_dialog_succ_again)
    Button btnLiveDialogSuccAgain;
    @BindView(R.id.btn_live_dialog_succ_my_baby)
    Button btnLiveDialogSuccMyBaby;
    @BindView(R.id.btn_live_dialog_succ_share)
    Button btnLiveDialogSuccShare;
    @BindView(R.id.iv_grab_succ_dialog_close)
    ImageView mIvGrabSuccDialogClose;

    private EventPublisher eventBus = EventBus.getInstance();
    /**
     * Counts down from the seconds given to showRetryCountdown; it is decremented on the Timer's
     * thread.
     */
    private long remainingSeconds;
    /**
     * Created lazily; null means no countdown is running.
     */
    private Timer countdownTimer;

    public GrabResultSuccDialog(Context context) {
        super(context);
    }

    public GrabResultSuccDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.base_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_grab_succ;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without cancel or outside-tap closing, the dialog leaves only through its buttons, the
        // countdown or a caller's dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Opens the doll page, then posts dropOccupyGame and closes, like the other exits.
        btnLiveDialogSuccMyBaby.setOnClickListener(new View.OnClickListener() {

            /**
             * 我的娃娃
             */
            @Override
            public void onClick(View v) {
                WebViewActivity.start(context, WebConfig.buildRedirectUrl(WebConfig.MY_DOLL_PAGE));
                eventBus.post(new BusEvent("dropOccupyGame", null, null));
                dismiss();
            }
        });
    }

    /**
     * Writes straight to the bound text view, so the views must be bound before it is called.
     */
    public GrabResultSuccDialog setContent(String mContent) {
        tvLiveDialogContent.setText(mContent);
        return this;
    }

    /**
     * A null or empty URL leaves the image view untouched, keeping whatever the layout shows.
     */
    public GrabResultSuccDialog setHeadPic(String mPicUrl) {
        if (!TextUtils.isEmpty(mPicUrl)) {
            ImageLoader.getInstance().display(FeizaoApp.mContext, ivLiveDialogHeadpic, mPicUrl);
        }
        return this;
    }

    /**
     * With seconds of zero or less, only the listener is set. Example: seconds 2 gives ticks
     * carrying 1 then 0; the first shows "(1s)", and the second resets the label and closes the
     * dialog.
     */
    public GrabResultSuccDialog showRetryCountdown(long seconds, View.OnClickListener listener) {
        btnLiveDialogSuccAgain.setOnClickListener(listener);
        if (seconds > 0) {
            remainingSeconds = seconds;
            if (countdownTimer == null) {
                countdownTimer = new Timer();
            }
            // A delay of 0 makes the first tick immediate; the Timer's own thread runs this, so
            // the count is handed over in a Message.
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

    public GrabResultSuccDialog setShareListener(View.OnClickListener listener) {
        btnLiveDialogSuccShare.setOnClickListener(listener);
        return this;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only messages carrying a count are acted on.
        if (msg.obj != null) {
            long remainTime = (Long) msg.obj;
            if (remainTime > 0) {
                btnLiveDialogSuccAgain.setText(context.getString(R.string.live_dialog_grab_again) + "(" + msg.obj + "s)");
            } else {
                btnLiveDialogSuccAgain.setText(context.getString(R.string.live_dialog_grab_again));
                eventBus.post(new BusEvent("dropOccupyGame", null, null));
                dismiss();
            }
        }
    }

    @OnClick(R.id.iv_grab_succ_dialog_close)
    public void onCloseClick() {
        // Same event as the other exits, so the receiver is told however the dialog is left.
        eventBus.post(new BusEvent("dropOccupyGame", null, null));
        dismiss();
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared for
            // showRetryCountdown to rebuild.
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void dismiss() {
        // Stopping the Timer first keeps ticks from reaching a dismissed dialog.
        cancelCountdown();
        super.dismiss();
    }
}
