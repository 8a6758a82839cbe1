/*
 * Dialog that shows a close button and a vertical list of week and month cards, one
 * WeekOrMonthLayout per card.
 */
package and.zhima.jiaduobao.index.ui.dialog;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.dialog.BaseDialog;
import and.zhima.jiaduobao.index.model.WeekMonthBean;
import and.zhima.jiaduobao.index.ui.WeekOrMonthLayout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 周卡月卡返币对话框：每张卡一个 WeekOrMonthLayout
 */
public class WeekAndMonthCardDialog extends BaseDialog {

    private LinearLayout llCards;

    public WeekAndMonthCardDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_week_month_card_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs from the BaseDialog constructor, so llCards is set before any setter can be called.
        llCards = (LinearLayout) findViewById(R.id.ll_week_month_cards);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Close only dismisses; nothing here records that the cards were seen.
        findViewById(R.id.btn_week_month_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each call appends to the cards already shown, so two calls with two cards each show four. It
     * returns the dialog so show can be chained.
     */
    public BaseDialog setCardList(List<WeekMonthBean> cards) {
        for (WeekMonthBean card : cards) {
            WeekOrMonthLayout cardLayout = new WeekOrMonthLayout(context);
            cardLayout.bind(card);
            llCards.addView(cardLayout);
        }
        return this;
    }
}
