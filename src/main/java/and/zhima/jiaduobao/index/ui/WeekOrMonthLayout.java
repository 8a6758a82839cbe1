/*
 * FrameLayout that inflates a card layout into itself and binds four child views to fields. bind
 * then fills them from a WeekMonthBean: a title built from the card name, the rebate coin count,
 * and a subtitle formatted from the name, day total and coin total. bind may write a default name
 * back into the bean it is given.
 */
package and.zhima.jiaduobao.index.ui;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.index.model.WeekMonthBean;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.efeizao.feizao.ui.StrokeTextView;

public class WeekOrMonthLayout extends FrameLayout {

    private View contentView;

    @BindView(R.id.iv_week_month_title)
    ImageView ivWeekMonthTitle;
    @BindView(R.id.stv_week_month_title)
    StrokeTextView stvWeekMonthTitle;
    @BindView(R.id.tv_week_month_coin)
    TextView tvWeekMonthCoin;
    @BindView(R.id.tv_week_month_subtitle)
    TextView tvWeekMonthSubtitle;

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so inflation
     * and binding happen exactly once per instance.
     */
    public WeekOrMonthLayout(Context context) {
        this(context, null);
    }

    public WeekOrMonthLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekOrMonthLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so the root's own layout_ attributes are dropped, and addView
        // gives it FrameLayout's default parameters instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.include_week_or_month_layout, null);
        addView(contentView);

        // The fields live on this layout, but the lookup runs inside contentView, the only child
        // added.
        ButterKnife.bind(this, contentView);
    }

    public void bind(WeekMonthBean bean) {
        // Changes the caller's bean: an empty or null cardName becomes the week name when cardType
        // equals CARD_TYPE_WEEK, and the month name for any other type.
        if (TextUtils.isEmpty(bean.cardName)) {
            bean.cardName = getContext().getString(bean.cardType == WeekMonthBean.CARD_TYPE_WEEK ? R.string.index_week_name : R.string.index_month_name);
        }
        // 周卡月卡
        stvWeekMonthTitle.setText(bean.cardName + getContext().getString(R.string.index_week_month_return_name));

        tvWeekMonthCoin.setText(String.valueOf(bean.rebateCoin));
        // The string resource must take three arguments, in the order cardName, dayTotal,
        // coinTotal.
        tvWeekMonthSubtitle.setText(String.format(getContext().getString(R.string.index_dialog_week_month_subtitle), bean.cardName, bean.dayTotal, bean.coinTotal));
    }
}
