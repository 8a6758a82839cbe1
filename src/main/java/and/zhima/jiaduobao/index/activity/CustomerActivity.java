/*
 * Shows a customer-service screen with the hotline from AppNetConfig and lets the user call it.
 * initData creates the dialog builder, and initTitle fills in the title and the underlined phone
 * text. A tap on that text opens a confirm dialog whose positive button dials the number. The open
 * dialog is kept in a field so onDestroy can dismiss it.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.activity.BaseFragmentActivity;
import and.zhima.jiaduobao.common.config.AppNetConfig;
import and.zhima.jiaduobao.index.ui.dialog.ConfirmDialgBuilder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public class CustomerActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;

    private ConfirmDialgBuilder dialogBuilder;
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before any tap on the phone text, since callPhone builds its dialog from this
        // builder.
        dialogBuilder = new ConfirmDialgBuilder(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleView.setTransitionName("setting_customer");
        }
        titleView.setText(R.string.setting_customer);
        // The tip string is followed by the hotline wrapped in u tags, so fromHtml renders only
        // the number underlined.
        tvCustomerPhone.setText(Html.fromHtml(getString(R.string.setting_customer_phone_tip)
                + "<u>" + AppNetConfig.getInstance().consumerHotline + "</u>"));
    }

    @OnClick(R.id.top_left)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.tv_customer_phone)
    public void callPhone() {
        // The result is stored so onDestroy can dismiss the dialog if the screen closes while it
        // is still open.
        dialog = dialogBuilder.setTitle("")
                .setMessage(getString(R.string.setting_customer_phone) + AppNetConfig.getInstance().consumerHotline)
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .setPositiveButton(getString(R.string.setting_customer_call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                                // ACTION_CALL places the call straight away instead of opening the
                                // dialer; Android allows this only when the CALL_PHONE permission
                                // is granted.
                                Intent intent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + AppNetConfig.getInstance().consumerHotline));
                                startActivity(intent);
                            }
                        })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity; dialog stays null
        // if the phone text was never tapped.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, CustomerActivity.class);
        context.startActivity(starter);
    }

    @TargetApi(21)
    public static void startWithTransition(Activity activity, View shareView, String shareName) {
        Intent intent = new Intent(activity, CustomerActivity.class);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
                shareView, shareName);
        activity.startActivity(intent, options.toBundle());
    }
}
