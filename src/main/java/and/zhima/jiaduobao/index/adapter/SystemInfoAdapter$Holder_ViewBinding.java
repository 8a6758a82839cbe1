/*
 * Finds the avatar, title, content and time views of a system-message row and stores them in the
 * SystemInfoAdapter.Holder fields. unbind releases them once, and a second call throws.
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

public class SystemInfoAdapter$Holder_ViewBinding implements Unbinder {
    private SystemInfoAdapter.Holder target;

    @UiThread
    public SystemInfoAdapter$Holder_ViewBinding(SystemInfoAdapter.Holder target, View source) {
        this.target = target;

        // Required lookups fail at bind time if the row layout lacks any of these ids.
        target.ivSystemInfoHeadpic = Utils.findRequiredViewAsType(source, R.id.iv_system_info_headpic, "field 'ivSystemInfoHeadpic'", ImageView.class);
        target.tvSystemInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_info_title, "field 'tvSystemInfoTitle'", TextView.class);
        target.tvSystemInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_system_info_content, "field 'tvSystemInfoContent'", TextView.class);
        target.tvSystemInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_system_info_time, "field 'tvSystemInfoTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SystemInfoAdapter.Holder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields are nulled, so a repeated call hits the
        // exception above and never reaches them.
        this.target = null;

        target.ivSystemInfoHeadpic = null;
        target.tvSystemInfoTitle = null;
        target.tvSystemInfoContent = null;
        target.tvSystemInfoTime = null;
    }
}
