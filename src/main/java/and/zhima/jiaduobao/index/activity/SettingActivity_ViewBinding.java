/*
 * Wires SettingActivity's views and click handling to its layout through ButterKnife's Unbinder
 * contract. The one-argument constructor binds against the activity's decor view. The two-argument
 * constructor looks up each required view and stores it in the activity's field. For clickable
 * views it also installs a debouncing listener that forwards to target.onClick. These clickable
 * views are kept in this object's own fields so unbind can detach their listeners later. unbind
 * may run once: it clears the activity fields, the stored views and their listeners.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind, and a null value afterwards marks the binding as released.
     */
    private SettingActivity target;

    /**
     * Each view field holds a clickable view only so unbind can remove its listener. The about and
     * customer labels are not kept here because they get no listener.
     */
    private View viewSettingAddress;

    private View viewSettingQuestion;

    private View viewSettingAbout;

    private View viewSettingLogout;

    private View viewTopLeft;

    private View viewSettingCustomer;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout. The message string names
        // the field and method involved, for that failure.
        view = Utils.findRequiredView(source, R.id.tv_setting_address, "field 'tvSettingAddress' and method 'onClick'");
        target.tvSettingAddress = Utils.castView(view, R.id.tv_setting_address, "field 'tvSettingAddress'", TextView.class);
        viewSettingAddress = view;
        // All six listeners forward to the same onClick, which tells the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_question, "field 'tvSettingQuestion' and method 'onClick'");
        target.tvSettingQuestion = Utils.castView(view, R.id.tv_setting_question, "field 'tvSettingQuestion'", TextView.class);
        viewSettingQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The about label is looked up but not made clickable. The row around it takes the click,
        // and the label only supplies the transition element.
        target.tvSettingAbout = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'tvSettingAbout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ry_setting_about, "field 'rySettingAbout' and method 'onClick'");
        target.rySettingAbout = Utils.castView(view, R.id.ry_setting_about, "field 'rySettingAbout'", RelativeLayout.class);
        viewSettingAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting_logout, "field 'btnSettingLogout' and method 'onClick'");
        target.btnSettingLogout = Utils.castView(view, R.id.btn_setting_logout, "field 'btnSettingLogout'", Button.class);
        viewSettingLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSettingCustomer = Utils.findRequiredViewAsType(source, R.id.tv_setting_customer, "field 'tvSettingCustomer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ry_setting_customer, "field 'rySettingCustomer' and method 'onClick'");
        target.rySettingCustomer = Utils.castView(view, R.id.ry_setting_customer, "field 'rySettingCustomer'", RelativeLayout.class);
        viewSettingCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button is only a click source, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.top_left, "method 'onClick'");
        viewTopLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // this.target is cleared first, so any later call to unbind sees the released state.
        this.target = null;

        target.tvSettingAddress = null;
        target.tvSettingQuestion = null;
        target.tvSettingAbout = null;
        target.rySettingAbout = null;
        target.btnSettingLogout = null;
        target.tvSettingCustomer = null;
        target.rySettingCustomer = null;

        // Removing the listeners means the views no longer hold the anonymous listeners that
        // reference the activity.
        viewSettingAddress.setOnClickListener(null);
        viewSettingAddress = null;
        viewSettingQuestion.setOnClickListener(null);
        viewSettingQuestion = null;
        viewSettingAbout.setOnClickListener(null);
        viewSettingAbout = null;
        viewSettingLogout.setOnClickListener(null);
        viewSettingLogout = null;
        viewSettingCustomer.setOnClickListener(null);
        viewSettingCustomer = null;
        viewTopLeft.setOnClickListener(null);
        viewTopLeft = null;
    }
}
