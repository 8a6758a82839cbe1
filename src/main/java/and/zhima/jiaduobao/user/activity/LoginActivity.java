/*
 * The login button reads both fields and sends them through UserAccountApi.login. The answer
 * arrives on the main thread and either stores the login and moves on, or shows the server's
 * message. Where a success goes is fixed by the for_result extra: startForResult sets it and start
 * leaves it out. A failed attempt leaves this screen open with the typed text in place.
 */
package and.zhima.jiaduobao.user.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.activity.BaseFragmentActivity;
import and.zhima.jiaduobao.common.config.AppLocalConfig;
import and.zhima.jiaduobao.common.config.UserInfoConfig;
import and.zhima.jiaduobao.index.activity.MainActivity;
import and.zhima.jiaduobao.user.UserAccountApi;
import and.zhima.jiaduobao.user.model.UserInfoBean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.efeizao.feizao.net.http.callback.ResultCallback;

import com.efeizao.feizao.FeizaoApp;

import tv.zenlemex.baselib.utils.ToastUtils;

/**
 * Login with account and password. A success keeps the login status and the user info, then opens
 * home; a screen that started it for result gets RESULT_OK back instead.
 */
public class LoginActivity extends BaseFragmentActivity {

    /**
     * Read with default false, so an intent without it, as from start, leads to home.
     */
    private static final String EXTRA_FOR_RESULT = "for_result";

    private EditText etAccount;
    private EditText etPassword;
    private Button btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        etAccount = (EditText) findViewById(R.id.et_login_account);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
    }

    @Override
    protected void initListeners() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void login() {
        // The text is sent as typed, with no trimming or empty check; an empty field is passed on
        // as an empty string.
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        UserAccountApi.login(context, account, password, new ResultCallback() {
            @Override
            public void onCallback(boolean isSuccessful, String code, String msg, Object data) {
                if (isSuccessful) {
                    UserInfoBean bean = (UserInfoBean) data;
                    // The login flag is written before the user info and the balance, so all three
                    // are stored before the next screen opens.
                    AppLocalConfig.getInstance().updateLoginStatus(true);
                    UserInfoConfig.getInstance().updateUserInfo(bean);
                    // The balance is stored separately from the rest of the bean, taken from the
                    // same login answer.
                    UserInfoConfig.getInstance().updateBalance(bean.balance);
                    if (getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Also finishes this screen.
                        MainActivity.start(LoginActivity.this);
                    }
                } else {
                    // msg is the server's msg, or the parser's message for a body that could not
                    // be read, and may be null.
                    ToastUtils.show(FeizaoApp.mContext, msg);
                }
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * The caller gets RESULT_OK for this requestCode only after a successful login; failures keep
     * this screen showing.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }
}
