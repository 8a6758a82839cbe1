/*
 * Wires CustomerActivity's phone label and back button. The label is assigned to its field, and
 * the two views get click listeners that call callPhone and onBackClick. Both views are kept so
 * unbind can detach those listeners.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerActivity_ViewBinding implements Unbinder {
    private CustomerActivity target;

    private View phoneView;
    private View backView;

    @UiThread
    public CustomerActivity_ViewBinding(CustomerActivity target) {
        // With no source view given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerActivity_ViewBinding(final CustomerActivity target, final View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone' and method 'callPhone'");
        target.tvCustomerPhone = Utils.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
        phoneView = view;
        // ButterKnife's debouncing listener ignores a click that follows too closely on another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.callPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.top_left, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerActivity target = this.target;
        // Target is cleared first, so a second unbind throws instead of touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCustomerPhone = null;

        // Removing the listeners stops the views from holding the anonymous listeners that
        // reference the activity.
        phoneView.setOnClickListener(null);
        phoneView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
