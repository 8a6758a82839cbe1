/*
 * Looks up the four views of a live-list row in the item view it is given and stores them in the
 * LiveListAdapter.Holder fields. unbind sets those fields back to null.
 */
package and.zhima.jiaduobao.index.adapter;

import and.zhima.jiaduobao.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveListAdapter$Holder_ViewBinding implements Unbinder {
    private LiveListAdapter.Holder target;

    /**
     * Each lookup is a required lookup, so the layout must contain all four ids or binding fails.
     */
    @UiThread
    public LiveListAdapter$Holder_ViewBinding(LiveListAdapter.Holder target, View source) {
        this.target = target;

        target.ivLiveListHeadpic = Utils.findRequiredViewAsType(source, R.id.iv_live_list_headpic, "field 'ivLiveListHeadpic'", ImageView.class);
        target.tvLiveListStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_list_status, "field 'tvLiveListStatus'", TextView.class);
        target.tvLiveListName = Utils.findRequiredViewAsType(source, R.id.tv_live_list_name, "field 'tvLiveListName'", TextView.class);
        target.tvLiveListPrice = Utils.findRequiredViewAsType(source, R.id.tv_live_list_price, "field 'tvLiveListPrice'", TextView.class);
    }

    /**
     * Can run once only. A second call throws because the target reference was cleared on the
     * first call.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The target is kept in a local variable so its fields can still be cleared after the
        // member reference is set to null.
        LiveListAdapter.Holder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLiveListHeadpic = null;
        target.tvLiveListStatus = null;
        target.tvLiveListName = null;
        target.tvLiveListPrice = null;
    }
}
