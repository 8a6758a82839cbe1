/*
 * Checks the dialog that ShareDialogActivity opens. Targets whose app is missing only show a tip
 * toast and leave the dialog open. The tv_share_sina target completes a share, which closes the
 * dialog and finishes the activity with RESULT_OK. Without an EXTRA_SHARE_INFO bean, the activity
 * still shows the dialog and falls back to a built-in title and content with no URL.
 */
package and.zhima.jiaduobao.index.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import and.zhima.jiaduobao.R;
import and.zhima.jiaduobao.index.IndexTestBase;
import and.zhima.jiaduobao.index.model.ShareBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareDialogActivityTest extends IndexTestBase {

    @Test
    public void missingAppsShowTheirTipsAndAShareIsReportedBack() throws Exception {
        ShareBean bean = new ShareBean();
        bean.shareUrl = "http://localhost/share";
        bean.roomId = "1001";
        ShareDialogActivity share = Robolectric.buildActivity(ShareDialogActivity.class,
                new Intent(app, ShareDialogActivity.class).putExtra(ShareDialogActivity.EXTRA_SHARE_INFO, bean)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // items and tips are parallel arrays, matched by index: both weixin targets expect one
        // tip, and both qq targets expect another.
        int[] items = {R.id.tv_share_weixin, R.id.tv_share_weixin_circle, R.id.tv_share_qzone, R.id.tv_share_qq};
        int[] tips = {R.string.share_uninstall_weixin_tip, R.string.share_uninstall_weixin_tip,
                R.string.share_uninstall_qq_tip, R.string.share_uninstall_qq_tip};
        for (int i = 0; i < items.length; i++) {
            dialog.findViewById(items[i]).performClick();
            assertEquals(share.getString(tips[i]), ShadowToast.getTextOfLatestToast());
        }
        // A missing app must not close the dialog, otherwise the share click below would have
        // nothing to click.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_share_sina).performClick();
        // The success toast appears only after the main looper runs, so the looper is advanced a
        // second before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(share.getString(R.string.share_succ), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
    }

    @Test
    public void withoutABeanTheDialogSharesTheDefaults() {
        ShareDialogActivity share = Robolectric.buildActivity(ShareDialogActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("夹多宝", share.shareTitle);
        assertEquals("抓一份惊喜，给你的小天使!", share.shareContent);
        // With no bean there is no URL, so shareUrl stays null while title and content keep their
        // defaults.
        assertNull(share.shareUrl);
    }
}
