/*
 * Binds a win-record row holder's avatar, nickname and time fields to views found by id in the
 * row, and nulls them on unbind. A missing view or one of the wrong type makes the constructor
 * fail. Unbind may run only once, after which the holder no longer refers to any row view.
 */
package and.zhima.jiaduobao.live.adapter;

import and.zhima.jiaduobao.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveWinListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LiveWinListAdapter.ViewHolder target;

    @UiThread
    public LiveWinListAdapter$ViewHolder_ViewBinding(LiveWinListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivLiveWinDialogHeapic = Utils.findRequiredViewAsType(source, R.id.iv_live_win_dialog_heapic, "field 'ivLiveWinDialogHeapic'", ImageView.class);
        target.tvLiveWinDialogNickname = Utils.findRequiredViewAsType(source, R.id.tv_live_win_dialog_nickname, "field 'tvLiveWinDialogNickname'", TextView.class);
        target.tvLiveWinDialogTime = Utils.findRequiredViewAsType(source, R.id.tv_live_win_dialog_time, "field 'tvLiveWinDialogTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveWinListAdapter.ViewHolder target = this.target;
        // Clearing target first marks the binding as spent, so a repeated unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLiveWinDialogHeapic = null;
        target.tvLiveWinDialogNickname = null;
        target.tvLiveWinDialogTime = null;
    }
}
