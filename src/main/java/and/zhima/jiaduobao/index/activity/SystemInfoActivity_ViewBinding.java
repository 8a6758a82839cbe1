/*
 * Binds SystemInfoActivity's list view, progress view and back button through ButterKnife's
 * Unbinder contract. The constructor stores the found views in the activity's fields. It also
 * attaches a debouncing listener to the back button that calls onBackClick. unbind may run only
 * once: it nulls those fields, removes the listener, and throws if called again.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.library.handmark.pulltorefresh.library.PullToRefreshListView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.efeizao.feizao.ui.LoadingProgress;

public class SystemInfoActivity_ViewBinding implements Unbinder {

    private SystemInfoActivity target;

    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View viewTopLeft;

    @UiThread
    public SystemInfoActivity_ViewBinding(SystemInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemInfoActivity_ViewBinding(final SystemInfoActivity target, View source) {
        this.target = target;

        View view;
        // Both views must exist in the layout, and a missing id fails here.
        target.ptrInfoListview = Utils.findRequiredViewAsType(source, R.id.ptr_info_listview, "field 'ptrInfoListview'", PullToRefreshListView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LoadingProgress.class);
        view = Utils.findRequiredView(source, R.id.top_left, "method 'onBackClick'");
        viewTopLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemInfoActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ptrInfoListview = null;
        target.progress = null;

        viewTopLeft.setOnClickListener(null);
        viewTopLeft = null;
    }
}
