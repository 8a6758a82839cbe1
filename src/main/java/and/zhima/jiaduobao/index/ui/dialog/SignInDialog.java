/*
 * Seven-day sign-in dialog. setStatus fills the subtitle and, when there are exactly seven
 * rewards, one date widget per day. The sign button calls IndexApi.getSignIn with a callback
 * wrapping the SignInHandler presenter, and the result arrives in showSignIn. On success,
 * showSignIn marks that day's widget, disables the button and stores the new balance; on failure
 * it shows the message as a toast. The close icon records the close time and then dismisses.
 */
package and.zhima.jiaduobao.index.ui.dialog;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.dialog.BaseDialog;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.UserInfoConfig;
import and.zhima.jiaduobao.index.IndexApi;
import and.zhima.jiaduobao.index.callback.SignInCallback;
import and.zhima.jiaduobao.index.handler.SignInHandler;
import and.zhima.jiaduobao.index.model.SignInBean;
import and.zhima.jiaduobao.index.model.SignInStatusBean;
import and.zhima.jiaduobao.index.widget.SignInDateLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.efeizao.feizao.FeizaoApp;

import java.util.List;

import tv.zenlemex.baselib.utils.ToastUtils;

/**
 * 签到对话框
 */
public class SignInDialog extends BaseDialog implements SignInCallback {

    @BindView(R.id.btn_signin_dialog_signin)
    Button btnSigninDialogSignin;
    @BindView(R.id.iv_signin_dialog_close)
    ImageView ivSigninDialogClose;
    @BindView(R.id.tv_signin_dialog_subtitle)
    TextView tvSigninDialogSubtitle;
    /**
     * List order matters: index i is the widget for day i + 1. setStatus and showSignIn both
     * depend on that mapping.
     */
    @BindViews({R.id.widget_signin_dialog_date_1, R.id.widget_signin_dialog_date_2, R.id.widget_signin_dialog_date_3,
            R.id.widget_signin_dialog_date_4, R.id.widget_signin_dialog_date_5,
            R.id.widget_signin_dialog_date_6, R.id.widget_signin_dialog_date_7})
    List<SignInDateLayout> widgetSigninDialogDates;

    public SignInDialog(@NonNull Context context) {
        super(context);
    }

    public SignInDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Created in initViews, so a sign click before initViews has run would pass a null presenter
     * into the callback.
     */
    private SignInHandler presenter;
    /**
     * View初始化
     * */
    @Override
    public void initViews() {
        super.initViews();

        // Back presses and outside touches do nothing; within this class, only onCloseClick calls
        // dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        presenter = new SignInHandler(this);
    }

    /**
     * statusBean must be non-null. The subtitle is always set, but rewards are applied only when
     * there are exactly seven, matching the seven widgets; any other count leaves them as they
     * were.
     */
    public SignInDialog setStatus(SignInStatusBean statusBean) {
        tvSigninDialogSubtitle.setText(statusBean.subTitle);
        if (null != statusBean.rewardList && statusBean.rewardList.size() == 7) {
            for (int i = 0; i < 7; i++) {
                widgetSigninDialogDates.get(i).bindReward(statusBean.rewardList.get(i));
            }
        }

        return this;
    }

    /*
    * 布局
    * */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_signin_layout;
    }

    /*
    * 事件
    * */
    @OnClick(R.id.iv_signin_dialog_close)
    void onCloseClick() {
        // The time in milliseconds is saved before the dialog is dismissed.
        AppLocalConfig.getInstance().updateSignInCloseTime(System.currentTimeMillis());

        dismiss();
    }

    /**
     * Each click sends a new request, until a successful showSignIn disables the button.
     */
    @OnClick(R.id.btn_signin_dialog_signin)
    void onSignClick() {
        // 签到
        IndexApi.getSignIn(context, new SignInHandler.SignInRequestCallback(presenter));
    }

    @Override
    public void showSignIn(SignInBean bean, String msg) {
        if (null != bean) {
            // bean.day must be 1 to 7. For example, day 3 maps to index 2, the third widget; any
            // other value throws IndexOutOfBoundsException.
            widgetSigninDialogDates.get(bean.day - 1).markSigned();
            // Disabled after success so this dialog cannot send a second sign-in request.
            btnSigninDialogSignin.setEnabled(false);

            // 更新可用金币
            UserInfoConfig.getInstance().updateBalance(bean.balance);

        } else {
            ToastUtils.show(FeizaoApp.mContext, msg);
        }
    }

    /*
    * 网络回调
    * */
    @Override
    public void onEvent(Object data) {

    }
}
