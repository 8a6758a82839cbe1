/*
 * Transparent activity with no title bar that shares a link to social platforms through the Umeng
 * share SDK. A ShareBean passed in the intent overrides the default text, title, URL and thumbnail
 * in initShare. Its dialog flag decides whether the platform picker opens. Each picker item checks
 * that the needed client app is installed, builds a web card, shares it with one shared listener,
 * and logs an analytics event. A successful share sets RESULT_OK and dismisses the dialog, and
 * each dismissal finishes the activity 300 ms later with the recorded result.
 */
package and.zhima.jiaduobao.index.activity;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.base.activity.BaseFragmentActivity;
import and.zhima.jiaduobao.index.model.ShareBean;
import and.zhima.jiaduobao.library.operator.OperationHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.efeizao.feizao.FeizaoApp;
import com.efeizao.feizao.common.Utils;
import com.efeizao.feizao.tools.log.LogUtils;
import com.efeizao.feizao.ui.ShareDialog;
import com.umeng.analytics.social.UMPlatformData;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import tv.zenlemex.baselib.utils.ToastUtils;

/**
 * 分享对话框页面(支持各种平台的触发)
 *
 */
public class ShareDialogActivity extends BaseFragmentActivity {

    /**
     * Set when the picker is shown. The success callback dismisses it, which in turn ends the
     * activity.
     */
    private ShareDialog shareDialog;

    /**
     * These four fields start from the defaults set in initShare and are replaced by any non-empty
     * ShareBean values. shareUrl has no default.
     */
    protected String shareUrl;
    protected String shareContent;
    protected String shareTitle;
    protected String shareImage;

    /**
     * Created on first use by getShareListener and reused for every platform.
     */
    protected UMShareListener shareListener;
    private ShareBean shareBean;
    public static String EXTRA_SHARE_INFO = "share_info";

    /**
     * Stays RESULT_CANCELED unless a share succeeds. ShareDismissListener passes it to setResult.
     */
    private int resultCode = RESULT_CANCELED;

    private UMShareAPI shareApi = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place during the base class's
        // creation step.
        showTitleBar = false;

        super.onCreate(savedInstanceState);

        // initShare reads shareBean and may show the picker dialog right away.
        initShare();
    }

    @Override
    public int getBackgroundColor() {
        return android.R.color.transparent;
    }

    @Override
    protected int getLayoutId() {
        // No layout resource id is supplied. The visible UI is the dialog shown over the
        // transparent background.
        return -1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra becomes an empty ShareBean, whose empty fields leave the defaults
        // unchanged.
        shareBean = (ShareBean) getIntent().getSerializableExtra(EXTRA_SHARE_INFO);
        if (shareBean == null) {
            shareBean = new ShareBean();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the platform apps are forwarded so the share SDK can report them to the
        // share listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示分享对话框
     */
    protected void showShareDialog() {
        shareDialog = new ShareDialog(context, new ShareDialog.ShareItemListener() {
            @Override
            public void onShareItemClick(int item) {
                // Item index maps to a platform: 0 is WeChat chat, 1 WeChat moments, 2 Sina Weibo,
                // 3 Qzone and 4 QQ. Other values are ignored.
                switch (item) {
                    case 0:
                        shareToWeixin();
                        break;
                    case 1:
                        shareToWeixinCircle();
                        break;
                    case 2:
                        shareToSina();
                        break;
                    case 3:
                        shareToQzone();
                        break;
                    case 4:
                        shareToQq();
                        break;
                    default:
                        break;
                }

            }
        }, new ShareDismissListener());

        // The back key does not cancel the dialog, but tapping outside closes it. Either way, the
        // dismiss listener finishes the activity.
        shareDialog.getWindowConfig().setCancelable(false).setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    private void initShare() {
        LogUtils.d(TAG, "configPlatforms");
        shareApi = UMShareAPI.get(this);
        // Defaults used when the bean lacks a value. An empty image makes getShareImage fall back
        // to the bundled logo.
        shareContent = "抓一份惊喜，给你的小天使!";
        shareTitle = "夹多宝";
        shareImage = "";

        if (shareBean != null) {
            if (!TextUtils.isEmpty(shareBean.shareContent)) {
                shareContent = shareBean.shareContent;
            }
            if (!TextUtils.isEmpty(shareBean.shareUrl)) {
                shareUrl = shareBean.shareUrl;
            }
            if (!TextUtils.isEmpty(shareBean.shareTitle)) {
                shareTitle = shareBean.shareTitle;
            }
            if (!TextUtils.isEmpty(shareBean.shareImg)) {
                shareImage = shareBean.shareImg;
            }
            // The picker opens only when Utils.strBool accepts the bean's shareDialog value.
            // Otherwise nothing is shown here.
            if (Utils.strBool(shareBean.shareDialog)) {
                showShareDialog();
            }
        }
    }

    protected void shareToWeixin() {
        // If WeChat is missing, the user sees a tip and onShareNotInstalled runs. Nothing is
        // shared or logged.
        if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.show(FeizaoApp.mContext, R.string.share_uninstall_weixin_tip);
            onShareNotInstalled();
        } else {
            shareMedia(SHARE_MEDIA.WEIXIN);
            // The analytics event is recorded when the share starts, not when it succeeds.
            UMPlatformData plat = new UMPlatformData(UMPlatformData.UMedia.WEIXIN_FRIENDS, "lsuserId");
            com.umeng.analytics.MobclickAgent.onSocialEvent(context, plat);
        }
    }

    protected void shareToWeixinCircle() {
        // Sharing to moments also goes through the WeChat client, so the same check and tip apply.
        if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.show(FeizaoApp.mContext, R.string.share_uninstall_weixin_tip);
            onShareNotInstalled();
        } else {
            shareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
            UMPlatformData plat = new UMPlatformData(UMPlatformData.UMedia.WEIXIN_CIRCLE, "lsuserId");
            com.umeng.analytics.MobclickAgent.onSocialEvent(context, plat);
        }
    }

    protected void shareToQq() {
        if (!shareApi.isInstall(this, SHARE_MEDIA.QQ)) {
            ToastUtils.show(FeizaoApp.mContext, R.string.share_uninstall_qq_tip);
            onShareNotInstalled();
        } else {
            shareMediaQq(SHARE_MEDIA.QQ);
            UMPlatformData plat = new UMPlatformData(UMPlatformData.UMedia.TENCENT_QQ, "lsuserId");
            com.umeng.analytics.MobclickAgent.onSocialEvent(context, plat);
        }
    }

    protected void shareToQzone() {
        // Qzone sharing is gated on the QQ client being installed.
        if (!shareApi.isInstall(this, SHARE_MEDIA.QQ)) {
            ToastUtils.show(FeizaoApp.mContext, R.string.share_uninstall_qq_tip);
            onShareNotInstalled();
        } else {
            shareMediaQzone(SHARE_MEDIA.QZONE);
            UMPlatformData plat = new UMPlatformData(UMPlatformData.UMedia.TENCENT_QZONE, "lsuserId");
            com.umeng.analytics.MobclickAgent.onSocialEvent(context, plat);
        }
    }

    protected void shareToSina() {

        UMShareConfig config = new UMShareConfig();
        // Weibo sharing is never blocked. The auth type set on the SDK depends on whether the
        // client is installed, and sharing goes ahead either way.
        if (!shareApi.isInstall(this, SHARE_MEDIA.SINA)) {
            config.setSinaAuthType(2);
        } else {
            config.setSinaAuthType(1);
        }
        UMShareAPI.get(this).setShareConfig(config);
        shareMediaSina(SHARE_MEDIA.SINA);
        UMPlatformData plat = new UMPlatformData(UMPlatformData.UMedia.SINA_WEIBO, "lsuserId");
        com.umeng.analytics.MobclickAgent.onSocialEvent(context, plat);
    }



    /**
     * 分享软件未安装
     *
     */
    protected void onShareNotInstalled() {
    }

    /**
     * 分享到微信
     *
     * @param shareMedia 分享平台
     */
    protected void shareMedia(SHARE_MEDIA shareMedia) {
        // shareMedia, shareMediaQq and shareMediaQzone build the same card: the link, the title, a
        // thumbnail from getShareImage, and the content as the description.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(getShareImage());
        web.setDescription(shareContent);
        new ShareAction(this).setPlatform(shareMedia).setCallback(getShareListener()).withMedia(web).share();
    }

    private UMImage getShareImage() {
        // A non-empty shareImage is passed as given. Otherwise the bundled logo drawable becomes
        // the thumbnail.
        if (!TextUtils.isEmpty(shareImage)) {
            return new UMImage(context, shareImage);
        }
        return new UMImage(context, R.drawable.icon_logo);
    }

    protected void shareMediaQq(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(getShareImage());
        web.setDescription(shareContent);
        new ShareAction(this).setPlatform(shareMedia).setCallback(getShareListener()).withMedia(web).share();
    }

    protected void shareMediaQzone(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(getShareImage());
        web.setDescription(shareContent);
        new ShareAction(this).setPlatform(shareMedia).setCallback(getShareListener()).withMedia(web).share();
    }

    protected void shareMediaSina(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);
        web.setThumb(getShareImage());
        // For Weibo, the URL is appended straight after the content with no separator. For
        // example, content "Hi" and URL "u" give "Hiu". With no URL, the content is used alone.
        web.setDescription(TextUtils.isEmpty(shareUrl) ? shareContent : shareContent + shareUrl);
        new ShareAction(this).setPlatform(shareMedia).setCallback(getShareListener()).withMedia(web).share();
    }

    protected UMShareListener getShareListener() {
        // Created once and reused. Each callback shows a toast.
        if (shareListener == null) {
            shareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA shareMedia) {
                    ToastUtils.show(FeizaoApp.mContext, R.string.share_begin);
                }

                @Override
                public void onResult(SHARE_MEDIA shareMedia) {
                    ToastUtils.show(FeizaoApp.mContext, R.string.share_succ);
                    Map<String, String> params = new HashMap<String, String>();
                    // roomId is added to the ShareSuccess event only when the bean has one.
                    // Otherwise the event is sent with empty params.
                    if (shareBean != null && !TextUtils.isEmpty(shareBean.roomId)) {
                        params.put("roomId", shareBean.roomId);
                    }
                    OperationHelper.onEvent(FeizaoApp.mContext, "ShareSuccess", params);
                    // Recorded before the dismiss, so the delayed finish in ShareDismissListener
                    // returns RESULT_OK.
                    resultCode = RESULT_OK;
                    LogUtils.log("performShareWechat", "分享成功，platform：" + shareMedia.toString());
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                    // Unlike success, errors and cancels only log and toast. They leave the dialog
                    // open, so another platform can still be picked.
                    LogUtils.log("performShareWechat", "分享失败，platform：" + shareMedia.toString());
                    ToastUtils.show(FeizaoApp.mContext, R.string.share_fail);
                }

                @Override
                public void onCancel(SHARE_MEDIA shareMedia) {
                    LogUtils.log("performShareWechat", "分享取消，platform：" + shareMedia.toString());
                    ToastUtils.show(FeizaoApp.mContext, R.string.share_cancel);
                }
            };
        }
        return shareListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK instance tied to this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * 分享对话框消失监听
     */
    private class ShareDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // setResult and finish run 300 ms after the dismissal. resultCode is read when the
            // runnable runs, so a success reported before then is included.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(resultCode);
                    finish();
                }
            }, 300);
        }
    }

    /**
     * The ShareBean is stored as a serializable extra under EXTRA_SHARE_INFO, which initData reads
     * back.
     */
    public static void start(Context context, ShareBean shareBean) {
        Intent intent = new Intent(context, ShareDialogActivity.class);
        intent.putExtra(EXTRA_SHARE_INFO, shareBean);
        context.startActivity(intent);
    }
}
