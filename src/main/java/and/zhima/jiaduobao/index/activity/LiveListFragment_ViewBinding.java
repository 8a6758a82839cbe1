/*
 * Finds LiveListFragment's RecyclerView and SuperLoadingLayout under the given root view, assigns
 * them to its fields, and clears those fields on unbind.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.common.widget.SuperLoadingLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveListFragment_ViewBinding implements Unbinder {
    private LiveListFragment target;

    /**
     * Only this source-view constructor exists, so the caller must pass the fragment's root view
     * to search.
     */
    @UiThread
    public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
        this.target = target;

        target.rlvLiveList = Utils.findRequiredViewAsType(source, R.id.rlv_live_list, "field 'rlvLiveList'", RecyclerView.class);
        target.slyLiveList = Utils.findRequiredViewAsType(source, R.id.sly_live_list, "field 'slyLiveList'", SuperLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveListFragment target = this.target;
        // A second unbind throws; after the first one, the fragment's scroll delegate methods see
        // a null list and do nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvLiveList = null;
        target.slyLiveList = null;


    }

}
