/*
 * Binds a recommend-room row holder's two view fields to views found by id in the row, and clears
 * them again when unbind is called. The constructor fills both fields at once, so a missing or
 * wrongly typed view fails at construction; unbind may be called only once.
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

public class LiveRecommendAdapter$LiveRecommendViewHolder_ViewBinding implements Unbinder {
    private LiveRecommendAdapter.LiveRecommendViewHolder target;

    @UiThread
    public LiveRecommendAdapter$LiveRecommendViewHolder_ViewBinding(LiveRecommendAdapter.LiveRecommendViewHolder target, View source) {
        this.target = target;

        target.ivItemLiveRecommendHeadpic = Utils.findRequiredViewAsType(source, R.id.iv_item_live_recommend_headpic, "field 'ivItemLiveRecommendHeadpic'", ImageView.class);
        target.tvItemLiveRecommendStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_live_recommend_status, "field 'tvItemLiveRecommendStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRecommendAdapter.LiveRecommendViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding must be paired
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemLiveRecommendHeadpic = null;
        target.tvItemLiveRecommendStatus = null;
    }
}
