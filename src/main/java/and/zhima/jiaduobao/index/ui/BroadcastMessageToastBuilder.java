/*
 * Shows a short toast pinned near the top-left corner for a broadcast message: the sender's
 * avatar, then the nickname cut to ten characters and a fixed suffix string. Callers set the
 * message and then call show. The Toast, its inflated view and the ButterKnife-bound view fields
 * are created lazily on the first show that has a message, and are reused on later shows. cancel
 * hides the current toast.
 */
package and.zhima.jiaduobao.index.ui;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.index.model.BroadcastMessageBean;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.efeizao.feizao.FeizaoApp;
import com.efeizao.feizao.tools.log.LogUtils;

public class BroadcastMessageToastBuilder {
    private Context context;
    private View toastView;
    private Toast toast;
    /**
     * Read on each show; while it is null, show does nothing at all, not even building the toast.
     */
    public BroadcastMessageBean broadcastMessage;

    /**
     * This field and the one below stay null until the first show with a message binds them.
     */
    @BindView(R.id.iv_common_system_message_toast_headpic)
    ImageView ivCommonSystemMessageToastHeadpic;
    @BindView(R.id.tv_common_system_message_toast_content)
    TextView tvCommonSystemMessageToastContent;

    public BroadcastMessageToastBuilder(@NonNull Context context) {
        this.context = context;
    }

    public BroadcastMessageToastBuilder setMessage(BroadcastMessageBean broadcastMessage) {
        this.broadcastMessage = broadcastMessage;
        return this;
    }

    public BroadcastMessageToastBuilder show() {
        if (null != broadcastMessage) {
            if (null == toast) {
                // The toast uses the application context, while the layout is inflated with the
                // context passed to the constructor.
                toast = new Toast(FeizaoApp.mContext);
                toastView = LayoutInflater.from(context).inflate(R.layout.toast_common_system_message_layout, null);
                toast.setView(toastView);
                // Binding has to follow inflation and come before the view fields are used below,
                // or they would still be null.
                ButterKnife.bind(this, toastView);
                // Offsets are 40 and 174 pixels from the top-left corner of the screen.
                toast.setGravity(Gravity.TOP | Gravity.LEFT, 40, 174);
                toast.setDuration(Toast.LENGTH_SHORT);
            }

            ImageLoader.getInstance().display(FeizaoApp.mContext, ivCommonSystemMessageToastHeadpic, broadcastMessage.headPic);

            String nickName = broadcastMessage.nickName;
            // nickName must not be null, since length() is called on it. For "abcdefghijkl" (12
            // chars), the text becomes "abcdefghij" plus the suffix. A name of exactly 10 chars
            // takes this branch too, and subSequence(0, 10) keeps all of it.
            if (nickName.length() >= 10) {
                tvCommonSystemMessageToastContent.setText(nickName.subSequence(0, 10) + FeizaoApp.mContext.getString(R.string.index_broadcast_message));
            } else {
                tvCommonSystemMessageToastContent.setText(nickName + FeizaoApp.mContext.getString(R.string.index_broadcast_message));
            }
            showToast();
            LogUtils.d("BroadcastMessageToastBuilder", broadcastMessage.nickName + "  " + System.currentTimeMillis());
        }
        return this;
    }

    private void showToast() {
        if (null != toast) {
            toast.show();
        }
    }

    /**
     * Does nothing if no toast has been built yet, that is, if show never ran with a message.
     */
    public void cancel() {
        if (null != toast) {
            toast.cancel();
        }
    }
}
