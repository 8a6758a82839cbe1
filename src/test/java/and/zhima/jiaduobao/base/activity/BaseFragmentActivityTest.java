/*
 * Starts ShareDialogActivity from a plain Activity, passing a ShareBean whose shareDialog field is
 * "1", and builds the new activity from the Intent that start produced. It then checks that the
 * window has no title and that a ShareDialog is showing. Finally it checks that dismissing the
 * dialog leads to the activity finishing once the main looper has run one second ahead.
 */
package and.zhima.jiaduobao.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Window;

import com.efeizao.feizao.ui.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import and.zhima.jiaduobao.ServerTestBase;
import and.zhima.jiaduobao.index.activity.ShareDialogActivity;
import and.zhima.jiaduobao.index.model.ShareBean;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseFragmentActivityTest extends ServerTestBase {

    @Test
    public void shareScreenFindsItsBeanRightAfterOnCreateAndFinishesThroughHandler() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.shareDialog = "1";
        ShareDialogActivity.start(from, bean);
        ShareDialogActivity share = Robolectric.buildActivity(ShareDialogActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        assertTrue(share.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        dialog.dismiss();
        // The finish waits on the looper, so the clock has to advance before isFinishing turns
        // true.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(share.isFinishing());
    }
}
