/*
 * Tells the user the balance is too low and offers recharge and share buttons. The caller supplies
 * their actions through the chained setters. Only the close icon dismisses the dialog by itself.
 */
package and.zhima.jiaduobao.live.ui.dialog;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.dialog.BaseDialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * 余额不足：去充值或分享
 */
public class UnderBalanceDialog extends BaseDialog {

    // Set in initViews, which runs inside the BaseDialog constructor, so they have no initializer.
    private Button btnRecharge;
    private Button btnShare;

    public UnderBalanceDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_under_balance;
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnRecharge = (Button) findViewById(R.id.btn_under_balance_recharge);
        btnShare = (Button) findViewById(R.id.btn_under_balance_share);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.iv_under_balance_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Works right after construction, because the buttons are found during the BaseDialog
     * constructor; the given listener decides whether the dialog closes.
     */
    public UnderBalanceDialog setRechargeListener(View.OnClickListener listener) {
        btnRecharge.setOnClickListener(listener);
        return this;
    }

    public UnderBalanceDialog setShareListener(View.OnClickListener listener) {
        btnShare.setOnClickListener(listener);
        return this;
    }
}
