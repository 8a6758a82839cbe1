/*
 * ButterKnife binder that assigns the four WeekOrMonthLayout view fields by id, and nulls them on
 * unbind.
 */
package and.zhima.jiaduobao.index.ui;

import and.zhima.jiaduobao.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.efeizao.feizao.ui.StrokeTextView;

public class WeekOrMonthLayout_ViewBinding implements Unbinder {
    private WeekOrMonthLayout target;

    /**
     * Uses the layout itself as the search root, which covers the inflated contentView, since that
     * is its child.
     */
    @UiThread
    public WeekOrMonthLayout_ViewBinding(WeekOrMonthLayout target) {
        this(target, target);
    }

    @UiThread
    public WeekOrMonthLayout_ViewBinding(WeekOrMonthLayout target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type. This includes the
        // StrokeTextView lookup, which must match that custom class.
        target.ivWeekMonthTitle = Utils.findRequiredViewAsType(source, R.id.iv_week_month_title, "field 'ivWeekMonthTitle'", ImageView.class);
        target.stvWeekMonthTitle = Utils.findRequiredViewAsType(source, R.id.stv_week_month_title, "field 'stvWeekMonthTitle'", StrokeTextView.class);
        target.tvWeekMonthCoin = Utils.findRequiredViewAsType(source, R.id.tv_week_month_coin, "field 'tvWeekMonthCoin'", TextView.class);
        target.tvWeekMonthSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_week_month_subtitle, "field 'tvWeekMonthSubtitle'", TextView.class);
    }

    /**
     * The target is cleared before the fields, so calling unbind twice throws
     * IllegalStateException rather than running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        WeekOrMonthLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivWeekMonthTitle = null;
        target.stvWeekMonthTitle = null;
        target.tvWeekMonthCoin = null;
        target.tvWeekMonthSubtitle = null;
    }
}
