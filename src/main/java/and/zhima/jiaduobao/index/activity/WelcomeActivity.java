/*
 * Runs the launch splash screen: it shows a start-page image, fetches remote config and after a
 * fixed delay sends the user to login or to the main screen. initData creates the ConfigHandler
 * presenter, checks the signing certificate, shows any cached start page and then requests config.
 * The config result comes back through onMessage, which reloads the image. onStart schedules the
 * jump on the base class's handler and onStop cancels it. On the logged-in path, device reporting
 * and push registration run just before MainActivity starts.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.activity.BaseFragmentActivity;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.AppNetConfig;
import and.zhima.jiaduobao.common.image.ImageLoader;
import and.zhima.jiaduobao.index.IndexApi;
import and.zhima.jiaduobao.index.callback.TextCallback;
import and.zhima.jiaduobao.index.handler.ConfigHandler;
import and.zhima.jiaduobao.library.operator.OperationHelper;
import and.zhima.jiaduobao.user.activity.LoginActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cn.efeizao.feizao.net.http.callback.ResultCallback;
import cn.jpush.android.api.JPushInterface;

import com.efeizao.feizao.FeizaoApp;
import com.efeizao.feizao.common.utils.DeviceUtils;
import com.efeizao.feizao.tools.log.LogUtils;
import com.efeizao.feizao.common.utils.VersionHelper;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends BaseFragmentActivity implements TextCallback {

    /**
     * Delay in milliseconds between onStart and the jump to the next screen.
     */
    public static final int SPLASH_DELAY = 3000;    // 3秒
    /**
     * Tag shared by log output and the Umeng page start and end calls in onResume and onPause.
     */
    protected static String logTag = "BaseFragmentActivity";
    @BindView(R.id.welcome_ad)
    ImageView welcomeImage;
    private ConfigHandler presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher brings an existing task to the front, this extra splash instance
        // closes at once instead of running the whole startup again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            OperationHelper.onEvent(FeizaoApp.mContext, "openApp", null);
            // Builds a thread policy with no detections set, so no StrictMode thread checks apply
            // to this thread after this call.
            if (Build.VERSION.SDK_INT > 9) {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().build());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before requestConfig and reportDeviceInfo, because their
        // callbacks wrap it.
        presenter = new ConfigHandler(this);
        checkSignature();
        // Shows the start page cached from an earlier config straight away, before the new config
        // arrives.
        if (!TextUtils.isEmpty(AppNetConfig.getInstance().startPage)) {
            ImageLoader.getInstance().display(welcomeImage, AppNetConfig.getInstance().startPage, 0, 0);
        }
        requestConfig();
    }

    /**
     * Takes the MD5 of the app's signing certificate, lowercases it and compares it with a fixed
     * hex string. On any mismatch it shows a toast and finishes, and initData still goes on to
     * request config.
     */
    private void checkSignature() {
        String sign = VersionHelper.getSignatureMd5(FeizaoApp.mContext).toLowerCase();
        LogUtils.info(logTag, "sign md5:" + sign);
        if (!"f17c3b8d76440f8889dbea0c33fe1ef3".equals(sign)) {
            Toast.makeText(activity, R.string.welcome_sign_error_tip, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart; onStop cancels the jump still pending, so each return to this
        // screen waits the full delay again.
        jumpToNext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(logTag);
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(logTag);
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing every callback and message cancels the delayed jump, so a screen that was left
        // does not launch login or main later.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Does nothing when offline. The result goes to ConfigHandler through ConfigCallback and can
     * end in onMessage.
     */
    public void requestConfig() {
        if (DeviceUtils.isNetworkAvailable()) {
            IndexApi.getConfig(this, new ConfigHandler.ConfigCallback(presenter));
        }
    }

    /**
     * Sends the push registration ID to the server only when one exists, and records success
     * locally. Push is resumed only in that same case.
     */
    private void registerJPush() {
        String regId = JPushInterface.getRegistrationID(FeizaoApp.mContext);
        LogUtils.debug(logTag, "registerId:" + regId);
        if (!TextUtils.isEmpty(regId)) {
            IndexApi.registerPushId(FeizaoApp.mContext, new ResultCallback() {
                @Override
                public void onCallback(boolean result, String code, String errorMsg, Object data) {
                    if (result) {
                        AppLocalConfig.getInstance().updateJpushRegistrationStatus(true);
                    }
                }
            }, regId);
            // Restarts push delivery if it was stopped earlier.
            if (JPushInterface.isPushStopped(getApplicationContext())) {
                JPushInterface.resumePush(getApplicationContext());
            }
        }
    }

    public void reportDeviceInfo() {
        // Reports the device at most until hasReportDeviceInfo is set, and only while the network
        // is available.
        if (DeviceUtils.isNetworkAvailable() && !AppLocalConfig.getInstance().hasReportDeviceInfo) {
            IndexApi.registerDevice(activity, DeviceUtils.getDeviceId(activity.getApplicationContext()),
                    DeviceUtils.getDeviceName(activity.getApplicationContext()),
                    DeviceUtils.getOsVersion(activity.getApplicationContext()),
                    new ConfigHandler.ReportDeviceCallback(presenter));
        }
    }


    private void jumpToNext() {
        // The posted runnable fires after SPLASH_DELAY unless onStop removes it first.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Logged-out users go to login. Logged-in users first report the device
                        // and register push, then open the main screen.
                        if (!AppLocalConfig.getInstance().isLogged) {
                            LoginActivity.start(activity);
                        } else {
                            reportDeviceInfo();
                            registerJPush();
                            MainActivity.start(activity);
                        }
                    }
                });
                // Sends an empty message 0 to the same handler once the jump has been queued.
                handler.sendEmptyMessage(0);
            }

        }, SPLASH_DELAY);
    }

    /**
     * Called when the config request delivers text. Any non-empty result reloads the image from
     * AppNetConfig's startPage, not from the result string itself.
     */
    @Override
    public void onMessage(String result) {
        if (!TextUtils.isEmpty(result)) {
            ImageLoader.getInstance().display(welcomeImage, AppNetConfig.getInstance().startPage, 0, 0);
        }
    }
}
