/*
 * Shows an About screen: the version label gets the version name from Utils, the title bar gets
 * its text and back handling, and a long press on the logo adds the channel once. The two static
 * starters open it plainly or with a shared-element scene transition.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.activity.BaseFragmentActivity;
import and.zhima.jiaduobao.common.channel.ChannelUtil;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.efeizao.feizao.FeizaoApp;
import com.efeizao.feizao.common.Utils;

public class AboutActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_about_version)
    TextView tvVersion;
    @BindView(R.id.iv_about_logo)
    ImageView ivLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initEmptyHook() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String versionName = Utils.getVersionName(this);
        // A null version leaves the layout's own text in place; for a version "1.2" the label
        // reads "V1.2" here.
        if (null != versionName) {
            tvVersion.setText("V" + versionName);
        }

        // Appended with no space, so that example ends as "V1.2build 123"; with a null version it
        // follows whatever text the layout set.
        tvVersion.append("build 123");
    }

    @Override
    protected void initTitle() {
        backView.setOnClickListener(new BackClickListener());
        // Transition names exist only from Lollipop; a shared view the caller starts with the same
        // name can animate into the title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleView.setTransitionName("setting_about");
        }
        titleView.setText(R.string.setting_about);
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    @Override
    protected void initListeners() {
        ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tvVersion.append(" channel: " + ChannelUtil.getChannel(FeizaoApp.mContext));
                // Removing the listener makes the channel suffix appear at most once; returning
                // false leaves the long press unconsumed.
                v.setOnLongClickListener(null);
                return false;
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    /**
     * Scene transitions need API 21, so callers must check the version before using this starter.
     */
    @TargetApi(21)
    public static void startWithTransition(Activity activity, View shareView, String shareName) {
        Intent intent = new Intent(activity, AboutActivity.class);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
                shareView, shareName);
        activity.startActivity(intent, options.toBundle());
    }
}
