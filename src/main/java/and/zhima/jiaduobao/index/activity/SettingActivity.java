/*
 * Settings screen that sends taps to the address and feedback web pages, the contact and about
 * screens, or logout. One click handler switches on the id of the tapped view. On API 21 and
 * later, the contact and about screens open with a shared-element transition from their row label.
 * Logout asks the server first. Only when the server accepts does it clear the local login, user
 * and push-registration state, open the login screen, and then report the push registration id
 * again.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.activity.BaseFragmentActivity;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.UserInfoConfig;
import and.zhima.jiaduobao.common.config.WebConfig;
import and.zhima.jiaduobao.index.IndexApi;
import and.zhima.jiaduobao.user.UserAccountApi;
import and.zhima.jiaduobao.user.activity.LoginActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.efeizao.feizao.net.http.callback.ResultCallback;
import cn.jpush.android.api.JPushInterface;

import com.efeizao.feizao.FeizaoApp;

import tv.zenlemex.baselib.utils.ToastUtils;

/**
 * 设置页
 *
 */
public class SettingActivity extends BaseFragmentActivity {


    /**
     * Filled by SettingActivity_ViewBinding. The about and customer labels also serve as the
     * shared elements for the transitions in onClick.
     */
    @BindView(R.id.tv_setting_address)
    TextView tvSettingAddress;
    @BindView(R.id.tv_setting_question)
    TextView tvSettingQuestion;
    @BindView(R.id.tv_setting_about)
    TextView tvSettingAbout;
    @BindView(R.id.ry_setting_about)
    RelativeLayout rySettingAbout;
    @BindView(R.id.btn_setting_logout)
    Button btnSettingLogout;
    @BindView(R.id.tv_setting_customer)
    TextView tvSettingCustomer;
    @BindView(R.id.ry_setting_customer)
    RelativeLayout rySettingCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleView.setText(R.string.setting);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.top_left, R.id.tv_setting_address, R.id.tv_setting_question, R.id.ry_setting_customer, R.id.ry_setting_about, R.id.btn_setting_logout})
    void onClick(View v) {
        // Every id listed in the annotation has a case here. The back button only closes the
        // screen.
        switch (v.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.tv_setting_address:
                //跳转至收货地址
                WebViewActivity.start(this, WebConfig.buildRedirectUrl(WebConfig.ADDRESS_PAGE));
                break;
            case R.id.tv_setting_question:
                //跳转至意见反馈
                WebViewActivity.start(this, WebConfig.buildRedirectUrl(WebConfig.FEEDBACK_PAGE));
                break;
            case R.id.ry_setting_customer:
                //跳转至联系我们
                if (Build.VERSION.SDK_INT >= 21) {
                    CustomerActivity.startWithTransition(this, tvSettingCustomer, tvSettingCustomer.getTransitionName());
                } else {
                    CustomerActivity.start(this);
                }
                break;
            case R.id.ry_setting_about:
                //跳转至关于我们
                if (Build.VERSION.SDK_INT >= 21) {
                    AboutActivity.startWithTransition(this, tvSettingAbout, tvSettingAbout.getTransitionName());
                } else {
                    AboutActivity.start(this);
                }
                break;
            case R.id.btn_setting_logout:
                //退出登录
                UserAccountApi.logout(context, new ResultCallback() {
                    @Override
                    public void onCallback(boolean isSuccess, String errCode, String error, Object data) {
                        if (isSuccess) {
                            // The login flag, the stored user info and the push-registration flag
                            // are all cleared before the login screen starts, so that screen
                            // starts from a signed-out state. The push alias is then removed with
                            // sequence number 1.
                            AppLocalConfig.getInstance().updateLoginStatus(false);
                            UserInfoConfig.getInstance().logout();
                            AppLocalConfig.getInstance().updateJpushRegistrationStatus(false);
                            JPushInterface.deleteAlias(context, 1);
                            LoginActivity.start(context);
                            // Runs after the login screen is started. It sends this device's
                            // registration id again, so the registration flag cleared above can be
                            // set back once the server accepts it.
                            registerJPush();
                        } else {
                            // The failure toast is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(FeizaoApp.mContext, error);
                                }
                            });
                        }
                    }
                });
                break;
        }
    }

    // 上报极光推送的注册ID，推送已停止时恢复推送
    private void registerJPush() {
        // With no registration id yet there is nothing to report, so the method returns before the
        // request and before resuming push.
        String regId = JPushInterface.getRegistrationID(FeizaoApp.mContext);

        if (TextUtils.isEmpty(regId)) {
            return;
        }

        ResultCallback callback = new ResultCallback() {
            @Override
            public void onCallback(boolean isSuccess, String errCode, String error, Object data) {
                if (isSuccess) {
                    AppLocalConfig.getInstance().updateJpushRegistrationStatus(true);
                }
            }
        };
        IndexApi.registerPushId(FeizaoApp.mContext, callback, regId);
        // Push delivery is resumed if it was stopped, whether or not the registration request
        // succeeds.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
    }

    /**
     * Opens the settings screen from any context, with no extras.
     */
    public static void start(Context from) {
        from.startActivity(new Intent(from, SettingActivity.class));
    }


}
